/*
 * Serializable record that Gson fills from JSON: ids, creator, creation time, title, hint, a
 * required flag, a type string and a list of option objects. The outer class and the nested option
 * bean each have an objectFromData that parses the outer JSON text, takes the value under one key
 * and lets Gson map it onto the private fields. Gson matches JSON keys to field names exactly, so
 * a renamed field stops being filled. Each nested bean is one option, with a sort value for
 * ordering.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VacationTypeEntity implements Serializable {

    private String chooseId;
    private String createTime;
    private String creator;
    private String formId;
    private String hint;
    /**
     * Gson leaves this at 0 when the key is absent, and the code gives no meaning to any other
     * value.
     */
    private int isRequired;
    private String title;
    private String type;
    /**
     * Gson builds one EduCloudSchoolOaChooseOptionListBean for each element of the matching JSON
     * array, and leaves the field null when the key is missing.
     */
    private List<EduCloudSchoolOaChooseOptionListBean> eduCloudSchoolOaChooseOptionList;
    /**
     * Declared with a wildcard, so Gson has no element type and fills it with generic values such
     * as maps, strings or doubles rather than typed beans.
     */
    private List<?> eduCloudSchoolOaChooseValueList;

    // Parses the JSON object stored under the given key of the outer JSON string.
    public static VacationTypeEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // The outer string must be a JSON object, and the value under key is read as a string
            // and parsed again. For example, {"data":"{\"title\":\"x\"}"} with key "data" yields
            // an entity whose title is x.
            return new Gson().fromJson(jsonObject.getString(key), VacationTypeEntity.class);
        } catch (JSONException e) {
            // Malformed outer JSON or a missing key ends up here, and the method returns null, so
            // callers must check for null. Gson's own JsonSyntaxException is unchecked and is not
            // caught.
            e.printStackTrace();
        }
        return null;
    }



    public String getChooseId() {
        return chooseId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getFormId() {
        return formId;
    }

    public String getHint() {
        return hint;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<EduCloudSchoolOaChooseOptionListBean> getEduCloudSchoolOaChooseOptionList() {
        return eduCloudSchoolOaChooseOptionList;
    }

    public List<?> getEduCloudSchoolOaChooseValueList() {
        return eduCloudSchoolOaChooseValueList;
    }

    public void setChooseId(String chooseId) {
        this.chooseId = chooseId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEduCloudSchoolOaChooseOptionList(List<EduCloudSchoolOaChooseOptionListBean> eduCloudSchoolOaChooseOptionList) {
        this.eduCloudSchoolOaChooseOptionList = eduCloudSchoolOaChooseOptionList;
    }

    public void setEduCloudSchoolOaChooseValueList(List<?> eduCloudSchoolOaChooseValueList) {
        this.eduCloudSchoolOaChooseValueList = eduCloudSchoolOaChooseValueList;
    }

    /**
     * Implements Serializable so an outer entity that holds a list of these can itself be
     * serialized.
     */
    public static class EduCloudSchoolOaChooseOptionListBean implements Serializable {

        private String chooseId;
        private String createTime;
        private String creator;
        private String id;
        private String optionName;
        /**
         * Position of the option among its siblings; 0 when absent from the JSON.
         */
        private int sort;

        // Parses the JSON object stored under the given key of the outer JSON string.
        public static EduCloudSchoolOaChooseOptionListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Same two-step parse as the outer class, with the same null result on a
                // JSONException.
                return new Gson().fromJson(jsonObject.getString(key), EduCloudSchoolOaChooseOptionListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getChooseId() {
            return chooseId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getId() {
            return id;
        }

        public String getOptionName() {
            return optionName;
        }

        public int getSort() {
            return sort;
        }

        public void setChooseId(String chooseId) {
            this.chooseId = chooseId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
