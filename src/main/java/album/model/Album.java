/*
 * Represents one media bucket and its photos. Equality and hashing use bucketId and bucketName, so
 * AlbumLoadTask can find an existing bucket in its list. toViewInfos maps each photo's path to a
 * new UserViewInfo in the same order.
 */
package album.model;

import com.edu.classroom.medialibrary.pictureselector.bean.Photo;
import com.edu.classroom.medialibrary.pictureselector.bean.UserViewInfo;

import java.util.ArrayList;
import java.util.List;

public class Album {
    public String bucketId;
    public String bucketName;
    public List<Photo> photos = new ArrayList<>();

    public List<UserViewInfo> toViewInfos() {
        List<UserViewInfo> list = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            list.add(new UserViewInfo(photo.path));
        }
        return list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Album)) {
            return false;
        }
        Album album = (Album) obj;
        // Both fields must be non-null on the receiver, or equals and hashCode throw
        // NullPointerException.
        if (!bucketId.equals(album.bucketId)) {
            return false;
        }
        return bucketName.equals(album.bucketName);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal albums hash alike.
        return bucketName.hashCode() + (bucketId.hashCode() * 31);
    }
}
