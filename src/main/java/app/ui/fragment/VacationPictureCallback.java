/*
 * Handles the response of a picture upload for a leave request in AskVacationFragment. On code 200
 * with a non-empty data array, it turns each returned file into a picture value bean, stores the
 * list in the submit form's picture control and calls submitLeave. On other codes, errors or bad
 * JSON, it closes the fragment's loadingDialog and reports the problem. onFinish deletes the
 * folder at StoragePaths.TEMP_UPLOAD_DIR.
 */
package app.ui.fragment;

import android.app.Dialog;
import android.content.Context;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.SubmitVacationEntity;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;
import app.util.StoragePaths;

public class VacationPictureCallback extends ResponseHandler<String> {

    public final AskVacationFragment fragment;

    public VacationPictureCallback(AskVacationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Response<String> response) {
        // The dialog is cancelled and the field cleared, so later handlers see null and do not
        // cancel it twice.
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.cancel();
            fragment.loadingDialog = null;
        }
    }

    @Override
    public void onFinish() {
        CommonUtils.deleteFile(new File(StoragePaths.TEMP_UPLOAD_DIR));
    }

    @Override
    public void onStart() {
        // onStart closes any open loading dialog and shows the network error toast, the same toast
        // used for an unparsable body.
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.cancel();
            fragment.loadingDialog = null;
        }
        Context context = fragment.context;
        CommonUtils.showErrorToast(context, R.string.str_net_error_hint, context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject object = new JSONObject(response.body());
            int resultCode = object.optInt("code");
            String errorMsg = object.optString("msg");
            // On code 200 the loading dialog is not closed here. With a missing or empty data
            // array nothing is submitted and the dialog stays open.
            if (resultCode == 200) {
                JSONArray dataArray = object.optJSONArray("data");

                if (dataArray != null && dataArray.length() > 0) {

                    ArrayList<SubmitVacationEntity.eduCloudSchoolOaControlDesign9.EduCloudSchoolOaPictureBean.EduCloudSchoolOaPictureValueListBean> list = new ArrayList<>();

                    for (int i = 0; i < dataArray.length(); i++) {

                        JSONObject item = dataArray.optJSONObject(i);

                        // Server paths get the /resDir prefix, so a convertPath of /img/a.jpg
                        // becomes /resDir/img/a.jpg; fileAllpath is kept unchanged.
                        String convertpath = "/resDir" + item.optString("convertPath");

                        String absolutePath = item.optString("fileAllpath");

                        String relativePath = "/resDir" + item.optString("fileAccpath");

                        String resouresName = item.optString("fileName");

                        String type = item.optString("fileSuffix");

                        long fileSize = item.optLong("fileSize");

                        SubmitVacationEntity.eduCloudSchoolOaControlDesign9.EduCloudSchoolOaPictureBean.EduCloudSchoolOaPictureValueListBean eduCloudSchoolOaPictureValueListBean = new SubmitVacationEntity.eduCloudSchoolOaControlDesign9.EduCloudSchoolOaPictureBean.EduCloudSchoolOaPictureValueListBean();
                        eduCloudSchoolOaPictureValueListBean.setConvertpath(convertpath);
                        eduCloudSchoolOaPictureValueListBean.setAbsolutePath(absolutePath);
                        // Every bean takes its picture id from the fragment's copyTitle.
                        eduCloudSchoolOaPictureValueListBean.setPictureId(fragment.copyTitle);
                        eduCloudSchoolOaPictureValueListBean.setRelativePath(relativePath);
                        eduCloudSchoolOaPictureValueListBean.setResoureName(resouresName);
                        eduCloudSchoolOaPictureValueListBean.setType(type);
                        eduCloudSchoolOaPictureValueListBean.setFileSize(fileSize);

                        list.add(eduCloudSchoolOaPictureValueListBean);

                    }

                    // Index 3 of the form holds the picture control
                    ((SubmitVacationEntity.eduCloudSchoolOaControlDesign9) fragment.submitForm.getEduCloudSchoolOaControlDesignList().get(3)).getEduCloudSchoolOaPicture().setEduCloudSchoolOaPictureValueList(list);
                    // submitLeave runs only after the picture list has been set on the form's
                    // picture control.
                    fragment.submitLeave();
                }

            } else {

                // Any non-200 code closes the dialog. Code 403 goes to
                // ApiClient.handleUnauthorized, and other codes show the msg text.
                Dialog dialog = fragment.loadingDialog;
                if (dialog != null) {
                    dialog.cancel();
                    fragment.loadingDialog = null;
                }

                if (resultCode == 403) {
                    ApiClient.handleUnauthorized(fragment.context);
                } else {
                    CommonUtils.showToastMessage(fragment.context, errorMsg);
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON closes the dialog and shows the network error toast.
            Dialog dialog = fragment.loadingDialog;
            if (dialog != null) {
                dialog.cancel();
                fragment.loadingDialog = null;
            }
            e.printStackTrace();
            Context context = fragment.context;
            CommonUtils.showErrorToast(context, R.string.str_net_error_hint, context);
        }
    }

}
