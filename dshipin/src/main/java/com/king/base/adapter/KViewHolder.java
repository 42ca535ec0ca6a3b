package com.king.base.adapter;

import androidx.viewbinding.ViewBinding;

/**
 * A header row for BaseKAdapter: its layout comes from VB, and it is bound on each data change.
 */
public abstract class KViewHolder<VB extends ViewBinding> {

    /**
     * Receives the binding inflated for the header row; called from onBindViewHolder.
     */
    public abstract void onViewBindData(VB binding);
}
