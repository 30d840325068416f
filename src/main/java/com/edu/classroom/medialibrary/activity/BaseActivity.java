/*
 * Base for the screens in this package. onCreate adds the instance to ActivityStack's shared
 * activities list and makes the status bar transparent, with content laid out behind it. It then
 * inflates the subclass's getLayoutId layout, calls its initView and sizes an optional status-bar
 * placeholder view. onDestroy removes the instance from that list again. The two window-alpha
 * helpers are meant to be used as a pair.
 */
package com.edu.classroom.medialibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.bus.ActivityStack;
import app.bus.DeviceUtils;

import com.edu.classroom.medialibrary.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    public final String tag = this.getClass().getSimpleName();
    public Context context;
    public static int counter;

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Called after setContentView, so findViewById can see the subclass layout. A height of 0 or a
     * layout without view_statusbar leaves everything untouched. The view's layout params must be
     * MarginLayoutParams or the cast throws.
     */
    public void adjustStatusBarHeight() {
        Log.i("jjjjjjj", DeviceUtils.statusBarHeight + ",,,546456");
        if (DeviceUtils.statusBarHeight == 0) {
            return;
        }

        View view = this.findViewById(R.id.view_statusbar);
        if (view != null) {
            ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            linearParams.height = DeviceUtils.statusBarHeight;
            view.setLayoutParams(linearParams);
        }
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so subclasses can use it there. openActivity relies on it, so
        // calling openActivity before onCreate would build the Intent with a null context.
        context = this;
        ActivityStack.getInstance().activities.add(this);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These flags let content draw under the status bar, which is why adjustStatusBarHeight
        // resizes a placeholder view to the bar's height.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(getLayoutId());
        initView();
        adjustStatusBarHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack activityStack = ActivityStack.getInstance();
        // The activity is only removed and finished if it is still in the shared list, so removing
        // it twice is harmless.
        if (activityStack.activities.contains(this)) {
            activityStack.activities.remove(this);
            finish();
        }
    }

    /**
     * 1f is fully opaque and undoes any earlier setWindowAlpha call.
     */
    public void resetWindowAlpha() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }
}
