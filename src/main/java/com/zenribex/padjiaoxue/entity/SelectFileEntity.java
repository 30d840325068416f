/*
 * Carries one chosen file as an id, a list position, a download URL, a file name and a parent
 * name, and can render itself as JSON-like text.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;

/**
 * 选中文件的实体类
 */
public class SelectFileEntity implements Serializable {
    private String id;
    private int position;
    private String downloadUrl;
    private String fileName;
    private String fatherName;

    /**
     * Arguments come in the order id, downloadUrl, fileName, position, fatherName, which differs
     * from the field order, so position is the fourth argument; there is no no-argument
     * constructor.
     */
    public SelectFileEntity(String id, String downloadUrl, String fileName, int position, String fatherName) {
        this.id = id;
        this.position = position;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.fatherName = fatherName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Builds the text by hand and leaves out id. For position 3, fatherName "a", downloadUrl "u"
     * and fileName "f" it gives {"position":3,"fatherName":"a","downloadUrl":"u","fileName":"f"}.
     * Position is written unquoted as a number, and a null field appears as the text null inside
     * quotes.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"position\":").append(position);
        // The trailing append("") adds nothing; each value's closing quote is written at the start
        // of the next append, and the last one by the closing "\"}".
        sb.append(",\"fatherName\":\"").append(fatherName).append("");
        sb.append("\",\"downloadUrl\":\"").append(downloadUrl).append("");
        sb.append("\",\"fileName\":\"").append(fileName).append("");
        sb.append("\"}");
        return sb.toString();
    }
}
