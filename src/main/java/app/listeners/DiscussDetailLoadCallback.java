/*
 * Fills the discussion detail screen from the server's detail reply. On code 200 the body is
 * parsed into DiscussDetailEntity, the chat web page for the classroom and discussion is loaded,
 * and three resource groups are bound. The first and third groups each get a new four-column grid
 * adapter; the second is handed to the screen's existing discussAdapter. The explanation and
 * summary texts show or hide their views depending on whether they are empty. Code 403 goes to the
 * forbidden handler, and other codes toast errorMsg.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.ResourceFileAdapter;
import app.config.HttpApi;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DiscussDetailActivity;
import com.zenribex.padjiaoxue.entity.DiscussDetailEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussDetailLoadCallback extends ResponseHandler<String> {

    public final DiscussDetailActivity activity;

    public DiscussDetailLoadCallback(DiscussDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.toastResource(activity.context, R.string.dialog_loading, activity.context);
    }

    @Override
    public void onFinish() {
        // Reveals the same three views that the 200 branch of onSuccess reveals.
        activity.toolBar.setVisibility(View.VISIBLE);
        activity.commentLayout.setVisibility(View.VISIBLE);
        activity.countView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Response<String> response) {

        Log.e(activity.tag, response.body());
        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            // The error text is read from "errorMsg", unlike the "msg" key that
            // DiscussClearCallback reads.
            String msg = object.optString("errorMsg");
            //成功请求基础信息
            if (code == 200) {
                activity.toolBar.setVisibility(View.VISIBLE);
                activity.commentLayout.setVisibility(View.VISIBLE);
                activity.countView.setVisibility(View.VISIBLE);
                // The body is parsed twice: once as a JSONObject to read the code, and again by
                // Gson into the entity for the data fields.
                DiscussDetailEntity entity = new Gson().fromJson(response.body(), DiscussDetailEntity.class);
                String classId = entity.getData().getJyClassroomId();
                // For example, classroom "c1" and discussId "d9" give wxteacherUrl +
                // "/#/teacher/chat/c1/d9".
                String slot =HttpApi.wxteacherUrl + "/#/teacher/chat/" + classId + "/" + activity.discussId;
                activity.webView.loadUrl(slot);
                String explain = entity.getData().getDiscussExplain();
                // TextUtils.isEmpty treats null and "" alike, so a missing explanation hides both
                // the title and the name views.
                if (!TextUtils.isEmpty(explain)) {
                    activity.titleView.setVisibility(View.VISIBLE);
                    activity.nameView.setVisibility(View.VISIBLE);
                    activity.titleView.setText(explain);
                } else {
                    activity.titleView.setVisibility(View.GONE);
                    activity.nameView.setVisibility(View.GONE);
                }
                // The old list is emptied first, and then the field is replaced by a new ArrayList
                // built from the reply's resource list.
                activity.documentFiles.clear();
                activity.documentFiles = new ArrayList(entity.getData().getResourceList());
                if (activity.documentFiles.size() > 0) {
                    activity.documentList.setVisibility(View.VISIBLE);
                    activity.timeView.setVisibility(View.VISIBLE);
                    ResourceFileAdapter adapter = new ResourceFileAdapter(activity.context, activity.documentFiles);
                    // Each successful load builds a fresh adapter and a four-column grid manager
                    // for this list.
                    GridLayoutManager manager = new GridLayoutManager(activity.context, 4);
                    activity.documentList.setLayoutManager(manager);
                    activity.documentList.setAdapter(adapter);
                    // Tapping a file opens its preview through the activity, using the tapped
                    // file's source, name, suffix and resource id. The two listeners below do the
                    // same.
                    adapter.listener = new ResourceFileAdapter.OnFileClickListener() {
                        @Override
                        public void onFileClick(int position, String fileName, String fileSuffix, String fileSrc, String resourceId) {
                            DiscussDetailActivity.openPreview(activity, fileSrc, fileName, fileSuffix, resourceId);
                        }
                    };

                } else {
                    activity.documentList.setVisibility(View.GONE);
                }
                // Unlike the other two groups, this list reuses the activity's discussAdapter. Its
                // items are pointed at the new list, and notifyDataSetChanged redraws it.
                activity.imageFiles.clear();
                activity.imageFiles = new ArrayList(entity.getData().getAudioResoureList());
                if (activity.imageFiles.size() > 0) {
                    activity.imageList.setVisibility(View.VISIBLE);
                    activity.discussAdapter.items = activity.imageFiles;
                    activity.discussAdapter.notifyDataSetChanged();
                    activity.discussAdapter.listener = new ResourceFileAdapter.OnFileClickListener() {
                        @Override
                        public void onFileClick(int position, String fileName, String fileSuffix, String fileSrc, String resourceId) {
                            DiscussDetailActivity.openPreview(activity, fileSrc, fileName, fileSuffix, resourceId);
                        }
                    };

                } else {
                    activity.imageList.setVisibility(View.GONE);
                }

                // This field is not cleared first; it simply gets a new list built from the
                // reply's third resource list.
                activity.videoFiles = new ArrayList(entity.getData().getSummarizeResoureList());
                String conclusion = entity.getData().getDiscussSummarize();
                Log.i("研讨总结", "conclusion:" + conclusion);
                // The summary text and the summary files share contentView, so either one being
                // present makes it visible.
                if (!TextUtils.isEmpty(conclusion)) {
                    activity.contentView.setVisibility(View.VISIBLE);
                    activity.authorView.setVisibility(View.VISIBLE);
                    activity.authorView.setText(conclusion);
                } else {
                    // Only authorView is hidden here; contentView keeps its state until the file
                    // check below.
                    activity.authorView.setVisibility(View.GONE);

                }
                if (activity.videoFiles.size() > 0) {
                    activity.videoList.setVisibility(View.VISIBLE);
                    activity.contentView.setVisibility(View.VISIBLE);
                    ResourceFileAdapter adapter = new ResourceFileAdapter(activity.context, activity.videoFiles);
                    GridLayoutManager manager = new GridLayoutManager(activity.context, 4);
                    activity.videoList.setLayoutManager(manager);
                    activity.videoList.setAdapter(adapter);
                    adapter.listener = new ResourceFileAdapter.OnFileClickListener() {
                        @Override
                        public void onFileClick(int position, String fileName, String fileSuffix, String fileSrc, String resourceId) {
                            DiscussDetailActivity.openPreview(activity, fileSrc, fileName, fileSuffix, resourceId);
                        }
                    };

                } else if (TextUtils.isEmpty(conclusion)) {
                    activity.contentView.setVisibility(View.GONE);
                    activity.videoList.setVisibility(View.GONE);
                }

            } else if (code == 403) {
                ApiClient.handleForbidden(activity.context);

            } else {
                CommonUtils.showToastMessage(activity.context, msg);
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and the views keep their earlier state.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Response<String> response) {
    }
}
