/*
 * Shows and edits the signed-in user's profile: name, sex, avatar, grade, school and teaching
 * subject. Each time the screen resumes, showUserInfo reads the shared UserBean singleton into the
 * views and into the fields headPath, sex, subjectId and subjectName. Sex changes come from a
 * bottom popup, subject changes arrive as "UserSubject" events on RxBus, and a new avatar is
 * picked through SelectPictureActivity, compressed to a JPEG copy and uploaded. Every change ends
 * in postAccountInfo, whose success handler copies those four fields back into UserBean and
 * redraws, so the fields must hold current values before any post.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.AvatarUploadCallback;
import app.dialog.SubjectSelectDialog;
import app.net.ApiClient;
import app.util.CommonUtils;
import app.http.callback.ApiCallback;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.util.StoragePaths;
import app.bus.RxBus;
import io.reactivex.rxjava3.functions.Consumer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.bean.UserSubjectListBean;
import com.bumptech.glide.Glide;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.pictureselector.activity.SelectPictureActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PersonalActivity extends BaseActivity implements View.OnClickListener{

    public TextView titleView;
    public TextView nameView,sexView,gradeView,subjectView,schoolView;

    public ImageView headImage,editIconFirst,editIconSecond;
    /**
     * Guards against showing the sex popup twice; it is set when the popup is shown and cleared by
     * the popup's dismiss listener.
     */
    public boolean popupShowing=false;
    public TextView maleView, femaleView;
    /**
     * Built on the first tap of the sex row and reused afterwards, so maleView and femaleView stay
     * null until then.
     */
    public PopupWindow popupWindow;
    /**
     * Window attributes whose alpha is dimmed to 0.5 while the sex popup is open and restored to
     * 1.0 on dismiss.
     */
    public WindowManager.LayoutParams windowParams;
    public UserBean user;
    /**
     * Hold the values that postAccountInfo writes back to UserBean on success; showUserInfo
     * refreshes them from UserBean.
     */
    public String headPath,sex;
    /**
     * Avatar path sent by submitHeadPath; it must be set before that call.
     */
    public String pendingHeadPath;
    public ConstraintLayout rootLayout;
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView() {

    }
    /**
     * Copy of the user's subject list, handed to the subject dialog each time it opens.
     */
    public List<UserSubjectListBean> subjectList=new ArrayList<>();
    /**
     * The current subject, loaded by showUserInfo and replaced by RxBus events before
     * submitSubjectId posts it.
     */
    public String subjectId,subjectName;
    /**
     * Binds views and click handlers, then subscribes to "UserSubject" events so that a received
     * subject is stored and posted straight away. The subscription lives until onDestroy removes
     * it under the same key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight( );
        findViewById(R.id.head_rl).setOnClickListener(this);
        findViewById(R.id.name_rl).setOnClickListener(this);
        findViewById(R.id.sex_rl).setOnClickListener(this);
        findViewById(R.id.people_back_rl).findViewById(R.id.tv_left_back_btn).setOnClickListener(this);
        titleView = findViewById(R.id.people_back_rl).findViewById(R.id.tv_title);
        headImage=findViewById(R.id.head_image);
        nameView=findViewById(R.id.name_text);
        sexView=findViewById(R.id.sex_text);
        editIconFirst=findViewById(R.id.edit_icon_first);
        editIconSecond=findViewById(R.id.edit_icon_second);
        gradeView=findViewById(R.id.grade_text);
        subjectView=findViewById(R.id.subject_text);
        schoolView=findViewById(R.id.school_text);
        rootLayout=findViewById(R.id.root_layout);
        findViewById(R.id.subject_rl).setOnClickListener(this);
        // Keeps a reference to the window attributes so later alpha changes can be reapplied with
        // setAttributes.
        windowParams = getWindow().getAttributes();
        RxBus.getInstance().subscribe("UserSubject", UserSubjectListBean.class, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The event payload is cast without a check, so only UserSubjectListBean
                        // objects can be handled under this key.
                        UserSubjectListBean bean = (UserSubjectListBean) o;
                        subjectId=bean.getSubjectId();
                        subjectName=bean.getSubjectName();
                        submitSubjectId();
                    }
                }
                , new Consumer() {
                    @Override
                    public void accept(Object throwable) {
                    }
                });
    }

    /**
     * Drops the RxBus subscription so events no longer reach a finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe("UserSubject");
    }

    /**
     * Posts only the subject change, using the ids from the user's detail record; user must
     * already have been loaded by showUserInfo.
     */
    private void submitSubjectId() {
        HashMap<String,String> params=new HashMap<>();
        params.put("userId",user.getDetailBean().getUserId());
        params.put("mobile",user.getDetailBean().getUsername());
        params.put("subjectId",subjectId);
        JSONObject jsonObj = new JSONObject(params);
        postAccountInfo(jsonObj.toString(),user.getToken());
    }

    /**
     * Reloads the profile on every resume, so changes made to UserBean while another screen was
     * open appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUserInfo( );
    }
    /**
     * Routes every click on the screen, including the two choices inside the sex popup, because
     * the activity is their listener too.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_rl:
                // Request code 133 is matched in onActivityResult to handle the picked and cropped
                // picture.
                Intent intent = new Intent(context, SelectPictureActivity.class );
                intent.putExtra("isSingleElectionAndCut", true);
                intent.putExtra("showCamera", true);
                startActivityForResult(intent, 133);
                break;
            case R.id.tv_left_back_btn:
                finish();
                break;
            case R.id.name_rl:
                startActivity(new Intent(context, ModifyNameActivity.class));
                break;
            case R.id.sex_rl:
                if (popupWindow == null) {
                    View popupContentView = LayoutInflater.from(context).inflate(
                            R.layout.sex_dialog, null);
                    maleView= popupContentView.findViewById(R.id.male_text);
                    maleView.setOnClickListener(this);
                    femaleView = popupContentView.findViewById(R.id.female_text);
                    femaleView.setOnClickListener(this);
                    // The popup's first highlight follows the stored sex: "1" picks male and
                    // anything else picks female.
                    if("1".equals(user.getSex())){
                        selectSexTab(maleView);
                    }else {
                        selectSexTab(femaleView);
                    }
                    popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popupShowing = false;
                            windowParams.alpha = 1.0f;
                            getWindow().setAttributes(windowParams);
                        }
                    });
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                }
                // A second tap while the popup is open does nothing, so the window is not dimmed
                // twice.
                if (!popupShowing) {
                    popupShowing = true;
                    windowParams.alpha = 0.5f;
                    getWindow().setAttributes(windowParams);
                    popupWindow.showAtLocation((View) findViewById(R.id.root_layout), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.female_text:
                selectSexTab(femaleView);
                // Closing the popup triggers its dismiss listener, which restores full window
                // brightness and clears popupShowing.
                popupWindow.dismiss();
                updateSex(getString(R.string.female));
                break;
            case R.id.male_text:
                selectSexTab(maleView);
                popupWindow.dismiss();
                updateSex(getString(R.string.male));
                break;
            case R.id.subject_rl:
                if (user.getDetailBean()!= null) {
                    subjectList.clear();
                    // The dialog is filled from a fresh copy each time, and the selection flag is
                    // then set again from subjectId.
                    subjectList.addAll(user.getDetailBean().getSubjectList());
                    SubjectSelectDialog subjectSelectDialog =new SubjectSelectDialog(context);
                    subjectSelectDialog.showAtLocation(rootLayout,Gravity.BOTTOM,0,0);
                    Log.e("setData", "size == " + subjectList.size());
                    subjectSelectDialog.subjects.clear();
                    subjectSelectDialog.subjects.addAll(subjectList);
                    // Mark the subject the user currently teaches as selected
                    for (int i = 0; i < subjectSelectDialog.subjects.size(); i++) {
                        UserSubjectListBean bean = subjectSelectDialog.subjects.get(i);
                        if (bean.getSubjectId().equals(subjectId)) {
                            bean.setSelect(true);
                            subjectSelectDialog.selectedSubject = bean;
                        }
                    }
                    subjectSelectDialog.subjectAdapter.setNewData(subjectSelectDialog.subjects);
                    // Dims the window while the dialog is shown; its dismiss listener restores the
                    // normal alpha.
                    setWindowAlpha(0.5f);
                    subjectSelectDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            resetWindowAlpha( );
                        }
                    });
                }
                break;

        }
    }

    /**
     * Maps the shown label to the server code, "1" for male and "2" for any other text. It stores
     * the code in sex for the success handler and posts it with the user's uuid and username.
     */
    public final void updateSex(String s) {
        sexView.setText(s);
        UserBean userBean=UserBean.getInstance( );
        String sexString;
        if(s.equals(getString(R.string.male))){
            sexString="1";
        }else {
            sexString="2";
        }
        sex=sexString;
        HashMap<String,String> params=new HashMap<>();
        params.put("userId",userBean.getUuid());
        params.put("mobile",userBean.getUsername());
        params.put("sex",sexString);
        JSONObject jsonObj = new JSONObject(params);
        postAccountInfo(jsonObj.toString(),userBean.getToken());
    }

    /**
     * Takes the picked paths and makes a compressed copy of each non-empty one. It uploads the
     * copy as a multipart file and gives AvatarUploadCallback the activity, the copy's path and
     * the original path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whenever this request code comes back with an Intent, whatever resultCode is.
        if(requestCode==133){
            if(data!=null) {
                ArrayList<String> paths = data.getStringArrayListExtra("selectPath");
                for (int i = 0; i < paths.size(); i++) {
                    String imagePath = paths.get(i);
                    if (!TextUtils.isEmpty(imagePath)) {
                        Bitmap mBitmap = BitmapFactory.decodeFile(imagePath);
                        String copyImagePath=compressImage(imagePath);
                        File file = new File(copyImagePath);
                        StringCallback stringCallback = new StringCallback(context, true, new AvatarUploadCallback(this,copyImagePath,imagePath));
                        OkGo.<String>post(HttpApi.requestUrl + "/basic/upload/hero/file")
                                .isMultipart(true).headers("device_type", HttpApi.deviceType)
                                .params("file", file, file.getName(), HttpUtils.guessMimeType(file.getName()))
                                .tag("/basic/upload/hero/file").execute(stringCallback);
                        String fileMsg = file.getName() + "\n" + HttpUtils.guessMimeType(file.getName());
                        Log.e("文件名称", fileMsg);
                    }
                }

            }
        }
    }

    // Returns the path of a JPEG copy of the image, or the original path for small files or when writing fails
    private String compressImage(String imagePath) {
        // Reads only the image bounds here, so no pixels are decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int fileIndex = 0;
        int scaledHeight = outHeight;
        int scaledWidth = outWidth;
        int percent = 100;
        // The scaled size computed here is not used for the output
        while (scaledWidth > 3240 || scaledHeight > 5760) {
            scaledWidth = (int) ((float) scaledWidth * (float) (percent * outWidth * 0.01 / outWidth));
            scaledHeight = (int) ((float) scaledHeight * (float) (percent * outHeight * 0.01 / outHeight));
            percent -= 10;
            fileIndex = 0;
        }
        int quality;
        try {
            long fileSize = CommonUtils.getFileSize(new File(imagePath));
            Log.e("options", "fileSize = " + fileSize);
            // Files up to 100 KB are uploaded unchanged
            if (fileSize <= 102400) {
                return imagePath;
            }
            // Quality falls as the file grows: 204800 bytes gives 50, 1048576 bytes gives 9, and
            // anything over 10240000 bytes gives 0.
            quality = (int) (10240000 / fileSize);
        } catch (Exception e) {
            e.printStackTrace();
            // If the size cannot be read, a fixed quality of 80 is used and compression goes
            // ahead.
            quality = 80;
        }
        Log.e("options", "options = " + quality);
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, decodeOptions);
        decodeOptions.inJustDecodeBounds = false;
        int width = decodeOptions.outWidth;
        int height = decodeOptions.outHeight;
        int sampleSize;
        // The condition reduces to width above 100, so in that case the width sets the sample
        // size; only images at most 100 wide and over 100 tall use the height. For example, 1080
        // by 1920 gives 10 and 150 by 300 gives 1.
        if (height > 100 && width > 100 || height <= 100 && width > 100) {
            sampleSize = (int) ((float) width / 100);
            if (sampleSize <= 1) {
                sampleSize = 1;
            }
        } else if (height > 100 && width <= 100) {
            sampleSize = (int) ((float) height / 100);
            if (sampleSize <= 1) {
                sampleSize = 1;
            }
        } else {
            sampleSize = 1;
        }
        decodeOptions.inSampleSize = sampleSize;
        // RGB_565 uses two bytes per pixel and drops alpha, halving memory compared with ARGB_8888
        // before the JPEG encode.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, decodeOptions);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Log.e("压缩图片", quality + ",,,," + bitmap);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // A new folder named by the current time in milliseconds keeps copies from different calls
        // apart.
        String dirPath = StoragePaths.IMAGE_DIR + "/" + System.currentTimeMillis() + "/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File targetFile = new File(dirPath + CommonUtils.getFileName(imagePath));
        // If the name is taken, numbered names keep the extension: photo.jpg becomes 1.jpg, then
        // 2.jpg, until a free name is found.
        while (targetFile.exists()) {
            fileIndex++;
            String currentPath = targetFile.getPath();
            String fileName = CommonUtils.getFileName(currentPath);
            int lastIndexOf = fileName.lastIndexOf(".");
            String extension = lastIndexOf >= 0 ? fileName.substring(lastIndexOf) : "";
            targetFile = new File(targetFile.getParent(), fileIndex + extension);
        }
        try {
            targetFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
            try {
                fileOutputStream.write(outputStream.toByteArray());
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            // On success the caller gets the copy's path; any write error falls through and the
            // original path is returned instead.
            return targetFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Static so a caller holding only an activity reference can post the avatar change; it reads
     * pendingHeadPath, so that field has to be filled first.
     */
    public static void submitHeadPath(PersonalActivity context) {
        UserBean userBean=UserBean.getInstance( );
        HashMap<String,String> params=new HashMap<>();
        params.put("userId",userBean.getUuid());
        params.put("mobile",userBean.getUsername());
        params.put("headPath",context.pendingHeadPath);
        JSONObject jsonObj = new JSONObject(params);
        context.postAccountInfo(jsonObj.toString(),userBean.getToken());
    }
    /**
     * Sends one JSON profile change to the account endpoint with the token. On success it writes
     * sex and headPath, plus subjectId and subjectName when a detail record exists, from this
     * activity's fields into UserBean and redraws. Every post therefore also writes back the other
     * fields as they currently stand.
     */
    public final void postAccountInfo(String content, String token) {
        ApiClient.postJson(context, "/user/edu/cloud/mod/account",
                token, content, new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess( Response<String> response ) {
                        UserBean user=UserBean.getInstance( );
                        user.setSex(sex);
                        user.setHeadPath(headPath);
                        if (user.getDetailBean() != null) {
                            user.getDetailBean().setSubjectId(subjectId);
                            user.getDetailBean().setSubjectName(subjectName);
                        }
                        showUserInfo();
                    }
                });
    }

    /**
     * Copies UserBean into the views and into headPath, sex, subjectId and subjectName, which
     * later posts write back.
     */
    public final void showUserInfo() {
        user=UserBean.getInstance();
        headPath=user.getHeadPath();
        sex=user.getSex();
        nameView.setText(user.getName());
        // Codes other than "1" and "2" leave the sex label unchanged.
        if("1".equals(user.getSex())){
            sexView.setText(R.string.male);
        }else if("2".equals(user.getSex())){
            sexView.setText(R.string.female);
        }
        if(!TextUtils.isEmpty(user.getHeadPath())&&user.getHeadPath()!=null) {
            CommonUtils.applyImageOptions(Glide.with(context).load(user.getHeadPath())).into(headImage);
        }
        // An empty path shows the default avatar for the user's sex. A path without the gateway
        // URL gets it as a prefix, so "/img/a.png" becomes the gateway URL followed by
        // "/img/a.png".
        String path=user.getHeadPath();
        if(TextUtils.isEmpty(path)||path==null) {
            CommonUtils.applyImageOptions(Glide.with(context).load(ApiClient.getDefaultAvatar( user.getSex() ))).into(headImage);
        }else {
            if(!path.contains(HttpApi.gatewayUrl))
                path=HttpApi.gatewayUrl+path;
            CommonUtils.applyImageOptions(Glide.with(context).load(path)).into(headImage);
        }
        titleView.setText(R.string.personal_info);
        if(user.getDetailBean()!=null) {
            subjectName=user.getDetailBean().getSubjectName();
            subjectView.setText(subjectName);
            subjectId=user.getDetailBean().getSubjectId();
            schoolView.setText(user.getDetailBean().getSchoolName());
            // Grade names are joined with commas and the trailing comma is cut, so "Grade 1" and
            // "Grade 2" show as "Grade 1,Grade 2"; an empty list leaves the old text.
            String grade="";
            for(int i=0;i<user.getDetailBean().getGradeIdList().size();i++){
                grade=grade+user.getDetailBean().getGradeIdList().get(i).getGradeName()+",";
            }
            if(!TextUtils.isEmpty(grade))
                gradeView.setText(grade.substring(0,grade.length()-1));
            // A getOrganFlag() value of "1" hides both edit icons; any other value, null included,
            // shows them.
            if(user.getDetailBean().getOrganFlag()!=null&&user.getDetailBean().getOrganFlag().equals("1")){
                editIconFirst.setVisibility(View.GONE);
                editIconSecond.setVisibility(View.GONE);
            }else {
                editIconFirst.setVisibility(View.VISIBLE);
                editIconSecond.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets both choices to the unselected look, then highlights the given one; the popup must
     * already exist so that maleView and femaleView are set.
     */
    public final void selectSexTab(TextView sex) {
        maleView.setTextColor(getColor(R.color.folder_cover));
        maleView.setBackgroundResource(R.drawable.sex_unselect_bg);
        femaleView.setTextColor(getColor(R.color.folder_cover));
        femaleView.setBackgroundResource(R.drawable.sex_unselect_bg);
        sex.setTextColor(getColor(R.color.holo_blue_light));
        sex.setBackgroundColor(getColor(R.color.select_sex));
    }
}
