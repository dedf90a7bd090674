/*
 * Draws a page indicator onto a Canvas and turns taps into page-click callbacks. drawIndicators
 * walks each position in the Indicator config and places it through CoordinatesUtils. drawItem
 * then picks either the animated drawing for the config's animation type, using indicatorValue, or
 * a plain ChartRenderer background. onTouchEvent forwards only ACTION_UP coordinates, which are
 * mapped back to a position and reported to the listener.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.animation.data.Value;
import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;
import com.rd.utils.CoordinatesUtils;

public class IndicatorDrawer {

    public Indicator          config;

    /**
     * Current animation frame data. While it is null, every item is drawn with drawBackground,
     * even the selected ones.
     */
    public Value indicatorValue;

    /**
     * Optional; with none set, taps are ignored.
     */
    public OnPageClickListener listener;

    public ChartRenderer      animationDrawer;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public IndicatorDrawer(@NonNull Indicator config) {
        this.config = config;
        animationDrawer = new ChartRenderer(config);
    }

    public void setIndicatorValue(@Nullable Value indicatorValue) {
        this.indicatorValue = indicatorValue;
    }

    public final void drawIndicator(@NonNull Canvas canvas) {
        AnimationType animationType = config.getAnimationType();

        // Each animation type maps to one ChartRenderer draw call. NONE draws a selected-style
        // background and ignores indicatorValue.
        switch (animationType) {
            case NONE:
                animationDrawer.drawBackground(canvas, true);
                break;

            case COLOR:
                animationDrawer.drawArc(canvas, indicatorValue);
                break;

            case SCALE:
                animationDrawer.drawDot(canvas, indicatorValue);
                break;

            case WORM:
                animationDrawer.drawText(canvas, indicatorValue);
                break;

            case SLIDE:
                animationDrawer.drawLine(canvas, indicatorValue);
                break;

            case FILL:
                animationDrawer.drawPointer(canvas, indicatorValue);
                break;

            case THIN_WORM:
                animationDrawer.drawTick(canvas, indicatorValue);
                break;
            case DROP:
                animationDrawer.drawGauge(canvas, indicatorValue);
                break;

            case SWAP:
                animationDrawer.drawIndicator(canvas, indicatorValue);
                break;
            case SCALE_DOWN:
                animationDrawer.drawScale(canvas, indicatorValue);
                break;
        }
    }

    public void setListener(@Nullable OnPageClickListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(@Nullable MotionEvent event) {
        if (event == null) {
            return;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            float coordinateX = event.getX();
            float coordinateY = event.getY();
            dispatchTouch(coordinateX, coordinateY);
        }
    }

    public final void dispatchTouch(float coordinateX, float coordinateY) {
        if (listener != null) {
            // A negative position means the tap hit no item, so no callback fires.
            int position = CoordinatesUtils.getPosition(config, coordinateX, coordinateY);
            if (position >= 0) {
                listener.onPageClick(position);
            }
        }
    }

    public void drawIndicators(@NonNull Canvas canvas) {
        int count = config.getCount();

        for (int position = 0; position < count; position++) {
            int x = CoordinatesUtils.getXCoordinate(config, position);
            int y = CoordinatesUtils.getYCoordinate(config, position);
            drawItem(canvas, position, x, y);
        }
    }

    public final void drawItem(@NonNull Canvas canvas, int position, int x, int y) {
        boolean interactiveAnimation = config.isInteractiveAnimation();
        int selectedPosition = config.getSelectedPosition();
        int selectingPosition = config.getSelectingPosition();
        int lastPosition = config.getLastSelectedPosition();

        // Without interactive animation, the selected item and the last selected one both count as
        // selected. For example, selectedPosition 3 and lastSelectedPosition 2 mark both 2 and 3.
        // With interactive animation, the selected item and the one being selected count instead.
        boolean selectedItem = (!interactiveAnimation && (position == selectedPosition || position == lastPosition))
                || (interactiveAnimation && (position == selectedPosition || position == selectingPosition));


        // Set before either draw path so the renderer has this item's position and coordinates.
        animationDrawer.setDimensions(position, x, y);

        if (indicatorValue != null && selectedItem) {
            drawIndicator(canvas);
        } else {
            animationDrawer.drawBackground(canvas, selectedItem);
        }
    }
}
