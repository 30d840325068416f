/*
 * A picture-picking screen. onCreate registers with EventBus and checks storage permission, then
 * either asks for it (request code 1) or builds the views. initPictureViews reads the intent
 * extras, sets up a four-column grid and starts AlbumLoadTask on a new thread, which reports
 * through SelectPictureCallback. ImageRef events keep selectedPaths up to date (1 adds, 2 removes,
 * 4 finishes), and submitSelectedPaths returns the list to the caller under "selectPath". Results
 * for request codes 135, 5000 and 136 come back through onActivityResult, and the title drop-down
 * opens a folder list in a popup.
 */
package com.edu.classroom.medialibrary.pictureselector.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.picker.adapter.FileGridAdapter;
import media.picker.adapter.PictureFolderAdapter;
import album.util.CacheManager;
import media.picker.listener.PictureFolderCallback;
import media.picker.listener.PopupDismissListener;
import media.picker.listener.SelectPictureCallback;
import album.loader.AlbumLoadTask;
import album.model.Album;
import album.model.ImageRef;
import album.model.PreviewData;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.pictureselector.bean.UserViewInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPictureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both permissions are requested together, but onCreate checks only the read permission before
     * it asks.
     */
    public static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public RecyclerView recyclerView;
    public TextView titleText; //目录名
    public View dropArrow;
    public View maskView;
    public List<UserViewInfo> userViewInfos = new ArrayList<>();
    public List<PreviewData> folders = new ArrayList<>();
    public List<UserViewInfo> selectedViewInfos = new ArrayList<>();
    /**
     * May hold duplicates, because adds are not checked; they are removed when a path is
     * deselected or submitted.
     */
    public ArrayList<String> selectedPaths = new ArrayList<String>(); //取图片路径给调用者
    public FileGridAdapter pictureAdapter;
    public boolean showCamera;
    public String currentPath;
    public PopupWindow popupWindow;
    public List<Album> typeList;
    public RelativeLayout titleLayout;
    public int screenType = 1;

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_picture;
    }


    public final void initPictureViews() {
        //初始化数据
        Intent intent = getIntent();
        // Both extras fall back to their defaults when the caller does not supply them.
        screenType = intent.getIntExtra("screenType", 1);
        showCamera = intent.getBooleanExtra("showCamera", false);
        titleLayout = findViewById(R.id.in_tittle);

        //控件初始化
        recyclerView = findViewById(R.id.pic_recycler_view);
        titleText = findViewById(R.id.picture_title);
        ((TextView) findViewById(R.id.tv_picture_title)).setVisibility(View.VISIBLE);

        dropArrow = findViewById(R.id.drop_arrow);
        maskView = findViewById(R.id.v_show_bg);

        findViewById(R.id.picture_back).setOnClickListener(this);
        findViewById(R.id.drop_rl).setOnClickListener(this);

        // Lays the pictures out in four columns.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);

        final SelectPictureCallback callback = new SelectPictureCallback(this);
        AlbumLoadTask loaderTask = new AlbumLoadTask(this, true, callback);
        // The album scan runs on its own thread so the main thread is not blocked, and results
        // come back through the callback that wraps this activity.
        new Thread(loaderTask).start();


    }


    public final void submitSelectedPaths() {
        Intent data = new Intent();
        //选择完目录返回的选取图片列表
        Set<String> pathSet = new LinkedHashSet<>();
        // The LinkedHashSet drops duplicates and keeps the order of first appearance, so [a, b, a]
        // becomes [a, b].
        pathSet.addAll(selectedPaths);
        selectedPaths.clear();
        selectedPaths.addAll(pathSet);

        data.putStringArrayListExtra("selectPath", selectedPaths);

        // At least one path must be selected: with an empty list, get(0) throws before setResult
        // runs.
        String path = selectedPaths.get(0);

        setResult(Activity.RESULT_OK, data);
        finish();
    }


    /**
     * MAIN mode delivers on the UI thread, and when the post comes from the main thread it is
     * delivered right away, before post returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void eventMessage(ImageRef msg) {
        switch (msg.id) {
            //选中图片
            case 1:
                selectedPaths.add(msg.path);
                break;
            //取消选中图片
            case 2:
                // The list is deduplicated first, so removing the first match removes the path
                // completely: with [a, b, a], deselecting a gives [a, b] and then [b].
                Set<String> pathSet = new LinkedHashSet<>();
                pathSet.addAll(selectedPaths);
                selectedPaths.clear();
                selectedPaths.addAll(pathSet);
                for (int i = 0; i < selectedPaths.size(); i++) {
                    if (selectedPaths.get(i).equals(msg.path)) {
                        selectedPaths.remove(i);
                        break;
                    }
                }
                break;
            //完成
            case 4:
                // Id 3, which onActivityResult posts, is not handled here and falls through to
                // default.
                submitSelectedPaths();
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 135) {
            // Posts id 3 for other subscribers; this activity ignores it.
            EventBus.getDefault().post(new ImageRef(3));
            if (data != null) {
                // Copies imageRefList by position from the cached "imgUrls" list, so that list
                // must be at least as long as selectedViewInfos.
                List<UserViewInfo> cacheList = (ArrayList<UserViewInfo>)
                        CacheManager.getInstance().cache.get("imgUrls").get();

                for (int i = 0; i < selectedViewInfos.size(); i++) {
                    selectedViewInfos.get(i).imageRefList = cacheList.get(i).imageRefList;
                }
                pictureAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 5000 && data != null) {
            Log.e("剪切返回uri", data.getStringExtra("uri_key") + ",,");
            String uriString = data.getStringExtra("uri_key");

            // Because the post below comes from the main thread, eventMessage adds uriString right
            // away. The result then holds exactly that one path, and code 136 takes the same
            // route.
            selectedPaths.clear();
            EventBus.getDefault().post(new ImageRef(1, uriString));
            submitSelectedPaths();
        } else if (requestCode == 136 && data != null) {
            String uriString = data.getStringExtra("uri_key");

            selectedPaths.clear();
            EventBus.getDefault().post(new ImageRef(1, uriString));
            submitSelectedPaths();
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the screen, and returning true marks the key as handled so it goes no
        // further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.picture_back) {
            finish();
        } else if (i == R.id.drop_rl) {
            //创建 属性动画
            ObjectAnimator propertyAnimator = ObjectAnimator.ofFloat(dropArrow, "rotation", 0f, 180f);
            // A duration of 0 makes the arrow jump straight to 180 degrees.
            propertyAnimator.setDuration(0);
            propertyAnimator.start();

            // A new popup view is inflated on each click and measured with unspecified specs.
            View view = LayoutInflater.from(context).inflate(R.layout.pic_type_popu, null);
            //使measure可用
            view.measure(0, 0);

            RecyclerView typeRecyclerView = view.findViewById(R.id.pic_type_recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            typeRecyclerView.setLayoutManager(layoutManager);

            final PictureFolderAdapter pictureFolderAdapter = new PictureFolderAdapter(context, typeList);
            pictureFolderAdapter.listener = new PictureFolderCallback(this);
            typeRecyclerView.setAdapter(pictureFolderAdapter);

            // The last argument makes the popup focusable, so a touch outside it or the back key
            // dismisses it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOnDismissListener(new PopupDismissListener(this));

            if (popupWindow != null && !popupWindow.isShowing()) {
                maskView.setVisibility(View.VISIBLE);
                // The popup is anchored just below the title bar, and the mask view is shown
                // behind it.
                popupWindow.showAsDropDown(titleLayout, 0, 0);
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();
        //注册EventBus
        EventBus.getDefault().register(this);


        // Only the read permission decides whether the screen can load now or must wait for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            initPictureViews();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        switch (requestCode) {
            case 1:
                // grantResults[0] is the read permission, which comes first in PERMISSIONS. A
                // denial, or an empty result from an interrupted request, closes the screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initPictureViews();
                } else {
                    finish();
                }
                break;
        }

    }
}
