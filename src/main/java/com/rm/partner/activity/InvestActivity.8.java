package com.rm.partner.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.rm.partner.R;
import com.rm.partner.adapter.InvestMoreMultiTransAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InvestActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    List<IINProductDataList> iINProductDataList=new ArrayList<>();
    CustomTextView existingfolio, nonAr, txtStartingDate, txtPerpectual, addbutton;
    CustomEdittext amountEdittext, chequeBranchName_editText, chequeDate_editText, chequeNumber_editText, chequeAmount_editText, folio_editText;
    RadioButton lumpsum, sip, fresh, additional, payout, re_invest;
    Spinner spinnerAMC, spinnerSipFrequency, bank_name_spiner, spinnernPaymentMode, spinnerIIN, spinnerDebitDay;
    LinearLayout linearDate, linearDebitDay;
    LinearLayout payoutRadiogroup;
    LinearLayout linear_umrn;
    int iinPartyId;
    String[] minAmount, maxAmount;
    InvestMoreMultiTransAdapter purchaseMultiTransAdapter;
    boolean isEditingflow;
    int editPosition = -1;
    private ClientSchemeResponse.ResponseListObjectBean productData;
    private ClientFolioResponse.ResponseListObjectBean productDataFolio;
    private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
    private ClientFolioResponse.ResponseListObjectBean editProductFolio = null;

    /**
     * Handle Add Product button click flow, and new product is added to list
     */
    private void addProductToList() {
        try {
            String productId = "", startDate = "", endDate = "", amount = "", sipAmount = "", reinvestmentFlag = "", perpetualFlag = "";
            int sipPeriodDay = 0;
            // Copy of the list without the entry being edited, used for the cheque amount check
            List<IINProductDataList> iinProductDataListTemp = new ArrayList<>(iINProductDataList);
            if (isEditingflow){
                // editPosition must be a valid index here; it is -1 outside edit mode, which is
                // why the removal is guarded by isEditingflow.
                iinProductDataListTemp.remove(editPosition);
            }
            if (payout.isChecked())
                reinvestmentFlag = "0";
            else if (re_invest.isChecked())
                reinvestmentFlag = "1";
            String strSipPeriodDay = "";
            int nextThirdMonthResult = 2;
            String sipStartDate = "";
            String calenderStartWeekDay = "";
            Date sipStartDate1 = null;
            Date endDate1 = null;
            if (sip.isChecked()) {
                if (Utils.sipFrequency !=null && Utils.sipFrequency.size()>0)
                    productId = Utils.sipFrequency.get(sipFrequencyPosition);
                if (linearDate.getVisibility() == View.VISIBLE && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                    sipStartDate = txtStartingDate.getText().toString();
                    // Assumes the label holds dd/MM/yyyy text, so the first two characters are the
                    // day of month, for example "07/03/2025" gives 7 and "07".
                    sipPeriodDay = Integer.parseInt(sipStartDate.substring(0, 2));
                    strSipPeriodDay = sipStartDate.substring(0, 2);
                    AppLog.d("SipPeriodDay ========> " + sipPeriodDay);
                    AppLog.d("sipStartDate =======> " + sipStartDate);
                    AppLog.d("strSipPeriodDay ========> " + strSipPeriodDay);
                    // A result of -1 is later read as the start date being earlier than 30 days
                    // from today and blocks a new mandate; it stays 2 when no date was picked so
                    // that check never fires.
                    nextThirdMonthResult = Utils.getCompareDateResult(sipStartDate, Utils.getFutureOrPastDateString("dd/MM/yyyy", 30), "dd/MM/yyyy");
                    AppLog.d("compareDateFromNext30DaysResult== " + nextThirdMonthResult);
                }

                if (txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    endDate = "01/01/2099";
                    perpetualFlag = "1";
                } else if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    endDate = txtPerpectual.getText().toString();
                    perpetualFlag = "0";
                }
                if (!sipStartDate.isEmpty() && sip.isChecked()) {
                    sipStartDate1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(sipStartDate);
                    calenderStartWeekDay = new SimpleDateFormat("EEEE", Locale.getDefault()).format(sipStartDate1);
                    AppLog.d("calenderStartWeekDay======> " + calenderStartWeekDay);
                }


                if (!endDate.equalsIgnoreCase("")) {
                    endDate1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(endDate);
                }
                if (!amountEdittext.getText().toString().isEmpty()) {
                    sipAmount = amountEdittext.getText().toString();
                }


            } else if (lumpsum.isChecked()) {
                // Lumpsum always uses this fixed product id, while SIP takes it from the selected
                // frequency.
                productId = "22007";

                if (!amountEdittext.getText().toString().isEmpty()) {
                    amount = amountEdittext.getText().toString();
                }
            }
            String amountToValidate = amountEdittext.getText().toString();
            if (amountToValidate.equals("")) {
                amountToValidate = "0";
            }
            // For a non-AR folio the number is typed by the user; for an existing folio folioNo is
            // the value already held in the field.
            if (!isExistingFolioLayout) {
                folioNo = folio_editText.getText().toString();
            }

            String purchaseCategory = "";
            if (isExistingFolioLayout && sip.isChecked() && fresh.isChecked()) {
                purchaseCategory = "SIP<br>(Extg.- Fresh)";
            } else if (isExistingFolioLayout && sip.isChecked() && additional.isChecked()) {
                purchaseCategory = "SIP<br>(Extg.- Addt$l)";
            } else if (isExistingFolioLayout && lumpsum.isChecked() && fresh.isChecked()) {
                purchaseCategory = "Lumpsum<br>(Extg.- Fresh)";
            } else if (isExistingFolioLayout && lumpsum.isChecked() && additional.isChecked()) {
                purchaseCategory = "Lumpsum<br>(Extg.- Addt$l)";
            } else if (!isExistingFolioLayout && sip.isChecked()) {
                purchaseCategory = "SIP<br>(Non-AR)";
            } else if (!isExistingFolioLayout && lumpsum.isChecked()) {
                purchaseCategory = "Lumpsum<br>(Non-AR)";
            }
            BigDecimal amountToUse = null;
            BigDecimal minimumAmount = null;
            BigDecimal maximumAmount = null;
            if (minAmount != null && maxAmount != null) {
                amountToUse = new BigDecimal(amountToValidate);
                minimumAmount = new BigDecimal(minAmount[0]);
                maximumAmount = new BigDecimal(maxAmount[0]);
                AppLog.i("===minimumAmount: " + minAmount[0] + "===maximumAmount: " + maxAmount[0]);
            }
            if (MFApplication.getInstance().getIINListNonAR().size() == 0) {
                Utils.showAToast(this, getResources().getString(R.string.iin_not_available));
            } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_iin));
            } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                Utils.showAToast(this, getResources().getString(R.string.select_sip_lumpsum));
            } else if (isExistingFolioLayout && (!fresh.isChecked() && !additional.isChecked())) {
                Utils.showAToast(this, getResources().getString(R.string.select_fresh_additional));
            } else if (amcPosition == 0) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_amc));
            } else if (folioNo.isEmpty() && !isExistingFolioLayout) {
                Utils.showAToast(this, getResources().getString(R.string.enter_folio_number));
                folio_editText.requestFocus();
            } else if (this.productId.isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_scheme));
            } else if ((payoutRadiogroup.getVisibility() == View.VISIBLE) && (payAllowed || reinvestAllowed) && reinvestmentFlag.equalsIgnoreCase("")) {
                Utils.showAToast(this, getResources().getString(R.string.select_payout_reinvest));
            } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                Utils.showAToast(this, getResources().getString(R.string.Please_select_frequency));

            }else if (linearPaymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--"))
                Utils.showAToast(this, getResources().getString(R.string.payment_mode_select));
            else if (linearDate.getVisibility() == View.VISIBLE && linearDebitDay.isEnabled()
                    && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")
                    && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--")
                    && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")
                    && !calenderStartWeekDay.isEmpty()
                    && (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(calenderStartWeekDay))) {
                Utils.showAToast(this, getResources().getString(R.string.Debit_day_calender_day_same));
            } else if (linearDate.getVisibility() == View.VISIBLE && linearDebitDay.isEnabled()
                    && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")
                    && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--")
                    && (!spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly"))
                    && (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(strSipPeriodDay))) {
                Utils.showAToast(this, getResources().getString(R.string.Debit_date_calender_date_same));
            } else if (linearDate.getVisibility() == View.VISIBLE && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && endDate1.before(sipStartDate1)) {
                Utils.showAToast(this, getResources().getString(R.string.end_date_greater));
            } else if (linearDate.getVisibility() == View.VISIBLE && (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date"))) {
                Utils.showAToast(this, getResources().getString(R.string.Please_select_startdate));
            } else if (amountEdittext.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.please_enter_amount));
                // Runs only after the empty check above, so the text here is non-empty; a value
                // like "00" or "0.0" passes this check and is left to the range check below.
                amountEdittext.requestFocus();
            } else if (amountEdittext.getText().toString().equalsIgnoreCase("0")) {
                Utils.showAToast(this, getResources().getString(R.string.please_enter_valid_amount));
            } else if (((minimumAmount != null && (minimumAmount.compareTo(amountToUse) > 0))
                    || (amountToUse != null && (amountToUse.compareTo(maximumAmount) > 0)))) {
                Utils.showAToast(this, getResources().getString(R.string.min_max_amount)
                        + minAmount[0] + " and " + maxAmount[0]);
            } else if (linear_umrn.getVisibility() == View.VISIBLE && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && !isUmrnEnable) {
                Utils.showAToast(this, getResources().getString(R.string.select_umrn_reference_number));
            } else if (linear_umrn.getVisibility() == View.VISIBLE && (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("OTM")) && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && !isUmrnEnable) {
                Utils.showAToast(this, getResources().getString(R.string.select_umrn_reference_number));
            }else if (linear_umrn.getVisibility() == View.VISIBLE && isUmrnEnable && umrn.equalsIgnoreCase("0") && nextThirdMonthResult == -1) {
                Utils.showAToast(this, getResources().getString(R.string.sip_start_date_should_be_atleast_30_days_greater));
            } else if (bank_layout.getVisibility() == View.VISIBLE && (bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--"))) {
                Utils.showAToast(this, getResources().getString(R.string.select_bank_account));

            } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeBranchName_editText.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_provide_branch_name));
            } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeDate_editText.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_provide_date));
            } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeNumber_editText.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_provide_number));
            } else if (cheque_layout.getVisibility() == View.VISIBLE && !chequeNumber_editText.getText().toString().isEmpty()
                    && (chequeNumber_editText.getText().toString().length() < 6)) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_Number_Greater_six));
            } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeAmount_editText.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_provide_amount));
            } else {

                // The cheque must cover the new amount plus every other scheme already in the
                // list; lumpsum uses amount and SIP uses sipAmount, only one of which is ever
                // filled.
                if (cheque_layout.getVisibility() == View.VISIBLE) {
                    List<IINProductDataList> tempDataList;
                    if (isEditingflow) {
                        tempDataList = iinProductDataListTemp;
                    } else {
                        tempDataList = iINProductDataList;
                    }
                    String tempAmount = "";
                    if (amount != null && !amount.equalsIgnoreCase("")) {
                        tempAmount = amount;
                    } else {
                        tempAmount = sipAmount;
                    }
                    if (Utils.isChequeAmountNotAvailable(tempDataList, tempAmount, chequeAmount_editText.getText().toString())) {
                        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_amount_greater));
                        return;
                    }
                }

                // Defaults to payout when neither option was required or picked.
                if (reinvestmentFlag.equalsIgnoreCase(""))
                    reinvestmentFlag = "0";
                if (!sipStartDate.equalsIgnoreCase("Select Date"))
                    startDate = sipStartDate;
                AppLog.i("Hello" + startDate);
                // Editing replaces the entry in place so its position in the adapter does not
                // change.
                if (isEditingflow) {
                    iINProductDataList.set(editPosition, new IINProductDataList(amount, startDate, endDate, productId, sipAmount, "", this.productId, folioNo, reinvestmentFlag, purchaseCategory, productData, productDataFolio, amcPosition, sipFrequencyPosition, sipPeriodDay, fresh.isChecked(), isExistingFolioLayout, sipDebitDayPosition, perpetualFlag));
                } else {
                    iINProductDataList.add(new IINProductDataList(amount, startDate, endDate, productId, sipAmount, "", this.productId, folioNo, reinvestmentFlag, purchaseCategory, productData, productDataFolio, amcPosition, sipFrequencyPosition, sipPeriodDay, fresh.isChecked(), isExistingFolioLayout, sipDebitDayPosition, perpetualFlag));
                }
                addProductSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Clears the edit state before refreshing, so the next add is treated as a new entry.
     */
    public void addProductSuccess() {
        if (isEditingflow) {
            Utils.showAToast(this, "Scheme updated successfully.");
            isEditingflow = false;
            editPosition = -1;
            editProduct = null;
            editProductFolio = null;
            addbutton.setText(R.string.add_trans);
        } else {
            Utils.showAToast(this, "Scheme added successfully.");
        }

        // The first entry locks the shared fields and creates the list view; later entries only
        // refresh the adapter.
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            setupRecycler(sip.isChecked() && !lumpsum.isChecked());
        } else {
            if (purchaseMultiTransAdapter != null) {
                purchaseMultiTransAdapter.notifyDataSetChanged();
            }
        }
        // Resets the form back to the existing-folio layout after each add or update.
        existingfolio.performClick();
    }
    String umrn = "";
    String productId = "";
    String folioNo = "";
    int sipFrequencyPosition;
    int sipDebitDayPosition;
    int amcPosition = 0;
    boolean isExistingFolioLayout = true;
    boolean isUmrnEnable = false;
    boolean payAllowed = false;
    boolean reinvestAllowed = false;
    LinearLayout cheque_layout, bank_layout, linearPaymentmode;

    /**
     * Loads a saved entry back into the form. The clicks restore the radio state, and
     * isExistingFolioLayout and fresh must be set before the AMC list is built, because that list
     * depends on them.
     */
    public void editProduct(int editPosition) {
        this.editPosition = editPosition;
        // With a single entry the shared fields were locked on the first add, so they are unlocked
        // again to allow editing.
        if (iINProductDataList.size() == 1) {
            enableRespectiveFields();
        }
        IINProductDataList scheme = iINProductDataList.get(this.editPosition);
        if (scheme.isExisting()) {
            existingfolio.performClick();
            if (scheme.isIsfresh()) {
                fresh.performClick();
            } else {
                additional.performClick();
            }
        } else {
            nonAr.performClick();
        }
        editProduct = scheme.getProductData();
        editProductFolio = scheme.getProductDataFolio();
        ArrayList<String> amcList = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
        // The spinner is rebuilt only when the list is non-empty; the saved position is then
        // applied, which assumes the list order matches the one in use when the entry was added.
        if (amcList.size() > 0) {
            Utils.spinnerDropDown(this, spinnerAMC, amcList);
        }
        spinnerAMC.setSelection(scheme.getAmcPosition());
    }

}
