/*
 * Models a paged list of push records decoded from JSON: an envelope with code and msg holds a
 * DataBean with counts, page_size, pages and a list of ListBean rows. Each of the three classes
 * has its own objectFromData, which parses str, takes the string under key and decodes it with
 * Gson, returning null on a JSONException. Gson matches JSON keys to the field names as written,
 * underscores included, so renaming a field stops it from being filled.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTestRecordEntity implements Serializable{

    private int code;
    private DataBean data;
    private String msg;

    /**
     * Returns null when str is not a JSON object or lacks key; a non-null result can still have
     * null data if the inner JSON has no data member.
     */
    public static PushTestRecordEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), PushTestRecordEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Paging values are stored as received; nothing here checks that list holds page_size items or
     * that pages agrees with counts.
     */
    public static class DataBean implements Serializable {

        private int counts;
        /**
         * This name, with its underscore, is the JSON key Gson reads, so it has to stay as
         * written.
         */
        private int page_size;
        private int pages;
        /**
         * Gson builds the rows as ListBean from the declared generic type; an absent array leaves
         * this null.
         */
        private List<ListBean> list;

        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public int getCounts() {
            return counts;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One pushed item. bucketid, bucket_ques_count and push_count are ints and push_time is a
         * long, so a value that is not numeric or is too large for int makes Gson throw
         * JsonSyntaxException instead of returning null.
         */
        public static class ListBean implements Serializable {

            private String bucket_name;
            private int bucket_ques_count;
            private int bucketid;
            private int push_count;
            private String push_person;
            private long push_time;
            private String push_uid;

            /**
             * Decodes a single row from the string under key; like the other factories it returns
             * null only on a JSONException.
             */
            public static ListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getBucket_name() {
                return bucket_name;
            }

            public int getBucket_ques_count() {
                return bucket_ques_count;
            }

            public int getBucketid() {
                return bucketid;
            }

            public int getPush_count() {
                return push_count;
            }

            public String getPush_person() {
                return push_person;
            }

            public long getPush_time() {
                return push_time;
            }

            public String getPush_uid() {
                return push_uid;
            }

            public void setBucket_name(String bucket_name) {
                this.bucket_name = bucket_name;
            }

            public void setBucket_ques_count(int bucket_ques_count) {
                this.bucket_ques_count = bucket_ques_count;
            }

            public void setBucketid(int bucketid) {
                this.bucketid = bucketid;
            }

            public void setPush_count(int push_count) {
                this.push_count = push_count;
            }

            public void setPush_person(String push_person) {
                this.push_person = push_person;
            }

            public void setPush_time(long push_time) {
                this.push_time = push_time;
            }

            public void setPush_uid(String push_uid) {
                this.push_uid = push_uid;
            }
        }
    }
}
