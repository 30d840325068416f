/*
 * Models a paged list of shared classroom files decoded from JSON and grouped under date strings:
 * an envelope with code, msg and errorMsg holds a DataBean with paging values and a list of
 * ListBean groups, each pairing a date with its EduCloudJyClassroomShareDataListBean file records.
 * Every class has objectFromData, which parses str as a JSON object, reads the string under key
 * and decodes that text with Gson, returning null on a JSONException. Gson matches JSON keys to
 * field names exactly. All four classes implement Serializable, as Java serialization of the
 * nested tree requires.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envelope; fields absent from the JSON stay 0 or null, so check data for null before use.
 */
public class ResearchFileEntity implements Serializable{

    private int code;
    private DataBean data;
    private String msg;
    private String errorMsg;

    /**
     * For str {"d":"{\"code\":1}"} and key "d", getCode() on the result returns 1. A non-object
     * str or missing key prints the JSONException and yields null; malformed inner text raises
     * Gson's JsonSyntaxException to the caller.
     */
    public static ResearchFileEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), ResearchFileEntity.class);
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
     * Paging values are stored as received; nothing here derives pages from total and pageSize or
     * checks size against the length of list.
     */
    public static class DataBean implements Serializable {

        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
        private int total;
        /**
         * Gson builds the groups as ListBean from the declared generic type; an absent array
         * leaves this null.
         */
        private List<ListBean> list;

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
         * One date group. Each file record also carries its own date field, and nothing here
         * checks that it matches this group's date.
         */
        public static class ListBean implements Serializable {

            private String date;
            /**
             * Elements are built as EduCloudJyClassroomShareDataListBean from the generic type; a
             * missing array leaves null, so null-check before iterating.
             */
            private List<EduCloudJyClassroomShareDataListBean> eduCloudJyClassroomShareDataList;

            /**
             * Decodes one group from the string under key, returning null on a JSONException.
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

            public String getDate() {
                return date;
            }

            public List<EduCloudJyClassroomShareDataListBean> getEduCloudJyClassroomShareDataList() {
                return eduCloudJyClassroomShareDataList;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setEduCloudJyClassroomShareDataList(List<EduCloudJyClassroomShareDataListBean> eduCloudJyClassroomShareDataList) {
                this.eduCloudJyClassroomShareDataList = eduCloudJyClassroomShareDataList;
            }

            /**
             * One file record. Unlike the discussion entries, collect, identity,
             * isClassRoomAdminstor, status and uploadType are ints here, so a JSON value that is
             * not an integer makes Gson throw JsonSyntaxException while decoding, and omitted ones
             * read as 0, which cannot be told apart from an explicit 0.
             */
            public static class EduCloudJyClassroomShareDataListBean implements Serializable {

                /**
                 * absolutePath, convertPath and relativePath are independent strings; none is
                 * built from another in this class.
                 */
                private String absolutePath;
                private int collect;
                private String collectId;
                private String convertPath;
                private String createTime;
                private String date;
                private String fileType;
                private String id;
                private int identity;
                private int isClassRoomAdminstor;
                private String jyClassroomId;
                private String relativePath;
                /**
                 * rescoureName must keep this spelling, since Gson fills it only from the JSON key
                 * of the same name.
                 */
                private String rescoureName;
                private int status;
                private int uploadType;
                private String uploadUser;

                /**
                 * Decodes a single file record from the string under key; it returns null on a
                 * JSONException.
                 */
                public static EduCloudJyClassroomShareDataListBean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        return new Gson().fromJson(jsonObject.getString(key), EduCloudJyClassroomShareDataListBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                /**
                 * Getters return the stored values unchanged, with no formatting or path joining.
                 */
                public String getAbsolutePath() {
                    return absolutePath;
                }

                public int getCollect() {
                    return collect;
                }

                public String getCollectId() {
                    return collectId;
                }

                public String getConvertPath() {
                    return convertPath;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getDate() {
                    return date;
                }

                public String getFileType() {
                    return fileType;
                }

                public String getId() {
                    return id;
                }

                public int getIdentity() {
                    return identity;
                }

                public int getIsClassRoomAdminstor() {
                    return isClassRoomAdminstor;
                }

                public String getJyClassroomId() {
                    return jyClassroomId;
                }

                public String getRelativePath() {
                    return relativePath;
                }

                public String getRescoureName() {
                    return rescoureName;
                }

                public int getStatus() {
                    return status;
                }

                public int getUploadType() {
                    return uploadType;
                }

                public String getUploadUser() {
                    return uploadUser;
                }

                public void setAbsolutePath(String absolutePath) {
                    this.absolutePath = absolutePath;
                }

                public void setCollect(int collect) {
                    this.collect = collect;
                }

                public void setCollectId(String collectId) {
                    this.collectId = collectId;
                }

                public void setConvertPath(String convertPath) {
                    this.convertPath = convertPath;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIdentity(int identity) {
                    this.identity = identity;
                }

                public void setIsClassRoomAdminstor(int isClassRoomAdminstor) {
                    this.isClassRoomAdminstor = isClassRoomAdminstor;
                }

                public void setJyClassroomId(String jyClassroomId) {
                    this.jyClassroomId = jyClassroomId;
                }

                public void setRelativePath(String relativePath) {
                    this.relativePath = relativePath;
                }

                public void setRescoureName(String rescoureName) {
                    this.rescoureName = rescoureName;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setUploadType(int uploadType) {
                    this.uploadType = uploadType;
                }

                public void setUploadUser(String uploadUser) {
                    this.uploadUser = uploadUser;
                }
            }
        }
    }
}
