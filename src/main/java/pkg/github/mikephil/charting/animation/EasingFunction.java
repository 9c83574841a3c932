package pkg.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * An easing function for the animator
 */

public interface EasingFunction extends TimeInterpolator {

    /**
     * Called with a value between 0.0 and 1.0 indicating the progression of the animation
     *
     * @param input value between 0.0 and 1.0
     * @return mapped input
     */
    @Override
    public float getInterpolation(float input);
}
