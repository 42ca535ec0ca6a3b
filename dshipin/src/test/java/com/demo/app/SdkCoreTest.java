package com.demo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.DownloadLinkClickListener;
import app.media.DownloadStartListener;

import com.demo.HttpUtils;
import com.demo.MyApiUtils;
import com.demo.MyOnDialogListener;
import com.demo.server.SdkServer;
import com.ixvoza.dshipin.AppTest;
import com.ixvoza.dshipin.Media;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The SDK's start-up, accounts, uploads and pages, as the apps use them, against the SDK server stand-in. */
public class SdkCoreTest extends AppTest {
    private Activity host;
    private final List<Object> results = new ArrayList<>();
    /**
     * A success stores the JSONObject and a failure stores "error:" plus the message. A null
     * message becomes "error:null", which is what a stopped server gives.
     */
    private final OnCallback<JSONObject> record = new OnCallback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject result) {
            results.add(result);
        }

        @Override
        public void onError(String msg) {
            results.add("error:" + msg);
        }
    };

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(Activity.class);
        // status2 and status3 start at 0 so getJsonInfo leads on normally. A test that sets either
        // one to 1 diverts to the update or web page.
        server.settings.put("status2", "0");
        server.settings.put("status3", "0");
    }

    /**
     * Returns only the first callback result. The request must end in exactly one record callback,
     * or the result of an earlier call could be read.
     */
    private Object call(Runnable request) {
        results.clear();
        request.run();
        await(() -> !results.isEmpty());
        return results.get(0);
    }

    /**
     * Any status other than 200 fails the test before the body is read.
     */
    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /**
     * Writes a 40x40 PNG of a single colour into the cache dir and returns its path. The same name
     * overwrites the earlier file.
     */
    static String image(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Registers (the apps' 5-argument register) and signs in through ApiUtils. */
    private void signIn(String phone) {
        // The nickname "用户" plus the phone number is what profileViewAndEdit reads back at 306.
        assertTrue(call(() -> ApiUtils.register(host, phone, "secret1", "用户" + phone, record)) instanceof JSONObject);
        assertTrue(call(() -> ApiUtils.login(host, phone, "secret1", record)) instanceof JSONObject);
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String nextUrl(Intent intent) {
        return intent.getStringExtra("url");
    }

    @Test
    public void consentThenRemoteConfigAndTheStartDecision() throws Exception {
        server.settings.put("appId", "94");
        server.settings.put("status", "1");
        // With isFirst stored as false, getJsonInfo shows the consent dialog before any request,
        // as the clicks below rely on.
        ConfigUtils.put(host, "isFirst", false);
        // disagreeing closes the start screen and loads nothing
        ApiUtils.getJsonInfo(new MyOnDialogListener(host, 94L, record));
        ShadowDialog.getLatestDialog().findViewById(R.id.no_agree_tv).performClick();
        assertTrue(host.isFinishing());
        assertTrue(results.isEmpty());

        Activity splash = Robolectric.setupActivity(Activity.class);
        ApiUtils.getJsonInfo(new MyOnDialogListener(splash, 94L, record));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.text_tv);
        // Span order matters: the first link opens the agreement and the second opens the privacy
        // page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals(HOST + "/file/doc/agreement.html", nextUrl(shadowOf(splash).getNextStartedActivity()));
        links[1].onClick(text);
        assertEquals(HOST + "/file/doc/privacy.html", nextUrl(shadowOf(splash).getNextStartedActivity()));
        // Cleared here because the agree click starts the request that must produce
        // results.get(0).
        results.clear();
        dialog.findViewById(R.id.agree_tv).performClick();
        await(() -> !results.isEmpty());
        assertEquals(200, ((JSONObject) results.get(0)).getInt("code"));
        assertEquals(94, ApiUtils.getData().getId());
        assertEquals(1, ApiUtils.getData().getStatus());
        assertTrue(ApiUtils.isToNext(splash));

        // agreed once: later starts load at once; status2 diverts to the update page, status3 to the web page
        ShadowDialog.reset();
        server.settings.put("status2", "1");
        server.settings.put("url2", HOST + "/file/app.apk");
        call(() -> ApiUtils.getJsonInfo(new MyOnDialogListener(splash, 94L, record)));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(ApiUtils.isToNext(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HOST + "/file/app.apk", nextUrl(next));
        // status2 goes back to 0 so that status3 alone causes the diversion to the web page.
        server.settings.put("status2", "0");
        server.settings.put("status3", "1");
        server.settings.put("url3", HOST + "/file/doc/agreement.html");
        call(() -> ApiUtils.getJsonInfo(new MyOnDialogListener(splash, 94L, record)));
        assertFalse(ApiUtils.isToNext(splash));
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        // the OAID/channel report
        ApiUtils.reportOaid(app, "xiaomi", "oaid-1");
        await(() -> !server.reports.isEmpty());
        assertEquals("xiaomi", server.reports.get(0).get("channel"));
        assertEquals("oaid-1", server.reports.get(0).get("oaid"));
        assertEquals("94", server.reports.get(0).get("appId"));

        // server down: the error path, and getData() still answers
        server.stop();
        try {
            assertEquals("error:null", call(() -> ApiUtils.getJsonInfo(new MyOnDialogListener(splash, 94L, record))));
            assertEquals(1, ApiUtils.getData().getStatus());
        } finally {
            server.start();
        }
    }

    @Test
    public void eachConsentListenerAsksWithItsOwnPId() throws Exception {
        List<String> asked = new ArrayList<>();
        server.route("/app/getPkgInfo", request -> asked.add(request.form.get("pId")));
        try {
            // With isFirst true, no dialog appears and the request goes out at once, so call()
            // gets its result without a click.
            ConfigUtils.put(host, "isFirst", true);
            MyOnDialogListener first = new MyOnDialogListener(host, 7L, record);
            new MyOnDialogListener(host, 8L, record);
            call(() -> ApiUtils.getJsonInfo(first));
            assertEquals(List.of("7"), asked);
        } finally {
            // This server keeps the recording route, so it is stopped and a new one with empty
            // settings is started for the tests that follow.
            server.stop();
            server = new SdkServer(new HashMap<String, String>()).start();
        }
    }

    @Test
    public void sdkLoginWithTheLoginGateCallback() {
        assertTrue(call(() -> ApiUtils.register(host, "13800000001", "secret1", "甲", record)) instanceof JSONObject);
        // a taken phone number is a server error, shown as the toast
        assertEquals("error:该手机号已注册", call(() -> ApiUtils.register(host, "13800000001", "secret1", "乙", record)));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        List<LoginActivity> called = new ArrayList<>();
        LoginActivity.loginCallback = new LoginCallback() {
            @Override
            public void onLogin(LoginActivity activity) {
                called.add(activity);
            }
        };
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btn).performClick();
        // Checks run in order: phone number, then the agreement checkbox, then the server's
        // password check. A wrong password leaves the user id at 0.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        set(login, R.id.edit_phone, "13800000001");
        set(login, R.id.edit_psw1, "wrong12");
        login.findViewById(R.id.btn).performClick();
        assertEquals("请勾选并阅读同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.btn).performClick();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserUtils.getUser(login).getId());

        set(login, R.id.edit_psw1, "secret1");
        login.findViewById(R.id.btn).performClick();
        await(() -> !called.isEmpty());
        assertEquals(login, called.get(0));
        // loginCallback is static and is cleared after a single use, so a later login does not run
        // it again.
        assertNull(LoginActivity.loginCallback);
        assertEquals("甲", UserUtils.getUser(login).getNickname());
        assertTrue(UserUtils.getUser(login).getId() > 0);
    }

    @Test
    public void registerWithAPickedAndUploadedAvatar() throws Exception {
        // One red image is placed in the media store, and the permission lets the picker list it.
        Media.registerStore();
        Media.add("images", new File(image("pick.png", Color.RED)));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        register.findViewById(R.id.avatar_image).performClick();
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getExtras().getInt("max"));

        SelectedImageActivity picker = Robolectric.buildActivity(SelectedImageActivity.class, pick).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv);
        // RecyclerView creates no children until it is measured and laid out, so it is sized at
        // 480x800 here for getChildAt(0) to exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performClick();
        picker.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        await(() -> register.avatarUrl != null);

        set(register, R.id.edit_nick, "丙");
        set(register, R.id.edit_phone, "13800000002");
        set(register, R.id.edit_psw1, "secret1");
        set(register, R.id.edit_psw2, "secret2");
        register.findViewById(R.id.checkbox).performClick();
        register.findViewById(R.id.btn).performClick();
        assertEquals("两次输入密码不正确", ShadowToast.getTextOfLatestToast());
        set(register, R.id.edit_psw2, "secret1");
        register.findViewById(R.id.btn).performClick();
        await(register::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(register.avatarUrl, server.findByPhone("13800000002").get("avatar"));
        byte[] served = fetch(HOST + register.avatarUrl);
        // 0xFF 0xD8 is the JPEG start-of-image marker. The picked PNG is re-encoded as JPEG on the
        // register path, while HttpUtils.uploadFile at 331 keeps the bytes unchanged.
        assertEquals((byte) 0xFF, served[0]);
        assertEquals((byte) 0xD8, served[1]);
    }

    @Test
    public void failedRequestsAndAvatarUploadsEndInAnError() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // gone.png is never written, so it cannot be read. sent.png exists but cannot be sent
        // while the server is down. Both end in the same toast.
        String[] avatars = {app.getCacheDir() + "/gone.png", image("sent.png", Color.RED)};
        server.stop();
        try {
            for (Runnable request : new Runnable[]{
                    () -> MyApiUtils.login(host, "13800000009", "secret1", record),
                    () -> MyApiUtils.register(host, "13800000009", "secret1", "丁", "", record),
                    () -> MyApiUtils.update(host, "nickname", "丁", record),
                    () -> MyApiUtils.logOut(host, record)}) {
                assertEquals("error:null", call(request));
            }
            // an avatar that cannot be read, then one that cannot be sent
            for (String avatar : avatars) {
                register.findViewById(R.id.avatar_image).performClick();
                Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
                ArrayList<ImageData> picked = new ArrayList<>(List.of(new ImageData(avatar)));
                // Cleared each round so the await matches this avatar's failure toast and not the
                // previous one.
                ShadowToast.reset();
                shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", picked));
                await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
            }
            assertNull(register.avatarUrl);
        } finally {
            server.start();
        }
    }

    @Test
    public void profileViewAndEdit() throws Exception {
        signIn("13800000003");
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        assertEquals("用户13800000003", ((EditText) info.findViewById(R.id.edit_nick)).getText().toString());
        assertEquals("13800000003", ((TextView) info.findViewById(R.id.phone)).getText().toString());
        set(info, R.id.edit_nick, " ");
        info.findViewById(R.id.save).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        set(info, R.id.edit_nick, "新昵称");
        info.findViewById(R.id.save).performClick();
        await(() -> "新昵称".equals(UserUtils.getUser(info).getNickname()));
        assertEquals("新昵称", server.findByPhone("13800000003").get("nickname"));

        info.findViewById(R.id.avatar_image).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ArrayList<ImageData> picked = new ArrayList<>();
        picked.add(new ImageData(image("face.png", Color.BLUE)));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", picked));
        // Waits until the avatar is an uploaded path that no longer ends in aatx.png.
        await(() -> UserUtils.getUser(info).getAvatar().startsWith("/file/image/avatar/")
                && !UserUtils.getUser(info).getAvatar().endsWith("aatx.png"));
        assertEquals(UserUtils.getUser(info).getAvatar(), server.findByPhone("13800000003").get("avatar"));
        assertTrue(fetch(HOST + UserUtils.getUser(info).getAvatar()).length > 0);
    }

    @Test
    public void uploadKeepsTheFileBytesAndGetDecodesTheWholePage() throws Exception {
        File file = new File(image("up.png", Color.RED));
        String path = new JSONObject(HttpUtils.uploadFile(HOST + "/upload/avatarImage", file)).getString("data");
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(HOST + path));
        // privacy.html has a character across its 512th byte
        String page = HOST + "/file/doc/privacy.html";
        assertEquals(new String(fetch(page), "UTF-8"), HttpUtils.get(page));
    }

    @Test
    public void signOutThenAccountDeletion() {
        List<String> ran = new ArrayList<>();
        signIn("13800000004");
        // Signing out clears the local user but keeps the account on the server. logOut at 349
        // deletes the account on the server.
        DialogUtils.outLogin(host, () -> ran.add("out"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !ran.isEmpty());
        assertEquals(List.of("out"), ran);
        assertEquals(0, UserUtils.getUser(host).getId());
        assertTrue(server.findByPhone("13800000004") != null);

        assertTrue(call(() -> ApiUtils.login(host, "13800000004", "secret1", record)) instanceof JSONObject);
        DialogUtils.logOut(host, () -> ran.add("deleted"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> ran.size() == 2);
        assertEquals(0, UserUtils.getUser(host).getId());
        assertNull(server.findByPhone("13800000004"));
        assertEquals("error:账号不存在", call(() -> ApiUtils.login(host, "13800000004", "secret1", record)));
    }

    @Test
    public void documentAndWebPages() throws Exception {
        DialogUtils.toPrivacy(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView webview = web.findViewById(R.id.webview);
        assertEquals(HOST + "/file/doc/privacy.html", shadowOf(webview).getLastLoadedUrl());
        assertTrue(new String(fetch(HOST + "/file/doc/privacy.html"), "UTF-8").contains("隐私政策"));
        assertTrue(new String(fetch(HOST + "/file/doc/agreement.html"), "UTF-8").contains("用户协议"));
        assertTrue(shadowOf(webview).getDownloadListener() instanceof DownloadStartListener);
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void updatePageDownloadsWithProgressAndAdLinksRunTheHooks() {
        List<String> hooks = new ArrayList<>();
        UpdateActivity.isRun = () -> hooks.add("isRun");
        UpdateActivity.click = () -> hooks.add("click");
        String apk = HOST + "/file/app.apk";
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class,
                new Intent(app, UpdateActivity.class).putExtra("url", apk)).setup().get();
        update.findViewById(R.id.update_btn).performClick();
        // The click hook always runs before isRun, both here and for ad links at 404.
        assertEquals(List.of("click", "isRun"), hooks);
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView loading = dialog.findViewById(R.id.loading);

        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Uri.parse(apk), shadowOf(request).getUri());
        // 400 of 1000 bytes gives 40%, shown as "正在下载 (40%)".
        shadowOf(request).setTotalSize(1000);
        shadowOf(request).setBytesSoFar(400);
        await(() -> "正在下载 (40%)".equals(loading.getText().toString()));
        shadowOf(request).setBytesSoFar(1000);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        await(() -> !dialog.isShowing());
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled, because a local variable
        // cannot be assigned inside it.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        hooks.clear();
        View adArea = new View(host);
        new DownloadLinkClickListener(apk).onClick(adArea);
        assertEquals(List.of("click", "isRun"), hooks);
        assertEquals(apk, shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateDownloadThatFailsOrNeverStartsClosesWithoutTheInstaller() {
        // an address DownloadManager refuses, then a download that fails
        for (String apk : new String[]{"ftp://127.0.0.1/app.apk", HOST + "/file/app.apk"}) {
            Robolectric.buildActivity(UpdateActivity.class, new Intent(app, UpdateActivity.class).putExtra("url", apk))
                    .setup().get().findViewById(R.id.update_btn).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            if (apk.startsWith("http")) {
                shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
            }
            await(() -> !dialog.isShowing());
            // In both cases the dialog closes and no install intent is started.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
