package com.zenribex.padjiaoxue.bean;

import com.google.gson.Gson;

/**
 * An uploaded file as handed to the page: its url and size.
 */
public class UploadBellBean {
	private String fileSize;
	private String url;

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String toJson() {
		return new Gson().toJson(this);
	}
}
