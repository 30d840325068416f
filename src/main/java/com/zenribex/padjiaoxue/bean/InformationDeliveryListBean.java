package com.zenribex.padjiaoxue.bean;

import java.util.List;

/**
 * One page of delivered messages (data of messageAllInfo).
 */
public class InformationDeliveryListBean {
	private int pages;
	private List<InformationDeliveryBean> list;

	public int getPages() {
		return pages;
	}

	public List<InformationDeliveryBean> getList() {
		return list;
	}
}
