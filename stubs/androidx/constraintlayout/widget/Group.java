// Stand-in for androidx constraintlayout Group (not served by a registry): gives its visibility to
// the sibling views named in its constraint_referenced_ids attribute ("id_a,id_b"), and takes no room itself.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Group extends View {
    public String referencedIds;

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) referencedIds = attrs.getAttributeValue(i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyVisibility();
    }

    void applyVisibility() {
        if (referencedIds == null || !(getParent() instanceof View)) return;
        View parent = (View) getParent();
        for (String name : referencedIds.split(",")) {
            View view = parent.findViewById(getResources().getIdentifier(name.trim(), "id", getContext().getPackageName()));
            if (view != null) view.setVisibility(getVisibility());
        }
    }
}
