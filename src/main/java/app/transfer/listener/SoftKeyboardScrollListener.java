package app.transfer.listener;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util.CommonUtils;

/**
 * 软键盘弹出时滚动内容视图，使焦点视图可见
 * 
 */
public class SoftKeyboardScrollListener implements
		ViewTreeObserver.OnGlobalLayoutListener {

	public Context context;

	public View contentView;
	public View focusView;

	public SoftKeyboardScrollListener(Context context, View contentView,
			View focusView) {
		this.context = context;
		this.contentView = contentView;
		this.focusView = focusView;
	}

	// 当键盘弹出隐藏的时候会 调用此方法。
	@Override
	public void onGlobalLayout() {
		final Rect r = new Rect();

		// r will be populated with the coordinates of your view that area still
		// visible.
		contentView.getWindowVisibleDisplayFrame(r); // 获取屏幕的可视区域
		final int screenHeight = contentView.getRootView().getHeight();

		// r.bottom is the position above soft keypad or device button.
		// if keypad is shown, the r.bottom is smaller than that before.
		// Rect的bottom变量表示的是整个Rect底端的y轴坐标
		int keypadHeight = screenHeight - r.bottom; // 屏幕高度-可视区域高度=被遮挡的区域
		// A gap over 100 px counts as an open keyboard; anything smaller counts as closed.
		if (keypadHeight > 100) {
			// keyboard is opened
			int[] location = new int[2];
			focusView.getLocationInWindow(location);
			int bottom = location[1] + focusView.getHeight();
			// Scroll so the focus view's bottom sits 30 dp above the visible bottom. Example:
			// r.bottom 1100 and focus bottom 1300 scroll by 200 px plus 30 dp.
			int delta = bottom - r.bottom;
			contentView.scrollTo(0, delta + CommonUtils.dip2px(context, 30.0F));
		} else {
			// keyboard is closed
			contentView.scrollTo(0, 0);
		}
	}
}
