/*
 * Collects a feedback text, an optional phone number and a feedback type picked with radio
 * buttons, and posts them as JSON with the user's token. onCreate binds the views and hands the
 * activity to two text watchers, and FeedBackStateCallback handles the server reply. The content,
 * loading and result groups are kept in fields, and nothing in this class changes their
 * visibility.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.util.CommonUtils;
import app.listeners.FeedBackLineLimitWatcher;
import app.listeners.FeedBackStateCallback;
import app.listeners.FeedBackTextWatcher;
import app.net.ApiClient;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public TextView titleText;
    public TextView countText;
    public EditText contentInput;
    public EditText phoneInput;
    public Button submitButton;
    public Group loadingGroup;
    public Group resultGroup;
    public Group contentGroup;
    public Button cancelButton;
    public Button confirmButton;
    public RadioGroup typeGroup;
    /**
     * Stays 0 until a radio button is picked, so feedback sent without a choice carries type 0.
     */
    public int feedbackType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        adjustStatusBarHeight();
        titleText = findViewById(R.id.title_layout).findViewById(R.id.title);
        countText = findViewById(R.id.count);
        typeGroup = findViewById(R.id.rg);
        contentInput = findViewById(R.id.content);
        phoneInput = findViewById(R.id.phone);
        submitButton = findViewById(R.id.btn_submit);
        contentGroup = findViewById(R.id.content_group);
        loadingGroup = findViewById(R.id.loading_group);
        resultGroup = findViewById(R.id.result_group);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        findViewById(R.id.title_layout).findViewById(R.id.back_btn).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        typeGroup.setOnCheckedChangeListener(this);
        // The count starts at "0" before any text is typed.
        countText.setText("0");
        contentInput.addTextChangedListener(new FeedBackTextWatcher(this));
        phoneInput.addTextChangedListener(new FeedBackLineLimitWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText.setText(R.string.feedback);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rb1 gives type 2, including the -1 RadioGroup reports when its
        // selection is cleared.
        if (R.id.rb1 == checkedId) {
            feedbackType = 1;
        } else {
            feedbackType = 2;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.btn_cancel:
                finish();
                break;
            // Submit and confirm share the same validation and request.
            case R.id.btn_submit:
            case R.id.btn_confirm:
                // The check uses the trimmed length, e.g. "  abcd  " counts 4 and is rejected, but
                // the text sent below is the untrimmed input.
                int strLen = contentInput.getText().toString().trim().length();
                if (strLen < 5) {
                    CommonUtils.showToast(context, R.string.input_feedback_content);
                    return;
                }
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("feedbackInfo", contentInput.getText().toString());
                paramsMap.put("feedbackSource", "12");
                paramsMap.put("feedbackType", feedbackType);
                // Sent exactly as typed, so an empty phone field sends an empty string.
                paramsMap.put("feedbackMobile", phoneInput.getText().toString());
                String token = UserBean.getInstance().getToken();
                // feedbackType goes into the map as an Integer, so the JSON carries it as a
                // number, not a string.
                ApiClient.postWithToken(context, "/basic/feedbackManage/addFeedback", token, new JSONObject(paramsMap).toString(), new FeedBackStateCallback(FeedBackActivity.this));
                break;
        }
    }
}
