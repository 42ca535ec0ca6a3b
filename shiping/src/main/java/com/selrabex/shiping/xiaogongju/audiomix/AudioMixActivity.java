/*
 * Collects audio tracks extracted from videos and mixes them into a single MP3. Each intent,
 * whether from onCreate or onNewIntent, carries a video "path". getData extracts its audio with
 * EpEditor into a timestamped MP3 in the cache audio directory. refresh then adds a row to the
 * adapter using the intent's duration extras. The add button opens SearchVideoActivity to pick
 * another video. Save needs at least two rows and runs an amix command into the audio directory.
 * The cache directory is emptied in onCreate, so extracted files from earlier sessions do not
 * build up.
 */
package com.selrabex.shiping.xiaogongju.audiomix;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Loading;
import com.selrabex.shiping.dialog.Success;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AudioMixActivity extends BaseActivity {
    private static final String TAG = "AudioMixActivity";
    Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_mix);
        // listFiles returns null if the directory is missing or cannot be read, hence the check.
        // Only plain files are deleted, and subdirectories are left in place.
        File[] files = PathConfig.getInstance().getCacheAudio().listFiles();
        if (files != null) {
            for (File file : files
            ) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }

        // The adapter must exist before getData runs, because refresh adds rows to it.
        adapter = new Adapter();


        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(thisAct, SearchVideoActivity.class);
                // Uses the same type value as the tool menu's v_3 entry.
                intent.putExtra("type", 8);
                startActivity(intent);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<AudioData> list = adapter.getList();
                // Mixing needs at least two inputs. The adapter's delete guard keeps at least one.
                if (list.size() < 2) {
                    Toast.makeText(thisAct, "最少添加2个音频", Toast.LENGTH_SHORT).show();
                    return;
                }

                save(list);
            }
        });

        getData(getIntent());
    }

    private void save(List<AudioData> list) {
        // Sorting a copy leaves the row order on screen as it is.
        List<AudioData> sorted = new ArrayList<>();
        sorted.addAll(list);

        // Longest audio first, so amix's duration=first spans the whole mix
        Collections.sort(sorted, new Comparator<AudioData>() {
            @Override
            public int compare(AudioData o1, AudioData o2) {
                return Integer.compare(o1.getDuration(), o2.getDuration());
            }
        });
        // Sorting ascending and then reversing gives descending order. For example, durations 30,
        // 90, 60 become 30, 60, 90 and then 90, 60, 30. Integer.compare avoids the overflow that
        // subtraction could cause.
        Collections.reverse(sorted);


        StringBuilder builder = new StringBuilder();
        for (AudioData audioData : sorted
        ) {
            builder.append("-i ").append(audioData.getPath()).append(" ");
        }
        // For three clips, the command reads "-i a -i b -i c -filter_complex
        // amix=inputs=3:duration=first:dropout_transition=2 out". In ffmpeg's amix,
        // dropout_transition is the number of seconds over which volume is renormalized when an
        // input ends.
        builder.append("-filter_complex amix=inputs=").append(sorted.size()).append(":duration=first:dropout_transition=2 ");
        // The output is named with the current millisecond count, so repeated saves do not
        // overwrite each other.
        File file = new File(PathConfig.getInstance().getAudio(), System.currentTimeMillis() + ".mp3");
        builder.append(file.getAbsolutePath());

        Loading loading = new Loading(thisAct, "音频混合0%");
        loading.show();


        EpEditor.execCmd(builder.toString(), 0L, new OnEditorListener() {
            @Override
            public void onSuccess() {
                loading.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success popup is built inside runOnUiThread, so it is created on the
                        // main thread whichever thread calls onSuccess.
                        new XPopup.Builder(thisAct)
                                .isDestroyOnDismiss(true)
                                .asCustom(new Success(thisAct, "我的音频")).show();
                    }
                });
            }

            @Override
            public void onFailure() {
                loading.dismiss();
            }

            @Override
            public void onProgress(float progress) {
                System.out.println(progress);
                float v = progress;
                // Progress is capped at 1 so the label never passes 100%. The int cast truncates,
                // so 0.456 shows 45% and 1.2 shows 100%.
                if (v > 1) {
                    v = 1;
                }
                loading.setMessage("音频混合" + ((int) (v * 100)) + "%");
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity goes through the same extraction and adds
        // another row. getIntent would still return the old one.
        getData(intent);
    }

    private void getData(Intent intent) {

        String path = intent.getStringExtra("path");
        // The extracted file goes into the cache directory that onCreate clears the next time this
        // screen is created.
        File outfile = new File(PathConfig.getInstance().getCacheAudio(), System.currentTimeMillis() + ".mp3");
        Loading loading = new Loading(thisAct, "音频提取0%");
        loading.show();
        EpEditor.demuxer(path, outfile.getAbsolutePath(), EpEditor.Format.MP3, new OnEditorListener() {
            @Override
            public void onSuccess() {
                loading.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // refresh runs on the main thread because adapter.add calls
                        // notifyDataSetChanged. It receives the intent captured for this
                        // extraction, so the duration extras match this clip even if another
                        // intent has arrived since.
                        refresh(intent, outfile.getAbsolutePath());
                    }
                });
            }

            @Override
            public void onFailure() {
                loading.dismiss();
            }

            @Override
            public void onProgress(float progress) {
                float v = progress;
                if (v > 1) {
                    v = 1;
                }
                loading.setMessage("音频提取" + ((int) (v * 100)) + "%");
            }
        });
    }

    private void refresh(Intent intent, String path) {
        // The duration string is the row's displayed time. durationInt drives the sort in save and
        // defaults to 0 when missing, which puts that clip last.
        String duration = intent.getStringExtra("duration");
        int durationInt = intent.getIntExtra("durationInt", 0);

        AudioData audioData = new AudioData();
        audioData.setPath(path);
        audioData.setTime(duration);
        audioData.setDuration(durationInt);

        adapter.add(audioData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super so the shared player is stopped and released with the screen.
        adapter.onDestroy();
    }
}
