/*
 * Renders each transaction-history entry as a row. onCreateViewHolder inflates the row layout and
 * OrderSummaryHolder looks up its views, then onBindViewHolder fills them from the list entry at
 * that position. Binding picks the status label and icon, uses the transaction-type text to decide
 * which detail blocks show, and formats the amount either as units or with a rupee prefix. A tap
 * on the reinitiate icon goes back to the owning fragment for expired entries, or opens a dialog
 * with the rejection reason for failed ones. The list is kept by reference and read on every bind
 * and count, so changes made to it show only after the adapter is notified.
 */
package com.rm.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.activity.BaseActivity;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.customview.MyHtmlTagHandler;
import com.rm.partner.fragment.OrderSummaryFragment;
import com.rm.partner.model.response.TransactionHistoryResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds transaction-history rows; a row whose status text is not one of the six known values is
 * shown with its fields cleared and no tap action.
 */
public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.OrderSummaryHolder> {
    /**
     * Used for resources and drawables on every bind. The failed-row tap also casts it to
     * BaseActivity, and to Activity for the error toast, so it needs to be an activity for that
     * path.
     */
    Context context;
    /**
     * Receives onReinitiate calls from taps on expired rows.
     */
    private OrderSummaryFragment fragment;

    /**
     * Stored as given, not copied, so this adapter sees any change the caller makes to the list.
     */
    private List<TransactionHistoryResponse.ResponseListObjectBean> transactionHistoryList;

    public OrderSummaryAdapter(Context context, List<TransactionHistoryResponse.ResponseListObjectBean> transactionHistoryList, OrderSummaryFragment fragment) {

        this.context = context;
        this.transactionHistoryList = transactionHistoryList;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public OrderSummaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_fragment_online_trxn_status, parent, false);

        return new OrderSummaryHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderSummaryHolder holder, int position) {
        final TransactionHistoryResponse.ResponseListObjectBean responseListObjectBean = transactionHistoryList.get(position);

        // Comparisons ignore case, so "SUCCESS" and "Success" both match. A null status text
        // throws here before any branch runs.
        if (responseListObjectBean.getStatusText().equalsIgnoreCase("success") ||
                responseListObjectBean.getStatusText().equalsIgnoreCase("failed") ||
                responseListObjectBean.getStatusText().equalsIgnoreCase("pending") ||
                responseListObjectBean.getStatusText().equalsIgnoreCase("completed") ||
                responseListObjectBean.getStatusText().equalsIgnoreCase("expired") ||
                responseListObjectBean.getStatusText().equalsIgnoreCase("In process")) {
            holder.scheme_name.setText(responseListObjectBean.getChildProductName());
            // getFolio must return non-null. Surrounding spaces are trimmed, so a folio of "AB12 "
            // is shown as "Folio : AB12", and an empty folio hides the view.
            if (!responseListObjectBean.getFolio().isEmpty()) {
                holder.folio_no.setVisibility(View.VISIBLE);
                String strFolio = "Folio : " + responseListObjectBean.getFolio().trim();
                holder.folio_no.setText(strFolio);
            } else {
                holder.folio_no.setVisibility(View.GONE);
            }
            if (responseListObjectBean.getStatusText().equalsIgnoreCase("success")) {
                holder.reinitiate.setVisibility(View.INVISIBLE);
                holder.reinitiate.setImageResource(R.drawable.trans_up_icon);
                holder.staus_value.setText(R.string.success);
                holder.staus_value.setBackground(context.getResources().getDrawable(R.drawable.selector_txrn_status_background_success));
            } else if (responseListObjectBean.getStatusText().equalsIgnoreCase("completed")) {
                holder.reinitiate.setVisibility(View.INVISIBLE);
                holder.reinitiate.setImageResource(R.drawable.trans_up_icon);
                holder.staus_value.setText(R.string.success);
                holder.staus_value.setBackground(context.getResources().getDrawable(R.drawable.selector_txrn_status_background_success));
            } else if (responseListObjectBean.getStatusText().equalsIgnoreCase("failed")) {
                // The info icon appears only when the reason has text after trimming. A reason of
                // only spaces counts as blank and keeps the icon hidden.
                if (responseListObjectBean.getRejectionReason() != null && responseListObjectBean.getRejectionReason().trim().length() > 0) {
                    holder.reinitiate.setVisibility(View.VISIBLE);
                    holder.reinitiate.setImageResource(R.drawable.ic_aritgreen_info_icon);
                } else {
                    holder.reinitiate.setVisibility(View.INVISIBLE);
                    holder.reinitiate.setImageResource(R.drawable.trans_up_icon);
                }

                holder.staus_value.setText(R.string.failed);
                holder.staus_value.setBackground(context.getResources().getDrawable(R.drawable.selector_trxn_status_failed));
            } else if (responseListObjectBean.getStatusText().equalsIgnoreCase("expired")) {
                // Expired rows always show the reinitiate icon, and a tap on it triggers
                // onReinitiate in the click listener below.
                holder.reinitiate.setVisibility(View.VISIBLE);
                holder.reinitiate.setImageResource(R.drawable.ic_reinitiate);
                holder.staus_value.setText(R.string.expired);
                holder.staus_value.setBackground(context.getResources().getDrawable(R.drawable.selector_txrn_status_expired));
            } else if (responseListObjectBean.getStatusText().equalsIgnoreCase("pending")) {
                holder.reinitiate.setVisibility(View.INVISIBLE);
                holder.reinitiate.setImageResource(R.drawable.trans_up_icon);
                holder.staus_value.setText(R.string.Pending);
                holder.staus_value.setBackground(context.getResources().getDrawable(R.drawable.selector_trxn_status_pending));
            } else if (responseListObjectBean.getStatusText().equalsIgnoreCase("In process")) {
                holder.reinitiate.setVisibility(View.INVISIBLE);
                holder.reinitiate.setImageResource(R.drawable.trans_up_icon);
                holder.staus_value.setText(R.string.in_process);
                holder.staus_value.setBackground(context.getResources().getDrawable(R.drawable.selector_trxn_status_inprocess));
            }
            SpannableString spannableString = null;
            // The four-argument Html.fromHtml with a mode flag exists only from API 24, so older
            // devices use the three-argument form. Both forms pass MyHtmlTagHandler as the tag
            // handler.
            if (Build.VERSION.SDK_INT >= 24) {
                spannableString = new SpannableString(Html.fromHtml(responseListObjectBean.getTransactionType(), Html.FROM_HTML_MODE_LEGACY, null, new MyHtmlTagHandler()));
            } else {
                spannableString = new SpannableString(Html.fromHtml(responseListObjectBean.getTransactionType(), null, new MyHtmlTagHandler()));
            }


            holder.transaction_type.setText(spannableString);
            // The type is parsed a second time to get plain text for the substring checks below.
            // With markup removed, "<b>SIP</b>" becomes "SIP".
            String spannedStr;
            if (Build.VERSION.SDK_INT >= 24) {
                spannedStr = new SpannableString(Html.fromHtml(responseListObjectBean.getTransactionType(), Html.FROM_HTML_MODE_LEGACY, null, new MyHtmlTagHandler())).toString();
            } else {
                spannedStr = new SpannableString(Html.fromHtml(responseListObjectBean.getTransactionType(), null, new MyHtmlTagHandler())).toString();
            }

            AppLog.d("Transaction Type  " + spannedStr);

            // Checks are case-sensitive and run in order, so text containing both "SIP" and "STP"
            // gets the SIP layout. SIP shows all three blocks. STP/SWP hide payment mode. Lumpsum
            // hides frequency. Redemption/Switch keep only the authorisation date. Anything else
            // hides all three.
            if (spannedStr.contains("SIP")) {
                holder.linear_authDateTime.setVisibility(View.VISIBLE);
                holder.view_verticalLine1.setVisibility(View.VISIBLE);

                holder.linear_paymentMode.setVisibility(View.VISIBLE);
                holder.view_verticalLine2.setVisibility(View.VISIBLE);

                holder.linear_frequency.setVisibility(View.VISIBLE);
            } else if (spannedStr.contains("STP") || spannedStr.contains("SWP")) {
                holder.linear_authDateTime.setVisibility(View.VISIBLE);
                holder.view_verticalLine1.setVisibility(View.VISIBLE);

                holder.linear_paymentMode.setVisibility(View.GONE);
                holder.view_verticalLine2.setVisibility(View.GONE);

                holder.linear_frequency.setVisibility(View.VISIBLE);
            } else if (spannedStr.contains("Lumpsum")) {
                holder.linear_authDateTime.setVisibility(View.VISIBLE);
                holder.view_verticalLine1.setVisibility(View.VISIBLE);

                holder.linear_paymentMode.setVisibility(View.VISIBLE);
                holder.view_verticalLine2.setVisibility(View.GONE);

                holder.linear_frequency.setVisibility(View.GONE);
            } else if (spannedStr.contains("Redemption") || spannedStr.contains("Switch")) {
                holder.linear_authDateTime.setVisibility(View.VISIBLE);
                holder.view_verticalLine1.setVisibility(View.GONE);

                holder.linear_paymentMode.setVisibility(View.GONE);
                holder.view_verticalLine2.setVisibility(View.GONE);

                holder.linear_frequency.setVisibility(View.GONE);
            } else {
                holder.linear_authDateTime.setVisibility(View.GONE);
                holder.view_verticalLine1.setVisibility(View.GONE);

                holder.linear_paymentMode.setVisibility(View.GONE);
                holder.view_verticalLine2.setVisibility(View.GONE);

                holder.linear_frequency.setVisibility(View.GONE);
            }


            if (null != responseListObjectBean) {
                if (responseListObjectBean.getCreatedDate() != null) {
                    // Expects a date part and a time part separated by a space. A value with no
                    // space has no element at index 1 and throws.
                    String strSplitdate = responseListObjectBean.getCreatedDate().split(" ")[0];
                    String strSplittime = responseListObjectBean.getCreatedDate().split(" ")[1];
                    holder.datevalue.setText(strSplitdate);
                    holder.txtTxnTimeValue.setText(strSplittime);
                }

                // When this field is null the text view is left as it was. The same goes for
                // payment mode and authorised date below.
                if (responseListObjectBean.getSipFrequencyId() != null) {
                    holder.txtFrequencyValue.setText(responseListObjectBean.getSipFrequencyId());
                }

                if (responseListObjectBean.getPaymentMode() != null) {
                    holder.txtPaymentModeValue.setText(responseListObjectBean.getPaymentMode());
                }

                if (responseListObjectBean.getAuthorizedDate() != null) {

                    // An empty authorised date means the entry was not authorised: a fixed label
                    // is shown and the time view is hidden.
                    if (!responseListObjectBean.getAuthorizedDate().equals("")) {
                        String strSplitdate = responseListObjectBean.getAuthorizedDate().split(" ")[0];
                        String strSplittime = responseListObjectBean.getAuthorizedDate().split(" ")[1];
                        holder.txtAuthDateValue.setText(strSplitdate);
                        holder.txtAuthTimeValue.setVisibility(View.VISIBLE);
                        holder.txtAuthTimeValue.setText(strSplittime);
                    } else {
                        holder.txtAuthDateValue.setText(R.string.not_authorized);
                        holder.txtAuthTimeValue.setVisibility(View.GONE);
                    }
                }
            }

            // Zero means a specific quantity was given. Any other value takes the "All Units"
            // style branch at the end.
            if (responseListObjectBean.getIsAllUnits() == 0) {
                // The pattern keeps at least one integer and one fraction digit. The second
                // setMaximumFractionDigits replaces the first, so at most two decimals remain: 2.5
                // becomes "2.5" and 0.75 becomes "0.75".
                DecimalFormat df = new DecimalFormat("#0.0");
                df.setMaximumFractionDigits(17);
                df.setMaximumFractionDigits(2);
                // Only "Unit" or "Units" (any case) gives a units suffix. A null or any other type
                // takes the rupee branch.
                if (responseListObjectBean.getRedemptionSwitchType() != null && (responseListObjectBean.getRedemptionSwitchType().equalsIgnoreCase("Unit") || responseListObjectBean.getRedemptionSwitchType().equalsIgnoreCase("Units"))) {
                    String strAmount = "";

                    // Sources are tried in order: sipAmount, then childAmount, then
                    // noOfUnitsOrAmount. The first positive one wins. "% 1 == 0" tests for a whole
                    // number, so 40.0 goes to Utils.getnODecimalValue, while 40.25 goes to df and
                    // gives "40.25 Units".
                    if (responseListObjectBean.getSipAmount() > 0) {
                        if (responseListObjectBean.getSipAmount() % 1 == 0) {
                            strAmount = Utils.getnODecimalValue(responseListObjectBean.getSipAmount()) + " Units";
                        } else {
                            strAmount = df.format(responseListObjectBean.getSipAmount()) + " Units";
                        }

                        holder.txtamount.setText(strAmount);
                    } else if (responseListObjectBean.getChildAmount() > 0) {
                        if (responseListObjectBean.getChildAmount() % 1 == 0) {
                            strAmount = Utils.getnODecimalValue(responseListObjectBean.getChildAmount()) + " Units";
                        } else {
                            strAmount = df.format(responseListObjectBean.getChildAmount()) + " Units";
                        }
                        holder.txtamount.setText(strAmount);
                    } else {
                        if (responseListObjectBean.getNoOfUnitsOrAmount() % 1 == 0) {
                            strAmount = Utils.getnODecimalValue(responseListObjectBean.getNoOfUnitsOrAmount()) + " Units";
                        } else {
                            strAmount = df.format(responseListObjectBean.getNoOfUnitsOrAmount()) + " Units";
                        }
                        holder.txtamount.setText(strAmount);
                    }
                } else {
                    // Same source order and whole-number test as the units branch, but with the
                    // rupee string resource and a space in front of the figure.
                    String strAmount = "";
                    if (responseListObjectBean.getSipAmount() > 0) {
                        if (responseListObjectBean.getSipAmount() % 1 == 0) {
                            strAmount = context.getResources().getString(R.string._rupee) + " " + Utils.getnODecimalValue(responseListObjectBean.getSipAmount());
                        } else {
                            strAmount = context.getResources().getString(R.string._rupee) + " " + df.format(responseListObjectBean.getSipAmount());
                        }
                        holder.txtamount.setText(strAmount);
                    } else if (responseListObjectBean.getChildAmount() > 0) {
                        if (responseListObjectBean.getChildAmount() % 1 == 0) {
                            strAmount = context.getResources().getString(R.string._rupee) + " " + Utils.getnODecimalValue(responseListObjectBean.getChildAmount());
                        } else {
                            strAmount = context.getResources().getString(R.string._rupee) + " " + df.format(responseListObjectBean.getChildAmount());
                        }
                        holder.txtamount.setText(strAmount);
                    } else {
                        if (responseListObjectBean.getNoOfUnitsOrAmount() % 1 == 0) {
                            strAmount = context.getResources().getString(R.string._rupee) + " " + Utils.getnODecimalValue(responseListObjectBean.getNoOfUnitsOrAmount());
                        } else {
                            strAmount = context.getResources().getString(R.string._rupee) + " " + df.format(responseListObjectBean.getNoOfUnitsOrAmount());
                        }
                        holder.txtamount.setText(strAmount);
                    }
                }
            } else {
                // childAmount is not consulted here. A fractional value uses Java's default double
                // text without df rounding, so 2.5 gives "2.5 Units". When both sipAmount and
                // noOfUnitsOrAmount are zero or negative, the text is "All Units".
                String strAmount = responseListObjectBean.getSipAmount() > 0 ? responseListObjectBean.getSipAmount() % 1 == 0 ? Utils.getnODecimalValue(responseListObjectBean.getSipAmount()) + " Units" : responseListObjectBean.getSipAmount() + " Units" : (responseListObjectBean.getNoOfUnitsOrAmount() > 0) ? responseListObjectBean.getNoOfUnitsOrAmount() % 1 == 0 ? Utils.getnODecimalValue(responseListObjectBean.getNoOfUnitsOrAmount()) + " Units" : responseListObjectBean.getNoOfUnitsOrAmount() + " Units" : "All Units";
                holder.txtamount.setText(strAmount);
            }

            // A new listener replaces the previous one on each bind. It checks the status again at
            // tap time, and any status other than expired or failed does nothing.
            holder.reinitiate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (responseListObjectBean.getStatusText().equalsIgnoreCase("expired")) {
                        // The numeric ids become strings by concatenation with "".
                        fragment.onReinitiate(responseListObjectBean.getTransactionTypeId() + "", responseListObjectBean.getOnlineTrxnRegisterId() + "", responseListObjectBean.getOnlineChildTrxnRegisterId() + "");
                    } else if (responseListObjectBean.getStatusText().equalsIgnoreCase("failed")) {
                        try {
                            // Any exception here, including a failed cast of context, is printed
                            // and replaced by a "Data not available" toast.
                            Utils.htmlDialogForString((BaseActivity) context, responseListObjectBean.getRejectionReason());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Utils.showAToast((Activity) context, "Data not available");
                        }
                    }
                }
            });
        } else {
            // An unknown status clears every field and removes the click listener. Without this, a
            // recycled holder would keep showing the previous row's data and tap action.
            holder.scheme_name.setText("");
            holder.folio_no.setVisibility(View.GONE);
            holder.staus_value.setText("");
            holder.staus_value.setBackground(null);
            holder.transaction_type.setText("");
            holder.datevalue.setText("");
            holder.txtTxnTimeValue.setText("");
            holder.txtamount.setText("");
            holder.linear_authDateTime.setVisibility(View.GONE);
            holder.view_verticalLine1.setVisibility(View.GONE);
            holder.linear_paymentMode.setVisibility(View.GONE);
            holder.view_verticalLine2.setVisibility(View.GONE);
            holder.linear_frequency.setVisibility(View.GONE);
            holder.reinitiate.setVisibility(View.INVISIBLE);
            holder.reinitiate.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size live, so a null list throws here.
        return transactionHistoryList.size();
    }


    /**
     * Holds the views of one inflated row so each bind can skip the lookups.
     */
    class OrderSummaryHolder extends RecyclerView.ViewHolder {

        /**
         * staus_value is the status label whose text and background are set per status.
         */
        CustomTextView scheme_name, folio_no, datevalue, txtamount, transaction_type, staus_value, txtFrequencyValue, txtPaymentModeValue, txtTxnTimeValue, txtAuthDateValue, txtAuthTimeValue;
        ImageView reinitiate;
        View view_verticalLine1, view_verticalLine2;
        LinearLayout linear_authDateTime, linear_paymentMode, linear_frequency;

        /**
         * Each view is found once per holder. The ids must exist in
         * row_fragment_online_trxn_status, or the fields stay null.
         */
        OrderSummaryHolder(@NonNull View view) {
            super(view);
            scheme_name = (CustomTextView) view.findViewById(R.id.scheme_name);
            folio_no = (CustomTextView) view.findViewById(R.id.folio_no);
            txtamount = (CustomTextView) view.findViewById(R.id.txtamount);
            datevalue = (CustomTextView) view.findViewById(R.id.datevalue);
            staus_value = (CustomTextView) view.findViewById(R.id.staus_value);
            transaction_type = (CustomTextView) view.findViewById(R.id.transaction_type);
            reinitiate = (ImageView) view.findViewById(R.id.reinitiate);
            txtTxnTimeValue = (CustomTextView) view.findViewById(R.id.txtTxnTimeValue);
            txtAuthDateValue = (CustomTextView) view.findViewById(R.id.txtAuthDateValue);
            txtAuthTimeValue = (CustomTextView) view.findViewById(R.id.txtAuthTimeValue);
            txtPaymentModeValue = (CustomTextView) view.findViewById(R.id.txtPaymentModeValue);
            txtFrequencyValue = (CustomTextView) view.findViewById(R.id.txtFrequencyValue);
            linear_authDateTime = (LinearLayout) view.findViewById(R.id.linear_authDateTime);
            linear_paymentMode = (LinearLayout) view.findViewById(R.id.linear_paymentMode);
            linear_frequency = (LinearLayout) view.findViewById(R.id.linear_frequency);
            view_verticalLine1 = (View) view.findViewById(R.id.view_verticalLine1);
            view_verticalLine2 = (View) view.findViewById(R.id.view_verticalLine2);
        }
    }
}
