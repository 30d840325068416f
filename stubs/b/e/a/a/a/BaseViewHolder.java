// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder under its own name (not served by a
// registry); the setters are in d_2.
package b.e.a.a.a;

import android.view.View;

public class BaseViewHolder extends d_2 {
    public BaseViewHolder(View view) {
        super(view);
    }
}
