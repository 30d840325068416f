/*
 * Adds one page of tests to TestResourceActivity. On code 200 it parses the body with Gson into a
 * TestListEntity, stores the page count and appends the items to testList. It then deduplicates
 * testList through a LinkedHashSet, which keeps first-seen order, and calls refreshTestList. With
 * reset true, testList and selectedItems are cleared first. Code 403 goes to
 * ApiClient.handleUnauthorized, and other codes show errorMsg.
 */
package app.listeners;

import android.util.Log;

import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.TestResourceActivity;
import com.zenribex.padjiaoxue.entity.TestListEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class TestResourceListCallback extends ResponseHandler<String> {
    private final TestResourceActivity activity;
    private final boolean reset;

    public TestResourceListCallback(TestResourceActivity activity, boolean reset) {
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
                // 获取测试列表数据
                Gson gson = new Gson();
                // A 200 reply must carry a data object, because getData() is dereferenced below
                // and a NullPointerException would not be caught by the JSONException handler.
                TestListEntity testListEntity = gson.fromJson(response.body(), TestListEntity.class);

                // Clearing happens before the merge, so a reset page stands alone. For example, an
                // old list A,B with a reset page C,D gives C,D, while no reset gives A,B,C,D. A
                // repeated item such as B in a later page is then dropped by the deduplication.
                if (reset) {
                    activity.testList.clear();
                    activity.selectedItems.clear();
                    activity.updateButtonState(); // 更新按钮状态
                }
                //  测试页数
                activity.pageCount = testListEntity.getData().getPages();

                // 合并数据
                activity.testList.addAll(testListEntity.getData().getList());

                // 去重操作
                activity.testList = new ArrayList<>(new LinkedHashSet<>(activity.testList));

                // 刷新列表
                activity.refreshTestList();
            } else if (code == 403) {
                ApiClient.handleUnauthorized(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, errorMsg);
            }
        } catch (JSONException e) {
            // An unparsable body is only printed, and testList and the selection stay unchanged.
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
