/*
 * Collects uploaded files and turns them into JSON through Gson, with each DataBean's public
 * fields written under their own names.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * Files of an upload reply, handed to the web page as JSON {data: [...]}.
 */
public class UploadFileEntity {
    public List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Gson omits null fields by default, so an unset data yields "{}".
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static class DataBean {
        public String fileName;
        public String fileSuffix;
        public String fileAccpath;
        public String fileUrl;
        public long fileSize;

        /**
         * Arguments map to fields in order; fileSize is a long and is always written.
         */
        public DataBean(String fileName, String fileSuffix, String fileAccpath, String fileUrl, long fileSize) {
            this.fileName = fileName;
            this.fileSuffix = fileSuffix;
            this.fileAccpath = fileAccpath;
            this.fileUrl = fileUrl;
            this.fileSize = fileSize;
        }
    }
}
