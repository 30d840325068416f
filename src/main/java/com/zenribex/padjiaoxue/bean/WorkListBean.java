/*
 * Read-only page of works or previews.
 */
package com.zenribex.padjiaoxue.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The data block of a paged work or preview list.
 */
public class WorkListBean implements Serializable {

	private int pages;
	/**
	 * Gson reads the JSON key "list" into listBeans, so the field can be renamed freely.
	 */
	@SerializedName("list")
	private List<WorkBean> listBeans;

	public int getPages() {
		return pages;
	}

	public List<WorkBean> getListBeans() {
		return listBeans;
	}

	/**
	 * A null list prints as "null".
	 */
	@Override
	public String toString() {
		return "WorkListBean{pages=" + pages + ", list=" + listBeans + "}";
	}
}
