/*
 * Draws a rubber-band drag effect and turns its release into either a removal or a spring-back.
 * Touch events pass raw screen coordinates to updateDragPosition, which moves the floating label
 * through the WindowManager, records the distance from originPoint and invalidates. onDraw then
 * paints a circle at the finger, a shrinking circle at the origin and a curved bridge between
 * them. On release, a drag longer than maxDragDistance removes the floating views, plays a frame
 * animation at the release point and drops matching entries from the adapter's selection; a
 * shorter drag starts a 500 ms overshoot animator. dragParams is shared by the label and the
 * release animation.
 */
package com.edu.classroom.medialibrary.file.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.filepicker.adapter.FileAdapter;
import media.drag.DragAnimatorListener;
import media.drag.DragAnimatorUpdater;
import media.drag.RemoveViewRunnable;
import app.filepicker.listener.SizeChangeListener;
import app.bus.MediaUtils;

import com.edu.classroom.medialibrary.R;

public class DragView extends View implements View.OnTouchListener {
  public static final int STATE_IDLE = 0;
  public Context context;
  public int strokeOffset = 3;
  public int strokeColor = Color.parseColor("#4c4c4c");
  public Paint circlePaint;
  public Paint pathPaint;

  public Path curvePath;
  public PointF touchPoint = new PointF(250, 550);
  public PointF originPoint = new PointF();
  public PointF controlPoint = new PointF(250, 250);
  public PointF[] startCurvePoints = new PointF[]{new PointF(100, 190), new PointF(100, 210)};
  public PointF[] endCurvePoints = new PointF[]{new PointF(200, 180), new PointF(200, 220)};
  public float dragDistance;
  public float maxDragDistance = 90;
  public float radius;
  public float innerRadius;
  public float minRadius = 10;
  public boolean removed;
  public OnRemoveListener removeListener;


  public WindowManager windowManager;
  public WindowManager.LayoutParams dragParams;
  public WindowManager.LayoutParams labelParams;
  public TextView dragLabel;//悬浮的label view
  public RelativeLayout.LayoutParams labelLayoutParams;
  public GradientDrawable removeBackground;
  public TextView nameView;
  public int viewSize;
  public int lastSize;

  public DragView(Context context) {
    this(context, null);
  }

  public DragView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    windowManager =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    dragParams = new WindowManager.LayoutParams();
    dragParams.format = PixelFormat.TRANSLUCENT;

    labelParams = new WindowManager.LayoutParams();
    labelParams.format = PixelFormat.TRANSLUCENT;

    curvePath = new Path();
    circlePaint = new Paint();
    circlePaint.setAntiAlias(true);
    circlePaint.setColor(strokeColor);

    pathPaint = new Paint();
    pathPaint.setColor(strokeColor);
    pathPaint.setAntiAlias(true);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();

    // The finger circle is drawn first; past maxDragDistance, or once a release has set removed,
    // drawing stops there, so the band appears broken.
    canvas.drawCircle(touchPoint.x, touchPoint.y, radius, circlePaint);
    if (dragDistance > maxDragDistance) {
      return;
    }
    if (removed) {//如果已经移除不用绘制
      return;
    }
    // 拖得越远，原点处的圆越小
    innerRadius = (minRadius - radius) / maxDragDistance * dragDistance + radius;
    innerRadius -= strokeOffset;
    canvas.drawCircle(originPoint.x, originPoint.y, innerRadius, circlePaint);
    // The midpoint of the two centers is the control point for both quadratic curves.
    controlPoint.set((touchPoint.x + originPoint.x) / 2, (touchPoint.y + originPoint.y) / 2);

    float dy = touchPoint.y - originPoint.y;
    float dx = touchPoint.x - originPoint.x;

    // -1/k1 is the slope perpendicular to the line between the centers; each circle's radius goes
    // with it to get two edge points. A vertical line (dx 0) passes slope 0 instead. When dy is 0,
    // k1 is 0 and the double division gives an infinite slope rather than an exception.
    if (dx != 0) {
      float k1 = dy / dx;
      float touchRadius = radius - strokeOffset;
      endCurvePoints = MediaUtils.computeOffsetPoints(touchPoint, touchRadius, -1d / k1);
      startCurvePoints = MediaUtils.computeOffsetPoints(originPoint, innerRadius, -1d / k1);
    } else {
      float touchRadius = radius - strokeOffset;
      endCurvePoints = MediaUtils.computeOffsetPoints(touchPoint, touchRadius, 0d);
      startCurvePoints = MediaUtils.computeOffsetPoints(originPoint, innerRadius, 0d);
    }

    // The outline goes from start[0] along a curve to end[0], straight to end[1], back along a
    // curve to start[1], and closes, filling the bridge.
    curvePath.reset();
    curvePath.moveTo(startCurvePoints[0].x, startCurvePoints[0].y);
    curvePath.quadTo(controlPoint.x, controlPoint.y, endCurvePoints[0].x, endCurvePoints[0].y);
    curvePath.lineTo(endCurvePoints[1].x, endCurvePoints[1].y);
    curvePath.quadTo(controlPoint.x, controlPoint.y, startCurvePoints[1].x, startCurvePoints[1].y);
    curvePath.close();
    canvas.drawPath(curvePath, pathPaint);
    canvas.restore();
  }

  @Override public boolean onTouch(View v, MotionEvent event) {

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        removed = false;

        // Raw coordinates are screen-based, which matches the label's window-manager layout.
        updateDragPosition((int) event.getRawX(), (int) event.getRawY());

        break;
      case MotionEvent.ACTION_MOVE:
        updateDragPosition((int) event.getRawX(), (int) event.getRawY());
        break;

      case MotionEvent.ACTION_CANCEL:
        // A cancelled gesture never removes files: it springs back like a short release.
        dragDistance = 0;
        // fall through
      case MotionEvent.ACTION_UP:
        PointF v1;
        PointF v2;
        if (dragDistance > maxDragDistance) {
          dragLabel.setBackground(removeBackground);

          // The release point centers the frame animation. dragParams is reused with top-left
          // gravity, so x and y place the image's top-left corner.
          PointF moveSave = touchPoint;
          resetDrag();

          ImageView animView = new ImageView(context);
          animView.setImageResource(R.drawable.out_anim);
          AnimationDrawable scaleDrawable = (AnimationDrawable) animView.getDrawable();
          dragParams.gravity = Gravity.TOP | Gravity.LEFT;
          int drawableWidth = animView.getDrawable().getIntrinsicWidth();
          int drawableHeight = animView.getDrawable().getIntrinsicHeight();
          dragParams.x = (int) moveSave.x - drawableWidth / 2;
          dragParams.y = (int) moveSave.y - drawableHeight / 2;
          dragParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
          dragParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          // Adds up every frame's duration, so the RemoveViewRunnable is posted to run only once
          // the last frame has played.
          long time = 0;
          for (int i = 0; i < scaleDrawable.getNumberOfFrames(); i++) {
            time +=
                ((AnimationDrawable) animView.getDrawable()).getDuration(i);
          }
          windowManager.addView(animView, dragParams);
          scaleDrawable.start();
          animView.postDelayed(new RemoveViewRunnable(this, scaleDrawable, animView), time);

          if (removeListener != null) {
            // removeListener must be a FileAdapter.ItemRemoveListener, and the count listener a
            // SizeChangeListener, or these casts throw ClassCastException.
            FileAdapter.ItemRemoveListener itemRemoveListener =
                (FileAdapter.ItemRemoveListener) removeListener;
            int size = itemRemoveListener.adapter.selectedFiles.size();
            // 倒序移除路径匹配的文件
            while (--size >= 0) {
              // Going from the last index down means a removal only shifts entries already
              // checked. contains is a substring test, so every selected file whose path includes
              // the listener's path is dropped, such as files under that folder.
              if (itemRemoveListener.adapter.selectedFiles.get(size).getPath()
                  .contains(itemRemoveListener.path)) {
                itemRemoveListener.adapter.selectedFiles.remove(size);
              }
            }
            FileAdapter adapter = itemRemoveListener.adapter;
            FileAdapter.SelectCountListener filesChangeListener = adapter.selectCountListener;
            if (filesChangeListener != null) {
              // The count reported is the selection size after the removals.
              int count = adapter.selectedFiles.size();
              ((SizeChangeListener) filesChangeListener).onSizeChanged(count);
            }
          }
        } else {
          //缩回
          v1 = new PointF(touchPoint.x, touchPoint.y);
          v2 = new PointF(originPoint.x, originPoint.y);
          // Runs from 0 to 1 over 500 ms. The updater gets copies of the release and origin
          // points, so later writes to touchPoint do not change its path. OvershootInterpolator(3)
          // passes the end before settling back.
          ValueAnimator touchAnimator = ValueAnimator.ofFloat(1);
          touchAnimator.addUpdateListener(new DragAnimatorUpdater(this, v1, v2));
          DragAnimatorListener dragAnimatorListener = new DragAnimatorListener(this);
          touchAnimator.addListener(dragAnimatorListener);
          touchAnimator.setInterpolator(new OvershootInterpolator(3));
          touchAnimator.setDuration(500);
          touchAnimator.start();
        }
        // Set on both branches, so onDraw shows only the finger circle until the next ACTION_DOWN
        // clears it.
        removed = true;
        dragDistance = 0;

        // Whichever branch ran, the activity's interceptView is hidden once the gesture ends.
        if (removeListener != null) {
          ((FileAdapter.ItemRemoveListener) removeListener).adapter.activity.interceptView
              .setVisibility(View.GONE);
        }
        break;
    }
    // Consuming every event keeps this listener receiving the rest of the gesture.
    return true;
  }

  /**
   * 从窗口移除悬浮视图并重置拖动距离
   */
  public final void resetDrag() {
    // Both views are removed only when both are attached; dragLabel must already be set or this
    // check throws NullPointerException. dragDistance is cleared in either case.
    if (windowManager != null && getParent() != null && dragLabel.getParent() != null) {
      windowManager.removeView(this);
      windowManager.removeView(dragLabel);
    }
    dragDistance = 0;
  }

  public final void updateDragPosition(float x, float y) {
    touchPoint.set(x, y);
    // Centers a viewSize square on the finger: viewSize 40 at x 200 gives 180.
    dragParams.x = (int) (x - viewSize / 2);
    dragParams.y = (int) (y - viewSize / 2);

    // Straight-line distance to the origin. Origin (100, 100) and touch (160, 180) give sqrt(60² +
    // 80²) = 100, beyond the default 90.
    dragDistance = (float) Math.sqrt(
        Math.pow(originPoint.x - touchPoint.x, 2) + Math.pow(originPoint.y - touchPoint.y, 2));

    // Any failure to move the label is ignored, so the redraw still happens.
    try {
      windowManager.updateViewLayout(dragLabel,
          dragParams);
    } catch (Exception e) {
    }

    invalidate();
  }

  /**
   * Has no methods; on release the object passed in is cast to FileAdapter.ItemRemoveListener.
   */
  public interface OnRemoveListener {
  }

  public void setOnRemoveListener(OnRemoveListener removeListener) {
    this.removeListener = removeListener;
  }
}
