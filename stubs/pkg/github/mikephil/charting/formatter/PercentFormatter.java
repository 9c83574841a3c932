// Stand-in for the chart library's PercentFormatter (no registry serves it): one decimal and a " %" suffix.
package pkg.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import pkg.github.mikephil.charting.data.Entry;
import pkg.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Formats 12.5 as "12.5 %". The decimal point is always '.', as DataRenderer.drawValue parses the
 * text back with Float.parseFloat.
 */
public class PercentFormatter implements ValueFormatter {

    /**
     * No grouping; the library gives 1,234.5 %.
     */
    private final DecimalFormat mFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + " %";
    }
}
