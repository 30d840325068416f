/*
 * Middle level of the tree: a named entry with an id and a selection flag, holding
 * CentralClassBean children and itself held in CentralFloorBean lists.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

public class CentralLayerBean implements Serializable{
	private String name;
	private boolean isSel;
	/**
	 * Null until setList is called.
	 */
	private List<CentralClassBean> list;
	private String id;

	public String getId() {
		return id;
	}

	public List<CentralClassBean> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public boolean isSel() {
		return isSel;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setList(List<CentralClassBean> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSel(boolean sel) {
		isSel = sel;
	}
}
