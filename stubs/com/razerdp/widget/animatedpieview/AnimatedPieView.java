// Stand-in for the AnimatedPieView widget (no registry serves it): draws its config's slices, sweeping them in, and reports a tapped slice.
package com.razerdp.widget.animatedpieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.razerdp.widget.animatedpieview.data.IPieInfo;

import java.util.List;
import java.util.Locale;

/**
 * Slices go clockwise from the config's start angle, each sized by its share of the values. A
 * tap on a slice (when the config allows touch) selects it, so it stands out of the pie, and
 * tells the config's OnPieSelectListener with isFloatUp true; a tap on the selected slice lets it
 * go and tells the listener with isFloatUp false.
 */
public class AnimatedPieView extends View {

    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float floatShift;
    private AnimatedPieViewConfig config;
    private float progress = 1f;
    private ValueAnimator animator;
    private int selected = -1;

    public AnimatedPieView(Context context) {
        this(context, null);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        floatShift = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.getResources().getDisplayMetrics());
    }

    public void applyConfig(AnimatedPieViewConfig config) {
        this.config = config;
        selected = -1;
        invalidate();
    }

    /**
     * Sweeps the slices in over the config's duration.
     */
    public void start() {
        if (config == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.getDuration());
        if (config.getInterpolator() != null) {
            animator.setInterpolator(config.getInterpolator());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progress = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            progress = 1f;
        }
        super.onDetachedFromWindow();
    }

    private double total() {
        double total = 0;
        for (IPieInfo info : config.getDatas()) {
            total += Math.max(info.getValue(), 0);
        }
        return total;
    }

    private float radius() {
        float half = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (config.getPieRadius() > 0 ? config.getPieRadius() : half) * config.getPieRadiusRatio();
        float outer = radius + (config.isStrokeMode() ? config.getStrokeWidth() / 2f : 0f);
        float limit = half - floatShift - (config.isDrawText() ? config.getTextMargin() + config.getTextSize() : 0f);
        if (outer > limit) {
            radius -= outer - limit;
        }
        return Math.max(radius, 0f);
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null || total() <= 0) {
            return;
        }
        List<IPieInfo> datas = config.getDatas();
        double total = total();
        float radius = radius();
        float stroke = Math.min(config.getStrokeWidth(), radius * 2f);
        float outer = radius + (config.isStrokeMode() ? stroke / 2f : 0f);
        piePaint.setStyle(config.isStrokeMode() ? Paint.Style.STROKE : Paint.Style.FILL);
        piePaint.setStrokeWidth(stroke);
        textPaint.setTextSize(config.getTextSize());
        float budget = 360f * progress;
        float angle = config.getStartAngle();
        for (int i = 0; i < datas.size() && budget > 0f; i++) {
            IPieInfo info = datas.get(i);
            float sweep = (float) (Math.max(info.getValue(), 0) / total * 360f);
            float visible = Math.min(sweep, budget);
            float split = Math.min(config.getSplitAngle(), sweep);
            double mid = Math.toRadians(angle + sweep / 2f);
            float shift = i == selected ? floatShift : 0f;
            float cx = centerX() + (float) Math.cos(mid) * shift;
            float cy = centerY() + (float) Math.sin(mid) * shift;
            if (visible - split > 0f) {
                piePaint.setColor(info.getColor());
                oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
                canvas.drawArc(oval, angle + split / 2f, visible - split, !config.isStrokeMode(), piePaint);
            }
            String text = info.getDesc();
            if (text == null && config.isAutoDesc(i)) {
                text = String.format(Locale.US, "%.1f%%", Math.max(info.getValue(), 0) / total * 100);
            }
            if (config.isDrawText() && progress >= 1f && text != null) {
                float distance = outer + config.getTextMargin();
                float cos = (float) Math.cos(mid);
                textPaint.setColor(info.getColor());
                textPaint.setTextAlign(cos > 0.3f ? Paint.Align.LEFT : cos < -0.3f ? Paint.Align.RIGHT : Paint.Align.CENTER);
                float ty = cy + (float) Math.sin(mid) * (distance + config.getTextSize() / 2f) + config.getTextSize() / 3f;
                canvas.drawText(text, cx + cos * distance, ty, textPaint);
            }
            budget -= sweep;
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config == null || !config.isCanTouch()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            int index = indexAt(event.getX(), event.getY());
            if (index >= 0) {
                boolean floatUp = index != selected;
                selected = floatUp ? index : -1;
                invalidate();
                if (config.getSelectListener() != null) {
                    config.getSelectListener().onSelectPie(config.getDatas().get(index), floatUp);
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * @return the index in the config of the slice under the point, or -1
     */
    private int indexAt(float x, float y) {
        double total = total();
        if (total <= 0) {
            return -1;
        }
        float radius = radius();
        float stroke = Math.min(config.getStrokeWidth(), radius * 2f);
        double distance = Math.hypot(x - centerX(), y - centerY());
        float inner = config.isStrokeMode() ? radius - stroke / 2f : 0f;
        float outer = (config.isStrokeMode() ? radius + stroke / 2f : radius) + floatShift;
        if (distance < inner || distance > outer) {
            return -1;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        float relative = ((touchAngle - config.getStartAngle()) % 360f + 360f) % 360f;
        float angle = 0f;
        List<IPieInfo> datas = config.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            angle += (float) (Math.max(datas.get(i).getValue(), 0) / total * 360f);
            if (relative < angle) {
                return i;
            }
        }
        return -1;
    }
}
