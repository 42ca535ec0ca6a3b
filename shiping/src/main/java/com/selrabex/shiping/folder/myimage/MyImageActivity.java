/*
 * Shows the files of the PathConfig image folder as a three-column grid, where a tap opens
 * ShowImageActivity and select mode allows deleting several at once. A background thread lists the
 * folder into list and then hands it to the adapter on the UI thread, so the grid stays empty
 * until loading ends. The save button toggles select mode, showing the bottom bar with select all
 * and delete, and switches the adapter to match. Delete removes the chosen files from disk first
 * and then removes the same items from the adapter.
 */
package com.selrabex.shiping.folder.myimage;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.folder.showimage.ShowImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyImageActivity extends BaseActivity {

    private RecyclerView rv;
    private Adapter adapter;
    /**
     * Filled by the loader thread and then shared with the adapter, whose removeSelect shrinks
     * this same list.
     */
    private List<ImageData> list;
    private View bottom;
    private View selectAll;
    private View del;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_image);
        bottom = findViewById(R.id.bottom);
        selectAll = findViewById(R.id.selected_all);
        del = findViewById(R.id.del);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        list = new ArrayList<>();
        adapter = new Adapter();
        adapter.setOnSelectListener(new Adapter.OnSelectListener() {
            @Override
            public void onSelected(ImageData imageData, int position) {
                Intent intent = new Intent(thisAct, ShowImageActivity.class);
                // Only the file path is passed to the viewer.
                intent.putExtra("path", imageData.getPath());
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
            // Mode flag kept inside the listener; it starts false, so the first tap enters select
            // mode.
            boolean isSelected;

            @Override
            public void onClick(View v) {
                isSelected = !isSelected;
                ImageView img = (ImageView) v;
                if (isSelected) {
                    bottom.setVisibility(View.VISIBLE);
                    // The icon and the bottom bar follow the flag, and leaving the mode makes the
                    // adapter drop its selection.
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
                List<ImageData> selected = adapter.getSelect();
                // With nothing selected, a short toast is shown and no file is touched.
                if (selected.isEmpty()) {
                    Toast.makeText(thisAct, "最少选择1个", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (ImageData imageData : selected) {
                    new File(imageData.getPath()).delete();
                }
                // The selection is read before this call because removeSelect clears it.
                adapter.removeSelect(selected);

            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                File image = PathConfig.getInstance().getImage();
                // listFiles returns null when the folder is missing or unreadable; that lists
                // nothing.
                File[] files = image.listFiles();
                for (File file : files == null ? new File[0] : files) {
                    // Every entry the folder lists becomes an item with its absolute path; no file
                    // type is checked.
                    ImageData imageData = new ImageData();
                    imageData.setPath(file.getAbsolutePath());
                    list.add(imageData);

                }
                // The list is handed over on the UI thread, where RecyclerView expects its adapter
                // updates.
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
     * Returns the media duration in milliseconds; when preparing fails the exception is printed
     * and the duration is 0.
     */
    private int getDuration(String path) {
        int duration;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            // prepare loads the media synchronously; on failure the player is released before
            // returning.
            mp.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mp.release();
            return 0;
        }
        duration = mp.getDuration();
        // The player is released on the success path too, after the duration has been read.
        mp.release();
        return duration;
    }

}
