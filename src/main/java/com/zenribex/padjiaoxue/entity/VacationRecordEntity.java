/*
 * Holds one page of the teacher's own leave records: DataBean gives the page count and read-only
 * rows. code and msg are kept but have no getters.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of the teacher's own leave records (.../sys/teacher/leaveRecord).
 */
public class VacationRecordEntity implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * pages is a primitive int, so a reply without it reads 0.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Rows keep the default identity equality, so two rows with the same leaveId are different
         * to List.contains or a set.
         */
        public static class ListBean implements Serializable {
            private String leaveId;
            private String headPath;
            private String creatorName;
            private String leaveTypeName;
            /**
             * status and sex are primitive ints and read 0 when absent.
             */
            private int status;
            private int sex;
            /**
             * startTime, endTime and createTime stay raw strings; nothing here parses or orders
             * them.
             */
            private String startTime;
            private String endTime;
            private String createTime;

            public String getLeaveId() {
                return leaveId;
            }

            public String getHeadPath() {
                return headPath;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public String getLeaveTypeName() {
                return leaveTypeName;
            }

            public int getStatus() {
                return status;
            }

            public int getSex() {
                return sex;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
