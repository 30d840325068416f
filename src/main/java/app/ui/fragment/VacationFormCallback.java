/*
 * Parses the leave form template and builds a fresh SubmitVacationEntity on the host
 * AskVacationFragment, along with the leave-type picker and the approval step list. On code 200,
 * onSuccess prepares control beans for types 4, 7, 2 and 9 and the design beans, then walks the
 * control list to fill ids and the type options. It then walks the design list to collect approval
 * steps and stores both ordered lists on host.submitForm. The two flags decide whether the type
 * panel is opened and whether host.uploadFilesAndSubmit runs once the form is built. Code 403 goes
 * to ApiClient.handleExpired; other codes change nothing.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ChooseOptionAdapter;
import app.adapter.VacationProcessStepAdapter;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.SubmitVacationEntity;
import com.zenribex.padjiaoxue.entity.VacationProcessEntity;
import com.zenribex.padjiaoxue.entity.VacationTypeEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import net.melsatia.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the vacation form template response and builds pick lists/controls.
 */
public class VacationFormCallback extends ResponseHandler<String> {
    /**
     * Fragment whose fields this callback writes (formLoaded, submitForm, copyTitle, typeOptions)
     * and whose lists and panels it configures.
     */
    public final AskVacationFragment host;
    /**
     * When true and a leave-type choice is found, the type panel is shown with the down arrow.
     */
    public final boolean showHint;
    /**
     * When true, host.uploadFilesAndSubmit is called after submitForm is fully built.
     */
    public final boolean refreshOnSuccess;

    public VacationFormCallback(AskVacationFragment host, boolean showHint, boolean refreshOnSuccess) {
        this.host = host;
        this.showHint = showHint;
        this.refreshOnSuccess = refreshOnSuccess;
    }

    @Override
    public void onStart() {}

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onSuccess(Response<String> response) {
        Log.e("TeacherAskVacationFragment", response.body());
        String result = response.body();
        try {
            ApiClient.logResponse("getFormDetail", result);
            JSONObject object = new JSONObject(result);
            // optInt gives 0 when "code" is missing, which matches neither branch, so nothing
            // happens.
            int code = object.optInt("code");
            object.optString("errorMsg");

            if (code == 200) {
                JSONObject data = object.optJSONObject("data");
                String formId = data.optString("formId");
                // The school id comes from the signed-in user and is copied into the form and the
                // status-1 design bean.
                String schoolId = UserBean.getInstance().getDetailBean().getSchoolId();
                // Set before the form is built, so it stays true even if parsing later fails.
                // submitForm is replaced on every success, which drops any values from an earlier
                // form.
                host.formLoaded = true;

                // 初始化submitForm数据
                host.submitForm = null;
                host.submitForm = new SubmitVacationEntity();
                host.submitForm.setFormId(formId);
                host.submitForm.setSchoolId(schoolId);

                // controlTypes的bean，包含请假类型、起止时间、事由说明、图片，顺序固定
                // Control-type bean containing leave type, start/end time, description, and images in a fixed order
                SubmitVacationEntity.eduCloudSchoolOaControlDesign4 eduCloudSchoolOaControlDesign4 = new SubmitVacationEntity.eduCloudSchoolOaControlDesign4();
                SubmitVacationEntity.eduCloudSchoolOaControlDesign7 eduCloudSchoolOaControlDesign7 = new SubmitVacationEntity.eduCloudSchoolOaControlDesign7();
                SubmitVacationEntity.eduCloudSchoolOaControlDesign2 eduCloudSchoolOaControlDesign2 = new SubmitVacationEntity.eduCloudSchoolOaControlDesign2();
                SubmitVacationEntity.eduCloudSchoolOaControlDesign9 eduCloudSchoolOaControlDesign9 = new SubmitVacationEntity.eduCloudSchoolOaControlDesign9();

                // designTypes的bean，包含审批流程、抄送人
                // Design-type bean containing approval flow and CC recipients
                SubmitVacationEntity.eduCloudSchoolOaDesignBean1 eduCloudSchoolOaDesignBean1 = new SubmitVacationEntity.eduCloudSchoolOaDesignBean1();
                List<Object> eduCloudSchoolOaDesignBeanList = new ArrayList<>();
                SubmitVacationEntity.eduCloudSchoolOaDesignBean3 eduCloudSchoolOaDesignBean3 = new SubmitVacationEntity.eduCloudSchoolOaDesignBean3();

                // These type numbers match the controlType strings the loop below maps.
                eduCloudSchoolOaControlDesign4.setControlType(4);
                eduCloudSchoolOaControlDesign7.setControlType(7);
                eduCloudSchoolOaControlDesign2.setControlType(2);
                eduCloudSchoolOaControlDesign9.setControlType(9);

                // Nested beans and lists are created up front so the loop can set or add without
                // null checks. The submitted form then carries them even when the template lacks
                // that control.
                eduCloudSchoolOaControlDesign4.setEduCloudSchoolOaChoose(new SubmitVacationEntity.eduCloudSchoolOaControlDesign4.EduCloudSchoolOaChooseBean());
                eduCloudSchoolOaControlDesign7.setEduCloudSchoolOaTime(new SubmitVacationEntity.eduCloudSchoolOaControlDesign7.EduCloudSchoolOaTimeBean());
                eduCloudSchoolOaControlDesign2.setEduCloudSchoolOaInput(new SubmitVacationEntity.eduCloudSchoolOaControlDesign2.EduCloudSchoolOaInputBean());
                eduCloudSchoolOaControlDesign9.setEduCloudSchoolOaPicture(new SubmitVacationEntity.eduCloudSchoolOaControlDesign9.EduCloudSchoolOaPictureBean());

                eduCloudSchoolOaControlDesign4.getEduCloudSchoolOaChoose().setEduCloudSchoolOaChooseValueList(new ArrayList<SubmitVacationEntity.eduCloudSchoolOaControlDesign4.EduCloudSchoolOaChooseBean.EduCloudSchoolOaChooseValueListBean>());
                eduCloudSchoolOaControlDesign7.getEduCloudSchoolOaTime().setEduCloudSchoolOaTimeValue(new SubmitVacationEntity.eduCloudSchoolOaControlDesign7.EduCloudSchoolOaTimeBean.EduCloudSchoolOaTimeValueBean());
                eduCloudSchoolOaControlDesign2.getEduCloudSchoolOaInput().setEduCloudSchoolOaInputValue(new SubmitVacationEntity.eduCloudSchoolOaControlDesign2.EduCloudSchoolOaInputBean.EduCloudSchoolOaInputValueBean());
                eduCloudSchoolOaControlDesign9.getEduCloudSchoolOaPicture().setEduCloudSchoolOaPictureValueList(new ArrayList<>());

                // Both copy lists start empty and are not filled here.
                eduCloudSchoolOaDesignBean3.setEduCloudSchoolOaCopySet(new SubmitVacationEntity.eduCloudSchoolOaDesignBean3.EduCloudSchoolOaCopySetBean());
                eduCloudSchoolOaDesignBean3.getEduCloudSchoolOaCopySet().setEduCloudSchoolOaCopyPeopleList(new ArrayList<>());
                eduCloudSchoolOaDesignBean3.getEduCloudSchoolOaCopySet().setEduCloudSchoolOaLeaveCopyUserList(new ArrayList<>());


                JSONArray eduCloudSchoolOaControlDesignList = data.optJSONArray("eduCloudSchoolOaControlDesignList");
                // Each control entry contributes its controlType, controlId and, if present, its
                // "eduCloudSchoolOaChoose" object.
                for (int i = 0; i < eduCloudSchoolOaControlDesignList.length(); i++) {
                    JSONObject eduCloudSchoolOaControlDesign = eduCloudSchoolOaControlDesignList.optJSONObject(i);
                    String controlType = eduCloudSchoolOaControlDesign.optString("controlType");
                    String controlId = eduCloudSchoolOaControlDesign.optString("controlId");
                    String eduCloudSchoolOaChoose = eduCloudSchoolOaControlDesign.optString("eduCloudSchoolOaChoose");

                    Log.i("初始化1111111", "controlType::" + controlType);
                    int controlTypeInt = -1;
                    // Maps "4", "7", "2" and "9" to 0–3. Any other type stays -1, matches no case
                    // below, and only the leave-type check applies to it.
                    switch (controlType) {
                        case "4":
                            controlTypeInt = 0;
                            break;
                        case "7":
                            controlTypeInt = 1;
                            break;
                        case "2":
                            controlTypeInt = 2;
                            break;
                        case "9":
                            controlTypeInt = 3;
                            break;
                    }

                    switch (controlTypeInt) {
                        // Every type-4 control adds its own choose entry, so two of them give two
                        // entries. For types 7 and 2 only the last id seen is kept. Type 9's id
                        // goes to host.copyTitle.
                        case 0:
                            SubmitVacationEntity.eduCloudSchoolOaControlDesign4.EduCloudSchoolOaChooseBean.EduCloudSchoolOaChooseValueListBean eduCloudSchoolOaChooseValueListBean = new SubmitVacationEntity.eduCloudSchoolOaControlDesign4.EduCloudSchoolOaChooseBean.EduCloudSchoolOaChooseValueListBean();
                            eduCloudSchoolOaChooseValueListBean.setChooseId(controlId);
                            eduCloudSchoolOaControlDesign4.getEduCloudSchoolOaChoose().getEduCloudSchoolOaChooseValueList().add(eduCloudSchoolOaChooseValueListBean);
                            break;
                        case 1:
                            eduCloudSchoolOaControlDesign7.getEduCloudSchoolOaTime().getEduCloudSchoolOaTimeValue().setTimeId(controlId);
                            break;
                        case 2:
                            eduCloudSchoolOaControlDesign2.getEduCloudSchoolOaInput().getEduCloudSchoolOaInputValue().setInputId(controlId);
                            break;
                        case 3:
                            host.copyTitle = controlId;
                            break;
                    }

                    // 请假类型
                    if (!TextUtils.isEmpty(eduCloudSchoolOaChoose) && eduCloudSchoolOaControlDesign.optJSONObject("eduCloudSchoolOaChoose") != null) {
                        JSONObject eduCloudSchoolOaChooseName = eduCloudSchoolOaControlDesign.optJSONObject("eduCloudSchoolOaChoose");
                        String chooseName = eduCloudSchoolOaChooseName.optString("title");
                        // Only the choice whose title equals this leave-type label fills the
                        // picker. Gson parses it as VacationTypeEntity, the options are copied
                        // into a new host.typeOptions list, and they are shown in host.imageList
                        // with a listener that wraps the host.
                        if (chooseName.equals("请假类型")) {
                            String typeJson = eduCloudSchoolOaControlDesign.optString("eduCloudSchoolOaChoose");
                            Gson gson = new Gson();
                            VacationTypeEntity vacationTypeEntity = gson.fromJson(typeJson, VacationTypeEntity.class);
                            host.typeOptions = new ArrayList<>(vacationTypeEntity.getEduCloudSchoolOaChooseOptionList());
                            ArrayList<VacationTypeEntity.EduCloudSchoolOaChooseOptionListBean> datas = host.typeOptions;
                            LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(host.context);
                            host.imageList.setLayoutManager(linearLayoutManager0);
                            ChooseOptionAdapter recyclerAdapter = new ChooseOptionAdapter(host.context, datas);
                            recyclerAdapter.listener = new ListenerWrapper(host);
                            host.imageList.setAdapter(recyclerAdapter);
                            // The panel is opened only when showHint is set; otherwise the list is
                            // prepared but its visibility is left unchanged.
                            if(showHint){
                                host.typePanel.setVisibility(View.VISIBLE);
                                host.arrowIcon.setImageDrawable(host.context.getResources().getDrawable(R.drawable.notice_letter_arrow_down));
                            }
                        }
                    }
                }

                ArrayList<VacationProcessEntity> vacationProcessList = new ArrayList<>();
                JSONArray eduCloudSchoolOaDesignList = data.optJSONArray("eduCloudSchoolOaDesignList");
                for (int i = 0; i < eduCloudSchoolOaDesignList.length(); i++) {
                    JSONObject eduCloudSchoolOaDesign = eduCloudSchoolOaDesignList.optJSONObject(i);
                    String designStatus = eduCloudSchoolOaDesign.optString("designStatus");
                    String designId = eduCloudSchoolOaDesign.optString("designId");
                    String sort = eduCloudSchoolOaDesign.optString("sort");
                    String status = eduCloudSchoolOaDesign.optString("status");
                    String isApp = eduCloudSchoolOaDesign.optString("isApp");
                    String creator = eduCloudSchoolOaDesign.optString("creator");
                    String createTime = eduCloudSchoolOaDesign.optString("createTime");

                    int designStatus1 = -1;
                    // Maps designStatus "1", "2" and "3" to 0–2. Other values are skipped.
                    switch (designStatus){
                        case "1":
                            designStatus1 = 0;
                            break;
                        case "2":
                            designStatus1 = 1;
                            break;
                        case "3":
                            designStatus1 = 2;
                            break;
                    }

                    switch (designStatus1) {
                        // Status 1 fills the single bean1, so a later status-1 entry overwrites an
                        // earlier one.
                        case 0:
                            eduCloudSchoolOaDesignBean1.setDesignId(designId);
                            eduCloudSchoolOaDesignBean1.setFormId(formId);
                            eduCloudSchoolOaDesignBean1.setDesignStatus(1);
                            eduCloudSchoolOaDesignBean1.setSort(sort);
                            eduCloudSchoolOaDesignBean1.setSchoolId(schoolId);
                            eduCloudSchoolOaDesignBean1.setStatus(status);
                            eduCloudSchoolOaDesignBean1.setIsApp(isApp);
                            eduCloudSchoolOaDesignBean1.setCreator(creator);
                            eduCloudSchoolOaDesignBean1.setCreateTime(createTime);
                            break;
                        case 1:
                            // Each status-2 entry gets its own bean2. Its approval set is parsed
                            // from the entry's JSON text.
                            SubmitVacationEntity.eduCloudSchoolOaDesignBean2 eduCloudSchoolOaDesignBean2 = new SubmitVacationEntity.eduCloudSchoolOaDesignBean2();
                            eduCloudSchoolOaDesignBean2.setDesignId(designId);
                            eduCloudSchoolOaDesignBean2.setFormId(formId);
                            eduCloudSchoolOaDesignBean2.setDesignStatus(2);
                            eduCloudSchoolOaDesignBean2.setSort(sort);
                            eduCloudSchoolOaDesignBean2.setSchoolId(schoolId);
                            eduCloudSchoolOaDesignBean2.setStatus(status);
                            eduCloudSchoolOaDesignBean2.setIsApp(isApp);
                            eduCloudSchoolOaDesignBean2.setCreator(creator);
                            eduCloudSchoolOaDesignBean2.setCreateTime(createTime);

                            String approveJson = eduCloudSchoolOaDesign.optString("eduCloudSchoolOaApproveSet");
                            Gson gsonApprove = new Gson();
                            SubmitVacationEntity.eduCloudSchoolOaDesignBean2.EduCloudSchoolOaApproveSetBean eduCloudSchoolOaApproveSetBean =
                                    gsonApprove.fromJson(approveJson, SubmitVacationEntity.eduCloudSchoolOaDesignBean2.EduCloudSchoolOaApproveSetBean.class);
                            eduCloudSchoolOaDesignBean2.setEduCloudSchoolOaApproveSet(eduCloudSchoolOaApproveSetBean);

                            eduCloudSchoolOaDesignBeanList.add(eduCloudSchoolOaDesignBean2);

                            // The whole entry is parsed again as a VacationProcessEntity for
                            // display, so the steps appear in template order.
                            String vacationProcessStr = eduCloudSchoolOaDesign.toString();
                            Gson vacationProcessGson = new Gson();
                            VacationProcessEntity vacationProcessEntity = vacationProcessGson.fromJson(vacationProcessStr, VacationProcessEntity.class);
                            vacationProcessList.add(vacationProcessEntity);
                            break;
                        case 2:
                            // For status 3 only the ids and the status are copied; the copy lists
                            // stay empty.
                            eduCloudSchoolOaDesignBean3.setDesignId(designId);
                            eduCloudSchoolOaDesignBean3.setFormId(formId);
                            eduCloudSchoolOaDesignBean3.setDesignStatus(3);
                            break;
                    }
                }
                // The step list and its panel and row are shown even when no status-2 entry
                // exists.
                LinearLayoutManager linearLayoutManager0_1 = new LinearLayoutManager(host.context);
                host.extraList.setLayoutManager(linearLayoutManager0_1);
                VacationProcessStepAdapter extraAdapter = new VacationProcessStepAdapter(host.context, vacationProcessList);
                host.extraList.setAdapter(extraAdapter);
                host.extraPanel.setVisibility(View.VISIBLE);
                host.extraRow.setVisibility(View.VISIBLE);

                // The submitted control order is fixed at 4, 7, 2, 9, whatever the template order.
                List<Object> eduCloudSchoolOaControlDesignList1 = new ArrayList<>();
                eduCloudSchoolOaControlDesignList1.add(eduCloudSchoolOaControlDesign4);
                eduCloudSchoolOaControlDesignList1.add(eduCloudSchoolOaControlDesign7);
                eduCloudSchoolOaControlDesignList1.add(eduCloudSchoolOaControlDesign2);
                eduCloudSchoolOaControlDesignList1.add(eduCloudSchoolOaControlDesign9);

                host.submitForm.setEduCloudSchoolOaControlDesignList(eduCloudSchoolOaControlDesignList1);

                // Design order is bean1, then every bean2 in template order, then bean3. Template
                // statuses 3, 2, 1, 2 give [bean1, bean2, bean2, bean3].
                List<Object> eduCloudSchoolOaDesignList1 = new ArrayList<>();
                eduCloudSchoolOaDesignList1.add(eduCloudSchoolOaDesignBean1);
                eduCloudSchoolOaDesignList1.addAll(eduCloudSchoolOaDesignBeanList);
                eduCloudSchoolOaDesignList1.add(eduCloudSchoolOaDesignBean3);

                host.submitForm.setEduCloudSchoolOaDesignList(eduCloudSchoolOaDesignList1);

                Log.e("初始化", new Gson().toJson(host.submitForm));
                // The upload runs only after both lists are stored on submitForm.
                if (refreshOnSuccess) {
                    host.uploadFilesAndSubmit();
                }

            } else if (code == 403) {
                // An expired session is handed to ApiClient with the host's context.
                ApiClient.handleExpired(host.context);
            }

        } catch (JSONException e) {
            // JSON errors are only printed; host fields already written in this call keep their
            // new values.
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {}

    /**
     * Request errors are ignored, so the form stays as it was and no message is shown.
     */
    @Override
    public void onError(Response<String> response) {}
}
