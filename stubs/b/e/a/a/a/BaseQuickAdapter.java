// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter under its own name (not served by
// a registry): the callers that write convert(BaseViewHolder, T); the work is in b_2.
package b.e.a.a.a;

import android.view.View;

import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends b_2<T, VH> {
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public abstract void convert(VH helper, T item);

    @Override
    public void c(VH helper, T item) {
        convert(helper, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH holder(View view) {
        return (VH) new BaseViewHolder(view);
    }
}
