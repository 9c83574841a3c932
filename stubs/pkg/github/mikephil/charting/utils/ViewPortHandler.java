// Stand-in for the chart library's ViewPortHandler (no registry serves it): the chart's size and the content area inside its offsets.
package pkg.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height) {
        // Unlike the library, leaves the content area unchanged.
        mChartWidth = width;
        mChartHeight = height;
    }

    /**
     * Sets the content area to the chart's size less the given offsets, in pixels.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public RectF getContentRect() {
        return mContentRect;
    }
}
