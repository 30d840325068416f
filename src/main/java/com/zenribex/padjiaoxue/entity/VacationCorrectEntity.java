/*
 * Models a paged response of records and parses it from JSON text. The envelope, its DataBean and
 * each ListBean row each have a static objectFromData that reads one key out of a JSON object
 * string with org.json and hands the text under that key to a new Gson, which binds it into that
 * class. Gson fills fields by name, so each field name must match its JSON key exactly; absent
 * keys leave Strings null and ints 0. Beyond parsing, the classes only store and return values.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VacationCorrectEntity  implements Serializable {

    /**
     * code is an int, so a missing code key reads as 0, the same as an explicit 0.
     */
    private int code;
    private String msg;
    private String errorMsg;
    private DataBean data;

    /**
     * Two-stage parse: str must be a JSON object, and the value under key is read as a string that
     * must itself be JSON text for the envelope. If str is not valid JSON or lacks key, org.json
     * throws JSONException, which is printed, and the method returns null; Gson's own exceptions
     * on a malformed inner value are not JSONException and pass through to the caller.
     */
    public static VacationCorrectEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // For str {"result":"{\"code\":0}"} and key result, the inner text {"code":0} gives
            // code 0 with msg, errorMsg and data null.
            return new Gson().fromJson( jsonObject.getString(key), VacationCorrectEntity.class);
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
     * Paging block; total, pageNum, pageSize, size and pages are stored as received and never
     * derived from one another, so a payload with total 45 and pageSize 20 keeps whatever pages
     * value it carries rather than 3.
     */
    public static class DataBean implements Serializable {

        private int total;
        private int pageNum;
        private int pageSize;
        private int size;
        private int pages;
        /**
         * Null when the payload has no list key; an empty JSON array gives an empty list instead,
         * so callers must handle both.
         */
        private List<ListBean> list;

        /**
         * Same parse as the envelope's but binds the text under key directly to DataBean, so that
         * text must hold the paging fields at its top level, not wrapped in code, msg and data;
         * returns null on a JSONException.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson( jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public int getTotal() {
            return total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getSize() {
            return size;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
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

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record. Times stay as the Strings received, so sorting or comparing startTime and
         * endTime depends on their text format; status and leaveStatus are separate ints and
         * neither is computed from the other.
         */
        public static class ListBean implements Serializable {

            private String leaveId;
            private String title;
            private String designId;
            private String startTime;
            private String endTime;
            private String leaveTypeName;
            private String createTime;
            private String updateTime;
            private String processId;
            /**
             * A missing key leaves status, isApp, sort and leaveStatus at 0, which cannot be told
             * apart from an explicit 0.
             */
            private int status;
            private String className;
            private String processExecutor;
            private int isApp;
            private int sort;
            private String studentId;
            private String studentName;
            private String studentLeaveId;
            private String sex;
            private String headPath;
            private int leaveStatus;
            private String processExecutorName;
            private String processComment;
            private String deptName;
            /**
             * creator and creatorName, like processExecutor and processExecutorName, are separate
             * fields; neither is looked up from the other.
             */
            private String creator;
            private String creatorName;

            /**
             * Binds the text under key straight to a single ListBean; like the other parsers it
             * returns null when str is not JSON or lacks key, and leaves Gson's exceptions
             * uncaught.
             */
            public static ListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson( jsonObject.getString(key), ListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getLeaveId() {
                return leaveId;
            }

            public String getTitle() {
                return title;
            }

            public String getDesignId() {
                return designId;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getLeaveTypeName() {
                return leaveTypeName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getProcessId() {
                return processId;
            }

            public int getStatus() {
                return status;
            }

            public String getClassName() {
                return className;
            }

            public String getProcessExecutor() {
                return processExecutor;
            }

            public int getIsApp() {
                return isApp;
            }

            public int getSort() {
                return sort;
            }

            public String getStudentId() {
                return studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getStudentLeaveId() {
                return studentLeaveId;
            }

            public String getSex() {
                return sex;
            }

            public String getHeadPath() {
                return headPath;
            }

            public int getLeaveStatus() {
                return leaveStatus;
            }

            public String getProcessExecutorName() {
                return processExecutorName;
            }

            public String getProcessComment() {
                return processComment;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getCreator() {
                return creator;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public void setLeaveId(String leaveId) {
                this.leaveId = leaveId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDesignId(String designId) {
                this.designId = designId;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setLeaveTypeName(String leaveTypeName) {
                this.leaveTypeName = leaveTypeName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setProcessId(String processId) {
                this.processId = processId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setProcessExecutor(String processExecutor) {
                this.processExecutor = processExecutor;
            }

            public void setIsApp(int isApp) {
                this.isApp = isApp;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public void setStudentLeaveId(String studentLeaveId) {
                this.studentLeaveId = studentLeaveId;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setHeadPath(String headPath) {
                this.headPath = headPath;
            }

            public void setLeaveStatus(int leaveStatus) {
                this.leaveStatus = leaveStatus;
            }

            public void setProcessExecutorName(String processExecutorName) {
                this.processExecutorName = processExecutorName;
            }

            public void setProcessComment(String processComment) {
                this.processComment = processComment;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }
        }
    }
}
