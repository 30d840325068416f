/*
 * A response handler for the notice screen whose callbacks all do nothing, so a request sent with
 * it leaves the screen unchanged. The activity passed to the constructor is not kept.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.NoticeDetailActivity;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

public class NoticeEmptyCallback extends ResponseHandler<String> {

    public NoticeEmptyCallback(NoticeDetailActivity activity) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Response<String> response) {

    }

    @Override
    public void onError(Response<String> response) {

    }
}
