// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): MultiItemEntity, an
// item that tells a BaseMultiItemQuickAdapter which layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
