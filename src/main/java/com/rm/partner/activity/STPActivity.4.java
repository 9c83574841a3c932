package com.rm.partner.activity;

import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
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
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.request.StpRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class STPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    CustomCheckBox switchin_scheme;
    Spinner spinnerDebitDay, spinnerFrequency;
    CustomEdittext amountvalue, folionumber;
    Spinner iinspinner, amcspinner;
    CustomTextView txtStartingDate, txtPerpectual, existingfolio, nonar;
    private CustomTextView addbutton;
    LinearLayout linearDebitDay, lineraSpnIIN, payoutgrpout, payoutgrpin;
    int sipDebitDayPosition;
    int sipFrequencyPosition;
    int amcSpinnerPosition;
    int iinPartyId;
    RadioButton re_investout, payoutout;
    RadioButton re_investin, payoutin;
    String productId = "", folioNo = "", amount = "", targetProductId = "", sipFrequencyId = "";
    String sipStartDate = "", sipDebitDate = "";
    String isStpInAllowed = "";
    String sipPeriodDay = "";
    String isStpOutAllowed = "";
    String sipEndDate = "", enddate = "";
    String stpTransactionType = "existing";
    int reinvest = 0;
    int issipContinueUntilCancelled = 1;
    int sourceReinvest = 0;
    Boolean existingFolioLayout = true;
    boolean payAllowedOut = false, reinvestAllowedOut = false;
    boolean payAllowedIn = false, isReinvestAllowedIn = false;
    Date datestart = new Date(), dateend = new Date();
    List<StpRequest.IINProductDataListBean> iINProductDataList = new ArrayList<>();
    boolean isEditingflow = false;
    private int editPosition = -1;
    private int amcPosition = -1;
    private boolean isNewOutscheme = false;
    private ClientSchemeResponse.ResponseListObjectBean stpOutScheme = null;
    private ClientFolioResponse.ResponseListObjectBean stpOutFolio = null;
    private ClientSchemeResponse.ResponseListObjectBean stpInScheme = null;
    private ClientFolioResponse.ResponseListObjectBean stpInFolio = null;

    MultiTransAdapter<StpRequest.IINProductDataListBean> multiTransAdapter;
    String actualTrxnType;
    RecyclerView transRecycler;

    String[] productMinAmount, productMaxAmount; // main STP out fields
    String[] targetMinAmount, targetMaxAmount; // STP IN fields

    void payoutinCheck() {
        reinvest = 0;
        payoutin.setChecked(true);
        payoutin.setTextColor(getResources().getColor(R.color.white));
        payoutin.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        payoutin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void reinvestinCheck() {
        reinvest = 1;
        re_investin.setChecked(true);
        re_investin.setTextColor(getResources().getColor(R.color.white));
        re_investin.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        re_investin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void payoutinUncheck() {
        payoutin.setChecked(false);
        payoutin.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        payoutin.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        payoutin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    void reinvestinUncheck() {
        re_investin.setChecked(false);
        re_investin.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        re_investin.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        re_investin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    @Override
    public void taskComplete(boolean isSuccess, String methodFlag, Object object) {
        if(isSuccess) {
            // After a successful token refresh the STP submission is retried; other callbacks and
            // failures are ignored here.
            if (methodFlag.equals("getRefreshToken")) {
                apiCallStp();
            }
        }
    }

    public void onClickAddinfo(View view) {
        // Index 44 of the stored validations supplies the help text; a missing list, entry or
        // description shows an empty tooltip.
        Utils.showToolTipHtml(view, Html.fromHtml(DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null &&
                DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44) != null &&
                ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44)).getDescription() != null ? ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44)).getDescription() : ""), Gravity.TOP);
    }

    public void onClickAdd(View view) {
        // At most 10 rows may be queued; updating an existing row is always allowed because it
        // does not grow the list.
        if ((iINProductDataList.size() < 10) || isEditingflow) {
            addProductToList();
        } else {
            // On hitting the limit the form is reset silently (no reset toast) before the limit
            // message is shown.
            onReset(false);
            Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
        }
    }

    public void onClickResetPurchase(View view) {
        // Position 0 with rows already queued means the AMC choice is locked to the current batch,
        // so reset is refused.
        if (amcspinner.getSelectedItemPosition() == 0 && iINProductDataList.size() != 0) {
            Utils.showAToast(this, "Field is disabled.");
            Utils.viewBounceBack(view);
        } else {
            Utils.showConfirmDialog(this, "Do you want to reset?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onReset(true);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }
            );
        }
    }

    private void addProductToList() {
        try {
            if (!existingFolioLayout) {
                folioNo = folionumber.getText().toString();
                stpTransactionType = "enter";
                actualTrxnType = "STP<br>(Non-AR)";
            } else {
                stpTransactionType = "existing";
                actualTrxnType = "STP";
            }

            amcPosition = amcspinner.getSelectedItemPosition();

            if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                sipStartDate = txtStartingDate.getText().toString();
                // Day-of-month is the first slash-separated part of a dd/MM/yyyy start date; it
                // becomes sipPeriodDay and is compared with the debit-day spinner.
                sipPeriodDay = sipStartDate.split("/")[0];
            } else {
                sipStartDate = "";
                sipPeriodDay = "";
            }

            if (txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                // Perpetual STPs get a fixed far end date whose day matches the start day, e.g. a
                // start of 15/03/2024 gives 15/01/2099.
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
                calenderStartWeekDay = new SimpleDateFormat("EEEE", Locale.getDefault()).format(datestart);
                AppLog.d("calenderStartWeekDay======> " + calenderStartWeekDay);
            }
            // Parse failures are only logged, so datestart and dateend keep their previous values
            // and the end-before-start check may use stale dates.
            if (enddate != null) {
                dateend = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(enddate);
            }
        } catch (Exception e) {
            AppLog.e("STPActivity", "onClick: ", e);
        }

        try {
            amount = amountvalue.getText().toString();
            if (Utils.sipFrequency != null && Utils.sipFrequency.size() > 0) {
                sipFrequencyId = Utils.sipFrequency.get(sipFrequencyPosition);
            }
            // This local shadows the field; the field keeps the raw text (possibly empty) for the
            // saved row, while this copy defaults to "0" for numeric comparison.
            String amount = amountvalue.getText().toString();
            if (amount.equals("")) {
                amount = "0";
            }

            BigDecimal bdamount = null, bdproductMinAmount = null, bdproductMaxAmount = null;
            if (productMinAmount != null && productMaxAmount != null) {
                if (targetMinAmount != null && targetMaxAmount != null) {
                    bdamount = new BigDecimal(amount);
                    // Only the first entry of each target array is used as the range; the same
                    // entries are quoted in the out-of-range message below.
                    bdproductMinAmount = new BigDecimal(targetMinAmount[0]);
                    bdproductMaxAmount = new BigDecimal(targetMaxAmount[0]);
                }
            }

            if (MFApplication.getInstance().getIINListNonAR().size() == 0) {
                Utils.showAToast(this, getResources().getString(R.string.iin_not_available));
            } else if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_iin));
            } else if (amcSpinnerPosition == 0) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_amc));
            } else if (!existingFolioLayout && folioNo.isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.enter_folio_number));
                folionumber.requestFocus();
            } else if (productId.isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.select_stp_out_scheme));
            } else if (!productId.isEmpty() && isStpOutAllowed.equalsIgnoreCase("0")) {
                Utils.showMessageDialogOkPopUp(this, getResources().getString(R.string.stp_notallowed));
            } else {
                // Payout/Re-invest choice for STP Out is mandatory only for non-AR folios when
                // that group is visible and either option is allowed.
                int payoutGrpOut = payoutgrpout.getVisibility();
                if (payoutGrpOut == View.VISIBLE) {
                    if (!existingFolioLayout && ((payAllowedOut == true || reinvestAllowedOut == true) && (!payoutout.isChecked() && !re_investout.isChecked()))) {
                        Utils.showAToast(this, getResources().getString(R.string.select_stp_out));
                        return;
                    }
                }

                if (amountvalue.getText().toString().isEmpty()) {
                    Utils.showAToast(this, getResources().getString(R.string.please_enter_amount));
                } else if (amountvalue.getText().toString().equalsIgnoreCase("0")) {
                    Utils.showAToast(this, getResources().getString(R.string.please_enter_valid_amount));
                } else if ((bdproductMinAmount == null || bdproductMinAmount.compareTo(bdamount) <= 0) && (bdamount == null || bdamount.compareTo(bdproductMaxAmount) <= 0)) {

                    // For weekly frequency the debit day must match the weekday name of the start
                    // date; for other frequencies the debit day must equal the day-of-month taken
                    // from the start date.
                    if ((linearDebitDay.isEnabled()) && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly") && !calenderStartWeekDay.isEmpty() && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(calenderStartWeekDay)) {
                        Utils.showAToast(this, getResources().getString(R.string.Debit_day_calender_day_same));
                    } else if ((linearDebitDay.isEnabled()) && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && !spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly") && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(sipPeriodDay)) {
                        Utils.showAToast(this, getResources().getString(R.string.Debit_date_calender_date_same));
                    } else if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && dateend.before(datestart)) {
                        Utils.showAToast(this, getResources().getString(R.string.end_date_greater));
                    }
                    else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                        Utils.showAToast(this, getResources().getString(R.string.Please_select_startdate));
                    } else if (targetProductId.isEmpty()) {
                        Utils.showAToast(this, getResources().getString(R.string.select_stp_in_scheme));
                    }
                    else if (!targetProductId.isEmpty() && isStpInAllowed.equalsIgnoreCase("0")) {
                        Utils.showMessageDialogOkPopUp(this, getResources().getString(R.string.stpin_notallowed));
                    } else if (!switchin_scheme.isChecked() && targetProductId.isEmpty()) {
                        Utils.showAToast(this, getResources().getString(R.string.choose_different_AMC));
                    } else if (switchin_scheme.isChecked() && targetProductId.isEmpty()) {
                        Utils.showAToast(this, "Please choose a scheme STP In");
                    } else {
                        int payoutGrpIn = payoutgrpin.getVisibility();
                        // STP In dividend option is mandatory only when the group is visible, the
                        // switch-in box is checked and either option is allowed.
                        if (payoutGrpIn == View.VISIBLE) {
                            if (switchin_scheme.isChecked()) {
                                if ((payAllowedIn == true || isReinvestAllowedIn == true) && (!payoutin.isChecked() && !re_investin.isChecked())) {
                                    Utils.showAToast(this, "Please select Payout or Re-Invest for STP In");
                                    return;
                                }
                            }
                        }

                        if (spinnerFrequency.getSelectedItem() != null) {
                            if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                                Utils.showAToast(this, getResources().getString(R.string.Please_select_frequency));
                                return;
                            }
                        }

                        // Source and target must differ; the match is case-insensitive on product
                        // ids.
                        if (productId.equalsIgnoreCase(targetProductId)) {
                            Utils.showAToast(this, "From and To Scheme Name should not be same");
                        } else {
                            if (existingFolioLayout) {
                                StpRequest.IINProductDataListBean iinProductDataListBean = new StpRequest.IINProductDataListBean(productId, targetProductId, sourceReinvest, reinvest, sipFrequencyId, sipDebitDate, sipStartDate, sipEndDate, issipContinueUntilCancelled, this.amount, sipPeriodDay, folioNo, isNewOutscheme, amcPosition, sipFrequencyPosition, stpOutFolio, stpInScheme,stpInFolio,stpOutScheme, actualTrxnType,existingFolioLayout,sipDebitDayPosition);
                                double mAmount = 0;
                                if (!this.amount.equalsIgnoreCase("")) {
                                    mAmount = Double.parseDouble(iinProductDataListBean.getAmount());
                                }
                                // The check runs against a copy of the list minus the row being
                                // edited, so an edited row's old amount is not counted twice
                                // against the same scheme and folio.
                                List<StpRequest.IINProductDataListBean> availProducts = new ArrayList<>(iINProductDataList);
                                if (isEditingflow) {
                                    // editPosition is set by editProduct before isEditingflow can
                                    // be true, so it is a valid index here while the list is
                                    // unchanged.
                                    availProducts.remove(editPosition);
                                }

                                if (Utils.isSchemeAmountAvailable(this, "STP", productId, folioNo, true, mAmount, availProducts)) {
                                    if (isEditingflow)
                                        iINProductDataList.set(editPosition, iinProductDataListBean);
                                    else
                                        iINProductDataList.add(iinProductDataListBean);
                                    addProductSuccess();
                                }

                            } else {
                                StpRequest.IINProductDataListBean iinProductDataListBean = new StpRequest.IINProductDataListBean(productId, targetProductId, sourceReinvest, reinvest, sipFrequencyId, sipDebitDate, sipStartDate, sipEndDate, issipContinueUntilCancelled, this.amount, sipPeriodDay, folioNo, isNewOutscheme, amcPosition, sipFrequencyPosition, stpOutFolio, stpInScheme,stpInFolio,stpOutScheme, actualTrxnType,existingFolioLayout,sipDebitDayPosition);

                                if (isEditingflow)
                                    iINProductDataList.set(editPosition, iinProductDataListBean);
                                else
                                    iINProductDataList.add(iinProductDataListBean);
                                addProductSuccess();
                            }
                        }
                    }
                } else {
                    Utils.showAToast(this, getResources().getString(R.string.stp_to_min_max) + targetMinAmount[0] + " and " + targetMaxAmount[0]);
                }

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

        // The first row locks the IIN selector and creates the adapter; later rows only refresh
        // the existing adapter.
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            setupRecycler();
        } else {
            if (multiTransAdapter != null)
                multiTransAdapter.notifyDataSetChanged();
        }
        // Clicking the existing-folio tab clears the form back to its default layout for the next
        // entry.
        existingfolio.performClick();

        if(MFApplication.getInstance().getClientAmcResponse()!=null) {
            // The AMC list is rebuilt for the current folio mode and IIN, so the spinner reflects
            // rows already added.
            ArrayList<String> amcList = MFApplication.getInstance().getAMCList(existingFolioLayout,iinPartyId);
            if (amcList.size() > 0) {
                Utils.spinnerDropDown(this, amcspinner, amcList);
            }
        }
    }

    private StpRequest.IINProductDataListBean editProduct;

    private void setupRecycler() {
        multiTransAdapter = new MultiTransAdapter<>(this, iINProductDataList, "STP", new OnClickEditandDeleteOfPurchaseItem() {

            @Override
            public void onEdit(int adapterPosition, View view) {
                // Only one row can be edited at a time; tapping edit on another row while editing
                // is rejected and its button greyed.
                if(!isEditingflow) {
                    isEditingflow = true;
                    addbutton.setText(R.string.update_trans);
                    editProduct(adapterPosition);
                } else {
                    if (editPosition != adapterPosition) {
                        Utils.showAToast(STPActivity.this, "You need to update transaction first.");
                        ((Button)view).setTextColor(getResources().getColor(R.color.grey_textcolor));
                    }
                }
            }

            @Override
            public void onDelete(int adapterPosition) {
                // Deletion is blocked during an edit so editPosition cannot point at a shifted or
                // removed row.
                if(!isEditingflow) {
                    onDeletePurchase(adapterPosition);
                } else {
                    Utils.showAToast(STPActivity.this, "You need to update transaction first.");
                }
            }
        });

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        transRecycler.setLayoutManager(lm);
        transRecycler.setItemAnimator(new DefaultItemAnimator());
        transRecycler.setHasFixedSize(true);
        // Cache size 11 covers the 10-row limit plus one, so queued rows need not be rebound while
        // scrolling.
        transRecycler.setItemViewCacheSize(11);
        transRecycler.setDrawingCacheEnabled(true);
        transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        transRecycler.setAdapter(multiTransAdapter);
    }


    private void editProduct(int position) {
        editPosition = position;
        // With a single row the IIN selector is re-enabled so the IIN can be changed while that
        // row is edited.
        if (iINProductDataList.size() == 1) {
            enableRespectiveFields();
        }
        editProduct = iINProductDataList.get(position);
        // Restoring the folio tab first matters because the tab click resets fields that the folio
        // number and AMC selection then fill.
        if (editProduct.isExisting())
            existingfolio.performClick();
        else {
            nonar.performClick();
            folionumber.setText(editProduct.getFolioNo());
        }
        amcspinner.setSelection(editProduct.getAmcPosition());
    }

    private void onDeletePurchase(int adapterPosition) {
        iINProductDataList.remove(adapterPosition);
        multiTransAdapter.notifyDataSetChanged();
        // Once the list is empty the IIN selector is unlocked again, matching the lock applied
        // when the first row was added.
        if (iINProductDataList.size() == 0) {
            enableRespectiveFields();
        }
        Utils.showAToast(this, "Scheme deleted successfully.");
    }

    private void enableRespectiveFields() {
        if (!lineraSpnIIN.isEnabled()) {
            lineraSpnIIN.setEnabled(true);
        }
    }

    private void disableRespectiveFields() {
        lineraSpnIIN.setEnabled(false);
    }

    private void onReset(boolean isPopup) {
        // With no queued rows the IIN is cleared too; the folio tab click is delayed 500 ms so it
        // runs after the IIN selection change is handled.
        if (iINProductDataList.size() == 0) {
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
        if (isPopup)
            Utils.showAToast(this, "Scheme reset successfully.");
    }

}
