package com.king.base.utils;

import android.content.res.Resources;

public class DpUtils {

    /**
     * dp to px at the screen's density, rounded to nearest.
     */
    public static int dp2px(int dp) {
        // The +0.5 rounds before truncation; for example, 10 dp at density 2.75 is 27.5, which
        // gives 28 px. The density is the system display's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
