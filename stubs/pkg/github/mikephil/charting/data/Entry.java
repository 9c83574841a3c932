// Stand-in for the chart library's Entry (no registry serves it): one slice value, its x-index and the caller's data.
package pkg.github.mikephil.charting.data;

/**
 * One value of a data set. The x-index gives the slice's place around the pie; the data object
 * is whatever the caller hangs on the value (here a ChartClick).
 */
public class Entry {

    private float mVal;
    private int mXIndex;
    private Object mData;

    public Entry(float val, int xIndex, Object data) {
        mVal = val;
        mXIndex = xIndex;
        mData = data;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public void setXIndex(int xIndex) {
        mXIndex = xIndex;
    }

    public Object getData() {
        return mData;
    }
}
