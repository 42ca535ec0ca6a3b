package com.king.base.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the binding of one row (an item or the header).
 */
public class BaseKViewHolder extends RecyclerView.ViewHolder {

    /**
     * Held as the base type; the adapter casts it back to VB when binding an item.
     */
    public final ViewBinding binding;

    public BaseKViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
