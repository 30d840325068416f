// Stand-in for ChipsLayoutManager's rows state factory (shrunk name b.b.a.a.l.d0); it hands out no parts.
package b.b.a.a.l;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public class d0 implements m {
    public final ChipsLayoutManager layoutManager;

    public d0(ChipsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public Object e() {
        return null;
    }

    public Object a() {
        return null;
    }

    public Object h() {
        return null;
    }
}
