/*
 * Accepts any value from an UploadTransferFragment stream and discards it.
 */
package app.ui.fragment;

public class SilentErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public SilentErrorConsumer(UploadTransferFragment fragment) {
    }

    @Override
    public void accept(Object throwable) {
    }
}
