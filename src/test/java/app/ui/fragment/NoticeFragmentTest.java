/*
 * Tests the notice list, which is the first page of MainActivity, and the scan button on it.
 * openNotices signs in and waits for the first load, and notice builds a notice object for
 * TestServer's "notices" collection. scan drives the QRScanActivity started for a result: it
 * renders a QR code into a camera preview frame and passes the result back to the main activity.
 * The tests cover paging, read marks, reporting a scanned pad code or refusing a bad one, and
 * answering a PC login ask over an MQTT broker.
 */
package app.ui.fragment;

import static com.zenribex.padjiaoxue.activity.TeacherSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.activity.MainActivityTest;
import com.zenribex.padjiaoxue.activity.NoticeDetailActivity;
import com.zenribex.padjiaoxue.activity.QRScanActivity;
import com.zenribex.padjiaoxue.activity.TeacherSession;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.mqtt.service.MqttService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The helper is static so other tests can reuse it. The notice page is fragment 0, and loading
     * is asynchronous, so it waits for at least one notice.
     */
    static NoticeFragment openNotices() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signIn()).setup().get();
        NoticeFragment notices = (NoticeFragment) main.fragments.get(0);
        until(() -> !notices.notices.isEmpty());
        return notices;
    }

    private View row(NoticeFragment f, int position) {
        // findViewHolderForLayoutPosition only finds rows that are laid out, so the position has
        // to be one the list has already bound.
        return f.noticeList.findViewHolderForLayoutPosition(position).itemView;
    }

    private void pullUp(NoticeFragment f) throws Exception {
        // A negative distance drags upward, which loads the next page. The helper waits until the
        // refresh layout's loading flag clears.
        TeacherSession.pull(f.noticeList, -300);
        until(() -> !f.refreshLayout.loading);
    }

    static JsonObject notice(String id, String content, String readFlag) throws Exception {
        // This is called before the server's collections are used, just as in HomeFragmentTest.
        TestServer.address();
        JsonObject n = new JsonObject();
        n.addProperty("noticeId", id);
        n.addProperty("noticeContent", content);
        n.addProperty("noticeType", "1");
        n.addProperty("publishType", "2-1");
        // A readFlag of "0" marks a notice as unread and "1" as read. The publishType "2-1" is the
        // one the paging test counts.
        n.addProperty("noticeReadFlag", readFlag);
        n.addProperty("createTime", "2020-03-07 09:05:00");
        return n;
    }

    @Test
    public void listPagesUntilTheLastPage() throws Exception {
        // Twenty notices are added, and the first page holds 20. total counts the seed plus these
        // 20, so a single pull must load the rest. For example, 3 seeded notices give 23 after the
        // pull.
        for (int i = 0; i < 20; i++) {
            JsonObject n = notice("n-p" + i, "Paged notice " + i, "1");
            TestServer.server.coll("notices").add(n);
        }
        long total = TestServer.server.coll("notices").stream().filter(n -> "2-1".equals(n.get("publishType").getAsString())).count();
        NoticeFragment f = openNotices();
        assertEquals(20, f.notices.size());
        pullUp(f);
        assertEquals(total, f.notices.size());
        int last = (int) total - 1;
        // The last row's text must match the last item, which proves the appended items were
        // bound.
        assertEquals(f.notices.get(last).getNoticeContent(), ((TextView) row(f, last).findViewById(R.id.item_content)).getText().toString());
        pullUp(f);
        // A second pull with nothing left must only show the no_more_data toast.
        assertEquals(app.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsTheNoticeAndMarksTheRowRead() throws Exception {
        JsonObject n = notice("n-d", "Sports day on Monday.", "0");
        // The notice is inserted at index 0 so it shows as the first row.
        TestServer.server.coll("notices").add(0, n);
        NoticeFragment f = openNotices();
        // An unread notice, with readFlag "0", is shown with the red dot.
        assertEquals(R.drawable.shape_red, shadowOf(((ImageView) row(f, 0).findViewById(R.id.item_dot)).getDrawable()).getCreatedFromResId());
        row(f, 0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("n-d", intent.getStringExtra("noticeId"));
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        until(() -> detail.tvContent.getText().length() > 0);
        assertEquals("Sports day on Monday.", detail.tvContent.getText().toString());
        // The server records the read per user under "byUser", keyed by the teacher's id. The
        // notice's own flag stays "0".
        assertEquals("1", n.getAsJsonObject("byUser").getAsJsonObject("t-0001").get("noticeReadFlag").getAsString());
        assertEquals("0", n.get("noticeReadFlag").getAsString());
        detail.findViewById(R.id.iv_close).performClick();
        ImageView dot = row(f, 0).findViewById(R.id.item_dot);
        // Once the detail screen is closed, the row's dot becomes transparent. This happens
        // asynchronously, so it is polled.
        until(() -> shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.shape_transparent);
    }

    /** Taps scan, shows the code to the capture screen's camera and hands its result back. */
    static void scan(NoticeFragment f, String text) throws Exception {
        f.scanButton.performClick();
        ShadowActivity main = shadowOf(f.getActivity());
        // The scan button starts QRScanActivity for a result. The recorded request supplies both
        // the intent used to build that activity and the request passed to receiveResult.
        ShadowActivity.IntentForResult request = main.getNextStartedActivityForResult();
        QRScanActivity scan = Robolectric.buildActivity(QRScanActivity.class, request.intent).setup().get();
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().fragments.get(0);
        // The code is rendered at the preview size so that it fills the frame exactly.
        Camera.Size size = capture.camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // The frame has YUV 4:2:0 size: width×height luma bytes followed by half as many chroma
        // bytes, which are left at zero. For example, 640×480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            // A dark module becomes luma 0 (black) and a light one becomes 255 (white).
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        // Delivering the preview frame is what makes the capture fragment decode it.
        shadowOf(capture.camera).invokePreviewCallback(frame);
        // The scan screen's result is returned to the main activity as if that screen had
        // finished.
        main.receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    static void allowScanning() {
        Application app = RuntimeEnvironment.getApplication();
        // A location provider has to be on and the permissions granted before scanning can start.
        // With every provider off, the open_gps_msg dialog is shown instead.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void scannedPadCodeIsReportedAndABadCodeRefused() throws Exception {
        NoticeFragment f = openNotices();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched off so that the GPS prompt appears.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        f.scanButton.performClick();
        assertEquals(app.getString(R.string.open_gps_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        allowScanning();
        scan(f, "pad_0042");
        until(() -> app.getString(R.string.scan_success).equals(ShadowToast.getTextOfLatestToast()));
        // The newest scan record must hold the code that was scanned and the teacher's id.
        JsonObject last = TestServer.server.coll("scans").get(TestServer.server.coll("scans").size() - 1);
        assertEquals("pad_0042", last.get("qrCodeId").getAsString());
        assertEquals("t-0001", last.get("userId").getAsString());
        // "hello" is not a pad code. It is refused with scan_error and checked at once, without
        // waiting.
        scan(f, "hello");
        assertEquals(app.getString(R.string.scan_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pcLoginByScanAnswersTheAskOverTheBroker() throws Exception {
        NoticeFragment f = openNotices();
        allowScanning();
        // The host's part: the system runs MqttService when the app binds and starts it.
        ServiceController<MqttService> service = Robolectric.buildService(MqttService.class).create();
        // Binding to MqttService returns the service's own binder. Its start command is delivered
        // by hand further down.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.get().onBind(null));
        String topic = "/edu/dsf/cmd/scancode/t-0001";
        List<String> heard = new CopyOnWriteArrayList<>();
        // This connects to a broker on local port 1883, which must already be running. nanoTime
        // makes the client id unique.
        MqttClient pc = new MqttClient("tcp://127.0.0.1:1883", "pc-" + System.nanoTime(), new MemoryPersistence());
        pc.connect();
        pc.subscribe(topic, 2, (t, m) -> heard.add(m.toString()));

        scan(f, "client_pc42");
        Intent[] start = new Intent[1];
        // The start intent is stored in an array because the lambda cannot assign a local
        // variable. The wait ends only once an intent carrying "serverIp" has been started.
        until(() -> (start[0] = shadowOf(app).getNextStartedService()) != null && start[0].hasExtra("serverIp"));
        // The started intent is passed to onStartCommand by hand, with start id 1.
        service.get().onStartCommand(start[0], 0, 1);
        // The ask is published only after the server has recorded the scan.
        until(() -> TestServer.server.coll("scans").stream().anyMatch(s -> "client_pc42".equals(s.get("qrCodeId").getAsString())));
        pc.publish(topic, "{\"type\":\"scancode\",\"action\":\"ask\"}".getBytes(), 2, false);
        // The client also hears its own ask on the topic it subscribed to, so messages are
        // filtered for an "answer".
        until(() -> heard.stream().anyMatch(m -> m.contains("\"answer\"")));
        JsonObject answer = JsonParser.parseString(heard.stream().filter(m -> m.contains("\"answer\"")).findFirst().get()).getAsJsonObject();
        // The password must equal this exact string, including its trailing newline.
        assertEquals("MTIzNDU2\n", answer.getAsJsonObject("data").get("password").getAsString());
        // After the exchange, the application's mqttConnection field must still be null.
        assertNull(WxTeacherApplication.instance.mqttConnection);
        // The service is destroyed and the client closed so that neither connection carries over
        // into other tests.
        service.destroy();
        pc.disconnect();
        pc.close();
    }
}
