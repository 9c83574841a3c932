package com.rm.partner.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rm.partner.R;

/**
 * Window-less dialog with a spinning progress bar and an optional message under it. The caller
 * builds it, calls CreateDialog, then show() and dismiss() as on any Dialog.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    /**
     * Sets the content; a null or empty message leaves only the progress bar.
     */
    public void CreateDialog(Context context, String message) {
        // Must run before setContentView, which is why both sit in CreateDialog and not in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progress_dialog);
        if (getWindow() != null) {
            // The transparent window lets only the layout's spinner and message show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView messageView = findViewById(R.id.progress_message);
        if (message == null || message.isEmpty()) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
    }
}
