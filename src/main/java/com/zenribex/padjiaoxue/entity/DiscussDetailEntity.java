/*
 * Holds one discussion-detail response: a status code, two message strings and a nested DataBean
 * with the discussion's fields, three resource lists and lists that link the discussion to study
 * phases and subjects. Each type here has a static objectFromData that parses a JSON text, reads
 * the value stored under one key as a string and lets Gson fill the type's fields by name. A
 * JSONException from malformed text or a missing key is printed and turned into a null return, so
 * callers must check for null before reading. Every other member is a plain accessor with no
 * checks, and getters hand back the held objects and lists themselves.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微课堂  讨论详情
 */

public class DiscussDetailEntity implements Serializable {

    /**
     * A primitive int, so a response without a "code" member leaves it at 0 after Gson mapping,
     * and that looks the same as an explicit 0 from the server.
     */
    private int code;
    /**
     * Stays null when the JSON has no "data" member or it is JSON null, so callers of getData()
     * must check before reading DataBean fields.
     */
    private DataBean data;
    /**
     * Filled only from members named exactly "msg" and "errorMsg"; Gson leaves either one null
     * when its member is absent.
     */
    private String msg;
    private String errorMsg;

    /**
     * Example: str {"resp":"{\"code\":1}"} with key "resp" yields an entity whose code is 1 and
     * whose data, msg and errorMsg are null.
     */
    public static DiscussDetailEntity objectFromData(String str, String key) {

        try {
            // Throws JSONException when str is not the text of a JSON object, which sends control
            // to the catch below.
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when key is absent. Errors Gson raises on the
            // extracted text are runtime exceptions, are not caught here and reach the caller. A
            // new Gson instance is built on every call.
            return new Gson().fromJson(jsonObject.getString(key), DiscussDetailEntity.class);
        } catch (JSONException e) {
            // Only the stack trace is printed; the failure then shows to the caller solely as the
            // null return below.
            e.printStackTrace();
        }
        // Reached only after a JSONException, because a successful parse returns from inside the
        // try.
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
     * Mirrors the "data" object of the response. Gson fills fields by name, so each JSON member
     * must match a field name exactly, including spellings such as summarizeResoureList and
     * isClassRoomAdminstor. Int flags and counters read 0 when absent, and every String and List
     * field reads null, not an empty string or list.
     */
    public static class DataBean {
        private String areaId;
        private int collect;
        private String collectId;
        private String createTime;
        private String creator;
        private String creatorName;
        private String discussExplain;
        private String discussId;
        private String discussSummarize;
        private String discussTheme;
        private String discussUserId;
        private String endTime;
        private String identity;
        private int interactionDiscuss;
        private String isClassRoomAdminstor;
        /**
         * isCollect and isDownload are ints while isUpdate and isClassRoomAdminstor are Strings,
         * so callers compare the first two against numbers and the last two as text.
         */
        private int isCollect;
        private int isDownload;
        private String isUpdate;
        private String jyClassroomId;
        private int lookNum;
        private int participationJurisdiction;
        private int proceedStatus;
        private String schoolId;
        private String startTime;
        private int status;
        private String studyPhaseJurisdiction;
        private String subjectJurisdiction;
        /**
         * Shares its element type ResourceFileListBean with audioResoureList and resourceList,
         * declared further down; it is null when the JSON omits it.
         */
        private List<ResourceFileListBean> summarizeResoureList;
        private int summarizeStatus;
        private int visibility;
        /**
         * Each element links this discussion to one study phase; the next list does the same for
         * subjects.
         */
        private List<EduCloudJyDiscussPhaseListBean> eduCloudJyDiscussPhaseList;
        private List<EduCloudJyDiscussSubjectListBean> eduCloudJyDiscussSubjectList;

        /**
         * Same steps as the outer objectFromData but maps the value under key straight onto
         * DataBean, for JSON that holds the inner object under its own key; returns null on
         * JSONException.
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

        public String getAreaId() {
            return areaId;
        }

        public int getCollect() {
            return collect;
        }

        public String getCollectId() {
            return collectId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getDiscussExplain() {
            return discussExplain;
        }

        public String getDiscussId() {
            return discussId;
        }

        public String getDiscussSummarize() {
            return discussSummarize;
        }

        public String getDiscussTheme() {
            return discussTheme;
        }

        public String getDiscussUserId() {
            return discussUserId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIdentity() {
            return identity;
        }

        public int getInteractionDiscuss() {
            return interactionDiscuss;
        }

        public String getIsClassRoomAdminstor() {
            return isClassRoomAdminstor;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsDownload() {
            return isDownload;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public String getJyClassroomId() {
            return jyClassroomId;
        }

        public int getLookNum() {
            return lookNum;
        }

        public int getParticipationJurisdiction() {
            return participationJurisdiction;
        }

        public int getProceedStatus() {
            return proceedStatus;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStudyPhaseJurisdiction() {
            return studyPhaseJurisdiction;
        }

        public String getSubjectJurisdiction() {
            return subjectJurisdiction;
        }

        /**
         * Returns the held list itself, so changes a caller makes to it show up in this bean.
         */
        public List<ResourceFileListBean> getSummarizeResoureList() {
            return summarizeResoureList;
        }

        public int getSummarizeStatus() {
            return summarizeStatus;
        }

        public int getVisibility() {
            return visibility;
        }

        /**
         * Backed by a field declared near the end of the class; declaration order does not affect
         * Gson, so an "audioResoureList" member still fills it.
         */
        public List<ResourceFileListBean> getAudioResoureList() {
            return audioResoureList;
        }

        public List<ResourceFileListBean> getResourceList() {
            return resourceList;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        /**
         * Replaces the list reference; the caller's list becomes the one this bean holds.
         */
        public void setAudioResoureList(List<ResourceFileListBean> audioResoureList) {
            this.audioResoureList = audioResoureList;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setDiscussExplain(String discussExplain) {
            this.discussExplain = discussExplain;
        }

        public void setDiscussId(String discussId) {
            this.discussId = discussId;
        }

        public void setDiscussSummarize(String discussSummarize) {
            this.discussSummarize = discussSummarize;
        }

        public void setDiscussTheme(String discussTheme) {
            this.discussTheme = discussTheme;
        }

        public void setDiscussUserId(String discussUserId) {
            this.discussUserId = discussUserId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setInteractionDiscuss(int interactionDiscuss) {
            this.interactionDiscuss = interactionDiscuss;
        }

        public void setIsClassRoomAdminstor(String isClassRoomAdminstor) {
            this.isClassRoomAdminstor = isClassRoomAdminstor;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsDownload(int isDownload) {
            this.isDownload = isDownload;
        }

        public void setIsUpdate(String isUpdate) {
            this.isUpdate = isUpdate;
        }

        public void setJyClassroomId(String jyClassroomId) {
            this.jyClassroomId = jyClassroomId;
        }

        public void setLookNum(int lookNum) {
            this.lookNum = lookNum;
        }

        public void setParticipationJurisdiction(int participationJurisdiction) {
            this.participationJurisdiction = participationJurisdiction;
        }

        public void setProceedStatus(int proceedStatus) {
            this.proceedStatus = proceedStatus;
        }

        public void setResourceList(List<ResourceFileListBean> resourceList) {
            this.resourceList = resourceList;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStudyPhaseJurisdiction(String studyPhaseJurisdiction) {
            this.studyPhaseJurisdiction = studyPhaseJurisdiction;
        }

        public void setSubjectJurisdiction(String subjectJurisdiction) {
            this.subjectJurisdiction = subjectJurisdiction;
        }

        public void setSummarizeResoureList(List<ResourceFileListBean> summarizeResoureList) {
            this.summarizeResoureList = summarizeResoureList;
        }

        public void setSummarizeStatus(int summarizeStatus) {
            this.summarizeStatus = summarizeStatus;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        /**
         * Mapped like every other field even though declared below the accessors; moving these
         * declarations changes nothing at runtime.
         */
        private List<ResourceFileListBean> audioResoureList;
        private List<ResourceFileListBean> resourceList;

        /**
         * Null when the JSON omits the member; an empty JSON array gives an empty list instead.
         */
        public List<EduCloudJyDiscussPhaseListBean> getEduCloudJyDiscussPhaseList() {
            return eduCloudJyDiscussPhaseList;
        }

        public void setEduCloudJyDiscussPhaseList(List<EduCloudJyDiscussPhaseListBean> eduCloudJyDiscussPhaseList) {
            this.eduCloudJyDiscussPhaseList = eduCloudJyDiscussPhaseList;
        }

        public List<EduCloudJyDiscussSubjectListBean> getEduCloudJyDiscussSubjectList() {
            return eduCloudJyDiscussSubjectList;
        }

        public void setEduCloudJyDiscussSubjectList(List<EduCloudJyDiscussSubjectListBean> eduCloudJyDiscussSubjectList) {
            this.eduCloudJyDiscussSubjectList = eduCloudJyDiscussSubjectList;
        }

        /**
         * One element of eduCloudJyDiscussPhaseList: its own id, the discussId and jyClassroomId
         * it belongs to, and one studyPhaseId.
         */
        public static class EduCloudJyDiscussPhaseListBean {

            private String createTime;
            private String discussId;
            private String id;
            private String jyClassroomId;
            private int status;
            private String studyPhaseId;

            /**
             * Parses a single phase element held under key; returns null on JSONException, for
             * example when key is missing.
             */
            public static EduCloudJyDiscussPhaseListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), EduCloudJyDiscussPhaseListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiscussId() {
                return discussId;
            }

            public String getId() {
                return id;
            }

            public String getJyClassroomId() {
                return jyClassroomId;
            }

            public int getStatus() {
                return status;
            }

            public String getStudyPhaseId() {
                return studyPhaseId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDiscussId(String discussId) {
                this.discussId = discussId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJyClassroomId(String jyClassroomId) {
                this.jyClassroomId = jyClassroomId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStudyPhaseId(String studyPhaseId) {
                this.studyPhaseId = studyPhaseId;
            }
        }

        /**
         * Same shape as the phase element, with subjectId in place of studyPhaseId.
         */
        public static class EduCloudJyDiscussSubjectListBean {

            private String createTime;
            private String discussId;
            private String id;
            private String jyClassroomId;
            private int status;
            private String subjectId;

            /**
             * Parses a single subject element held under key; returns null on JSONException, for
             * example when key is missing.
             */
            public static EduCloudJyDiscussSubjectListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), EduCloudJyDiscussSubjectListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiscussId() {
                return discussId;
            }

            public String getId() {
                return id;
            }

            public String getJyClassroomId() {
                return jyClassroomId;
            }

            public int getStatus() {
                return status;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDiscussId(String discussId) {
                this.discussId = discussId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJyClassroomId(String jyClassroomId) {
                this.jyClassroomId = jyClassroomId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }
        }
    }
}
