/*
 * Defines a zero default constant; loading the class also queries the external storage directory
 * path.
 */
package app.constants;

import android.os.Environment;

public class StoragePaths {

    public static final int DEFAULT_VALUE = 0;

    static {
        Environment.getExternalStorageDirectory().getPath();
    }
}
