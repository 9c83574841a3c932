package com.rm.partner.activity;
import android.os.Handler;
import android.text.InputFilter;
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

/**
 * Screen for placing an SIP or lumpsum investment against one of the client's non-AR IINs. Most
 * fields are filled from the selected IIN or ACH mandate and are reset whenever an upstream
 * spinner changes, so listener order matters.
 */
public class InvestActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    CustomAutoCompleteTextView spinnerScheme;
    Spinner spinnerIIN;
    Spinner spinnernPaymentMode;
    Spinner spinnernUMRN;
    Spinner spinnerAMC;
    CustomTextView txtNavValue;
    CustomTextView txtNavDate;
    CustomEdittext amountEdittext;
    RadioButton sip;
    RadioButton lumpsum;
    RadioButton fresh;
    RadioButton additional;
    ImageView iinInfo;
    LinearLayout iinInfoLayout;
    LinearLayout cheque_layout;
    LinearLayout linear_umrn;
    LinearLayout linearPaymentmode;
    LinearLayout bank_layout;
    LinearLayout linearLayout_nav;
    LinearLayout schemetypeRadiogroup;
    CustomEdittext chequeNumber_editText;
    CustomEdittext chequeDate_editText;
    CustomEdittext chequeBranchName_editText;
    Spinner bank_name_spiner;

    Spinner spinnerSipFrequency;
    Spinner spinnerDebitDay;
    CustomTextView client_name;
    CustomTextView bellowSubmitButtonText;

    int iinPartyId;
    int iinPosition;

    ArrayList<String> paymentMode = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> umrnlistLumpsum = new ArrayList<>();
    ArrayList<String> umrnList = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();

    String paymentModeValue = "";
    String umrn = "";
    String folioNo = "";
    String holding_nature = "";
    String tax_status = "";
    String pan_no = "";
    String bank_name = "";
    String account_number_iin = "";
    String second_holder = "";
    String third_holder = "";
    String nominees = "";
    String ach_bankName = "";
    String account_number = "";
    String ach_from_date = "";
    String ach_end_date = "";
    String until_cancelled = "";
    String debit_amount_type = "";
    String ach_amount = "";
    String account_type = "";
    String achMandateId = "";
    String amccode = "";
    int umrnposition = 0;
    int amcPosition = 0;
    boolean isExistingFolioLayout = true;
    boolean isUmrnEnable = false;

    private void bindData() {
        try {

            String name = MFApplication.getInstance().getClientName() + " " + getResources().getString(R.string.frequency_placeholder);
            client_name.setText(name);
            Utils.belowSubmitButonTextDisplay(InvestActivity.this, bellowSubmitButtonText);

            // The IIN spinner is filled only when both the IIN response and its name list are
            // non-empty. If the response has items but the list is empty, the spinner keeps its
            // earlier adapter.
            if (MFApplication.getInstance().getClientIINResponseNonAR() != null && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                if (MFApplication.getInstance().getIINListNonAR().size() > 0) {
                    Utils.spinnerDropDown(InvestActivity.this, spinnerIIN, MFApplication.getInstance().getIINListNonAR());
                }
            } else {

                ArrayList<String> noIIN = new ArrayList<>();
                noIIN.add("Select IIN No.");
                Utils.spinnerDropDown(InvestActivity.this, spinnerIIN, noIIN);
            }

            if (MFApplication.getInstance().getClientAmcResponse() != null) {

                // The AMC list depends on folio layout, the fresh/additional choice and the
                // selected IIN. It is rebuilt again once an IIN is chosen, because iinPartyId is
                // still unset here.
                ArrayList<String> amc_list = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);

                AppLog.i("===amc list: " + amc_list);

                if (amc_list.size() > 0) {
                    Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amc_list);
                }
            }

            Utils.spinnerDropDown(InvestActivity.this, spinnernPaymentMode, paymentMode);
            // Amount allows two decimal places and at most 15 characters in total.
            amountEdittext.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});

            spinnerIIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Any IIN change invalidates the earlier UMRN choice. The flag is set again
                    // only when a real UMRN row is picked.
                    isUmrnEnable = false;

                    if (position > 0) {
                        // Spinner item 0 is the "Select IIN No." placeholder, so the data index is
                        // one less than the spinner position. For example, position 3 reads
                        // getClientIINResponseNonAR().get(2).
                        iinPosition = position - 1;
                        iinInfo.setVisibility(View.VISIBLE);
                        iinInfoLayout.setVisibility(View.VISIBLE);

                        // Cache the selected IIN's details for the info panel and for submission.
                        // The first bank account is taken as the IIN's default.
                        iinPartyId = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getPartyIINId();
                        holding_nature = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getHoldingNature();
                        tax_status = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getTaxStatus();
                        pan_no = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getIinPan();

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
                            nominees = "";
                            for (int i = 0; i < MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().size(); i++) {
                                // Nominees are built as an HTML fragment with white text and
                                // numbered lines, for example "1. name<br>".
                                nominees = nominees + "<font color=\"#ffffff\">" + (i + 1) + ". " + MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().get(i).getNomineeName() + "<br></font>";
                            }
                        } else {
                            nominees = "No Nominees present";
                        }

                        // The UMRN lists are rebuilt only when mandate data exists. Otherwise the
                        // lists from the previously selected IIN stay in place.
                        if (MFApplication.getInstance().getClientIINResponse() != null &&
                                MFApplication.getInstance().getClientIINResponse().getResponseObject() != null &&
                                MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData() != null) {
                            if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().size() > 0) {
                                umrnList = MFApplication.getInstance().getUMRNListNonAR(iinPosition);
                                umrnlistLumpsum = MFApplication.getInstance().getUMRNListLumpsumNonAR(iinPosition);

                                // Guarantees the active list is non-empty so the UMRN spinner
                                // always has a row. Only one of the two lists is patched per call:
                                // if the SIP list is empty, an empty lumpsum list is left as it
                                // is.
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

                        //====== set bank name according to iin

                        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                            banklist = MFApplication.getInstance().getBankList(iinPosition);
                            if (banklist.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, bank_name_spiner, banklist);
                            }
                        }

                        // The UMRN spinner is filled from the list that matches the chosen
                        // investment type. If neither is checked, it is left as it is.
                        if (sip.isChecked()) {
                            Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                        } else if (lumpsum.isChecked()) {
                            Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnlistLumpsum);
                        }

                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            ArrayList<String> amc_list = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                            if (amc_list.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amc_list);
                            }
                        }

                        if (MFApplication.getInstance().getClientIINResponse() != null &&
                                MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getFatcaStatus() != null &&
                                MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getFatcaStatus().equalsIgnoreCase("NO")) {

                            // A FATCA status of "NO" blocks the IIN. The message is validation
                            // entry 19 from the local database, and dismissing the dialog sets the
                            // IIN spinner back to the placeholder, which runs resetScreen through
                            // the else branch. This reads getIinData() by the non-AR index
                            // iinPosition, so it assumes both lists share the same ordering.
                            Utils.showIinDialog(InvestActivity.this, DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                @Override
                                public void dialogOnDismiss() {
                                    // Setting position 0 triggers onItemSelected again, which
                                    // calls resetScreen.
                                    spinnerIIN.setSelection(0);
                                }
                            });
                        }
                    } else {
                        // Choosing the placeholder clears every field that was derived from an
                        // IIN.
                        resetScreen();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            spinnernUMRN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // A real UMRN can only be interpreted once SIP or lumpsum is chosen, because
                    // the two use different lists and index mappings. Position 0 is always
                    // accepted.
                    if (position == 0 || sip.isChecked() || lumpsum.isChecked()) {


                        if (position == 0) {
                            // Position 0 is stored as index 0. When the UMRN layout is visible,
                            // the mandate fields below are then filled from the first mandate even
                            // though no UMRN was chosen.
                            umrnposition = position;
                        } else {
                            isUmrnEnable = true;

                            if (sip.isChecked()) {
                                // The SIP list is taken to match the mandate list one-to-one after
                                // the placeholder, so position 1 maps to mandate index 0.
                                umrnposition = position - 1;
                            } else if (lumpsum.isChecked()) {
                                // For lumpsum the UMRN spinner shows a filtered list, so the
                                // spinner position is mapped back to the real mandate index
                                // through MFApplication.umrnPosition. That index is used below
                                // against the full getAchMandateData() list. If umrnPosition is
                                // empty, umrnposition keeps its previous value.
                                if (MFApplication.umrnPosition.size() > 0)
                                    umrnposition = Integer.parseInt(MFApplication.umrnPosition.get(position - 1));
                            }
                        }
                        // Mandate details are copied only while the UMRN row is shown, which is
                        // only in OTM, Cheque+SIP, "--Select--" without lumpsum, or other modes
                        // with SIP. Any exception from indexing is printed, and the fields keep
                        // whatever values they had before.
                        if (umrnList.size() > 0 && linear_umrn.getVisibility() == View.VISIBLE) {
                            try {
                                if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData() != null && MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().size() > 0) {
                                    ach_bankName = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getBankName();
                                    account_number = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAccountNo();
                                    ach_from_date = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAchFromDate();
                                    ach_end_date = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAchToDate();
                                    until_cancelled = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getUc();
                                    debit_amount_type = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getDebitAmountType();
                                    ach_amount = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAchAmount();
                                    account_type = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAccountType();
                                    umrn = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getUmrnNo();
                                    achMandateId = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getPartyAchMandateId() + "";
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Checks run on touch, before the dropdown opens. The AMC spinner is disabled for 500
            // ms so it cannot open until the prerequisites are met. Returning false lets the touch
            // continue normally.
            spinnerAMC.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {


                        // The placeholder text is compared literally, so it must match the string
                        // added when the IIN list is empty.
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {

                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            spinnerAMC.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerAMC.setEnabled(true);
                                }
                            }, 500);

                        } else {
                            if (sip.isChecked() || lumpsum.isChecked()) {
                                // The fresh/additional choice is required only when that radio
                                // group is visible.
                                if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {

                                    Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                                    spinnerAMC.setEnabled(false);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            spinnerAMC.setEnabled(true);
                                        }
                                    }, 500);
                                }
                            } else {
                                Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                                spinnerAMC.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        spinnerAMC.setEnabled(true);
                                    }
                                }, 500);
                            }
                        }
                    } catch (Exception e) {
                        AppLog.e("InvestActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });

            spinnerAMC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Any AMC change makes the chosen scheme and its NAV stale, so both are
                    // cleared before reloading.
                    spinnerScheme.setText("");
                    txtNavValue.setText("");
                    txtNavDate.setText("");
                    linearLayout_nav.setVisibility(View.GONE);

                    amcPosition = position;
                    folioNo = "";
                    if (isExistingFolioLayout) {
                        if (fresh.isChecked() && amcPosition > 0) {

                            String selectedItem = spinnerAMC.getSelectedItem().toString();
                            // Fresh entries in the existing-folio list are shown as "folio/...",
                            // and the folio is the text before the first slash. An item with no
                            // "/" makes indexOf return -1 and substring throws, and nothing in
                            // this listener catches it.
                            folioNo = selectedItem.substring(0, selectedItem.indexOf("/"));
                        }
                    }
                    if (amcPosition > 0) {

                        // amcCodelistinvest is indexed by spinner position directly, so it must
                        // keep an entry at index 0 aligned with the placeholder.
                        amccode = MFApplication.getInstance().amcCodelistinvest.get(amcPosition);
                        AppLog.i("===amcCode: " + amccode);
                        apiClientSchemeCall(amccode);
                    } else {
                        // Without an AMC there are no schemes, so frequency and debit day fall
                        // back to their placeholder rows.
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);
                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                    }

                    // This runs for every AMC selection, including the first automatic callback
                    // after the adapter is set.
                    clearData();
                    radioUncheck();

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            spinnernPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // Changing the payment mode discards the cheque details and the entered
                    // amount.
                    chequeDate_editText.setText("");
                    chequeBranchName_editText.setText("");
                    chequeNumber_editText.setText("");
                    amountEdittext.setText("");

                    showPopInAday();

                    // Each branch sets paymentModeValue, the code sent for that mode: "OL" Online,
                    // "M" OTM, "Q" Cheque, "" unselected and "TR" for any other label. Modes that
                    // do not use a mandate clear umrn and achMandateId.
                    if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Online")) {
                        paymentModeValue = "OL";
                        bank_layout.setVisibility(View.VISIBLE);
                        linear_umrn.setVisibility(View.GONE);
                        Utils.spinnerDropDown(InvestActivity.this, bank_name_spiner, banklist);
                        umrn = "";
                        achMandateId = "";
                        cheque_layout.setVisibility(View.GONE);
                    } else if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("OTM")) {

                        bank_layout.setVisibility(View.GONE);
                        linear_umrn.setVisibility(View.VISIBLE);


                        // OTM requires a mandate. Because of the "data not found" placeholder
                        // these lists are normally non-empty, and paymentModeValue stays "" only
                        // when the list is truly empty.
                        if (umrnList.size() > 0) {

                            // "M" is set only while the payment-mode row is visible. Otherwise
                            // paymentModeValue keeps its previous value.
                            if (linearPaymentmode.getVisibility() == View.VISIBLE) {

                                paymentModeValue = "M";
                                if (sip.isChecked()) {
                                    if (umrnList.size() > 0) {
                                        Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                                    }

                                } else {
                                    if (umrnlistLumpsum.size() > 0) {
                                        Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnlistLumpsum);
                                    }
                                }
                            }


                        } else
                            paymentModeValue = "";

                        cheque_layout.setVisibility(View.GONE);
                    } else if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                        paymentModeValue = "Q";
                        bank_layout.setVisibility(View.VISIBLE);

                        if (sip.isChecked()) {

                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                            }
                            // Cheque SIPs still show the UMRN row, but umrn and achMandateId are
                            // cleared below. A UMRN pick after that fills them again.
                            linear_umrn.setVisibility(View.VISIBLE);
                        } else {

                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnlistLumpsum);
                            }
                            linear_umrn.setVisibility(View.GONE);
                        }
                        umrn = "";
                        achMandateId = "";
                        cheque_layout.setVisibility(View.VISIBLE);

                    } else if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {

                        cheque_layout.setVisibility(View.GONE);
                        umrn = "";
                        achMandateId = "";
                        paymentModeValue = "";

                        Utils.spinnerDropDown(InvestActivity.this, bank_name_spiner, banklist);

                        // With no mode chosen, lumpsum shows bank selection and SIP shows the
                        // mandate row.
                        if (lumpsum.isChecked()) {
                            bank_layout.setVisibility(View.VISIBLE);
                            linear_umrn.setVisibility(View.GONE);

                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnlistLumpsum);
                            }

                        } else {
                            bank_layout.setVisibility(View.GONE);
                            linear_umrn.setVisibility(View.VISIBLE);

                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                            }
                        }

                    } else {
                        paymentModeValue = "TR";
                        bank_layout.setVisibility(View.VISIBLE);

                        if (sip.isChecked()) {
                            linear_umrn.setVisibility(View.VISIBLE);
                            // This branch does not check whether umrnList is empty, unlike the
                            // other modes.
                            Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                        } else {
                            linear_umrn.setVisibility(View.GONE);
                        }
                        Utils.spinnerDropDown(InvestActivity.this, bank_name_spiner, banklist);

                        umrn = "";
                        achMandateId = "";
                        cheque_layout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
