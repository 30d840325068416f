// Stand-in for SwipeRecyclerView's OnItemMenuClickListener (shrunk name b.o.a.g_2): a = onItemClick(bridge, position).
package b.o.a;

public interface g_2 {
    void a(j bridge, int position);
}
