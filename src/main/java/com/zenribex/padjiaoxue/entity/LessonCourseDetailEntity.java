/*
 * Holds one course-detail response: a status code, msg, errorMsg and a DataBean with the course's
 * ids, name, type, cover, start and end times, file names and paths, and room id. The entity and
 * its DataBean each offer objectFromData, which parses a JSON text, reads the value under a given
 * key as a string and hands it to Gson to fill fields by name. A JSONException from malformed text
 * or a missing key is printed and yields null, so callers check the return before use. The rest
 * are plain accessors that hold values without checking them.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微课 课程详情
 */

public class LessonCourseDetailEntity implements Serializable {

    /**
     * A primitive int, so a response without a "code" member leaves it at 0.
     */
    private int code;
    private String msg;
    private String errorMsg;
    /**
     * Stays null when the JSON has no "data" member, so callers check it before reading course
     * fields.
     */
    private DataBean data;

    /**
     * Example: str {"r":"{\"msg\":\"ok\"}"} with key "r" gives an entity with msg "ok", code 0 and
     * null data.
     */
    public static LessonCourseDetailEntity objectFromData(String str, String key) {

        try {
            // Throws JSONException when str is not the text of a JSON object, which lands in the
            // catch.
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when key is missing; Gson's own parse errors are
            // runtime exceptions that are not caught here and reach the caller.
            return new Gson().fromJson(jsonObject.getString(key), LessonCourseDetailEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; a successful parse has already returned.
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields must match JSON member names exactly, such as etime, liveStime, liveEtime and
     * fileRepath. bldLevelId, courseType and status are ints and read 0 when absent; every other
     * field reads null.
     */
    public static class DataBean {
        private String bldId;
        private int bldLevelId;
        private String courseId;
        private String courseName;
        private int courseType;
        private String coverPic;
        private String createTime;
        private String creator;
        /**
         * etime, liveStime and liveEtime are kept as raw Strings; no time parsing or ordering
         * check happens here, so comparisons are left to callers.
         */
        private String etime;
        private String fileName;
        /**
         * filePath and fileRepath are stored as given; nothing here joins, resolves or checks
         * them.
         */
        private String filePath;
        private String fileRepath;
        private String introduction;
        private String liveEtime;
        private String liveStime;
        private String roomId;
        private int status;
        private String themeId;
        private String updateTime;
        private String updator;

        /**
         * Maps the value under key straight onto DataBean, for JSON whose course object sits under
         * its own key; returns null on JSONException.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // A new Gson is created per call; errors Gson raises on the extracted text are not
                // caught and reach the caller.
                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getBldId() {
            return bldId;
        }

        public int getBldLevelId() {
            return bldLevelId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getCourseType() {
            return courseType;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getEtime() {
            return etime;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileRepath() {
            return fileRepath;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLiveEtime() {
            return liveEtime;
        }

        public String getLiveStime() {
            return liveStime;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getStatus() {
            return status;
        }

        public String getThemeId() {
            return themeId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdator() {
            return updator;
        }

        public void setBldId(String bldId) {
            this.bldId = bldId;
        }

        public void setBldLevelId(int bldLevelId) {
            this.bldLevelId = bldLevelId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFileRepath(String fileRepath) {
            this.fileRepath = fileRepath;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLiveEtime(String liveEtime) {
            this.liveEtime = liveEtime;
        }

        public void setLiveStime(String liveStime) {
            this.liveStime = liveStime;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdator(String updator) {
            this.updator = updator;
        }
    }
}
