package com.selrabex.shiping.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.demo.app.UserInfoActivity;
import com.demo.app.UserUtils;
import com.demo.app.WebActivity;
import com.demo.server.SdkServer;
import com.selrabex.shiping.Accounts;
import com.selrabex.shiping.HomeActivity;
import com.selrabex.shiping.R;
import com.selrabex.shiping.wode.about.AboutActivity;
import com.selrabex.shiping.wode.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/**
 * The mine tab: cache size and clear, feedback, about; with the SDK server stand-in, the avatar,
 * privacy, the personalisation switch, sign-out and account deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * 2048 bytes in a subfolder of the external cache plus 1024 in the cache make 3072 bytes,
     * shown as "3.0KB". Both folders are counted, including subfolders.
     */
    @Test
    public void cacheSizeCountsBothCacheFoldersAndClearEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getExternalCacheDir(), "audio/x.mp3");
        nested.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(nested)) {
            out.write(new byte[2048]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "y"))) {
            out.write(new byte[1024]);
        }
        View mine = mine(Robolectric.setupActivity(HomeActivity.class));
        TextView size = mine.findViewById(R.id.cache_size);
        assertEquals("3.0KB", size.getText().toString());

        // Clearing deletes nested files too, and the size then reads "0B".
        mine.findViewById(R.id.item4).performClick();
        assertEquals("0B", size.getText().toString());
        assertFalse(nested.exists());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndClosesAfterLoading() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        activity.findViewById(R.id.btn).performClick();
        assertEquals("请输入你需要反馈的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edit)).setText("视频无法保存");
        activity.findViewById(R.id.btn).performClick();
        // A valid text first shows a loading step. The screen closes only after about 600 ms, and
        // no new toast is shown.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
        assertEquals("请输入你需要反馈的问题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndGoesBack() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * tb4 switches to the fourth tab, whose fragment is tagged "f3". Idling lets the fragment
     * transaction commit.
     */
    private static View mine(HomeActivity home) {
        home.findViewById(R.id.tb4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag("f3").getView();
    }

    /**
     * Presses the positive button of the latest dialog and runs what it posts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next() {
        return Accounts.next().getComponent().getClassName();
    }

    @Test
    public void accountItemsAndSettingsAndBackHomeAfterSignOutOrDeletion() throws Exception {
        // Starts with no accounts. It is stopped in finally so a failed assertion does not leave
        // it running.
        SdkServer server = Accounts.server(Map.of());
        try {
            HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
            View mine = mine(home);
            // Sign-out is hidden while no one is signed in.
            assertEquals(View.GONE, mine.findViewById(R.id.item6).getVisibility());
            mine.findViewById(R.id.item3).performClick();
            Intent privacy = Accounts.next();
            assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
            assertTrue(privacy.getStringExtra("url").endsWith("/file/doc/privacy.html"));
            // The switch is flipped while signed out. The restarted home below must still show it
            // on.
            mine.findViewById(R.id.switch_view).performClick();
            // Signed out, the avatar opens the login. That intent is used after registering.
            mine.findViewById(R.id.my_video).performClick();
            Intent login = Accounts.next();
            Accounts.register(home, "13600000001");
            Accounts.login(login, "13600000001");

            // a new start keeps the switch; signed in, the avatar opens the profile
            home = Robolectric.setupActivity(HomeActivity.class);
            mine = mine(home);
            assertTrue(((Switch) mine.findViewById(R.id.switch_view)).isChecked());
            mine.findViewById(R.id.my_video).performClick();
            assertEquals(UserInfoActivity.class.getName(), next());

            // sign out: the login opens, and the next login comes back home
            mine.findViewById(R.id.item6).performClick();
            confirm();
            // Sign-out clears the stored user to id 0 and closes home.
            assertEquals(0, UserUtils.getUser(home).getId());
            assertTrue(home.isFinishing());
            Accounts.login(Accounts.next(), "13600000001");
            Intent back = Accounts.next();
            assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());

            // deletion: the account is gone on the server; a new one's login comes back home
            home = Robolectric.buildActivity(HomeActivity.class, back).setup().get();
            mine(home).findViewById(R.id.item7).performClick();
            confirm();
            // Deletion finishes home only after the server call, so the test waits for it.
            Accounts.waitFor(home::isFinishing);
            assertEquals(null, server.findByPhone("13600000001"));
            login = Accounts.next();
            Accounts.register(home, "13600000002");
            Accounts.login(login, "13600000002");
            assertEquals(HomeActivity.class.getName(), next());
        } finally {
            server.stop();
        }
    }
}
