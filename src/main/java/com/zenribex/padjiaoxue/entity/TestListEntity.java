/*
 * Holds one page of a list response as plain mutable beans: an envelope with an int code, a
 * message and a DataBean, which carries paging counts and a list of ListBean rows, each with one
 * UserInfoBean and a list of ClassInfoBean entries. No method computes anything; each getter
 * returns its stored field and each setter overwrites it, so whatever builds the tree fills it
 * field by field. Setters store list references rather than copies. Each nested class is static
 * and implements Serializable, so the whole tree can go through Java serialization together.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the response; nothing here relates code to data, so data can be null whatever code
 * holds.
 */
public class TestListEntity  implements Serializable{

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page wrapper; counts, pages and page_size are stored as given and never checked against
     * list.size(), so a list of 7 rows with page_size 20 is kept as is.
     */
    public static class DataBean implements Serializable {

        private int counts;
        private int pages;
        /**
         * Field names keep their snake_case form, so a mapper that binds by field name, as Gson
         * does by default, needs keys spelled page_size, bucket_name and so on; renaming a field
         * leaves it at its default without any error.
         */
        private int page_size;
        /**
         * Null until set, so callers iterating it must allow for null as well as an empty list.
         */
        private List<ListBean> list;

        public int getCounts() {
            return counts;
        }

        public int getPages() {
            return pages;
        }

        public int getPage_size() {
            return page_size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list; besides the fields that mirror the payload it carries two boolean
         * flags, isSelect and isAllClass, which start false and change through their setters.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String bucket_name;
            private int bucket_ques_count;
            private String bucket_classids;
            /**
             * Both timestamps are longs, so values beyond the int range fit; nothing here converts
             * them, so the unit is whatever the source supplies.
             */
            private long bucket_addtime;
            private long bucket_updatetime;
            private int bucket_delete;
            private int bucket_source;
            private String uid;
            private String create_uid;
            /**
             * A row has a single UserInfoBean but a list of ClassInfoBean; either is null when
             * never set.
             */
            private UserInfoBean user_info;
            private List<ClassInfoBean> class_info;
            private boolean isSelect;  // 是否选中
            private boolean isAllClass;  // 是否全班

            public long getBucket_addtime() {
                return bucket_addtime;
            }

            public String getBucket_classids() {
                return bucket_classids;
            }

            public int getBucket_delete() {
                return bucket_delete;
            }

            public String getBucket_name() {
                return bucket_name;
            }

            public int getBucket_ques_count() {
                return bucket_ques_count;
            }

            public int getBucket_source() {
                return bucket_source;
            }

            public long getBucket_updatetime() {
                return bucket_updatetime;
            }

            public List<ClassInfoBean> getClass_info() {
                return class_info;
            }

            public String getCreate_uid() {
                return create_uid;
            }

            public int getId() {
                return id;
            }

            /**
             * Boolean getters use the getIs prefix rather than is, so bean-introspecting tools see
             * the property names isAllClass and isSelect.
             */
            public boolean getIsAllClass() {
                return isAllClass;
            }

            public boolean getIsSelect() {
                return isSelect;
            }

            public String getUid() {
                return uid;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            /**
             * The int overload widens its argument to long before storing, so
             * setBucket_addtime(42) and setBucket_addtime(42L) leave the same value; an int
             * argument binds here because it is an exact match.
             */
            public void setBucket_addtime(int bucket_addtime) {
                this.bucket_addtime = bucket_addtime;
            }

            public void setBucket_addtime(long bucket_addtime) {
                this.bucket_addtime = bucket_addtime;
            }

            public void setBucket_classids(String bucket_classids) {
                this.bucket_classids = bucket_classids;
            }

            public void setBucket_delete(int bucket_delete) {
                this.bucket_delete = bucket_delete;
            }

            public void setBucket_name(String bucket_name) {
                this.bucket_name = bucket_name;
            }

            public void setBucket_ques_count(int bucket_ques_count) {
                this.bucket_ques_count = bucket_ques_count;
            }

            public void setBucket_source(int bucket_source) {
                this.bucket_source = bucket_source;
            }

            /**
             * Same widening as the addtime pair: an int such as 7 is stored as 7L, and a long
             * argument goes to the overload below.
             */
            public void setBucket_updatetime(int bucket_updatetime) {
                this.bucket_updatetime = bucket_updatetime;
            }

            public void setBucket_updatetime(long bucket_updatetime) {
                this.bucket_updatetime = bucket_updatetime;
            }

            public void setClass_info(List<ClassInfoBean> class_info) {
                this.class_info = class_info;
            }

            public void setCreate_uid(String create_uid) {
                this.create_uid = create_uid;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsAllClass(boolean isAllClass) {
                this.isAllClass = isAllClass;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            /**
             * User details attached to the row; all five fields are Strings, userId included, so
             * ids compare as text.
             */
            public static class UserInfoBean implements Serializable {

                private String userId;
                private String name;
                private String headPath;
                private String username;
                /**
                 * headPath and relativeHeadPath are stored independently and neither is derived
                 * from the other, so both must be set if both are read.
                 */
                private String relativeHeadPath;

                public String getHeadPath() {
                    return headPath;
                }

                public String getName() {
                    return name;
                }

                public String getRelativeHeadPath() {
                    return relativeHeadPath;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUsername() {
                    return username;
                }

                public void setHeadPath(String headPath) {
                    this.headPath = headPath;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRelativeHeadPath(String relativeHeadPath) {
                    this.relativeHeadPath = relativeHeadPath;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }

            /**
             * Class and school identifiers for one entry of class_info, all kept as Strings with
             * no validation.
             */
            public static class ClassInfoBean implements Serializable {

                private String classId;
                private String className;
                private String schoolId;
                private String schoolName;

                public String getClassId() {
                    return classId;
                }

                public String getClassName() {
                    return className;
                }

                public String getSchoolId() {
                    return schoolId;
                }

                public String getSchoolName() {
                    return schoolName;
                }

                public void setClassId(String classId) {
                    this.classId = classId;
                }

                public void setClassName(String className) {
                    this.className = className;
                }

                public void setSchoolId(String schoolId) {
                    this.schoolId = schoolId;
                }

                public void setSchoolName(String schoolName) {
                    this.schoolName = schoolName;
                }
            }
        }
    }
}
