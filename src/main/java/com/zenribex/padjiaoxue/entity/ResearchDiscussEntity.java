/*
 * Models a paged list of discussion entries decoded from JSON: an envelope with code, msg and
 * errorMsg holds a DataBean carrying pageNum, pageSize, pages, size, total and a list of ListBean
 * entries. Each of the three classes has objectFromData, which parses str as a JSON object, reads
 * the string under key and passes it to Gson, so a caller can decode at whatever level the
 * response nests as a string. Gson fills fields by reflection and matches keys to field names
 * exactly. All ListBean scalars are Strings and its five lists have no element type.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * code defaults to 0 and msg, errorMsg and data to null when the JSON omits them, so check data
 * before reaching into it.
 */
public class ResearchDiscussEntity implements Serializable {

    private int code;
    private DataBean data;
    private String msg;
    private String errorMsg;

    /**
     * For str {"d":"{\"msg\":\"ok\"}"} and key "d", the inner text is decoded and getMsg() returns
     * "ok". If str is not a JSON object or has no key, the JSONException is printed and null is
     * returned. Malformed inner text raises Gson's JsonSyntaxException, which is not caught here
     * and reaches the caller.
     */
    public static ResearchDiscussEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), ResearchDiscussEntity.class);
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
     * Paging block. pageNum, pageSize, pages, size and total are stored as received; getPages() is
     * never derived from total and pageSize here, and nothing checks that size equals the number
     * of entries in list.
     */
    public static class DataBean implements Serializable {

        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
        private int total;
        /**
         * Gson builds the elements as ListBean from the declared generic type; an absent or null
         * array leaves this field null, not empty.
         */
        private List<ListBean> list;

        /**
         * Decodes just the paging block from the string under key; it returns null on a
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

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One discussion entry. Every scalar here, flags such as isCollect and counters such as
         * lookNum included, is a String, so a JSON number is stored as its text and must be parsed
         * before any numeric comparison. Omitted keys leave null.
         */
        public static class ListBean implements Serializable {

            /**
             * Field names such as isClassRoomAdminstor and audioResoureList must stay spelled as
             * they are, because Gson fills each field only from the JSON key of exactly the same
             * name.
             */
            private String areaId;
            private String collect;
            private String collectId;
            private String createTime;
            private String creator;
            private String creatorName;
            private String discussExplain;
            private String discussId;
            private String discussSummarize;
            private String discussTheme;
            private String discussUserId;
            /**
             * startTime and endTime are kept as raw text; no date parsing happens here, so their
             * format is whatever the JSON holds.
             */
            private String endTime;
            private String identity;
            private String interactionDiscuss;
            private String isClassRoomAdminstor;
            private String isCollect;
            private String isDownload;
            private String isUpdate;
            private String jyClassroomId;
            private String lookNum;
            private String participationJurisdiction;
            private String proceedStatus;
            private String schoolId;
            private String startTime;
            private String status;
            private String studyPhaseJurisdiction;
            private String subjectJurisdiction;
            private String summarizeStatus;
            private String visibility;
            /**
             * With an unbounded wildcard Gson has no element class to build, so elements come out
             * in its generic forms: JSON objects as maps, arrays as lists, numbers as Double, plus
             * strings and booleans.
             */
            private List<?> audioResoureList;
            private List<?> eduCloudJyDiscussPhaseList;
            private List<?> eduCloudJyDiscussSubjectList;
            private List<?> resourceList;
            private List<?> summarizeResoureList;

            /**
             * Decodes a single entry from the string under key and returns null on a
             * JSONException; a type mismatch in the inner text is thrown by Gson instead.
             */
            public static ListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getCollect() {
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

            public String getInteractionDiscuss() {
                return interactionDiscuss;
            }

            public String getIsClassRoomAdminstor() {
                return isClassRoomAdminstor;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public String getIsDownload() {
                return isDownload;
            }

            public String getIsUpdate() {
                return isUpdate;
            }

            public String getJyClassroomId() {
                return jyClassroomId;
            }

            public String getLookNum() {
                return lookNum;
            }

            public String getParticipationJurisdiction() {
                return participationJurisdiction;
            }

            public String getProceedStatus() {
                return proceedStatus;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getStatus() {
                return status;
            }

            public String getStudyPhaseJurisdiction() {
                return studyPhaseJurisdiction;
            }

            public String getSubjectJurisdiction() {
                return subjectJurisdiction;
            }

            public String getSummarizeStatus() {
                return summarizeStatus;
            }

            public String getVisibility() {
                return visibility;
            }

            /**
             * These getters return the raw lists; any cast of their elements has to match Gson's
             * generic forms, not a model class.
             */
            public List<?> getAudioResoureList() {
                return audioResoureList;
            }

            public List<?> getEduCloudJyDiscussPhaseList() {
                return eduCloudJyDiscussPhaseList;
            }

            public List<?> getEduCloudJyDiscussSubjectList() {
                return eduCloudJyDiscussSubjectList;
            }

            public List<?> getResourceList() {
                return resourceList;
            }

            public List<?> getSummarizeResoureList() {
                return summarizeResoureList;
            }

            /**
             * Setters store values as given without checks, so a null or an arbitrary string is
             * accepted.
             */
            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public void setCollect(String collect) {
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

            public void setInteractionDiscuss(String interactionDiscuss) {
                this.interactionDiscuss = interactionDiscuss;
            }

            public void setIsClassRoomAdminstor(String isClassRoomAdminstor) {
                this.isClassRoomAdminstor = isClassRoomAdminstor;
            }

            public void setIsCollect(String isCollect) {
                this.isCollect = isCollect;
            }

            public void setIsDownload(String isDownload) {
                this.isDownload = isDownload;
            }

            public void setIsUpdate(String isUpdate) {
                this.isUpdate = isUpdate;
            }

            public void setJyClassroomId(String jyClassroomId) {
                this.jyClassroomId = jyClassroomId;
            }

            public void setLookNum(String lookNum) {
                this.lookNum = lookNum;
            }

            public void setParticipationJurisdiction(String participationJurisdiction) {
                this.participationJurisdiction = participationJurisdiction;
            }

            public void setProceedStatus(String proceedStatus) {
                this.proceedStatus = proceedStatus;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStudyPhaseJurisdiction(String studyPhaseJurisdiction) {
                this.studyPhaseJurisdiction = studyPhaseJurisdiction;
            }

            public void setSubjectJurisdiction(String subjectJurisdiction) {
                this.subjectJurisdiction = subjectJurisdiction;
            }

            public void setSummarizeStatus(String summarizeStatus) {
                this.summarizeStatus = summarizeStatus;
            }

            public void setVisibility(String visibility) {
                this.visibility = visibility;
            }

            public void setAudioResoureList(List<?> audioResoureList) {
                this.audioResoureList = audioResoureList;
            }

            public void setEduCloudJyDiscussPhaseList(List<?> eduCloudJyDiscussPhaseList) {
                this.eduCloudJyDiscussPhaseList = eduCloudJyDiscussPhaseList;
            }

            public void setEduCloudJyDiscussSubjectList(List<?> eduCloudJyDiscussSubjectList) {
                this.eduCloudJyDiscussSubjectList = eduCloudJyDiscussSubjectList;
            }

            public void setResourceList(List<?> resourceList) {
                this.resourceList = resourceList;
            }

            public void setSummarizeResoureList(List<?> summarizeResoureList) {
                this.summarizeResoureList = summarizeResoureList;
            }
        }
    }
}
