package com.rm.partner.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.DialogOnDismiss;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.ClientIINResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;
import java.util.ArrayList;

public class FreshPurchaseActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener
{
    CustomAutoCompleteTextView scheme_spinner;
    Spinner spinnerAMC;
    Spinner spinnerFrequency;
    Spinner spinnerDebitDay;
    CustomEdittext amountEditText;
    CustomTextView txtNavValue;
    CustomTextView txtNavDate;
    LinearLayout linearLayout_nav;
    ImageView iinInfo;
    LinearLayout iinInfoLayout;
    Spinner spinnerIIN;
    LinearLayout lineraSpnIIN;
    CustomEdittext chequeDate_editText, chequeNumber_editText, chequeBranchName_editText;
    Spinner spinnernPaymentMode;
    LinearLayout linear_umrn, linerSpnPaymentMode;
    ArrayList<String> paymentMode = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    Spinner spinnernUMRN, bank_name_spiner;
    ArrayList<String> umrnList = new ArrayList<>();
    ArrayList<String> umrnlistLumpsum = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    LinearLayout bank_layout, cheque_layout;
    RadioButton lumpSum, sip;
    int amcPosition = 0;
    int iinPosition, iinPartyId, umrnposition = 0;
    String paymentModeValue = "";
    LinearLayout linearPaymentmode;
    CustomTextView client_name;
    String umrn = "", ach_bankName = "", account_number = "", ach_from_date = "", ach_end_date = "", until_cancelled = "",
            debit_amount_type = "", ach_amount = "", account_type = "", achMandateId = "", holding_nature = "", tax_status = "",
            pan_no = "", bank_name = "", account_number_iin = "", second_holder = "", third_holder = "", nominees = "";
    CustomTextView bellowSubmitButtonText;
    boolean isUmrnEnable = false;

    private void bindData()
    {
        // Any exception while binding is logged and swallowed. The views keep whatever adapters
        // and listeners were set before the failure.
        try
        {
            String template = MFApplication.getInstance().getClientName();
            template += " " + getResources().getString(R.string.frequency_placeholder);
            client_name.setText(template);
            Utils.belowSubmitButonTextDisplay(this, bellowSubmitButtonText);
            // The IIN spinner is filled only when the client response holds at least one IIN.
            // Otherwise it keeps its current adapter.
            if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().size() > 0) {
                ArrayList<String> iinList = MFApplication.getInstance().getIINList();
                if (iinList.size() > 0) {
                    Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerIIN, iinList);
                }
            }
            // The payment mode spinner is filled only if paymentMode was populated before bindData
            // runs.
            if (paymentMode.size() > 0)
            {
                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnernPaymentMode, paymentMode);
            }
            spinnerIIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each new IIN selection clears the UMRN flag. A mandate chosen for an earlier
                    // IIN no longer counts until a UMRN row is picked again.
                    isUmrnEnable = false;
                    if (position > 0) {
                        // The IIN spinner's first entry is a placeholder, so spinner position 1
                        // maps to index 0 of getIinData(). For example, picking the third row
                        // (position 3) reads IIN entry 2.
                        iinPosition = position - 1;
                        iinInfo.setVisibility(View.VISIBLE);
                        iinInfoLayout.setVisibility(View.VISIBLE);
                        // Every holder, tax, PAN and bank field below is read from the same IIN
                        // entry. Together they describe the selected IIN.
                        iinPartyId = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getPartyIINId();
                        holding_nature = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getHoldingNature().trim();
                        tax_status = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getTaxStatus().trim();
                        pan_no = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getIinPan().trim();
                        // Only the first bank account of the IIN fills bank_name and
                        // account_number_iin. An IIN with no bank data leaves both as empty
                        // strings.
                        if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().size() > 0)
                        {
                            bank_name = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getBankName().trim();
                            account_number_iin = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getAccountNo().trim();
                        } else {
                            bank_name = "";
                            account_number_iin = "";
                        }
                        second_holder = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getJh1Name().trim();
                        third_holder = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getJh2Name().trim();

                        // Nominees are built as HTML, one numbered white line per nominee. Two
                        // nominees give "1. A<br>" and "2. B<br>", each wrapped in a font tag. The
                        // result must be rendered as HTML, not as plain text.
                        if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getNomineeDatas().size() > 0) {
                            String nomineeText = "";
                            for (int i = 0; i < MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getNomineeDatas().size(); i++) {
                                nomineeText += "<font color=\"#ffffff\">";
                                nomineeText = nomineeText + (i + 1) + ". ";
                                String nomineeName = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getNomineeDatas().get(i).getNomineeName();
                                nomineeText = nomineeText + nomineeName + "<br></font>";
                            }
                            nominees = nomineeText;
                        } else {
                            nominees = "No Nominees present";
                        }


                        // The mandate lists are rebuilt only when the IIN carries a mandate list.
                        // If that list is null, umrnList and umrnlistLumpsum keep whatever they
                        // held before.
                        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().size() > 0 && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData() != null) {
                            if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().size() > 0) {
                                umrnList = MFApplication.getInstance().getUMRNList(iinPosition);
                                umrnlistLumpsum = MFApplication.getInstance().getUMRNListLumpsum(iinPosition);
                                if (umrnList.size() < 1) {
                                    umrnList.clear();
                                    umrnList.add("data not found");
                                } else if (umrnlistLumpsum.size() < 1) {
                                    umrnlistLumpsum.clear();
                                    umrnlistLumpsum.add("data not found");
                                }
                            } else {
                                umrnList.clear();
                                umrnList.add("data not found");
                                umrnlistLumpsum.clear();
                                umrnlistLumpsum.add("data not found");
                            }
                        }
                        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null && MFApplication.getInstance().getBankList(iinPosition).size() > 0) {
                            banklist = MFApplication.getInstance().getBankList(iinPosition);
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        }
                        // The UMRN spinner takes whichever list matches the chosen investment
                        // type. If neither radio button is checked, the spinner is left as it is.
                        if (sip.isChecked()) {
                            Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                        } else if (lumpSum.isChecked()) {
                            Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);
                        }
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            // The AMC list is filtered by the selected IIN's party id. It has to
                            // be rebuilt every time the IIN changes.
                            ArrayList<String> amcList = MFApplication.getInstance().getAMCList(false, iinPartyId);
                            if (amcList.size() > 0) {
                                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcList);
                            }
                        }
                        // The FATCA check runs last, after all fields and lists for the IIN are
                        // filled. Dismissing the dialog selects position 0, which reruns this
                        // listener's reset branch.
                        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getFatcaStatus() != null)
                        {
                            if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getFatcaStatus().equalsIgnoreCase("NO"))
                            {
                                // A failure to read the stored validation message is only printed.
                                // In that case no dialog is shown and the IIN stays selected.
                                try
                                {
                                    // FATCA not done: show the stored validation message and reset the IIN selection on dismiss
                                    Utils.showIinDialog(FreshPurchaseActivity.this, DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                        @Override
                                        public void dialogOnDismiss() {
                                            spinnerIIN.setSelection(0);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Position 0 means no IIN is chosen. Bank and UMRN lists go back to their
                        // placeholder rows, both radio buttons are unchecked and restyled as grey,
                        // and the scheme, payout and reinvest choices are cleared.
                        banklist.clear();
                        banklist.add("--Select--");
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        umrnList.clear();
                        umrnList.add("--Click Here--");
                        umrnlistLumpsum.clear();
                        umrnlistLumpsum.add("--Click Here--");
                        Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                        iinInfo.setVisibility(View.GONE);
                        iinInfoLayout.setVisibility(View.GONE);
                        sip.setChecked(false);
                        lumpSum.setChecked(false);
                        sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        lumpSum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        lumpSum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        lumpSum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            // iinPartyId is not reset here, so this AMC list is built with the
                            // party id of the last selected IIN, or 0 if none was ever chosen.
                            ArrayList<String> amcList = MFApplication.getInstance().getAMCList(false, iinPartyId);
                            if (amcList.size() > 0) {
                                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcList);
                            }
                        }
                        clearData();
                        schemeReset();
                        payoutUncheck();
                        reInvestUncheck();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Returning false lets the spinner handle the touch normally. The toast is only a hint
            // shown when the surrounding layout is disabled.
            spinnerIIN.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!lineraSpnIIN.isEnabled()) {
                        Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(spinnerIIN);
                    }
                    return false;
                }
            });

            // The AMC spinner cannot open until an IIN and SIP or Lumpsum are chosen. Disabling it
            // for 500 ms swallows the current tap, and it is then enabled again so a later tap
            // works.
            spinnerAMC.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, final MotionEvent motionEvent) {
                    try {
                        // This compares against the spinner's placeholder text. It must match the
                        // first row that Utils.spinnerDropDown puts in the IIN list.
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            spinnerAMC.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerAMC.setEnabled(true);
                                }
                            }, 500);
                        } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            spinnerAMC.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerAMC.setEnabled(true);
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });
            spinnerAMC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
                {
                    // Every AMC change clears the scheme and the NAV display before anything
                    // loads. This keeps a scheme from the old AMC from staying selected.
                    amcPosition = position;
                    scheme_spinner.setText("");
                    txtNavValue.setText("");
                    txtNavDate.setText("");
                    linearLayout_nav.setVisibility(View.GONE);
                    doClear(spinnerAMC);
                    if (amcPosition > 0)
                    {
                        // amcCodelist is indexed by spinner position, so its entry 0 lines up with
                        // the placeholder row. Only positions above 0 fetch schemes.
                        String amcCode = MFApplication.getInstance().amcCodelist.get(amcPosition);
                        // Schemes for the AMC load only when a network is available. Otherwise a
                        // dialog is shown and the scheme list stays empty.
                        if (Utils.isNetworkAvailable())
                        {
                            apiClientSchemeCall(amcCode);
                        } else {
                            Utils.showMessageDialogOkPopUp(FreshPurchaseActivity.this, getResources().getString(R.string.msg_internet_not_available));
                        }
                    } else {
                        // With no AMC chosen, frequency and debit day fall back to a single
                        // placeholder row each.
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, sipfrequency);
                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerDebitDay, arrSipDebitDay);

                    }
                    clearData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinnernUMRN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // A real UMRN row is handled only after SIP or Lumpsum is chosen. Position 0
                    // is always accepted, because it is the placeholder row that the IIN reset and
                    // the adapter refresh select.
                    if (position == 0 || sip.isChecked() || lumpSum.isChecked()) {
                        if (position == 0) {
                            umrnposition = position;
                        } else {
                            isUmrnEnable = true;
                            if (sip.isChecked()) {
                                // For SIP, the UMRN list lines up with the mandate list after its
                                // placeholder row, so position 4 reads mandate index 3.
                                umrnposition = position - 1;
                            } else if (lumpSum.isChecked()) {
                                // For Lumpsum, the spinner shows a filtered list.
                                // MFApplication.umrnPosition holds each row's mandate index as a
                                // string, so position 2 uses the mandate index stored at
                                // umrnPosition[1], not 1. If umrnPosition is empty, umrnposition
                                // keeps its previous value.
                                if (MFApplication.umrnPosition.size() > 0) {
                                    umrnposition = Integer.parseInt(MFApplication.umrnPosition.get(position - 1));
                                }
                            }
                        }
                        if (umrnList.size() > 0) {
                            // Mandate fields are copied only while the UMRN section is visible.
                            // This means Online and other modes that hide it never pick up ACH
                            // mandate details.
                            if (linear_umrn.getVisibility() == View.VISIBLE) {
                                if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData() != null
                                        && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().size() > 0) {
                                    ach_bankName = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getBankName();
                                    account_number = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAccountNo();
                                    ach_from_date = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAchFromDate();
                                    ach_end_date = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAchToDate();
                                    until_cancelled = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getUc();
                                    debit_amount_type = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getDebitAmountType();
                                    ach_amount = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAchAmount();
                                    account_type = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAccountType();
                                    umrn = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getUmrnNo();
                                    achMandateId = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getPartyAchMandateId() + "";
                                } else {
                                    ach_bankName = "";
                                    account_number = "";
                                    ach_from_date = "";
                                    ach_end_date = "";
                                    until_cancelled = "";
                                    debit_amount_type = "";
                                    ach_amount = "";
                                    account_type = "";
                                    umrn = "";
                                    achMandateId = "";
                                }
                            }
                        }
                    } else {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            spinnernPaymentMode.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!linerSpnPaymentMode.isEnabled()) {
                        Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(spinnernPaymentMode);
                    }
                    return false;
                }
            });

            spinnernPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Switching payment mode always wipes the cheque fields and the amount. Values
                    // entered for one mode are never reused under another.
                    chequeDate_editText.setText("");
                    chequeBranchName_editText.setText("");
                    chequeNumber_editText.setText("");
                    amountEditText.setText("");
                    showPopInAday();
                    // Modes are matched by their display text. Each branch sets paymentModeValue
                    // to the code sent onward: "OL" for Online, "M" for OTM, "Q" for Cheque, "TR"
                    // for any other text, and "" for the placeholder.
                    String paymentMode = spinnernPaymentMode.getSelectedItem().toString();
                    if (paymentMode.equalsIgnoreCase("Online"))
                    {
                        paymentModeValue = "OL";
                        bank_layout.setVisibility(View.VISIBLE);
                        linear_umrn.setVisibility(View.GONE);
                        cheque_layout.setVisibility(View.GONE);
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        // Online, Cheque, the placeholder and the fallback mode clear umrn and
                        // achMandateId. Only OTM keeps a selected mandate.
                        umrn = "";
                        achMandateId = "";
                    } else if (paymentMode.equalsIgnoreCase("OTM"))
                    {
                        bank_layout.setVisibility(View.GONE);
                        linear_umrn.setVisibility(View.VISIBLE);
                        cheque_layout.setVisibility(View.GONE);
                        // OTM with an empty UMRN list leaves paymentModeValue empty. It is set to
                        // "M" only while the payment mode section is visible.
                        if (umrnList.size() <= 0)
                        {
                            paymentModeValue = "";
                        }
                        else if (linearPaymentmode.getVisibility() == View.VISIBLE)
                        {
                            paymentModeValue = "M";
                            if (sip.isChecked()) {
                                if (umrnList.size() > 0) {
                                    Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                                }
                            } else {
                                if (umrnlistLumpsum.size() > 0) {
                                    Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);
                                }
                            }
                        }

                    } else if (paymentMode.equalsIgnoreCase("Cheque")) {
                        paymentModeValue = "Q";
                        bank_layout.setVisibility(View.VISIBLE);
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        umrn = "";
                        achMandateId = "";
                        cheque_layout.setVisibility(View.VISIBLE);
                        if (sip.isChecked()) {
                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                            }
                            // For Cheque, the UMRN section is shown only for SIP. Lumpsum cheque
                            // payments hide it.
                            linear_umrn.setVisibility(View.VISIBLE);
                        } else {
                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);
                            }
                            linear_umrn.setVisibility(View.GONE);
                        }
                    } else if (paymentMode.equalsIgnoreCase("--Select--")) {
                        cheque_layout.setVisibility(View.GONE);
                        umrn = "";
                        achMandateId = "";
                        paymentModeValue = "";
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        // With no mode chosen, Lumpsum shows the bank section and SIP shows the
                        // UMRN section.
                        if (lumpSum.isChecked()) {
                            bank_layout.setVisibility(View.VISIBLE);
                            linear_umrn.setVisibility(View.GONE);
                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);
                            }
                        } else {
                            bank_layout.setVisibility(View.GONE);
                            linear_umrn.setVisibility(View.VISIBLE);
                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                            }
                        }
                    } else {
                        // Any mode text not matched above is treated as "TR". The bank section is
                        // shown, and for SIP the UMRN list is refreshed as well.
                        cheque_layout.setVisibility(View.GONE);
                        paymentModeValue = "TR";
                        bank_layout.setVisibility(View.VISIBLE);
                        if (sip.isChecked()) {
                            linear_umrn.setVisibility(View.VISIBLE);
                            // Unlike the other branches, the SIP UMRN list here is reapplied
                            // without checking its size.
                            Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                        } else {
                            linear_umrn.setVisibility(View.GONE);
                        }
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);

                        umrn = "";
                        achMandateId = "";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity","bindData: ", e);
        }
    }
}
