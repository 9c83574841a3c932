// Stand-in for AnimatedPieView's AnimatedPieViewConfig (no registry serves it): the slices and how an AnimatedPieView draws them.
package com.razerdp.widget.animatedpieview;

import android.animation.TimeInterpolator;

import com.razerdp.widget.animatedpieview.callback.OnPieSelectListener;
import com.razerdp.widget.animatedpieview.data.IPieInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every setter returns the config, so calls can be chained. Angles are in degrees, clockwise from
 * 3 o'clock; sizes are in pixels.
 */
public class AnimatedPieViewConfig {

    private final List<IPieInfo> datas = new ArrayList<>();
    private final List<Boolean> autoDescs = new ArrayList<>();
    private float startAngle = -90f;
    private OnPieSelectListener selectListener;
    private boolean strokeMode = false;
    private int strokeWidth = 0;
    private boolean drawText = false;
    private long duration = 1000;
    private float splitAngle = 0f;
    private float pieRadius = 0f;
    private float pieRadiusRatio = 1f;
    private float textSize = 30f;
    private int textMargin = 8;
    private boolean canTouch = true;
    private int focusAlphaType;
    private int textGravity;
    private TimeInterpolator interpolator;

    /**
     * @param autoDesc when the slice has no text of its own, draw its share of the whole ("33.0%")
     */
    public AnimatedPieViewConfig addData(IPieInfo info, boolean autoDesc) {
        datas.add(info);
        autoDescs.add(autoDesc);
        return this;
    }

    public List<IPieInfo> getDatas() {
        return datas;
    }

    public boolean isAutoDesc(int index) {
        return autoDescs.get(index);
    }

    public AnimatedPieViewConfig startAngle(float startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public AnimatedPieViewConfig selectListener(OnPieSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public OnPieSelectListener getSelectListener() {
        return selectListener;
    }

    /**
     * @param strokeMode true draws each slice as a part of a ring of strokeWidth, false as a wedge
     */
    public AnimatedPieViewConfig strokeMode(boolean strokeMode) {
        this.strokeMode = strokeMode;
        return this;
    }

    public boolean isStrokeMode() {
        return strokeMode;
    }

    public AnimatedPieViewConfig strokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public AnimatedPieViewConfig drawText(boolean drawText) {
        this.drawText = drawText;
        return this;
    }

    public boolean isDrawText() {
        return drawText;
    }

    /**
     * @param duration milliseconds the slices take to sweep in after start()
     */
    public AnimatedPieViewConfig duration(long duration) {
        this.duration = duration;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * @param splitAngle gap between two slices, in degrees
     */
    public AnimatedPieViewConfig setSplitAngle(float splitAngle) {
        this.splitAngle = splitAngle;
        return this;
    }

    public float getSplitAngle() {
        return splitAngle;
    }

    /**
     * @param pieRadius radius in pixels; 0 takes half the view's smaller side
     */
    public AnimatedPieViewConfig pieRadius(float pieRadius) {
        this.pieRadius = pieRadius;
        return this;
    }

    public float getPieRadius() {
        return pieRadius;
    }

    /**
     * @param pieRadiusRatio share of the radius actually drawn
     */
    public AnimatedPieViewConfig pieRadiusRatio(float pieRadiusRatio) {
        this.pieRadiusRatio = pieRadiusRatio;
        return this;
    }

    public float getPieRadiusRatio() {
        return pieRadiusRatio;
    }

    public AnimatedPieViewConfig textSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * @param textMargin space between a slice's outer edge and its text
     */
    public AnimatedPieViewConfig textMargin(int textMargin) {
        this.textMargin = textMargin;
        return this;
    }

    public int getTextMargin() {
        return textMargin;
    }

    /**
     * @param canTouch false makes the view ignore taps, so no slice is ever selected
     */
    public AnimatedPieViewConfig setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        return this;
    }

    public boolean isCanTouch() {
        return canTouch;
    }

    /**
     * Kept only: a selected slice is always shown by standing out of the pie.
     */
    public AnimatedPieViewConfig focusAlphaType(int focusAlphaType) {
        this.focusAlphaType = focusAlphaType;
        return this;
    }

    /**
     * Kept only: a slice's text always sits outside the pie, level with the slice's middle.
     */
    public AnimatedPieViewConfig textGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    public AnimatedPieViewConfig interpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }
}
