/*
 * Reads the default whitelist from the server and marks which of the activity's whitelist entries
 * match a default site. On code 200, each item of data.list becomes a DefaultWhiteListBean
 * appended to defaultWhiteList. Then every entry of whiteNetList whose netAddress equals a default
 * URL is flagged as default. The adapter is refreshed afterwards.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.StudyFlatNetWorkActivity;
import com.zenribex.padjiaoxue.bean.DefaultWhiteListBean;
import com.zenribex.padjiaoxue.bean.StudyFlatWhitenetBean;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.melsatia.ResponseHandler;

/**
 * 回调：加载「管理白名单」
 */
public class StudyFlatWhitelistCallback extends ResponseHandler<String> {
    public final StudyFlatNetWorkActivity activity;

    public StudyFlatWhitelistCallback(StudyFlatNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Response<String> response) {
        // A failed request still refreshes the adapter, so the list shows whatever whiteNetList
        // already holds.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject resJSONObject = new JSONObject(response.body());
            int code = resJSONObject.optInt("code");
            if (200 == code) {
                JSONObject dataObj = resJSONObject.optJSONObject("data");
                JSONArray listArray = dataObj.optJSONArray("list");
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject obj = listArray.optJSONObject(i);
                    DefaultWhiteListBean bean = new DefaultWhiteListBean();
                    bean.setId(obj.optString("id"));
                    bean.setUrl(obj.optString("url"));
                    bean.setWebName(obj.optString("webName"));
                    activity.defaultWhiteList.add(bean);
                }
                for (int i = 0; i < activity.whiteNetList.size(); i++) {
                    StudyFlatWhitenetBean b = activity.whiteNetList.get(i);
                    for (int j = 0; j < activity.defaultWhiteList.size(); j++) {
                        // The comparison is exact string equality, so "a.com" and "a.com/" do not
                        // match; the inner loop stops at the first match.
                        if (activity.defaultWhiteList.get(j).getUrl().equals(b.getNetAddress())) {
                            b.setDefault(true);
                            break;
                        }
                    }
                }
            }
            // The refresh runs for any parsed code, not only 200; only a JSON error skips it.
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {

    }
}
