// Stand-in for PhotoView's PhotoViewAttacher (shrunk name g.a.a.a.d_2), GPreview's image view base: only its
// OnViewTapListener h (a = onViewTap), which SmoothImageView calls on a tap.
package g.a.a.a;

import android.view.View;

public class d_2 {
    public interface h {
        void a(View view, float x, float y);
    }
}
