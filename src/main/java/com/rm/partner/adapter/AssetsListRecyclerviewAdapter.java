/*
 * Shows a client's portfolio holdings as a searchable RecyclerView list, one card per
 * ClientPortfolioDatum. The adapter keeps two lists: assetsList is what is displayed, and the
 * static contactListAll is the full copy that filter() searches and restores from. The constructor
 * and setNewList fill both lists, and both methods notify the RecyclerView of changes. bindData
 * formats each row's values, status, return percentages with sign-based icons and colours, and
 * optional XIRR. It also routes row clicks to the supplied listener. The host Activity must be an
 * AssetListActivity, because filter() toggles that activity's empty_view.
 */
package com.rm.partner.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.activity.AssetListActivity;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.AssetsListResponse.ClientPortfolioDatum;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.AssetListItemOnClickListner;
import com.rm.partner.util.Utils;
import com.skydoves.balloon.ArrowOrientation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This is the custom Adapter for AssetList RecyclerView
 */
public class AssetsListRecyclerviewAdapter extends RecyclerView.Adapter<AssetsListRecyclerviewAdapter.ViewHolder> {

    /**
     * Rows currently shown. getItemCount and onBindViewHolder read from this list, so it is the
     * filtered subset while a search is active.
     */
    private List<ClientPortfolioDatum> assetsList = new ArrayList<>();
    /**
     * Unfiltered master copy, held statically so every adapter instance shares it. Each
     * constructor call replaces it, so the most recently built adapter's data is what filter()
     * searches.
     */
    public static List<ClientPortfolioDatum> contactListAll = new ArrayList();
    private Activity activity;
    /**
     * Scratch values reused on every bind; they hold only the row being bound and carry no meaning
     * between rows.
     */
    private String strxirr_big, strabs_ret, strann_ret;
    private BigDecimal xirr_big, abs_ret, ann_ret;
    AssetListItemOnClickListner assetListItemOnClickListner;

    public AssetsListRecyclerviewAdapter(Activity assetLisrActivity, List<ClientPortfolioDatum> passetsList, final AssetListItemOnClickListner assetListItemOnClickListner) {
        // Replaces the shared static list before copying the new data in, so rows from an earlier
        // adapter are not mixed into the search source.
        contactListAll = new ArrayList<>();
        this.activity = assetLisrActivity;
        this.assetsList.addAll(passetsList);
        this.contactListAll.addAll(passetsList);
        this.assetListItemOnClickListner = assetListItemOnClickListner;
    }

    /**
     * This is the update method for recyclerview search functionality
     *
     * @param text
     */

    public void filter(String text) {
        // An empty query restores every row.
        if (text.isEmpty()) {
            // Restores the full list; if it is empty too, the activity's empty view is shown
            // instead of the list.
            assetsList.clear();
            assetsList.addAll(contactListAll);
            ((AssetListActivity) activity).empty_view.setVisibility(assetsList.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            ArrayList<ClientPortfolioDatum> result = new ArrayList();
            AppLog.i("text filter", "========" + text);
            // The search is a case-insensitive substring match on the scheme name. For example,
            // "eq" matches "Equity Growth Fund" because both sides are lower-cased before
            // contains() is called.
            text = text.toLowerCase();
            for (ClientPortfolioDatum item : contactListAll) {
                if (item.getSchemeNam().toLowerCase().contains(text)) {
                    result.add(item);
                }
            }
            assetsList.clear();
            assetsList.addAll(result);
            // Shows the activity's empty placeholder when no scheme name matched, so the user sees
            // a blank-state view rather than an empty list.
            if (assetsList.size() > 0) {
                ((AssetListActivity) activity).empty_view.setVisibility(View.GONE);
            } else {
                ((AssetListActivity) activity).empty_view.setVisibility(View.VISIBLE);
            }
        }
        // A full refresh is needed because the list contents were replaced wholesale, not edited
        // item by item.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assetlist_adapter_item_, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position indexes the filtered list, so a row always reflects the current search
        // result.
        final ClientPortfolioDatum responseListObject = this.assetsList.get(position);
        bindData(holder, responseListObject);
    }

    /**
     * This is the  method to set data on data on View
     *
     * @param holder
     * @param responseListObject
     */
    private void bindData(ViewHolder holder, final ClientPortfolioDatum responseListObject) {
        holder.scheme_name.setText(responseListObject.getSchemeNam());
        holder.folio_no.setText(String.format("Folio: %s", responseListObject.getFolioNo()));
        if (responseListObject.getHoldingMode() != null) {
            holder.txtHoldingMode.setText(String.format("Holding Mode: %s", responseListObject.getHoldingMode()));
        }
        if (responseListObject.getName() != null) {
            holder.txtClientName.setText(String.format("Name: %s", responseListObject.getName()));
        }
        if (responseListObject.getPurchaseMode() != null) {
            holder.txtPurchaseMode.setText(String.format("Purchase Mode: %s", responseListObject.getPurchaseMode()));
        }
        // Status priority is both flags first, then SIP alone, then STP alone; the flags are
        // compared ignoring case. The label is hidden only when neither flag is "Y" or both are
        // null.
        if (responseListObject.getIsSIPActive() != null && responseListObject.getIsSTPActive() != null && responseListObject.getIsSIPActive().equalsIgnoreCase("Y") && responseListObject.getIsSTPActive().equalsIgnoreCase("Y")) {
            holder.txtStatus.setVisibility(View.VISIBLE);
            holder.txtStatus.setText(String.format("Status: %s", "SIP & STP Active"));
        } else if (responseListObject.getIsSIPActive() != null && responseListObject.getIsSIPActive().equalsIgnoreCase("Y")) {
            holder.txtStatus.setVisibility(View.VISIBLE);
            holder.txtStatus.setText(String.format("Status: %s", "SIP Active"));
        } else if (responseListObject.getIsSTPActive() != null && responseListObject.getIsSTPActive().equalsIgnoreCase("Y")) {
            holder.txtStatus.setVisibility(View.VISIBLE);
            holder.txtStatus.setText(String.format("Status: %s", "STP Active"));
        } else {
            holder.txtStatus.setVisibility(View.GONE);
        }


        String[] investValues = new String[2];
        String[] marketValues = new String[2];


        // A zero value skips the helper and shows "0.00" with a blank second part. Each value
        // array always has an amount in slot 0 and a suffix or a space in slot 1.
        if (responseListObject.getCurrentVal() == 0) {
            marketValues[0] = "0.00";
            marketValues[1] = " ";
        } else if ((Utils.convertValueToDecimalPortfolioDashboard(String.format(Locale.getDefault(), "%.2f", responseListObject.getCurrentVal())).trim().contains(" "))) {
            marketValues = (Utils.convertValueToDecimalPortfolioDashboard(String.format(Locale.getDefault(), "%.2f", responseListObject.getCurrentVal())).trim().split(" "));
        } else {
            // Fallback when the formatter output has no space: a plain two-decimal amount with no
            // suffix.
            marketValues[0] = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(responseListObject.getCurrentVal().doubleValue()));
            marketValues[1] = " ";
        }

        if (responseListObject.getPurchaseVal() == 0) {
            investValues[0] = "0.00";
            investValues[1] = " ";
        } else if ((Utils.convertValueToDecimalPortfolioDashboard(String.format(Locale.getDefault(), "%.2f", responseListObject.getPurchaseVal())).trim().contains(" "))) {
            investValues = (Utils.convertValueToDecimalPortfolioDashboard(String.format(Locale.getDefault(), "%.2f", responseListObject.getPurchaseVal())).trim().split(" "));
        } else {
            investValues[0] = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(responseListObject.getPurchaseVal().doubleValue()));
            investValues[1] = " ";
        }


        if (responseListObject.getUnrealisedGL() != 0) {
            if ((Utils.convertValueToDecimalPortfolioDashboard(responseListObject.getUnrealisedGL() + "").trim().contains(" "))) {
                Utils.convertValueToDecimalPortfolioDashboard(responseListObject.getUnrealisedGL() + "").trim().split(" ");
            } else {
                Utils.getTwoDecimalValueBigdecimal(new BigDecimal(responseListObject.getUnrealisedGL().doubleValue()));
            }
        }


        // Html.fromHtml with a mode flag exists only from API 24, so older devices use the
        // single-argument form. Each value renders as a grey rupee sign followed by the black
        // amount and suffix.
        if (Build.VERSION.SDK_INT >= 24) {
            holder.txtCurrentValue.setText(Html.fromHtml("<font color=\"#666666\">" + activity.getResources().getString(R.string._rupee) + "</font>" + " " + "<font color=\"#000000\">" + marketValues[0] + "</font>" + " " + "<font color=\"#000000\">" + marketValues[1] + "</font>", Html.FROM_HTML_MODE_LEGACY));
            holder.txtinvestValue.setText(Html.fromHtml("<font color=\"#666666\">" + activity.getResources().getString(R.string._rupee) + "</font>" + " " + "<font color=\"#000000\">" + investValues[0] + "</font>" + " " + "<font color=\"#000000\">" + investValues[1] + "</font>", Html.FROM_HTML_MODE_LEGACY));

        } else {
            holder.txtCurrentValue.setText(Html.fromHtml("<font color=\"#666666\">" + activity.getResources().getString(R.string._rupee) + "</font>" + " " + "<font color=\"#000000\">" + marketValues[0] + "</font>" + " " + "<font color=\"#000000\">" + marketValues[1] + "</font>"));
            holder.txtinvestValue.setText(Html.fromHtml("<font color=\"#666666\">" + activity.getResources().getString(R.string._rupee) + "</font>" + " " + "<font color=\"#000000\">" + investValues[0] + "</font>" + " " + "<font color=\"#000000\">" + investValues[1] + "</font>"));
        }


        // BigDecimal is built from the exact binary double. For example, 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625, which is why the text is
        // rebuilt further down.
        abs_ret = new BigDecimal(responseListObject.getAbsReturn().doubleValue());
        ann_ret = new BigDecimal(responseListObject.getAnnReturn().doubleValue());


        strabs_ret = String.valueOf(abs_ret);
        strann_ret = String.valueOf(ann_ret);


        // Sign drives the styling: a positive value gets the up icon in green, zero gets the
        // transparent icon in black, and a negative value gets the down icon in red. For example,
        // an absolute return of 12.5 shows a green up arrow.
        if (abs_ret.floatValue() > 0) {
            holder.up_down_image_abs_return.setImageResource(R.drawable.up_icon);
            holder.abs_ret_text_view.setTextColor(Color.parseColor("#53b113"));
        } else if (abs_ret.floatValue() == 0) {
            holder.up_down_image_abs_return.setImageResource(R.drawable.trans_up_icon);
            holder.abs_ret_text_view.setTextColor(activity.getApplication().getResources().getColor(R.color.Black));
        } else if (abs_ret.floatValue() < 0) {
            holder.up_down_image_abs_return.setImageResource(R.drawable.down_icon);
            holder.abs_ret_text_view.setTextColor(Color.parseColor("#fd4d4d"));
        } else {
            holder.up_down_image_abs_return.setImageResource(R.drawable.trans_up_icon);
        }

        if (ann_ret.floatValue() > 0) {
            holder.up_down_image_ann_return.setImageResource(R.drawable.up_icon);
            holder.ann_ret_text_view.setTextColor(Color.parseColor("#53b113"));
        } else if (ann_ret.floatValue() == 0) {
            holder.up_down_image_ann_return.setImageResource(R.drawable.trans_up_icon);
            holder.ann_ret_text_view.setTextColor(activity.getApplication().getResources().getColor(R.color.Black));
        } else if (ann_ret.floatValue() < 0) {
            holder.up_down_image_ann_return.setImageResource(R.drawable.down_icon);
            holder.ann_ret_text_view.setTextColor(Color.parseColor("#fd4d4d"));
        } else {
            holder.up_down_image_ann_return.setImageResource(R.drawable.trans_up_icon);
        }


        // Round-trips through double so the string becomes the shortest decimal form. The long
        // expansion of 0.1 shown above parses back to 0.1, and "" + 0.1 gives "0.1".
        Double doubleValue_abs_ret = Double.parseDouble("" + abs_ret);
        Double doubleValue_ann_ret = Double.parseDouble("" + ann_ret);

        strabs_ret = "" + doubleValue_abs_ret;
        strann_ret = "" + doubleValue_ann_ret;

        // The local variable shadows the field; this.strabs_ret is the cleaned string from above.
        // It goes to the two-decimal helper and gets a "%" suffix.
        String strabs_ret = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(this.strabs_ret)).trim() + "%";
        holder.abs_ret_text_view.setText(strabs_ret);
        // Selecting the view is what lets a marquee-configured TextView scroll long text.
        holder.abs_ret_text_view.setSelected(true);
        String strann_ret = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(this.strann_ret)).trim() + "%";
        holder.ann_ret_text_view.setText(strann_ret);
        holder.ann_ret_text_view.setSelected(true);

        //condition to check xirr value if null
        if (responseListObject.getXIRR() != null) {
            // The XIRR group is shown only when the backend supplied a value, so rows without one
            // collapse that area.
            holder.xirr_layout.setVisibility(View.VISIBLE);
            setXIRR(holder, responseListObject);
        } else {
            holder.xirr_layout.setVisibility(View.GONE);
        }

        // The row and the "more" label both report the item captured at bind time. After a rebind,
        // the listener refers to the newly bound item.
        holder.asset_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                assetListItemOnClickListner.onAssetListItemClick(responseListObject);
            }
        });

        holder.txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                assetListItemOnClickListner.onAssetListItemClick(responseListObject);
            }
        });


        try {
            // A red info icon is shown only when the NAV flag is exactly "N", ignoring case; a
            // null or any other value hides it.
            if (responseListObject.getIsNAVUpdated() != null && responseListObject.getIsNAVUpdated().equalsIgnoreCase("N")) {
                holder.linear_iIconRed.setVisibility(View.VISIBLE);
                AppLog.d("Nav is not updated");
            } else {
                holder.linear_iIconRed.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the master copy.
        return this.assetsList.size();
    }

    /**
     * Looks up every row view once per holder so binding does not search the hierarchy again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView scheme_name, folio_no, txtinvestValue, txtCurrentValue, abs_ret_text_view, ann_ret_text_view, xirr_text_view, txtHoldingMode, txtStatus, txtClientName, txtPurchaseMode, txtMore;
        ImageView up_down_image_abs_return, up_down_image_ann_return, up_down_image_xirr;
        androidx.constraintlayout.widget.Group xirr_layout;
        ConstraintLayout asset_list;
        LinearLayout linear_iIconRed;
        ImageView img_iIconRed;

        public ViewHolder(View itemView) {
            super(itemView);
            asset_list = (ConstraintLayout) itemView.findViewById(R.id.asset_list);
            scheme_name = (CustomTextView) itemView.findViewById(R.id.scheme_name);
            folio_no = (CustomTextView) itemView.findViewById(R.id.folio_no);
            txtCurrentValue = (CustomTextView) itemView.findViewById(R.id.txtCurrentval);
            txtinvestValue = (CustomTextView) itemView.findViewById(R.id.txtinvestValue);
            abs_ret_text_view = (CustomTextView) itemView.findViewById(R.id.abs_ret_text_view);
            ann_ret_text_view = (CustomTextView) itemView.findViewById(R.id.ann_ret_text_view);
            xirr_text_view = (CustomTextView) itemView.findViewById(R.id.xirr_ret_text_view);
            up_down_image_abs_return = (ImageView) itemView.findViewById(R.id.up_down_image_abs_return);
            up_down_image_ann_return = (ImageView) itemView.findViewById(R.id.up_down_image_ann_return);
            up_down_image_xirr = (ImageView) itemView.findViewById(R.id.up_down_image_xirr);
            xirr_layout = (androidx.constraintlayout.widget.Group) itemView.findViewById(R.id.xirr_layout);
            txtHoldingMode = (CustomTextView) itemView.findViewById(R.id.txtHoldingMode);
            txtStatus = (CustomTextView) itemView.findViewById(R.id.txtStatus);
            txtClientName = (CustomTextView) itemView.findViewById(R.id.txtClientName);
            txtPurchaseMode = (CustomTextView) itemView.findViewById(R.id.txtPurchaseMode);
            txtMore = (CustomTextView) itemView.findViewById(R.id.txtMore);
            linear_iIconRed = itemView.findViewById(R.id.linearLayout_iIconRed);
            img_iIconRed = itemView.findViewById(R.id.assetdetail_img_iIconRed);
            // Tapping the red info container shows a tooltip explaining the stale NAV.
            linear_iIconRed.setOnClickListener((view) -> {
                onClickiIconRed(view);
            });
        }

        public void onClickiIconRed(View view) {
            try {
                // Reads the text from entry 47 of the locally stored validation list. If the list,
                // that entry or its description is null, it falls back to "Latest NAV not
                // updated". An index past the list's end throws and is caught below, so no balloon
                // appears.
                String message = DatabaseManager.getInstance(activity).getAllValidations().getResponseListObject() == null || DatabaseManager.getInstance(activity).getAllValidations().getResponseListObject().get(47) == null || DatabaseManager.getInstance(activity).getAllValidations().getResponseListObject().get(47).getDescription() == null ? "Latest NAV not updated" : DatabaseManager.getInstance(activity).getAllValidations().getResponseListObject().get(47).getDescription();
                // The message is parsed as HTML. The balloon is anchored to the info image found
                // inside the tapped container, with its arrow at the bottom.
                Utils.showToolTipBalloon(activity, view.findViewById(R.id.assetdetail_img_iIconRed), Html.fromHtml(message), ArrowOrientation.BOTTOM, R.color.light_grey, R.color.Black);
            } catch (Exception e) {
                AppLog.e("AssetTransactionAdapter", "onClickiIconRed: ", e);
            }
        }
    }

    /**
     * This is the  method to set XIRR data on data on View
     *
     * @param holder
     * @param responseListObject
     */
    private void setXIRR(ViewHolder holder, ClientPortfolioDatum responseListObject) {
        // Same exact-double-to-BigDecimal conversion and sign styling as the absolute and annual
        // returns in bindData.
        xirr_big = new BigDecimal(responseListObject.getXIRR().doubleValue());
        strxirr_big = String.valueOf(xirr_big);

        if (xirr_big.floatValue() > 0) {
            holder.up_down_image_xirr.setImageResource(R.drawable.up_icon);
            holder.xirr_text_view.setTextColor(Color.parseColor("#53b113"));
        } else if (xirr_big.floatValue() == 0) {
            holder.up_down_image_xirr.setImageResource(R.drawable.trans_up_icon);
            holder.xirr_text_view.setTextColor(activity.getApplication().getResources().getColor(R.color.Black));
        } else if (xirr_big.floatValue() < 0) {
            holder.up_down_image_xirr.setImageResource(R.drawable.down_icon);
            holder.xirr_text_view.setTextColor(Color.parseColor("#fd4d4d"));
        } else {
            holder.up_down_image_xirr.setImageResource(R.drawable.trans_up_icon);
        }

        // Round-trips through double to get the short decimal string before two-decimal formatting
        // and the "%" suffix.
        Double doubleValue_xirr_ret = Double.parseDouble("" + xirr_big);

        strxirr_big = "" + doubleValue_xirr_ret;

        String strxirr_big = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(this.strxirr_big)).trim() + "%";
        holder.xirr_text_view.setText(strxirr_big);
        holder.xirr_text_view.setSelected(true);
    }

    /**
     * This is update method to update the recyclerview
     *
     * @param newList
     */
    public void setNewList(List<ClientPortfolioDatum> newList) {
        // Clears and refills both lists, so any active search result is dropped and the full new
        // list is shown.
        assetsList.clear();
        contactListAll.clear();
        assetsList.addAll(newList);
        contactListAll.addAll(newList);
        notifyDataSetChanged();
    }

}
