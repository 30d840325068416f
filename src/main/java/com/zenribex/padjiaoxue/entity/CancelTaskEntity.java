package com.zenribex.padjiaoxue.entity;

/**
 * Data of the fastpass/cancelPass message: which file of which task the PC should drop.
 */
public class CancelTaskEntity {
    public int filePosition;
    public long taskid;

    public void setFilePosition(int filePosition) {
        this.filePosition = filePosition;
    }

    public void setTaskid(long taskid) {
        this.taskid = taskid;
    }
}
