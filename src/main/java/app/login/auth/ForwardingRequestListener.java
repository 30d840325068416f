/*
 * Passes each onError and onResponse call unchanged to the delegate. The AuthManager constructor
 * argument is not stored.
 */
package app.login.auth;

import com.iflytek.oauth.IRequestListener;

public class ForwardingRequestListener implements IRequestListener {

    public final IRequestListener delegate;

    public ForwardingRequestListener(AuthManager manager, IRequestListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(String error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        delegate.onResponse(response);
    }
}
