/*
 * Its constructor accepts a PreviewItem but stores nothing, and it declares no members.
 */
package album.preview;

public class PreviewCallback implements b.k.c.a_2 {

    public PreviewCallback(PreviewItem fragment) {
    }
}
