// Stand-in for the zxing capture library's CaptureFragment (the library is not served): inflates the
// "layout_id" argument, shows the camera preview in its first SurfaceView, decodes each preview frame with
// zxing core and hands the first text found to analyzeCallback (the camera is the host's).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public CodeUtils.AnalyzeCallback analyzeCallback;
    public Camera camera;
    public SurfaceHolder holder;
    public final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getArguments().getInt("layout_id"), container, false);
        SurfaceView preview = findSurface(root);
        if (preview != null) {
            preview.getHolder().addCallback(this);
        }
        return root;
    }

    static SurfaceView findSurface(View v) {
        if (v instanceof SurfaceView) {
            return (SurfaceView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SurfaceView s = findSurface(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setPreviewCallback(this);
        startPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        closeCamera();
    }

    void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
        } catch (IOException e) {
            closeCamera();
        }
    }

    void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Each frame is decoded whole, on the thread that opened the camera (here the main thread),
     * and the first hit closes the camera. The library instead decodes only the viewfinder's
     * framing area, on its own decode thread.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return; // nothing readable in this frame: keep scanning
        }
        closeCamera();
        Bitmap image = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeSuccess(image, result.getText());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
    }
}
