// Stand-in for ChipsLayoutManager's columns state factory (shrunk name b.b.a.a.l.e_2); it hands out no parts.
package b.b.a.a.l;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public class e_2 implements m {
    public final ChipsLayoutManager layoutManager;

    public e_2(ChipsLayoutManager layoutManager) {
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
