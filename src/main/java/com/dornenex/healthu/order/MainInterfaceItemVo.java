/*
 * Wraps one MainInterfaceItem as a row in a multi-type list, with its sort position, its parent
 * OrderGroup and a group matching the group of its MainInterfaceItemTitle. Serializable lets
 * instances be written out whole, provided the referenced MainInterfaceItem is serializable too.
 */
package com.dornenex.healthu.order;

import com.dornenex.healthu.entity.MainInterfaceItem;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MainInterfaceItemVo implements MultiItemEntity, Serializable {
    /** 在主界面中的排序 **/
    public int positionInOrder;
    /** 具体信息 **/
    public MainInterfaceItem item;
    /** 父组 **/
    public OrderGroup parent;
    /** 对应MainInterfaceItemTitle的group **/
    public OrderGroup group;

    public MainInterfaceItemVo() {
    }

    public int getPositionInOrder() {
        return positionInOrder;
    }

    public void setPositionInOrder(int positionInOrder) {
        this.positionInOrder = positionInOrder;
    }

    public MainInterfaceItem getItem() {
        return item;
    }

    public void setItem(MainInterfaceItem item) {
        this.item = item;
    }

    public OrderGroup getParent() {
        return parent;
    }

    public void setParent(OrderGroup parent) {
        this.parent = parent;
    }

    public OrderGroup getGroup() {
        return group;
    }

    public void setGroup(OrderGroup group) {
        this.group = group;
    }

    @Override
    public int getItemType() {
        // Type 0 marks entry rows; titles use 2.
        return 0;
    }
}
