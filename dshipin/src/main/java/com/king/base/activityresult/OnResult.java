/*
 * Contract shared by both callback kinds: a request code plus typed success or failure.
 */
package com.king.base.activityresult;

public interface OnResult<D> {

    int getRequestCode();

    void onResultSuccess(D data);

    void onResultFail();

}
