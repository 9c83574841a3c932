package com.rm.partner.activity;

import android.graphics.Point;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.rm.partner.R;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

/**
 * Fresh purchase screen: clearing of the purchase form, the UMRN and IIN
 * information tooltips, and the screen position of the IIN info icon.
 */
public class FreshPurchaseActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    CustomEdittext amountEditText;
    LinearLayout payoutradiogroup;
    CustomAutoCompleteTextView scheme_spinner;
    Spinner spinnernUMRN;
    View blankview;
    String ach_bankName = "", account_number = "", ach_from_date = "", ach_end_date = "", until_cancelled = "", debit_amount_type = "", ach_amount = "", account_type = "",
            holding_nature = "", tax_status = "", pan_no = "", bank_name = "", account_number_iin = "", second_holder = "",
            third_holder = "", nominees = "";

    Point p;

    /**
     * Errors are logged and swallowed, so a view not yet bound leaves the form partly cleared
     * without crashing.
     */
    private void clearData() {
        try {
            scheme_spinner.setHint(R.string.autocomplete_hint);
            payoutradiogroup.setVisibility(View.VISIBLE);
            amountEditText.setText("");
            blankview.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "clearData: ", e);
        }
    }

    public void onClickInfoUmrn(View view) {

        try {
            // Position 0 counts as "no UMRN chosen", so the first spinner entry is treated as a
            // placeholder and gets the generic help text instead of mandate details.
            if (spinnernUMRN.getSelectedItemPosition() < 1) {
                // No UMRN selected: show the help text stored in validation entry 37
                String message = "";
                // Each check guards the next: a null list, a null entry 37 or a null description
                // leaves message empty, so the tooltip still shows, just blank.
                if (DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37)).getDescription() != null) {
                    message = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37)).getDescription();
                }
                Utils.showToolTipUmrn(view.findViewById(R.id.infoUmrn), Html.fromHtml((message)));
            } else {
                // Fields that were never filled print as empty strings after their labels, since
                // every one starts as "" rather than null.
                String message = "Bank Name : " + ach_bankName + "\nA/c No. : " + account_number + "\nACH From Date : " + ach_from_date + "\nACH End date : " + ach_end_date + "\nUntil cancelled : " + until_cancelled + "\nDebit amount type : " + debit_amount_type + "\nACH amount : " + ach_amount + "\nA/c Type : " + account_type;
                Utils.showToolTipUmrn(this, view.findViewById(R.id.infoUmrn), (message));
            }
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onClickInfoUmrn: ", e);
        }
    }

    public void onIinClickInfo(View v) {
        try {
            // p stays null until the window has first taken focus, so a tap before that shows no
            // popup rather than one placed at the origin.
            if (p != null) {
                Utils.showPopup(this, p, holding_nature, tax_status, pan_no, bank_name, account_number_iin, second_holder, third_holder, nominees);
            }
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onIinClickInfo: ", e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        try {
            // Runs on every focus change, gaining or losing, so p is refreshed with the icon's
            // current screen position; the view must be laid out by then for getLocationOnScreen
            // to give real coordinates.
            final View iv = (ImageView) findViewById(R.id.iinInfo);
            int[] location = new int[2];
            iv.getLocationOnScreen(location);
            p = new Point();
            p.x = location[0];
            p.y = location[1];

        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onWindowFocusChanged: ", e);
        }
    }
}
