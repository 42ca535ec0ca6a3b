package com.demo.app;

import app.media.SearchImageAdapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The image picker: the device's images, newest first, at most the "max" extra picked, the "data"
 * extra picked already; returns the picked ImageData list as "data".
 */
public class SelectedImageActivity extends AppCompatActivity {
    public SearchImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.sdk_activity_selected_image);
        adapter = new SearchImageAdapter();
        // Defaults to 1 when the caller sends no "max" extra.
        adapter.maxSelect = getIntent().getIntExtra("max", 1);
        adapter.images = new ArrayList<>();
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected images come back in gallery order, newest first, not in the order they
                // were tapped.
                ArrayList<ImageData> selected = new ArrayList<>();
                for (ImageData image : adapter.images) {
                    if (image.isSelected) selected.add(image);
                }
                // Saving with nothing selected still returns RESULT_OK with an empty list, so
                // callers check the size. Going back sets no result, and the caller then sees
                // RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("data", selected));
                finish();
            }
        });
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            // If permission is denied, load never runs and the grid stays empty.
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, because exactly one permission was requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) load();
    }

    private void load() {
        ArrayList<String> picked = new ArrayList<>();
        // Earlier picks are matched by file path and show as selected again if the file is still
        // listed.
        ArrayList<ImageData> previous = getIntent().getParcelableArrayListExtra("data");
        if (previous != null) {
            for (ImageData image : previous) picked.add(image.path);
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor, the grid stays empty.
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            ImageData image = new ImageData(cursor.getString(0));
            image.isSelected = picked.contains(image.path);
            adapter.images.add(image);
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }
}
