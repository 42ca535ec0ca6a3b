/*
 * Base callback for activity results keyed by a fixed request code; subclasses receive the
 * returned Intent, and failure does nothing by default.
 */
package com.king.base.activityresult;

import android.content.Intent;

public abstract class OnActivityResult implements OnResult<Intent> {

    private int requestCode;

    public OnActivityResult(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void onResultFail() {

    }

}
