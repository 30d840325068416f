/*
 * Shows one notice's details. onCreate reads the noticeId, noticeType and publishType extras, sets
 * a provisional title from noticeType, and requests the notice details with NoticeDetailCallback.
 * When noticeType is "2" and publishType is "2-4", it also requests exam notice details through
 * HttpApi. bindNotice fills the title, creator, content and minute-precision time from the
 * returned notice, and back navigation finishes the screen and posts "notice" on RxBus.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.listeners.NoticeCloseClickListener;
import app.listeners.NoticeDetailCallback;
import app.listeners.NoticeEmptyCallback;
import app.net.ApiClient;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.bus.RxBus;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.NoticeMessage;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;

/**
 * 通知详情
 */
public class NoticeDetailActivity extends BaseActivity {

	/** 全局用户信息 */
	public UserBean user;
	/** 通知ID */
	public String noticeId;
	/** 公告类型 */
	public TextView tvType;
	/** 公告时间 */
	public TextView tvTime;
	/** 公告内容 */
	public TextView tvContent;
	/** 创建姓名 */
	public TextView tvCreator;

	public static final int NO_ID = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_notice_layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adjustStatusBarHeight();
		user = UserBean.getInstance();
		View viewTitle = findViewById(R.id.title_layout);
		tvType = viewTitle.findViewById(R.id.tv_title);

		tvTime = findViewById(R.id.tv_notice_time);
		tvContent = findViewById(R.id.tv_notice_content);
		tvCreator = findViewById(R.id.tv_creator);


		View ivClose = findViewById(R.id.title_layout).findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new NoticeCloseClickListener(NoticeDetailActivity.this));

		//获取传递过来的数据
		noticeId = getIntent().getStringExtra("noticeId");
		String noticeType = getIntent().getStringExtra("noticeType");
		String publishType = getIntent().getStringExtra("publishType");
		// "1" shows the remind title and "2" the notice title; any other value, including a
		// missing extra, leaves the title unchanged until bindNotice runs.
		if ("1".equals(noticeType)) {
			tvType.setText(R.string.remind);
		} else if ("2".equals(noticeType)) {
			tvType.setText(R.string.notice_content);
		}


		HashMap<String, Object> params = new HashMap<>();
		params.put("noticeId", noticeId);
		// The current user's uuid is sent with the noticeId.
		params.put("userId", UserBean.getInstance().getUuid());
		ApiClient.request(context, "/basic/edu/cloud/notice/read/details",
				user.getToken(), CommonUtils.toJson(params), new NoticeDetailCallback(NoticeDetailActivity.this));


		//发布类型为2-4时额外请求考试通知详情
		if (noticeType.equals("2") && publishType.equals("2-4")) {
			HashMap<String, String[]> param = new HashMap<>();
			// The noticeId goes in the parameter map; sign() writes the query.
			param.put("noticeId", new String[]{noticeId});
			HttpApi.getWithToken("/basic/edu/cloud/exam/info/get/notice/details",
					user.getToken(), param, new StringCallback(context,
							new NoticeEmptyCallback(NoticeDetailActivity.this)));
		}
	}

	public static void bindNotice(NoticeDetailActivity thiz, NoticeMessage notice) {
		// A null notice leaves every view unchanged.
		if (notice != null) {
			// The title is set again from the server's type, overriding the one chosen from the
			// intent extra.
			if ("1".equals(notice.getNoticeType())) {
				thiz.tvType.setText(R.string.remind);
			} else if ("2".equals(notice.getNoticeType())) {
				thiz.tvType.setText(R.string.notice_content);
			}

			thiz.tvCreator.setText(notice.getCreateName());
			thiz.tvContent.setText(notice.getNoticeContent());

			// The creation time is shown formatted to the minute.
			String timeStr = CommonUtils.formatDateMinuteString(notice.getCreateTime());
			thiz.tvTime.setText(timeStr);
		}
	}

	@Override
	public void initView() {

	}

	@Override
	public void onBackPressed() {
		// Back finishes and publishes "notice" on the RxBus subject.
		finish();
		RxBus.getInstance().subject.onNext("notice");
	}
}
