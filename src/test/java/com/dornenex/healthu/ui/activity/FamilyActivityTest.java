/*
 * Checks the family list: members are saved through DbManager, the type-2 member stays out of the
 * list, and tapping a member makes it the current user in the prefs. The activity then finishes
 * with RESULT_OK.
 */
package com.dornenex.healthu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DbManager;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {

    /**
     * The type decides who is listed: here 1 and 0 are shown, while 2 is left out.
     */
    private static UserInfo user(String uid, String name, int type) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setUserName(name);
        user.setUserType(type);
        return user;
    }

    @Test
    public void tappingAMemberMakesItTheCurrentUserAndBabiesStayOut() {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        DbManager.saveUserInfo(user("u1", "Ann", 1));
        DbManager.saveUserInfo(user("u2", "Bob", 0));
        DbManager.saveUserInfo(user("b1", "Baby", 2));
        prefs.setUid("u1");

        Activity family = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        RecyclerView list = family.findViewById(R.id.family_id_list);
        // Measuring and laying out the RecyclerView gives it a size, so it creates its item views
        // and getChildAt has children to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        // Only Ann and Bob are counted; Baby, with type 2, is not in the adapter.
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is Bob, second in the order the members were saved.
        View bob = list.getChildAt(1);
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.family_id_item_name)).getText().toString());
        bob.performClick();

        // The tap writes both the uid and the name of the chosen member into the prefs.
        assertEquals("u2", prefs.getUid());
        assertEquals("Bob", prefs.getUsername());
        assertEquals(Activity.RESULT_OK, shadowOf(family).getResultCode());
        assertTrue(family.isFinishing());

    }
}
