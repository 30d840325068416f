/*
 * Lets a user pick students and teachers from a tree and then either push resources or buckets to
 * them, or hand the picks back to the caller. onCreate reads the push ids, work type and select
 * type from the intent. For select type 0 it loads the student tree; that load's success starts
 * the teacher load, and parseTreeNodes flattens each JSON hierarchy into treeItems. For select
 * type 1 it requests an organisation tree whose response goes to a callback. The static pathIds
 * and selectedPeople are shared by the recursive parse and the search box, and onDestroy clears
 * them.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.layouter.RowsStateFactory;
import com.beloo.widget.chipslayoutmanager.layouter.ColumnsStateFactory;
import com.beloo.widget.chipslayoutmanager.layouter.IStateFactory;
import app.listeners.PushPersonCallback;
import app.listeners.PushOrganCallback;
import app.listeners.PushRoleCallback;
import app.listeners.PushPresenterCallback;
import app.listeners.PushActivityCallback;
import app.listeners.PushRequestCallback;
import app.listeners.PushTeacherResultCallback;
import app.listeners.PushFlagCallback;
import app.adapter.PersonSearchAdapter;
import app.adapter.SelectedTreeItemAdapter;
import app.treelist.adapter.TreeAdapter;
import app.net.ApiClient;
import app.dialog2.ThemedDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ancestor-id stack used while parsing. parseTreeNodes pushes a node's id before recursing
     * into its children and pops it afterwards, so each bean receives a snapshot of the ids above
     * it. Because it is static it outlives the instance; loadPushTargets clears it before each
     * root and onDestroy clears it at the end.
     */
    public static ArrayList<String> pathIds = new ArrayList<>();
    /**
     * Collects every leaf person bean met while parsing, except the logged-in user. A person
     * listed under several branches is added once per occurrence. The local search and the
     * childIdList pass in loadPushTargets both read it. It is static and is cleared in onDestroy.
     */
    public static ArrayList<BaseTreeBean> selectedPeople = new ArrayList<>();
    public TreeAdapter treeAdapter;
    public RecyclerView treeRecyclerView;
    public RecyclerView selectedRecyclerView;
    public RecyclerView searchResultRecyclerView;
    public RelativeLayout searchResultLayout;
    public EditText searchInput;
    public TextView confirmButton;
    public TextView titleText;

    /**
     * Read from "select_type_key", default 0. With 0 the tree is loaded in two requests and
     * confirm pushes to the picks. With 1 the organisation tree is requested and confirm returns
     * the picks with result code 6001.
     */
    public int selectType = 0;
    public ArrayList<String> pushIds = new ArrayList<>();
    /**
     * From "work_type_key", default 1. On confirm with select type 0, the value 1 pushes buckets
     * to students and teachers, and 2 pushes resources through pushResourcesToTeachers.
     */
    public int workType = 1;
    /**
     * The tree adapter's listener replaces this reference with the adapter's own list. In select
     * type 1 it starts as the list passed under "default_person_list_key".
     */
    public ArrayList<BaseTreeBean> selectedItems = new ArrayList<>();
    /**
     * Created on confirm. finishWithResult and dismissLoading cancel it and set it back to null,
     * and confirm cancels any earlier one before building a new one.
     */
    public ThemedDialog loadingDialog;
    /**
     * Flat depth-first list in which each parent is added before its descendants. The student root
     * and its subtree come first, then the teacher root and its subtree, and the whole list is
     * handed to TreeAdapter.
     */
    public ArrayList<BaseTreeBean> treeItems = new ArrayList<>();

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than the Editable. Empty text takes the else branch and only
            // hides the result panel.
            String keyword = searchInput.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                switch (selectType) {
                    case 0:
                        // 在已加载的人员中搜索
                        ArrayList<BaseTreeBean> searchResults = new ArrayList<>();
                        ArrayList<String> searchIds = new ArrayList<>();
                        // Matches the keyword as a substring of either the phone field or the
                        // name. For students the phone field holds stuId, for teachers mobile.
                        // Duplicate ids are dropped, so a person in two groups appears once. For
                        // example, keyword "13" matches a bean whose phone is "1380".
                        for (int i = 0; i < selectedPeople.size(); i++) {
                            if ((selectedPeople.get(i).getPhone().contains(keyword) ||
                                    selectedPeople.get(i).getDataName().contains(keyword)) &&
                                    !searchIds.contains(selectedPeople.get(i).getDataID())) {
                                searchResults.add(selectedPeople.get(i));
                                searchIds.add(selectedPeople.get(i).getDataID());
                            }
                        }
                        // An empty match list hides the panel rather than showing an empty list.
                        showSearchResults(PushActivity.this, searchResults);
                        break;
                    case 1:
                        // 搜索联系人
                        String token = UserBean.getInstance().getToken();
                        String nameKey = UserBean.getInstance().getDetailBean().getSchoolId();
                        Map<String, String> searchParams = new HashMap<>();
                        searchParams.put("keyName", keyword);
                        searchParams.put("schoolId", nameKey);
                        String searchJson = CommonUtils.toJson(searchParams);
                        HttpApi.postJsonWithToken("/basic/official/document/get/user", token, searchJson, new StringCallback(context, new PushPersonCallback(PushActivity.this)));
                        break;
                }
            } else {
                searchResultLayout.setVisibility(View.GONE);
            }
        }
    };

    // 递归解析树节点，人员节点另外收集到 selectedPeople
    public static int parseTreeNodes(ArrayList<BaseTreeBean> treeItems, JSONArray dataArray,
                                     int pathIndex, String parentId, int selectType,
                                     boolean isGroup) {
        // The return value is the sibling count at this level only, not the total number of nodes
        // added.
        for (int i = 0; i < dataArray.length(); i++) {
            try {
                // Default child key, kept only by the branches of the switch below that don't
                // override it.
                String childKey = "children";
                BaseTreeBean bean = new BaseTreeBean();
                JSONObject itemObj = dataArray.getJSONObject(i);
                String itemJson = itemObj.toString();
                String headPath = "";
                String sex = "";
                String type = "";
                String name;
                String id;
                String phone;
                boolean isLastLevel;
                // 按人员类型和层级选取字段名
                switch (selectType) {
                    case 1: {
                        // 学生
                        String uuid = itemObj.optString("uuid");
                        // A student node counts as a person when it has a uuid. A JSON null uuid
                        // comes back from optString as the text "null", so that text is excluded
                        // as well.
                        isLastLevel = !TextUtils.isEmpty(uuid) && !uuid.equals("null");
                        // Student levels by pathIndex: 1 is the school (children under "list"), 2
                        // is the class ("eduGroupBaseList"), 3 is a group or a student, and 4 is a
                        // student under a manage group. Any deeper level falls back to the generic
                        // "id" and "name" keys.
                        switch (pathIndex) {
                            case 1:
                                id = itemObj.optString("schoolId");
                                name = itemObj.optString("schoolName");
                                phone = itemObj.optString("stuId");
                                childKey = "list";
                                break;
                            case 2:
                                id = itemObj.optString("classId");
                                name = itemObj.optString("className");
                                phone = itemObj.optString("stuId");
                                childKey = "eduGroupBaseList";
                                break;
                            case 3:
                                // isGroup is true only when this array was reached through the
                                // eduGroupManageList recursion further down.
                                if (isGroup) {
                                    id = itemObj.optString("groupId");
                                    name = itemObj.optString("groupName");
                                    phone = itemObj.optString("stuId");
                                    childKey = "eduGroupStuListPush";
                                } else {
                                    id = itemObj.optString("uuid");
                                    name = itemObj.optString("stuName");
                                    phone = itemObj.optString("stuId");
                                    childKey = "eduGroupBaseList";
                                }
                                break;
                            case 4:
                                id = itemObj.optString("uuid");
                                name = itemObj.optString("stuName");
                                phone = itemObj.optString("stuId");
                                childKey = "eduGroupManageList";
                                break;
                            default:
                                id = itemObj.optString("id");
                                name = itemObj.optString("name");
                                phone = itemObj.optString("stuId");
                                break;
                        }
                        break;
                    }
                    case 2: {
                        // 教师
                        String uuid = itemObj.optString("uuid");
                        isLastLevel = !TextUtils.isEmpty(uuid) && !uuid.equals("null");
                        // Teacher levels: 1 is a group keyed by jyzId, 2 is a teacher keyed by
                        // uuid, and both use "list" for children.
                        switch (pathIndex) {
                            case 1:
                                id = itemObj.optString("jyzId");
                                name = itemObj.optString("jyzName");
                                phone = itemObj.optString("mobile");
                                childKey = "list";
                                break;
                            case 2:
                                id = itemObj.optString("uuid");
                                name = itemObj.optString("teaName");
                                phone = itemObj.optString("mobile");
                                childKey = "list";
                                break;
                            default:
                                id = itemObj.optString("id");
                                name = itemObj.optString("name");
                                phone = itemObj.optString("mobile");
                                break;
                        }
                        break;
                    }
                    case 3:
                    // Types 3 and 4 share one format: a "type" of "-1" marks a person, children
                    // sit under "child", and only this format fills headPath and sex.
                    case 4: {
                        headPath = itemObj.optString("headPath");
                        sex = itemObj.optString("sex");
                        type = itemObj.optString("type");
                        isLastLevel = type.equals("-1");
                        id = itemObj.optString("id");
                        name = itemObj.optString("name");
                        phone = itemObj.optString("mobile");
                        childKey = "child";
                        break;
                    }
                    default: {
                        isLastLevel = false;
                        id = itemObj.optString("id");
                        name = itemObj.optString("name");
                        phone = itemObj.optString("mobile");
                    }
                }
                Log.i("Push--------isPeople", isLastLevel + ",," + name + ",," + itemObj);
                // When the caller passes an empty parentId, the first sibling's id is stored here.
                // Because the parameter is reused across loop iterations, that id also becomes the
                // parent of every later sibling.
                if (TextUtils.isEmpty(parentId)) {
                    parentId = id;
                }
                // A copy is required because pathIds keeps changing during recursion. For a
                // teacher under group g1 the copy is ["teacher","g1"]: the root through the direct
                // parent, without the node itself.
                ArrayList<String> pathList = new ArrayList<>(pathIds);
                bean.setDataID(id);
                bean.setDataName(name);
                bean.setDataLevel(pathIndex);
                bean.setParentDataID(parentId);
                bean.setFathersIdList(pathList);
                bean.setPersonType(selectType);
                bean.setPhone(phone);
                bean.setIsPeople(isLastLevel);
                bean.setHeadPath(headPath);
                bean.setSex(sex);
                // Added before any recursion, which keeps parents ahead of their children in
                // treeItems.
                treeItems.add(bean);

                // Manage groups are parsed first, one level deeper and with isGroup true. Their
                // nodes therefore precede the nodes under childKey.
                String manageGroups = itemObj.optString("eduGroupManageList");
                boolean manageFlag = false;
                if (!TextUtils.isEmpty(manageGroups) && !manageGroups.equals("null")) {
                    JSONArray manageArray = itemObj.getJSONArray("eduGroupManageList");
                    if (manageArray.length() > 0) {
                        manageFlag = true;
                        pathIds.add(id);
                        bean.setHasChild(true);
                        parseTreeNodes(treeItems, manageArray, pathIndex + 1, id, selectType, true);
                        pathIds.remove(pathIds.size() - 1);
                    }
                }

                Log.i("Push------baseTreeBean", ",," + bean);
                // The contains test runs on the whole serialized object, so it also matches a key
                // or value that only appears deeper inside it. If getJSONArray then fails, the
                // catch below keeps this bean but adds no children. eduGroupManageList is excluded
                // because it was already handled above.
                if (itemJson.contains(childKey) && !childKey.equals("eduGroupManageList")) {
                    JSONArray childArray = itemObj.getJSONArray(childKey);
                    if (childArray.length() != 0) {
                        pathIds.add(id);
                        bean.setHasChild(true);
                        parseTreeNodes(treeItems, childArray, pathIndex + 1, id, selectType, isGroup);
                        pathIds.remove(pathIds.size() - 1);
                    } else {
                        // A manage list that already produced children keeps hasChild true.
                        if (!manageFlag) {
                            bean.setHasChild(false);
                        }
                        if (isLastLevel) {
                            // The logged-in user's own entry is removed again and never collected,
                            // so it can't be selected as a target.
                            if (UserBean.getInstance().getUuid().equals(bean.getDataID())) {
                                treeItems.remove(bean);
                            } else {
                                selectedPeople.add(bean);
                            }
                        }
                    }
                } else {
                    if (!manageFlag) {
                        bean.setHasChild(false);
                    }
                    if (isLastLevel) {
                        if (UserBean.getInstance().getUuid().equals(bean.getDataID())) {
                            treeItems.remove(bean);
                        } else {
                            selectedPeople.add(bean);
                        }
                    }
                }
            } catch (JSONException e) {
                Log.i("lhgetTreePushManListerr", "JSONException");
                e.printStackTrace();
            }
        }
        return dataArray.length();
    }

    /**
     * targetType 1 requests students and 2 requests teachers. A successful student response calls
     * this again with 2, and only the teacher response builds the adapter, so the tree appears
     * after both requests succeed. The flag given to StringCallback is true only for the student
     * request.
     */
    public final void loadPushTargets(int targetType) {
        String token = UserBean.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + targetType);
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        boolean isLoading = (targetType == 1);
        HttpApi.postJsonWithToken("/edu/resource/sel/students/push", token, jsonStr, new StringCallback(context, isLoading, new ResponseHandler<String>() {
            @Override
            public void onStart() {
                // onStart runs for each of the two requests, so the loading toast can show twice.
                CommonUtils.showResToast(context, R.string.str_is_loading, context);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag, response.body());
                String responseData = response.body();
                try {
                    JSONObject responseObj = new JSONObject(responseData);
                    int code = responseObj.optInt("code");
                    String message = responseObj.optString("errorMsg");
                    // 200 means success, 403 sends the user through the expired-login handling,
                    // and any other code shows errorMsg as a toast.
                    if (code == 200) {
                        JSONArray dataArray = responseObj.getJSONArray("data");
                        // getJSONArray throws instead of returning null, so a missing "data" key
                        // ends in the catch and skips the rest of the load, including the teacher
                        // request.
                        if (dataArray != null) {
                            pathIds.clear();
                            switch (targetType) {
                                case 1:
                                    String studentName = context.getResources().getString(R.string.students_title_name);
                                    // The root id stays on pathIds for the whole parse, so every
                                    // student bean's father list starts with "student". The root's
                                    // own father list holds its own id.
                                    pathIds.add("student");
                                    ArrayList<String> studentParents = new ArrayList<>(pathIds);
                                    BaseTreeBean studentBean = new BaseTreeBean();
                                    studentBean.setDataID("student");
                                    studentBean.setDataName(studentName);
                                    studentBean.setDataLevel(0);
                                    studentBean.setParentDataID("student");
                                    studentBean.setHasChild(true);
                                    studentBean.setFathersIdList(studentParents);
                                    studentBean.setPersonType(1);
                                    studentBean.setIsPeople(false);
                                    treeItems.add(studentBean);
                                    parseTreeNodes(treeItems, dataArray, 1, "student", targetType, false);
                                    // Starts the teacher load only after the student subtree is in
                                    // treeItems, which keeps the student part first in the list.
                                    loadPushTargets(2);
                                    break;
                                case 2:
                                    String teacherName = context.getResources().getString(R.string.teachers_title_name);
                                    pathIds.add("teacher");
                                    ArrayList<String> teacherParents = new ArrayList<>(pathIds);
                                    BaseTreeBean teacherBean = new BaseTreeBean();
                                    teacherBean.setDataID("teacher");
                                    teacherBean.setDataName(teacherName);
                                    teacherBean.setDataLevel(0);
                                    teacherBean.setParentDataID("teacher");
                                    teacherBean.setHasChild(true);
                                    teacherBean.setFathersIdList(teacherParents);
                                    teacherBean.setPersonType(2);
                                    teacherBean.setIsPeople(false);
                                    treeItems.add(teacherBean);
                                    parseTreeNodes(treeItems, dataArray, 1, "teacher", targetType, false);
                                    // Gives every node, across both roots, the ids of the people
                                    // below it: the people whose father list contains the node's
                                    // id. For example, a teacher with fathers ["teacher","g1"] is
                                    // counted under both "teacher" and "g1". The cost is treeItems
                                    // times selectedPeople.
                                    for (int i = 0; i < treeItems.size(); i++) {
                                        ArrayList<String> groupIds = new ArrayList<>();
                                        for (int j = 0; j < selectedPeople.size(); j++) {
                                            if (selectedPeople.get(j).getFathersIdList().contains(treeItems.get(i).getDataID())) {
                                                groupIds.add(selectedPeople.get(j).getDataID());
                                            }
                                        }
                                        treeItems.get(i).setChildIdList(groupIds);
                                    }
                                    // The adapter gets the full flat list and an empty list as its
                                    // third argument.
                                    treeAdapter = new TreeAdapter(context, treeItems, new ArrayList<>());
                                    Log.i("lhPushMan", "" + treeItems);
                                    treeAdapter.listener = new TreeAdapter.OnSelectionChangedListener() {
                                        @Override
                                        public void onSelectionChanged(ArrayList<BaseTreeBean> selected) {
                                            // Takes the adapter's list itself, then rebuilds the
                                            // chip list and updates the confirm state.
                                            selectedItems = selected;
                                            setupSelectedList(PushActivity.this);
                                            Log.i("lhMonitor选择完", "" + selectedItems);
                                        }
                                    };
                                    treeRecyclerView.setAdapter(treeAdapter);
                                    break;
                            }
                        }
                    } else if (code == 403) {
                        ApiClient.handleLoginExpired(context);
                    } else {
                        CommonUtils.showToastMessage(context, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored with no retry. A failed student request therefore never starts
            // the teacher request.
            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * Called on every selection change. It first updates visibility and the confirm button, then
     * builds a fresh ChipsLayoutManager and adapter rather than notifying the old ones.
     */
    public static void setupSelectedList(PushActivity pushActivity) {
        pushActivity.updateSelectedView();
        Context builderContext = pushActivity.context;
        if (builderContext == null) {
            throw new IllegalArgumentException("you have passed null context to builder");
        }
        // 手动完成 ChipsLayoutManager 的初始化
        ChipsLayoutManager layoutManager = new ChipsLayoutManager(builderContext);
        // Orientation 1 selects the rows branch below; maxViewsInRow caps each row at 6 chips.
        layoutManager.layoutOrientation = 1;
        layoutManager.maxViewsInRow = 6;
        // Assigns a resolver only when the constructor left none.
        if (layoutManager.childGravityResolver == null) {
            layoutManager.childGravityResolver = new b.b.a.a.k.b_2();
        }
        IStateFactory orientationFactory;
        // layoutOrientation was set to 1 just above, so the RowsStateFactory branch is the one taken.
        if (layoutManager.layoutOrientation == 1) {
            orientationFactory = new RowsStateFactory(layoutManager);
        } else {
            orientationFactory = new ColumnsStateFactory(layoutManager);
        }
        // stateFactory must be assigned before canvas, anchorFactory and scrollingController are read from it.
        layoutManager.stateFactory = orientationFactory;
        layoutManager.canvas = orientationFactory.createCanvas();
        layoutManager.anchorFactory = layoutManager.stateFactory.anchorFactory();
        layoutManager.scrollingController = layoutManager.stateFactory.scrollingController();
        layoutManager.anchorView = new AnchorViewState();
        // This must come last, because it is built from canvas and stateFactory, which are set above.
        layoutManager.disappearingViewsManager = new com.beloo.widget.chipslayoutmanager.DisappearingViewsManager(layoutManager.canvas, layoutManager.childViews, layoutManager.stateFactory);
        pushActivity.selectedRecyclerView.setLayoutManager(layoutManager);
        // The chip adapter is handed selectedItems, and its action callback receives both the
        // activity and the adapter.
        SelectedTreeItemAdapter selectedTreeItemAdapter = new SelectedTreeItemAdapter(pushActivity.context, pushActivity.selectedItems);
        selectedTreeItemAdapter.actionListener = new PushPresenterCallback(pushActivity, selectedTreeItemAdapter);
        pushActivity.selectedRecyclerView.setAdapter(selectedTreeItemAdapter);
    }

    /**
     * GET request with the school id as its only parameter; PushRoleCallback handles the response.
     */
    public static void loadRoleUserTree(PushActivity pushActivity) {
        String token = UserBean.getInstance().getToken();
        String schoolId = UserBean.getInstance().getDetailBean().getSchoolId();
        Map<String, String[]> params = new HashMap<>();
        params.put("schoolId", new String[]{schoolId});
        HttpApi.getWithToken("/basic/official/document/get/role/user/tree", token, params, new StringCallback(pushActivity.context, false, new PushRoleCallback(pushActivity)));
    }

    /**
     * Pushes resources to the selected items whose personType equals pushType. onClick starts it
     * with 1. If no student is selected, it moves on to teachers with needFinish false. If type 2
     * has no targets, the activity finishes only when needFinish is true. For example, with only
     * teachers selected, type 1 finds nothing and the call becomes pushResourcesToTeachers(2,
     * false).
     */
    public final void pushResourcesToTeachers(final int pushType, boolean needFinish) {
        final ArrayList<String> targetIds = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (pushType == selectedItems.get(i).getPersonType()) {
                targetIds.add(selectedItems.get(i).getDataID());
            }
        }
        if (targetIds.size() == 0) {
            if (pushType == 1) {
                pushResourcesToTeachers(2, false);
            } else if (needFinish) {
                finishWithResult();
            }
            return;
        }
        String token = UserBean.getInstance().getToken();
        Map<String, Object> params = new HashMap<>();
        // The resource list is sent as a JSON array, the type as a string and the user ids as a
        // JSON array. PushFlagCallback receives pushType with the response.
        params.put("resourceIds", pushIds);
        params.put("type", "" + pushType);
        params.put("userIds", targetIds);
        String jsonStr = CommonUtils.toJson(params);
        Log.i("deleteResource", "" + jsonStr);
        HttpApi.postJsonWithToken("/edu/resource/push/resource/teacher", token, jsonStr, new StringCallback(context, false, new PushFlagCallback(this, pushType)));
    }

    /**
     * Closes any loading dialog first, then returns result code 2001 with an empty intent.
     */
    public final void finishWithResult() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        Intent resultIntent = new Intent();
        setResult(2001, resultIntent);
        finish();
    }

    /**
     * Sends only the selected items whose personType is 2. With no teachers it returns at once,
     * finishing only when needFinish is true.
     */
    public final void pushBucketToTeachers(boolean needFinish) {
        ArrayList<String> teacherIds = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getPersonType() == 2) {
                teacherIds.add(selectedItems.get(i).getDataID());
            }
        }
        Log.i("pushTestToTea", pushIds + "，，" + teacherIds);
        if (teacherIds.size() == 0) {
            if (needFinish) {
                finishWithResult();
            }
            return;
        }
        Map<String, Object> teacherParams = new HashMap<>();
        teacherParams.put("teaIds", teacherIds);
        // JSONObject wraps the list as a JSONArray, so optString yields JSON text: teachers
        // [t1,t2] become ["t1","t2"].
        String teacherIdsStr = new JSONObject(teacherParams).optString("teaIds");
        String uuid = UserBean.getInstance().getUuid();
        Map<String, String> pushParams = new HashMap<>();
        pushParams.put("uid", uuid);
        pushParams.put("teacheruids", teacherIdsStr);
        // The bucket ids are sent as ArrayList.toString text, so [b1,b2] becomes "[b1, b2]"
        // without quotes, unlike teacheruids.
        pushParams.put("bucketids", "" + pushIds);
        HttpApi.postForm("/classroom/v1/bucket/push2teacher", pushParams, new StringCallback(context, false, new PushTeacherResultCallback(PushActivity.this)));
    }

    public final void updateSelectedView() {
        // Confirm is usable only while something is selected, and the chip list is hidden while
        // the selection is empty.
        confirmButton.setEnabled(selectedItems.size() > 0);
        if (selectedItems.size() > 0) {
            selectedRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedRecyclerView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Tapping the result overlay hides it. Cancel finishes without calling setResult, so the
        // caller gets the default canceled result.
        switch (v.getId()) {
            case R.id.search_layout:
                searchResultLayout.setVisibility(View.GONE);
                break;
            case R.id.cancel_iv:
                finish();
                break;
            case R.id.confirm_bt:
                switch (selectType) {
                    case 0:
                        // Cancels any dialog still open from an earlier confirm before creating a
                        // new one, so dialogs never stack.
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                            loadingDialog = null;
                        }
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View dialogView = inflater.inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
                        ThemedDialog dialog = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
                        TextView tipText = dialogView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView);
                        CommonUtils.setupLoadingDialog(tipText, View.GONE, dialog, dialogView, false);
                        dialog.setCanceledOnTouchOutside(false);
                        loadingDialog = dialog;
                        dialog.show();
                        // Work type 1 sends buckets to the selected students first. If there are
                        // none, it goes straight to the teacher push with needFinish false.
                        switch (workType) {
                            case 1:
                                String uuid = UserBean.getInstance().getUuid();
                                String subjectName = UserBean.getInstance().getDetailBean().getSubjectName();
                                ArrayList<String> stuIds = new ArrayList<>();
                                for (int i = 0; i < selectedItems.size(); i++) {
                                    if (selectedItems.get(i).getPersonType() == 1) {
                                        stuIds.add(selectedItems.get(i).getDataID());
                                    }
                                }
                                Log.i("pushTestToStu", pushIds + "，，" + stuIds);
                                if (stuIds.size() == 0) {
                                    pushBucketToTeachers(false);
                                    break;
                                } else {
                                    Map<String, Object> studentParams = new HashMap<>();
                                    studentParams.put("stuIds", stuIds);
                                    // Same JSON-array encoding as teacheruids; "subject" below
                                    // becomes the text "null" when the subject name is null.
                                    String studentIdsStr = new JSONObject(studentParams).optString("stuIds");
                                    Map<String, String> paramsMap = new HashMap<>();
                                    paramsMap.put("uid", uuid);
                                    paramsMap.put("stuids", studentIdsStr);
                                    paramsMap.put("bucketids", "" + pushIds);
                                    paramsMap.put("subject", "" + subjectName);
                                    HttpApi.postForm("/classroom/v1/bucket/teacherpush", paramsMap, new StringCallback(context, false, new PushRequestCallback(PushActivity.this)));
                                    break;
                                }
                            case 2:
                                pushResourcesToTeachers(1, false);
                                break;
                        }
                        break;
                    case 1:
                        // Returns the current selection to the caller under
                        // "select_person_list_key" with result code 6001.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("select_person_list_key", selectedItems);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(6001, intent);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Builds a new manager and adapter on each keystroke. Item taps go to PushActivityCallback,
     * and an empty result list hides the panel.
     */
    public static void showSearchResults(PushActivity pushActivity, ArrayList<BaseTreeBean> searchResults) {
        if (searchResults.size() > 0) {
            pushActivity.searchResultLayout.setVisibility(View.VISIBLE);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(pushActivity.context);
            pushActivity.searchResultRecyclerView.setLayoutManager(layoutManager);
            PersonSearchAdapter searchAdapter = new PersonSearchAdapter(pushActivity.context, searchResults);
            searchAdapter.listener = new PushActivityCallback(pushActivity);
            pushActivity.searchResultRecyclerView.setAdapter(searchAdapter);
        } else {
            pushActivity.searchResultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static counterpart of the dialog cleanup used by finishWithResult; the null check makes
     * repeated calls harmless.
     */
    public static void dismissLoading(PushActivity pushActivity) {
        if (pushActivity.loadingDialog != null) {
            pushActivity.loadingDialog.cancel();
            pushActivity.loadingDialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringArrayListExtra returns null when the extra is absent, which replaces the empty
        // default list.
        pushIds = getIntent().getStringArrayListExtra("push_id_list_key");
        workType = getIntent().getIntExtra("work_type_key", 1);
        selectType = getIntent().getIntExtra("select_type_key", 0);
        Log.i("LHPushActivity", CommonUtils.newBuilder("pushIDs::").append(pushIds).toString());
        ImageView backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.title_tv);
        // The back arrow is hidden, which leaves the cancel icon as the way out.
        backIcon.setVisibility(View.GONE);

        treeRecyclerView = findViewById(R.id.push_tree_rv);
        selectedRecyclerView = findViewById(R.id.selected_list);
        searchResultRecyclerView = findViewById(R.id.search_result_list);
        searchResultLayout = findViewById(R.id.search_layout);
        searchInput = findViewById(R.id.search_et);
        confirmButton = findViewById(R.id.confirm_bt);
        View cancelIcon = findViewById(R.id.cancel_iv);

        cancelIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        searchResultRecyclerView.setOnClickListener(this);
        searchResultLayout.setOnClickListener(this);
        searchInput.addTextChangedListener(searchWatcher);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        treeRecyclerView.setLayoutManager(layoutManager);

        // Any selectType other than 0 or 1 loads no tree.
        switch (selectType) {
            case 0:
                titleText.setText(context.getResources().getString(R.string.view_title_push));
                loadPushTargets(1);
                break;
            case 1:
                // Unchecked cast; the caller's earlier picks replace the empty default, and the
                // field is null if the extra is missing.
                selectedItems = (ArrayList<BaseTreeBean>) getIntent().getSerializableExtra("default_person_list_key");
                CommonUtils.setTextRes(context, R.string.view_title_message_person, titleText);
                confirmButton.setText(context.getResources().getString(R.string.all_title_next));
                String token = UserBean.getInstance().getToken();
                String nameKey = UserBean.getInstance().getDetailBean().getSchoolId();
                Map<String, String[]> params = new HashMap<>();
                params.put("schoolId", new String[]{nameKey});
                // The flag given to StringCallback is true here, and PushOrganCallback handles the
                // organisation tree response.
                HttpApi.getWithToken("/basic/official/document/get/organ/user/tree", token, params, new StringCallback(context, true, new PushOrganCallback(PushActivity.this)));
                break;
        }
        Log.i("选中抄送人", "" + selectedItems);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static lists outlive the activity, so they are cleared here so that the next
        // instance doesn't start with this tree's people or a leftover path.
        pathIds.clear();
        selectedPeople.clear();
    }

    @Override
    public void initView() {
    }
}
