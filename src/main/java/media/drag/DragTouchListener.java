/*
 * Starts a drag when the touched view is pressed. On ACTION_DOWN it places the DragView at the
 * touch point, shows the adapter activity's intercept view and hides the source label after 500
 * ms. It also records the label's centre as the return origin, builds a floating copy of the label
 * and adds both the DragView and the copy to the window manager. After that, every event, the
 * first one included, goes to DragView.onTouch, which handles the rest of the gesture.
 */
package media.drag;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import app.filepicker.adapter.FileAdapter;

import com.edu.classroom.medialibrary.file.view.DragView;

public class DragTouchListener implements View.OnTouchListener {
    public final DragView dragView;
    public final TextView textView;

    public DragTouchListener(DragView view, TextView textView) {
        this.dragView = view;
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Setup runs only on ACTION_DOWN. Move and up events go straight to the forwarding call at
        // the end.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragView.updateDragPosition((int) event.getRawX(), (int) event.getRawY());
            ViewParent viewParent = v.getParent();
            // A detached view has no parent that could be told to stop intercepting, so the touch
            // is declined and never forwarded to the DragView.
            if (viewParent == null) {
                return false;
            }
            // The cast requires removeListener to be an ItemRemoveListener; any other type throws
            // ClassCastException.
            if (dragView.removeListener != null) {
                ((FileAdapter.ItemRemoveListener) dragView.removeListener).adapter.activity.interceptView.setVisibility(View.VISIBLE);
            }
            // Stops a scrolling parent from taking over the gesture once the drag has begun.
            viewParent.requestDisallowInterceptTouchEvent(true);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(View.GONE);
                }
            }, 500);
            int[] textViewLocation = new int[2];
            textView.getLocationOnScreen(textViewLocation);
            // The origin is the label's top-left corner plus half of viewSize on each axis. For
            // example, a label at (100,300) with viewSize 80 gives an origin of (140,340).
            dragView.originPoint.set(textViewLocation[0] + dragView.viewSize / 2,
                    textViewLocation[1] + dragView.viewSize / 2);
            dragView.setOnTouchListener(dragView);
            dragView.dragLabel = new TextView(dragView.context);
            dragView.dragLabel.setText(textView.getText());
            // getTextSize returns pixels while setTextSize(float) takes scaled pixels, so the copy
            // gets the pixel size divided by 3.
            dragView.dragLabel.setTextSize(textView.getTextSize() / 3);
            dragView.dragLabel.setTextColor(textView.getTextColors());
            dragView.dragLabel.setWidth(dragView.viewSize);
            dragView.dragLabel.setHeight(dragView.lastSize);
            dragView.dragLabel.setBackgroundColor(Color.TRANSPARENT);
            dragView.dragLabel.setGravity(Gravity.CENTER);
            dragView.windowManager.addView(dragView, dragView.labelParams);
            dragView.windowManager.addView(dragView.dragLabel, dragView.dragParams);
        }
        dragView.onTouch(v, event);
        // Returning true claims the whole gesture, so later events keep arriving at this listener.
        return true;
    }
}
