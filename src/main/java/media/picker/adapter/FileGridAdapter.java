/*
 * RecyclerView adapter for a picture grid inside SelectPictureActivity. Each cell loads an image
 * path with Glide, and when showCamera is set an extra first cell shows a camera icon. Tapping the
 * camera cell checks camera permission and external storage, then opens CameraMediaActivity with a
 * timestamped target file. Tapping a picture checks its size, then either shows a toast for files
 * over 10 MB or opens ClipImageActivity with the file URI. Both screens are started for a result,
 * with request codes 136 and 5000, and any tap within one second of the last accepted tap is
 * ignored.
 */
package media.picker.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.camera.activity.CameraMediaActivity;
import com.edu.classroom.medialibrary.pictureselector.activity.SelectPictureActivity;
import com.edu.classroom.medialibrary.pictureselector.bean.UserViewInfo;
import com.edu.classroom.medialibrary.pictureselector.crop.ClipImageActivity;

import album.util.ClassroomUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * 图片grid
 */
public class FileGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;

    /**
     * When true, every adapter position shifts by one: position 0 is the camera cell and position
     * p shows items[p-1].
     */
    public boolean showCamera;
    public Context context;
    /**
     * The activity holds this same list. It clears and refills it in place and then calls
     * notifyDataSetChanged.
     */
    public List<UserViewInfo> items;
    /**
     * Time in milliseconds of the last accepted tap. One value serves the whole adapter, so the
     * one-second throttle applies across all cells.
     */
    public long lastClickTime = 0;

    public FileGridAdapter(Context context, List<UserViewInfo> items, boolean showCamera) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.showCamera = showCamera;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Camera and picture cells share one layout and differ only in the image loaded into it.
        return new FileViewHolder(inflater.inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String filePath;
        if (showCamera) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            if (position == 0) {
                Glide.with(context).load(R.mipmap.icon_xiangji).into(fileViewHolder.icon);
                // The camera cell has no file. Its empty path is never read, because the click
                // handler takes the camera branch first.
                filePath = "";
            } else {
                filePath = items.get(position - 1).path;
                Glide.with(context).load(items.get(position - 1).path).into(fileViewHolder.icon);
            }
        } else {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            filePath = items.get(position).path;
            Glide.with(context).load(items.get(position).path).into(fileViewHolder.icon);
        }
        // A new listener is attached on every bind and replaces the one left from the cell's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //限制频繁点击
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                //打开相机页面
                if (showCamera && position == 0) {
                    // Without camera permission, this tap only requests it with request code 136
                    // and does not open the camera.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The cast to Activity requires the adapter to be built with an Activity
                        // context.
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.CAMERA},
                                136);
                    } else {
                        //检测内存卡
                        String sdStatus = Environment.getExternalStorageState();
                        // Without mounted external storage, a toast is shown and no camera screen
                        // starts.
                        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                            Toast.makeText(context, R.string.cannot_take_pic, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            SelectPictureActivity activity = (SelectPictureActivity) context;
                            Intent intent = new Intent(activity, CameraMediaActivity.class);
                            // The name is the current time in milliseconds plus .jpg, for example
                            // 123456789.jpg.
                            String fileName = System.currentTimeMillis() + ".jpg";
                            File dir = new File(ClassroomUtil.rootDirectory);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // The path is rootDirectory joined directly to the file name, so
                            // rootDirectory needs a trailing separator for the photo to land
                            // inside the directory just created.
                            File photoFile = new File(ClassroomUtil.rootDirectory + fileName);
                            // The path is recorded on the activity as well as passed to the camera
                            // screen in the intent.
                            activity.currentPath = photoFile.getPath();
                            Uri.fromFile(photoFile);
                            intent.putExtra("deafule_pic_path_key", activity.currentPath);
                            intent.putExtra("take_type_key", 2);
                            intent.putExtra("screen_type_key", 1);
                            activity.startActivityForResult(intent, 136);
                        }

                    }
                } else {
                    try {
                        // The size check and the ClipImageActivity launch both read this path. A
                        // missing file is created empty here and counts as 0 bytes, so it passes
                        // the size check.
                        File f = new File(filePath);
                        long fileS = 0;
                        if (f.exists()) {
                            try (FileInputStream fis = new FileInputStream(f)) {
                                // available() returns the bytes that can be read without blocking,
                                // and this code uses it as the file size.
                                fileS = fis.available();
                            }
                        } else {
                            f.createNewFile();
                            Log.e("获取文件大小", "");
                        }
                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, and a file of exactly
                        // that size still opens.
                        if (fileS > 10 * 1024 * 1024) {
                            String maxSize = context.getResources().getString(R.string.max_head_file_size);
                            // A single toast held in ClassroomUtil is reused. The first time it is
                            // created centred; after that only its text is replaced, so repeated
                            // warnings update one toast instead of stacking.
                            if (ClassroomUtil.toast == null) {
                                ClassroomUtil.toast = Toast.makeText(context, maxSize, Toast.LENGTH_SHORT);
                                ClassroomUtil.toast.setGravity(Gravity.CENTER, 0, 0);
                            } else {
                                ClassroomUtil.toast.setText(maxSize);
                            }
                            ClassroomUtil.toast.show();
                        } else {
                            SelectPictureActivity activity = (SelectPictureActivity) context;
                            Intent intent = new Intent();
                            intent.setClass(activity, ClipImageActivity.class);
                            // screenType goes under the key type, and the picture is passed as a
                            // file URI in the intent data.
                            intent.putExtra("type", activity.screenType);
                            intent.setData(Uri.fromFile(new File(filePath)));
                            activity.startActivityForResult(intent, 5000);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Adds one row for the camera cell when showCamera is set, so 12 items give 13 positions.
        return showCamera ? items.size() + 1 : items.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public RelativeLayout selectView;

        public FileViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.file_icon);
            selectView = view.findViewById(R.id.rl_select_view);
            // The selection overlay is hidden in every cell, so this grid never shows a selection
            // state.
            selectView.setVisibility(View.GONE);
        }


    }

}
