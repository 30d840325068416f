// Stand-in for Glide's RequestBuilder: into(view) shows the placeholder, decodes the model (local files and
// resources at once, http(s) URLs on a worker thread, posted back on the main looper), applies centerCrop and
// the transformation, and sets the bitmap. A failed load leaves the placeholder.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder<TranscodeType> {
    // The last request given to each view: a late answer for an older one is dropped.
    static final Map<ImageView, RequestBuilder<?>> current = new WeakHashMap<>();

    public final Context context;
    public final Object model;
    public RequestOptions options = new RequestOptions();

    public RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageView view) {
        current.put(view, this);
        if (options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        }
        String s = model instanceof String ? (String) model : null;
        if (s != null && (s.startsWith("http://") || s.startsWith("https://"))) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Bitmap b = null;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(s).openConnection();
                    try (InputStream in = c.getInputStream()) {
                        b = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    // failed: the placeholder stays
                }
                Bitmap r = b;
                main.post(() -> show(view, r));
            }).start();
            return;
        }
        show(view, decodeLocal());
    }

    // A Bitmap, a Drawable that is not a bitmap (e.g. a vector resource), or null when it cannot be read.
    Object decodeLocal() {
        try {
            Object m = model instanceof Integer ? context.getDrawable((Integer) model) : model;
            if (m instanceof BitmapDrawable) {
                return ((BitmapDrawable) m).getBitmap();
            }
            if (m instanceof Bitmap || m instanceof Drawable || m == null) {
                return m;
            }
            if (m instanceof Uri && !"file".equals(((Uri) m).getScheme())) {
                try (InputStream in = context.getContentResolver().openInputStream((Uri) m)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            String path = m instanceof File ? ((File) m).getPath()
                    : m instanceof Uri ? ((Uri) m).getPath() : m.toString().replaceFirst("^file://", "");
            Bitmap b = BitmapFactory.decodeFile(path);
            if (b == null && new File(path).isFile()) {
                // not an image: take a video's first frame
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                r.setDataSource(path);
                b = r.getFrameAtTime();
                r.release();
            }
            return b;
        } catch (Exception e) {
            return null;
        }
    }

    void show(ImageView view, Object result) {
        if (current.get(view) != this) {
            return;
        }
        current.remove(view);
        if (result instanceof Drawable) {
            view.setImageDrawable((Drawable) result);
        }
        if (!(result instanceof Bitmap)) {
            return;
        }
        Bitmap b = (Bitmap) result;
        int w = view.getWidth() > 0 ? view.getWidth() : b.getWidth();
        int h = view.getHeight() > 0 ? view.getHeight() : b.getHeight();
        BitmapPool pool = new BitmapPool();
        if (options.centerCrop) {
            b = TransformationUtils.centerCrop(pool, b, w, h);
        }
        if (options.transformation != null) {
            b = options.transformation.transform(pool, b, w, h);
        }
        view.setImageBitmap(b);
    }
}
