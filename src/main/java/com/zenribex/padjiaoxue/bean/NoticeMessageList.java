package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data block of the paged notice list.
 */
public class NoticeMessageList implements Serializable {

	private int pages;
	private List<NoticeMessage> list;

	public int getPages() {
		return pages;
	}

	public List<NoticeMessage> getList() {
		return list;
	}
}
