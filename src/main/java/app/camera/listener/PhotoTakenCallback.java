/*
 * Turns the JPEG bytes from a still capture into the activity's current bitmap and routes it
 * onward. It decodes the data, mirrors it for the front camera and rotates it a quarter turn. It
 * then either saves the bitmap and opens the crop screen, or shows it in the in-activity preview.
 * Results go into shared activity fields such as currentBitmap, button states and preview views,
 * which the activity reads afterwards.
 */
package app.camera.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.edu.classroom.medialibrary.camera.activity.CameraMediaActivity;
import com.edu.classroom.medialibrary.pictureselector.crop.ClipImageActivity;

import app.camera.storage.MediaPathUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class PhotoTakenCallback implements Camera.PictureCallback {
    public final CameraMediaActivity activity;

    public PhotoTakenCallback(CameraMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The Android camera stops its preview after taking a picture, so it is restarted first to
        // keep the viewfinder live while the bitmap is processed.
        activity.cameraPreview.camera.startPreview();

        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream stream = new ByteArrayInputStream(data);
        Bitmap bitmap = new SoftReference<>(BitmapFactory.decodeStream(stream, null, options)).get();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.currentBitmap = bitmap;
        // Mirror the picture taken with the front camera
        if (activity.cameraFacing == 1) {
            int width = activity.currentBitmap.getWidth();
            int height = activity.currentBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(-1, 1);

            // postScale(-1, 1) flips only the x axis; createBitmap applies it over the full width
            // and height with filtering, giving a new mirrored bitmap.
            activity.currentBitmap = Bitmap.createBitmap(activity.currentBitmap, 0, 0, width, height, matrix, true);
        }
        // Reading indices 0 to 3 requires cameraSizes to hold at least four entries.
        Log.i("lhhhhhh",activity.cameraSizes[0]+",,"+activity.cameraSizes[1]+",,"+activity.cameraSizes[2]+",,"+activity.cameraSizes[3]+",,"
                +activity.currentBitmap.getWidth()+",,"+activity.currentBitmap.getHeight());
        // Every capture is rotated, and this happens after mirroring, so a front-camera shot is
        // flipped before it is turned.
        activity.currentBitmap = activity.rotateBitmap(activity.currentBitmap, 90);

        // Save the picture and hand it over to the crop screen
        if (activity.takeType == 2) {
            MediaPathUtils.saveBitmap(activity.currentBitmap, activity.mediaFilePath);
            Intent intent = new Intent();
            intent.setClass(activity, ClipImageActivity.class);
            intent.putExtra("type", activity.screenType);
            intent.setData(Uri.fromFile(new File(activity.mediaFilePath)));
            // The cropped result comes back to the activity under request code 5000.
            activity.startActivityForResult(intent, 5000);
            activity.takePictureButton.setEnabled(true);
        } else {
            activity.viewLock.setVisibility(View.GONE);
            activity.takePreviewLayout.setVisibility(View.VISIBLE);
            // Glide loads the in-memory bitmap with the application context, so the request is
            // tied to the application's lifecycle rather than this activity's.
            Glide.with(activity.getApplicationContext()).load(activity.currentBitmap).into(activity.previewImageView);
            activity.takePictureButton.setEnabled(true);
            activity.picVideoListButton.setEnabled(true);
            if (activity.showListFlag) {
                activity.picVideoListButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
