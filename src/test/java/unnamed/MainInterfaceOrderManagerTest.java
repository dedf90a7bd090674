/*
 * Tests the home-page card order kept by MainInterfaceOrderManager: the edit screen's remove,
 * drag, group-up and save actions, discarding unsaved edits, group moves at the ends of the list,
 * and how the order follows bound scales. Each test starts with a fresh database, a new
 * PrefsManager singleton and no edit in progress, then compares a compact text form of the groups.
 * getOrderGroups returns the working copy being edited, getOrderedGroups the saved order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;

import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.order.OrderGroup;
import com.dornenex.healthu.order.OrderGroupItemVo;
import com.dornenex.healthu.order.OrderItemVo;
import com.dornenex.healthu.ui.activity.MainInterfaceEditActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainInterfaceOrderManagerTest {

    /**
     * The order when nothing is saved: four groups with HIDDEN empty; cards 11, 12, 17 and 19 are
     * not in it.
     */
    private static final String DEFAULT = "BODY 0,1,2,3,4,5,6,7,8,9,10,13,14,15 | HEALTH 20,16,21 | DRINK 18 | HIDDEN ";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        PrefsManager.getInstance(app);
        // Clearing editing drops a working copy left by an earlier test.
        MainInterfaceOrderManager.editing = null;
    }

    /** Groups and card ids in order, e.g. "BODY 0,1 | HIDDEN 17". */
    static String describe(List<OrderGroupItemVo> groups) {
        StringBuilder sb = new StringBuilder();
        for (OrderGroupItemVo g : groups) {
            sb.append(sb.length() > 0 ? " | " : "").append(g.getGroup()).append(' ');
            for (OrderItemVo item : g.getItemVos()) {
                sb.append(item.getOrderId() == g.getItemVos().indexOf(item) ? "" : "!")
                        .append(item.getId()).append(',');
            }
            // Removes the trailing comma only when the group has items, so an empty group reads
            // "HIDDEN ".
            if (!g.getItemVos().isEmpty()) sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    static View row(RecyclerView list, int position) {
        // A 5000-pixel tall layout makes the list bind rows far down, such as position 14, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void editsOnTheEditScreenAreSavedForTheNextReader() {
        MainInterfaceEditActivity screen = Robolectric.buildActivity(MainInterfaceEditActivity.class).setup().get();
        RecyclerView list = screen.rcv_binding;
        // Rows: BODY title, weight, BMI, body fat, muscle...; "-" on BMI.
        row(list, 2).findViewById(R.id.iv_reduce).performClick();
        // Weight dragged two rows down in one gesture.
        RecyclerView.ViewHolder weight = list.getChildViewHolder(row(list, 1));
        // After BMI (card 1) is hidden, weight at position 1 moves to 2 and then 3, which turns
        // BODY 0,2,3 into 2,3,0.
        screen.adapter2.swipeMove(weight, list.findViewHolderForAdapterPosition(2));
        screen.adapter2.swipeMove(weight, list.findViewHolderForAdapterPosition(3));
        // Up on the HEALTH title (after BODY's 13 cards), then Save.
        row(list, 14).findViewById(R.id.main_interface_edit_id_order_up).performClick();
        screen.findViewById(R.id.tv_tab_et).performClick();

        // A new PrefsManager makes the saved order come from stored data rather than the in-memory
        // instance.
        PrefsManager.self = null;
        PrefsManager.getInstance(app);
        List<OrderGroupItemVo> saved = MainInterfaceOrderManager.getOrderedGroups();
        assertEquals("HEALTH 20,16,21 | BODY 2,3,0,4,5,6,7,8,9,10,13,14,15 | DRINK 18 | HIDDEN 1", describe(saved));
        // Index 3 is HIDDEN; the hidden card keeps group BODY, which showItem uses to send it
        // back.
        assertEquals(OrderGroup.BODY, saved.get(3).getItemVos().get(0).getGroup());

        // "+" brings it back at the end of the group it came from.
        MainInterfaceOrderManager.showItem(OrderGroup.BODY, new OrderItemVo(OrderGroup.BODY, 1, 0));
        assertEquals("HEALTH 20,16,21 | BODY 2,3,0,4,5,6,7,8,9,10,13,14,15,1 | DRINK 18 | HIDDEN ",
                describe(MainInterfaceOrderManager.getOrderGroups()));
    }

    @Test
    public void discardLeavesTheOrderAsItWas() {
        // Hiding card 0, swapping HEALTH positions 0 and 2 and moving BODY down change only the
        // working copy; the saved order stays DEFAULT until saveChanges.
        MainInterfaceOrderManager.hideItem(OrderGroup.BODY, new OrderItemVo(OrderGroup.BODY, 0, 0));
        MainInterfaceOrderManager.swapItems(OrderGroup.HEALTH, 0, 2);
        MainInterfaceOrderManager.moveGroupDown(0);
        assertEquals("HEALTH 21,16,20 | BODY 1,2,3,4,5,6,7,8,9,10,13,14,15 | DRINK 18 | HIDDEN 0",
                describe(MainInterfaceOrderManager.getOrderGroups()));
        assertEquals(DEFAULT, describe(MainInterfaceOrderManager.getOrderedGroups()));

        MainInterfaceOrderManager.discardChanges();
        assertEquals(DEFAULT, describe(MainInterfaceOrderManager.getOrderGroups()));
    }

    @Test
    public void aGroupMovesUpPastTheOneAboveButNotPastTheTopAndHiddenStaysLast() {
        // Group 0 cannot move up and DRINK at 2 cannot move down past HIDDEN, so both calls change
        // nothing; moving 2 up then swaps DRINK with HEALTH.
        MainInterfaceOrderManager.moveGroupUp(0);
        MainInterfaceOrderManager.moveGroupDown(2);
        assertEquals(DEFAULT, describe(MainInterfaceOrderManager.getOrderGroups()));

        MainInterfaceOrderManager.moveGroupUp(2);
        assertEquals("BODY 0,1,2,3,4,5,6,7,8,9,10,13,14,15 | DRINK 18 | HEALTH 20,16,21 | HIDDEN ",
                describe(MainInterfaceOrderManager.getOrderGroups()));
    }

    @Test
    public void refreshOrderFollowsTheBoundScales() {
        DeviceInfo heartRateScale = new DeviceInfo();
        heartRateScale.setName("Health Scale");
        heartRateScale.setAddress("AA:BB");
        DbManager.saveDeviceInfo(heartRateScale);
        // Card 20 is hidden and saved before the refresh, so the refresh must keep it in HIDDEN.
        MainInterfaceOrderManager.hideItem(OrderGroup.HEALTH, new OrderItemVo(OrderGroup.HEALTH, 20, 0));
        MainInterfaceOrderManager.saveChanges();

        MainInterfaceOrderManager.refreshOrder();
        // Heart rate right after weight, body age after 10, baby weighing added; hidden stays hidden.
        assertEquals("BODY 0,17,1,2,3,4,5,6,7,8,9,10,11,13,14,15 | HEALTH 16,21,19 | DRINK 18 | HIDDEN 20",
                describe(MainInterfaceOrderManager.getOrderedGroups()));

        // With no devices the scale cards 17, 11 and 19 are removed again while 20 stays hidden;
        // clearDeviceOrder restores DEFAULT, 20 included.
        DbManager.deleteAllDeviceInfo();
        MainInterfaceOrderManager.refreshOrder();
        assertEquals("BODY 0,1,2,3,4,5,6,7,8,9,10,13,14,15 | HEALTH 16,21 | DRINK 18 | HIDDEN 20",
                describe(MainInterfaceOrderManager.getOrderedGroups()));

        MainInterfaceOrderManager.clearDeviceOrder();
        assertEquals(DEFAULT, describe(MainInterfaceOrderManager.getOrderedGroups()));
    }
}
