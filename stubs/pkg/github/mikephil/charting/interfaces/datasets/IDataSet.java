// Stand-in for the chart library's IDataSet (no registry serves it): the value-text style a renderer reads from a data set.
package pkg.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

public interface IDataSet {

    Typeface getValueTypeface();

    /**
     * @return the value text size in pixels
     */
    float getValueTextSize();
}
