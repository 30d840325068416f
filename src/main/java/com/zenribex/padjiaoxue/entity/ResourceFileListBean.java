/*
 * Describes one resource file record as a flat set of fields that Gson fills from a JSON object by
 * matching keys to field names, and that Java serialization can carry as a single object. There is
 * no parsing helper or other logic: getters and setters copy fields unchanged, and absent keys
 * leave null strings and 0 ints.
 */
package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes with any field change and older
 * serialized copies stop reading.
 */
public class ResourceFileListBean implements Serializable {
    /**
     * absolutePath, convertPath and relativePath are stored separately, and nothing here derives
     * one from another.
     */
    private String absolutePath;
    private String convertPath;
    private String createTime;
    private String creator;
    private String creatorName;
    private String discussId;
    private String fileType;
    /**
     * file_ext, rescoureName and updateor keep these exact spellings because Gson fills each field
     * only from a key of the same name; renaming one leaves it null after parsing.
     */
    private String file_ext;
    private String jyClassroomId;
    private String relativePath;
    private String rescoureName;
    private String resourceId;
    /**
     * resourceType, status and uploadType are ints that read 0 when absent, and no set of allowed
     * values is enforced here.
     */
    private int resourceType;
    /**
     * size is text, not a number. Gson's string adapter also accepts a JSON number, so 2048
     * arrives as "2048" and must be parsed before any arithmetic.
     */
    private String size;
    private int status;
    private String updateTime;
    private String updateor;
    private int uploadType;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getConvertPath() {
        return convertPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDiscussId() {
        return discussId;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFile_ext() {
        return file_ext;
    }

    public String getJyClassroomId() {
        return jyClassroomId;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getRescoureName() {
        return rescoureName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateor() {
        return updateor;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setConvertPath(String convertPath) {
        this.convertPath = convertPath;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFile_ext(String file_ext) {
        this.file_ext = file_ext;
    }

    public void setJyClassroomId(String jyClassroomId) {
        this.jyClassroomId = jyClassroomId;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setRescoureName(String rescoureName) {
        this.rescoureName = rescoureName;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateor(String updateor) {
        this.updateor = updateor;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}
