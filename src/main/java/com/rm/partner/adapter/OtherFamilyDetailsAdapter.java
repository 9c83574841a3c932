/*
 * Lists family members after the first four of the application's sorted family holdings. Each row
 * shows a name, a current value and that value's share of a total passed to the constructor. Each
 * adapter position maps to list index position + 4. Tapping a row fills one shared ChartClick with
 * that member's figures and ids, stores it on MFApplication, and opens AssetListActivity with it
 * as the "Data" extra.
 */
package com.rm.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.activity.AssetListActivity;
import com.rm.partner.application.MFApplication;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.PortFolioResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pkg.github.mikephil.charting.animation.ChartClick;

public class OtherFamilyDetailsAdapter extends RecyclerView.Adapter<OtherFamilyDetailsAdapter.MyViewHolder> {
    private static final String TAG = OtherFamilyDetailsAdapter.class.getSimpleName();
    /**
     * A copy made at construction, so later changes to the application's family list do not appear
     * here.
     */
    private List<PortFolioResponse.PayloadBean.ClientFaimlyHoldingWiseBean> clientFaimlyHoldingWiseBeanList;
    /**
     * A single instance reused by every row's tap. Each tap overwrites the values from the
     * previous tap before storing and sending it.
     */
    private ChartClick chartClick = new ChartClick();
    Activity context;
    /**
     * Denominator for each row's percentage share.
     */
    private double totalvalue;

    /**
     * Shared across all rows and overwritten on every bind. The click handler recomputes them for
     * its own row. strLossGain stays "0" throughout this class.
     */
    private String strLossGain, strCurrentValue = "", strInvested = "";
    private boolean checkGainLostMy = false;

    public OtherFamilyDetailsAdapter(Activity context, double totalvalue) {
        this.context = context;
        this.totalvalue = totalvalue;
        clientFaimlyHoldingWiseBeanList = new ArrayList<>(MFApplication.getInstance().getSortedFamilyData());
        strLossGain = "0";
    }

    @Override
    public OtherFamilyDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // create a new view
        View itemView = inflater.inflate(R.layout.row_otherfamilydetail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OtherFamilyDetailsAdapter.MyViewHolder holder, final int position) {
        bindData(holder, position);

        // The first four family members are shown elsewhere, so rows start at index 4
        strCurrentValue = String.valueOf("" + clientFaimlyHoldingWiseBeanList.get(position + 4).getCurrentValue());
        strInvested = String.valueOf("" + clientFaimlyHoldingWiseBeanList.get(position + 4).getInvestmentValue());
        checkGainLostMy = !(clientFaimlyHoldingWiseBeanList.get(position + 4).getUnrealisedPercent() < 0);

        holder.linearLayMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Recomputed because the shared fields hold whichever row was bound last, not
                    // necessarily the row that was tapped.
                    strCurrentValue = String.valueOf("" + clientFaimlyHoldingWiseBeanList.get(position + 4).getCurrentValue());
                    strInvested = String.valueOf("" + clientFaimlyHoldingWiseBeanList.get(position + 4).getInvestmentValue());
                    checkGainLostMy = !(clientFaimlyHoldingWiseBeanList.get(position + 4).getUnrealisedPercent() < 0);

                    chartClick.setStrIntentFor(clientFaimlyHoldingWiseBeanList.get(position + 4).getMFCode());
                    chartClick.setStrIntent("FamilyHolding");
                    // parseInt throws on a non-numeric id. The catch below only prints the error,
                    // and the activity still starts with a chartClick that may be only partly
                    // updated.
                    chartClick.setPartId(Integer.parseInt(MFApplication.getInstance().getOwnerPartyId()));
                    chartClick.setContactId(Integer.parseInt(MFApplication.getInstance().getContactId()));


                    chartClick.setStrCurrentValue(Utils.convertValueToDecimalPortfolio(strCurrentValue));
                    chartClick.setStrPieChartCurrentValue(Utils.convertValueToDecimal(strCurrentValue));
                    chartClick.setStrInvestedValue(Utils.convertValueToDecimal(strInvested));
                    chartClick.setCheckLostGain(checkGainLostMy);
                    // strLossGain is "0", so this passes the text of Math.abs(0.0), which is
                    // "0.0", to the converter.
                    chartClick.setStrReturnsValue(Utils.convertValueToDecimal("" + Math.abs(Double.parseDouble(strLossGain))));
                    chartClick.setStrReturnsPercentageValue("0");
                    chartClick.setContactName(clientFaimlyHoldingWiseBeanList.get(position + 4).getClientName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(context, AssetListActivity.class);
                MFApplication.getInstance().setChartClick(chartClick);
                intent.putExtra("Data", chartClick);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

            }
        });
    }

    private void bindData(MyViewHolder holder, int position) {
        try {
            AppLog.d(TAG, "bindData: " + position);

            holder.clientNametextview.setText(clientFaimlyHoldingWiseBeanList.get(position + 4).getClientName());
            // The BigDecimal is built from the double's string form, so it holds the same digits
            // Java prints for that value.
            BigDecimal currentValue = new BigDecimal("" + clientFaimlyHoldingWiseBeanList.get(position + 4).getCurrentValue());
            String mCurrentValue = context.getString(R.string.rupee) + " " + Utils.convertValueToDecimalPortfolioDashboard("" + currentValue);
            holder.currentValuetextview.setText(mCurrentValue);

            // For example, 25000 out of a total of 100000 gives 25.0. If totalvalue is 0, the
            // result is Infinity or NaN, new BigDecimal throws NumberFormatException, the catch
            // logs it, and the percentage text is not set.
            double per = (clientFaimlyHoldingWiseBeanList.get(position + 4).getCurrentValue() / totalvalue) * 100;
            BigDecimal value = new BigDecimal(per);
            String finalPer = Utils.getTwoDecimalValueBigdecimal(value) + " " + "%";
            holder.percentagetextview.setText(finalPer);
        } catch (Exception e) {
            AppLog.e(TAG, "bindData: ", e);
        }
    }


    @Override
    public int getItemCount() {
        // Only entries after the first four are counted; a list with four or fewer gives a zero
        // count.
        if (clientFaimlyHoldingWiseBeanList.size() > 4) {
            AppLog.d(TAG, "getItemCount: " + clientFaimlyHoldingWiseBeanList.size());
            return clientFaimlyHoldingWiseBeanList.size() - 4;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView clientNametextview;
        CustomTextView currentValuetextview;
        CustomTextView percentagetextview;
        LinearLayout linearLayMain;

        /**
         * The first two lookups are cast explicitly. The last two rely on findViewById's generic
         * return type.
         */
        MyViewHolder(@NonNull View view) {
            super(view);
            clientNametextview = (CustomTextView) view.findViewById(R.id.clientNametextview);
            currentValuetextview = (CustomTextView) view.findViewById(R.id.currentValuetextview);
            percentagetextview = view.findViewById(R.id.percentagetextview);
            linearLayMain = view.findViewById(R.id.linearLayMain);
        }
    }
}
