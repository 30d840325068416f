/*
 * Application that builds every shared storage path at startup and owns the MQTT service binding
 * together with a handler that relays service events to one listener. onCreate fills StoragePaths,
 * MediaPathUtils, AliveDetection and ClassroomUtil directories, so it must run before any of them
 * is read. startMqtt binds and starts the service with a fresh client id and hands the handler to
 * MqttServiceClient, and stopMqtt undoes both. initOpenApi drops any existing AuthManager and
 * rebuilds it 500 ms later on the same handler.
 */
package com.zenribex.padjiaoxue.application;

import alive.zeusees.activedetection.AliveDetection;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.util.CommonUtils;
import app.login.auth.AuthManager;
import app.util.StoragePaths;
import album.util.ClassroomUtil;
import app.bus.DeviceUtils;
import app.camera.storage.MediaPathUtils;
import app.mqtt.binder.MqttMessageListener;
import app.mqtt.binder.MqttServiceClient;

import com.zenribex.padjiaoxue.mqtt.service.MqttService;
import com.iflytek.oauth.db.DBCipherHelper;

import java.io.File;
import java.lang.ref.WeakReference;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class WxTeacherApplication extends Application {
	public Context context;
	public static WxTeacherApplication instance;
	public static String clientId;
	public MqttServiceClient mqttConnection;
	public MqttMessageListener messageListener;

	public AppHandler handler;
	/**
	 * Static flags readable anywhere in the process. releaseEnv picks the app id that initOpenApi
	 * uses.
	 */
	public static boolean firstLaunch = true;
	public static boolean releaseEnv = true;
	public static boolean faceSdkEnabled = true;
	public static boolean useDebugKey = false;
	@Override
	public void onCreate() {
		super.onCreate();
		context = this;

		// Above API 29 the root is the app-specific external directory wxoa; on older versions it
		// is the shared external storage root.
		StoragePaths.ROOT_DIR= Build.VERSION.SDK_INT > 29 ? getExternalFilesDir("wxoa").getAbsolutePath() :Environment.getExternalStorageDirectory().getPath();
		StringBuilder builder = new StringBuilder();
		// The builder now holds ROOT/Classroom/, and CACHE_DIR appends cache/ to it. Every folder
		// below starts from a fresh builder on CACHE_DIR, so each must be assigned after
		// CACHE_DIR.
		CommonUtils.appendAll(builder, StoragePaths.ROOT_DIR, "/", "Classroom", "/");
		StoragePaths.CACHE_DIR = CommonUtils.appendToString(builder, "cache", "/");
		StoragePaths.PRE_WORK_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "PreWork/");
		StoragePaths.COLLECTION_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "collection/");
		StoragePaths.LOCAL_RESOURCE_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "本地资源/");
		StoragePaths.PRACTICE_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "课堂练习/");
		StoragePaths.COURSE_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "课程/");
		StoragePaths.SHARED_MATERIAL_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "共享资料/");
		StoragePaths.DISCUSSION_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "教研研讨/");
		StoragePaths.COLLABORATIVE_PREP_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "协同备课/");
		StoragePaths.VIDEO_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "video/");
		StoragePaths.TEMP_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, ".TEMP/");
		StoragePaths.IMAGE_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "image/");
		// Nested under IMAGE_DIR, so it has to follow the IMAGE_DIR assignment.
		StoragePaths.TEMP_UPLOAD_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.IMAGE_DIR, "tempup/");
		// UPDATE_DIR and TRANSFER_DIR end without a trailing slash, unlike the other folders.
		StoragePaths.UPDATE_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "Update");
		StoragePaths.TRANSFER_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "transfer");
		StoragePaths.FILE_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "file/");
		StoragePaths.DOWNLOAD_DIR = CommonUtils.appendToString(new StringBuilder(), StoragePaths.CACHE_DIR, "download/");

		//摄像头录像与照片路径
		DeviceUtils.macAddressCache = DeviceUtils.getStorageDir(context);
		MediaPathUtils.rootDir = CommonUtils.appendToString(new StringBuilder(), DeviceUtils.macAddressCache, "/Classroom/cache/");
		MediaPathUtils.audioDir = CommonUtils.appendToString(new StringBuilder(), MediaPathUtils.rootDir, "audio/");
		MediaPathUtils.videoDir = CommonUtils.appendToString(new StringBuilder(), MediaPathUtils.rootDir, "video/");
		MediaPathUtils.pictureDir = CommonUtils.appendToString(new StringBuilder(), MediaPathUtils.rootDir, "picture/");

		//活体检测路径初始化
		StringBuilder faceBuilder = new StringBuilder().append(DeviceUtils.macAddressCache);
		AliveDetection.workDir = CommonUtils.appendAllToString(faceBuilder, File.separator, "Wx", "FaceDetection");
		// resultDir is built from workDir, so workDir must be assigned first.
		AliveDetection.resultDir = CommonUtils.appendAllToString(new StringBuilder(), AliveDetection.workDir, File.separator, "result");
		ClassroomUtil.rootDirectory = CommonUtils.appendToString(new StringBuilder(), DeviceUtils.macAddressCache, "/Classroom/");

		Log.i("WxTeacherApplication", CommonUtils.builderOf(",,,").append(StoragePaths.CACHE_DIR).toString());
		Log.i("WxTeacherApplication", ",,," + MediaPathUtils.rootDir);
		// The handler exists before instance is published, so later startMqtt and initOpenApi
		// calls can rely on it.
		handler = new AppHandler(this);
		instance = this;
		// Screen adaptation uses millimetre subunits, with dp and sp scaling turned off.
		AutoSizeConfig.getInstance()
				.getUnitsManager()
				.setSupportDP(false)
				.setSupportSP(false)
				.setSupportSubunits(Subunits.MM);
	}

	/**
	 * 启动MQTT服务
	 */
	public void startMqtt(String server){
		// The current time is appended, so each call produces a new client id.
		clientId = DeviceUtils.getMacAddress() + "Android_WxTeacher" + System.currentTimeMillis();

		mqttConnection = new MqttServiceClient();
		mqttConnection.handler = this.handler;
		Intent bindIntent = new Intent();
		String mqttServiceName = "com.zenribex.padjiaoxue.mqtt.service.MqttService";
		bindIntent.setComponent(new ComponentName(getPackageName(), mqttServiceName));
		// Binding with BIND_AUTO_CREATE delivers the connection to MqttServiceClient. The explicit
		// start passes clientId and serverIp and keeps the service running until stopMqtt stops
		// it.
		getApplicationContext().bindService(bindIntent, mqttConnection.connection, Context.BIND_AUTO_CREATE);

		Intent startIntent = new Intent();
		startIntent.setComponent(new ComponentName(getPackageName(), mqttServiceName));
		startIntent.putExtra("clientId", clientId);
		startIntent.putExtra("serverIp", server);
		startService(startIntent);
	}

	public void initOpenApi(){
		// An existing AuthManager is discarded and its cipher database released, so the delayed
		// task below creates a fresh one.
		if (AuthManager.instance != null) {
			AuthManager.instance = null;
			DBCipherHelper.releaseInstance();
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Context appContext = context;
				String appId;
				if (releaseEnv) {
					appId = "YOUR_RELEASE_APP_ID";
				} else {
					appId = "YOUR_DEBUG_APP_ID";
				}
				// 双重检查, 只创建一个实例
				if (AuthManager.instance == null) {
					synchronized (AuthManager.class) {
						if (AuthManager.instance == null) {
							AuthManager.instance = new AuthManager(appContext, appId,
									"http://open.ahjygl.gov.cn",
									"1");
						}
					}
				}
			}
		}, 500);
	}

	/**
	 * 停止MQTT服务
	 */
	public void stopMqtt(){
		// Does nothing unless startMqtt ran. Clearing messageListener makes the handler drop any
		// later service messages.
		if (mqttConnection != null) {
			Intent intent = new Intent(WxTeacherApplication.this, MqttService.class);
			stopService(intent);
			getApplicationContext().unbindService(mqttConnection.connection);
			mqttConnection = null;
			messageListener = null;
		}
	}

	/**
	 * Converts message codes from the service into listener calls: 9527 delivers the message
	 * bundle, 9528 reports a lost connection, 9530 requests a refresh, and other codes are
	 * ignored. Messages are skipped once the application reference is cleared.
	 */
	public class AppHandler extends Handler {
		public WeakReference<WxTeacherApplication> appRef = null;

		public AppHandler(WxTeacherApplication app){
			appRef = new WeakReference<>(app);
		}

		@Override
		public void handleMessage(Message msg) {
			if (appRef.get() != null) {
				int what = msg.what;
				if (what == 9527) {
					if (messageListener != null){
						Log.e("arrivedMsg", CommonUtils.builderOf("data = ").append(msg.getData()).toString());
						messageListener.onMessageArrived(msg.getData());
					}
				}else if (what == 9528) {
					MqttMessageListener listener = messageListener;
					if (listener != null){
						listener.onConnectionLost();
					}
				}else if (what == 9530) {
					MqttMessageListener listener = messageListener;
					if (listener != null){
						listener.onRefresh();
					}
				}
			}
		}
	}
}
