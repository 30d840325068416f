/*
 * Holds one paged list response in memory: an outer object with an int status code, a message, a
 * loosely typed error value and one DataBean, which in turn carries paging counters and a list of
 * ListBean rows. Nothing here computes or checks a value; each getter returns exactly what the
 * matching setter last stored, and an unset field keeps the Java default (0, false or null). All
 * three classes implement Serializable and the nested ones are static, so the whole tree can be
 * built, serialized and read without an outer instance. Callers reach a row through getData(),
 * then getList(), then an index, and must handle null at each step.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The four top-level fields are independent, so a nonzero code together with a non-null data, or
 * the reverse, is stored exactly as given.
 */
public class ResourceListEntity implements Serializable {

    private int code;
    private String msg;
    /**
     * Typed as Object rather than String, so it holds whatever value is put there, such as a
     * string, a map or a number; callers must check its type before casting.
     */
    private Object errorMsg;
    /**
     * Null until setData is called; getData does not create an empty DataBean, so callers must
     * check for null before reading the page.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested page block; its five int counters and the list are set one by one, and no code
     * here ties them to each other.
     */
    public static class DataBean implements Serializable {

        /**
         * No field is derived from another: pages is not computed from total and pageSize, and
         * size is not checked against list.size(). For example, total 45 with pageSize 10 leaves
         * pages at whatever was set, which is 0 if it was never set.
         */
        private int total;
        private int pages;
        private int pageSize;
        private int pageNum;
        private int size;
        /**
         * Rows of the current page; this may be null as well as empty, and the two cases are not
         * told apart here.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getSize() {
            return size;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through it
         * changes this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row; identifier, class, file and ownership data sit side by side with no cross-field
         * checks.
         */
        public static class ListBean implements Serializable {

            /**
             * Kept as a String, separate from the int id below; nothing here links the two.
             */
            private String resourceId;
            private String classId;
            private String schoolId;
            private String className;
            /**
             * resourceUrl, convertUrl, subjectId, subjectName, the four file fields and the two
             * owner fields are typed Object. They accept any value and need a type check before
             * use as text or numbers.
             */
            private Object resourceUrl;
            private Object convertUrl;
            private String resourceName;
            /**
             * resourceType and optionType are plain ints with no allowed range enforced; an unset
             * one reads as 0, which callers cannot tell apart from an explicit 0.
             */
            private int resourceType;
            private int optionType;
            private Object subjectId;
            private String creator;
            private String creatorName;
            /**
             * Held as the raw String; no parsing or format check happens here.
             */
            private String createTime;
            private String areaId;
            private Object subjectName;
            private Object fileIdentifier;
            private Object fileName;
            private Object fileSize;
            private Object fileSuffix;
            /**
             * classIds and classNames are single strings, while classIdList and classNameList are
             * lists. All four are stored separately, and nothing keeps the string and list forms,
             * or the ids and names, in step or of equal length.
             */
            private String classIds;
            private List<String> classIdList;
            private String classNames;
            private List<String> classNameList;
            private Object ownerName;
            private Object ownerUuid;
            /**
             * Defaults to false when not set. The accessors are named getIsAllClass and
             * setIsAllClass, so under JavaBeans naming the property is "isAllClass" rather than
             * "allClass"; the same holds for isSelect.
             */
            private boolean isAllClass;
            private boolean isSelect;
            /**
             * An int, not a boolean; no range is enforced, so any value that is set is returned
             * unchanged.
             */
            private int hasRead;
            private int id;

            public String getResourceId() {
                return resourceId;
            }

            public String getClassId() {
                return classId;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public String getClassName() {
                return className;
            }

            public Object getResourceUrl() {
                return resourceUrl;
            }

            public Object getConvertUrl() {
                return convertUrl;
            }

            public String getResourceName() {
                return resourceName;
            }

            public int getResourceType() {
                return resourceType;
            }

            public int getOptionType() {
                return optionType;
            }

            public Object getSubjectId() {
                return subjectId;
            }

            public String getCreator() {
                return creator;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getAreaId() {
                return areaId;
            }

            public Object getSubjectName() {
                return subjectName;
            }

            public Object getFileIdentifier() {
                return fileIdentifier;
            }

            public Object getFileName() {
                return fileName;
            }

            public Object getFileSize() {
                return fileSize;
            }

            public Object getFileSuffix() {
                return fileSuffix;
            }

            public String getClassIds() {
                return classIds;
            }

            /**
             * Returns the stored list reference, not a copy, and returns null if the list was
             * never set.
             */
            public List<String> getClassIdList() {
                return classIdList;
            }

            public String getClassNames() {
                return classNames;
            }

            public List<String> getClassNameList() {
                return classNameList;
            }

            public Object getOwnerName() {
                return ownerName;
            }

            public Object getOwnerUuid() {
                return ownerUuid;
            }

            public boolean getIsAllClass() {
                return isAllClass;
            }

            public boolean getIsSelect() {
                return isSelect;
            }

            public int getHasRead() {
                return hasRead;
            }

            public int getId() {
                return id;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setResourceUrl(Object resourceUrl) {
                this.resourceUrl = resourceUrl;
            }

            public void setConvertUrl(Object convertUrl) {
                this.convertUrl = convertUrl;
            }

            public void setResourceName(String resourceName) {
                this.resourceName = resourceName;
            }

            public void setResourceType(int resourceType) {
                this.resourceType = resourceType;
            }

            public void setOptionType(int optionType) {
                this.optionType = optionType;
            }

            public void setSubjectId(Object subjectId) {
                this.subjectId = subjectId;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public void setSubjectName(Object subjectName) {
                this.subjectName = subjectName;
            }

            public void setFileIdentifier(Object fileIdentifier) {
                this.fileIdentifier = fileIdentifier;
            }

            public void setFileName(Object fileName) {
                this.fileName = fileName;
            }

            public void setFileSize(Object fileSize) {
                this.fileSize = fileSize;
            }

            public void setFileSuffix(Object fileSuffix) {
                this.fileSuffix = fileSuffix;
            }

            public void setClassIds(String classIds) {
                this.classIds = classIds;
            }

            /**
             * Stores the caller's list as is; the String classIds is not updated to match.
             */
            public void setClassIdList(List<String> classIdList) {
                this.classIdList = classIdList;
            }

            public void setClassNames(String classNames) {
                this.classNames = classNames;
            }

            public void setClassNameList(List<String> classNameList) {
                this.classNameList = classNameList;
            }

            public void setOwnerName(Object ownerName) {
                this.ownerName = ownerName;
            }

            public void setOwnerUuid(Object ownerUuid) {
                this.ownerUuid = ownerUuid;
            }

            public void setIsAllClass(boolean isAllClass) {
                this.isAllClass = isAllClass;
            }

            /**
             * Changes only this row; no other row's isSelect is cleared, so several rows can be
             * marked selected at once.
             */
            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public void setHasRead(int hasRead) {
                this.hasRead = hasRead;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
