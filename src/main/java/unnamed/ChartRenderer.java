package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

/**
 * Owns one renderer per chart element, all built from one shared Paint and the same ChartConfig.
 */
public class ChartRenderer {

    public int cx, cy, radius;

    public RingRenderer ringRenderer;
    public ArcRenderer arcRenderer;
    public DotRenderer dotRenderer;
    public TextRenderer textRenderer;
    public LineRenderer lineRenderer;
    public PointerRenderer pointerRenderer;
    public TickRenderer tickRenderer;
    public GaugeRenderer gaugeRenderer;
    public IndicatorRenderer indicatorRenderer;
    public ScaleRenderer scaleRenderer;

    public ChartRenderer(@NonNull ChartConfig dial) {

        // The single Paint starts as an anti-aliased fill and goes to every renderer, so any
        // change one renderer makes to it is seen by the others.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        ringRenderer = new RingRenderer(paint, dial);
        arcRenderer = new ArcRenderer(paint, dial);
        dotRenderer = new DotRenderer(paint, dial);
        textRenderer = new TextRenderer(paint, dial);
        lineRenderer = new LineRenderer(paint, dial);
        pointerRenderer = new PointerRenderer(paint, dial);
        tickRenderer = new TickRenderer(paint, dial);
        gaugeRenderer = new GaugeRenderer(paint, dial);
        indicatorRenderer = new IndicatorRenderer(paint, dial);
        scaleRenderer = new ScaleRenderer(paint, dial);
    }

    /**
     * Must be called before drawing; until then centre and radius are all 0.
     */
    public void setDimensions(int cx, int cy, int radius) {
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
    }

    public void drawBackground(@NonNull Canvas canvas, boolean enabled) {

            // Only the ring renderer draws here, and its arguments put enabled between cx and cy.
            if (arcRenderer != null) {
                ringRenderer.draw(canvas, cx, enabled, cy, radius);
            }

    }

    public void drawArc(@NonNull Canvas canvas, @NonNull RenderData renderData) {

        // Each draw call is skipped when its renderer field has been set to null.
        if (arcRenderer != null) {
            arcRenderer.draw(canvas, renderData, cx, cy, radius);
        }


    }

    public void drawGauge(@NonNull Canvas canvas, @NonNull RenderData renderData) {

        if (gaugeRenderer != null) {
            // The gauge, tick, line and text renderers get only cy and radius, not cx.
            gaugeRenderer.draw(canvas, renderData, cy, radius);
        }

    }

    public void drawPointer(@NonNull Canvas canvas, @NonNull RenderData renderData) {

        if (pointerRenderer != null) {
            pointerRenderer.draw(canvas, renderData, cx, cy, radius);
        }

    }

    public void drawDot(@NonNull Canvas canvas, @NonNull RenderData renderData) {

        if (dotRenderer != null) {
            dotRenderer.draw(canvas, renderData, cx, cy, radius);
        }

    }

    public void drawTick(@NonNull Canvas canvas, @NonNull RenderData renderData) {

        if (tickRenderer != null) {
            tickRenderer.draw(canvas, renderData, cy, radius);
        }

    }

    public void drawLine(@NonNull Canvas canvas, @NonNull RenderData renderData) {

        if (lineRenderer != null) {
            lineRenderer.draw(canvas, renderData, cy, radius);
        }

    }

    public void drawScale(@NonNull Canvas canvas, @NonNull RenderData renderData) {

        if (scaleRenderer != null) {
            scaleRenderer.draw(canvas, renderData, cx, cy, radius);
        }

    }

    public void drawText(@NonNull Canvas canvas, @NonNull RenderData renderData) {


        if (textRenderer != null) {
            textRenderer.draw(canvas, renderData, cy, radius);
        }

    }

    public void drawIndicator(@NonNull Canvas canvas, @NonNull RenderData renderData) {

        if (indicatorRenderer != null) {
            indicatorRenderer.draw(canvas, renderData, cx, cy, radius);
        }

    }

}
