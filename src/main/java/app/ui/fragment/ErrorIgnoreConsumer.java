/*
 * Accepts any value from a TransferFragment stream and does nothing with it.
 */
package app.ui.fragment;

public class ErrorIgnoreConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public ErrorIgnoreConsumer(TransferFragment fragment) {
    }

    @Override
    public void accept(Object throwable) {
    }
}
