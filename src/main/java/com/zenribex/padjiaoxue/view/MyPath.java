/*
 * A finger-drawing surface that records strokes into an offscreen bitmap the size of the display;
 * onDraw only copies that bitmap to the screen. Touch events build a smoothed Path. On every
 * accepted event the whole path is drawn onto the bitmap, with either the blue draw paint or the
 * erase paint, depending on mode. Earlier strokes stay in the bitmap because only the Path is
 * reset on each new touch-down. Each constructor must call initScreenSize before initPaint,
 * because the bitmap is created from screenWidth and screenHeight.
 */
package com.zenribex.padjiaoxue.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class MyPath extends View {
    /**
     * These are instance fields, not constants. setMode expects 1 or 2, and any other value makes
     * touches leave nothing on the bitmap.
     */
    public int MODE_DRAW = 1;
    public int MODE_ERASE = 2;

    public Paint drawPaint;
    public Paint erasePaint;

    public Path path;//路径
    public Bitmap bitmap;//位图
    public Canvas bitmapCanvas;

    public float lastX, lastY;

    public int screenWidth, screenHeight;
    /**
     * MODE_DRAW is initialised on the line above, so every new view starts in draw mode (1).
     */
    public int mode = MODE_DRAW;


    public MyPath(Context context) {
        super(context);
        setFocusable(true);
        // Must run before initPaint; otherwise both sizes are still 0 and Bitmap.createBitmap
        // throws.
        initScreenSize();
        initPaint();
    }

    public MyPath(Context context, AttributeSet attr) {
        super(context, attr);
        setFocusable(true);
        initScreenSize();
        initPaint();
    }

    public MyPath(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setFocusable(true);
        initScreenSize();
        initPaint();
    }


    public final void initPaint() {
        drawPaint = new Paint();
        drawPaint.setColor(Color.parseColor("#2656CE"));
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeWidth(5);

        erasePaint = new Paint();
        // With alpha 0 and DST_IN, the destination keeps its colour multiplied by the source alpha
        // of 0, so pixels under the 30 px stroke become transparent instead of being painted over.
        erasePaint.setAlpha(0);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(30);

        path = new Path();

        // The size comes from the display metrics, not the view's measured size, and the bitmap is
        // never recreated, so it does not follow later size changes.
        bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    public final void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        // The new DisplayMetrics object is replaced at once by the instance from the resources.
        dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        screenWidth = w;
        screenHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, drawPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new stroke. Only the Path is cleared; what was already drawn on the
                // bitmap stays.
                path.reset();
                path.moveTo(eventX, eventY);
                lastX = eventX;
                lastY = eventY;
                if (mode == MODE_DRAW) {
                    bitmapCanvas.drawPath(path, drawPaint);
                }
                if (mode == MODE_ERASE) {
                    bitmapCanvas.drawPath(path, erasePaint);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(eventX - lastX);
                float dy = Math.abs(eventY - lastY);
                // Moves smaller than 4 px on both axes are skipped without updating lastX and
                // lastY. For example, going from (10,10) to (12,13) adds nothing, but small moves
                // add up until one axis differs by 4.
                if (dx >= 4 || dy >= 4) {
                    // 二次贝塞尔曲线：以上一点为控制点、以两点中点为终点，使轨迹更平滑
                    path.quadTo(lastX, lastY, (eventX + lastX) / 2, (eventY + lastY) / 2);
                    lastX = eventX;
                    lastY = eventY;
                    if (mode == MODE_DRAW) {
                        // 如果是绘图，那就用paint的方式画
                        bitmapCanvas.drawPath(path, drawPaint);
                    }
                    if (mode == MODE_ERASE) {
                        // 如果是橡皮擦，那就用earse的方式画
                        bitmapCanvas.drawPath(path, erasePaint);
                    }

                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Each quadTo ends at a midpoint, so this line carries the stroke on to the last
                // accepted point. It uses lastX and lastY, not the position where the finger
                // lifted.
                path.lineTo(lastX, lastY);
                if (mode == MODE_DRAW) {
                    bitmapCanvas.drawPath(path, drawPaint);
                }
                if (mode == MODE_ERASE) {
                    bitmapCanvas.drawPath(path, erasePaint);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what makes the view receive the MOVE
        // and UP events that follow.
        return true;
    }


    public void setMode(int mode) {
        this.mode = mode;
    }
}
