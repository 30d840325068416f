// Stand-in for Android-PickerView's TimePickerView (shrunk name b.c.a.e.e_2): d() = show(). The
// wheels are a DatePicker and a TimePicker set to the selected date (or now) in a dialog; confirm
// gives the picked date to the options' listener.
package b.c.a.e;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import b.c.a.b.a_2;

import java.util.Calendar;

public class e_2 {
    public final a_2 options;
    public AlertDialog dialog;

    public e_2(a_2 options) {
        this.options = options;
    }

    public void d() {
        final Calendar cal = Calendar.getInstance();
        if (options.c != null) cal.setTimeInMillis(options.c.getTimeInMillis());
        LinearLayout box = new LinearLayout(options.o);
        box.setOrientation(LinearLayout.VERTICAL);
        final DatePicker date = new DatePicker(options.o);
        date.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        box.addView(date);
        final TimePicker time = new TimePicker(options.o);
        time.setIs24HourView(true);
        time.setHour(cal.get(Calendar.HOUR_OF_DAY));
        time.setMinute(cal.get(Calendar.MINUTE));
        box.addView(time);
        dialog = new AlertDialog.Builder(options.o)
                .setTitle(options.r)
                .setView(box)
                .setPositiveButton(options.p, (d, which) -> {
                    cal.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getHour(), time.getMinute(), 0);
                    if (options.a != null) options.a.a(cal.getTime(), null);
                })
                .setNegativeButton(options.q, null)
                .create();
        dialog.setCanceledOnTouchOutside(options.B);
        dialog.show();
    }
}
