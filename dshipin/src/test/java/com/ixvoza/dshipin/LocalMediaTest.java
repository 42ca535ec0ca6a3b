package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoza.dshipin.databinding.ActivityLocaVideoBinding;
import com.king.base.activity.BaseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import cn.jzvd.Jzvd;
import me.minetsh.imaging.IMGEditActivity;

/** The home shortcuts' screens on the device's media: local videos, images and music. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalMediaTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void registerStore() {
        // STORE is static; clearing and registering again before each test keeps rows from earlier
        // tests out of the lists.
        Media.registerStore();
    }

    private static RecyclerView list(BaseActivity<ActivityLocaVideoBinding> activity, int rows) throws InterruptedException {
        RecyclerView rv = activity.binding.rv;
        // Both counts must match because callers use getChildAt straight away, and the adapter can
        // report rows before they are laid out.
        Media.waitFor(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return rv;
    }

    @Test
    public void videosListOpensThePlayer() throws Exception {
        LocaVideoActivity empty = Robolectric.buildActivity(LocaVideoActivity.class).setup().get();
        // An empty list reads as zero rows even before loading ends, so the loading dialog closing
        // is what shows the query is done.
        Media.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list(empty, 0).getAdapter().getItemCount());
        assertEquals("本地视频", empty.binding.titleTv.getText().toString());

        File clip = Media.video(folder.getRoot(), 320, 240);
        // Added after the first screen closed; only the new screen's query sees it.
        Media.add("video", clip);
        LocaVideoActivity activity = Robolectric.buildActivity(LocaVideoActivity.class).setup().get();
        RecyclerView rv = list(activity, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The row shows the file's name from the DATA path, not a title column.
        assertEquals("clip.mp4", ((TextView) rv.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        rv.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShipinActivity.class.getName(), started.getComponent().getClassName());
        ShipinActivity player = Robolectric.buildActivity(ShipinActivity.class, started).setup().get();
        assertEquals(clip.getPath(), player.binding.jzVideo.jzDataSource.getCurrentUrl());
        // Opening the player starts preparing the clip right away.
        assertEquals(Jzvd.STATE_PREPARING, player.binding.jzVideo.state);
        player.binding.jzVideo.backButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void imageGridOpensTheEditorThatSavesBesideTheOriginal() throws Exception {
        // The store returns rows in insertion order and ignores the sort order, so row 1 is b.png.
        Media.add("images", Media.image(folder.getRoot(), "a.jpg", 64, 48));
        Media.add("images", Media.image(folder.getRoot(), "b.png", 40, 30));
        LocaImageActivity activity = Robolectric.buildActivity(LocaImageActivity.class).setup().get();
        assertEquals("选择图片", activity.binding.titleTv.getText().toString());
        list(activity, 2).getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMGEditActivity.class.getName(), started.getComponent().getClassName());
        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, started).setup().get();
        editor.findViewById(android.R.id.button1).performClick();
        assertTrue(editor.isFinishing());
        // The saved copy is "<digits>_b.png" in the same folder; the pattern does not match the
        // original b.png.
        File[] copies = folder.getRoot().listFiles((dir, name) -> name.matches("\\d+_b\\.png"));
        assertEquals(1, copies.length);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copies[0].getPath(), size);
        // The edited copy keeps the original's 40 x 30 size.
        assertEquals(40, size.outWidth);
        assertEquals(30, size.outHeight);
    }

    @Test
    public void musicPlaysTheTappedTrackAndToastsABrokenOne() throws Exception {
        File mp3 = Media.mp3(folder.getRoot());
        // The player shadow only knows files given media info: here the probed length in ms (about
        // 2000 for the 2 s tone) with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()),
                new ShadowMediaPlayer.MediaInfo((int) (Media.duration(mp3) * 1000), 0));
        Media.add("audio", mp3, MediaStore.Audio.Media.TITLE, "Tone", MediaStore.Audio.Media.ARTIST, "ffmpeg");
        // This file is never created and has no media info, so it is the track that fails.
        Media.add("audio", new File(folder.getRoot(), "gone.mp3"), MediaStore.Audio.Media.TITLE, "Gone",
                MediaStore.Audio.Media.ARTIST, "nobody");
        LocaMusicActivity activity = Robolectric.buildActivity(LocaMusicActivity.class).setup().get();
        assertEquals("播放音乐", activity.binding.titleTv.getText().toString());
        RecyclerView rv = list(activity, 2);
        assertEquals("ffmpeg", ((TextView) rv.getChildAt(0).findViewById(R.id.zuozhe)).getText().toString());

        rv.getChildAt(0).performClick();
        // Kept so its state can be checked after the tap moves on to the next track.
        MediaPlayer preparing = activity.mediaPlayer;
        rv.getChildAt(1).performClick();
        assertEquals("此文件播放异常", ShadowToast.getTextOfLatestToast());
        // Advances the looper clock 200 ms, time for a pending prepare to finish if it were still
        // going.
        Media.idle();
        // the track left while preparing never starts
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preparing).getState());

        // Tapping the first track again makes a fresh player that does start.
        rv.getChildAt(0).performClick();
        Media.idle();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void pictureScreenShowsTheImageAtUrl() throws Exception {
        File image = Media.image(folder.getRoot(), "a.jpg", 64, 48);
        TupianActivity activity = Robolectric.buildActivity(TupianActivity.class,
                new Intent().putExtra("url", image.getPath())).setup().get();
        Media.waitFor(() -> activity.binding.imgIv.getDrawable() != null);
        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
