/*
 * Tests RulerViewWeight's drag handling on its own and inside BabyInfoDialogFragment. Each test
 * sets a value, range and step, then replays a down, move and up touch sequence through drag(). It
 * then checks that every whole tick of finger travel changes the value by one step, that the value
 * stops at the range ends, and that the dialog hands the dragged value to onConfirm.
 */
package com.dornenex.healthu.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornenex.healthu.R;
import com.dornenex.healthu.baby.dialog.BabyInfoDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulerViewWeightTest {

    /** Drags the ruler by a number of ticks, slowly enough not to fling: positive moves the finger left. */
    private static void drag(RulerViewWeight ruler, float ticks) {
        // One tick in pixels is the dp spacing times the screen density, so a move of n spacings
        // crosses exactly n ticks whatever the density.
        float spacing = RulerViewWeight.TICK_SPACING_DP * ruler.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float x = 500;
        // A positive count ends the finger to the left of 500. For example, ticks 3 ends it at 500
        // minus three spacings.
        float toX = x - ticks * spacing;
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The move comes 2000 ms after the down and the up 2000 ms later, so the finger travels
        // only a few spacings over seconds.
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, toX, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void babyDialogReportsTheDraggedValueOnConfirm() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Float> confirmed = new ArrayList<>();
        BabyInfoDialogFragment dialog = new BabyInfoDialogFragment().setCallback(new BabyInfoDialogFragment.ValueCallback() {
            @Override
            public float resolveValue(TextView title, RulerViewWeight rulerView, TextView valueView, TextView unitView) {
                // The callback sets the start value 8, range 5 to 50 and step 1. Dragging 3 ticks
                // should then give 8 + 3 × 1 = 11.
                rulerView.setValue(8, 5, 50, 1);
                return 8;
            }

            @Override
            public void onValueChange(float value) {
            }

            @Override
            public void onConfirm(float value) {
                confirmed.add(value);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "BabyInfoDialogFragment");
        // Runs the fragment transaction that show() queued, so the dialog's views and callback
        // exist before the drag.
        shadowOf(Looper.getMainLooper()).idle();

        drag(dialog.rulerViewWeight, 3);
        // Checks the dialog's own value text, which the ruler's change listener updates during the
        // drag.
        assertEquals("11.0", dialog.mValue.getText().toString());
        dialog.getView().findViewById(R.id.baby_info_id_dialog_confirm).performClick();
        assertEquals(List.of(11f), confirmed);
    }

    @Test
    public void dragMovesOneStepPerTickAndStopsAtTheEnds() {
        RulerViewWeight ruler = new RulerViewWeight(RuntimeEnvironment.getApplication());
        List<Float> values = new ArrayList<>();
        ruler.setOnValueChangeListener(values::add);
        // The step 0.1 starts 3 steps above the minimum and 4 below the maximum, and the
        // assertions use a zero delta. The ruler must therefore land exactly on these float
        // values.
        ruler.setValue(5.02f, 4.72f, 5.42f, 0.1f);

        drag(ruler, 2);
        // Two ticks give 5.02 + 2 × 0.1 = 5.22.
        assertEquals(5.22f, values.get(values.size() - 1), 0f);
        // Fifty ticks would pass 5.42 by far, so the value stops at the maximum. The next drag
        // checks the same for the minimum.
        drag(ruler, 50);
        assertEquals(5.42f, values.get(values.size() - 1), 0f);
        drag(ruler, -50);
        assertEquals(4.72f, values.get(values.size() - 1), 0f);
    }
}
