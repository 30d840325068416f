/*
 * Describes one folder with its path, id, name, icon fields and a list of DownloadFileBean
 * entries, all behind plain getters and setters.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

public class DownloadFolderBean implements Serializable{
	private String folderPath;
	private String folderId;
	/**
	 * folderIcon and iconPath are two separate strings; this class does not derive one from the
	 * other.
	 */
	private String folderIcon;
	private String folderName;
	private String iconPath;
	/**
	 * Null until setList is called; getList returns that same list object.
	 */
	private List<DownloadFileBean> list;

	public String getFolderIcon() {
		return folderIcon;
	}

	public String getFolderId() {
		return folderId;
	}

	public String getFolderName() {
		return folderName;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public String getIconPath() {
		return iconPath;
	}

	public List<DownloadFileBean> getList() {
		return list;
	}

	public void setFolderIcon(String folderIcon) {
		this.folderIcon = folderIcon;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setList(List<DownloadFileBean> list) {
		this.list = list;
	}
}
