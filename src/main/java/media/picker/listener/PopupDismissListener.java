/*
 * When the album popup closes, rotates the drop arrow from 180 to 0 degrees and hides the mask
 * view.
 */
package media.picker.listener;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.PopupWindow;

import com.edu.classroom.medialibrary.pictureselector.activity.SelectPictureActivity;

public class PopupDismissListener implements PopupWindow.OnDismissListener{

    public final SelectPictureActivity activity;

    public PopupDismissListener(SelectPictureActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(activity.dropArrow,
                "rotation", 180f, 0f);
        // A duration of 0 makes the arrow jump straight to 0 degrees instead of turning gradually.
        outAnimator.setDuration(0);
        outAnimator.start();
        activity.maskView.setVisibility(View.GONE);
    }
}
