/*
 * Moves the whole crop rectangle, held in the shared Edge values, so its center follows the touch
 * point while its width and height stay the same. It then pushes the rectangle back inside the
 * container.
 */
package app.crop.edge;

import android.graphics.RectF;

import com.edu.classroom.medialibrary.cropimage.util.Edge;

public class CropBoundsAdjuster extends EdgePair {
    public CropBoundsAdjuster() {
        super(null, null);
    }

    @Override
    public void updateCoordinates(float touchX,
                                  float touchY,
                                  RectF containerBounds) {

        float cX = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
        float cY = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;

        // Example: left 100 and right 300 give a center of 200; a touch at 250 offsets both edges
        // by 50, to 150 and 350.
        float offsetCX = touchX - cX;
        float offsetCY = touchY - cY;

        Edge.LEFT.offset(offsetCX);
        Edge.TOP.offset(offsetCY);
        Edge.RIGHT.offset(offsetCX);
        Edge.BOTTOM.offset(offsetCY);

        // Clamping resets the outside edge to the container side and moves the opposite edge by
        // the same amount, which keeps the size. With right at 350 and the container's right at
        // 320, both edges move by -30, to 120 and 320. Only one side per axis is corrected.
        if (Edge.LEFT.isOutsideMargin(containerBounds)) {
            float offset = Edge.LEFT.getCoordinate();
            Edge.LEFT.initCoordinate(containerBounds.left);
            offset = Edge.LEFT.getCoordinate() - offset;
            Edge.RIGHT.offset(offset);
        } else if (Edge.RIGHT.isOutsideMargin(containerBounds)) {
            float offset = Edge.RIGHT.getCoordinate();
            Edge.RIGHT.initCoordinate(containerBounds.right);
            offset = Edge.RIGHT.getCoordinate() - offset;
            Edge.LEFT.offset(offset);
        }

        if (Edge.TOP.isOutsideMargin(containerBounds)) {
            float offset = Edge.TOP.getCoordinate();
            Edge.TOP.initCoordinate(containerBounds.top);
            offset = Edge.TOP.getCoordinate() - offset;
            Edge.BOTTOM.offset(offset);
        } else if (Edge.BOTTOM.isOutsideMargin(containerBounds)) {
            float offset = Edge.BOTTOM.getCoordinate();
            Edge.BOTTOM.initCoordinate(containerBounds.bottom);
            offset = Edge.BOTTOM.getCoordinate() - offset;
            Edge.TOP.offset(offset);
        }
    }

}
