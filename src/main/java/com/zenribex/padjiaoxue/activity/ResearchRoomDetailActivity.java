/*
 * Detail screen for one research room. onCreate reads the room id, name and join type from the
 * intent and registers a receiver for five update actions. It then posts a view-count increment
 * and sets up the join button. Finally it binds three adapters to their backing lists and fires
 * four loads: members, discussions, lesson preparations and shared files. Each load has its own
 * callback object that receives this activity. Later broadcasts patch the single item at
 * selectedPosition in one list and refresh its adapter. openPreview launches the image preview
 * from the values stored in previewArgs.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.dialog2.ThemedDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.util.StoragePaths;
import app.listeners.ResearchDiscussListCallback;
import app.listeners.ResearchFileLoadCallback;
import app.listeners.ResearchPersonListCallback;
import app.listeners.ResearchPrepareCallback;
import app.listeners.ResearchRoomCallback;
import app.listeners.ResearchRoomApplyCallback;
import app.listeners.ResearchRoomOpCallback;
import app.adapter.ResearchDiscussAdapter;
import app.adapter.ResearchFileAdapter;
import app.adapter.ResearchPrepareAdapter;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ResearchDiscussEntity;
import com.zenribex.padjiaoxue.entity.ResearchFileEntity;
import com.zenribex.padjiaoxue.entity.ResearchPrePareEntity;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 科研室详情
 */
public class ResearchRoomDetailActivity extends BaseActivity implements View.OnClickListener {
    public TextView joinButton;//按钮
    /**
     * Any join type other than 1 or 2 hides the join button and makes clicks on it do nothing.
     */
    public static final int DEFAULT_JOIN_TYPE = 0;//默认
    /**
     * 科研室参与方式
     * 1：直接加入
     * 2：申请加入
     */
    public int joinType = DEFAULT_JOIN_TYPE;
    //数据
    public String researchId = "";
    public String researchName = "";//科研名

    public TextView fileTabText;
    public TextView discussTabText;
    public TextView prepareTabText;
    public TextView shareTabText;

    public RecyclerView listRecycler;
    public RecyclerView discussRecycler;
    public RecyclerView prepareRecycler;
    public RecyclerView fileRecycler;

    //预览参数：地址、文件名、父目录id、收藏id、文件id
    public final String[] previewArgs = new String[5];

    /**
     * The adapters are built over these list instances, so callbacks can fill the lists in place
     * and the receiver can edit items by position.
     */
    public ArrayList<ResearchDiscussEntity.DataBean.ListBean> discussList = new ArrayList<>();
    public ArrayList<ResearchFileEntity.DataBean.ListBean.EduCloudJyClassroomShareDataListBean> fileList = new ArrayList<>();
    public ArrayList<ResearchPrePareEntity.DataBean.ListBean> prepareList = new ArrayList<>();
    //研讨recycler
    public ResearchDiscussAdapter discussAdapter;
    public ResearchFileAdapter fileAdapter;
    public ResearchPrepareAdapter prepareAdapter;
    public ThemedDialog dialog;

    /**
     * Index into whichever list a broadcast action targets; while it is -1 the receiver ignores
     * every broadcast.
     */
    public int selectedPosition = -1;//点击的position，-1表示未选中
    /**
     * previewArgs must be filled in the documented order before this call. Downloading and the
     * collection control are always enabled, and downloads go to the shared material directory.
     */
    public final void openPreview() {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("img_url_key", previewArgs[0]);
        intent.putExtra("file_name_key", previewArgs[1]);
        intent.putExtra("can_download_key", true);
        intent.putExtra("father_dir_key",  previewArgs[2]);//父目录id
        intent.putExtra("is_show_collection_key",true);
        intent.putExtra("collection_id_key", previewArgs[3]);//收藏id
        intent.putExtra("file_id_key",previewArgs[4]);
        intent.putExtra("download_root_dir_key", StoragePaths.SHARED_MATERIAL_DIR);
        startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_research_room_detail;
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.back:
                finish();
                break;
            case R.id.join:
                // Both join types post an empty body with the room id in the query string. Type 1
                // joins directly and is handled by ResearchRoomOpCallback; type 2 sends an
                // application and is handled by ResearchRoomApplyCallback.
                String token;
                if (joinType == 1) {
                    token = UserBean.getInstance().getToken();
                    //1,直接加入
                    HttpApi.postJsonWithToken(
                            CommonUtils.newUrlBuilder("/basic/eduCloudJyClassroom/directJoin?eduCloudJyClassroomId=")
                                    .append(researchId).toString(),
                            token,
                            "",
                            new StringCallback(context, true, new ResearchRoomOpCallback(this))
                    );
                } else if (joinType == 2) {
                    //2,申请加入
                    token = UserBean.getInstance().getToken();
                    HttpApi.postJsonWithToken(
                            CommonUtils.newUrlBuilder("/basic/eduCloudJyClassroom/applyToJoin?eduCloudJyClassroomId=")
                                    .append(researchId).toString(),
                            token,
                            "",
                            new StringCallback(context, true, new ResearchRoomApplyCallback(this))
                    );
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        joinType = intent.getIntExtra("join_type_key", DEFAULT_JOIN_TYPE);
        researchId = getIntent().getStringExtra("research_id_key");
        researchName = getIntent().getStringExtra("research_name_key");

        //广播
        intentFilter = new IntentFilter();
        intentFilter.addAction("ResearchRoomDetailActivity_update_file_action");
        intentFilter.addAction("ResearchRoomDetailActivity_update_discuss_action");
        intentFilter.addAction("ResearchRoomDetailActivity_update_prepare_action");
        intentFilter.addAction("ResearchRoomDetailActivity_add_num_discuss_action");
        intentFilter.addAction("ResearchRoomDetailActivity_add_num_prepare_action");
        // Registered before any request is sent, and unregistered in onDestroy.
        context.registerReceiver(updateReceiver, intentFilter);
        String token;
        {
            //加数量浏览
            token = UserBean.getInstance().getToken();
            // Each opening of the screen posts this view-count increment.
            HttpApi.postJsonWithToken(
                    CommonUtils.newUrlBuilder("/basic/eduCloudJyClassroom/addLookNum?eduCloudJyClassroomId=")
                            .append(researchId).toString(),
                    token,
                    "",
                    new StringCallback(context, new ResearchRoomCallback(this))
            );
        }
        TextView titleText = findViewById(R.id.title_view);
        titleText.setText(researchName);

        View closeButton = findViewById(R.id.back);
        closeButton.setOnClickListener(this);

        joinButton = findViewById(R.id.join);

        fileTabText = findViewById(R.id.file_tv);
        discussTabText = findViewById(R.id.discuss_tv);
        prepareTabText = findViewById(R.id.prepare_tv);
        shareTabText = findViewById(R.id.share_tv);

        listRecycler = findViewById(R.id.content_recycler);
        discussRecycler = findViewById(R.id.discuss_recycler);
        prepareRecycler = findViewById(R.id.prepare_recycler);
        fileRecycler = findViewById(R.id.file_recycler);

        joinButton.setOnClickListener(this);
        if (joinType == 1 || joinType == 2) {
            joinButton.setVisibility(View.VISIBLE);
            // Defaults to the join text, so type 1 and any fall-through both show "join"; type 2
            // switches the text to "apply".
            String word = context.getResources().getString(R.string.research_join_str);
            if (joinType == 1) {
                word = context.getResources().getString(R.string.research_join_str);
            } else if (joinType == 2) {
                word = context.getResources().getString(R.string.research_apply_str);
            }
            joinButton.setText(word);
        } else {
            joinButton.setVisibility(View.GONE);
        }

        LinearLayoutManager discussLayoutManager = new LinearLayoutManager(context);
        discussAdapter = new ResearchDiscussAdapter(context, discussList);
        discussRecycler.setLayoutManager(discussLayoutManager);
        discussRecycler.setAdapter(discussAdapter);


        // Shared files are laid out in a four-column grid, while discussions and preparations use
        // vertical lists.
        GridLayoutManager fileLayoutManager = new GridLayoutManager(context, 4);
        fileAdapter = new ResearchFileAdapter(context, fileList);
        fileRecycler.setLayoutManager(fileLayoutManager);
        fileRecycler.setAdapter(fileAdapter);

        LinearLayoutManager prepareLayoutManager = new LinearLayoutManager(context);
        prepareAdapter = new ResearchPrepareAdapter(context, prepareList);
        prepareRecycler.setLayoutManager(prepareLayoutManager);
        prepareRecycler.setAdapter(prepareAdapter);


        // An empty keyName is sent with every load below, so none of them is filtered by keyword.
        String keyName = "";
        token = UserBean.getInstance().getToken();
        HashMap<String, String[]> params = new HashMap<>();
        params.put("eduCloudJyClassroomId", new String[]{researchId});
        params.put("keyName", new String[]{keyName});
        // The member list is a GET with array-valued query parameters, unlike the other loads,
        // which post JSON bodies.
        HttpApi.getWithToken("/basic/eduCloudJyClassroom/hero/selectListByClassRoomId", token, params, new StringCallback(context, true, new ResearchPersonListCallback(this)));


        //研讨
        {
            // Page number and size are both sent as 0.
            int pageNum = 0;
            int pageSize = 0;
            token = UserBean.getInstance().getToken();
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("jyClassRoomId", researchId);
            params2.put("keyName", keyName);
            params2.put("pageNum", pageNum);
            params2.put("pageSize", pageSize);
            HttpApi.postJsonWithToken("/basic/eduCloudJyDiscuss/hero/selectListByClassRoomId", token, CommonUtils.toJson(params2), new StringCallback(context, new ResearchDiscussListCallback(this)));
        }

        //备课
        {
            // Unlike the file load below, which sends dateSort 0, the preparation load sends
            // dateSort 1.
            int dateSort = 1;
            int pageNum = 0;
            int pageSize = 0;
            token = UserBean.getInstance().getToken();
            HashMap<String, Object> params3 = new HashMap<>();
            params3.put("jyClassRoomId", researchId);
            params3.put("dateSort", dateSort);
            params3.put("keyName", keyName);
            params3.put("pageNum", pageNum);
            params3.put("pageSize", pageSize);
            HttpApi.postJsonWithToken("/basic/eduCloudJyPrepareLessons/hero/selectListByClassRoomId", token, CommonUtils.toJson(params3), new StringCallback(context, new ResearchPrepareCallback(this)));
        }

        //文件loadData
        {
            // Every filter field except the room id is sent as zero or an empty string.
            String endTime = "";
            int dateSort = 0;
            int pageNum = 0;
            int proceedStatus = 0;
            int type = 0;
            int pageSize = 0;
            token = UserBean.getInstance().getToken();
            HashMap<String, Object> params4 = new HashMap<>();
            params4.put("jyClassRoomId", researchId);
            params4.put("dateSort", dateSort);
            params4.put("keyName", keyName);
            params4.put("endTime", endTime);
            params4.put("pageNum", pageNum);
            params4.put("pageSize", pageSize);
            params4.put("proceedStatus", proceedStatus);
            params4.put("type", type);
            HttpApi.postJsonWithToken("/basic/eduCloudJyClassroomShareData/selectListByCondition", token, CommonUtils.toJson(params4), new StringCallback(context, new ResearchFileLoadCallback(this)));
        }
    }

    public IntentFilter intentFilter;
    /**
     * Each action maps to a slot in the second switch: the file, prepare and discuss update
     * actions replace the item's collect id with the extra, and the two add_num actions increment
     * its look count. An action outside the five leaves index at -1, and no case matches.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String collectionId = intent.getStringExtra("collection_id_key");

            Log.i("预览广播", collectionId + ",");
            if (selectedPosition == -1) {
                return;
            }
            int index = -1;
            switch (action) {
                case "ResearchRoomDetailActivity_update_file_action":
                    index = 0;
                    break;
                case "ResearchRoomDetailActivity_update_discuss_action":
                    index = 3;
                    break;
                case "ResearchRoomDetailActivity_update_prepare_action":
                    index = 1;
                    break;
                case "ResearchRoomDetailActivity_add_num_prepare_action":
                    index = 2;
                    break;
                case "ResearchRoomDetailActivity_add_num_discuss_action":
                    index = 4;
                    break;
            }

            switch (index) {
                case 0:
                    // selectedPosition must be a valid index into the list the action names, or
                    // get() throws.
                    fileList.get(selectedPosition).setCollectId(collectionId);
                    fileAdapter.fileList = fileList;
                    fileAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    prepareList.get(selectedPosition).setCollectId(collectionId);
                    prepareAdapter.items = prepareList;
                    prepareAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // The look count is stored as a string, so it is parsed, incremented and
                    // turned back into text; for example "12" becomes "13". A non-numeric value
                    // makes parseInt throw.
                    prepareList.get(selectedPosition).setLookNum(
                            (Integer.parseInt(prepareList.get(selectedPosition).getLookNum()) + 1) + ""
                    );
                    prepareAdapter.items = prepareList;
                    prepareAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    discussList.get(selectedPosition).setCollectId(collectionId);
                    discussAdapter.discussList = discussList;
                    discussAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    discussList.get(selectedPosition).setLookNum(
                            (Integer.parseInt(discussList.get(selectedPosition).getLookNum()) + 1) + ""
                    );
                    discussAdapter.discussList = discussList;
                    discussAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // intentFilter doubles as a flag, so the receiver is unregistered at most once.
        if (intentFilter != null) {
            unregisterReceiver(updateReceiver);
            intentFilter = null;
        }
    }

    @Override
    public void initView() {

    }
}
