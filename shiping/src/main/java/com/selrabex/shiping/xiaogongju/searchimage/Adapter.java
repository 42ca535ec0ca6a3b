package com.selrabex.shiping.xiaogongju.searchimage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrabex.shiping.R;
import com.selrabex.shiping.folder.myimage.ImageData;

import java.io.File;
import java.util.List;

/**
 * Grid of local images with single selection; position is the selected cell, or -1 when none.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.VH> {

    List<ImageData> list;
    int position = -1;
    OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(ImageData item, int position);
    }

    public void setList(List<ImageData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void clearSelect() {
        position = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_image, viewGroup, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, final int position) {
        final ImageData imageData = list.get(position);
        Glide.with(vh.imageView.getContext()).load(new File(imageData.getPath())).into(vh.imageView);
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
                Adapter.this.position = position;
                Adapter.this.notifyDataSetChanged();
                if (onSelectListener != null) {
                    onSelectListener.onSelected(imageData, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class VH extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView selected;

        public VH(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            selected = itemView.findViewById(R.id.selected);
        }
    }
}
