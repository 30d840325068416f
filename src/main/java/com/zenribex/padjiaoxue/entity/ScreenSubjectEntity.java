/*
 * Holds a response whose payload is a list of subject records: an int code, a message, a String
 * error message and a List of DataBean entries. Each accessor returns or stores its field directly
 * with no checks, so unset ints read as 0 and unset references read as null.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike ResourceListEntity, errorMsg here is a String and data is a List rather than a single
 * paged object, so the two responses cannot be read through one common shape.
 */
public class ScreenSubjectEntity implements Serializable {

    private int code;
    private String msg;
    private String errorMsg;
    /**
     * May be null or empty; entries keep the order of the list given to setData, and the sort
     * field below is not applied to them here.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this entity.
     */
    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One subject entry; it is static nested and Serializable, so it can be created and passed on
     * without an enclosing ScreenSubjectEntity.
     */
    public static class DataBean implements Serializable {

        private String subjectId;
        private String studyPhaseId;
        private String subjectName;
        /**
         * state is a String, not an enum or boolean, so any text is accepted and comparisons must
         * be made on exact strings.
         */
        private String state;
        /**
         * An int with no range check; nothing in this class sorts by it, so callers that want this
         * order must sort the list themselves.
         */
        private int sort;
        private String creator;
        /**
         * createTime and updateTime are raw strings and are not parsed or compared here.
         */
        private String createTime;
        private String mender;
        private String updateTime;
        private String studyPhaseName;
        private String ahySubjectCode;
        private String schoolId;

        public String getSubjectId() {
            return subjectId;
        }

        public String getStudyPhaseId() {
            return studyPhaseId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getState() {
            return state;
        }

        public int getSort() {
            return sort;
        }

        public String getCreator() {
            return creator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMender() {
            return mender;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getStudyPhaseName() {
            return studyPhaseName;
        }

        public String getAhySubjectCode() {
            return ahySubjectCode;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setStudyPhaseId(String studyPhaseId) {
            this.studyPhaseId = studyPhaseId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMender(String mender) {
            this.mender = mender;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setStudyPhaseName(String studyPhaseName) {
            this.studyPhaseName = studyPhaseName;
        }

        public void setAhySubjectCode(String ahySubjectCode) {
            this.ahySubjectCode = ahySubjectCode;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }
    }
}
