package com.rm.partner.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.rm.partner.R;
import com.rm.partner.adapter.MultiTransAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.OnClickEditandDeleteOfPurchaseItem;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.request.SwpRequest;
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

public class SWPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {
    Spinner iinspinner, amcspinner, spinnerFrequency, spinnerDebitDay, bankAcount;
    private CustomTextView addbutton;
    CustomEdittext folionumber, amount_redeem;
    CustomTextView existingfolio, nonar,
            txtPerpectual, txtStartingDate;
    String amount = " ";
    String folioNo = "";
    String sipDebitDate = "";
    String sipStartDate = "";
    String sipFrequencyId = "";
    String isSwpAllowed = "";
    String isAllUnit = "0";
    String productId = "";
    String sipPeriodDay = "";
    String sipEndDate = "";
    String enddate = "";
    String swpTransactionType = "existing";
    int sourceReinvest = 0;
    int issipContinueUntilCancelled = 1;
    int sipFrequencyPosition, sipDebitDayPosition, amcSpinnerPosition;
    int iinPartyId;
    private int amcPosition = -1;

    RecyclerView transRecycler;
    MultiTransAdapter<SwpRequest.IINProductDataListBean> multiTransAdapter;
    private void addProductToList() {
        try {
            // Non-AR entries take the folio the user typed and are labelled with an HTML line
            // break. Existing-folio entries keep folioNo from the selected folio.
            if (!existing) {
                folioNo = folionumber.getText().toString();
                swpTransactionType = "enter";
                actualTrxnType = "SWP<br>(Non-AR)";
            } else {
                swpTransactionType = "existing";
                actualTrxnType = "SWP";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            bankName = banklist.get(bankAcount.getSelectedItemPosition());
            amcPosition = amcspinner.getSelectedItemPosition();
        } catch (Exception e) {
            try {
                // Falls back to the second entry, since index 0 is presumably the "--Select--"
                // placeholder. If the list has fewer than two entries, the add is abandoned.
                bankName = banklist.get(1);
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        try {
            if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                sipStartDate = txtStartingDate.getText().toString();
                // The day of month comes from the "dd/MM/yyyy" text, e.g. "05/03/2024" gives "05".
                // It is kept with its leading zero, so the debit-date check below compares it as
                // text against the spinner.
                sipPeriodDay = sipStartDate.split("/")[0];
            } else {
                sipStartDate = "";
                sipPeriodDay = "";
            }

            if (Utils.sipFrequency != null && Utils.sipFrequency.size() > 0) {
                sipFrequencyId = Utils.sipFrequency.get(sipFrequencyPosition);
            }

            if (txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                // A perpetual SWP gets an end date in January 2099 on the same day of month as the
                // start. If no start date was chosen, sipPeriodDay is empty and this becomes
                // "/01/2099", which fails to parse below.
                sipEndDate = sipPeriodDay + "/01/2099";
                enddate = sipPeriodDay + "/01/2099";
            } else if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                enddate = txtPerpectual.getText().toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String calenderStartWeekDay = "";
        try {
            if (!sipStartDate.isEmpty()) {
                datestart = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(sipStartDate);
                // The weekday name comes from the default locale. It must match the spinner labels
                // for the weekly debit-day check to pass.
                calenderStartWeekDay = new SimpleDateFormat("EEEE", Locale.getDefault()).format(datestart);
                AppLog.d("calenderStartWeekDay======> " + calenderStartWeekDay);
            }

            if (!enddate.isEmpty()) {
                dateend = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(enddate);
            }

        } catch (Exception e) {
            // A parse failure is only logged, so datestart and dateend keep their previous values
            // (initially "now") and the end-before-start check can compare stale dates.
            AppLog.e("SWPActivity", "onClick: ", e);
        }

        try {
            amount = amount_redeem.getText().toString();
            if (amount.equals("")) {
                amount = "0";
            }

            //min max validation
            BigDecimal bdamt = null, bdminAmount = null, bdmaxAmount = null;
            if (minAmount != null && maxAmount != null) {
                // A non-numeric amount throws here, and the outer catch then ends the method with
                // no toast shown.
                bdamt = new BigDecimal(amount);
                bdminAmount = new BigDecimal(minAmount[0]);
                bdmaxAmount = new BigDecimal(maxAmount[0]);

            }

            // The IIN list checked here is the Non-AR one, for both existing and non-AR flows.
            if(MFApplication.getInstance().getIINListNonAR().size()==0){
                Utils.showAToast(this, getResources().getString(R.string.iin_not_available));
                return;
            }
            if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_iin));
                return;
            }
            if (amcSpinnerPosition == 0) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_amc));
                return;
            }
            if (!existing) {
                if (folioNo.isEmpty()) {
                    Utils.showAToast(this, getResources().getString(R.string.enter_folio_number));
                    folionumber.requestFocus();
                    return;
                }
            }
            if(productId.isEmpty()){
                Utils.showAToast(this, getResources().getString(R.string.please_select_scheme));
                return;
            }
            if (switch_out_rbtngrp.getVisibility() == View.VISIBLE && !existing) {
                if (payAllowed || reinvestAllowed) {
                    if (payout.isChecked()
                            || re_invest.isChecked()) {

                    } else {
                        Utils.showAToast(this, getResources().getString(R.string.select_payout_reinvest));
                        return;
                    }
                }
            }
            if (isSwpAllowed.equalsIgnoreCase("0")) {
                Utils.showMessageDialogOkPopUp(this, getResources().getString(R.string.redeem_notallowed));
                return;
            }
            // An empty amount only blocks when isAllUnit is "0". Otherwise "0" is sent, since the
            // empty input was replaced above.
            if (isAllUnit.equalsIgnoreCase("0")) {
                if (amount_redeem.getText().toString().isEmpty()) {
                    Utils.showAToast(this, getResources().getString(R.string.please_enter_amount));
                    return;
                }
            }

            // Only the exact text "0" is rejected; values like "0.00" reach the min/max check
            // instead.
            if (amount_redeem.getText().toString().equalsIgnoreCase("0")) {
                Utils.showAToast(this, getResources().getString(R.string.please_enter_valid_amount));
                return;
            }

            // Runs only when min and max were both set, because bdamt stays null otherwise.
            // compareTo ignores scale, so "100" and "100.00" count as equal and both pass at the
            // boundaries.
            if ((bdminAmount != null && bdminAmount.compareTo(bdamt) > 0) || (bdamt != null && bdamt.compareTo(bdmaxAmount) > 0)) {
                Utils.showAToast(this, getResources().getString(R.string.min_max_amount) + minAmount[0] + " and " + maxAmount[0]);
                return;
            }

            // debit day/date must match the chosen start date
            if (linearDebitDay.isEnabled()) {
                if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                    if (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            if (!calenderStartWeekDay.isEmpty()) {
                                if (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(calenderStartWeekDay)) {
                                    Utils.showAToast(this, getResources().getString(R.string.Debit_day_calender_day_same));
                                    return;
                                }
                            }
                        } else {
                            if (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(String.valueOf(sipPeriodDay))) {
                                Utils.showAToast(this, getResources().getString(R.string.Debit_date_calender_date_same));
                                return;
                            }
                        }
                    }
                }
            }


            if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                // This comes before the missing-start-date check, but it is guarded by the same
                // condition, so it only runs once a start date is set.
                if (dateend.before(datestart)) {
                    Utils.showAToast(this, getResources().getString(R.string.end_date_greater));
                    return;
                }
            }

            if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                Utils.showAToast(this, getResources().getString(R.string.Please_select_startdate));
                return;
            }

            if (bankAcount.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                Utils.showAToast(this, getResources().getString(R.string.select_bank_account));
                return;
            }

            if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                Utils.showAToast(this, getResources().getString(R.string.Please_select_frequency));
                return;
            }

            if(existing){

                // get new bean object
                SwpRequest.IINProductDataListBean dataBean = new SwpRequest.IINProductDataListBean(productId,
                        sourceReinvest, sipFrequencyId, sipDebitDate,
                        sipStartDate, sipEndDate, issipContinueUntilCancelled,
                        amount, "", folioNo,
                        sipFrequencyPosition,amcPosition, swpfolio, bankName, swpScheme,
                        actualTrxnType, existing, sipDebitDayPosition);

                // Recomputes the amount locally from the bean, shadowing the field; the field is
                // never empty here because an empty input was already replaced with "0".
                double amount =  (!this.amount.equalsIgnoreCase("") ? Double.parseDouble(dataBean.getAmount()) : 0);
                // copy of the transaction list without the entry being edited
                List<SwpRequest.IINProductDataListBean> swpProductDataList = new ArrayList<>(iINProductDataList);

                if (isEditingflow) {
                    // This is remove(int), so it drops by index; editPosition must be a valid
                    // index while isEditingflow is true.
                    swpProductDataList.remove(editPosition);
                }

                // check if amount is available (existing flow only)
                boolean isAmtAvailable = Utils.isSchemeAmountAvailable(
                        this,
                        "SWP",
                        productId,
                        folioNo,
                        true,
                        amount,
                        swpProductDataList);

                if (isAmtAvailable) {
                    if (isEditingflow) {
                        iINProductDataList.set(editPosition, dataBean);
                    } else {
                        iINProductDataList.add(dataBean);
                    }
                    addProductSuccess();
                }

            } else {

                SwpRequest.IINProductDataListBean dataBean = new SwpRequest.IINProductDataListBean(productId,
                        sourceReinvest, sipFrequencyId, sipDebitDate,
                        sipStartDate, sipEndDate, issipContinueUntilCancelled,
                        amount, "", folioNo,
                        sipFrequencyPosition,
                        amcPosition,
                        swpfolio, bankName, swpScheme, actualTrxnType, existing, sipDebitDayPosition);

                if (isEditingflow) {
                    iINProductDataList.set(editPosition, dataBean);
                } else {
                    iINProductDataList.add(dataBean);
                }
                addProductSuccess();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        // The first entry fixes the IIN and bank for the whole batch, so those spinners are locked
        // and the list view is created at this point; later entries just refresh the adapter.
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            setupRecycler();
        } else {
            if (multiTransAdapter != null)
                multiTransAdapter.notifyDataSetChanged();
        }
        // Clicking the existing-folio option resets the form back to the existing-folio flow after
        // each add or update.
        existingfolio.performClick();

        //to update amc list
        if (MFApplication.getInstance().getClientAmcResponse() != null) {
            // The AMC list is rebuilt for the current flow and IIN, so earlier choices may change
            // what it offers.
            ArrayList<String> amcNames = MFApplication.getInstance().getAMCList(existing, iinPartyId);
            if (amcNames.size() > 0)
                Utils.spinnerDropDown(this, amcspinner, amcNames);
        }
    }

    private void setupRecycler() {
        multiTransAdapter = new MultiTransAdapter<>(this, iINProductDataList, "SWP", new OnClickEditandDeleteOfPurchaseItem() {
            @Override
            public void onEdit(int position, View view) {
                // Only one row can be edited at a time. Tapping edit on another row while an edit
                // is pending is refused and greys out that row's button.
                if (!isEditingflow) {
                    isEditingflow = true;
                    addbutton.setText(R.string.update_trans);
                    editProduct(position);
                } else if (editPosition != position) {
                    Utils.showAToast(SWPActivity.this, "You need to update transaction first.");
                    ((Button) view).setTextColor(getResources().getColor(R.color.grey_textcolor));
                }
            }

            @Override
            public void onDelete(int position) {
                // Deletion is blocked during an edit so that editPosition cannot go stale.
                if (!isEditingflow) {
                    onDeletePurchase(position);
                } else {
                    Utils.showAToast(SWPActivity.this, "You need to update transaction first.");
                }
            }
        });
        transRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        transRecycler.setItemAnimator(new DefaultItemAnimator());
        transRecycler.setHasFixedSize(true);
        transRecycler.setItemViewCacheSize(11);
        transRecycler.setDrawingCacheEnabled(true);
        transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        transRecycler.setAdapter(multiTransAdapter);
    }

    private void editProduct(int position) {
        this.editPosition = position;
        // Editing the only entry unlocks IIN and bank, because replacing it re-establishes the
        // batch's IIN and bank.
        if (iINProductDataList.size() == 1) {
            enableRespectiveFields();
        }
        editProduct = iINProductDataList.get(position);

        if (editProduct.isExisting()) {
            existingfolio.performClick();
        } else {
            nonar.performClick();
            folionumber.setText(editProduct.getFolioNo());
        }

        // Restores the AMC by its stored spinner index, which assumes the AMC list order has not
        // changed since the entry was added.
        amcspinner.setSelection(editProduct.getAmcPosition());
    }

    private void onDeletePurchase(int position) {
        iINProductDataList.remove(position);
        multiTransAdapter.notifyDataSetChanged();
        // Once the list is empty, IIN and bank become selectable again for a new batch.
        if (iINProductDataList.size() == 0) {
            enableRespectiveFields();
        }
        Utils.showAToast(this, "Scheme deleted successfully.");
    }

    private void enableRespectiveFields() {
        if (!lineraSpnIIN.isEnabled()) lineraSpnIIN.setEnabled(true);
        if (!linerSpnBank.isEnabled()) linerSpnBank.setEnabled(true);
    }

    private void disableRespectiveFields() {
        lineraSpnIIN.setEnabled(false);
        linerSpnBank.setEnabled(false);
    }

    private void onReset(boolean isShowMsg) {
        // With an empty list, the IIN selection is reset first. The folio-mode click is delayed,
        // presumably so that it runs after the spinner's selection callback.
        if(iINProductDataList.size()==0){
            iinspinner.setSelection(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    existingfolio.performClick();
                }
            }, 500);
        } else {
            existingfolio.performClick();
        }
        if(isShowMsg) Utils.showAToast(this, "Scheme reset successfully." );
    }

    String actualTrxnType;
    private SwpRequest.IINProductDataListBean editProduct;
    boolean isEditingflow = false;
    private int editPosition = -1;
    private ClientSchemeResponse.ResponseListObjectBean swpScheme = null;
    private ClientFolioResponse.ResponseListObjectBean swpfolio = null;
    LinearLayout linearDebitDay, lineraSpnIIN, linerSpnBank, switch_out_rbtngrp;
    RadioButton payout, re_invest;
    String[] minAmount, maxAmount;
    boolean payAllowed = false, reinvestAllowed = false;
    Date datestart = new Date();
    Date dateend = new Date();
    private String bankName = "";
    ArrayList<String> banklist = new ArrayList<>();
    Boolean existing = true;
    List<SwpRequest.IINProductDataListBean> iINProductDataList = new ArrayList<>();

}
