// Stand-in for ChipsLayoutManager's default row gravity resolver (shrunk name b.b.a.a.k.b_2): a marker.
package b.b.a.a.k;

public class b_2 {
}
