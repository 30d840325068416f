package com.zenribex.padjiaoxue.entity;

/**
 * Posted on RxBus when the PC answers a phone2win request (answerType 0): the pending upload with
 * this taskId may start.
 */
public class StartUploadEntity {
    public long taskId;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
