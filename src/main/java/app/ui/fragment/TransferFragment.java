/*
 * Shows two transfer lists backed by FileTransferService's static transferring and finished
 * collections. Each list sits in its own container with a count label, and an empty page is shown
 * when both are empty. onCreateView wires both lists, and the finished list also gets a swipe
 * menu, an item menu listener and a progress listener on its adapter. The fragment subscribes to
 * the RxBus "update" key with a status consumer and drops that key in onDestroy. refreshVisibility
 * runs on every resume, chooses between the empty page and the lists, and calls the two list
 * refresh methods to update the counts and notify the adapters.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.TransferProgressAdapter;
import app.bus.RxBus;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.service.FileTransferService;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

//传送列表的界面
public class TransferFragment extends Fragment {
    public Context context;
    public int refreshInterval = 1000;
    public long lastUpdateTime = 0;

    public ConstraintLayout uploadContainer;
    public ConstraintLayout downloadContainer;
    public ViewStub emptyStub;
    public View emptyView;
    public SwipeRecyclerView uploadList;
    public SwipeRecyclerView downloadList;
    public TextView downloadCountText;
    public TextView uploadCountText;
    public TransferProgressAdapter uploadAdapter;
    public TransferProgressAdapter downloadAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载传输页面布局
        View view = inflater.inflate(R.layout.fragment_connection_transfer_new, container, false);
        uploadContainer = view.findViewById(R.id.id_uploading_container);
        downloadContainer = view.findViewById(R.id.id_finished_container);

        emptyStub = view.findViewById(R.id.id_empty_page_stub);
        // The empty page is inflated and shown at once, and both containers are hidden until
        // refreshVisibility finds items.
        emptyView=emptyStub.inflate();
        emptyView.setVisibility(View.VISIBLE);

        uploadList = view.findViewById(R.id.id_recycler_view);
        downloadList = view.findViewById(R.id.id_finished_list);

        downloadCountText = view.findViewById(R.id.id_download_count);
        uploadCountText = view.findViewById(R.id.id_upload_count);

        uploadContainer.setVisibility(View.GONE);
        downloadContainer.setVisibility(View.GONE);

        // 填充上传的列表
        uploadAdapter = new TransferProgressAdapter(context,
                FileTransferService.transferring);
        LinearLayoutManager uploadLayoutManager = new LinearLayoutManager(context);
        com.yanzhenjie.recyclerview.widget.DefaultItemDecoration uploadDivider = new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(context.getColor(R.color.lineColor), -1, 10);
        uploadList.addItemDecoration(uploadDivider);
        uploadList.setLayoutManager(uploadLayoutManager);
        uploadList.setAdapter(uploadAdapter);

        // 填充下载的列表
        downloadAdapter = new TransferProgressAdapter(context,
                FileTransferService.finished);
        LinearLayoutManager downloadLayoutManager = new LinearLayoutManager(context);
        com.yanzhenjie.recyclerview.widget.DefaultItemDecoration downloadDivider = new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(context.getColor(R.color.lineColor), -1, 10);
        downloadList.addItemDecoration(downloadDivider);
        downloadList.setLayoutManager(downloadLayoutManager);
        // Only the finished list gets the swipe menu and the item menu handlers. The upload list
        // has neither.
        downloadList.setSwipeMenuCreator(new DeleteMenuCreator(TransferFragment.this));
        downloadList.setOnItemMenuClickListener(new DeleteMenuItemListener(TransferFragment.this));

        downloadAdapter.listener = new ProgressThrottleListener(TransferFragment.this);
        downloadList.setAdapter(downloadAdapter);

        // 订阅上传和下载的消息更新
        RxBus.getInstance().subscribe("update", String.class,
                new StatusEventConsumer(TransferFragment.this), new ErrorIgnoreConsumer(TransferFragment.this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消订阅上传和下载的消息更新
        RxBus.getInstance().unsubscribe("update");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the service's collections again each time the screen returns, so transfers that
        // changed while it was hidden are shown.
        refreshVisibility();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 根据情况刷新界面
     */
    public final void refreshVisibility() {
        // A non-empty list in either collection hides the empty page, and each refresh method then
        // shows or hides its own container. For example, 2 uploading and 0 finished shows only the
        // upload container.
        if (FileTransferService.transferring.size() > 0 ||
                FileTransferService.finished.size() > 0) {
            emptyView.setVisibility(View.GONE);
            refreshUploadList();
            refreshDownloadList();
        } else {
            // Both containers are hidden here as well, because an earlier refresh may have shown
            // them.
            uploadContainer.setVisibility(View.GONE);
            downloadContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 刷新下载列表
     */
    public final void refreshDownloadList() {
        if (FileTransferService.finished.size() > 0) {
            downloadContainer.setVisibility(View.VISIBLE);
            // The count fills the format string, so 3 finished items pass 3 to
            // text_finished_count.
            downloadCountText.setText(String.format(getString(R.string.text_finished_count),FileTransferService.finished.size()));
            // The adapters stay null until onCreateView has run.
            if (downloadAdapter != null) {
                downloadAdapter.notifyDataSetChanged();
            }
        } else {
            downloadContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新上传列表
     */
    public final void refreshUploadList() {
        if (FileTransferService.transferring.size() > 0) {
            uploadContainer.setVisibility(View.VISIBLE);
            // This method also hides the empty page, so calling it alone after an upload starts
            // still clears that page.
            emptyView.setVisibility(View.GONE);
            uploadCountText.setText(String.format(getString(R.string.text_uploading_count),FileTransferService.transferring.size()));
            if (uploadAdapter != null) {
                uploadAdapter.notifyDataSetChanged();
            }
        } else {
            uploadContainer.setVisibility(View.GONE);
        }

    }
}
