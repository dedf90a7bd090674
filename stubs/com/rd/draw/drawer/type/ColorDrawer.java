// Stand-in for PageIndicatorView 1.0.x (not served by any registry): ColorDrawer, the selected item during
// the COLOR animation (see BaseDrawer).
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.rd.animation.data.Value;
import com.rd.draw.data.Indicator;

public class ColorDrawer extends BaseDrawer {

    public ColorDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        super(paint, indicator);
    }

    public void draw(@NonNull Canvas canvas, @NonNull Value value, int position, int coordinateX, int coordinateY) {
        drawDot(canvas, coordinateX, coordinateY, true);
    }
}
