// Stand-in for the chart library's PieDataSet (no registry serves it): the slices' entries, colours and value/label layout.
package pkg.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import pkg.github.mikephil.charting.formatter.ValueFormatter;
import pkg.github.mikephil.charting.interfaces.datasets.IDataSet;
import pkg.github.mikephil.charting.utils.Utils;

public class PieDataSet implements IDataSet {

    /**
     * Where a slice's value (y) or label (x) is drawn.
     */
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private final List<Entry> mEntries;
    private List<Integer> mColors = new ArrayList<>();
    private float mSliceSpace = 0f;
    private float mSelectionShift = Utils.convertDpToPixel(12f);
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private ValueFormatter mValueFormatter;
    private float mValueTextSize = Utils.convertDpToPixel(13f);
    private int mValueTextColor = Color.BLACK;
    private Typeface mValueTypeface;

    /**
     * @param label the data set's name; a pie shows its slice labels (PieData's x-values) instead
     */
    public PieDataSet(List<Entry> yVals, String label) {
        // The label argument is dropped in this stub, unlike the library's data set, which keeps
        // it and returns it from getLabel.
        mEntries = yVals == null ? new ArrayList<Entry>() : yVals;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    /**
     * Sum of the entries' values: the whole from which percentages are taken.
     */
    public float getYValueSum() {
        float sum = 0f;
        for (Entry e : mEntries) {
            sum += e.getVal();
        }
        return sum;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /**
     * Colours repeat when there are more slices than colours.
     */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /**
     * @param spaceDp gap between two slices, in dp
     */
    public void setSliceSpace(float spaceDp) {
        // The library first clamps the gap to 0 to 20 dp; this stub converts any value as given,
        // negative or large.
        mSliceSpace = Utils.convertDpToPixel(spaceDp);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /**
     * @param shiftDp how far a highlighted slice stands out of the pie, in dp
     */
    public void setSelectionShift(float shiftDp) {
        mSelectionShift = Utils.convertDpToPixel(shiftDp);
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    /**
     * @param percentage where the line to an outside value starts, in percent of the radius
     */
    public void setValueLinePart1OffsetPercentage(float percentage) {
        mValueLinePart1OffsetPercentage = percentage;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mValueLinePart1OffsetPercentage;
    }

    /**
     * @param length length of the radial line part, as a share of the radius
     */
    public void setValueLinePart1Length(float length) {
        mValueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    /**
     * Kept only: a pie here puts a label under or over its value, with no second line part.
     */
    public void setValueLinePart2Length(float length) {
        mValueLinePart2Length = length;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public ValuePosition getXValuePosition() {
        return mXValuePosition;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /**
     * @param sizeDp value text size in dp
     */
    public void setValueTextSize(float sizeDp) {
        mValueTextSize = Utils.convertDpToPixel(sizeDp);
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    @Override
    public Typeface getValueTypeface() {
        return mValueTypeface;
    }
}
