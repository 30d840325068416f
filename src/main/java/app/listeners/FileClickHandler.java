package app.listeners;

import app.adapter.ResearchFileAdapter;

/**
 * Listener put on the room's shared-file grid: the adapter reaches the activity through owner.
 */
public class FileClickHandler implements ResearchFileAdapter.FileClickListener {
    public final ResearchFileLoadCallback owner;

    public FileClickHandler(ResearchFileLoadCallback owner) {
        this.owner = owner;
    }
}
