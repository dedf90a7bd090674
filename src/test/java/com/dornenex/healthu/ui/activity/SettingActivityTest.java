/*
 * Exercises two settings screens against the database and preferences. Logging out through
 * SettingActivity's confirm dialog must clear the login flag, the uid, the stored users and the
 * weighings, then start LoginActivity with PARAMS_LOGIN 2. Tapping lb in UnitSwitchActivity must
 * store weight unit 1 and post the String event WEIGHT_UNIT_SWITCH on the default EventBus, which
 * the Events subscriber records. The button helper finds a dialog button by its label.
 */
package com.dornenex.healthu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
public class SettingActivityTest {
    /**
     * Rebuilt in setUp and read back by the assertions, so they see the same singleton the
     * activities wrote to.
     */
    PrefsManager prefs;

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setLoggedIn(true);
        prefs.setUid("u1");
        prefs.setMainUserId("u1");
        // Unit 0 is the starting state, so the lb test must see it change to 1.
        prefs.setWeightUnit(0);
    }

    @Test
    public void logoutEmptiesTheAccountAndOpensLogin() {
        UserInfo user = new UserInfo();
        user.setUid("u1");
        DbManager.saveUserInfo(user);
        BodyFat weighing = new BodyFat();
        weighing.setUid("u1");
        weighing.setInfoId("a");
        weighing.setWeightKg(70.5);
        DbManager.saveBodyFat(weighing);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.tvLogOut.performClick();
        // Idle so the dialog has been shown before its confirm button is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        button(activity.commonDialog, activity.getString(R.string.confirm)).performClick();

        assertFalse(prefs.isLoggedIn());
        assertEquals("", prefs.getUid());
        assertEquals(0, DbManager.daoSession.getUserInfoDao().count());
        assertTrue(DbManager.loadAllBodyFat().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("PARAMS_LOGIN", 0));
    }

    @Test
    public void tappingLbStoresThePoundAndTellsTheOtherScreens() {
        Events events = new Events();
        // Registered before the activity is built and unregistered before the asserts, so only
        // events posted during the click are counted and the default bus keeps no reference after
        // the test.
        EventBus.getDefault().register(events);
        UnitSwitchActivity activity = Robolectric.buildActivity(UnitSwitchActivity.class).setup().get();

        activity.findViewById(R.id.unit_switch_id_lb).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.getDefault().unregister(events);
        assertEquals(1, prefs.getWeightUnit());
        assertTrue(events.received.contains("WEIGHT_UNIT_SWITCH"));
    }

    public static class Events {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            received.add(event);
        }
    }

    /**
     * Breadth-first walk over the dialog's view tree. The list grows as each ViewGroup's children
     * are appended, so index i runs until every view has been seen. The first Button whose text
     * matches wins. With Cancel and Confirm buttons, searching for Confirm skips Cancel and
     * returns the second. If nothing matches, it throws AssertionError naming the missing label.
     */
    static Button button(Dialog dialog, String text) {
        List<View> views = new ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // contentEquals compares against the CharSequence directly, so styled button text
            // needs no toString.
            if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
                return (Button) view;
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        throw new AssertionError("no button " + text);
    }
}
