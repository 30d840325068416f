/*
 * Static helpers shared across the app: file deletion and sizing, dp-to-pixel conversion, bitmap
 * download with an in-memory cache, a network check, toasts, and date parsing and formatting with
 * SimpleDateFormat. Small builders cover text, JSON request bodies, maps, Glide options and week
 * beans. State lives in three static places: the single reused Toast, the shared mediaScanIntent,
 * and SaveBitmapBean's parallel key and bitmap lists, which downloadBitmap fills and
 * getCachedBitmap reads by the same index. Many methods are aliases that only forward to one
 * implementation, so changing that implementation changes every alias.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.edulibrary.entity.SaveBitmapBean;
import com.google.gson.Gson;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;

import app.bus.RoundedCornersTransformation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用方法类
 */

public class CommonUtils {

    /**
     * Deletes a file, or deletes a directory depth-first: children are removed before the
     * directory itself, since File.delete cannot remove a non-empty directory. A path that does
     * not exist is neither a file nor a directory and is skipped, and individual delete failures
     * are ignored.
     */
    public static void deleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles gives null when the directory cannot be listed; the directory is then only
            // tried once directly.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                deleteFile(childFiles[i]);
            }
            file.delete();
        }
    }

    /**
     * 删除文件
     *
     * @param fileName
     */
    public static void deleteFileByPath(String fileName) {
        Log.e("将要删除的文件名", fileName);
        // Removes a single entry only; a non-empty directory stays, because File.delete fails on
        // it.
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * dp换算
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return 由dp转换成的像素值
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before the int cast truncates. For example, 7
        // dp at density 2.75 gives 19.25 + 0.5 = 19.75, so 19 px; 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5, so 5 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same computation as dp2px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Looks up the URL's key in SaveBitmapBean's key list and reads the bitmap at the same index
     * of its bitmap list. Returns null when the URL was never cached; nothing is downloaded here.
     */
    public static Bitmap getCachedBitmap(String urlStr) {
        Bitmap downloadedBitmap = null;
        String bitmapKey = getBitmapKey(urlStr);
        if (SaveBitmapBean.getInstance().getKeyList().contains(bitmapKey)) {
            int index = SaveBitmapBean.getInstance().getKeyList().indexOf(bitmapKey);
            downloadedBitmap = SaveBitmapBean.getInstance().getBitmapList().get(index);
        }
        return downloadedBitmap;
    }

    /**
     * The key is the absolute value of the URL's String hashCode written in decimal, so two URLs
     * with equal hash codes share one cache slot.
     */
    public static String getBitmapKey(String urlStr) {
        return Math.abs(urlStr.hashCode()) + "";
    }

    /*提取文件名*/
    public static String getFileName(String path) {
        String fileName = "";
        if (!path.isEmpty()) {
            // Takes everything after the last slash; with no slash, lastIndexOf gives -1 and the
            // whole path is kept. For example, a/b/c.mp4 gives c.mp4, and a path ending in a slash
            // gives an empty name.
            fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
        }
        return fileName;
    }

    /*获取文件大小*/
    public static long getFileSize(File path) {
        long fileSize = 0;
        Log.e("getFileSize", "path = " + path.getPath());

        // A file returns its own length; otherwise the directory's children are summed, recursing
        // into subdirectories. A missing path is not a file and listFiles gives null for it, so
        // the null check in the loop yields 0.
        if (path.isFile()) {
            fileSize = path.length();
        } else {
            File flist[] = path.listFiles();
            for (int i = 0; flist != null && i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    fileSize = fileSize + getFileSize(flist[i]);
                } else {
                    fileSize = fileSize + flist[i].length();
                }
            }

        }
        return fileSize;
    }

    /**
     * 获取视频的缩略图
     *
     * @param videoPath （视频的路径）
     * @return 视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            // getFrameAtTime with no time argument lets the retriever choose the frame; a bad path
            // or unreadable media ends in the catches, and the method returns null.
            bitmap = mmr.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs in finally, so the retriever is freed on failure too.
                mmr.release();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    // 判断网络连接是否已开
    public static boolean isNetworkConnected(Context context) {
        // context must not be null, since getSystemService is called on it.
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, and
        // false when there is no ConnectivityManager or no network info.
        NetworkInfo[] netinfo = manager.getAllNetworkInfo();
        if (netinfo != null) {
            for (int i = 0; i < netinfo.length; i++) {
                if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isValidUsername(String username) {
        // The whole string must be 6 to 16 letters, digits or underscores: abc_12 passes, while
        // abc12 (five characters) and user-name (hyphen) fail.
        Pattern pHasNumber = Pattern.compile("^[a-zA-Z0-9_]{6,16}+$");
        Matcher mHasNumber  = pHasNumber.matcher( username );
        if(!mHasNumber.matches() ){
            return false;
        }
        return true;
    }


    public static void logLong(String tag, String msg) {
        // Splits msg into chunks of 2001 minus the tag length; with the tag Net (3 characters), a
        // 5000-character message goes out as 1998, 1998 and 1004 characters. The tag must be
        // shorter than 2001 characters, or the chunks become empty and msg never shrinks.
        int maxLogSize = 2001 - tag.length();
        while (msg.length() > maxLogSize) {
            Log.i(tag, msg.substring(0, maxLogSize));
            msg = msg.substring(maxLogSize);
        }
        Log.i(tag, msg);
    }

    /**
     * 格式化时间
     * 日期时间格式yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateMinuteString(String createTime) {
        // Parsing with a ParsePosition stops where the pattern ends, so text after the seconds is
        // ignored, and a mismatch returns null instead of throwing; createTime must match for the
        // format step to work. The output drops the seconds and uses the default locale.
        ParsePosition pos = new ParsePosition(0);
        //日期格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //使用ParsePosiont方式
        Date currDate = formatter.parse(createTime, pos);
        //转换为需要的日期格式
        SimpleDateFormat minuteFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String createDate = minuteFormatter.format(currDate);

        return createDate;

    }

    //String  url  图片地址
    public static Bitmap downloadBitmap(String urlStr) {
        URL url = null;
        try {
            // A malformed URL is only logged here and leaves url null; the NullPointerException
            // from openConnection is then caught by the general catch below, and null is returned.
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        HttpURLConnection urlConn = null;
        InputStream is = null;
        try {
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setDoInput(true);
            urlConn.connect();

            is = urlConn.getInputStream();    //获得图片的数据流
            Bitmap bitmap = null;
            // getContentLength is -1 when the server sends no length; that also falls under the 1
            // MiB (1048576-byte) limit, so such a body is decoded at full size.
            int length = urlConn.getContentLength();
            if (length < 1024 * 1024) {
                bitmap = BitmapFactory.decodeStream(is);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // Larger bodies decode with inSampleSize 4, a quarter of each dimension: a 4000 x
                // 3000 image becomes 1000 x 750, a sixteenth of the pixels. inJustDecodeBounds
                // false is the default, so pixels are still decoded.
                options.inSampleSize = 4;
                bitmap = BitmapFactory.decodeStream(is, null, options);
            }

            // A new key is appended to both lists together, and an existing key has its bitmap
            // replaced at that key's index; this keeps the two lists aligned for getCachedBitmap.
            // Entries are not removed here.
            if (bitmap != null) {
                String bitmapKey = CommonUtils.getBitmapKey(urlStr);
                Log.i("previewImage123", "bitmap:" + bitmap + ",bitmapKey:" + bitmapKey);
                if (!SaveBitmapBean.getInstance().getKeyList().contains(bitmapKey)) {
                    SaveBitmapBean.getInstance().getKeyList().add(bitmapKey);
                    SaveBitmapBean.getInstance().getBitmapList().add(bitmap);
                } else {
                    int index = SaveBitmapBean.getInstance().getKeyList().indexOf(bitmapKey);
                    SaveBitmapBean.getInstance().getBitmapList().set(index, bitmap);
                }
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are released on every path, including the successful
            // return above.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }

        return null;
    }

    /**
     * Fits text to viewWidth pixels as measured with the view's own paint; empty or null text
     * clears the view.
     */
    public static void setEllipsizedText(TextView view, float viewWidth, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setText("");
            return;
        }
        TextPaint paint = view.getPaint();

        float textWidth = paint.measureText(text);
        // The whole text is used only when it is strictly narrower than viewWidth; the shortened
        // candidates below may equal it.
        if (textWidth < viewWidth) {
            view.setText(text);
            return;
        }
        int length = text.length();
        // Drops one character at a time from the end and appends three dots. For Hello it tries
        // Hell..., Hel..., He... and H..., and sets the first one that fits. If not even one
        // character plus dots fits, the view keeps its previous text.
        for (int i = length - 1; i > 0; i--) {
            String sub = text.substring(0, i) + "...";
            textWidth = paint.measureText(sub);
            if (textWidth <= viewWidth) {
                view.setText(sub);
                return;
            }
        }

    }

    /**
     * 设置格式化文本内容
     *
     * @param context
     * @param view
     * @param format
     * @param args
     */
    public static void setFormattedText(Context context, TextView view, int format, Object... args) {
        // String.format uses the default locale, so number formatting follows the device settings.
        view.setText(String.format(context.getResources().getString(format), args));
    }


    /**
     * One Toast is shared by every show method, so a new message replaces the visible one instead
     * of queueing. It is created with the first context passed and reused afterwards, so later
     * contexts are not used.
     */
    public static Toast toast;

    public static void showToast(Context context, int resId) {
        try {
            if (toast == null) {
                toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                // Reuse keeps the gravity and duration set when the toast was created; only the
                // text changes.
                toast.setText(resId);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showToastDuration(Context context, int resId, int duration) {
        try {
            // duration and the default gravity apply only when this call creates the shared Toast;
            // if showToast made it first, it stays centred and short.
            if (toast == null) {
                toast = Toast.makeText(context, resId, duration);
            } else {
                toast.setText(resId);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastMessage(Context context, String message) {
        Log.i("showToast", "toast:" + toast);
        try {
            if (toast == null) {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                Log.i("showToast", "toast:" + toast);
                toast.setText(message);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 字符串转Date  yyyy-MM-dd HH:mm:ss
     */
    public static Date parseDateTime(String dateTime) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date refreshTime = null;
        try {
            // Returns null when dateTime does not start with the pattern; parse without a
            // ParsePosition also ignores trailing text.
            refreshTime = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return refreshTime;
    }

    /**
     * 字符串转time
     */
    public static long parseMinuteToMillis(String dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Starts with the current time, so a string that fails to parse yields now rather than an
        // error.
        Date refreshTime = new Date();
        try {
            refreshTime = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return refreshTime.getTime();
    }

    /**
     * This method and formatMillisDateMinute render the time in the device's default time zone.
     */
    public static String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }

    public static String formatMillisDateMinute(long milli) {
        Date date = new Date(milli);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    /**
     * 字符串转秒  yyyy-MM-dd HH:mm:ss
     */
    public static long parseDateTimeSeconds(String dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date refreshTime = new Date();
        try {
            refreshTime = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Integer division truncates the milliseconds; an unparseable string gives the current
        // time, as in parseMinuteToMillis.
        return refreshTime.getTime() / 1000;
    }


    /**
     * A single shared Intent; scanIntent below refers to the same object, so data set on it
     * through either name stays there for the next caller.
     */
    public static Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);


    // Other names callers use for mediaScanIntent (the same Intent) and an empty default.
    public static Intent scanIntent = mediaScanIntent;
    public static final String DEFAULT_STRING = "";

    /**
     * Toasts a string resource. Most callers pass the context twice and call it from a handler's
     * onStart, which fires when there is no network; the names below all do this.
     */
    public static void showToast(Context context, int resId, Context other) {
        // Only the first context is used; the third argument is ignored.
        showToast(context, resId);
    }

    public static void showToast(Context context, String message) { showToastMessage(context, message); }
    /**
     * Each method from here through loadProgress only calls showToast with the context and
     * resource, whatever its name says, and any third Context is ignored.
     */
    public static void show(Context context, int resId) { showToast(context, resId); }
    public static void showToastRes(Context context, int resId) { showToast(context, resId); }
    public static void showToastRes(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showMessage(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showStringToast(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showStringRes(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showResToast(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showToastResource(Context c, int resId, Context o) { showToast(c, resId); }
    public static void toastResource(Context c, int resId, Context o) { showToast(c, resId); }
    public static void toastRes(Context c, int resId, Context o) { showToast(c, resId); }
    public static void toastFromRes(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showErrorToast(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showError(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showAlert(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showDialog(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showLoading(Context c, int resId, Context o) { showToast(c, resId); }
    public static void showLoadingDialog(Context c, int resId, Context o) { showToast(c, resId); }
    public static void loadProgress(Context c, int resId, Context o) { showToast(c, resId); }

    /**
     * Length of the text as typed; trimmedLength leaves out leading and trailing blanks.
     */
    public static int textLength(TextView view) {
        // Counts every character, whitespace included.
        return view.getText().length();
    }

    public static int getTextLength(TextView view) { return textLength(view); }
    public static int inputLength(TextView view) { return textLength(view); }
    public static int getLength(TextView view) { return textLength(view); }

    /**
     * trim drops characters up to U+0020 at both ends, so "  ab " gives 2; an ideographic space
     * (U+3000) is not removed.
     */
    public static int trimmedLength(TextView view) {
        return view.getText().toString().trim().length();
    }

    public static int getTrimmedLength(TextView view) { return trimmedLength(view); }

    public static void putTrimmedText(TextView view, Map<String, ? super String> map, String key) {
        // Any existing value under key is replaced.
        map.put(key, view.getText().toString().trim());
    }

    /**
     * Request bodies: the map (or list) as JSON through Gson.
     */
    public static String toJson(Object params) {
        // Uses a new Gson with default settings on each call, so null fields and null map values
        // are left out: mapOf("type", "2") becomes {"type":"2"}.
        return new Gson().toJson(params);
    }

    public static String mapToJson(Object params) { return toJson(params); }
    public static String toJsonParams(Object params) { return toJson(params); }
    public static String toJsonString(Object params) { return toJson(params); }
    public static String encodeParams(Object params) { return toJson(params); }

    /**
     * A one-entry HashMap, e.g. mapOf("type", "2").
     */
    public static <V> HashMap<String, V> mapOf(String key, V value) {
        // Returns a mutable HashMap, so callers can add more entries.
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <V> HashMap<String, V> buildParams(String key, V value) { return mapOf(key, value); }
    public static <V> HashMap<String, V> newParamMap(String key, V value) { return mapOf(key, value); }
    public static <V> HashMap<String, V> paramsOf(String key, V value) { return mapOf(key, value); }

    /**
     * Appends every part to builder; the names below build strings, paths and URLs this way.
     */
    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        // StringBuilder.append(Object) uses String.valueOf, so a null part becomes the text null:
        // appendAll(b, "a", 1, null) adds a1null. The given builder is changed in place and
        // returned.
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder appendField(StringBuilder b, Object... parts) { return appendAll(b, parts); }

    public static String appendToString(StringBuilder builder, Object... parts) {
        // Returns all of the builder's content, including anything it held before this call.
        return appendAll(builder, parts).toString();
    }

    public static String appendAllToString(StringBuilder b, Object... parts) { return appendToString(b, parts); }
    public static String appendTwo(StringBuilder b, Object... parts) { return appendToString(b, parts); }
    public static String appendThree(StringBuilder b, Object... parts) { return appendToString(b, parts); }
    public static String appendNumber(StringBuilder b, Object... parts) { return appendToString(b, parts); }
    public static String appendTo(StringBuilder b, Object... parts) { return appendToString(b, parts); }
    public static String concatPath(StringBuilder b, Object... parts) { return appendToString(b, parts); }
    public static String buildWebUrl(StringBuilder b, Object... parts) { return appendToString(b, parts); }

    public static String concat(Object... parts) {
        // Starts from an empty builder: concat("/a", "/", 3) gives /a/3.
        return appendToString(new StringBuilder(), parts);
    }

    public static String join(Object... parts) { return concat(parts); }
    public static String concatTwo(Object... parts) { return concat(parts); }
    public static String concatThree(Object... parts) { return concat(parts); }
    public static String combinePath(Object... parts) { return concat(parts); }
    public static String resolvePath(Object... parts) { return concat(parts); }
    public static String joinParams(Object... parts) { return concat(parts); }
    public static String prefix(Object... parts) { return concat(parts); }
    public static String prependString(Object... parts) { return concat(parts); }

    public static StringBuilder builderOf(Object... parts) {
        // Returns the builder rather than a String, so more parts can be appended.
        return appendAll(new StringBuilder(), parts);
    }

    public static StringBuilder newBuilder(Object... parts) { return builderOf(parts); }
    public static StringBuilder builder(Object... parts) { return builderOf(parts); }
    public static StringBuilder newUrlBuilder(Object... parts) { return builderOf(parts); }
    public static StringBuilder newStringBuilder(Object... parts) { return builderOf(parts); }
    public static StringBuilder joinPath(Object... parts) { return builderOf(parts); }

    /**
     * Sets a string resource as the view's text.
     */
    public static void setText(Context context, int resId, TextView view) {
        // Resolves the text with context.getString, so resId must name an existing string
        // resource.
        view.setText(context.getString(resId));
    }

    public static void setTextRes(Context c, int resId, TextView v) { setText(c, resId, v); }
    public static void setTextResource(Context c, int resId, TextView v) { setText(c, resId, v); }
    public static void setTextFromRes(Context c, int resId, TextView v) { setText(c, resId, v); }
    public static void setTextByResId(Context c, int resId, TextView v) { setText(c, resId, v); }
    public static void setTextById(Context c, int resId, TextView v) { setText(c, resId, v); }
    public static void setStringText(Context c, int resId, TextView v) { setText(c, resId, v); }

    /**
     * Shows a drawable resource in the view.
     */
    public static void setImageDrawable(Context context, int resId, ImageView view) {
        view.setImageDrawable(context.getDrawable(resId));
    }

    public static void setImageRes(Context c, int resId, ImageView v) { setImageDrawable(c, resId, v); }
    public static void setImageById(Context c, int resId, ImageView v) { setImageDrawable(c, resId, v); }
    public static void setIconResource(Context c, int resId, ImageView v) { setImageDrawable(c, resId, v); }
    public static void setFileIcon(Context c, int resId, ImageView v) { setImageDrawable(c, resId, v); }
    public static void showDrawable(Context c, int resId, ImageView v) { setImageDrawable(c, resId, v); }
    public static void loadIcon(Context c, int resId, ImageView v) { setImageDrawable(c, resId, v); }
    public static void loadImage(Context c, int resId, ImageView v) { setImageDrawable(c, resId, v); }
    public static void loadDrawable(Context c, int resId, ImageView v) { setImageDrawable(c, resId, v); }

    /**
     * Puts the inflated loading view into the dialog: tip visibility, content view, cancelable.
     */
    public static void setupLoadingDialog(TextView tip, int visibility, Dialog dialog, View content, boolean cancelable) {
        // visibility is a View visibility constant; DialogCallback passes 8, View.GONE, to hide
        // the tip. cancelable controls the back key only; outside taps are set separately by the
        // caller.
        tip.setVisibility(visibility);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
    }

    public static void initLoadingDialog(TextView t, int vis, Dialog d, View v, boolean c) { setupLoadingDialog(t, vis, d, v, c); }
    public static void initDialogView(TextView t, int vis, Dialog d, View v, boolean c) { setupLoadingDialog(t, vis, d, v, c); }
    public static void setupDialog(TextView t, int vis, Dialog d, View v, boolean c) { setupLoadingDialog(t, vis, d, v, c); }
    public static void setupLoadingView(TextView t, int vis, Dialog d, View v, boolean c) { setupLoadingDialog(t, vis, d, v, c); }
    public static void setupDialogTip(TextView t, int vis, Dialog d, View v, boolean c) { setupLoadingDialog(t, vis, d, v, c); }
    public static void applyDialogContent(TextView t, int vis, Dialog d, View v, boolean c) { setupLoadingDialog(t, vis, d, v, c); }

    /**
     * Glide options: centre-cropped; roundCorners adds the app's rounded-corner transformation
     * (radius in dp); applyDefaults applies the default options to a request.
     */
    public static RequestOptions defaultOptions() {
        // Creates a new RequestOptions on each call, so one caller's changes do not reach another.
        return new RequestOptions().centerCrop();
    }

    public static RequestOptions baseOptions() { return defaultOptions(); }
    public static RequestOptions requestOptions() { return defaultOptions(); }
    public static RequestOptions centerCropOptions() { return defaultOptions(); }

    public static RequestOptions roundCorners(float radius, RequestOptions options) {
        return options.transform(new RoundedCornersTransformation(radius));
    }

    public static RequestOptions withCornerRadius(float r, RequestOptions o) { return roundCorners(r, o); }
    public static RequestOptions roundedOptions(float r, RequestOptions o) { return roundCorners(r, o); }

    public static <T> RequestBuilder<T> applyDefaults(RequestBuilder<T> request) {
        // Applies a fresh defaultOptions to the request and returns the builder Glide gives back.
        return request.apply(defaultOptions());
    }

    public static <T> RequestBuilder<T> applyOptions(RequestBuilder<T> r) { return applyDefaults(r); }
    public static <T> RequestBuilder<T> applyDefaultOptions(RequestBuilder<T> r) { return applyDefaults(r); }
    public static <T> RequestBuilder<T> applyGlideOptions(RequestBuilder<T> r) { return applyDefaults(r); }
    public static <T> RequestBuilder<T> applyImageOptions(RequestBuilder<T> r) { return applyDefaults(r); }

    /**
     * Reads only the cache, like getCachedBitmap; it does not download.
     */
    public static Bitmap getBitmap(String urlStr) { return getCachedBitmap(urlStr); }

    /**
     * Week pickers: adds the finished day to the list and returns a fresh bean for the next one.
     */
    public static SetTimeWeekBean addAndCreate(List<SetTimeWeekBean> list, SetTimeWeekBean done) {
        // The list holds the same object passed as done, so later changes to done show up in the
        // list; the returned bean is newly constructed.
        list.add(done);
        return new SetTimeWeekBean();
    }

    public static SetTimeWeekBean createWeekBean(List<SetTimeWeekBean> l, SetTimeWeekBean b) { return addAndCreate(l, b); }

    public static void setWeekBean(Context context, int resId, SetTimeWeekBean bean, String weekNum) {
        // The week text comes from the string resource; weekNum is stored as given.
        bean.setWeek(context.getString(resId));
        bean.setWeekNum(weekNum);
    }

    public static void bindWeekItem(Context c, int resId, SetTimeWeekBean b, String n) { setWeekBean(c, resId, b, n); }
}
