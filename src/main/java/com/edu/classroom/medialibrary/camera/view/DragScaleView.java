/*
 * Shows one bitmap that can be pinch-zoomed and dragged. Setting an image downscales it to at most
 * 3240 by 5760 pixels and computes a fit scale that shows the whole bitmap centered; until the
 * view has a size, onDraw retries that fit. The two gesture listeners only change scale and the
 * offsets and then invalidate. onDraw clamps the offsets against the current scale before drawing
 * the bitmap scaled around its own center.
 */
package com.edu.classroom.medialibrary.camera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class DragScaleView extends ImageView {

    public Bitmap bitmap;
    public Paint paint = new Paint();
    /**
     * offsetX and offsetY are the top-left of the unscaled bitmap in view pixels; scaling happens
     * around its center.
     */
    public float scale = 1.0f, offsetX, offsetY, fitScaleX, fitScaleY;
    public int bitmapWidth, bitmapHeight, viewWidth, viewHeight;
    public boolean initialized;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public DragScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.gestureDetector = new GestureDetector(context, new ScrollListener());
    }

    public DragScaleView(Context context) {
        super(context);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.gestureDetector = new GestureDetector(context, new ScrollListener());
    }

    public Bitmap downscale(Bitmap bitmap) {
        int MAX_WIDTH = 3240;
        int MIN_HEIGHT = 5760;
        int bit_width = bitmap.getWidth();
        int bit_height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // 每次都从原图按累积的矩阵重新缩放
        Bitmap scaled = bitmap;
        int value = 100;
        int scaledWidth = bit_width;
        int scaledHeight = bit_height;
        // Each pass multiplies the matrix by the next factor 1.0, 0.9, 0.8 and so on: a 4000x3000
        // bitmap goes to 4000, then 3600, then 2880 wide (0.72) and stops. A bitmap already within
        // both limits is returned as the same object.
        while (scaledWidth > MAX_WIDTH || scaledHeight > MIN_HEIGHT) {
            double rW = (value * bit_width * 0.01) / bit_width;
            double rH = (value * bit_height * 0.01) / bit_height;
            matrix.postScale((float) rW, (float) rH);
            scaled = Bitmap.createBitmap(bitmap, 0, 0, bit_width, bit_height, matrix, true);
            scaledWidth = scaled.getWidth();
            scaledHeight = scaled.getHeight();
            value -= 10;
        }
        Log.i("bitMap", "图片比例：" + scaledHeight + "x" + scaledWidth);
        return scaled;
    }
    public final void updateFitScale() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Before layout the size is 0 and nothing changes, so initialized stays false and onDraw
        // calls this again.
        if (viewWidth > 0 && viewHeight > 0) {
            initialized = true;
            fitScaleX = viewWidth * 1f / bitmapWidth;
            fitScaleY = viewHeight * 1f / bitmapHeight;
            scale = Math.min(fitScaleX, fitScaleY);

            // Example: view 1080x1920 and bitmap 2160x2880 give fit scales 0.5 and 0.667, scale
            // 0.5, and offsets -540 and -480, so the bitmap's center lands on the view center
            // (540, 960).
            offsetX = viewWidth / 2 - bitmapWidth / 2;
            offsetY = viewHeight / 2 - bitmapHeight / 2;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        if (!initialized) {
            updateFitScale();
        }
        canvas.save();
        // When the scaled image is wider than the view, the offset is held so its edges cover the
        // view; when it is narrower, it is held inside the view. The scaled left edge is offsetX -
        // (scale-1)*bitmapWidth/2, and Y follows the same rule.
        if (scale > fitScaleX) {
            offsetX = Math.min(offsetX, ((scale - 1) * (bitmapWidth / 2)));
            offsetX = Math.max(offsetX, (viewWidth - bitmapWidth - (scale - 1) * (bitmapWidth / 2)));
        }else{
            offsetX = Math.max(offsetX, ((scale - 1) * (bitmapWidth / 2)));
            offsetX = Math.min(offsetX, (viewWidth - bitmapWidth - (scale - 1) * (bitmapWidth / 2)));
        }
        if (scale > fitScaleY) {
            offsetY = Math.min(offsetY, ((scale - 1) * (bitmapHeight / 2)));
            offsetY = Math.max(offsetY, (viewHeight - bitmapHeight - (scale - 1) * (bitmapHeight / 2)));
        }else{
            offsetY = Math.max(offsetY, ((scale - 1) * (bitmapHeight / 2)));
            offsetY = Math.min(offsetY, (viewHeight - bitmapHeight - (scale - 1) * (bitmapHeight / 2)));
        }

        //设置缩放和位移
        canvas.scale(scale, scale, (bitmapWidth / 2 + offsetX), (bitmapHeight / 2 + offsetY));
        canvas.drawBitmap(bitmap, offsetX, offsetY, paint);
        canvas.restore();
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor creates the detectors that onTouchEvent calls.
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.gestureDetector = new GestureDetector(context, new ScrollListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent( event );
        // Both detectors see every event, so a pinch and a drag are tracked together, and
        // returning true keeps the later events of the gesture coming.
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            // Scale stays within 0.3 to 3: 2.8 times a factor of 1.2 gives 3.36, which is clamped
            // to 3.
            scale = Math.max(0.3f, Math.min(scale, 3f));
            invalidate();
            return true;
        }
    }
    //拖动
    public class ScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the previous position minus the current one, so
            // subtracting moves the image with the finger; onDraw clamps the result.
            offsetX -= distanceX;
            offsetY -= distanceY;
            invalidate();
            return true;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Width and height come from the downscaled copy, so all fit and clamp math uses its size.
        this.bitmap = downscale(bitmap);
        bitmapWidth = this.bitmap.getWidth();
        bitmapHeight = this.bitmap.getHeight();
        updateFitScale();
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        this.bitmap = downscale(BitmapFactory.decodeResource(getResources(), resId));
        bitmapWidth = this.bitmap.getWidth();
        bitmapHeight = this.bitmap.getHeight();
        updateFitScale();
        invalidate();
    }
}
