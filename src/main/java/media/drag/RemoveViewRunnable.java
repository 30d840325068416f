/*
 * Runnable that stops a frame animation, clears any view animation on the image view and removes
 * that view from the DragView's window manager.
 */
package media.drag;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.edu.classroom.medialibrary.file.view.DragView;

public class RemoveViewRunnable implements Runnable {
    public final DragView dragView;
    public final AnimationDrawable animation;
    public final ImageView imageView;

    public RemoveViewRunnable(DragView view, AnimationDrawable animationDrawable, ImageView imageView) {
        this.dragView = view;
        this.animation = animationDrawable;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        animation.stop();
        imageView.clearAnimation();
        // removeView throws IllegalArgumentException unless the image view is currently attached
        // through this window manager.
        dragView.windowManager.removeView(imageView);
    }
}
