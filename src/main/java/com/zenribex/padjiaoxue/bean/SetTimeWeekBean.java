/*
 * One day-of-week entry, holding a week label, a weekNum string and a selection flag.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

public class SetTimeWeekBean implements Serializable{

	private String week;
	private String weekNum;
	
	/**
	 * isSel starts as false; its accessors are isSel() and setSel().
	 */
	private boolean isSel;

	public String getWeek() {
		return week;
	}

	public String getWeekNum() {
		return weekNum;
	}

	public boolean isSel() {
		return isSel;
	}

	public void setSel(boolean isSel) {
		this.isSel = isSel;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setWeekNum(String weekNum) {
		this.weekNum = weekNum;
	}
}
