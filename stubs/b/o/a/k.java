// Stand-in for SwipeRecyclerView's SwipeMenuCreator (shrunk name b.o.a.k): a = onCreateMenu(left, right, position).
package b.o.a;

public interface k {
    void a(i leftMenu, i rightMenu, int position);
}
