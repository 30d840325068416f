package com.edu.classroom.edulibrary.entity;

/**
 * Answer of the file upload: data.accessUrl is the server-relative path of the stored file.
 */
public class AvatarEntity {
    private int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessUrl;

        public String getAccessUrl() {
            return accessUrl;
        }
    }
}
