package com.rm.partner.activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.rm.partner.R;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

public class SWPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {


    TextView linksTv;

    String holding_nature = "Single";
    String tax_status = "Individual";
    String pan_no = "ABCDE1234F";
    String bank_name = "ICICI Bank ltd.";
    String account_number_iin = "***1234";
    String second_holder = "-----";
    String third_holder = "-----";
    String nominees = "";
    // on-screen position of the IIN info icon, used to anchor the popup
    Point p;


    public void makeClickableSpans() {
        // Opens the scheme details page in an external browser.
        ClickableSpan sid = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/scheme-details"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        // Opens the Statement of Additional Information page in an external browser.
        ClickableSpan sai = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/sai"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        ClickableSpan terms = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                Intent intent = new Intent(SWPActivity.this, TermsAndConditionActivity.class);
                startActivity(intent);
                // Redraws the clicked text view so the span's drawn state is refreshed after the
                // tap.
                tv.invalidate();

            }

            // Unlike the other two spans this does not call super, so the link colour and other
            // defaults of ClickableSpan are not applied before the overrides.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };
        // The three labels and the three spans pair up by index, so both arrays must keep the same
        // order and length.
        Utils.makeLinks(linksTv, new String[]{
                "Scheme Information Document / ", "Statement of Additional Information / ", "Terms & Conditions"
        }, new ClickableSpan[]{
                sid, sai, terms
        });

    }

    public void onIinClickInfo(View v) {
        try {
            // p stays null until the window first gets focus, so a tap before then shows nothing
            // rather than a popup at an unknown spot.
            if (p != null)
                Utils.showPopup(SWPActivity.this, p, holding_nature, tax_status, pan_no, bank_name, account_number_iin, second_holder, third_holder, nominees);
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onIinClickInfo: ", e);
        }
    }

    /**
     * Measured here rather than in onCreate because a view has no screen position until it has
     * been laid out; rerun on every focus change so the popup anchor follows the icon.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            int[] location = new int[2];
            ImageView button = (ImageView) findViewById(R.id.iinInfo);
            // Fills location with the icon's top-left x and y in screen pixels.
            button.getLocationOnScreen(location);

            p = new Point();
            p.x = location[0];
            p.y = location[1];
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onWindowFocusChanged: ", e);
        }
    }

}
