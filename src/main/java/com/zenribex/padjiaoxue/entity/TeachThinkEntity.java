/*
 * Holds one prepare's reflection text under data; both levels expose getters only.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;

/**
 * Teaching reflection of one prepare (Gson): data.reflectionContent.
 */
public class TeachThinkEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null unless filled from a reply.
         */
        private String reflectionContent;

        public String getReflectionContent() {
            return reflectionContent;
        }
    }
}
