/*
 * Consent screen shown before face capture. onCreate wires one onClick handler to the back icon,
 * the agreement checkbox text, the collect button and the agreement layout, and it reads the
 * agreement page URL from the "faceUrl" extra. Toggling the checkbox keeps its icon and the
 * collect button's enabled state in step. Collect opens FaceDiscernActivity and closes this
 * screen, and the agreement layout opens WebActivity with the URL.
 */
package com.edu.classroom.medialibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.edu.classroom.medialibrary.R;

public class FaceCollectActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView;
    public TextView collectButton;
    public TextView selectCheckView;
    /**
     * Mirrors the checkbox icon; flipped on each tap of tvSel.
     */
    public boolean checked = false;
    public String faceUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_collect;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View paramView) {
        if (paramView.getId() == R.id.imv_back) {
            finish();
        } else if (paramView.getId() == R.id.btnCollect) {
            openActivity(FaceDiscernActivity.class);
            finish();
        } else if (paramView.getId() == R.id.tvSel) {
            // Each tap flips the flag and then sets both the icon and the button from the new
            // value, so they cannot drift apart.
            checked = !checked;
            if (checked) {
                selectCheckView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_check_select, 0, 0, 0);
                collectButton.setEnabled(true);
            } else {
                selectCheckView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_check_unsel, 0, 0, 0);
                collectButton.setEnabled(false);
            }
        } else {
            // Only layoutAgreement reaches this branch, since it is the one remaining view
            // registered with this listener. faceUrl is passed under the key that WebActivity
            // reads.
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_url_key", faceUrl); // 使用 StringExtra 来存储和获取 URL 字符串
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title text sits inside the included in_tittle layout, so it is looked up within that
        // view.
        titleView = findViewById(R.id.in_tittle).findViewById(R.id.tv_tittle);
        titleView.setText(R.string.face_collect);

        findViewById(R.id.imv_back).setOnClickListener(this);



        collectButton = findViewById(R.id.btnCollect);
        selectCheckView = findViewById(R.id.tvSel);
        selectCheckView.setOnClickListener(this);
        collectButton.setOnClickListener(this);

        View agreeView = findViewById(R.id.layoutAgreement);
        agreeView.setOnClickListener(this);

        //获取传递过来的 URL 字符串
        faceUrl = getIntent().getStringExtra("faceUrl");
    }

}
