/*
 * Shows the files of the PathConfig video folder as a three-column grid with durations and
 * thumbnails, where a tap opens PlayVideoActivity and select mode allows deleting several at once.
 * A background thread probes each file's duration with MediaPlayer, builds the VideoData list and
 * hands it to the adapter on the UI thread. It then makes thumbnails one at a time, posting a
 * redraw after each, so the images fill in after the grid first appears. The save button toggles
 * select mode and the bottom bar, and delete removes the chosen files from disk before removing
 * the same items from the adapter.
 */
package com.selrabex.shiping.folder.myvideo;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.folder.playvideo.PlayVideoActivity;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;
import com.selrabex.shiping.home.searchvideo.VideoData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseActivity {

    private RecyclerView rv;
    private Adapter adapter;
    /**
     * Built by the loader thread, then shared with the adapter, whose removeSelect removes deleted
     * items from this same list.
     */
    private List<VideoData> list;
    private View bottom;
    private View selectAll;
    private View del;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        bottom = findViewById(R.id.bottom);
        selectAll = findViewById(R.id.selected_all);
        del = findViewById(R.id.del);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        list = new ArrayList<>();
        adapter = new Adapter();
        adapter.setOnSelectListener(new Adapter.OnSelectListener() {
            @Override
            public void onSelected(VideoData videoData, int position) {
                Intent intent = new Intent(thisAct, PlayVideoActivity.class);
                // The player screen receives only the video path.
                intent.putExtra("path", videoData.videoPath);
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            // Starts false, so the first tap enters select mode; leaving select mode makes the
            // adapter drop its selection.
            boolean isSelected;

            @Override
            public void onClick(View v) {
                isSelected = !isSelected;
                ImageView img = (ImageView) v;
                if (isSelected) {
                    bottom.setVisibility(View.VISIBLE);
                    img.setImageResource(R.mipmap.aaquxx);
                } else {
                    bottom.setVisibility(View.GONE);
                    img.setImageResource(R.mipmap.aaxuanze);
                }
                adapter.setShowSelected(isSelected);
            }
        });
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selectAll();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VideoData> selected = adapter.getSelect();
                // With nothing selected, a toast is shown and nothing is deleted.
                if (selected.isEmpty()) {
                    Toast.makeText(thisAct, "最少选择1个", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (VideoData videoData : selected) {
                    new File(videoData.videoPath).delete();
                }
                // The selection is read before this call because removeSelect clears it.
                adapter.removeSelect(selected);

            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                File video = PathConfig.getInstance().getVideo();
                // listFiles returns null when the folder is missing or unreadable; that lists
                // nothing.
                File[] files = video.listFiles();
                for (File file : files == null ? new File[0] : files) {
                    // A file whose duration cannot be read gets 0 from getDuration and is still
                    // listed.
                    int duration = getDuration(file.getAbsolutePath());
                    String s = SearchVideoActivity.durationToTime(duration);
                    VideoData videoData = new VideoData(file.getName(), file.getAbsolutePath(), s, duration);
                    list.add(videoData);
                }
                // The grid is shown before any thumbnail exists, with durations and empty images.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(list);
                    }
                });
                // A copy: a delete during loading changes the list the UI thread renders.
                for (VideoData videoData : new ArrayList<>(list)) {
                    // Stores the thumbnail on the item; the adapter reads the bitmap the next time
                    // it binds that cell.
                    videoData.bitmap = com.selrabex.shiping.home.searchvideo.Adapter.getVideoThumbnail(videoData.videoPath, 300, 500, MediaStore.Images.Thumbnails.MINI_KIND);
                    // One redraw is posted per video, so each thumbnail appears as soon as it is
                    // made.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Returns the media duration in milliseconds; when preparing fails the exception is printed
     * and the duration is 0.
     */
    private int getDuration(String path) {
        int duration;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            // prepare blocks while the file is read, which is why durations are probed on the
            // loader thread rather than the UI thread.
            mp.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mp.release();
            return 0;
        }
        duration = mp.getDuration();
        mp.release();
        return duration;
    }

}
