/*
 * Animator listener that acts only when the drag-return animation ends. It then resets the
 * DragView's drag state, shows the name view again and puts the drag image back at the stored
 * origin point. Start, cancel and repeat events do nothing.
 */
package media.drag;

import android.animation.Animator;
import android.view.View;

import com.edu.classroom.medialibrary.file.view.DragView;

public class DragAnimatorListener implements Animator.AnimatorListener {
    public final DragView dragView;

    public DragAnimatorListener(DragView view) {
        this.dragView = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // This runs only on end and not on cancel, so a cancelled animation leaves the drag state
        // and the hidden name view unchanged.
        dragView.resetDrag();
        dragView.nameView.setVisibility(View.VISIBLE);
        dragView.updateDragPosition(dragView.originPoint.x, dragView.originPoint.y);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
