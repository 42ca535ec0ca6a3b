package com.selrabex.shiping.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.Accounts;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.folder.myaudio.MyAudioActivity;
import com.selrabex.shiping.folder.myimage.MyImageActivity;
import com.selrabex.shiping.folder.myvideo.MyVideoActivity;
import com.selrabex.shiping.folder.playvideo.PlayVideoActivity;
import com.selrabex.shiping.folder.showimage.ShowImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {

    /** Two 2 s files made by ffmpeg from the given source in the folder, their length known to the player. */
    private static File[] make(File dir, String ext, String source) throws Exception {
        // Always named a and b; ffmpeg must be on the PATH, and a non-zero exit fails the test.
        File[] files = {new File(dir, "a." + ext), new File(dir, "b." + ext)};
        for (File file : files) {
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source + ":duration=2",
                    file.getPath()).inheritIO().start();
            assertEquals(0, p.waitFor());
            // The player shadow decodes nothing, so each file is registered with a 2000 ms
            // duration and no preparation delay; the screens show that as "00:02".
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        return files;
    }

    private static RecyclerView listed(Activity activity) throws InterruptedException {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Waits for the background load to list both files.
        Accounts.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 1080x1920 makes the list create its child views; before that
        // getChildAt returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Select mode, delete with none selected, select all, delete, leave select mode. */
    private static void deleteAll(Activity activity, RecyclerView rv, File[] files) {
        // The save button toggles select mode and swaps its own icon.
        ImageView save = activity.findViewById(R.id.save);
        save.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom).getVisibility());
        assertSame(activity.getDrawable(R.mipmap.aaquxx).getConstantState(), save.getDrawable().getConstantState());
        // Delete with nothing selected only shows a toast and keeps both items.
        activity.findViewById(R.id.del).performClick();
        assertEquals("最少选择1个", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rv.getAdapter().getItemCount());
        activity.findViewById(R.id.selected_all).performClick();
        activity.findViewById(R.id.del).performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        // Deleting removes the files from disk, not only from the list.
        assertFalse(files[0].exists() || files[1].exists());
        save.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());
        assertSame(activity.getDrawable(R.mipmap.aaxuanze).getConstantState(), save.getDrawable().getConstantState());
    }

    @Test
    public void listsShowsAndDeletesMyImages() throws Exception {
        PathConfig.init(RuntimeEnvironment.getApplication());
        File dir = PathConfig.getInstance().getImage();
        File[] files = {new File(dir, "a.png"), new File(dir, "b.png")};
        // Different widths, 30 and 10, show which file was opened whatever the list order.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", files[0]);
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", files[1]);
        MyImageActivity activity = Robolectric.setupActivity(MyImageActivity.class);
        RecyclerView rv = listed(activity);

        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), intent.getComponent().getClassName());
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) show.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(intent.getStringExtra("path").endsWith("a.png") ? 30 : 10, shown.getWidth());
        deleteAll(activity, rv, files);
    }

    @Test
    public void listsPlaysAndDeletesMyVideos() throws Exception {
        PathConfig.init(RuntimeEnvironment.getApplication());
        File[] files = make(PathConfig.getInstance().getVideo(), "mp4", "testsrc=size=64x48");
        MyVideoActivity activity = Robolectric.setupActivity(MyVideoActivity.class);
        RecyclerView rv = listed(activity);
        // The registered 2000 ms shown as minutes and seconds.
        assertEquals("00:02", ((TextView) rv.getChildAt(0).findViewById(R.id.tv)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // Only the folder is compared, so either file may be listed first.
        assertEquals(files[0].getParent(), new File(play.getStringExtra("path")).getParent());
        deleteAll(activity, rv, files);
    }

    @Test
    public void listsPlaysOneAtATimeAndDeletesMyAudio() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every player shadow created, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PathConfig.init(RuntimeEnvironment.getApplication());
        File[] files = make(PathConfig.getInstance().getAudio(), "mp3", "sine=frequency=440");
        MyAudioActivity activity = Robolectric.setupActivity(MyAudioActivity.class);
        RecyclerView rv = listed(activity);
        assertEquals("00:02", ((TextView) rv.getChildAt(0).findViewById(R.id.time)).getText().toString());

        // the screen's one player: the first created, before the durations are read
        ShadowMediaPlayer player = players.get(0);
        // Playing each row in turn must point the one player at that row's file and switch only
        // that row to the playing icon.
        for (int row = 0; row < 2; row++) {
            String name = ((TextView) rv.getChildAt(row).findViewById(R.id.name)).getText().toString();
            rv.getChildAt(row).findViewById(R.id.play).performClick();
            Accounts.waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
            assertEquals(DataSource.toDataSource(new File(files[0].getParent(), name).getPath()), player.getDataSource());
            // Laid out again so the rows are rebound with their new icons.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            for (int i = 0; i < 2; i++) {
                int icon = i == row ? R.mipmap.aazantin : R.mipmap.aabof;
                ImageView play = rv.getChildAt(i).findViewById(R.id.play);
                assertSame(activity.getDrawable(icon).getConstantState(), play.getDrawable().getConstantState());
            }
        }
        deleteAll(activity, rv, files);
    }

    @Test
    public void aFolderThatCannotBeListedShowsAnEmptyList() throws Exception {
        PathConfig.init(RuntimeEnvironment.getApplication());
        PathConfig folders = PathConfig.getInstance();
        for (File dir : new File[]{folders.getVideo(), folders.getAudio(), folders.getImage()}) {
            // a file where the folder should be: listFiles gives null
            dir.delete();
            // createNewFile leaves a plain file at the folder's path.
            dir.createNewFile();
        }
        for (Class<? extends Activity> screen : List.of(MyVideoActivity.class, MyAudioActivity.class, MyImageActivity.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            // Enters select mode, so the select-all control can be used.
            activity.findViewById(R.id.save).performClick();
            // select all works once the load has handed its list to the grid
            Accounts.waitFor(() -> {
                try {
                    // Until the list is handed over, select all throws a NullPointerException;
                    // that counts as not loaded yet.
                    return activity.findViewById(R.id.selected_all).performClick();
                } catch (NullPointerException notYetListed) {
                    return false;
                }
            });
            // An unreadable folder gives an empty list, not a crash.
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount());
        }
    }
}
