package com.rm.partner.activity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.rm.partner.R;
import com.rm.partner.adapter.InvestMoreMultiTransAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnClickEditandDeleteOfPurchaseItem;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.model.request.PurchaseAndInvestRequest;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.NewPurchaseResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvestActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    List<IINProductDataList> iINProductDataList = new ArrayList<>();
    Spinner spinnerIIN, spinnernPaymentMode, spinnernUMRN, spinnerAMC,bank_name_spiner;
    CustomEdittext chequeAmount_editText,chequeNumber_editText,chequeBranchName_editText,chequeDate_editText;
    String paymentModeValue = "";
    boolean isExistingFolioLayout=true;
    InvestMoreMultiTransAdapter purchaseMultiTransAdapter;
    CustomTextView addbutton, existingfolio;
    ImageView existingfolioInfoBtn, nonArInfoBtn;
    PurchaseAndInvestRequest purchaseAndInvestRequest;
    Call<NewPurchaseResponse> getTokenCallback;
    boolean isEditingflow;
    LinearLayout bank_layout,linear_umrn,cheque_layout;
    RadioButton sip;
    RecyclerView transRecycler;
    RadioButton payout, re_invest;
    private int check = 0;

    /**
     * Posts purchaseAndInvestRequest and shows the result. The Call is kept in getTokenCallback so
     * it can be cancelled from elsewhere.
     */
    private void apiCallNewPurchase() {
        try {
            showProgressDialog(this, "Purchase..", "");
            Call<NewPurchaseResponse> apiCall = JavaApiManager.setupRestClientForCommonHeader(this).newPurchase(purchaseAndInvestRequest);
            getTokenCallback = apiCall;
            apiCall.enqueue(new Callback<NewPurchaseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {
                    dismissProgressDialog();
                    int code = response.code();
                    NewPurchaseResponse newPurchaseResponse = response.body();
                    // Success needs all of these: HTTP 200, a body, and status "Success" in any
                    // case. Any other 200 with a body falls through to the fail/other branches
                    // below.
                    if (code == 200 && newPurchaseResponse != null && newPurchaseResponse.getStatus() != null && newPurchaseResponse.getStatus().equalsIgnoreCase("Success")) {
                        try {
                            // A null reason code on a success status counts as a completed
                            // purchase. A non-null one is shown as a message and the screen stays
                            // open.
                            if (newPurchaseResponse.getReasonCode() == null) {
                                // The dialog text depends on payment mode. "Q" shows an empty
                                // message, "M" a confirmation-link message, and any other mode a
                                // payment-link message. Closing the dialog finishes the activity.
                                Utils.showMessageDialogOk(InvestActivity.this, "PURCHASE", !paymentModeValue.equalsIgnoreCase("Q") ? (!paymentModeValue.equalsIgnoreCase("M") ? "Payment link – Email and Message sent to " + MFApplication.getInstance().getClientName() : "Confirmation link – Email and Message sent to " + MFApplication.getInstance().getClientName()) : "", true, newPurchaseResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                });
                            } else {
                                Utils.showMessageDialogOk(InvestActivity.this, "PURCHASE", newPurchaseResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismissProgressDialog();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            AppLog.e("InvestActivity", "onResponse: apiCallNewPurchase", e);
                        }
                    } else if (newPurchaseResponse != null && newPurchaseResponse.getStatus() != null && newPurchaseResponse.getStatus().equalsIgnoreCase("fail") && newPurchaseResponse.getReasonCode().equalsIgnoreCase("Token Expired")) {
                        getRefreshToken();
                    } else if (newPurchaseResponse != null) {
                        Utils.showMessageDialogOk(InvestActivity.this, "PURCHASE", newPurchaseResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissProgressDialog();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<NewPurchaseResponse> call, Throwable t) {
                    // A cancelled call leaves the progress dialog up. It is only dismissed here
                    // for real network failures.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e("InvestActivity", "apiCallNewPurchase: ", e);
        }
    }

    @Override
    public void taskComplete(boolean success, String taskName, Object response) {
        try {
            if (success && taskName.equalsIgnoreCase("getToken")) {
                try {
                    if (Utils.isNetworkAvailable()) {
                        apiCallNewPurchase();
                    } else {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }

                } catch (Exception e) {
                    AppLog.e("InvestActivity", "taskComplete: ", e);
                }
            }
            if (success && taskName.equalsIgnoreCase("getRefreshToken")) {
                try {
                    if (Utils.isNetworkAvailable()) {
                        apiCallNewPurchase();
                    } else {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }
                } catch (Exception e) {
                    AppLog.e("InvestActivity", "taskComplete: ", e);
                }
            }
        } catch (Exception e) {
            AppLog.e("InvestActivity", "taskComplete: ", e);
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

    void reinvestCheck() {
        re_invest.setTextColor(getResources().getColor(R.color.white));
        re_invest.setChecked(true);
        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void reinvestUncheck() {
        re_invest.setChecked(false);
        re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    /**
     * Exactly one info icon is visible. The existing-folio icon shows when isExistingFolioLayout
     * is true, and the non-AR icon shows otherwise.
     */
    void existingOrNonArInfoIconHandler() {
        if (isExistingFolioLayout) {
            existingfolioInfoBtn.setVisibility(View.VISIBLE);
            nonArInfoBtn.setVisibility(View.GONE);
        } else {
            existingfolioInfoBtn.setVisibility(View.GONE);
            nonArInfoBtn.setVisibility(View.VISIBLE);
        }
    }


    public void OnClickPaymentModeInfo(View view) { //******* PAYMENT MODE INFO
        try {
            // The info text comes from fixed indexes in the stored validations list: 34 when SIP
            // is checked, 32 otherwise. Changing that list's order changes the text shown.
            int nValidation = 34;
            if (!sip.isChecked()) {
                nValidation = 32;
            }
            Utils.showIButtonDialog(InvestActivity.this, ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(nValidation)).getDescription());
        } catch (NullPointerException e) {
            Utils.showAToast(InvestActivity.this, "Data not available");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPopInAday() {
        // The first call is ignored because check starts at 0. From the second call on, the
        // payment mode info pops up at most once per calendar day.
        if (++check > 1) {
            try {
                // With no stored date, the fallback is a past date. It never matches today, so the
                // first eligible call always shows the popup.
                String todayData = MFSharedPreferences.getString("todayDate") != null ? MFSharedPreferences.getString("todayDate").toString() : "01-01-1999";
                Date cDate = new Date();
                // The date is formatted with the default locale, "dd-MM-yyyy", for example
                // "05-03-2024". Comparing it with the stored string is what limits the popup to
                // once a day.
                String fDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(cDate);
                if (!todayData.equalsIgnoreCase(fDate)) {
                    // The view argument is unused in OnClickPaymentModeInfo, so passing null is
                    // allowed.
                    OnClickPaymentModeInfo(null);
                    // Today's date is stored only after the popup is shown. A failure before this
                    // line means the popup is tried again on the next call.
                    MFSharedPreferences.putObject("todayDate", fDate);
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public void onClickAddinfo(View view) { //******* ADD UMRN TOOLTIP INFO
        // This reads validation index 44 as HTML. A null list, entry or description falls back to
        // an empty tooltip.
        Utils.showToolTipUmrn(
                this,
                view,
                Html.fromHtml(
                        DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null
                                && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44) != null
                                && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations()
                                .getResponseListObject().get(44)).getDescription() != null
                                ? ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44)).getDescription()
                                : ""
                )
        );
    }

    public void onClickAdd(View view) {// Add another scheme button
        // The 10-item cap only applies to new items. While editing, the edited item replaces an
        // existing one, so the list does not grow.
        if (iINProductDataList.size() >= 10 && !isEditingflow) {
            onReset(false);
            Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
        } else
            addProductToList();
    }

    private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
    int editPosition = -1;

    public void onClickResetPurchase(View view) { // ######## RESET PURCHASE
        // Reset is refused when AMC is at position 0 and schemes are already added. In that state
        // the header fields are locked, so there is nothing to reset.
        if (spinnerAMC.getSelectedItemPosition() == 0 && iINProductDataList.size() != 0) {
            Utils.showAToast(InvestActivity.this, "Field is disabled.");
            Utils.viewBounceBack(view);
        } else {
            Utils.showConfirmDialog(this, "Do you want to reset?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReset(true);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * The editable flag is passed to the adapter. Edit and delete callbacks respect the
     * single-edit rule set by isEditingflow.
     */
    private void setupRecycler(boolean editable) {
        purchaseMultiTransAdapter = new InvestMoreMultiTransAdapter(this, iINProductDataList, editable, new OnClickEditandDeleteOfPurchaseItem() {
            @Override
            public void onEdit(int position, View view) {

                // Only one item can be edited at a time. The first edit switches the add button to
                // "update". Tapping edit on another row while editing only warns and greys that
                // button.
                if (!isEditingflow) {
                    isEditingflow = true;
                    addbutton.setText(R.string.update_trans);
                    editProduct(position);
                } else {
                    if (editPosition != position) {
                        Utils.showAToast(InvestActivity.this, "You need to update transaction first.");
                        ((Button) view).setTextColor(getResources().getColor(R.color.grey_textcolor));
                    }
                }
            }

            @Override
            public void onDelete(int position) {
                // Deleting is blocked during an edit so positions stay valid until the edited item
                // is updated.
                if (!isEditingflow) {
                    onDeletePurchase(position);
                } else
                    Utils.showAToast(InvestActivity.this, "You need to update transaction first.");

            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        transRecycler.setLayoutManager(mLayoutManager);
        transRecycler.setItemAnimator(new DefaultItemAnimator());
        transRecycler.setHasFixedSize(true);
        // The cache size of 11 covers the 10-transaction maximum plus one, so every row stays
        // cached.
        transRecycler.setItemViewCacheSize(11);
        transRecycler.setDrawingCacheEnabled(true);
        transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        transRecycler.setAdapter(purchaseMultiTransAdapter);

    }


    /**
     * Clicking existingfolio switches the layout back to existing folio first. Header fields such
     * as IIN, payment mode, UMRN, bank and cheque are cleared only while the list is empty,
     * because added schemes depend on them.
     */
    private void onReset(boolean isToast) {
        existingfolio.performClick();
        if (iINProductDataList.size() == 0) {
            spinnerIIN.setSelection(0);
            spinnernPaymentMode.setSelection(0);
            // Only sections that are currently visible are reset. Hidden UMRN, bank or cheque
            // fields keep their values.
            if (linear_umrn.getVisibility() == View.VISIBLE)
                spinnernUMRN.setSelection(0);

            if (bank_layout.getVisibility() == View.VISIBLE)
                bank_name_spiner.setSelection(0);
            if (cheque_layout.getVisibility() == View.VISIBLE) {
                chequeNumber_editText.setText("");
                chequeBranchName_editText.setText("");
                chequeDate_editText.setText("");
                chequeAmount_editText.setText("");
            }

        }
        if (isToast)
            Utils.showAToast(this, "Scheme reset successfully.");
    }

    private void onDeletePurchase(int position) {
        // The position must come from the adapter and be in range. The whole list is refreshed
        // instead of a single-item notify.
        iINProductDataList.remove(position);
        purchaseMultiTransAdapter.notifyDataSetChanged();
        // Once the last scheme is removed, the header fields are unlocked again so a new IIN or
        // payment mode can be chosen.
        if (iINProductDataList.size() == 0) {
            enableRespectiveFields();

        }
        Utils.showAToast(this, "Scheme deleted successfully.");

    }


}
