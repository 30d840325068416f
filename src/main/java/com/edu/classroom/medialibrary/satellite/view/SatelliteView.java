/*
 * A RelativeLayout that registers as its own click handler and stores one stage-change listener,
 * replaced on each set call; a click reads the clicked view's tag as an integer index.
 */
package com.edu.classroom.medialibrary.satellite.view;

import android.view.View;
import android.widget.RelativeLayout;

public class SatelliteView extends android.widget.RelativeLayout implements android.view.View.OnClickListener {
  public SatelliteView.ChangeAnimationStageListener listener;
  
  protected SatelliteView() {
    super(null);
  }
  
  public void setOnChangeAnimationStageListener(SatelliteView.ChangeAnimationStageListener l) {
    listener = l;
  }
  
  public void onClick(View view) {
    int index = Integer.parseInt(view.getTag().toString());
    
    throw null;
  }
  
  public static abstract interface ChangeAnimationStageListener {}
}
