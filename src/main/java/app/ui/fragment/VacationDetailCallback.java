/*
 * Handles the reply to marking a received leave record as read. On 200 it sets isRead to 1 on the
 * row at position, redraws the list, and opens PublicWebActivity on the record's web page built
 * from formId. It indexes VacationReceivedFragment's current list, so position has to match a row
 * in that list when the reply arrives.
 */
package app.ui.fragment;

import android.util.Log;
import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.config.HttpApi;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

// 标记已读并打开请假详情页
public class VacationDetailCallback extends ResponseHandler<String> {
    public final VacationReceivedFragment owner;
    public final int position;
    public final String formId;

    public VacationDetailCallback(VacationReceivedFragment owner, int position, String formId) {
        this.owner = owner;
        this.position = position;
        this.formId = formId;
    }

    @Override
    public void onStart() {
        // The wait toast appears as soon as the request starts.
        CommonUtils.showToast(owner.context, R.string.wait_dialog, owner.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e("VacationRecordFragment", response.body());
        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (code == 200) {
                owner.list.get(position).setIsRead(1);
                // Reassigning keeps the adapter on the fragment's current list, which each load
                // replaces with a new object.
                owner.adapter.leaves = owner.list;
                owner.adapter.notifyDataSetChanged();
                // Example: formId "42" gives wxteacherUrl followed by "/#/teacher/leave/42", which
                // is passed to the activity under the "web_url_key" extra.
                String url = HttpApi.wxteacherUrl + "/#/teacher/leave/" + formId;
                app.utils.AppUtils.startActivityWithStringExtra(owner.context, PublicWebActivity.class, "web_url_key", url);
            } else if (code == 403) {
                ApiClient.handleTokenExpired(owner.context);
            } else {
                // A code other than 200 or 403 leaves the row unread and toasts msg.
                CommonUtils.showToastMessage(owner.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        // A failed request shows the fragment's empty view. The row stays unread and no page
        // opens.
        owner.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {

    }
}
