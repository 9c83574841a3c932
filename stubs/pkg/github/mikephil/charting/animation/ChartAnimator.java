// Stand-in for the chart library's ChartAnimator (no registry serves it): the drawing phase a renderer scales the slices by.
package pkg.github.mikephil.charting.animation;

/**
 * Holds the animation phase, from 0 (nothing drawn) to 1 (all drawn). Nothing in the app
 * animates its charts, so the phase stays 1.
 */
public class ChartAnimator {

    protected float mPhaseY = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }
}
