/*
 * Lists the purchase entries of a multi-transaction fresh purchase. Each row shows a short summary
 * that a more/less button expands into full details, plus edit and delete buttons. Rows read from
 * the list passed in, which the adapter holds by reference, and the text comes from the Utils
 * formatters; isSip only affects the expanded text. Edit and delete go to the
 * OnClickEditandDeleteOfPurchaseItem callback with the row position. Expanded state lives in each
 * holder and is reset in onViewRecycled, so a reused row starts collapsed.
 */
package com.rm.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.callback.OnClickEditandDeleteOfPurchaseItem;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.util.Utils;

import java.util.List;

public class PurchaseMultiTransAdapter extends RecyclerView.Adapter<PurchaseMultiTransAdapter.PurchaseProduct> {
    List<IINProductDataList> purchaseList;
    boolean isSip=false;
    Context context;
    OnClickEditandDeleteOfPurchaseItem onClickEditandDeleteOfPurchaseItem;

    public PurchaseMultiTransAdapter(Context context, List<IINProductDataList> purchaseList,boolean isSip, OnClickEditandDeleteOfPurchaseItem onClickEditandDeleteOfPurchaseItem) {
        this.context = context;
        this.purchaseList=purchaseList;
        this.isSip=isSip;
        this.onClickEditandDeleteOfPurchaseItem=onClickEditandDeleteOfPurchaseItem;

    }

    @NonNull
    @Override
    public PurchaseMultiTransAdapter.PurchaseProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multitrans_freshpurchase_layout, parent, false);
        return new PurchaseMultiTransAdapter.PurchaseProduct(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseProduct holder, final int position) {

        // Binding always starts from the collapsed summary; the button label and isMore are not
        // touched here but in onViewRecycled.
        holder.txtParchase_details.setText(Utils.getPurhaseLessDetails(purchaseList.get(position)));

        holder.btn_purchase_item_moreless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the holder's own flag rather than per item, so the expanded state
                // follows the view, not the data. Expanding colours the button primary and
                // switches its label to less; collapsing restores grey and more.
                if (!holder.isMore) {
                    holder.btn_purchase_item_moreless.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.isMore = true;
                    holder.btn_purchase_item_moreless.setText(R.string.less);
                    holder.txtParchase_details.setText(Utils.getPurhaseMoreDetailsForFreshPurchase(purchaseList.get(position), isSip));
                } else {
                    holder.btn_purchase_item_moreless.setTextColor(context.getResources().getColor(R.color.grey_textcolor));
                    holder.btn_purchase_item_moreless.setText(R.string.more);
                    holder.isMore = false;
                    holder.txtParchase_details.setText(Utils.getPurhaseLessDetails(purchaseList.get(position)));

                }
            }
        });

        holder.btn_purchase_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed on is the one captured when this row was bound, not re-read
                // at click time.
                onClickEditandDeleteOfPurchaseItem.onDelete(position);
            }
        });

        holder.btn_purchase_item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit button stays in the primary colour after the click until the holder is
                // recycled.
                holder.btn_purchase_item_edit.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                onClickEditandDeleteOfPurchaseItem.onEdit(position,view);
            }
        });
    }


    @Override
    public int getItemCount() {
        return purchaseList.size();
    }

    @Override
    public void onViewRecycled(@NonNull PurchaseProduct holder) {
        super.onViewRecycled(holder);
        // Undoes every visual change the click handlers can make (edit colour, more/less colour,
        // label and flag), so a recycled holder bound to another entry does not show the previous
        // entry's state.
        holder.btn_purchase_item_edit.setTextColor(context.getResources().getColor(R.color.grey_textcolor));
        holder.btn_purchase_item_moreless.setTextColor(context.getResources().getColor(R.color.grey_textcolor));
        holder.btn_purchase_item_moreless.setText(R.string.more);
        holder.isMore=false;
    }

    static class PurchaseProduct extends RecyclerView.ViewHolder {
        CustomTextView txtParchase_details;
        Button btn_purchase_item_edit,btn_purchase_item_moreless,btn_purchase_item_delete;
        boolean isMore = false;

        public PurchaseProduct(View view) {
            super(view);

            txtParchase_details=view.findViewById(R.id.txtParchase_details);
            btn_purchase_item_edit=view.findViewById(R.id.btn_purchase_item_edit);
            btn_purchase_item_delete=view.findViewById(R.id.btn_purchase_item_delete);
            btn_purchase_item_moreless=view.findViewById(R.id.btn_purchase_item_moreless);
        }
    }
}
