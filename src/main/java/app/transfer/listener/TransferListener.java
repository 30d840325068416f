package app.transfer.listener;

import com.zenribex.padjiaoxue.entity.TransferProgress;

/**
 * Receives per-file progress and whole-task completion from a send thread.
 */
public interface TransferListener {
	
	public void onSendComplete(String taskId);
	
	public void onProgress(TransferProgress progress);
}
