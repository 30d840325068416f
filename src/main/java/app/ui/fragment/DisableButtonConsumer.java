package app.ui.fragment;

/**
 * Disables the send-captcha button as soon as it is called.
 */
public class DisableButtonConsumer implements c.a.a.d.b_2 {
    public final RegisterFragment owner;

    public DisableButtonConsumer(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object disposable) {
        this.owner.sendCaptchaButton.setEnabled(false);
    }
}
