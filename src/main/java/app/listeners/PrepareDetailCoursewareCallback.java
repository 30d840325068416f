/*
 * Handles the response to a request for a lesson-preparation courseware record on
 * PrepareDetailActivity. onStart shows a loading dialog. On success, a body with code 200 and
 * non-empty data is parsed with Gson into CourseWareEntity. Its prepare resource replaces the
 * activity's documentList, and a four-column grid with ResourceFileAdapter is installed whose file
 * clicks open a preview. Code 403 triggers relogin, and other codes show errorMsg as a toast.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.ResourceFileAdapter;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;
import com.zenribex.padjiaoxue.entity.CourseWareEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 获取备课资料回调
 */
public class PrepareDetailCoursewareCallback extends ResponseHandler<String> {
    public final PrepareDetailActivity activity;

    public PrepareDetailCoursewareCallback(PrepareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Context context = activity.context;
        CommonUtils.showDialog(context, R.string.loading_now, context);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String jsonStr = response.body();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optInt gives 0 when code is missing, so such a body falls through to the toast
            // branch.
            int code = json.optInt("code");
            String errorMessage = json.optString("errorMsg");
            if (code == 200) {
                String log = json.optString("data");
                // A missing or empty data field ends handling here and leaves the current list and
                // views as they were.
                if (TextUtils.isEmpty(log)) {
                    return;
                }
                Gson gson = new Gson();
                // The whole body is parsed a second time, now into the typed entity.
                CourseWareEntity courseWareEntity = gson.fromJson(response.body(), CourseWareEntity.class);
                if (courseWareEntity.getData() != null) {
                    // Clearing first means the list holds just this one prepare resource after the
                    // add.
                    activity.documentList.clear();
                    activity.documentList.add(courseWareEntity.getData().getEduCloudJyPrepareResource());
                    if (activity.documentList.size() > 0) {
                        activity.documentRecycler.setVisibility(View.VISIBLE);
                        activity.tvIntrospection.setVisibility(View.VISIBLE);
                        // Each successful response installs a new adapter and layout manager
                        // instead of refreshing an existing one.
                        ResourceFileAdapter mResourceFileAdapter = new ResourceFileAdapter(activity.context, activity.documentList);
                        GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity.context, 4);
                        activity.documentRecycler.setLayoutManager(mGridLayoutManager);
                        activity.documentRecycler.setAdapter(mResourceFileAdapter);
                        // A file click passes the file's url, ids and name to the activity's
                        // openPreview.
                        mResourceFileAdapter.listener = new ResourceFileAdapter.OnFileClickListener() {
                            @Override
                            public void onFileClick(int position, String fileId, String resourceId, String fileUrl, String fileName) {
                                Log.i("getCourseWare", fileUrl + ",," + fileId + ",," + fileName);
                                PrepareDetailActivity.openPreview(activity, fileUrl, fileId, resourceId, fileName);
                            }
                        };
                    } else {
                        activity.documentRecycler.setVisibility(View.GONE);
                    }
                }
            } else {
                if (code == 403) {
                    // 403 is handled as an expired login.
                    ApiClient.relogin(activity.context);
                } else {
                    CommonUtils.showToastMessage(activity.context, errorMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {

    }
}
