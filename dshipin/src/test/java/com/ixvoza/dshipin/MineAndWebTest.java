package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.demo.app.UserUtils;
import com.ixvoza.dshipin.ui.FeedbackActivity;
import com.ixvoza.dshipin.ui.MineFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The mine page and the web page, which nothing starts yet: started directly. */
public class MineAndWebTest extends AppTest {

    private static void confirm() {
        // In these dialogs the negative button is the one that carries out the action.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the confirmation posted.
        idle();
    }

    @Test
    public void minePageLinksSwitchDeleteAndLogOut() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MineFragment mine = new MineFragment();
        // commitNow creates the view and binding at once, so the clicks below find it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.binding.feedback.performClick();
        assertNext(FeedbackActivity.class);
        mine.binding.xieyi.performClick();
        // Both document links are built on HOST.
        assertEquals(HOST + "/file/doc/agreement.html", next().getStringExtra("url"));
        mine.binding.yinsi.performClick();
        assertEquals(HOST + "/file/doc/privacy.html", next().getStringExtra("url"));
        // nothing stored shows off; the first tap turns it on
        assertEquals(Color.rgb(0xBD, 0xBD, 0xBD), colour(mine.binding.bwOn));
        mine.binding.gexinghua.performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("gexinghua", false));
        assertEquals(Color.rgb(0x43, 0xA0, 0x47), colour(mine.binding.bwOn));

        signIn(host, "13900000020");
        // Deleting goes through the server: the account is gone, the host finishes and login
        // opens.
        mine.binding.del.performClick();
        confirm();
        await(host::isFinishing);
        assertNext(LoginActivity.class);
        assertEquals(null, server.findByPhone("13900000020"));

        // The earlier host has finished, so a new one is needed for the logout part.
        host = Robolectric.setupActivity(FragmentActivity.class);
        mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        signIn(host, "13900000021");
        mine.binding.out.performClick();
        confirm();
        // Logging out needs no server call, so the host is already finishing without a wait.
        assertTrue(host.isFinishing());
        // A signed-out user has id 0.
        assertEquals(0, UserUtils.getUser(app).getId());
        assertNext(LoginActivity.class);
    }

    @Test
    public void webPageLoadsTheLinkUnderItsTitle() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("title", "帮助").putExtra("url", HOST + "/file/doc/agreement.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("帮助", page.binding.title.getText().toString());
        assertEquals(View.VISIBLE, page.binding.titleLayout.getVisibility());
        // The WebView sits somewhere inside binding.webview, not as the bound view itself.
        WebView web = find(page.binding.webview, WebView.class);
        assertEquals(HOST + "/file/doc/agreement.html", shadowOf(web).getLastLoadedUrl());
        page.binding.back.performClick();
        assertTrue(page.isFinishing());

        // The same intent without a title hides the whole title bar.
        intent.removeExtra("title");
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(View.GONE, page.binding.titleLayout.getVisibility());
    }

    /**
     * Depth-first; returns the first match, or null if there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
