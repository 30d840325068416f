/*
 * Models a form submission as plain mutable holders. The outer object carries a form id, a school
 * id and two untyped lists, and the static nested classes describe the shapes of the elements
 * those lists can hold. Each ...ControlDesign class pairs an int controlType with one payload
 * tree: an input value, a list of choose/option id pairs, a time range or a list of picture
 * records. The ...DesignBean classes carry design metadata, and two of them also carry approval or
 * copy settings. No method here validates, converts or links values; each getter returns the
 * stored reference and each setter replaces it.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only this outer class implements Serializable and none of the nested classes do, so Java
 * serialization of an instance succeeds only when both lists are serializable and hold
 * serializable elements.
 */
public class SubmitVacationEntity implements Serializable{
    /**
     * Typed as List<Object>, so it can hold instances of any ...ControlDesign class, or anything
     * else. Nothing checks element types, so readers must test or cast each element. It is null
     * until set.
     */
    private List<Object> eduCloudSchoolOaControlDesignList;
    /**
     * Same untyped arrangement for the ...DesignBean classes. One list can mix
     * eduCloudSchoolOaDesignBean1, 2 and 3 entries, and only the runtime class tells them apart.
     */
    private List<Object> eduCloudSchoolOaDesignList;
    /**
     * Free strings with no format check. The design beans carry their own formId, and the first
     * two their own schoolId, and nothing here keeps those in agreement with these outer values.
     */
    private String formId;
    private String schoolId;

    /**
     * Returns the list itself, not a copy, so adding to or removing from the result changes this
     * entity.
     */
    public List<Object> getEduCloudSchoolOaControlDesignList() {
        return eduCloudSchoolOaControlDesignList;
    }

    public List<Object> getEduCloudSchoolOaDesignList() {
        return eduCloudSchoolOaDesignList;
    }

    public String getFormId() {
        return formId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this entity.
     */
    public void setEduCloudSchoolOaControlDesignList(List<Object> eduCloudSchoolOaControlDesignList) {
        this.eduCloudSchoolOaControlDesignList = eduCloudSchoolOaControlDesignList;
    }

    public void setEduCloudSchoolOaDesignList(List<Object> eduCloudSchoolOaDesignList) {
        this.eduCloudSchoolOaDesignList = eduCloudSchoolOaDesignList;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * A control entry whose single input value is reached in two hops,
     * getEduCloudSchoolOaInput().getEduCloudSchoolOaInputValue(). Either hop is null if never set,
     * so callers reading getValue() must null-check both levels. Nothing ties controlType to the
     * class chosen: a caller can set any int, so code that dispatches on controlType and code that
     * casts on class can disagree.
     */
    public static class eduCloudSchoolOaControlDesign2{

        /**
         * Defaults to 0 until set and is stored as given, with no range check; the same holds for
         * controlType in the other control classes.
         */
        private int controlType;
        private EduCloudSchoolOaInputBean eduCloudSchoolOaInput;

        public int getControlType() {
            return controlType;
        }

        public EduCloudSchoolOaInputBean getEduCloudSchoolOaInput() {
            return eduCloudSchoolOaInput;
        }

        public void setControlType(int controlType) {
            this.controlType = controlType;
        }

        public void setEduCloudSchoolOaInput(EduCloudSchoolOaInputBean eduCloudSchoolOaInput) {
            this.eduCloudSchoolOaInput = eduCloudSchoolOaInput;
        }

        /**
         * A wrapper level that holds only the value object and adds no data of its own.
         */
        public static class EduCloudSchoolOaInputBean {

            private EduCloudSchoolOaInputValueBean eduCloudSchoolOaInputValue;

            public EduCloudSchoolOaInputValueBean getEduCloudSchoolOaInputValue() {
                return eduCloudSchoolOaInputValue;
            }

            public void setEduCloudSchoolOaInputValue(EduCloudSchoolOaInputValueBean eduCloudSchoolOaInputValue) {
                this.eduCloudSchoolOaInputValue = eduCloudSchoolOaInputValue;
            }

            /**
             * Leaf of the input tree: an id string and a text value, both null until set and
             * neither checked for emptiness.
             */
            public static class EduCloudSchoolOaInputValueBean {

                private String inputId;
                private String value;

                public String getInputId() {
                    return inputId;
                }

                public String getValue() {
                    return value;
                }

                public void setInputId(String inputId) {
                    this.inputId = inputId;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }

    /**
     * A control entry whose payload is a list of id pairs rather than one value, so one control
     * can record several pairs. The data is reached through
     * getEduCloudSchoolOaChoose().getEduCloudSchoolOaChooseValueList(), and each element gives
     * getChooseId() and getOptionId().
     */
    public static class eduCloudSchoolOaControlDesign4{

        private int controlType;
        private EduCloudSchoolOaChooseBean eduCloudSchoolOaChoose;

        public int getControlType() {
            return controlType;
        }

        public EduCloudSchoolOaChooseBean getEduCloudSchoolOaChoose() {
            return eduCloudSchoolOaChoose;
        }

        public void setControlType(int controlType) {
            this.controlType = controlType;
        }

        public void setEduCloudSchoolOaChoose(EduCloudSchoolOaChooseBean eduCloudSchoolOaChoose) {
            this.eduCloudSchoolOaChoose = eduCloudSchoolOaChoose;
        }

        public static class EduCloudSchoolOaChooseBean {
            /**
             * Null until set, which is distinct from an empty list, so callers iterating it must
             * handle both. Duplicate pairs are not rejected.
             */
            private List<EduCloudSchoolOaChooseValueListBean> eduCloudSchoolOaChooseValueList;

            public List<EduCloudSchoolOaChooseValueListBean> getEduCloudSchoolOaChooseValueList() {
                return eduCloudSchoolOaChooseValueList;
            }

            public void setEduCloudSchoolOaChooseValueList(List<EduCloudSchoolOaChooseValueListBean> eduCloudSchoolOaChooseValueList) {
                this.eduCloudSchoolOaChooseValueList = eduCloudSchoolOaChooseValueList;
            }

            /**
             * chooseId and optionId are independent strings, and nothing checks that they form a
             * consistent pair.
             */
            public static class EduCloudSchoolOaChooseValueListBean {

                private String chooseId;
                private String optionId;

                public String getChooseId() {
                    return chooseId;
                }

                public String getOptionId() {
                    return optionId;
                }

                public void setChooseId(String chooseId) {
                    this.chooseId = chooseId;
                }

                public void setOptionId(String optionId) {
                    this.optionId = optionId;
                }
            }
        }
    }

    /**
     * A control entry whose payload is a single time range:
     * getEduCloudSchoolOaTime().getEduCloudSchoolOaTimeValue() yields the start, the end and an
     * id.
     */
    public static class eduCloudSchoolOaControlDesign7{

        private int controlType;
        private EduCloudSchoolOaTimeBean eduCloudSchoolOaTime;

        public int getControlType() {
            return controlType;
        }

        public EduCloudSchoolOaTimeBean getEduCloudSchoolOaTime() {
            return eduCloudSchoolOaTime;
        }

        public void setControlType(int controlType) {
            this.controlType = controlType;
        }

        public void setEduCloudSchoolOaTime(EduCloudSchoolOaTimeBean eduCloudSchoolOaTime) {
            this.eduCloudSchoolOaTime = eduCloudSchoolOaTime;
        }

        public static class EduCloudSchoolOaTimeBean {

            private EduCloudSchoolOaTimeValueBean eduCloudSchoolOaTimeValue;

            public EduCloudSchoolOaTimeValueBean getEduCloudSchoolOaTimeValue() {
                return eduCloudSchoolOaTimeValue;
            }

            public void setEduCloudSchoolOaTimeValue(EduCloudSchoolOaTimeValueBean eduCloudSchoolOaTimeValue) {
                this.eduCloudSchoolOaTimeValue = eduCloudSchoolOaTimeValue;
            }

            /**
             * Start and end are stored as strings, so no format, parsing or ordering is enforced;
             * an end before the start, or text that is not a time, is kept as given. Comparing
             * them as strings orders correctly only when both use the same fixed-width format; for
             * example, "9:00" compares greater than "10:00".
             */
            public static class EduCloudSchoolOaTimeValueBean {

                private String endTime;
                private String startTime;
                private String timeId;

                public String getEndTime() {
                    return endTime;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getTimeId() {
                    return timeId;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public void setTimeId(String timeId) {
                    this.timeId = timeId;
                }
            }
        }
    }

    /**
     * A control entry whose payload is a list of picture records, one element per file, so a
     * control can carry several.
     */
    public static class eduCloudSchoolOaControlDesign9{

        private int controlType;
        private EduCloudSchoolOaPictureBean eduCloudSchoolOaPicture;

        public int getControlType() {
            return controlType;
        }

        public EduCloudSchoolOaPictureBean getEduCloudSchoolOaPicture() {
            return eduCloudSchoolOaPicture;
        }

        public void setControlType(int controlType) {
            this.controlType = controlType;
        }

        public void setEduCloudSchoolOaPicture(EduCloudSchoolOaPictureBean eduCloudSchoolOaPicture) {
            this.eduCloudSchoolOaPicture = eduCloudSchoolOaPicture;
        }

        public static class EduCloudSchoolOaPictureBean {
            /**
             * Null until set, and a null list and an empty list are distinct values that readers
             * must both handle.
             */
            private List<EduCloudSchoolOaPictureValueListBean> eduCloudSchoolOaPictureValueList;

            public List<EduCloudSchoolOaPictureValueListBean> getEduCloudSchoolOaPictureValueList() {
                return eduCloudSchoolOaPictureValueList;
            }

            public void setEduCloudSchoolOaPictureValueList(List<EduCloudSchoolOaPictureValueListBean> eduCloudSchoolOaPictureValueList) {
                this.eduCloudSchoolOaPictureValueList = eduCloudSchoolOaPictureValueList;
            }

            /**
             * Describes one file with several path forms held as separate strings. None is derived
             * from another, so setting absolutePath does not update relativePath or convertpath.
             */
            public static class EduCloudSchoolOaPictureValueListBean {

                private String absolutePath;
                private String convertpath;
                /**
                 * A primitive long, so an unset size reads as 0 and cannot be told apart from a
                 * zero-byte file. Negative values are not rejected.
                 */
                private long fileSize;
                private String pictureId;
                private String relativePath;
                private String resoureName;
                /**
                 * Free text with no fixed set of allowed values.
                 */
                private String type;

                public String getAbsolutePath() {
                    return absolutePath;
                }

                public String getConvertpath() {
                    return convertpath;
                }

                public long getFileSize() {
                    return fileSize;
                }

                public String getPictureId() {
                    return pictureId;
                }

                public String getRelativePath() {
                    return relativePath;
                }

                public String getResoureName() {
                    return resoureName;
                }

                public String getType() {
                    return type;
                }

                public void setAbsolutePath(String absolutePath) {
                    this.absolutePath = absolutePath;
                }

                public void setConvertpath(String convertpath) {
                    this.convertpath = convertpath;
                }

                public void setFileSize(long fileSize) {
                    this.fileSize = fileSize;
                }

                public void setPictureId(String pictureId) {
                    this.pictureId = pictureId;
                }

                public void setRelativePath(String relativePath) {
                    this.relativePath = relativePath;
                }

                public void setResoureName(String resoureName) {
                    this.resoureName = resoureName;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }

    /**
     * A design entry with metadata only: ids, creator, creation time, sort, status and an isApp
     * string. It has no settings payload.
     */
    public static class eduCloudSchoolOaDesignBean1 {

        private String createTime;
        private String creator;
        private String designId;
        /**
         * The only int among these fields, so unlike the string fields it reads as 0 rather than
         * null when never set.
         */
        private int designStatus;
        private String formId;
        /**
         * isApp, sort and status are strings, not booleans or numbers, so any test on them is a
         * string comparison the caller must make. Sorting by sort as text puts "10" before "9".
         */
        private String isApp;
        private String schoolId;
        private String sort;
        private String status;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getDesignId() {
            return designId;
        }

        public int getDesignStatus() {
            return designStatus;
        }

        public String getFormId() {
            return formId;
        }

        public String getIsApp() {
            return isApp;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setDesignId(String designId) {
            this.designId = designId;
        }

        public void setDesignStatus(int designStatus) {
            this.designStatus = designStatus;
        }

        public void setFormId(String formId) {
            this.formId = formId;
        }

        public void setIsApp(String isApp) {
            this.isApp = isApp;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Has the same metadata fields as eduCloudSchoolOaDesignBean1 plus one approval-settings
     * object. The two classes share no supertype, so code handling both must cast to each class
     * separately.
     */
    public static class eduCloudSchoolOaDesignBean2 {

        private String createTime;
        private String creator;
        private String designId;
        private int designStatus;
        /**
         * Null until set; it holds the approver list and the process list.
         */
        private EduCloudSchoolOaApproveSetBean eduCloudSchoolOaApproveSet;
        private String formId;
        private String isApp;
        private String schoolId;
        private String sort;
        private String status;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getDesignId() {
            return designId;
        }

        public int getDesignStatus() {
            return designStatus;
        }

        public EduCloudSchoolOaApproveSetBean getEduCloudSchoolOaApproveSet() {
            return eduCloudSchoolOaApproveSet;
        }

        public String getFormId() {
            return formId;
        }

        public String getIsApp() {
            return isApp;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setDesignId(String designId) {
            this.designId = designId;
        }

        public void setDesignStatus(int designStatus) {
            this.designStatus = designStatus;
        }

        public void setEduCloudSchoolOaApproveSet(EduCloudSchoolOaApproveSetBean eduCloudSchoolOaApproveSet) {
            this.eduCloudSchoolOaApproveSet = eduCloudSchoolOaApproveSet;
        }

        public void setFormId(String formId) {
            this.formId = formId;
        }

        public void setIsApp(String isApp) {
            this.isApp = isApp;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Approval settings that repeat designId, formId and schoolId next to two int settings and
         * two lists. The repeated ids are stored independently, so they can differ from the
         * enclosing bean's values if set that way.
         */
        public static class EduCloudSchoolOaApproveSetBean {

            private String approvalUp;
            /**
             * approveEmptySet and approvePeopleSet are plain ints that default to 0. This code
             * gives their values no meaning and checks no range.
             */
            private int approveEmptySet;
            private int approvePeopleSet;
            private String approveSetId;
            private String createTime;
            private String createor;
            private String designId;
            /**
             * A typed list of approver records. Order is kept as given, and nothing sorts it by
             * each record's sort field.
             */
            private List<EduCloudSchoolOaApprovePeopleListBean> eduCloudSchoolOaApprovePeopleList;
            /**
             * A wildcard list: the setter accepts a list of any element type, and the getter
             * yields elements only as Object, so readers must cast. Only null can be added through
             * the returned List<?>.
             */
            private List<?> eduCloudSchoolOaApproveProcessList;
            private String formId;
            private String optionalRule;
            private String schoolId;
            private String setName;

            public String getApprovalUp() {
                return approvalUp;
            }

            public int getApproveEmptySet() {
                return approveEmptySet;
            }

            public int getApprovePeopleSet() {
                return approvePeopleSet;
            }

            public String getApproveSetId() {
                return approveSetId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateor() {
                return createor;
            }

            public String getDesignId() {
                return designId;
            }

            public List<EduCloudSchoolOaApprovePeopleListBean> getEduCloudSchoolOaApprovePeopleList() {
                return eduCloudSchoolOaApprovePeopleList;
            }

            public List<?> getEduCloudSchoolOaApproveProcessList() {
                return eduCloudSchoolOaApproveProcessList;
            }

            public String getFormId() {
                return formId;
            }

            public String getOptionalRule() {
                return optionalRule;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public String getSetName() {
                return setName;
            }

            public void setApprovalUp(String approvalUp) {
                this.approvalUp = approvalUp;
            }

            public void setApproveEmptySet(int approveEmptySet) {
                this.approveEmptySet = approveEmptySet;
            }

            public void setApprovePeopleSet(int approvePeopleSet) {
                this.approvePeopleSet = approvePeopleSet;
            }

            public void setApproveSetId(String approveSetId) {
                this.approveSetId = approveSetId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateor(String createor) {
                this.createor = createor;
            }

            public void setDesignId(String designId) {
                this.designId = designId;
            }

            public void setEduCloudSchoolOaApprovePeopleList(List<EduCloudSchoolOaApprovePeopleListBean> eduCloudSchoolOaApprovePeopleList) {
                this.eduCloudSchoolOaApprovePeopleList = eduCloudSchoolOaApprovePeopleList;
            }

            public void setEduCloudSchoolOaApproveProcessList(List<?> eduCloudSchoolOaApproveProcessList) {
                this.eduCloudSchoolOaApproveProcessList = eduCloudSchoolOaApproveProcessList;
            }

            public void setFormId(String formId) {
                this.formId = formId;
            }

            public void setOptionalRule(String optionalRule) {
                this.optionalRule = optionalRule;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public void setSetName(String setName) {
                this.setName = setName;
            }

            /**
             * One approver record in which every field, including sort, status and isEmpty, is a
             * String. Any flag or ordering check is a string comparison left to the caller.
             */
            public static class EduCloudSchoolOaApprovePeopleListBean {

                private String approvePeopleId;
                private String approveSetId;
                private String createTime;
                private String creator;
                private String designId;
                private String isEmpty;
                private String sort;
                private String status;
                /**
                 * userId and userName are set independently, and nothing keeps the name in step
                 * with the id.
                 */
                private String userId;
                private String userName;

                public String getApprovePeopleId() {
                    return approvePeopleId;
                }

                public String getApproveSetId() {
                    return approveSetId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCreator() {
                    return creator;
                }

                public String getDesignId() {
                    return designId;
                }

                public String getIsEmpty() {
                    return isEmpty;
                }

                public String getSort() {
                    return sort;
                }

                public String getStatus() {
                    return status;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setApprovePeopleId(String approvePeopleId) {
                    this.approvePeopleId = approvePeopleId;
                }

                public void setApproveSetId(String approveSetId) {
                    this.approveSetId = approveSetId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public void setDesignId(String designId) {
                    this.designId = designId;
                }

                public void setIsEmpty(String isEmpty) {
                    this.isEmpty = isEmpty;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }

    /**
     * A design entry carrying a copy-set object and only designId, designStatus and formId besides
     * it, without the creator, time, sort or status fields of the other design beans.
     */
    public static class eduCloudSchoolOaDesignBean3 {

        private String designId;
        private int designStatus;
        private EduCloudSchoolOaCopySetBean eduCloudSchoolOaCopySet;

        public String getDesignId() {
            return designId;
        }

        public int getDesignStatus() {
            return designStatus;
        }

        public EduCloudSchoolOaCopySetBean getEduCloudSchoolOaCopySet() {
            return eduCloudSchoolOaCopySet;
        }

        public String getFormId() {
            return formId;
        }

        /**
         * Declared after the getter that reads it; in Java, field order has no effect on access,
         * so this is an ordinary instance field like the others.
         */
        private String formId;

        public void setDesignId(String designId) {
            this.designId = designId;
        }

        public void setDesignStatus(int designStatus) {
            this.designStatus = designStatus;
        }

        public void setEduCloudSchoolOaCopySet(EduCloudSchoolOaCopySetBean eduCloudSchoolOaCopySet) {
            this.eduCloudSchoolOaCopySet = eduCloudSchoolOaCopySet;
        }

        public void setFormId(String formId) {
            this.formId = formId;
        }

        /**
         * Holds two separate lists, one wildcard-typed and one of user-id records. Nothing merges
         * or deduplicates them.
         */
        public static class EduCloudSchoolOaCopySetBean {

            /**
             * Elements come back only as Object, and only null can be added through this wildcard
             * type.
             */
            private List<?> eduCloudSchoolOaCopyPeopleList;
            private List<EduCloudSchoolOaLeaveCopyUserListBean> eduCloudSchoolOaLeaveCopyUserList;

            public List<?> getEduCloudSchoolOaCopyPeopleList() {
                return eduCloudSchoolOaCopyPeopleList;
            }

            public List<EduCloudSchoolOaLeaveCopyUserListBean> getEduCloudSchoolOaLeaveCopyUserList() {
                return eduCloudSchoolOaLeaveCopyUserList;
            }

            public void setEduCloudSchoolOaCopyPeopleList(List<?> eduCloudSchoolOaCopyPeopleList) {
                this.eduCloudSchoolOaCopyPeopleList = eduCloudSchoolOaCopyPeopleList;
            }

            public void setEduCloudSchoolOaLeaveCopyUserList(List<EduCloudSchoolOaLeaveCopyUserListBean> eduCloudSchoolOaLeaveCopyUserList) {
                this.eduCloudSchoolOaLeaveCopyUserList = eduCloudSchoolOaLeaveCopyUserList;
            }

            /**
             * A single userId string; an entry with a null userId is still a valid object here.
             */
            public static class EduCloudSchoolOaLeaveCopyUserListBean {

                private String userId;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }
    }
}
