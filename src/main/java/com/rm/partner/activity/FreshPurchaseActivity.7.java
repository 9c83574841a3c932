package com.rm.partner.activity;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.rm.partner.R;
import com.rm.partner.adapter.PurchaseMultiTransAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.OnClickEditandDeleteOfPurchaseItem;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.request.IINProductDataList;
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

/**
 * Collects up to ten purchase transactions, each Lumpsum or SIP, into iINProductDataList before
 * they are submitted together. Items can be edited or deleted, but only one edit can be open at a
 * time.
 */
public class FreshPurchaseActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

  List<IINProductDataList> iINProductDataList = new ArrayList<>();
  int amcPosition = 0;
  PurchaseMultiTransAdapter purchaseMultiTransAdapter;
  RecyclerView transRecycler;
  int iinPartyId;
  String umrn = "", productId = "", folioNo = "";
  RadioButton payout, re_invest;
  int sipFrequencyPosition, sipDebitDayPosition;
  boolean isPayoutAllowed = false, isReinvestAllowed = false;
  String[] maxAmount, minAmount;
  boolean isUmrnEnable = false;
  Spinner spinnerIIN, spinnerAMC,
      spinnerFrequency, spinnerDebitDay, spinnernUMRN, spinnernPaymentMode, bank_name_spiner;
  RadioButton sip, lumpSum;
  LinearLayout linearDebitDay, linear_umrn, cheque_layout, bank_layout, payoutradiogroup,
      linearDate, linearPaymentmode;
  CustomEdittext amountEditText, chequeNumber_editText, chequeBranchName_editText, chequeDate_editText, chequeAmount_editText;
  CustomTextView txtStartingDate, txtPerpectual, addbutton;
  int check = 0;
  private ClientSchemeResponse.ResponseListObjectBean productData;
  boolean isEditingflow;
  private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
  int editPosition = -1;

  /**
   * Both token callbacks retry apiCallNewPurchase. Failed calls and other service names are
   * ignored, and each retry's exception is logged separately so one failure does not hide the
   * other.
   */
  @Override
  public void taskComplete(boolean isSuccess, String webServiceName, Object jsonObject) {
    try {
      if (isSuccess && webServiceName.equalsIgnoreCase("getToken")) {
        try {

          apiCallNewPurchase();


        } catch (Exception e) {
          AppLog.e("FreshPurchaseActivity", "taskComplete: ", e);
        }
      }
      if (isSuccess && webServiceName.equals("getRefreshToken")) {
        try {

          apiCallNewPurchase();

        } catch (Exception e) {
          AppLog.e("FreshPurchaseActivity", "taskComplete: ", e);
        }

      }
    } catch (Exception ex) {
      AppLog.e("FreshPurchaseActivity", "taskComplete: ", ex);
    }
  }

  void payoutCheck() {
    payout.setChecked(true);
    payout.setTextColor(getResources().getColor(R.color.white));
    payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
    payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
  }

  void payoutUncheck() {
    payout.setChecked(false);
    payout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
    payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
    payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
  }

  void reInvestCheck() {
    re_invest.setChecked(true);
    re_invest.setTextColor(getResources().getColor(R.color.white));
    re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
    re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
  }

  void reInvestUncheck() {
    re_invest.setChecked(false);
    re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
    re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
    re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
  }

  /**
   * The validation entry is picked by list index: 34 when SIP is checked, otherwise 32. A null in
   * the chain shows "Data not available". Any other exception, such as an index out of range, is
   * only printed.
   */
  public void OnClickPaymentModeInfo(View v) {
    try {
      int position = 32;
      if (sip.isChecked())
        position = 34;
      Validation validation = DatabaseManager.getInstance(this).getAllValidations();
      Validation.ResponseListObject validationObject = validation.getResponseListObject().get(position);
      Utils.showIButtonDialog(this, validationObject.getDescription());
    } catch (NullPointerException npe) {
      Utils.showAToast(this, "Data not available");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The first call only increments check. From the second call on, the info dialog is shown at
   * most once per calendar day, by comparing the stored "todayDate" with today in dd-MM-yyyy form.
   */
  public void showPopInAday() {
    check++;
    if (check > 1) {
      // The fallback date never equals today, so a missing stored value always lets the dialog
      // show.
      String oldDateString = "01-01-1999";
      try {
        if (MFSharedPreferences.getString("todayDate") != null) {
          oldDateString = MFSharedPreferences.getString("todayDate").toString();
        }
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        if (!oldDateString.equalsIgnoreCase(formattedDate)) {
          // The view argument is never read by OnClickPaymentModeInfo, so null is accepted.
          OnClickPaymentModeInfo(null);
          // OnClickPaymentModeInfo catches its own exceptions, so today's date is stored even when
          // the dialog could not be shown.
          MFSharedPreferences.putObject("todayDate", formattedDate);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Falls back to an empty string when the validation entry at index 44, or its description, is
   * null.
   */
  public void onClickAddinfo(View v) {
    Utils.showToolTipUmrn(this, v, Html.fromHtml(
        DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject() != null
            && DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(44) != null
            && DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(44).getDescription() != null
            ? DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(44).getDescription()
            : ""));
  }

  public void onClickAdd(View view) {
    // The limit of 10 applies only to new additions. An edit replaces an existing item, so it is
    // still allowed when the list is full.
    if (iINProductDataList.size() >= 10 && !isEditingflow) {
      onReset(false);
      Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
    } else {
      addProductToList();
    }
  }

  public void onClickResetPurchase(View view) {

    // Reset is refused only when no AMC is chosen and transactions already exist.
    if (spinnerAMC.getSelectedItemPosition() == 0 && iINProductDataList.size() != 0) {
      Utils.showAToast(this, "Field is disabled.");
      Utils.viewBounceBack(view);
    } else {
      Utils.showConfirmDialog(this, "Do you want to reset?",
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onReset(true);
            }
          },
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });
    }
  }

  private void setupRecycler(boolean toShowActionButtons) {
    purchaseMultiTransAdapter = new PurchaseMultiTransAdapter(FreshPurchaseActivity.this,
        iINProductDataList, toShowActionButtons, new OnClickEditandDeleteOfPurchaseItem() {
      @Override
      public void onEdit(int position, View view) {
        // The first edit opens edit mode. While it is open, pressing edit on any other row is
        // refused and that row's button is greyed.
        if (isEditingflow == false) {
          isEditingflow = true;
          addbutton.setText(R.string.update_trans);
          editProduct(position);
        } else {
          if (editPosition != position) {
            Utils.showAToast(FreshPurchaseActivity.this, "You need to update transaction first.");
            Button editButton = (Button) view;
            editButton.setTextColor(getResources().getColor(R.color.grey_textcolor));
          }
        }
      }

      @Override
      public void onDelete(int position) {
        // Deletion is blocked while an edit is open, because removing a row would shift the index
        // being edited.
        if (isEditingflow == false) {
          onDeletePurchase(position);
        } else {
          Utils.showAToast(FreshPurchaseActivity.this, "You need to update transaction first.");
        }
      }
    });
    transRecycler.setLayoutManager(new LinearLayoutManager(FreshPurchaseActivity.this, LinearLayoutManager.VERTICAL, false));
    transRecycler.setItemAnimator(new DefaultItemAnimator());
    transRecycler.setHasFixedSize(true);
    // Eleven cached views covers the ten-transaction maximum plus one.
    transRecycler.setItemViewCacheSize(11);
    transRecycler.setDrawingCacheEnabled(true);
    transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    transRecycler.setAdapter(purchaseMultiTransAdapter);
  }

  /**
   * The AMC spinner is always refilled. The IIN, payment-mode, UMRN, bank and cheque fields are
   * cleared only once no transactions remain, so they stay fixed while the list is non-empty.
   */
  private void onReset(boolean isSchemeDelete) {
    if (MFApplication.getInstance().getClientAmcResponse() != null) {
      ArrayList<String> amcArrayList = MFApplication.getInstance().getAMCList(false, iinPartyId);
      if (amcArrayList.size() > 0)
        Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcArrayList);
    }
    if (iINProductDataList.size() == 0) {
      spinnerIIN.setSelection(0);
      spinnernPaymentMode.setSelection(0);
      if (linear_umrn.getVisibility() == View.VISIBLE) {
        spinnernUMRN.setSelection(0);
      }
      if (bank_layout.getVisibility() == View.VISIBLE) {
        bank_name_spiner.setSelection(0);
      }
      if (cheque_layout.getVisibility() == View.VISIBLE) {
        chequeNumber_editText.setText("");
        chequeBranchName_editText.setText("");
        chequeDate_editText.setText("");
        chequeAmount_editText.setText("");
      }
    }

    if (isSchemeDelete)
      Utils.showAToast(this, "Scheme reset successfully.");
  }

  private void onDeletePurchase(int positionToDelete) {
    // positionToDelete must be a valid index into iINProductDataList.
    iINProductDataList.remove(positionToDelete);
    purchaseMultiTransAdapter.notifyDataSetChanged();
    if (iINProductDataList.size() == 0) {
      // Fields are re-enabled only once the last transaction has been removed.
      enableRespectiveFields();
    }
    Utils.showAToast(this, "Scheme deleted successfully.");
  }

  private void addProductToList() {
    try {
      // This copy leaves out the item being edited, so the cheque-amount check below does not
      // count that item's old amount on top of its new one.
      List<IINProductDataList> iINProductDataList1 = new ArrayList<>(iINProductDataList);
      if (isEditingflow)
        iINProductDataList1.remove(editPosition);

      String optionPayoutOrReinvest;
      if (this.payout.isChecked()) {
        // "0" means payout and "1" means reinvest. An empty value, meaning neither is checked,
        // becomes "0" after validation.
        optionPayoutOrReinvest = "0";
      } else if (this.re_invest.isChecked()) {
        optionPayoutOrReinvest = "1";

      } else {
        optionPayoutOrReinvest = "";
      }
      // Lumpsum and SIP amounts are kept in separate fields of the transaction
      String amount = "";
      String sipAmount = "";
      String investmentType = "";
      String frequency = "";
      String startDate = "";
      String startDay = "";
      String startingDateWeek = "";
      String endDate = "";
      Date MydateStart = null;
      Date MydateEnd = null;

      String isPerpetuleValue = "1";
      // 2 means the comparison was not run. The 30-day check further down fires only on -1.
      int compareDateFromNext30DaysResult = 2;
      int debitDate = 0;
      if (sip.isChecked()) {
        if (Utils.sipFrequency != null && Utils.sipFrequency.size() > 0)
          frequency = Utils.sipFrequency.get(sipFrequencyPosition);
        if (linearDate.getVisibility() == View.VISIBLE) {
          if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
            startDate = txtStartingDate.getText().toString();
            // The start date is dd/MM/yyyy, so its first two characters are the day. For example,
            // "05/03/2030" gives debitDate 5 and startDay "05".
            debitDate = Integer.parseInt(startDate.substring(0, 2));
            startDay = startDate.substring(0, 2);
            String nextMonthDate = Utils.getFutureOrPastDateString("dd/MM/yyyy", 30);
            compareDateFromNext30DaysResult = Utils.getCompareDateResult(startDate, nextMonthDate, "dd/MM/yyyy");
            AppLog.d("compareDateFromNext30DaysResult== " + compareDateFromNext30DaysResult);

          }
        }
        if (txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
          isPerpetuleValue = "1";
          // A perpetual SIP is stored with the end date 01/01/2099 and the flag "1".
          endDate = "01/01/2099";
        } else if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
          endDate = txtPerpectual.getText().toString();
          isPerpetuleValue = "0";
        }

        // The weekday name is formatted in the default locale. It is compared with the debit-day
        // spinner text for weekly SIPs.
        if (!startDate.isEmpty() && this.sip.isChecked()) {
          MydateStart = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(startDate);
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
          startingDateWeek = simpleDateFormat.format(MydateStart);
          AppLog.d("calenderStartWeekDay======> " + startingDateWeek);
        }
        if (!endDate.equalsIgnoreCase(""))
          MydateEnd = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(endDate);
        if (!amountEditText.getText().toString().isEmpty())
          sipAmount = this.amountEditText.getText().toString();
        investmentType = "SIP<br>(New)";
      } else if (this.lumpSum.isChecked()) {
        if (!this.amountEditText.getText().toString().isEmpty())
          amount = this.amountEditText.getText().toString();
        startDate = "";
        isPerpetuleValue = "";
        endDate = "";
        frequency = "22007";
        investmentType = "Lumpsum<br>(New)";
      }

      // An empty amount becomes "0" so the BigDecimal parse does not throw. Text that is not a
      // number throws NumberFormatException, which the outer catch only prints, and nothing is
      // added.
      String purchaseAmount = amountEditText.getText().toString();
      if (purchaseAmount.equals("")) {
        purchaseAmount = "0";
      }

      BigDecimal purchaseAmountBigDecimal = null, minAmountBigDecimal = null, maxAmountBigDecimal = null;
      // Only the first element of minAmount and maxAmount is used. The range check is skipped
      // unless both arrays are set.
      if (minAmount != null && maxAmount != null) {

        purchaseAmountBigDecimal = new BigDecimal(purchaseAmount);
        minAmountBigDecimal = new BigDecimal(minAmount[0]);
        maxAmountBigDecimal = new BigDecimal(maxAmount[0]);
        AppLog.i("===minimumAmount: " + minAmount[0] + "===maximumAmount: " + maxAmount[0]);
      }
      // Checks run in this order. The first one that fails shows its toast and returns without
      // changing the list.
      if (MFApplication.getInstance().getIINList().size() == 0) {
        Utils.showAToast(this, getResources().getString(R.string.iin_not_available));
        return;
      }
      if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
        Utils.showAToast(this, getResources().getString(R.string.please_select_iin));
        return;
      }
      if (!sip.isChecked() && !lumpSum.isChecked()) {
        Utils.showAToast(this, getResources().getString(R.string.select_sip_lumpsum));
        return;
      }
      if (amcPosition == 0) {
        Utils.showAToast(this, getResources().getString(R.string.please_select_amc));
        return;
      }
      if (productId.isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.please_select_scheme));
        return;
      }
      if (payoutradiogroup.getVisibility() == View.VISIBLE && (isPayoutAllowed || isReinvestAllowed) && optionPayoutOrReinvest.equalsIgnoreCase("")) {
        Utils.showAToast(this, getResources().getString(R.string.select_payout_reinvest));
        return;
      }
      if (spinnerFrequency.getSelectedItem() != null) {
        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
          Utils.showAToast(this, getResources().getString(R.string.Please_select_frequency));
          return;
        }
      }
      if (linearPaymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
        Utils.showAToast(this, getResources().getString(R.string.payment_mode_select));
        return;
      }
      // For weekly SIPs, the selected debit day must equal the weekday name of the chosen start
      // date.
      if (linearDate.getVisibility() == View.VISIBLE && linearDebitDay.isEnabled() && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")
          && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")
          && !startingDateWeek.isEmpty() && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(startingDateWeek)) {
        Utils.showAToast(this, getResources().getString(R.string.Debit_day_calender_day_same));
        return;
      }
      // For every other frequency, the selected debit day must match the two-digit day of the
      // start date, such as "05".
      if (linearDate.getVisibility() == View.VISIBLE && linearDebitDay.isEnabled() && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")
          && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && !spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")
          && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(String.valueOf(startDay))) {
        Utils.showAToast(this, getResources().getString(R.string.Debit_date_calender_date_same));
        return;
      }
      // Reaching this line with a chosen start date means SIP is checked, so both dates were
      // parsed above.
      if (linearDate.getVisibility() == View.VISIBLE && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && MydateEnd.before(MydateStart)) {
        Utils.showAToast(this, getResources().getString(R.string.end_date_greater));
        return;
      }
      if (linearDate.getVisibility() == View.VISIBLE && txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
        Utils.showAToast(this, getResources().getString(R.string.Please_select_startdate));
        return;
      }
      if (amountEditText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.please_enter_amount));
        return;
      }
      // Only the exact text "0" is caught here. Values such as "00" are left to the minimum check.
      if (amountEditText.getText().toString().equalsIgnoreCase("0")) {
        Utils.showAToast(this, "Please enter valid amount");
        return;
      }
      // Both bounds are inclusive. With a minimum of 500 and a maximum of 10000, 500 and 10000
      // pass while 499 and 10001 are rejected.
      if ((minAmountBigDecimal != null && minAmountBigDecimal.compareTo(purchaseAmountBigDecimal) > 0)
          || (purchaseAmountBigDecimal != null && purchaseAmountBigDecimal.compareTo(maxAmountBigDecimal) > 0)) {
        Utils.showAToast(this, getResources().getString(R.string.min_max_amount) + minAmount[0] + " and " + maxAmount[0]);
        return;
      }
      // Applies when the payment mode is OTM: an IIN must be chosen and a UMRN selected.
      if (linear_umrn.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("OTM")
          && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")
          && !isUmrnEnable) {
        Utils.showAToast(this, getResources().getString(R.string.select_umrn_reference_number));
        return;
      }
      // Applies to any payment mode while the UMRN row is visible.
      if (linear_umrn.getVisibility() == View.VISIBLE && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")
          && !isUmrnEnable) {
        Utils.showAToast(this, getResources().getString(R.string.select_umrn_reference_number));
        return;
      }
      // A UMRN value of "0" needs a start date that is not earlier than 30 days from today.
      if (linear_umrn.getVisibility() == View.VISIBLE && isUmrnEnable && umrn.equalsIgnoreCase("0") && compareDateFromNext30DaysResult == -1) {
        Utils.showAToast(this, getResources().getString(R.string.sip_start_date_should_be_atleast_30_days_greater));
        return;
      }
      if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
        Utils.showAToast(this, getResources().getString(R.string.select_bank_account));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE && chequeBranchName_editText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_branch_name));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE && chequeDate_editText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_date));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE && chequeNumber_editText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_number));
        return;
      }
      // The cheque number must be at least 6 characters long.
      if (cheque_layout.getVisibility() == View.VISIBLE && !chequeNumber_editText.getText().toString().isEmpty() && chequeNumber_editText.getText().toString().length() < 6) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_Number_Greater_six));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE && chequeAmount_editText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_amount));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE) {
        // When editing, the list without the edited item is used so its previous amount is not
        // counted twice.
        List<IINProductDataList> iINProductDataListCommon = null;
        if (isEditingflow)
          iINProductDataListCommon = iINProductDataList1;
        else
          iINProductDataListCommon = iINProductDataList;
        // The Lumpsum amount is used when present, otherwise the SIP amount.
        boolean flag = Utils.isChequeAmountNotAvailable(iINProductDataListCommon, amount != null && !amount.equalsIgnoreCase("") ? amount : sipAmount, chequeAmount_editText.getText().toString());
        if (flag) {
          Utils.showAToast(this, getResources().getString(R.string.cheque_provide_amount_greater));
          return;
        }

      }

      if (optionPayoutOrReinvest.equalsIgnoreCase("")) {
        optionPayoutOrReinvest = "0";
      }
      // startingDateWeek is reused here to hold the start date string passed into the transaction.
      if (!startDate.equalsIgnoreCase("Select Date")) {
        startingDateWeek = startDate;
      } else {
        startingDateWeek = "";
      }
      AppLog.i("Hello" + startingDateWeek);
      if (isEditingflow) {
        // Editing replaces the item in place, so the list keeps its order and size.
        iINProductDataList.set(editPosition, new IINProductDataList(amount, startingDateWeek, endDate,
            frequency, sipAmount, "", productId, this.folioNo, optionPayoutOrReinvest, investmentType,
            productData, amcPosition, sipFrequencyPosition, debitDate, sipDebitDayPosition, isPerpetuleValue));
      } else {
        iINProductDataList.add(new IINProductDataList(amount, startingDateWeek, endDate,
            frequency, sipAmount, "", productId, this.folioNo, optionPayoutOrReinvest, investmentType, productData,
            amcPosition, sipFrequencyPosition, debitDate, sipDebitDayPosition, isPerpetuleValue));
      }
      addProductSuccess();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
