package com.rm.partner.activity;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.rm.partner.R;
import com.rm.partner.adapter.PurchaseMultiTransAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FreshPurchaseActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    LinearLayout payoutradiogroup;
    View blankview;
    CustomTextView addbutton;
    CustomEdittext amountEditText;
    CustomAutoCompleteTextView scheme_spinner;
    RadioButton sip, lumpSum;
    Spinner spinnerAMC, spinnerDebitDay, spinnerFrequency, spinnernPaymentMode;
    LinearLayout linearSpinnerDebitDay, linerSpnBank, linerSpnPaymentMode, lineraSpnIIN;
    CustomEdittext chequeAmount_editText, chequeBranchName_editText, chequeDate_editText, chequeNumber_editText;
    CustomTextView txtPerpectual, txtStartingDate;
    PurchaseMultiTransAdapter purchaseMultiTransAdapter;
    int iinPartyId;
    private ClientSchemeResponse.ResponseListObjectBean productData;

    private boolean isDateDialogOff = false;

    ArrayList<String> lumpsumList = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    List<IINProductDataList> iINProductDataList = new ArrayList<>();


    int amcPosition = 0;
    String productId = "";

    String[] maxAmount, minAmount;
    String maxAmountValue = "", minAmountValue = "";
    String isSipAllowed = "0";
    String isLumpsumAllowed = "0";
    boolean isPayoutAllowed = false;
    boolean isReinvestAllowed = false;
    LinearLayout linearLayout_nav;
    CustomTextView txtNavValue, txtNavDate;
    LinearLayout bank_layout, cheque_layout;

    private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
    int editPosition = -1;
    boolean isEditingflow = false;

    /**
     * This is called after a line item is stored. It leaves edit mode when active and refreshes
     * the list and the AMC spinner.
     */
    public void addProductSuccess() {
        if (isEditingflow) {
            Utils.showAToast(this, "Scheme updated successfully.");
            isEditingflow = false;
            editPosition = -1;
            editProduct = null;
            addbutton.setText(R.string.add_trans);
        } else {
            Utils.showAToast(this, "Scheme added successfully.");
        }

        // When the first item is added, the shared fields are locked and the list is built. The
        // SIP layout is used only when SIP alone is selected. Later additions only refresh the
        // adapter.
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            if (sip.isChecked() && !lumpSum.isChecked()) {
                setupRecycler(true);
            } else {
                setupRecycler(false);
            }

        } else {
            if (purchaseMultiTransAdapter != null)
                purchaseMultiTransAdapter.notifyDataSetChanged();
        }
        // The AMC list is reloaded only when client AMC data is already cached. An empty result
        // leaves the spinner as it is.
        if (MFApplication.getInstance().getClientAmcResponse() != null) {
            ArrayList<String> amcdata = MFApplication.getInstance().getAMCList(false, iinPartyId);
            if (amcdata.size() > 0)
                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcdata);
        }

    }

    /**
     * This enters edit mode for the item at pos, which must be a valid index in
     * iINProductDataList. With a single item, the fields locked at first add are unlocked again.
     */
    public void editProduct(int pos) {

        editPosition = pos;
        if (iINProductDataList.size() == 1) {
            enableRespectiveFields();
        }

        IINProductDataList iINProductDataList1 = iINProductDataList.get(editPosition);
        editProduct = iINProductDataList1.getProductData();

        ArrayList<String> amcdata = MFApplication.getInstance().getAMCList(false, iinPartyId);
        if (amcdata.size() > 0)
            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcdata);
        // The AMC is set to the item's stored position after the spinner's list is rebuilt.
        spinnerAMC.setSelection(iINProductDataList1.getAmcPosition());
    }

    /**
     * This requires editPosition and editProduct to have been set by editProduct(int) beforehand.
     * It refills the scheme, NAV, payout, frequency, debit day and amount from the stored item.
     */
    private void editProductSchemeSet() {

        IINProductDataList iINProductDataList1 = iINProductDataList.get(editPosition);
        scheme_spinner.setText(editProduct.getSchemeName());

        linearLayout_nav.setVisibility(View.VISIBLE);
        try {
            // A NAV that is null, empty or "-" shows as "-". Otherwise it is shown with four
            // decimals, and if parsing fails the raw string is shown.
            if (editProduct.getNavInString() != null && !editProduct.getNavInString().equals("") && !editProduct.getNavInString().equals("-")) {
                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getNavInString())));
            } else {
                txtNavValue.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();
            txtNavValue.setText(editProduct.getNavInString());
        }


        try {
            if (editProduct.getNavDate() != null && !editProduct.getNavDate().equals("") && !editProduct.getNavDate().equals("-")) {
                String navDate = editProduct.getNavDate();
                // Only the text before the first space is kept, e.g. "dd/MM/yyyy hh:mm" keeps
                // "dd/MM/yyyy".
                String str[] = navDate.split(" ");
                txtNavDate.setText(str[0]);

            } else {
                txtNavDate.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // This moves the cursor of the scheme text to the start.
        scheme_spinner.setSelection(0);

        // Scheme limits, dividend options and the frequency and debit lists are rebuilt only when
        // amcPosition is above zero.
        if (amcPosition > 0) {
            // Payout option "0" allows payout only, "1" allows reinvest only, and "3" allows both
            // with neither pre-checked. The line item's saved dividend value ("0" payout, "1"
            // reinvest) then overrides those checks.
            if (editProduct.getSchemeOption().equalsIgnoreCase("Dividend")) {

                payoutradiogroup.setVisibility(View.VISIBLE);
                if (editProduct.getPayoutOption().equalsIgnoreCase("0")) {
                    isPayoutAllowed = true;
                    isReinvestAllowed = false;
                    payoutCheck();
                    reInvestUncheck();
                } else if (editProduct.getPayoutOption().equalsIgnoreCase("1")) {
                    isPayoutAllowed = false;
                    isReinvestAllowed = true;
                    reInvestCheck();
                    payoutUncheck();
                } else if (editProduct.getPayoutOption().equalsIgnoreCase("3")) {
                    isPayoutAllowed = true;
                    isReinvestAllowed = true;
                    payoutUncheck();
                    reInvestUncheck();
                }

                if (iINProductDataList1.getDividend().equalsIgnoreCase("0")) {
                    payoutCheck();
                    reInvestUncheck();
                } else if (iINProductDataList1.getDividend().equalsIgnoreCase("1")) {
                    payoutUncheck();
                    reInvestCheck();
                }
                blankview.setVisibility(View.GONE);
            } else {
                payoutradiogroup.setVisibility(View.GONE);
                blankview.setVisibility(View.VISIBLE);
            }


            // An empty scheme name clears productId and leaves productData and the amount limits
            // unchanged.
            if (!editProduct.getSchemeName().isEmpty()) {
                productId = String.valueOf(editProduct.getProductId());
                productData = editProduct;

                if (sip.isChecked()) {
                    maxAmountValue = editProduct.getMaxAmtFreshPurSIP();
                    minAmountValue = editProduct.getMinAmtFreshPurSIP();
                    // Splitting on a literal dot gives the whole and fractional parts of the
                    // limit, e.g. "500.00" becomes ["500", "00"] and "500" becomes ["500"].
                    maxAmount = maxAmountValue.split("\\.");
                    minAmount = minAmountValue.split("\\.");
                } else {

                    maxAmountValue = editProduct.getMaxAmtFreshPurLump();
                    minAmountValue = editProduct.getMinAmtFreshPurLump();
                    maxAmount = maxAmountValue.split("\\.");
                    minAmount = minAmountValue.split("\\.");
                }

            } else {
                productId = "";
            }
            isSipAllowed = editProduct.getSipAllowed();
            isLumpsumAllowed = editProduct.getPurchaseAllowed();
            // The frequency and debit lists are rebuilt only for SIP alone. Lumpsum alone gets the
            // single One time entry, and the frequency spinner is disabled.
            if (sip.isChecked() && !lumpSum.isChecked()) {
                sipfrequency.clear();


                // Get SIP frequency
                ArrayList<String> sipFrequencylst = new ArrayList<>();
                try {
                    ClientSchemeResponse.ResponseListObjectBean.SipList sipList = editProduct.getSipList();
                    // A SIP list is used only when its constFreq is present and not "0". Otherwise
                    // the scheme's plain getSipFrequency string is the source.
                    if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                        AppLog.d("SIPList is not Empty ======>" + sipList);
                        // Codes are collected in a fixed order: D, OW, OM, Q, H, Y, TM, WD, BZ.
                        // That order is passed on to Utils.getSipFrequency.
                        if (sipList.getD() != null && !sipList.getD().equals("")) {
                            sipFrequencylst.add("D");
                        }
                        if (sipList.getOw() != null && !sipList.getOw().equals("")) {
                            sipFrequencylst.add("OW");
                        }
                        if (sipList.getOm() != null && !sipList.getOm().equals("")) {
                            sipFrequencylst.add("OM");
                        }
                        if (sipList.getQ() != null && !sipList.getQ().equals("")) {
                            sipFrequencylst.add("Q");
                        }
                        if (sipList.getH() != null && !sipList.getH().equals("")) {
                            sipFrequencylst.add("H");
                        }
                        if (sipList.getY() != null && !sipList.getY().equals("")) {
                            sipFrequencylst.add("Y");
                        }
                        if (sipList.getTm() != null && !sipList.getTm().equals("")) {
                            sipFrequencylst.add("TM");
                        }
                        if (sipList.getWd() != null && !sipList.getWd().equals("")) {
                            sipFrequencylst.add("WD");
                        }
                        if (sipList.getBz() != null && !sipList.getBz().equals("")) {
                            sipFrequencylst.add("BZ");
                        }

                        // If the SIP list has no non-empty codes, the plain frequency string is
                        // used instead.
                        if (sipFrequencylst.size() > 0) {
                            sipfrequency = Utils.getSipFrequency(sipFrequencylst);
                        } else {
                            sipfrequency = Utils.getSipFrequency(editProduct.getSipFrequency());
                        }
                        AppLog.d("SIPFrequncy============>" + sipFrequencylst);
                    } else {
                        if (editProduct.getSipFrequency() != null && !editProduct.getSipFrequency().equals("")) {
                            sipfrequency = Utils.getSipFrequency(editProduct.getSipFrequency());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("FreshPurchaseActivity", "sipFrequency ", e);
                }

                // Zero or one entry counts as no usable SIP frequency. The list is replaced with a
                // single message and the spinner is disabled.
                if (sipfrequency.size() <= 1) {
                    // SIP is not allowed on Scheme
                    sipfrequency.clear();
                    sipfrequency.add("SIP not allowed");
                    spinnerFrequency.setEnabled(false);
                } else {
                    spinnerFrequency.setEnabled(true);
                }
                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, sipfrequency);

                arrSipDebitDay.clear();
                arrSipDebitDay.add(0, "--Select--");
                boolean isWeeklyFrequencySelected = false;
                String sipDates = "";
                ArrayList<String> splittedSipDates = new ArrayList<>();
                // Split Client SIP Dates and Frequency
                try {
                    ClientSchemeResponse.ResponseListObjectBean.SipList sipList = editProduct.getSipList();
                    // This default list survives only when the selected frequency is Weekly and
                    // the scheme gives no OW dates, or there is no SIP list at all. Every other
                    // branch overwrites it.
                    sipDates = "02,03,04,05,06";
                    if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                        AppLog.d("SIPList is not Empty ======>" + sipList);
                        // Each branch needs both a non-empty code on the SIP list and a matching
                        // label currently selected in spinnerFrequency. This chain must therefore
                        // run after the frequency adapter is set above.
                        if (sipList.getD() != null && !sipList.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            sipDates = "";
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getOw() != null && !sipList.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            sipDates = sipList.getOw();
                            isWeeklyFrequencySelected = true;
                        } else if (sipList.getOm() != null && !sipList.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                            sipDates = sipList.getOm();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getQ() != null && !sipList.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                            sipDates = sipList.getQ();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getH() != null && !sipList.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                            sipDates = sipList.getH();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getY() != null && !sipList.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                            sipDates = sipList.getY();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getTm() != null && !sipList.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                            sipDates = sipList.getTm();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getWd() != null && !sipList.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                            sipDates = sipList.getWd();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getBz() != null && !sipList.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                            sipDates = "";
                            isWeeklyFrequencySelected = false;
                        } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeeklyFrequencySelected = true;
                        } else {
                            isWeeklyFrequencySelected = false;
                            sipDates = editProduct.getSipDate();
                        }
                    } else {
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeeklyFrequencySelected = true;
                        } else {
                            isWeeklyFrequencySelected = false;
                            if (editProduct.getSipDate() != null && !editProduct.getSipDate().equals("")) {
                                sipDates = editProduct.getSipDate();
                            } else {
                                sipDates = "";
                            }

                        }
                    }

                    try {
                        // If SIP Frequency is Business Days, no need to show, empty days
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                            sipDates = "";
                            isWeeklyFrequencySelected = false;
                        }

                        // If SIP Frequency is Daily, no need to show, empty days
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            sipDates = "";
                            isWeeklyFrequencySelected = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("FreshPurchaseActivity", "sipDates ", e);
                    }

                } catch (Exception e) {
                    // Any failure while resolving dates leaves an empty date string, so only the
                    // --Select-- entry remains.
                    sipDates = "";
                    e.printStackTrace();
                    AppLog.e("FreshPurchaseActivity", "sipDates ", e);
                }
                ArrayList<String> debitDates = Utils.getDebitDay(sipDates, isWeeklyFrequencySelected);

                arrSipDebitDay.addAll(debitDates);

                // arrSipDebitDay always starts with --Select--, so a size of one means no debit
                // dates came back. The spinner is then left with the placeholder only.
                if (arrSipDebitDay.size() <= 1) {
                    arrSipDebitDay.clear();
                    arrSipDebitDay.add("--Select--");
                    linearSpinnerDebitDay.setEnabled(false);
                } else {
                    spinnerDebitDay.setEnabled(true);
                    linearSpinnerDebitDay.setEnabled(true);
                }

                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerDebitDay, arrSipDebitDay);

            } else if (lumpSum.isChecked() && !sip.isChecked()) {
                // For Lumpsum Case
                lumpsumList.clear();
                lumpsumList.add("One time");
                spinnerFrequency.setEnabled(false);
                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, lumpsumList);

            }
        }


        // The scheme text and the NAV fields are written again after schemeReset, so the restored
        // values are the ones left on screen.
        schemeReset();
        scheme_spinner.setText(editProduct.getSchemeName());

        linearLayout_nav.setVisibility(View.VISIBLE);
        try {
            if (editProduct.getNavInString() != null && !editProduct.getNavInString().equals("") && !editProduct.getNavInString().equals("-")) {
                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getNavInString())));
            } else {
                txtNavValue.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();
            txtNavValue.setText(editProduct.getNavInString());
        }


        try {
            if (editProduct.getNavDate() != null && !editProduct.getNavDate().equals("") && !editProduct.getNavDate().equals("-")) {
                String navDate = editProduct.getNavDate();
                String str[] = navDate.split(" ");
                txtNavDate.setText(str[0]);

            } else {
                txtNavDate.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // The frequency position is restored only for SIP, and it is set before the delayed
        // restore of the debit day.
        if (sip.isChecked()) {
            spinnerFrequency.setSelection(iINProductDataList1.getSipfreqPosition());

            // Debit day and dates are restored after the frequency selection has been applied
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isDateDialogOff = true;
                    spinnerDebitDay.setSelection(iINProductDataList1.getSipDebitDayPosition());
                    txtStartingDate.setText(iINProductDataList1.getSipStartDate());
                    // An end date of 01/01/2099 is shown as the perpetual label instead of the raw
                    // date.
                    if (iINProductDataList1.getSipEndDate().equalsIgnoreCase("01/01/2099")) {
                        txtPerpectual.setText(R.string.perpetual);
                    } else {
                        txtPerpectual.setText(iINProductDataList1.getSipEndDate());
                    }

                }
            }, 500);



        }

        // The lumpsum amount is preferred. The SIP amount is used only when the lumpsum amount is
        // empty.
        String enteredAmount = "";
        if (!iINProductDataList1.getAmount().isEmpty()) {
            enteredAmount = iINProductDataList1.getAmount();
        } else {
            enteredAmount = iINProductDataList1.getSipAmount();
        }
        amountEditText.setText(enteredAmount);
        // editProduct is cleared once restoring is done. The delayed task reads only
        // iINProductDataList1, so clearing here does not affect it.
        editProduct = null;
    }

    /**
     * Called once the first item exists, so later items share the same IIN, payment mode, SIP or
     * lumpsum choice, and bank or cheque details. Bank and cheque inputs are locked only while
     * their layout is visible.
     */
    private void disableRespectiveFields() {
        lineraSpnIIN.setEnabled(false);
        linerSpnPaymentMode.setEnabled(false);
        sip.setActivated(false);
        lumpSum.setActivated(false);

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
     * Undoes disableRespectiveFields and also re-enables the frequency spinner. Each control
     * changes only if it is currently off.
     */
    private void enableRespectiveFields() {
        if (!lineraSpnIIN.isEnabled())
            lineraSpnIIN.setEnabled(true);
        if (!spinnerFrequency.isEnabled())
            spinnerFrequency.setEnabled(true);
        if (!spinnernPaymentMode.isActivated())
            linerSpnPaymentMode.setEnabled(true);
        if (!sip.isActivated())
            sip.setActivated(true);
        if (!lumpSum.isActivated())
            lumpSum.setActivated(true);
        if (!linerSpnBank.isEnabled())
            linerSpnBank.setEnabled(true);
        if (!chequeDate_editText.isActivated()) {
            chequeDate_editText.setActivated(true);
            chequeBranchName_editText.setActivated(true);
            chequeNumber_editText.setActivated(true);
            chequeAmount_editText.setActivated(true);
        }

    }

}
