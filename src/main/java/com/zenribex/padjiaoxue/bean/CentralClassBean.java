package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * Classroom, the lowest level of the classroom tree (under CentralLayerBean).
 */
public class CentralClassBean implements Serializable{
	private int id;
	private String name;
	private boolean isSel;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSel() {
		return isSel;
	}

	public void setSel(boolean sel) {
		isSel = sel;
	}
}
