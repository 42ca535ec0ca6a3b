/*
 * Lists local videos, each row with a name and a thumbnail, and opens the tapped one in
 * ShipinActivity with its absolute path as the "url" extra. getVideo registers a GlideLoader,
 * shows the shared LoadingDialog and runs a VideoLoadTask on CommonExecutor. MediaLoader then
 * dismisses the dialog on the UI thread and turns the first folder's MediaFile entries into
 * VideoInfo rows. onDestroy clears SelectionManager's selection, and getVideoImage extracts a
 * single frame from a given file.
 */
package com.ixvoza.dshipin;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.dialog.LoadingDialog;
import com.king.base.interface_.OnItemClickListener;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.data.MediaFolder;
import com.lcw.library.imagepicker.executors.CommonExecutor;
import com.lcw.library.imagepicker.listener.MediaLoadCallback;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lcw.library.imagepicker.task.VideoLoadTask;
import com.ixvoza.dshipin.databinding.ActivityLocaVideoBinding;
import com.ixvoza.dshipin.databinding.ItemLocaVideoBinding;
import com.ixvoza.dshipin.model.VideoInfo;
import com.ixvoza.dshipin.sdk.GlideLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocaVideoActivity extends BaseActivity<ActivityLocaVideoBinding> {

    private static final String TAG = "LocaVideoActivity";
    BaseKAdapter<VideoInfo, ItemLocaVideoBinding> adapter;
    /**
     * The dialog is created in getVideo and dismissed in MediaLoader's callback, so getVideo must
     * run before that callback fires.
     */
    LoadingDialog dialog;

    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        (adapter = new BaseKAdapter<VideoInfo, ItemLocaVideoBinding>() {
            @Override
            public void onItemBindData(ItemLocaVideoBinding binding, VideoInfo data, int position) {
                binding.nameTv.setText(data.getName());
                // Thumbnails come from the loader held by ConfigManager. Any exception while
                // getting or using it is printed, and only that row's thumbnail load is skipped.
                try {
                    ConfigManager.getInstance().getImageLoader()
                            .loadImage(binding.imgIv, data.getPath().getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setOnItemClickListener(new OnItemClickListener<VideoInfo, ItemLocaVideoBinding>() {
            @Override
            public void onClick(View view, BaseKViewHolder holder, VideoInfo data, ItemLocaVideoBinding binding, int position) {
                launch(ShipinActivity.class)
                        .add("url", data.getPath().getAbsolutePath())
                        .start();
            }
        });
        binding.rv.setAdapter(adapter);
        getVideo(thisAtv);
    }

    public void getVideo(Context context) {
        // The loader is set before any row is bound, because rows appear only after the task's
        // callback.
        ImagePicker.getInstance().setImageLoader(new GlideLoader(context));
        dialog = new LoadingDialog(this);
        dialog.show();

        VideoLoadTask loadTask = new VideoLoadTask(this, new MediaLoader());
        CommonExecutor.getInstance().execute(loadTask);
    }

    class MediaLoader implements MediaLoadCallback {

        @Override
        public void loadMediaSuccess(List<MediaFolder> list) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed before the empty check, so it also closes when no
                    // folders are found.
                    dialog.dismiss();
                    if (!list.isEmpty()) {
                        // Only the first folder's files are used. For example, the path
                        // /sdcard/Movies/clip.mp4 becomes a VideoInfo holding that File with the
                        // name clip.mp4.
                        ArrayList<MediaFile> mediaFileList = list.get(0).getMediaFileList();
                        List<VideoInfo> videos = new ArrayList<>();
                        for (MediaFile mediaFile : mediaFileList) {
                            // A failure on one entry is printed and skips only that entry, so the
                            // remaining videos still reach the adapter in a single addAll.
                            try {
                                File file = new File(mediaFile.getPath());
                                VideoInfo info = new VideoInfo();
                                info.setPath(file);
                                info.setName(file.getName());

                                videos.add(info);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        adapter.addAll(videos);
                    }
                }
            });
        }
    }

    /**
     * Returns the frame at time 0 as a thumbnail; any failure is rethrown unchanged to the caller,
     * after the retriever is released.
     */
    public Bitmap getVideoImage(File file) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                // The time is in microseconds, so 0 asks for the start of the video, and the
                // returned frame may be null when no frame can be found.
                return retriever.getFrameAtTime(0);
            } finally {
                retriever.release();
            }
        } catch (Throwable t) {
            // sneakyThrow never returns. Writing throw before the call tells the compiler this
            // path ends here, so no return value is needed after the catch.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared SelectionManager selection is emptied when this screen is destroyed.
        SelectionManager.getInstance().removeAll();
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through without a
        // runtime check or wrapping.
        throw (T) thrown;
    }
}
