package com.king.base.interface_;

import android.view.View;

import com.king.base.adapter.BaseKViewHolder;

public interface OnItemClickListener<T, VB> {

    /**
     * position counts data items only, leaving out any header; binding is the row's binding cast
     * to VB.
     */
    void onClick(View view, BaseKViewHolder holder, T data, VB binding, int position);
}
