/*
 * Turns a course tap from CourseListAdapter into a token-authenticated GET of
 * /basic/eduCloudStudyCourse/selectById for that course id. CourseDetailCallback is wrapped in a
 * StringCallback, so the reply is handled with the tapped position, id and icon URL.
 */
package app.listeners;

import app.adapter.CourseListAdapter;
import app.net.callback.StringCallback;
import app.config.HttpApi;

import com.zenribex.padjiaoxue.activity.StudyCourseActivity;

import java.util.HashMap;

public class StudyCourseSelectCallback implements CourseListAdapter.OnCourseClickListener {
    private final StudyCourseActivity activity;

    public StudyCourseSelectCallback(StudyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCourseClick(String testId, int pos, String iconUrl) {
        // 按 id 查询所选课程
        HashMap<String, String[]> map = new HashMap<>();
        // Each query parameter maps to a String array, so the single id is sent as a one-element
        // array.
        map.put("id", new String[]{testId});
        HttpApi.getWithToken("/basic/eduCloudStudyCourse/selectById", activity.token, map,
                new StringCallback(activity.context, true,
                        new CourseDetailCallback(activity, pos, testId, iconUrl)));
    }
}
