// Stand-in for the chart library's ValueFormatter (no registry serves it): turns a drawn value into its text.
package pkg.github.mikephil.charting.formatter;

import pkg.github.mikephil.charting.data.Entry;
import pkg.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
