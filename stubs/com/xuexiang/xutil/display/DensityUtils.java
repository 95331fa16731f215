// Stand-in for XUtil's DensityUtils: dp to px conversion.
package com.xuexiang.xutil.display;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
