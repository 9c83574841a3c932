/*
 * Feeds a RecyclerView with one holding's summary header followed by its transaction rows, any one
 * of which can be expanded to show extra details. The constructor puts the holding summary at
 * index 0 and the transactions after it. getItemViewType tells the two apart by class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. The header takes
 * scheme, folio, plan, option and NAV data from the first transaction and its totals from the
 * summary. Row taps go through onClickMoreLessArrow, which changes the shared expandedPosition and
 * requests rebinds so that at most one row is open at a time.
 */
package com.rm.partner.adapter;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.AssetTransListRes;
import com.rm.partner.model.response.AssetsListResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;
import com.skydoves.balloon.ArrowOrientation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AssetTransactionAdapter extends RecyclerView.Adapter {
    /**
     * View type for transaction rows; the header uses 0, as returned by getItemViewType.
     */
    private final int ITEM = 1;
    private Activity activity;
    /**
     * Raw list mixing one ClientPortfolioDatum at index 0 with ClientPortfolioDatadetail entries
     * after it. onBindViewHolder casts each element by the view type of its position, so element
     * classes must match their positions.
     */
    private List listItems = new ArrayList();
    /**
     * Adapter position of the single expanded transaction row, or -1 when every row is collapsed.
     * It is read in onBindViewHolder and changed only by onClickMoreLessArrow.
     */
    private int expandedPosition = -1;
    /**
     * Position that was expanded before the latest switch to another row; onClickMoreLessArrow
     * writes and logs it, but binding never reads it.
     */
    private int previousPosition = -1;

    /**
     * The header must be added before the transactions: getItemViewType finds it by instanceof,
     * and the header bind reads index 1 as the first transaction. addAll copies element references
     * into this adapter's own list, so later changes to the caller's list are not seen here.
     */
    public AssetTransactionAdapter(Activity activity, List<AssetTransListRes.ClientPortfolioDatadetail> clientPortfolioDatadetailList, AssetsListResponse.ClientPortfolioDatum clientPortfolioDatum) {
        this.listItems.clear();
        this.listItems.add(clientPortfolioDatum);
        this.listItems.addAll(clientPortfolioDatadetailList);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int mainviewType) {
        android.view.View view;
        if (mainviewType == ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trans_detail, parent, false);
            ItemHolder myViewHolder = new ItemHolder(view);
            // The listener is set once, when the holder is created, so recycled rows keep it; the
            // row's current position is looked up on each click rather than captured here.
            myViewHolder.row_transDetail_LinearLayoutMoreLessArrow.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onClickMoreLessArrow(v);
                }
            });

            // The tag is how onClickMoreLessArrow gets from the tapped view back to its holder and
            // so to its current adapter position.
            myViewHolder.row_transDetail_LinearLayoutMoreLessArrow.setTag(myViewHolder);
            return myViewHolder;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_assetdetail_header, parent, false);
            HeaderHolder myViewHolder = new HeaderHolder(view);
            return myViewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches catch any exception, so a bad field ends binding at that field and leaves
        // the rest of the row as the reused view last showed it.
        if (holder.getItemViewType() == ITEM) {
            try {
                ItemHolder viewHolder = (ItemHolder) holder;

                AssetTransListRes.ClientPortfolioDatadetail item = (AssetTransListRes.ClientPortfolioDatadetail) listItems.get(position);
                // The average price goes into txtCurrentValue, formatted to four decimals.
                viewHolder.txtCurrentValue.setText(Utils.getFourDecimalFormatedValue(new BigDecimal(item.getAvgPrice())));
                // The transaction date arrives as MM/dd/yyyy and is shown as dd-MM-yyyy; the
                // header's NAV date uses dd-MMM-yyyy instead.
                viewHolder.txtTransDate.setText(Utils.convertDateFormat("MM/dd/yyyy", "dd-MM-yyyy", item.getTrxDate()));
                viewHolder.txtPurchasePrice.setText(Utils.convertValueToDecimal(item.getPurchaseVal() + ""));
                viewHolder.txtTransType.setText(item.getTrxStatus());
                viewHolder.txtUnit.setText(Utils.getThreeDecimalFormatedValue(item.getUnits()));

                // Maps the Y/N active flag to "Active" or "Stop", case-insensitively: isSIPActive
                // for SIP and isSTPActive for STP and STPI. A null or other flag value, or any
                // other transaction type, leaves the status text unchanged.
                if (item.getTrxStatus().equalsIgnoreCase("SIP")) {
                    if (item.getIsSIPActive() != null && item.getIsSIPActive().equalsIgnoreCase("Y")) {
                        viewHolder.row_transDetail_txtStatusValue.setText("Active");

                    } else if (item.getIsSIPActive() != null && item.getIsSIPActive().equalsIgnoreCase("N")) {
                        viewHolder.row_transDetail_txtStatusValue.setText("Stop");

                    }
                } else if (item.getTrxStatus().equalsIgnoreCase("STP") || item.getTrxStatus().equalsIgnoreCase("STPI")) {
                    if (item.getIsSTPActive() != null && item.getIsSTPActive().equalsIgnoreCase("Y")) {
                        viewHolder.row_transDetail_txtStatusValue.setText("Active");

                    } else if (item.getIsSTPActive() != null && item.getIsSTPActive().equalsIgnoreCase("N")) {
                        viewHolder.row_transDetail_txtStatusValue.setText("Stop");

                    }
                }
                // An expanded row shows the up arrow and the NAV/unit section. The status section
                // appears only for SIP, STP or STPI, the only types that get a status text above;
                // an expanded row of any other type shows the unit section with the status section
                // hidden.
                if (position == expandedPosition) {
                    viewHolder.row_transDetail_imgMoreLessArrow.setImageDrawable(ResourcesCompat.getDrawable(MFApplication.getContext().getResources(), R.drawable.up_arrow, null));
                    if (item.getTrxStatus() != null)
                        if ((item.getTrxStatus().equalsIgnoreCase("SIP") || item.getTrxStatus().equalsIgnoreCase("STP") || item.getTrxStatus().equalsIgnoreCase("STPI"))) {
                            viewHolder.row_transDetail_LinearLayoutNavUnitStatus.setVisibility(View.VISIBLE);
                            viewHolder.row_transDetail_RelativeLayoutStatus.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.row_transDetail_LinearLayoutNavUnitStatus.setVisibility(View.VISIBLE);
                            viewHolder.row_transDetail_RelativeLayoutStatus.setVisibility(View.GONE);
                        }
                } else {
                    // Collapsed rows reset the arrow and hide both sections on every bind, which
                    // clears whatever an expanded holder showed before it was recycled.
                    viewHolder.row_transDetail_imgMoreLessArrow.setImageDrawable(ResourcesCompat.getDrawable(MFApplication.getContext().getResources(), R.drawable.down_arrow, null));
                    viewHolder.row_transDetail_LinearLayoutNavUnitStatus.setVisibility(View.GONE);
                    viewHolder.row_transDetail_RelativeLayoutStatus.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The header's totals come from the summary at this position, but its scheme
                // details and NAV come from index 1. With an empty transaction list, get(1)
                // throws, the catch below prints it, and the header stays unfilled.
                HeaderHolder viewHolder = (HeaderHolder) holder;
                AssetsListResponse.ClientPortfolioDatum assetDetail = (AssetsListResponse.ClientPortfolioDatum) listItems.get(position);
                // Scheme details for the header are taken from the first transaction
                AssetTransListRes.ClientPortfolioDatadetail assetTransDetail = (AssetTransListRes.ClientPortfolioDatadetail) listItems.get(1);

                // NAV info holds the NAV value and its date separated by "<Br>"
                String[] navInfo = assetTransDetail.getNavInfo().split("<Br>");
                viewHolder.txtScheme.setText(assetTransDetail.getName());
                viewHolder.txtFolio.setText(assetTransDetail.getFolioNo().trim());
                viewHolder.txtPlan.setText(assetTransDetail.getPlan());
                viewHolder.txtOption.setText(assetTransDetail.getOption());
                viewHolder.txtNavValue.setText(Utils.getFourDecimalFormatedValue(new BigDecimal(navInfo[0])));
                // Input without the "<Br>" separator yields a one-element array, so navInfo[1]
                // throws here after the NAV value has already been set.
                viewHolder.txtNavDate.setText(Utils.convertDateFormat("MM/dd/yyyy", "dd-MMM-yyyy", navInfo[1]));
                viewHolder.txtBalUnit.setText(Utils.getThreeDecimalFormatedValue(assetDetail.getUnits()));
                viewHolder.txtCurrentValuetop.setText(Utils.convertValueToDecimal(assetDetail.getCurrentVal() + ""));
                viewHolder.txtInvested.setText(Utils.convertValueToDecimal(assetDetail.getPurchaseVal() + ""));
                viewHolder.txtAbsReturn.setText(" (" + Utils.getTwoDecimalValueBigdecimal(new BigDecimal(assetDetail.getAbsReturn())) + " %)");
                viewHolder.txtGain.setText(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(assetDetail.getUnrealisedGL())));
                // Only an explicit "N" in the NAV-updated flag shows the red info icon; null or
                // any other value hides it.
                if (assetTransDetail.getIsNAVUpdated() != null && assetTransDetail.getIsNAVUpdated().equalsIgnoreCase("N")) {
                    viewHolder.iIconRed_linear_layout.setVisibility(android.view.View.VISIBLE);
                    AppLog.d("Latest NAV not updated");
                } else {
                    viewHolder.iIconRed_linear_layout.setVisibility(android.view.View.GONE);
                }

                // Picks the gain icon from the absolute return. Values of 1 or more and values
                // between 0 and 1 both get the up icon, exactly 0 gets none, and negatives get the
                // down icon. For example, 0.4 fails the first two tests, passes the third and
                // shows up, while -0.4 falls to the last branch.
                if (assetDetail.getAbsReturn() >= 1) {
                    viewHolder.txtRsGain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_icon, 0, 0, 0);

                } else if (assetDetail.getAbsReturn() == 0) {
                    viewHolder.txtRsGain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else if (assetDetail.getAbsReturn() >= 0) {
                    viewHolder.txtRsGain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_icon, 0, 0, 0);
                } else {
                    viewHolder.txtRsGain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_icon, 0, 0, 0);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Toggles expansion so that at most one row is open. With row 3 expanded, tapping row 5 sets
     * previousPosition to 3, rebinds row 3, then sets expandedPosition to 5 and rebinds row 5.
     * Tapping row 5 again sets -1 and rebinds every row.
     */
    public void onClickMoreLessArrow(android.view.View view) {
        Log.d("TAG", "onClick: Expanded" + expandedPosition);
        Log.d("TAG", "onClick: previous" + previousPosition);
        ItemHolder holder = (ItemHolder) view.getTag();
        if (expandedPosition >= 0) {

            // Tapping the open row collapses it: notifyDataSetChanged rebinds all rows, and the
            // return skips expanding it again.
            if (expandedPosition == holder.getAdapterPosition()) {
                expandedPosition = -1;
                notifyDataSetChanged();
                return;
            }
            int temp = expandedPosition;
            previousPosition = temp;
            // The rebind runs only after expandedPosition has moved to the new row below, so the
            // old row binds as collapsed.
            notifyItemChanged(previousPosition);
        }
        expandedPosition = holder.getAdapterPosition();
        notifyItemChanged(expandedPosition);

    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the element's class, not its index: a ClientPortfolioDatum at any
        // position gives 0 (header), and anything else gives ITEM.
        return listItems.get(position) instanceof AssetsListResponse.ClientPortfolioDatum ? 0 : ITEM;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holder for the summary header. It is an inner class so the tooltip handler can reach the
     * adapter's activity for the database lookup and the balloon.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        CustomTextView txtScheme;
        CustomTextView txtFolio;
        CustomTextView txtPlan;
        CustomTextView txtOption;

        CustomTextView txtNavDate;
        CustomTextView txtBalUnit;
        CustomTextView txtCurrentValuetop;
        CustomTextView txtInvested;
        CustomTextView txtAbsReturn;
        CustomTextView txtGain;
        CustomTextView txtNavValue;
        CustomTextView txtRsGain;
        ImageView imgiIconRed;
        LinearLayout iIconRed_linear_layout;

        HeaderHolder(android.view.View view) {
            super(view);
            this.txtScheme = (CustomTextView) view.findViewById(R.id.assetdetail_txtScheme);
            this.txtFolio = (CustomTextView) view.findViewById(R.id.assetdetail_txtFolio);
            this.txtPlan = (CustomTextView) view.findViewById(R.id.assetdetail_txtPlan);
            this.txtOption = (CustomTextView) view.findViewById(R.id.assetdetail_txtOption);
            this.txtNavValue = (CustomTextView) view.findViewById(R.id.mfcorner_navvalue);
            this.txtNavDate = (CustomTextView) view.findViewById(R.id.assetdetail_txtNavDate);
            this.txtBalUnit = (CustomTextView) view.findViewById(R.id.assetdetail_txtBalUnit);
            this.txtCurrentValuetop = (CustomTextView) view.findViewById(R.id.assetdetail_txtCurrentValue);
            this.txtInvested = (CustomTextView) view.findViewById(R.id.assetdetail_txtInvested);
            this.txtAbsReturn = (CustomTextView) view.findViewById(R.id.assetdetail_txtAbsReturn);
            this.txtGain = (CustomTextView) view.findViewById(R.id.assetdetail_txtGain);
            this.txtRsGain = (CustomTextView) view.findViewById(R.id.assetdetail_txtRs3);
            this.imgiIconRed = (ImageView) view.findViewById(R.id.assetdetail_img_iIconRed);
            this.iIconRed_linear_layout = (LinearLayout) view.findViewById(R.id.assetdetail_iIconRed_linear_layout);
            // Only the red info layout is clickable here, and onBindViewHolder shows it only when
            // the NAV is flagged as not updated.
            iIconRed_linear_layout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onClickiIconRed(v);
                }
            });

        }

        /**
         * Builds the NAV warning text and shows it in a tooltip balloon anchored on the red icon,
         * with its arrow at the bottom.
         */
        public void onClickiIconRed(android.view.View view) {
            try {
                // The message is the description of validation entry 46 from the local database,
                // or "Latest NAV not updated" when the list, that entry or its description is
                // null. A list with fewer than 47 entries throws inside get, and the catch logs it
                // without showing a tooltip.
                String MESSAGE = (DatabaseManager.getInstance(activity).getAllValidations().getResponseListObject() != null &&
                        DatabaseManager.getInstance(activity).getAllValidations().getResponseListObject().get(46) != null &&
                        ((Validation.ResponseListObject) DatabaseManager.getInstance(activity).getAllValidations().getResponseListObject().get(46)).getDescription() != null) ?
                        ((Validation.ResponseListObject) DatabaseManager.getInstance(activity).getAllValidations().getResponseListObject().get(46)).getDescription() :
                        "Latest NAV not updated";

                // The message passes through Html.fromHtml so markup in the stored description is
                // rendered; the anchor image is looked up under the tapped layout.
                Utils.showToolTipBalloon(activity,
                        view.findViewById(R.id.assetdetail_img_iIconRed)
                        , Html.fromHtml(MESSAGE),
                        ArrowOrientation.BOTTOM, R.color.light_grey, R.color.Black);
            } catch (Exception e) {
                AppLog.e("AssetTransactionAdapter", "onClickiIconRed: ", e);
            }
        }
    }

    /**
     * Holder for one transaction row; its views are looked up once in the constructor and reused
     * on every bind as the holder is recycled.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        CustomTextView txtCurrentValue;
        CustomTextView txtTransDate;
        CustomTextView txtPurchasePrice;
        CustomTextView txtDate;
        CustomTextView txtUnit;
        CustomTextView txtTransType;
        LinearLayout row_transDetail_LinearLayoutMoreLessArrow;
        ImageView row_transDetail_imgMoreLessArrow;
        LinearLayout row_transDetail_LinearLayoutNavUnitStatus;
        CustomTextView row_transDetail_txtStatusValue;
        RelativeLayout row_transDetail_RelativeLayoutStatus;


        ItemHolder(android.view.View view) {
            super(view);
            this.txtCurrentValue = (CustomTextView) view.findViewById(R.id.row_transdetail_txtCurrentValue);
            this.txtTransDate = (CustomTextView) view.findViewById(R.id.row_transdetail_txtTranDate);
            this.txtPurchasePrice = (CustomTextView) view.findViewById(R.id.row_transdetail_txtPurchasePrice);
            this.txtDate = (CustomTextView) view.findViewById(R.id.row_transdetail_txtDate);
            this.txtUnit = (CustomTextView) view.findViewById(R.id.row_transdetail_txtUnit);
            this.txtTransType = (CustomTextView) view.findViewById(R.id.row_transdetail_txtTranType);
            this.row_transDetail_LinearLayoutMoreLessArrow = (LinearLayout) view.findViewById(R.id.row_transDetail_LinearLayoutMoreLessArrow);
            this.row_transDetail_imgMoreLessArrow = (ImageView) view.findViewById(R.id.row_transDetail_imgMoreLessArrow);
            this.row_transDetail_LinearLayoutNavUnitStatus = (LinearLayout) view.findViewById(R.id.row_transDetail_LinearLayoutNavUnitStatus);
            this.row_transDetail_RelativeLayoutStatus = (RelativeLayout) view.findViewById(R.id.row_transDetail_RelativeLayoutStatus);
            this.row_transDetail_txtStatusValue = (CustomTextView) view.findViewById(R.id.row_transDetail_txtStatusValue);
        }
    }

}
