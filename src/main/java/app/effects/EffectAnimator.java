package app.effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Dialog show effect: apply() sets up a fade-in of the view over duration ms in animatorSet,
 * which the caller starts.
 */
public class EffectAnimator {
    public long duration = 700L;
    public final AnimatorSet animatorSet = new AnimatorSet();

    public void apply(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration));
    }
}
