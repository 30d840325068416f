/*
 * Abstract Dialog base that takes a theme style. Its touch handler compares each event with the
 * decor view's bounds widened by the scaled window touch slop, then passes the event on to
 * Dialog's own handling.
 */
package app.recordvoice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class TouchOutsideDialog  extends Dialog {
    public TouchOutsideDialog(Context context,int style){
        super(context,style);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Context context = getContext();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Example: with a slop of 16 and a width of 300, x values from -16 to 316 count as inside
        // the window.
        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        //x，y用来判断点击事件是否在窗口的范围内，getWindow().getDecorView()就是窗口对应的视图，判断结果不做处理
        if (x < -slop || y < -slop || x > (decorView.getWidth() + slop)
                || y > (decorView.getHeight() + slop)) {
        }
        return super.onTouchEvent(event);
    }



}
