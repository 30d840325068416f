/*
 * Holds up to two crop edges that move together on a drag, and forwards each touch update to
 * whichever of them is not null.
 */
package app.crop.edge;

import android.graphics.RectF;

import com.edu.classroom.medialibrary.cropimage.util.Edge;

public class EdgePair {
    public Edge firstEdge;
    public Edge secondEdge;

    public EdgePair(Edge first, Edge second) {
        firstEdge = first;
        secondEdge = second;
    }

    public void updateCoordinates(float x, float y, RectF rect) {
        if (firstEdge != null) {
            firstEdge.updateCoordinate(x, y, rect);
        }
        if (secondEdge != null) {
            secondEdge.updateCoordinate(x, y, rect);
        }
    }
}
