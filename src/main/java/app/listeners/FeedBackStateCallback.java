package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.FeedBackActivity;
import com.lzy.okgo.model.Response;

import app.http.callback.ApiCallback;

/**
 * 回调：反馈界面-提交
 */
public class FeedBackStateCallback implements ApiCallback {
    public final FeedBackActivity activity;

    public FeedBackStateCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Exactly one of the three groups is visible at each stage. ResponseCallback calls onStart
        // only when the send fails, so resultGroup (the failure, with Submit again) shows.
        activity.contentGroup.setVisibility(View.GONE);
        activity.resultGroup.setVisibility(View.VISIBLE);
        activity.loadingGroup.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Response<String> response) {
        // On success, only loadingGroup (the thanks) is visible.
        activity.contentGroup.setVisibility(View.GONE);
        activity.resultGroup.setVisibility(View.GONE);
        activity.loadingGroup.setVisibility(View.VISIBLE);
    }
}
