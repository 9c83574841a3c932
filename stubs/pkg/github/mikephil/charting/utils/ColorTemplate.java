// Stand-in for the chart library's ColorTemplate (no registry serves it): the slice palette and the centre-text colours.
package pkg.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * VORDIPLOM_COLORS differ from the library's pastel ones.
 */
public final class ColorTemplate {

    /**
     * Slice colours, taken in slice order; five, as a chart has at most five slices.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(66, 133, 196), Color.rgb(242, 153, 56), Color.rgb(94, 170, 84),
            Color.rgb(214, 82, 82), Color.rgb(142, 104, 184)
    };

    private ColorTemplate() {
    }

    /**
     * Colour of the amount in a pie's centre text.
     */
    public static int getCenterText() {
        return Color.rgb(33, 33, 33);
    }

    /**
     * Colour of the "As on" date line in a pie's centre text.
     */
    public static int getCurrentValue() {
        return Color.rgb(117, 117, 117);
    }
}
