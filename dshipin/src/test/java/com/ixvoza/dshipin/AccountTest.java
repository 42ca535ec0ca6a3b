package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ListView;

import com.demo.app.UserInfoActivity;
import com.demo.app.UserUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Account settings, about, contact and the two feedback forms. */
public class AccountTest extends AppTest {

    /**
     * The confirming action is on the negative button. idle() then runs the work it posts.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void accountSettingsPagesCacheAndPersonalisation() {
        AccountSettingActivity settings = Robolectric.setupActivity(AccountSettingActivity.class);
        settings.binding.info.performClick();
        assertNext(UserInfoActivity.class);
        settings.binding.studentInfo.performClick();
        assertNext(AboutActivity.class);
        settings.binding.account.performClick();
        assertEquals(HOST + "/file/doc/agreement.html", next().getStringExtra("url"));
        settings.binding.privacy.performClick();
        assertEquals(HOST + "/file/doc/privacy.html", next().getStringExtra("url"));
        settings.binding.clear.performClick();
        // The first clear reports the freed size in MB with decimals. The second has nothing left
        // to free and shows the bare text.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("已清理 \\d+\\.\\d+MB"));
        settings.binding.clear.performClick();
        assertEquals("已清理", ShadowToast.getTextOfLatestToast());

        int on = Color.rgb(0x43, 0xA0, 0x47);
        assertEquals(Color.rgb(0xBD, 0xBD, 0xBD), colour(settings.binding.bwOn));
        settings.binding.gexinghua.performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("gexinghua", false));
        assertEquals(on, colour(settings.binding.bwOn));
        // The setting is stored in MMKV, so a new settings page shows the same colour.
        assertEquals(on, colour(Robolectric.setupActivity(AccountSettingActivity.class).binding.bwOn));
    }

    @Test
    public void deleteAccountAndLogOutReturnToLogin() {
        AccountSettingActivity settings = Robolectric.setupActivity(AccountSettingActivity.class);
        signIn(settings, "13900000002");
        settings.binding.deleteAccount.performClick();
        confirm();
        // Deleting the account finishes asynchronously, but signing out at 498 finishes within
        // confirm().
        await(settings::isFinishing);
        assertNext(LoginActivity.class);
        assertNull(server.findByPhone("13900000002"));

        settings = Robolectric.setupActivity(AccountSettingActivity.class);
        signIn(settings, "13900000003");
        settings.binding.outLogin.performClick();
        confirm();
        assertTrue(settings.isFinishing());
        assertEquals(0, UserUtils.getUser(app).getId());
        assertNext(LoginActivity.class);
    }

    @Test
    public void aboutShowsTheVersionAndContactCopiesTheNumber() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V2.2.9", about.binding.versionTv.getText().toString());
        about.binding.feedback.performClick();
        assertNext(FeedbackActivity.class);
        about.binding.contact.performClick();
        assertNext(ContactActivity.class);
        about.binding.agreement.performClick();
        assertEquals(HOST + "/file/doc/agreement.html", next().getStringExtra("url"));

        ContactActivity contact = Robolectric.setupActivity(ContactActivity.class);
        contact.binding.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.qq), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackFormsRefuseEmptyTextThenClose() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        feedback.binding.btn.performClick();
        assertEquals("请输入您的宝贵意见", ShadowToast.getTextOfLatestToast());
        feedback.binding.other.performClick();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = types.getListView();
        // Item 1 in the list is "改进建议".
        shadowOf(list).performItemClick(1);
        assertEquals("改进建议", feedback.binding.otherTv.getText().toString());
        feedback.binding.edit.setText("好用");
        feedback.binding.btn.performClick();
        // The page closes only after a 500 ms delay, not at once.
        assertFalse(feedback.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(feedback.isFinishing());

        // This form lives in another package and shows its own empty-text message.
        com.ixvoza.dshipin.ui.FeedbackActivity other = Robolectric.setupActivity(com.ixvoza.dshipin.ui.FeedbackActivity.class);
        other.binding.btn.performClick();
        assertEquals("请输入你需要反馈的问题", ShadowToast.getTextOfLatestToast());
        other.binding.edit.setText("闪退");
        other.binding.btn.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(other.isFinishing());
    }
}
