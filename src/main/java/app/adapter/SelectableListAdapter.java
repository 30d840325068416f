/*
 * Lists practices (mode 1) or teaching resources (mode 2) with a checkbox, so the user can pick
 * items to send. selectList holds one SelectEntity per row, in row order. A selected row has its
 * id and row index; an unselected row has an empty id and -1. initSelectList seeds it from each
 * item's isSelect flag. Checkbox clicks then update it, hand it to the TestResourceActivity
 * reached through the listener and refresh that screen's button. A click on the row body opens
 * PublicWebActivity on the item's detail page. Both click handlers cast listener to
 * TestResourceListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.HttpApi;
import app.listeners.TestResourceListener;
import app.util.CommonUtils;
import app.util.StoragePaths;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.TestResourceActivity;
import com.zenribex.padjiaoxue.entity.ResourceListEntity;
import com.zenribex.padjiaoxue.entity.SelectEntity;
import com.zenribex.padjiaoxue.entity.TestListEntity;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;

import java.util.ArrayList;

//可选择列表适配器
public class SelectableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final, so testList and resourceList are never both shown by one adapter.
     */
    public final int mode; //1是练习，2是教学资源
    public ArrayList<TestListEntity.DataBean.ListBean> testList = new ArrayList<>();
    public ArrayList<ResourceListEntity.DataBean.ListBean> resourceList = new ArrayList<>();
    /**
     * Entry i matches row i of the current mode's list, and an empty id marks an unselected row.
     */
    public ArrayList<SelectEntity> selectList = new ArrayList<>(); //选中的列表
    public Context context;
    /**
     * Null until the owner sets it. While it is null, row clicks do nothing and checkbox changes
     * update selectList but are not passed to the activity.
     */
    public ItemSelectListener listener;

    public SelectableListAdapter(Context context, ArrayList<TestListEntity.DataBean.ListBean> testList, ArrayList<ResourceListEntity.DataBean.ListBean> resourceList, int mode) {
        this.context = context;
        this.testList = testList;
        this.resourceList = resourceList;
        this.mode = mode;

        // Seeding here makes the first checkbox states follow the items' isSelect flags.
        initSelectList();
    }

    /**
     * Rebuilds selectList with one entry per item of the current mode. Call it again after the
     * list changes size: rows past the old size fall back to the item flag when bound and ignore
     * checkbox clicks.
     */
    public final void initSelectList() {
        selectList.clear();
        switch (mode) {
            case 1: //练习
                for (int i = 0; i < testList.size(); i++) {
                    String id = "";
                    int position = -1;
                    if (testList.get(i).getIsSelect()) {
                        // Concatenating onto "" turns the id into a string whatever its type, so
                        // an id of 42 is stored as "42".
                        id = id + testList.get(i).getId();
                        position = i;
                    }
                    selectList.add(new SelectEntity(id, position));
                }
                break;
            case 2: //教学资源
                for (int i = 0; i < resourceList.size(); i++) {
                    String id = "";
                    int position = -1;
                    if (resourceList.get(i).getIsSelect()) {
                        id = id + resourceList.get(i).getResourceId();
                        position = i;
                    }
                    selectList.add(new SelectEntity(id, position));
                }
                break;
        }
        Log.i("ahsufhuhsuhfas", "initData:" + selectList + "");
    }

    @Override
    public int getItemCount() {
        int size = 0;
        switch (mode) {
            case 1: //练习
                size = testList.size();
                break;
            case 2: //教学资源
                size = resourceList.size();
                break;
        }
        return size;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        //处理班级
        StringBuilder className = new StringBuilder();
        String creator = "", time = "", title = "";
        boolean isSelect = false;
        switch (mode) {
            case 1: //练习
                // An all-class practice shows the all_class text. Otherwise the class names are
                // joined with the enumeration comma, so classes A, B and C give "A、B、C".
                if (testList.get(position).getIsAllClass())
                    className.append(context.getResources().getString(R.string.all_class));
                else {
                    int classNum = testList.get(position).getClass_info().size();
                    for (int i = 0; i < classNum; i++) {
                        String name = testList.get(position).getClass_info().get(i).getClassName();
                        if (i == 0) {
                            className.append(name);
                        } else {
                            className.append("、").append(name);
                        }
                    }
                }
                creator = testList.get(position).getUser_info().getName();
                // bucket_updatetime is taken as seconds; 1000L makes the millisecond product a
                // long.
                time = CommonUtils.formatMillisDateMinute(testList.get(position).getBucket_updatetime() * 1000L);
                title = testList.get(position).getBucket_name();
                // This item flag is only a fallback; the selectList check below overrides it for
                // every row selectList covers.
                isSelect = testList.get(position).getIsSelect();
                CommonUtils.setFormattedText(context, itemViewHolder.countText, R.string.page_num, testList.get(position).getBucket_ques_count());
                Log.i("adssafafg", "className" + className);
                // With no class names the divider is hidden and classText is left unchanged.
                // Otherwise the divider is shown and the names are ellipsized to fit 237dp.
                if (TextUtils.isEmpty(className)) {
                    itemViewHolder.divider.setVisibility(View.GONE);
                } else {
                    itemViewHolder.divider.setVisibility(View.VISIBLE);
                    CommonUtils.setEllipsizedText(itemViewHolder.classText, CommonUtils.dp2px(context, 237.0F), className.toString());
                }
                break;
            case 2: //教学资源
                // The loop runs over classIdList's size but reads names from classNameList, so the
                // two lists must be the same length. An all-class resource, or one with no id
                // list, shows the all_class text.
                if (!resourceList.get(position).getIsAllClass() && resourceList.get(position).getClassIdList() != null) {
                    int classNum = resourceList.get(position).getClassIdList().size();
                    for (int i = 0; i < classNum; i++) {
                        String name = resourceList.get(position).getClassNameList().get(i);
                        if (i == 0) {
                            className.append(name);
                        } else {
                            className.append("、").append(name);
                        }
                    }
                } else {
                    className.append(context.getResources().getString(R.string.all_class));
                }
                creator = resourceList.get(position).getCreatorName();
                time = resourceList.get(position).getCreateTime();
                // Cuts everything from the last colon, dropping the seconds, so the time must
                // contain a colon.
                time = time.substring(0, time.lastIndexOf(":"));
                title = resourceList.get(position).getResourceName();
                itemViewHolder.divider.setVisibility(View.GONE);
                itemViewHolder.classText.setVisibility(View.GONE);
                isSelect = resourceList.get(position).getIsSelect();
                // In resource mode the class names go into countText, because classText and the
                // divider are hidden.
                CommonUtils.setEllipsizedText(itemViewHolder.countText, CommonUtils.dp2px(context, 237.0F), className.toString());
                break;
        }
        //处理选中
        if (selectList.size() > position) {
            isSelect = !TextUtils.isEmpty(selectList.get(position).getId());
        }
        Log.i("ahsufhuhsuhfas", "isSelect:" + isSelect + "::" + position + ",," + selectList);

        itemViewHolder.titleText.setText(title);
        // The creator name is shown through the creator format string rather than as plain text.
        CommonUtils.setFormattedText(context, itemViewHolder.creatorText, R.string.creator, creator);
        itemViewHolder.timeText.setText(time);
        itemViewHolder.checkBox.setChecked(isSelect);

        //点击item，跳转
        itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL and download folder depend on the activity's workType, not on this
                // adapter's mode. A workType other than 1 or 2 starts PublicWebActivity with
                // neither extra.
                if (listener != null) {
                    String id = "";
                    String title = "";
                    switch (mode) {
                        case 1:
                            id = id + testList.get(position).getId();
                            title = testList.get(position).getBucket_name();
                            break;
                        case 2:
                            id = id + resourceList.get(position).getResourceId();
                            title = resourceList.get(position).getResourceName();
                            break;
                    }
                    TestResourceListener testResourceListener = (TestResourceListener) listener;
                    Log.i("点击资源，习题", HttpApi.wxteacherUrl);
                    Intent intent = new Intent(testResourceListener.activity.context, PublicWebActivity.class);
                    int activityMode = testResourceListener.activity.workType;
                    if (activityMode == 1) {
                        intent.putExtra("web_url_key", HttpApi.wxteacherUrl + "/#/teacher/ktlxdetail/" + id);
                        // Downloads for this page go to a folder named after the item title under
                        // the practice directory.
                        intent.putExtra("download_root_dir_key", StoragePaths.PRACTICE_DIR + title + "/");
                    } else if (activityMode == 2) {
                        intent.putExtra("web_url_key", HttpApi.wxteacherUrl + "/#/resourcelist/" + id);
                        intent.putExtra("download_root_dir_key", StoragePaths.LOCAL_RESOURCE_DIR + title + "/");
                    }
                    testResourceListener.activity.startActivity(intent);
                }
            }
        });

        //点击后面的选择框，若没选中则选中，并记录选中的ID值，可取消
        itemViewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the inverse of what the checkbox currently shows, so the row's
                // own view decides the toggle.
                boolean checked = !itemViewHolder.checkBox.isChecked();
                // Rows beyond selectList, that is rows added since the last initSelectList, ignore
                // the click without changing the checkbox.
                if (position >= selectList.size())
                    return;
                Log.i("ahsufhuhsuhfas", "onClick::" + position + ",," + checked);
                itemViewHolder.checkBox.setChecked(checked);
                if (checked) { //若需要选中
                    String id = "";
                    switch (mode) {
                        case 1:
                            id = id + testList.get(position).getId();
                            break;
                        case 2:
                            id = id + resourceList.get(position).getResourceId();
                            break;
                    }
                    // Selecting stores the item's id with its row index. Deselecting stores an
                    // empty id and -1. Either way the list keeps its length and row order.
                    selectList.set(position, new SelectEntity(id + "", position));
                } else { //取消选中
                    selectList.set(position, new SelectEntity("", -1));
                }
                if (listener != null) {
                    TestResourceListener testResourceListener = (TestResourceListener) listener;
                    TestResourceActivity testResourceActivity = testResourceListener.activity;
                    // The activity receives this same list object, not a copy, so it sees later
                    // changes made through selectList.
                    testResourceActivity.selectedItems = selectList;
                    // Lets the activity update its button after each selection change.
                    testResourceActivity.updateButtonState();
                    Log.i("选中要的练习或资源", testResourceListener.activity.selectedItems + ",,");
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_task_send, whatever the mode; binding hides the views a mode does
        // not need.
        ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_send, parent, false));

        return itemViewHolder;
    }

    //item的ViewHolder
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout, checkLayout;
        public TextView titleText, classText, creatorText, countText, timeText;
        public CheckBox checkBox;
        public View divider;

        /**
         * Caches the row's views once so binding does not search the layout again.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_item);
            checkLayout = itemView.findViewById(R.id.item_check_layout);
            titleText = itemView.findViewById(R.id.item_title);
            classText = itemView.findViewById(R.id.item_class);
            creatorText = itemView.findViewById(R.id.item_creator);
            countText = itemView.findViewById(R.id.item_count);
            timeText = itemView.findViewById(R.id.item_time);
            checkBox = itemView.findViewById(R.id.item_checkbox);
            divider = itemView.findViewById(R.id.item_divider2);
        }
    }

    //设置item的监听接口
    public interface ItemSelectListener {
    }

}
