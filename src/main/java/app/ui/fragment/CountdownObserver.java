/*
 * Drives RegisterFragment's captcha button through a countdown. Each emitted value is shown as
 * seconds with the button disabled, and completion re-enables the button and allows sending again.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.R;

public class CountdownObserver implements io.reactivex.rxjava3.core.Observer {
    public final RegisterFragment owner;

    public CountdownObserver(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        // Values are cast to Long, so the source must emit Longs; a value of 5 shows as "5s".
        Long aLong = (Long) o;
        this.owner.sendCaptchaButton.setText(aLong + "s");
        this.owner.sendCaptchaButton.setEnabled(false);
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
        this.owner.canSendCaptcha = true;
        this.owner.sendCaptchaButton.setEnabled(true);
        this.owner.sendCaptchaButton.setText(R.string.reacquire);
    }
}
