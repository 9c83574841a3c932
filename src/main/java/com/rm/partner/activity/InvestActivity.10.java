package com.rm.partner.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.util.AppLog;

/**
 * Screen for entering an investment; it locks and unlocks its entry fields as a group through the
 * two helpers below.
 */
public class InvestActivity extends BaseActivity
        implements
        OnTaskCompletionListener, View.OnClickListener {

    LinearLayout lineraSpnIIN;

    LinearLayout linerSpnPaymentMode;
    LinearLayout bank_layout;
    LinearLayout cheque_layout;
    RadioButton sip;
    RadioButton lumpsum;
    LinearLayout linerSpnBank;
    CustomEdittext chequeDate_editText;
    CustomEdittext chequeBranchName_editText;
    CustomEdittext chequeNumber_editText;
    CustomEdittext chequeAmount_editText;
    CustomTextView txtPerpectual;
    Spinner spinnerSipFrequency;
    Spinner spinnernPaymentMode;

    /**
     * Locks the fields the user may no longer change; bank and cheque fields are touched only when
     * their layout is visible.
     */
    private void disableRespectiveFields() {
        lineraSpnIIN.setEnabled(false);

        linerSpnPaymentMode.setEnabled(false);
        // Radio buttons and cheque fields use the activated state, not the enabled state, so they
        // keep accepting input at the widget level.
        sip.setActivated(false);
        lumpsum.setActivated(false);

        if (bank_layout.getVisibility() == View.VISIBLE) {
            linerSpnBank.setEnabled(false);
        }
        if (cheque_layout.getVisibility() == View.VISIBLE) {

            chequeDate_editText.setActivated(false);
            chequeBranchName_editText.setActivated(false);
            chequeNumber_editText.setActivated(false);
            chequeAmount_editText.setActivated(false);
        }
    }

    /**
     * Reverses disableRespectiveFields, but unlocks bank and cheque fields whatever their layout's
     * visibility.
     */
    private void enableRespectiveFields() {
        if (!lineraSpnIIN.isEnabled()) {
            lineraSpnIIN.setEnabled(true);
        }
        if (!spinnerSipFrequency.isEnabled()) {
            spinnerSipFrequency.setEnabled(true);
        }

        // The check reads the spinner's activated state, yet the change goes to the surrounding
        // layout's enabled state.
        if (!spinnernPaymentMode.isActivated()) {
            linerSpnPaymentMode.setEnabled(true);
        }

        if (!sip.isActivated()) {
            sip.setActivated(true);
        }

        if (!lumpsum.isActivated()) {
            lumpsum.setActivated(true);
        }

        if (!linerSpnBank.isEnabled()) {
            linerSpnBank.setEnabled(true);
        }

        // The cheque fields are toggled together, so the date field stands for all of them
        if (!chequeDate_editText.isActivated()) {

            chequeDate_editText.setActivated(true);
            chequeBranchName_editText.setActivated(true);
            chequeNumber_editText.setActivated(true);
            chequeAmount_editText.setActivated(true);
        }
    }

    /**
     * Any failure while setting the label is logged and swallowed, so a reset never stops the
     * caller.
     */
    private void schemeReset() {

        try {
            txtPerpectual.setText("Perpetual");
        } catch (Exception e) {
            AppLog.e("InvestActivity", "schemeReset: ", e);
        }
    }



}
