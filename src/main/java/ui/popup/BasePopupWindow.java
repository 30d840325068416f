/*
 * Base for popups whose content is inflated in the constructor from the layout id the subclass
 * returns, measured, and shown full width with wrapped height on a transparent background.
 */
package ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Description:所有PopupWindow的基类
 */
public abstract class BasePopupWindow extends PopupWindow {
    public View contentView;
    public Context context;

    public abstract void initView();

    public abstract int getLayoutId();

    /**
     * getLayoutId and initView run inside this constructor, before the subclass's field
     * initializers, so they must not rely on subclass fields.
     */
    public BasePopupWindow(Context context){
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation errors are rethrown with their original cause.
        try{
            contentView = inflater.inflate(getLayoutId(), null);
        }catch(Exception e){
            //布局有问题
            throw new RuntimeException(e);
        }
        if (contentView != null) {
            // measure(0,0) uses an UNSPECIFIED spec, so the content's natural size is known before
            // the popup is shown.
            contentView.measure(0,0);
            this.setContentView(contentView);
            if (contentView != null){
            }
        }
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.update();
        initView();
        // The transparent background is set after initView, so it replaces any background set
        // there.
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setupTouch(){
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes outside touches, so the popup's own outside-touch
                // handling does not receive them.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
    }

    /**
     * 显示在控件下面(屏幕左上角为原点)
     */
    public void showAtAnchor(View anchor,int y){
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int yy = location[1];
        // Example: an anchor at screen position (100, 200) that is 48 px tall, with y 10, puts the
        // popup's top-left corner at (100, 258).
        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x, yy + anchor.getHeight() + y);
    }

    @Override
    public View getContentView() {
        // Returns the stored inflated view.
        return contentView;
    }
}
