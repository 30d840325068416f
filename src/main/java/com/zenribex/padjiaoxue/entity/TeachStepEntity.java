/*
 * Holds a response with an int code, two message strings and one data record. Static helpers pull
 * a JSON-text value out of a wrapper object and turn it into these classes with Gson. Both helpers
 * print the stack trace and return null when str is not a JSON object or key is absent, while
 * Gson's unchecked parse errors pass out to the caller.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DataBean also implements Serializable and holds only strings and ints, so an instance holding
 * one can go through Java serialization.
 */
public class TeachStepEntity implements Serializable{
    private int code;
    private DataBean data;
    private String errorMsg;
    private String msg;

    // Parses str as a JSON object and deserializes the value stored under key.
    public static TeachStepEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // The value under key must itself be JSON text: for str {"r":"{\"code\":5}"} and key
            // "r", the result has code 5 and null data. A JsonSyntaxException from Gson is not a
            // JSONException, so it is not caught here.
            return new Gson().fromJson(jsonObject.getString(key), TeachStepEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a caught JSONException, so a null result means the outer parse or the
        // key lookup failed.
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
     * Fields absent from the parsed JSON keep Java defaults: null for the strings and 0 for status
     * and type.
     */
    public static class DataBean implements Serializable {

        private String createTime;
        private String id;
        /**
         * A String rather than a boolean, so callers compare text.
         */
        private String isCurrentUser;
        private String jyClassroomId;
        private String operator;
        private String operatorName;
        private String prepareLessonsId;
        private int status;
        private String teachingStep;
        private int type;
        private String updateTime;

        // Parses str as a JSON object and deserializes the value stored under key.
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // The same two-step parse as the outer helper, except the inner text is read
                // directly as a data record rather than as a full response with code and messages.
                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getIsCurrentUser() {
            return isCurrentUser;
        }

        public String getJyClassroomId() {
            return jyClassroomId;
        }

        public String getOperator() {
            return operator;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getPrepareLessonsId() {
            return prepareLessonsId;
        }

        public int getStatus() {
            return status;
        }

        public String getTeachingStep() {
            return teachingStep;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCurrentUser(String isCurrentUser) {
            this.isCurrentUser = isCurrentUser;
        }

        public void setJyClassroomId(String jyClassroomId) {
            this.jyClassroomId = jyClassroomId;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPrepareLessonsId(String prepareLessonsId) {
            this.prepareLessonsId = prepareLessonsId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTeachingStep(String teachingStep) {
            this.teachingStep = teachingStep;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
