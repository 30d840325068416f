package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data block of a paged class query (/basic/edu/cloud/queryAllByLimit).
 */
public class ClassBean implements Serializable {

	private int pages;
	private List<ClassListBean> list;

	public int getPages() {
		return pages;
	}

	public List<ClassListBean> getList() {
		return list;
	}
}
