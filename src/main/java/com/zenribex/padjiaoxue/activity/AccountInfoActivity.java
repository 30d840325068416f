/*
 * Shows the account settings page and opens the screens for email, phone, password, log-off and
 * face collection. onCreate subscribes to the RxBus topic faceCollectionSuccess. The first time
 * that event arrives, every file in AliveDetection.resultDir is uploaded with the user's token and
 * the reply goes to AccountFaceUploadCallback; onDestroy drops the subscription. onResume reloads
 * UserBean each time and uses it to decide what the username, email, face-collection and log-off
 * rows show. The logout button asks for confirmation through ConfirmDialog with
 * AccountLogoutListener.
 */
package com.zenribex.padjiaoxue.activity;

import alive.zeusees.activedetection.AliveDetection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog2.ConfirmDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.bus.RxBus;
import app.listeners.AccountFaceUploadCallback;
import app.listeners.AccountLogoutListener;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.activity.FaceCollectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 账户设置页面
 */

public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView, usernameView, emailView;
    public UserBean userBean;
    public ConstraintLayout logOffLayout, faceCollectLayout;
    /**
     * Set before the first upload and never reset in this class, so later faceCollectionSuccess
     * events for the same activity instance send nothing.
     */
    public boolean uploadStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();
        //顶部bar
        titleView = findViewById(R.id.top_bar).findViewById(R.id.top_bar_title);
        usernameView = findViewById(R.id.username_view);
        emailView = findViewById(R.id.account_mailbox_view);
        findViewById(R.id.top_bar).findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.account_exit_btn).setOnClickListener(this);
        findViewById(R.id.account_mailbox_layout).setOnClickListener(this);
        findViewById(R.id.account_modify_phone_item).setOnClickListener(this);
        findViewById(R.id.account_modify_pwd_item).setOnClickListener(this);
        logOffLayout = findViewById(R.id.account_log_off_layout);
        logOffLayout.setOnClickListener(this);
        faceCollectLayout = findViewById(R.id.account_face_collect_layout);
        faceCollectLayout.setOnClickListener(this);
        // The subscription lasts from onCreate to onDestroy and is keyed by the topic name, which
        // is also the string checked in the callback below.
        RxBus.getInstance().subscribe("faceCollectionSuccess", String.class, new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object o) {
                if (((String) o).equals("faceCollectionSuccess")) {
                    // Upload the collected face images only once
                    if (!uploadStarted) {
                        uploadStarted = true;
                        ApiClient.showLoading(context, "");
                        ArrayList<File> files = new ArrayList<>();
                        // Every file in the AliveDetection.resultDir directory is sent, not only the
                        // newest ones.
                        files.addAll(Arrays.asList(new File(AliveDetection.resultDir).listFiles()));
                        HashMap<String, String> datas = new HashMap<>();
                        datas.put("fileType", "23");
                        datas.put("convertType", "0");
                        // The files go in the multipart part named files, with fileType and
                        // convertType as form fields, and userBean's token is attached. userBean
                        // is set only in onResume, which has run before the user can open face
                        // collection from this page.
                        HttpApi.postMultipart("/edu/previewWorkUp/uploadInteractive", userBean.getToken(), datas, "files", files, new StringCallback(context, new AccountFaceUploadCallback(AccountInfoActivity.this)));
                    }
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object o) {
                // Errors from the subscription are cast to Throwable and otherwise ignored.
                Throwable throwable = (Throwable) o;
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes by topic name, undoing the subscription made in onCreate.
        RxBus.getInstance().unsubscribe("faceCollectionSuccess");
    }

    @Override
    public void onResume() {
        super.onResume();
        // UserBean is read again on every resume, so the rows reflect its current state when the
        // user returns from the sub-screens.
        userBean = UserBean.getInstance();
        titleView.setText(R.string.title_hex_account_setting);
        usernameView.setText(userBean.getUsername());
        // Without a detail bean, the email view keeps whatever text it already had.
        if (userBean.getDetailBean() != null) {
            if (TextUtils.isEmpty(userBean.getDetailBean().getEmail())) {
                emailView.setText(R.string.mail_not_bound);
            } else {
                emailView.setText(userBean.getDetailBean().getEmail());
            }
        }
        // The face-collection row is offered only while WxTeacherApplication.firstLaunch is true.
        if (WxTeacherApplication.firstLaunch) {
            faceCollectLayout.setVisibility(View.VISIBLE);
        } else {
            faceCollectLayout.setVisibility(View.GONE);
        }
        // The log-off row is shown only for role values 1 and 3; every other role hides it.
        if (userBean.getRole() == 1 || userBean.getRole() == 3) {
            logOffLayout.setVisibility(View.VISIBLE);
        } else {
            logOffLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.account_exit_btn: // 退出登录
                ConfirmDialog dialog = new ConfirmDialog(this.context);
                String content = getString(R.string.account_logout_content);
                dialog.contentView.setText(content);
                dialog.show();
                // AccountLogoutListener receives the dialog's events. It is assigned right after
                // show(), on the same thread.
                dialog.listener = new AccountLogoutListener(AccountInfoActivity.this);
                break;
            case R.id.account_mailbox_layout:
                // 绑定邮箱
                Intent intent = new Intent(this, ConfigEmailActivity.class);
                // isBound is true when an email is stored.
                intent.putExtra("isBound", userBean.getDetailBean() != null && !TextUtils.isEmpty(userBean.getDetailBean().getEmail()));
                startActivity(intent);
                break;
            case R.id.account_modify_phone_item:
                startActivity(new Intent(context, ModifyPhoneActivity.class));
                break;
            case R.id.account_modify_pwd_item:
                startActivity(new Intent(context, ModifyPwdActivity.class));
                break;
            case R.id.account_log_off_layout:
                // Log-off goes through AccountLogOffActivity, whose button then opens
                // AccountCancellationActivity.
                startActivity(new Intent(context, AccountLogOffActivity.class));
                break;
            case R.id.account_face_collect_layout:
                Intent faceCollectIntent = new Intent(context, FaceCollectActivity.class);
                // The agreement page opened before collection is built from HttpApi.wxteacherUrl.
                faceCollectIntent.putExtra("faceUrl", HttpApi.wxteacherUrl + "/#/faceagreement");
                startActivity(faceCollectIntent);
                break;
            default:
                break;
        }
    }

}
