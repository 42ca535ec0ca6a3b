/*
 * Lists the device's videos from MediaStore in a three-column grid, lets the user pick one, and
 * passes it to the editing screen chosen by the integer "type" extra. The query runs on a
 * background thread once read-storage permission is held, either at start or after the user grants
 * it through the dialog, and the results reach the adapter on the UI thread. Picking a cell stores
 * its VideoData in videoData and shows a preview, and tapping the preview clears both the preview
 * and the adapter's selection. The next button refuses to go on without a pick; otherwise it
 * forwards path, duration text and duration in milliseconds, plus width and height for every type
 * except 1.
 */
package com.selrabex.shiping.home.searchvideo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.R;
import com.selrabex.shiping.home.stickervideo.StickerActivity;
import com.selrabex.shiping.home.videocropping.VideoCroppingActivity;
import com.selrabex.shiping.home.videofilter.VideoFilterActivity;
import com.selrabex.shiping.home.videoinvert.VideoInvertActivity;
import com.selrabex.shiping.home.videospeed.VideoSpeedActivity;
import com.selrabex.shiping.home.videotext.VideoTextActivity;
import com.selrabex.shiping.xiaogongju.audiomix.AudioMixActivity;
import com.selrabex.shiping.xiaogongju.geaudio.GetAudioActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchVideoActivity extends BaseActivity {

    private static final String TAG = "SearchVideoActivity";
    /**
     * Chooses the target screen in the next button's switch; it is 0 when the extra is absent, and
     * 0 matches no case.
     */
    private int type;
    private RecyclerView rv;
    private ImageView selected;
    private ImageView cha;
    private Adapter adapter;
    /**
     * Filled row by row by the loading thread, then handed as it is to the adapter.
     */
    private List<VideoData> list;
    /**
     * The current pick, or null when there is none; the next button tests this field rather than
     * asking the adapter.
     */
    private VideoData videoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_video);
        type = getIntent().getIntExtra("type", 0);
        selected = findViewById(R.id.selected);
        cha = findViewById(R.id.cha);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        list = new ArrayList<>();
        adapter = new Adapter();
        adapter.setOnSelectListener(new Adapter.OnSelectListener() {
            @Override
            public void onSelected(VideoData item, int position) {
                // The preview is loaded from the file, as the grid does.
                Glide.with(thisAct).load(new File(item.videoPath)).into(selected);
                // cha has an image only while something is selected, and the preview tap below
                // sets it back to none.
                cha.setImageResource(R.mipmap.aas);
                videoData = item;
            }
        });
        rv.setAdapter(adapter);
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes every effect of a selection (preview image, cha image, adapter highlight
                // and videoData), so the next button goes back to showing its prompt.
                selected.setImageBitmap(null);
                cha.setImageResource(0);
                adapter.clearSelect();
                videoData = null;
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pick, a toast asks the user to choose one video and nothing is launched.
                if (videoData == null) {
                    Toast.makeText(thisAct, "请选择1个视频", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent;
                    // Each case opens one screen with the same extra keys "path", "duration" and
                    // "durationInt", which are the names the receiving screens have to read. A
                    // type outside 1 to 8 matches no case, so the tap does nothing.
                    switch (type) {
                        case 1://滤镜
                                // The filter screen is the only target that gets no width and
                                // height.
                                intent = new Intent(v.getContext(), VideoFilterActivity.class);
                                intent.putExtra("path", videoData.videoPath);
                                intent.putExtra("duration", videoData.duration);
                            intent.putExtra("durationInt", videoData.durationInt);
                                startActivity(intent);
                            break;
                        case 2://贴纸
                            intent = new Intent(v.getContext(), StickerActivity.class);
                            intent.putExtra("path", videoData.videoPath);
                            intent.putExtra("duration", videoData.duration);
                            intent.putExtra("durationInt", videoData.durationInt);
                            intent.putExtra("width", videoData.width);
                            intent.putExtra("height", videoData.height);
                            startActivity(intent);
                            break;
                        case 3://裁剪
                            intent = new Intent(v.getContext(), VideoCroppingActivity.class);
                            intent.putExtra("path", videoData.videoPath);
                            intent.putExtra("duration", videoData.duration);
                            intent.putExtra("durationInt", videoData.durationInt);
                            intent.putExtra("width", videoData.width);
                            intent.putExtra("height", videoData.height);
                            startActivity(intent);
                            break;
                        case 4://倒放
                            intent = new Intent(v.getContext(), VideoInvertActivity.class);
                            intent.putExtra("path", videoData.videoPath);
                            intent.putExtra("duration", videoData.duration);
                            intent.putExtra("durationInt", videoData.durationInt);
                            intent.putExtra("width", videoData.width);
                            intent.putExtra("height", videoData.height);
                            startActivity(intent);
                            break;
                        case 5://变速
                            intent = new Intent(v.getContext(), VideoSpeedActivity.class);
                            intent.putExtra("path", videoData.videoPath);
                            intent.putExtra("duration", videoData.duration);
                            intent.putExtra("durationInt", videoData.durationInt);
                            intent.putExtra("width", videoData.width);
                            intent.putExtra("height", videoData.height);
                            startActivity(intent);
                            break;
                        case 6://文字
                            intent = new Intent(v.getContext(), VideoTextActivity.class);
                            intent.putExtra("path", videoData.videoPath);
                            intent.putExtra("duration", videoData.duration);
                            intent.putExtra("durationInt", videoData.durationInt);
                            intent.putExtra("width", videoData.width);
                            intent.putExtra("height", videoData.height);
                            startActivity(intent);
                            break;
                        // Types 7 and 8 open GetAudioActivity and AudioMixActivity with the full
                        // set of extras.
                        case 7://音频提取
                            intent = new Intent(v.getContext(), GetAudioActivity.class);
                            intent.putExtra("path", videoData.videoPath);
                            intent.putExtra("duration", videoData.duration);
                            intent.putExtra("durationInt", videoData.durationInt);
                            intent.putExtra("width", videoData.width);
                            intent.putExtra("height", videoData.height);
                            startActivity(intent);
                            break;
                        case 8://配乐
                            intent = new Intent(v.getContext(), AudioMixActivity.class);
                            intent.putExtra("path", videoData.videoPath);
                            intent.putExtra("duration", videoData.duration);
                            intent.putExtra("durationInt", videoData.durationInt);
                            intent.putExtra("width", videoData.width);
                            intent.putExtra("height", videoData.height);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
        // Loads at once when read-storage permission is already granted; otherwise a dialog
        // explains the need, and loading waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(SearchVideoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getLoadMedia();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("权限提醒");
            builder.setMessage("温馨提示：使用该功能需要读写存储权限！");
            builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {//权限申请
                    // The answer arrives in onRequestPermissionsResult, which decides on
                    // grantResults alone.
                    ActivityCompat.requestPermissions(SearchVideoActivity.this.thisAct, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            100);
                }
            });
            // Declining the dialog closes the screen, because the grid can't be filled without the
            // permission.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads only when exactly one permission came back granted; a denial leaves the screen
        // open with an empty grid.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLoadMedia();
        }
    }

    /**
     * Queries MediaStore off the UI thread, builds one VideoData per row, and hands the finished
     * list to the adapter on the UI thread.
     */
    public void getLoadMedia() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;//要检索的数据集
                // The selection keeps only rows whose mime_type is one of the four listed types,
                // one per placeholder, and the rows come back newest-modified first.
                Cursor videoCursor = getContentResolver().query(queryUri,
                        null,
                        "mime_type in(?, ?, ?, ?)",//用于缩小返回条数
                        new String[]{"video/mp4", "video/3gpp", "video/avi", "video/rmvb"},
                        MediaStore.Video.Media.DATE_MODIFIED + " desc");//用于排序条件

                // query can return null; in that case the adapter still receives the empty list
                // below.
                if (videoCursor != null) {
                    //获取视频文件所在的路径
                    int dataIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    //获取时长
                    int durationIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                    //获取视频文件名称
                    int displayNameIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    //获取视频高度列索引
                    int heightIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.HEIGHT);

                    int widthIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.WIDTH);//获取视频宽度列索引
                    // Each row reads path, duration, display name, width and height through the
                    // column indexes found above.
                    while (videoCursor.moveToNext()) {
                        String videoPath = videoCursor.getString(dataIndex);
                        int durationInt = videoCursor.getInt(durationIndex);
                        // A stored duration of 0 is replaced by one read from the file itself; if
                        // that read fails too, it stays 0 and shows as "00:00".
                        if (durationInt == 0) {
                            durationInt = getDuration(videoPath);//获取视频文件时长
                        }
                        String duration = SearchVideoActivity.durationToTime(durationInt);
                        VideoData videoData = new VideoData(videoCursor.getString(displayNameIndex), videoPath, duration, durationInt);
                        list.add(videoData.setWidthAndHeight(videoCursor.getInt(widthIndex),
                                videoCursor.getInt(heightIndex)));
                    }
                    videoCursor.close();
                }
                // Logs the number of videos found and how many milliseconds the query took.
                Log.d(TAG, list.size() + "  run: " + (System.currentTimeMillis() - start));
                // The adapter has to be updated on the UI thread, because notifyDataSetChanged
                // redraws views.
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
     * 获取视频文件的时长
     */
    public static int getDuration(String path) {
        // Reads the duration in milliseconds from the file's metadata. Any exception, including
        // parseInt failing when there is no duration value, gives 0.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (path != null) {
                mmr.setDataSource(path);
            }
            return Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
        } finally {
            // The retriever is released on every path, because the finally block runs even after
            // the return value has been computed.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 将毫秒转换为 分:秒 格式的时间
     */
    public static String durationToTime(int duration) {
        // Only whole seconds are kept: 125999 ms gives 125 s, so minute 2 and rest 5, shown as
        // "02:05".
        int second = duration / 1000;
        int minute = second / 60;
        int rest = second % 60;
        // Minutes are padded to two digits but are not capped at 59, so 3700000 ms gives 61 min 40
        // s, shown as "61:40".
        String playTime = (minute > 9 ? String.valueOf(minute) : "0" + minute) + ":";
        // Seconds below 10 get a leading 0, so a rest of 7 becomes "07".
        return rest > 9 ? playTime + rest : playTime + "0" + rest;
    }
}
