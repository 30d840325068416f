/*
 * Holds one topic-detail response: a status code, msg, errorMsg and a DataBean with the topic's
 * ids, name, cover, introduction, end time, counts and int display and evaluation settings. The
 * entity and DataBean each offer objectFromData, which parses a JSON text, reads the value under a
 * given key as a string and hands it to Gson to fill fields by name. A JSONException from
 * malformed text or a missing key is printed and yields null, so callers check the return. Because
 * DataBean also implements Serializable and holds only Strings and ints, the whole entity, data
 * included, can pass through Java serialization.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微课堂  专题详情
 */

public class LessonDetailEntity implements Serializable {

    /**
     * A primitive int, so a response without a "code" member leaves it at 0.
     */
    private int code;
    /**
     * Null when the JSON has no "data" member, so getData() callers must check before reading
     * topic fields.
     */
    private DataBean data;
    private String msg;
    private String errorMsg;

    /**
     * Example: str {"r":"{\"code\":1,\"data\":{\"courseNum\":3}}"} with key "r" gives an entity
     * with code 1 and a DataBean whose courseNum is 3 and whose other fields are 0 or null.
     */
    public static LessonDetailEntity objectFromData(String str, String key) {

        try {
            // Throws JSONException when str is not the text of a JSON object, which sends control
            // to the catch.
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when key is missing; Gson's parse errors are runtime
            // exceptions that are not caught and reach the caller.
            return new Gson().fromJson(jsonObject.getString(key), LessonDetailEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; a successful parse returns from inside the try.
        return null;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Implementing Serializable lets the enclosing entity serialize with a non-null data; without
     * it Java serialization of the entity would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String areaId;
        /**
         * attendance, courseNum and joinNum are int counts and read 0 when the JSON omits them,
         * indistinguishable from a real 0.
         */
        private int attendance;
        private int courseNum;
        private String coverPic;
        private String createTime;
        private String creator;
        private String endTime;
        /**
         * evaluateMethod, expiredVisible and hideName are int flags with 0 as their default when
         * absent; nothing here limits their range.
         */
        private int evaluateMethod;
        private int expiredVisible;
        /**
         * gradeSubject and rangeSelection are single Strings; any structure inside them is not
         * split or checked here.
         */
        private String gradeSubject;
        private int hideName;
        private String introduction;
        private int joinNum;
        private String rangeSelection;
        private String schoolId;
        private int status;
        private String themeId;
        private String themeName;
        private String updateTime;
        private String updator;

        /**
         * Maps the value under key straight onto DataBean, for JSON whose topic object sits under
         * its own key; returns null on JSONException.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // A new Gson is created per call, and fields with no matching JSON member keep 0
                // or null.
                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getAreaId() {
            return areaId;
        }

        public int getAttendance() {
            return attendance;
        }

        public int getCourseNum() {
            return courseNum;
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

        public String getEndTime() {
            return endTime;
        }

        public int getEvaluateMethod() {
            return evaluateMethod;
        }

        public int getExpiredVisible() {
            return expiredVisible;
        }

        public String getGradeSubject() {
            return gradeSubject;
        }

        public int getHideName() {
            return hideName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public String getRangeSelection() {
            return rangeSelection;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public int getStatus() {
            return status;
        }

        public String getThemeId() {
            return themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdator() {
            return updator;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAttendance(int attendance) {
            this.attendance = attendance;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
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

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEvaluateMethod(int evaluateMethod) {
            this.evaluateMethod = evaluateMethod;
        }

        public void setExpiredVisible(int expiredVisible) {
            this.expiredVisible = expiredVisible;
        }

        public void setGradeSubject(String gradeSubject) {
            this.gradeSubject = gradeSubject;
        }

        public void setHideName(int hideName) {
            this.hideName = hideName;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public void setRangeSelection(String rangeSelection) {
            this.rangeSelection = rangeSelection;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdator(String updator) {
            this.updator = updator;
        }
    }
}
