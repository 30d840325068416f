// Stand-in for SwipeRecyclerView's SwipeMenu (shrunk name b.o.a.i): a = its menu items.
package b.o.a;

import java.util.ArrayList;
import java.util.List;

public class i {
    public final List<l> a = new ArrayList<>();
}
