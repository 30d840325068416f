// Stand-in for Material Components TabLayout (not served by a registry): the tabs are TextViews in a
// horizontal strip (child 0), made from the layout's TabItem children; a tap or select() makes a tab
// the current one and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends FrameLayout {
    public final LinearLayout strip;
    public final List<Tab> tabs = new ArrayList<>();
    public final List<OnTabSelectedListener> listeners = new ArrayList<>();
    public Tab selected;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public class Tab {
        public int position;
        public TextView view;

        public int getPosition() {
            return position;
        }

        public void select() {
            Tab old = selected;
            selected = this;
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                if (old == this) {
                    l.onTabReselected(this);
                } else {
                    if (old != null) l.onTabUnselected(old);
                    l.onTabSelected(this);
                }
            }
            if (old != null) old.view.setSelected(false);
            view.setSelected(true);
        }
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        super.addView(strip, -1, new LayoutParams(-1, -1));
    }

    // A TabItem of the layout file becomes a tab; the first tab starts selected.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof TabItem)) {
            super.addView(child, index, params);
            return;
        }
        final Tab tab = new Tab();
        tab.position = tabs.size();
        tab.view = new TextView(getContext());
        tab.view.setText(((TabItem) child).text);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setOnClickListener(v -> tab.select());
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, -1, 1));
        tabs.add(tab);
        if (selected == null) {
            selected = tab;
            tab.view.setSelected(true);
        }
    }

    // TabItems carry no layout_width / layout_height.
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return generateDefaultLayoutParams();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }
}
