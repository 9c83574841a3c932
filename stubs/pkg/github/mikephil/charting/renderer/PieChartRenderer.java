// Stand-in for the chart library's PieChartRenderer (no registry serves it): draws a PieChart's slices, hole, centre text and values, on the project's DataRenderer.
package pkg.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pkg.github.mikephil.charting.animation.App;
import pkg.github.mikephil.charting.animation.ChartAnimator;
import pkg.github.mikephil.charting.animation.ChartClick;
import pkg.github.mikephil.charting.charts.PieChart;
import pkg.github.mikephil.charting.data.Entry;
import pkg.github.mikephil.charting.data.PieData;
import pkg.github.mikephil.charting.data.PieDataSet;
import pkg.github.mikephil.charting.formatter.PercentFormatter;
import pkg.github.mikephil.charting.formatter.ValueFormatter;
import pkg.github.mikephil.charting.highlight.Highlight;
import pkg.github.mikephil.charting.utils.Utils;
import pkg.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Slices go clockwise from the chart's rotation angle in x-index order; a slice's colour and
 * label are those at its entry's place in the data set. Values and labels sit on a ring outside
 * the pie (OUTSIDE_SLICE: a radial line of part-1 length leads to the values) or in the middle of
 * the slice ring (INSIDE_SLICE); a label goes under its value in the lower half, over it in the
 * upper half.
 */
public class PieChartRenderer extends DataRenderer {

    /**
     * Value-line part lengths are shares of the radius scaled by this.
     */
    private static final float LINE_SCALE = 0.3f;

    private final PieChart mChart;
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint;
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private Integer[] mDrawOrder = new Integer[0];
    private float[] mStartAngles = new float[0];
    private float[] mSweepAngles = new float[0];

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLabelPaint = new Paint(mValuePaintText);
        mLabelPaint.setColor(Color.DKGRAY);
    }

    /**
     * Works out each slice's start and sweep angle from the values and the rotation angle.
     */
    @Override
    public void initBuffers() {
        // Unlike this stub, the library's initBuffers is empty, as its PieChart works out the
        // slice angles.
        PieData data = mChart.getData();
        final PieDataSet set = data == null ? null : data.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawOrder = new Integer[count];
        mStartAngles = new float[count];
        mSweepAngles = new float[count];
        float total = 0f;
        for (int i = 0; i < count; i++) {
            mDrawOrder[i] = i;
            total += Math.abs(set.getEntryForIndex(i).getVal());
        }
        Arrays.sort(mDrawOrder, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Integer.compare(set.getEntryForIndex(a).getXIndex(), set.getEntryForIndex(b).getXIndex());
            }
        });
        float angle = mChart.getRotationAngle();
        for (int i : mDrawOrder) {
            float sweep = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getVal()) / total * 360f * mAnimator.getPhaseY();
            mStartAngles[i] = angle;
            mSweepAngles[i] = sweep;
            angle += sweep;
        }
    }

    @Override
    public void drawData(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        float radius = getRadius();
        setOval(radius);
        float gap = mDrawOrder.length > 1 ? (float) Math.toDegrees(set.getSliceSpace() / Math.max(radius, 1f)) : 0f;
        for (int i : mDrawOrder) {
            if (mSweepAngles[i] <= gap) {
                continue;
            }
            mRenderPaintName.setColor(set.getColor(i));
            c.drawArc(mOval, mStartAngles[i] + gap / 2f, mSweepAngles[i] - gap, true, mRenderPaintName);
        }
    }

    /**
     * A highlighted slice is drawn again, standing out by the data set's selection shift.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieDataSet set = mChart.getData().getDataSet();
        setOval(getRadius() + set.getSelectionShift());
        for (Highlight h : indices) {
            for (int i : mDrawOrder) {
                if (set.getEntryForIndex(i).getXIndex() == h.getXIndex() && mSweepAngles[i] > 0f) {
                    mRenderPaintName.setColor(set.getColor(i));
                    c.drawArc(mOval, mStartAngles[i], mSweepAngles[i], true, mRenderPaintName);
                    c.drawArc(mOval, mStartAngles[i], mSweepAngles[i], true, mHighlightPaint);
                }
            }
        }
    }

    /**
     * The see-through ring, the hole and the centre text.
     */
    @Override
    public void drawExtras(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        float radius = getRadius();
        float holeRadius = radius;
        if (mChart.isDrawHoleEnabled()) {
            int ringColor = mChart.getTransparentCircleColor();
            mHolePaint.setColor(Color.argb(mChart.getTransparentCircleAlpha(), Color.red(ringColor), Color.green(ringColor), Color.blue(ringColor)));
            c.drawCircle(content.centerX(), content.centerY(), radius * mChart.getTransparentCircleRadius() / 100f, mHolePaint);
            holeRadius = radius * mChart.getHoleRadius() / 100f;
            mHolePaint.setColor(mChart.getHoleColor());
            c.drawCircle(content.centerX(), content.centerY(), holeRadius, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        int width = (int) (holeRadius * 2f * 0.8f);
        if (mChart.isDrawCenterTextEnabled() && text.length() > 0 && width > 0) {
            mCenterTextPaint.setColor(mChart.getCenterTextColor());
            mCenterTextPaint.setTextSize(mChart.getCenterTextSize());
            StaticLayout layout = new StaticLayout(text, mCenterTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            c.save();
            c.translate(content.centerX() - width / 2f, content.centerY() - layout.getHeight() / 2f);
            layout.draw(c);
            c.restore();
        }
    }

    /**
     * Draws each slice's value with DataRenderer.drawValue, its lines and label, and stores the
     * rectangle of value and label in the chart's map for the slice's ChartClick intent.
     */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet set = data.getDataSet();
        List<String> labels = data.getXVals();
        ValueFormatter formatter = set.getValueFormatter() == null ? new PercentFormatter() : set.getValueFormatter();
        RectF content = mViewPortHandler.getContentRect();
        float radius = getRadius();
        float marker = markerRadius();
        float innerRadius = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float outsideDistance = radius * (1f + LINE_SCALE * set.getValueLinePart1Length());
        float insideDistance = mChart.isDrawHoleEnabled() ? (innerRadius + radius) / 2f : radius * 0.6f;
        boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float sum = set.getYValueSum();

        // The value text keeps the data set's colour on DataRenderer's circle; without a circle it
        // would stand on the white background, so it takes the label colour there.
        int percentColor = circleRadius() > 0f ? set.getValueTextColor() : mLabelPaint.getColor();
        Set<Map<Entry, Rect>> cleared = Collections.newSetFromMap(new IdentityHashMap<Map<Entry, Rect>, Boolean>());
        for (int i : mDrawOrder) {
            Map<Entry, Rect> rects = rectanglesFor(set.getEntryForIndex(i));
            if (rects != null && cleared.add(rects)) {
                rects.clear();
            }
        }

        for (int i : mDrawOrder) {
            Entry entry = set.getEntryForIndex(i);
            int color = set.getColor(i);
            double mid = Math.toRadians(mStartAngles[i] + mSweepAngles[i] / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float distance = valueOutside ? outsideDistance : insideDistance;
            float x = content.centerX() + cos * distance;
            float y = content.centerY() + sin * distance;
            mLinePaint.setColor(color);
            if (valueOutside) {
                float start = radius * Math.max(set.getValueLinePart1OffsetPercentage(), mChart.isDrawHoleEnabled() ? mChart.getHoleRadius() : 0f) / 100f;
                c.drawLine(content.centerX() + cos * start, content.centerY() + sin * start,
                        content.centerX() + cos * (outsideDistance - marker), content.centerY() + sin * (outsideDistance - marker), mLinePaint);
            }
            float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? entry.getVal() / sum * 100f : entry.getVal();
            drawValue(c, formatter, value, entry, 0, x, y, percentColor, color);

            Rect rect = new Rect((int) (x - marker), (int) (y - marker), (int) (x + marker), (int) (y + marker));
            String label = i < labels.size() && labels.get(i) != null ? labels.get(i).trim() : null;
            if (label != null && label.length() > 0) {
                // The label sits under its value in the lower half of the pie and over it in the
                // upper half, kept inside the view.
                float labelWidth = mLabelPaint.measureText(label);
                float labelDistance = labelOutside ? outsideDistance : insideDistance;
                float gap = labelOutside == valueOutside ? marker : 0f;
                float lx = content.centerX() + cos * labelDistance;
                float ly = content.centerY() + sin * labelDistance;
                ly = sin >= 0f ? ly + gap + mLabelPaint.getTextSize() : ly - gap - mLabelPaint.getTextSize() * 0.3f;
                lx = Math.max(labelWidth / 2f, Math.min(lx, mViewPortHandler.getChartWidth() - labelWidth / 2f));
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(label, lx, ly, mLabelPaint);
                rect.union((int) (lx - labelWidth / 2f), (int) (ly - mLabelPaint.getTextSize()), (int) (lx + labelWidth / 2f), (int) (ly + mLabelPaint.descent()));
            }
            Map<Entry, Rect> rects = rectanglesFor(entry);
            if (rects != null) {
                rects.put(entry, rect);
            }
        }
    }

    /**
     * Pie radius inside the content area, leaving room for outside values and the selection
     * shift.
     */
    public float getRadius() {
        RectF content = mViewPortHandler.getContentRect();
        PieDataSet set = mChart.getData().getDataSet();
        float half = Math.min(content.width(), content.height()) / 2f;
        float radius;
        if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            radius = (half - markerRadius()) / (1f + LINE_SCALE * set.getValueLinePart1Length());
            if (set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                // Room for a label line under or over the outermost values, and for half the
                // widest label beside the values left and right; the pie shrinks to half at most.
                float labelWidth = 0f;
                for (String label : mChart.getData().getXVals()) {
                    labelWidth = Math.max(labelWidth, label == null ? 0f : mLabelPaint.measureText(label.trim()));
                }
                float scale = 1f + LINE_SCALE * set.getValueLinePart1Length();
                float across = Math.min(content.centerX(), mViewPortHandler.getChartWidth() - content.centerX()) - labelWidth / 2f;
                float fit = Math.min((half - markerRadius() - mLabelPaint.getTextSize() * 1.3f) / scale, across / scale);
                radius = Math.max(fit, radius / 2f);
            }
        } else {
            radius = half - set.getSelectionShift();
        }
        return Math.max(radius, 0f);
    }

    /**
     * @return the place in the data set of the slice under the point, or -1
     */
    public int getIndexForTouch(float x, float y) {
        RectF content = mViewPortHandler.getContentRect();
        float radius = getRadius();
        double distance = Math.hypot(x - content.centerX(), y - content.centerY());
        float inner = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        if (distance < inner || distance > radius + mChart.getData().getDataSet().getSelectionShift()) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - content.centerY(), x - content.centerX()));
        for (int i : mDrawOrder) {
            float relative = ((angle - mStartAngles[i]) % 360f + 360f) % 360f;
            if (relative < mSweepAngles[i]) {
                return i;
            }
        }
        return -1;
    }

    private void setOval(float radius) {
        RectF content = mViewPortHandler.getContentRect();
        mOval.set(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
    }

    /**
     * Half the size of a value marker: DataRenderer.drawValue's circle, or room for the value
     * text when it draws none.
     */
    private float markerRadius() {
        return Math.max(circleRadius(), Utils.convertDpToPixel(16f));
    }

    /**
     * The radius, in pixels, of the circle DataRenderer.drawValue draws under a value on this
     * screen; 0 when it draws none.
     */
    private static float circleRadius() {
        if (!App.showCharCircle) {
            return 0f;
        } else if (App.resolution.equalsIgnoreCase("XXXHDPI")) {
            return 65f;
        } else if (App.resolution.equalsIgnoreCase("XXHDPI")) {
            return 55f;
        } else if (App.resolution.equalsIgnoreCase("XHDPI")) {
            return 40f;
        } else if (App.resolution.equalsIgnoreCase("HDPI")) {
            return 30f;
        }
        return 0f;
    }

    private static Map<Entry, Rect> rectanglesFor(Entry entry) {
        if (!(entry.getData() instanceof ChartClick)) {
            return null;
        }
        String intent = ((ChartClick) entry.getData()).getStrIntent();
        if ("My".equals(intent)) {
            return PieChart.getRetanglesMy();
        } else if ("Family".equals(intent)) {
            return PieChart.getRetanglesFamily();
        } else if ("FamilyHolding".equals(intent)) {
            return PieChart.getRetanglesFamilyHolding();
        }
        return null;
    }
}
