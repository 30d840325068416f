/*
 * Holds a response whose data key carries a list of person records, filled by Gson from JSON and
 * able to travel as one object graph through Java serialization. The outer class and its static
 * nested DataBean each offer objectFromData, which first parses the whole text with org.json,
 * pulls out the value under one key, and hands that text to Gson. Gson then sets the private
 * fields directly by matching JSON keys to field names, so getters and setters play no part in
 * parsing. A field whose key is absent keeps its Java default: 0 for the int fields and null for
 * the String and List ones.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson reads and writes every field under its exact Java name, so renaming a field changes which
 * JSON key fills it. No serialVersionUID is declared, so the JVM derives one from the class shape;
 * adding or removing a field makes earlier serialized copies unreadable.
 */
public class ResearchPersonEntity implements Serializable {

    private int code;
    private String msg;
    private String errorMsg;
    /**
     * Gson fills this with an ArrayList of DataBean, which keeps the graph serializable. It stays
     * null when the key is missing, while an empty JSON array gives an empty list, so the two
     * cases read back differently.
     */
    private List<DataBean> data;

    /**
     * Parses the value stored under {@code key} in the JSON text {@code str}; returns null on failure.
     */
    public static ResearchPersonEntity objectFromData(String str, String key) {

        try {
            // Throws JSONException when str is not a JSON object, and the catch below turns that
            // into a null result.
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException if key is absent. A value that is present but does
            // not fit this class raises Gson's JsonSyntaxException, a runtime exception that this
            // catch does not take, so it reaches the caller.
            return new Gson().fromJson(jsonObject.getString(key), ResearchPersonEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
     * Static, so it holds no reference to an outer instance and can be built on its own. Its
     * objectFromData follows the same steps and the same null-on-failure rule as the outer one.
     */
    public static class DataBean implements Serializable {
        private int applyState;
        private String createTime;
        private String failReason;
        private String gradeName;
        private String id;
        /**
         * identity, status and applyState are plain ints. Gson accepts a JSON number or a numeric
         * string here, and a missing key reads back as 0.
         */
        private int identity;
        private String jyCalssroomId;
        private String name;
        private String schoolName;
        private String sex;
        private int status;
        private String studyPhaseId;
        private String subjectName;
        private String userId;
        private String headPath;
        private int isDiscussMember;
        private int isLessonsMember;
        /**
         * The is* fields are ints, not booleans, so the JSON must carry numbers for them. A true
         * or false value makes Gson throw instead of filling the field.
         */
        private int isOperator;
        private int isResoureMember;

        /**
         * Parses the value stored under {@code key} in the JSON text {@code str}; returns null on failure.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public int getApplyState() {
            return applyState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFailReason() {
            return failReason;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getId() {
            return id;
        }

        public int getIdentity() {
            return identity;
        }

        public String getJyCalssroomId() {
            return jyCalssroomId;
        }

        public String getName() {
            return name;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public String getStudyPhaseId() {
            return studyPhaseId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getUserId() {
            return userId;
        }

        public void setApplyState(int applyState) {
            this.applyState = applyState;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setJyCalssroomId(String jyCalssroomId) {
            this.jyCalssroomId = jyCalssroomId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStudyPhaseId(String studyPhaseId) {
            this.studyPhaseId = studyPhaseId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHeadPath() {
            return headPath;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }

        public int getIsDiscussMember() {
            return isDiscussMember;
        }

        public void setIsDiscussMember(int isDiscussMember) {
            this.isDiscussMember = isDiscussMember;
        }

        public int getIsLessonsMember() {
            return isLessonsMember;
        }

        public void setIsLessonsMember(int isLessonsMember) {
            this.isLessonsMember = isLessonsMember;
        }

        public int getIsOperator() {
            return isOperator;
        }

        public void setIsOperator(int isOperator) {
            this.isOperator = isOperator;
        }

        public int getIsResoureMember() {
            return isResoureMember;
        }

        public void setIsResoureMember(int isResoureMember) {
            this.isResoureMember = isResoureMember;
        }
    }
}
