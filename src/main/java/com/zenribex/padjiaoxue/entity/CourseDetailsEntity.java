/*
 * Carries one course's cover image and its sections. SectionBean is nested in the outer class
 * rather than in DataBean, so it is named CourseDetailsEntity.SectionBean.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Course detail reply (Gson): data.coverImg and data.eduCloudStudySectionCourseList.
 */
public class CourseDetailsEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String coverImg;
        /**
         * The list is never initialised here, so it stays null unless filled from a reply.
         */
        private List<SectionBean> eduCloudStudySectionCourseList;

        public String getCoverImg() {
            return coverImg;
        }

        public List<SectionBean> getEduCloudStudySectionCourseList() {
            return eduCloudStudySectionCourseList;
        }
    }

    /**
     * One section: its video path and its name.
     */
    public static class SectionBean implements Serializable {
        /**
         * absolutePath is kept as given; nothing here resolves it.
         */
        private String absolutePath;
        private String name;

        public String getAbsolutePath() {
            return absolutePath;
        }

        public String getName() {
            return name;
        }
    }
}
