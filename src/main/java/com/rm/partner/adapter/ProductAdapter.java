/*
 * Shows basket products, one row per element of the application-wide product list held by
 * MFApplication, with a name line and a coloured sharing percentage. The adapter keeps no list of
 * its own: the row count and each row's text are read from that shared list at the moment
 * RecyclerView asks. The list must therefore stay unchanged between a size query and the binds
 * that follow.
 */
package com.rm.partner.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.BasketProduct;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    public ProductAdapter() {}

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.productlist, parent, false);
        return new ProductHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        // Each element is cast to BasketProduct.ResponseListObjectBean, and the trimmed
        // getAmcShName and getSchemeShName values are joined by one space, e.g. "ABC " and "
        // Growth" give "ABC Growth".
        holder.productname.setText(((BasketProduct.ResponseListObjectBean) MFApplication.getInstance().getProductlist().get(position)).getAmcShName().trim()+" "+((BasketProduct.ResponseListObjectBean) MFApplication.getInstance().getProductlist().get(position)).getSchemeShName().trim());
        // Color.parseColor throws IllegalArgumentException if the trimmed scheme colour is not a
        // colour string such as "#1E88E5", so the bind fails for that row.
        holder.contribution.setTextColor(Color.parseColor(((BasketProduct.ResponseListObjectBean) MFApplication.getInstance().getProductlist().get(position)).getSchemeColor().trim()));
        // The trimmed sharing value gets a percent sign appended, e.g. " 12.5" becomes "12.5%".
        holder.contribution.setText(((BasketProduct.ResponseListObjectBean) MFApplication.getInstance().getProductlist().get(position)).getSchemeSharing().trim()+"%");
}

    @Override
    public int getItemCount() {
        return MFApplication.getInstance().getProductlist().size();
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        CustomTextView contribution, productname;

        ProductHolder(View itemView) {
            super(itemView);
            contribution = itemView.findViewById(R.id.contriproduct);
            productname = itemView.findViewById(R.id.productname);
        }
    }
}
