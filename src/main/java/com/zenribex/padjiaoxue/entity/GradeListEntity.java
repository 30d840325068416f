/*
 * Holds a grade-list response: a status code, msg, errorMsg and a list of DataBean grade records,
 * each with ids, a name, a sort value and creation and update fields. It has no parsing or other
 * logic; every member is a plain getter or setter with no checks. The data list is neither created
 * nor copied here, so it stays null until filled, and getData hands back the same list object a
 * caller or mapper stored.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

public class GradeListEntity implements Serializable {

    /**
     * A primitive int, so it reads 0 until set and can't show that no code arrived.
     */
    private int code;
    private String msg;
    private String errorMsg;
    /**
     * Null until setData runs or the object is filled some other way; iterate it only after a null
     * check.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * One grade record; sort is the only numeric field, and every other field is a String that
     * stays null until set.
     */
    public static class DataBean {

        private String ahyGradeCode;
        private String createTime;
        private String creator;
        private String gradeId;
        private String gradeName;
        private String mender;
        private String schoolId;
        /**
         * Starts at 0, so when records are ordered by sort, records with no sort value set all
         * share position 0.
         */
        private int sort;
        /**
         * Kept as a String, so any check on it compares text rather than a number.
         */
        private String state;
        private String studyPhaseId;
        private String updateTime;

        public String getAhyGradeCode() {
            return ahyGradeCode;
        }

        public void setAhyGradeCode(String ahyGradeCode) {
            this.ahyGradeCode = ahyGradeCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getMender() {
            return mender;
        }

        public void setMender(String mender) {
            this.mender = mender;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStudyPhaseId() {
            return studyPhaseId;
        }

        public void setStudyPhaseId(String studyPhaseId) {
            this.studyPhaseId = studyPhaseId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
