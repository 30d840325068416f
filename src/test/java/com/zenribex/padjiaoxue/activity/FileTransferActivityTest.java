/*
 * Tests the phone side of file transfer against a TransferPeer that acts as the PC on a local MQTT
 * broker. Class setup gives the PC an inbox for uploads and an outbox holding a "lesson" folder
 * with notes.txt. Before each test the phone is given permissions, enabled GPS and a connected
 * Wi-Fi on ClassPC, and the transfer screen is opened. Most tests call connect, which scans a
 * generated code, hosts the MQTT and transfer services by hand and waits for the link. upload
 * feeds picker results to the upload page, and waitIdle polls in real time so that the service's
 * timers do not run early.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.view.View;

import app.dialog2.ConfirmDialog;
import app.transfer.DirSendThread;
import app.ui.fragment.TransferFragment;
import app.ui.fragment.UploadTransferFragment;
import app.util.StoragePaths;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.TransferStatus;
import com.zenribex.padjiaoxue.mqtt.service.MqttService;
import com.zenribex.padjiaoxue.service.FileTransferService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import pc.TransferPeer;

/** The PC is the stand-in peer on this machine, with mosquitto as its broker; the phone is on the PC's Wi-Fi "ClassPC". */
@RunWith(RobolectricTestRunner.class)
public class FileTransferActivityTest {
    /**
     * The PC peer and the tests' own watching clients all connect to this broker.
     */
    static final String BROKER = "tcp://127.0.0.1:1883";
    /**
     * inbox collects what the phone uploads; outbox is the folder that the PC sends when the
     * code's type is toPhone.
     */
    static File inbox, outbox;
    /**
     * One peer serves every test, so its received list is cleared before each one.
     */
    static TransferPeer peer;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in connect when the manifest starts a new screen for each launch.
     */
    ActivityController<FileTransferActivity> screen;
    /**
     * Null until a test hosts the service; close checks for null before destroying it, and the
     * same holds for mqtt.
     */
    ServiceController<FileTransferService> transfer;
    MqttService mqtt;
    /**
     * The service start the screen makes as it opens, kept so a test can host the service without
     * scanning.
     */
    Intent opening;

    @BeforeClass
    public static void startPc() throws Exception {
        inbox = Files.createTempDirectory("pc-in").toFile();
        outbox = new File(Files.createTempDirectory("pc-out").toFile(), "lesson");
        outbox.mkdirs();
        Files.write(new File(outbox, "notes.txt").toPath(), "page one".getBytes());
        // PCMAC1 matches the mac field of the codes that are expected to reach this peer.
        peer = new TransferPeer("PCMAC1", inbox, outbox);
        peer.start(BROKER);
    }

    @Before
    public void phone() {
        // The username is sent as phoneNum in the phone's status message.
        UserBean.getInstance().setUsername("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The SSID is quoted the way Android reports it, so it matches the "ClassPC" decoded from
        // a scanned code.
        shadowOf(wifi).setSSID("\"ClassPC\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // FileTransferService.finished is static and so lives across tests.
        FileTransferService.finished.clear();
        peer.received.clear();
        screen = Robolectric.buildActivity(FileTransferActivity.class).setup();
        opening = shadowOf(app).getNextStartedService();
    }

    @After
    public void close() {
        // The screen goes through its normal teardown before the hosted services are destroyed.
        screen.pause().stop().destroy();
        if (transfer != null) transfer.destroy();
        if (mqtt != null) mqtt.onDestroy();
    }

    /** Shows the code to the camera of the scan screen and hands its result back. */
    QRScanActivity scan(String text) throws Exception {
        screen.get().findViewById(R.id.btn_scan).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        QRScanActivity scan = Robolectric.buildActivity(QRScanActivity.class, intent).setup().get();
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().fragments.get(0);
        Camera.Size size = capture.camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // The frame is in YUV 4:2:0 layout: width times height luma bytes, plus half as many again
        // for colour. For example, a 640 by 480 preview gives 307200 plus 153600 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luma plane is drawn: a dark module is 0 and a light one is 255; the
                // colour bytes stay zero.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(capture.camera).invokePreviewCallback(frame);
        shadowOf(screen.get()).receiveResult(intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        return scan;
    }

    /**
     * The code's ssid and password fields are Base64 on one line, since NO_WRAP adds no line
     * breaks.
     */
    static String b64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }

    /** Scans the PC's code; the phone joins ClassPC, runs the transfer service and meets the PC on the broker. */
    void connect(String type) throws Exception {
        scan("filePass;type=" + type + ";ssid=" + b64("ClassPC") + ";password=" + b64("12345678") + ";ip=127.0.0.1;mac=PCMAC1");
        waitIdle(() -> shadowOf(app).peekNextStartedService() != null);
        // the host runs the services the app starts and binds (Robolectric records the bind as a start too)
        mqtt = Robolectric.buildService(MqttService.class).create().get();
        // A bind to MqttService is answered with the hosted service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.binder);
        transfer = Robolectric.buildService(FileTransferService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent start = shadowOf(app).getNextStartedService();
        while (!start.hasExtra("serverIp")) start = shadowOf(app).getNextStartedService();
        mqtt.onStartCommand(start, 0, 1);
        // connected is a static flag on the service, set once the phone has met the PC on the
        // broker.
        waitIdle(() -> FileTransferService.connected);
        // and shows the service's start of the screen as the manifest's launch mode says: a new screen, or the one on top
        Intent shown = shadowOf(app).getNextStartedActivity();
        // With LAUNCH_MULTIPLE a new screen is built, and the transfer service gets the next start
        // as its second command; otherwise the existing screen receives the intent through
        // newIntent.
        if (app.getPackageManager().getActivityInfo(shown.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
            screen = Robolectric.buildActivity(FileTransferActivity.class, shown).setup();
            transfer.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        } else {
            screen.newIntent(shown);
        }
    }

    /** Picks the files for the upload page as the file picker returns them; gives the task that sends them. */
    DirSendThread upload(File... files) {
        // Taps upload, checks that the picker was opened for transfer, and returns the chosen
        // paths with result code 2001.
        UploadTransferFragment page = screen.get().winMacFragment;
        page.uploadButton.performClick();
        Intent pick = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("is_transfer", false));
        shadowOf(screen.get()).receiveResult(pick, 2001, new Intent().putStringArrayListExtra("select_path_list_key",
                Arrays.stream(files).map(File::getPath).collect(Collectors.toCollection(ArrayList::new))));
        // The task just added by the picker result is the last one in pendingTasks.
        return page.pendingTasks.get(page.pendingTasks.size() - 1);
    }

    @Test
    public void scannedCodeStartsTheServiceWhichAnnouncesThePhone() throws Exception {
        MqttClient pc = new MqttClient(BROKER, "pc-watch", new MemoryPersistence());
        pc.connect();
        // An empty retained message at QoS 2 clears any status left on the topic, so the first
        // status received comes from this test's connect.
        pc.publish("/edu/dsf/android/status", new byte[0], 2, true);
        List<String> status = new ArrayList<>();
        pc.subscribe("/edu/dsf/android/status", 2, (topic, msg) -> status.add(msg.toString()));
        connect("toWin");
        waitIdle(() -> !status.isEmpty());
        pc.disconnect();
        // The status message must carry action "on" and the phone number set in phone().
        assertTrue(status.get(0), status.get(0).contains("\"action\":\"on\"") && status.get(0).contains("\"phoneNum\":\"13800000001\""));
        assertTrue(screen.get().winMacFragment.uploadButton.isEnabled());
        // both services run in the foreground with a notification the system accepts
        assertNotNull(shadowOf(transfer.get()).getLastForegroundNotification().getSmallIcon());
        assertNotNull(shadowOf(mqtt).getLastForegroundNotification().getSmallIcon());
    }

    @Test
    public void sendingTwoFilesThenTwoMoreReachesThePcOnceEachAndMovesTheRowsToCompleted() throws Exception {
        connect("toWin");
        File dir = Files.createTempDirectory("phone").toFile();
        File a = new File(dir, "a.txt"), b = new File(dir, "b.bin"), c = new File(dir, "c.txt"), d = new File(dir, "d.txt");
        Files.write(a.toPath(), "hello pc".getBytes());
        byte[] big = new byte[1500000];
        // A fixed seed gives 1,500,000 bytes that can be compared byte for byte after the
        // transfer.
        new Random(1).nextBytes(big);
        Files.write(b.toPath(), big);
        Files.write(c.toPath(), "third".getBytes());
        Files.write(d.toPath(), "fourth".getBytes());
        UploadTransferFragment page = screen.get().winMacFragment;
        DirSendThread first = upload(a, b);
        // each task's thread sends again until the PC refuses its next connection
        waitIdle(() -> peer.received.size() == 2 && page.completedItems.size() == 2 && first.socket == null);
        assertArrayEquals(big, Files.readAllBytes(new File(inbox, "b.bin").toPath()));
        assertEquals("hello pc", new String(Files.readAllBytes(new File(inbox, "a.txt").toPath())));
        assertEquals(100, page.completedItems.get(0).getProgress());
        assertTrue(page.uploadingList.isEmpty());
        // The completed count reads 2 after the first pair.
        assertEquals(String.format(app.getString(R.string.transmission_completed), 2), page.finishedCountText.getText().toString());
        DirSendThread second = upload(c, d);
        waitIdle(() -> peer.received.size() == 4 && page.completedItems.size() == 4 && second.socket == null);
        // The PC receives each of the four files once, in the order they were picked.
        assertEquals(Arrays.asList("a.txt", "b.bin", "c.txt", "d.txt"), peer.received);
        assertEquals("fourth", new String(Files.readAllBytes(new File(inbox, "d.txt").toPath())));
    }

    @Test
    public void aCompletedUploadOpensOnTapAndIsRemovedBySwipeDelete() throws Exception {
        connect("toWin");
        // The file sits in external storage so the tapped row can be opened through a VIEW intent.
        File notes = new File(android.os.Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(notes.toPath(), "for the pc".getBytes());
        UploadTransferFragment page = screen.get().winMacFragment;
        upload(notes);
        waitIdle(() -> page.completedItems.size() == 1);
        ((android.view.ViewGroup) page.finishedList.getChildAt(0)).getChildAt(0).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("notes.txt"));
        ((SwipeRecyclerView.ItemView) page.finishedList.getChildAt(0)).menuViews.get(0).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.key_confirm), dialog.yesButton.getText().toString());
        dialog.yesButton.performClick();
        assertTrue(page.completedItems.isEmpty());
    }

    @Test
    public void pcAnswerMakesThePhoneReceiveAFolderAndListIt() throws Exception {
        // With toPhone, the PC sends its outbox folder, which arrives under TRANSFER_DIR in a
        // "lesson" folder.
        connect("toPhone");
        TransferFragment page = screen.get().receiveFragment;
        waitIdle(() -> page.downloadContainer.getVisibility() == View.VISIBLE);
        File got = new File(FileTransferService.finished.get(0).getPath());
        assertEquals(new File(StoragePaths.TRANSFER_DIR, "lesson").getCanonicalPath(), got.getParentFile().getCanonicalPath());
        assertEquals("page one", new String(Files.readAllBytes(got.toPath())));
        // The count text is formatted with the size of the whole finished list, which may include
        // files from earlier tests.
        assertEquals(String.format(app.getString(R.string.text_finished_count), FileTransferService.finished.size()),
                page.downloadCountText.getText().toString());
    }

    @Test
    public void deletingAReceivedFileRemovesIt() throws Exception {
        // A file placed in the transfer folder beforehand is expected to show up in the received
        // list.
        File old = new File(StoragePaths.TRANSFER_DIR, "old.txt");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), "x".getBytes());
        // The service is started by the screen's own opening start, with no scan, so it has no PC
        // to join.
        transfer = Robolectric.buildService(FileTransferService.class, opening).create().startCommand(0, 1);
        // opening the screen joins nothing, so nothing times out: the service runs on without a word
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStoppedService());
        // The second tab holds the received list.
        screen.get().tabLayout.getTabAt(1).select();
        TransferFragment page = screen.get().receiveFragment;
        // The row is found by file name, because the static list may hold other files.
        int row = FileTransferService.finished.indexOf(FileTransferService.finished.stream()
                .filter(p -> p.getFilename().equals("old.txt")).findFirst().get());
        ((SwipeRecyclerView.ItemView) page.downloadList.getChildAt(row)).menuViews.get(0).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.contentView.performClick();
        dialog.yesButton.performClick();
        assertFalse(old.exists());
        assertTrue(FileTransferService.finished.stream().noneMatch(p -> p.getFilename().equals("old.txt")));
    }

    @Test
    public void codeWithoutFilePassIsIgnoredAndUnreadableOrUnjoinableOnesToast() throws Exception {
        // A code without filePass just closes the scan screen: no service starts and no toast is
        // shown.
        assertTrue(scan("https://example.com/lesson").isFinishing());
        assertNull(shadowOf(app).peekNextStartedService());
        assertNull(ShadowToast.getTextOfLatestToast());

        screen.get().findViewById(R.id.btn_scan).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        QRScanActivity scan = Robolectric.buildActivity(QRScanActivity.class, intent).setup().get();
        // the capture library reports a code it could not read
        ((CaptureFragment) scan.getSupportFragmentManager().fragments.get(0)).analyzeCallback.onAnalyzeFailed();
        shadowOf(screen.get()).receiveResult(intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // A read failure in the capture library comes back as the parse-failure toast.
        assertEquals(app.getString(R.string.params_parse_fail), ShadowToast.getTextOfLatestToast());

        // a code for a Wi-Fi the phone is not on: the join fails
        scan("filePass;type=toWin;ssid=" + b64("OtherPC") + ";password=" + b64("12345678") + ";ip=127.0.0.1;mac=PCMAC1");
        // The failed join toasts wifi_connect_failed and starts no service.
        waitIdle(() -> app.getString(R.string.wifi_connect_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void cancellingAFileDropsItsRowTellsThePcAndSendsTheTasksOtherFile() throws Exception {
        connect("toWin");
        MqttClient pc = new MqttClient(BROKER, "pc-watch", new MemoryPersistence());
        pc.connect();
        // The broker's callback thread adds messages while the test thread reads them, hence a
        // copy-on-write list.
        List<String> told = new java.util.concurrent.CopyOnWriteArrayList<>();
        pc.subscribe("/edu/dsf/filepass/PCMAC1", 2, (topic, msg) -> told.add(msg.toString()));
        File dir = Files.createTempDirectory("phone").toFile();
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        Files.write(a.toPath(), "first".getBytes());
        Files.write(b.toPath(), "second".getBytes());
        UploadTransferFragment page = screen.get().winMacFragment;
        upload(a, b);
        // The first row's task id is kept to match it in the PC's cancel message.
        String taskId = page.uploadingList.get(0).getTaskId();
        // the rows are laid out by hand: the PC's answer waits on the main looper, so the task is still queued
        page.uploadList.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.uploadList.layout(0, 0, 800, 800);
        ((SwipeRecyclerView.ItemView) page.uploadList.getChildAt(0)).menuViews.get(0).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // After the cancel only b.txt is left, under a new task id of its own.
        assertEquals(1, page.uploadingList.size());
        assertEquals("b.txt", page.uploadingList.get(0).getFilename());
        assertFalse(taskId.equals(page.uploadingList.get(0).getTaskId()));
        // The PC is told cancelPass with the cancelled task's id on its own filepass topic.
        waitIdle(() -> told.stream().anyMatch(m -> m.contains("cancelPass") && m.contains(taskId)));
        pc.disconnect();
        waitIdle(() -> page.completedItems.size() == 1 && !peer.received.isEmpty());
        // Only b.txt reaches the PC.
        assertEquals(Arrays.asList("b.txt"), peer.received);
        assertEquals("second", new String(Files.readAllBytes(new File(inbox, "b.txt").toPath())));
    }

    @Test
    public void aFileThatFailedIsSentAgainFromItsRow() throws Exception {
        connect("toWin");
        File slides = new File(Files.createTempDirectory("phone").toFile(), "slides.pdf");
        Files.write(slides.toPath(), "page one of two".getBytes());
        UploadTransferFragment page = screen.get().winMacFragment;
        DirSendThread failing = upload(slides);
        // the file is gone before the PC answers: sending it fails
        slides.renameTo(new File(slides.getPath() + ".away"));
        // The test waits until the row is marked FAILED and the thread has let go of its socket,
        // then puts the file back.
        waitIdle(() -> page.uploadingList.get(0).getStatus() == TransferStatus.FAILED && failing.socket == null);
        new File(slides.getPath() + ".away").renameTo(slides);
        // The active count is recorded before the re-upload so it can be compared after it.
        int active = page.activeCount;
        View reupload = page.uploadList.getChildAt(0).findViewById(R.id.tv_reupload);
        assertEquals(View.VISIBLE, reupload.getVisibility());
        reupload.performClick();
        // the failed upload already left the count of active ones (at most 3)
        assertEquals(active, page.activeCount);
        // Done only when the PC's copy has the full length of the restored file.
        waitIdle(() -> page.completedItems.size() == 1 && new File(inbox, "slides.pdf").length() == slides.length());
        assertEquals("page one of two", new String(Files.readAllBytes(new File(inbox, "slides.pdf").toPath())));
        assertTrue(page.uploadingList.isEmpty());
    }

    @Test
    public void aLaterCodeWhosePcNeverAnswersStopsTheServiceAfterTenSeconds() throws Exception {
        connect("toWin");
        ShadowToast.reset();
        // nothing listens at 127.0.0.2, so this join never meets the PC
        scan("filePass;type=toWin;ssid=" + b64("ClassPC") + ";password=" + b64("12345678") + ";ip=127.0.0.2;mac=PCMAC2");
        Intent start = null;
        while (start == null || !"127.0.0.2".equals(start.getStringExtra("serverIp"))) {
            waitIdle(() -> shadowOf(app).peekNextStartedService() != null);
            start = shadowOf(app).getNextStartedService();
        }
        // The running transfer service gets the new join as its third command.
        transfer.withIntent(start).startCommand(0, 3);
        // Unlike waitIdle, this moves the looper clock 10 seconds, so the join timeout fires and
        // shows the failure toast.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(app.getString(R.string.wifi_connect_failed), ShadowToast.getTextOfLatestToast());
    }

    /** Waits on the main looper without moving its clock: the service's own timeouts must not fire first. */
    static void waitIdle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
