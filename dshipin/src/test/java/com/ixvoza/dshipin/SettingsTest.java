package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.demo.app.ConfigUtils;
import com.demo.app.WebActivity;
import com.ixvoza.dshipin.ui.DaolanFragment;
import com.ixvoza.dshipin.ui.FeedbackActivity;
import com.ixvoza.dshipin.ui.QuanxiankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab (DaolanFragment) and the permission pages. */
public class SettingsTest extends AppTest {

    private DaolanFragment settings(MainActivity main) {
        main.binding.daolan.performClick();
        // fragment() runs the tab switch's pending transaction before it looks.
        return fragment(main, DaolanFragment.class);
    }

    @Test
    public void settingsOpenFeedbackPermissionsAndAccount() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DaolanFragment settings = settings(main);
        settings.binding.feedback.performClick();
        assertNext(FeedbackActivity.class);
        settings.binding.quanxian.performClick();
        assertNext(QuanxiankActivity.class);
        // logged out: the SDK's login
        settings.binding.setting.performClick();
        assertNext(com.demo.app.LoginActivity.class);
        // Once signed in, the same button opens the account screen.
        signIn(main, "13900000001");
        settings.binding.setting.performClick();
        assertNext(AccountSettingActivity.class);

        // manage permissions: btn1 closes, btn2 opens the app's system details page
        settings.binding.quanxian2.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn1).performClick();
        // btn1 only dismisses; no screen is started.
        assertFalse(dialog.isShowing());
        settings.binding.quanxian2.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Intent details = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // The details page is for this app's own package.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), details.getData());
    }

    @Test
    public void withdrawingConsentClosesTheAppAndTheNextStartAsksAgain() {
        ConfigUtils.put(app, "isFirst", true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DaolanFragment settings = settings(main);
        settings.binding.quanxian3.performClick();
        // btn2 cancels the withdrawal and the screen stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertFalse(main.isFinishing());
        settings.binding.quanxian3.performClick();
        // btn1 withdraws consent and finishes the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertTrue(main.isFinishing());

        // Reset so the dialog read below is the one the splash screen shows.
        ShadowDialog.reset();
        Robolectric.setupActivity(SplashActivity.class);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(com.demo.app.R.id.agree_tv));
    }

    @Test
    public void permissionPagesShowAgreementPrivacyAndTheSharingList() throws Exception {
        QuanxiankActivity pages = Robolectric.setupActivity(QuanxiankActivity.class);
        pages.binding.feedback.performClick();
        assertEquals(HOST + "/file/doc/agreement.html", next().getStringExtra("url"));
        pages.binding.feedback2.performClick();
        assertEquals(HOST + "/file/doc/privacy.html", next().getStringExtra("url"));
        pages.binding.feedback3.performClick();
        Intent list = next();
        assertEquals(WebActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("file:///android_asset/url_protocol_share.html", list.getStringExtra("url"));
        assertEquals("第三方共享清单", list.getStringExtra("title"));
        // The page opened is an asset, so the test also checks that the asset exists and holds the
        // title.
        assertTrue(new String(app.getAssets().open("url_protocol_share.html").readAllBytes(), "UTF-8").contains("第三方共享清单"));
        pages.binding.back.performClick();
        assertTrue(pages.isFinishing());
    }
}
