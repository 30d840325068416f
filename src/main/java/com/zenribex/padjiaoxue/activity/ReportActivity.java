/*
 * Feedback report form with a content field, a remark field and a word-count label. Text watchers
 * attached in onCreate react to edits in the two fields. Submit only checks that the content is
 * non-empty and then shows a confirmation toast after a 500 ms delay, without sending anything in
 * the code shown; an empty content field gets a prompt toast instead. The title is set in
 * onResume, so it is applied each time the screen returns to the foreground.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.CommonUtils;
import app.listeners.ReportTextWatcher;
import app.listeners.ReportWordCountTextWatcher;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;//标题text
    public TextView countText;//字数text
    public EditText contentEdit;
    public EditText remarkEdit;
    public Button submitButton;
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                // Only the content field is required; the remark field is not checked.
                if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(context, R.string.toast_report, context);
                        }
                    }, 500);
                } else {
                    CommonUtils.showToast(context, R.string.please_report_content, context);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();
        View titleBar = findViewById(R.id.title_bar);
        titleText = titleBar.findViewById(R.id.title_view);
        countText = findViewById(R.id.word_count);
        contentEdit = findViewById(R.id.content);
        remarkEdit = findViewById(R.id.remark);
        submitButton = findViewById(R.id.commit);
        View backButton = titleBar.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Starts the count at "0" because no text has been entered yet; the content watcher
        // updates it afterwards.
        countText.setText("0");
        contentEdit.addTextChangedListener(new ReportWordCountTextWatcher(this));
        remarkEdit.addTextChangedListener(new ReportTextWatcher(this));
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        titleText.setText(R.string.report);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }
}
