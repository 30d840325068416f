package com.edu.classroom.medialibrary.cropimage.util;

import android.graphics.RectF;

/**
 * The four edges of the crop window; each holds its current coordinate (x for LEFT/RIGHT, y for TOP/BOTTOM).
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /** Smallest width/height of the crop window in pixels. */
    public static final int MIN_CROP_LENGTH_PX = 40;

    private float coordinate;

    public void initCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public float getCoordinate() {
        return coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    public boolean isOutsideMargin(RectF rect) {
        switch (this) {
            case LEFT:
                return coordinate < rect.left;
            case TOP:
                return coordinate < rect.top;
            case RIGHT:
                return coordinate > rect.right;
            default:
                return coordinate > rect.bottom;
        }
    }

    /** Moves this edge to the touch point, kept inside rect and at least MIN_CROP_LENGTH_PX from the opposite edge. */
    public void updateCoordinate(float x, float y, RectF rect) {
        switch (this) {
            case LEFT:
                coordinate = Math.max(rect.left, Math.min(x, RIGHT.coordinate - MIN_CROP_LENGTH_PX));
                break;
            case TOP:
                coordinate = Math.max(rect.top, Math.min(y, BOTTOM.coordinate - MIN_CROP_LENGTH_PX));
                break;
            case RIGHT:
                coordinate = Math.min(rect.right, Math.max(x, LEFT.coordinate + MIN_CROP_LENGTH_PX));
                break;
            default:
                coordinate = Math.min(rect.bottom, Math.max(y, TOP.coordinate + MIN_CROP_LENGTH_PX));
                break;
        }
    }
}
