/*
 * Shows video items in a grid, each cell with a duration text and a thumbnail bitmap taken from
 * its VideoData. It switches between a browse mode, where a tap is passed to the listener, and a
 * select mode, where a tap toggles a check badge. A map keyed by adapter position holds the
 * selection and is shared by binding, selectAll, getSelect and removeSelect. Every change ends in
 * notifyDataSetChanged, so thumbnails set on the items later appear once the host asks for another
 * redraw.
 */
package com.selrabex.shiping.folder.myvideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.R;
import com.selrabex.shiping.home.searchvideo.VideoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter extends RecyclerView.Adapter<Adapter.VH> {
    /**
     * Maps position to a selected flag; a missing entry means unselected, and a deselected
     * position stays in the map as false.
     */
    Map<Integer, Boolean> map = new HashMap<>();
    List<VideoData> list;

    boolean showSelected;

    /**
     * Turning the mode off empties the selection; turning it on keeps the map and redraws to show
     * the badges.
     */
    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
        if (!showSelected) {
            clearSelect();
        } else {
            notifyDataSetChanged();
        }
    }

    public void setList(List<VideoData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Returns the items whose flag is true, in HashMap key order rather than position order; a key
     * toggled back to false is skipped.
     */
    public List<VideoData> getSelect() {
        List<VideoData> list = new ArrayList<>();
        for (Integer i : map.keySet()) {
            if (map.get(i)) {
                list.add(this.list.get(i));
            }
        }
        return list;
    }

    /**
     * Marks positions 0 to size-1 as selected; setList must have been called first.
     */
    public void selectAll() {
        for (int i = 0; i < list.size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Items are removed by equals through List.remove(Object), and because list is the caller's
     * own list, it shrinks there too.
     */
    public void removeSelect(List<VideoData> selected) {
        for (VideoData videoData : selected) {
            list.remove(videoData);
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_video, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final VideoData videoData = list.get(position);
        holder.tv.setText(videoData.duration);
        // The bitmap is read at each bind, so it can be filled in after the list was set.
        holder.imageView.setImageBitmap(videoData.bitmap);
        if (showSelected) {
            Boolean nullIsFalse = map.get(position);
            // No entry means unselected.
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
        // Uses the position captured at bind time; in select mode a tap flips that flag and
        // redraws all cells.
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
                        onSelectListener.onSelected(videoData, position);
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Zero items until setList is called.
        return list == null ? 0 : list.size();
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

    public interface OnSelectListener {
        void onSelected(VideoData videoData, int position);
    }
}
