/*
 * Shows one basket's highlights and starts the lumpsum or SIP chart flow for it. initView copies
 * the basket id and pdf url from the extras into fields, and onClick passes both on with a product
 * id chosen by the tapped button. The toolbar shows a shortened client name and the trimmed basket
 * name, both read from MFApplication.
 */
package com.rm.partner.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.adapter.HighlightAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.BasketResponse;
import com.rm.partner.util.AppLog;

import java.util.List;

/**
 * Shows the highlights of the basket picked in BasketAdapter and hands the basket on to
 * BasketChartActivity, as lumpsum or SIP. Name and minimum amounts come from MFApplication; id,
 * pdf, label, colour and highlight rows come as intent extras.
 */
public class BasketHighlightActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BasketHighlightActivity";
    // Product types the chart and BasketTransact act on.
    private static final String LUMPSUM_PRODUCT_ID = "64002";
    private static final String SIP_PRODUCT_ID = "64004";
    RecyclerView recyclerViewHighlight;
    CustomTextView textHighlightName;
    Button buttonLumpsum, buttonSip;
    /**
     * Both start empty, but Bundle.getString returns null for a missing key, so the extras can
     * overwrite them with null.
     */
    String basketId = "";
    String pdfUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_basket_highlight);
            setUpToolBar();
            initView();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    @Override
    public void onBackPressed() {
        // The super call already finishes the activity; the back animation is then applied.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    private void setUpToolBar() {
        try {
            Toolbar myToolBar = findViewById(R.id.toolbar);
            TextView textToolbarName = findViewById(R.id.toolbar_name);
            TextView textClientName = findViewById(R.id.client);
            // Names over 18 characters are cut to 17 plus "..": a 20-character name shows its
            // first 17 characters and "..", 19 in all, while an 18-character name is shown whole.
            if (MFApplication.getInstance().getClientName().length() > 18) {
                textClientName.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
            } else {
                textClientName.setText(MFApplication.getInstance().getClientName());
            }
            setSupportActionBar(myToolBar);
            textToolbarName.setText(MFApplication.getInstance().getBasketName().trim());
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            myToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "setUpToolbar: ", e);
        }
    }

    private void initView() {
        try {
            recyclerViewHighlight = findViewById(R.id.highlightlist);
            textHighlightName = findViewById(R.id.highlight_name);
            buttonLumpsum = findViewById(R.id.btn_lumpsum);
            buttonSip = findViewById(R.id.btn_sip);
            buttonLumpsum.setOnClickListener(this);
            buttonSip.setOnClickListener(this);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The key "basket Id", with its space, must match what the sender used; onClick
                // passes the id on under the same key.
                basketId = extras.getString("basket Id");
                pdfUrl = extras.getString("pdf_url");
                textHighlightName.setText(extras.getString("HighlightName"));
                String basketColor = extras.getString("basketColor");
                // Color.parseColor throws on text it cannot parse, and the catch then skips the
                // rest of initView, so no highlight list is set.
                if (!TextUtils.isEmpty(basketColor)) {
                    textHighlightName.setBackgroundColor(Color.parseColor(basketColor.trim()));
                }
                Bundle bundle = extras.getBundle("Bundle");
                // The highlight rows come as a serializable list under "Heading list" inside a
                // nested "Bundle" extra; without it the list stays empty.
                if (bundle != null && bundle.getSerializable("Heading list") != null) {
                    List<BasketResponse.ResponseListObjectBean.HighlightTableBean> highlights =
                            (List<BasketResponse.ResponseListObjectBean.HighlightTableBean>) bundle.getSerializable("Heading list");
                    // Turns off nested scrolling, so the list does not scroll on its own inside a
                    // scrolling parent.
                    recyclerViewHighlight.setNestedScrollingEnabled(false);
                    recyclerViewHighlight.setLayoutManager(new LinearLayoutManager(this));
                    recyclerViewHighlight.setAdapter(new HighlightAdapter(this, highlights));
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "initView: ", e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Views are compared by identity; a click from any other view is ignored.
            if (v == buttonLumpsum || v == buttonSip) {
                Intent intent = new Intent(this, BasketChartActivity.class);
                // The SIP button sends SIP_PRODUCT_ID and the lumpsum button LUMPSUM_PRODUCT_ID,
                // under the key "product Id".
                intent.putExtra("product Id", v == buttonSip ? SIP_PRODUCT_ID : LUMPSUM_PRODUCT_ID);
                intent.putExtra("basket Id", basketId);
                intent.putExtra("pdf_url", pdfUrl);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onClick: ", e);
        }
    }
}
