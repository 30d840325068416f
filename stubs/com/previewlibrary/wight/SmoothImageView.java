// Stand-in for GPreview's SmoothImageView (not served by a registry): an image that can be dragged down to
// close. transformStart: a transform waits for the next draw (it completes there, without animation);
// checkMinScale(): at rest. Listeners: transform done, background alpha while dragging, transform out done,
// and the tap listener.
package com.previewlibrary.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * This stub extends a plain ImageView, so it has no pinch zoom or double-tap scaling, unlike
 * GPreview's SmoothImageView, which builds on PhotoView.
 */
public class SmoothImageView extends ImageView {
    public enum Status {
        STATE_NORMAL, STATE_IN, STATE_OUT
    }

    public interface OnTransformListener {
        void onTransformCompleted(Status status);
    }

    public interface OnAlphaChangeListener {
        void onAlphaChange(int alpha);
    }

    public interface OnTransformOutListener {
        void onTransformOut();
    }

    public Status mStatus = Status.STATE_NORMAL;
    public boolean transformStart;
    public OnTransformListener transformListener;
    public OnAlphaChangeListener alphaListener;
    public OnTransformOutListener outListener;
    public PhotoViewAttacher.OnViewTapListener tapListener;
    public float downY;
    public boolean dragging;

    public SmoothImageView(Context context) {
        super(context);
    }

    public void setOnTransformListener(OnTransformListener listener) {
        transformListener = listener;
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        alphaListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        outListener = listener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        tapListener = listener;
    }

    public boolean checkMinScale() {
        return mStatus == Status.STATE_NORMAL && !dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dy > 0;
                setTranslationY(Math.max(0, dy));
                alpha(255 - (int) (255 * Math.max(0, dy) / Math.max(1, getHeight())));
                break;
            case MotionEvent.ACTION_UP:
                setTranslationY(0);
                dragging = false;
                if (dy > getHeight() / 4f) {
                    mStatus = Status.STATE_OUT;
                    transformStart = true;
                    invalidate();
                } else {
                    alpha(255);
                    if (Math.abs(dy) < 10 && tapListener != null) {
                        tapListener.onViewTap(this, event.getX(), event.getY());
                    }
                }
                break;
        }
        return true;
    }

    void alpha(int a) {
        if (alphaListener != null) {
            alphaListener.onAlphaChange(Math.max(0, Math.min(255, a)));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!transformStart) {
            return;
        }
        transformStart = false;
        Status done = mStatus;
        mStatus = Status.STATE_NORMAL;
        if (transformListener != null) {
            transformListener.onTransformCompleted(done);
        }
        if (done == Status.STATE_OUT && outListener != null) {
            outListener.onTransformOut();
        }
    }
}
