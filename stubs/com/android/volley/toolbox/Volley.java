// Stand-in for Volley's toolbox.Volley (com.android.volley, not served by a registry).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

import okhttp3.OkHttpClient;

public class Volley {

    private static final OkHttpClient client = new OkHttpClient();

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(client);
    }
}
