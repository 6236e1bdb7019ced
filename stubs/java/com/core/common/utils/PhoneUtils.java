// Stand-in for the app's helper library com.core.common: screen size in pixels.
package com.core.common.utils;

import android.content.Context;

public class PhoneUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
