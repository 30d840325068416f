/*
 * Holds one shared material file: ids, absolute, relative and converted paths, file type, date,
 * upload type and name. All values pass through plain getters and setters unchanged.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

public class CollectionShareMaterialBean implements Serializable{
	private String shareId;
	/**
	 * The three path strings are kept apart; nothing here builds one from another or checks that
	 * they name the same file.
	 */
	private String absolutePath;
	private String relativePath;
	/**
	 * uploadType is an int code with no noted values and reads 0 when unset.
	 */
	private int uploadType;
	private String id;
	private String convertPath;
	/**
	 * fileType is a string, so matching a type means comparing text.
	 */
	private String fileType;
	private String materialDate;
	private String rescoureName;

	public String getAbsolutePath() {
		return absolutePath;
	}

	public String getConvertPath() {
		return convertPath;
	}

	public String getFileType() {
		return fileType;
	}

	public String getId() {
		return id;
	}

	public String getMaterialDate() {
		return materialDate;
	}

	public String getRelativePath() {
		return relativePath;
	}

	public String getRescoureName() {
		return rescoureName;
	}

	public String getShareId() {
		return shareId;
	}

	public int getUploadType() {
		return uploadType;
	}

	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}

	public void setConvertPath(String convertPath) {
		this.convertPath = convertPath;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMaterialDate(String materialDate) {
		this.materialDate = materialDate;
	}

	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}

	public void setRescoureName(String rescoureName) {
		this.rescoureName = rescoureName;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}
}
