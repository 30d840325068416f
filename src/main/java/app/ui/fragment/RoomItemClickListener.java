/*
 * Holds the ResearchRoomFragment it was built for as the adapter's room action listener, and
 * declares no methods of its own.
 */
package app.ui.fragment;

import app.adapter.ResearchRoomAdapter;

public class RoomItemClickListener implements ResearchRoomAdapter.RoomActionListener {
    public final ResearchRoomFragment fragment;

    public RoomItemClickListener(ResearchRoomFragment fragment) {
        this.fragment = fragment;
    }

}
