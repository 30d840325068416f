/*
 * Holds one catalog entry, either a root directory or a resource directory, with its absolute
 * path, display name, file-type settings and position. It also keeps one list of FileInfo entries
 * per category, and the loaded flag records whether every resource under the path has been loaded.
 * All fields are public and callers change them directly.
 */
package app.filepicker.model;

import com.edu.classroom.medialibrary.util.FileInfo;

import java.util.ArrayList;

//resource根目录或资源目录
public class CatalogInfo {


    //路径 绝对路径
    public String path;

    //路径名称
    public String name;

    //该路径下是否已经加载全资源文件
    public boolean loaded;

    //文件类型信息
    public FileTypeInfo fileType;

    //position
    public int position;

    /**
     * Each category list starts empty and non-null, so callers can add to it without a null check.
     * The no-argument constructor leaves every other field at its default: null, false or 0.
     */
    public ArrayList<FileInfo> pictureData = new ArrayList<>();

    public ArrayList<FileInfo> docData = new ArrayList<>();

    public ArrayList<FileInfo> videoData = new ArrayList<>();

    public ArrayList<FileInfo> audioData = new ArrayList<>();

    public ArrayList<FileInfo> sourceData = new ArrayList<>();

    public CatalogInfo() {
    }

    @Override
    public String toString() {
        return "CatalogInfo{" +
                "path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", isLoaded=" + loaded +
                pictureData +
                ", docData="+docData +
                ", videoData="+videoData +
                ", audioData="+audioData +
                ", sourceData="+sourceData +
                '}';
    }

    /**
     * Sets only the scalar fields and leaves the five category lists as the empty lists built by
     * their initializers.
     */
    public CatalogInfo(String path, String name, boolean loaded, FileTypeInfo fileType, int position) {
        this.path = path;
        this.name = name;
        this.loaded = loaded;
        this.fileType = fileType;
        this.position = position;
    }
}
