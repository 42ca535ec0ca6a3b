package com.demo.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

/** The image viewer: pages through "imgList" (image URLs) from "position"; a tap closes it. */
public class ShowImageActivity extends AppCompatActivity {
    public ViewPager2 pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Must be present: getItemCount reads its length.
        final String[] urls = getIntent().getStringArrayExtra("imgList");
        // The pager itself becomes the content view, so this screen has no layout file of its own.
        pager = new ViewPager2(this);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page comes from the item layout. A tap anywhere on a page closes the
                // viewer.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_fragment_show_image, parent, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView image = holder.itemView.findViewById(R.id.image);
                Glide.with(image.getContext()).load(urls[position]).into(image);
            }

            @Override
            public int getItemCount() {
                return urls.length;
            }
        });
        setContentView(pager);
        // Set after the adapter is attached, and without animation, so the viewer opens directly
        // on the requested image.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
