// Stand-in for SmartRefreshLayout's OnLoadMoreListener (shrunk name b.l.a.a.f.b_2): j(layout) = onLoadMore.
package b.l.a.a.f;

import b.l.a.a.b.i;

public interface b_2 {
    void j(i refreshLayout);
}
