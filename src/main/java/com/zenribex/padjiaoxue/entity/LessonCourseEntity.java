/*
 * Holds the courses of one theme as data.list. Every type is Serializable and exposes getters
 * only, so rows are read-only to callers.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Course list of one theme (Gson): data.list.
 */
public class LessonCourseEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * There is no pages field here, so this reply carries no page count.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One course row; courseStatus 1-4 picks the label.
         */
        public static class ListBean implements Serializable {
            private String courseId;
            private String courseName;
            private String creator;
            /**
             * creator and userName are separate strings; nothing here relates one to the other.
             */
            private String userName;
            /**
             * courseTime stays a raw string.
             */
            private String courseTime;
            /**
             * courseStatus is a primitive int, so a row without it reads 0, which lies outside the
             * 1-4 range.
             */
            private int courseStatus;
            private String coverPic;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCreator() {
                return creator;
            }

            public String getUserName() {
                return userName;
            }

            public String getCourseTime() {
                return courseTime;
            }

            public int getCourseStatus() {
                return courseStatus;
            }

            public String getCoverPic() {
                return coverPic;
            }
        }
    }
}
