// Stand-in for Glide 4 (its AAR needs androidx pieces no registry serves): with(context) hands out a RequestManager.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
