/*
 * Marker interface with no methods; AlbumLoadTask casts any non-null instance it receives to
 * SelectPictureCallback.
 */
package album.loader;

public interface AlbumCallback {
}
