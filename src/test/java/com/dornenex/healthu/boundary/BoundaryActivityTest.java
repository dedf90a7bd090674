/*
 * Drives the body measurement screen with a fresh database and user u1. The tests cover saving
 * with nothing entered, entering a waist through the ruler dialog, and checking that a cancelled
 * date choice leaves the saved time at now. drag moves the dialog's ruler by whole ticks through
 * synthesized touch events. circleDialogText reads the message of the fragment tagged
 * circleDialog.
 */
package com.dornenex.healthu.boundary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dornenex.healthu.R;
import com.dornenex.healthu.boundary.dialog.BoundaryDialogFragment;
import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.entity.Boundary;
import com.dornenex.healthu.ui.widget.RulerViewWeight;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DbManagerTest;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class BoundaryActivityTest {

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        // self is cleared so that getInstance is called afresh for this test's application.
        PrefsManager.self = null;
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUid("u1");
        prefs.setHeightKgIn(1);
    }

    /** Drags the ruler slowly by whole ticks; positive moves the finger left, to higher values. */
    static void drag(RulerViewWeight ruler, float ticks) {
        // The tick spacing is turned from dp into pixels with the display density, so a drag of 2
        // ticks moves the finger 20 dp on any screen.
        float spacing = 10 * ruler.getResources().getDisplayMetrics().density; // the ruler's 10 dp ticks
        long t = SystemClock.uptimeMillis();
        // All three events share down time t, with the move and the up 2 s and 4 s later. x starts
        // at 500 px and ends ticks × spacing to the left; y stays at 10.
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 500 - ticks * spacing, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 500 - ticks * spacing, 10, 0));
    }

    static String circleDialogText(BoundaryActivity activity) {
        // The dialog is looked up by tag on each call; its root must be a ViewGroup whose first
        // child is a TextView.
        ViewGroup root = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("circleDialog").getView();
        return ((TextView) root.getChildAt(0)).getText().toString();
    }

    @Test
    public void waistEnteredThroughTheDialogIsSavedAsOneMeasuredRow() {
        BoundaryActivity activity = Robolectric.buildActivity(BoundaryActivity.class).setup().get();

        // nothing entered yet: saving fails
        activity.findViewById(R.id.boundary_body_id_action).performClick();
        // The click shows a dialog fragment; idling lets that fragment transaction run before the
        // dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.boundary_save_tips2), circleDialogText(activity));
        assertEquals(0, BoundaryService.loadUserBoundaries("u1").size());
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("circleDialog")).dismiss();
        // Idling after the dismissal finishes the fragment's removal, so the next lookup by tag
        // finds the later dialog and not this one.
        shadowOf(Looper.getMainLooper()).idle();

        // the empty waist tile opens the ruler at the default target, 70 cm
        activity.mStyleView.get(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BoundaryDialogFragment dialog = (BoundaryDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BoundaryDialogFragment");
        assertEquals("70", dialog.mValue.getText().toString());
        // Dragging two ticks to the left moves the ruler from 70 to 72, one unit per tick.
        drag(dialog.rulerViewWeight, 2);
        dialog.getView().findViewById(R.id.boundary_id_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tile 5 now shows 70 + 2 = 72 cm, the value that is saved as the row's waist below.
        assertEquals("72cm", activity.mStyleView.get(5).valueView.getText().toString());

        activity.findViewById(R.id.boundary_body_id_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // boundary_save_tips is formatted with 1, matching the single row saved.
        assertEquals(activity.getString(R.string.boundary_save_tips, 1), circleDialogText(activity));
        List<Boundary> rows = BoundaryService.loadUserBoundaries("u1");
        assertEquals(1, rows.size());
        // The row has type 1 and flag 0; the neck stays 0 because only the waist was entered.
        assertEquals(1, rows.get(0).getType());
        assertEquals(0, rows.get(0).getFlag());
        assertEquals(72, rows.get(0).getWaist(), 1e-9);
        assertEquals(0, rows.get(0).getNeck(), 1e-9);
        // 36 characters is the length of a canonical UUID string.
        assertEquals(36, rows.get(0).getInfoId().length());
    }

    @Test
    public void aDatePickedThenCancelledIsNotTheOneSaved() {
        BoundaryActivity activity = Robolectric.buildActivity(BoundaryActivity.class).setup().get();
        activity.mStyleView.get(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BoundaryDialogFragment dialog = (BoundaryDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BoundaryDialogFragment");
        // The date picker is opened and fed a date one year back, as a user's choice would be; the
        // cancel button must then discard that choice.
        dialog.getView().findViewById(R.id.boundary_id_dialog_date).performClick();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        dialog.onSelectedDateChanged(lastYear);
        dialog.getView().findViewById(R.id.boundary_id_dialog_date_cancel).performClick();
        dialog.getView().findViewById(R.id.boundary_id_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.boundary_body_id_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long saved = Long.parseLong(BoundaryService.loadUserBoundaries("u1").get(0).getTimeStamp());
        // The time stamp is epoch milliseconds stored as a string; being under a minute old shows
        // the cancelled date was dropped.
        assertTrue(System.currentTimeMillis() - saved < 60_000);
    }
}
