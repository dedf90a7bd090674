package unnamed;

import com.dornenex.healthu.order.OrderGroup;
import com.dornenex.healthu.order.OrderGroupItemVo;
import com.dornenex.healthu.order.OrderItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * TEMP: only the members the home screen and BodyFatDataHelper call, until the order manager lands
 * (wt-order). The home groups in the body-item builder's own order, nothing hidden.
 */
public class MainInterfaceOrderManager {
    private static final int[] BODY_IDS = {0, 17, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15};
    private static final int[] HEALTH_IDS = {19, 20, 16, 21};

    public static List<OrderGroupItemVo> getOrderedGroups() {
        List<OrderGroupItemVo> groups = new ArrayList<>();
        groups.add(new OrderGroupItemVo(OrderGroup.BODY, items(OrderGroup.BODY, BODY_IDS)));
        groups.add(new OrderGroupItemVo(OrderGroup.HEALTH, items(OrderGroup.HEALTH, HEALTH_IDS)));
        return groups;
    }

    private static List<OrderItemVo> items(OrderGroup group, int[] ids) {
        List<OrderItemVo> items = new ArrayList<>();
        for (int id : ids) {
            items.add(new OrderItemVo(group, id));
        }
        return items;
    }

    public static void refreshOrder() {
    }
}
