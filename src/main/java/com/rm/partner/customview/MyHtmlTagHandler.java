/*
 * Extends Html.fromHtml with extra tags, and is called once when a tag opens and once when it
 * closes. Strike and background-colour tags leave a zero-length SPAN_MARK_MARK marker at the
 * opening; at the closing tag getLast finds the newest such marker and swaps it for a span
 * covering the enclosed text. List items are written as literal text: a bullet under ul, and a
 * running number otherwise. The parent, first and index fields keep list state between calls, so
 * one instance should serve one document.
 */
package com.rm.partner.customview;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.StrikethroughSpan;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.XMLReader;

public class MyHtmlTagHandler implements Html.TagHandler {

    /**
     * Holds span objects placed at opening tags until applySpan consumes them at closing tags.
     */
    private List _format_stack = new LinkedList();
    /**
     * Toggles on every li call, because the opening flag is ignored for items; only every other
     * call writes a prefix, and that call is the opening tag when tags are balanced.
     */
    boolean first = true;
    String parent = null;
    /**
     * This counter is never reset, so numbering continues across every ordered list parsed by the
     * same instance.
     */
    int index = 1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // strike is matched case-insensitively, while s must be lowercase.
        if (tag.equalsIgnoreCase("strike") || tag.equals("s")) {
            processStrike(opening, output);

        }else if (tag.equalsIgnoreCase("background-color")){
            // The tag carries no colour of its own, so its text is highlighted in yellow.
            processBackgroundColor(opening, output, "FFFF00");
        }
        // An li seen before any ul or ol, or after an ol, takes the numbered branch.
        if (tag.equals("ul")) parent = "ul"; else if (tag.equals("ol")) parent = "ol";
        if (tag.equals("li")) {
            if ("ul".equals(parent)) {
                if(first){
                    output.append("\n\t"+"\u2022"+" ");
                    first = false;
                }else{
                    first = true;
                }
            }
            else {
                if(first){
                    // For the first item this writes a newline, a tab and "1. ", then index
                    // becomes 2, so the next item gets "2. ".
                    output.append("\n\t"+index+". ");
                    first = false;
                    index = index + 1;
                }else{
                    first = true;
                }
            }
        }
    }


    //Replace <s></s> with your own span
    private void processStrike(boolean opening, Editable output) {
        int len = output.length();
        if(opening) {
            // The zero-length SPAN_MARK_MARK span marks where struck text begins, and later
            // appended text pushes nothing past it.
            output.setSpan(new StrikethroughSpan(), len, len, Spanned.SPAN_MARK_MARK);

        } else {
            Object obj = getLast(output, StrikethroughSpan.class);
            int where = output.getSpanStart(obj);

            output.removeSpan(obj);

            // When the open and close positions are equal, the range is empty, so the marker is
            // removed and no span is added.
            if (where != len) {
                output.setSpan(new StrikethroughSpan(), where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }




    /**
     * Returns the newest span of the given class whose flags are exactly SPAN_MARK_MARK, so spans
     * already finalised as exclusive are skipped; it returns null when none is found.
     */
    private Object getLast(Editable text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);

        if (objs.length == 0) {
            return null;
        } else {
            // The loop walks backwards from the end, so among several open markers the one added
            // last wins.
            for(int i = objs.length;i>0;i--) {
                if(text.getSpanFlags(objs[i-1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i-1];
                }
            }
            return null;
        }
    }

    private void processBackgroundColor(boolean opening, Editable output, String color) {
        int len = output.length();

        if(opening) {
            // The colour string comes without a hash, so one is added before parsing; "FFFF00"
            // becomes "#FFFF00".
            BackgroundColorSpan newSpan  = new BackgroundColorSpan(Color.parseColor("#"+color));
            _format_stack.add(newSpan);
            output.setSpan(newSpan, len, len, Spanned.SPAN_MARK_MARK);

        } else {

            applySpan(output, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void applySpan(Editable output, int len, int flags) {
        // A closing tag with nothing pending is ignored.
        if(_format_stack.isEmpty()) return;

        // Removing from the front hands out replacement spans in opening order, while getLast
        // locates the newest open marker of the same class.
        Object repl = _format_stack.remove(0);
        Object obj = getLast(output, repl.getClass());
        int where = output.getSpanStart(obj);

        output.removeSpan(obj);

        if (where != len) {
            // The span object that served as the marker is set again over the real range with the
            // given flags.
            output.setSpan(repl, where, len, flags);

        }
    }


    private void processBullet(boolean opening, Editable output) {
        int len = output.length();

        if(opening) {

            // The argument 2 is the gap width, in pixels, between the bullet and the text.
            BulletSpan newSpan  = new BulletSpan(2);
            _format_stack.add(newSpan);
            output.setSpan(newSpan, len, len, Spannable.SPAN_MARK_MARK);
        } else {

            applySpan(output, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
