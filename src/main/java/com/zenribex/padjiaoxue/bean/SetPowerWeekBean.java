/*
 * Wraps a list of SetTimeWeekBean day entries and keeps the list reference exactly as it is given.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

public class SetPowerWeekBean implements Serializable{

	private List<SetTimeWeekBean> weekBeans;

	public List<SetTimeWeekBean> getWeekBeans() {
		return weekBeans;
	}

	public void setWeekBeans(List<SetTimeWeekBean> weekBeans) {
		this.weekBeans = weekBeans;
	}
}
