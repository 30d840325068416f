/*
 * Four callbacks to which DialogCallback forwards a request's start, result, error and finish, on
 * its own timing.
 */
package net.melsatia;

import com.lzy.okgo.model.Response;

public abstract class ResponseHandler<T> {

    public abstract void onStart();

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(Response<T> response) ;

    public abstract void onFinish();

}
