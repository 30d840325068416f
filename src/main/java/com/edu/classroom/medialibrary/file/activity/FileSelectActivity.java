/*
 * Shows a file picker that lists storage roots as catalogs, scans each root on a background thread
 * for files whose names end in the enabled suffixes, sorts them into per-type lists, and returns
 * the chosen paths with result code 2001. Intent extras set the offered types and the count and
 * size limits. onCreate must build fileTypes, suffixes and the adapters before its call to
 * refreshCatalogs, because refreshCatalogs, ScanTask and refreshView all read them. The catalogs,
 * currentCatalog, selectedFiles and folderStack lists are shared with the adapters and with the
 * listener objects, which are given this activity. Setting scanState.enabled in onDestroy makes
 * running scans stop and drop their results.
 */
package com.edu.classroom.medialibrary.file.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.FileItems;
import app.bus.ListDeduplicator;
import app.bus.MediaUtils;
import app.bus.ToggleState;
import app.camera.storage.MediaPathUtils;
import app.filepicker.adapter.CatalogAdapter;
import app.filepicker.adapter.FileAdapter;
import app.filepicker.adapter.FileTypeAdapter;
import app.filepicker.adapter.FolderIndexAdapter;
import app.filepicker.listener.ActivityCallback;
import app.filepicker.listener.DataRefreshCallback;
import app.filepicker.listener.DropdownToggleListener;
import app.filepicker.listener.FileSelectCatalogListener;
import app.filepicker.listener.FileSelectReceiver;
import app.filepicker.listener.FileTypeClickHandler;
import app.filepicker.listener.FolderIndexListener;
import app.filepicker.listener.ItemSpacingDecoration;
import app.filepicker.listener.SizeChangeListener;
import app.filepicker.listener.TouchBlocker;
import app.filepicker.model.CatalogInfo;
import app.filepicker.model.FileTypeInfo;
import app.filepicker.model.PathCountInfo;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.edu.classroom.medialibrary.file.utils.FileUtils;
import com.edu.classroom.medialibrary.util.FileInfo;
import com.edu.classroom.medialibrary.view.LoadingViewMe;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Handles clicks for the cancel, back, confirm, mode-switch and folder-back views through one
 * onClick.
 */
public class FileSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Primary external storage path. It is the local catalog's path, it is skipped when listing
     * volumes, and refreshCatalogs starts an immediate scan only for the catalog with this path.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public int pendingScreen = 17;
    /**
     * Storage roots on display. After the first refreshCatalogs, entry 0 is always the local root,
     * because the local root is always in the new list and so is never removed; onActivityResult
     * and the fallback switch rely on this.
     */
    public ArrayList<CatalogInfo> catalogs = new ArrayList<>();
    /**
     * Files picked so far; its size drives the confirm button, and scanFiles adds to it files
     * matching alreadyPaths.
     */
    public ArrayList<FileInfo> selectedFiles = new ArrayList<>();
    /**
     * Built in onCreate from screenType; entry order is the type list's order, and entry 0 is the
     * starting type of every catalog.
     */
    public ArrayList<FileTypeInfo> fileTypes;
    /**
     * Breadcrumb for folder mode, shared with FolderIndexAdapter; refreshView resets it to a
     * single root entry, and folder_back never pops that entry.
     */
    public ArrayList<PathCountInfo> folderStack = new ArrayList<>();
    /**
     * Catalog on display; its position field works as the display mode (0 lists files by type, 1
     * browses folders) and its fileType field is the selected type.
     */
    public CatalogInfo currentCatalog;
    /**
     * scanFiles polls enabled while walking the disk; once it is true, a running scan empties its
     * results and stops.
     */
    public ToggleState scanState = new ToggleState();
    /**
     * Filled in onCreate from the enabled types; scanFiles keeps only files whose names end with
     * one of these.
     */
    public ArrayList<String> suffixes;

    public RecyclerView catalogRv;
    public RecyclerView fileTypeRv;
    public RecyclerView fileRv;
    public RecyclerView folderIndexRv;

    public CatalogAdapter catalogAdapter;
    public FileTypeAdapter typeAdapter;
    public FileAdapter fileAdapter;
    public FolderIndexAdapter folderIndexAdapter;
    public ImageView switchFileImage;
    public View interceptView;
    public RelativeLayout emptyLayout;
    public ImageView switchFolderImage;
    public BroadcastReceiver mediaReceiver;
    public RelativeLayout switchFolderLayout;
    public TextView confirmButton;
    public RelativeLayout folderIndexLayout;
    public LoadingViewMe loadView;
    public ImageView folderBackImage;
    public TextView cancelButton;

    public boolean showCamera = false;
    /**
     * Values 1, 256, 4096 and 16 give a single type, 0 picks types from screenTypeList, and any
     * other value gives all four. scanFiles also treats any value other than 4369 as the cue to
     * adjust only the first type's maxCount.
     */
    public int screenType = 4369;
    /**
     * Used only when screenType is 0: entries 0, 1, 2 and 3 enable picture, video, audio and
     * document, in that order.
     */
    public ArrayList<Integer> screenTypeList = new ArrayList<Integer>();
    public Context context;
    /**
     * Count picked before this screen opened; scanFiles subtracts it from each type's maxCount
     * when no path list was given.
     */
    public int alreadySelectNum = 0;
    public ArrayList<String> alreadyPaths; //传进来的已经选择的文件路径
    /**
     * Added to the summed size of the current selection before the total limit is checked in
     * onActivityResult.
     */
    public long alreadySelectSize = 0;
    /**
     * Per-file size limit for captured files; 0 turns the check off.
     */
    public long oneFileMaxSize = 0;
    /**
     * -1 means the extra was absent; onCreate then falls back to 10 for FileUtils.defaultSize,
     * which becomes each type's count.
     */
    public int canSelectNum = -1;
    /**
     * -1 means the extra was absent; onCreate then sets FileUtils.defaultCount to 10.
     */
    public int allSelectNum = -1;

    public boolean isTransfer = false;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_select;
    }

    @Override
    public void initView() {

    }

    public boolean isBusy = false;

    @SuppressWarnings("unchecked")
    public final void refreshView() {
        if (currentCatalog.position == 0) {
            switchFolderImage.setBackgroundColor(0);
            switchFileImage.setImageResource(R.drawable.svg_file_type_select);
            switchFolderImage.setImageResource(R.drawable.svg_folder_type_normal);
        } else if (currentCatalog.position == 1) {
            switchFileImage.setBackgroundColor(0);
            switchFileImage.setImageResource(R.drawable.svg_file_type_normal);
            switchFolderImage.setImageResource(R.drawable.svg_folder_type_select);
        }
        ArrayList<FileInfo> files = null;
        // The breadcrumb is rebuilt from the catalog root, so any folder depth reached earlier is
        // lost on each redraw.
        folderStack.clear();
        fileTypeRv.setVisibility((currentCatalog.position == 0) ? View.VISIBLE : View.GONE);
        folderIndexLayout.setVisibility((currentCatalog.position == 0) ? View.GONE : View.VISIBLE);
        folderStack.add(new PathCountInfo(currentCatalog.path, currentCatalog.name));
        folderIndexAdapter.notifyDataSetChanged();

        // In folder mode files stays null, since the adapter lists folder contents from the path.
        if (currentCatalog.position == 0) {
            files = getCurrentFiles();
        }

        fileAdapter.refreshData(currentCatalog.position, files, currentCatalog.path, currentCatalog.fileType.fileType);
        updateEmptyView();
    }

    @SuppressWarnings("unchecked")
    public final void switchCatalog(CatalogInfo catalog) {
        // Makes the catalog current, redraws it, and starts a scan. For a catalog already loaded,
        // scanFiles returns at once, but onPostExecute still refreshes the list.
        currentCatalog = catalog;
        refreshView();
        // selectedIndex takes the type code itself (for example 256), not a position in fileTypes.
        typeAdapter.selectedIndex = currentCatalog.fileType.fileType;
        typeAdapter.notifyDataSetChanged();
        // AsyncTask<Void, Integer, T> 第一个参数是异步任务使用doInBackground时传入的参数类型
        new ScanTask(suffixes, catalog).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 初始化目录信息
     */
    @SuppressWarnings("unchecked")
    public final void refreshCatalogs() {
        // Reads the device's storage volumes, then merges them into catalogs: new paths are added,
        // paths that have vanished are removed along with selected files under them, and the view
        // falls back to catalog 0 if the current catalog is gone. The local root is always placed
        // first with mode 0; other volumes get mode 1, so they open in folder view.
        ArrayList<String> mVolumnList = new ArrayList<String>();
        ArrayList<String> names = new ArrayList<String>();
        // 获取单例
        ListDeduplicator dedup;
        // Creates the shared ListDeduplicator lazily, under the class lock, so two threads cannot
        // each create one.
        synchronized (ListDeduplicator.class) {
            if (ListDeduplicator.instance == null) {
                ListDeduplicator.instance = new ListDeduplicator();
            }
            dedup = ListDeduplicator.instance;
        }
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // getVolumeList and getUserLabel are reached by reflection. If any step throws, the
            // catch leaves the lists as far as they were filled, so the catalogs fall back to the
            // local root plus the volumes read so far.
            Method getVolumeList = StorageManager.class.getDeclaredMethod("getVolumeList");
            Method getVolumeState = StorageManager.class.getDeclaredMethod("getVolumeState", String.class);
            StorageVolume[] mSVolumes = (StorageVolume[]) getVolumeList.invoke(storageManager);// 反射取外置磁盘路径
            mVolumnList = new ArrayList<String>();
            names = new ArrayList<String>();
            for (StorageVolume storageVolume : mSVolumes) {
                // 通过反射获取存储器名字
                String description = storageVolume.getDescription(context);
                Method getPath = StorageVolume.class.getMethod("getPath");
                String rootPath = (String) getPath.invoke(storageVolume);// 路径
                // The primary volume gets a fixed label. Other volumes use their user label when
                // it is non-null, else the system description.
                if (rootPath.contains("storage/emulated/0")) {
                    description = "内部存储";
                } else {
                    Method getUserLabel = StorageVolume.class.getDeclaredMethod("getUserLabel");
                    String label = (String) getUserLabel.invoke(storageVolume);
                    if (label != null) {
                        description = label;
                    }
                }
                // Keeps the text before the first space, so a label like "Card A" becomes "Card";
                // this can make names equal, which the rename step below deals with.
                description = description.split(" ")[0];
                names.add(description);
                mVolumnList.add(rootPath);

            }
            // The renamed list must keep one name per volume in the same order, since the loop
            // below pairs names.get(i) with mVolumnList.get(i).
            List<String> renamed = dedup.renameDuplicates(names);
            names.clear();
            names.addAll(renamed);
        } catch (Exception e) {
            Log.e("DiskUtils", String.valueOf(e.getMessage()));
        }
        Log.e(tag, "refreshCatalog==" + mVolumnList.size());
        ArrayList<CatalogInfo> newCatalogInfos = new ArrayList<CatalogInfo>();
        // Every catalog starts with the same fileTypes.get(0) object, so maxCount changes to that
        // object show in every catalog.
        newCatalogInfos.add(new CatalogInfo(rootPath, context.getString(R.string.local), false, fileTypes.get(0), 0));
        for (int i = 0; i < mVolumnList.size(); i++) {
            String rootPath = mVolumnList.get(i);
            String rootName = names.get(i);
            // FileSelectActivity.rootPath is the static field; the local variable of the same name
            // is the volume path. A volume equal to primary storage is skipped, so the local root
            // is not listed twice.
            if (!FileSelectActivity.rootPath.equals(rootPath)) {
                newCatalogInfos.add(new CatalogInfo(rootPath, rootName, false, fileTypes.get(0), 1));
            }
        }

        /** 比对 新catalog存在旧catalog不存在 */
        for (int i = 0; i < newCatalogInfos.size(); i++) {
            CatalogInfo newCatalogInfo = newCatalogInfos.get(i);
            boolean contain = false;
            for (int j = 0; j < catalogs.size(); j++) {
                if (catalogs.get(j).path.equals(newCatalogInfo.path)) {
                    contain = true;
                }
            }
            if (!contain) {
                catalogs.add(newCatalogInfo);
                // On the first call the list starts empty, so the local root becomes current;
                // currentCatalog must be set before the containment check below reads it.
                if (catalogs.size() == 1) {
                    currentCatalog = catalogs.get(0);
                }
                // Only the local root is scanned right away; other volumes are scanned when
                // switchCatalog selects them.
                if (rootPath.equals(newCatalogInfo.path)) {
                    new ScanTask(suffixes, newCatalogInfo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }

        /* 比对 旧catalog存在新catalog不存在 */
        for (int i = catalogs.size() - 1; i >= 0; i--) {
            CatalogInfo catalogInfo = catalogs.get(i);
            boolean contain = false;
            for (int j = 0; j < newCatalogInfos.size(); j++) {
                if (newCatalogInfos.get(j).path.equals(catalogInfo.path)) {
                    contain = true;
                }
            }
            if (!contain) {
                catalogs.remove(i);
                for (int j = selectedFiles.size() - 1; j >= 0; j--) {
                    if (selectedFiles.get(j).getPath().startsWith(catalogInfo.path)) {
                        selectedFiles.remove(j);
                    }
                }
                updateConfirmButton();
            }
        }
        // If the current catalog was removed, the view switches to catalog 0, the local root,
        // which also starts its scan again.
        boolean contain = false;
        for (int i = 0; i < catalogs.size(); i++) {
            CatalogInfo catalogInfo = catalogs.get(i);
            if (catalogInfo.path.equals(currentCatalog.path)) {
                contain = true;
            }
        }
        if (!contain) {
            switchCatalog(catalogs.get(0));
        }
        catalogAdapter.notifyDataSetChanged();
    }

    public final void updateConfirmButton() {
        // Enables confirm only with at least one pick; with 3 picks the label is
        // btn_confirm_format filled with 3.
        int selectNum = selectedFiles.size();
        if (selectNum > 0) {
            confirmButton.setEnabled(true);
            confirmButton.setText(String.format(context.getString(R.string.btn_confirm_format), selectNum));
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setText(R.string.btn_confirm);
        }
    }

    public final void updateFolderIndexMargin() {
        // The back arrow shows only when deeper than the root entry. When it is hidden, the
        // breadcrumb gets a 30-pixel left margin in its place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) folderIndexRv.getLayoutParams();
        if (folderStack.size() > 1) {
            folderBackImage.setVisibility(View.VISIBLE);
            params.leftMargin = 0;
        } else {
            folderBackImage.setVisibility(View.GONE);
            params.leftMargin = 30;
        }
        folderIndexRv.setLayoutParams(params);
    }

    public final void updateEmptyView() {
        // Chooses between the spinner, the empty notice and the list. A loaded catalog is empty
        // when the adapter's rootFiles is null or empty; while loading, the grid is hidden only in
        // type mode, because folder mode reads the disk directly.
        if (currentCatalog.loaded) {
            loadView.setVisibility(View.GONE);
            if (fileAdapter.rootFiles == null || fileAdapter.rootFiles.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            loadView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (currentCatalog.position == 0) {
                fileRv.setVisibility(View.INVISIBLE);
            } else {
                fileRv.setVisibility(View.VISIBLE);
            }
        }
        // With viewMode 1 the spinner is always hidden and emptiness depends only on
        // displayedFiles, whatever the loading state.
        if (fileAdapter.viewMode == 1) {
            loadView.setVisibility(View.GONE);
            emptyLayout.setVisibility(fileAdapter.displayedFiles.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    public final ArrayList<FileInfo> getCurrentFiles() {
        for (int j = 0; j < catalogs.size(); j++) {
            CatalogInfo catalog = catalogs.get(j);
            Log.e(tag, "switchData == " + catalog.fileType.maxCount);
            if (!catalog.path.equals(currentCatalog.path)) {
                continue;
            }
            if (currentCatalog.fileType.fileType == 1) {
                return catalog.pictureData;
            } else if (currentCatalog.fileType.fileType == 16) {
                return catalog.docData;
            } else if (currentCatalog.fileType.fileType == 256) {
                return catalog.videoData;
            } else if (currentCatalog.fileType.fileType == 4096) {
                return catalog.audioData;
            } else if (currentCatalog.fileType.fileType == 65536) {
                return catalog.sourceData;
            }
            // Stops at the first path match, even when the type code is unknown.
            break;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            ArrayList<String> sdPathList = data.getStringArrayListExtra("select_path_list_key");
            if (sdPathList.size() == 0) {
                return;
            }
            String filePath = sdPathList.get(0);
            File f = new File(filePath);
            FileInfo fileInfo = new FileInfo();
            fileInfo.setPath(filePath);
            fileInfo.setFileName(f.getName());

            long addFileNewSize = 0;
            // If the size cannot be read it stays 0, so the file passes both size checks.
            try {
                File file = new File(fileInfo.getPath());

                addFileNewSize = FileUtils.getFileSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The total is summed again from disk on each result. Example: picks of 30 and 50 plus
            // alreadySelectSize 20 give 100; a new file of 40 makes 140, which is then compared
            // with 209715200.
            long selectAllFileSize = 0;
            for (int i = 0; i < selectedFiles.size(); i++) {
                File file = new File(selectedFiles.get(i).getPath());

                try {
                    selectAllFileSize += FileUtils.getFileSize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            selectAllFileSize = selectAllFileSize + alreadySelectSize;

            Log.i("zq测试","选中文件\n,,总大小:" + selectAllFileSize + ",," + FileUtils.formatSizePrecise(selectAllFileSize) + "\n,,当前文件大小:" +
                    addFileNewSize + ",," + FileUtils.formatSizePrecise(addFileNewSize));

            // When the file exceeds the per-file limit, a throttled toast shows the message with
            // the rounded limit, and the file is neither listed nor selected.
            if (oneFileMaxSize != 0) {
                if (addFileNewSize > oneFileMaxSize) {
                    String s = context.getResources().getString(R.string.one_file_max_select_size) + FileUtils.formatSizeRounded(oneFileMaxSize);
                    MediaUtils.showThrottledToast(context, s, Toast.LENGTH_SHORT);
                    return;
                }
            }

            // Result codes 1001, 1002 and 1003 mean picture, video and audio. The new file goes at
            // the front of that type's list in the root catalog, and the current type becomes the
            // fileTypes entry of that type.
            switch (resultCode) {
                case 1001:
                    fileInfo.setType(1);
                    catalogs.get(0).pictureData.add(0, fileInfo);
                    break;
                case 1002:
                    fileInfo.setType(256);
                    catalogs.get(0).videoData.add(0, fileInfo);
                    break;
                case 1003:
                    fileInfo.setType(4096);
                    catalogs.get(0).audioData.add(0, fileInfo);
                    break;
            }

            long selectFileSize = 0;

            selectFileSize = addFileNewSize + selectAllFileSize;

            // Over the total limit the file is not selected, but it stays in the catalog list it
            // was inserted into above.
            if (selectFileSize > 209715200L) {
                MediaUtils.showToast(context, R.string.max_select_size);
            } else {
                selectedFiles.add(fileInfo);
            }
            if (fileAdapter == null) {
                return;
            }
            fileAdapter.selectedFiles = selectedFiles;
            // Switches the current catalog to the enabled type whose code equals the file's type;
            // if none matches, the type stays as it was.
            for (FileTypeInfo type : fileTypes) {
                if (type.fileType == fileInfo.getType()) currentCatalog.fileType = type;
            }
            ArrayList<FileInfo> files = getCurrentFiles();
            // The path is null here because only type mode is refreshed from the catalog's lists.
            fileAdapter.refreshData(currentCatalog.position, files, null, currentCatalog.fileType.fileType);
            updateEmptyView();
            updateConfirmButton();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.file_cancel || id == R.id.imv_back) {
            finish();
        } else if (id == R.id.file_confirm) {
            ArrayList<String> selectPathList = new ArrayList<String>();
            for (int i = 0; i < selectedFiles.size(); i++) {
                String filePath = selectedFiles.get(i).getPath();
                File f = new File(filePath);
                if (f.exists()) {
                    selectPathList.add(filePath);
                }
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("select_path_list_key", selectPathList);
            setResult(2001, intent);
            finish();
        } else if (id == R.id.switch_file) {
            // The mode is stored on the catalog object, so each catalog remembers its own mode.
            if (currentCatalog.position != 0) {
                currentCatalog.position = 0;
                refreshView();
            }

        } else if (id == R.id.switch_folder) {
            if (currentCatalog.position != 1) {
                currentCatalog.position = 1;
                refreshView();
            }

        } else if (id == R.id.folder_back) {
            // The root entry is never popped. After popping, the adapter reloads the new top
            // entry's key, and the grid scrolls using that entry's programCount as the position
            // and count as the offset; this relies on the GridLayoutManager set in onCreate.
            if (folderStack.size() <= 1) {
                return;
            }
            folderStack.remove(folderStack.size() - 1);
            folderIndexAdapter.notifyDataSetChanged();
            folderIndexRv.scrollToPosition(folderIndexAdapter.getItemCount() - 1);
            fileAdapter.loadFiles(folderStack.get(folderStack.size() - 1).key);
            fileAdapter.notifyDataSetChanged();
            updateFolderIndexMargin();
            PathCountInfo path = folderStack.get(folderStack.size() - 1);
            ((GridLayoutManager) fileRv.getLayoutManager()).scrollToPositionWithOffset(path.programCount, path.count);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        showCamera = getIntent().getBooleanExtra("show_camera_key", false);
        screenType = getIntent().getIntExtra("screen_type_key", 4369);
        alreadyPaths = getIntent().getStringArrayListExtra("already_select_paths");
        screenTypeList = getIntent().getIntegerArrayListExtra("screen_type_list_key");
        alreadySelectNum = getIntent().getIntExtra("already_select_num", 0);
        alreadySelectSize = getIntent().getLongExtra("already_select_size", 0);
        oneFileMaxSize = getIntent().getLongExtra("one_file_max_size", 0);

        canSelectNum = getIntent().getIntExtra("can_select_num", -1);
        allSelectNum = getIntent().getIntExtra("all_select_num", -1);
        isTransfer = getIntent().getBooleanExtra("is_transfer", false);

        Log.e("zq测试", "alreadySelectSize:" + alreadySelectSize + ",,oneFileMaxSize:" + oneFileMaxSize + "===" + screenType + "==can==" + canSelectNum);
        Log.e("zq测试", "alreadyPaths:" + alreadyPaths);

        // Creates MediaPathUtils.rootDir if it is missing.
        File root = new File(MediaPathUtils.rootDir);
        if (!root.exists()) {
            root.mkdirs();
        }


        //类型筛选
        fileTypes = new ArrayList<FileTypeInfo>();
        TextView textView = (TextView) findViewById(R.id.tv_type_click);
        textView.setVisibility(View.GONE);
        TextView fileTypeTv = findViewById(R.id.tv_picture_title);
        // FileUtils.defaultCount and defaultSize are static, so they are shared by everything
        // reading FileUtils; onDestroy resets both to 10. Example: can_select_num 3 makes each
        // type's FileTypeInfo get 3 for both counts.
        if (allSelectNum != -1) {
            FileUtils.defaultCount = allSelectNum;
        } else {
            FileUtils.defaultCount = 10;
        }
        if (canSelectNum != -1) {
            FileUtils.defaultSize = canSelectNum;
        } else {
            FileUtils.defaultSize = 10;
        }
        Log.i("ahfuifauig", canSelectNum + ",," + FileUtils.defaultSize + ",," + alreadySelectNum);
        // Builds the offered types from screenType; the order of adds sets the order of the type
        // list.
        switch (screenType) {
            case 1:
                fileTypeTv.setVisibility(View.VISIBLE);
                fileTypes.add(new FileTypeInfo(1, FileUtils.defaultSize, FileUtils.defaultSize));
                break;
            case 256:
                fileTypes.add(new FileTypeInfo(256, FileUtils.defaultSize, FileUtils.defaultSize));
                break;
            case 4096:
                fileTypes.add(new FileTypeInfo(4096, FileUtils.defaultSize, FileUtils.defaultSize));
                break;
            case 16:
                fileTypes.add(new FileTypeInfo(16, FileUtils.defaultSize, FileUtils.defaultSize));
                break;
            case 0:
                textView.setVisibility(View.VISIBLE);
                if (screenTypeList.contains(0)) {
                    fileTypes.add(new FileTypeInfo(1, FileUtils.defaultSize, FileUtils.defaultSize));
                }
                if (screenTypeList.contains(1)) {
                    fileTypes.add(new FileTypeInfo(256, FileUtils.defaultSize, FileUtils.defaultSize));
                }
                if (screenTypeList.contains(2)) {
                    Log.e("zq测试", "SELECT_AUDIO");
                    fileTypes.add(new FileTypeInfo(4096, FileUtils.defaultSize, FileUtils.defaultSize));
                }
                if (screenTypeList.contains(3)) {
                    fileTypes.add(new FileTypeInfo(16, FileUtils.defaultSize, FileUtils.defaultSize));
                }
                break;
            default:
                textView.setVisibility(View.VISIBLE);
                fileTypes.add(new FileTypeInfo(1, FileUtils.defaultSize, FileUtils.defaultSize));
                fileTypes.add(new FileTypeInfo(256, FileUtils.defaultSize, FileUtils.defaultSize));
                fileTypes.add(new FileTypeInfo(4096, FileUtils.defaultSize, FileUtils.defaultSize));
                fileTypes.add(new FileTypeInfo(16, FileUtils.defaultSize, FileUtils.defaultSize));
                break;
        }
        context = this.context;
        pendingScreen = pendingScreen;
        fileTypes = fileTypes;

        catalogRv = (RecyclerView) findViewById(R.id.catalog_rv);
        fileTypeRv = (RecyclerView) findViewById(R.id.file_type_rv);
        switchFolderLayout = (RelativeLayout) findViewById(R.id.switch_folder_rl);
        confirmButton = (TextView) findViewById(R.id.file_confirm);
        switchFileImage = (ImageView) findViewById(R.id.switch_file);

        switchFolderImage = (ImageView) findViewById(R.id.switch_folder);
        interceptView = findViewById(R.id.interception_event_view);
        fileRv = (RecyclerView) findViewById(R.id.file_rv);
        loadView = (LoadingViewMe) findViewById(R.id.load_view);
        emptyLayout = (RelativeLayout) findViewById(R.id.file_empty_rl);
        folderIndexLayout = (RelativeLayout) findViewById(R.id.folder_index_rl);
        folderIndexRv = (RecyclerView) findViewById(R.id.folder_index_rv);
        folderBackImage = (ImageView) findViewById(R.id.folder_back);
        cancelButton = (TextView) findViewById(R.id.file_cancel);

        findViewById(R.id.imv_back).setOnClickListener(this);
        switchFileImage.setOnClickListener(this);
        switchFolderImage.setOnClickListener(this);
        folderBackImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        interceptView.setOnTouchListener(new TouchBlocker(FileSelectActivity.this));
        folderIndexRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        folderIndexAdapter = new FolderIndexAdapter(context, folderStack);
        folderIndexRv.setAdapter(folderIndexAdapter);
        folderIndexRv.addItemDecoration(new ItemSpacingDecoration(FileSelectActivity.this));
        // Runs while folderStack is still empty, so the back arrow starts hidden and the
        // breadcrumb gets its 30-pixel margin.
        updateFolderIndexMargin();
        folderIndexAdapter.listener = new FolderIndexListener(FileSelectActivity.this);
        fileAdapter = new FileAdapter(context, (FileSelectActivity) context, selectedFiles, new ArrayList<FileInfo>(), 0, fileTypes, rootPath, showCamera,
                alreadySelectSize, oneFileMaxSize);

        fileRv.setAdapter(fileAdapter);
        fileAdapter.dataRefreshListener = new DataRefreshCallback(FileSelectActivity.this);
        fileAdapter.selectCountListener = new SizeChangeListener(FileSelectActivity.this);
        fileAdapter.directoryListener = new ActivityCallback(FileSelectActivity.this);
        updateConfirmButton();
        // Four columns; the folder-back scroll casts the layout manager to GridLayoutManager, so
        // it relies on this.
        fileRv.setLayoutManager(new GridLayoutManager(context, 4));
        catalogRv.setLayoutManager(new LinearLayoutManager(context));
        catalogAdapter = new CatalogAdapter(context, catalogs);
        catalogRv.setAdapter(catalogAdapter);
        catalogAdapter.listener = new FileSelectCatalogListener(FileSelectActivity.this);

        TextView tvTypeClick = (TextView) findViewById(R.id.tv_type_click);
        fileTypeRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        typeAdapter = new FileTypeAdapter(context, fileTypes, 1);
        fileTypeRv.setAdapter(typeAdapter);
        typeAdapter.listener = new FileTypeClickHandler(FileSelectActivity.this, tvTypeClick);
        tvTypeClick.setOnClickListener(new DropdownToggleListener(FileSelectActivity.this, tvTypeClick));

        // Adds suffixes for each enabled type: 8 for pictures, 16 for documents (including pdf and
        // txt), 4 for video and 4 for audio. Code 65536 only gets a name, and no suffixes are
        // added for it.
        suffixes = new ArrayList<String>();
        for (int i = 0; i < fileTypes.size(); i++) {
            FileTypeInfo item = fileTypes.get(i);
            if (item.fileType == 1) {
                item.name = context.getString(R.string.picture);
                suffixes.add(".jpg");
                suffixes.add(".jpeg");
                suffixes.add(".png");
                suffixes.add(".bmp");
                suffixes.add(".JPG");
                suffixes.add(".JPEG");
                suffixes.add(".PNG");
                suffixes.add(".BMP");
            }
            if (item.fileType == 16) {
                item.name = context.getString(R.string.document);
                suffixes.add(".doc");
                suffixes.add(".docx");
                suffixes.add(".DOC");
                suffixes.add(".DOCX");
                suffixes.add(".ppt");
                suffixes.add(".pptx");
                suffixes.add(".PPT");
                suffixes.add(".PPTX");
                suffixes.add(".xls");
                suffixes.add(".xlsx");
                suffixes.add(".XLS");
                suffixes.add(".XLSX");
                suffixes.add(".pdf");
                suffixes.add(".PDF");
                suffixes.add(".txt");
                suffixes.add(".TXT");
            }
            if (item.fileType == 256) {
                item.name = context.getString(R.string.video);
                suffixes.add(".mp4");
                suffixes.add(".MP4");
                suffixes.add(".mov");
                suffixes.add(".MOV");
            }
            if (item.fileType == 4096) {
                item.name = context.getString(R.string.audio);
                suffixes.add(".mp3");
                suffixes.add(".MP3");
                suffixes.add(".wma");
                suffixes.add(".WMA");
            }
            if (item.fileType == 65536) {
                item.name = context.getString(R.string.source);
            }
        }
        // One receiver instance is registered for media mount, removal and unmount, and again for
        // USB attach and detach; the single unregisterReceiver in onDestroy removes both
        // registrations.
        mediaReceiver = new FileSelectReceiver(FileSelectActivity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file URI, so this filter needs the scheme. The USB filter has
        // no scheme, because a filter with a scheme does not match intents without data.
        filter.addDataScheme("file");
        context.registerReceiver(mediaReceiver, filter, Manifest.permission.READ_EXTERNAL_STORAGE, null);
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(mediaReceiver, usbFilter, Manifest.permission.READ_EXTERNAL_STORAGE, null);
        // Called after the adapters exist, since it updates the catalog adapter and may start a
        // scan whose callbacks use the file adapter.
        refreshCatalogs();

        // With only one type there is nothing to choose, so the type list is hidden.
        if (fileTypes.size() == 1) {
            fileTypeRv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs scanFiles on the thread-pool executor. It touches the views only if its catalog is the
     * one shown in type mode when it starts and when it finishes.
     */
    public class ScanTask extends AsyncTask<Void, Integer, Void> {
        public CatalogInfo catalog;

        /**
         * Only the catalog is kept; scanFiles reads the suffixes from the activity.
         */
        public ScanTask(ArrayList<String> suffixes, CatalogInfo catalog) {
            this.catalog = catalog;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner only when this catalog is the one on screen in type mode.
            if (currentCatalog.position == 0 && catalog.path.equals(currentCatalog.path)) {
                loadView.setVisibility(View.VISIBLE);
                fileRv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public Void doInBackground(Void... unused) {
            scanFiles(FileSelectActivity.this, catalog);
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Preselected files may have been added during the scan, so the confirm count is
            // refreshed.
            updateConfirmButton();
            // Set on the UI thread, even after a cancelled scan; scanFiles checks it first, so
            // later tasks for this catalog skip the disk walk.
            catalog.loaded = true;
            if (currentCatalog.position == 0 && catalog.path.equals(currentCatalog.path)) {
                ArrayList<FileInfo> files = getCurrentFiles();
                fileRv.setVisibility(View.VISIBLE);
                fileAdapter.refreshData(currentCatalog.position, files, catalog.path, currentCatalog.fileType.fileType);
                updateEmptyView();
            }
        }

    }

    /**
     * 扫描文件夹，按后缀归类文件
     *
     * @param activity
     * @param catalog
     */
    public static void scanFiles(FileSelectActivity activity, CatalogInfo catalog) {
        // Already scanned catalogs keep their lists, so a repeat call changes nothing.
        if (catalog.loaded) {
            return;
        }

        Log.e("zq测试---catalogInfo--", catalog.path + "===" + activity.suffixes);
        ToggleState scanState = activity.scanState;
        String path = catalog.path;
        ArrayList<String> suffixes = activity.suffixes;
        FileItems fileItems = new FileItems();
        LinkedList<FileInfo> fileList = new LinkedList<>();
        // 用栈遍历目录树，扫描被取消时清空结果
        Stack<FileItems.DirNode> stack = new Stack<>();
        stack.push(fileItems.new DirNode(new File(path)));
        // Depth first: a directory is expanded only on its first visit (visitCount 0), and its
        // subdirectories are pushed above it. If it had any, visitCount is raised so that the next
        // time it reaches the top, after its children are done, it is popped. Example: root with
        // dirs A and B pushes A and B, B and then A are expanded and popped, then root is popped.
        scan:
        while (!stack.empty()) {
            FileItems.DirNode node = stack.peek();
            // A directory that is missing, hidden or unreadable is popped without listing, so its
            // whole subtree is skipped.
            if (node.visitCount <= 0 && node.file.exists() && !node.file.isHidden() && node.file.canRead()) {
                File[] children = node.file.listFiles();
                if (children != null && children.length != 0) {
                    int dirCount = 0;
                    for (File child : children) {
                        if (!child.exists() || !child.canRead() || child.isHidden()) {
                            continue;
                        }
                        if (child.isDirectory()) {
                            stack.push(fileItems.new DirNode(child));
                            dirCount++;
                        } else {
                            // The first matching suffix adds the file. The cancel flag is checked
                            // after each non-matching suffix and after each child, and cancelling
                            // empties fileList, so nothing from a cancelled scan is stored.
                            for (String suffix : suffixes) {
                                if (child.getName().endsWith(suffix)) {
                                    FileInfo info = new FileInfo();
                                    info.setFileName(child.getName());
                                    info.setPath(child.getAbsolutePath());
                                    fileList.add(info);
                                    break;
                                }
                                if (scanState.enabled) {
                                    fileList.clear();
                                    break scan;
                                }
                            }
                        }
                        if (scanState.enabled) {
                            fileList.clear();
                            break scan;
                        }
                    }
                    if (dirCount == 0) {
                        stack.pop();
                    } else {
                        node.visitCount++;
                        if (scanState.enabled) {
                            fileList.clear();
                            // This break is in the while loop, not the for loop, so it ends the
                            // walk just like break scan.
                            break;
                        }
                    }
                } else {
                    stack.pop();
                }
            } else {
                stack.pop();
            }
        }

        // Second pass: marks files whose path matches a preselected one, then files each one into
        // a type list by its ending; a file lands in a list only if it also passed the suffix
        // filter.
        for (int i = 0; i < fileList.size(); i++) {
            FileInfo file = fileList.get(i);
            String fileName = file.getFileName();


            /** 将路径已在已选列表中的文件加入选中列表 */
            if (activity.alreadyPaths != null && activity.alreadyPaths.size() > 0) {
                for (int j = 0; j < activity.alreadyPaths.size(); j++) {
                    String trim = activity.alreadyPaths.get(j).trim().toLowerCase();
                    String lowerPath = file.getPath().trim().toLowerCase();
                    Log.e("zq测试---alreadyPaths--", trim + "===" + lowerPath + TextUtils.equals(trim, lowerPath));
                    if (TextUtils.equals(trim, lowerPath)) {
                        activity.selectedFiles.add(fileList.get(i));
                    }
                }

            }

            Log.e("zq测试--selectFilePaths--", "" + activity.selectedFiles);

            if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".bmp")
                    || fileName.endsWith(".JPG") || fileName.endsWith(".JPEG") || fileName.endsWith(".PNG") || fileName.endsWith(".BMP")) {
                file.setType(1);
                catalog.pictureData.add(file);
            } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".DOC")
                    || fileName.endsWith(".DOCX") || fileName.endsWith(".ppt") || fileName.endsWith(".pptx")
                    || fileName.endsWith(".PPT") || fileName.endsWith(".PPTX") || fileName.endsWith(".xls")
                    || fileName.endsWith(".xlsx") || fileName.endsWith(".XLS") || fileName.endsWith(".XLSX")) {
                file.setType(16);
                catalog.docData.add(file);
            } else if (fileName.endsWith(".pdf") || fileName.endsWith(".PDF") || fileName.endsWith(".txt")
                    || fileName.endsWith(".TXT")) {
                file.setType(16);
                catalog.docData.add(file);
            } else if (fileName.endsWith(".mp4") || fileName.endsWith(".MP4") || fileName.endsWith(".mov")
                    || fileName.endsWith(".MOV")) {
                file.setType(256);
                catalog.videoData.add(file);
            } else if (fileName.endsWith(".mp3") || fileName.endsWith(".MP3") || fileName.endsWith(".wma")
                    || fileName.endsWith(".WMA")) {
                file.setType(4096);
                catalog.audioData.add(file);
            } else if (fileName.endsWith(".klb") || fileName.endsWith(".KLB") || fileName.endsWith(".enb")
                    || fileName.endsWith(".ENB") || fileName.endsWith(".iwb") || fileName.endsWith(".IWB")) {
                file.setType(65536);
                catalog.sourceData.add(file);
            }
        }
        // Lowers the remaining allowance by the preselected items not found. With a path list,
        // only the first type changes: defaultSize 10, 4 paths passed and 3 found gives 10 - (4 -
        // 3) = 9. Otherwise, with alreadySelectNum 5 and 2 selected, every type gets 10 - (5 - 2)
        // = 7.
        if (activity.alreadyPaths != null && activity.screenType != 4369) {

            activity.fileTypes.get(0).maxCount = FileUtils.defaultSize - (activity.alreadyPaths.size() - activity.selectedFiles.size());
        } else if (activity.alreadySelectNum > 0) {
            for (int i = 0; i < activity.fileTypes.size(); i++) {
                activity.fileTypes.get(i).maxCount = FileUtils.defaultSize - (activity.alreadySelectNum - activity.selectedFiles.size());
            }
            Log.e(activity.tag, "alreadySelectNum == " + activity.alreadySelectNum + "===" + activity.selectedFiles.size() + activity.fileTypes.get(0).toString());
        }
        // Cleared so that only the first scan to get this far matches preselected paths; later
        // scans use the alreadySelectNum branch instead.
        activity.alreadyPaths = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        FileUtils.defaultSize = 10;
        FileUtils.defaultCount = 10;

        scanState.enabled = true;
        context.unregisterReceiver(mediaReceiver);
    }
}
