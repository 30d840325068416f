package com.edu.classroom.medialibrary.cropimage.handle;

import android.graphics.RectF;

import app.crop.edge.CropBoundsAdjuster;
import app.crop.edge.EdgePair;

import com.edu.classroom.medialibrary.cropimage.util.Edge;

/**
 * Determines which edges of the crop window is active, either a single edge or a corner formed by
 * the combination of two coordinate edges.
 */
public enum CropWindowEdgeSelector {
    /**
     * Selects both the left and top edges of the crop window.
     */
    TOP_LEFT(new EdgePair(Edge.TOP, Edge.LEFT)),

    /**
     * Selects both the right and top edges of the crop window.
     */
    TOP_RIGHT(new EdgePair(Edge.TOP, Edge.RIGHT)),

    /**
     * Selects both the left and bottom edges of the crop window.
     */
    BOTTOM_LEFT(new EdgePair(Edge.BOTTOM, Edge.LEFT)),

    /**
     * Selects both the right and bottom edges of the crop window.
     */
    BOTTOM_RIGHT(new EdgePair(Edge.BOTTOM, Edge.RIGHT)),

    /**
     * Selects the left edges of the crop window.
     */
    LEFT(new EdgePair(null, Edge.LEFT)),

    /**
     * Selects the top edges of the crop window.
     */
    TOP(new EdgePair(Edge.TOP, null)),

    /**
     * Selects the right edges of the crop window.
     */
    RIGHT(new EdgePair(null, Edge.RIGHT)),

    /**
     * Selects the bottom edges of the crop window.
     */
    BOTTOM(new EdgePair(Edge.BOTTOM, null)),

    /**
     * Selects all edges of the crop window.
     */
    CENTER(new CropBoundsAdjuster());

    /**
     * Each constant holds one helper for the life of the enum, so every use of a constant shares
     * the same helper. CENTER passes a CropBoundsAdjuster where an EdgePair is expected.
     */
    private EdgePair mHelper;

    CropWindowEdgeSelector(EdgePair helper) {
        this.mHelper = helper;
    }

    /**
     * The single-edge constants build their pair with null in the slot they don't move, so the
     * helper must accept a null edge.
     */
    public void updateCropWindow(float x, float y, RectF imageRect) {
        mHelper.updateCoordinates(x, y, imageRect);
    }
}
