/*
 * Holds one lesson-preparation record decoded from JSON: an outer envelope with code, msg and
 * errorMsg wraps a single DataBean, whose three lists carry ResourceFileListBean items. Both
 * classes offer objectFromData, which parses str as a JSON object, reads the string stored under
 * key and hands that text to Gson, so the wanted value has to arrive as JSON text nested inside an
 * outer object. Gson fills fields by reflection and matches JSON keys to the field names exactly.
 * The rest is plain getters and setters that check nothing.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields absent from the JSON keep their defaults, 0 for code and null for the others, because
 * Gson only writes the keys it finds; check data for null before reading from it.
 */
public class LessonPrepareEntity implements Serializable{

    private int code;
    private DataBean data;
    private String msg;
    private String errorMsg;

    /**
     * Two-step decode. For str {"r":"{\"code\":0}"} and key "r", the inner text {"code":0} goes to
     * Gson and getCode() on the result returns 0. If str is not a JSON object or has no key, the
     * JSONException is printed and null is returned, so callers must null-check. A syntax error in
     * the inner text raises Gson's JsonSyntaxException, which is not a JSONException and reaches
     * the caller.
     */
    public static LessonPrepareEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), LessonPrepareEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Payload of one prepared lesson. When the JSON omits status or type they read as 0, which
     * cannot be told apart from an explicit 0; omitted String fields stay null.
     */
    public static class DataBean implements Serializable {

        private String createTime;
        private String difficultPoints;
        private String difficultPointsId;
        private String id;
        private String isCurrentUser;
        private String jyClassroomId;
        private String learningTarget;
        private String learningTargetId;
        private String operator;
        private String operatorName;
        private String prepareLessonsId;
        private int status;
        private String teachingHour;
        private String teachingResource;
        private int type;
        /**
         * Gson builds these lists from JSON arrays using the declared element type
         * ResourceFileListBean; a missing or null array leaves the field null rather than empty,
         * so null-check before iterating.
         */
        private List<ResourceFileListBean> learningTargetList;
        private List<ResourceFileListBean> teachingResourceList;
        private List<ResourceFileListBean> difficultPointList;

        /**
         * Same parse as the outer factory, for when the payload itself is stored as a string under
         * key; it returns null on a JSONException.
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

        public String getCreateTime() {
            return createTime;
        }

        public String getDifficultPoints() {
            return difficultPoints;
        }

        public String getDifficultPointsId() {
            return difficultPointsId;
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

        public String getLearningTarget() {
            return learningTarget;
        }

        public String getLearningTargetId() {
            return learningTargetId;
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

        public String getTeachingHour() {
            return teachingHour;
        }

        public String getTeachingResource() {
            return teachingResource;
        }

        public int getType() {
            return type;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDifficultPoints(String difficultPoints) {
            this.difficultPoints = difficultPoints;
        }

        public void setDifficultPointsId(String difficultPointsId) {
            this.difficultPointsId = difficultPointsId;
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

        public void setLearningTarget(String learningTarget) {
            this.learningTarget = learningTarget;
        }

        public void setLearningTargetId(String learningTargetId) {
            this.learningTargetId = learningTargetId;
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

        public void setTeachingHour(String teachingHour) {
            this.teachingHour = teachingHour;
        }

        public void setTeachingResource(String teachingResource) {
            this.teachingResource = teachingResource;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The list getters hand out the stored list itself, so changes a caller makes to it show
         * up in this object.
         */
        public List<ResourceFileListBean> getLearningTargetList() {
            return learningTargetList;
        }

        public void setLearningTargetList(List<ResourceFileListBean> learningTargetList) {
            this.learningTargetList = learningTargetList;
        }

        public List<ResourceFileListBean> getDifficultPointList() {
            return difficultPointList;
        }

        public void setDifficultPointList(List<ResourceFileListBean> difficultPointList) {
            this.difficultPointList = difficultPointList;
        }

        public List<ResourceFileListBean> getTeachingResourceList() {
            return teachingResourceList;
        }

        public void setTeachingResourceList(List<ResourceFileListBean> teachingResourceList) {
            this.teachingResourceList = teachingResourceList;
        }
    }
}
