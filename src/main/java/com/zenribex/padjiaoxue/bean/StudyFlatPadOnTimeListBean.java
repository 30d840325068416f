/*
 * Wraps a list of StudyFlatPadOnTimeBean entries and can write that list alone as JSON.
 */
package com.zenribex.padjiaoxue.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class StudyFlatPadOnTimeListBean implements Serializable{

	private List<StudyFlatPadOnTimeBean> data;

	public List<StudyFlatPadOnTimeBean> getData() {
		return data;
	}

	public void setData(List<StudyFlatPadOnTimeBean> data) {
		this.data = data;
	}
	/**
	 * Only the list is serialized, so the output is a bare JSON array with no "data" key; a null
	 * list gives the text null.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(data);
	}
}
