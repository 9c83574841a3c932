/*
 * Lists pending transactions of any item type T1 in a multi-transaction basket, one collapsible
 * summary per item. The transactionType string goes with each item to Utils.getTransLessDetails
 * for the short text and to Utils.getTransMoreDetails for the long text. A more/less button
 * switches between the two. Edit and delete buttons report the row position to the
 * OnClickEditandDeleteOfPurchaseItem callback. Expansion state is kept on each holder and reset in
 * onViewRecycled.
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
import com.rm.partner.util.Utils;

import java.util.List;

public class MultiTransAdapter<T1> extends RecyclerView.Adapter<MultiTransAdapter.PurchaseProduct> {
    Context context;
    List<T1> transactions;
    /**
     * Passed together with every item to both Utils text builders; one value applies to the whole
     * list.
     */
    String transactionType;
    OnClickEditandDeleteOfPurchaseItem onClickEditandDeleteOfPurchaseItem;

    public MultiTransAdapter(Context context, List<T1> transactions, String transactionType,
                             OnClickEditandDeleteOfPurchaseItem onClickEditandDeleteOfPurchaseItem) {
        this.context = context;
        this.transactions = transactions;
        this.transactionType = transactionType;
        this.onClickEditandDeleteOfPurchaseItem = onClickEditandDeleteOfPurchaseItem;
    }

    @NonNull
    @Override
    public PurchaseProduct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.multitrans_freshpurchase_layout, parent, false);
        return new PurchaseProduct(root);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseProduct holder, int position) {
        // Every bind starts from the short text, and the more/less state is handled separately on
        // the holder.
        holder.txtParchase_details.setText(Utils.getTransLessDetails(transactions.get(position), transactionType));
        holder.btn_purchase_item_moreless.setOnClickListener(view -> {
            // Expanding tints the button primary, relabels it "less" and shows the long text.
            // Collapsing reverts the tint to grey, the label to "more" and the text to the short
            // form.
            if (!holder.isMore) {
                holder.btn_purchase_item_moreless.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.isMore = true;
                holder.btn_purchase_item_moreless.setText(R.string.less);
                holder.txtParchase_details.setText(Utils.getTransMoreDetails(transactions.get(position), transactionType));
            } else {
                holder.btn_purchase_item_moreless.setTextColor(context.getResources().getColor(R.color.grey_textcolor));
                holder.btn_purchase_item_moreless.setText(R.string.more);
                holder.isMore = false;
                holder.txtParchase_details.setText(Utils.getTransLessDetails(transactions.get(position), transactionType));
            }
        });
        // Both callbacks get the position captured at this bind; the owner of the list makes the
        // change.
        holder.btn_purchase_item_delete.setOnClickListener(view -> onClickEditandDeleteOfPurchaseItem.onDelete(position));
        holder.btn_purchase_item_edit.setOnClickListener(view -> {
            // The primary tint on edit stays until onViewRecycled greys it again.
            holder.btn_purchase_item_edit.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            onClickEditandDeleteOfPurchaseItem.onEdit(position, view);
        });

    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public void onViewRecycled(@NonNull PurchaseProduct holder) {
        // Puts the holder back to collapsed with grey buttons and a "more" label, because
        // onBindViewHolder does not reset these for a reused holder.
        super.onViewRecycled(holder);
        holder.btn_purchase_item_edit.setTextColor(context.getResources().getColor(R.color.grey_textcolor));
        holder.btn_purchase_item_moreless.setTextColor(context.getResources().getColor(R.color.grey_textcolor));
        holder.btn_purchase_item_moreless.setText(R.string.more);
        holder.isMore = false;
    }

    /**
     * Holds the details text, the three buttons and the isMore flag that the more/less listener
     * reads and flips.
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
