/*
 * Builds the list of uploaded tour-class files in code and turns it into JSON for the page; toJson
 * serializes the public fields by name through Gson.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * Files of a tour-class upload reply, handed to the web page as JSON {data: [...]}.
 */
public class TourClassUploadFile {
    public List<DataFile> data;

    public void setData(List<DataFile> data) {
        this.data = data;
    }

    public String toJson() {
        // Uses a new Gson per call. Gson leaves out null fields by default, so with data unset the
        // result is "{}".
        return new Gson().toJson(this);
    }

    public static class DataFile {
        public String accessUrl;
        public String createTime;
        public String creator;
        public String fileName;
        /**
         * fileSize is a primitive long, so it always appears in the JSON, as 0 when 0 is passed.
         */
        public long fileSize;
        public String fileType;
        public String fileUrl;
        public String id;
        public String name;
        public String nickname;
        public String pfId;
        public String username;

        /**
         * Takes twelve parameters, eleven of them strings. Swapped string arguments still compile,
         * so callers must keep this order.
         */
        public DataFile(String accessUrl, String createTime, String creator, String fileName, long fileSize,
                        String fileType, String fileUrl, String id, String name, String nickname, String pfId,
                        String username) {
            this.accessUrl = accessUrl;
            this.createTime = createTime;
            this.creator = creator;
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.fileType = fileType;
            this.fileUrl = fileUrl;
            this.id = id;
            this.name = name;
            this.nickname = nickname;
            this.pfId = pfId;
            this.username = username;
        }
    }
}
