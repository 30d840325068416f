/*
 * Applies the deadline picked in the time picker to the assign-work screen. The text shows it to
 * the minute, the activity stores the epoch milliseconds and sets its calendar to them, and then
 * the submit state is rechecked.
 */
package app.listeners;

import android.text.format.DateFormat;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.zenribex.padjiaoxue.activity.AssignWorkActivity;

import java.util.Date;

public class TimeSelectListener implements OnTimeSelectListener {

    public final AssignWorkActivity activity;

    public TimeSelectListener(AssignWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View clickView) {
        activity.endTimeView.setText(DateFormat.format("yyyy-MM-dd HH:mm", date));
        // The stored milliseconds keep everything in the picked Date, while the text shows only
        // down to minutes.
        activity.deadlineMillis = date.getTime();
        activity.calendar.setTimeInMillis(activity.deadlineMillis);
        activity.updateSubmitEnabled();
    }
}
