/*
 * Pairs a group with its ordered card entries. The constructor keeps the list as passed, not a
 * copy, so changes the caller makes to it show up here.
 */
package com.dornenex.healthu.order;

import java.util.List;

/**
 * One group of home cards in display order. Items in HIDDEN keep the group they came from.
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
