/*
 * A RecyclerView whose height is set from the height its parent measured, minus 200 px and never
 * below 0. Its own height spec is ignored, and the width uses the default sizing. For example, a
 * parent height of 800 gives 600, and a parent height of 150 gives 0.
 */
package com.zenribex.padjiaoxue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
public int maxHeight=0;
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup parentView=(ViewGroup)getParent();
        if (parentView!=null){
         // The value read is the parent's measured height from its last measure pass, not the
         // space being offered now.
         int  height=parentView.getMeasuredHeight();
            Log.i("hajhsfu",height+",,");
            // maxHeight just follows the latest parent height. Both branches end up with the same
            // value.
            if (height!=maxHeight){
                maxHeight=height;
            }
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), Math.max(maxHeight-200, 0));
        }
    }
}
