/*
 * Path constants for the app's cache folders, each built from ROOT_DIR and CACHE_DIR by string
 * concatenation in static initializers.
 */
package app.util;

import java.io.File;

/**
 * 存储文件路径常量定义
 */
public class StoragePaths {

    /**
     * The derived paths are computed once, in declaration order, when the class loads; assigning
     * ROOT_DIR or CACHE_DIR later does not change the other paths.
     */
    public static String ROOT_DIR = "";
    public static String CACHE_DIR = ROOT_DIR + File.separator + "Classroom" + File.separator + "cache" + File.separator;
    public static String PRE_WORK_DIR = CACHE_DIR + "PreWork" + File.separator;
    /*
     * 本地目录
     */
    public static String COLLECTION_DIR = CACHE_DIR + "collection" + File.separator;
    public static String LOCAL_RESOURCE_DIR = CACHE_DIR + "本地资源" + File.separator;
    public static String PRACTICE_DIR = CACHE_DIR + "课堂练习" + File.separator;
    public static String COURSE_DIR = CACHE_DIR + "课程" + File.separator;
    public static String SHARED_MATERIAL_DIR = CACHE_DIR + "共享资料" + File.separator;
    public static String DISCUSSION_DIR = CACHE_DIR + "教研研讨" + File.separator;
    public static String COLLABORATIVE_PREP_DIR = CACHE_DIR + "协同备课" + File.separator;
    public static String VIDEO_DIR = CACHE_DIR + "video" + File.separator;
    public static String TEMP_DIR = CACHE_DIR + ".TEMP" + File.separator;
    public static String IMAGE_DIR = CACHE_DIR + "image" + File.separator;
    public static String TEMP_UPLOAD_DIR = IMAGE_DIR +  "tempup" + File.separator;
    /**
     * Created at start-up; DOWNLOAD_DIR is the download manager's default folder.
     */
    public static String FILE_DIR = CACHE_DIR + "file" + File.separator;
    public static String DOWNLOAD_DIR = CACHE_DIR + "download" + File.separator;
    /**
     * UPDATE_DIR and TRANSFER_DIR end without a separator, unlike the others, so one must be added
     * before a file name.
     */
    public static String UPDATE_DIR = CACHE_DIR + "Update";
    public static String TRANSFER_DIR = CACHE_DIR + "transfer";
    /**
     * Not derived from CACHE_DIR.
     */
    public static String TEST_SERVER_PATH = "/user/edu/cloud/hero/test/server";
}
