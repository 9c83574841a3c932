package com.rm.partner.activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;
import java.util.ArrayList;

public class InvestActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    CustomEdittext amountEdittext, folio_editText, chequeNumber_editText,
            chequeDate_editText, chequeBranchName_editText;
    RadioButton sip, lumpsum, payout, fresh, additional, re_invest;
    CustomTextView txtPerpectual, txtStartingDate;
    Spinner spinnerAMC, spinnernUMRN, bank_name_spiner;
    CustomAutoCompleteTextView spinnerScheme;
    CustomTextView txtNavValue, txtNavDate;
    LinearLayout linearLayout_nav, payoutRadiogroup, iinInfoLayout;
    ArrayList<String> umrnlistLumpsum = new ArrayList<>();
    ArrayList<String> umrnList = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<String>();
    boolean isExistingFolioLayout = true;
    boolean payAllowed = false;
    boolean reinvestAllowed = false;
    ImageView iinInfo;
    int iinPartyId;

    /**
     * Returns the form to its unselected state: purchase-type and fresh/additional radios
     * unchecked and greyed, dropdowns reset to placeholders, scheme, NAV, folio and cheque fields
     * cleared. Any exception is logged and the remaining steps are skipped.
     */
    private void resetScreen() {
        try {
            sip.setChecked(false);
            lumpsum.setChecked(false);
            sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

            lumpsum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
            lumpsum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
            lumpsum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

            fresh.setChecked(false);
            additional.setChecked(false);
            additional.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
            additional.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
            additional.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

            fresh.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
            fresh.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
            fresh.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

            iinInfo.setVisibility(View.GONE);
            iinInfoLayout.setVisibility(View.GONE);
            banklist.clear();
            // The placeholder keeps index 0 occupied, so a real bank selection starts at position
            // 1.
            banklist.add("--Select--");
            Utils.spinnerDropDown(this, bank_name_spiner, banklist);
            // Only umrnList is bound to the UMRN spinner here. umrnlistLumpsum is reset to the
            // same placeholder without being shown.
            umrnList.clear();
            umrnList.add("--Click Here--");
            umrnlistLumpsum.clear();
            umrnlistLumpsum.add("--Click Here--");
            Utils.spinnerDropDownUmrn(this, spinnernUMRN, umrnList);


            // The AMC spinner is rebuilt only when a client AMC response is cached. Otherwise it
            // keeps its previous entries.
            if (MFApplication.getInstance().getClientAmcResponse() != null) {

                // Reads fresh.isChecked() after fresh was unchecked above, so the list is always
                // requested with that flag false.
                ArrayList<String> amcList = MFApplication.getInstance().
                        getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                // An empty AMC list leaves the spinner as it was, not blanked.
                if (amcList.size() > 0)
                    Utils.spinnerDropDown(
                            InvestActivity.this, spinnerAMC, amcList);
            }
            spinnerScheme.setText("");
            spinnerScheme.setHint(R.string.autocomplete_hint);
            txtNavValue.setText("");
            txtNavDate.setText("");

            linearLayout_nav.setVisibility(View.GONE);
            // Also resets payout/reinvest state and clears the amount, so resetScreen does not
            // clear amountEdittext itself.
            radioUncheck();
            folio_editText.setText("");
            chequeDate_editText.setText("");
            chequeNumber_editText.setText("");
            chequeBranchName_editText.setText("");
        } catch (Exception e) {
            AppLog.e("InvestActivity", "resetScreen: ", e);
        }
    }

    /**
     * Re-enables payout and reinvest and clears both allow flags before the uncheck helpers run.
     * The payout group is left visible.
     */
    private void radioUncheck() {
        try {
            payout.setEnabled(true);
            re_invest.setEnabled(true);
            reinvestAllowed = false;
            payAllowed = false;
            payoutUncheck();
            reinvestUncheck();
            payoutRadiogroup.setVisibility(View.VISIBLE);
            txtStartingDate.setText(R.string.select_date);
            txtPerpectual.setText(R.string.perpetual);

            amountEdittext.setText("");

        } catch (Exception e) {
            AppLog.e("InvestActivity", "radioUncheck: ", e);
        }
    }

    /**
     * Clears only the amount field, unlike radioUncheck, which also resets the payout and date
     * state.
     */
    private void clearData() {
        try {
            amountEdittext.setText("");
        } catch (Exception e) {
            AppLog.e("InvestActivity", "clearData: ", e);
        }
    }
}
