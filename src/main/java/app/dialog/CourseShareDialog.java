/*
 * Shows a bottom, full-width sheet offering to copy a text to the clipboard or download the image
 * at a URL and save it as a PNG in the picture directory. Button clicks arrive in onClick; copying
 * finishes at once, while saving shows a loading dialog, downloads on a background AsyncTask and
 * finishes in onPostExecute. Both paths end by sending a numeric code to the handler, which shows
 * the matching toast and closes this dialog. The save target path is fixed when the dialog object
 * is created.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.camera.storage.MediaPathUtils;
import app.dialog2.ThemedDialog;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CourseShareDialog extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Name is two digits each of month, day, hour, minute and second (ten digits) plus ".png",
     * taken when the dialog is constructed, not when Save is pressed.
     */
    public String screenshotPath = MediaPathUtils.pictureDir + new SimpleDateFormat("MMddHHmmss").format(new Date()) + ".png";
    public View contentView;
    public String copyText;
    public String url;
    public ThemedDialog loadingDialog;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    CommonUtils.showToastRes(context, R.string.save_success, context);
                    cancel();
                    break;
                case 200:
                    CommonUtils.showToastRes(context, R.string.save_fail, context);
                    cancel();
                    break;
                case 300:
                    CommonUtils.showToastRes(context, R.string.copy_success, context);
                    cancel();
                    break;
            }
        }
    };

    public CourseShareDialog(Context context, String copyText, String url) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.copyText = copyText;
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(context).inflate(R.layout.screenshot_dialog, null);
        setContentView(contentView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置背景透明
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The window width is set to the display's full width so the bottom-anchored sheet spans
        // the screen.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        // Only the close button or the finished actions dismiss the sheet; outside touches are
        // ignored.
        setCanceledOnTouchOutside(false);
        contentView.findViewById(R.id.closeButton).setOnClickListener(this);
        contentView.findViewById(R.id.copyButton).setOnClickListener(this);
        contentView.findViewById(R.id.saveButton).setOnClickListener(this);
    }

    @SuppressLint({"StaticFieldLeak", "NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.closeButton) {
            cancel();
        } else if (vid == R.id.copyButton) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(copyText);
            handler.sendEmptyMessage(300);
        } else if (vid == R.id.saveButton) {
            // An earlier loading dialog still on screen is cancelled first so only one is ever
            // referenced by loadingDialog.
            if (loadingDialog != null) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
            View loadingView = LayoutInflater.from(context).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
            ThemedDialog dialog = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
            TextView tipTextView = ((TextView) loadingView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView));
            // The meaning of the numeric argument is set inside CommonUtils.setupLoadingView.
            CommonUtils.setupLoadingView(tipTextView, 8, dialog, loadingView, false);
            dialog.setCanceledOnTouchOutside(false);
            loadingDialog = dialog;
            loadingDialog.show();
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    // Runs off the main thread; a null result means the download produced no
                    // bitmap and leads to code 200.
                    Bitmap shotBitmap = CommonUtils.downloadBitmap(url);
                    return shotBitmap;
                }

                @Override
                protected void onPostExecute(Bitmap shotBitmap) {
                    // onPostExecute runs on the main thread, so the loading dialog can be
                    // dismissed here before the outcome is reported.
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                        loadingDialog = null;
                    }
                    if (shotBitmap != null) {
                        MediaPathUtils.saveBitmap(shotBitmap, screenshotPath);
                        File file = new File(screenshotPath);
                        // let the media scanner pick up the saved picture
                        CommonUtils.scanIntent.setData(Uri.fromFile(file));
                        context.sendBroadcast(CommonUtils.scanIntent);
                        handler.sendEmptyMessage(100);
                    } else {
                        handler.sendEmptyMessage(200);
                    }
                }
            }.execute();
        }
    }

}
