/*
 * Models a paged response whose data object carries a list of room records, each with nested lists
 * of users, subjects and phases, for Gson to fill from JSON and for Java serialization to carry as
 * one object graph. Parsing runs top down: Gson builds ResearchRoomEntity, then its DataBean from
 * the data key, then a ListBean for each element of list, then the three nested bean types for
 * each room's arrays. At each level it sets private fields by matching keys to field names. This
 * class has no parsing helper of its own, so the Gson call with this type is made from outside.
 * Absent keys leave 0 or null, and the getters and setters copy fields without checks.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The whole tree is serializable: each nested type implements Serializable too, and the ArrayList
 * that Gson builds for each List field is serializable, so writing one instance writes every room,
 * user, subject and phase under it. Without a declared serialVersionUID, any field change alters
 * the derived one and breaks reading older serialized copies.
 */
public class ResearchRoomEntity implements Serializable{

    /**
     * code defaults to 0 when its key is absent, so a missing code and an explicit 0 read back the
     * same.
     */
    private int code;
    private String msg;
    private String errorMsg;
    /**
     * A single object here, unlike the list in ResearchPersonEntity. If the JSON puts an array
     * under data, Gson throws rather than filling this field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested page wrapper. Its five int counters are copied straight from the JSON with no
     * cross-checks, so nothing ties size to the length of list, or pages to total and pageSize.
     */
    public static class DataBean implements Serializable {

        /**
         * Each counter defaults to 0 when its key is absent. For example, a payload carrying only
         * list and total leaves pageNum, pageSize, size and pages at 0, which cannot be told apart
         * from counters the server sent as 0.
         */
        private int pageNum;
        private int pageSize;
        private int size;
        private int total;
        /**
         * pages is not derived here. For total 45 and pageSize 10 this class does not compute 5;
         * it returns whatever number the JSON carried.
         */
        private int pages;
        /**
         * Null when the list key is absent, empty when the JSON array is empty. Gson builds an
         * ArrayList of ListBean in array order, so index i matches the i-th element of the
         * response.
         */
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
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

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One room record. Gson fills its scalar fields and its three nested lists in the same
         * pass. None of the setters link fields to each other, so replacing one list leaves the
         * other lists and the scalar fields untouched.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String name;
            private String creator;
            private String areaId;
            private String schoolId;
            private String introduce;
            /**
             * status, visibility, identity, jurisdiction and schoolSign are ints copied as given.
             * No range is checked, and each reads 0 when its key is missing.
             */
            private int status;
            private String createTime;
            /**
             * Kept as text even though lookNum is numeric. Gson's string adapter also takes a bare
             * JSON number, so 12 arrives as "12", and any arithmetic needs an explicit parse.
             */
            private String applyUserNum;
            /**
             * Gson stores both jurisdiction strings as given. A string, number or boolean converts
             * to text, but a JSON object or array under these keys makes Gson throw.
             */
            private String studyPhaseJurisdiction;
            private String subjectJurisdiction;
            private int visibility;
            private int identity;
            /**
             * Spelled with ClassRoom, unlike jyClassroomId in the subject and phase beans and
             * jyCalssroomId in the user bean. Each field fills only from its own JSON key, so
             * changing a spelling changes which key fills it.
             */
            private String eduCloudJyClassRoomUserId;
            private int jurisdiction;
            private String subjectName;
            private String schoolName;
            private int schoolSign;
            /**
             * inviteLink is plain text copied from JSON, and nothing here checks its form.
             */
            private String inviteLink;
            /**
             * Declared long so a count above 2147483647 still parses; an int field would make Gson
             * throw on such a number.
             */
            private long lookNum;
            /**
             * Each of these three lists is null when its key is absent, and otherwise holds one
             * bean per array element. No code here links entries across the lists, for example a
             * user's studyPhaseId to a phase entry.
             */
            private List<EduCloudJyClassroomUserListBean> eduCloudJyClassroomUserList;
            private List<EduCloudJyClassroomSubjectListBean> eduCloudJyClassroomSubjectList;
            private List<EduCloudJyClassroomPhaseListBean> eduCloudJyClassroomPhaseList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCreator() {
                return creator;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public String getIntroduce() {
                return introduce;
            }

            public int getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getApplyUserNum() {
                return applyUserNum;
            }

            public String getStudyPhaseJurisdiction() {
                return studyPhaseJurisdiction;
            }

            public String getSubjectJurisdiction() {
                return subjectJurisdiction;
            }

            public int getVisibility() {
                return visibility;
            }

            public int getIdentity() {
                return identity;
            }

            public String getEduCloudJyClassRoomUserId() {
                return eduCloudJyClassRoomUserId;
            }

            public int getJurisdiction() {
                return jurisdiction;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public int getSchoolSign() {
                return schoolSign;
            }

            public String getInviteLink() {
                return inviteLink;
            }

            public long getLookNum() {
                return lookNum;
            }

            public List<EduCloudJyClassroomUserListBean> getEduCloudJyClassroomUserList() {
                return eduCloudJyClassroomUserList;
            }

            public List<EduCloudJyClassroomSubjectListBean> getEduCloudJyClassroomSubjectList() {
                return eduCloudJyClassroomSubjectList;
            }

            public List<EduCloudJyClassroomPhaseListBean> getEduCloudJyClassroomPhaseList() {
                return eduCloudJyClassroomPhaseList;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setApplyUserNum(String applyUserNum) {
                this.applyUserNum = applyUserNum;
            }

            public void setStudyPhaseJurisdiction(String studyPhaseJurisdiction) {
                this.studyPhaseJurisdiction = studyPhaseJurisdiction;
            }

            public void setSubjectJurisdiction(String subjectJurisdiction) {
                this.subjectJurisdiction = subjectJurisdiction;
            }

            public void setVisibility(int visibility) {
                this.visibility = visibility;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setEduCloudJyClassRoomUserId(String eduCloudJyClassRoomUserId) {
                this.eduCloudJyClassRoomUserId = eduCloudJyClassRoomUserId;
            }

            public void setJurisdiction(int jurisdiction) {
                this.jurisdiction = jurisdiction;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public void setSchoolSign(int schoolSign) {
                this.schoolSign = schoolSign;
            }

            public void setInviteLink(String inviteLink) {
                this.inviteLink = inviteLink;
            }

            public void setLookNum(long lookNum) {
                this.lookNum = lookNum;
            }

            public void setEduCloudJyClassroomUserList(List<EduCloudJyClassroomUserListBean> eduCloudJyClassroomUserList) {
                this.eduCloudJyClassroomUserList = eduCloudJyClassroomUserList;
            }

            public void setEduCloudJyClassroomSubjectList(List<EduCloudJyClassroomSubjectListBean> eduCloudJyClassroomSubjectList) {
                this.eduCloudJyClassroomSubjectList = eduCloudJyClassroomSubjectList;
            }

            public void setEduCloudJyClassroomPhaseList(List<EduCloudJyClassroomPhaseListBean> eduCloudJyClassroomPhaseList) {
                this.eduCloudJyClassroomPhaseList = eduCloudJyClassroomPhaseList;
            }

            /**
             * Member record inside a room. It has the same nineteen fields as
             * ResearchPersonEntity.DataBean but is a separate type, so an instance of one cannot
             * be passed where the other is expected.
             */
            public static class EduCloudJyClassroomUserListBean implements Serializable {

                private String id;
                /**
                 * The key must be spelled jyCalssroomId, as in ResearchPersonEntity.DataBean, for
                 * this field to fill. The subject and phase beans read jyClassroomId instead.
                 */
                private String jyCalssroomId;
                private String userId;
                private int identity;
                private int applyState;
                private String failReason;
                private String name;
                private String sex;
                private String gradeName;
                private String headPath;
                private String studyPhaseId;
                private String subjectName;
                private int status;
                private String createTime;
                private String schoolName;
                /**
                 * The four is* fields are ints read from JSON numbers or numeric strings. A true
                 * or false value makes Gson throw, and a missing key reads as 0.
                 */
                private int isOperator;
                private int isResoureMember;
                private int isDiscussMember;
                private int isLessonsMember;

                public String getId() {
                    return id;
                }

                public String getJyCalssroomId() {
                    return jyCalssroomId;
                }

                public String getUserId() {
                    return userId;
                }

                public int getIdentity() {
                    return identity;
                }

                public int getApplyState() {
                    return applyState;
                }

                public String getFailReason() {
                    return failReason;
                }

                public String getName() {
                    return name;
                }

                public String getSex() {
                    return sex;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public String getHeadPath() {
                    return headPath;
                }

                public String getStudyPhaseId() {
                    return studyPhaseId;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public int getStatus() {
                    return status;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getSchoolName() {
                    return schoolName;
                }

                public int getIsOperator() {
                    return isOperator;
                }

                public int getIsResoureMember() {
                    return isResoureMember;
                }

                public int getIsDiscussMember() {
                    return isDiscussMember;
                }

                public int getIsLessonsMember() {
                    return isLessonsMember;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setJyCalssroomId(String jyCalssroomId) {
                    this.jyCalssroomId = jyCalssroomId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setIdentity(int identity) {
                    this.identity = identity;
                }

                public void setApplyState(int applyState) {
                    this.applyState = applyState;
                }

                public void setFailReason(String failReason) {
                    this.failReason = failReason;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                public void setHeadPath(String headPath) {
                    this.headPath = headPath;
                }

                public void setStudyPhaseId(String studyPhaseId) {
                    this.studyPhaseId = studyPhaseId;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setSchoolName(String schoolName) {
                    this.schoolName = schoolName;
                }

                public void setIsOperator(int isOperator) {
                    this.isOperator = isOperator;
                }

                public void setIsResoureMember(int isResoureMember) {
                    this.isResoureMember = isResoureMember;
                }

                public void setIsDiscussMember(int isDiscussMember) {
                    this.isDiscussMember = isDiscussMember;
                }

                public void setIsLessonsMember(int isLessonsMember) {
                    this.isLessonsMember = isLessonsMember;
                }
            }

            /**
             * One subject attached to a room. sort is only stored as read, and Gson keeps array
             * order, so any ordering by sort has to be done by whoever reads the list.
             */
            public static class EduCloudJyClassroomSubjectListBean implements Serializable {

                private String id;
                private String jyClassroomId;
                private String subjectId;
                private String subjectName;
                private String studyPhaseId;
                /**
                 * Defaults to 0 when absent, so two entries without sort tie at 0.
                 */
                private int sort;
                private int status;
                private String createTime;

                public String getId() {
                    return id;
                }

                public String getJyClassroomId() {
                    return jyClassroomId;
                }

                public String getSubjectId() {
                    return subjectId;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public String getStudyPhaseId() {
                    return studyPhaseId;
                }

                public int getSort() {
                    return sort;
                }

                public int getStatus() {
                    return status;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setJyClassroomId(String jyClassroomId) {
                    this.jyClassroomId = jyClassroomId;
                }

                public void setSubjectId(String subjectId) {
                    this.subjectId = subjectId;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public void setStudyPhaseId(String studyPhaseId) {
                    this.studyPhaseId = studyPhaseId;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }
            }

            /**
             * One study phase attached to a room. studyPhaseId and studyPhaseName are separate
             * strings, each filled from its own key.
             */
            public static class EduCloudJyClassroomPhaseListBean implements Serializable {

                private String id;
                private String jyClassroomId;
                private String studyPhaseId;
                private String studyPhaseName;
                private int status;
                /**
                 * createTime is a String in every bean here, so no date parsing happens during
                 * deserialization, and the value keeps whatever format the JSON carries.
                 */
                private String createTime;

                public String getId() {
                    return id;
                }

                public String getJyClassroomId() {
                    return jyClassroomId;
                }

                public String getStudyPhaseId() {
                    return studyPhaseId;
                }

                public String getStudyPhaseName() {
                    return studyPhaseName;
                }

                public int getStatus() {
                    return status;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setJyClassroomId(String jyClassroomId) {
                    this.jyClassroomId = jyClassroomId;
                }

                public void setStudyPhaseId(String studyPhaseId) {
                    this.studyPhaseId = studyPhaseId;
                }

                public void setStudyPhaseName(String studyPhaseName) {
                    this.studyPhaseName = studyPhaseName;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }
            }
        }
    }
}
