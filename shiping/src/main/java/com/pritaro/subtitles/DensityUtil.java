package com.pritaro.subtitles;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Rounded to the nearest pixel. For example, 120dp at density 2.75 gives 330px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
