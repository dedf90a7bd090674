// Stand-in for ImagePicker's com.lzy.imagepicker.util.Utils: the side of a square grid cell, four to a row.
package com.lzy.imagepicker.util;

import android.app.Activity;

public class Utils {
    public static final int COLUMNS = 4;

    public static int getImageItemWidth(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int spacing = Math.round(2 * density);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - spacing * (COLUMNS - 1)) / COLUMNS;
    }
}
