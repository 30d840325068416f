/*
 * Holds one page of resource push records. getCode exposes the reply code alongside data, and no
 * type here is Serializable.
 */
package com.zenribex.padjiaoxue.entity;

import java.util.List;

/**
 * Answer of /edu/resource/sel/record/page: one page of resource push records.
 */
public class PushResourceRecordEntity {

    private int code;
    private DataBean data;

    /**
     * code is a primitive int, so a reply without it reads 0.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * pages likewise reads 0 when absent.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Rows keep resourceName, name and createTime as raw strings.
             */
            private String resourceName;
            private String name;
            private String createTime;

            public String getResourceName() {
                return resourceName;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
