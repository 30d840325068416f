/*
 * Plain holder for a title and a list of UserViewInfo entries.
 */
package album.model;

import com.edu.classroom.medialibrary.pictureselector.bean.UserViewInfo;

import java.util.List;

public class PreviewData {
    public String title;
    public List<UserViewInfo> viewInfos;
}
