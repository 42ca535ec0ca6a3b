// Stand-in for the lcw image picker's picker screen (UI built in code): a grid of the device's
// images and/or videos from MediaStore, as ImagePicker's options ask; a tap selects or unselects
// one, the button (android.R.id.button1) returns the picked paths as extra "selectItems".
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.data.MediaFolder;
import com.lcw.library.imagepicker.executors.CommonExecutor;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lcw.library.imagepicker.task.ImageLoadTask;
import com.lcw.library.imagepicker.task.VideoLoadTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImagePickerActivity extends Activity {
    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<String> paths = new ArrayList<>();
    private final Set<String> videos = new HashSet<>();
    private final ArrayList<String> selected = SelectionManager.getInstance().getSelectPaths();
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected.clear();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(picker.title);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setId(android.R.id.button1);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, new ArrayList<>(selected)));
            finish();
        });
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(3);
        grid.setAdapter(adapter = new Adapter());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(paths.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();

        CommonExecutor.getInstance().execute(() -> {
            List<String> found = new ArrayList<>();
            Set<String> foundVideos = new HashSet<>();
            if (picker.showImage) {
                new ImageLoadTask(this, list -> add(list, found, null)).run();
            }
            if (picker.showVideo) {
                new VideoLoadTask(this, list -> add(list, found, foundVideos)).run();
            }
            runOnUiThread(() -> {
                paths.addAll(found);
                videos.addAll(foundVideos);
                adapter.notifyDataSetChanged();
            });
        });
    }

    private static void add(List<MediaFolder> folders, List<String> found, Set<String> videos) {
        for (MediaFolder folder : folders) {
            for (MediaFile file : folder.getMediaFileList()) {
                found.add(file.getPath());
                if (videos != null) {
                    videos.add(file.getPath());
                }
            }
        }
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (picker.singleType && !selected.isEmpty() && videos.contains(selected.get(0)) != videos.contains(path)) {
                Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selected.size() >= picker.maxCount) {
                if (picker.maxCount != 1) {
                    Toast.makeText(this, "最多只能选择" + picker.maxCount + "个", Toast.LENGTH_SHORT).show();
                    return;
                }
                selected.clear();
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        done.setText("确定(" + selected.size() + "/" + picker.maxCount + ")");
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(ImagePickerActivity.this);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setPadding(4, 4, 4, 4);
                ImageView image = new ImageView(ImagePickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (110 * getResources().getDisplayMetrics().density)));
                TextView name = new TextView(ImagePickerActivity.this);
                name.setSingleLine();
                name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                cell.addView(name);
            }
            String path = paths.get(position);
            cell.setBackgroundColor(selected.contains(path) ? Color.rgb(63, 140, 255) : Color.rgb(238, 238, 238));
            ((TextView) cell.getChildAt(1)).setText(path.substring(path.lastIndexOf('/') + 1));
            try {
                ConfigManager.getInstance().getImageLoader().loadImage((ImageView) cell.getChildAt(0), path);
            } catch (Exception e) {
                // no loader set: the name alone shows
            }
            return cell;
        }
    }
}
