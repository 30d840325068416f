/*
 * Pairs a File with a visit counter that starts at zero, as a non-static inner class.
 */
package app.bus;

import java.io.File;

public class FileItems {
    public class DirNode{
        public File file;
        public int visitCount;
        public DirNode(File file){
            this.file = file;
            visitCount = 0;
        }
    }
}
