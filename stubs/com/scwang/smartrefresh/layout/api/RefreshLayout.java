// Stand-in for SmartRefreshLayout's RefreshLayout interface: SmartRefreshLayout implements it and the
// listeners get it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
