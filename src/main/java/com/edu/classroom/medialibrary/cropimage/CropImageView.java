/*
 * Shows a drawable fit-centred, with a white rectangle drawn from the coordinates held by the four
 * Edge constants. A layout change or a new drawable resets that rectangle to the image's on-screen
 * bounds. A touch down picks which part of the window to drag, and each move passes the finger
 * position and image bounds to that selector. getCroppedImage maps the window back through the
 * inverse image matrix into bitmap pixels. Because enum constants are singletons, every
 * CropImageView in the process shares one set of edge coordinates.
 */
package com.edu.classroom.medialibrary.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.edu.classroom.medialibrary.cropimage.handle.CropWindowEdgeSelector;
import com.edu.classroom.medialibrary.cropimage.util.Edge;

/**
 * Shows an image with a crop window over it; the window's edges, corners or center follow the finger.
 */
public class CropImageView extends ImageView {
    private final Paint paint = new Paint();
    /**
     * Holds the image's bounds in view coordinates and is passed as the limit on every drag move.
     */
    private final RectF imageRect = new RectF();
    /**
     * Set on ACTION_DOWN and cleared on up or cancel; null means the current gesture drags
     * nothing.
     */
    private CropWindowEdgeSelector pressed;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the whole image visible, so the image matrix is a scale plus a
        // translation that resetWindow and getCroppedImage can map through in both directions.
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The window is reset only when size or position changed, so a plain relayout keeps the
        // user's crop.
        if (changed) {
            resetWindow();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetWindow();
    }

    /** Puts the crop window on the image's shown bounds. */
    private void resetWindow() {
        Drawable d = getDrawable();
        // The imageRect check covers a call made from the superclass constructor, which runs
        // before this class's fields are initialized.
        if (d == null || imageRect == null) {
            return;
        }
        imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps drawable pixels into content coordinates. For example, a 1000x500 bitmap in a
        // 500x500 content area is scaled by 0.5 and moved down 125, giving (0,125)-(500,375).
        getImageMatrix().mapRect(imageRect);
        // The image matrix works inside the padding, so adding the padding puts the rectangle into
        // the view coordinates that touch and drawing use.
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        Edge.LEFT.initCoordinate(imageRect.left);
        Edge.TOP.initCoordinate(imageRect.top);
        Edge.RIGHT.initCoordinate(imageRect.right);
        Edge.BOTTOM.initCoordinate(imageRect.bottom);
        invalidate();
    }

    /** The part of the bitmap under the crop window. */
    public Bitmap getCroppedImage() {
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        RectF r = new RectF(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(),
                Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate());
        // Undoes resetWindow's padding offset before the inverse matrix, reversing the forward
        // mapping step by step.
        r.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(r);
        // With the example above, window (0,125)-(500,375) maps back to (0,0)-(1000,500). The
        // clamps keep the region inside the bitmap even when a rounded size would overrun it. The
        // minimum of 1 avoids a zero width or height.
        int x = Math.max(0, (int) r.left), y = Math.max(0, (int) r.top);
        int w = Math.min(bitmap.getWidth() - x, (int) r.width()), h = Math.min(bitmap.getHeight() - y, (int) r.height());
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped without a drawable because the Edge coordinates would still hold an
        // earlier image's window.
        if (getDrawable() != null) {
            canvas.drawRect(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(),
                    Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = pick(x, y);
                // Returning false for a touch outside the window leaves the gesture to other
                // handlers, and this view gets no MOVE events for it.
                return pressed != null;
            case MotionEvent.ACTION_MOVE:
                if (pressed != null) {
                    pressed.updateCropWindow(x, y, imageRect);
                    invalidate();
                }
                // Moves are consumed even with nothing selected, so the gesture stays with this
                // view until it ends.
                return true;
            default:
                pressed = null;
                return true;
        }
    }

    /** The edge, corner or center under the touch, or null outside the window. */
    private CropWindowEdgeSelector pick(float x, float y) {
        // A band of 40 px on each side of an edge counts as touching it. For example, with the
        // left edge at 100, a touch at x=70 is near the left edge.
        float slop = 40;
        float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
        if (x < l - slop || x > r + slop || y < t - slop || y > b + slop) {
            return null;
        }
        boolean nl = Math.abs(x - l) < slop, nr = Math.abs(x - r) < slop;
        boolean nt = Math.abs(y - t) < slop, nb = Math.abs(y - b) < slop;
        // Corners are tested before single edges, so a touch near both top and left drags the
        // corner. When the window is narrower than twice the slop, a touch can be near both left
        // and right, and left wins. The center is returned only when no edge is near.
        if (nt && nl) return CropWindowEdgeSelector.TOP_LEFT;
        if (nt && nr) return CropWindowEdgeSelector.TOP_RIGHT;
        if (nb && nl) return CropWindowEdgeSelector.BOTTOM_LEFT;
        if (nb && nr) return CropWindowEdgeSelector.BOTTOM_RIGHT;
        if (nl) return CropWindowEdgeSelector.LEFT;
        if (nr) return CropWindowEdgeSelector.RIGHT;
        if (nt) return CropWindowEdgeSelector.TOP;
        if (nb) return CropWindowEdgeSelector.BOTTOM;
        return CropWindowEdgeSelector.CENTER;
    }
}
