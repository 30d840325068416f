// Stand-in for ChipsLayoutManager's rows state factory; it hands out no parts.
package com.beloo.widget.chipslayoutmanager.layouter;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

/**
 * Returns null parts; the library's factory builds real row ones.
 */
public class RowsStateFactory implements IStateFactory {
    public final ChipsLayoutManager layoutManager;

    public RowsStateFactory(ChipsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public Object createCanvas() {
        return null;
    }

    public Object anchorFactory() {
        return null;
    }

    public Object scrollingController() {
        return null;
    }
}
