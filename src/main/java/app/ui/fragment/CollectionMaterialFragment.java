/*
 * Shows the user's collected shared materials as a four-column grid loaded 20 per page, and opens
 * a preview that matches each file's type. loadMaterialList fetches page pageNum. A pull resets
 * the page to 1 and replaces the list, while load-more advances it until totalPages is reached and
 * appends. A tap sends images, videos, documents and audio to different screens. Images need a
 * bitmap first, taken from the cache or fetched by LoadImageTask, which then calls
 * openImagePreview through the shared loadingDialog and previewParams fields.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ShareMaterialAdapter;
import app.bus.MediaUtils;
import app.config.HttpApi;
import app.dialog2.ThemedDialog;
import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.CommonUtils;
import app.util.StoragePaths;
import app.verification.input.GridDividerDecoration;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PreviewImageActivity;
import com.zenribex.padjiaoxue.activity.PreviewVideoActivity;
import com.zenribex.padjiaoxue.bean.CollectionShareMaterialBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionMaterialFragment extends Fragment implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public Context context;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ViewStub emptyStub;
    public View emptyView;

    /**
     * At most one loading dialog is referenced. onItemClick cancels any earlier one before showing
     * a new one, and LoadImageTask cancels it and clears the field when the download ends.
     */
    public ThemedDialog loadingDialog;

    public List<CollectionShareMaterialBean> materialList = new ArrayList<>();
    public ShareMaterialAdapter materialAdapter;

    /**
     * 1-based page index sent to the server; onSuccess clears the list only when it is 1.
     */
    public int pageNum = 1;
    /**
     * Page count from the latest response. It is 0 until the first response arrives, so load-more
     * before then only shows the no-more-data toast.
     */
    public int totalPages;

    /**
     * Set to the user's name in onCreateView and passed to the previews as father_dir_key.
     */
    public String parentDir;

    // Image url, file name and parent directory handed to the image preview
    public final String[] previewParams = new String[5];


    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageNum = 1;
        loadMaterialList();
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // fileUrl comes from the bean's convert path and is what every preview shows. downloadPath
        // comes from the relative path, and only the document branch passes it on.
        CollectionShareMaterialBean bean = materialList.get(position);
        String fileUrl = HttpApi.gatewayUrl + "/resDir" + bean.getConvertPath();
        String fileName = bean.getRescoureName();
        String fileType = bean.getFileType();
        String downloadPath = HttpApi.gatewayUrl + "/resDir" + bean.getRelativePath();
        // Type checks run in the order image, video, document, audio. A type that matches none of
        // them makes the tap do nothing.
        if (MediaUtils.isImageExtension(fileType)) {
            String collectionId = bean.getId();
            String shareMaterialId = bean.getShareId();
            Log.i("previewImage", "url = " + fileUrl + ",,name = " + fileName);
            // A cached bitmap opens the preview at once, with no dialog and no download.
            Bitmap bitmap = CommonUtils.getCachedBitmap(fileUrl);
            if (bitmap != null) {
                // The bitmap reaches the preview screen through this static field, not through the
                // intent.
                PreviewImageActivity.pendingBitmap = bitmap;
                previewParams[0] = fileUrl;
                previewParams[1] = fileName;
                previewParams[2] = parentDir;
                openImagePreview(collectionId, shareMaterialId);
            } else {
                // Cancels any dialog left from an earlier tap, so that only one is referenced.
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                    loadingDialog = null;
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                View loadingView = inflater.inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
                ThemedDialog dialog = new ThemedDialog(context, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
                CommonUtils.initLoadingDialog((TextView) loadingView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView), 8, dialog, loadingView, false);
                // Tapping outside does not close the dialog; LoadImageTask closes it when the
                // download finishes.
                dialog.setCanceledOnTouchOutside(false);
                loadingDialog = dialog;
                dialog.show();
                // The download runs off the main thread, and the task then opens the preview
                // through openImagePreview or shows a toast when no bitmap comes back.
                LoadImageTask task = new LoadImageTask(this, fileUrl, fileName, collectionId, shareMaterialId);
                task.execute();
            }
        } else if (MediaUtils.isVideoExtension(fileType)) {
            String collectionId = bean.getId();
            String shareMaterialId = bean.getShareId();
            Intent intent = new Intent(context, PreviewVideoActivity.class);
            // The video screen takes lists, so the single file goes in as a one-element playlist
            // and a one-element title list.
            ArrayList<String> playlist = new ArrayList<>();
            playlist.add(fileUrl);
            ArrayList<String> titlelist = new ArrayList<>();
            titlelist.add(fileName);
            Log.i("hfauigs", "collectionId::" + collectionId);
            intent.putExtra("playlist", playlist);
            intent.putExtra("titlelist", titlelist);
            intent.putExtra("isNeedDownload", true);
            intent.putExtra("isNeedCollect", true);
            // isCollected is true whenever the bean carries a non-empty collection id.
            intent.putExtra("isCollected", !TextUtils.isEmpty(collectionId));
            intent.putExtra("is_show_collection_key", true);
            intent.putExtra("collection_id_key", collectionId);
            intent.putExtra("file_id_key", shareMaterialId);
            intent.putExtra("father_dir_key", parentDir);
            intent.putExtra("download_root_dir_key", StoragePaths.COLLECTION_DIR);
            startActivity(intent);
        } else if (MediaUtils.isDocumentExtension(fileType)) {
            String collectionId = bean.getId();
            String shareMaterialId = bean.getShareId();
            Intent intent = new Intent(context, PreviewFileWebActivity.class);
            intent.putExtra("web_url_key", fileUrl);
            intent.putExtra("file_name_key", fileName);
            // Every document type is sent as pdf, whatever fileType holds.
            intent.putExtra("file_type_key", "pdf");
            intent.putExtra("can_download_key", true);
            intent.putExtra("is_show_collection_key", true);
            intent.putExtra("collection_id_key", collectionId);
            intent.putExtra("file_id_key", shareMaterialId);
            intent.putExtra("download_url_key", downloadPath);
            intent.putExtra("father_dir_key", parentDir);
            intent.putExtra("download_root_dir_key", StoragePaths.COLLECTION_DIR);
            startActivity(intent);
        } else if (MediaUtils.isAudioExtension(fileType)) {
            String collectionId = bean.getId();
            String shareMaterialId = bean.getShareId();
            // fileUrl and the names are encoded, so their slashes stay inside one route segment.
            String webUrl = HttpApi.wxteacherUrl + "/#/jyaudioplayer/" + URLEncoder.encode(fileUrl) + "/" + Uri.encode(fileName) + "/" + Uri.encode(parentDir) + "/" + shareMaterialId + "/" + collectionId;
            Intent intent = new Intent(context, PreviewFileWebActivity.class);
            intent.putExtra("web_url_key", webUrl);
            intent.putExtra("collection_id_key", collectionId);
            intent.putExtra("file_id_key", shareMaterialId);
            intent.putExtra("download_root_dir_key", StoragePaths.COLLECTION_DIR);
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_material_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.mRefreshListener = this;
        refreshLayout.setOnLoadMoreListener(this);

        emptyStub = view.findViewById(R.id.empty_view_stub);
        emptyView = emptyStub.inflate();
        // Inflated right away and shown until a load returns items. Unlike the discussion list,
        // the grid itself is never hidden.
        emptyView.setVisibility(View.VISIBLE);

        materialAdapter = new ShareMaterialAdapter(R.layout.item_collection_share_material_list, materialList, context);
        Resources resources = context.getResources();
        // COMPLEX_UNIT_PX returns the value unchanged, so these are plain pixel counts of 22 and
        // 36.
        int columnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22.0F, resources.getDisplayMetrics());
        int color = context.getColor(R.color.light_grey_color);
        int columnSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 36.0F, resources.getDisplayMetrics());
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(columnWidth, columnSpace, color, true);

        recyclerView.addItemDecoration(gridDividerDecoration);
        // Four items per row, so a page of 20 fills five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(materialAdapter);
        materialAdapter.mOnItemClickListener = this;

        // Creates the collection download folder if it does not exist yet.
        File file = new File(StoragePaths.COLLECTION_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        parentDir = UserBean.getInstance().getName();

        // Loads once each time the view is created, not on every resume.
        loadMaterialList();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        getArguments();
    }

    /**
     * Sends keyName empty and a fixed pageSize of 20 together with the current pageNum.
     */
    public final void loadMaterialList() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyName", "");
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        ApiClient.postJsonWithToken(context, "/basic/eduCloudJyCollect/getShareMaterialListForApp", UserBean.getInstance().getToken(), CommonUtils.toJson(params),
                new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            if (dataObject != null) {
                                // totalPages is taken from every page response, so load-more
                                // follows the latest count.
                                totalPages = dataObject.optInt("pages");
                                // Page 1 replaces the list and later pages append, so loading
                                // pages 1 and 2 gives up to 40 items.
                                if (pageNum == 1) {
                                    materialList.clear();
                                }
                                JSONArray listArray = dataObject.optJSONArray("list");
                                for (int i = 0; i < listArray.length(); i++) {
                                    String currentString = listArray.optString(i);
                                    Gson gson = new Gson();
                                    CollectionShareMaterialBean bean = gson.fromJson(currentString, CollectionShareMaterialBean.class);
                                    materialList.add(bean);
                                }
                                // The whole data set is reported as changed even when a page was
                                // only appended.
                                materialAdapter.notifyDataSetChanged();
                                if (materialList.size() > 0) {
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Both finish calls run after each parsed response and end whichever
                            // gesture started the load. A JSONException skips them.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // With totalPages 3, load-more on pages 1 and 2 moves to pages 2 and 3. On page 3 the
        // toast appears and the load-more animation ends without a request.
        if (pageNum < totalPages) {
            pageNum++;
            loadMaterialList();
        } else {
            CommonUtils.showToast(context, R.string.no_more_data);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

    /**
     * Reads indexes 0 to 2 of previewParams, so callers fill them first; the bitmap is already in
     * PreviewImageActivity.pendingBitmap.
     */
    public final void openImagePreview(String collectionId, String materialId) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("img_url_key", previewParams[0]);
        intent.putExtra("file_name_key", previewParams[1]);
        intent.putExtra("father_dir_key", previewParams[2]);
        intent.putExtra("is_show_collection_key", true);
        intent.putExtra("collection_id_key", collectionId);
        intent.putExtra("file_id_key", materialId);
        intent.putExtra("can_download_key", true);
        intent.putExtra("download_root_dir_key", StoragePaths.COLLECTION_DIR);
        startActivity(intent);
    }
}
