/*
 * Holds one page of leaves copied to the teacher: DataBean gives the page count and the rows. A
 * row can change only its read flag, and code and msg have no getters.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of leaves copied to the teacher (.../sys/select/list/leaveCopy).
 */
public class VacationMineReceivedEntity implements Serializable {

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
         * Rows don't override equals, so two rows with the same id are still different objects to
         * List.contains or a set.
         */
        public static class ListBean implements Serializable {
            /** id of the copy record; leaveId of the leave itself */
            private String id;
            private String leaveId;
            private String headPath;
            private String leaveCreatorName;
            private String title;
            /**
             * leaveStatus and sex are primitive ints, so both read 0 when the reply omits them.
             */
            private int leaveStatus;
            /** 0 unread, 1 read */
            private int isRead;
            private int sex;
            /**
             * leaveStartTime and createTime stay raw strings; nothing here parses them.
             */
            private String leaveStartTime;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getLeaveId() {
                return leaveId;
            }

            public String getHeadPath() {
                return headPath;
            }

            public String getLeaveCreatorName() {
                return leaveCreatorName;
            }

            public String getTitle() {
                return title;
            }

            public int getLeaveStatus() {
                return leaveStatus;
            }

            public int getIsRead() {
                return isRead;
            }

            /**
             * setIsRead changes only this row object, for example from 0 to 1; the class sends
             * nothing anywhere.
             */
            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public int getSex() {
                return sex;
            }

            public String getLeaveStartTime() {
                return leaveStartTime;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
