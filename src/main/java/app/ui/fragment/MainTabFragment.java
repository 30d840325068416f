/*
 * Research home page that ties a RadioGroup of four category tabs to a ViewPager2 of four child
 * fragments. onCreateView builds the fragments in a fixed order, hands them to a
 * FragmentListAdapter and registers a PageChangeListener that receives this fragment. Checking a
 * tab moves the pager to the page with the same index, so the list order has to match the mapping
 * in onCheckedChanged.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.zenribex.padjiaoxue.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentListAdapter;
import app.bus.DeviceUtils;

// 教研首页：分类标签与ViewPager2中的四个页面联动
public class MainTabFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public FragmentListAdapter pagerAdapter;

    public List<Fragment> fragments;
    public RadioGroup tabGroup;

    public ViewPager2 pager;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.education_fragment_cascade_first_page, container, false);
        this.context = getActivity();

        DeviceUtils.applyStatusBarHeight(rootView.findViewById(R.id.layout_top));
        ImageView backButton = (ImageView) rootView.findViewById(R.id.back);
        TextView titleView = (TextView) rootView.findViewById(R.id.title);

        // The back arrow is hidden and the title is set to the research home string.
        backButton.setVisibility(View.GONE);
        titleView.setText(this.context.getResources().getString(R.string.research_homepage));

        this.tabGroup = rootView.findViewById(R.id.category_group);
        this.pager = rootView.findViewById(R.id.pager);

        this.tabGroup.setOnCheckedChangeListener(this);

        // Page indices: 0 research room, 1 discussion list, 2 lesson preparation, 3 listen-lesson
        // records.
        this.fragments = new ArrayList<>();

        ResearchRoomFragment apiFragment = new ResearchRoomFragment();
        apiFragment.setArguments(new Bundle());

        DiscussListFragment fragment = new DiscussListFragment();
        Bundle bundle = new Bundle();
        // DiscussListFragment is the only page given an argument, with partake set to false.
        bundle.putBoolean("partake", false);
        fragment.setArguments(bundle);

        PrepareLessonFragment prepareLessonFragment = new PrepareLessonFragment();
        prepareLessonFragment.setArguments(new Bundle());

        ResearchListenLessonFragment listenFragment = new ResearchListenLessonFragment();
        listenFragment.setArguments(new Bundle());

        fragments.add(apiFragment);
        fragments.add(fragment);
        fragments.add(prepareLessonFragment);
        fragments.add(listenFragment);

        // The cast requires the host activity to be a FragmentActivity; the adapter is built on
        // that activity rather than on this fragment.
        this.pagerAdapter = new FragmentListAdapter((FragmentActivity) this.context, this.fragments);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.registerOnPageChangeCallback(new PageChangeListener(this));

        return rootView;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the pager where it is.
        if (checkedId == R.id.category_research_room) {
            this.pager.setCurrentItem(0);
        } else if (checkedId == R.id.category_research_discuss) {
            this.pager.setCurrentItem(1);
        } else if (checkedId == R.id.category_prepare_plan) {
            this.pager.setCurrentItem(2);
        } else if (checkedId == R.id.category_listen_lesson_record) {
            this.pager.setCurrentItem(3);
        }
    }
}
