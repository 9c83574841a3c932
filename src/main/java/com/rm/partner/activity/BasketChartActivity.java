/*
 * Shows one basket's products as an animated pie chart and a list, offers a report PDF for
 * download, and opens the basket transaction screen. onCreate shows a loading dialog and requests
 * a token. taskComplete then loads the products, either when that token call succeeds or when a
 * later access-token refresh succeeds. The product response is stored in MFApplication, and the
 * chart is built from that stored list. The PDF is downloaded with DownloadManager, and a receiver
 * registered in onCreate and removed in onDestroy matches completion broadcasts against the stored
 * download id before offering to open the file.
 */
package com.rm.partner.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig;
import com.razerdp.widget.animatedpieview.callback.OnPieSelectListener;
import com.razerdp.widget.animatedpieview.data.IPieInfo;
import com.razerdp.widget.animatedpieview.data.SimplePieInfo;
import com.rm.partner.R;
import com.rm.partner.adapter.ProductAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.BasketProduct;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.util.HashMap;

import pkg.github.mikephil.charting.animation.App;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasketChartActivity extends BaseActivity implements View.OnClickListener,OnTaskCompletionListener {

    private static final String TAG = "BasketChartActivity";
    private AnimatedPieView basketChart;
    RecyclerView recyclerViewSchemeList;
    ImageView imagePdfIcon;
    LinearLayout pdfLayout;
    /**
     * The id returned by DownloadManager.enqueue. The receiver compares completion broadcasts with
     * it, so only the latest download from this screen prompts.
     */
    long myDownloadReference;
    DownloadManager downloadManager;
    CustomTextView textBasketNameChart;
    /**
     * Filled from the intent extras in initView. A null or empty value keeps the PDF row hidden.
     */
    String pdfUrl = "";
    /**
     * basketId and basketProductId come from the intent extras and are sent both to the product
     * request and to BasketTransact.
     */
    String basketId = "";
    String basketProductId = "";
    Button button;
    Call<BasketProduct> basketProductCall;
    /**
     * Created together with the activity, so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    DownloadBroadcastReceiver downloadBroadcastReceiver = new DownloadBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Registered before the layout is set. onReceive filters the download-complete
            // broadcasts by id.
            ContextCompat.registerReceiver(this, downloadBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
            setContentView(R.layout.basketchart);

            // Must be set before apiTokenCall, because its callbacks report to this listener.
            taskCompletionListener = this;
            setUpToolBar();
            initView();
            // The dialog stays up until the product request answers or fails, or until the token
            // request fails.
            showProgressDialog(this,"Loading...",null);
            apiTokenCall();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy cancels the token request and stops this screen's refresh timer before
        // the receiver is removed.
        super.onDestroy();
        unregisterReceiver(downloadBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    private void initView() {
        try {
            recyclerViewSchemeList = findViewById(R.id.productlist);
            textBasketNameChart = findViewById(R.id.basketnamechart);
            imagePdfIcon = findViewById(R.id.pdficon);
            button = findViewById(R.id.chart_btn);
            pdfLayout = findViewById(R.id.pdfLayout);
            basketChart = findViewById(R.id.basketchart);
            imagePdfIcon.setOnClickListener(this);
            button.setOnClickListener(this);
            // Capitalises the first letter of the trimmed name, so equity becomes Equity and then
            // Equity Basket. An empty name makes substring throw, and the catch then skips the
            // rest of the setup, including reading the extras.
            String basketName = MFApplication.getInstance().getBasketName().trim().substring(0, 1).toUpperCase()
                    + MFApplication.getInstance().getBasketName().trim().substring(1);
            basketName = basketName + " Basket";
            textBasketNameChart.setText(basketName);
            // Clearing the transformation method shows the button text in the letter case it is
            // given, with no all-caps styling.
            button.setTransformationMethod(null);
            // Uses the untrimmed name without capitalising it, for example Invest in equity
            // Basket.
            basketName = "Invest in " + MFApplication.getInstance().getBasketName() + " Basket";
            button.setText(basketName);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The keys are read exactly as written, including the spaces in basket Id and
                // product Id. A missing key gives null.
                pdfUrl = (String) extras.get("pdf_url");
                basketId = (String) extras.get("basket Id");
                basketProductId = (String) extras.get("product Id");
            }
            if (pdfUrl != null && !pdfUrl.equals("")) {
                pdfLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "initView: ", e);
        }
    }

    private void setUpToolBar() {
        try {
            Toolbar myToolBar = (Toolbar) findViewById(R.id.toolbar);
            TextView textToolbarName = findViewById(R.id.toolbar_name);
            TextView textClientName = findViewById(R.id.client);
            // Names longer than 18 characters are cut to their first 17 plus two dots, so a
            // 20-character name shows as 19 characters. An 18-character name is shown in full.
            if (MFApplication.getInstance().getClientName().length() > 18) {
                String clientName = MFApplication.getInstance().getClientName().substring(0, 17) + "..";
                textClientName.setText(clientName);
            } else {
                textClientName.setText(MFApplication.getInstance().getClientName());
            }
            setSupportActionBar(myToolBar);
            textToolbarName.setText(MFApplication.getInstance().getBasketName().trim());
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            // The toolbar's up arrow runs the same back handling, including the exit animation.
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

    /**
     * Builds the chart only once a product list is stored. apiProduct stores the list just before
     * it calls this method.
     */
    public void bindDataChart() {
        try {
            if (MFApplication.getInstance().getProductlist() != null) {
                initChart();
                // to refresh view
                getWindow().getDecorView().findViewById(R.id.basketchart).invalidate();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "bindDataChart: ", e);
        }
    }

    private void initChart() {
        // config chart
        try {
            App.setShowCharCircle(false);
            AnimatedPieViewConfig config = new AnimatedPieViewConfig();
            float angleDrawn = .9224089f;    // angle drawn
            config.startAngle(angleDrawn).
                    selectListener(new OnPieSelectListener() {
                        @Override
                        public void onSelectPie(IPieInfo pieInfo, boolean isFloatUp) {

                        }
                    })
                    .strokeMode(true)
                    .strokeWidth(100)
                    .drawText(true)
                    .duration(1200)
                    .setSplitAngle(3)
                    .pieRadiusRatio(.8f).textSize(25)
                    .textMargin(5)
                    .setCanTouch(false)
                    .focusAlphaType(16)
                    .textGravity(33)
                    .interpolator(new DecelerateInterpolator());
            // radius for xxxhdpi
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                config.pieRadius(190);
                config.pieRadiusRatio(1f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                config.pieRadius(170);
                config.pieRadiusRatio(1f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                config.pieRadius(113);
                config.pieRadiusRatio(.9f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                config.pieRadius(95);
                config.pieRadiusRatio(.9f);
            } else {
                // Any other or unknown density uses the same size as hdpi.
                config.pieRadius(95);
                config.pieRadiusRatio(.9f);
            }
            // Each product in the stored list becomes one pie slice, in list order, after a cast
            // to BasketProduct.ResponseListObjectBean.
            for (int i = 0; i < MFApplication.getInstance().getProductlist().size(); i++) {
                // Only the whole part of schemeSharing is kept: 33.75 splits at the dot into 33,
                // so the slice weight is 33, while a value without a dot, such as 40, is used
                // whole. A non-numeric share makes parseFloat throw, and the catch then leaves the
                // chart without a config.
                String strshareval = ((BasketProduct.ResponseListObjectBean) MFApplication.getInstance().getProductlist().get(i)).getSchemeSharing().trim().split("\\.")[0];
                // The colour comes from getColor, which accepts a hex string and falls back to
                // black when it is empty.
                config.addData(new SimplePieInfo(Float.parseFloat(strshareval), getColor(((BasketProduct.ResponseListObjectBean) MFApplication.getInstance().getProductlist().get(i)).getSchemeColor())), true);

            }
            // The config is applied and the animation started only after every slice has been
            // added.
            basketChart.applyConfig(config);
            basketChart.start();
        } catch (Exception e) {
            AppLog.e(TAG, "initChart: ", e);
        }
    }

    /**
     * The request goes through the common-header client, not through the base class's token call.
     * A Token Expired answer leads to a retry once the refresh succeeds.
     */
    public void apiProduct() {
        try {
           HashMap<String,String> map = new HashMap<>();
            // Concatenation turns a null basketId into the text null, while a null product id is
            // stored as null.
            map.put("basketId",""+basketId);
            map.put("productType",basketProductId);

            basketProductCall = JavaApiManager.setupRestClientForCommonHeader(this).getbasketProduct(map);
            basketProductCall.enqueue(new Callback<BasketProduct>() {
                @Override
                public void onResponse(Call<BasketProduct> call, Response<BasketProduct> response) {
                    BasketProduct basketProduct = response.body();
                    // The dialog is closed before the body is checked, so a null body ends here
                    // with no chart and no message.
                    dismissProgressDialog();
                    if (basketProduct == null) {
                        return;
                    }
                    // Stored before the status check, so a failed answer also replaces the shared
                    // product list.
                    MFApplication.getInstance().setProductlist(basketProduct.getResponseListObject());
                    try {
                        if (basketProduct.getStatus() != null && basketProduct.getStatus().equalsIgnoreCase("Success")) {
                            bindDataChart();
                            basketChart.refreshDrawableState();
                            recyclerViewSchemeList.setNestedScrollingEnabled(false);
                            recyclerViewSchemeList.setAdapter(new ProductAdapter());
                            // The list's adapter and layout manager are set only on a successful
                            // answer, and nested scrolling is turned off.
                            recyclerViewSchemeList.setLayoutManager(new LinearLayoutManager(BasketChartActivity.this));
                        } else if (basketProduct.getStatus() != null && basketProduct.getStatus().equalsIgnoreCase("fail")) {
                            // An expired token starts the refresh timer, or refreshes at once if
                            // this screen's timer is already running. A successful refresh returns
                            // through taskComplete and repeats this request. Other fail reasons
                            // are ignored, and a null reason code throws and is logged by the
                            // catch.
                            if (basketProduct.getReasonCode().equals("Token Expired")) {
                              getRefreshToken();
                            }
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiProduct", e);
                    }

                }

                @Override
                public void onFailure(Call<BasketProduct> call, Throwable t) {
                    // A transport failure opens ClientDashBoard with a TabNumber extra. This
                    // screen is not finished.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        Intent intent = new Intent(BasketChartActivity.this, ClientDashBoard.class);
                        intent.putExtra("TabNumber", 2);
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiProduct: ", e);
            // An exception while the request is being built closes the dialog, so the screen is
            // not left blocked.
            dismissProgressDialog();
        }
    }

    /**
     * Accepts hex with or without a leading #, so FF5722 becomes #FF5722. An empty or null string
     * gives black. A malformed string makes Color.parseColor throw IllegalArgumentException, which
     * initChart's catch logs.
     */
    private int getColor(String str) {
        int color = Color.BLACK;
        if (!TextUtils.isEmpty(str)) {
            color = Color.parseColor(str.startsWith("#") ? str : "#" + str);
        }
        return color;
    }

    /**
     * Returns whether the download may start now. Only API 23 to 28 check the runtime write
     * permission. When it is missing there, the permission is requested, false is returned, and
     * the download starts later from onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        MFApplication.getInstance().setIsAppBackground(false);
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation; not needed on sdk>=29 for the app's own files dir
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MFApplication.getInstance().setIsAppBackground(false);
        // Only the first result is checked and the request code is not compared, so any granted
        // request here starts the PDF download.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppLog.v("", "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            MFApplication.getInstance().setIsAppBackground(false);
            downloadpdf();
        }
    }

    private void downloadpdf() {
        // The trimmed report path is appended to a fixed base, and each run of whitespace is then
        // replaced by %20, so /reports/Basket  A.pdf becomes /reports/Basket%20A.pdf.
        String finalurl="https://mutualfund.example/ARISMF-CLIENT-WEB"+pdfUrl.trim();
        finalurl = finalurl.replaceAll("\\s+", "%20");
        AppLog.d("pdfurl",finalurl);
        // Without network a toast is shown and nothing is queued.
        if (Utils.isNetworkAvailable() && finalurl!=null && !finalurl.isEmpty()) {
            // From API 29 no permission is needed, because the file goes to the app's own external
            // files directory. Earlier versions must hold the write permission, and without it
            // nothing is queued and no message is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(BasketChartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Downloading...", Toast.LENGTH_LONG).show();
                Uri uri = Uri.parse(finalurl);
                DownloadManager.Request db = new DownloadManager.Request(uri);
                db.setDescription("Downloading report.");
                db.setTitle("Basket Performance.pdf");
                db.allowScanningByMediaScanner();
                db.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The file is saved under the app's external files directory with the name .pdf.
                // The title set above is the one shown in the download notification.
                db.setDestinationInExternalFilesDir(getApplicationContext(), null, ".pdf");
                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The id is kept so the receiver can recognise this download. A second download
                // replaces it, so only the latest one prompts.
                myDownloadReference = downloadManager.enqueue(db);
            }
        }else{
            Toast.makeText(this, getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();

        }

    }


    @Override
    public void onClick(View v) {
        try {
            // The two checks are separate ifs, but a view can match only one of the two fields, so
            // at most one action runs per tap.
            if (v == imagePdfIcon) {
                try {
                    // When the permission has to be requested first, nothing happens here, and the
                    // download starts from onRequestPermissionsResult once the permission is
                    // granted.
                    if (isStoragePermissionGranted()) {
                        downloadpdf();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } if (v == button) {
                // Passes on the same ids this screen received, under the same keys.
                Intent intent = new Intent(this, BasketTransact.class);
                intent.putExtra("product Id", basketProductId);
                intent.putExtra("basket Id", basketId);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onClick: ", e);
        }
    }

    /**
     * Both a first token and each refreshed access token reload the products, and failures are
     * ignored here. While the refresh timer runs, every successful refresh, every 600 s, reloads
     * the products and rebuilds the chart.
     */
    @Override
    public void taskComplete(boolean isSuccess, String taskName,Object response) {
        if(taskName.equalsIgnoreCase("getToken") && isSuccess){
            apiProduct();
        }
        if(isSuccess && taskName.equals("getRefreshToken")){
            apiProduct();
        }

    }

    public class DownloadBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to -1 when the broadcast carries no id.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Broadcasts for other downloads are ignored by comparing ids.
            if (myDownloadReference == referenceId) {
                // The URI is looked up once here, and the open action below captures it.
                Uri notificationUri = downloadManager.getUriForDownloadedFile(myDownloadReference);
                Utils.showConfirmDialog(BasketChartActivity.this, "Download Completed, Do you want to open this?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                        pdfOpenintent.setDataAndType(notificationUri, "application/pdf");
                        pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            // With no app able to view PDFs, startActivity throws
                            // ActivityNotFoundException, which is caught below and shown as a
                            // toast.
                            startActivity(pdfOpenintent);
                        } catch (Exception e) {
                            Toast.makeText(BasketChartActivity.this, "No Application Available to View PDF", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new View.OnClickListener() {
                    // Declining does nothing in this screen.
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

}
