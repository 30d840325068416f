// Stand-in for SmartRefreshLayout's OnRefreshListener (shrunk name b.l.a.a.f.c_2): a(layout) = onRefresh.
package b.l.a.a.f;

import b.l.a.a.b.i;

public interface c_2 {
    void a(i refreshLayout);
}
