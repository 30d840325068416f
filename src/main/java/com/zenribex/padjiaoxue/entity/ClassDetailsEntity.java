/*
 * Wraps the class details reply. Only data has a getter, so code and msg are kept but can't be
 * read from outside this class. Every nested type is Serializable, as Java serialization of the
 * whole object needs.
 */
package com.zenribex.padjiaoxue.entity;

import com.zenribex.padjiaoxue.bean.StudentListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of /basic/edu/cloud/query/class/details: code, msg and the class in data.
 */
public class ClassDetailsEntity implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String classId;
        private String className;
        /**
         * studentCount is stored apart from studentList; nothing here keeps it equal to the list's
         * size.
         */
        private int studentCount;
        private List<StudentListBean> studentList;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public List<StudentListBean> getStudentList() {
            return studentList;
        }
    }
}
