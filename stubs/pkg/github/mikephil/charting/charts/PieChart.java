// Stand-in for the chart library's PieChart (no registry serves it): a pie View that draws its PieData through PieChartRenderer.
package pkg.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pkg.github.mikephil.charting.animation.ChartAnimator;
import pkg.github.mikephil.charting.components.Legend;
import pkg.github.mikephil.charting.data.Entry;
import pkg.github.mikephil.charting.data.PieData;
import pkg.github.mikephil.charting.data.PieDataSet;
import pkg.github.mikephil.charting.highlight.Highlight;
import pkg.github.mikephil.charting.renderer.PieChartRenderer;
import pkg.github.mikephil.charting.utils.Utils;
import pkg.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the slices of its PieData clockwise from the rotation angle, in x-index order, with a
 * hole, centre text, the values (through PieChartRenderer and DataRenderer.drawValue) and the
 * slice labels. A tap highlights the slice under it and a drag turns the pie, when enabled.
 * <p>
 * While drawing, each slice whose entry carries a ChartClick with intent "My", "Family" or
 * "FamilyHolding" gets the rectangle of its value marker and label stored in the matching map
 * below, for the screens that hit-test touches against them.
 */
public class PieChart extends View {

    private static final Map<Entry, Rect> RETANGLES_MY = new LinkedHashMap<>();
    private static final Map<Entry, Rect> RETANGLES_FAMILY = new LinkedHashMap<>();
    private static final Map<Entry, Rect> RETANGLES_FAMILY_HOLDING = new LinkedHashMap<>();

    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final PieChartRenderer mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    private final Legend mLegend = new Legend();
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private PieData mData;
    private Highlight[] mIndicesToHighlight;
    private String mNoDataText = "No chart data available.";
    /**
     * Empty by default, so no description text is drawn until one is set, unlike the library,
     * which starts with a placeholder description and draws it in the bottom-right corner until
     * the app replaces it with an empty string.
     */
    private String mDescription = "";
    private boolean mUsePercentValues = false;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = Utils.convertDpToPixel(12f);
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mTouchEnabled = true;

    private float mTouchDownX, mTouchDownY, mTouchStartAngle, mTouchStartRotation;
    private boolean mTouchMoved;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mLegendPaint.setTextSize(Utils.convertDpToPixel(11f));
    }

    public static Map<Entry, Rect> getRetanglesMy() {
        return RETANGLES_MY;
    }

    public static Map<Entry, Rect> getRetanglesFamily() {
        return RETANGLES_FAMILY;
    }

    public static Map<Entry, Rect> getRetanglesFamilyHolding() {
        return RETANGLES_FAMILY_HOLDING;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /**
     * @param highs the slices to highlight, or null to clear all highlights
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /**
     * Room kept free around the chart, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
    }

    /**
     * Kept for a fling after a rotating drag; the pie here stops where the finger leaves it.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /**
     * @param percent hole radius in percent of the pie radius
     */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    /**
     * @param percent radius of the see-through ring round the hole, in percent of the pie radius
     */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public int getTransparentCircleColor() {
        return mTransparentCircleColor;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public int getTransparentCircleAlpha() {
        return mTransparentCircleAlpha;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public int getCenterTextColor() {
        return mCenterTextColor;
    }

    /**
     * @param sizeDp centre text size in dp
     */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public float getCenterTextSize() {
        return mCenterTextSize;
    }

    /**
     * @param angle where the first slice starts, in degrees clockwise from 3 o'clock
     */
    public void setRotationAngle(float angle) {
        mRotationAngle = (angle % 360f + 360f) % 360f;
        invalidate();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(mExtraLeft + getPaddingLeft(), mExtraTop + getPaddingTop(),
                mExtraRight + getPaddingRight() + legendWidth(), mExtraBottom + getPaddingBottom());
        mRenderer.initBuffers();
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null && mIndicesToHighlight.length > 0) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        if (!TextUtils.isEmpty(mDescription)) {
            mLegendPaint.setColor(Color.DKGRAY);
            mLegendPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - mExtraRight,
                    getHeight() - getPaddingBottom() - mExtraBottom - mLegendPaint.descent(), mLegendPaint);
        }
    }

    private float legendWidth() {
        if (!mLegend.isEnabled()) {
            return 0f;
        }
        float width = 0f;
        for (String label : mData.getXVals()) {
            width = Math.max(width, mLegendPaint.measureText(label == null ? "" : label));
        }
        return width + 2 * mLegendPaint.getTextSize();
    }

    /**
     * One row per slice, right of the pie: a square in the slice colour and the slice label.
     */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<String> labels = mData.getXVals();
        float size = mLegendPaint.getTextSize();
        float rowHeight = size * 1.6f;
        RectF content = mViewPortHandler.getContentRect();
        float x = content.right + size * 0.5f;
        float y = content.centerY() - rowHeight * set.getEntryCount() / 2f;
        mLegendPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < set.getEntryCount(); i++) {
            mLegendPaint.setColor(set.getColor(i));
            canvas.drawRect(x, y + (rowHeight - size) / 2f, x + size, y + (rowHeight + size) / 2f, mLegendPaint);
            if (i < labels.size() && labels.get(i) != null) {
                mLegendPaint.setColor(Color.DKGRAY);
                canvas.drawText(labels.get(i), x + size * 1.4f, y + rowHeight / 2f + size / 3f, mLegendPaint);
            }
            y += rowHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = x;
                mTouchDownY = y;
                mTouchStartAngle = angleAt(x, y);
                mTouchStartRotation = mRotationAngle;
                mTouchMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mTouchMoved && Math.hypot(x - mTouchDownX, y - mTouchDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mTouchMoved = true;
                }
                if (mTouchMoved && mRotationEnabled) {
                    setRotationAngle(mTouchStartRotation + angleAt(x, y) - mTouchStartAngle);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mTouchMoved) {
                    performClick();
                    if (mHighlightPerTapEnabled) {
                        highlightTouched(mRenderer.getIndexForTouch(x, y));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A tap on a slice highlights it, a second tap on it or a tap beside the pie clears it.
     */
    private void highlightTouched(int position) {
        // This only stores the new highlight and redraws the chart. The library also reports a tap
        // highlight to the chart's OnChartValueSelectedListener, and this stub has no such
        // listener.
        if (position < 0) {
            highlightValues(null);
            return;
        }
        int xIndex = mData.getDataSet().getEntryForIndex(position).getXIndex();
        if (mIndicesToHighlight != null && mIndicesToHighlight.length == 1 && mIndicesToHighlight[0].getXIndex() == xIndex) {
            highlightValues(null);
        } else {
            highlightValues(new Highlight[]{new Highlight(xIndex, 0)});
        }
    }

    private float angleAt(float x, float y) {
        RectF content = mViewPortHandler.getContentRect();
        return (float) Math.toDegrees(Math.atan2(y - content.centerY(), x - content.centerX()));
    }
}
