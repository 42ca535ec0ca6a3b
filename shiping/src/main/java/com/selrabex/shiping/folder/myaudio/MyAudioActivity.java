/*
 * Lists the files in the configured audio folder. A background thread measures each file's length
 * with a short-lived MediaPlayer, builds AudioData entries, and passes the list to the adapter on
 * the UI thread. The save button toggles selection mode and the bottom bar. The select-all and
 * delete buttons act on the adapter's selection, and delete removes the files from disk before
 * removing their rows. onDestroy passes on to the adapter so its player is released.
 */
package com.selrabex.shiping.folder.myaudio;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;
import com.selrabex.shiping.xiaogongju.audiomix.AudioData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyAudioActivity extends BaseActivity {

    private RecyclerView rv;
    private Adapter adapter;
    private View bottom;
    private View selectAll;
    private View del;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_audio);
        bottom = findViewById(R.id.bottom);
        selectAll = findViewById(R.id.selected_all);
        del = findViewById(R.id.del);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        rv.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

            // Held inside the listener and false at first, so the first tap turns selection mode
            // on.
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
                // The adapter hides or shows its marks and clears them when the mode turns off.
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
                List<AudioData> select = adapter.getSelect();
                // With nothing selected, only a toast is shown and no file is touched.
                if (select.isEmpty()) {
                    Toast.makeText(thisAct, "最少选择1个", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (AudioData audioData : select) {
                    // Each selected file is deleted before any row leaves the list.
                    new File(audioData.getPath()).delete();
                }
                adapter.removeSelect(select);
            }
        });
        // Runs off the main thread, because getDuration prepares each file synchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File audio = PathConfig.getInstance().getAudio();
                // listFiles returns null if the folder is missing or unreadable; that lists
                // nothing.
                File[] files = audio.listFiles();
                List<AudioData> list = new ArrayList<>();
                for (File f : files == null ? new File[0] : files) {
                    // Milliseconds, or 0 for a file that cannot be prepared; it is stored raw and
                    // turned into the row's time text.
                    int duration = getDuration(f.getAbsolutePath());
                    String s = SearchVideoActivity.durationToTime(duration);
                    AudioData data = new AudioData();
                    data.setDuration(duration);
                    data.setPath(f.getAbsolutePath());
                    data.setTime(s);
                    list.add(data);
                }
                // The adapter is only touched on the UI thread, and the list stays empty until
                // this runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(list);
                    }
                });
            }
        }).start();
    }

    /**
     * Synchronous prepare blocks, so this must not run on the main thread; if preparation fails,
     * the duration is 0.
     */
    private int getDuration(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return 0;
        }
        // Read only after a successful prepare; the player is released on both the success and
        // failure paths.
        int duration = player.getDuration();
        player.release();
        return duration;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the player when the screen closes.
        adapter.onDestroy();
    }
}
