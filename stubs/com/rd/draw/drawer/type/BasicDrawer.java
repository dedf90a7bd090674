// Stand-in for PageIndicatorView 1.0.x (not served by any registry): BasicDrawer, one item without
// animation.
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.rd.draw.data.Indicator;

public class BasicDrawer extends BaseDrawer {

    public BasicDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        super(paint, indicator);
    }

    public void draw(@NonNull Canvas canvas, int position, boolean isSelectedItem, int coordinateX, int coordinateY) {
        drawDot(canvas, coordinateX, coordinateY, isSelectedItem);
    }
}
