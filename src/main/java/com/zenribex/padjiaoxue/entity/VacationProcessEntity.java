/*
 * Binds a JSON record that holds one nested EduCloudSchoolOaApproveSetBean, which in turn holds a
 * list of EduCloudSchoolOaApprovePeopleListBean entries. Each class has a static objectFromData
 * that parses a JSON object string with org.json, takes the string under a given key and binds it
 * with a new Gson, returning null when org.json fails. Gson maps fields by exact name, so keys
 * such as createor and eduCloudSchoolOaCopySet must match the field names. Otherwise the classes
 * only store values through plain getters and setters.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VacationProcessEntity  implements Serializable {

    private String designId;
    private String formId;
    private String schoolId;
    /**
     * designStatus and status are separate ints; neither is derived from the other, and a missing
     * key reads as 0.
     */
    private int designStatus;
    private String creator;
    private String createTime;
    private int status;
    /**
     * The settings arrive as a nested object bound to EduCloudSchoolOaApproveSetBean, whereas the
     * copy set beside it is typed String, so Gson needs a string or null under
     * eduCloudSchoolOaCopySet and throws on an object there.
     */
    private EduCloudSchoolOaApproveSetBean eduCloudSchoolOaApproveSet;
    private String eduCloudSchoolOaCopySet;
    private int isApp;
    private int sort;

    /**
     * Reads key from the JSON object in str as a string and binds that text to the whole record;
     * prints the stack trace and returns null when str is not a JSON object or lacks key. An inner
     * text of {"status":1} yields status 1, every other int 0, and every String and the nested
     * object null.
     */
    public static VacationProcessEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson( jsonObject.getString(key), VacationProcessEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDesignId() {
        return designId;
    }

    public String getFormId() {
        return formId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public int getDesignStatus() {
        return designStatus;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public EduCloudSchoolOaApproveSetBean getEduCloudSchoolOaApproveSet() {
        return eduCloudSchoolOaApproveSet;
    }

    public String getEduCloudSchoolOaCopySet() {
        return eduCloudSchoolOaCopySet;
    }

    public int getIsApp() {
        return isApp;
    }

    public int getSort() {
        return sort;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setDesignStatus(int designStatus) {
        this.designStatus = designStatus;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEduCloudSchoolOaApproveSet(EduCloudSchoolOaApproveSetBean eduCloudSchoolOaApproveSet) {
        this.eduCloudSchoolOaApproveSet = eduCloudSchoolOaApproveSet;
    }

    public void setEduCloudSchoolOaCopySet(String eduCloudSchoolOaCopySet) {
        this.eduCloudSchoolOaCopySet = eduCloudSchoolOaCopySet;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Settings block; apart from its two lists it holds only scalars, with approvePeopleSet and
     * approveEmptySet as ints and the rest as Strings.
     */
    public static class EduCloudSchoolOaApproveSetBean implements Serializable {

        private String approveSetId;
        /**
         * This field is spelled createor, unlike creator in the other classes here, so Gson fills
         * it only from a key spelled createor.
         */
        private String createor;
        private String createTime;
        private String formId;
        private String designId;
        private String schoolId;
        private String setName;
        private int approvePeopleSet;
        private String optionalRule;
        private String approvalUp;
        private int approveEmptySet;
        /**
         * With element type ?, Gson binds each element generically: JSON objects become maps,
         * numbers become Double and strings stay String, so callers must cast elements themselves.
         */
        private List<?> eduCloudSchoolOaApproveProcessList;
        /**
         * Typed list of people entries; an empty JSON array gives an empty list and an absent key
         * leaves it null.
         */
        private List<EduCloudSchoolOaApprovePeopleListBean> eduCloudSchoolOaApprovePeopleList;

        /**
         * Binds the text under key directly to the settings block, so that text must hold the
         * settings fields at its top level; returns null on a JSONException.
         */
        public static EduCloudSchoolOaApproveSetBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson( jsonObject.getString(key), EduCloudSchoolOaApproveSetBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getApproveSetId() {
            return approveSetId;
        }

        public String getCreateor() {
            return createor;
        }

        public String getCreateTime() {
            return createTime;
        }


        public String getFormId() {
            return formId;
        }

        public String getDesignId() {
            return designId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSetName() {
            return setName;
        }

        public int getApprovePeopleSet() {
            return approvePeopleSet;
        }

        public String getOptionalRule() {
            return optionalRule;
        }

        public String getApprovalUp() {
            return approvalUp;
        }

        public int getApproveEmptySet() {
            return approveEmptySet;
        }

        public List<?> getEduCloudSchoolOaApproveProcessList() {
            return eduCloudSchoolOaApproveProcessList;
        }

        public List<EduCloudSchoolOaApprovePeopleListBean> getEduCloudSchoolOaApprovePeopleList() {
            return eduCloudSchoolOaApprovePeopleList;
        }

        public void setApproveSetId(String approveSetId) {
            this.approveSetId = approveSetId;
        }

        public void setCreateor(String createor) {
            this.createor = createor;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }


        public void setFormId(String formId) {
            this.formId = formId;
        }

        public void setDesignId(String designId) {
            this.designId = designId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setSetName(String setName) {
            this.setName = setName;
        }

        public void setApprovePeopleSet(int approvePeopleSet) {
            this.approvePeopleSet = approvePeopleSet;
        }

        public void setOptionalRule(String optionalRule) {
            this.optionalRule = optionalRule;
        }

        public void setApprovalUp(String approvalUp) {
            this.approvalUp = approvalUp;
        }

        public void setApproveEmptySet(int approveEmptySet) {
            this.approveEmptySet = approveEmptySet;
        }

        public void setEduCloudSchoolOaApproveProcessList(List<?> eduCloudSchoolOaApproveProcessList) {
            this.eduCloudSchoolOaApproveProcessList = eduCloudSchoolOaApproveProcessList;
        }

        public void setEduCloudSchoolOaApprovePeopleList(List<EduCloudSchoolOaApprovePeopleListBean> eduCloudSchoolOaApprovePeopleList) {
            this.eduCloudSchoolOaApprovePeopleList = eduCloudSchoolOaApprovePeopleList;
        }

        /**
         * One people entry. Every field is a String, status, isEmpty and sort included, and Gson's
         * String binding accepts a JSON number as its text, so a payload sort of 1 arrives as "1";
         * ordering by sort then works on text, where "10" comes before "9".
         */
        public static class EduCloudSchoolOaApprovePeopleListBean implements Serializable {

            private String approvePeopleId;
            private String creator;
            private String createTime;
            private String status;
            /**
             * approveSetId and designId repeat identifiers held by the enclosing settings; nothing
             * here checks that they agree.
             */
            private String approveSetId;
            private String isEmpty;
            private String userId;
            private String userName;
            private String sex;
            private String headPath;
            private String sort;
            private String designId;

            /**
             * Same two-stage parse for a single people entry; a JSONException yields null, and
             * Gson's own exceptions pass through to the caller.
             */
            public static EduCloudSchoolOaApprovePeopleListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson( jsonObject.getString(key), EduCloudSchoolOaApprovePeopleListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getApprovePeopleId() {
                return approvePeopleId;
            }

            public String getCreator() {
                return creator;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStatus() {
                return status;
            }

            public String getApproveSetId() {
                return approveSetId;
            }

            public String getIsEmpty() {
                return isEmpty;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getSex() {
                return sex;
            }

            public String getHeadPath() {
                return headPath;
            }

            public String getSort() {
                return sort;
            }

            public String getDesignId() {
                return designId;
            }

            public void setApprovePeopleId(String approvePeopleId) {
                this.approvePeopleId = approvePeopleId;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setApproveSetId(String approveSetId) {
                this.approveSetId = approveSetId;
            }

            public void setIsEmpty(String isEmpty) {
                this.isEmpty = isEmpty;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setHeadPath(String headPath) {
                this.headPath = headPath;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setDesignId(String designId) {
                this.designId = designId;
            }
        }
    }
}
