/*
 * Takes a date from the picker and stores it in AskVacationFragment as the start (type 0) or the
 * end (type 1), both as "yyyy-MM-dd HH:mm:ss" text and as epoch milliseconds. It then moves today
 * to that instant and calls refreshViews.
 */
package app.ui.fragment;

import android.view.View;

import java.util.Date;

public class DatePickCallback implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    public final AskVacationFragment listener;
    public final int type;

    public DatePickCallback(AskVacationFragment listener, int type) {
        this.listener = listener;
        this.type = type;
    }


    @Override
    public void onTimeSelect(Date date, View v) {
        // A type other than 0 or 1 changes no field, but refreshViews still runs.
        switch (type) {
            case 0:
                listener.startTime = (String) android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", date);
                listener.startMillis = date.getTime();
                listener.today.setTimeInMillis(listener.startMillis);
                break;
            case 1:
                listener.endTime = (String) android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", date);
                listener.endMillis = date.getTime();
                listener.today.setTimeInMillis(listener.endMillis);
                break;
        }
        listener.refreshViews();
    }
}
