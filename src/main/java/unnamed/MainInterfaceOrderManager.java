package unnamed;

import com.dornenex.healthu.order.OrderGroup;
import com.dornenex.healthu.order.OrderItemVo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * TEMP: only the members that the device screens and BodyFatDataHelper call, kept in memory, until
 * the home-card order manager lands.
 */
public class MainInterfaceOrderManager {
    private static final Map<OrderGroup, List<OrderItemVo>> groups = new EnumMap<>(OrderGroup.class);

    public static synchronized List<OrderItemVo> getOrderItems(OrderGroup group) {
        List<OrderItemVo> items = groups.get(group);
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public static synchronized void saveOrderItems(OrderGroup group, List<OrderItemVo> items) {
        groups.put(group, new ArrayList<>(items));
    }

    public static synchronized void addOrderItem(OrderGroup group, OrderItemVo item) {
        List<OrderItemVo> items = getOrderItems(group);
        if (!items.contains(item)) {
            items.add(item);
        }
        saveOrderItems(group, items);
    }

    public static void refresh() {
    }

    public static void refreshOrder() {
    }

    public static void refreshMainInterface() {
    }

    public static synchronized void clearDeviceOrder() {
        groups.clear();
    }
}
