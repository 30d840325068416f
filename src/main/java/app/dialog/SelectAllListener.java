/*
 * Passes a select-all checkbox change on to all seven file adapters of a DownloadSelectDialog, so
 * one toggle sets every file in every group at once. Each of those adapters must already exist
 * when the box changes.
 */
package app.dialog;

import android.widget.CompoundButton;

public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final DownloadSelectDialog panel;

    public SelectAllListener(DownloadSelectDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        panel.fileAdapter1.selectAll(isChecked);
        panel.fileAdapter2.selectAll(isChecked);
        panel.fileAdapter3.selectAll(isChecked);
        panel.fileAdapter4.selectAll(isChecked);
        panel.fileAdapter5.selectAll(isChecked);
        panel.fileAdapter6.selectAll(isChecked);
        panel.fileAdapter7.selectAll(isChecked);
    }
}
