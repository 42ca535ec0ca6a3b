/*
 * Callback that hands one value of type T to a listener.
 */
package com.king.base.interface_;

public interface OnCallBack<T> {
    void onCall(T t);
}
