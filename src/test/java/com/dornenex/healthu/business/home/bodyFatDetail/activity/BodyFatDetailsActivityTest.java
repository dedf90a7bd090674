/*
 * Builds BodyFatDetailsActivity from an intent carrying a list of BodyItems and the name of the
 * tapped item. It checks that the pager opens on that item, and that the item's
 * BodyFatDetailFragment shows the band text, the advice and the thumb image for its value. The
 * fragment is found by matching bodyItem names, not by pager position.
 */
package com.dornenex.healthu.business.home.bodyFatDetail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyItem;
import com.dornenex.healthu.ui.fragment.BodyFatDetailFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BodyFatDetailsActivityTest {

    /**
     * Names the item with the resource string, so it compares equal to the name the activity
     * matches on. Weight 80 kg and height 175 cm are fixed and bmi is passed in: 80 / 1.75² ≈
     * 26.1, so the fields agree with each other.
     */
    static BodyItem item(int nameRes, String value, double bmi) {
        BodyItem item = new BodyItem();
        item.setName(RuntimeEnvironment.getApplication().getString(nameRes));
        item.setValue(value);
        item.setHtBMI(bmi);
        item.setHtWeightKg(80);
        item.setHtHeightCm(175);
        return item;
    }

    @Test
    public void opensTheTappedItemsPageWithItsBandAndAdvice() {
        ArrayList<BodyItem> items = new ArrayList<>();
        items.add(item(R.string.weight, "80.0kg", 26.1));
        items.add(item(R.string.bmi, "26.1", 26.1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BodyFatDetailsActivity.class)
                .putParcelableArrayListExtra("body_fat_detail", items)
                .putExtra("body_fat_current", items.get(1).getName());

        BodyFatDetailsActivity activity = Robolectric.buildActivity(BodyFatDetailsActivity.class, intent).setup().get();
        // Idled so the pager's fragments are attached and have views before they are searched.
        shadowOf(Looper.getMainLooper()).idle();

        // Index 1 is the BMI item, the second entry in the list.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.tl_body_fat_tabs.getTabCount());
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast to BodyFatDetailFragment, so any other fragment in the
            // manager would throw here. If no name matches, page stays null and the assertions
            // below fail with a NullPointerException.
            if (((BodyFatDetailFragment) f).bodyItem.getName().equals(items.get(1).getName())) {
                page = f.getView();
            }
        }
        // BMI 26.1 lies in the 24-30 band: high-side text, its advice, and the warning thumb
        assertEquals(activity.getString(R.string.bmi_high_side),
                ((TextView) page.findViewById(R.id.tv_measure_describe)).getText().toString());
        assertEquals(activity.getString(R.string.bmi_high_side_bestWays),
                ((TextView) page.findViewById(R.id.tv_bestWays)).getText().toString());
        assertEquals(R.mipmap.side, shadowOf(((ImageView) page.findViewById(R.id.thumbImage)).getDrawable())
                .getCreatedFromResId());
    }
}
