/*
 * Backs the grid of device videos: each cell shows a Glide-loaded frame of the file and its
 * formatted duration, and tapping a cell makes it the single selection. The selected index is held
 * in position, with -1 meaning none. A tap stores the index, redraws every cell and reports the
 * item to the OnSelectListener, while clearSelect resets the index and getSelect reads the item
 * back.
 */
package com.selrabex.shiping.home.searchvideo;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrabex.shiping.R;

import java.io.File;
import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.VH> {

    List<VideoData> list;
    /**
     * Index into list of the selected cell, or -1 when nothing is selected.
     */
    int position = -1;

    public void setList(List<VideoData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public VideoData getSelect(){
        if(position >= 0){
            return list.get(position);
        }
        return null;
    }

    OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(VideoData item, int position);
    }

    public void clearSelect() {
        position = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_video, viewGroup, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, final int position) {
        final VideoData videoData = list.get(position);
        vh.tv.setText(videoData.duration);
        File file = new File(videoData.videoPath);
        Glide.with(vh.imageView.getContext()).load(file).into(vh.imageView);
        // Only the selected cell shows the R.mipmap.aaxz image with no background, and every other
        // cell gets the unselected drawable with no image. Both branches set both properties,
        // because a recycled holder may still carry the other state.
        if (Adapter.this.position == position) {
            vh.selected.setBackground(null);
            vh.selected.setImageResource(R.mipmap.aaxz);
        } else {
            vh.selected.setBackgroundResource(R.drawable.unselected);
            vh.selected.setImageResource(0);
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full notifyDataSetChanged redraws the previously selected cell as well as the
                // new one, so the old mark goes away.
                Adapter.this.position = position;
                Adapter.this.notifyDataSetChanged();
                if (onSelectListener != null) {
                    onSelectListener.onSelected(videoData, position);
                }
            }
        });
    }

//    获取视频文件截图
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        // 获取视频的缩略图
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);

        // createVideoThumbnail gives null for a file it can't read, and then null is returned
        // unscaled. Otherwise extractThumbnail centres and crops the frame to width by height, and
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame.
        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        // Before the first setList the list is null, so the grid shows no cells instead of
        // failing.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    class VH extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView selected;
        TextView tv;

        public VH(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            selected = itemView.findViewById(R.id.selected);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
