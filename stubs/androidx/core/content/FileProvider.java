// Stand-in for androidx FileProvider (not served by a registry): getUriForFile maps a file to
// content://<authority>/<root name>/<rest of path> by the roots of the provider's
// "android.support.FILE_PROVIDER_PATHS" xml, as the manifest's <provider> names it.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;

public class FileProvider extends ContentProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        String name = null, root = null, path;
        try (XmlResourceParser xml = context.getResources().getXml(info.metaData.getInt("android.support.FILE_PROVIDER_PATHS"))) {
            path = file.getCanonicalPath();
            for (int t = xml.next(); t != XmlPullParser.END_DOCUMENT; t = xml.next()) {
                File base = t == XmlPullParser.START_TAG ? base(context, xml.getName()) : null;
                if (base == null) continue;
                String sub = xml.getAttributeValue(null, "path");
                String r = new File(base, sub == null ? "" : sub).getCanonicalPath();
                String prefix = r.endsWith("/") ? r : r + "/";
                // the longest root that holds the file wins
                if ((path.equals(r) || path.startsWith(prefix)) && (root == null || r.length() > root.length())) {
                    root = r;
                    name = xml.getAttributeValue(null, "name");
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to read paths for " + authority, e);
        }
        if (root == null) throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        String rest = path.substring(root.length());
        if (rest.startsWith("/")) rest = rest.substring(1);
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(name) + "/" + Uri.encode(rest, "/")).build();
    }

    static File base(Context context, String tag) {
        switch (tag) {
            case "root-path": return new File("/");
            case "files-path": return context.getFilesDir();
            case "cache-path": return context.getCacheDir();
            case "external-path": return Environment.getExternalStorageDirectory();
            case "external-files-path": return context.getExternalFilesDir(null);
            case "external-cache-path": return context.getExternalCacheDir();
            default: return null;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns null, where androidx FileProvider answers with the file's display name and size.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Always null, where androidx FileProvider gives the MIME type from the file extension.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns null here and update returns 0, where androidx FileProvider throws
        // UnsupportedOperationException for both.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing, where androidx FileProvider deletes the file and returns 1 on success.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
