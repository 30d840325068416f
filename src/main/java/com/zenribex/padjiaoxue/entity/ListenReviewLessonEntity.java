/*
 * Holds one page of themes: DataBean gives the page count and the theme cards, whose equality goes
 * by themeId only.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Theme (listening / review lesson) page reply (Gson): data.pages and data.list.
 */
public class ListenReviewLessonEntity implements Serializable {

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
         * One theme card. Equal when the theme ids are equal.
         */
        public static class ListBean implements Serializable {
            private String themeId;
            private String themeName;
            private String coverPic;
            /**
             * endTime and gradeSubject stay raw strings; nothing here parses or splits them.
             */
            private String endTime;
            private String gradeSubject;

            public String getThemeId() {
                return themeId;
            }

            public String getThemeName() {
                return themeName;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getGradeSubject() {
                return gradeSubject;
            }

            @Override
            public boolean equals(Object o) {
                // Cards compare by themeId through Objects.equals. Two cards with null ids are
                // equal, and cards sharing id "t1" are equal even with different names.
                return o instanceof ListBean && Objects.equals(themeId, ((ListBean) o).themeId);
            }

            @Override
            public int hashCode() {
                // Objects.hashCode gives 0 for a null id, keeping hashCode in step with equals.
                return Objects.hashCode(themeId);
            }
        }
    }
}
