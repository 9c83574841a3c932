/*
 * Shows each basket product as a row with its AMC short name, scheme short name, and a formatted
 * rupee amount with the sharing percentage. RecyclerView calls onCreateViewHolder to inflate the
 * basket_transact row, and BasketHolder looks up its three text views; onBindViewHolder then fills
 * them. The amount for row n comes from amountList at the same index n. That parallel list must
 * therefore line up with the product list and be at least as long.
 */
package com.rm.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.BasketProduct;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class BasketTransactAdapter extends RecyclerView.Adapter<BasketTransactAdapter.BasketHolder> {

    ArrayList<BasketProduct.ResponseListObjectBean> list;
    Context context;
    private ArrayList<String> amountList;


    public BasketTransactAdapter(Context context, ArrayList<BasketProduct.ResponseListObjectBean> arrayList, ArrayList<String> amountList) {
        this.context = context;
        this.list = arrayList;
        this.amountList = amountList;
    }

    @Override
    public BasketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_transact, parent, false);
        return new BasketHolder(v);
    }

    @Override
    public void onBindViewHolder(BasketHolder holder, int position) {
        try {
            holder.amc.setText(list.get(position).getAmcShName());
            holder.scheme.setText(list.get(position).getSchemeShName());

            // The amount string must be a whole number. For example, "150000" with a sharing of 40
            // formats in a US default locale as "Rs. 150,000 (40%)". A decimal or blank value
            // throws here, the catch swallows it, and the amount view keeps whatever text it had
            // before.
            BigInteger b = new BigInteger(amountList.get(position));
            String amount = "Rs. " + NumberFormat.getNumberInstance(Locale.getDefault()).format(b) + " (" + list.get(position).getSchemeSharing() + "%)";
            holder.amount.setText(amount);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class BasketHolder extends RecyclerView.ViewHolder {
        CustomTextView amc, scheme, amount;

        BasketHolder(View view) {
            super(view);
            this.amc = (CustomTextView) view.findViewById(R.id.amc_name);
            this.scheme = (CustomTextView) view.findViewById(R.id.scheme_name);
            this.amount = (CustomTextView) view.findViewById(R.id.amount);

        }

    }
}
