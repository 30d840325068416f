/*
 * Backs the file grid of FileSelectActivity in one of two modes. In mode 0 it shows a prepared
 * list of files (rootFiles), optionally preceded by a camera or recording tile; in mode 1 it
 * browses a directory on disk, listing supported files grouped by kind and then subdirectories.
 * Both modes bind the same item layout through FileHolder. Toggling a file goes through
 * onFileClicked, which checks size and count limits before adding to or removing from
 * selectedFiles, the list shared with the caller. Opening a directory calls loadFiles, then
 * notifyDataSetChanged, then pushes onto the activity's folder stack; the listener fields are cast
 * to concrete callback classes, so they must hold those types.
 */
package app.filepicker.adapter;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.drag.DragTouchListener;
import app.filepicker.listener.ActivityCallback;
import app.filepicker.listener.DataRefreshCallback;
import app.filepicker.listener.SizeChangeListener;
import app.filepicker.model.FileTypeInfo;
import app.filepicker.model.PathCountInfo;
import app.bus.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.camera.activity.CameraMediaActivity;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;
import com.edu.classroom.medialibrary.file.utils.FileUtils;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;
import com.edu.classroom.medialibrary.file.view.DragView;
import com.edu.classroom.medialibrary.file.view.SelectView;
import com.edu.classroom.medialibrary.recordvoice.activity.RecordVoiceActivity;
import com.edu.classroom.medialibrary.util.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds both data sources at once; viewMode decides which one getItemCount and onBindViewHolder
 * read, so a mode switch needs refreshData or another notify to rebind.
 */
public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder switches on the same two
     * constants, so they only need to differ from each other.
     */
    private static final int TYPE_FILE = 5000;
    private static final int TYPE_TAKE_PICTURE = 5001;
    /**
     * Adds a leading camera or recording tile only in mode 0 and only when mediaType is not 16
     * (documents); every file position after it shifts by one.
     */
    public boolean showCameraItem = false;
    /**
     * Must be an ActivityCallback when set; the directory click casts it to reach the activity's
     * folder stack and folder index list.
     */
    public DirectoryListener2 directoryListener;
    /**
     * 非初始化,当前显示的目录 子文件的list
     **/
    public List<FileInfo> displayedFiles;
    /**
     * 初始化数据,加载初始化文件列表
     **/
    public ArrayList<FileInfo> rootFiles;
    /**
     * The caller's list object itself, stored as passed: onFileClicked adds and removes entries in
     * place, and binding marks a file selected when any entry has an equal path.
     */
    public ArrayList<FileInfo> selectedFiles;
    /**
     * Must be a DataRefreshCallback when set, because loadFiles casts it to update the activity's
     * empty view. It is still null while the constructor runs, so the constructor's own load
     * reports nothing.
     */
    public DataRefreshListener dataRefreshListener;
    /**
     * Must be a SizeChangeListener when set; onFileClicked casts it and passes the new selection
     * count.
     */
    public SelectCountListener selectCountListener;
    public FileSelectActivity activity;
    public int viewMode; //0: 初始化文件列表, 1: 目录浏览
    /**
     * Kind of media being picked, using the codes loadFiles assigns (1 image, 256 video, 4096
     * audio, 16 document). It chooses the camera tile's icon and action and whether that tile
     * exists.
     */
    public int mediaType = 1;
    public RecyclerView recyclerView;
    /**
     * currentPath starts equal to rootPath; rootPath is also the fallback when loadFiles receives
     * an empty path.
     */
    public String rootPath;
    public String currentPath;
    /**
     * Per-type limits searched by fileType in onFileClicked; a maxCount of -1 means the type is
     * capped at four files in total.
     */
    public ArrayList<FileTypeInfo> typeLimits;
    /**
     * Added to the current selection's size when checking the 200 MB total in onFileClicked.
     */
    public long preSelectedSize = 0; //已有的选择文件总大小
    public long maxFileSize = 0; //最大单文件大小,0为不限制
    public LayoutInflater inflater;

    /**
     * select and remote are stored by reference. In mode 1 the directory at rootPath is listed
     * right away so the first getItemCount is correct; mode 0 needs remote to be non-null because
     * getItemCount reads its size.
     */
    public FileAdapter(Context context, FileSelectActivity act, ArrayList select, ArrayList remote, int model,
                       ArrayList typeLimits, String rootPath, boolean showCameraItem, long preSelectedSize, long maxFileSize) {
        displayedFiles = new ArrayList<>();
        this.context = context;
        this.showCameraItem = showCameraItem;
        this.activity = act;
        this.recyclerView = act.fileRv;
        this.typeLimits = typeLimits;
        this.viewMode = model;
        this.rootFiles = remote;
        this.selectedFiles = select;
        this.rootPath = rootPath;
        this.currentPath = rootPath;
        this.preSelectedSize = preSelectedSize;
        this.maxFileSize = maxFileSize;
        this.inflater = LayoutInflater.from(this.context);
        if (viewMode == 1) {
            loadFiles(currentPath);
        }
    }

    /**
     * Toggles one file's selection, called from a file's select button in mode 0 or from its tile
     * in mode 1. Limits are checked only when the file is not yet selected, so deselecting always
     * succeeds. Each rejection shakes the tile, shows a toast and returns without changing any
     * state.
     */
    public static void onFileClicked(FileAdapter adapter, FileHolder holder, FileInfo info) {
        int i;
        //未选中时先检查选择限制
        if (!holder.selectView.selected) {
            Log.e("FileAdapter", "clickFile == 1111");
            // Expects typeLimits to hold an entry for the clicked type; the checks below read its
            // fileType and maxCount directly. The first limit with a matching fileType wins.
            FileTypeInfo selectFileType = null;
            int type = info.getType();//点击的文件类型
            for (i = 0; i < adapter.typeLimits.size(); i++) {//找到类型文件的限制
                if (adapter.typeLimits.get(i).fileType == type) {
                    selectFileType = adapter.typeLimits.get(i);
                    break;
                }
            }
            //当前点击的文件大小
            long firstFileSize = 0;
            // If the size lookup throws, the clicked file counts as 0 bytes.
            try {
                firstFileSize = FileUtils.getFileSize(new File(info.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ///所有选中的类型的文件个数
            int selectTypeCount = 0;
            ///所有选中的文件大小
            long fileSize = 0;
            // A single pass counts the selected files of the clicked type and sums the byte size
            // of all selected files. A file whose size lookup throws adds nothing to the sum.
            for (i = 0; i < adapter.selectedFiles.size(); i++) {
                if (adapter.selectedFiles.get(i).getType() == selectFileType.fileType) {
                    FileInfo info1 = adapter.selectedFiles.get(i);
                    selectTypeCount++;
                }
                File file = new File(adapter.selectedFiles.get(i).getPath());
                try {
                    fileSize = fileSize + FileUtils.getFileSize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ///已有文件大小+已选中文件大小
            long sSize = adapter.preSelectedSize+fileSize;
            Log.e("", "选中文件\n,,总大小:" + sSize + ",," + FileUtils.formatSizePrecise(sSize) + "\n,,当前文件大小:" + firstFileSize + ",," + FileUtils.formatSizePrecise(firstFileSize));
            // 总大小超过200M不允许选择
            if (sSize + firstFileSize > 209715200L) {
                // Shake feedback: the tile moves 5 px right, 5 px left, back right and then to
                // rest, linearly over 400 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "translationX", 5.0f, -5.0f, 5.0f, 0.0f);
                animator.setDuration(400);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                MediaUtils.showToast(adapter.context, R.string.max_select_size);
                return;
            }
            // 单个文件超过最大单文件大小不允许选择
            if (adapter.maxFileSize!= 0 && firstFileSize > adapter.maxFileSize) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "translationX", 5.0f, -5.0f, 5.0f, 0.0f);
                animator.setDuration(400);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                String str = adapter.context.getResources().getString(R.string.one_file_max_select_size) + FileUtils.formatSizeRounded(adapter.maxFileSize);
                MediaUtils.showThrottledToast(adapter.context,str, Toast.LENGTH_SHORT);
                return;
            }
            Log.e("", "所有选中的个数：" + adapter.selectedFiles.size() + ",,selectTypeCount: " + selectTypeCount + ",,maxCount: " + selectFileType.maxCount);
            // Rejects when the whole selection has reached FileUtils.defaultSize or this type has
            // reached its maxCount. A maxCount of -1 never equals a count, so that case falls
            // through to the next check.
            if ((adapter.selectedFiles.size() == FileUtils.defaultSize)
                    || (selectTypeCount == selectFileType.maxCount)) {
                //震动,增加视觉反馈
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "translationX", 5.0f, -5.0f, 5.0f, 0.0f);
                animator.setDuration(400);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();

                // The message depends on the current total: any count other than 10 shows
                // upload_image_max filled with FileUtils.defaultCount, and exactly 10 shows
                // max_select_num.
                if (adapter.selectedFiles.size() != 10) {
                    MediaUtils.showThrottledToast(adapter.context, String.format(adapter.context.getString(R.string.upload_image_max), FileUtils.defaultCount), Toast.LENGTH_SHORT);
                } else {
                    MediaUtils.showToast(adapter.context, R.string.max_select_num);
                }
                return;
            }
            // With maxCount -1 the type has no cap of its own, but the whole selection stops at
            // four files.
            if (selectFileType.maxCount == -1 && adapter.selectedFiles.size() == 4) {
                //震动,增加视觉反馈
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "translationX", 5.0f, -5.0f, 5.0f, 0.0f);
                animator.setDuration(400);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                MediaUtils.showToast(adapter.context, R.string.only_4_pictures);
                return;
            }
        }

        ///改变item选中状态
        SelectView sv = holder.selectView;
        // Requests the opposite of the current state; selectChangeListener and the branch below
        // then read selected again to decide between removing and adding.
        sv.setSelectAnimation(!sv.selected);
        if (sv.selectChangeListener != null) {
            sv.selectChangeListener.onSelectChanged(sv.selected);
        }
        if (!holder.selectView.selected) {    // 点击后为未选中，从路径容器移除
            // Matches entries by path, not by object, and removes only the first match.
            for (i = 0; i < adapter.selectedFiles.size(); i++) {
                if (adapter.selectedFiles.get(i).getPath().equals(info.getPath())) {
                    adapter.selectedFiles.remove(i);
                    break;
                }
            }
        } else {                              // 点击后为选中，文件添加到路径容器
            Log.e("FileAdapter", "clickFile == 2222");

            // Adds the same FileInfo that is bound to the row, so later path comparisons and
            // folder badge counts see it.
            adapter.selectedFiles.add(info);
        }

        ///回调选中数量
        SelectCountListener scl = adapter.selectCountListener;
        if (scl != null) {
            int selectSize = adapter.selectedFiles.size();
            // The cast throws ClassCastException if selectCountListener holds any other
            // implementation.
            SizeChangeListener sl = (SizeChangeListener) scl;
            sl.onSizeChanged(selectSize);
        }

    }

    ///加载当前显示的子路径的文件列表
    public void loadFiles(String path) {
        if (TextUtils.isEmpty(path)) {
            path = rootPath;
        }
        // listFiles returns null when the path is not a readable directory; the list then stays
        // empty and the empty view still updates.
        File[] files = new File(path).listFiles();
        displayedFiles.clear();

        if (files != null) {
            List<FileInfo> paths = new ArrayList<>();
            List<FileInfo> images = new ArrayList<>();
            List<FileInfo> documents = new ArrayList<>();
            List<FileInfo> audios = new ArrayList<>();
            List<FileInfo> videos = new ArrayList<>();
            List<FileInfo> others = new ArrayList<>();

            for (int i = 0; i < files.length; i++) {
                FileInfo info = new FileInfo();
                // Every entry gets its path before the file/directory split, but only directories
                // get a fileName here.
                info.setPath(files[i].getPath());

                if (files[i].isFile()) {
                    //过滤掉隐藏文件
                    if (files[i].isHidden()) {
                        continue;
                    }
                    //按后缀判断是否为支持的文件
                    String fileName = files[i].getName();
                    boolean isSupport = false;
                    if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                        // The suffix keeps its dot and starts at the last one, e.g.
                        // "clip.final.MP4" gives ".MP4". The match against activity.suffixes is
                        // exact and case-sensitive.
                        String suffix = fileName.substring(fileName.lastIndexOf("."));
                        if (!TextUtils.isEmpty(suffix)) {
                            for (int j = 0; j < activity.suffixes.size(); j++) {
                                if (activity.suffixes.get(j).equals(suffix)) {
                                    isSupport = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Kinds are tested in the order image, video, audio, document, so a file that
                    // matches more than one lands in the first group. Each group gets the type
                    // code that typeLimits is keyed on.
                    if (isSupport) {
                        if (MediaUtils.isImageFile(files[i])) {
                            info.setType(1);
                            images.add(info);
                        } else if (MediaUtils.isVideoFile(files[i])) {
                            info.setType(256);
                            videos.add(info);
                        } else if (MediaUtils.isAudioFile(files[i])) {
                            info.setType(4096);
                            audios.add(info);
                        } else if (MediaUtils.isDocumentFile(files[i])) {
                            info.setType(16);
                            documents.add(info);
                        } else {
                            // 其它文件不展示
                            MediaUtils.isUnsupportedFile(files[i]);
                        }
                    }
                } else {
                    File file = new File(info.getPath());
                    String name = file.getName();
                    // /storage/sda 下的目录直接展示
                    if (file.getPath().startsWith("/storage/sda")) {
                        info.setFileName(name);
                        paths.add(info);
                    } else {
                        //过滤掉隐藏目录和系统目录
                        if (TextUtils.isEmpty(name) || file.isHidden() || name.equals("Alarms") || name.equals("Android")
                                || name.equals("Notifications") || name.equals("Ringtones")
                                || name.equals("Fonts") || name.equals("data") || name.equals("system")) {
                            continue;
                        }
                        info.setFileName(name);
                        paths.add(info);
                    }
                }
            }

            // Each group is sorted by fileName with String.compareTo, so upper case sorts before
            // lower case. Entries with a null name compare as equal, and because Collections.sort
            // is stable they keep their listing order.
            Collections.sort(paths, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    FileInfo pathInfo1 = (FileInfo) lhs;
                    FileInfo pathInfo2 = (FileInfo) rhs;

                    if (pathInfo1 != null && pathInfo1.getFileName() != null && pathInfo2 != null && pathInfo2.getFileName() != null) {
                        return pathInfo1.getFileName().compareTo(pathInfo2.getFileName());
                    } else {
                        return 0;
                    }
                }
            });

            Collections.sort(images, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    FileInfo pathInfo1 = (FileInfo) lhs;
                    FileInfo pathInfo2 = (FileInfo) rhs;
                    if (pathInfo1 != null && pathInfo1.getFileName() != null && pathInfo2 != null && pathInfo2.getFileName() != null) {
                        return pathInfo1.getFileName().compareTo(pathInfo2.getFileName());
                    } else {
                        return 0;
                    }
                }
            });
            Collections.sort(documents, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    FileInfo pathInfo1 = (FileInfo) lhs;
                    FileInfo pathInfo2 = (FileInfo) rhs;
                    if (pathInfo1 != null && pathInfo1.getFileName() != null && pathInfo2 != null && pathInfo2.getFileName() != null) {
                        return pathInfo1.getFileName().compareTo(pathInfo2.getFileName());
                    } else {
                        return 0;
                    }
                }
            });
            Collections.sort(videos, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    FileInfo pathInfo1 = (FileInfo) lhs;
                    FileInfo pathInfo2 = (FileInfo) rhs;
                    if (pathInfo1 != null && pathInfo1.getFileName() != null && pathInfo2 != null && pathInfo2.getFileName() != null) {
                        return pathInfo1.getFileName().compareTo(pathInfo2.getFileName());
                    } else {
                        return 0;
                    }
                }
            });
            Collections.sort(audios, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    FileInfo pathInfo1 = (FileInfo) lhs;
                    FileInfo pathInfo2 = (FileInfo) rhs;
                    if (pathInfo1 != null && pathInfo1.getFileName() != null && pathInfo2 != null && pathInfo2.getFileName() != null) {
                        return pathInfo1.getFileName().compareTo(pathInfo2.getFileName());
                    } else {
                        return 0;
                    }
                }
            });
            Collections.sort(others, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    FileInfo pathInfo1 = (FileInfo) lhs;
                    FileInfo pathInfo2 = (FileInfo) rhs;

                    if (pathInfo1 != null && pathInfo1.getFileName() != null && pathInfo2 != null && pathInfo2.getFileName() != null) {
                        return pathInfo1.getFileName().compareTo(pathInfo2.getFileName());
                    } else {
                        return 0;
                    }
                }
            });
            // Final order is images, documents, videos, audios, others, then directories;
            // onBindViewHolder reads positions from this order in mode 1.
            displayedFiles.addAll(images);
            displayedFiles.addAll(documents);
            displayedFiles.addAll(videos);
            displayedFiles.addAll(audios);
            displayedFiles.addAll(others);
            displayedFiles.addAll(paths);
        }

        DataRefreshListener listener = dataRefreshListener;
        if (listener != null) {
            DataRefreshCallback callback = (DataRefreshCallback) listener;
            // The cast requires a DataRefreshCallback. The grid is made visible even when the
            // listing came back empty.
            callback.activity.updateEmptyView();
            callback.activity.fileRv.setVisibility(View.VISIBLE);
        }

    }

    ///刷新数据
    public void refreshData(int mode, ArrayList<FileInfo> remote, String path, int type) {
        Log.e("FileAdapter", "refreshFileData == " + selectedFiles.size());
        viewMode = mode;
        mediaType = type;
        if (remote != null)
            rootFiles = remote;
        if (!TextUtils.isEmpty(path))
            currentPath = path;

        if (viewMode == 1)
            loadFiles(path);
        // Needed in both modes because getItemCount and getItemViewType depend on viewMode and
        // mediaType, which may just have changed.
        notifyDataSetChanged();
    }

    // 进入相机
    public void openCamera(boolean isImg) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The permission request and the activity result both use code 1000. context must be
            // the FileSelectActivity, as the casts below require.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA},
                    1000);
            return;
        }

        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            Toast.makeText(context, R.string.cannot_take_pic, Toast.LENGTH_SHORT).show();
            return;
        }

        if (isImg) {
            FileSelectActivity selectActivity = (FileSelectActivity) context;
            Intent intent = new Intent(selectActivity, CameraMediaActivity.class);
            intent.putExtra("take_type_key", 0);
            selectActivity.startActivityForResult(intent, 1000);
        } else {
            FileSelectActivity selectActivity = (FileSelectActivity) context;
            Intent intent = new Intent(selectActivity, CameraMediaActivity.class);
            intent.putExtra("take_type_key", 1);
            selectActivity.startActivityForResult(intent, 1000);
        }
    }

    ///加载文件缩略图
    private void loadThumbnail(File f, FileHolder holder) {
        if (MediaUtils.isImageFile(f)) {
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.svg_picture_bg_default);
            Glide.with(context).load(f.getPath()).apply(mRequestOptions).into(holder.icon);
        } else if (MediaUtils.isVideoFile(f)) {
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.svg_video_list_default);
            Glide.with(context).load(f.getPath()).apply(mRequestOptions).into(holder.icon);
        } else if (MediaUtils.isDocumentFile(f)) {
            holder.icon.setScaleType(ImageView.ScaleType.CENTER);
            // The document icon is chosen from the file name by FileUtils.getFileIconResId.
            int iconResId = FileUtils.getFileIconResId(f.getName(), false);
            Glide.with(context).load(iconResId).into(holder.icon);
        } else {
            MediaUtils.isUnsupportedFile(f);
            if (MediaUtils.isAudioFile(f)) {
                holder.icon.setScaleType(ImageView.ScaleType.CENTER);
                int iconResId = R.drawable.svg_type_audio;
                Glide.with(context).load(iconResId).into(holder.icon);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: with the camera tile on and 3 root files there are 4 items, and position 0 is
        // the tile.
        if (viewMode == 0) {//加上可能的拍照
            if (showCameraItem && mediaType != 16)
                return rootFiles.size() + 1;
            return rootFiles.size();
        }else
            return displayedFiles.size();
    }

    ///用来判断是拍照还是文件
    @Override
    public int getItemViewType(int position) {
        // Uses the same condition as getItemCount and onCreateViewHolder; the three must agree or
        // positions and holder classes would not line up.
        if(showCameraItem && viewMode == 0 && mediaType != 16){
            if (position == 0)
                return TYPE_TAKE_PICTURE;
            else
                return TYPE_FILE;
        }else
            return TYPE_FILE;
    }

    ///有拍照按钮时,第一个位置也就是position == 0 是拍照按钮,其它正常绑定FileHolder时需要position -1
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TAKE_PICTURE) {
            PictureHolder pictureHolder = (PictureHolder) holder;
            // 图片和视频 显示拍照按钮
            switch (mediaType) {
                case 1:/*图片*/
                    Glide.with(context).load(R.mipmap.icon_xiangji).into(pictureHolder.icon);
                    break;
                case 256:/*视频*/
                    Glide.with(context).load(R.mipmap.icon_xiangji).into(pictureHolder.icon);
                    break;
                case 4096:/*录音*/
                    Glide.with(context).load(R.mipmap.icon_luyin).into(pictureHolder.icon);
                    break;
            }

            pictureHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blocks capture when the selection already holds FileUtils.defaultSize files.
                    // Here the message branches on defaultCount, not on the selection size.
                    if (selectedFiles.size() == FileUtils.defaultSize) {
                        if (FileUtils.defaultCount != 10) {
                            MediaUtils.showThrottledToast(context, String.format(context.getString(R.string.upload_image_max), FileUtils.defaultCount), Toast.LENGTH_SHORT);
                        } else {
                            MediaUtils.showToast(context, R.string.max_select_num);
                        }
                        return;
                    }
                    // mediaType 1 opens the photo camera, 256 the video camera and 4096 the voice
                    // recorder, all with request code 1000; any other type does nothing.
                    switch (mediaType) {
                        case 1:
                            openCamera(true);
                            break;
                        case 256:
                            openCamera(false);
                            break;
                        case 4096:
                            FileSelectActivity selectActivity = (FileSelectActivity) context;
                            selectActivity.startActivityForResult(new Intent(selectActivity, RecordVoiceActivity.class), 1000);
                            break;
                    }
                }
            });
        } else {
            if (showCameraItem && viewMode == 0 && mediaType != 16) { // 适配 用来判断是拍照还是文件
                // Example: with the tile shown, adapter position 3 reads rootFiles index 2.
                position--;
            }
            FileHolder fileHolder = (FileHolder) holder;
            if (viewMode == 0) {

                final FileInfo info = rootFiles.get(position);
                String s = info.getPath();
                final File file = new File(s);
                String fileName = file.getName();

                fileHolder.fileTypeLayout.setVisibility(View.VISIBLE);
                fileHolder.folderTypeLayout.setVisibility(View.GONE);
                String iconText = "";
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    // Shows the name up to the first dot, e.g. "notes.v2.pdf" shows "notes"; a
                    // name without a dot shows nothing.
                    iconText = fileName.substring(0, fileName.indexOf("."));
                }
                loadThumbnail(file, fileHolder);

                //false=未选中
                boolean selected = false;
                // Selection is recomputed on every bind from selectedFiles because holders are
                // reused across positions.
                for (int i = 0; i < selectedFiles.size(); i++) {
                    if (selectedFiles.get(i).getPath().equals(info.getPath())) {
                        selected = true;
                        break;
                    }
                }
                fileHolder.selectView.setSelect(selected);
                //选中状态
                fileHolder.selectLine.setVisibility(selected ? View.VISIBLE : View.GONE);
                fileHolder.selectOverlay.setVisibility(selected ? View.VISIBLE : View.GONE);

                fileHolder.nameText.setText(iconText);
                // Text stays visible only for documents and audio; images and videos rely on their
                // thumbnails.
                fileHolder.nameText.setVisibility(View.GONE);

                if (MediaUtils.isDocumentFile(file)) {
                    fileHolder.nameText.setVisibility(View.VISIBLE);
                } else {
                    MediaUtils.isUnsupportedFile(file);
                    if (MediaUtils.isAudioFile(file)) {
                        fileHolder.nameText.setVisibility(View.VISIBLE);
                    }
                }

                // 点击用系统应用打开文件
                fileHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context context = FileAdapter.this.context;
                        String path = info.getPath();
                        // Opens the file in another app. From Android N on it uses a FileProvider
                        // content URI with authority packageName + ".fileProvider" and grants read
                        // permission; earlier versions use a plain file URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = null;
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(path));
                            } else {
                                uri = Uri.fromFile(new File(path));
                            }
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(uri, MediaFileUtils.getMimeType(new File(path)));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // If building the URI or starting the activity throws, it retries with
                            // the wildcard MIME type so any viewer may offer itself.
                            intent.setDataAndType(uri, "*/*");
                            context.startActivity(intent);
                            e.printStackTrace();
                        }
                    }
                });
                fileHolder.selectContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The larger container forwards taps to the select button, so both trigger
                        // the same handler.
                        fileHolder.selectView.callOnClick();
                    }
                });
                fileHolder.selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After the toggle, the stripe and overlay follow the indicator's state;
                        // when a limit rejects the click they stay as they were.
                        onFileClicked(FileAdapter.this, fileHolder, info);
                        fileHolder.selectLine.setVisibility(fileHolder.selectView.selected ? View.VISIBLE : View.GONE);
                        fileHolder.selectOverlay.setVisibility(fileHolder.selectView.selected ? View.VISIBLE : View.GONE);
                    }
                });

            } else if (viewMode == 1) {
                // No position shift is needed here because mode 1 never shows the camera tile.
                final FileInfo info = displayedFiles.get(position);
                final File file = new File(info.getPath());
                final String folderPath = file.getPath();
                String fileName = file.getName();
                final boolean isDirectory = file.isDirectory();

                if (!isDirectory) {
                    fileHolder.fileTypeLayout.setVisibility(View.VISIBLE);
                    fileHolder.folderTypeLayout.setVisibility(View.GONE);
                    String iconText = "";
                    if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                        iconText = fileName.substring(0, fileName.indexOf("."));
                    }
                    loadThumbnail(file, fileHolder);
                    //false=未选中
                    boolean selected = false;
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        if (selectedFiles.get(i).getPath().equals(info.getPath())) {
                            selected = true;
                            break;
                        }
                    }
                    fileHolder.selectView.setSelect(selected);
                    //选中状态
                    fileHolder.selectLine.setVisibility(fileHolder.selectView.selected ? View.VISIBLE : View.GONE);
                    fileHolder.selectOverlay.setVisibility(fileHolder.selectView.selected ? View.VISIBLE : View.GONE);

                    fileHolder.nameText.setText(iconText);

                } else {
                    fileHolder.fileTypeLayout.setVisibility(View.GONE);
                    fileHolder.folderTypeLayout.setVisibility(View.VISIBLE);
                    fileHolder.folderNameText.setText(file.getName());

                    // Counts the selected files whose path contains this folder's path, e.g.
                    // folder /sdcard/DCIM counts /sdcard/DCIM/Camera/a.jpg; the badge shows that
                    // number.
                    int dirCount = 0;
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        if (selectedFiles.get(i).getPath().contains(folderPath)) {
                            dirCount++;
                        }
                    }
                    if (dirCount > 0) {
                        fileHolder.folderCountText.setVisibility(View.VISIBLE);
                        fileHolder.folderCountText.setText(dirCount + "");
                        // 选中数量角标可拖动
                        DragView dragView = new DragView(context);
                        TextView countText = fileHolder.folderCountText;
                        dragView.nameView = countText;
                        countText.setOnTouchListener(new DragTouchListener(dragView, countText));
                        RelativeLayout parent = (RelativeLayout) countText.getParent();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) countText.getLayoutParams();
                        dragView.labelLayoutParams = layoutParams;
                        int width = layoutParams.width;
                        dragView.viewSize = width;
                        int height = dragView.lastSize = layoutParams.height;
                        int halfWidth = width / 2;
                        int offset = dragView.strokeOffset;
                        WindowManager.LayoutParams windowParams = dragView.dragParams;
                        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
                        dragView.radius = halfWidth;
                        windowParams.width = width - offset;
                        windowParams.height = height - offset;
                        dragView.removeBackground = new GradientDrawable();
                        dragView.removeBackground.setColor(dragView.strokeColor);
                        dragView.removeBackground.setCornerRadius(100.0f);
                        // Removal is keyed on folderPath, the same path used for the count above.
                        dragView.setOnRemoveListener(new ItemRemoveListener(this, folderPath));
                    } else {
                        fileHolder.folderCountText.setVisibility(View.GONE);
                    }
                }

                fileHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isDirectory) {
                            // 进入目录,更新数据列表
                            loadFiles(folderPath);
                            // Rebinds with the child listing. notifyDataSetChanged only requests a
                            // layout, so the first child read below is still a view from the
                            // parent listing.
                            notifyDataSetChanged();
                            DirectoryListener2 l = directoryListener;
                            if (l != null) {
                                ActivityCallback callback = (ActivityCallback) l;
                                // 记录上一级目录的滚动位置
                                GridLayoutManager layoutManager = (GridLayoutManager) callback.activity.fileRv.getLayoutManager();
                                View childAt = layoutManager.getChildAt(0);
                                if (childAt != null) {
                                    int top = childAt.getTop();
                                    // Saves the parent's scroll state on the top entry of
                                    // folderStack before pushing: count holds the first visible
                                    // child's top offset and programCount its adapter position.
                                    // This expects the stack to be non-empty.
                                    ArrayList<PathCountInfo> pathList = callback.activity.folderStack;
                                    PathCountInfo last = pathList.get(pathList.size() - 1);
                                    last.count = top;
                                    last.programCount = layoutManager.getPosition(childAt);
                                }
                                // Pushes the entered folder, then refreshes the breadcrumb list,
                                // scrolls it to its new last entry and adjusts its margin.
                                callback.activity.folderStack.add(new PathCountInfo(folderPath, new File(folderPath).getName()));
                                callback.activity.folderIndexAdapter.notifyDataSetChanged();
                                FileSelectActivity selectActivity = callback.activity;
                                selectActivity.folderIndexRv.scrollToPosition(selectActivity.folderIndexAdapter.getItemCount() - 1);
                                callback.activity.updateFolderIndexMargin();
                            }
                        } else {
                            // In mode 1 a file toggles on a tap anywhere on its tile.
                            onFileClicked(FileAdapter.this, fileHolder, info);
                        }
                        fileHolder.selectLine.setVisibility(fileHolder.selectView.selected ? View.VISIBLE : View.GONE);
                        fileHolder.selectOverlay.setVisibility(fileHolder.selectView.selected ? View.VISIBLE : View.GONE);
                    }
                });
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both holder classes inflate item_file and only the class differs, so the camera tile
        // reuses file_icon, picture_file_rl and rl_select_view.
        if (showCameraItem && viewMode == 0 && mediaType != 16){ // 适配 用来判断是拍照还是文件
            switch (viewType) {
                case TYPE_FILE:
                    return new FileHolder(inflater.inflate(R.layout.item_file, parent, false));
                case TYPE_TAKE_PICTURE:
                    return new PictureHolder(inflater.inflate(R.layout.item_file, parent, false));
            }
        }else{
            return new FileHolder(inflater.inflate(R.layout.item_file, parent, false));
        }
        return null;
    }

    public Context context;


    /**
     * These interfaces have no methods; the adapter casts them to concrete callback classes to
     * reach the activity.
     */
    public interface DirectoryListener2 {
    }

    public interface DataRefreshListener {
    }

    public interface SelectCountListener {
    }

    // Dragging a folder's count badge away deselects the files under path
    public static class ItemRemoveListener implements DragView.OnRemoveListener {
        /**
         * The adapter whose selection the removal acts on, and the folder path that selected paths
         * are matched against.
         */
        public final FileAdapter adapter;
        public final String path;

        public ItemRemoveListener(FileAdapter adapter, String path) {
            this.adapter = adapter;
            this.path = path;
        }
    }

    public class FileHolder extends RecyclerView.ViewHolder {
        /*点击区域布局*/
        public RelativeLayout pictureLayout;
        /*文件布局*/
        public RelativeLayout fileTypeLayout;
        /*文件夹布局*/
        public RelativeLayout folderTypeLayout;
        /*文件图标*/
        public ImageView icon;
        /*文件名*/
        public TextView nameText;
        /*文件夹名*/
        public TextView folderNameText;
        /*文件夹内选中数量*/
        public TextView folderCountText;
        /*选中布局*/
        public RelativeLayout selectContainer;
        /*选中指示*/
        public SelectView selectView;
        /*选中指示长条*/
        public View selectLine;
        /*选中覆盖层*/
        public View selectOverlay;

        /**
         * Looks up every child view once per holder. Files and folders share this layout and
         * switch between file_type_rl and folder_type_rl by visibility.
         */
        public FileHolder(View itemView) {
            super(itemView);
            fileTypeLayout = itemView.findViewById(R.id.file_type_rl);
            folderTypeLayout = itemView.findViewById(R.id.folder_type_rl);
            icon = itemView.findViewById(R.id.file_icon);
            nameText = itemView.findViewById(R.id.file_name);

            selectContainer = itemView.findViewById(R.id.rl_select_view);
            selectView = itemView.findViewById(R.id.image_select);

            folderNameText = itemView.findViewById(R.id.file_folder_name);
            folderCountText = itemView.findViewById(R.id.folder_select_count);

            pictureLayout = itemView.findViewById(R.id.picture_file_rl);

            selectLine = itemView.findViewById(R.id.image_select_line);
            selectOverlay = itemView.findViewById(R.id.select_view);
        }
    }

    public class PictureHolder extends RecyclerView.ViewHolder {

        /**
         * 拍照按钮布局
         */
        public RelativeLayout pictureLayout;

        /**
         * 拍照图标
         */
        public ImageView icon;
        /**
         * 选中布局
         */
        public RelativeLayout selectContainer;

        public PictureHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.file_icon);
            pictureLayout = itemView.findViewById(R.id.picture_file_rl);
            selectContainer = itemView.findViewById(R.id.rl_select_view);
            // The camera tile cannot be selected, so its select area is hidden; the gray
            // background sits behind the camera or microphone icon.
            selectContainer.setVisibility(View.GONE);
            icon.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

    }

}
