/*
 * Tests the weight curve page and its landscape screen against a fresh database. Records are
 * stored for a uid at 9 o'clock on given days, the page is hosted in a plain AppCompatActivity,
 * and the chart's first data set is read back. The static fields dateType and bType outlive a
 * single page, so they are reset before each test. The tests cover user filtering, dropped zero
 * readings, time order, the target line in the user's unit, and weekly averages.
 */
package com.dornenex.healthu.business.curve.weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class WeightCurveTest {
    static final String UID = "u1";

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).setUid(UID);
        WeightCurveFragment.dateType = 0;
        WeightCurveFragment.bType = 0;
    }

    static void store(String uid, int year, int month, int day, double weightKg) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so seconds and milliseconds are 0; Calendar months start at
        // 0, hence month - 1.
        c.clear();
        c.set(year, month - 1, day, 9, 0);
        BodyFat b = new BodyFat();
        b.setUid(uid);
        // The infoId joins the uid and the time, so records of different users or days never share
        // one.
        b.setInfoId(uid + c.getTimeInMillis());
        b.setTimeStamp(c.getTimeInMillis());
        b.setWeightKg(weightKg);
        DbManager.saveBodyFat(b);
    }

    /** The weight tab as the curve tab's pager shows it: the page in a resumed host. */
    static WeightCurveFragment openWeightPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WeightCurveFragment page = new WeightCurveFragment();
        // commitNow runs the add at once, into the host's content frame, so the page's view exists
        // when the test reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    static List<Float> plotted(LineChart chart) {
        List<Float> ys = new ArrayList<>();
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Each entry's x must equal its index, so points are placed by position, not by time.
            assertEquals(i, set.getEntryForIndex(i).getX(), 0f);
            ys.add(set.getEntryForIndex(i).getY());
        }
        return ys;
    }

    @Test
    public void weightPageChartsTheUsersRecordsInTimeOrderAndTheLandscapeScreenKeepsTheTarget() {
        store(UID, 2024, 1, 10, 71.2);
        store(UID, 2024, 1, 8, 70.0);
        store(UID, 2024, 1, 9, 0);
        store("other", 2024, 1, 9, 90.0);
        UserInfo user = new UserInfo();
        user.setUid(UID);
        user.setTargetWeightKg(68);
        DbManager.saveUserInfo(user);

        // The records were stored out of time order, yet the plot must run oldest first.
        WeightCurveFragment page = openWeightPage();
        // the zero reading gets no point; the other user's reading is not shown
        assertEquals(Arrays.asList(70.0f, 71.2f), plotted(page.mChart));
        assertEquals("68.0kg", page.mChart.getAxisLeft().getLimitLines().get(0).getLabel());

        page.getView().findViewById(R.id.iv_screen_transfer).performClick();
        // The page's full-screen button starts the landscape activity; its intent is then built
        // directly.
        Intent fullScreen = shadowOf(page.getActivity()).getNextStartedActivity();
        // The unit is switched after the page is shown, so only the landscape screen uses pounds:
        // 68 kg × 2.2046 ≈ 149.9 lb.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).setWeightUnit(1);
        WeightCurveActivity landscape = Robolectric.buildActivity(WeightCurveActivity.class, fullScreen).setup().get();
        assertEquals(2, landscape.mChart.getData().getDataSetByIndex(0).getEntryCount());
        // the target is shown in the user's unit, like the weights
        assertEquals("149.9lb", landscape.mChart.getAxisLeft().getLimitLines().get(0).getLabel());
    }

    @Test
    public void weekViewPlotsOneAverageForEachWeek() {
        store(UID, 2024, 1, 8, 70.0);
        store(UID, 2024, 1, 10, 72.0);
        store(UID, 2024, 1, 16, 69.0);
        WeightCurveFragment page = openWeightPage();
        // By default each of the three readings is its own point.
        assertEquals(3, plotted(page.mChart).size());

        // In week view, 70.0 and 72.0 from the same week average to 71.0, and the reading a week
        // later stays 69.0.
        page.tvWeek.performClick();
        assertEquals(Arrays.asList(71.0f, 69.0f), plotted(page.mChart));
    }
}
