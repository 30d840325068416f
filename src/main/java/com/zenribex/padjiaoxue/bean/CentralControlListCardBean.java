package com.zenribex.padjiaoxue.bean;

import java.util.List;

/**
 * One page of the device list (data of getDevRecordPageByCondition).
 */
public class CentralControlListCardBean {
	private int pages;
	private List<CentralControlCardBean> list;

	public int getPages() {
		return pages;
	}

	public List<CentralControlCardBean> getList() {
		return list;
	}
}
