// Stand-in for ChipsLayoutManager's DisappearingViewsManager, built from canvas, child views and state
// factory: a marker, as the stand-in lays out without it.
package com.beloo.widget.chipslayoutmanager;

import com.beloo.widget.chipslayoutmanager.layouter.IStateFactory;

public class DisappearingViewsManager {
    public DisappearingViewsManager(Object canvas, Object childViews, IStateFactory stateFactory) {
    }
}
