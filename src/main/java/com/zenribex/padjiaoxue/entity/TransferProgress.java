/*
 * Tracks one file transfer as a mutable record: name, path, size and time as strings, a task id,
 * an int progress, a position, an existence flag, a transfer type and a TransferStatus. Setters
 * overwrite fields with no range checks, and toJson turns the current state into JSON text with
 * Gson.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class TransferProgress  implements Serializable{

    private String filename;
    private String path;
    private String size;
    private String time;
    private String taskId;
    private int progress;
    /**
     * Initializers give a fresh object position 0, not existing, type 0 and status WAIT; Gson also
     * starts from the no-argument constructor, so these defaults remain when a key is absent.
     */
    private int filePosition=0;
    private boolean isExist=false;
    private int transferType=0;
    private TransferStatus status=TransferStatus.WAIT;

    public int getFilePosition() {
        return filePosition;
    }


    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean isExist) {
        this.isExist = isExist;
    }

    public void setFilePosition(int filePosition) {
        this.filePosition = filePosition;
    }

    public String getFilename() {

        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public TransferStatus getStatus() {
        return status;
    }

    public void setStatus(TransferStatus status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A new Gson is built on every call; status is written by constant name, such as "WAIT", and
     * the existence flag under the key isExist.
     */
    public String toJson() {
        Gson gson=new Gson();
        return gson.toJson(this);
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
}
