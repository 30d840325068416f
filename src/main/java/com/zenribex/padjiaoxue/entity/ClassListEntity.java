/*
 * Holds one page of classes: the reply wraps DataBean, which holds the page count and the ListBean
 * rows. code and msg have no getters, so callers reach only data.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Paged class list of /basic/edu/cloud/queryAllByLimit.
 */
public class ClassListEntity implements Serializable {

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

        public static class ListBean implements Serializable {
            private String classId;
            private String className;
            /**
             * createTime stays the raw string of the reply; nothing here parses it.
             */
            private String createTime;
            private int studentCount;

            public String getClassId() {
                return classId;
            }

            public String getClassName() {
                return className;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getStudentCount() {
                return studentCount;
            }
        }
    }
}
