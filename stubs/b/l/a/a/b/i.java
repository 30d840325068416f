// Stand-in for SmartRefreshLayout's RefreshLayout interface (shrunk name b.l.a.a.b.i, as most callers
// write it); SmartRefreshLayout implements it and the listeners get it.
package b.l.a.a.b;

public interface i {
}
