/*
 * One selectable day-of-month entry, made of an int date and a selection flag.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TimingClearMonthBean implements Serializable{

    /**
     * date is an int with no range check and is 0 when unset.
     */
    private int date;

    private boolean isSel;

    public int getDate() {
        return date;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
