// Stand-in for Android-PickerView's PickerOptions, with the fields that the callers set.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final int buildType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    // the shown fields (y, m, d, h, min, s)
    public boolean[] type;
    public Calendar date, startDate, endDate;
    public boolean cyclic;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public String textContentConfirm, textContentCancel, textContentTitle;
    public int textColorConfirm, textColorCancel, textColorTitle, bgColorWheel, bgColorTitle, textSizeSubmitCancel, textSizeTitle, textSizeContent;
    // cancelable: by a touch outside
    public boolean isDialog, cancelable, isCenterLabel;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
