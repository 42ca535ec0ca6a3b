/*
 * Shows image files in a grid, loading each picture with Glide from its path. It switches between
 * a browse mode, where a tap goes to the listener, and a select mode, where a tap toggles a check
 * badge. The selection lives in a map keyed by adapter position, which binding, selectAll,
 * getSelect and removeSelect all share. Each change to the list, the mode or the selection ends in
 * notifyDataSetChanged, so every visible cell is rebound. The host sets the list, turns select
 * mode on, reads the selection with getSelect and then hands those same items to removeSelect.
 */
package com.selrabex.shiping.folder.myimage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrabex.shiping.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter extends RecyclerView.Adapter<Adapter.VH> {
    /**
     * Maps position to a selected flag; a position with no entry counts as unselected, and a
     * position toggled off stays in the map as false.
     */
    Map<Integer, Boolean> map = new HashMap<>();
    List<ImageData> list;

    boolean showSelected;

    /**
     * Leaving select mode also empties the selection; entering keeps the map and only redraws, so
     * the badges appear.
     */
    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
        if (!showSelected) {
            clearSelect();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * The adapter keeps this list itself, so removeSelect later removes items from the caller's
     * list as well.
     */
    public void setList(List<ImageData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Keeps the keys mapped to true, in HashMap order rather than position order; for {0:true,
     * 2:false, 5:true} it returns the items at 0 and 5.
     */
    public List<ImageData> getSelect() {
        List<ImageData> list = new ArrayList<>();
        for (Integer i : map.keySet()) {
            if (map.get(i)) {
                list.add(this.list.get(i));
            }
        }
        return list;
    }

    /**
     * Needs setList first, since it reads list.size().
     */
    public void selectAll() {
        for (int i = 0; i < list.size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops the first element equal to each given item.
     */
    public void removeSelect(List<ImageData> selected) {
        for (ImageData imageData : selected) {
            list.remove(imageData);
        }
        // positions shift after removal, so the old selection no longer applies
        map.clear();
        notifyDataSetChanged();
    }

    public void clearSelect() {
        map.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_image, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final ImageData imageData = list.get(position);
        Glide.with(holder.imageView.getContext()).load(imageData.getPath()).into(holder.imageView);
        if (showSelected) {
            Boolean nullIsFalse = map.get(position);
            // A position never tapped has no entry and is drawn as unselected.
            nullIsFalse = nullIsFalse == null ? false : nullIsFalse;
            if (nullIsFalse) {
                holder.selected.setBackground(null);
                holder.selected.setImageResource(R.mipmap.aaxz);
            } else {
                holder.selected.setBackgroundResource(R.drawable.unselected);
                holder.selected.setImageResource(0);
            }
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }
        // The listener keeps the position it was bound with; in select mode a tap flips that entry
        // (missing becomes true) and rebinds all cells.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showSelected) {
                    Boolean nullIsFalse = map.get(position);
                    Boolean b = !(nullIsFalse == null ? false : nullIsFalse);
                    map.put(position, b);
                    notifyDataSetChanged();
                } else {
                    if (onSelectListener != null) {
                        onSelectListener.onSelected(imageData, position);
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Before setList the list is null and the grid has no items.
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

    public interface OnSelectListener {
        void onSelected(ImageData imageData, int position);
    }
}
