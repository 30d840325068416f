/*
 * Resizes an activity's content view so it stays above the soft keyboard. The constructor records
 * the status bar height when a navigation bar is detected, attaches a global-layout listener to
 * the first child of android.R.id.content, and then stores that child's FrameLayout params. On
 * each layout pass the listener measures the visible window height and, when it has changed,
 * rewrites the stored params' height and requests layout. lastVisibleHeight is the state carried
 * between passes.
 */
package app.net;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class WindowResizeHelper {

    public final Activity activity;
    public View contentView;
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentLayoutParams;

    public int statusBarHeight;
    public WindowResizeHelper(final Activity activity) {
        this.activity = activity;
        // statusBarHeight stays 0 when no navigation bar is detected; only the nav-bar branches of
        // the listener read it.
        if(hasNavigationBar(activity)){
            //获取资源Id
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            //根据资源Id获取状态栏高度
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);

        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Detection is repeated on every pass, so the branch taken can change between
                // passes.
                boolean hasNavBar = hasNavigationBar(activity);
                int currentVisibleHeight;
                if(hasNavBar){
                    Rect r = new Rect();
                    contentView.getWindowVisibleDisplayFrame(r);
                    // Example: with a 60-pixel status bar and a frame from 0 to 1000 (fullscreen),
                    // the visible height is 940.
                    if (r.top < statusBarHeight) {
                        currentVisibleHeight = r.bottom - statusBarHeight; // (处于全屏,需要减去状态栏高度)
                    } else {
                        currentVisibleHeight = r.bottom - r.top;  // (不是全屏,如果contentView的高度跟屏幕高度一样,这里得到的是不含状态栏的高度)
                    }
                }else{
                    Rect r = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int top = r.top;
                    Rect rect = new Rect();
                    contentView.getWindowVisibleDisplayFrame(rect);

                    // Example: a decor frame top of 60 and a content frame from 60 to 1800 give
                    // 1740 + 60 = 1800.
                    currentVisibleHeight = (rect.bottom - rect.top) + top; // 可见区域高度加上顶部偏移
                }

                // lastVisibleHeight starts at 0, so the first pass with a non-zero height always
                // resizes.
                if (currentVisibleHeight != lastVisibleHeight) {
                    int height;
                    if(hasNavBar) {
                        height = contentView.getHeight();
                    }else{
                        height = contentView.getRootView().getHeight();
                    }
                    int heightDifference = height - currentVisibleHeight;
                    // Example: height 2000 and visible 1200 give a difference of 800, above 500,
                    // so the keyboard is treated as shown and the params height becomes 1200 (plus
                    // statusBarHeight with a nav bar).
                    if (heightDifference > height/4) { // 如果那部分高度超过1/4,则(视为键盘弹出)认为软键盘弹出了
                        if(hasNavBar) {
                            contentLayoutParams.height = height - heightDifference + statusBarHeight;
                        }else{
                            contentLayoutParams.height = height - heightDifference;
                        }
                    } else { // 软键盘未弹出
                        if(hasNavBar) {
                            contentLayoutParams.height = currentVisibleHeight + statusBarHeight;
                        }else{
                            // Without a nav bar and no keyboard, the content is restored to the
                            // full root view height.
                            contentLayoutParams.height = height;
                        }
                    }
                    contentView.requestLayout();
                    lastVisibleHeight = currentVisibleHeight;
                }
            }
        });
        // Assigned after the listener is registered; the listener reads it only when a layout pass
        // fires, and registering does not invoke it.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
    /**
     * Starts from the framework's config_showNavigationBar flag, then lets the qemu.hw.mainkeys
     * system property, read by reflection, override it: "1" means no bar, "0" means a bar, and any
     * other value falls back to comparing the real and usable display sizes. If reflection throws,
     * the config value is kept.
     */
    public static boolean hasNavigationBar(Activity activity) {
        Resources rs = activity.getResources();
        //判断有无 返回 home 虚拟按键
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            } else {
                //比较屏幕真实尺寸与可用尺寸,判断有无虚拟按键
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics realMetrics = new DisplayMetrics();
                display.getRealMetrics(realMetrics);
                int realHeight = realMetrics.heightPixels;
                int realWidth = realMetrics.widthPixels;
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;
                // Example: a real height of 2340 against a usable height of 2200 leaves 140 pixels
                // of decor, so a bar is assumed.
                hasNavigationBar = realWidth - width > 0 || realHeight - height > 0;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

}
