package app.constants;

import android.os.Environment;

import app.config.HttpApi;

import java.io.File;

public class StoragePaths {

    /**
     * A compile-time constant, so reading it is inlined and does not run the static block.
     */
    public static final int DEFAULT_VALUE = 0;

    static {
        String teacherUrl = HttpApi.wxteacherUrl;
        Environment.getExternalStorageDirectory().getPath();
        String separator = File.separator;
    }
}
