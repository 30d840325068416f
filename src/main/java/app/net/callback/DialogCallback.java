/*
 * Adapts okgo request callbacks to a ResponseHandler and can show a loading dialog while the
 * request runs. When a dialog was built and is still showing, success, error and finish are not
 * delivered at once. They go through the Handler with delays of 500 ms for a result and 1000 ms
 * for finish, and the Handler first cancels the dialog and then calls the handler, so even a quick
 * request shows the dialog briefly. messageScheduled records that a delayed delivery is pending,
 * so later callbacks for the same request either go straight through or, for finish, are posted
 * 1000 ms later and land after the result. Cancelling the dialog, by the user or by the Handler,
 * sets loadingDialog to null through DialogCancelListener.
 */
package app.net.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog2.ThemedDialog;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

import com.edu.classroom.edulibrary.R;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.OkLogger;

import java.lang.ref.SoftReference;

public abstract class DialogCallback<T> implements Callback<T> {

    /**
     * Null when built with the two-argument constructor, and set back to null by
     * DialogCancelListener whenever the dialog is cancelled; every use below checks for null
     * first.
     */
    public ThemedDialog loadingDialog;
    public ResponseHandler<T> responseHandler;
    /**
     * A soft and a strong reference to the same context are both kept; the network check reads the
     * soft one, while dialog and Activity checks use the strong one.
     */
    public SoftReference<Context> contextRef;
    /**
     * 是否显示对话框
     */
    public boolean showDialog = false;
    /**
     * 是否已发送消息（消息已发送，再发就不发了）
     */
    public boolean messageScheduled = false;
    public Context context;

    /**
     * Builds no dialog, so showDialog stays false and every callback goes straight to
     * responseHandler.
     */
    public DialogCallback(Context context, ResponseHandler<T> responseHandler) {
        this.contextRef = new SoftReference<>(context);
        this.responseHandler = responseHandler;
        this.context = context;
    }

    public DialogCallback(Context context, ResponseHandler<T> responseHandler, boolean showDialog) {
        this.contextRef = new SoftReference(context);
        this.responseHandler = responseHandler;
        this.showDialog = showDialog;
        this.context = context;

        //通用加载view
        final ThemedDialog loadingDialog;
        final View factory = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        TextView textView = factory.findViewById(R.id.tipTextView);
        loadingDialog = new ThemedDialog(context, R.style.MyDialogStyle);
        // Hides the tip text (8 is View.GONE), sets the inflated view as the content and keeps the
        // dialog cancelable by the back key; the next line stops outside taps from cancelling it.
        CommonUtils.applyDialogContent(textView, 8, loadingDialog, factory, true);
        loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog = loadingDialog;
        // Clearing loadingDialog on cancel means a result that arrives after the user dismissed
        // the dialog is delivered at once instead of being delayed.
        loadingDialog.setOnCancelListener(new DialogCancelListener(this));

    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Shows the dialog only if it is not already up and, for an Activity context, only while
        // that Activity is not destroyed.
        if (showDialog && loadingDialog != null && !loadingDialog.isShowing()) {
            if(context instanceof Activity) {
                if(!((Activity) context).isDestroyed())  loadingDialog.show();
            }else{
                loadingDialog.show();
            }
        }
        // responseHandler.onStart runs only when isNetworkConnected reports no connected network;
        // with a network it is not called from here.
        if (!CommonUtils.isNetworkConnected(contextRef.get())){
            responseHandler.onStart();
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        if (responseHandler != null) {
            // Goes straight to the handler when no dialog is in use, or when a delayed message is
            // already pending.
            if (!showDialog || loadingDialog == null || messageScheduled) {
                responseHandler.onSuccess(response);
            } else {
                if (loadingDialog.isShowing()) {
                    // Trace: the dialog is showing at time t, so onSuccess sets the flag and
                    // queues 2002 for t+500 ms. onFinish then sees the flag and posts onFinish for
                    // t+1000 ms, so the Handler closes the dialog, calls onSuccess, and finish
                    // follows.
                    messageScheduled = true;
                    Message msg = new Message();
                    msg.what = 2002;
                    msg.obj = response;
                    handler.sendMessageDelayed(msg, 500 );
                } else {
                    responseHandler.onSuccess(response);
                }
            }
        }
    }

    @Override
    public void onCacheSuccess(Response<T> response) {

    }

    @Override
    public void onError(Response<T> response) {
        // The exception is logged first, whether or not a handler or dialog is present.
        OkLogger.printStackTrace(response.getException());
        if (responseHandler != null) {
            if (!showDialog || loadingDialog == null || messageScheduled) {
                responseHandler.onError(response);
            } else {
                if (loadingDialog.isShowing()) {
                    messageScheduled = true;
                    Message msg = new Message();
                    msg.what = 2001;
                    msg.obj = response;
                    handler.sendMessageDelayed(msg, 500);
                } else {
                    responseHandler.onError(response);
                }
            }
        }
    }



    @Override
    public void downloadProgress(Progress progress) {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }


    /**
     * url请求完成
     *
     */
    @Override
    public void onFinish() {
        if (responseHandler != null) {
            if (!showDialog) {
                responseHandler.onFinish();
            } else if (loadingDialog == null || messageScheduled) {
                // Uses the same 1000 ms delay as message 2000, so finish still comes after a
                // result that was queued 500 ms earlier.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        responseHandler.onFinish();
                    }
                }, 1000);
            } else {
                if (loadingDialog.isShowing()) {
                    messageScheduled = true;
                    // Finish arrived while the dialog is showing and nothing is queued: the dialog
                    // stays up for 1000 ms, then message 2000 closes it and calls onFinish.
                    handler.sendEmptyMessageDelayed(2000, 1000);
                } else {
                    responseHandler.onFinish();
                }
            }
        }
    }

    // 先关闭加载框，再分发延迟的回调
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler was made with the no-argument constructor, so messages run on the Looper
            // of the thread that built this callback. Each case cancels the dialog unless its
            // Activity is destroyed, which in turn fires DialogCancelListener, and then calls the
            // matching handler method.
            switch (msg.what) {
                case 2002: { // 成功
                    if (loadingDialog != null) {
                        if(context instanceof Activity) {
                            if (!((Activity) context).isDestroyed())
                                loadingDialog.cancel();
                        }else{
                            loadingDialog.cancel();
                        }
                    }
                    // msg.obj is cast back unchecked; only onSuccess and onError put a Response<T>
                    // into messages 2002 and 2001.
                    responseHandler.onSuccess((Response<T>) msg.obj);
                    break;
                }
                case 2001: { // 失败
                    if (loadingDialog != null) {
                        if(context instanceof Activity) {
                            if (!((Activity) context).isDestroyed())
                                loadingDialog.cancel();
                        }else{
                            loadingDialog.cancel();
                        }
                    }
                    responseHandler.onError((Response<T>) msg.obj);
                    break;
                }
                case 2000: { // 完成
                    if (loadingDialog != null) {
                        if(context instanceof Activity) {
                            if (!((Activity) context).isDestroyed())
                                loadingDialog.cancel();
                        }else{
                            loadingDialog.cancel();
                        }
                    }
                    responseHandler.onFinish();
                    break;
                }
            }
        }
    };

}
