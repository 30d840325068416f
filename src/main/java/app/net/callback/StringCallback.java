/*
 * Delivers the response body as a String: okgo's StringConvert reads the body and the okhttp
 * Response is closed before the string is returned, while DialogCallback handles the dialog and
 * the delivery timing. It extends the raw DialogCallback, so the generic type is not checked.
 */
package app.net.callback;

import android.content.Context;

import com.lzy.okgo.convert.StringConvert;

import java.io.IOException;

import okhttp3.Response;

import net.melsatia.ResponseHandler;

public class StringCallback extends DialogCallback {
    public StringConvert converter = new StringConvert();
    public StringCallback(Context context, boolean showDialog, ResponseHandler<String> responseHandler) {
        super(context, responseHandler, showDialog);
    }

    public StringCallback(Context context, ResponseHandler responseHandler) {
        super(context, responseHandler);
    }

    @Override
    public Object convertResponse(Response response) throws IOException {
        String s = converter.convertResponse(response);
        response.close();
        return s;
    }

}
