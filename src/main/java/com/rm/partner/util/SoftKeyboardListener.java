package com.rm.partner.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Root layout of a form that tells its listeners when the soft keyboard opens or closes: with the
 * window resized for the keyboard, the layout shrinks by more than a quarter of the screen when it
 * opens and grows back when it closes.
 */
public class SoftKeyboardListener extends LinearLayout {

    public interface SoftKeyboardLsner {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    private final List<SoftKeyboardLsner> softKeyboardLsners = new ArrayList<>();
    private boolean isKeyboardShown = false;

    public SoftKeyboardListener(Context context) {
        super(context);
    }

    public SoftKeyboardListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSoftKeyboardLsner(SoftKeyboardLsner softKeyboardLsner) {
        softKeyboardLsners.add(softKeyboardLsner);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0 || w != oldw) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (!isKeyboardShown && oldh - h > threshold) {
            isKeyboardShown = true;
            for (SoftKeyboardLsner softKeyboardLsner : softKeyboardLsners) {
                softKeyboardLsner.onSoftKeyboardShow();
            }
        } else if (isKeyboardShown && h - oldh > threshold) {
            isKeyboardShown = false;
            for (SoftKeyboardLsner softKeyboardLsner : softKeyboardLsners) {
                softKeyboardLsner.onSoftKeyboardHide();
            }
        }
    }
}
