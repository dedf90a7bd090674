/*
 * With weight unit 1 stored, WeightEditDialogActivity must stay open when saved empty. Given
 * 154.3, it must finish with RESULT_OK and return the weight in kg under
 * KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE.
 */
package com.dornenex.healthu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dornenex.healthu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class WeightEditDialogActivityTest {

    /** A weight typed in pounds comes back in kg; nothing typed keeps the dialog open. */
    @Test
    public void theTypedWeightGoesBackInKg() {
        PrefsManager.self = null;
        // Unit 1 makes the typed number pounds. 154.3 × 0.45359237 ≈ 69.989 kg, which the result
        // must match within 0.01.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).setWeightUnit(1);
        WeightEditDialogActivity activity = Robolectric.setupActivity(WeightEditDialogActivity.class);

        activity.findViewById(R.id.weight_edit_id_save).performClick();
        // No text typed: the save click must leave the activity running.
        assertFalse(activity.isFinishing());

        activity.etWeight.setText("154.3");
        activity.findViewById(R.id.weight_edit_id_save).performClick();
        // The second click, with text, must finish the activity.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(69.99, shadowOf(activity).getResultIntent()
                .getDoubleExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", 0), 0.01);
    }
}
