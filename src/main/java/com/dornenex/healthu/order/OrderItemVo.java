/*
 * Identifies an item by group and id while carrying a separate, changeable orderId for its sort
 * position.
 */
package com.dornenex.healthu.order;

import java.io.Serializable;
import java.util.Arrays;

public class OrderItemVo implements Serializable {

    public OrderGroup group;
    public int id;
    public int orderId;

    public OrderItemVo(OrderGroup group, int id, int orderId) {
        this.group = group;
        this.id = id;
        this.orderId = orderId;
    }

    public OrderItemVo(OrderGroup group, int id) {
        // Starts orderId at the id, e.g. (BODY, 4) gives orderId 4.
        this(group, id, id);
    }

    public OrderGroup getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public int hashCode() {
        // Leaves orderId out, matching equals, so changing the order keeps the hash stable for a
        // set member or map key.
        return Arrays.hashCode(new Object[] {this.group, this.id});
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || OrderItemVo.class != o.getClass())
            return false;
        OrderItemVo orderItemVo = (OrderItemVo)o;
        // Enum constants are singletons, so == compares groups correctly; (BODY, 4, 9) equals
        // (BODY, 4).
        return id == orderItemVo.id && group == orderItemVo.group;
    }

}
