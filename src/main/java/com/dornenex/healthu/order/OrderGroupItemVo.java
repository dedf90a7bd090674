package com.dornenex.healthu.order;

import java.util.List;

/**
 * TEMP: only the members the home screen calls, until the order screens' version lands (wt-order).
 * One group of the home layout with its items in display order.
 */
public class OrderGroupItemVo {
    public OrderGroup group;
    public List<OrderItemVo> itemVos;

    public OrderGroupItemVo(OrderGroup group, List<OrderItemVo> itemVos) {
        this.group = group;
        this.itemVos = itemVos;
    }

    public OrderGroup getGroup() {
        return group;
    }

    public List<OrderItemVo> getItemVos() {
        return itemVos;
    }
}
