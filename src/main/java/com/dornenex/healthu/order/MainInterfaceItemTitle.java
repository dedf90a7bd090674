/*
 * Describes a group title row in an expandable list whose children are MainInterfaceItemVo
 * entries, with AbstractExpandableItem supplying the child list and expanded state. Each title
 * records its OrderGroup, its display index, an order flag and a MainInterfaceItemType position.
 */
package com.dornenex.healthu.order;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 分组标题项
 */
public class MainInterfaceItemTitle extends AbstractExpandableItem<MainInterfaceItemVo> implements MultiItemEntity, Serializable {

    /** 所属分组 **/
    public OrderGroup group;
    /** 在显示中的index **/
    public int index;
    /** 顺序 **/
    public boolean order;
    /** 标题所处的位置 **/
    public MainInterfaceItemType position;

    public MainInterfaceItemTitle() {
    }

    public OrderGroup getGroup() {
        return group;
    }

    public void setGroup(OrderGroup group) {
        this.group = group;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public MainInterfaceItemType getPosition() {
        return position;
    }

    public void setPosition(MainInterfaceItemType position) {
        this.position = position;
    }

    @Override
    public int getItemType() {
        // Fixed type 2 sets titles apart from MainInterfaceItemVo entries, which return 0.
        return 2;
    }

    @Override
    public int getLevel() {
        // Level 0 places every title at the top of the expandable tree.
        return 0;
    }
}
