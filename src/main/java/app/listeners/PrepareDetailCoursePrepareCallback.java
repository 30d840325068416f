/*
 * Fills the three lesson-preparation sections of PrepareDetailActivity from the course-prepare
 * response. onStart shows a loading dialog, and onSuccess reads the JSON "code". On 200 with a
 * non-empty "data", the whole body is parsed into LessonPrepareEntity. Each section then gets its
 * text, if any, and its file list as a four-column grid whose clicks go to
 * PrepareDetailActivity.openPreview. Code 403 leads to a re-login and any other code toasts
 * errorMsg.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.ResourceFileAdapter;
import app.net.ApiClient;
import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;
import com.zenribex.padjiaoxue.entity.LessonPrepareEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.zenribex.padjiaoxue.R;

public class PrepareDetailCoursePrepareCallback extends ResponseHandler<String> {

    public final PrepareDetailActivity activity;

    public PrepareDetailCoursePrepareCallback(PrepareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.showLoading(activity.context, R.string.toast_net_out, activity.context);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        // The raw body is logged at error level under the activity's tag, and again through
        // logLong, before any parsing.
        Log.e(activity.tag, response.body());
        String string = response.body();
        try {
            CommonUtils.logLong("课程准备", string);
            // A body that is not valid JSON throws JSONException here; it is caught at the end, so
            // nothing on screen changes and no toast appears.
            JSONObject jsonObject = new JSONObject(string);
            // optInt gives 0 when "code" is missing, which takes the last branch and toasts
            // errorMsg, itself empty when absent.
            int errorCode = jsonObject.optInt("code");
            String errorMessage = jsonObject.optString("errorMsg");
            if (errorCode == 200) {
                // This string is only tested for emptiness; the typed object below is parsed from
                // the full body, not from this field.
                String channelItems = jsonObject.optString("data");
                // 没有数据时不做处理
                if (!TextUtils.isEmpty(channelItems)) {
                    // 课程准备 获得的数据封装实体类
                    LessonPrepareEntity lessonPrepareEntity = new Gson().fromJson(response.body(), LessonPrepareEntity.class);
                    // The parsed data can still be null even when the data string was non-empty,
                    // and then no section is touched.
                    if (lessonPrepareEntity.getData() != null) {

                        // 一、知识要点内容填充
                        activity.tvSubject.setVisibility(View.VISIBLE); // 设置 知识要点 标题可见

                        // 1、知识要点 中的 文本内容
                        String knowledgePointsText = lessonPrepareEntity.getData().getLearningTarget();
                        // Empty text leaves the title and text views in whatever visibility they
                        // already had; they are not hidden here.
                        if (!TextUtils.isEmpty(knowledgePointsText)) {
                            // 1.1、设置 知识要点 标题可见
                            activity.tvGrade.setVisibility(View.VISIBLE);

                            // 1.2、文本存在时 文本控件可见
                            activity.tvTeacher.setVisibility(View.VISIBLE);
                            // tvTeacher holds the learning-target text, and tvGrade serves as this
                            // section's title.
                            activity.tvTeacher.setText(knowledgePointsText);
                        }
                        // 2、知识要点 中的 文件列表
                        activity.videoList.clear();
                        // The field is replaced by a fresh copy of the parsed list, and the
                        // adapter built below is bound to that copy rather than to the list just
                        // cleared.
                        activity.videoList = new ArrayList<>(lessonPrepareEntity.getData().getLearningTargetList());
                        // 如果 列表有数据，显示列表和标题，否则 隐藏列表
                        if (activity.videoList.size() > 0) {
                            // The title tvGrade is shown whenever files exist, even if the text
                            // above was empty.
                            activity.videoRecycler.setVisibility(View.VISIBLE);
                            activity.tvGrade.setVisibility(View.VISIBLE);
                            ResourceFileAdapter rvAdapter = new ResourceFileAdapter(activity.context, activity.videoList);
                            // Four columns per row; for example, six files fill one row of four
                            // and a second row of two.
                            GridLayoutManager layoutManager = new GridLayoutManager(activity.context, 4);
                            activity.videoRecycler.setLayoutManager(layoutManager);
                            activity.videoRecycler.setAdapter(rvAdapter);

                            // The clicked position is ignored; only url, content, title and type
                            // are forwarded to openPreview.
                            rvAdapter.listener = new ResourceFileAdapter.OnFileClickListener() {
                                @Override
                                public void onFileClick(int position, String content, String title, String url, String type) {
                                    Log.i("LessonPrepare", CommonUtils.concat(url, ",,", content, ",,", type));
                                    PrepareDetailActivity.openPreview(activity, url, content, title, type);
                                }
                            };

                        } else {
                            // 隐藏列表
                            activity.videoRecycler.setVisibility(View.GONE);

                        }

                        // 二、难点突破 内容填充

                        // 1、难点突破 中的 文本内容
                        String difficultPointsText = lessonPrepareEntity.getData().getDifficultPoints();
                        // Difficult-point text goes to tvCreateCount, with tvStepCount as the
                        // section title.
                        if (!TextUtils.isEmpty(difficultPointsText)) {
                            // 1.1、设置 难点突破 标题可见
                            activity.tvStepCount.setVisibility(View.VISIBLE);

                            // 1.2、文本存在时 文本控件可见
                            activity.tvCreateCount.setVisibility(View.VISIBLE);
                            activity.tvCreateCount.setText(difficultPointsText);
                        }
                        // 2、难点突破 中的 文件列表
                        activity.imageList.clear();
                        // This is the same replace-with-copy step as the learning-target list,
                        // here for the difficult-point files.
                        activity.imageList = new ArrayList<>(lessonPrepareEntity.getData().getDifficultPointList());
                        // 如果 列表有数据，显示列表和标题，否则 隐藏列表
                        if (activity.imageList.size() > 0) {
                            activity.imageRecycler.setVisibility(View.VISIBLE);
                            // As in the first section, the title appears for a non-empty file list
                            // regardless of the text.
                            activity.tvStepCount.setVisibility(View.VISIBLE);

                            ResourceFileAdapter rvAdapter = new ResourceFileAdapter(activity.context, activity.imageList);
                            // Each RecyclerView gets its own GridLayoutManager, because one layout
                            // manager cannot be attached to two RecyclerViews.
                            GridLayoutManager layoutManager = new GridLayoutManager(activity.context, 4);
                            activity.imageRecycler.setLayoutManager(layoutManager);
                            activity.imageRecycler.setAdapter(rvAdapter);

                            rvAdapter.listener = new ResourceFileAdapter.OnFileClickListener() {
                                @Override
                                public void onFileClick(int position, String content, String title, String url, String type) {
                                    Log.i("LessonPrepare", CommonUtils.concat(url, ",,", content, ",,", type));
                                    PrepareDetailActivity.openPreview(activity, url, content, title, type);
                                }
                            };

                        } else {
                            // 隐藏列表
                            activity.imageRecycler.setVisibility(View.GONE);

                        }

                        // 三、过程准备 内容填充

                        // 1、过程准备 中的 文本内容
                        String processPrepareText = lessonPrepareEntity.getData().getTeachingHour();
                        // The teaching-hour text is not set raw but formatted into
                        // teach_time_long_hour, with tvStepDetail as the section title.
                        if (!TextUtils.isEmpty(processPrepareText)) {
                            // 1.1、设置 过程准备 标题可见
                            activity.tvStepDetail.setVisibility(View.VISIBLE);

                            // 1.2、文本存在时 文本控件可见
                            activity.tvStepExtra.setVisibility(View.VISIBLE);
                            CommonUtils.setFormattedText(activity.context, activity.tvStepExtra, R.string.teach_time_long_hour, processPrepareText);
                        }

                        // 2、过程准备 中的 文件列表
                        activity.audioList.clear();
                        // The teaching-resource list fills the third grid, audioRecycler.
                        activity.audioList = new ArrayList<>(lessonPrepareEntity.getData().getTeachingResourceList());
                        // 如果 列表有数据，显示列表和标题，否则 隐藏列表
                        if (activity.audioList.size() > 0) {
                            activity.audioRecycler.setVisibility(View.VISIBLE);
                            // This list's title is tvCoursewareCount, a different view from
                            // tvStepDetail, which heads the text of the same section.
                            activity.tvCoursewareCount.setVisibility(View.VISIBLE);

                            ResourceFileAdapter rvAdapter = new ResourceFileAdapter(activity.context, activity.audioList);
                            GridLayoutManager layoutManager = new GridLayoutManager(activity.context, 4);
                            activity.audioRecycler.setLayoutManager(layoutManager);
                            activity.audioRecycler.setAdapter(rvAdapter);

                            rvAdapter.listener = new ResourceFileAdapter.OnFileClickListener() {
                                @Override
                                public void onFileClick(int position, String content, String title, String url, String type) {
                                    Log.i("LessonPrepare", CommonUtils.concat(url, ",,", content, ",,", type));
                                    PrepareDetailActivity.openPreview(activity, url, content, title, type);
                                }
                            };

                        } else {
                            // 隐藏列表
                            activity.audioRecycler.setVisibility(View.GONE);

                        }

                    }
                }

            } else if (errorCode == 403) {
                // A 403 code in the body, not the HTTP status, sends the user to log in again.
                ApiClient.reLogin(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, errorMessage);
            }
        } catch (JSONException e) {
            // Parse errors are only printed, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Transport errors are ignored here, and no message is shown.
     */
    @Override
    public void onError(Response<String> response) {

    }
}
