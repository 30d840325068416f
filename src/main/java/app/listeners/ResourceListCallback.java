/*
 * Adds one page of resources to TestResourceActivity. On code 200 the body is parsed a second time
 * with Gson into a ResourceListEntity. The page count is then stored, the items are appended to
 * resourceList, and the list is deduplicated before refreshResourceList redraws it. With reset
 * true, the list and the selection are cleared first, so the page replaces the old rows instead of
 * extending them. Code 403 goes to ApiClient.handleUnauthorized, and other codes show errorMsg.
 */
package app.listeners;

import android.util.Log;

import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.TestResourceActivity;
import com.zenribex.padjiaoxue.entity.ResourceListEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceListCallback extends ResponseHandler<String> {
    private final TestResourceActivity activity;
    private final boolean reset;

    public ResourceListCallback(TestResourceActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public void onStart() {
        CommonUtils.showMessage(activity.context, R.string.net_connection_error, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        try {
            JSONObject object = new JSONObject(response.body());
            int code = object.optInt("code");
            String errorMsg = object.optString("errorMsg");
            if (code == 200) {
                Gson gson = new Gson();
                // The JSONObject parse reads only the code, and Gson supplies the typed page. A
                // 200 reply whose data object is missing leaves getData() null, and the
                // NullPointerException that follows is not caught by the JSONException handler.
                ResourceListEntity entity = gson.fromJson(response.body(), ResourceListEntity.class);
                // Clearing runs before the append. With reset true, a 10-item page leaves just
                // those 10 items; with reset false, they follow the rows already loaded.
                if (reset) {
                    activity.resourceList.clear();
                    // The selection is cleared together with the list, and updateButtonState is
                    // called right away so the buttons reflect the empty selection.
                    activity.selectedItems.clear();
                    activity.updateButtonState();
                }
                activity.pageCount = entity.getData().getPages();
                activity.resourceList.addAll(entity.getData().getList());
                //去重
                activity.resourceList = new ArrayList<>(new LinkedHashSet<>(activity.resourceList));
                activity.refreshResourceList();
            } else if (code == 403) {
                ApiClient.handleUnauthorized(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, errorMsg);
            }
        } catch (JSONException e) {
            // An unparsable body is only printed, and the list stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
    }
}
