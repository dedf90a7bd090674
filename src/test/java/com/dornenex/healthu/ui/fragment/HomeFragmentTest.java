/*
 * Builds MainActivity for u1, with the same profile (Ann, 175 cm, age 30, sex 1, unit 0) in both
 * preferences and the stored UserInfo, and two weighings a day apart. HomeFragment must then show
 * the name, the latest weight and its BMI. Its grid must hold two cards, and the weight card must
 * show the 1.5 kg fall with the down icon.
 */
package com.dornenex.healthu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.ui.activity.MainActivity;

import java.time.Duration;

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
public class HomeFragmentTest {
    /**
     * Milliseconds in a day, used to place the older weighing one day back.
     */
    static final long DAY = 86_400_000L;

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
        prefs.setWeightUnit(0);
        UserInfo user = new UserInfo();
        user.setUid("u1");
        user.setUserName("Ann");
        user.setHeightCm(175);
        user.setAge(30);
        user.setSex(1);
        DbManager.saveUserInfo(user);
    }

    /**
     * Unlike HistoryActivityTest.weighing, this sets no fat and rounds BMI to one decimal. 70.5 /
     * 3.0625 = 23.02, stored as 23.0, which tvBMI must show.
     */
    static BodyFat weighing(String infoId, long time, double weightKg) {
        BodyFat b = new BodyFat();
        b.setUid("u1");
        b.setInfoId(infoId);
        b.setTimeStamp(time);
        b.setWeightKg(weightKg);
        b.setHeight(175);
        b.setAge(30);
        b.setSex(1);
        b.setBmi(Math.round(weightKg / (1.75 * 1.75) * 10) / 10.0);
        return b;
    }

    @Test
    public void homeTabShowsTheLatestWeighingAndItsChange() {
        long now = System.currentTimeMillis();
        DbManager.saveBodyFat(weighing("a", now - DAY, 72.0));
        DbManager.saveBodyFat(weighing("b", now, 70.5));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets 500 ms of main-looper time pass so work posted during loading, including delayed
        // posts, runs before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        HomeFragment home = activity.homeFragment;

        assertEquals("Ann", home.tvName.getText().toString());
        // The newest weighing, b at 70.5, is shown, not a.
        assertEquals("70.5", home.tvWeightKg.getText().toString());
        assertEquals("kg", home.tvWUnit.getText().toString());
        assertEquals("23.0", home.tvBMI.getText().toString());
        // no fat reading: the grid holds the weight and BMI cards, the weight card with its fall
        RecyclerView grid = home.rcvHome;
        assertEquals(2, grid.getAdapter().getItemCount());
        View weightCard = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("70.5kg", ((TextView) weightCard.findViewById(R.id.home_body_item_id_value)).getText().toString());
        TextView change = weightCard.findViewById(R.id.home_body_item_id_change);
        assertEquals(View.VISIBLE, change.getVisibility());
        // 72.0 − 70.5 gives a change of 1.5, shown without a sign; the direction comes from the
        // pk_down icon instead.
        assertEquals("1.5", change.getText().toString());
        assertEquals(R.mipmap.pk_down, shadowOf(((android.widget.ImageView) weightCard
                .findViewById(R.id.home_body_item_id_change_icon)).getDrawable()).getCreatedFromResId());
    }
}
