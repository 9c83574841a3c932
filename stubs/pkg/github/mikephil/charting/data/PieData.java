// Stand-in for the chart library's PieData (no registry serves it): a pie's data set with the slices' label texts.
package pkg.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import pkg.github.mikephil.charting.formatter.ValueFormatter;

/**
 * The x-values are the slice labels, in the same order as the data set's entries.
 */
public class PieData {

    private final List<String> mXVals;
    private final PieDataSet mDataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSet = dataSet;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public int getEntryCount() {
        return mDataSet == null ? 0 : mDataSet.getEntryCount();
    }

    public float getYValueSum() {
        return mDataSet == null ? 0f : mDataSet.getYValueSum();
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mDataSet.setValueFormatter(formatter);
    }

    public void setValueTextSize(float sizeDp) {
        mDataSet.setValueTextSize(sizeDp);
    }

    public void setValueTextColor(int color) {
        mDataSet.setValueTextColor(color);
    }
}
