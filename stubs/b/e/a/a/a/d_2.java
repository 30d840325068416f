// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder (not served by a registry), under
// its obfuscated name: row view setters by view id, as the adapters' c/convert call them.
package b.e.a.a.a;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class d_2 extends RecyclerView.ViewHolder {
    /** The adapter that made this row, for child clicks. */
    public b_2 adapter;
    public final SparseArray<View> views = new SparseArray<>();

    public d_2(View view) {
        super(view);
    }

    /** getView. */
    public View b(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /** setText. */
    public void g(int id, CharSequence text) {
        ((TextView) b(id)).setText(text);
    }

    /** setText from a string resource. */
    public void f(int id, int stringRes) {
        ((TextView) b(id)).setText(stringRes);
    }

    /** setTextColor. */
    public void h(int id, int color) {
        ((TextView) b(id)).setTextColor(color);
    }

    /** setBackgroundRes. */
    public void c(int id, int drawableRes) {
        b(id).setBackgroundResource(drawableRes);
    }

    /** setImageResource. */
    public void e(int id, int drawableRes) {
        ((ImageView) b(id)).setImageResource(drawableRes);
    }

    /** setImageDrawable. */
    public void d(int id, Drawable drawable) {
        ((ImageView) b(id)).setImageDrawable(drawable);
    }

    /** setGone: shown when visible, else gone. */
    public void i(int id, boolean visible) {
        b(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** addOnClickListener: a click on the view goes to the adapter's child click listener (a row without the view is skipped). */
    public void a(int id) {
        if (b(id) == null) return;
        b(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.c != null && getAdapterPosition() >= 0) {
                    adapter.c.k(adapter, v, getAdapterPosition());
                }
            }
        });
    }
}
