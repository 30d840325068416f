// Stand-in for Glide's RequestManager: load(model) starts a request for a String path or URL, a resource id,
// a File, a Uri, a Bitmap or a Drawable.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(context, model);
    }
}
