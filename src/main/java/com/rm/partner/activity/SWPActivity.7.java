package com.rm.partner.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.request.SwpRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SWPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    CustomAutoCompleteTextView schemesipnner;
    ArrayList<String> sipfrequency = new ArrayList<>();
    LinearLayout linearLayout_nav, linearSpinnerDebitDay;
    CustomTextView txtNavDate, txtNavValue, allamountvalue, txtStartingDate, txtPerpectual;
    CustomEdittext amount_redeem;
    Spinner spinnerFrequency, spinnerDebitDay;
    String folioNo = "";
    String isSwpAllowed = "";
    /**
     * Holds the formatted current value. It becomes " " when the value is blank.
     */
    String totalvalue = "0.00";
    String productId = "";
    String sipPeriodDay = "";
    String minAmountValue = "";
    String maxAmountValue = "";
    String minAmount[];
    String maxAmount[];
    /**
     * 0 stands for payout and 1 for reinvest, matching the radio state set during the edit
     * restore.
     */
    int sourceReinvest = 0;
    /**
     * true selects the existing-folio source and false the non-AR scheme source. It decides which
     * branch the edit restore takes and which info icon is shown.
     */
    Boolean existing = true;
    boolean payAllowed = false;
    boolean reinvestAllowed = false;
    ArrayList<String> arrSwpDebitDay = new ArrayList<>();

    //--edit--//
    private SwpRequest.IINProductDataListBean editProduct;

    LinearLayout switch_out_rbtngrp;
    //-------------EDIT SWP---------------//
    //for edited value selection
    private ClientSchemeResponse.ResponseListObjectBean swpScheme = null;
    private ClientFolioResponse.ResponseListObjectBean swpfolio = null;
    ImageView existingfolioInfoBtn, nonArInfoBtn;

    /**
     * Stays false until the delayed edit restore runs, and is then set to true.
     */
    private boolean isDateDialogOff = false;


    /**
     * Fills the SWP form from editProduct once the AMC has been chosen. existing picks the data
     * source: getSwp() (folio) when true, getSwpScheme() (non-AR scheme) when false. Both paths
     * fill the same fields in the same order. Amount and frequency are set next, and the debit day
     * and dates are set after a delay.
     */
    public void editFlowAfterAMCSelect() {

        // The scheme field is reset before the new text is written, so nothing from an earlier
        // choice stays selected.
        schemesipnner.setSelection(0);
        if (existing) {

            String schemeName = editProduct.getSwp().getFolioNo() + "/" + editProduct.getSwp().getSchemeName();
            schemesipnner.setText(schemeName);//folio number and scheme name
            if (!editProduct.getSwp().getSchemeName().isEmpty()) {
                productId = String.valueOf(editProduct.getSwp().getProductId());
                maxAmountValue = editProduct.getSwp().getMaxAmtSWP();
                minAmountValue = editProduct.getSwp().getMinAmtSWP();
                // The bounds are also kept split on the decimal point. For example, "500.00" gives
                // ["500", "00"], so index 0 holds the whole-number part.
                maxAmount = maxAmountValue.split("\\.");
                minAmount = minAmountValue.split("\\.");
                // In existing-folio mode only swpfolio is kept. Having exactly one of swpScheme
                // and swpfolio non-null marks which source the selected scheme came from.
                swpScheme = null;
                //pass folio object
                swpfolio = editProduct.getSwp();
            } else {
                productId = "";
                swpScheme = null;
                swpfolio = null;
            }
            linearLayout_nav.setVisibility(View.VISIBLE);
            try {
                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(editProduct.getSwp().getNav())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null, empty or "-" NAV date is shown as "-". Otherwise only the text before
                // the first space is kept, so "10-05-2023 00:00:00" shows as "10-05-2023".
                if (!(editProduct.getSwp().getNavDate() != null && !editProduct.getSwp().getNavDate().equals("") && !editProduct.getSwp().getNavDate().equals("-"))) {
                    txtNavDate.setText("-");
                } else {
                    String[] navDateStr = editProduct.getSwp().getNavDate().split(" ");
                    txtNavDate.setText(navDateStr[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSwpAllowed = editProduct.getSwp().getSwpAllowed();
            // String.valueOf never returns an empty string for a number, so in practice this
            // branch always formats the current value to two decimals.
            if (!String.valueOf(editProduct.getSwp().getCurrentValue()).isEmpty()) {
                totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(editProduct.getSwp().getCurrentValue())));
            } else {
                totalvalue = " ";
            }
            allamountvalue.setText(totalvalue);
            folioNo = editProduct.getSwp().getFolioNo();
            if (editProduct.getSwp().getSchemeOption().equalsIgnoreCase("Dividend")) {
                //for dividend show payout and reinvest option
                switch_out_rbtngrp.setVisibility(View.VISIBLE);
                // Payout option 0 selects payout and 1 selects reinvest. Any other value leaves
                // the radio state and the allow flags as they were.
                if (editProduct.getSwp().getPayoutOption() == 0) {
                    sourceReinvest = 0;
                    payoutCheck();
                    reinvestUncheck();
                    payAllowed = true;
                    reinvestAllowed = false;
                } else if (editProduct.getSwp().getPayoutOption() == 1) {
                    sourceReinvest = 1;
                    reinvestCheck();
                    payoutUncheck();
                    payAllowed = false;
                    reinvestAllowed = true;

                }
            } else {
                //for growth hide payout and reinvest option
                sourceReinvest = 0;
                // Growth schemes hide the payout/reinvest group and always use sourceReinvest 0.
                switch_out_rbtngrp.setVisibility(View.GONE);
            }


            //sipfrequency
            sipfrequency.clear();
            ArrayList<String> sipFreqCodeValue = new ArrayList<>();
            try {
                //sip Frequency code handling
                ClientFolioResponse.ResponseListObjectBean.SwpList swpList = editProduct.getSwp().getSwpList();
                // A constFreq of "0" or a missing swpList means the per-frequency codes are
                // ignored, and the plain sipFrequency string of the product is used instead.
                if (swpList != null && swpList.getConstFreq() != null && !swpList.getConstFreq().equalsIgnoreCase("0")) {
                    if (swpList.getD() != null && !swpList.getD().equals("")) {
                        sipFreqCodeValue.add("D");
                    }
                    if (swpList.getOw() != null && !swpList.getOw().equals("")) {
                        sipFreqCodeValue.add("OW");
                    }
                    if (swpList.getOm() != null && !swpList.getOm().equals("")) {
                        sipFreqCodeValue.add("OM");
                    }
                    if (swpList.getQ() != null && !swpList.getQ().equals("")) {
                        sipFreqCodeValue.add("Q");
                    }
                    if (swpList.getH() != null && !swpList.getH().equals("")) {
                        sipFreqCodeValue.add("H");
                    }
                    if (swpList.getY() != null && !swpList.getY().equals("")) {
                        sipFreqCodeValue.add("Y");
                    }
                    if (swpList.getTm() != null && !swpList.getTm().equals("")) {
                        sipFreqCodeValue.add("TM");
                    }
                    if (swpList.getWd() != null && !swpList.getWd().equals("")) {
                        sipFreqCodeValue.add("WD");
                    }
                    if (swpList.getBz() != null && !swpList.getBz().equals("")) {
                        sipFreqCodeValue.add("BZ");
                    }
                    // Codes are added in a fixed order (D, OW, OM, Q, H, Y, TM, WD, BZ). That
                    // order decides the spinner order, and so what a saved frequency position
                    // points to.
                    if (sipFreqCodeValue.size() > 0) {
                        sipfrequency = Utils.getSipFrequency(sipFreqCodeValue);
                    } else {
                        //sip Frequency code not available
                        sipfrequency = Utils.getSipFrequency(editProduct.getSwp().getSipFrequency());
                    }

                } else {
                    //sip Frequency code not available
                    if (editProduct.getSwp().getSipFrequency() != null && !editProduct.getSwp().getSipFrequency().equals("")) {
                        sipfrequency = Utils.getSipFrequency(editProduct.getSwp().getSipFrequency());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("SWPActivity", "sipDates ", e);
            }

            // A list of one entry or fewer is treated as "no frequency to choose". It is replaced
            // by a single disabled "SIP not allowed" item, so every later getSelectedItem() call
            // has something to read.
            if (sipfrequency.size() <= 1) {
                sipfrequency.clear();
                sipfrequency.add("SIP not allowed");
                spinnerFrequency.setEnabled(false);
            } else {
                spinnerFrequency.setEnabled(true);
            }
            Utils.spinnerDropDown(this, spinnerFrequency, sipfrequency);

            //fill debit day drop down
            arrSwpDebitDay.clear();
            arrSwpDebitDay.add(0, "--Select--");
            ArrayList<String> arrFreqDate = new ArrayList<>();
            boolean weeklyDays = false;
            String sipDates = "";
            try {
                //sip date code not available handling
                ClientFolioResponse.ResponseListObjectBean.SwpList swpList = editProduct.getSwp().getSwpList();
                if (swpList != null && swpList.getConstFreq() != null && !swpList.getConstFreq().equalsIgnoreCase("0")) {

                    // Each branch needs both a non-empty code on swpList and a matching label
                    // selected in the frequency spinner. The first branch that matches decides the
                    // dates, so the order of the branches matters.
                    if (swpList.getD() != null && !swpList.getD().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                        weeklyDays = false;
                        sipDates = "";
                    } else if (swpList.getOw() != null && !swpList.getOw().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        sipDates = swpList.getOw();
                        weeklyDays = true;
                    } else if (swpList.getOm() != null && !swpList.getOm().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                        sipDates = swpList.getOm();
                    } else if (swpList.getQ() != null && !swpList.getQ().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                        sipDates = swpList.getQ();
                    } else if (swpList.getH() != null && !swpList.getH().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                        sipDates = swpList.getH();
                    } else if (swpList.getY() != null && !swpList.getY().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                        sipDates = swpList.getY();
                    } else if (swpList.getTm() != null && !swpList.getTm().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                        sipDates = swpList.getTm();
                    } else if (swpList.getWd() != null && !swpList.getWd().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                        sipDates = swpList.getWd();
                    } else if (swpList.getBz() != null && !swpList.getBz().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                        sipDates = "";
                    } else {
                        //sip date code not available
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            sipDates = "02,03,04,05,06";
                            weeklyDays = true;
                        } else {
                            sipDates = editProduct.getSwp().getSwpDate();
                        }
                    }
                } else {
                    //sip date code not available
                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        sipDates = "02,03,04,05,06";
                        weeklyDays = true;
                    } else {
                        if (editProduct.getSwp().getSwpDate() != null && !editProduct.getSwp().getSwpDate().equals("")) {
                            sipDates = editProduct.getSwp().getSwpDate();
                        }
                    }
                }

                // Whatever the branches above chose, "Business Days" and "Daily" always end with
                // no date list and the weekly flag off, so they get no debit day entries.
                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                    sipDates = "";
                    weeklyDays = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("SWPActivity", "sipDates ", e);
            }
            // This runs even when the try block above failed part-way, so it uses whatever
            // sipDates and weeklyDays held at that moment, starting from "" and false.
            arrFreqDate = Utils.getDebitDay(sipDates, weeklyDays);
            arrSwpDebitDay.addAll(arrFreqDate);

            // Only the "--Select--" header is left, so the debit day choice is disabled and any
            // earlier sipPeriodDay is cleared. The inner spinner is not disabled here, only its
            // container.
            if (arrSwpDebitDay.size() <= 1) {
                arrSwpDebitDay.clear();
                arrSwpDebitDay.add("--Select--");
                sipPeriodDay = "";
                linearSpinnerDebitDay.setEnabled(false);
            } else {
                spinnerDebitDay.setEnabled(true);
                linearSpinnerDebitDay.setEnabled(true);
            }
            Utils.spinnerDropDown(this, spinnerDebitDay, arrSwpDebitDay);
        } else {

            //-----------NON AR CASE HANDLING------------//
            schemesipnner.setText(editProduct.getSwpScheme().getSchemeName());  //scheme name
            // Same rule as the folio path, but only swpScheme is kept, so the non-AR source is the
            // one later code will see.
            if (!editProduct.getSwpScheme().getSchemeName().isEmpty()) {
                productId = String.valueOf(editProduct.getSwpScheme().getProductId());
                maxAmountValue = editProduct.getSwpScheme().getMaxAmtSWP();
                minAmountValue = editProduct.getSwpScheme().getMinAmtSWP();
                minAmount = minAmountValue.split("\\.");
                maxAmount = maxAmountValue.split("\\.");

                //Set the swp Scheme object
                swpScheme = editProduct.getSwpScheme();
                swpfolio = null;
            } else {
                productId = "";
                swpScheme = null;
                swpfolio = null;
            }

            linearLayout_nav.setVisibility(View.VISIBLE);
            try {
                // A null, empty or "-" NAV string is shown as "-". If it cannot be parsed as a
                // number, the raw string is shown instead of a formatted value.
                if (!(editProduct.getSwpScheme().getNavInString() != null && !editProduct.getSwpScheme().getNavInString().equals("") && !editProduct.getSwpScheme().getNavInString().equals("-"))) {
                    txtNavValue.setText("-");
                } else {
                    txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getSwpScheme().getNavInString())));
                }
            } catch (Exception e) {
                e.printStackTrace();
                txtNavValue.setText(editProduct.getSwpScheme().getNavInString());
            }
            try {
                if (editProduct.getSwpScheme().getNavDate() != null && !editProduct.getSwpScheme().getNavDate().equals("") && !editProduct.getSwpScheme().getNavDate().equals("-")) {
                    String[] navDateStr = editProduct.getSwpScheme().getNavDate().split(" ");
                    txtNavDate.setText(navDateStr[0]);

                } else {
                    txtNavDate.setText("-");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSwpAllowed = editProduct.getSwpScheme().getSwpAllowed();
            AppLog.d("product id nonar", productId);

            if (editProduct.getSwpScheme().getSchemeOption().equalsIgnoreCase("Dividend")) {
                //for dividend show payout and reinvest option
                switch_out_rbtngrp.setVisibility(View.VISIBLE);
                // Both radios are cleared first, so an option value outside 0, 1 and 3 leaves
                // neither checked.
                radioUncheck();
                //PAYOUT -> 0,REINVEST-> 1 ,PAYOUT/REINVEST -> 3
                if (editProduct.getSwpScheme().getPayoutOption().equalsIgnoreCase("0")) {
                    sourceReinvest = 0;
                    payAllowed = true;
                    reinvestAllowed = false;
                    payoutCheck();
                    reinvestUncheck();
                } else if (editProduct.getSwpScheme().getPayoutOption().equalsIgnoreCase("1")) {
                    sourceReinvest = 1;
                    payAllowed = false;
                    reinvestAllowed = true;
                    payoutUncheck();
                    reinvestCheck();
                } else if (editProduct.getSwpScheme().getPayoutOption().equalsIgnoreCase("3")) {
                    sourceReinvest = 0;
                    payAllowed = true;
                    reinvestAllowed = true;
                    payoutUncheck();
                    reinvestUncheck();
                }
                //set the chosen option
                if (editProduct.getSourceReinvest() == 0) {
                    payoutCheck();
                    reinvestUncheck();
                } else if (editProduct.getSourceReinvest() == 1) {
                    payoutUncheck();
                    reinvestCheck();
                }
            } else {
                //for growth hide payout and reinvest option
                sourceReinvest = 0;
                switch_out_rbtngrp.setVisibility(View.GONE);
            }

            //sipfrequency
            sipfrequency.clear();
            ArrayList<String> sipFreqCodeValue = new ArrayList<>();
            try {
                //sip Frequency code handling
                ClientSchemeResponse.ResponseListObjectBean.SwpList swpList = editProduct.getSwpScheme().getSwpList();
                // Same rule as the folio path: per-frequency codes are used only when constFreq is
                // present and not "0".
                if (swpList != null && swpList.getConstFreq() != null && !swpList.getConstFreq().equalsIgnoreCase("0")) {
                    if (swpList.getD() != null && !swpList.getD().equals("")) {
                        sipFreqCodeValue.add("D");
                    }
                    if (swpList.getOw() != null && !swpList.getOw().equals("")) {
                        sipFreqCodeValue.add("OW");
                    }
                    if (swpList.getOm() != null && !swpList.getOm().equals("")) {
                        sipFreqCodeValue.add("OM");
                    }
                    if (swpList.getQ() != null && !swpList.getQ().equals("")) {
                        sipFreqCodeValue.add("Q");
                    }
                    if (swpList.getH() != null && !swpList.getH().equals("")) {
                        sipFreqCodeValue.add("H");
                    }
                    if (swpList.getY() != null && !swpList.getY().equals("")) {
                        sipFreqCodeValue.add("Y");
                    }
                    if (swpList.getTm() != null && !swpList.getTm().equals("")) {
                        sipFreqCodeValue.add("TM");
                    }
                    if (swpList.getWd() != null && !swpList.getWd().equals("")) {
                        sipFreqCodeValue.add("WD");
                    }
                    if (swpList.getBz() != null && !swpList.getBz().equals("")) {
                        sipFreqCodeValue.add("BZ");
                    }
                    if (sipFreqCodeValue.size() > 0) {
                        sipfrequency = Utils.getSipFrequency(sipFreqCodeValue);
                    } else {
                        //sip Frequency code not available
                        sipfrequency = Utils.getSipFrequency(editProduct.getSwpScheme().getSipFrequency());
                    }

                } else {
                    //sip Frequency code not available
                    if (editProduct.getSwpScheme().getSipFrequency() != null && !editProduct.getSwpScheme().getSipFrequency().equals("")) {
                        sipfrequency = Utils.getSipFrequency(editProduct.getSwpScheme().getSipFrequency());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("SWPActivity", "sipDates ", e);
            }


            // A single entry or none becomes one disabled "SIP not allowed" item, as in the folio
            // path.
            if (sipfrequency.size() <= 1) {
                sipfrequency.clear();
                sipfrequency.add("SIP not allowed");
                spinnerFrequency.setEnabled(false);
            } else {
                spinnerFrequency.setEnabled(true);
            }
            Utils.spinnerDropDown(this, spinnerFrequency, sipfrequency);

            //fill debit day drop down
            arrSwpDebitDay.clear();
            arrSwpDebitDay.add(0, "--Select--");
            ArrayList<String> arrFreqDate = new ArrayList<>();
            boolean weeklyDays = false;
            String sipDates = "";
            try {
                //sip date code not available handling
                ClientSchemeResponse.ResponseListObjectBean.SwpList swpList = editProduct.getSwpScheme().getSwpList();
                if (swpList != null && swpList.getConstFreq() != null && !swpList.getConstFreq().equalsIgnoreCase("0")) {

                    // The selected frequency label is matched against each code in a fixed order,
                    // and the first match wins.
                    if (swpList.getD() != null && !swpList.getD().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                        weeklyDays = false;
                        sipDates = "";
                    } else if (swpList.getOw() != null && !swpList.getOw().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        sipDates = swpList.getOw();
                        weeklyDays = true;
                    } else if (swpList.getOm() != null && !swpList.getOm().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                        sipDates = swpList.getOm();
                    } else if (swpList.getQ() != null && !swpList.getQ().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                        sipDates = swpList.getQ();
                    } else if (swpList.getH() != null && !swpList.getH().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                        sipDates = swpList.getH();
                    } else if (swpList.getY() != null && !swpList.getY().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                        sipDates = swpList.getY();
                    } else if (swpList.getTm() != null && !swpList.getTm().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                        sipDates = swpList.getTm();
                    } else if (swpList.getWd() != null && !swpList.getWd().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                        sipDates = swpList.getWd();
                    } else if (swpList.getBz() != null && !swpList.getBz().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                        sipDates = "";
                    } else {
                        //sip date code not available
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            sipDates = "02,03,04,05,06";
                            weeklyDays = true;
                        } else {
                            sipDates = editProduct.getSwpScheme().getSwpDate();
                        }
                    }
                } else {
                    //sip date code not available
                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        sipDates = "02,03,04,05,06";
                        weeklyDays = true;
                    } else {
                        if (editProduct.getSwpScheme().getSwpDate() != null && !editProduct.getSwpScheme().getSwpDate().equals("")) {
                            sipDates = editProduct.getSwpScheme().getSwpDate();
                        }
                    }
                }

                // "Business Days" and "Daily" never get debit dates, whatever was chosen above.
                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                    sipDates = "";
                    weeklyDays = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("SWPActivity", "sipDates ", e);
            }
            arrFreqDate = Utils.getDebitDay(sipDates, weeklyDays);
            arrSwpDebitDay.addAll(arrFreqDate);

            // Only the header remains, so the debit day choice is disabled and the stored day is
            // cleared.
            if (arrSwpDebitDay.size() <= 1) {
                arrSwpDebitDay.clear();
                arrSwpDebitDay.add("--Select--");
                sipPeriodDay = "";
                linearSpinnerDebitDay.setEnabled(false);
            } else {
                spinnerDebitDay.setEnabled(true);
                linearSpinnerDebitDay.setEnabled(true);
            }
            Utils.spinnerDropDown(this, spinnerDebitDay, arrSwpDebitDay);

        }
        // The amount is restored for both modes once the mode-specific fields above are filled.
        amount_redeem.setText(editProduct.getAmount());
        // The saved frequency position is an index into the list built above. It only points at
        // the intended entry if that list is rebuilt in the same order as when the entry was
        // saved.
        spinnerFrequency.setSelection(editProduct.getSipfreqPosition());

        // The debit day spinner, start date and end date are applied after a 500 ms delay, once
        // the frequency selection made just above has been posted. Setting them at once would let
        // the frequency spinner's own change handling rebuild the debit day list and wipe the
        // restored position.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //set the remaining edited values after a short delay
                isDateDialogOff = true;
                spinnerDebitDay.setSelection(editProduct.getSipDebitDayPosition());
                txtStartingDate.setText(editProduct.getSipStartDate());
                // Any end date containing "2099" is shown as "Perpetual"; every other value is
                // shown as it arrives.
                if (editProduct.getSipEndDate().contains("2099")) {
                    txtPerpectual.setText("Perpetual");
                } else {
                    txtPerpectual.setText(editProduct.getSipEndDate());
                }

                // editProduct is cleared only after the delayed restore has read from it, so this
                // method must not be called again before the runnable runs, or the second call
                // will see a null product.
                editProduct = null;
            }
        }, 500);

    }

    /**
     * Shows exactly one of the two info icons, chosen by the existing flag. Call it again whenever
     * that flag changes.
     */
    void existingOrNonArInfoIconHandler() {
        //show the info icon matching the existing or non AR mode
        if (existing) {
            existingfolioInfoBtn.setVisibility(View.VISIBLE);
            nonArInfoBtn.setVisibility(View.GONE);
        } else {
            existingfolioInfoBtn.setVisibility(View.GONE);
            nonArInfoBtn.setVisibility(View.VISIBLE);
        }

    }
}
