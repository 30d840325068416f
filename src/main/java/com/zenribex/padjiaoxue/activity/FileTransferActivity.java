/*
 * Hosts two transfer pages in a ViewPager2 with matching tabs, and joins a Wi-Fi network described
 * by a scanned QR code. setupPages builds an upload page, given the intent's winMac extra, and a
 * receive page, then links pager and tabs in both directions; onNewIntent rebuilds the pages from
 * the new intent. The scan button checks location services and the camera and location permissions
 * before starting QRScanActivity with request code 1001, and onActivityResult parses the returned
 * text into type, ssid, password, ip and mac before asking the TransferClient singleton to
 * connect. initView starts FileTransferService once storage permission is granted, and onDestroy
 * clears the service's connected flag and stops the application's MQTT client.
 */
package com.zenribex.padjiaoxue.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.util.CommonUtils;
import app.adapter.FragmentListAdapter;
import app.ui.fragment.TransferFragment;
import app.ui.fragment.UploadTransferFragment;
import app.listeners.FileTransferConnectListener;
import app.listeners.FileTransferLocationSettingsListener;
import app.listeners.FileTransferPermissionListener;
import app.listeners.FileTransferToastListener;
import app.net.ApiClient;
import app.transfer.TransferClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.service.FileTransferService;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.tabs.TabLayout;

import com.github.dfqin.grantor.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class FileTransferActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    public static final int NO_TYPE = 0;
    /**
     * These five values are filled only by onActivityResult from a scanned code.
     */
    public String mac;
    public String ip;
    public String ssid;
    public String password;
    public String type;
    public TransferFragment receiveFragment;
    public UploadTransferFragment winMacFragment;
    public ViewPager2 viewPager;
    public ConstraintLayout bottomLayout;

    public FragmentListAdapter pagerAdapter;
    public TabLayout tabLayout;
    public List<Fragment> fragments;
    /**
     * Kept so that setupPages can unregister the previous callback before registering a new one
     * when it runs again from onNewIntent.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public final void setupPages() {
        Intent intent = getIntent();
        // This local mac shadows the field; the field is not changed here.
        String mac = intent.getStringExtra("winMac");
        bottomLayout = findViewById(R.id.bottom_group);
        findViewById(R.id.btn_close).setOnClickListener(this);

        fragments = new ArrayList<>();
        winMacFragment = new UploadTransferFragment();
        Bundle args = new Bundle();
        args.putString("winMac", mac);
        winMacFragment.setArguments(args);
        fragments.add(winMacFragment);

        receiveFragment = new TransferFragment();
        fragments.add(receiveFragment);

        // Page order fixes the indexes: 0 is the upload page with winMac, 1 is the receive page.
        pagerAdapter = new FragmentListAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pager-to-tab direction; onTabSelected covers tab-to-pager.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        tabLayout.addOnTabSelectedListener(this);
        String tabType = getIntent().getStringExtra("type");
        // A missing type or "toWin" keeps the upload page; any other value opens the receive page
        // at index 1.
        if (tabType == null || "toWin".equals(tabType)) {
            return;
        }
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used when QRScanActivity is started from the scan button.
        if (requestCode == 1001) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the scanned text and 2 only shows a parse-failure toast;
                // any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // Scanned text without "filePass" is ignored with no message.
                    if (result.contains("filePass")) {
                        ApiClient.showMessage(context, getString(R.string.connecting_win));
                        // Scanned code: ...;type=..;ssid=<base64>;password=<base64>;ip=..;mac=..
                        int typeIndex = result.indexOf(";type=") + 6;
                        int ssidIndex = result.indexOf(";ssid=");
                        int passwordIndex = result.indexOf(";password=");
                        int ipIndex = result.indexOf(";ip=");
                        int macIndex = result.indexOf(";mac=");
                        // indexOf gives -1 for a missing marker, so typeIndex below 6 means
                        // ";type=" is absent; each later marker must start at or after the
                        // previous value's start, e.g. with ";ssid=" at 20 the ";password=" marker
                        // must be at 26 or later, so every substring below has a non-negative
                        // length.
                        if (typeIndex < 6 || ssidIndex < typeIndex || passwordIndex < ssidIndex + 6 || ipIndex < passwordIndex + 10 || macIndex < ipIndex + 4) {
                            ApiClient.dismissLoading();
                            CommonUtils.showToast(context, R.string.params_parse_fail);
                            return;
                        }
                        type = result.substring(typeIndex, ssidIndex);
                        try {
                            // The offsets 6, 10, 4 and 5 skip the markers ";ssid=", ";password=",
                            // ";ip=" and ";mac="; invalid Base64 throws IllegalArgumentException,
                            // which closes the loading message and shows the parse-failure toast.
                            ssid = new String(Base64.decode(result.substring(ssidIndex + 6, passwordIndex).getBytes(), Base64.DEFAULT));
                            password = new String(Base64.decode(result.substring(passwordIndex + 10, ipIndex).getBytes(), Base64.DEFAULT));
                        } catch (IllegalArgumentException e) {
                            ApiClient.dismissLoading();
                            CommonUtils.showToast(context, R.string.params_parse_fail);
                            return;
                        }
                        Log.e(tag, "SSID == " + ssid);
                        ip = result.substring(ipIndex + 4, macIndex);
                        // The mac value runs to the end of the scanned text.
                        mac = result.substring(macIndex + 5);
                        // The shared client is initialised with the application before connect is
                        // called.
                        TransferClient transferClient = TransferClient.Holder.INSTANCE;
                        transferClient.init(WxTeacherApplication.instance);
                        transferClient.connect(context, ssid, password, new FileTransferConnectListener(this));
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    CommonUtils.showToast(context, R.string.params_parse_fail);
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab-to-pager direction of the link set up in setupPages.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_transfer;
    }

    @Override
    public void initView() {
        // The service is started from callback a once the storage permission is granted.
        {
            // Nothing happens on denial, so the service stays stopped until the activity is opened
            // again and permission is granted.
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissionsReq) {
                    Intent intent = new Intent(context, FileTransferService.class);
                    ApiClient.startServiceCompat(context, intent);
                }

                @Override
                public void permissionDenied(String[] permissionsRej) {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        findViewById(R.id.title_layout).findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_scan).setOnClickListener(this);
        TextView titleText = findViewById(R.id.title_layout).findViewById(R.id.title);
        titleText.setText(R.string.file_transfer);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tab_mode);
        // viewPager and tabLayout must be assigned before this call, since setupPages uses both.
        setupPages();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.e(tag, "onRestart");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(tag, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(tag, "onResume");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(tag, "onNewIntent");
        // setIntent must come before setupPages so that getIntent there returns the new intent's
        // extras.
        fragments.clear();
        setIntent(intent);
        setupPages();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_close:
                // Only hides the bottom group; nothing in this class shows it again.
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_scan:
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // The dialog appears only when both GPS and network location are off; either one
                // being on goes on to the permission check.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(getString(R.string.location));
                    builder.setMessage(getString(R.string.connecting_win_location));
                    builder.setPositiveButton(getString(R.string.to_set),
                            new FileTransferLocationSettingsListener(FileTransferActivity.this));
                    builder.setNegativeButton(getString(R.string.login_back),
                            new FileTransferToastListener(FileTransferActivity.this));
                    builder.show();
                } else {
                    // All three permissions are needed before the scanner opens; otherwise they
                    // are requested and FileTransferPermissionListener handles the answer.
                    if (PermissionsUtil.hasPermission(context, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        Intent intent = new Intent(context, QRScanActivity.class);
                        startActivityForResult(intent, 1001);
                    } else {
                        PermissionsUtil.requestPermission(this, new FileTransferPermissionListener(FileTransferActivity.this)
                                , Manifest.permission.CAMERA
                                , Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the service's static connected flag and stops MQTT on every destroy, including
        // rotation.
        FileTransferService.connected = false;
        WxTeacherApplication.instance.stopMqtt();
    }
}
