// Stand-in for ChipsLayoutManager's IStateFactory: canvas, anchor factory and scrolling controller; the
// stand-in lays out without them.
package com.beloo.widget.chipslayoutmanager.layouter;

public interface IStateFactory {
    Object createCanvas();

    Object anchorFactory();

    Object scrollingController();
}
