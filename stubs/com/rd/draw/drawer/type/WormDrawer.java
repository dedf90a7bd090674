// Stand-in for PageIndicatorView 1.0.x (not served by any registry): WormDrawer, the selected item during
// the WORM animation (see BaseDrawer).
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.rd.animation.data.Value;
import com.rd.draw.data.Indicator;

public class WormDrawer extends BaseDrawer {

    public WormDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        super(paint, indicator);
    }

    public void draw(@NonNull Canvas canvas, @NonNull Value value, int coordinateX, int coordinateY) {
        drawDot(canvas, coordinateX, coordinateY, true);
    }
}
