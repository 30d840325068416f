// Stand-in for ChipsLayoutManager's IStateFactory (shrunk name b.b.a.a.l.m): e = canvas, a = anchor
// factory, h = scrolling controller; the stand-in lays out without them.
package b.b.a.a.l;

public interface m {
    Object e();

    Object a();

    Object h();
}
