package album.preview;

import android.view.View;

import com.edu.classroom.medialibrary.pictureselector.activity.GPreviewActivity;

public class TapExitListener implements g.a.a.a.d_2.h {

    public final PreviewItem fragment;

    public TapExitListener(PreviewItem fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view, float x, float y) {
        // Exits only when fragment.imageView.c() is true; the host activity must be a
        // GPreviewActivity, because it is cast.
        if(fragment.imageView.c()) {
            ((GPreviewActivity)fragment.getActivity()).exitPreview();
        }
    }
}
