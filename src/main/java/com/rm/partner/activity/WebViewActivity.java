/*
 * Opens the URL passed in the "url_link" extra in a WebView, with the toolbar title taken from the
 * "toolBarName" extra. A progress dialog shows while a page loads and closes when progress reaches
 * 100. The client in force on load keeps links inside the WebView and has two exceptions. A Play
 * Store link opens this app's own store page. A URL carrying isClosedialog=true closes the screen.
 * Back always finishes the activity instead of moving back through the page history.
 */
package com.rm.partner.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.rm.partner.R;
import com.rm.partner.util.AppLog;

/**
 * @purpose Show Web view using WebView.
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        setupToolbar();

        webView = findViewById(R.id.web_view);

        Bundle bundle = getIntent().getExtras();
        // A missing "url_link" key gives an empty string, which is passed on to loadUrl unchanged.
        String str_URL = bundle.getString("url_link", "");
        AppLog.i("URL_Link: " + str_URL);

        bindWebiew(str_URL);

    }

    /**
     * @purpose Set up Toolbar
     */

    private void setupToolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // getStringExtra returns null when "toolBarName" is absent, giving the bar no
                // title.
                getSupportActionBar().setTitle(getIntent().getStringExtra("toolBarName"));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setupToolbar: ", e);
        }
    }

    /**
     * @purpose add link in webview.
     */
    private void bindWebiew(String str_URL) {
        try {
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // This is the only place the load dialog is dismissed during normal
                    // navigation; any other progress value leaves it open.
                    if (newProgress == 100) {
                        dismissProgressDialog();
                    }

                }
            });
            webView.getSettings().setJavaScriptEnabled(true);

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (!url.contains("youtube")) {
                        showProgressDialog(WebViewActivity.this,
                                "Loading...", "");
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The dialog opens only for URLs containing the host string checked here;
                    // pages elsewhere load without it.
                    if (url.contains("mutualfund.mfpartner.example")) {
                        showProgressDialog(WebViewActivity.this,
                                "Loading...", "");
                    }
                    // The string concatenation yields "isClosedialog=true". A page that navigates
                    // to such a URL closes this screen through onBackPressed, and the dialog is
                    // dismissed at the same time.
                    if (url.contains("isClosedialog=" + true)) {
                        onBackPressed();
                        dismissProgressDialog();
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AppLog.i("===URL: " + url);
                    if (url.contains("play.google.com")) {
                        // The store page opened is this app's own package, whatever Play Store URL
                        // was clicked, and the WebView itself does not navigate.
                        String pkg = getPackageName();
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id="
                                        + pkg));
                        startActivity(rateIntent);
                    } else {
                        view.loadUrl(url);
                    }
                    // Returning true means the WebView does not load the URL by itself; every link
                    // goes through the branch above.
                    return true;
                }
            });

            webView.loadUrl(str_URL);

        } catch (Exception e) {
            // Any dialog left open when setup throws is closed here, so a failed load does not
            // block the screen.
            dismissProgressDialog();
            AppLog.e(TAG, "bindWebiew: ", e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {

                onBackPressed();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onOptionsItemSelected: ", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed is not called, so back never navigates the WebView history; it
            // always closes this screen with the back animation.
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }
}
