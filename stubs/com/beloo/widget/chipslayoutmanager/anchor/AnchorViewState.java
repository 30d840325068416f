// Stand-in for ChipsLayoutManager's AnchorViewState: the stand-in keeps no anchor, so it holds nothing.
package com.beloo.widget.chipslayoutmanager.anchor;

public class AnchorViewState {
}
