package com.rm.partner.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import com.rm.partner.R;
import com.rm.partner.activity.FAQActivity;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.DialogOnDismiss;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.logcollection.LogCollectionSDK;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.model.request.RedeemRequest;
import com.rm.partner.model.request.StpRequest;
import com.rm.partner.model.request.SwitchRequest;
import com.rm.partner.model.request.SwpRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientProfileResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.SecurityTokenRespose;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pkg.dataeaze.dzeventscollector.DZEventsCollectorSDK;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers shared by the screens: toasts, dialogs, tooltips, spinners, number and date
 * formats, SIP frequency and debit-day lists, and the checks run before a transaction is queued.
 */
@SuppressWarnings("SpellCheckingInspection")
public class Utils {

    private static final String TAG = "Utils";

    /**
     * True while the bottom bar slides in, so touch handlers do not start it again.
     */
    public static boolean isAnimation = false;

    /**
     * Frequency ids for the labels last returned by getSipFrequency, index for index: index 0 is
     * the "--Select--" placeholder, so a spinner position reads its id directly.
     */
    public static ArrayList<String> sipFrequency = new ArrayList<>();

    /**
     * Frequency codes in the order the screens collect them, with their labels and ids. The ids
     * follow that order from 22001, skipping 22007, which the screens send for a one-time
     * (lumpsum) purchase; the basket's monthly SIP sends 22003.
     */
    private static final String[] FREQ_CODES = {Constant.D_CODE, Constant.OW_CODE, Constant.OM_CODE, Constant.Q_CODE,
            Constant.H_CODE, Constant.Y_CODE, Constant.TM_CODE, Constant.WD_CODE, Constant.BZ_CODE};
    private static final String[] FREQ_LABELS = {Constant.FREQ_DAILY, Constant.FREQ_WEEKLY, Constant.FREQ_MONTHLY,
            Constant.FREQ_QUARTERLY, Constant.FREQ_HALF_YEARLY, Constant.FREQ_YEARLY, Constant.FREQ_TWICE_A_MONTH,
            Constant.FREQ_SPECIFIC_DATES, Constant.FREQ_BUSINESS_DAYS};
    private static final String[] FREQ_IDS = {"22001", "22002", "22003", "22004", "22005", "22006", "22008", "22009", "22010"};

    private static Toast toast;

    /**
     * Shows a short toast; a toast still on screen is replaced rather than queued behind.
     */
    public static void showAToast(Context context, String message) {
        try {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            AppLog.e(TAG, "showAToast: ", e);
        }
    }

    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) MFApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            AppLog.e(TAG, "isNetworkAvailable: ", e);
            return false;
        }
    }

    /**
     * The versionName of the installed package, e.g. "1.0"; empty when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            AppLog.e(TAG, "getVersionName: ", e);
            return "";
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        try {
            View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            AppLog.e(TAG, "hideSoftKeyboard: ", e);
        }
    }

    /**
     * "RAHUL KUMAR" becomes "Rahul Kumar".
     */
    public static String capitalize(String text) {
        if (text == null || text.trim().isEmpty()) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            builder.append(word.substring(0, 1).toUpperCase(Locale.getDefault()))
                    .append(word.substring(1).toLowerCase(Locale.getDefault())).append(" ");
        }
        return builder.toString().trim();
    }

    public static int dptopx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Slides the bottom bar up into view. isHome tells which screen holds it: the dashboard shows
     * the contact-list icon, the contact list shows the home icon.
     */
    public static void showBottamBar(final View bottomBar, boolean isHome) {
        try {
            View contactsIcon = bottomBar.findViewById(R.id.iv_contacts_list);
            View homeIcon = bottomBar.findViewById(R.id.iv_home);
            if (contactsIcon != null && homeIcon != null) {
                contactsIcon.setVisibility(isHome ? View.VISIBLE : View.GONE);
                homeIcon.setVisibility(isHome ? View.GONE : View.VISIBLE);
            }
            if (bottomBar.getVisibility() == View.VISIBLE && bottomBar.getTranslationY() == 0) {
                return;
            }
            isAnimation = true;
            bottomBar.setTranslationY(0);
            bottomBar.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0, 0, bottomBar.getHeight(), 0);
            animation.setDuration(300);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimation = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            bottomBar.startAnimation(animation);
        } catch (Exception e) {
            isAnimation = false;
            AppLog.e(TAG, "showBottamBar: ", e);
        }
    }

    /**
     * A short shrink-and-bounce on a field the user may not use yet.
     */
    public static void viewBounceBack(View view) {
        try {
            ScaleAnimation animation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new BounceInterpolator());
            animation.setDuration(500);
            view.startAnimation(animation);
        } catch (Exception e) {
            AppLog.e(TAG, "viewBounceBack: ", e);
        }
    }

    /**
     * True when a su binary or a test-keys build shows the device is rooted.
     */
    public static boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static void showAlertDialogAndExitApp(final Activity activity) {
        try {
            new AlertDialog.Builder(activity)
                    .setTitle("Alert")
                    .setMessage("This app cannot run on a rooted device.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finishAffinity();
                        }
                    }).show();
        } catch (Exception e) {
            AppLog.e(TAG, "showAlertDialogAndExitApp: ", e);
        }
    }

    /**
     * Records the time spent on a screen, from startTime (milliseconds) to now, with the event
     * collector and the log collection.
     */
    public static void logAnalyticsEvent(Context context, String screenId, String startTime) {
        Map<String, String> props = new HashMap<>();
        props.put("screen_id", screenId);
        props.put("start_time", startTime);
        props.put("end_time", String.valueOf(System.currentTimeMillis()));
        try {
            DZEventsCollectorSDK.addEvent("screen_view", new HashMap<>(props));
        } catch (Exception e) {
            AppLog.e(TAG, "logAnalyticsEvent: ", e);
        }
        try {
            LogCollectionSDK.addEvent(new HashMap<>(props));
        } catch (Exception e) {
            AppLog.e(TAG, "logAnalyticsEvent: ", e);
        }
    }

    /**
     * Fetches the RM's security token and then opens the screen named by screenID ("faqm": FAQ).
     */
    public static void apiCallRMToken(final String screenID, final Activity activity) {
        try {
            JavaApiManager.setupRestClientForCommonHeader(activity).securityToken((String) MFSharedPreferences.getObject("rmCode"),
                    Constant.SECURITY_MERCHANTID).enqueue(new Callback<SecurityTokenRespose>() {
                @Override
                public void onResponse(Call<SecurityTokenRespose> call, Response<SecurityTokenRespose> response) {
                    try {
                        SecurityTokenRespose securityTokenRespose = response.body();
                        if (securityTokenRespose != null && securityTokenRespose.getResponseObject() != null && securityTokenRespose.getStatus().equalsIgnoreCase("success")) {
                            MFApplication.getInstance().setSecurityToken(securityTokenRespose.getResponseObject());
                            if (screenID.equalsIgnoreCase("faqm")) {
                                activity.startActivity(new Intent(activity, FAQActivity.class));
                                activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            }
                        } else {
                            showAToast(activity, activity.getResources().getString(R.string.msg_reaload_dashboard));
                        }
                    } catch (Exception ex) {
                        AppLog.e(TAG, "onResponse: apiCallRMToken", ex);
                    }
                }

                @Override
                public void onFailure(Call<SecurityTokenRespose> call, Throwable t) {
                    if (!call.isCanceled()) {
                        showAToast(activity, activity.getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.e(TAG, "apiCallRMToken: ", ex);
        }
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * Shows a dialog whose buttons close it and then run the given View.OnClickListener (null: only
     * close). The message keeps its links clickable.
     */
    private static AlertDialog showButtons(Activity activity, CharSequence title, CharSequence message, boolean cancelable,
                                           String positive, View.OnClickListener onPositive,
                                           String negative, View.OnClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positive, null);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        AlertDialog dialog = builder.show();
        onButton(dialog, DialogInterface.BUTTON_POSITIVE, onPositive);
        if (negative != null) {
            onButton(dialog, DialogInterface.BUTTON_NEGATIVE, onNegative);
        }
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return dialog;
    }

    private static void onButton(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static void showConfirmDialog(Activity activity, String message, View.OnClickListener onYes, View.OnClickListener onNo) {
        try {
            showButtons(activity, null, message, false, "Yes", onYes, "No", onNo);
        } catch (Exception e) {
            AppLog.e(TAG, "showConfirmDialog: ", e);
        }
    }

    /**
     * Result of a submitted transaction: on success the reference number of the recorded request
     * is shown under the message.
     */
    public static void showMessageDialogOk(Activity activity, String title, String message, boolean isSuccess, int insertedRecordId, View.OnClickListener onOk) {
        try {
            String text = isSuccess ? message + "\n\nReference No. : " + insertedRecordId : message;
            showButtons(activity, title + (isSuccess ? " - Success" : " - Failed"), text, false, "OK", onOk, null, null);
        } catch (Exception e) {
            AppLog.e(TAG, "showMessageDialogOk: ", e);
        }
    }

    public static void showMessageDialogOnEmailReport(Activity activity, String title, String message, boolean isSuccess, View.OnClickListener onOk) {
        try {
            showButtons(activity, title, message, false, "OK", onOk, null, null);
        } catch (Exception e) {
            AppLog.e(TAG, "showMessageDialogOnEmailReport: ", e);
        }
    }

    public static void showMessageDialogOkPopUp(Activity activity, String message) {
        try {
            showButtons(activity, null, message, true, "OK", null, null, null);
        } catch (Exception e) {
            AppLog.e(TAG, "showMessageDialogOkPopUp: ", e);
        }
    }

    /**
     * The message may carry HTML from the stored validations.
     */
    public static void showDialogGenralWithMessage(Activity activity, String message) {
        try {
            showButtons(activity, null, Html.fromHtml(message), true, "OK", null, null, null);
        } catch (Exception e) {
            AppLog.e(TAG, "showDialogGenralWithMessage: ", e);
        }
    }

    /**
     * Help text behind an "i" icon, HTML with links that can be followed.
     */
    public static void showIButtonDialog(Activity activity, String message) {
        try {
            showButtons(activity, null, Html.fromHtml(message), true, "OK", null, null, null);
        } catch (Exception e) {
            AppLog.e(TAG, "showIButtonDialog: ", e);
        }
    }

    public static void htmlDialogForString(Activity activity, String html) {
        try {
            showButtons(activity, "Reason", Html.fromHtml(html), true, "OK", null, null, null);
        } catch (Exception e) {
            AppLog.e(TAG, "htmlDialogForString: ", e);
        }
    }

    public static void reasonCodePopup(Activity activity, String reasonCode) {
        try {
            showButtons(activity, null, reasonCode, false, "OK", null, null, null);
        } catch (Exception e) {
            AppLog.e(TAG, "reasonCodePopup: ", e);
        }
    }

    /**
     * Message about the chosen IIN; onDismiss runs when the user closes it.
     */
    public static void showIinDialog(Activity activity, String message, final DialogOnDismiss onDismiss) {
        try {
            AlertDialog dialog = showButtons(activity, null, Html.fromHtml(message), false, "OK", null, null, null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (onDismiss != null) {
                        onDismiss.dialogOnDismiss();
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "showIinDialog: ", e);
        }
    }

    public static void showValidDialog(Activity activity, String message, View.OnClickListener onOk) {
        try {
            showButtons(activity, null, message, false, "OK", onOk, null, null);
        } catch (Exception e) {
            AppLog.e(TAG, "showValidDialog: ", e);
        }
    }

    /**
     * A minor update: "Update" opens the app's store page, "Later" only closes the dialog.
     */
    public static void showUpdatePopup(final Activity activity, String version, String releaseDate,
                                       final View.OnClickListener onUpdate, View.OnClickListener onLater) {
        try {
            showButtons(activity, "Update available", version + "\n" + releaseDate, true, "Update", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(activity);
                    onUpdate.onClick(v);
                }
            }, "Later", onLater);
        } catch (Exception e) {
            AppLog.e(TAG, "showUpdatePopup: ", e);
        }
    }

    /**
     * A major update must be installed: "Update" opens the store page, "Later" closes the app.
     */
    public static void showMajorUpdatePopup(final Activity activity, final View.OnClickListener onUpdate, final View.OnClickListener onLater) {
        try {
            showButtons(activity, "Update required", "A new version of the app is available. Please update to continue.", false, "Update", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(activity);
                    onUpdate.onClick(v);
                }
            }, "Later", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLater.onClick(v);
                    activity.finishAffinity();
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "showMajorUpdatePopup: ", e);
        }
    }

    private static void openStorePage(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            showAToast(activity, "No app found to install the update.");
        }
    }

    /**
     * The holder details of the chosen IIN in a dark popup at p, the position of its "i" icon.
     * nominees is HTML (white numbered lines).
     */
    public static void showPopup(Activity activity, Point p, String holdingNature, String taxStatus, String panNo, String bankName,
                                 String accountNumber, String secondHolder, String thirdHolder, String nominees) {
        try {
            String html = "<b>Holding Nature :</b> " + holdingNature
                    + "<br><b>Tax Status :</b> " + taxStatus
                    + "<br><b>PAN :</b> " + panNo
                    + "<br><b>Bank Name :</b> " + bankName
                    + "<br><b>A/c No. :</b> " + accountNumber
                    + "<br><b>Second Holder :</b> " + secondHolder
                    + "<br><b>Third Holder :</b> " + thirdHolder
                    + "<br><b>Nominees :</b><br>" + nominees;
            TextView textView = new TextView(activity);
            int padding = dptopx(activity, 12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.rgb(51, 51, 51));
            textView.setText(Html.fromHtml(html));
            PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, p.x, p.y + dptopx(activity, 24));
        } catch (Exception e) {
            AppLog.e(TAG, "showPopup: ", e);
        }
    }

    // ---------------------------------------------------------------- tooltips

    public static void showToolTipBalloon(Context context, View anchor, CharSequence text, ArrowOrientation arrowOrientation,
                                          int backgroundColorRes, int textColorRes) {
        try {
            Balloon.Builder builder = new Balloon.Builder(context)
                    .setText(text)
                    .setArrowOrientation(arrowOrientation)
                    .setBackgroundColorResource(backgroundColorRes)
                    .setTextColorResource(textColorRes)
                    .setPadding(8)
                    .setCornerRadius(4f)
                    .setDismissWhenTouchOutside(true)
                    .setDismissWhenClicked(true);
            if (context instanceof LifecycleOwner) {
                builder.setLifecycleOwner((LifecycleOwner) context);
            }
            Balloon balloon = builder.build();
            if (arrowOrientation == ArrowOrientation.TOP) {
                balloon.showAlignBottom(anchor);
            } else {
                balloon.showAlignTop(anchor);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "showToolTipBalloon: ", e);
        }
    }

    public static void showToolTipUmrn(View anchor, CharSequence text) {
        showToolTipUmrn(anchor.getContext(), anchor, text);
    }

    public static void showToolTipUmrn(Context context, View anchor, CharSequence text) {
        showToolTipBalloon(context, anchor, text, ArrowOrientation.TOP, android.R.color.black, android.R.color.white);
    }

    /**
     * gravity Gravity.TOP shows the tip above the anchor, anything else below it.
     */
    public static void showToolTipHtml(View anchor, Spanned text, int gravity) {
        showToolTipBalloon(anchor.getContext(), anchor, text, gravity == Gravity.TOP ? ArrowOrientation.BOTTOM : ArrowOrientation.TOP,
                android.R.color.black, android.R.color.white);
    }

    // ---------------------------------------------------------------- spinners and text

    public static void spinnerDropDown(Context context, Spinner spinner, List<String> items) {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spiner_item, items);
            adapter.setDropDownViewResource(R.layout.spiner_item);
            spinner.setAdapter(adapter);
        } catch (Exception e) {
            AppLog.e(TAG, "spinnerDropDown: ", e);
        }
    }

    /**
     * Mandate entries are long, so their drop-down rows wrap instead of being cut to one line.
     */
    public static void spinnerDropDownUmrn(Context context, Spinner spinner, List<String> items) {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spiner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spinner.setAdapter(adapter);
        } catch (Exception e) {
            AppLog.e(TAG, "spinnerDropDownUmrn: ", e);
        }
    }

    /**
     * Refuses input that would give a second "." or more than digits places after it.
     */
    public static InputFilter inputFilterTwoDecimal(final int digits) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > digits)) {
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * Makes each of links, where it occurs in the text of textView, run the span at the same
     * index.
     */
    public static void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            int startIndex = textView.getText().toString().indexOf(links[i]);
            if (startIndex >= 0) {
                spannableString.setSpan(clickableSpans[i], startIndex, startIndex + links[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * The note under the submit button of a transaction form.
     */
    public static void belowSubmitButonTextDisplay(Activity activity, TextView textView) {
        try {
            textView.setText(Html.fromHtml(activity.getString(R.string.below_submit_button_text)));
        } catch (Exception e) {
            AppLog.e(TAG, "belowSubmitButonTextDisplay: ", e);
        }
    }

    public static CharSequence getIINMobileDetails(ClientProfileResponse.ResponseObjectBean profile) {
        StringBuilder html = new StringBuilder();
        for (String mobile : profile.getMobileNo().split(",")) {
            if (!mobile.trim().isEmpty()) {
                html.append(html.length() > 0 ? "<br>" : "").append("<a href=\"tel:").append(mobile.trim()).append("\">").append(mobile.trim()).append("</a>");
            }
        }
        return Html.fromHtml(html.toString());
    }

    public static CharSequence getIINEmailDetails(ClientProfileResponse.ResponseObjectBean profile) {
        StringBuilder html = new StringBuilder();
        for (String email : profile.getEmailId().split(",")) {
            if (!email.trim().isEmpty()) {
                html.append(html.length() > 0 ? "<br>" : "").append("<a href=\"mailto:").append(email.trim()).append("\">").append(email.trim()).append("</a>");
            }
        }
        return Html.fromHtml(html.toString());
    }

    // ---------------------------------------------------------------- numbers

    private static BigDecimal toBigDecimal(String value) {
        if (value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null")) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    private static String groupedValue(BigDecimal value, int decimals) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("en", "IN"));
        numberFormat.setMinimumFractionDigits(decimals);
        numberFormat.setMaximumFractionDigits(decimals);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return numberFormat.format(value);
    }

    /**
     * "1234567.891" becomes "12,34,567.89" (Indian grouping where the platform has it); text that
     * is not a number comes back unchanged.
     */
    public static String convertValueToDecimal(String value) {
        try {
            return groupedValue(toBigDecimal(value), 2);
        } catch (Exception e) {
            AppLog.e(TAG, "convertValueToDecimal: ", e);
            return value;
        }
    }

    public static String convertValueToDecimalPortfolio(String value) {
        return convertValueToDecimal(value);
    }

    /**
     * Whole rupees for the chart centres and slice labels: "1234567.891" becomes "12,34,568".
     */
    public static String convertValueToDecimalPortfolioDashboard(String value) {
        try {
            return groupedValue(toBigDecimal(value), 0);
        } catch (Exception e) {
            AppLog.e(TAG, "convertValueToDecimalPortfolioDashboard: ", e);
            return value;
        }
    }

    /**
     * Plain text with two places and no grouping, so callers can parse it back: 1234.5 gives
     * "1234.50".
     */
    public static String getTwoDecimalValueBigdecimal(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Plain text with four places (NAVs): 25.5 gives "25.5000".
     */
    public static String getfourDecimalValueBigdecimal(BigDecimal value) {
        return value.setScale(4, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getFourDecimalFormatedValue(BigDecimal value) {
        return groupedValue(value, 4);
    }

    public static String getThreeDecimalFormatedValue(Double value) {
        return value == null ? "" : groupedValue(BigDecimal.valueOf(value), 3);
    }

    /**
     * A whole number without its decimal part: 500.0 gives "500".
     */
    public static String getnODecimalValue(double value) {
        return new DecimalFormat("#0").format(value);
    }

    // ---------------------------------------------------------------- dates

    /**
     * Re-formats date from one pattern to another, e.g. "05/03/2024" from "dd/MM/yyyy" to
     * "dd-MMM-yyyy" gives "05-Mar-2024"; a date that does not parse comes back unchanged.
     */
    public static String convertDateFormat(String fromFormat, String toFormat, String date) {
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(toFormat, Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            AppLog.e(TAG, "convertDateFormat: ", e);
            return date;
        }
    }

    /**
     * Today moved by days (negative for the past) in format.
     */
    public static String getFutureOrPastDateString(String format, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(format, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * -1, 0 or 1 as firstDate is before, on or after secondDate; 2 when either does not parse.
     */
    public static int getCompareDateResult(String firstDate, String secondDate, String format) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            return Integer.signum(dateFormat.parse(firstDate).compareTo(dateFormat.parse(secondDate)));
        } catch (Exception e) {
            AppLog.e(TAG, "getCompareDateResult: ", e);
            return 2;
        }
    }

    /**
     * "Select" and then financial years from the one starting in year back four years, e.g. 2024
     * gives "2024-2025", "2023-2024" ... "2020-2021".
     */
    public static List<String> getFinancilaYear(int year) {
        List<String> years = new ArrayList<>();
        years.add("Select");
        for (int i = 0; i < 5; i++) {
            years.add((year - i) + "-" + (year - i + 1));
        }
        return years;
    }

    /**
     * A date picker from three months ago up to today; the pick goes into editText as dd/MM/yyyy.
     */
    public static void setDateOnEditTextLastTreeMonthfromToday(Activity activity, final EditText editText) {
        try {
            final Calendar calendar = Calendar.getInstance();
            try {
                if (!editText.getText().toString().isEmpty()) {
                    calendar.setTime(new SimpleDateFormat(Constant.DATE_PATTERN_DDMMYYYY, Locale.ENGLISH).parse(editText.getText().toString()));
                }
            } catch (Exception e) {
                AppLog.e(TAG, "setDateOnEditTextLastTreeMonthfromToday: ", e);
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar picked = Calendar.getInstance();
                    picked.set(year, month, dayOfMonth);
                    editText.setText(new SimpleDateFormat(Constant.DATE_PATTERN_DDMMYYYY, Locale.ENGLISH).format(picked.getTime()));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            Calendar minDate = Calendar.getInstance();
            minDate.add(Calendar.MONTH, -3);
            datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        } catch (Exception e) {
            AppLog.e(TAG, "setDateOnEditTextLastTreeMonthfromToday: ", e);
        }
    }

    /**
     * Opens the calendar app on a new event.
     */
    public static void openCalender(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI));
        } catch (ActivityNotFoundException e) {
            showAToast(activity, "No calendar app found.");
        }
    }

    // ---------------------------------------------------------------- SIP frequency and dates

    /**
     * Labels for the given frequency codes (D, OW, OM, Q, H, Y, TM, WD, BZ) in the given order,
     * after a "Select" placeholder (the text the screens test for); sipFrequency gets their ids
     * at the same positions.
     */
    public static ArrayList<String> getSipFrequency(List<String> codes) {
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        labels.add("Select");
        ids.add("");
        for (String code : codes) {
            for (int i = 0; i < FREQ_CODES.length; i++) {
                if (code.trim().equalsIgnoreCase(FREQ_CODES[i]) || code.trim().equalsIgnoreCase(FREQ_LABELS[i])) {
                    labels.add(FREQ_LABELS[i]);
                    ids.add(FREQ_IDS[i]);
                }
            }
        }
        sipFrequency = ids;
        return labels;
    }

    /**
     * The same for a scheme's frequency text, its codes (or labels) separated by commas.
     */
    public static ArrayList<String> getSipFrequency(String frequencies) {
        ArrayList<String> codes = new ArrayList<>();
        if (frequencies != null) {
            for (String code : frequencies.split(",")) {
                codes.add(code.trim());
            }
        }
        return getSipFrequency(codes);
    }

    private static String getFrequencyLabel(String frequencyId) {
        for (int i = 0; i < FREQ_IDS.length; i++) {
            if (FREQ_IDS[i].equals(frequencyId)) {
                return FREQ_LABELS[i];
            }
        }
        return frequencyId;
    }

    /**
     * The debit days from a comma list: weekly codes become day names ("02" is Monday, as in
     * Calendar), other days come as two digits ("5" gives "05"). An empty list gives no days.
     */
    public static ArrayList<String> getDebitDay(String days, boolean isWeekly) {
        ArrayList<String> debitDays = new ArrayList<>();
        if (days == null) {
            return debitDays;
        }
        String[] weekdays = new DateFormatSymbols(Locale.ENGLISH).getWeekdays();
        for (String day : days.split(",")) {
            day = day.trim();
            if (day.isEmpty()) {
                continue;
            }
            if (isWeekly) {
                try {
                    debitDays.add(weekdays[Integer.parseInt(day)]);
                } catch (Exception e) {
                    AppLog.e(TAG, "getDebitDay: " + day, e);
                }
            } else {
                debitDays.add(day.length() == 1 ? "0" + day : day);
            }
        }
        return debitDays;
    }

    /**
     * The next start date (dd/MM/yyyy, 7 days out or later, as the other SIP forms hold it) for
     * each debit day of a comma list, earliest first; for a weekly list the days are weekday codes.
     */
    public static ArrayList<String> getSchemeDatesList(String debitDays, boolean isWeekly) {
        ArrayList<Date> dates = new ArrayList<>();
        if (debitDays != null) {
            for (String day : debitDays.split(",")) {
                try {
                    int number = Integer.parseInt(day.trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                    for (int i = 0; i < 400; i++) {
                        if (isWeekly ? calendar.get(Calendar.DAY_OF_WEEK) == number : calendar.get(Calendar.DAY_OF_MONTH) == number) {
                            dates.add(calendar.getTime());
                            break;
                        }
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                } catch (NumberFormatException e) {
                    AppLog.e(TAG, "getSchemeDatesList: " + day, e);
                }
            }
        }
        Collections.sort(dates);
        ArrayList<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.DATE_PATTERN_DDMMYYYY, Locale.ENGLISH);
        for (Date date : dates) {
            list.add(dateFormat.format(date));
        }
        return list;
    }

    // ---------------------------------------------------------------- checks before queuing

    /**
     * True when the amounts already queued plus amount come to more than the cheque amount.
     */
    public static boolean isChequeAmountNotAvailable(List<IINProductDataList> products, String amount, String chequeAmount) {
        return getTotalAmount(products).add(toBigDecimal(amount)).compareTo(toBigDecimal(chequeAmount)) > 0;
    }

    /**
     * True when the queued amounts do not add up to the cheque amount.
     */
    public static boolean isChequeAmountNotEqualtoTotal(List<IINProductDataList> products, String chequeAmount) {
        return getTotalAmount(products).compareTo(toBigDecimal(chequeAmount)) != 0;
    }

    private static BigDecimal getTotalAmount(List<IINProductDataList> products) {
        BigDecimal total = BigDecimal.ZERO;
        if (products != null) {
            for (IINProductDataList product : products) {
                total = total.add(toBigDecimal(getPurchaseAmount(product)));
            }
        }
        return total;
    }

    private static String getPurchaseAmount(IINProductDataList product) {
        return product.getAmount() != null && !product.getAmount().isEmpty() ? product.getAmount() : product.getSipAmount();
    }

    /**
     * Whether the folio (productId, folioNo) still holds value for this entry: the values of the
     * other queued entries on it plus value may not pass the folio's current value. Shows why when
     * it does not. queued holds the entries of type ("Switch", "Redeem", "STP" or "SWP").
     */
    public static boolean isSchemeAmountAvailable(Activity activity, String type, String productId, String folioNo, boolean isAmount,
                                                  double value, List<?> queued) {
        try {
            ClientFolioResponse.ResponseListObjectBean folio = null;
            if (MFApplication.getInstance().getClientFolioResponse() != null && MFApplication.getInstance().getClientFolioResponse().getResponseListObject() != null) {
                for (ClientFolioResponse.ResponseListObjectBean bean : MFApplication.getInstance().getClientFolioResponse().getResponseListObject()) {
                    if (String.valueOf(bean.getProductId()).equals(productId) && bean.getFolioNo() != null && bean.getFolioNo().trim().equals(folioNo.trim())) {
                        folio = bean;
                        break;
                    }
                }
            }
            if (folio == null) {
                return true;
            }
            double total = value;
            for (Object entry : queued) {
                String entryProductId = null, entryFolioNo = null;
                double entryValue = 0;
                if (entry instanceof SwitchRequest.IINProductDataList) {
                    SwitchRequest.IINProductDataList item = (SwitchRequest.IINProductDataList) entry;
                    entryProductId = item.getProductId();
                    entryFolioNo = item.getFolioNo();
                    entryValue = getQueuedValue(item.getAmount(), item.getIsAllUnits(), item.getNoOfUnits(), folio);
                } else if (entry instanceof RedeemRequest.IINProductDataList) {
                    RedeemRequest.IINProductDataList item = (RedeemRequest.IINProductDataList) entry;
                    entryProductId = item.getProductId();
                    entryFolioNo = item.getFolioNo();
                    entryValue = getQueuedValue(item.getAmount(), item.getIsAllUnits(), item.getNoOfUnits(), folio);
                } else if (entry instanceof StpRequest.IINProductDataListBean) {
                    StpRequest.IINProductDataListBean item = (StpRequest.IINProductDataListBean) entry;
                    entryProductId = item.getProductId();
                    entryFolioNo = item.getFolioNo();
                    entryValue = toBigDecimal(item.getAmount()).doubleValue();
                } else if (entry instanceof SwpRequest.IINProductDataListBean) {
                    SwpRequest.IINProductDataListBean item = (SwpRequest.IINProductDataListBean) entry;
                    entryProductId = item.getProductId();
                    entryFolioNo = item.getFolioNo();
                    entryValue = toBigDecimal(item.getAmount()).doubleValue();
                }
                if (productId.equals(entryProductId) && entryFolioNo != null && folioNo.trim().equals(entryFolioNo.trim())) {
                    total += entryValue;
                }
            }
            if (total > folio.getCurrentValue()) {
                showMessageDialogOkPopUp(activity, isAmount
                        ? activity.getString(R.string.totalvalue_errormessage)
                        : "Units should be less than or equal to total folio units.");
                AppLog.d(TAG, type + " on folio " + folioNo + " needs " + total + " of " + folio.getCurrentValue());
                return false;
            }
            return true;
        } catch (Exception e) {
            AppLog.e(TAG, "isSchemeAmountAvailable: ", e);
            return true;
        }
    }

    private static double getQueuedValue(String amount, String isAllUnits, String noOfUnits, ClientFolioResponse.ResponseListObjectBean folio) {
        if (amount != null && !amount.isEmpty() && toBigDecimal(amount).signum() != 0) {
            return toBigDecimal(amount).doubleValue();
        }
        if ("1".equals(isAllUnits)) {
            return folio.getCurrentValue();
        }
        return folio.getNav() * toBigDecimal(noOfUnits).doubleValue();
    }

    // ---------------------------------------------------------------- queued entry texts

    private static String line(String label, String value) {
        return value == null || value.trim().isEmpty() ? "" : "<b>" + label + " :</b> " + value.replace("<br>", " ") + "<br>";
    }

    /**
     * The short form of a detail text: its first Constant.MAXCHARCOUNTFORMORELESS characters.
     */
    private static CharSequence lessOf(String html) {
        String text = Html.fromHtml(html).toString().trim();
        return text.length() > Constant.MAXCHARCOUNTFORMORELESS ? text.substring(0, Constant.MAXCHARCOUNTFORMORELESS) + "..." : text;
    }

    private static String rupees(String amount) {
        return amount == null || amount.isEmpty() ? "" : "Rs. " + amount;
    }

    private static String schemeName(IINProductDataList product) {
        if (product.getProductData() != null) {
            return product.getProductData().getSchemeName();
        }
        return product.getProductDataFolio() != null ? product.getProductDataFolio().getSchemeName() : "";
    }

    private static String purchaseHtml(IINProductDataList product, boolean isSip, String folioType) {
        String html = line("Scheme", schemeName(product))
                + line("Folio No.", product.getFolioNo())
                + line("Folio", folioType)
                + line("Transaction", product.getActualTrxnType())
                + line("Amount", rupees(getPurchaseAmount(product)));
        if (isSip) {
            html += line("Frequency", getFrequencyLabel(product.getSipFrequencyId()))
                    + line("Start Date", product.getSipStartDate())
                    + line("End Date", product.getSipEndDate());
        }
        return html;
    }

    public static CharSequence getPurhaseLessDetails(IINProductDataList product) {
        return lessOf(purchaseHtml(product, false, null));
    }

    public static CharSequence getPurhaseMoreDetailsForFreshPurchase(IINProductDataList product, boolean isSip) {
        return Html.fromHtml(purchaseHtml(product, isSip, "New"));
    }

    public static CharSequence getPurhaseMoreDetailsForInvestMoreExisting(IINProductDataList product, boolean isFresh, boolean isSip) {
        return Html.fromHtml(purchaseHtml(product, isSip, isFresh ? "Existing - Fresh" : "Existing - Additional"));
    }

    public static CharSequence getPurhaseMoreDetailsForInvestMoreNonAR(IINProductDataList product, boolean isSip) {
        return Html.fromHtml(purchaseHtml(product, isSip, "Non-AR"));
    }

    private static String name(ClientFolioResponse.ResponseListObjectBean folio, ClientSchemeResponse.ResponseListObjectBean scheme) {
        if (folio != null) {
            return folio.getSchemeName();
        }
        return scheme != null ? scheme.getSchemeName() : "";
    }

    private static String unitsOrAmount(String amount, String isAllUnits, String noOfUnits) {
        if ("1".equals(isAllUnits)) {
            return "All Units";
        }
        if (amount != null && !amount.isEmpty() && toBigDecimal(amount).signum() != 0) {
            return rupees(amount);
        }
        return noOfUnits + " Units";
    }

    /**
     * The full detail text of a queued Switch, Redeem, STP or SWP entry.
     */
    private static String transHtml(Object transaction, String transactionType) {
        if (transaction instanceof SwitchRequest.IINProductDataList) {
            SwitchRequest.IINProductDataList item = (SwitchRequest.IINProductDataList) transaction;
            return line("Switch Out", name(item.getSwitchFolio(), item.getSwitchScheme()))
                    + line("Switch In", name(item.getSwitchInFolio(), item.getSwitchInScheme()))
                    + line("Folio No.", item.getFolioNo())
                    + line("Transaction", item.getActualTxnType())
                    + line("Amount/Units", unitsOrAmount(item.getAmount(), item.getIsAllUnits(), item.getNoOfUnits()));
        } else if (transaction instanceof RedeemRequest.IINProductDataList) {
            RedeemRequest.IINProductDataList item = (RedeemRequest.IINProductDataList) transaction;
            return line("Scheme", name(item.getRedeemFolio(), item.getRedeemScheme()))
                    + line("Folio No.", item.getFolioNo())
                    + line("Transaction", item.getActualTxnType())
                    + line("Amount/Units", unitsOrAmount(item.getAmount(), item.getIsAllUnits(), item.getNoOfUnits()))
                    + line("Bank", item.getBankName());
        } else if (transaction instanceof StpRequest.IINProductDataListBean) {
            StpRequest.IINProductDataListBean item = (StpRequest.IINProductDataListBean) transaction;
            return line("STP Out", name(item.getStp(), item.getStpScheme()))
                    + line("STP In", name(item.getStpInFolio(), item.getStpInScheme()))
                    + line("Folio No.", item.getFolioNo())
                    + line("Transaction", item.getActualTxnType())
                    + line("Amount", rupees(item.getAmount()))
                    + line("Frequency", getFrequencyLabel(item.getSipFrequencyId()))
                    + line("Start Date", item.getSipStartDate())
                    + line("End Date", item.getSipEndDate());
        } else if (transaction instanceof SwpRequest.IINProductDataListBean) {
            SwpRequest.IINProductDataListBean item = (SwpRequest.IINProductDataListBean) transaction;
            return line("Scheme", name(item.getSwp(), item.getSwpScheme()))
                    + line("Folio No.", item.getFolioNo())
                    + line("Transaction", item.getActualTxnType())
                    + line("Amount", rupees(item.getAmount()))
                    + line("Frequency", getFrequencyLabel(item.getSipFrequencyId()))
                    + line("Start Date", item.getSipStartDate())
                    + line("End Date", item.getSipEndDate())
                    + line("Bank", item.getBankName());
        }
        return line("Transaction", transactionType);
    }

    public static CharSequence getTransLessDetails(Object transaction, String transactionType) {
        return lessOf(transHtml(transaction, transactionType));
    }

    public static CharSequence getTransMoreDetails(Object transaction, String transactionType) {
        return Html.fromHtml(transHtml(transaction, transactionType));
    }
}
