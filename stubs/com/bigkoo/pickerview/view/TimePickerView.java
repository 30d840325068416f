// Stand-in for Android-PickerView's TimePickerView. The wheels are a DatePicker and a TimePicker set to
// the selected date (or now) in a dialog; confirm gives the picked date to the options' listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Ignores the options' date range, shown fields, labels, colors and cyclic flag, which the
 * library's wheels apply, and seconds come back as 0.
 */
public class TimePickerView {
    public final PickerOptions options;
    public AlertDialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        final Calendar cal = Calendar.getInstance();
        if (options.date != null) cal.setTimeInMillis(options.date.getTimeInMillis());
        LinearLayout box = new LinearLayout(options.context);
        box.setOrientation(LinearLayout.VERTICAL);
        final DatePicker date = new DatePicker(options.context);
        date.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        box.addView(date);
        final TimePicker time = new TimePicker(options.context);
        time.setIs24HourView(true);
        time.setHour(cal.get(Calendar.HOUR_OF_DAY));
        time.setMinute(cal.get(Calendar.MINUTE));
        box.addView(time);
        dialog = new AlertDialog.Builder(options.context)
                .setTitle(options.textContentTitle)
                .setView(box)
                .setPositiveButton(options.textContentConfirm, (d, which) -> {
                    cal.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getHour(), time.getMinute(), 0);
                    if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(cal.getTime(), null);
                })
                .setNegativeButton(options.textContentCancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.show();
    }
}
