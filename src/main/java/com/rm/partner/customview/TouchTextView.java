/*
 * Touch listener that makes clickable spans in a text view respond to taps. A touch point is
 * mapped to a character offset through padding, scroll and the view's layout, and that offset is
 * looked up in the spannable given to the constructor. On press, the link's text is selected as a
 * highlight; on release, the link's onClick runs. Touches outside a link clear the selection and
 * are not consumed.
 */
package com.rm.partner.customview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class TouchTextView  implements View.OnTouchListener {
    /**
     * Must be the same text the TextView shows, because offsets come from the view's layout but
     * spans are looked up here.
     */
    Spannable spannable;

    public TouchTextView(Spannable spannable) {
        this.spannable = spannable;
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        int action = event.getAction();
        if (!(widget instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) widget;
        // Only press and release are handled, so move and cancel events fall through to the final
        // return false.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Moves from view coordinates into text coordinates; a tap at x 50 with 16 pixels of
            // left padding and scrollX 0 gives x 34.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-width query at the offset returns every clickable span covering that
            // character, and only the first of them is used.
            ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable, spannable.getSpanStart(links[0]), spannable.getSpanEnd(links[0]));
                }
                // Consuming the press is what makes the view receive the matching release, which
                // triggers the click.
                return true;
            } else {
                Selection.removeSelection(spannable);
            }
        }
        return false;
    }
}
