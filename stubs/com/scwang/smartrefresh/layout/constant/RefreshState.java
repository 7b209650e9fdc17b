// Stand-in for SmartRefreshLayout 1.x's (com.scwang.smartrefresh.layout) RefreshState: the states
// SmartRefreshLayout passes through and shows in its ClassicsHeader / ClassicsFooter.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's RefreshState also has cancelled, released and two-level states; this stub has only
 * these nine.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
