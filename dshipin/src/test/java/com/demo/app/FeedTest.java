package com.demo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.demo.server.SdkServer;
import com.ixvoza.dshipin.Media;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

/** The feed (PYQFragment) as an app's tab hosts it, against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {
    /**
     * The address the SdkServer answers on. Expected image, file and link URLs start with it.
     */
    private static final String HOST = "http://127.0.0.1:18080";
    private SdkServer server;
    private ActivityController<Host> controller;
    private PYQFragment feed;

    /** Hosts the feed as a ViewPager2 page, as dshipin's MainActivity does. */
    public static class Host extends FragmentActivity {
        final PYQFragment fragment = new PYQFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ViewPager2 vp = new ViewPager2(this);
            vp.setAdapter(new FragmentStateAdapter(this) {
                @Override
                public Fragment createFragment(int position) {
                    return fragment;
                }

                @Override
                public int getItemCount() {
                    return 1;
                }
            });
            setContentView(vp);
        }
    }

    @Before
    public void setUp() throws Exception {
        // A fresh, empty server for each test. App id 5 is the feed's, so posts made with appId 6
        // stay out of it.
        server = new SdkServer(new HashMap<String, String>()).start();
        ApiUtils.data.setId(5);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 15 seconds. Each turn runs 50 ms of the main looper's time and sleeps 10 ms
     * of real time, so HTTP threads get to finish.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * form alternates name and value, so it must have an even length. For example, ("a", 1, "b",
     * "c d") posts "a=1&b=c+d&".
     */
    private static JSONObject api(String path, Object... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(form[i]).append('=').append(URLEncoder.encode(String.valueOf(form[i + 1]), "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(HOST + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
    }

    /** Registers a user on the server; signed in on this device when local. */
    private long user(String phone, String nickname, boolean local) throws Exception {
        api("/user/register", "phoneNumber", phone, "password", "secret1", "nickname", nickname, "appId", 5);
        // The login's "data" object is what UserUtils.login stores for the local user; the
        // returned id is the server's user id.
        JSONObject user = api("/user/login", "phoneNumber", phone, "password", "secret1").getJSONObject("data");
        if (local) UserUtils.login(RuntimeEnvironment.getApplication(), user);
        return user.getLong("id");
    }

    private static int post(long userId, String content, String urls) throws Exception {
        return api("/dynamic/add", "userId", userId, "content", content, "urls", urls, "appId", 5).getJSONObject("data").getInt("id");
    }

    /**
     * Puts an ad straight into the server's posts, with the next shared id. Its content and
     * userName are both "广告" plus the id, and location holds the download URL.
     */
    private long ad(String location) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", server.ids.incrementAndGet());
        for (String key : new String[]{"content", "userName"}) ad.put(key, "广告" + ad.get("id"));
        ad.put("userAvatar", "/file/image/avatar/aatx.png");
        ad.put("urls", "/file/image/bg/bg.png");
        ad.put("lon", "1");
        ad.put("location", location);
        ad.put("appId", 5L);
        server.posts.add(ad);
        return (Long) ad.get("id");
    }

    /**
     * Waits for an exact item count. Row 0 is the cover header, so 11 means the header plus a
     * first page of 10 posts.
     */
    private Host open(int items) {
        controller = Robolectric.buildActivity(Host.class).setup();
        feed = controller.get().fragment;
        await(() -> feed.adapter != null && feed.adapter.getItemCount() == items);
        return controller.get();
    }

    /**
     * Scrolls first because RecyclerView binds only rows that are on screen.
     */
    private View row(int pos) {
        RecyclerView rv = feed.rv;
        rv.scrollToPosition(pos);
        await(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

    /**
     * Checks that the spinner really started, so the wait cannot pass before the request is made.
     */
    private void awaitSpinnerStopped(boolean loadMore) {
        if (loadMore) feed.refresh_layout.autoLoadMore();
        else feed.refresh_layout.autoRefresh();
        assertFalse(feed.refresh_layout.getState() == RefreshState.None);
        await(() -> feed.refresh_layout.getState() == RefreshState.None);
    }

    @Test
    public void loadPullToRefreshAndLoadMore() throws Exception {
        long a = user("13900000001", "甲", false);
        for (int i = 1; i <= 12; i++) post(a, "动态" + i, "");
        // Posted under app 6, so it never shows; only the 12 app-5 posts are counted.
        api("/dynamic/add", "userId", a, "content", "别的应用", "appId", 6);
        open(11);
        assertEquals("动态12", text(row(1), R.id.content_tv));
        assertEquals("甲", text(row(1), R.id.name_tv));
        awaitSpinnerStopped(true);
        // The header plus both pages: 10 + 2 = 12 posts.
        assertEquals(13, feed.adapter.getItemCount());
        assertEquals("动态1", text(row(12), R.id.content_tv));
        // an empty page, then a failed one: the spinner stops, the list stays, the page is asked again
        awaitSpinnerStopped(true);
        // The empty page 3 leaves page at 3, and so does the failed try below.
        assertEquals(3, feed.page);
        server.stop();
        awaitSpinnerStopped(true);
        assertEquals(3, feed.page);
        awaitSpinnerStopped(false);
        assertEquals(13, feed.adapter.getItemCount());
        server.start();
        post(a, "动态13", "");
        awaitSpinnerStopped(false);
        // A refresh replaces the list with page 1 again: 11 = header + 10, newest first.
        assertEquals(11, feed.adapter.getItemCount());
        assertEquals("动态13", text(row(1), R.id.content_tv));
    }

    /**
     * Each failure must toast, keep the screen open and leave the server with no post.
     */
    private void failedPost(PushPyqActivity push) {
        ShadowToast.reset();
        push.findViewById(R.id.save).performClick();
        await(() -> "发表失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(push.isFinishing());
        assertTrue(server.posts.isEmpty());
    }

    /**
     * The server holds the page request until the screen is destroyed, then answers. Any exception
     * on any thread from that late answer is collected, and none may occur.
     */
    @Test
    public void leavingWhileAPageLoads() throws Exception {
        open(1);
        Semaphore asked = new Semaphore(0), left = new Semaphore(0);
        server.route("/dynamic/getFriend", request -> {
            asked.release();
            left.acquireUninterruptibly();
            return null;
        });
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            feed.getData(2);
            // Destroying only after the request reaches the server makes the answer arrive late
            // every time.
            asked.acquire();
            controller.pause().stop().destroy();
            left.release();
            // Gives the late answer time to be handled before the crashes are checked.
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void publishAPostWithTextAndImages() throws Exception {
        long a = user("13900000002", "甲", true);
        Host host = open(1);
        host.findViewById(R.id.push).performClick();
        PushPyqActivity push = Robolectric.buildActivity(PushPyqActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> push.rv.getChildCount() == 1);
        push.rv.getChildAt(0).performClick();
        Intent pick = shadowOf(push).getNextStartedActivityForResult().intent;
        assertEquals(9, pick.getExtras().getInt("max"));
        Media.registerStore();
        Media.add("images", new File(SdkCoreTest.image("a.png", Color.RED)));
        Media.add("images", new File(SdkCoreTest.image("b.png", Color.BLUE)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SelectedImageActivity picker = Robolectric.buildActivity(SelectedImageActivity.class, pick).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        picker.findViewById(R.id.save).performClick();
        shadowOf(push).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The two picked images plus the one child there before.
        await(() -> push.rv.getChildCount() == 3);

        ((EditText) push.findViewById(R.id.edit)).setText("第一条动态");
        // an image that cannot be read, one that does not upload, a post the server refuses:
        // nothing is posted and the screen stays for a retry
        push.adapter.images.add(new ImageData(push.getCacheDir() + "/gone.png"));
        failedPost(push);
        // gone.png was appended after the two picked images, so it sits at index 2.
        push.adapter.images.remove(2);
        server.route("/upload/dynamicImage", request -> {
            throw new IllegalStateException("down");
        });
        failedPost(push);
        server.route("/upload/dynamicImage", server.upload("/file/image/dynamic/"));
        // With the user gone, the server refuses the post.
        Map<String, Object> me = server.users.remove(a);
        failedPost(push);
        server.users.put(a, me);
        push.findViewById(R.id.save).performClick();
        await(push::isFinishing);
        assertEquals(push.getString(R.string.push_tips), ShadowToast.getTextOfLatestToast());
        // Only the successful try reached the server: one post with both image URLs, and the files
        // were stored.
        String[] urls = ((String) server.posts.get(0).get("urls")).split(",");
        assertEquals(1, server.posts.size());
        assertEquals(2, urls.length);
        assertTrue(server.files.get(urls[1]).length > 0);
        // Resuming reloads the feed: the header plus the new post.
        controller.pause().resume();
        await(() -> feed.adapter.getItemCount() == 2);
        assertEquals("第一条动态", text(row(1), R.id.content_tv));
        assertEquals(2, ((ViewGroup) row(1).findViewById(R.id.image_list)).getChildCount());
    }

    /**
     * The like row lists names joined by ", " and changes at once on a tap, before the server has
     * answered.
     */
    @Test
    public void likeAndUnlike() throws Exception {
        user("13900000003", "甲", true);
        long b = user("13900000004", "乙", false);
        int id = post(b, "点赞", "");
        api("/dynamic-like/like", "dynamicId", id, "userId", b, "userName", "乙", "state", 1);
        open(2);
        assertEquals("乙", text(row(1), R.id.zan).trim());
        click(row(1), R.id.zan_img);
        assertEquals("乙, 甲", text(row(1), R.id.zan).trim());
        await(() -> server.likes.size() == 2);
        click(row(1), R.id.zan_img);
        assertEquals("乙", text(row(1), R.id.zan).trim());
        await(() -> server.likes.size() == 1);
        assertEquals("乙", server.likes.get(0).get("userName"));
    }

    /**
     * An empty comment is refused with a toast. Comment rows read "name: content", one per line,
     * with each name in bold and links clickable.
     */
    @Test
    public void commentThroughTheDialogIntoTheCommentRows() throws Exception {
        user("13900000005", "甲", true);
        long b = user("13900000006", "乙", false);
        int id = post(b, "评论", "");
        api("/dynamic-comment/add", "dynamicId", id, "userId", b, "userName", "乙", "content", "先来");
        open(2);
        assertEquals("乙: 先来", text(row(1), R.id.pinglun));
        click(row(1), R.id.pinglun_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit)).setText("好看 http://127.0.0.1:18080/x");
        dialog.findViewById(R.id.btn).performClick();
        assertEquals(feed.getString(R.string.comment_tips), ShadowToast.getTextOfLatestToast());
        await(() -> text(row(1), R.id.pinglun).equals("乙: 先来\n甲: 好看 http://127.0.0.1:18080/x"));
        // the rows: each name bold, the link clickable
        Spanned rows = (Spanned) ((TextView) row(1).findViewById(R.id.pinglun)).getText();
        StyleSpan[] bold = rows.getSpans(0, rows.length(), StyleSpan.class);
        assertEquals(2, bold.length);
        // bold[1] is the second row's name, the local user's.
        assertEquals(Typeface.BOLD, bold[1].getStyle());
        assertEquals("甲", rows.subSequence(rows.getSpanStart(bold[1]), rows.getSpanEnd(bold[1])).toString());
        ClickableSpan[] links = rows.getSpans(0, rows.length(), ClickableSpan.class);
        assertEquals("http://127.0.0.1:18080/x", rows.subSequence(rows.getSpanStart(links[0]), rows.getSpanEnd(links[0])).toString());
    }

    /**
     * Spinner item 2 is sent as the reason "欺诈骗钱". The reported id goes into feed.ids, and it
     * stays hidden after a refresh and after the screen is opened again.
     */
    @Test
    public void reportAPostHidesItForGood() throws Exception {
        user("13900000007", "甲", true);
        long b = user("13900000008", "乙", false);
        post(b, "留下", "");
        int id = post(b, "举报我", "");
        Host host = open(3);
        click(row(1), R.id.jubao);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(id, intent.getIntExtra("id", 0));
        FeedbackActivity report = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((Spinner) report.findViewById(R.id.spinner1)).setSelection(2);
        ((EditText) report.findViewById(R.id.edit)).setText("骗钱");
        report.findViewById(R.id.btn).performClick();
        await(report::isFinishing);
        await(() -> feed.adapter.getItemCount() == 2);
        assertEquals(String.valueOf(id), feed.ids);
        assertEquals("欺诈骗钱", server.feedReports.get(0).get("reason"));
        assertEquals("骗钱", server.feedReports.get(0).get("content"));
        awaitSpinnerStopped(false);
        assertEquals("留下", text(row(1), R.id.content_tv));
        controller.pause().stop().destroy();
        open(2);
        assertEquals("留下", text(row(1), R.id.content_tv));
    }

    /**
     * The cover picker allows one image. An unreadable image closes the progress dialog and leaves
     * the cover alone. A readable one is uploaded, and the new /file/image/bg/ path is saved both
     * locally and on the server.
     */
    @Test
    public void changeTheCover() throws Exception {
        long a = user("13900000009", "甲", true);
        Host host = open(1);
        click(row(0), R.id.bg_img);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SelectedImageActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getExtras().getInt("max"));
        ArrayList<ImageData> picked = new ArrayList<>();
        // an image that cannot be read: the dialog closes, the cover stays
        picked.add(new ImageData(host.getCacheDir() + "/gone.png"));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", picked));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(row(0), R.id.bg_img);
        pick = shadowOf(host).getNextStartedActivityForResult().intent;
        picked.set(0, new ImageData(SdkCoreTest.image("cover.png", Color.GREEN)));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", picked));
        await(() -> UserUtils.getUser(host).getBg().startsWith("/file/image/bg/") && !UserUtils.getUser(host).getBg().endsWith("bg.png"));
        String bg = UserUtils.getUser(host).getBg();
        await(() -> bg.equals(server.users.get(a).get("bg")));
        assertTrue(server.files.get(bg).length > 0);
    }

    /**
     * Ads come newest first, so row 1 is the second ad. Its download button and its image both
     * open its location URL, after the click and isRun hooks in that order. In the ad_tv popup, a3
     * reports and hides that ad, and tousu opens FeedbackActivity with the ad's id.
     */
    @Test
    public void adRowsPopupReasonsComplaintAndDownload() throws Exception {
        user("13900000010", "甲", true);
        List<String> hooks = new ArrayList<>();
        UpdateActivity.isRun = () -> hooks.add("isRun");
        UpdateActivity.click = () -> hooks.add("click");
        long first = ad(HOST + "/file/app1.apk");
        long second = ad(HOST + "/file/app2.apk");
        Host host = open(3);
        View row = row(1);
        assertEquals(View.GONE, row.findViewById(R.id.jubao).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.download).getVisibility());
        click(row, R.id.download);
        assertEquals(List.of("click", "isRun"), hooks);
        assertEquals(HOST + "/file/app2.apk", shadowOf(host).getNextStartedActivity().getDataString());
        ((ViewGroup) row.findViewById(R.id.image_list)).getChildAt(0).performClick();
        assertEquals(HOST + "/file/app2.apk", shadowOf(host).getNextStartedActivity().getDataString());

        click(row, R.id.ad_tv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The dimming view shows while the popup is open and hides when it closes.
        assertEquals(View.VISIBLE, feed.view.getVisibility());
        popup.getContentView().findViewById(R.id.a3).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, feed.view.getVisibility());
        await(() -> server.feedReports.size() == 1);
        assertEquals(second, server.feedReports.get(0).get("dynamicId"));
        assertEquals(2, feed.adapter.getItemCount());
        assertEquals(String.valueOf(second), feed.ids);

        click(row(1), R.id.ad_tv);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tousu).performClick();
        Intent complaint = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals(first, complaint.getIntExtra("id", 0));
    }

    /**
     * Image paths are prefixed with HOST. The viewer opens on the tapped index, here 1 of 2, and
     * closes when a page is tapped.
     */
    @Test
    public void imageViewerFromThePostImages() throws Exception {
        post(user("13900000011", "乙", false), "", "/file/image/bg/bg.png,/file/image/avatar/aatx.png");
        Host host = open(2);
        ViewGroup images = row(1).findViewById(R.id.image_list);
        assertEquals(2, images.getChildCount());
        images.getChildAt(1).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HOST + "/file/image/avatar/aatx.png", intent.getStringExtra("path"));
        assertEquals(2, intent.getStringArrayExtra("imgList").length);
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        assertEquals(1, viewer.pager.getCurrentItem());
        RecyclerView pages = (RecyclerView) viewer.pager.getChildAt(0);
        await(() -> pages.findViewHolderForAdapterPosition(1) != null);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void linkInAPostAsksBeforeLeaving() throws Exception {
        post(user("13900000012", "乙", false), "看看 www.demo.test/a 吧", "");
        Host host = open(2);
        TextView content = row(1).findViewById(R.id.content_tv);
        ClickableSpan link = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0];
        String label = host.getPackageManager().getApplicationLabel(host.getApplicationInfo()).toString();
        link.onClick(content);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("即将离开" + label, ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        dialog.findViewById(R.id.agree_tv).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        link.onClick(content);
        ShadowDialog.getLatestDialog().findViewById(R.id.no_agree_tv).performClick();
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.demo.test/a", view.getDataString());
    }

    /**
     * No local user is signed in. Each tap, given as {row, view id}, opens LoginActivity instead
     * of acting: row 0 is the header, row 1 the ad (newest), row 2 the post. The a1 popup choice
     * also needs a login and hides nothing.
     */
    @Test
    public void signedOutActionsOpenTheLogin() throws Exception {
        long b = user("13900000013", "乙", false);
        post(b, "动态", "");
        ad(HOST + "/file/app.apk");
        Host host = open(3);
        int[][] taps = {{0, R.id.bg_img}, {2, R.id.zan_img}, {2, R.id.pinglun_img}, {2, R.id.jubao}};
        host.findViewById(R.id.push).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        for (int[] tap : taps) {
            click(row(tap[0]), tap[1]);
            assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        click(row(1), R.id.ad_tv);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.a1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, feed.adapter.getItemCount());
    }
}
