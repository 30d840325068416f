/*
 * Runs the leave screen: a ViewPager2 of leave pages switched by a radio tab group. onCreate
 * builds the title and back button, then asks the server whether auditing is shown and passes the
 * activity to AskVacationInfoCallback. setupViews reads hasAudit to decide whether the audit tab
 * and page exist, so hasAudit must be set before it runs. onCheckedChanged maps tab ids to page
 * indexes by that page order, and the help icon, visible only on the audit tab, opens a popup
 * listing tabTitles.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.FragmentListAdapter;
import app.config.HttpApi;
import app.listeners.AskVacationInfoCallback;
import app.listeners.AskVacationSubmitListener;
import app.listeners.AskVacationPageListener;
import app.net.callback.StringCallback;
import app.ui.fragment.AskVacationFragment;
import app.ui.fragment.VacationCorrectFragment;
import app.ui.fragment.VacationReceivedFragment;
import app.ui.fragment.MyVacationRecordFragment;
import app.util.CommonUtils;
import app.dialog.SelectListPopup;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 请假
 */
public class AskVacationActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Page order is ask, MyVacationRecordFragment, audit only when hasAudit, then
     * VacationReceivedFragment. onCheckedChanged picks pages by this order.
     */
    public List<Fragment> fragments;
    /**
     * Kept so onCheckedChanged and onClick can collapse its type options, and so it can be given
     * the submit listener.
     */
    public AskVacationFragment askFragment;
    public MyVacationRecordFragment recordFragment;
    public VacationCorrectFragment auditFragment;
    public ViewPager2 pager;
    public RadioGroup tabGroup;
    /**
     * Stays false unless set from outside before setupViews; it decides both the audit tab and
     * whether page 2 is the audit page.
     */
    public boolean hasAudit = false;
    /**
     * The four strings the help popup lists, in the order added.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Initial selected index handed to the popup; nothing here changes it from 0.
     */
    public int tabIndex = 0;
    public ImageView helpIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabTitles.add(getString(R.string.check_on_the_job));
        tabTitles.add(getString(R.string.ask_vacation_title));
        tabTitles.add(getString(R.string.vacation_correct));
        tabTitles.add(getString(R.string.vacation_record));

        TextView titleTxt = findViewById(R.id.title_name_tv);
        titleTxt.setText(context.getResources().getString(R.string.ask_leave));

        findViewById(R.id.btn_finish).setOnClickListener(this);

        // A GET with an empty query map; the callback gets the activity to act on the reply.
        HttpApi.getWithToken("/basic/edu/cloud/schooloa/system/audit/isShow",
                UserBean.getInstance().getToken(),
                new HashMap<String, String[]>(),
                new StringCallback(context, true, new AskVacationInfoCallback(this)));

    }

    @SuppressLint("NonConstantResourceId")
    public static void setupViews(AskVacationActivity activity) {
        activity.helpIcon = activity.findViewById(R.id.iv_help);
        activity.helpIcon.setOnClickListener(activity);

        // 13 dp converted to pixels and used on all four sides.
        int padding = CommonUtils.dp2px(activity.context, 13);
        activity.helpIcon.setPadding(padding, padding, padding, padding);
        activity.helpIcon.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_help));

        // Clicks on the top bar and on these two tabs reach onClick, which only collapses the type
        // options for these ids; page changes come from the group's checked listener.
        activity.findViewById(R.id.top_layout).setOnClickListener(activity);

        activity.findViewById(R.id.radio_ask).setOnClickListener(activity);
        activity.findViewById(R.id.radio_record).setOnClickListener(activity);

        activity.tabGroup = activity.findViewById(R.id.tabGroup);

        RadioButton auditTab = activity.findViewById(R.id.radio_audit);
        RadioButton recordTab = activity.findViewById(R.id.radio_vacation);

        activity.tabGroup.setVisibility(View.VISIBLE);
        recordTab.setVisibility(View.VISIBLE);
        // The audit tab is made visible only when auditing is shown; otherwise it keeps its layout
        // visibility.
        if (activity.hasAudit) {
            auditTab.setVisibility(View.VISIBLE);
        }

        activity.pager = activity.findViewById(R.id.viewPager);
        activity.fragments = new ArrayList<>();

        activity.askFragment = new AskVacationFragment();
        Bundle askArgs = new Bundle();
        activity.askFragment.setArguments(askArgs);


        activity.recordFragment = new MyVacationRecordFragment();
        Bundle recordArgs = new Bundle();
        activity.recordFragment.setArguments(recordArgs);


        VacationReceivedFragment receivedFragment = new VacationReceivedFragment();
        Bundle receivedArgs = new Bundle();
        receivedFragment.setArguments(receivedArgs);

        activity.fragments.add(activity.askFragment);
        activity.fragments.add(activity.recordFragment);
        // The audit page is inserted third only when hasAudit, so the received page sits at index
        // 3 with audit and 2 without.
        if (activity.hasAudit) {
            activity.auditFragment = new VacationCorrectFragment();
            Bundle vBundle = new Bundle();
            activity.auditFragment.setArguments(vBundle);
            activity.fragments.add(activity.auditFragment);
        }
        activity.fragments.add(receivedFragment);

        // The adapter is built on the activity's context cast to FragmentActivity.
        FragmentListAdapter pagerAdapter = new FragmentListAdapter((FragmentActivity) activity.context, activity.fragments);
        activity.pager.setAdapter(pagerAdapter);
        activity.pager.registerOnPageChangeCallback(new AskVacationPageListener(activity));

        activity.askFragment.listener = new AskVacationSubmitListener(activity);

        // Registered last, so a tab change can only arrive once pager and askFragment exist.
        activity.tabGroup.setOnCheckedChangeListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hidden first on every tab change and shown again only for the audit tab.
        helpIcon.setVisibility(View.GONE);
        if (checkedId == R.id.radio_ask) {
            pager.setCurrentItem(0);
        } else if (checkedId == R.id.radio_record) {
            pager.setCurrentItem(1);
        } else if (checkedId == R.id.radio_audit) {
            helpIcon.setVisibility(View.VISIBLE);
            pager.setCurrentItem(2);
        } else if (checkedId == R.id.radio_vacation) {
            // Example: without audit the pages are ask, record, received, so the received tab goes
            // to index 2.
            if (hasAudit) {
                pager.setCurrentItem(3);
            } else {
                pager.setCurrentItem(2);
            }
        }
        askFragment.collapseTypeOptions();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The back button's listener is set in onCreate before askFragment exists, hence the null
        // check here.
        if (askFragment != null) {
            askFragment.collapseTypeOptions();
        }

        if (v.getId() == R.id.btn_finish) {
            finish();
        } else if (v.getId() == R.id.iv_help) {
            // The popup lists all four titles with tabIndex preselected and is anchored to the
            // help icon.
            SelectListPopup typeOptionsPopup = new SelectListPopup(context, tabTitles, tabIndex);
            typeOptionsPopup.showAtAnchor(helpIcon, -50);
            typeOptionsPopup.listener = new FilterSelectListener(this);
        }
    }

    /**
     * Filter pick of the help popup; SelectListPopup reaches the activity through this$0.
     */
    public static class FilterSelectListener implements SelectListPopup.SelectListener {
        public final AskVacationActivity this$0;

        public FilterSelectListener(AskVacationActivity activity) {
            this$0 = activity;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Requests storage, camera and audio when the check fails; both callbacks are empty, so
        // neither outcome changes anything here.
        if(!PermissionsUtil.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")){

            PermissionsUtil.requestPermission(this,new PermissionListener(){

                @Override
                public void permissionGranted(String[] permissions) {

                }

                @Override
                public void permissionDenied(String[] permissions) {

                }


            }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ask_vacation_layout;
    }
}
