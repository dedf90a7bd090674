// Stand-in for PageIndicatorView 1.0.x (not served by any registry): BaseDrawer, the shared Paint and
// Indicator of the item drawers. An item is a dot of the indicator's radius; the selected item is
// drawn in the selected colour. The stand-in's frames carry no values, so the animated drawers
// draw the item at its place in the selected colour.
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.rd.draw.data.Indicator;

class BaseDrawer {

    Paint paint;
    Indicator indicator;

    BaseDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }

    void drawDot(@NonNull Canvas canvas, int coordinateX, int coordinateY, boolean selected) {
        paint.setColor(selected ? indicator.getSelectedColor() : indicator.getUnselectedColor());
        canvas.drawCircle(coordinateX, coordinateY, indicator.getRadius(), paint);
    }
}
