/*
 * Wraps one prepare's courseware: data holds a single ResourceFileListBean rather than a list, and
 * both levels offer getters only.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;

/**
 * Courseware of one prepare (Gson): data.eduCloudJyPrepareResource, a single file.
 */
public class CourseWareEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null unless filled from a reply.
         */
        private ResourceFileListBean eduCloudJyPrepareResource;

        public ResourceFileListBean getEduCloudJyPrepareResource() {
            return eduCloudJyPrepareResource;
        }
    }
}
