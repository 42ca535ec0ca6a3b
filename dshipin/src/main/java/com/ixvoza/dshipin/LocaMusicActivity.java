/*
 * Lists songs from MusicUtils.getMusicData and plays the tapped one. A single MediaPlayer field is
 * shared by init, the item click handler and onDestroy. Each tap releases the current player and
 * replaces it with a new one that prepares asynchronously, and this activity, as the prepared
 * listener, starts playback. The song list is read on a background thread and handed to the
 * adapter on the UI thread.
 */
package com.ixvoza.dshipin;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.interface_.OnItemClickListener;
import com.ixvoza.dshipin.databinding.ActivityLocaVideoBinding;
import com.ixvoza.dshipin.databinding.ItemLocaMusicBinding;
import com.ixvoza.dshipin.model.MusicInfo;
import com.ixvoza.dshipin.utils.MusicUtils;

import java.util.List;

public class LocaMusicActivity extends BaseActivity<ActivityLocaVideoBinding> implements MediaPlayer.OnPreparedListener {

    private static final String TAG = "LocaVideoActivity";
    BaseKAdapter<MusicInfo, ItemLocaMusicBinding> adapter;
    MediaPlayer mediaPlayer;

    @Override
    public void init() {
        // A player exists from the start, so onDestroy has one to stop and release even if no song
        // was tapped.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleTv.setText("播放音乐");

        (adapter = new BaseKAdapter<MusicInfo, ItemLocaMusicBinding>() {
            @Override
            public void onItemBindData(ItemLocaMusicBinding binding, MusicInfo data, int position) {
                binding.nameTv.setText(data.song);
                binding.zuozhe.setText(data.singer);
            }
        }).setOnItemClickListener(new OnItemClickListener<MusicInfo, ItemLocaMusicBinding>() {
            @Override
            public void onClick(View view, BaseKViewHolder holder, MusicInfo data, ItemLocaMusicBinding binding, int position) {
                try {
                    // The old player is released in any state, so one still preparing never starts.
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    // Each new instance needs the listener again; without it prepareAsync would
                    // finish and nothing would start playing.
                    mediaPlayer.setOnPreparedListener(LocaMusicActivity.this);
                    mediaPlayer.setDataSource(data.path);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(thisAtv, "此文件播放异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.rv.setAdapter(adapter);


        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs on this worker thread, and its result reaches the adapter only
                // through runOnUiThread.
                List<MusicInfo> musicData = MusicUtils.getMusicData(thisAtv);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewData(musicData);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // mp is the player that just finished preparing, the one most recently assigned by a tap.
        mp.start();
    }
}
