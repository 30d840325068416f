/*
 * Turns a course tap in a CurriculumFragment section into a detail lookup. The course id goes to
 * selectById as the single "id" query value, with the user's token. The owner, adapter, position,
 * id and tempCoursePic go to a CourseDetailCallback, wrapped in a StringCallback whose second
 * argument is true.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import app.adapter.CourseListAdapter;
import app.config.HttpApi;
import app.net.callback.StringCallback;

public class SectionItemClickListener implements CourseListAdapter.OnCourseClickListener {
    public final CurriculumFragment owner;
    public final CourseListAdapter adapter;

    public SectionItemClickListener(CurriculumFragment owner, CourseListAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onCourseClick(String courseId, int position, String tempCoursePic) {
        String token = UserBean.getInstance().getToken();
        Map<String, String[]> paramsMap = new HashMap<>();
        paramsMap.put("id", new String[]{courseId});
        HttpApi.getWithToken("/basic/eduCloudStudyCourse/selectById", token, paramsMap,
                new StringCallback(owner.context, true, new CourseDetailCallback(owner, adapter, position, courseId, tempCoursePic)));
    }
}
