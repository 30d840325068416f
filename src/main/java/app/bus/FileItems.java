package app.bus;

import java.io.File;

public class FileItems {
    /**
     * Inner, non-static class, so a FileItem can only be created through a FileItems instance.
     */
    public class FileItem{
        public File file;
        public int index;  //item 列表前的序号
        public FileItem(File file){
            this.file = file;
            index = 0;
        }
    }
}
