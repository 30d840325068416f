/*
 * Holds one page of collaborative prepares: DataBean gives the page count and the rows. Each row's
 * collectId and lookNum can be changed in place while its equality stays tied to id.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Collaborative prepare list reply (Gson): data.pages and data.list.
 */
public class ResearchPrePareEntity implements Serializable {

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
         * One prepare row ("1" flags for isDownload / isCollect). Equal when the ids are equal.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String theme;
            private String introduce;
            private String subjectName;
            private String studyPhaseName;
            /**
             * startTime and endTime stay raw strings; nothing here parses or compares them.
             */
            private String startTime;
            private String endTime;
            private String collectId;
            /**
             * isDownload and isCollect are strings, so tests must compare text; a null flag from
             * an omitted key is not equal to "1".
             */
            private String isDownload;
            private String isCollect;
            private String creatorName;
            private String lookNum;

            public String getId() {
                return id;
            }

            public String getTheme() {
                return theme;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getStudyPhaseName() {
                return studyPhaseName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getCollectId() {
                return collectId;
            }

            /**
             * Changing collectId leaves isCollect as it was; the two are not tied together here.
             */
            public void setCollectId(String collectId) {
                this.collectId = collectId;
            }

            public String getIsDownload() {
                return isDownload;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public String getLookNum() {
                return lookNum;
            }

            /**
             * lookNum is a string, so changing the count means parsing it, adding and writing it
             * back; for example, "12" becomes "13".
             */
            public void setLookNum(String lookNum) {
                this.lookNum = lookNum;
            }

            @Override
            public boolean equals(Object o) {
                // Equality uses only id, so rows that differ only in collectId or lookNum are
                // equal, and two null ids match.
                return o instanceof ListBean && Objects.equals(id, ((ListBean) o).id);
            }

            @Override
            public int hashCode() {
                // Matches equals: the hash depends only on id and is 0 when id is null.
                return Objects.hashCode(id);
            }
        }
    }
}
