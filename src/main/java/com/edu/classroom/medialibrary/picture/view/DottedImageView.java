/*
 * A FrameLayout that inflates view_image into itself and exposes its image view and a border line.
 * Callers set a bitmap and turn the border on or off to show or hide the dotted frame.
 */
package com.edu.classroom.medialibrary.picture.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.edu.classroom.medialibrary.R;

@SuppressLint("AppCompatCustomView")
public class DottedImageView extends FrameLayout implements View.OnClickListener {
    public Context context;

    //边框可用虚线样式
    public View mBorderLine;
    public ImageView mImageView;


    public DottedImageView(Context context) {
        super(context);
        this.context = context;

        // With attachToRoot set to true, the returned view is this layout itself, so the lookups
        // below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_image, this, true);
        // Both specs are 0, which means UNSPECIFIED with size 0, so the layout measures to the
        // natural size of its content.
        measure(0, 0);


        mBorderLine = view.findViewById(R.id.line_border);
        final ImageView mAnimationMark = (ImageView) view.findViewById(R.id.animation_mark);
        mImageView = (ImageView) view.findViewById(R.id.image);

    }


    /**
     * The bitmap must be non-null, because its width and height are read before it is shown.
     */
    public void setImageBitmap(Bitmap bitmap) {
        int mImageWidth = bitmap.getWidth();
        int mImageHeight = bitmap.getHeight();
        mImageView.setImageBitmap(bitmap);
    }


    /**
     * Uses GONE rather than INVISIBLE, so a hidden border takes no space in the layout.
     */
    public void setShowDotted(boolean isDotted) {
        if (isDotted) {
            mBorderLine.setVisibility(VISIBLE);
        } else {
            mBorderLine.setVisibility(GONE);
        }
    }


    public interface AnimationListener {
    }

    public void setOnSetAnimationListener(AnimationListener onSetAnimationListener) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
