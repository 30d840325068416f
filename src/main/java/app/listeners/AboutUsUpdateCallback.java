/*
 * Handles the reply to the about screen's update check. The JSON body is parsed, and when the
 * server reports an update whose app_version_code is above the installed version code, the
 * activity's apkInfo is filled from update_info and the update entry view is shown; otherwise that
 * view is hidden. A code other than 200 shows the server's msg text as a toast. Parse errors are
 * only printed, so the screen is left as it was.
 */
package app.listeners;

import android.content.pm.PackageInfo;
import android.util.Log;
import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AboutUsActivity;
import com.edu.classroom.edulibrary.entity.ApkModel;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class AboutUsUpdateCallback extends ResponseHandler<String> {

    private final AboutUsActivity activity;

    public AboutUsUpdateCallback(AboutUsActivity activity) {

        this.activity = activity;
    }

    @Override

    public void onStart() {

        CommonUtils.showToast(activity.context, R.string.network_error);
    }

    @Override
    public void onFinish() {

    }

    @Override

    public void onSuccess(Response<String> response) {

        // The raw body is logged under the checkUpdate tag before parsing, so a body that fails to
        // parse can still be seen in the log.
        Log.e("checkUpdate", CommonUtils.builder("BODY = ").append(response.body()).toString());

        try {

            JSONObject object = new JSONObject(response.body());

            // optInt gives 0 when code is missing, which counts as "not 200" and leads to the msg
            // toast below.
            int apiCode = object.optInt("code");

            String apiMessage = object.optString("msg");

            if (apiCode == 200) {

                JSONObject updateInfo = object.optJSONObject("data");

                boolean hasUpdate = updateInfo.optBoolean("has_update");

                if (hasUpdate) {

                    JSONObject dataJson = updateInfo.optJSONObject("update_info");

                    int newVersionCode = dataJson.optInt("app_version_code"); // 新版本的code

                    // Stays 0 if the package lookup fails, so any positive server code then counts
                    // as newer; for example, server 12 against a failed lookup gives 12 > 0 and
                    // the entry is shown.
                    int versionCode = 0;

                    try {

                        // Looks up this app's own package with no flags; versionCode is the
                        // integer build number that is compared against app_version_code.
                        PackageInfo info = activity.context.getPackageManager().getPackageInfo(
                                activity.context.getPackageName(), 0);

                        versionCode = info.versionCode;

                    } catch (Exception e) {

                        Log.e("VersionInfo", "Exception", e);
                    }

                    // The comparison is strict: equal codes (12 against 12) hide the entry, the
                    // same as has_update being false.
                    if (newVersionCode > versionCode) {

                        // 发现新版本

                        activity.apkInfo = new ApkModel();

                        // Every field is read with an opt getter, so a missing key gives an empty
                        // string or 0 instead of throwing.
                        activity.apkInfo.setApp_name(dataJson.optString("app_name"));

                        activity.apkInfo.setUpdatetime(dataJson.optLong("app_addtime"));

                        activity.apkInfo.setApp_size(dataJson.optString("app_size"));

                        activity.apkInfo.setApp_version_name(dataJson.optString("app_version"));

                        activity.apkInfo.setApp_upgrage_desc(dataJson.optString("app_update_desc"));

                        activity.apkInfo.setUrl(dataJson.optString("app_url"));

                        activity.updateEntryView.setVisibility(View.VISIBLE);

                    } else {

                        activity.updateEntryView.setVisibility(View.GONE);
                    }

                } else {

                    activity.updateEntryView.setVisibility(View.GONE);

                }

            } else {

                CommonUtils.showToastMessage(activity.context, apiMessage);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    @Override

    public void onError(Response<String> response) {

    }
}
