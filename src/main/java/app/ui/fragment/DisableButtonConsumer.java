/*
 * Disables RegisterFragment's captcha button whenever it receives a value; the value itself is
 * ignored.
 */
package app.ui.fragment;

public class DisableButtonConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final RegisterFragment owner;

    public DisableButtonConsumer(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object disposable) {
        this.owner.sendCaptchaButton.setEnabled(false);
    }
}
