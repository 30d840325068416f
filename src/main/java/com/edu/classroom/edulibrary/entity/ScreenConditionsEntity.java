package com.edu.classroom.edulibrary.entity;

import java.util.List;

/**
 * One filter list of a screen bar (phase, type, grade, subject): entries of id and shown name.
 */
public class ScreenConditionsEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public DataBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
