package app.filepicker.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

/**
 * Opens or closes the file-type dropdown on each click, with activity.isBusy as its open flag. If
 * the flag is set, it clears it, shows the down arrow on the label and hides fileTypeRv. Otherwise
 * it sets the flag, shows the up arrow and makes fileTypeRv visible. FileTypeAdapter closes the
 * dropdown the same way after a type tap.
 */
public class DropdownToggleListener implements View.OnClickListener {

    public final FileSelectActivity activity;
    public final TextView label;

    public DropdownToggleListener(FileSelectActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (activity.isBusy) {
            activity.isBusy = false;
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_samll_down);
            // Bounds must be set before setCompoundDrawables, or the arrow is drawn at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            label.setCompoundDrawables(null, null, drawable, null);
            activity.fileTypeRv.setVisibility(View.GONE);
        } else {
            activity.isBusy = true;
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_samll_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            label.setCompoundDrawables(null, null, drawable, null);
            activity.fileTypeRv.setVisibility(View.VISIBLE);
        }
    }
}
