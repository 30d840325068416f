/*
 * Shows a live camera preview on a TextureView using the legacy android.hardware.Camera API.
 * openCamera picks a camera by facing and runs from each constructor. When the surface becomes
 * available, the view reopens the camera if needed, applies the sizes last passed to configure,
 * attaches the texture, starts the preview and reports to any StartListener. Destroying the
 * surface releases both texture and camera, so the next available surface opens the camera again.
 */
package com.edu.classroom.medialibrary.camera.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("All")
public class CameraPreview extends TextureView implements TextureView.SurfaceTextureListener {
    public Camera camera;

    public int pictureWidth;
    public int pictureHeight;
    public int previewWidth;
    public int previewHeight;
    public boolean hasError = false;

    /**
     * Field initializers run after super(), so cameraFacing is already back-facing when openCamera
     * runs here.
     */
    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        openCamera();
    }

    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;


    public StartListener startListener;

    public void openCamera() {
        setSurfaceTextureListener(this);
        releaseCamera();

            try {
                Camera camera = null;
                // 根据时候允许用Camera.getNumberOfCameras()来获取是否支持多摄像头
                int cameraCount = Camera.getNumberOfCameras();
                // With a single camera, the default Camera.open() is tried first; the loop below
                // may then release it and reopen the same device by index.
                if (cameraCount == 1) { // 只有一个摄像头
                    camera = Camera.open();
                }
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Log.e("lh相机", "初始化:" + cameraCount + ",,," + cameraInfo);
                // Every index whose facing matches replaces the previous pick, so the last
                // matching camera wins; with no match, camera keeps whatever Camera.open()
                // returned, possibly null.
                for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
                    Camera.getCameraInfo(cameraIndex, cameraInfo);
                    if (cameraInfo.facing == cameraFacing) {
                        if (camera != null) camera.release();
                        camera = android.hardware.Camera.open(cameraIndex);
                    }
                }
                this.camera = camera;
            } catch (Exception e) {
                // Any exception, such as a camera already in use, leaves camera null, which
                // onSurfaceTextureAvailable reports through onStartFailed.
                this.camera = null;
            }
        if (this.camera != null) {
            this.camera.setDisplayOrientation(90);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, final int height) {
        try {
            if (this.camera == null) openCamera();
            if (this.camera == null) {
                if (startListener != null)
                    startListener.onStartFailed();
                return;
            }
            // Uses the sizes stored by the last configure call, so configure must have run with
            // real sizes while a camera was open; until then all four are 0.
            configure(previewWidth, previewHeight, pictureWidth, pictureHeight);
            camera.setPreviewTexture(surface);
            camera.startPreview();
            if (startListener != null)
                startListener.onStarted();
        } catch (IOException e) {
            // An IOException is only printed, and neither listener callback runs.
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        if (surface != null) {
            surface.release();
        }
        releaseCamera();
        // The texture is released just above, and false tells TextureView not to release it
        // itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * A null camera is skipped, so repeated calls are harmless.
     */
    public synchronized void releaseCamera() {
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    public void configure(int preWidth, int preHeight, int picWidth, int picHeight) {
        if (camera == null)
            return;
        // Sizes are stored only when a camera is open, because the early return skips them.
        previewWidth = preWidth;
        previewHeight = preHeight;
        pictureWidth = picWidth;
        pictureHeight = picHeight;
        Log.e("lh相机", "preWidth:" + preWidth + ",preHeight:" + preHeight + ",picWidth:" + picWidth + ",picHeight:" + picHeight);
        //设置参数
        Camera.Parameters parameter = camera.getParameters();
        parameter.setPictureFormat(ImageFormat.JPEG);   //设置照片输出的格式
        parameter.setPreviewSize(preWidth, preHeight);    //设置预览照片的大小
        parameter.setPictureSize(picWidth, picHeight);  //设置照片的大小
        //设置聚焦
        List<String> focusModes = camera.getParameters().getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameter.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameter);

        camera.setErrorCallback(new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
                // Only unknown and server-died errors set hasError, and nothing here clears it
                // again.
                switch (error) {
                    case Camera.CAMERA_ERROR_UNKNOWN:
                        hasError = true;
                        break;
                    case Camera.CAMERA_ERROR_SERVER_DIED:
                        hasError = true;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setOnStartPreListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public interface StartListener {
        void onStarted();

        void onStartFailed();
    }

    public CameraPreview(Context context, int cameraId) {
        super(context);
        cameraFacing = cameraId;
        openCamera();
    }
}
