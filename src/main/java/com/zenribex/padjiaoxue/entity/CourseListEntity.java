/*
 * Holds a page of course cards with a total. Cards are equal by id alone, so duplicates across
 * pages match in sets or through List.contains.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Course list reply (Gson, field names = JSON keys): data.total and data.list.
 */
public class CourseListEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * total is a primitive int, so it reads 0 when absent.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One course card. Equal when the ids are equal.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String coverImg;
            private int visitorNumber;
            private int type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public int getVisitorNumber() {
                return visitorNumber;
            }

            /**
             * visitorNumber is the only setter and is left out of equals and hashCode, so changing
             * it keeps a card's place in a HashSet or HashMap.
             */
            public void setVisitorNumber(int visitorNumber) {
                this.visitorNumber = visitorNumber;
            }

            public int getType() {
                return type;
            }

            @Override
            public boolean equals(Object o) {
                // Objects.equals treats two null ids as equal, and instanceof rejects null and
                // other types. For example, cards with id "7" and visitor counts 3 and 9 are
                // equal.
                return o instanceof ListBean && Objects.equals(id, ((ListBean) o).id);
            }

            @Override
            public int hashCode() {
                // Kept in step with equals: the hash depends only on id and is 0 when id is null.
                return Objects.hashCode(id);
            }
        }
    }
}
