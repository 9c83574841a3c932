/*
 * Material text-input field that takes its typeface from a font asset whose path is given in XML.
 * Each constructor calls super and then init, except in layout-editor preview, where the asset is
 * not loaded. init reads the first attribute of the CustomEdittext styleable and, when it is
 * present, applies that asset as the typeface.
 */
package com.rm.partner.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.rm.partner.R;

public class CustomEdittext  extends TextInputEditText {


  public   CustomEdittext(@NonNull Context context) {
        super(context);

        if (!isInEditMode())
            init(null);
    }

  public   CustomEdittext(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init(attrs);
    }

   public    CustomEdittext(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init(attrs);
    }

    private void init(AttributeSet attributeSet) {


        if (attributeSet != null) {
            // The attributes are read against this class's own styleable, so font settings written
            // for the other custom views do not apply here.
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.CustomEdittext);

            // Index 0 is the first declared attribute; a null result keeps the inherited typeface.
            String text = a.getString(0);

            if (text != null) {
                // A path that names no asset makes createFromAsset throw while the layout
                // inflates.
                Typeface face = Typeface.createFromAsset(getContext().getAssets(), text);
                setTypeface(face);
            }

            // Recycling must follow the last read.
            a.recycle();
        }
    }

}
