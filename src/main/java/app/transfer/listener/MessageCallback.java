/*
 * Callback for delivering a message event, tagged with sender address and type.
 */
package app.transfer.listener;

public interface MessageCallback {
	
	public void onEvent(String fromAddr, int msgType, Object msgObj);

}
