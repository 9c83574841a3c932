// Stand-in for the chart library's Utils (no registry serves it): dp to pixel conversion.
package pkg.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /**
     * Uses the system display metrics, so it works before any chart or context exists.
     */
    public static float convertDpToPixel(float dp) {
        // The library, before Utils.init, returns dp unchanged.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
