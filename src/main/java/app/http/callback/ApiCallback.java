/*
 * Callback contract with a no-argument onStart and an onSuccess taking an OkGo string Response.
 */
package app.http.callback;

import com.lzy.okgo.model.Response;

public interface ApiCallback {
    void onStart();
    void onSuccess(Response<String> response);
}
