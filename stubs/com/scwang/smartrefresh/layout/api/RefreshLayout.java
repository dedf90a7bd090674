// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout (no registry serves the
// library): what a header, footer, initializer or listener may ask of the layout.
package com.scwang.smartrefresh.layout.api;

/**
 * Only a small part of the library's RefreshLayout; the state query, auto refresh and most setters
 * are absent.
 */
public interface RefreshLayout {
    RefreshLayout setReboundDuration(int duration);
    RefreshLayout setHeaderHeight(float heightDp);
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setEnableNestedScroll(boolean enabled);
    RefreshLayout setDisableContentWhenRefresh(boolean disable);
    RefreshLayout setNoMoreData(boolean noMoreData);
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(boolean success);
    RefreshLayout finishLoadMore();
}
