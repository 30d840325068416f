/*
 * Dialog base class that reports touches landing outside its window to the subclass's
 * onOutsideTouch, then passes every touch on to the normal Dialog handling.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 点击外部事件处理弹窗
 */
public abstract class OutsideTouchDialog extends Dialog {

    public OutsideTouchDialog(Context context) {
        super(context);
    }

    public OutsideTouchDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 点击外部事件
     */
    public abstract void onOutsideTouch();


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Context context = getContext();
        int x = (int)event.getX();
        int y = (int)event.getY();
        int tolerance = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        // Coordinates are relative to the window, so a touch is outside only beyond the decor
        // view's bounds by more than the touch slop; with slop 16 and width 600, x = 610 still
        // counts as inside.
        boolean isOutSide =
                x < -tolerance ||
                        y < -tolerance ||
                        x > (decorView.getWidth() + tolerance) ||
                        y > (decorView.getHeight() + tolerance);
        if (isOutSide) {
            onOutsideTouch();
        }
        return super.onTouchEvent(event);
    }
}
