/*
 * Shows the About Us page with the installed version name, asks the server on every resume whether
 * an update exists, and routes taps on its list items. The update check sends the package name as
 * appid through an OkGo GET and hands the reply to AboutUsUpdateCallback, which is given this
 * activity. The update item relies on updateEntryView being visible and on apkInfo being set
 * before it opens UpdateDialog. The other items open AboutSoftWareActivity, FeedBackActivity or
 * AgreementActivity with a page address.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog2.UpdateDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.listeners.AboutUsUpdateCallback;
import app.listeners.PermissionCallback;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.edulibrary.entity.ApkModel;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView, updateEntryView, versionView;
    /**
     * Package details passed to UpdateDialog. This class never assigns the field, so it has to be
     * set from outside before the update item is tapped.
     */
    public ApkModel apkInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();
        //顶部bar
        titleView = findViewById(R.id.top_bar).findViewById(R.id.top_bar_title);
        findViewById(R.id.top_bar).findViewById(R.id.back_btn).setOnClickListener(this);
        versionView = findViewById(R.id.version_view);
        updateEntryView = findViewById(R.id.about_us_update_entry_view);
        findViewById(R.id.about_us_update_item).setOnClickListener(this);
        findViewById(R.id.about_us_software_item).setOnClickListener(this);
        findViewById(R.id.about_us_feedback_item).setOnClickListener(this);
        findViewById(R.id.about_us_information_item).setOnClickListener(this);
        findViewById(R.id.about_us_service_item).setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        titleView.setText(R.string.title_hex_about_us);
        String versionName;
        try {
            // If the package cannot be found, the version view shows an empty string instead of
            // the screen failing.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        versionView.setText(versionName);
        // 检查是否有更新包
        HashMap<String, String[]> datas = new HashMap<>();
        datas.put("appid", new String[]{this.context.getPackageName()});
        StringCallback stringCallBack = new StringCallback(this.context, new AboutUsUpdateCallback(this));
        // The request is tagged with its own path, so OkGo calls that cancel by tag can drop it. A
        // new request goes out on every onResume.
        OkGo.<String>get(HttpApi.baseUrl + "/classroom/v1/appmanager/getupdate" + HttpApi.sign(datas))
                .tag("/classroom/v1/appmanager/getupdate")
                .execute(stringCallBack);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.about_us_update_item:// 检查更新入口
                // The visibility of updateEntryView serves as the flag for an available update.
                // When the view is not visible, the tap only shows the new_version toast.
                if (updateEntryView.getVisibility() == View.VISIBLE) {
                    //请求储存权限
                    if (PermissionsUtil.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The dialog is shown only when permission to write to storage is already
                        // held. Otherwise the request goes to PermissionCallback and this tap
                        // opens no dialog.
                        UpdateDialog dialog = new UpdateDialog(context, this.apkInfo, R.layout.dialog_update, false);
                        dialog.appIconView.setImageResource(R.mipmap.about_logo);
                        dialog.show();
                    } else {
                        PermissionsUtil.requestPermission(this, new PermissionCallback(this), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                } else {
                    CommonUtils.showToast(context, R.string.new_version);
                }
                break;
            case R.id.about_us_software_item: // 关于本软件入口
                startActivity(new Intent(context, AboutSoftWareActivity.class));
                break;
            case R.id.about_us_service_item: // 服务协议
                Intent protocolIntent = new Intent(context, AgreementActivity.class);
                // The service agreement passes type "1" in addition to the url. The information
                // item below sends no type extra.
                protocolIntent.putExtra("url", "https://portal.example/pad-nested" + "/#/h5_useragreement");
                protocolIntent.putExtra("type", "1");
                startActivity(protocolIntent);
                break;
            case R.id.about_us_information_item:
                Intent informIntent = new Intent(this, AgreementActivity.class);
                informIntent.putExtra("url", "https://portal.example/pad-nested/#/h5_ManScentedClassroom");
                startActivity(informIntent);
                break;
            case R.id.about_us_feedback_item: // 意见反馈
                startActivity(new Intent(context, FeedBackActivity.class));
                break;

            default:
                break;
        }
    }


}
