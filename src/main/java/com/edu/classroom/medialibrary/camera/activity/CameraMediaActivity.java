/*
 * Runs a full-screen camera that either takes one photo or records one video, shows the result for
 * review and returns the chosen file path to the caller through setResult. onCreate checks the
 * camera permission and then initViews reads the intent extras, binds every button to onClick,
 * sizes the preview from getCameraSizes and configures it. onClick drives the rest: shooting,
 * starting and stopping the MediaRecorder, rotating, retaking, confirming and opening the file
 * picker, whose answer comes back through onActivityResult. The static appContext must be set in
 * onCreate before any sizing or preview code runs. onPause releases the camera and onResume
 * rebuilds it with initCameraPreview.
 */
package com.edu.classroom.medialibrary.camera.activity;

import app.utils.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.camera.listener.CameraPreparedListener;
import app.camera.listener.CameraStateListener;
import app.camera.listener.PhotoTakenCallback;
import app.camera.listener.RecordTimerTask;
import app.camera.storage.MediaPathUtils;
import app.bus.MediaUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.camera.view.CameraPreview;
import com.edu.classroom.medialibrary.camera.view.DragScaleView;
import com.edu.classroom.medialibrary.cropimage.CropImageView;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;
import com.edu.classroom.medialibrary.video.view.TextureViewVideo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Handles every button click itself, so onClick is the one place where a click is routed to its
 * action.
 */
public class CameraMediaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned to this activity in onCreate and cleared in onDestroy only while it still points
     * here. Sizing, toasts and preview creation all read it, so none of them may run before
     * onCreate.
     */
    public static Context appContext;

    /**
     * Requested together under request code 1. onRequestPermissionsResult checks only
     * grantResults[0], which is CAMERA because it comes first here.
     */
    public static String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Computed once at construction and replaced on each shot and each recording start. MMddHHmmss
     * has no year, so names are unique only to the second.
     */
    public String mediaFilePath = MediaPathUtils.pictureDir + new SimpleDateFormat("MMddHHmmss").format(new Date()) + ".png";
    /**
     * Each recording gets its own folder under the video directory. The temporary file and the
     * renamed final file both live inside it.
     */
    public String mediaDirPath = MediaPathUtils.videoDir + new SimpleDateFormat("MMddHHmmss").format(new Date()) + "/";
    public static Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    /**
     * Built from the video string resource plus the compact form of recordedSeconds. It is shown
     * under the preview and becomes the final file name on confirm.
     */
    public String videoFileName = "";
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;   //默认开启后置摄像头
    /**
     * Read from "screen_type_key" with a default of 1.
     */
    public int screenType = 1; //屏幕类型,默认图片

    /**
     * Chosen from the "take_type_key" extra. It decides which buttons initViews shows, how
     * adjustPreviewSize scales the preview, and which branch confirm and the list button take.
     */
    public int takeType = 0; //录视频还是拍照,0是拍照，1是：录视频
    /**
     * 11 is the ready state and 12 means a recording is running. updateRecordButton maps them to
     * the start and stop drawables, and the video button toggles between them.
     */
    public int recordState = 11; //录像状态,准备录像
    /**
     * True only between a successful start and the next stop. It guards every stop call, so stop
     * never runs on a recorder that was not started.
     */
    public boolean isRecording;
    /**
     * Set to null after each release. The video button creates a new one when it finds null.
     */
    public MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * A new timer is made for each recording and runs a RecordTimerTask. showVideoPreview and
     * onDestroy cancel it and set it to null.
     */
    public Timer recordTimer;
    /**
     * Reset to 0 at each recording start and on retake. The preview label and the confirmed file
     * name are built from its value.
     */
    public int recordedSeconds = 0;
    public boolean showListFlag = false;
    public TextView videoNameText;
    /**
     * The next three fields come from the caller's extras and are only passed on to
     * FileSelectActivity when the list button is used.
     */
    public ArrayList<String> alreadySelectPaths;
    public int alreadySelectNum = 0;
    public long alreadySelectSize = 0;
    public String activityTitle = "";
    public RelativeLayout cameraPreviewLayout;
    public RelativeLayout takePreviewLayout;
    public RelativeLayout cropLayout;
    public CameraPreview cameraPreview;
    public ImageView previewImageView;
    public TextureViewVideo videoView;
    public DragScaleView dragScaleView;
    public CropImageView cropImageView;
    public TextView countDownText;

    public ImageView takePictureButton;
    public ImageView takeVideoButton;
    public ImageView closeCameraButton;
    public ImageView reverseCameraButton;
    public ImageView rotateCameraButton;
    public ImageView cropImageButton;
    public ImageView picVideoListButton;
    public View viewLock;
    /**
     * Blinks while recording, driven by messageHandler.
     */
    public View recordPointView;
    /**
     * The photo under review. Rotate, crop and confirm read it, so it must be set before any of
     * those buttons is used.
     */
    public Bitmap currentBitmap;
    /**
     * Defaults only. Both initViews and initCameraPreview overwrite them with entries 4 and 5 of
     * getCameraSizes.
     */
    public int videoWidth = 1280;
    public int videoHeight = 720;

    /**
     * Runs the blink loop. Message 1234 shows the dot and queues 4321 after 500 ms, and 4321 hides
     * it and queues 1234 again, giving one blink per second. The loop stops only when both codes
     * are removed, as showVideoPreview and onDestroy do.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1234) {
                recordPointView.setVisibility(View.VISIBLE);
                messageHandler.sendEmptyMessageDelayed(4321, 500);
            } else if (msg.what == 4321) {
                recordPointView.setVisibility(View.GONE);
                messageHandler.sendEmptyMessageDelayed(1234, 500);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_camear_media;
    }

    /**
     * Draws origin rotated by alpha degrees into a new bitmap whose width and height are swapped.
     * Example: a 4x2 bitmap at 90 gets setRotate translation (3,-1), and postTranslate(2-3, 0+1)
     * makes the total (2,0). So (x,y) maps to (2-y, x), with (0,0) landing at (2,0) and (4,2) at
     * (0,4), filling the new 2x4 bitmap. The only caller in this class passes 90.
     */
    public Bitmap rotateBitmap(Bitmap origin, int alpha) {
        int origin_width = origin.getWidth();
        int origin_height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha, origin_width / 2.0f, origin_height / 2.0f);

        //计算图像，按照matrix中的规律进行像素点变换
        float offsetX = 0;
        float offsetY = 0;
        if (alpha == 90) {
            offsetX = origin.getHeight();
        } else if (alpha == 270) {
            offsetY = origin.getWidth();
        } else {
            offsetX = origin.getHeight();
            offsetY = origin.getWidth();
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // These are the translation parts that setRotate produced. Subtracting them in
        // postTranslate replaces them with the chosen offsets.
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        //控制旋转后图片的位置，在画板上可见
        matrix.postTranslate(offsetX - x1, offsetY - y1);

        //生成新的图像
        Bitmap bitmap_rotate = Bitmap.createBitmap(origin.getHeight(), origin.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap_rotate);
        canvas.drawBitmap(origin, matrix, paint);
        return bitmap_rotate;
    }

    /**
     * Holds six values in this order: preview width and height, picture width and height, video
     * width and height. initViews sets it and adjustPreviewSize reads entries 0 and 1.
     * initCameraPreview keeps its own copy and leaves this field unchanged.
     */
    public int[] cameraSizes;

    /**
     * Picks sizes from the open camera's supported lists, with the screen as the reference. For
     * the picture it scans from the last entry back and takes the first one at least as wide as
     * the screen. For example, with screen width 1080 and the list [4000x3000, 1920x1080,
     * 1280x720], it picks 1280x720. If no entry qualifies it keeps entry 0.
     */
    public final int[] getCameraSizes() {
        // Needs appContext and an opened cameraPreview.camera. If the camera is null, the
        // exception lands in the catch below and all six values become the screen size.
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);//获取窗口管理
        int screenWidth = wm.getDefaultDisplay().getWidth();//获得屏幕宽度
        int screenHeight = wm.getDefaultDisplay().getHeight();//获得屏幕高度


        Log.e("lh相机", "screenWidth:" + screenWidth + ",screenHeight:" + screenHeight);

        int cameraPreviewWidth = screenWidth;
        int cameraPreviewHeight = screenHeight;
        int cameraPictureWidth = screenWidth;
        int cameraPictureHeight = screenHeight;
        int cameraVideoWidth = screenWidth;
        int cameraVideoHeight = screenHeight;

        try {
             //拍照尺寸
            Camera.Parameters parameters = cameraPreview.camera.getParameters();//获取相机参数
            List<Camera.Size> picSizes = parameters.getSupportedPictureSizes();//获得所有支持的分辨率
            cameraPictureWidth = picSizes.get(0).width;
            cameraPictureHeight = picSizes.get(0).height;
            for (int i = picSizes.size() - 1; i >= 0; i--) {
                Log.i("lh相片尺寸", picSizes.get(i).width + ",," + picSizes.get(i).height);
                // The scan runs from the end of the list toward the start, so the match it finds
                // depends on the order in which the camera lists its sizes.
                if ((picSizes.get(i).width >= screenWidth)) {
                    cameraPictureWidth = picSizes.get(i).width;
                    cameraPictureHeight = picSizes.get(i).height;
                    break;
                }
            }


            //预览尺寸
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            int firstPreviewWidth = previewSizes.get(0).width;
            int firstPreviewHeight = previewSizes.get(0).height;

            //录视频尺寸
            List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
            cameraVideoWidth = videoSizes.get(0).width;
            cameraVideoHeight = videoSizes.get(0).height;
            for (int i = videoSizes.size() - 1; i >= 0; i--) {
                Log.i("lh视频尺寸", videoSizes.get(i).width + ",," + videoSizes.get(i).height);
                // Same backward scan as for pictures, but it also skips any size whose height
                // equals the screen width.
                if ((videoSizes.get(i).width >= screenWidth&&videoSizes.get(i).height!=screenWidth)) {
                    cameraVideoWidth = videoSizes.get(i).width;
                    cameraVideoHeight = videoSizes.get(i).height;
                    break;
                }
            }

            //预览界面尺寸，没有与拍照尺寸比例相同的就用第一个
            cameraPreviewWidth = firstPreviewWidth;
            cameraPreviewHeight = firstPreviewHeight;
            for (int i = 0; i < previewSizes.size(); i++) {
                Log.e("lh相机", "supportedPreviewSizes.get(i).width:" + previewSizes.get(i).width + ",supportedPreviewSizes.get(i).height:" + previewSizes.get(i).height + ",supportedPreviewSizes.size():" + previewSizes.size());
                // Compares aspect ratios by cross-multiplying, which avoids floats. For example,
                // preview 1920x1080 against picture 1280x720 gives 1920*720 = 1080*1280 = 1382400,
                // so it matches. If nothing matches, the first preview size stays.
                if (previewSizes.get(i).width * cameraPictureHeight == previewSizes.get(i).height * cameraPictureWidth) {
                    cameraPreviewWidth = previewSizes.get(i).width;
                    cameraPreviewHeight = previewSizes.get(i).height;
                    break;
                }
            }
            // The focus mode is set on this Parameters object only.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//1连续对焦
            return new int[]{cameraPreviewWidth, cameraPreviewHeight, cameraPictureWidth, cameraPictureHeight, cameraVideoWidth, cameraVideoHeight};
        } catch (Exception e) {
            cameraPreviewWidth = screenWidth;
            cameraPreviewHeight = screenHeight;
            cameraPictureWidth = screenWidth;
            cameraPictureHeight = screenHeight;
            cameraVideoWidth = screenWidth;
            cameraVideoHeight = screenHeight;
        }
        return new int[]{cameraPreviewWidth, cameraPreviewHeight, cameraPictureWidth, cameraPictureHeight, cameraVideoWidth, cameraVideoHeight};
    }

    /**
     * Left empty. Setup runs in initViews, which waits for the camera permission.
     */
    @Override
    public void initView() {

    }

    /**
     * Runs once, from onCreate when the permission is already granted or from
     * onRequestPermissionsResult after it is granted. It creates both media folders, reads the
     * extras, binds the views and sizes the preview.
     */
    public final void initViews() {
        File videoFile = new File(MediaPathUtils.videoDir);
        if (!videoFile.exists()) {
            videoFile.mkdirs();
        }
        File pictureFile = new File(MediaPathUtils.pictureDir);
        if (!pictureFile.exists()) {
            pictureFile.mkdirs();
        }

        // The picker and the results later reuse these extras unchanged.
        takeType = getIntent().getIntExtra("take_type_key", 0);
        showListFlag = getIntent().getBooleanExtra("is_show_list_key", false);
        alreadySelectPaths = getIntent().getStringArrayListExtra("already_select_paths");
        alreadySelectNum = getIntent().getIntExtra("already_select_num", 0);
        alreadySelectSize = getIntent().getLongExtra("already_select_size", 0);
        screenType = getIntent().getIntExtra("screen_type_key", 1);
        activityTitle = getIntent().getStringExtra("activity_tittle_key");
        if (TextUtils.isEmpty(activityTitle)) {
            activityTitle = "";
        }

        cameraPreviewLayout = findViewById(R.id.rl_camera_preview);
        takePreviewLayout = findViewById(R.id.rl_take_preview);
        cameraPreview = findViewById(R.id.media_camera_preview);
        previewImageView = findViewById(R.id.preview_iv);
        dragScaleView = findViewById(R.id.dsv_preview);
        takePictureButton = findViewById(R.id.imv_start_camera_pic);
        takeVideoButton = findViewById(R.id.imv_start_camera_video);
        countDownText = findViewById(R.id.video_count_down_tv);
        videoNameText = findViewById(R.id.tv_video_name);
        recordPointView = findViewById(R.id.v_record_video_point);
        reverseCameraButton = findViewById(R.id.imv_reverse_camera);
        rotateCameraButton = findViewById(R.id.imv_rotate_camera);
        cropImageButton = findViewById(R.id.imv_crop_img);
        picVideoListButton = findViewById(R.id.imv_pic_video_list);
        cropLayout = findViewById(R.id.rl_crop_imv);
        cropImageView = findViewById(R.id.crop_imv);
        viewLock = findViewById(R.id.view_lock);
        closeCameraButton = findViewById(R.id.close_camera);  //关闭
        ImageView closeCameraLookButton = findViewById(R.id.close_camera_look);

        cameraPreview.setOnClickListener(this);
        takeVideoButton.setOnClickListener(this);
        reverseCameraButton.setOnClickListener(this);
        takePictureButton.setOnClickListener(this);
        cropImageButton.setOnClickListener(this);
        rotateCameraButton.setOnClickListener(this);
        picVideoListButton.setOnClickListener(this);
        closeCameraButton.setOnClickListener(this);
        closeCameraLookButton.setOnClickListener(this);
        findViewById(R.id.again_take).setOnClickListener(this);
        findViewById(R.id.confirm_take).setOnClickListener(this);
        findViewById(R.id.tv_cancel_crop).setOnClickListener(this);
        findViewById(R.id.tv_confirm_crop).setOnClickListener(this);

        viewLock.setVisibility(View.VISIBLE);
        // This listener is set on the preview from the layout. Each preview built later by
        // initCameraPreview gets its own inline listener instead.
        cameraPreview.setOnStartPreListener(new CameraStateListener(this));

        // With only one camera there is nothing to switch to, so the reverse button is hidden.
        if (Camera.getNumberOfCameras() == 1) {
            reverseCameraButton.setVisibility(View.GONE);
        }
        if (showListFlag) {
            picVideoListButton.setVisibility(View.VISIBLE);
        }
        // Any takeType other than 0 or 1 leaves the layout's default visibility.
        switch (takeType) {
            case 0:
                takeVideoButton.setVisibility(View.GONE);
                countDownText.setVisibility(View.GONE);
                previewImageView.setVisibility(View.VISIBLE);
                takePictureButton.setVisibility(View.VISIBLE);
                rotateCameraButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                takeVideoButton.setVisibility(View.VISIBLE);
                countDownText.setVisibility(View.VISIBLE);
                // The right-hand figure is formatted from 300 in the same way as the elapsed
                // seconds.
                countDownText.setText(MediaPathUtils.formatDuration(recordedSeconds) + "/" + MediaPathUtils.formatDuration(300));
                previewImageView.setVisibility(View.GONE);
                takePictureButton.setVisibility(View.GONE);
                rotateCameraButton.setVisibility(View.GONE);
                break;
        }

        // Must come after the preview is bound, because getCameraSizes reads cameraPreview.camera.
        // It must also come before adjustPreviewSize, which reads this field.
        cameraSizes = getCameraSizes();
        videoWidth = cameraSizes[4];
        videoHeight = cameraSizes[5];
        adjustPreviewSize();
        cameraPreview.configure(cameraSizes[0], cameraSizes[1], cameraSizes[2], cameraSizes[3]);
    }

    //---------------------------------相机------------------------------------------------------------------
    //初始化预览
    public final void initCameraPreview() {
        // Builds a fresh preview for the current cameraFacing and puts it at index 0. The view it
        // pushes to index 1 is removed 800 ms later. onResume calls this when the preview is null,
        // and the reverse button calls it after switching facing.
        cameraPreview = new CameraPreview(appContext, cameraFacing);
        cameraPreviewLayout.addView(cameraPreview, 0);
        // Tap-to-focus, limited to once per second through the lastClickTime that onClick also
        // uses.
        cameraPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (cameraPreview.camera == null) {
                    return;
                }
                cameraPreview.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {

                    }
                });
            }
        });
        cameraPreview.setOnStartPreListener(new CameraPreview.StartListener() {
            @Override
            public void onStartFailed() {
                MediaUtils.showThrottledToast(appContext, appContext.getResources().getString(R.string.camera_fail), Toast.LENGTH_SHORT);
            }

            @Override
            public void onStarted() {
                Log.e("相机", "预览成功");
            }

        });

        //延时移除之前的预览视图
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes whatever child sits at index 1 when the delay ends, which is the view
                // the addView above pushed there.
                cameraPreviewLayout.removeViewAt(1);
            }
        }, 800);

        // These sizes update only the video fields and configure. adjustPreviewSize still reads
        // the cameraSizes field set in initViews.
        int[] sizes = getCameraSizes();
        videoWidth = sizes[4];
        videoHeight = sizes[5];
        adjustPreviewSize();  //按照比例调整预览大小
        cameraPreview.configure(sizes[0], sizes[1], sizes[2], sizes[3]);
    }

    /**
     * Fills the screen width and derives the height from a camera ratio taken sideways, because
     * camera sizes are landscape and the screen is used upright. In video mode, screen width 1080
     * with a 1280x720 video gives 1080*1280/720 = 1920. The multiplication happens before the
     * integer division, so the result is exact whenever it divides evenly.
     */
    public final void adjustPreviewSize() {//预览尺寸 //按照比例调整预览大小
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);//获取窗口管理
        int screenWidth = wm.getDefaultDisplay().getWidth();//获得屏幕宽度
        int screenHeight = wm.getDefaultDisplay().getHeight();//获得屏幕高度
        // Assumes the preview's parent is a RelativeLayout, as cameraPreviewLayout is.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraPreview.getLayoutParams();
        Log.e("lh相机获取屏幕宽高", "screenWidth:" + screenWidth + ",," + "screenHeight:" + screenHeight + ",," + cameraSizes[0] + ",," + cameraSizes[1]);
        if (takeType == 1) {
            params.width = screenWidth;
            params.height = screenWidth * videoWidth / videoHeight;
        } else {
            params.width = screenWidth;
            params.height = screenWidth * cameraSizes[0] / cameraSizes[1];
        }
        Log.e("lh相机获取屏幕宽高-设置完", "w:" + params.width + ",," + "h:" + params.height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraPreview.setLayoutParams(params);
    }

    /**
     * States other than 11 and 12 leave the id at 0, and setBackgroundResource(0) clears the
     * background.
     */
    public final void updateRecordButton() {
        int recordButtonId = 0;
        switch (recordState) {
            case 11:
                recordButtonId = R.drawable.selector_take_video;
                break;
            case 12:
                recordButtonId = R.drawable.selector_stop_take_video;
                break;
        }
        takeVideoButton.setBackgroundResource(recordButtonId);
    }

    //显示录像后的界面
    @SuppressLint("SetTextI18n")
    public final void showVideoPreview() {
        // The error listener and preview display are cleared before stop. If stop throws, the
        // recorder is released and the UI is still reset.
        try {
            // Runs when the video button is pressed in state 12. It stops recording, stops the
            // timer and blink, and then shows the recorded file for review.
            if (isRecording) {
                if (mediaRecorder != null) {
                    // Cleared before stop, so if stop throws, neither the close button nor
                    // onDestroy tries to stop again.
                    isRecording = false;
                    mediaRecorder.setOnErrorListener(null);
                    mediaRecorder.setPreviewDisplay(null);
                    // stop throws a RuntimeException when no valid data was captured, for example
                    // right after start. The catch then releases the recorder.
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }
        } catch (Exception e) {
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        // Removing both codes ends the blink loop whichever message is pending.
        messageHandler.removeMessages(4321);
        messageHandler.removeMessages(1234);
        recordPointView.setVisibility(View.GONE);

        countDownText.setText(MediaPathUtils.formatDuration(0) + "/" + MediaPathUtils.formatDuration(300));
        recordState = 11;
        updateRecordButton();
        // Uses the final recordedSeconds value, which stays as it is until a retake or the next
        // start resets it.
        videoFileName = appContext.getResources().getString(R.string.video) + MediaPathUtils.formatDurationCompact(recordedSeconds);

        videoNameText.setText(videoFileName);
        reverseCameraButton.setVisibility(View.VISIBLE);
        takePreviewLayout.setVisibility(View.VISIBLE);
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        Log.e("lh录像", "播放的路径==" + mediaFilePath);
        // A new player view is made on each review and put at index 0 beneath the controls.
        // Retake, close and confirm stop it and remove it.
        videoView = new TextureViewVideo(appContext);
        videoView.setVideoPath(mediaFilePath);
        videoView.setVisibility(View.VISIBLE);
        takePreviewLayout.addView(videoView, 0);

        picVideoListButton.setEnabled(true);
        if (showListFlag) {
            picVideoListButton.setVisibility(View.VISIBLE);
        }

        // Receives this activity so it can act on the player once it is prepared.
        videoView.setOnPreparedListener(new CameraPreparedListener(this));

        if (showListFlag) {
            picVideoListButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For 3000, the picker opened by the list button, returned paths are passed on as 1001 for
     * photos or 1002 for videos. With no data, only result 2002 closes this screen. For 5000,
     * RESULT_OK passes on uri_key. 6666 and 7777 delete mediaFilePath and close. Each path that
     * closes releases the camera first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000) {
            if (data != null) {
                ArrayList<String> path = data.getStringArrayListExtra("select_path_list_key");
                Intent intent = new Intent();
                intent.putStringArrayListExtra("select_path_list_key", path);
                switch (takeType) {
                    case 0:
                        setResult(1001, intent);
                        break;
                    case 1:
                        setResult(1002, intent);
                        break;
                }
                if (cameraPreview != null) {
                    cameraPreview.releaseCamera();
                    cameraPreview = null;
                }
                finish();
            } else {
                if (resultCode == 2002) {
                    if (cameraPreview != null) {
                        cameraPreview.releaseCamera();
                        cameraPreview = null;
                    }
                    finish();
                }
            }
        } else if (requestCode == 5000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (cameraPreview != null) {
                    cameraPreview.releaseCamera();
                    cameraPreview = null;
                }
                Intent intent = new Intent();
                intent.putExtra("uri_key", data.getStringExtra("uri_key"));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (resultCode == 6666) {
                if (cameraPreview != null) {
                    cameraPreview.releaseCamera();
                    cameraPreview = null;
                }
                File file = new File(mediaFilePath);
                if (file.exists()) {
                    file.delete();
                }
                finish();
            } else if (resultCode == 7777) {
                if (cameraPreview != null) {
                    cameraPreview.releaseCamera();
                    cameraPreview = null;
                }
                File file = new File(mediaFilePath);
                if (file.exists()) {
                    file.delete();
                }
                finish();
            }
        }
    }

    /**
     * Shared by both tap-to-focus listeners. For example, a tap at 1000 ms followed by one at 1800
     * ms is ignored, because 800 is less than 1000.
     */
    public long lastClickTime = 0;

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onClick(View v) {
        // A click queued just as the activity finishes could otherwise touch a released camera or
        // removed views.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.media_camera_preview:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (cameraPreview.camera == null) {
                    return;
                }
                cameraPreview.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {

                    }
                });
                break;
            // Locks the screen with viewLock, disables the shutter and list buttons, and asks for
            // a picture. Re-enabling them is left to PhotoTakenCallback.
            case R.id.imv_start_camera_pic:  // 1.拍照
                if (cameraPreview.camera == null) {
                    return;
                }
                if (!AppUtils.hasEnoughFreeSpace()) {
                    MediaUtils.showToast(appContext, R.string.have_no_space);
                    return;
                }
                viewLock.setVisibility(View.VISIBLE);
                picVideoListButton.setEnabled(false);
                // A new path for each shot. The bitmap is written there only on confirm.
                mediaFilePath = MediaPathUtils.pictureDir + new SimpleDateFormat("MMddHHmmss").format(new Date()) + ".png";
                takePictureButton.setEnabled(false);
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                PhotoTakenCallback photoTakenCallback = new PhotoTakenCallback(this);
                // Only the third callback of takePicture, the JPEG one, is given.
                cameraPreview.camera.takePicture(null, null, photoTakenCallback);
                break;
            // Toggles recording. State 11 starts a new recording and state 12 ends it through
            // showVideoPreview.
            case R.id.imv_start_camera_video:  //"录像"
                if (cameraPreview.camera == null) {
                    return;
                }
                if (!AppUtils.hasEnoughFreeSpace()) {
                    MediaUtils.showToast(appContext, R.string.have_no_space);
                    return;
                }
                viewLock.setVisibility(View.VISIBLE);
                // Each inner break, including the ones for a missing permission and a failed
                // prepare, leaves only the inner switch. So the lock is cleared and this button is
                // enabled again 2000 ms later in every case.
                takeVideoButton.setEnabled(false);
                picVideoListButton.setVisibility(View.GONE);
                switch (recordState) {
                    case 11:
                        // Asked under request code 2, which onRequestPermissionsResult does not
                        // handle, so after granting the user taps record again.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
                            break;
                        }
                        mediaDirPath = MediaPathUtils.videoDir + new SimpleDateFormat("MMddHHmmss").format(new Date()) + "/";
                        File videoDir = new File(mediaDirPath);
                        if (!videoDir.exists()) {
                            videoDir.mkdirs();
                        }
                        // Records to a temporary name inside the new folder. Confirm renames it to
                        // the video string plus the duration.
                        mediaFilePath = mediaDirPath + ".123" + ".mp4";
                        MediaPathUtils.createFile(mediaFilePath);
                        if (mediaRecorder == null) {
                            mediaRecorder = new MediaRecorder();
                        }
                        // The camera must be unlocked before MediaRecorder can take it. The
                        // failure path below locks it again so the preview keeps working.
                        cameraPreview.camera.unlock();
                        // Returns the recorder to its initial state, so it can be reused after an
                        // earlier recording or after the error listener's reset.
                        mediaRecorder.reset();
                        mediaRecorder.setCamera(cameraPreview.camera);
                        mediaRecorder.setOnErrorListener(recorderErrorListener);
                        // MediaRecorder enforces this order: sources first, then output format,
                        // then encoders and settings, then the output file, prepare and start.
                        // Calls out of order throw IllegalStateException.
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

                        // Stored as a rotation tag in the file so players show the video upright.
                        // A front camera needs the opposite angle because its image is mirrored.
                        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            mediaRecorder.setOrientationHint(90);
                        } else {
                            mediaRecorder.setOrientationHint(270);
                        }
                        // The 720p profile supplies only the frame rate. Audio runs at 44100 bits
                        // per second and video at 3*1024*1024 = 3145728 bits per second.
                        CamcorderProfile mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
                        mediaRecorder.setAudioEncodingBitRate(44100);
                        mediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
                        mediaRecorder.setVideoFrameRate(mProfile.videoFrameRate);
                        // Entries 4 and 5 of getCameraSizes, so the size is one the camera listed
                        // unless the fallback to the screen size was used.
                        mediaRecorder.setVideoSize(videoWidth, videoHeight);
                        mediaRecorder.setOutputFile(mediaFilePath);
                        // On failure the recorder is reset and the camera locked again, and
                        // recordState stays 11, so the button still means start.
                        try {
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaRecorder.reset();
                            cameraPreview.camera.lock();
                            break;
                        }
                        messageHandler.sendEmptyMessage(1234);
                        reverseCameraButton.setVisibility(View.GONE);
                        recordState = 12;
                        updateRecordButton();
                        isRecording = true;
                        viewLock.setVisibility(View.GONE);
                        recordedSeconds = 0;
                        // The first run comes after 500 ms and later runs every 1000 ms, until
                        // showVideoPreview or onDestroy cancels the timer.
                        recordTimer = new Timer();
                        recordTimer.schedule(new RecordTimerTask(this), 500, 1000);
                        break;
                    case 12:
                        showVideoPreview();
                        break;
                }
                viewLock.setVisibility(View.GONE);
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        takeVideoButton.setEnabled(true);
                    }
                }, 2000);
                break;
            // Releases the current camera before initCameraPreview opens the other one, because
            // the two can't be held at once.
            case R.id.imv_reverse_camera:  //3.翻转
                viewLock.setVisibility(View.VISIBLE);
                cameraPreview.releaseCamera();
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                } else {
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                }
                initCameraPreview();
                viewLock.setVisibility(View.GONE);
                break;
            // Stops an active recording or review playback, releases the camera and deletes
            // mediaFilePath, so abandoned photos and temporary videos are not kept.
            case R.id.close_camera:
            case R.id.close_camera_look:
                Log.e("关闭摄像：", recordState + ",,,12");
                // In state 12 the recorder is stopped the same way as in showVideoPreview,
                // including clearing isRecording first.
                if (recordState == 12) {
                    try {
                        if (isRecording) {
                            if (mediaRecorder != null) {
                                isRecording = false;
                                mediaRecorder.setOnErrorListener(null);
                                mediaRecorder.setPreviewDisplay(null);
                                mediaRecorder.stop();
                                mediaRecorder.release();
                                mediaRecorder = null;
                            }
                        }
                    } catch (Exception e) {
                        if (mediaRecorder != null) {
                            mediaRecorder.release();
                            mediaRecorder = null;
                        }
                    }
                } else {
                    if (videoView != null) {
                        videoView.stopPlayback();
                        takePreviewLayout.removeView(videoView);
                    }
                    videoView = null;
                }
                if (cameraPreview != null) {
                    cameraPreview.releaseCamera();
                    cameraPreview = null;
                }
                if (!TextUtils.isEmpty(mediaFilePath)) {
                    File file = new File(mediaFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                finish();
                break;
            // Returns to the live camera. For video it also drops the player and resets the count.
            // In both modes it deletes whatever exists at mediaFilePath.
            case R.id.again_take:   //重拍
                if (takeType == 1) {
                    if (videoView != null) {
                        videoView.stopPlayback();
                        takePreviewLayout.removeView(videoView);
                    }
                    videoView = null;
                    recordedSeconds = 0;
                    countDownText.setText(MediaPathUtils.formatDuration(recordedSeconds) + "/" + MediaPathUtils.formatDuration(300));
                }
                takePreviewLayout.setVisibility(View.GONE);
                if (videoView != null) {
                    videoView.stopPlayback();
                }
                if (!TextUtils.isEmpty(mediaFilePath)) {
                    File file = new File(mediaFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                break;
            // Photos are written from currentBitmap to mediaFilePath and announced to the media
            // scanner. The single path is returned as 1001, with is_new_add_key set.
            case R.id.confirm_take: //确认
                switch (takeType) {
                    case 0:
                        MediaPathUtils.saveBitmap(currentBitmap, mediaFilePath);
                        if (cameraPreview != null) {
                            cameraPreview.releaseCamera();
                            cameraPreview = null;
                        }
                        File picFile = new File(mediaFilePath);
                        scanIntent.setData(Uri.fromFile(picFile));
                        appContext.sendBroadcast(scanIntent);
                        ArrayList<String> picPath = new ArrayList<>();
                        picPath.add(mediaFilePath);
                        Intent picIntent = new Intent();
                        picIntent.putStringArrayListExtra("select_path_list_key", picPath);
                        picIntent.putExtra("is_new_add_key", true);
                        setResult(1001, picIntent);
                        finish();
                        break;
                    // The temporary recording is renamed within its folder to the video string
                    // plus the compact duration. The new path is passed both to
                    // AppUtils.scanMediaFile and to the scan broadcast, and then returned as 1002.
                    case 1:
                        if (videoView != null) {
                            videoView.stopPlayback();
                            takePreviewLayout.removeView(videoView);
                            videoView = null;
                        }
                        if (cameraPreview != null) {
                            cameraPreview.releaseCamera();
                            cameraPreview = null;
                        }
                        videoFileName = appContext.getResources().getString(R.string.video) + MediaPathUtils.formatDurationCompact(recordedSeconds);
                        String newVideoFilePath = mediaDirPath + videoFileName + ".mp4";
                        File oldFile = new File(mediaFilePath);
                        File newFileVideo = new File(newVideoFilePath);
                        oldFile.renameTo(newFileVideo);
                        AppUtils.scanMediaFile(appContext, newVideoFilePath);
                        File videoFile = new File(newVideoFilePath);
                        scanIntent.setData(Uri.fromFile(videoFile));
                        appContext.sendBroadcast(scanIntent);
                        // Updated so the returned list holds the renamed path and not the
                        // temporary one.
                        mediaFilePath = newVideoFilePath;
                        Intent videoIntent = new Intent();
                        ArrayList<String> selectPaths = new ArrayList<>();
                        selectPaths.add(mediaFilePath);
                        videoIntent.putStringArrayListExtra("select_path_list_key", selectPaths);
                        videoIntent.putExtra("is_new_add_key", true);
                        setResult(1002, videoIntent);
                        finish();
                        break;
                }
                break;
            // Each tap turns the photo 90 degrees clockwise and refreshes both the preview image
            // and dragScaleView. currentBitmap must not be null here.
            case R.id.imv_rotate_camera:
                currentBitmap = rotateBitmap(currentBitmap, 90);
                Glide.with(getApplicationContext()).load(currentBitmap).into(previewImageView);
                dragScaleView.setImageBitmap(currentBitmap);
                break;
            // Opens FileSelectActivity under request 3000 with screen type 1 for photos or 256 for
            // videos. For video, the earlier paths are passed only when the list is not empty.
            case R.id.imv_pic_video_list:
                switch (takeType) {
                    case 0:
                        Intent picIntent = new Intent(appContext, FileSelectActivity.class);
                        picIntent.putExtra("screen_type_key", 1);
                        picIntent.putExtra("show_camera_key", false);
                        picIntent.putExtra("activity_tittle_key", activityTitle);
                        picIntent.putExtra("already_select_num", alreadySelectNum);
                        picIntent.putExtra("already_select_size", alreadySelectSize);
                        picIntent.putStringArrayListExtra("already_select_paths", alreadySelectPaths);
                        if (alreadySelectPaths != null) {
                            int size = alreadySelectPaths.size();
                        }
                        startActivityForResult(picIntent, 3000);
                        break;
                    case 1:
                        Intent videoIntent = new Intent(appContext, FileSelectActivity.class);
                        videoIntent.putExtra("screen_type_key", 256);
                        videoIntent.putExtra("show_camera_key", false);
                        videoIntent.putExtra("activity_tittle_key", activityTitle);
                        videoIntent.putExtra("already_select_num", alreadySelectNum);
                        videoIntent.putExtra("already_select_size", alreadySelectSize);
                        if (alreadySelectPaths != null && alreadySelectPaths.size() > 0)
                            videoIntent.putStringArrayListExtra("already_select_paths", alreadySelectPaths);
                        startActivityForResult(videoIntent, 3000);
                        break;
                }
                break;
            // The crop overlay opens only when there is a photo. Both crop buttons below only hide
            // it.
            case R.id.imv_crop_img:
                if (currentBitmap != null) {
                    cropImageView.setImageBitmap(currentBitmap);
                    cropLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel_crop:
                cropLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm_crop:
                cropLayout.setVisibility(View.GONE);
                break;
        }

    }

    //录像错误回调
    public MediaRecorder.OnErrorListener recorderErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            // Resets the recorder and ignores any failure from the reset. recordState and
            // isRecording are left unchanged.
            if (mr != null) {
                try {
                    mr.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initViews, because getCameraSizes and adjustPreviewSize read it.
        appContext = this;
        adjustStatusBarHeight();// 调整状态栏
        RelativeLayout inTittleLayout = findViewById(R.id.in_tittle);
        RelativeLayout beforeTittleLayout = findViewById(R.id.rl_pre_tittle);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) inTittleLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams paramsBefore = (ViewGroup.MarginLayoutParams) beforeTittleLayout.getLayoutParams();
        // The placeholder title area takes the same height as the title layout set by
        // adjustStatusBarHeight.
        paramsBefore.height = marginParams.height;

        // Only CAMERA is checked. When it is already granted, storage access is not requested
        // here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, cameraPermissions, 1);
        } else {
            initViews();
        }
    }

    /**
     * Handles only request 1. Without the camera permission the screen closes, and the audio
     * request (code 2) falls through to default.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initViews();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the blink messages and the pending 2000 ms re-enable, so none of them runs after
        // destruction.
        messageHandler.removeCallbacksAndMessages(null);
        // The field is static, so a newer instance may already have replaced it. In that case it
        // is left alone.
        if (appContext == this) {
            appContext = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        // Stops a recording left running when the activity is destroyed. A failing stop still
        // releases the recorder.
        if (isRecording) {
            try {
                if (mediaRecorder != null) {
                    mediaRecorder.setOnErrorListener(null);
                    mediaRecorder.setPreviewDisplay(null);
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    isRecording = false;
                }
            } catch (Exception e) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
        Log.e("相机生命", activityTitle + ",," + "onDestroy():");
    }

    /**
     * Releases the camera whenever the screen leaves the foreground. onResume builds a new
     * preview.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("相机生命", activityTitle + ",," + "onPause():" + cameraPreview);
        if (cameraPreview != null) {
            cameraPreview.releaseCamera();
            cameraPreview = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("相机生命", activityTitle + ",," + "onResume():" + cameraPreview);
        // A null cameraPreviewLayout means initViews has not run yet, for example while the
        // permission dialog is open, so no preview is built.
        if (cameraPreview == null && cameraPreviewLayout != null) {
            initCameraPreview();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("相机生命", activityTitle + ",," + "onStart():" + cameraPreview);
        // Runs before onResume. A preview that reports an error closes the screen instead of being
        // rebuilt.
        if (cameraPreview != null && cameraPreview.hasError) {
            cameraPreview.releaseCamera();
            cameraPreview = null;
            finish();
        }
    }
}
