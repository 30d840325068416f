/*
 * Static disk helpers: writing an object to an app-private file with Java serialization, creating
 * directory trees, recursive deletion, and copying a file byte for byte. The methods are
 * independent of each other, and none declares a checked exception; saveObject and copyFile catch
 * and print their errors.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.regex.Pattern;

/**
 * 管理磁盘文件目录的常用方法.
 *
 * @see StoragePaths
 */
public class FileUtils {


    public static final int FLAG_NONE = 0;

    static {
        Pattern.compile("[\\\\/:*?\"<>|]");
    }

    /**
     * 序列化保存Object到文件.
     *
     * @param context context.openFileOutput()函数执行所需的Context参数.
     * @param name   存储的文件名.
     */
    public static void saveObject(final Context context, final Object object, final String name) {
        // openFileOutput with MODE_PRIVATE writes to the app's private files area and replaces any
        // existing file of that name. object must be Serializable; otherwise writeObject throws
        // and the exception is only printed.
        try (FileOutputStream foss = context.getApplicationContext().openFileOutput(name, Context.MODE_PRIVATE)) {
            ObjectOutputStream oos = new ObjectOutputStream(foss);
            oos.writeObject(object);
            foss.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void createDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates missing parent directories; its result is not checked.
            file.mkdirs();
        }
    }

    public static boolean deleteRecursive(File fileOrDirectory) {
        boolean result;
        // Returns only the result of deleting the top entry: children are deleted first and their
        // results ignored. A missing path gives false.
        if (fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            File[] files = fileOrDirectory.listFiles();
            if (files != null && files.length > 0) {

                for (File child : files) {
                    deleteRecursive(child);
                }
            }
        }
        result = fileOrDirectory.delete();
        return result;
    }

    public static boolean copyFile(String sourcename, String targetname) {
        Log.e("copyFile", "copyFile==" + sourcename);
        InputStream inStream = null;

        FileOutputStream fs = null;
        try {
            File flie = new File(sourcename);
            // A missing source returns false before any target file is created.
            if (!flie.exists())
                return false;
            inStream = new FileInputStream(sourcename); // 读入原文件
            // FileOutputStream truncates an existing target.
            fs = new FileOutputStream(targetname);
            byte[] buffer = new byte[1444];
            int length;
            int bytesum = 0;
            // Copies in 1444-byte chunks and prints the running byte total after each one.
            while ((length = inStream.read(buffer)) != -1) {
                bytesum += length; // 字节数 文件大小
                System.out.println(bytesum);
                fs.write(buffer, 0, length);
            }
            inStream.close();
            fs.close();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the streams again in case the copy failed before the explicit closes; errors
            // from closing are swallowed.
            closeQuietly(inStream);
            closeQuietly(fs);
        }
        return true;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

}
