// Stand-in for Android-PickerView's OnTimeSelectListener (shrunk name b.c.a.c.b_2): a = onTimeSelect.
package b.c.a.c;

import android.view.View;

import java.util.Date;

public interface b_2 {
    void a(Date date, View v);
}
