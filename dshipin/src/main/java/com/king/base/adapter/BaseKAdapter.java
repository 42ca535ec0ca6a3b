package com.king.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.king.base.activity.BaseActivity;
import com.king.base.interface_.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are inflated from the binding type argument VB; an optional header
 * takes a whole grid row, and positions handed to the subclass count from the first data item.
 */
public abstract class BaseKAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseKViewHolder> {

    /**
     * Item rows use view type 0; only the header uses this value.
     */
    private static final int TYPE_HEAD = 1;

    private final List<T> dataList = new ArrayList<>();

    private OnItemClickListener<T, VB> onItemClickListener;

    /**
     * At most one header. When set, it takes adapter position 0 and shifts every item down by one.
     */
    private KViewHolder<?> headViewHolder;

    public abstract void onItemBindData(VB binding, T data, int position);

    public BaseKAdapter<T, VB> setOnItemClickListener(OnItemClickListener<T, VB> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public BaseKAdapter<T, VB> setHeadViewHolder(KViewHolder<?> headViewHolder) {
        this.headViewHolder = headViewHolder;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Appends the items; the header is bound again too.
     */
    public void addAll(List<T> items) {
        // Passing a null list throws.
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the passed list are
     * not seen until the next call.
     */
    public void setNewData(List<T> items) {
        dataList.clear();
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    private int headCount() {
        return headViewHolder == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, 5 items plus a header give 6 rows.
        return dataList.size() + headCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headCount() ? TYPE_HEAD : 0;
    }

    @Override
    public BaseKViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            // The header's binding type is type argument 0 of KViewHolder, read from the header
            // object's own class.
            return new BaseKViewHolder(BaseActivity.<ViewBinding>inflateBinding(headViewHolder, KViewHolder.class, 0, inflater, parent));
        }
        // Item rows use type argument 1 (VB) of BaseKAdapter, read from the concrete adapter's
        // class.
        return new BaseKViewHolder(BaseActivity.<ViewBinding>inflateBinding(this, BaseKAdapter.class, 1, inflater, parent));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(BaseKViewHolder holder, int adapterPosition) {
        if (getItemViewType(adapterPosition) == TYPE_HEAD) {
            ((KViewHolder) headViewHolder).onViewBindData(holder.binding);
            return;
        }
        // For example, with a header, adapter position 3 is data index 2, and that index is what
        // the subclass and the click listener receive.
        int position = adapterPosition - headCount();
        T data = dataList.get(position);
        VB binding = (VB) holder.binding;
        onItemBindData(binding, data, position);
        // A new listener replaces the old one on every bind. The null check runs at click time, so
        // a listener set later still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, holder, data, binding, position);
                }
            }
        });
    }

    /**
     * Gives a list without a layout manager a vertical one, and the header a whole grid row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header spans the whole grid width and each item takes one span.
                    return getItemViewType(position) == TYPE_HEAD ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
