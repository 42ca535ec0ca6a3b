package com.ixvoza.dshipin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvoza.dshipin.databinding.ItemDaolanListBinding;
import com.ixvoza.dshipin.databinding.ItemGuancangBinding;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** The content screens (guided tour, collection, floor plan) against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentScreensTest {
    /**
     * These are shared by the whole class. The server serves this folder, so each test rewrites
     * data.json before it starts a screen.
     */
    private static File folder;
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        folder = Files.createTempDirectory("content").toFile();
        // Port 18081 must match the URLs the screens load, such as the img argument in the
        // collection test.
        server = new ContentServer(new File(folder, "data.json"), 18081).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void tearDown() {
        // Glide is a process-wide singleton. Tearing it down keeps one test's loads and cache from
        // reaching the next test.
        Glide.tearDown();
    }

    /**
     * The limit is 15 s of real time. Each round advances the main looper 50 ms, then sleeps 20 ms
     * so the server and Glide threads can make progress.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Writes the data file, with single quotes for double ones, and a PNG for each name. */
    private static void data(String json, String... images) throws Exception {
        // Every ' becomes ", so no text value in the JSON may contain an apostrophe.
        Files.write(new File(folder, "data.json").toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        for (String name : images) {
            // Every image is the same 40x30 block of one colour. It only has to decode.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * For example, entries("t", 2) gives ids t1 and t2, titles 标题1 and 标题2, names 名称1 and 名称2, all
     * with a.png. Each content is HTML whose text is 正文 followed by the number.
     */
    private static String entries(String prefix, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            sb.append(i > 1 ? "," : "").append("{'id':'").append(prefix).append(i).append("','title':'标题").append(i)
                    .append("','name':'名称").append(i).append("','img':'a.png','content':'<p>正文<b>").append(i).append("</b></p>'}");
        }
        return sb.toString();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * This takes the intent off the started-activity queue, so each call sees the next one.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void guidedTourListPagesToTheEndThenOpensAnEntry() throws Exception {
        String tour = "{'pageSize':2,'tour':{'timg':'head.png','titles':'基本陈列','items':[%s]}}";
        data(String.format(tour, entries("t", 4)), "head.png", "a.png");
        DaolanListActivity list = start(DaolanListActivity.class, null);
        RecyclerView rv = list.binding.rv;
        // Row 0 is the head image, so the count is entries loaded plus one: 2+1 = 3, then 4+1 = 5,
        // then 5+1 = 6.
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("基本陈列", text(list.binding.titleTv));
        await(() -> rv.getChildCount() > 0 && ((ImageView) rv.getChildAt(0)).getDrawable() != null);

        // autoLoadMore is retried as a condition until it reports that it started loading.
        await(list.binding.refreshLayout::autoLoadMore);
        await(() -> rv.getAdapter().getItemCount() == 5);
        await(list.binding.refreshLayout::autoLoadMore);
        // With 4 entries and a page size of 2, the third page is empty.
        await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // the page that failed is asked for again
        data(String.format(tour, entries("t", 5)));
        // With a fifth entry now in the data, the same third page returns t5.
        await(list.binding.refreshLayout::autoLoadMore);
        await(() -> rv.getAdapter().getItemCount() == 6);

        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(1);
        assertEquals("标题1", text(ItemDaolanListBinding.bind(holder.itemView).titleTv));
        holder.itemView.performClick();
        DaolanShowActivity show = start(DaolanShowActivity.class, next(list, DaolanShowActivity.class));
        await(() -> text(show.binding.titleTv).equals("名称1"));
        // The title goes to the title bar and the name to titleTv.
        assertEquals("标题1", text(show.binding.titleLayout));
        // The HTML is shown as text. Html rendering adds line breaks after the <p>, hence the
        // trim.
        assertEquals("正文1", text(show.binding.contentTv).trim());
        await(() -> show.binding.img1.getDrawable() != null);
    }

    @Test
    public void collectionChildOpensItsPagedListThenAnItem() throws Exception {
        data("{'pageSize':2,'collections':[{'id':'c1','name':'青铜器','keywords':'商周','description':'馆藏青铜器',"
                + "'content':'<p>介绍</p>','img':'c.png','goods':[" + entries("g", 3) + "]}]}", "c.png", "a.png");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment reads "id" and "img" from its arguments. The image must be a full URL under
        // the server's /files path.
        GuancangChildFragment child = new GuancangChildFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", "c1");
        arguments.putString("img", "http://127.0.0.1:18081/files/c.png");
        child.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, child).commitNow();
        await(() -> child.binding.imgIv.getDrawable() != null);
        child.binding.imgIv.performClick();

        GuancangListActivity list = start(GuancangListActivity.class, next(host, GuancangListActivity.class));
        RecyclerView rv = list.binding.rv;
        // There are 3 goods and a page size of 2, so the first page shows 2. The header fields
        // load with it, so both are awaited together.
        await(() -> rv.getAdapter().getItemCount() == 2 && text(list.binding.titleTv).equals("青铜器"));
        assertEquals("商周", text(list.binding.keyTv));
        assertEquals("馆藏青铜器", text(list.binding.descTv));
        assertEquals("介绍", text(list.binding.contentTv).trim());
        await(list.binding.refreshLayout::autoLoadMore);
        await(() -> rv.getAdapter().getItemCount() == 3);

        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(2);
        // The item row shows the title in nameTv; the show screen puts the name in titleTv.
        assertEquals("标题3", text(ItemGuancangBinding.bind(holder.itemView).nameTv));
        holder.itemView.performClick();
        GuancangShowActivity show = start(GuancangShowActivity.class, next(list, GuancangShowActivity.class));
        await(() -> text(show.binding.titleTv).equals("名称3"));
        assertEquals("标题3", text(show.binding.titleLayout));
        assertEquals("正文3", text(show.binding.contentTv).trim());
    }

    @Test
    public void floorPlanShowsItsRowsTheFirstEntryAndTheTappedOne() throws Exception {
        data("{'floorPlan':[{'id':'f1','name':'一层','img':'f1.png'},{'id':'f2','name':'二层','img':'f2.png'}]}", "f1.png", "f2.png");
        PingmingtuActivity plan = start(PingmingtuActivity.class, null);
        await(() -> text(plan.binding.titleTv).equals("一层"));
        // The list holds one TextView per floor, in data order.
        assertEquals(2, plan.binding.list.getChildCount());
        assertEquals("二层", text((TextView) plan.binding.list.getChildAt(1)));
        // The first floor is shown as soon as the screen opens, before any tap.
        await(() -> plan.binding.imgIv.getDrawable() != null);
        plan.binding.list.getChildAt(1).performClick();
        await(() -> text(plan.binding.titleTv).equals("二层"));

        // An empty floor plan shows a toast instead of a floor.
        data("{'floorPlan':[]}");
        start(PingmingtuActivity.class, null);
        await(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
