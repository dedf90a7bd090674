/*
 * Draws the parts of a circular indicator on a Canvas by forwarding each call to one drawer per
 * part, all built around a single Paint and the same Indicator. Callers set the centre and radius
 * with setDimensions, then each draw method passes those values, plus the frame's animation Value
 * where one is taken, to its drawer, and skips the call when that drawer field is null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.rd.animation.data.Value;
import com.rd.draw.data.Indicator;
import com.rd.draw.drawer.type.BasicDrawer;
import com.rd.draw.drawer.type.ColorDrawer;
import com.rd.draw.drawer.type.DropDrawer;
import com.rd.draw.drawer.type.FillDrawer;
import com.rd.draw.drawer.type.ScaleDownDrawer;
import com.rd.draw.drawer.type.ScaleDrawer;
import com.rd.draw.drawer.type.SlideDrawer;
import com.rd.draw.drawer.type.SwapDrawer;
import com.rd.draw.drawer.type.ThinWormDrawer;
import com.rd.draw.drawer.type.WormDrawer;

/**
 * Owns one renderer per chart element, all built from one shared Paint and the same Indicator.
 */
public class ChartRenderer {

    /**
     * Centre and radius used by every draw call; they stay 0 until setDimensions is called.
     */
    public int cx, cy, radius;

    public BasicDrawer ringRenderer;
    public ColorDrawer arcRenderer;
    public ScaleDrawer dotRenderer;
    public WormDrawer textRenderer;
    public SlideDrawer lineRenderer;
    public FillDrawer pointerRenderer;
    public ThinWormDrawer tickRenderer;
    public DropDrawer gaugeRenderer;
    public SwapDrawer indicatorRenderer;
    public ScaleDownDrawer scaleRenderer;

    public ChartRenderer(@NonNull Indicator dial) {

        // One Paint object is handed to all ten drawers, so any setting one drawer changes on it
        // is still in place when the next drawer uses it.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        ringRenderer = new BasicDrawer(paint, dial);
        arcRenderer = new ColorDrawer(paint, dial);
        dotRenderer = new ScaleDrawer(paint, dial);
        textRenderer = new WormDrawer(paint, dial);
        lineRenderer = new SlideDrawer(paint, dial);
        pointerRenderer = new FillDrawer(paint, dial);
        tickRenderer = new ThinWormDrawer(paint, dial);
        gaugeRenderer = new DropDrawer(paint, dial);
        indicatorRenderer = new SwapDrawer(paint, dial);
        scaleRenderer = new ScaleDownDrawer(paint, dial);
    }

    /**
     * Only stores the values; nothing is redrawn until a draw method is next called.
     */
    public void setDimensions(int cx, int cy, int radius) {
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
    }

    public void drawBackground(@NonNull Canvas canvas, boolean enabled) {

            if (arcRenderer != null) {
                // This drawer takes the enabled flag between cx and cy, unlike the others, and
                // receives no animation Value.
                ringRenderer.draw(canvas, cx, enabled, cy, radius);
            }

    }

    public void drawArc(@NonNull Canvas canvas, @NonNull Value renderData) {

        // Drawer fields are public and may be replaced or set to null; a null drawer makes the
        // call draw nothing rather than throw.
        if (arcRenderer != null) {
            arcRenderer.draw(canvas, renderData, cx, cy, radius);
        }


    }

    public void drawGauge(@NonNull Canvas canvas, @NonNull Value renderData) {

        if (gaugeRenderer != null) {
            // This drawer, like the tick, line and text ones, is given only cy and radius, without
            // cx.
            gaugeRenderer.draw(canvas, renderData, cy, radius);
        }

    }

    public void drawPointer(@NonNull Canvas canvas, @NonNull Value renderData) {

        if (pointerRenderer != null) {
            pointerRenderer.draw(canvas, renderData, cx, cy, radius);
        }

    }

    public void drawDot(@NonNull Canvas canvas, @NonNull Value renderData) {

        if (dotRenderer != null) {
            dotRenderer.draw(canvas, renderData, cx, cy, radius);
        }

    }

    public void drawTick(@NonNull Canvas canvas, @NonNull Value renderData) {

        if (tickRenderer != null) {
            tickRenderer.draw(canvas, renderData, cy, radius);
        }

    }

    public void drawLine(@NonNull Canvas canvas, @NonNull Value renderData) {

        if (lineRenderer != null) {
            lineRenderer.draw(canvas, renderData, cy, radius);
        }

    }

    public void drawScale(@NonNull Canvas canvas, @NonNull Value renderData) {

        if (scaleRenderer != null) {
            scaleRenderer.draw(canvas, renderData, cx, cy, radius);
        }

    }

    public void drawText(@NonNull Canvas canvas, @NonNull Value renderData) {


        if (textRenderer != null) {
            textRenderer.draw(canvas, renderData, cy, radius);
        }

    }

    public void drawIndicator(@NonNull Canvas canvas, @NonNull Value renderData) {

        if (indicatorRenderer != null) {
            indicatorRenderer.draw(canvas, renderData, cx, cy, radius);
        }

    }

}
