/*
 * Holds one downloaded video's record as a plain mutable bean. Every field has a getter and a
 * setter and starts null until set. It is Serializable, so a whole record can pass through Java
 * serialization as one object.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * One downloaded video: display name, file id (the task's file name), local path and its folder.
 */
public class DownloadFileBean implements Serializable {
	private String fileName;
	private String fileId;
	private String path;
	/**
	 * The three folder fields describe the folder the file belongs to; nothing here keeps them
	 * consistent with each other.
	 */
	private String folderId;
	private String folderIcon;
	private String folderName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public String getFolderIcon() {
		return folderIcon;
	}

	public void setFolderIcon(String folderIcon) {
		this.folderIcon = folderIcon;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
}
