/*
 * Text view that takes its typeface from a font asset whose path is given in XML. Each constructor
 * calls super and then init, except in layout-editor preview. init reads the first attribute of
 * the CustomTextView styleable and, when it is present, loads that asset as the typeface.
 */
package com.rm.partner.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rm.partner.R;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
        if (!isInEditMode())
            init(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init(attrs);
    }

    private void init(AttributeSet attributeSet) {


        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);

            // Index 0 is the first declared attribute; a null result leaves the default typeface.
            String text = a.getString(0);

            if (text != null) {
                // A path that names no asset makes createFromAsset throw, and each view loads its
                // own Typeface copy.
                Typeface face = Typeface.createFromAsset(getContext().getAssets(), text);
                setTypeface(face);
            }

            // Recycling must come after all reads, because the TypedArray is returned to a shared
            // pool.
            a.recycle();
        }
    }
}
