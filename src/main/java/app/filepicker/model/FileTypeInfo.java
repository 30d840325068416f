/*
 * Describes a file-type setting as a numeric type code plus limits on the resource count and the
 * course count.
 */
package app.filepicker.model;

public class FileTypeInfo {

    public String name;

    public int fileType;

    /**
     * Both limits stay -1 when the no-argument constructor is used. The three-argument constructor
     * sets them but leaves name null.
     */
    public int maxCount = -1;
    // 课程数
    public int maxProgramCount = -1;

    public FileTypeInfo() {
    }

    public FileTypeInfo(int fileType, int maxCount,int maxProgramCount) {
        this.fileType = fileType;
        this.maxCount = maxCount;
        this.maxProgramCount = maxProgramCount;
    }

    @Override
    public String toString() {
        return "FileTypeInfo{" +
                "name='" + name + '\'' +
                ", fileType=" + fileType +
                ", maxCount=" + maxCount +
                ", maxProgramCount=" + maxProgramCount +
                ", isSelect=" + false +
                '}';
    }
}
