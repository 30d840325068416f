package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * A student of a class (studentList of the class details). sel is local selection state.
 */
public class StudentListBean implements Serializable {

	private String userId;
	private String name;
	private boolean sel;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public boolean isSel() {
		return sel;
	}

	public void setSel(boolean sel) {
		this.sel = sel;
	}
}
