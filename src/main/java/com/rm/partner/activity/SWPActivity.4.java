package com.rm.partner.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import com.rm.partner.R;
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.adapter.CustomAdapterFolio;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.DialogOnDismiss;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SWPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {
    String second_holder = "-----";
    String third_holder = "-----";
    String nominees = "";
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrSwpDebitDay = new ArrayList<>();
    Spinner spinnerFrequency, spinnerDebitDay, amcspinner, iinspinner, bankAcount;
    CustomAutoCompleteTextView schemesipnner;
    ImageView iinInfo;
    LinearLayout iinInfoLayout;
    CustomEdittext amount_redeem;
    RadioButton payout, re_invest;
    int sourceReinvest = 0;
    boolean payAllowed = false, reinvestAllowed = false;
    CustomTextView allamountvalue, nonar, existingfolio, txtStartingDate, txtPerpectual, txtNavDate, txtNavValue;
    RelativeLayout folionoview, bankIiconLayout;
    ImageView existingfolioInfoBtn, nonArInfoBtn, bankIicon;
    ImageView folio_info;
    LinearLayout switch_out_rbtngrp, totalamount, linearSpinnerDebitDay, linerSpnBank, linearLayout_nav;
    CustomEdittext folionumber;
    String folioNo = "";
    String isSwpAllowed = "", totalvalue = "0.00", amccode = "";
    CustomCheckBox chk_box_accept;
    CustomAdapterFolio adapterfolio;
    CustomAdapter adapter;
    int scheme_position, iinPosition, iinPartyId, amcSpinnerPosition;
    Boolean existing = true;
    int sipFrequencyPosition, sipDebitDayPosition;
    String productId = "";
    String isAllUnit = "0", sipPeriodDay = "", minAmountValue = "", maxAmountValue = "";
    String[] minAmount, maxAmount;
    String holding_nature = "Single";
    String tax_status = "Individual";
    String pan_no = "ABCDE1234F";
    String bank_name = "ICICI Bank ltd.";
    String account_number_iin = "***1234";
    ArrayList<String> banklist = new ArrayList<>();
    private ClientFolioResponse.ResponseListObjectBean.SwpList swpListsObjectFolio;
    private ClientSchemeResponse.ResponseListObjectBean.SwpList swpListsObjectScheme;
    private ClientSchemeResponse.ResponseListObjectBean swpScheme = null;
    private ClientFolioResponse.ResponseListObjectBean swpfolio = null;
    private String strSWPDatesScheme = "";
    private String strSWPDatesFolio = "";

    private void bindData() {
        try {

            iinspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinner position 0 is the "Select IIN No." placeholder, so the IIN list
                    // index is one less than the spinner position. At position 0 this gives -1,
                    // which is only safe because every lookup with it sits inside the position > 0
                    // branch.
                    iinPosition = position - 1;
                    String banks = "";
                    if (position > 0) {
                        iinInfo.setVisibility(View.VISIBLE);
                        iinInfoLayout.setVisibility(View.VISIBLE);
                        iinPartyId = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getPartyIINId();
                        holding_nature = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getHoldingNature();
                        tax_status = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getTaxStatus();
                        pan_no = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getIinPan();
                        // Only the first bank record feeds the summary fields; the full list is
                        // shown through the bank spinner below. An IIN with no bank data shows
                        // empty strings instead of the initial field values.
                        if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().size() > 0) {
                            bank_name = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getBankName();
                            account_number_iin = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getAccountNo();
                        } else {
                            bank_name = "";
                            account_number_iin = "";
                        }
                        second_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getJh1Name();
                        third_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getJh2Name();
                        if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().size() > 0) {
                            // Each nominee name is wrapped in a white font tag with a trailing
                            // <br> so the joined string can be rendered as HTML. The result is
                            // kept in nominees rather than in banks.
                            for (int i = 0; i < MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().size(); i++) {
                                banks += "<font color=\"#ffffff\">" + MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().get(i).getNomineeName() + "<br></font>";
                            }
                            nominees = banks;
                        } else {
                            nominees = "No Nominees present";
                        }
                        // This null check comes after the NonAR list has already been dereferenced
                        // several times above, so a null list would have thrown before reaching
                        // here.
                        if ((MFApplication.getInstance().getClientIINResponseNonAR() != null) && (MFApplication.getInstance().getClientIINResponseNonAR().size() > 0)) {
                            banklist = MFApplication.getInstance().getBankList(iinPosition);
                            Utils.spinnerDropDown(SWPActivity.this, bankAcount, banklist);
                        }
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(SWPActivity.this, amcspinner, amclist);
                            }
                        }
                        // This reads the full IIN response indexed by iinPosition, while the
                        // values above come from the NonAR list. The FATCA check only lines up
                        // when both lists hold the same entries in the same order.
                        if (MFApplication.getInstance().getClientIINResponse() != null && (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition)).getFatcaStatus() != null && (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition)).getFatcaStatus().equalsIgnoreCase("NO")) {
                            // Validation message index 19 is read without a null or bounds check.
                            // A shorter validation list throws here, and the outer try in bindData
                            // only catches exceptions raised during listener setup, not ones
                            // raised later inside this callback.
                            Utils.showIinDialog(SWPActivity.this, DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                @Override
                                public void dialogOnDismiss() {
                                    // Resetting the IIN spinner to the placeholder re-fires this
                                    // listener with position 0. That runs the else branch, which
                                    // clears the bank list, scheme, NAV and amount fields.
                                    iinspinner.setSelection(0);
                                }
                            });
                        }
                    } else {
                        iinInfo.setVisibility(View.GONE);
                        iinInfoLayout.setVisibility(View.GONE);
                        banklist.clear();
                        banklist.add("--select--");
                        Utils.spinnerDropDown(SWPActivity.this, bankAcount, banklist);
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            // iinPartyId is not reset when the placeholder is chosen, so the AMC
                            // list is built for the previously selected IIN, or for 0 if none was
                            // ever chosen.
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(SWPActivity.this, amcspinner, amclist);
                            }
                        }
                        schemesipnner.setText("");
                        txtNavValue.setText("");
                        txtNavDate.setText("");
                        linearLayout_nav.setVisibility(View.GONE);
                        amount_redeem.setText("");
                        folionumber.setText("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing.
                }

            });

            amcspinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        // The IIN placeholder is detected by its display text. If the spinner's
                        // first entry changes wording, this guard stops firing.
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                            amcspinner.setEnabled(false);
                        }
                        // The re-enable is posted every time, whether or not the spinner was
                        // disabled above. This makes the disable a 500 ms block on the current
                        // touch only.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                amcspinner.setEnabled(true);
                            }
                        }, 500);
                    } catch (Exception ex) {
                        AppLog.e("SWPActivity", "onTouch: ", ex);
                    }
                    // Returning false lets the spinner handle the touch as usual. When disabled it
                    // simply ignores it.
                    return false;
                }
            });
            amcspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    amcSpinnerPosition = position;
                    schemesipnner.setText("");
                    txtNavValue.setText("");
                    txtNavDate.setText("");
                    linearLayout_nav.setVisibility(View.GONE);
                    if (amcSpinnerPosition > 0) {
                        // amcCodelist is indexed by spinner position, not position - 1, so that
                        // list must hold a placeholder entry at index 0 that matches the spinner's
                        // placeholder.
                        amccode = MFApplication.getInstance().amcCodelist.get(position);
                        apiClientSchemeCall(amccode);
                    } else {
                        // With no AMC chosen, the frequency and debit-day spinners fall back to
                        // single placeholder entries so nothing stale stays selectable.
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(SWPActivity.this, spinnerFrequency, sipfrequency);
                        arrSwpDebitDay.clear();
                        arrSwpDebitDay.add("--Select--");
                        Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                    }
                    // clearData runs after both branches, including after the scheme call has been
                    // started.
                    clearData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            schemesipnner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                    scheme_position = position;
                    // Selection is reset to 0 right after capture, so scheme_position holds the
                    // tapped index and not the widget's selection.
                    schemesipnner.setSelection(0);
                    if (existing) {
                        // A scheme with an empty name is treated as "nothing selected": productId
                        // is cleared, which the bank spinner touch guard reads as "please select
                        // scheme". In that case the min/max amount arrays keep their previous
                        // values.
                        if (!adapterfolio.getData(position).getSchemeName().isEmpty()) {
                            productId = String.valueOf(adapterfolio.getData(position).getProductId());
                            maxAmountValue = adapterfolio.getData(position).getMaxAmtSWP();
                            minAmountValue = adapterfolio.getData(position).getMinAmtSWP();
                            // Splitting on a literal dot separates the whole and fractional parts,
                            // for example "1000.50" gives ["1000", "50"] and "500" gives ["500"].
                            // The dot is escaped because split takes a regular expression.
                            maxAmount = maxAmountValue.split("\\.");
                            minAmount = minAmountValue.split("\\.");
                            // Exactly one of swpfolio and swpScheme is non-null after a valid
                            // pick, which records whether the order came from an existing folio or
                            // a new scheme.
                            swpScheme = null;
                            swpfolio = adapterfolio.getData(position);
                        } else {
                            swpfolio = null;
                            swpScheme = null;
                            productId = "";
                        }
                        linearLayout_nav.setVisibility(View.VISIBLE);
                        try {
                            // The folio NAV is numeric and is shown with four decimals. If
                            // formatting fails, the previous NAV text stays on screen.
                            txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(adapterfolio.getData(position).getNav())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if ((adapterfolio.getData(position).getNavDate() != null) && (!adapterfolio.getData(position).getNavDate().equals("")) && (!adapterfolio.getData(position).getNavDate().equals("-"))) {
                                // Only the part before the first space is shown, dropping any time
                                // portion. For example "12-05-2020 00:00:00" is shown as
                                // "12-05-2020".
                                String[] navArr = adapterfolio.getData(position).getNavDate().split(" ");
                                txtNavDate.setText(navArr[0]);
                            } else {
                                txtNavDate.setText("-");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isSwpAllowed = adapterfolio.getData(position).getSwpAllowed();
                        // String.valueOf never returns an empty string, even for null, so in
                        // practice this branch always runs. A null current value would instead
                        // fail in the BigDecimal constructor.
                        if (!String.valueOf(adapterfolio.getData(position).getCurrentValue()).isEmpty()) {
                            // totalvalue is later parsed with Double.parseDouble in the amount
                            // watcher. It must stay a plain number string there, since a blank
                            // value would throw.
                            totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(adapterfolio.getData(position).getCurrentValue())));
                        } else {
                            totalvalue = " ";
                        }
                        allamountvalue.setText(totalvalue);
                        folioNo = adapterfolio.getData(position).getFolioNo();

                        if (adapterfolio.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                            switch_out_rbtngrp.setVisibility(View.VISIBLE);
                            // Existing folios fix the dividend option: 0 allows only payout and 1
                            // allows only reinvest. Any other code leaves the previous allowed
                            // flags and check states unchanged.
                            if (adapterfolio.getData(position).getPayoutOption() == 0) {
                                sourceReinvest = 0;
                                payoutCheck();
                                reinvestUncheck();
                                payAllowed = true;
                                reinvestAllowed = false;

                            } else if (adapterfolio.getData(position).getPayoutOption() == 1) {
                                sourceReinvest = 1;
                                reinvestCheck();
                                payoutUncheck();
                                payAllowed = false;
                                reinvestAllowed = true;
                            }
                        } else {
                            sourceReinvest = 0;
                            switch_out_rbtngrp.setVisibility(View.GONE);
                        }
                        sipfrequency.clear();
                        ArrayList<String> sipDates = new ArrayList<>();
                        swpListsObjectFolio = adapterfolio.getData(position).getSwpList();
                        try {
                            // When the scheme publishes a per-frequency SWP list (ConstFreq not
                            // "0"), the offered frequencies come from whichever fields are
                            // non-empty. The order of these checks sets the order of the spinner
                            // entries.
                            if (swpListsObjectFolio != null && swpListsObjectFolio.getConstFreq() != null && !(swpListsObjectFolio.getConstFreq().equalsIgnoreCase("0"))) {
                                if ((swpListsObjectFolio.getD() != null) && (!swpListsObjectFolio.getD().equals(""))) {
                                    sipDates.add("D");
                                }
                                if ((swpListsObjectFolio.getOw() != null) && (!swpListsObjectFolio.getOw().equals(""))) {
                                    sipDates.add("OW");
                                }
                                if ((swpListsObjectFolio.getOm() != null) && (!swpListsObjectFolio.getOm().equals(""))) {
                                    sipDates.add("OM");
                                }
                                if ((swpListsObjectFolio.getQ() != null) && (!swpListsObjectFolio.getQ().equals(""))) {
                                    sipDates.add("Q");
                                }
                                if ((swpListsObjectFolio.getH() != null) && (!swpListsObjectFolio.getH().equals(""))) {
                                    sipDates.add("H");
                                }
                                if ((swpListsObjectFolio.getY() != null) && (!swpListsObjectFolio.getY().equals(""))) {
                                    sipDates.add("Y");
                                }
                                if ((swpListsObjectFolio.getTm() != null) && (!swpListsObjectFolio.getTm().equals(""))) {
                                    sipDates.add("TM");
                                }
                                if ((swpListsObjectFolio.getWd() != null) && (!swpListsObjectFolio.getWd().equals(""))) {
                                    sipDates.add("WD");
                                }
                                if ((swpListsObjectFolio.getBz() != null) && (!swpListsObjectFolio.getBz().equals(""))) {
                                    sipDates.add("BZ");
                                }
                                if (sipDates.size() > 0) {
                                    sipfrequency = Utils.getSipFrequency(sipDates);
                                } else {
                                    // If the per-frequency list has no non-empty fields, the
                                    // frequency falls back to the scheme's plain frequency value.
                                    sipfrequency = Utils.getSipFrequency(adapterfolio.getData(position).getSipFrequency());
                                }
                            } else {
                                if ((adapterfolio.getData(position).getSipFrequency() != null) && (!adapterfolio.getData(position).getSipFrequency().equals(""))) {
                                    sipfrequency = Utils.getSipFrequency(adapterfolio.getData(position).getSipFrequency());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.e("SWPActivity", "sipDates ", e);
                        }
                        // Utils.getSipFrequency is expected to put a header entry first, so a size
                        // of 1 or less means no real frequency is available. The spinner is then
                        // given a single disabled message entry.
                        if (sipfrequency.size() > 1) {
                            spinnerFrequency.setEnabled(true);
                        } else {
                            sipfrequency.clear();
                            sipfrequency.add("SIP not allowed");
                            spinnerFrequency.setEnabled(false);
                        }
                        Utils.spinnerDropDown(SWPActivity.this, spinnerFrequency, sipfrequency);
                        // Only when the first scheme row is tapped are the SWP dates stored and
                        // the debit-day spinner reset and disabled. For any other row,
                        // strSWPDatesFolio keeps its earlier value, which the frequency listener
                        // then reads.
                        if (!(scheme_position > 0)) {
                            strSWPDatesFolio = adapterfolio.getData(position).getSwpDate();
                            arrSwpDebitDay.clear();
                            arrSwpDebitDay.add("--Select--");
                            Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                            spinnerDebitDay.setEnabled(false);

                        }
                        // The amount is cleared because its range and the total-value check depend
                        // on the scheme just picked.
                        amount_redeem.setText("");
                    } else {
                        if (!adapter.getData(position).getSchemeName().isEmpty()) {
                            productId = String.valueOf(adapter.getData(position).getProductId());
                            maxAmountValue = adapter.getData(position).getMaxAmtSWP();
                            minAmountValue = adapter.getData(position).getMinAmtSWP();
                            minAmount = minAmountValue.split("\\.");
                            maxAmount = maxAmountValue.split("\\.");
                            swpScheme = adapter.getData(position);
                            swpfolio = null;
                        } else {
                            //not selected
                            productId = "";
                            swpScheme = null;
                            swpfolio = null;
                        }
                        linearLayout_nav.setVisibility(View.VISIBLE);
                        try {
                            if ((adapter.getData(position).getNavInString() != null) && (!adapter.getData(position).getNavInString().equals(""))) {
                                if (!adapter.getData(position).getNavInString().equals("-")) {
                                    txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(adapter.getData(position).getNavInString())));
                                } else {
                                    txtNavValue.setText("-");
                                }
                            } else {
                                txtNavValue.setText("-");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the NAV string is not a valid decimal, the raw text is shown
                            // instead of a formatted value.
                            txtNavValue.setText(adapter.getData(position).getNavInString());
                        }

                        try {
                            if ((adapter.getData(position).getNavDate() != null) && (!adapter.getData(position).getNavDate().equals("")) && (!adapter.getData(position).getNavDate().equals("-"))) {
                                String[] navArr = adapter.getData(position).getNavDate().split(" ");
                                txtNavDate.setText(navArr[0]);
                            } else {
                                txtNavDate.setText("-");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isSwpAllowed = adapter.getData(position).getSwpAllowed();
                        AppLog.d("product id nonar", productId);
                        if (adapter.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                            switch_out_rbtngrp.setVisibility(View.VISIBLE);

                            // Both radios are cleared first because the scheme payout option is a
                            // string and may match none of the cases below.
                            radioUncheck();
                            if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("0")) {
                                sourceReinvest = 0;
                                payAllowed = true;
                                reinvestAllowed = false;
                                payoutCheck();
                                reinvestUncheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("1")) {
                                sourceReinvest = 1;
                                payAllowed = false;
                                reinvestAllowed = true;
                                payoutUncheck();
                                reinvestCheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("3")) {
                                sourceReinvest = 0;
                                payAllowed = true;
                                reinvestAllowed = true;
                                payoutUncheck();
                                reinvestUncheck();
                            }
                        } else {
                            sourceReinvest = 0;
                            switch_out_rbtngrp.setVisibility(View.GONE);
                        }
                        sipfrequency.clear();
                        ArrayList<String> sipDates = new ArrayList<>();
                        swpListsObjectScheme = adapter.getData(position).getSwpList();
                        try {
                            if (swpListsObjectScheme != null && swpListsObjectScheme.getConstFreq() != null && !(swpListsObjectScheme.getConstFreq().equalsIgnoreCase("0"))) {

                                if ((swpListsObjectScheme.getD() != null) && (!swpListsObjectScheme.getD().equals(""))) {
                                    sipDates.add("D");
                                }
                                if ((swpListsObjectScheme.getOw() != null) && (!swpListsObjectScheme.getOw().equals(""))) {
                                    sipDates.add("OW");
                                }
                                if ((swpListsObjectScheme.getOm() != null) && (!swpListsObjectScheme.getOm().equals(""))) {
                                    sipDates.add("OM");
                                }
                                if ((swpListsObjectScheme.getQ() != null) && (!swpListsObjectScheme.getQ().equals(""))) {
                                    sipDates.add("Q");
                                }
                                if ((swpListsObjectScheme.getH() != null) && (!swpListsObjectScheme.getH().equals(""))) {
                                    sipDates.add("H");
                                }
                                if ((swpListsObjectScheme.getY() != null) && (!swpListsObjectScheme.getY().equals(""))) {
                                    sipDates.add("Y");
                                }
                                if ((swpListsObjectScheme.getTm() != null) && (!swpListsObjectScheme.getTm().equals(""))) {
                                    sipDates.add("TM");
                                }
                                if ((swpListsObjectScheme.getWd() != null) && (!swpListsObjectScheme.getWd().equals(""))) {
                                    sipDates.add("WD");
                                }
                                if ((swpListsObjectScheme.getBz() != null) && (!swpListsObjectScheme.getBz().equals(""))) {
                                    sipDates.add("BZ");
                                }
                                if (sipDates.size() > 0) {
                                    sipfrequency = Utils.getSipFrequency(sipDates);
                                } else {
                                    sipfrequency = Utils.getSipFrequency(adapter.getData(position).getSipFrequency());
                                }
                            } else {
                                if ((adapter.getData(position).getSipFrequency() != null) && (!adapter.getData(position).getSipFrequency().equals(""))) {
                                    sipfrequency = Utils.getSipFrequency(adapter.getData(position).getSipFrequency());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.e("SWPActivity", "sipDates ", e);
                        }
                        if (sipfrequency.size() > 1) {
                            spinnerFrequency.setEnabled(true);
                        } else {
                            sipfrequency.clear();
                            sipfrequency.add("SIP not allowed");
                            spinnerFrequency.setEnabled(false);
                        }
                        Utils.spinnerDropDown(SWPActivity.this, spinnerFrequency, sipfrequency);
                        // Unlike the folio branch, scheme SWP dates are stored on every pick, not
                        // only for the first row.
                        strSWPDatesScheme = adapter.getData(position).getSwpDate();
                        if (!(scheme_position > 0)) {
                            arrSwpDebitDay.clear();
                            arrSwpDebitDay.add("--Select--");
                            Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                            spinnerDebitDay.setEnabled(false);
                        }
                        amount_redeem.setText("");
                    }
                }
            });
            existingfolio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Clicked on Existing Folio
                    existing = true;
                    // Switching tabs rebuilds the AMC list for the chosen mode, and clears the
                    // amount, folio number and consent checkbox so a half-filled order cannot
                    // carry over.
                    existingOrNonArInfoIconHandler();
                    schemesipnner.setHint(R.string.autocomplete_hint);
                    // Existing-folio mode hides manual folio entry and shows the available total,
                    // since the folio and its value come from the chosen holding. Non-AR mode does
                    // the opposite.
                    folionoview.setVisibility(View.GONE);
                    totalamount.setVisibility(View.VISIBLE);

                    existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_active);
                    nonar.setBackgroundResource(R.drawable.selector_switch_tabs_right_deactive);
                    existingfolio.setTextColor(getResources().getColor(R.color.white));
                    nonar.setTextColor(getResources().getColor(R.color.dark_grey));
                    ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                    if (amclist.size() > 0) {
                        Utils.spinnerDropDown(SWPActivity.this, amcspinner, amclist);
                    }
                    amount_redeem.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);
                }
            });
            nonar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    existing = false;
                    existingOrNonArInfoIconHandler();
                    schemesipnner.setHint(R.string.autocomplete_hint);
                    folionoview.setVisibility(View.VISIBLE);
                    totalamount.setVisibility(View.GONE);
                    // In non-AR mode both radios are enabled, and the allowed flags set at scheme
                    // pick decide which option sticks.
                    payout.setEnabled(true);
                    re_invest.setEnabled(true);
                    nonar.setBackgroundResource(R.drawable.selector_switch_tabs_right_active);
                    existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_deactive);
                    nonar.setTextColor(getResources().getColor(R.color.white));
                    existingfolio.setTextColor(getResources().getColor(R.color.dark_grey));
                    ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                    if (amclist.size() > 0) {
                        Utils.spinnerDropDown(SWPActivity.this, amcspinner, amclist);
                    }
                    amount_redeem.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);
                }
            });
            nonArInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String msg = "";
                        // Validation index 28 is bounds-checked only through the surrounding try.
                        // A short list falls through to the catch, and no tooltip is shown.
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(28) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(28).getDescription() != null) {
                            msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(28).getDescription();
                        }
                        Utils.showToolTipUmrn(SWPActivity.this, nonArInfoBtn, Html.fromHtml(msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            existingfolioInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String msg = "";
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(26) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(26).getDescription() != null) {
                            msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(26).getDescription();
                        }
                        Utils.showToolTipUmrn(SWPActivity.this, existingfolioInfoBtn, Html.fromHtml(msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            folionumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // performClick is called so accessibility click handling still runs even
                    // though this listener handles the touch itself.
                    view.performClick();
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                            folionumber.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_amc));
                            folionumber.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);
                        }
                    } catch (Exception ex) {
                        AppLog.e("SWPActivity", "onTouch: ", ex);
                    }

                    return false;
                }
            });
            folionumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String restrictedString = s.toString();
                    String restrictedInput = "";
                    String remainingString = "";
                    if (restrictedString.length() > 0) {
                        // Only the last character is examined, so a "/" pasted in the middle of
                        // the text gets through. A trailing "/" is removed and a tooltip from
                        // validation index 38 is shown.
                        restrictedInput = restrictedString.substring(s.length() - 1, s.length());
                        remainingString = restrictedString.substring(0, s.length() - 1);
                    }
                    if (restrictedInput.equalsIgnoreCase("/")) {
                        String msg = "";
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(38) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(38).getDescription() != null) {
                            msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(38).getDescription();
                        }
                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(msg));
                        // Calling setText from inside onTextChanged re-enters this watcher. That
                        // is harmless because the new text no longer ends in "/".
                        folionumber.setText(remainingString);
                        // The cursor is moved to the end because setText would otherwise reset it
                        // to the start.
                        folionumber.setSelection(folionumber.getText().length());
                    }

                    // The manually typed folio number overwrites any folio taken from a picked
                    // existing holding.
                    folioNo = folionumber.getText().toString();
                    if (folioNo.isEmpty()) {
                        schemesipnner.setText("");
                        schemesipnner.setHint(R.string.autocomplete_hint);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    sipFrequencyPosition = position;
                    try {
                        // Debit day is reset first so a day valid for the old frequency is not
                        // kept under the new one.
                        spinnerDebitDay.setSelection(0);
                        if (existing) {
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");
                            arrSwpDebitDay.clear();
                            arrSwpDebitDay.add(0, "--Select--");
                            ArrayList<String> debitDays = new ArrayList<>();
                            // This default weekday list is used only when no other rule matches.
                            // Every branch below reassigns it or keeps it as it is.
                            String debitDayList = "02,03,04,05,06";
                            // true only when a weekly frequency is selected
                            boolean weekly = false;
                            try {
                                if (swpListsObjectFolio != null && swpListsObjectFolio.getConstFreq() != null && !(swpListsObjectFolio.getConstFreq().equalsIgnoreCase("0"))) {
                                    // Each frequency maps to its own day list from the SWP list,
                                    // as long as that field is non-empty. Daily and Business Days
                                    // have no debit day, so they use an empty list.
                                    if ((swpListsObjectFolio.getD() != null) && (!swpListsObjectFolio.getD().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        debitDayList = "";
                                    } else if ((swpListsObjectFolio.getOw() != null) && (!swpListsObjectFolio.getOw().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        debitDayList = swpListsObjectFolio.getOw();
                                        weekly = true;
                                    } else if ((swpListsObjectFolio.getOm() != null) && (!swpListsObjectFolio.getOm().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                        debitDayList = swpListsObjectFolio.getOm();
                                    } else if ((swpListsObjectFolio.getQ() != null) && (!swpListsObjectFolio.getQ().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                        debitDayList = swpListsObjectFolio.getQ();
                                    } else if ((swpListsObjectFolio.getH() != null) && (!swpListsObjectFolio.getH().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                        debitDayList = swpListsObjectFolio.getH();
                                    } else if ((swpListsObjectFolio.getY() != null) && (!swpListsObjectFolio.getY().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                        debitDayList = swpListsObjectFolio.getY();
                                    } else if ((swpListsObjectFolio.getTm() != null) && (!swpListsObjectFolio.getTm().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                        debitDayList = swpListsObjectFolio.getTm();
                                    } else if ((swpListsObjectFolio.getWd() != null) && (!swpListsObjectFolio.getWd().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                        debitDayList = swpListsObjectFolio.getWd();
                                    } else if ((swpListsObjectFolio.getBz() != null) && (!swpListsObjectFolio.getBz().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                        debitDayList = "";
                                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        weekly = true;
                                    } else {
                                        // For any other frequency without its own list, the
                                        // scheme-level SWP dates are used.
                                        debitDayList = strSWPDatesFolio;
                                    }
                                } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                    weekly = true;
                                } else if ((strSWPDatesFolio != null) && (!strSWPDatesFolio.equals(""))) {
                                    debitDayList = strSWPDatesFolio;
                                } else {
                                    AppLog.d("SWPActivity", getString(R.string.msg_reaload_dashboard));
                                    debitDayList = "";
                                }
                                // Daily and Business Days always end with no debit days,
                                // overriding any earlier branch.
                                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                    debitDayList = "";
                                    weekly = false;
                                }
                            } catch (Exception e) {
                                // On any lookup error, the debit-day spinner ends with only the
                                // placeholder.
                                debitDayList = "";
                                weekly = false;
                                e.printStackTrace();
                                AppLog.e("SWPActivity", "sipDates ", e);
                            }
                            debitDays = Utils.getDebitDay(debitDayList, weekly);
                            arrSwpDebitDay.addAll(debitDays);
                            // A size of 1 means only the placeholder was added. The spinner is
                            // then reset and sipPeriodDay cleared. Only the wrapping layout is
                            // disabled; the spinner's own enabled state is left as it was.
                            if (arrSwpDebitDay.size() > 1) {
                                spinnerDebitDay.setEnabled(true);
                                linearSpinnerDebitDay.setEnabled(true);
                            } else {
                                arrSwpDebitDay.clear();
                                arrSwpDebitDay.add("--Select--");
                                sipPeriodDay = "";
                                linearSpinnerDebitDay.setEnabled(false);
                            }
                            Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                        } else {
                            // The non-existing branch mirrors the existing one, but reads the
                            // scheme's SWP list and dates instead of the folio's.
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");
                            arrSwpDebitDay.clear();
                            arrSwpDebitDay.add(0, "--Select--");
                            ArrayList<String> debitDays = new ArrayList<>();
                            String debitDayList = "02,03,04,05,06";
                            // true only when a weekly frequency is selected
                            boolean weekly = false;
                            try {
                                if (swpListsObjectScheme != null && swpListsObjectScheme.getConstFreq() != null && !(swpListsObjectScheme.getConstFreq().equalsIgnoreCase("0"))) {
                                    if ((swpListsObjectScheme.getD() != null) && (!swpListsObjectScheme.getD().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        debitDayList = "";
                                    } else if ((swpListsObjectScheme.getOw() != null) && (!swpListsObjectScheme.getOw().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        debitDayList = swpListsObjectScheme.getOw();
                                        weekly = true;
                                    } else if ((swpListsObjectScheme.getOm() != null) && (!swpListsObjectScheme.getOm().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                        debitDayList = swpListsObjectScheme.getOm();
                                    } else if ((swpListsObjectScheme.getQ() != null) && (!swpListsObjectScheme.getQ().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                        debitDayList = swpListsObjectScheme.getQ();
                                    } else if ((swpListsObjectScheme.getH() != null) && (!swpListsObjectScheme.getH().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                        debitDayList = swpListsObjectScheme.getH();
                                    } else if ((swpListsObjectScheme.getY() != null) && (!swpListsObjectScheme.getY().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                        debitDayList = swpListsObjectScheme.getY();
                                    } else if ((swpListsObjectScheme.getTm() != null) && (!swpListsObjectScheme.getTm().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                        debitDayList = swpListsObjectScheme.getTm();
                                    } else if ((swpListsObjectScheme.getWd() != null) && (!swpListsObjectScheme.getWd().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                        debitDayList = swpListsObjectScheme.getWd();
                                    } else if ((swpListsObjectScheme.getBz() != null) && (!swpListsObjectScheme.getBz().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                        debitDayList = "";
                                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        weekly = true;
                                    } else {
                                        debitDayList = strSWPDatesScheme;
                                    }
                                } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                    weekly = true;

                                } else if ((strSWPDatesScheme != null) && (!strSWPDatesScheme.equals(""))) {
                                    debitDayList = strSWPDatesScheme;
                                } else {
                                    AppLog.d("SWPActivity", getString(R.string.msg_reaload_dashboard));
                                    debitDayList = "";
                                }
                                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                    debitDayList = "";
                                    weekly = false;
                                }
                            } catch (Exception e) {
                                debitDayList = "";
                                weekly = false;
                                e.printStackTrace();
                                AppLog.e("SWPActivity", "sipDates ", e);
                            }
                            debitDays = Utils.getDebitDay(debitDayList, weekly);

                            arrSwpDebitDay.addAll(debitDays);
                            if (arrSwpDebitDay.size() > 1) {
                                spinnerDebitDay.setEnabled(true);
                                linearSpinnerDebitDay.setEnabled(true);
                            } else {
                                arrSwpDebitDay.clear();
                                arrSwpDebitDay.add("--Select--");
                                sipPeriodDay = "";
                                linearSpinnerDebitDay.setEnabled(false);
                            }
                            Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinnerDebitDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    sipDebitDayPosition = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            payout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The allowed flags are set when a scheme is picked. A tap on a disallowed
                    // option is undone and the user is told why.
                    if (payAllowed) {
                        payout.setChecked(true);
                        re_invest.setChecked(false);
                        payout.setTextColor(getResources().getColor(R.color.white));
                        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
                        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
                        re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                    } else {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.payout_not_allowed));
                        payout.setChecked(false);
                    }
                }
            });
            re_invest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reinvestAllowed) {
                        re_invest.setChecked(true);
                        payout.setChecked(false);
                        re_invest.setTextColor(getResources().getColor(R.color.white));
                        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
                        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
                        payout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                    } else {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.reinvest_not_allowed));
                        re_invest.setChecked(false);
                    }
                }
            });
            bankAcount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The multiple-bank notice shows only when there is more than one real
                    // account, since the list counts a placeholder, and a real account is chosen.
                    if ((banklist.size() > 2) && (position > 0)) {
                        bankIiconLayout.setVisibility(View.VISIBLE);
                        try {
                            String msg = getResources().getString(R.string.multipleBankString);
                            if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20).getDescription() != null) {
                                msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20).getDescription();
                            }
                            Utils.showDialogGenralWithMessage(SWPActivity.this, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        bankIiconLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing.
                }

            });
            bankIicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String msg = getResources().getString(R.string.multipleBankString);
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20).getDescription() != null) {
                            msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20).getDescription();
                        }
                        Utils.showDialogGenralWithMessage(SWPActivity.this, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bankAcount.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The checks run in form order, so only the first missing input is reported.
                    // Each one blocks the spinner for 500 ms so the dropdown does not open.
                    if (!linerSpnBank.isEnabled()) {
                        Utils.showAToast(SWPActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(bankAcount);
                    } else if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (amcSpinnerPosition == 0) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_amc));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (productId.isEmpty()) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_scheme));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if ((switch_out_rbtngrp.getVisibility() == View.VISIBLE) && (!payout.isChecked() && (!re_invest.isChecked()))) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.select_payout_reinvest));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if ((amount_redeem.getText().toString().isEmpty())) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_enter_amount));
                        amount_redeem.requestFocus();
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_startdate));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if ((spinnerFrequency.getSelectedItem() != null) && (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && (spinnerFrequency.isEnabled()))) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_frequency));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    }

                    return false;
                }
            });
            amount_redeem.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() != 0) {
                        // The cap applies only in existing-folio mode, when not redeeming all
                        // units, and when there is a positive total. A lone "." is skipped so
                        // Double.parseDouble does not throw while a value is typed. A blank
                        // totalvalue would throw on parse before the empty-string check is
                        // reached.
                        if (!(amount_redeem.getText().toString().equals(".")) &&
                                (Double.parseDouble(totalvalue) > 0) &&
                                (!totalvalue.equalsIgnoreCase("")) &&
                                (!amount_redeem.getText().toString().equalsIgnoreCase("")) &&
                                (isAllUnit.equalsIgnoreCase("0")) && (existing)) {
                            // An amount above the holding's current value is rejected and cleared.
                            // For example, with a total of 5000.00, entering 6000 triggers the
                            // dialog.
                            if (Double.parseDouble(totalvalue) < Double.parseDouble(amount_redeem.getText().toString())) {
                                Utils.showMessageDialogOkPopUp(SWPActivity.this, getResources().getString(R.string.totalvalue_errormessage));
                                amount_redeem.setText("");
                            }
                        }
                    }
                }
            });


        } catch (Exception ex) {
            AppLog.e("SWPActivity", "bindData: ", ex);
        }

    }

}
