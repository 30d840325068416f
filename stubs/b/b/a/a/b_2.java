// Stand-in for a ChipsLayoutManager internal built from canvas, cache and state factory (shrunk name
// b.b.a.a.b_2): a marker, as the stand-in lays out without it.
package b.b.a.a;

public class b_2 {
    public b_2(Object canvas, Object cache, b.b.a.a.l.m stateFactory) {
    }
}
