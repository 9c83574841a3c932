/*
 * Base renderer that builds the shared paints and draws one value label with an optional colored
 * circle behind it. Subclasses supply buffer setup and the data, value, extra and highlight
 * drawing passes, while drawValue centralizes how a single value is rendered. The constructor
 * configures every shared paint once; drawValue then recolors the shared circle paint on each call
 * and builds a fresh text paint every time. Text sizes and circle radii depend on the global
 * App.resolution string, and circle visibility on App.showCharCircle.
 */
package pkg.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import pkg.github.mikephil.charting.animation.App;
import pkg.github.mikephil.charting.animation.ChartAnimator;
import pkg.github.mikephil.charting.animation.ChartClick;
import pkg.github.mikephil.charting.data.Entry;
import pkg.github.mikephil.charting.formatter.ValueFormatter;
import pkg.github.mikephil.charting.highlight.Highlight;
import pkg.github.mikephil.charting.interfaces.datasets.IDataSet;
import pkg.github.mikephil.charting.utils.Utils;
import pkg.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer extends Renderer {

    /**
     * Both typefaces are read only by the constructor, so setting them afterwards does not change
     * the paints already configured there.
     */
    Typeface tfAmount, tfText;
    private static final String TAG = "DataRenderer";
    protected ChartAnimator mAnimator;
    protected Paint mRenderPaintName;
    protected Paint mDrawPaint;
    public Paint mValuePaintName;
    protected Paint mValuePaintText;
    /**
     * Its color is overwritten on every drawValue call, so it holds whichever color the last drawn
     * value chose.
     */
    protected Paint mValuePaintCircle;
    protected Paint mHighlightPaint;

    public void setTfAmount(Typeface tfAmount) {
        this.tfAmount = tfAmount;
    }

    public void setTfText(Typeface tfText) {
        this.tfText = tfText;
    }

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mAnimator = animator;
        mRenderPaintName = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaintName.setStyle(Paint.Style.FILL);
        mDrawPaint = new Paint(Paint.DITHER_FLAG);
        mValuePaintName = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaintName.setTextAlign(Paint.Align.CENTER);
        mValuePaintName.setTypeface(tfAmount);
        mValuePaintName.setTextSize(Utils.convertDpToPixel(11f));
        mValuePaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaintText.setTextAlign(Paint.Align.CENTER);
        mValuePaintText.setColor(Color.rgb(255, 187, 115));
        mValuePaintText.setTypeface(tfText);
        // The comparison ignores case, so "xxxhdpi" also gets 12dp text; any other value,
        // including an unknown one, gets 14dp.
        if (App.resolution.equalsIgnoreCase("XXXHDPI")) {
            mValuePaintText.setTextSize(Utils.convertDpToPixel(12f));

        } else {
            mValuePaintText.setTextSize(Utils.convertDpToPixel(14f));
        }

        mValuePaintCircle = new Paint(Paint.DITHER_FLAG);
        mValuePaintCircle.setTextAlign(Paint.Align.LEFT);
        mValuePaintCircle.setStyle(Paint.Style.FILL);

        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(2f);
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    public Paint getPaintValues() {
        return mValuePaintName;
    }

    public Paint getPaintHighlight() {
        return mHighlightPaint;
    }

    public Paint getPaintRender() {
        return mRenderPaintName;
    }

    /**
     * Overrides the typeface and size the constructor gave the value paint with the data set's own
     * settings, so it must run before the paint is used for that set.
     */
    protected void applyValueTextStyle(IDataSet dataSet) {
        mValuePaintName.setTypeface(dataSet.getValueTypeface());
        mValuePaintName.setTextSize(dataSet.getValueTextSize());
    }

    /**
     * colorPercent colors the label text and colorCircle is the default circle color, which the
     * entry's attached data may replace below.
     */
    public void drawValue(Canvas c, ValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int colorPercent, int colorCircle) {
        Paint paintValue = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintValue.setTextAlign(Paint.Align.CENTER);
        paintValue.setTypeface(Typeface.DEFAULT_BOLD);
        paintValue.setTextSize(Utils.convertDpToPixel(14f));
        paintValue.setColor(colorPercent);
        mValuePaintCircle.setColor(colorCircle);
        // The entry's data must be a ChartClick or null; any other type makes this cast throw.
        ChartClick clickData = (ChartClick) entry.getData();
        if (clickData != null) {
            // Branches are tested in order and the first match wins. "Other" must equal the string
            // ignoring case, while the rest are case-sensitive substring checks, so "Equity SIP"
            // takes the Equity color. A string matching none keeps colorCircle.
            if (clickData.getStrIntentFor().contains("Liquid")) {
                mValuePaintCircle.setColor(Color.rgb(175, 244, 91));
            } else if (clickData.getStrIntentFor().equalsIgnoreCase("Other")) {
                mValuePaintCircle.setColor(Color.rgb(254, 171, 29));
            } else if (clickData.getStrIntentFor().contains("Equity")) {
                mValuePaintCircle.setColor(Color.rgb(116, 182, 48));
            } else if (clickData.getStrIntentFor().contains("Debt")) {
                mValuePaintCircle.setColor(Color.rgb(255, 193, 88));
            } else if (clickData.getStrIntentFor().contains("SIP")) {
                mValuePaintCircle.setColor(Color.rgb(116, 182, 48));
            } else if (clickData.getStrIntentFor().contains("Lumpsum")) {
                mValuePaintCircle.setColor(Color.rgb(255, 193, 88));
            }
        }

        String percent = formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
        // These checks are independent, but an exact case-insensitive match lets at most one
        // succeed. Radii are raw pixels (65, 55, 40, 30), not dp. An unlisted resolution draws no
        // circle and keeps the 14dp text.
        if (App.resolution.equalsIgnoreCase("XXXHDPI")) {
            paintValue.setTextSize(Utils.convertDpToPixel(10f));
            if (App.showCharCircle) {
                c.drawCircle(x, y, 65, mValuePaintCircle);
            } else {
                // With circles turned off, a zero-radius circle is drawn, so nothing visible
                // appears.
                c.drawCircle(x, y, 0, mValuePaintCircle);

            }
        }
        if (App.resolution.equalsIgnoreCase("XXHDPI")) {
            paintValue.setTextSize(Utils.convertDpToPixel(10f));
            if (App.showCharCircle) {
                c.drawCircle(x, y, 55, mValuePaintCircle);
            } else {
                c.drawCircle(x, y, 0, mValuePaintCircle);
            }
        }
        if (App.resolution.equalsIgnoreCase("XHDPI")) {
            paintValue.setTextSize(Utils.convertDpToPixel(10f));
            if (App.showCharCircle) {
                c.drawCircle(x, y, 40, mValuePaintCircle);
            } else {
                c.drawCircle(x, y, 0, mValuePaintCircle);
            }
        }
        if (App.resolution.equalsIgnoreCase("HDPI")) {
            paintValue.setTextSize(Utils.convertDpToPixel(10f));
            if (App.showCharCircle) {
                c.drawCircle(x, y, 30, mValuePaintCircle);
            } else {
                c.drawCircle(x, y, 0, mValuePaintCircle);
            }
        }

        // The formatted string is parsed back to a number so the label always ends in exactly one
        // percent sign. For example, "12.50%" becomes 12.5 and is drawn as "12.5%".
        String strPercent = percent.replace("%", "");
        float flt = 0.00f;
        try {
            flt = Float.parseFloat(strPercent);
        } catch (Exception e) {
            Log.e(TAG, "drawValue: ", e);
        }
        // The baseline is shifted 8 pixels below y, so the centered text sits just under the
        // circle's center point.
        c.drawText(flt + "%", x, y + 8, paintValue);


    }
}
