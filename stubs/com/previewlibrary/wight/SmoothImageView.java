// Stand-in for GPreview's SmoothImageView (not served by a registry), with its shrunk member names: an image
// that can be dragged down to close. Field e = transform status, l = a transform waits for the next draw (it
// completes there, without animation); c() = at rest. Listeners: h (transform done), e_2 (background alpha
// while dragging), f_2 (transform out done), and the tap listener g.a.a.a.d_2.h.
package com.previewlibrary.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SmoothImageView extends ImageView {
    public enum Status {
        STATE_NORMAL, STATE_IN, STATE_OUT
    }

    public interface h {
        void a(Status status);
    }

    public interface e_2 {
        void a(int alpha);
    }

    public interface f_2 {
        void a();
    }

    public Status e = Status.STATE_NORMAL;
    public boolean l;
    public h transformListener;
    public e_2 alphaListener;
    public f_2 outListener;
    public g.a.a.a.d_2.h tapListener;
    public float downY;
    public boolean dragging;

    public SmoothImageView(Context context) {
        super(context);
    }

    public void setOnTransformListener(h listener) {
        transformListener = listener;
    }

    public void setAlphaChangeListener(e_2 listener) {
        alphaListener = listener;
    }

    public void setTransformOutListener(f_2 listener) {
        outListener = listener;
    }

    public void setOnViewTapListener(g.a.a.a.d_2.h listener) {
        tapListener = listener;
    }

    public boolean c() {
        return e == Status.STATE_NORMAL && !dragging;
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
                    e = Status.STATE_OUT;
                    l = true;
                    invalidate();
                } else {
                    alpha(255);
                    if (Math.abs(dy) < 10 && tapListener != null) {
                        tapListener.a(this, event.getX(), event.getY());
                    }
                }
                break;
        }
        return true;
    }

    void alpha(int a) {
        if (alphaListener != null) {
            alphaListener.a(Math.max(0, Math.min(255, a)));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!l) {
            return;
        }
        l = false;
        Status done = e;
        e = Status.STATE_NORMAL;
        if (transformListener != null) {
            transformListener.a(done);
        }
        if (done == Status.STATE_OUT && outListener != null) {
            outListener.a();
        }
    }
}
