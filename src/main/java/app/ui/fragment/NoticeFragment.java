/*
 * Shows the signed-in user's notices as a paged list with pull-to-refresh and load-more, and
 * starts a QR scanner whose result is handled according to its content. onCreateView wires the
 * views, subscribes to the "notice" bus key and loads page 1. loadNotices fills the notices list
 * that the adapter renders, and onItemClick records the tapped index so the bus handler can later
 * mark that row read. Scan results arrive in onActivityResult under request code 101. A Wi-Fi
 * payload connects through TransferClient, AppQrId or client_ codes restart MQTT with this
 * fragment as listener, and pad_ or record_ codes are posted to the server.
 */
package app.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NoticeMessageAdapter;
import app.bus.DeviceUtils;
import app.bus.RxBus;
import app.http.callback.ApiCallback;
import app.mqtt.binder.MqttMessageListener;
import app.net.ApiClient;
import app.transfer.TransferClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.activity.NoticeDetailActivity;
import com.zenribex.padjiaoxue.activity.QRScanActivity;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.bean.NoticeMessage;
import com.zenribex.padjiaoxue.bean.NoticeMessageList;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ScanCodeEntity;
import com.zenribex.padjiaoxue.mqtt.entity.SenderInfo;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays the notice list and handles QR code scanning.
 */
public class NoticeFragment extends Fragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, View.OnClickListener, MqttMessageListener {

    public Context context;
    public UserBean user;
    public RecyclerView noticeList;
    public ImageView scanButton;
    public TextView titleView;
    public NoticeMessageAdapter noticeAdapter;
    /**
     * 1-based number of the page last requested. Refresh resets it to 1, and onLoadMore raises it
     * only while it is below totalPages.
     */
    public int pageIndex = 1;
    /**
     * Page count from the last parsed response. It is 0 until then, so a load-more before the
     * first response only shows the no-more-data toast (1 < 0 is false).
     */
    public int totalPages;
    /**
     * Backing rows given to the adapter in onCreateView. They are cleared only when page 1 arrives
     * and appended to for later pages, each time followed by notifyDataSetChanged.
     */
    public List<NoticeMessage> notices = new ArrayList<>();

    public ViewStub emptyStub;
    public View emptyView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Id taken from the last AppQrId or client_ scan. onConnectionLost submits it to the server.
     */
    public String qrCodeId;
    /**
     * Index of the last tapped row, used by the bus handler to flag that row read. It stays 0
     * before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Set from the fields of a scanned Wi-Fi payload in onActivityResult: ip, mac, type, decoded
     * ssid and decoded password.
     */
    public String wifiIp;
    public String wifiMac;
    public String wifiType;
    public String wifiSsid;
    public String wifiPassword;
    public ConstraintLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        // The activity serves as context. onClick later casts it to MainActivity when asking for
        // permissions.
        context = getActivity();
        DeviceUtils.applyStatusBarHeight(view.findViewById(R.id.head));

        titleView = view.findViewById(R.id.head).findViewById(R.id.title);
        scanButton = view.findViewById(R.id.btn_ok);

        contentLayout = view.findViewById(R.id.constrait);
        ((ImageView) view.findViewById(R.id.imv_back)).setVisibility(View.GONE);
        scanButton.setOnClickListener(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        noticeList = view.findViewById(R.id.notice_list);
        refreshLayout.setOnLoadMoreListener(this);
        // The refresh listener is assigned to the field directly, while load-more goes through its
        // setter; both point at this fragment.
        refreshLayout.mRefreshListener = this;

        noticeAdapter = new NoticeMessageAdapter(R.layout.item_notice, notices);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        noticeList.setLayoutManager(linearLayoutManager);
        noticeList.setAdapter(noticeAdapter);
        // Item taps reach onItemClick through this field.
        noticeAdapter.mOnItemClickListener = this;

        emptyStub = view.findViewById(R.id.empty);
        // The stub is inflated at once so emptyView is non-null when loadNotices toggles it.
        emptyView = emptyStub.inflate();

        titleView.setText(R.string.title_notice);

        // Subscription under the "notice" key; onDestroy removes it under the same key.
        RxBus.getInstance().subscribe("notice", String.class, new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object o) {
                String msg = (String) o;
                if (!"notice".equals(msg)) return; // the bus delivers every String here
                // Only the last tapped row is touched. If its flag is "0" it becomes "1" and just
                // that row is redrawn.
                NoticeMessage notice = notices.get(selectedPosition);
                if (notice.getNoticeReadFlag().equals("0")) {
                    notice.setNoticeReadFlag("1");
                    noticeAdapter.notifyItemChanged(selectedPosition);
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object throwable) {
                Throwable t = (Throwable) throwable;
            }
        });
        // user must be set before loadNotices, because the request reads its uuid and token.
        user = UserBean.getInstance();
        loadNotices(pageIndex);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used in onClick. A null intent means the scanner returned
        // no result.
        if (requestCode == 101 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Type 1 carries the decoded text in "result_string". Type 2 only shows the scan error
            // toast.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");

                // Checks run in order: Wi-Fi payload first, then AppQrId, then bare codes without
                // "http" picked by prefix; anything else is a scan error.
                if (result.contains("filePass")) {
                    if (result.contains("filePass")) {
                        ApiClient.showMessage(context, getString(R.string.wifi_connecting));
                        // indexOf gives the marker start, so adding 6 (the length of ";type=")
                        // points at the value. A missing marker gives -1 + 6 = 5, which the check
                        // below rejects. If ";type=" sits at index 8, the value starts at 14.
                        int type = result.indexOf(";type=") + 6;
                        int hsid = result.indexOf(";ssid=");
                        int pwd = result.indexOf(";password=");
                        int ip = result.indexOf(";ip=");
                        int mac = result.indexOf(";mac=");
                        // Markers must appear in the order type, ssid, password, ip, mac, each at
                        // or after the end of the previous marker (6, 10 and 4 are the lengths of
                        // ";ssid=", ";password=" and ";ip="). Otherwise loading is dismissed and
                        // the scan error is shown.
                        if (type < 6 || hsid < type || pwd < hsid + 6 || ip < pwd + 10 || mac < ip + 4) {
                            ApiClient.dismissLoading();
                            CommonUtils.showToast(context, R.string.scan_error);
                            return;
                        }

                        wifiType = result.substring(type, hsid);
                        // The ssid and password values are Base64 with default flags, decoded and
                        // turned into strings with the platform charset.
                        wifiSsid = new String(Base64.decode(result.substring(hsid + 6, pwd).getBytes(), Base64.DEFAULT));
                        wifiPassword = new String(Base64.decode(result.substring(pwd + 10, ip).getBytes(), Base64.DEFAULT));
                        Log.e("NoticeFragment", "SSID == " + wifiSsid);
                        wifiIp = result.substring(ip + 4, mac);
                        // The mac value runs to the end of the string, after the 5-character
                        // ";mac=" marker.
                        wifiMac = result.substring(mac + 5);
                        // The shared TransferClient is initialised with the application before
                        // connecting. WifiConnectCallback receives this fragment to report the
                        // outcome.
                        TransferClient transferClient = TransferClient.Holder.INSTANCE;
                        transferClient.init(WxTeacherApplication.instance);
                        transferClient.connect(context, wifiSsid, wifiPassword, new WifiConnectCallback(this));
                    }

                } else if (result.contains("AppQrId")) {
                    // The offset 9 is the length of "?AppQrId=", so qrCodeId is everything after
                    // that marker.
                    qrCodeId = result.substring(result.indexOf("?AppQrId=") + 9);
                    reconnectMqtt();
                } else if (!result.contains("http") && result.startsWith("client_")) {
                    // A client_ code is used whole as the id.
                    qrCodeId = result;
                    reconnectMqtt();
                } else if (!result.contains("http") && result.startsWith("pad_")) {
                    // pad_ and record_ codes skip MQTT and are reported to the server directly.
                    submitScanResult(result);
                } else if (!result.contains("http") && result.startsWith("record_")) {
                    submitScanResult(result);
                } else {
                    CommonUtils.showToast(context, R.string.scan_error);
                }
            } else if (bundle.getInt("result_type") == 2) {
                CommonUtils.showToast(context, R.string.scan_error);
            }
        }
    }

    /**
     * Stops MQTT first if a connection object exists and its connect(context) returns true. Ten
     * milliseconds later, on the list view's UI thread, it registers this fragment as the message
     * listener and starts MQTT again. The listener is set before startMqtt so that early messages
     * reach onMessageArrived.
     */
    public final void reconnectMqtt() {
        if (WxTeacherApplication.instance.mqttConnection != null
                && WxTeacherApplication.instance.mqttConnection.connect(context)) {
            Log.e("NoticeFragment", "unBindMqtt");
            WxTeacherApplication.instance.stopMqtt();
        }

        noticeList.postDelayed(new Runnable() {
            @Override
            public void run() {
                WxTeacherApplication.instance.messageListener = NoticeFragment.this;
                WxTeacherApplication.instance.startMqtt("mqtt.example");
            }
        }, 10);
    }

    /**
     * 上报二维码扫描结果
     */
    public final void submitScanResult(String code) {
        // The scanned code is sent as "qrCodeId" in the JSON body with the user's token. Only
        // success shows a toast; onStart does nothing.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("qrCodeId", code);

        ApiClient.request(context, "/user/user/scanQrCode", user.getToken(), new Gson().toJson(paramMap), new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<String> response) {
                CommonUtils.showToast(context, R.string.scan_success);
            }

        });
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting to 1 makes loadNotices replace the list rather than append to it.
        pageIndex = 1;
        loadNotices(pageIndex);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // With totalPages 3 and pageIndex 3, no request is made. The toast shows and
        // finishLoadMore stops the spinner, since no callback would.
        if (pageIndex < totalPages) {
            pageIndex++;
            loadNotices(pageIndex);
        } else {
            CommonUtils.showToast(context, R.string.no_more_data);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }

    }

    /**
     * Requests one page of 20 notices for the user's uuid, with empty keyName and noticeType and
     * publishType "2-1". Success writes totalPages and notices and switches between the list and
     * the empty view.
     */
    public final void loadNotices(int pageNum) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", user.getUuid());
        maps.put("keyName", "");
        maps.put("noticeType", "");
        maps.put("publishType", "2-1");
        maps.put("pageNum", pageNum);
        maps.put("pageSize", 20);
        ApiClient.request(context, "/basic/edu/cloud/notice/get/my/notice/list", user.getToken(), new Gson().toJson(maps), new ApiCallback() {
            @Override
            public void onStart() {
                // Both refresh and load-more indicators are ended when the request starts, and
                // again after parsing whether it succeeds or fails.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Expects a top-level "data" object. Its absence is thrown as a JSONException,
                    // so it takes the same path as malformed JSON.
                    JSONObject messageData = new JSONObject(response.body()).optJSONObject("data");
                    if (messageData == null) throw new JSONException("data is null");
                    NoticeMessageList noticeMessageList = new Gson().fromJson(messageData.toString(), NoticeMessageList.class);
                    if (noticeMessageList != null) {
                        totalPages = noticeMessageList.getPages();
                        // Page 1 replaces the rows; any other page appends, so pages accumulate in
                        // request order.
                        if (pageNum == 1) {
                            notices.clear();
                        }
                        notices.addAll(noticeMessageList.getList());
                        noticeAdapter.notifyDataSetChanged();

                        // An empty result hides the list, shows the inflated empty view and
                        // switches to the white background.
                        if (notices.size() > 0) {
                            noticeList.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            contentLayout.setBackgroundResource(R.color.background);
                        } else {
                            noticeList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            contentLayout.setBackgroundResource(R.color.background_white);

                        }
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Remembered so the "notice" bus handler knows which row to mark read.
        selectedPosition = position;
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        // The id, type and publishType of the tapped notice are passed as extras to the detail
        // screen.
        intent.putExtra("noticeId", notices.get(position).getNoticeId());
        intent.putExtra("noticeType", notices.get(position).getNoticeType());
        intent.putExtra("publishType", notices.get(position).getPublishType());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Scanning needs the GPS or the network location provider enabled; if neither is, a dialog
        // offers to open the settings.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // All four permissions must already be held to start the scanner at once. Otherwise
            // they are requested, the scanner starts only when they are granted, and a denial does
            // nothing.
            if (PermissionsUtil.hasPermission(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Intent intent = new Intent(getActivity(), QRScanActivity.class);
                startActivityForResult(intent, 101);
            } else {
                // The cast requires the hosting activity to be MainActivity.
                PermissionsUtil.requestPermission((MainActivity) context, new com.github.dfqin.grantor.PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        Intent intent = new Intent(getActivity(), QRScanActivity.class);
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.notice));
            builder.setMessage(getString(R.string.open_gps_msg));
            // The dialog's button handlers are separate listener classes that receive this
            // fragment.
            builder.setPositiveButton(getString(R.string.open), new LocationSettingsClickListener(this));
            builder.setNegativeButton(getString(R.string.cancel), new ToastClickListener(this));
            builder.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the key subscribed in onCreateView.
        RxBus.getInstance().unsubscribe("notice");
    }

    @Override
    public void onMessageArrived(Bundle data) {
        // The bundle carries the topic under "topic" and the payload under "msg".
        String topicName = data.getString("topic");
        String message = data.getString("msg");
        Log.e("arrivedMsg", "topic = " + topicName + " msg = " + message);
        try {
            // A payload that is not JSON throws here and is only logged.
            JSONObject jsonObject = new JSONObject(message);
            String type = jsonObject.optString("type");
            String action = jsonObject.optString("action");
            jsonObject.optString("platform");
            jsonObject.optJSONObject("data");
            Log.e("arrivedMsg", "topic = " + topicName + "    message = " + message + "\n   type = " + type + "    action = " + action + "    senderClientId = ");


            // Acts only on a "scancode" type arriving on this user's own scancode topic. An "ask"
            // action publishes an "answer" carrying the stored password on the same topic, then
            // stops MQTT.
            if (("/edu/dsf/cmd/scancode/" + user.getDetailBean().getUserId()).equals(topicName) && "scancode".equals(type)) {
                if ("ask".equals(action)) {
                    String pwd = UserBean.getInstance().getPassword();
                    ScanCodeEntity scanCodeEntity = new ScanCodeEntity();
                    scanCodeEntity.setPassword(pwd);
                    ApiClient.publishMessage("/edu/dsf/cmd/scancode/" + user.getDetailBean().getUserId(), "scancode", "answer", new SenderInfo(""), scanCodeEntity, 2, false);
                    WxTeacherApplication.instance.stopMqtt();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionLost() {
        // After the connection drops, sends a command on the user's scancode topic and submits the
        // last qrCodeId to the server.
        ApiClient.sendCommand("/edu/dsf/cmd/scancode/" + user.getDetailBean().getUserId(), 2);
        submitScanResult(qrCodeId);
    }

    @Override
    public void onRefresh() {
        // This no-argument onRefresh belongs to MqttMessageListener, not the pull-to-refresh
        // overload. It only stops MQTT.
        Log.e("NoticeFragment", "===connectLost===");
        WxTeacherApplication.instance.stopMqtt();
    }
}
