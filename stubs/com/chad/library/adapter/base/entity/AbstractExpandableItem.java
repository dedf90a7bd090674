// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): AbstractExpandableItem,
// an expandable item holding its sub-items and whether they are shown.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Lacks the library class's hasSubItem, addSubItem and removeSubItem helpers.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }
}
