/*
 * Holds one whitelist entry: id, url, site name, last updater and update time, each passed through
 * a plain getter and setter.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

public class DefaultWhiteListBean implements Serializable{
	private String id;
	/**
	 * The url is kept as given, with no format check or normalization here.
	 */
	private String url;
	private String webName;
	private String updater;
	private String updateTime;

	public String getId() {
		return id;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUpdater() {
		return updater;
	}

	public String getUrl() {
		return url;
	}

	public String getWebName() {
		return webName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWebName(String webName) {
		this.webName = webName;
	}
}
