/*
 * Reads thumb infos and a start index from the intent, wraps each info in a PreviewItem fragment
 * and shows them in a black full-screen ViewPager2. currentPosition starts at the extra and then
 * follows page swipes. PreviewLayoutListener is handed this activity to react to layout passes.
 * exitPreview simply finishes the activity.
 */
package com.edu.classroom.medialibrary.pictureselector.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import album.preview.PreviewItem;
import media.picker.listener.PreviewLayoutListener;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the items of the "imagePaths" extra (IThumbViewInfo list), opened at "position".
 * Each page is a PreviewItem; the first layout starts the shown page's transform in.
 */
public class GPreviewActivity extends FragmentActivity {
    public ViewPager2 rootView;
    public List<PreviewItem> previewItems = new ArrayList<>();
    public int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this list, because the loop below iterates over it directly.
        ArrayList<IThumbViewInfo> infos = getIntent().getParcelableArrayListExtra("imagePaths");
        currentPosition = getIntent().getIntExtra("position", 0);
        for (IThumbViewInfo info : infos) {
            PreviewItem item = new PreviewItem();
            item.viewInfo = info;
            previewItems.add(item);
        }
        rootView = new ViewPager2(this, null);
        rootView.setBackgroundColor(Color.BLACK);
        setContentView(rootView);
        // createFragment returns the prebuilt item at that index, so each page is the same
        // fragment object held in previewItems.
        rootView.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return previewItems.get(position);
            }

            @Override
            public int getItemCount() {
                return previewItems.size();
            }
        });
        // A missing extra defaults to 0, the first item. The adapter is set before this call so
        // the pager has items to move to.
        rootView.setCurrentItem(currentPosition);
        rootView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition on the page being shown, so later readers see the current
                // page rather than the start index.
                currentPosition = position;
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));
    }

    public void exitPreview() {
        finish();
    }
}
