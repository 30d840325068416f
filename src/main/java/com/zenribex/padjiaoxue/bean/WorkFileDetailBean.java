package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * One attachment of a work or preview: its file name and its path under /resDir.
 */
public class WorkFileDetailBean implements Serializable {

	private String fileName;
	private String fileAccpath;

	public String getFileName() {
		return fileName;
	}

	public String getFileAccpath() {
		return fileAccpath;
	}
}
