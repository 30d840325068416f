package app.filepicker.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

/**
 * Shifts every item except the adapter's first 12 pixels to the left, so neighbouring breadcrumb
 * items overlap. The constructor ignores its activity argument.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public ItemSpacingDecoration(FileSelectActivity activity) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // Every item but the first overlaps its predecessor slightly
        if (pos != 0) {
            // The value is in raw pixels, not dp.
            outRect.left = -12;
        }
    }
}
