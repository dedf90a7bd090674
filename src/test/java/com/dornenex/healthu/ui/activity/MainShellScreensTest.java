/*
 * Opens screens reached from MainActivity: the Curve tab, the girth page's full-screen chart, and
 * the many-record weight comparison's share image. setUp opens the database, rebuilds prefs for
 * u1, named Ann, with height 175, age 30 and sex 1, and stores a matching UserInfo, so every
 * screen finds a current user with a profile.
 */
package com.dornenex.healthu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.dornenex.healthu.R;
import com.dornenex.healthu.business.curve.boundary.CurveBoundaryActivity;
import com.dornenex.healthu.business.curve.weight.WeightCurveFragment;
import com.dornenex.healthu.business.curve.weight.pk.WeightMoreDataCompareActivity;
import com.dornenex.healthu.entity.PkItemEvent;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.ui.activity.history.HistoryActivityTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;

/** Screens reached from the main shell: the Curve tab and its full-screen charts, the many-record comparison's image. */
@RunWith(RobolectricTestRunner.class)
public class MainShellScreensTest {

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUid("u1");
        prefs.setUsername("Ann");
        prefs.setHeight(175);
        prefs.setAge(30);
        prefs.setSexValue(1);
        UserInfo user = new UserInfo();
        user.setUid("u1");
        user.setUserName("Ann");
        DbManager.saveUserInfo(user);
    }

    @Test
    public void curveTabShowsTheWeightPageAfterATap() {
        long now = System.currentTimeMillis();
        // One weighing from now gives the weight chart a record to show.
        DbManager.saveBodyFat(HistoryActivityTest.weighing("a", now, 70.0, 20));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_id_tab_curve).performClick();
        // Half a second of looper time lets the tab switch and the fragment's posted work finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.curveFragment.isVisible());
        assertTrue(main.curveFragment.fragments.get(0) instanceof WeightCurveFragment);
        assertTrue(main.curveFragment.fragments.get(0).isResumed());

        // Going to home and back checks that a second visit still shows the Curve fragment.
        main.findViewById(R.id.main_id_tab_home).performClick();
        main.findViewById(R.id.main_id_tab_curve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.curveFragment.isVisible());
    }

    @Test
    public void girthPageFullScreenButtonOpensTheLandscapeChart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_id_tab_curve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the radio group opens the girth page, which sits at index 1 of the fragments
        // list used next.
        main.curveFragment.mRadioGroup.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.curveFragment.fragments.get(1).getView().findViewById(R.id.baby_trend_id_screen_transfer).performClick();
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(CurveBoundaryActivity.class.getName(), full.getComponent().getClassName());
    }

    @Test
    public void manyRecordComparisonSavesItsImage() {
        long now = System.currentTimeMillis();
        // The list is static, so it is cleared first; entries left by an earlier run would change
        // the comparison.
        PkListDataActivity.pkItemEventList.clear();
        // Three records one day apart, weighing 70, 71 and 72 kg, each added with the "add"
        // action.
        for (int i = 0; i < 3; i++) {
            PkListDataActivity.pkItemEventList.add(new PkItemEvent("add",
                    HistoryActivityTest.weighing("r" + i, now - i * 86_400_000L, 70.0 + i, 20)));
        }
        // Both storage permissions are granted beforehand, so the share tap reaches saving the
        // image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        WeightMoreDataCompareActivity compare = Robolectric.buildActivity(WeightMoreDataCompareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        compare.findViewById(R.id.iv_title_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share tap must have built the bitmap and reported the save in a toast starting with
        // "Saved to ".
        assertNotNull(compare.bitmap);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to "));
    }
}
