/*
 * Hosts one JavaScript-enabled web page and ties BaseActivity's progress dialog to its loading:
 * the dialog is shown as each page starts and dismissed when it finishes. Back closes the activity
 * rather than stepping through the WebView's history.
 */
package com.rm.partner.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.rm.partner.R;
import com.rm.partner.util.AppLog;

/**
 * Opens the partner-portal registration page (IIN, ACH, FATCA) given in the "URL" extra, with the
 * "toolbarScreen" extra as its title.
 */
public class OnlineRegisteration extends BaseActivity {
    private static final String TAG = "OnlineRegisteration";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_online_registeration);
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(getIntent().getStringExtra("toolbarScreen"));
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            webView = findViewById(R.id.web_view);
            webView.getSettings().setJavaScriptEnabled(true);
            // With a WebViewClient set, links that are followed load in this WebView instead of
            // being handed to a browser.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // onPageStarted can fire again for each new navigation, showing the dialog
                    // again until that page finishes.
                    showProgressDialog(OnlineRegisteration.this, "Loading...", "");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissProgressDialog();
                }
            });
            // getStringExtra returns null when the "URL" extra is missing.
            webView.loadUrl(getIntent().getStringExtra("URL"));
        } catch (Exception e) {
            // Dismissed here too, in case the error came after a page had started loading.
            dismissProgressDialog();
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Closes the screen even when the page has navigated on, so earlier pages are not
            // revisited.
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }
}
