// Stand-in for XPopup's com.lxj.xpopup.XPopup: the builder that shows a custom popup (see
// core.BasePopupView, which shows it on an android.app.Dialog).
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private boolean destroyOnDismiss;

        public Builder(Context context) {
        }

        /** Whether the popup lets go of its dialog and views once dismissed. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.destroyOnDismiss = destroyOnDismiss;
            return popupView;
        }
    }
}
