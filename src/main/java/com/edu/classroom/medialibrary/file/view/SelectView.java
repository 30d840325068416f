/*
 * A select toggle whose background swaps between checked and unchecked drawables. Selecting
 * through setSelectAnimation makes animOffset grow step by step from 0 to half the measured width.
 * setSelect and deselection jump straight to that value.
 */
package com.edu.classroom.medialibrary.file.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.edu.classroom.medialibrary.R;

public class SelectView extends View {

  public Context context;
  public Paint checkPaint;
  public boolean selected = false;


  public int animOffset = 0;
  public int fullWidth ;
  public int unselectedColor = Color.parseColor("#ffffff");
  public int selectedColor = Color.parseColor("#DE6F6F");
  public SelectView.OnSelectChangeListener selectChangeListener;

  public SelectView(Context context) {
    this(context, null);
  }

  public SelectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    checkPaint = new Paint();
    this.context = context;
    checkPaint.setAntiAlias(true);
  }

  @Override public void onDraw(Canvas canvas) {

    if (selected) {
      setBackground(
          context.getResources().getDrawable(R.drawable.shape_file_select_check));

      checkPaint.setColor(selectedColor);
      //尚未展开完毕，继续动画
      if(animOffset < fullWidth/2){
        animOffset += 3;
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            invalidate();
          }
        }, 10);
      }else{
        animOffset = fullWidth/2;
      }
    } else {
      animOffset = fullWidth/2;
      checkPaint.setColor(unselectedColor);
      setBackground(context.getResources().getDrawable(R.drawable.shape_file_select));
    }
    super.onDraw(canvas);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    fullWidth = getMeasuredWidth();
    getMeasuredHeight();

    // Each measure pass records the width and leaves animOffset at 0, so a relayout restarts the
    // grow-in on a selected view.
    animOffset = fullWidth;
    animOffset = 0;
  }

  public void setOnSelectChangeListener(SelectView.OnSelectChangeListener selectChangeListener) {
    this.selectChangeListener = selectChangeListener;
  }

  public void setSelect(boolean select) {
    this.selected = select;
    // fullWidth is never below fullWidth/2, so the next draw clamps straight to half with no
    // steps.
    this.animOffset = fullWidth;
    invalidate();
  }

  public void setSelectAnimation(boolean select) {
    this.selected = select;
    if(select){
      // Starting at 0 makes onDraw step up to fullWidth/2. Deselecting sets fullWidth, which
      // onDraw snaps to half.
      animOffset = 0;
    }else{
      animOffset = fullWidth;
    }
    invalidate();
  }

  public interface OnSelectChangeListener {
    void onSelectChanged(boolean select);
  }
}
