/*
 * Builds the home screen for the signed-in user. onCreateView inflates the layout, routes every
 * tappable entry to the single onClick, and calls refreshUserView. That method reads the UserBean
 * singleton to pick which role entries are shown and to load the name and avatar. onClick maps
 * each view id either to a native activity or to PublicWebActivity, passing a URL built on
 * HttpApi.wxteacherUrl under the "web_url_key" extra. onResume refreshes the view again and sends
 * token-authenticated requests whose replies go to TourClassCallback, CorrectCountCallback and
 * FacePhotoCallback, each given this fragment; the user field is reassigned by refreshUserView and
 * onResume and read by onClick.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AboutUsActivity;
import com.zenribex.padjiaoxue.activity.AccountInfoActivity;
import com.zenribex.padjiaoxue.activity.ActivitiesInvolvedActivity;
import com.zenribex.padjiaoxue.activity.AskVacationActivity;
import com.zenribex.padjiaoxue.activity.FileTransferActivity;
import com.zenribex.padjiaoxue.activity.MyClassActivity;
import com.zenribex.padjiaoxue.activity.MyCollectionActivity;
import com.zenribex.padjiaoxue.activity.MyDownloadActivity;
import com.zenribex.padjiaoxue.activity.PersonalActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.config.HttpApi;
import app.net.ApiClient;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.utils.AppUtils;

public class HomeFragment extends Fragment implements View.OnClickListener {

	/**
	 * Host activity, taken in onCreateView; used for intents, Glide loads and request callbacks.
	 */
	public Context context;
	public ImageView ivAvatar;
	public TextView tvName;
	public TextView tvStudentAffairs;
	public TextView tvParent;
	public TextView tvTeacher;
	public TextView tvUnreadNum;

	/**
	 * Cached UserBean singleton, reassigned on each refreshUserView call, so it is non-null once
	 * onCreateView has run.
	 */
	public UserBean user;
	public TextView tvTour;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		// Must be set before refreshUserView below, because Glide.with(context) there needs it.
		context = getActivity();
		ivAvatar = (ImageView) rootView.findViewById(R.id.mine_imv_head_portrait);
		tvName = (TextView) rootView.findViewById(R.id.person_name);
		ivAvatar.setOnClickListener(this);
		tvName.setOnClickListener(this);

		tvStudentAffairs = (TextView) rootView.findViewById(R.id.tv_config_change);
		tvParent = (TextView) rootView.findViewById(R.id.jz_sj);
		tvTeacher = (TextView) rootView.findViewById(R.id.tv_my_class);
		tvUnreadNum = (TextView) rootView.findViewById(R.id.tv_unread_num);
		tvParent.setOnClickListener(this);

		rootView.findViewById(R.id.ask_vacation).setOnClickListener(this);
		tvTeacher.setOnClickListener(this);
		tvStudentAffairs.setOnClickListener(this);
		tvTour = rootView.findViewById(R.id.patrol_support);//巡查支持
		tvTour.setOnClickListener(this);
        rootView.findViewById(R.id.about_us).setOnClickListener(this);
        rootView.findViewById(R.id.change_pwd).setOnClickListener(this);
        rootView.findViewById(R.id.activities_involved).setOnClickListener(this);
        rootView.findViewById(R.id.tv_download_record).setOnClickListener(this);
        rootView.findViewById(R.id.collect_edu_tips).setOnClickListener(this);
        rootView.findViewById(R.id.local_file).setOnClickListener(this);
		// Runs last because it sets visibility on tvStudentAffairs, tvTeacher, tvParent and
		// tvTour, which must already be found above.
		refreshUserView();
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ask_vacation:         // 请假
			intent = new Intent(context, AskVacationActivity.class);
			startActivity(intent);
			break;
		// Both the name text and the avatar image fall through to the same personal-info screen.
		case R.id.person_name:          // 个人信息修改入口
		case R.id.mine_imv_head_portrait:
			intent = new Intent(context, PersonalActivity.class);
			startActivity(intent);
			break;
		case R.id.jz_sj:                // 课表
			// Without a detail bean there is no school id, so the tap does nothing; with school id
			// "12" the page opened is wxteacherUrl + "/#/teacher/schedule/12/".
			if (user.getDetailBean() != null) {
				String schoolId = user.getDetailBean().getSchoolId();
				String parentUrl = HttpApi.wxteacherUrl + "/#/teacher/schedule/" + schoolId + "/";
				AppUtils.startActivityWithStringExtra(context, PublicWebActivity.class, "web_url_key", parentUrl);
			}
			break;
            case R.id.local_file:
                intent = new Intent(context, FileTransferActivity.class);
                startActivity(intent);
                break;
            case R.id.change_pwd:
                intent = new Intent(context, AccountInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.activities_involved:
                intent = new Intent(context, ActivitiesInvolvedActivity.class);
                startActivity(intent);
                break;
            case R.id.about_us:
                intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.collect_edu_tips:
                intent = new Intent(context, MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_config_change:
            // A fixed web page with no user parameters, opened in the same in-app web activity as
            // the schedule.
            String configUrl = HttpApi.wxteacherUrl +
                    "/#/control/devicetype";
            AppUtils.startActivityWithStringExtra(context, PublicWebActivity.class, "web_url_key", configUrl);
                break;
		case R.id.tv_download_record:
			intent = new Intent(context, MyDownloadActivity.class);
            startActivity(intent);
			break;

		case R.id.patrol_support:               // 巡查支持
            String tourUrl = HttpApi.wxteacherUrl + "/#/tour/types";
            AppUtils.startActivityWithStringExtra(context, PublicWebActivity.class, "web_url_key", tourUrl);
			break;
			case R.id.tv_my_class:                  // 我的班级
					intent = new Intent(context, MyClassActivity.class);
					startActivity(intent);
					break;
		default:
			break;
		}
	}
	
	/**
	 * Role 1 shows the teacher and parent entries and hides student affairs, role 2 shows only
	 * student affairs, and role 3 shows all three; any other role leaves these three entries as
	 * they were before the call.
	 */
	public final void refreshUserView() {
		user = UserBean.getInstance();
		if (user.getRole() == 1) {
			tvStudentAffairs.setVisibility(View.GONE);
			tvTeacher.setVisibility(View.VISIBLE);
			tvParent.setVisibility(View.VISIBLE);
		} else if (user.getRole() == 2) {
			tvParent.setVisibility(View.GONE);
			tvTeacher.setVisibility(View.GONE);
			tvStudentAffairs.setVisibility(View.VISIBLE);
		} else if (user.getRole() == 3) {
			tvStudentAffairs.setVisibility(View.VISIBLE);
			tvTeacher.setVisibility(View.VISIBLE);
			tvParent.setVisibility(View.VISIBLE);
		}
		// Unlike the role entries, the tour entry is set on every call: shown only when
		// isTourClass is true.
		tvTour.setVisibility(user.isTourClass() ? View.VISIBLE : View.GONE);
		
		tvName.setText(user.getName());
		String avatar = user.getHeadPath();
		
		// An empty or null path loads the default avatar for the user's sex; otherwise a relative
		// path such as "/img/a.png" gets HttpApi.gatewayUrl prepended, while a path already
		// containing gatewayUrl is loaded as is.
		if (TextUtils.isEmpty(avatar) || avatar == null) {  // 性别 => 头像
			CommonUtils.applyDefaultOptions(Glide.with(context).load(ApiClient.getDefaultAvatarRes(user.getSex()))).into(ivAvatar);
		} else {
			// 相对路径补全为完整地址
			if (!avatar.contains(HttpApi.gatewayUrl)) avatar = HttpApi.gatewayUrl + avatar;
			CommonUtils.applyDefaultOptions(Glide.with(context).load(avatar)).into(ivAvatar);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Runs on every return to this screen. The tour permission check is sent only while the
	 * network is connected and the user has a detail bean, but the view refresh and the two
	 * requests below are sent either way.
	 */
	@Override
	public void onResume() {
		super.onResume();
        // Reads the singleton directly because the user field may be stale from an earlier resume.
        if (CommonUtils.isNetworkConnected(context) && UserBean.getInstance().getDetailBean() != null) {
            user = UserBean.getInstance();

            // 校验巡课权限
            String token = user.getToken();
            // The request body is the JSON of menuId, schoolId and userId; the schoolId step needs
            // the detail bean checked just above.
            HashMap tourParam = CommonUtils.mapOf("menuId", "101-I-1");
            tourParam.put("schoolId", user.getDetailBean().getSchoolId());
            tourParam.put("userId", user.getUuid());
            HttpApi.postJsonWithToken("/basic/tourClass/check/teacherPermissions", token,
                    new JSONObject(tourParam).toString(),
                    new StringCallback(context, new TourClassCallback(this)));
        }

		// Runs on every resume so the name, avatar and role entries follow the current UserBean
		// state after returning from another screen.
		refreshUserView();

		// 待审核请假列表
		String accessToken = UserBean.getInstance().getToken();
        Map<String, Object> leaveCountParam = new HashMap<>();
		// The body sent is {"status":1}; the false passed to StringCallback below is the flag
		// loadRecords in MyVacationRecordFragment passes as showDialog.
		leaveCountParam.put("status", 1);
		HttpApi.postJsonWithToken("/basic/edu/cloud/schooloa/system/get/auditLeave/list", accessToken,
                new JSONObject(leaveCountParam).toString(),
                new StringCallback(context, false, new CorrectCountCallback(this)));

        // Sent with an empty body; user here is the instance just reloaded by refreshUserView, so
        // its token matches accessToken.
        HttpApi.postJsonWithToken("/analysis/v2.0/faceLibrary/uploadPhotoByUserName", user.getToken(), "",
                new StringCallback(context, false,  new FacePhotoCallback(this)));
    }

}
