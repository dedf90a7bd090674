package com.dornenex.healthu.order;

/**
 * Position values for MainInterfaceItemTitle; any ordinal use depends on this constant order.
 */
public enum MainInterfaceItemType {

    /** 用于在 MainInterfaceItemTitle 表示标题的位置 **/
    HEADER,
    /** 用于在 MainInterfaceItemTitle 表示展示的位置 **/
    CONTENT,
    /** 用于在 MainInterfaceItemTitle 表示末尾的位置 **/
    FOOTER

}
