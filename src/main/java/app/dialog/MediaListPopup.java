/*
 * Pops up a horizontal strip of media entries from the files list, using ImageAdapter over the
 * same list object. Tapping an entry opens that path with MediaFileUtils.openFile, and the close
 * image dismisses the popup. Callers fill files after construction.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import ui.popup.BasePopupWindow;

import com.zenribex.padjiaoxue.R;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaListPopup extends BasePopupWindow {

    public ImageView closeButton;
    public TextView tipTextView;
    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    /**
     * The click handler indexes this list by adapter position, so it must hold exactly the entries
     * the adapter shows, in the same order.
     */
    public List<String> files = new ArrayList<>();

    public MediaListPopup(Context context) {
        super(context);
        setupTouch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.classroom_material_list;
    }

    @Override
    public void initView() {
        closeButton = (ImageView) contentView.findViewById(R.id.closeImage);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tipTextView = (TextView) contentView.findViewById(R.id.tipTextView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        adapter = new ImageAdapter(R.layout.common_image_item, files, context, false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter; if files changed without the adapter being
                // refreshed, this can open the wrong entry or go out of range.
                MediaFileUtils.openFile(context, files.get(position));
            }
        };
    }

}
