// Stand-in for Android-PickerView's PickerOptions (shrunk name b.c.a.b.a_2), with the shrunk field
// names that the callers set.
package b.c.a.b;

import android.content.Context;

import java.util.Calendar;

public class a_2 {
    public final int type;
    public Context o;
    // listener, shown fields (y, m, d, h, min, s), selected / start / end date
    public b.c.a.c.b_2 a;
    public boolean[] b;
    public Calendar c, d, e;
    // cyclic, then the labels of year, month, day, hours, minutes, seconds
    public boolean f;
    public String g, h, i, j, k, l;
    // texts: confirm, cancel, title
    public String p, q, r;
    // colours, text sizes
    public int s, t, u, v, w, x, y, z;
    // isDialog, outside cancelable, center label
    public boolean A, B, C;

    public a_2(int type) {
        this.type = type;
    }
}
