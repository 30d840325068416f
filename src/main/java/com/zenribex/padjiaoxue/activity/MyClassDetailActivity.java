/*
 * Shows one class's details: its name, code, teacher and student counts, a grid of teachers, and a
 * student list that has a letter sidebar and a selectable edit mode. onCreate wires the views,
 * gives the adapters the same teachers and students lists, then posts a class-details request with
 * the "classId" intent extra. bindClassDetail fills those lists in place and notifies both
 * adapters. Edit mode is shared state between editMode and studentAdapter.showCheck, and
 * updateDeleteButton enables delete only while at least one student bean reports isSel.
 */
package com.zenribex.padjiaoxue.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StudentSelectAdapter;
import app.adapter.TeacherSelectAdapter;
import app.listeners.ClassLetterListener;
import app.listeners.ClassListCallback;
import app.listeners.MyClassDetailCallback;
import app.listeners.StudentItemClickListener;
import app.net.ApiClient;
import app.verification.input.GridDividerDecoration;
import app.dialog2.ConfirmDialog;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.ClassListBean;
import com.zenribex.padjiaoxue.bean.StudentListBean;
import com.zenribex.padjiaoxue.bean.TeacherListBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.view.ScreenLetterSideBar;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的班级——班级详情
 */
public class MyClassDetailActivity extends BaseActivity implements View.OnClickListener {

	/** 学生信息 */
	public List<StudentListBean> students;
	/** 老师信息 */
	public List<TeacherListBean> teachers;

	/** 班级名称 */
	public TextView tvClassName;
	/** 班级代码 */
	public TextView tvClassCode;
	/** 老师个数 */
	public TextView tvTeacherCount;
	/** 学生个数 */
	public TextView tvStudentCount;
	/** 编辑 */
	public TextView tvEdit;
	/** 教师列表 */
	public RecyclerView rvTeachers;
	/** 学生列表 */
	public RecyclerView rvStudents;
	/** 学生列表管理器 */
	public LinearLayoutManager studentLayoutManager;
	/** 字母排列侧边栏 */
	public ScreenLetterSideBar letterSideBar;
	/** 老师适配器 */
	public TeacherSelectAdapter teacherAdapter;
	/** 学生适配器 */
	public StudentSelectAdapter studentAdapter;
	/** 是否在编辑模式 */
	public boolean editMode = false;
	/** 删除 */
	public TextView tvDelete;
	/** 取消 */
	public TextView tvCancel;

	public static final int NO_ID = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_class_detail_layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both lists must exist before the adapters are built, because the adapters receive these
		// exact instances and bindClassDetail later mutates them in place rather than replacing
		// them.
		students = new ArrayList<>();
		teachers = new ArrayList<>();

		View viewTitle = findViewById(R.id.title_layout);
		tvClassName = viewTitle.findViewById(R.id.tv_title);
		View ivClose = findViewById(R.id.iv_close);
		ivClose.setOnClickListener(this);

		tvClassCode = (TextView)findViewById(R.id.tv_class_code);
		tvTeacherCount = (TextView)findViewById(R.id.tv_teacher_count);
		tvStudentCount = (TextView)findViewById(R.id.tv_student_count);
		tvEdit = (TextView)findViewById(R.id.tv_edit);

		rvStudents = (RecyclerView)findViewById(R.id.rv_students);
		rvTeachers = (RecyclerView)findViewById(R.id.rv_teachers);
		letterSideBar = (ScreenLetterSideBar)findViewById(R.id.letter_bar);

		tvCancel = (TextView)findViewById(R.id.tv_cancel);
		tvDelete = (TextView)findViewById(R.id.tv_delete);
		tvCancel.setOnClickListener(this);
		tvDelete.setOnClickListener(this);

		tvEdit.setOnClickListener(this);

		letterSideBar.setOnTouchingLetterChangedListener(
				new ClassLetterListener(MyClassDetailActivity.this));

		teacherAdapter = new TeacherSelectAdapter(R.layout.isay_render_item_rebuild, teachers, context);
		// Teachers are laid out in a fixed grid of 5 columns.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
		Resources resources = context.getResources();
		int lineColor = context.getColor(R.color.light_line);
		// With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the gaps are 9 and
		// 10 raw pixels, not density-scaled.
		int horizontalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 9.0F,
				resources.getDisplayMetrics());
		int verticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10.0F,
				resources.getDisplayMetrics());
		GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(horizontalSpace,
				verticalSpace, lineColor, true);
		rvTeachers.addItemDecoration(gridDividerDecoration);
		rvTeachers.setLayoutManager(gridLayoutManager);
		rvTeachers.setAdapter(teacherAdapter);

		studentAdapter = new StudentSelectAdapter(R.layout.item_select_student_layout, students, context);
		// editMode is still false here, so the list first renders without check boxes.
		studentAdapter.showCheck = editMode;
		studentAdapter.notifyDataSetChanged();
		studentLayoutManager = new LinearLayoutManager(context);
		rvStudents.setLayoutManager(studentLayoutManager);
		rvStudents.setAdapter(studentAdapter);
		studentAdapter.mOnItemClickListener = new StudentItemClickListener(MyClassDetailActivity.this);

		// The lists must be empty before the details request, because bindClassDetail only appends
		// to them.
		students.clear();
		teachers.clear();

		HashMap param = CommonUtils.mapOf("classId", getIntent().getStringExtra("classId"));
		ApiClient.request(context, "/basic/edu/cloud/query/class/details", UserBean.getInstance().getToken(),
				CommonUtils.toJson(param), new ClassListCallback(MyClassDetailActivity.this));

	}

	/**
	 * 绑定班级信息到列表
	 */
	public static void bindClassDetail(MyClassDetailActivity thiz, ClassListBean bean) {
		//设置基础信息
		thiz.tvClassName.setText(bean.getClassName());
		// Each format string receives one value taken from the bean.
		thiz.tvClassCode.setText(String.format(thiz.getString(R.string.format_class_code), bean.getClassCode()));
		thiz.tvTeacherCount.setText(String.format(thiz.getString(R.string.format_teacher_count), bean.getTeacherCount()));
		thiz.tvStudentCount.setText(String.format(thiz.getString(R.string.format_student_count), bean.getStudentCount()));

		//将教师列表中的当前老师排到列表的第一个
		for (int i = 0; i < bean.getTeacherList().size(); i++) {
			TeacherListBean teacher = bean.getTeacherList().get(i);
			if (teacher.getUserId().equals(UserBean.getInstance().getUuid())) {
				thiz.teachers.add(0, teacher);
			} else {
				thiz.teachers.add(teacher);
			}
		}
		//设置学生列表
		thiz.students.addAll(bean.getStudentList());

		// Both adapters share the mutated lists, so a full notify on each is enough to redraw.
		thiz.studentAdapter.notifyDataSetChanged();
		thiz.teacherAdapter.notifyDataSetChanged();
	}

	/**
	 * A smooth scroller whose target item lands aligned with the start (top or left) of the
	 * RecyclerView instead of at the nearest edge.
	 */
	public class SnapSmoothScroller extends LinearSmoothScroller {

		public SnapSmoothScroller(Context context) {
			super(context);
		}

		@Override
		public int getVerticalSnapPreference(){
			return SNAP_TO_START;
		}

		@Override
		public int getHorizontalSnapPreference() {
			return SNAP_TO_START;
		}
	}

	@Override
	public void initView() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.tv_edit: //编辑-进入删除界面
				tvEdit.setVisibility(View.GONE);
				tvCancel.setVisibility(View.VISIBLE);
				tvDelete.setVisibility(View.VISIBLE);
				editMode = true;
				studentAdapter.showCheck = true;
				studentAdapter.notifyDataSetChanged();
				// Called on entry so the delete button starts disabled when no student is already
				// marked selected.
				updateDeleteButton();
				break;
			case R.id.tv_cancel: //退出编辑模式
				exitEditMode();
				break;
			case R.id.tv_delete: //删除
				ConfirmDialog dialog = new ConfirmDialog(context);
				dialog.titleView.setText(R.string.string_warning_delete_student);
				dialog.titleView.setTextColor(getColor(R.color.floor_text_normal));
				dialog.showContentResId(R.string.string_can_not_undo_delete_all);
				dialog.listener = new ConfirmDialog.Listener() {
							@Override
							public void onConfirm() {
								// Ids are gathered at confirm time, so the request reflects the
								// selection at that moment rather than when the dialog was built.
								List<String> ids = getSelectedStudentIds();
								HashMap<String, Object> param = new HashMap<>();
								// toArray turns the list into an array, so "ids" is serialised as
								// a JSON array of user ids.
								param.put("ids", ids.toArray());
								ApiClient.request(context,
										"/user/edu/cloud/ret/password", UserBean.getInstance().getToken(),
										CommonUtils.toJson(param), new MyClassDetailCallback(MyClassDetailActivity.this));
							}

							@Override
							public void onKnow() {

							}

							@Override
							public void onCancel() {

							}
						};
				break;
			default:
				break;
		}
	}

	/**
	 * 退出编辑模式
	 */
	public final void exitEditMode() {
		tvEdit.setVisibility(View.VISIBLE);
		tvCancel.setVisibility(View.GONE);
		tvDelete.setVisibility(View.GONE);
		editMode = false;
		studentAdapter.showCheck = false;
		studentAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取选中的学生id
	 */
	public final List<String> getSelectedStudentIds() {
		// Returns user ids in list order for every student whose isSel is true, or an empty list
		// when none is selected.
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < students.size(); i++) {
			StudentListBean bean = students.get(i);
			if (bean.isSel()) {
				ids.add(bean.getUserId());
			}
		}
		return ids;
	}

	/**
	 * 根据数据判断删除按钮是不是可用
	 */
	public final void updateDeleteButton() {
		// The button is enabled exactly when one or more ids are selected; zero selections
		// disables it.
		List<String> ids = getSelectedStudentIds();
		if (ids.size() > 0) {
			tvDelete.setEnabled(true);
		} else {
			tvDelete.setEnabled(false);
		}
	}
}
