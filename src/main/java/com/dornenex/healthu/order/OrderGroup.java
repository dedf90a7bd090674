/*
 * Lists the groups that main interface items can belong to, each pairing a string resource id for
 * its label with a numeric tag.
 */
package com.dornenex.healthu.order;

import com.dornenex.healthu.R;

public enum OrderGroup {

    /** 身体数据 **/
    BODY(R.string.body_data, 0),

    /** 健康工具 **/
    HEALTH(R.string.health_tools, 1),

    /** 饮用水 **/
    DRINK(R.string.home_string_drink_water_daily, 2),

    /** 不显示的 **/
    HIDDEN(R.string.Not_shown, 3)

    ;

    public final int name;
    /**
     * Tags run 0 to 3 in declaration order.
     */
    public final int tag;

    OrderGroup(int name, int tag) {
        this.name = name;
        this.tag = tag;
    }

    public int getName() {
        return name;
    }

    public int getTag() {
        return tag;
    }
}
