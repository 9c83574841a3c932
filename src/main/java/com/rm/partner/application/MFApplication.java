/*
 * Holds process-wide state for the app. onCreate publishes the static context and instance,
 * prepares the database, caps the font scale, records a density label, restores user ids from
 * MFSharedPreferences, and starts analytics and log collection. Screens store API responses
 * through the setters and read them back through getInstance(). The list builders turn the cached
 * IIN, folio and AMC responses into spinner labels with a placeholder at index 0, and fill
 * parallel code and document lists at the same indexes. The Kuber token call and the EHR check can
 * end in doLogout, which calls logouOrRevist, clears the database and preferences, and opens
 * LoginActivity.
 */
package com.rm.partner.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.rm.partner.R;
import com.rm.partner.activity.BaseActivity;
import com.rm.partner.activity.LoginActivity;
import com.rm.partner.callback.EHRApiManager;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.KuberApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.logcollection.LogCollectionSDK;
import com.rm.partner.model.response.AumDashboardCountResponse;
import com.rm.partner.model.response.BaseResponse;
import com.rm.partner.model.response.BasketProduct;
import com.rm.partner.model.response.BasketResponse;
import com.rm.partner.model.response.ClientAmcResponse;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientIINResponse;
import com.rm.partner.model.response.ClientProfileResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.EHRForceLogoutResponse;
import com.rm.partner.model.response.EHRLoginResponse;
import com.rm.partner.model.response.EHRToken;
import com.rm.partner.model.response.FamilyDataResponse;
import com.rm.partner.model.response.GetIinDetailResponse;
import com.rm.partner.model.response.KuberTokenResponse;
import com.rm.partner.model.response.MfDesktopHolding;
import com.rm.partner.model.response.PartnerContactListResponse;
import com.rm.partner.model.response.PortFolioResponse;
import com.rm.partner.model.response.RefreshTokenResponse;
import com.rm.partner.model.response.RmInfoResponse;
import com.rm.partner.model.response.TermAndConditionResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import pkg.dataeaze.dzeventscollector.DZEventsCollectorSDK;
import pkg.github.mikephil.charting.animation.App;
import pkg.github.mikephil.charting.animation.ChartClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends App, whose static resolution field getResolution and setResolution expose. Most members
 * are plain fields with getters and setters, while static fields such as strToken,
 * familyDataResponse and umrnPosition are shared no matter which MFApplication object is used.
 */
public class MFApplication extends App {
    /**
     * Static, so calling setStrToken on any MFApplication object changes the value that every
     * object returns from getStrToken.
     */
    private static String strToken;
    private static Context context;
    /**
     * Assigned in onCreate, or created lazily by getInstance when still null; the rest of the app
     * reaches shared state through it.
     */
    private static MFApplication instance;
    /**
     * Screen density truncated to an int in getAppResolution, so a density of 2.625 is stored as
     * 2.
     */
    public static int density;
    private RmInfoResponse infoResponse;
    AumDashboardCountResponse aumDashboardCountResponse;
    /**
     * Static so that the static getFamilyMembers can read it without an instance;
     * setFamilyDataResponse writes it.
     */
    private static FamilyDataResponse familyDataResponse;
    List<PortFolioResponse.PayloadBean.ClientFaimlyHoldingWiseBean> sortedFamilyData;
    private ClientProfileResponse clientProfileResponse;
    private GetIinDetailResponse getIinDetailMainResponse;
    private String rmCode = "";
    private String clientName = "";
    private String familyCode;
    private String clientMFCode;
    private String ownerPartyId = "";
    private String contactHasIin;
    private String strClientLastNameWithSalutaion;
    private String contactId;
    private String securityToken;
    private String deviceId;
    private String ssoToken;
    private String partnerName = "";
    private String basketName;
    private String rmUserid;
    private String pdfName;
    private Integer partyId;
    private Integer userId;
    public String strUserName;
    private String panNo = "";
    public static String clickType;
    public boolean isAppBackground = false;
    private LocalBroadcastManager mLocalBroadcastManager;
    ChartClick chartClick;
    private String basketSipAmount;
    private String basketLumpsumAmount;
    public static ScheduledExecutorService scheduler;

    public String getBasketSipAmount() {
        return basketSipAmount;
    }

    public void setBasketSipAmount(String basketSipAmount) {
        this.basketSipAmount = basketSipAmount;
    }

    public String getBasketLumpsumAmount() {
        return basketLumpsumAmount;
    }

    public void setBasketLumpsumAmount(String basketLumpsumAmount) {
        this.basketLumpsumAmount = basketLumpsumAmount;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public List<BasketProduct.ResponseListObjectBean> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<BasketProduct.ResponseListObjectBean> productlist) {
        this.productlist = productlist;
    }

    public MfDesktopHolding getMfDesktopHolding() {
        return mfDesktopHolding;
    }

    public void setMfDesktopHolding(MfDesktopHolding mfDesktopHolding) {
        this.mfDesktopHolding = mfDesktopHolding;
    }

    private MfDesktopHolding mfDesktopHolding;
    /**
     * Both lists start empty rather than null, so their getters return a usable list before any
     * setter runs; the setters replace the list reference.
     */
    public List<BasketProduct.ResponseListObjectBean> productlist= new ArrayList<>();
    public List<BasketResponse.ResponseListObjectBean> basketlist= new ArrayList<>();
    public List<BasketResponse.ResponseListObjectBean> getBasketlist() {
        return basketlist;
    }

    public void setBasketlist(List<BasketResponse.ResponseListObjectBean> basketlist) {
        this.basketlist = basketlist;
    }


    public ChartClick getChartClick() {
        return chartClick;
    }

    public void setChartClick(ChartClick chartClick) {
        this.chartClick = chartClick;
    }






    public String getRmUserid() {
        return rmUserid;
    }

    public void setRmUserid(String rmUserid) {
        this.rmUserid = rmUserid;
    }

    public String isContactHasIin() {
        return contactHasIin;
    }

    /**
     * These cached responses stay null until a screen calls the matching setter, and getAMCList,
     * getFolioSchemes, getUMRNList and the other builders read them.
     */
    private PortFolioResponse portFolioResponse = null;
    private ClientFolioResponse clientFolioResponse = null;
    private ClientIINResponse clientIINResponse = null;
    private ClientAmcResponse clientAmcResponse = null;
    private ClientSchemeResponse clientSchemeResponse = null;
    /**
     * Static and replaced on every getUMRNListLumpsum or getUMRNListLumpsumNonAR call, so it
     * describes whichever of the two ran last.
     */
    public static ArrayList<String> umrnPosition = new ArrayList<>();
    /**
     * getIINList and getIINListNonAR assign a fresh list here on each call, so a list returned
     * earlier is not altered by later calls.
     */
    ArrayList<String> iinlist = new ArrayList<>();
    ArrayList<String> iinlistNonAR = new ArrayList<>();
    /**
     * These three lists run in parallel: position k of amclist, amcCodelist and
     * amcOfferDocumentList describes one AMC, and position 0 holds the placeholder label with an
     * empty code and URL. getAMCList clears and refills them in place, so lists a caller already
     * holds change with every call.
     */
    public ArrayList<String> amclist = new ArrayList<>();
    public ArrayList<String> amcCodelist = new ArrayList<>();
    public ArrayList<String> amcOfferDocumentList = new ArrayList<>();
    /**
     * Parallel lists filled by getAMCListInvestMore under the same index rule as the amclist
     * group, kept apart so the two builders do not overwrite each other's results.
     */
    public ArrayList<String> amclistinvest = new ArrayList<>();
    public ArrayList<String> amcCodelistinvest = new ArrayList<>();
    public ArrayList<String> amcOfferDocumentListInvest = new ArrayList<>();

    /**
     * Each of these is replaced with a new list by its builder on every call.
     */
    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> umrnlist = new ArrayList<>();
    ArrayList<String> umrnlistlumpsum = new ArrayList<>();
    /**
     * Result of the last getFolioSchemes call that found folio data; a later call that finds none
     * returns this unchanged.
     */
    ArrayList<ClientFolioResponse.ResponseListObjectBean> amcFolioSchemes = new ArrayList<>();
    /**
     * Subset of the cached IIN response that setClientIINResponse rebuilds; the NonAR builders
     * index into it with spinner positions minus one.
     */
    private List<ClientIINResponse.ResponseObjectBean.IinDataBean> clientIINResponseNonARList = new ArrayList<>();

    public Integer getPartyId() {
        return partyId;
    }

    public void setPartyId(Integer partyId) {
        this.partyId = partyId;
    }

    public String getStrClientLastNameWithSalutaion() {
        return strClientLastNameWithSalutaion;
    }

    public void setStrClientLastNameWithSalutaion(String strClientLastNameWithSalutaion) {
        this.strClientLastNameWithSalutaion = strClientLastNameWithSalutaion;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getClientMFCode() {
        return clientMFCode;
    }

    public void setClientMFCode(String clientMFCode) {
        this.clientMFCode = clientMFCode;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Reads the static resolution held by App, which getAppResolution sets during onCreate.
     */
    @Override
    public String getResolution() {
        return resolution;
    }

    @Override
    public void setResolution(String resolution) {
        // Writes App's static field, so the value is shared by every App object.
        App.resolution = resolution;
    }

    /**
     * Set by initAnalytics to the launch time in milliseconds, as a string.
     */
    static String start_time = "";
    /**
     * Kept on the instance after initAnalytics passes it to the events collector.
     */
    Map<String, String> analyticsInitProps;

    public PortFolioResponse getPortFolioResponse() {
        return portFolioResponse;
    }

    public void setPortFolioResponse(PortFolioResponse portFolioResponse) {
        this.portFolioResponse = portFolioResponse;
    }

    public ClientIINResponse getClientIINResponse() {
        return clientIINResponse;
    }

    /**
     * Accepts null, which leaves the cached response null and the non-AR list empty; a non-null
     * response must have a non-null getResponseObject(), because its IIN data is read without a
     * check.
     */
    public void setClientIINResponse(ClientIINResponse clientIINResponse) {
        this.clientIINResponse = clientIINResponse;
        clientIINResponseNonARList.clear();
        if (clientIINResponse != null) {
            // The non-AR list is cleared before being refilled, so setting a response again does
            // not duplicate entries. Only entries with isNonAr == 0 are kept. When the response is
            // null, the non-AR list stays empty.
            for (int i = 0; i < clientIINResponse.getResponseObject().getIinData().size(); i++) {
                if (clientIINResponse.getResponseObject().getIinData().get(i).getIsNonAr() == 0) {
                    setClientIINResponseNonAR(clientIINResponse.getResponseObject().getIinData().get(i));
                }
            }
        }
    }

    /**
     * Returns the live list, so callers see entries added later by setClientIINResponse, and
     * changes they make affect later lookups.
     */
    public List<ClientIINResponse.ResponseObjectBean.IinDataBean> getClientIINResponseNonAR() {
        return clientIINResponseNonARList;
    }

    /**
     * Appends one entry despite the setter name; setClientIINResponse clears the list before
     * calling this in a loop.
     */
    public void setClientIINResponseNonAR(ClientIINResponse.ResponseObjectBean.IinDataBean clientIINResponseNonARList) {
        this.clientIINResponseNonARList.add(clientIINResponseNonARList);
    }

    public ClientFolioResponse getClientFolioResponse() {
        return clientFolioResponse;
    }

    public void setClientFolioResponse(ClientFolioResponse clientFolioResponse) {
        this.clientFolioResponse = clientFolioResponse;
    }

    public ClientAmcResponse getClientAmcResponse() {
        return clientAmcResponse;
    }

    public void setClientAmcResponse(ClientAmcResponse clientAmcResponse) {
        this.clientAmcResponse = clientAmcResponse;
    }

    public ClientSchemeResponse getClientSchemeResponse() {
        return clientSchemeResponse;
    }

    public void setClientSchemeResponse(ClientSchemeResponse clientSchemeResponse) {
        this.clientSchemeResponse = clientSchemeResponse;
    }

    /**
     * Replaces the static context that onCreate set from getApplicationContext().
     */
    public static void setContext(Context context) {
        MFApplication.context = context;
    }
    /**
     * Order matters here. Context and instance are set first because getAppResolution reads the
     * static context and the setters go through getInstance(). The resolution is chosen before it
     * is copied into Constant.RESOLUTIONTYPE, and the user id is restored before initAnalytics
     * puts it into the analytics properties.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context=getApplicationContext();
        instance = this;
        initDatabase();
        adjustFontScale(getResources().getConfiguration());
        getAppResolution();
        // Copies the label that getAppResolution chose into Constant, for code that reads it from
        // there.
        Constant.RESOLUTIONTYPE =getResolution();

        //Initialize Shared Preferences
        try {
            // A failed cast or preference read jumps to the catch, so the remaining fields stay
            // unrestored while startup continues to analytics.
            userId = (Integer) MFSharedPreferences.getObject("userId");
            partyId = (Integer) MFSharedPreferences.getObject("partyId");
            contactId = (String) MFSharedPreferences.getObject("contactId");
            strUserName = (String) MFSharedPreferences.getObject("username");
            // These setters act on the object returned by getInstance(), which is this
            // application because the static instance is assigned at the start of onCreate.
            getInstance().setUserId(userId);
            getInstance().setPartyId(partyId);
            getInstance().setStrUserName(strUserName);
            // A null stored value passes the cast and is then ignored by
            // setTermsAndConditionResponse.
            MFApplication.getInstance().setTermsAndConditionResponse((TermAndConditionResponse) MFSharedPreferences.getObject("termsandcondition"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Initialize Analytic
        initAnalytics();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the cap on each configuration change, using the current resources
        // configuration rather than newConfig.
        adjustFontScale(getResources().getConfiguration());
    }
    /**
     * Caps the font scale at 1. For a system scale of 1.3, the configuration is rewritten to 1 and
     * scaledDensity becomes 1 × density, which is 3.0 on a density of 3.0, so text does not grow
     * past the default size. Scales of 1 or less are left untouched.
     */
    public void adjustFontScale(Configuration configuration) {
        AppLog.e("FONT","fontScale="+configuration.fontScale);
        if (configuration.fontScale > 1) {
            AppLog.e("FONT","font too big. scale down...");
            configuration.fontScale = 1;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Fills metrics from the default display before scaledDensity is overwritten, so
            // density reflects the real screen.
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            // Applies the capped scale to the base context's resources.
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    //For AndroidAnalytics
    public void initAnalytics() {
        // Called from onCreate after userId is restored. It records the start time and builds one
        // session id that both SDKs receive.
        start_time = String.valueOf(System.currentTimeMillis());
        // The session id joins ANDROID_ID and the current time; an id "abc" at 12345 ms gives
        // "abc_12345".
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String sessionId = deviceId + "_" + System.currentTimeMillis();

        analyticsInitProps = new HashMap<>();
        // Property keys come from string resources, and the batch size is fixed at "10".
        analyticsInitProps.put(getString(R.string.batchSize), "10");
        analyticsInitProps.put(getString(R.string.biz_id), getString(R.string.biz_id_detail));
        analyticsInitProps.put(getString(R.string.app_id), getString(R.string.app_id_detail));
        // Concatenating "" with userId turns a null userId into the text "null", so analytics
        // starts even when no user id was restored.
        analyticsInitProps.put(getString(R.string.user_id), "" + userId);
        analyticsInitProps.put(getString(R.string.session_id), "" + sessionId);
        analyticsInitProps.put(getString(R.string.app_version), Utils.getVersionName(context));

        // Both SDKs receive the static context assigned at the start of onCreate.
        DZEventsCollectorSDK.build(context, analyticsInitProps);

        HashMap<String, String> props = new HashMap<>();
        props.put(getString(R.string.session_id), "" + sessionId);
        props.put(getString(R.string.user_id), "" + userId);
        props.put(getString(R.string.device_id), "" + deviceId);

        // Log collection gets a smaller property set, keyed by session, user and device id.
        LogCollectionSDK.build(context, props);


    }

    /**
     * Creates, opens and then closes the database through DatabaseManager's shared instance.
     * Failures in create or open are printed and startup continues, and close runs after both
     * attempts.
     */
    private void initDatabase() {
        try {
            DatabaseManager.getInstance(getApplicationContext()).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DatabaseManager.getInstance(getApplicationContext()).openDataBase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        DatabaseManager.getInstance(getApplicationContext()).close();
    }

    /**
     * Filled by getAppResolution and kept on the instance afterwards.
     */
    DisplayMetrics metrics;

    /**
     * Maps the default display's densityDpi to a bucket label that setResolution stores in App's
     * static field.
     */
    private void getAppResolution() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        density = (int)context.getResources().getDisplayMetrics().density;
        // If the window service is missing, metrics is not filled, and the switch works on its
        // unfilled value.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        switch (metrics.densityDpi){
            case DisplayMetrics.DENSITY_HIGH: {
                resolution = "hdpi";
                setResolution(resolution);
                break;
            }
            case DisplayMetrics.DENSITY_XHIGH: {
                resolution = "xhdpi";
                setResolution(resolution);
                break;
            }
            case DisplayMetrics.DENSITY_XXHIGH: {
                resolution = "xxhdpi";
                setResolution(resolution);
                break;
            }

            // The 420 dpi density is grouped with xxhdpi rather than given its own label.
            case DisplayMetrics.DENSITY_420: {
                resolution = "xxhdpi";
                setResolution(resolution);
                break;
            }
            case DisplayMetrics.DENSITY_560: {
                resolution = "xxxhdpi";
                setResolution(resolution);
                break;
            }
            // Any density not listed, including medium and low, falls back to xxhdpi.
            default:{
                resolution = "xxhdpi";
                setResolution(resolution);
                break;
            }

        }
    }


    /**
     * Builds labels for the non-AR IIN spinner. Index 0 is "Select IIN No." and index p holds
     * entry p-1 of getClientIINResponseNonAR(), which is the index the NonAR UMRN and bank
     * builders expect.
     */
    public ArrayList<String> getIINListNonAR() {
        iinlistNonAR = new ArrayList<>();
        iinlistNonAR.add("Select IIN No.");
        if (getClientIINResponseNonAR().size() > 0) {
            for (int i = 0; i < getClientIINResponseNonAR().size(); i++) {
                // Repeats the isNonAr == 0 test that setClientIINResponse applied when it filled
                // the list, so every entry passes.
                if (getClientIINResponseNonAR().get(i).getIsNonAr() == 0) {
                    iinlistNonAR.add(getClientIINResponseNonAR().get(i).getIin());
                }
            }
        }
        return iinlistNonAR;
    }

    /**
     * Same layout over the full IIN list: position p maps to getIinData() entry p-1, the index
     * that getUMRNList, getUMRNListLumpsum and getBankList take.
     */
    public ArrayList<String> getIINList() {
        iinlist = new ArrayList<>();
        iinlist.add("Select IIN No.");
        // Only the response itself is null-checked, so a cached response must carry a non-null
        // getResponseObject().
        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().size() > 0) {
            for (int i = 0; i < MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().size(); i++) {
                iinlist.add(MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getIin());
            }
        }
        return iinlist;
    }

    /**
     * iin indexes the non-AR list, not the full IIN list. A "--Click Here--" placeholder comes
     * first when there are mandates, so spinner position j corresponds to mandate j-1.
     */
    public ArrayList<String> getUMRNListNonAR(int iin) {
        umrnlist = new ArrayList<>();
        // Only the non-AR list's emptiness is checked, so iin must be a valid index into it.
        if (getInstance().getClientIINResponseNonAR().size() > 0) {
            if (getInstance().getClientIINResponseNonAR().get(iin).getAchMandateData().size() > 0) {
                umrnlist.add("--Click Here--");
                for (int j = 0; j < MFApplication.getInstance().getClientIINResponseNonAR().get(iin).getAchMandateData().size(); j++) {
                    // With UMRNs ["U1", "0"] and the second mandate's unique ref "R2", the result
                    // is [--Click Here--, U1, R2], so every mandate keeps a row.
                    if (!getInstance().getClientIINResponseNonAR().get(iin).getAchMandateData().get(j).getUmrnNo().equalsIgnoreCase("0")) {
                        umrnlist.add(getInstance().getClientIINResponseNonAR().get(iin).getAchMandateData().get(j).getUmrnNo());
                    } else
                        umrnlist.add(getInstance().getClientIINResponseNonAR().get(iin).getAchMandateData().get(j).getUniqueRefNo());
                }
            }
        }
        return umrnlist;
    }

    /**
     * Unlike getUMRNListNonAR, this drops mandates whose UMRN is "0" instead of showing their
     * reference number, and it adds the placeholder only if something remains.
     */
    public ArrayList<String> getUMRNListLumpsumNonAR(int iin) {
        umrnlistlumpsum = new ArrayList<>();
        umrnPosition = new ArrayList<>();
        // The non-AR list field is assigned once at declaration and never set to null, so this
        // test passes and iin must index that list.
        if (getInstance().getClientIINResponseNonAR() != null) {
            if (getInstance().getClientIINResponseNonAR().get(iin).getAchMandateData().size() > 0) {
                for (int j = 0; j < MFApplication.getInstance().getClientIINResponseNonAR().get(iin).getAchMandateData().size(); j++) {
                    if (!getInstance().getClientIINResponseNonAR().get(iin).getAchMandateData().get(j).getUmrnNo().equalsIgnoreCase("0")) {
                        umrnlistlumpsum.add(getInstance().getClientIINResponseNonAR().get(iin).getAchMandateData().get(j).getUmrnNo());
                        // umrnPosition stores the original mandate index j of each kept UMRN,
                        // because mandates whose UMRN is "0" are left out. For example, with
                        // mandates ["0", "U1", "U2"] the list is [--Click Here--, U1, U2] and the
                        // positions are ["1", "2"]. This lets a selection be mapped back to the mandate.
                        // umrnPosition is static and is rebuilt on every call.
                        umrnPosition.add(""+j);
                    }
                }
            }
        }
        // Inserting the placeholder after the loop shifts every UMRN by one, so spinner position p
        // matches umrnPosition entry p-1. With no usable UMRN, the returned list is empty.
        if (umrnlistlumpsum.size() > 0) {
            umrnlistlumpsum.add(0, "--Click Here--");
        }
        return umrnlistlumpsum;
    }

    /**
     * Collects the AMC code of each cached folio whose getIin() equals i, in folio order and with
     * repeats. getFoliono walks the same list with the same test, so the two results line up index
     * for index.
     */
    public ArrayList<String> getAmccodes(int i) {
        ArrayList<String> amccodes = new ArrayList<>();
        if (MFApplication.getInstance().getClientFolioResponse() != null) {
            for (int j = 0; j < MFApplication.getInstance().getClientFolioResponse().getResponseListObject().size(); j++) {
                if (MFApplication.getInstance().getClientFolioResponse().getResponseListObject().get(j).getIin() == i) {
                    amccodes.add(MFApplication.getInstance().getClientFolioResponse().getResponseListObject().get(j).getAmcCode());
                }
            }
        }
        return amccodes;
    }

    /**
     * Folio numbers for IIN i, aligned by index with getAmccodes(i), as getAMCListInvestMore
     * requires.
     */
    public ArrayList<String> getFoliono(int i) {
        ArrayList<String> folioNumbers = new ArrayList<>();
        if (MFApplication.getInstance().getClientFolioResponse() != null) {
            for (int j = 0; j < MFApplication.getInstance().getClientFolioResponse().getResponseListObject().size(); j++) {
                if (MFApplication.getInstance().getClientFolioResponse().getResponseListObject().get(j).getIin() == i) {
                    folioNumbers.add(MFApplication.getInstance().getClientFolioResponse().getResponseListObject().get(j).getFolioNo());
                }
            }

        }
        return folioNumbers;
    }


    /**
     * Fills the amclist group and returns amclist. With an IIN selected, only AMCs holding a folio
     * under IIN i appear; otherwise every AMC in the cached response does. Names are deduplicated,
     * so the code and URL kept come from the first entry with that name.
     */
    public ArrayList<String> getAMCList(boolean isIinSelected, int i) {
        amclist.clear();
        amcCodelist.clear();
        amcOfferDocumentList.clear();
        amclist.add("Select AMC");
        amcCodelist.add("");
        amcOfferDocumentList.add("");
        if (MFApplication.getInstance().getClientAmcResponse() != null) {
            // Folio codes [A1, A2, A1] with AMCs A1 named "X" and A2 named "Y" give [Select AMC,
            // X, Y]; the second A1 finds X already present and adds nothing.
            if (isIinSelected) {
                ArrayList<String> amccodes = getAmccodes(i);
                for (int j = 0; j < amccodes.size(); j++) {
                    for (int k = 0; k < MFApplication.getInstance().getClientAmcResponse().getResponseListObject().size(); k++) {
                        if (amccodes.get(j).equalsIgnoreCase(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getAmcCode())) {
                            if (!amclist.contains(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getAmcName())) {
                                amclist.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getAmcName());
                                amcCodelist.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getAmcCode());
                                amcOfferDocumentList.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getOfferDocumentURL());
                                // Stops scanning AMCs once the folio's code has produced a row. If
                                // the matching name was already present, the scan goes on and may
                                // match a later AMC with the same code.
                                break;
                            }
                        }
                    }
                }
            } else {
                for (int i1 = 0; i1 < MFApplication.getInstance().getClientAmcResponse().getResponseListObject().size(); i1++) {
                    if (!amclist.contains(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(i1).getAmcName())) {
                        amclist.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(i1).getAmcName());
                        amcCodelist.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(i1).getAmcCode());
                        amcOfferDocumentList.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(i1).getOfferDocumentURL());
                    }
                }
            }
        }
        return amclist;
    }

    /**
     * Works in three modes, with the placeholder and its empty code and URL at index 0 in each.
     * With both an IIN and a folio selected, labels read "folio/AMC name", one per folio of IIN i,
     * so one AMC can appear under several folios. With only an IIN, labels are the AMC names of
     * that IIN's folios. Otherwise every AMC is listed.
     */
    public ArrayList<String> getAMCListInvestMore(boolean isIinSelected, boolean isFolioSelected,int i) {
        amclistinvest.clear();
        amcCodelistinvest.clear();
        amcOfferDocumentListInvest.clear();
        amclistinvest.add("Select AMC");
        amcCodelistinvest.add("");
        amcOfferDocumentListInvest.add("");
        if (MFApplication.getInstance().getClientAmcResponse() != null) {
            if (isIinSelected && isFolioSelected) {
                ArrayList<String> foliono;
                 List<ClientAmcResponse.ResponseListObjectBean> responseListObj = MFApplication.getInstance().getClientAmcResponse().getResponseListObject();
                ArrayList<String> amccodes = getAmccodes(i);
                foliono = getFoliono(i);
                for (int j = 0; j < amccodes.size(); j++) {
                    for (int k = 0; k < responseListObj.size(); k++) {
                        if (amccodes.get(j).equalsIgnoreCase(responseListObj.get(k).getAmcCode())) {
                            // Folios (F1, A1) and (F2, A1), with A1 named "X", give "F1/X" and
                            // "F2/X", and amcCodelistinvest receives A1 twice; foliono.get(j) is
                            // in range because getFoliono(i) and getAmccodes(i) have equal length.
                            if (!amclistinvest.contains(foliono.get(j) + "/" + responseListObj.get(k).getAmcName()))
                            {
                                amclistinvest.add(foliono.get(j) + "/" + responseListObj.get(k).getAmcName());
                                amcCodelistinvest.add(responseListObj.get(k).getAmcCode());
                                amcOfferDocumentListInvest.add(responseListObj.get(k).getOfferDocumentURL());
                                break;
                            }
                        }
                    }
                }
            } else if (isIinSelected && !isFolioSelected) {
                ArrayList<String> amccodes = getAmccodes(i);
                for (int j = 0; j < amccodes.size(); j++) {
                    for (int k = 0; k < MFApplication.getInstance().getClientAmcResponse().getResponseListObject().size(); k++) {
                        if (amccodes.get(j).equalsIgnoreCase(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getAmcCode())) {
                            if (!amclistinvest.contains(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getAmcName())) {
                                amclistinvest.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getAmcName());
                                amcCodelistinvest.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getAmcCode());
                                amcOfferDocumentListInvest.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(k).getOfferDocumentURL());
                                break;
                            }
                        }
                    }
                }
            } else {
                for (int i1 = 0; i1 < MFApplication.getInstance().getClientAmcResponse().getResponseListObject().size(); i1++) {
                    if (!amclistinvest.contains(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(i1).getAmcName())) {
                        amclistinvest.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(i1).getAmcName());
                        amcCodelistinvest.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(i1).getAmcCode());
                        amcOfferDocumentListInvest.add(MFApplication.getInstance().getClientAmcResponse().getResponseListObject().get(i1).getOfferDocumentURL());
                    }
                }
            }
        }
        return amclistinvest;
    }

    /**
     * Returns the cached folios that match the AMC code, ignoring case, and the IIN. It works on a
     * copy of the cached list, so the stored response keeps all its entries.
     */
    public ArrayList<ClientFolioResponse.ResponseListObjectBean> getFolioSchemes(String amcCode, int iin) {
        // With no cached folios, the previous result is returned, which is an empty list before
        // the first successful call.
        if (clientFolioResponse != null && clientFolioResponse.getResponseListObject().size() > 0) {
            List<ClientFolioResponse.ResponseListObjectBean> clientFolioResponse = new ArrayList<>(MFApplication.getInstance().getClientFolioResponse().getResponseListObject());
            // Iterates the untouched cached list while removing matching objects from the copy, so
            // removals do not shift this loop's indexes.
            for (int j = 0; j < this.clientFolioResponse.getResponseListObject().size(); j++) {
                if (!this.clientFolioResponse.getResponseListObject().get(j).getAmcCode().equalsIgnoreCase(amcCode)) {
                    List<ClientFolioResponse.ResponseListObjectBean> finalClientFolioResponseList = clientFolioResponse;
                    finalClientFolioResponseList.remove(this.clientFolioResponse.getResponseListObject().get(j));
                }
            }
            // This pass removes from the list it iterates, so k-- rechecks the slot: removing
            // index 1 of [a, b, c] moves c to index 1, which is then tested.
            for (int k = 0; k < clientFolioResponse.size(); k++) {
                if (clientFolioResponse.get(k).getIin() != iin) {
                    List<ClientFolioResponse.ResponseListObjectBean> finalClientFolioResponseList = clientFolioResponse;
                    finalClientFolioResponseList.remove(clientFolioResponse.get(k));
                    k--;
                }
            }
            amcFolioSchemes = new ArrayList<>(clientFolioResponse);
        }
        return amcFolioSchemes;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so that classes in secondary dex files can load
        // before onCreate.
        MultiDex.install(this);
    }

    /**
     * i indexes getIinData() of the full response. After a leading "--Click Here--", every mandate
     * yields a row: its UMRN, or its unique reference number when the UMRN is "0".
     */
    public ArrayList<String> getUMRNList(int i) {
        umrnlist = new ArrayList<>();
        // getClientIINResponse() itself is not null-checked, so a response must already be cached.
        if (getInstance().getClientIINResponse().getResponseObject() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().size() > 0) {
            if (getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getAchMandateData().size() > 0) {
                umrnlist.add("--Click Here--");
                for (int j = 0; j < MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getAchMandateData().size(); j++) {
                    if (!getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getAchMandateData().get(j).getUmrnNo().equalsIgnoreCase("0")) {
                        umrnlist.add(getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getAchMandateData().get(j).getUmrnNo());
                    } else
                        umrnlist.add(getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getAchMandateData().get(j).getUniqueRefNo());
                }
            }
        }
        return umrnlist;
    }


    /**
     * Full-list counterpart of getUMRNListLumpsumNonAR, with i indexing getIinData(). UMRNs of "0"
     * are skipped, and umrnPosition records the mandate index of each one kept.
     */
    public ArrayList<String> getUMRNListLumpsum(int i) {
        umrnlistlumpsum = new ArrayList<>();
        umrnPosition=new ArrayList<>();
        if (getInstance().getClientIINResponse() != null) {
            if (getInstance().getClientIINResponse().getResponseObject().getIinData() != null) {
                if (getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getAchMandateData().size() > 0) {
                    for (int j = 0; j < MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getAchMandateData().size(); j++) {
                        if (!getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getAchMandateData().get(j).getUmrnNo().equalsIgnoreCase("0")) {
                            umrnlistlumpsum.add(getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getAchMandateData().get(j).getUmrnNo());
                            umrnPosition.add(""+j);
                        }
                    }
                }
            }
        }
        if (umrnlistlumpsum.size() > 0) {
            umrnlistlumpsum.add(0, "--Click Here--");
        }
        return umrnlistlumpsum;
    }


    /**
     * Index 0 is "--Select--", and each bank follows as its trimmed name, a dash and the account
     * number; " ABC " with "123" becomes "ABC-123". i indexes getIinData() of the full response.
     */
    public ArrayList<String> getBankList(int i) {
        banklist = new ArrayList<>();
        banklist.add("--Select--");
        if (getInstance().getClientIINResponse().getResponseObject() != null) {
            // Only the emptiness of the IIN list is checked, so i must be a valid index.
            if (getInstance().getClientIINResponse().getResponseObject().getIinData().size() > 0) {
                for (int j = 0; j < MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getBankDatas().size(); j++) {
                    String bankname = getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getBankDatas().get(j).getBankName().trim() + "-" + getInstance().getClientIINResponse().getResponseObject().getIinData().get(i).getBankDatas().get(j).getAccountNo();
                    banklist.add(bankname);
                }
            }
        }
        return banklist;
    }

    /**
     * getBankList for the screens whose IIN spinner shows the non-AR list: iin indexes that list,
     * as in getUMRNListNonAR. Its entries are the full list's own objects, so each is found there.
     */
    public ArrayList<String> getBankListNonAR(int iin) {
        return getBankList(getClientIINResponse().getResponseObject().getIinData().indexOf(getClientIINResponseNonAR().get(iin)));
    }

    public void setIsAppBackground(boolean value) {
        isAppBackground = value;
    }

    /**
     * Returns the object that onCreate stored. If it is called before onCreate, a plain
     * MFApplication is built and kept until onCreate replaces it.
     */
    public static MFApplication getInstance() {
        if (instance == null) {
            instance = new MFApplication();
        }
        return instance;
    }

    /**
     * Created on first use from the static context and reused afterwards, so it relies on onCreate
     * having set the context.
     */
    public LocalBroadcastManager getBroadcastManager() {
        if (mLocalBroadcastManager == null)
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        return mLocalBroadcastManager;
    }

    public AumDashboardCountResponse getPartnerCountResponse() {
        return aumDashboardCountResponse;
    }

    public void setPartnerCountResponse(AumDashboardCountResponse response) {
        this.aumDashboardCountResponse = response;
    }

    public RmInfoResponse getPartnerInfoResponse() {
        return infoResponse;
    }

    public void setPartnerInfoResponse(RmInfoResponse response) {
        this.infoResponse = response;
    }

    public String getStrToken() {
        return strToken;
    }

    public void setStrToken(String strToken) {
        MFApplication.strToken = strToken;
    }

    public List<PartnerContactListResponse.ResponseListObjectBean> getContactsListObjects() {
        return contactList;
    }

    private List<PartnerContactListResponse.ResponseListObjectBean> contactList = new ArrayList<>();

    /**
     * Keeps only the value of an entry whose key equals BASIC_PATH, ignoring case, saved in
     * preferences under "baseurl". With several such entries the last one wins, and a null
     * response does nothing.
     */
    public void setTermsAndConditionResponse(TermAndConditionResponse termsAndConditionResponse) {
        if(termsAndConditionResponse != null){
            for(int i =0; i< termsAndConditionResponse.getResponseListObject().size(); i++){
                if(termsAndConditionResponse.getResponseListObject().get(i).getKey().equalsIgnoreCase("BASIC_PATH")) {
                    try {
                        MFSharedPreferences.putObject("baseurl",termsAndConditionResponse.getResponseListObject().get(i).getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    private EHRLoginResponse partnerLoginResponse;
    public void setEhrResponse(EHRLoginResponse partnerLoginResponse){
        this.partnerLoginResponse = partnerLoginResponse;
    }
    public EHRLoginResponse getEhrResponse(){
        return partnerLoginResponse;
    }

    /**
     * A missing user id yields 0 rather than failing on unboxing.
     */
    public int getUserId_2() {
        return userId != null ? userId : 0;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    //Setter and Getter for Family data
    public void setFamilyDataResponse(FamilyDataResponse familyDataResponse) {
        // Writes the static field, so getFamilyMembers sees the new data at once.
        MFApplication.familyDataResponse = familyDataResponse;
    }

    public FamilyDataResponse getFamilyDataResponse() {
        return familyDataResponse;
    }

    /**
     * Index 0 is "Select", and "ALL" is appended only when there are at least two members: one
     * member gives [Select, A], while two give [Select, A, B, ALL]. Without cached family data the
     * list is empty, with no placeholder.
     */
    public static List<String> getFamilyMembers() {
        List<String> names = new ArrayList<>();
        if (familyDataResponse != null) {
            names.add("Select");
            for (FamilyDataResponse.ResponseListObjectBean familyDetail : familyDataResponse.getResponseListObject()) {
                names.add(familyDetail.getName());
            }
            if (names.size() > 2) {
                names.add("ALL");
            }
        }
        return names;
    }

    public ClientProfileResponse getClientProfileResponse() {
        return clientProfileResponse;
    }

    public void setClientProfileResponse(ClientProfileResponse clientProfileResponse) {
        this.clientProfileResponse = clientProfileResponse;
    }

    public GetIinDetailResponse getGetIinDetailMainResponse() {
        return getIinDetailMainResponse;
    }

    public void setGetIinDetailMainResponse(GetIinDetailResponse getIinDetailMainResponse) {
        this.getIinDetailMainResponse = getIinDetailMainResponse;
    }

    public String getRMCode() {
        return rmCode;
    }

    public void setRMCode(String userCode) {
        this.rmCode = userCode;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String ucc) {
        this.clientName = ucc;
    }

    public void setFamilyCode(String familyCode) {
        this.familyCode = familyCode;
    }

    public String getFamilyCode() {
        return familyCode;
    }

    /**
     * String.valueOf turns a missing preference into the text "null"; null itself is returned only
     * when the read throws.
     */
    public String getClientPartyCode() {
        try {
            return String.valueOf(MFSharedPreferences.getObject("clientPartyCode"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Kept in preferences rather than in a field, unlike the other client values here; write
     * errors are printed and ignored.
     */
    public void setClientPartyCode(String clientPartyCode) {
        try {
            MFSharedPreferences.putObject("clientPartyCode", clientPartyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBasketName() {
        return basketName;
    }

    public void setBasketName(String basketName) {
        this.basketName = basketName;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public void setSortedFamilyData(List<PortFolioResponse.PayloadBean.ClientFaimlyHoldingWiseBean> sortedFamilyData) {
        this.sortedFamilyData = sortedFamilyData;
    }

    public List<PortFolioResponse.PayloadBean.ClientFaimlyHoldingWiseBean> getSortedFamilyData() {
        return sortedFamilyData;
    }

    public String getOwnerPartyId() {
        return ownerPartyId;
    }

    public void setOwnerPartyId(String ownerPartyId) {
        this.ownerPartyId = ownerPartyId;
    }

    public void setContactHasIin(String contactHasIin) {
        this.contactHasIin = contactHasIin;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    /**
     * Reads ANDROID_ID afresh through the static context on each call and caches it in deviceId;
     * the refresh-token request sends it.
     */
    public String getDeviceId_2() {
        deviceId = Settings.Secure.getString(MFApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public void setMobileNo(String mobileNo) {
    }
    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    /**
     * API call refresh token
     */

    public void apiCallRefreshToken(Activity activity) {
        // Does nothing when offline and reports no result to its caller; the outcome only shows as
        // a new access token in preferences.
        try {
            String accessToken;
            if (Utils.isNetworkAvailable()) {
                accessToken = (String) MFSharedPreferences.getObject("refreshToken");
                JavaApiManager.getApiInstance().getRefreshToken("11005", Constant.MACID, MFApplication.getInstance().getDeviceId_2(), "application/json", accessToken, String.valueOf(MFSharedPreferences.getObject("ownerPartyId"))).enqueue(new Callback<RefreshTokenResponse>() {
                    @Override
                    public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                        int statusCode = response.code();
                        RefreshTokenResponse refreshToken = response.body();
                        // The new token is saved only for HTTP 200 with status Success, ignoring
                        // case; any other answer leaves the stored access token unchanged.
                        if (statusCode == Constant.RESULT_OK) {
                            if (refreshToken != null && refreshToken.getStatus() != null && refreshToken.getStatus().equalsIgnoreCase("Success")) {
                                try {
                                    MFSharedPreferences.putObject("accessToken", String.valueOf(refreshToken.getResponseObject()));
                                    AppLog.i("Refresh Token received");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
                        // Transport failures are only logged, with no retry.
                        AppLog.i("Failure Refresh Token: "+t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * API call Kuber Token
     */

    public void apiCallKuberToken(BaseActivity activity, OnTaskCompletionListener onTaskCompletionListener,String str_clientId, String str_appcode) {
        try {
            // When offline, neither the listener nor doLogout is called.
            if (Utils.isNetworkAvailable()) {
                HashMap<String, String> reqKuberToken = new HashMap<>();
                // The request carries the client id passed in and a fixed business id.
                reqKuberToken.put("ClientID", ""+str_clientId);
                reqKuberToken.put("BusinessID", "aritnewmf");
                KuberApiManager.getApiInstance().getKuberToken("application/json", reqKuberToken).enqueue(new Callback<List<KuberTokenResponse>>() {
                    @Override
                    public void onResponse(retrofit2.Call<List<KuberTokenResponse>> call, Response<List<KuberTokenResponse>> response) {
                        AppLog.i("Response===");
                        int statusCode = response.code();
                        List<KuberTokenResponse> kuberToken = response.body();
                        // Success needs status 200 and a non-empty list whose first token is
                        // non-null and non-empty; only the first entry is used.
                        if (statusCode == Constant.RESULT_OK && kuberToken != null && !kuberToken.isEmpty() && kuberToken.get(0).getAccess_Token() != null && !kuberToken.get(0).getAccess_Token().equalsIgnoreCase("")) {
                            try {
                                // The token is stored before the listener is told, so the listener
                                // runs after the write.
                                MFSharedPreferences.putObject("Access_Token", kuberToken.get(0).getAccess_Token());
                                // The tag passed to the listener follows str_appcode, ignoring
                                // case. For any other code the token is saved but the listener is
                                // not called.
                                if(str_appcode.equalsIgnoreCase("RM")) {
                                    onTaskCompletionListener.taskComplete(true,"RMKuberTokenSuccess", kuberToken);
                                }else if(str_appcode.equalsIgnoreCase("Client")){
                                    onTaskCompletionListener.taskComplete(true,"ClientKuberTokenSuccess", kuberToken);
                                }
                                AppLog.i("Kuber Access Token received");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            AppLog.i("===No Kuber Token");
                            try{
                                // Any non-success answer, including an empty token, treats the
                                // session as over and shows doLogout's dialog. A transport failure
                                // below only reports KuberTokenFailure to the listener.
                                doLogout(activity,"Session Expired!!!");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<KuberTokenResponse>> call, Throwable t) {
                        AppLog.i("Failure Kuber Token: "+t.getMessage());
                        try {
                            onTaskCompletionListener.taskComplete(false, "KuberTokenFailure", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gets an EHR token for the login id stored as rmCode and hands it to apiEHRLogout, which
     * decides whether the user must be logged out. With isLoading false, failures are silent; with
     * it true, the progress dialog opened here is closed by whichever callback ends the flow.
     */
    public void apiForceLogout(BaseActivity activity, OnTaskCompletionListener onTaskCompletionListener, boolean isLoading) {
        try {
            if (Utils.isNetworkAvailable()) {
                if (isLoading) {
                    activity.showProgressDialog(activity, "Loading...", null);
                }
                // String.valueOf makes a missing rmCode into the text "null".
                String loginId = String.valueOf(MFSharedPreferences.getObject("rmCode"));
                HashMap<String, String> reqParam = new HashMap<>();
                reqParam.put("username", "ARMF");
                reqParam.put("password", "YOUR_EHR_PASSWORD");
                reqParam.put("loginID", loginId);

                EHRApiManager.getApiInstance().getEHRToken(reqParam).enqueue(new Callback<EHRToken>() {
                    @Override
                    public void onResponse(retrofit2.Call<EHRToken> call, Response<EHRToken> response) {
                        // Continues only with a 2xx response that carries a token; otherwise the
                        // flow ends here, with the generic toast when loading.
                        if (response.isSuccessful() && response.body() != null && response.body().getToken() != null) {
                            try {
                                apiEHRLogout(activity, onTaskCompletionListener, isLoading, response.body().getToken());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (isLoading) {
                                try {
                                    activity.dismissProgressDialog();
                                    Utils.showAToast(activity, "Oops! Something went wrong.");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<EHRToken> call, Throwable t) {
                        if (isLoading) {
                            try {
                                activity.dismissProgressDialog();
                                Utils.showAToast(activity, "Oops! Something went wrong.");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // Offline, a dialog appears only when isLoading, and the listener is not called.
                if (isLoading) {
                    try {
                        Utils.showMessageDialogOkPopUp(activity, "Network not available");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the first employee record from the force-logout endpoint in order: inactive status,
     * expired password, then a password change after the stored login time. The first check that
     * holds calls doLogout. If none holds, the dialog closes and the listener gets true. Failure
     * paths close the dialog and toast when isLoading, and leave the listener uncalled.
     */
    private void apiEHRLogout(BaseActivity activity, OnTaskCompletionListener onTaskCompletionListener, boolean isLoading, String token) {
        try {
            String loginId = String.valueOf(MFSharedPreferences.getObject("rmCode"));
            // The token from apiForceLogout is sent as a Bearer credential, and the login id is
            // read again from preferences.
            EHRApiManager.getApiInstance().getEHRForceLogoutResponse(loginId, "Bearer " + token).enqueue(new Callback<EHRForceLogoutResponse>() {
                @Override
                public void onResponse(retrofit2.Call<EHRForceLogoutResponse> call, Response<EHRForceLogoutResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            EHRForceLogoutResponse responseEhrForceLogOut = response.body();
                            // isResultFlag must be true and getResultData non-null; an empty
                            // result list makes get(0) throw, and the outer catch turns that into
                            // the generic toast.
                            if (responseEhrForceLogOut != null && responseEhrForceLogOut.isResultFlag()) {
                                if (responseEhrForceLogOut.getResultData() != null) {
                                    if (responseEhrForceLogOut.getResultData().get(0) != null) {
                                        // pass_updateTime stays 0 when the server gives no
                                        // password update time, so the change check below cannot
                                        // trigger for a positive login time.
                                        Long loginDateTime = 0L, pass_updateTime = 0L;
                                        EHRForceLogoutResponse.ResultDatum employeeData = responseEhrForceLogOut.getResultData().get(0);
                                        // The login time is recorded on the first check and reused
                                        // on later checks.
                                        if (MFSharedPreferences.getObject("loginDateTimeconst") == null) {
                                            Date dateTime = new Date();
                                            long startTime = dateTime.getTime();
                                            MFSharedPreferences.putObject("loginDateTimeconst", startTime);
                                            loginDateTime = startTime;
                                        } else {
                                            loginDateTime = (Long) MFSharedPreferences.getObject("loginDateTimeconst");
                                        }

                                        if (employeeData.getLastPasswordUpdate() != null && !employeeData.getLastPasswordUpdate().equalsIgnoreCase("")) {
                                            // Parsed first with the device locale. On
                                            // ParseException it retries with a four-digit year and
                                            // Locale.US, so English month abbreviations still
                                            // parse. A second failure reaches the outer catch.
                                            SimpleDateFormat sdf_Server = new SimpleDateFormat("dd-MMM-yyy hh:mm:ss aaa", Locale.getDefault());
                                            try {
                                                Date date_Server = sdf_Server.parse(employeeData.getLastPasswordUpdate());
                                                pass_updateTime = date_Server.getTime();
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                sdf_Server = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aaa", Locale.US);
                                                Date date_Server = sdf_Server.parse(employeeData.getLastPasswordUpdate());
                                                pass_updateTime = date_Server.getTime();
                                            }
                                        }
                                        // A status of 0 counts as inactive; a null status or a
                                        // null expiry flag skips that check.
                                        if (employeeData.getEmpStatus() != null && employeeData.getEmpStatus() == 0) {
                                            doLogout(activity, "It seems your employee status is Inactive. Please contact to Intra team.");
                                        } else if (employeeData.getIsPasswordExpair() != null && employeeData.getIsPasswordExpair() == 1) {
                                            doLogout(activity, "It seems your password has been expired. Please generate a new Password then re-login to the app.");
                                        } else if (pass_updateTime > loginDateTime) {
                                            // With a stored login time of 1000, a parsed update
                                            // time of 2000, an active status and no expiry, this
                                            // branch runs and logs the user out with the
                                            // password-changed message.
                                            doLogout(activity, "It seems your password has been changed. Please re-login to the app.");
                                        } else {
                                            // On the success path the dialog closes before the
                                            // listener is told, with an empty message and no
                                            // payload.
                                            if (isLoading) {
                                                activity.dismissProgressDialog();
                                            }
                                            onTaskCompletionListener.taskComplete(true, "", null);
                                        }
                                    } else {
                                        if (isLoading) {
                                            try {
                                                activity.dismissProgressDialog();
                                                Utils.showAToast(activity, "Oops! Something went wrong.");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    if (isLoading) {
                                        try {
                                            activity.dismissProgressDialog();
                                            Utils.showAToast(activity, "Oops! Something went wrong.");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                if (isLoading) {
                                    try {
                                        activity.dismissProgressDialog();
                                        Utils.showAToast(activity, "Oops! Something went wrong.");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            if (isLoading) {
                                try {
                                    activity.dismissProgressDialog();
                                    Utils.showAToast(activity, "Oops! Something went wrong.");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (isLoading) {
                            try {
                                activity.dismissProgressDialog();
                                Utils.showAToast(activity, "Oops! Something went wrong.");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        e.printStackTrace();
                    }
                }

                // A transport failure here dismisses a progress dialog opened in apiForceLogout.
                @Override
                public void onFailure(retrofit2.Call<EHRForceLogoutResponse> call, Throwable t) {
                    if (isLoading) {
                        try {
                            activity.dismissProgressDialog();
                            Utils.showAToast(activity, "Oops! Something went wrong.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Catches errors raised while building or enqueueing the request, such as a failing
            // preference read.
            if (isLoading) {
                try {
                    activity.dismissProgressDialog();
                    Utils.showAToast(activity, "Oops! Something went wrong.");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }


    //SessionExpired dialog
    public static void doLogout(Activity activity, String msg) {
        // With a null activity, nothing is shown and no logout happens.
        if (activity != null) {
            // Logout starts only when the user clicks the dialog's button; until then the session
            // stays intact.
            Utils.showValidDialog(activity, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server logout call and the local session clearing below run
                    // independently. If the call succeeds, the clearing is scheduled a second
                    // time, and only the first scheduled clearing takes effect.
                    final boolean[] sessionCleared = {false};
                    logouOrRevist("logout", new OnTaskCompletionListener() {
                        @Override
                        public void taskComplete(boolean status, String msg, Object obj) {
                            if (status) {
                                // This clearing duplicates the unconditional one below. Both run
                                // on the main looper after 2000 ms, and the second does nothing.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (sessionCleared[0]) {
                                            return;
                                        }
                                        sessionCleared[0] = true;
                                        // Local data and preferences are deleted before
                                        // LoginActivity opens, so the login screen starts without
                                        // the old session.
                                        DatabaseManager.getInstance(activity).deletedata();
                                        MFSharedPreferences.clear();
                                        Intent intentLogin = new Intent(activity, LoginActivity.class);
                                        activity.startActivity(intentLogin);
                                        activity.finish();
                                        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                }, 2000);
                            } else {
                                // A non-empty server message is toasted, otherwise
                                // msg_reaload_dashboard is; the unconditional clearing still ends
                                // the session.
                                if (msg != null && !msg.equalsIgnoreCase("")) {
                                    Utils.showAToast(activity, msg);
                                } else {
                                    Utils.showAToast(activity, activity.getString(R.string.msg_reaload_dashboard));
                                }
                            }
                        }
                    });
                    /* Clears the session and opens login regardless of the logout call result. */
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (sessionCleared[0]) {
                                return;
                            }
                            sessionCleared[0] = true;
                            DatabaseManager.getInstance(activity).deletedata();
                            MFSharedPreferences.clear();
                            Intent intentLogin = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intentLogin);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        }
                    }, 2000);
                }
            });
        }
    }

    /**
     * Sends the flag ("logout" when called from doLogout), the rmCode and ownerPartyId read with
     * MFSharedPreferences.getString, an empty userName and the app version. The listener gets true
     * only for HTTP 200 with status success, ignoring case, and gets false with an empty message
     * for HTTP errors and transport failures. Errors thrown while building the request are
     * printed, and the listener is not called.
     */
    public static void logouOrRevist(String flag, OnTaskCompletionListener onTaskCompletionListener) {
        try {
        // String.valueOf turns a missing value into the text "null" rather than leaving the
        // parameter out.
        String strName = String.valueOf(MFSharedPreferences.getString("rmCode"));
        String strUserName = "";
        String strContactId = String.valueOf(MFSharedPreferences.getString("ownerPartyId"));
            HashMap<String, String> reqParam = new HashMap<>();
            reqParam.put("rmCode", strName);
            reqParam.put("userName", strUserName);
            reqParam.put("contactId", strContactId);
            reqParam.put("flag", flag);
            reqParam.put("appVersion", Utils.getVersionName(MFApplication.getContext()));

            JavaApiManager.setupRestClientForCommonHeader(MFApplication.getContext()).isLogoutOrRevisit(reqParam).enqueue(new Callback<BaseResponse<Object, Object>>() {
                @Override
                public void onResponse(Call<BaseResponse<Object, Object>> call, Response<BaseResponse<Object, Object>> response) {
                    if (response.isSuccessful() && response.code() == Constant.RESULT_OK) {
                        // The status is compared ignoring case.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            onTaskCompletionListener.taskComplete(true, "", null);
                        } else if (!response.body().getStatus().equalsIgnoreCase("success") && response.body().getReasonCode() != null && response.body().getReasonCode().equalsIgnoreCase("")) {
                            onTaskCompletionListener.taskComplete(false, response.body().getReasonCode(), null);
                        } else {
                            onTaskCompletionListener.taskComplete(false, "", null);
                        }
                    } else {
                        // A non-2xx or non-200 answer reports false with no message, which leads
                        // doLogout to its default toast.
                        onTaskCompletionListener.taskComplete(false, "", null);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<Object, Object>> call, Throwable t) {
                    onTaskCompletionListener.taskComplete(false, "", null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
