/*
 * Shows a live camera preview on a TextureView, opening the first back-facing camera when the view
 * is built. Once the surface texture is available, the sizes held in the fields are applied, the
 * preview is bound to the texture and started, and the listener hears of success or of a missing
 * camera. Destroying the texture releases the camera and nulls it, so the next available texture
 * opens one again.
 */
package com.edu.classroom.medialibrary.pictureselector.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Null when no back-facing camera was opened, or after the texture has been destroyed.
     */
    public Camera camera;

    /**
     * 预览的宽高
     */
    public int previewWidth;
    public int previewHeight;
    
    /**
     * 照片的宽高
     */
    public int pictureWidth;
    public int pictureHeight;
    
    /**
     * Receives the outcome of onSurfaceTextureAvailable: started after startPreview returns,
     * failed when no camera could be opened.
     */
    public interface OnStartPreListener {
        void onPreviewStarted();
        
        void onPreviewFailed();
    }
    
    public OnStartPreListener startPreListener;
    
    public CameraPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initCamera();
    }
    
    /**
     * With more than one camera, opens the first back-facing one by index; when none faces back,
     * camera stays null.
     */
    public void initCamera() {
        Log.e("反转相机","initCamera");
        this.setSurfaceTextureListener(this);
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 1) {
            camera = Camera.open();
        } else {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            camera = null;
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camera = Camera.open(i);
                    break;
                }
            }
        }
    }
    
    /**
     * Does nothing, and stores nothing, when no camera is open; otherwise the sizes are kept so
     * onSurfaceTextureAvailable can apply them again.
     */
    public void configureCamera(int previewWidth, int previewHeight, int pictureWidth, int pictureHeight) {
        if (camera == null) {
            return;
        }
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.pictureWidth = pictureWidth;
        this.pictureHeight = pictureHeight;
        Log.e("lh相机","preWidth:"+previewWidth+",preHeight:"+ previewHeight+",picWidth:"+pictureWidth+",picHeight:"+pictureHeight);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setPreviewSize(previewWidth , previewHeight);
        parameters.setPictureSize(pictureWidth, pictureHeight);
        // Auto focus is requested only when the camera lists it; otherwise the focus mode is left
        // unchanged.
        List<String> supportedFocusModes = camera.getParameters().getSupportedFocusModes();
        boolean autoFocusSupported = supportedFocusModes != null &&
                supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
        if (autoFocusSupported) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.setErrorCallback(new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
                // camera errors are ignored
            }
        });
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            if (camera == null) {
                initCamera();
            }
            // Still null after the retry above means no back-facing camera was opened, so the
            // listener is told of failure and the preview is not touched.
            if (camera == null) {
                if (startPreListener != null) {
                    startPreListener.onPreviewFailed();
                }
                return;
            }
            // Applies the sizes held in the fields, which stay zero unless configureCamera ran
            // earlier with an open camera.
            configureCamera(previewWidth, previewHeight, pictureWidth, pictureHeight);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();

            if (startPreListener != null) {
                startPreListener.onPreviewStarted();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        Log.e("反转相机","onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.e("反转相机","onSurfaceTextureDestroyed");
        if(surfaceTexture != null){
            surfaceTexture.release();
        }
        destroyCamera();
        // Returning false tells TextureView not to release the texture itself, which is why it is
        // released above.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
    
    /**
     * Synchronized on the view; clears any preview callback and stops the preview before
     * releasing, then nulls the field so the next available texture reopens a camera.
     */
    private void destroyCamera() {
        synchronized (this) {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }
    
    public void setOnStartPreListener(OnStartPreListener listener) {
        this.startPreListener = listener;
    }
}
