/*
 * Keeps the order as a list of OrderGroupItemVo, each a group tag with its item list, serialized
 * by Gson under a user-scoped key. Reads go through load, which falls back to defaults on missing,
 * empty or unreadable JSON and renumbers orderIds; writes go through store, which renumbers again.
 * The edit methods change the static editing copy from edit(). saveOrderItems, addOrderItem and
 * refreshOrder load, change and store at once without touching editing. All state is static, so
 * every caller shares one edit session.
 */
package unnamed;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.MainInterfaceItem;
import com.dornenex.healthu.order.OrderGroup;
import com.dornenex.healthu.order.OrderGroupItemVo;
import com.dornenex.healthu.order.OrderItemVo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Order and visibility of the home screen's cards in groups (BODY, HEALTH, DRINK, then HIDDEN),
 * stored per main user as JSON. An empty store stands for the default order, built from the bound
 * scales. The edit screen's changes are kept aside until saveChanges(); discardChanges() drops
 * them. An item's orderId is its slot in its group.
 */
public class MainInterfaceOrderManager {

    /**
     * Writing "[]" here is how clearDeviceOrder resets, since load treats an empty list like a
     * missing one.
     */
    static final String KEY = "MAIN_INTERFACE_ORDER";
    static final Gson GSON = new Gson();
    /**
     * TypeToken keeps the generic element type, which Gson needs to rebuild OrderGroupItemVo
     * objects.
     */
    static final Type GROUPS_TYPE = new TypeToken<List<OrderGroupItemVo>>() {}.getType();

    /** Every card the order can hold, by the ids BodyItemBuilder gives them; 18 is the drink card. */
    static final MainInterfaceItem[] ITEMS = {
            new MainInterfaceItem(0, R.string.weight, R.mipmap.home_ic_weight_below),
            new MainInterfaceItem(1, R.string.bmi, R.mipmap.home_ic_bmi_below),
            new MainInterfaceItem(2, R.string.bodyFat, R.mipmap.home_ic_fat_below),
            new MainInterfaceItem(3, R.string.muscleMass, R.mipmap.home_ic_muscle_below),
            new MainInterfaceItem(4, R.string.BodyMoistureRate, R.mipmap.home_ic_moisturerate_below),
            new MainInterfaceItem(5, R.string.visceralFat, R.mipmap.home_ic_visceralfat_below),
            new MainInterfaceItem(6, R.string.boneMass, R.mipmap.home_ic_bonemass_below),
            new MainInterfaceItem(7, R.string.basicMetabolism, R.mipmap.home_ic_basalmetabolism_below),
            new MainInterfaceItem(8, R.string.protein, R.mipmap.home_ic_protein_below),
            new MainInterfaceItem(9, R.string.obesityLevels, R.mipmap.home_ic_obesityrating_below),
            new MainInterfaceItem(10, R.string.subcutaneousFat, R.mipmap.home_ic_subcutaneousfatrate_below),
            new MainInterfaceItem(11, R.string.bodyAge, R.mipmap.home_ic_standardweight_below),
            new MainInterfaceItem(13, R.string.leanBodyMass, R.mipmap.home_ic_fatbodyweight_below),
            new MainInterfaceItem(14, R.string.bodyType, R.mipmap.home_ic_bodytype_below),
            new MainInterfaceItem(15, R.string.standardWeight, R.mipmap.home_ic_standardweight_below),
            new MainInterfaceItem(16, R.string.Data_comparison, R.mipmap.home_ic_vs),
            new MainInterfaceItem(17, R.string.heart_name, R.mipmap.home_ic_heartrate_below),
            new MainInterfaceItem(18, R.string.home_string_drink_water_daily, R.mipmap.home_add_water),
            new MainInterfaceItem(19, R.string.baby_hold_title, R.mipmap.home_ic_baby),
            new MainInterfaceItem(20, R.string.boundary_record_title, R.mipmap.home_ic_boundary),
            new MainInterfaceItem(21, R.string.Moretools, R.mipmap.home_ic_other),
    };

    /** The edit screen's unsaved order; null while nothing is being edited. */
    public static List<OrderGroupItemVo> editing;

    /** The saved order, as the home screen shows it. */
    public static List<OrderGroupItemVo> getOrderedGroups() {
        // Ignores editing, so the home screen keeps the saved order while an edit is open.
        return load();
    }

    /** The order being edited, or the saved one when there are no unsaved changes. */
    public static List<OrderGroupItemVo> getOrderGroups() {
        // Does not open an edit, so changes made to a freshly loaded result are lost.
        return editing != null ? editing : load();
    }

    public static MainInterfaceItem getItemById(int id) {
        // A linear scan. Id 12 is not in ITEMS, so getItemById(12) gives null, as does any unknown
        // id.
        for (MainInterfaceItem item : ITEMS) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /** A copy of the saved items of a group; hand it back through saveOrderItems. */
    public static List<OrderItemVo> getOrderItems(OrderGroup group) {
        // Reads the saved order and bypasses editing. A group missing from it is added empty by
        // find, so the result is then an empty list.
        return new ArrayList<>(find(load(), group).itemVos);
    }

    public static void saveOrderItems(OrderGroup group, List<OrderItemVo> items) {
        List<OrderGroupItemVo> groups = load();
        // Replaces the group's list in a fresh load and stores it, and store renumbers orderIds by
        // position. An open edit is not updated, and saveChanges later writes that copy over this.
        find(groups, group).itemVos = new ArrayList<>(items);
        store(groups);
    }

    /** Puts a card at slot orderId of the group, unless it is already shown or hidden. */
    public static void addOrderItem(OrderGroup group, OrderItemVo item) {
        List<OrderGroupItemVo> groups = load();
        // insert returns early when any group already holds an equal item, so a hidden card stays
        // hidden. An orderId past the end is clamped, so orderId 9 in a 3-item group lands at
        // index 3.
        insert(groups, group, item);
        store(groups);
    }

    public static void hideItem(OrderGroup group, OrderItemVo item) {
        // Works on the edit copy, and nothing is stored until saveChanges.
        List<OrderGroupItemVo> groups = edit();
        // The card moves only if remove finds an equal item in group; otherwise nothing changes.
        if (find(groups, group).itemVos.remove(item)) {
            // Appended at the end of HIDDEN, and the item's own group field is left as it was.
            find(groups, OrderGroup.HIDDEN).itemVos.add(item);
        }
        // Renumbers so the orderIds in both lists follow their new positions.
        number(groups);
    }

    /** Moves a hidden card to the end of group, the group it was hidden from. */
    public static void showItem(OrderGroup group, OrderItemVo item) {
        List<OrderGroupItemVo> groups = edit();
        // Nothing happens if the item is not in HIDDEN. The card goes to whichever group the
        // caller passes.
        if (find(groups, OrderGroup.HIDDEN).itemVos.remove(item)) {
            find(groups, group).itemVos.add(item);
        }
        number(groups);
    }

    public static void moveGroupUp(int index) {
        // Index 0 gives -1, which moveGroup rejects.
        moveGroup(index, index - 1);
    }

    public static void moveGroupDown(int index) {
        // Moving the last group before HIDDEN down targets HIDDEN and is refused.
        moveGroup(index, index + 1);
    }

    /** Swaps the cards at two slots of a group. */
    public static void swapItems(OrderGroup group, int from, int to) {
        List<OrderGroupItemVo> groups = edit();
        List<OrderItemVo> items = find(groups, group).itemVos;
        // Out-of-range slots are ignored without error, and from == to changes nothing.
        if (from >= 0 && to >= 0 && from < items.size() && to < items.size()) {
            Collections.swap(items, from, to);
        }
        // Renumbering also runs after a refused swap, which leaves the same ids since positions
        // did not change.
        number(groups);
    }

    public static void saveChanges() {
        // With no edit open there is nothing to write, and the stored order stays as is.
        if (editing != null) {
            store(editing);
            // Clearing ends the session, so the next edit call loads the order just stored.
            editing = null;
        }
    }

    public static void discardChanges() {
        // Dropping the copy is enough, since the edit methods never touch the store.
        editing = null;
    }

    /**
     * Drops the stored order, so the default order for the bound scales applies again (when a
     * scale with its own order is bound first, or the last one is removed).
     */
    public static void clearDeviceOrder() {
        editing = null;
        // "[]" parses to an empty list, which load replaces with defaults on every read until
        // something is stored.
        PrefsManager.getInstance().setUserScopedString(KEY, "[]");
    }

    /** Adds the cards the bound scales offer and drops those none offers, keeping the rest. */
    public static void refreshOrder() {
        List<OrderGroupItemVo> groups = load();
        // Only the device cards 11, 17 and 19 are added or removed here.
        offerDeviceItems(groups);
        store(groups);
    }

    static List<OrderGroupItemVo> edit() {
        if (editing == null) {
            // The first edit call loads a copy, and later calls keep changing that same list until
            // saveChanges or discardChanges.
            editing = load();
        }
        return editing;
    }

    static void moveGroup(int from, int to) {
        List<OrderGroupItemVo> groups = edit();
        // Out-of-range indexes leave the order unchanged, such as -1 from moving the first group
        // up.
        if (from < 0 || to < 0 || from >= groups.size() || to >= groups.size()) {
            return;
        }
        // HIDDEN stays last.
        if (groups.get(from).group == OrderGroup.HIDDEN || groups.get(to).group == OrderGroup.HIDDEN) {
            return;
        }
        Collections.swap(groups, from, to);
    }

    static List<OrderGroupItemVo> load() {
        List<OrderGroupItemVo> groups = null;
        try {
            // Gson gives null for a null read, which the check below sends to defaults.
            groups = GSON.fromJson(PrefsManager.getInstance().getUserScopedString(KEY), GROUPS_TYPE);
        } catch (JsonParseException e) {
            // Unreadable JSON is only logged. Defaults replace it for this read, and the old text
            // stays stored until the next store.
            Logger.w("main interface order unreadable: " + e.getMessage());
        }
        if (groups == null || groups.isEmpty()) {
            groups = defaults();
        }
        // Renumbers so orderIds follow positions whatever the stored values were.
        number(groups);
        return groups;
    }

    static void store(List<OrderGroupItemVo> groups) {
        number(groups);
        // Serializing with the explicit type writes each element as an OrderGroupItemVo.
        PrefsManager.getInstance().setUserScopedString(KEY, GSON.toJson(groups, GROUPS_TYPE));
    }

    static List<OrderGroupItemVo> defaults() {
        List<OrderGroupItemVo> groups = new ArrayList<>();
        // Default BODY omits 11 and 17, which offerDeviceItems adds only for matching scales, and
        // HEALTH may gain 19 the same way.
        groups.add(group(OrderGroup.BODY, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 13, 14, 15));
        groups.add(group(OrderGroup.HEALTH, 20, 16, 21));
        groups.add(group(OrderGroup.DRINK, 18));
        // HIDDEN starts empty and last, and moveGroup keeps it last.
        groups.add(group(OrderGroup.HIDDEN));
        // The device cards are applied to the defaults here, so a user with no stored order sees
        // them without calling refreshOrder.
        offerDeviceItems(groups);
        return groups;
    }

    static OrderGroupItemVo group(OrderGroup group, int... ids) {
        List<OrderItemVo> items = new ArrayList<>();
        for (int id : ids) {
            // orderId is the running size, so ids take slots 0, 1, 2 and so on in argument order.
            items.add(new OrderItemVo(group, id, items.size()));
        }
        return new OrderGroupItemVo(group, items);
    }

    /** The cards that depend on the bound scales, at the slots BindNewDeviceActivity gives them. */
    static void offerDeviceItems(List<OrderGroupItemVo> groups) {
        offer(groups, new OrderItemVo(OrderGroup.BODY, 11), BodyFatDataHelper.hasRegisteredScale());
        // Slot 1 puts card 17 right after weight, so BODY 0, 1, 2 becomes 0, 17, 1, 2.
        offer(groups, new OrderItemVo(OrderGroup.BODY, 17, 1), BodyFatDataHelper.hasSecondaryScaleDevice());
        // Card 19 is offered only when isKnownDeviceOrEmpty is false.
        offer(groups, new OrderItemVo(OrderGroup.HEALTH, 19), !BodyFatDataHelper.isKnownDeviceOrEmpty());
    }

    static void offer(List<OrderGroupItemVo> groups, OrderItemVo item, boolean offered) {
        if (offered) {
            // insert skips a card that is already in any group, HIDDEN included, so a card the
            // user hid is not brought back.
            insert(groups, item.getGroup(), item);
        } else {
            // A hidden card keeps its group, so equals finds it in HIDDEN too.
            for (OrderGroupItemVo g : groups) {
                // remove drops the first equal item in each group, so the card leaves both the
                // shown and the hidden lists.
                g.itemVos.remove(item);
            }
        }
    }

    static void insert(List<OrderGroupItemVo> groups, OrderGroup group, OrderItemVo item) {
        for (OrderGroupItemVo g : groups) {
            // The check covers all groups, which keeps each card in at most one list.
            if (g.itemVos.contains(item)) {
                return;
            }
        }
        List<OrderItemVo> items = find(groups, group).itemVos;
        // The index is clamped, so orderId 5 in a 2-item list appends at index 2. A negative
        // orderId makes add throw.
        items.add(Math.min(item.getOrderId(), items.size()), item);
    }

    static OrderGroupItemVo find(List<OrderGroupItemVo> groups, OrderGroup group) {
        for (OrderGroupItemVo g : groups) {
            if (g.group == group) {
                return g;
            }
        }
        // A group missing from the stored JSON is created empty and appended, so find never
        // returns null.
        OrderGroupItemVo added = new OrderGroupItemVo(group, new ArrayList<>());
        groups.add(added);
        return added;
    }

    static void number(List<OrderGroupItemVo> groups) {
        for (OrderGroupItemVo g : groups) {
            for (int i = 0; i < g.itemVos.size(); i++) {
                // Afterwards every orderId equals its list position, which is what the stored JSON
                // and insert's slot reads see.
                g.itemVos.get(i).setOrderId(i);
            }
        }
    }
}
