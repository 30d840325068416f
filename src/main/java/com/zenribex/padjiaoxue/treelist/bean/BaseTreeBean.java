/*
 * Holds one node of a tree list: its own id, its parent's id, display details for a person entry,
 * and lists of child and ancestor ids. Equality and hashing use only dataID, so in sets and maps
 * two beans with the same id count as the same node, whatever their other fields hold. toString
 * writes a JSON-like string that contains only the display fields.
 */
package com.zenribex.padjiaoxue.treelist.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class BaseTreeBean implements Serializable {
    private String dataName;
    private String dataID;
    private String parentDataID;
    private String headPath;
    private String role;
    private String phone;
    /**
     * Defaults to false and is set only through setHasChild, so it is not kept in step with
     * childIdList.
     */
    private boolean hasChild=false;
    /**
     * Both id lists stay null until set. The setters store the given list and the getters hand
     * back that same list, so changes made by a caller are seen here.
     */
    private ArrayList<String> childIdList;
    private ArrayList<String> fathersIdList;
    private String sex;
    private int dataLevel;
    private int personType;
    private boolean isPeople;

    public ArrayList<String> getChildIdList() {
        return childIdList;
    }

    public void setChildIdList(ArrayList<String> childIdList) {
        this.childIdList = childIdList;
    }

    public ArrayList<String> getFathersIdList() {
        return fathersIdList;
    }

    public void setFathersIdList(ArrayList<String> fathersIdList) {
        this.fathersIdList = fathersIdList;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public int getPersonType() {
      return  personType;
    }

    public void setPersonType(int personType) {
                this.personType = personType;
    }

    public boolean getIsPeople() {
        return  isPeople;
    }

    public void setIsPeople(boolean isPeople) {
        this.isPeople = isPeople;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDataID() {
        return dataID;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public String getParentDataID() {
        return parentDataID;
    }

    public void setParentDataID(String parentDataID) {
        this.parentDataID = parentDataID;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public int getDataLevel() {
        return dataLevel;
    }

    public void setDataLevel(int dataLevel) {
        this.dataLevel = dataLevel;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes, not using instanceof, means an instance of a subclass is never equal
        // to a plain BaseTreeBean, even when the ids match.
        if (o == null || getClass() != o.getClass()) return false;
        BaseTreeBean that = (BaseTreeBean) o;
        // Two beans whose dataID is null are equal, because Objects.equals(null, null) is true.
        return Objects.equals(dataID, that.dataID);
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals. If dataID changes after the bean is put into a HashSet or
        // used as a HashMap key, lookups no longer find it.
        return Objects.hash(dataID);
    }

    @Override
    public String toString() {
        // Values are appended as they are, with no escaping. A null field prints as
        // "phone":"null", and booleans are quoted too, as in "hasChild":"true". dataID, the id
        // lists, sex and the numeric fields are left out.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"dataName\":\"")
                .append(dataName).append('\"');
        sb.append(",\"headPath\":\"")
                .append(headPath).append('\"');
        sb.append(",\"role\":\"")
                .append(role).append('\"');
        sb.append(",\"phone\":\"")
                .append(phone).append('\"');
        sb.append(",\"hasChild\":\"")
                .append(hasChild).append('\"');
        sb.append(",\"isPeople\":\"")
                .append(isPeople).append('\"');
        sb.append('}');
        return sb.toString();
    }
}
