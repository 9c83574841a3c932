/*
 * Shows investment baskets as tappable circles, each tinted with the basket's own colour string
 * and labelled with its name and subtitle. A tap checks connectivity and the client's IIN flag in
 * the MFApplication singleton. It then stores the basket name and minimum amounts in that
 * singleton and opens BasketHighlightActivity with the basket's identifiers and highlight table as
 * extras. Each holder sizes its circle to a share of the screen width, and when the count is odd
 * the last circle is centred.
 */
package com.rm.partner.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.activity.BasketHighlightActivity;
import com.rm.partner.application.MFApplication;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.BasketResponse;
import com.rm.partner.util.Utils;

import java.io.Serializable;
import java.util.List;

public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.BasketHolder> {


    /**
     * Held as an Activity rather than a Context because the holder needs getWindowManager() to
     * measure the screen.
     */
    Activity context;
    List<BasketResponse.ResponseListObjectBean> list;


    public BasketAdapter(Activity context, List<BasketResponse.ResponseListObjectBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BasketHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.invest_icon, viewGroup, false);
        return new BasketHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BasketHolder basketHolder, final int position) {

        // Color.parseColor throws on a colour string it cannot parse. SRC_ATOP tints the
        // background drawable while keeping its shape.
        basketHolder.uppercircle.getBackground().setColorFilter(Color.parseColor(list.get(position).getBasketMobileColor()), PorterDuff.Mode.SRC_ATOP);
        basketHolder.basketname.setText(list.get(position).getBasketName().trim());
        basketHolder.basketsubtitle.setText(list.get(position).getBasketSubtitle());
        basketHolder.outercircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without a network connection only a toast is shown and nothing else happens.
                    if (Utils.isNetworkAvailable()) {

                        // When the IIN flag is null the tap does nothing: no dialog and no
                        // navigation. Any value other than "true", ignoring case, shows the basket
                        // error dialog.
                        if (MFApplication.getInstance().isContactHasIin() != null) {
                            if (MFApplication.getInstance().isContactHasIin().equalsIgnoreCase("true")) {

                                Intent intent = new Intent(context, BasketHighlightActivity.class);
                                // The singleton values are written before startActivity, so they
                                // are already set when the next screen starts. The extra keys,
                                // including the one with a space, must be read back with exactly
                                // the same strings.
                                MFApplication.getInstance().setBasketName(list.get(position).getBasketName());
                                intent.putExtra("HighlightName", list.get(position).getBasketHighlightLabel());
                                intent.putExtra("basket Id", list.get(position).getBasketId());
                                intent.putExtra("pdf_url", list.get(position).getPdfName());
                                intent.putExtra("basketColor", list.get(position).getBasketMobileColor());
                                MFApplication.getInstance().setBasketLumpsumAmount(list.get(position).getMinLumpsum());
                                MFApplication.getInstance().setBasketSipAmount(list.get(position).getMinSIP());

                                Bundle bundle = new Bundle();
                                // The cast requires the highlight table to be Serializable at
                                // runtime. Otherwise it throws, and the catch below swallows the
                                // error, so the tap silently does nothing.
                                bundle.putSerializable("Heading list", (Serializable) list.get(position).getHighlightTable());
                                intent.putExtra("Bundle", bundle);
                                context.startActivity(intent);
                            } else {
                                Utils.showMessageDialogOkPopUp(context, context.getResources().getString(R.string.basket_errmsg));
                            }
                        }

                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With an odd number of baskets, the lone last item is centred. For example, with 5
        // baskets, position 4 gets centre gravity.
        if (list.size() % 2 != 0) {
            if (position == list.size() - 1) {
                basketHolder.basketCircle.setGravity(Gravity.CENTER);

            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BasketHolder extends RecyclerView.ViewHolder {

        CustomTextView basketname;
        CustomTextView basketsubtitle;
        RelativeLayout uppercircle, outercircle, basketCircle;

        BasketHolder(@NonNull View itemView) {
            super(itemView);

            basketname = itemView.findViewById(R.id.basketname);
            basketsubtitle = itemView.findViewById(R.id.basket_subtitle);
            uppercircle = itemView.findViewById(R.id.upperlayout);
            outercircle = itemView.findViewById(R.id.relativeRound);
            basketCircle = itemView.findViewById(R.id.basketCircle);

            // Screen width is read in pixels from the default display.
            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float width = outMetrics.widthPixels;

            ViewGroup.LayoutParams params = outercircle.getLayoutParams();

            params.height = (int) (width * 0.45);

            outercircle.getLayoutParams().width = (int) (width * 0.45);

        }
    }
}
