/*
 * Lists the products in a multi-transaction invest-more basket, one collapsible summary per
 * IINProductDataList. Each row starts with the short text from Utils.getPurhaseLessDetails. A
 * more/less button swaps in longer text, built differently for existing and non-existing products.
 * Edit and delete buttons pass the row position to the OnClickEditandDeleteOfPurchaseItem
 * callback, which makes any list change. Expanded state lives on the holder, and onViewRecycled
 * resets it so reused rows start collapsed.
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

public class InvestMoreMultiTransAdapter extends RecyclerView.Adapter<InvestMoreMultiTransAdapter.PurchaseProduct> {
    Context context;
    List<IINProductDataList> purchaseList;
    OnClickEditandDeleteOfPurchaseItem onClickEditandDeleteOfPurchaseItem;

    public InvestMoreMultiTransAdapter(Context context, List<IINProductDataList> purchaseList, boolean isSip,
                                       OnClickEditandDeleteOfPurchaseItem onClickEditandDeleteOfPurchaseItem) {
        this.context = context;
        this.purchaseList = purchaseList;
        this.isSip = isSip;
        this.onClickEditandDeleteOfPurchaseItem = onClickEditandDeleteOfPurchaseItem;
    }

    /**
     * Field initializers run before the constructor body whatever their place in the source, so
     * this default false is always overwritten by the constructor's isSip argument.
     */
    boolean isSip = false;

    @NonNull
    @Override
    public InvestMoreMultiTransAdapter.PurchaseProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.multitrans_freshpurchase_layout, parent, false);
        return new InvestMoreMultiTransAdapter.PurchaseProduct(root);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseProduct holder, int position) {
        // Final so the anonymous click listeners below can capture it.
        final IINProductDataList product = purchaseList.get(position);

        holder.txtParchase_details.setText(Utils.getPurhaseLessDetails(product));
        holder.btn_purchase_item_moreless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the holder's flag. Expanding tints the button with the primary colour
                // and relabels it "less"; collapsing tints it grey, relabels it "more" and
                // restores the short text.
                if (!holder.isMore) {
                    holder.btn_purchase_item_moreless.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.isMore = true;
                    holder.btn_purchase_item_moreless.setText(R.string.less);

                    // Existing products use the Existing builder, which also receives isIsfresh
                    // and isSip. Other products use the NonAR builder with isSip only. Both are
                    // given the item at the bound position, which is the same item as product.
                    if (product.isExisting()) {
                        holder.txtParchase_details.setText(Utils.getPurhaseMoreDetailsForInvestMoreExisting(
                                purchaseList.get(position), product.isIsfresh(), isSip));
                    } else {
                        holder.txtParchase_details.setText(Utils.getPurhaseMoreDetailsForInvestMoreNonAR(
                                purchaseList.get(position), isSip));
                    }
                } else {
                    holder.btn_purchase_item_moreless.setTextColor(context.getResources().getColor(R.color.grey_textcolor));
                    holder.btn_purchase_item_moreless.setText(R.string.more);
                    holder.isMore = false;
                    holder.txtParchase_details.setText(Utils.getPurhaseLessDetails(product));
                }
            }
        });
        // Delete and edit report the position captured when this row was bound; the callback
        // decides what to remove or edit.
        holder.btn_purchase_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickEditandDeleteOfPurchaseItem.onDelete(position);
            }
        });
        holder.btn_purchase_item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The primary tint marks the row being edited and stays until the holder is
                // recycled.
                holder.btn_purchase_item_edit.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                onClickEditandDeleteOfPurchaseItem.onEdit(position, view);
            }
        });

    }

    @Override
    public int getItemCount() {
        return purchaseList.size();
    }

    @Override
    public void onViewRecycled(@NonNull PurchaseProduct holder) {
        // Restores grey colours, the "more" label and the collapsed flag. onBindViewHolder sets
        // only the text and listeners, so without this a reused holder could show an expanded
        // button next to short text.
        super.onViewRecycled(holder);
        holder.btn_purchase_item_edit.setTextColor(context.getResources().getColor(R.color.grey_textcolor));
        holder.btn_purchase_item_moreless.setTextColor(context.getResources().getColor(R.color.grey_textcolor));
        holder.btn_purchase_item_moreless.setText(R.string.more);
        holder.isMore = false;
    }

    /**
     * isMore records whether the details text currently shows the long form, and the more/less
     * listener reads it.
     */
    static class PurchaseProduct extends RecyclerView.ViewHolder {
        CustomTextView txtParchase_details;
        Button btn_purchase_item_edit, btn_purchase_item_delete, btn_purchase_item_moreless;
        boolean isMore = false;

        public PurchaseProduct(@NonNull View itemView) {
            super(itemView);
            txtParchase_details = itemView.findViewById(R.id.txtParchase_details);
            btn_purchase_item_edit = itemView.findViewById(R.id.btn_purchase_item_edit);
            btn_purchase_item_delete = itemView.findViewById(R.id.btn_purchase_item_delete);
            btn_purchase_item_moreless = itemView.findViewById(R.id.btn_purchase_item_moreless);
        }
    }
}
