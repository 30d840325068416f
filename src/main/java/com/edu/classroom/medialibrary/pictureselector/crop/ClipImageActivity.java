/*
 * Builds its layout in code: a full-size CropImageView with a cancel and confirm bar at the
 * bottom, showing the bitmap decoded from the path of the intent's data. Confirm with an image
 * loaded crops it, saves it under the picture directory and returns the path. Any other click,
 * including confirm with no image, returns result code 6666.
 */
package com.edu.classroom.medialibrary.pictureselector.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.edu.classroom.medialibrary.cropimage.CropImageView;

import app.camera.storage.MediaPathUtils;

/**
 * Crops the picture of the intent's file uri: confirm saves the crop as a new file and returns
 * RESULT_OK with its path in "uri_key"; cancel returns 6666, back 7777.
 */
public class ClipImageActivity extends Activity implements View.OnClickListener {
    public CropImageView cropImageView;
    public Button cancelButton;
    public Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        cropImageView = new CropImageView(this);
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT.
        root.addView(cropImageView, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(this);
        cancelButton = new Button(this);
        cancelButton.setText(android.R.string.cancel);
        confirmButton = new Button(this);
        confirmButton.setText(android.R.string.ok);
        bar.addView(cancelButton);
        bar.addView(confirmButton);
        root.addView(bar, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Without data the view stays empty, and confirm then falls through to the 6666 result.
        if (getIntent().getData() != null) {
            cropImageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getData().getPath()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton && cropImageView.getDrawable() != null) {
            Bitmap bitmap = cropImageView.getCroppedImage();
            // The current time in the name makes each crop a new file, for example clip_ followed
            // by the milliseconds and .jpg.
            String path = MediaPathUtils.pictureDir + "clip_" + System.currentTimeMillis() + ".jpg";
            MediaPathUtils.saveBitmap(bitmap, path);
            // The caller reads the saved path from the "uri_key" extra of the result data.
            setResult(RESULT_OK, new Intent().putExtra("uri_key", path));
        } else {
            setResult(6666);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // 7777 lets the caller tell a back press apart from the cancel button's 6666.
        setResult(7777);
        finish();
    }
}
