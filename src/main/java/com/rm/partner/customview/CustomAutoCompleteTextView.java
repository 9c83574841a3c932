package com.rm.partner.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Scheme search field of the transaction forms: an AutoCompleteTextView whose suggestion list the
 * forms fill, open (showDropDown) and size themselves.
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * All three constructors let the view be built in code and inflated from XML, with or without
     * a style attribute.
     */
    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
