package app.ui.fragment;

/**
 * Drops every error it receives. The fragment argument is not kept.
 */
public class SilentErrorConsumer implements c.a.a.d.b_2 {
    public SilentErrorConsumer(UploadTransferFragment fragment) {
    }

    @Override
    public void accept(Object throwable) {
    }
}
