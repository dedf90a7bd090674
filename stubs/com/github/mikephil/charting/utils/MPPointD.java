// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): MPPointD, a double point.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    private MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) {
        // Unpooled here, unlike the library.
        return new MPPointD(x, y);
    }
}
