/*
 * Top level of a tree: a named entry with an id and a selection flag that holds CentralLayerBean
 * children, which in turn hold CentralClassBean lists.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

public class CentralFloorBean implements Serializable{
	private String name;
	private String id; //楼栋id
	/**
	 * Set to false explicitly, which is also the Java default.
	 */
	private boolean isSel = false;
	private List<CentralLayerBean> list;

	public String getId() {
		return id;
	}

	public List<CentralLayerBean> getList() {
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

	public void setList(List<CentralLayerBean> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSel(boolean sel) {
		isSel = sel;
	}
}
