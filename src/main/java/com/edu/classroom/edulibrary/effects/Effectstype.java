package com.edu.classroom.edulibrary.effects;

import app.effects.EffectAnimator;

/**
 * Dialog show effects; each gives a new animator.
 */
public enum Effectstype {
    Fadein;

    public EffectAnimator getAnimator() {
        return new EffectAnimator();
    }
}
