/*
 * Hosts a zxing CaptureFragment that scans a QR code and returns the result to the activity that
 * started this one. onCreate gives the fragment a custom layout and the scanCallback, then puts it
 * into layout_scan. Success and failure both finish with RESULT_OK, and a "result_type" extra
 * tells them apart.
 */
package com.zenribex.padjiaoxue.activity;

import androidx.fragment.app.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;

public class QRScanActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    /**
     * Both outcomes end the activity, so each scan attempt yields exactly one result.
     */
    public CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e(tag, "onAnalyzeSuccess==" + result);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // 1 marks a successful decode, with the decoded text in "result_string".
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            intent.putExtras(bundle);
            // -1 is Activity.RESULT_OK, so callers must read "result_type" instead of the result
            // code to detect failure.
            setResult(-1, intent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Log.e(tag, "onAnalyzeFailed" + "==");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // 2 marks a failed decode, and "result_string" is sent empty rather than left out.
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            intent.putExtras(bundle);
            setResult(-1, intent);
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qr;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View titleLayout = findViewById(R.id.layout_title);
        titleText = titleLayout.findViewById(R.id.text_title);
        findViewById(R.id.image_back).setOnClickListener(this);
        titleText.setText(R.string.text_qr_scan);
        CaptureFragment scanFragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        // The "layout_id" argument tells the fragment which scan layout to inflate.
        bundle.putInt("layout_id", R.layout.fragment_scan);
        scanFragment.setArguments(bundle);
        scanFragment.analyzeCallback = scanCallback;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_scan, scanFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is wired to this listener, so any click closes the scanner without
        // setting a result.
        finish();
    }
}
