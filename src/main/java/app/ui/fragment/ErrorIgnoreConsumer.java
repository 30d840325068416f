package app.ui.fragment;

/**
 * Drops every error it receives. The fragment argument is not kept.
 */
public class ErrorIgnoreConsumer implements c.a.a.d.b_2 {
    public ErrorIgnoreConsumer(TransferFragment fragment) {
    }

    @Override
    public void accept(Object throwable) {
    }
}
