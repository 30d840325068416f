/*
 * Moves a DragView in a straight line from a start point to an end point, stepping once per
 * animation frame by the animator's current fraction.
 */
package media.drag;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.edu.classroom.medialibrary.file.view.DragView;

public class DragAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final DragView dragView;
    public final PointF startPoint;
    public final PointF endPoint;

    public DragAnimatorUpdater(DragView view, PointF startPoint, PointF endPoint) {
        this.dragView = view;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Linear interpolation example: with start (0,0), end (100,40) and fraction 0.25, the view
        // goes to (25,10). The fraction already includes the animator's interpolator, and both
        // coordinates are truncated to int before the update.
        final float progress = animation.getAnimatedFraction();
        final PointF newPoint = new PointF(
                startPoint.x + (endPoint.x - startPoint.x) * progress,
                startPoint.y + (endPoint.y - startPoint.y) * progress);
        dragView.updateDragPosition((int) newPoint.x, (int) newPoint.y);
    }
}
