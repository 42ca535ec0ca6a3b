/*
 * Lists local images in a three-column grid and opens the tapped one in IMGEditActivity. init
 * wires the adapter and then calls getPhoto, which runs an ImageLoadTask on CommonExecutor. The
 * task reports back through MediaLoader, which appends the first folder's files to the adapter on
 * the UI thread. The adapter field is shared by init and that callback, so it is assigned before
 * the task starts.
 */
package com.ixvoza.dshipin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.interface_.OnItemClickListener;
import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.data.MediaFolder;
import com.lcw.library.imagepicker.executors.CommonExecutor;
import com.lcw.library.imagepicker.listener.MediaLoadCallback;
import com.lcw.library.imagepicker.task.ImageLoadTask;
import com.ixvoza.dshipin.databinding.ActivityLocaVideoBinding;
import com.ixvoza.dshipin.databinding.ItemLocaImageBinding;

import java.io.File;
import java.util.List;

import me.minetsh.imaging.IMGEditActivity;

public class LocaImageActivity extends BaseActivity<ActivityLocaVideoBinding> {

    private static final String TAG = "LocaVideoActivity";
    BaseKAdapter<MediaFile, ItemLocaImageBinding> adapter;

    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleTv.setText("选择图片");

        (adapter = new BaseKAdapter<MediaFile, ItemLocaImageBinding>() {
            @Override
            public void onItemBindData(ItemLocaImageBinding viewBinding, MediaFile data, int position) {
                // Glide loads each row's file path asynchronously into that row's image view.
                Glide.with(thisAtv)
                        .load(data.getPath())
                        .into(viewBinding.imgIv);
            }
        }).setOnItemClickListener(new OnItemClickListener<MediaFile, ItemLocaImageBinding>() {
            @Override
            public void onClick(View view, BaseKViewHolder holder, MediaFile data, ItemLocaImageBinding binding, int position) {
                File file = new File(data.getPath());
                // The edited copy is placed next to the source with a millisecond-timestamp
                // prefix. For example, /sdcard/DCIM/a.jpg tapped at 1234 ms gives
                // /sdcard/DCIM/1234_a.jpg, so the source file is not overwritten.
                File dstFile = new File(file.getParentFile(), System.currentTimeMillis() + "_" + file.getName());
                Intent intent = new Intent(thisAtv, IMGEditActivity.class);
                intent.putExtra("IMAGE_URI", data.getPath()); // 源文件地址
                intent.putExtra("IMAGE_SAVE_PATH", dstFile.getAbsolutePath()); // 目标文件地址
                startActivity(intent);
                Log.d(TAG, "onClick: " + data.getPath());
            }
        });
        // The grid has three items per row, and the adapter is attached before loading so appended
        // files show as soon as they arrive.
        binding.rv.setLayoutManager(new GridLayoutManager(thisAtv, 3));
        binding.rv.setAdapter(adapter);
        getPhoto(thisAtv);
    }

    public void getPhoto(Context context) {
        // The task gets this activity and a fresh MediaLoader whose callback fills the adapter.
        ImageLoadTask loadTask = new ImageLoadTask(this, new MediaLoader());
        CommonExecutor.getInstance().execute(loadTask);
    }

    class MediaLoader implements MediaLoadCallback {

        @Override
        public void loadMediaSuccess(List<MediaFolder> list) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty folder list leaves the grid empty. Otherwise only the first
                    // folder's files are shown and any later folders are ignored.
                    if (!list.isEmpty()) {
                        adapter.addAll(list.get(0).getMediaFileList());
                    }
                }
            });
        }
    }
}
