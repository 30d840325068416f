/*
 * Pairs a numeric id with a path; the one-argument constructor leaves path null.
 */
package album.model;

public class ImageRef {
    public int id;
    public String path;

    public ImageRef(int id) {
        this.id = id;
    }

    public ImageRef(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
