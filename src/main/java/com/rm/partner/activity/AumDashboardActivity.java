/*
 * Runs the relationship-manager dashboard screen. Creation marks the user as logged in, binds
 * views, builds the toolbar, navigation drawer and tabbed view pager, and queues a background
 * validation job. Each resume starts a force-logout check and, when online, shows one progress
 * dialog and fires four asynchronous calls: RM validation, update lookup, client/IIN counts and
 * unread notification count. Each of these callbacks can dismiss that dialog. A "Token Expired"
 * failure in the validation, count or notification call triggers getRefreshToken, whose result
 * returns through taskComplete and reissues those three calls. Every click on a registered view is
 * routed through one onClick switch.
 */
package com.rm.partner.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.HomePagerAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.customview.CustomViewPager;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.AumDashboardCountResponse;
import com.rm.partner.model.response.ForceUpdateResponse;
import com.rm.partner.model.response.ForceUpdateResponseMain;
import com.rm.partner.model.response.RmInfoResponse;
import com.rm.partner.model.response.UnreadNotificationResponse;
import com.rm.partner.model.response.ValidRMResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.service.ApiService;
import com.rm.partner.service.GCMJobScheduler;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as three listeners at once: drawer item selection, the click handler for every view
 * registered in init, and the task completion callback that the refresh-token flow reports back
 * to.
 */
public class AumDashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener,
        OnTaskCompletionListener
{

    /**
     * Log tag passed to every AppLog.e call in this class, with the method name added as the
     * message prefix.
     */
    private static final String TAG = "AumDashboardActivity";
    /**
     * if screen is running.
     */
    static boolean isRunning = false;
    /**
     * Epoch milliseconds as text, set on each resume and passed to the analytics event logged on
     * pause, so each event covers one visible period. It stays empty until the first resume.
     */
    private String start_time = "";
    /**
     * if user want to go background.
     */
    private boolean isBackPress = false;
    /**
     * Rm iformation object.
     */
    RmInfoResponse rmInfoResponse;

    /**
     * Created in setViewpager with the support fragment manager; it supplies the pages that the
     * tab layout labels.
     */
    HomePagerAdapter homePagerAdapter;
      /**
     * Viewpager of tabs fragments.
     */
    private CustomViewPager viewPager;

    /**
     * DrawerLayout.
     */
  DrawerLayout drawer;
    /**
     * toggle for Drawer toggle.
     */
    ActionBarDrawerToggle toggle;
    /**
     * Navigation view.
     */
    NavigationView navigationView;
    /**
     * Linear layouts.
     */
    public LinearLayout layoutbottombar;
    /**
     * Help section state: layoutAddHelp is the collapsed marker, while layoutMinusHelp and
     * layoutHelpMenu show together when expanded; closeHelpOptions returns all three to the
     * collapsed state.
     */
    LinearLayout layoutMinusHelp,layoutHelpMenu,layoutAddHelp, layoutHelp;

    /**
     * Tapping this runs apiForceFullUpdate with "onClick", so an up-to-date app gets a toast
     * instead of silence.
     */
    LinearLayout updateView;
    /**
     * Toolbar for main screen.
     */
    Toolbar toolbar;

    /**
     * Home image view.
     */
    ImageView home;

    /**
     * Opens the notification list directly and hides both unread badges, without touching the
     * drawer or help section.
     */
    ImageView bell_icon;
    /**
     * Opens a dialog whose URL comes from the locally stored validation list; see desktop_i_Icon.
     */
    ImageView i_icon_desktop;


    /**
     * Shows "Version " followed by the installed version name, set once in init.
     */
    CustomTextView txtVersion_name;
    /**
     * Both badge views always receive the same unread count and are shown or hidden together;
     * txtNotification is the drawer entry that opens the notification list.
     */
    CustomTextView txtcircleNotification,txtNotificationcircle,txtNotification;
    /**
     * CustomTextView.
     */
    public CustomTextView clients, open_txn;
    /**
     * patnerName is filled by bindData from the stored rmName; the remaining entries are drawer
     * items handled in onClick.
     */
    CustomTextView patnerName,txtClientRegister, txtAumDashboard, txtContactList, txtTermsAndCondition, txtupdate,txtMarketView,txtDemoVideos;


    /**
     * txtFAQ requests a token for "faqm" through Utils; txtLogout asks for confirmation before
     * logging out.
     */
    CustomTextView txtFAQ, txtLogout;

    /**
     * Kept in a field so onPause can cancel the count request; a cancelled call reaches onFailure,
     * which then leaves the progress dialog alone.
     */
    private Call<AumDashboardCountResponse> arnListResponseCall;


    /**
     * FirebaseAnalytics object for visit user in firebase app.
     */
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Shared preference object.
     */
    SharedPreferences pref;
    /**
     * SharedPreferences.Editor.
     */
    SharedPreferences.Editor editor;
    /**
     * format API data.
     */
    DateFormat releaseDateApiformat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /**
     * format API data.
     */
    DateFormat releaseDateRequiredFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    /**
     * api call of force update.
     */
    private Call<ForceUpdateResponseMain> forceUpdateResponseMainCall;
/**
     * Response of valid.
     */
    private Call<ValidRMResponse> validRMCall;


    /**
     * Made visible when a newer "Minor" release is found for this app type; no code in this class
     * hides it again.
     */
    ImageView redDotImage;

    /**
     * The setup order matters: setUpToolBar must run before setDrawer, because the drawer toggle
     * is built with the toolbar field. The whole body shares one try block, so an exception in an
     * earlier step skips every later step and is only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_aum_dashboard);

            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Stores this activity in the listener field used by the inherited refresh-token flow;
            // taskComplete below acts when the type is "getRefreshToken".
            taskCompletionListener = this;

            // Mode 0 is private mode. IsLogin is written with commit, which writes synchronously.
            // The same editor is later cleared on logout and on an inactive-status result, which
            // wipes every key in this file, IsLogin included.
            pref = getSharedPreferences("ISMFAPP", 0);
            editor = pref.edit();
            editor.putBoolean("IsLogin", true);
            editor.commit();


            init();
            setUpToolBar();
            setDrawer();
            setViewpager();

        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }


    /**
     * Init fun.
     */

    private void init() {
        // Looks up every view the click handler and API callbacks use. Any lookup or listener
        // failure is only logged, which leaves the remaining steps of init undone.
        try {

            rmInfoResponse = MFApplication.getInstance().getPartnerInfoResponse();
            layoutbottombar = findViewById(R.id.lin_layout_bottam);
            clients = findViewById(R.id.total_clients);
            patnerName = findViewById(R.id.patnerName);
            open_txn = findViewById(R.id.open_txn);
            home = findViewById(R.id.home);
            txtClientRegister = findViewById(R.id.txtClientRegister);
            txtAumDashboard = findViewById(R.id.txtAumDashboard);
            txtContactList = findViewById(R.id.txtContactList);
            txtTermsAndCondition = findViewById(R.id.txtTermsAndCondition);
            txtupdate = findViewById(R.id.txtupdate);
            txtNotification = findViewById(R.id.txtNotification);
            txtcircleNotification=findViewById(R.id.txtcircleNotification);
            txtNotificationcircle=findViewById(R.id.txtNotificationcircle);
            txtMarketView = findViewById(R.id.txtMarketView);
            txtDemoVideos = findViewById(R.id.txtDemoVideos);
            updateView = findViewById(R.id.updateView);
            redDotImage = findViewById(R.id.redDotImage);
            bell_icon = findViewById(R.id.bell_icon);
            i_icon_desktop = findViewById(R.id.i_icon_desktop);
            txtFAQ = findViewById(R.id.txtFaq);
            txtLogout = findViewById(R.id.txtLogout);
            layoutMinusHelp = findViewById(R.id.layout_minus_Help);
            layoutAddHelp = findViewById(R.id.layout_add_Help);
            layoutHelpMenu = findViewById(R.id.liner_help_menu);
            layoutHelp= findViewById(R.id.layoutHelp);
            txtVersion_name=findViewById(R.id.txtVersion_name);

            //show contacts list, hide home
            layoutbottombar.findViewById(R.id.iv_contacts_list).setVisibility(View.VISIBLE);
            layoutbottombar.findViewById(R.id.iv_home).setVisibility(View.GONE);

            // Builds the label from the installed package version name, for example "Version "
            // plus the name reported by Utils.getVersionName.
            String release_version="Version "+ Utils.getVersionName(AumDashboardActivity.this);
            txtVersion_name.setText(release_version);
            // Only views in this list reach onClick. layoutHelpMenu is registered but has no
            // matching case, so taps on it change nothing in the switch.
            onClickToSelf(Arrays.asList(
                    txtClientRegister,
                    txtAumDashboard,
                    txtContactList,
                    updateView,
                    txtTermsAndCondition,
                    txtFAQ,
                    txtLogout,
                    bell_icon,
                    txtNotification,
                    txtMarketView,
                    txtDemoVideos,
                    i_icon_desktop,
                    layoutAddHelp,
                    layoutMinusHelp,
                    layoutHelpMenu,
                    layoutHelp
            ), this);

            // Runs once per creation, unlike the network calls in onResume, which repeat on every
            // return to the screen.
            validationApiCall();

        } catch (Exception e) {
            AppLog.e(TAG, "init: ", e);
        }
    }


    /**
     * Method in which add the onClickListener
     *
     * @param clicablelist     List of the parameter .
     * @param onClickListener onclick listener.
     */
    public void onClickToSelf(List<View> clicablelist, View.OnClickListener onClickListener) {
        // Attaches the same listener to each view in order. A null entry throws inside the loop;
        // the catch logs it, and views after that entry get no listener.
        try {
            for (View member : clicablelist) {
                member.setOnClickListener(onClickListener);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onClickToSelf: ", e);
        }
    }


    /**
     * Method for client list.
     */
    private void bindData() {
        // Fills the header only after a count response has been cached in the application object.
        // The values come from preferences that apiCallAumDashboardCount writes just before it
        // calls this method. Prefixing with an empty string turns the stored object into text.
        try {
            if(MFApplication.getInstance().getPartnerCountResponse() != null) {
                String clientname = "" + MFSharedPreferences.getObject("totalclients");
                clients.setText(clientname);
                String iiipname = "" + MFSharedPreferences.getObject("iinclients");
                open_txn.setText(iiipname);
                patnerName.setText(String.valueOf(MFSharedPreferences.getObject("rmName")));
            }
            }catch(Exception e)
            {
                AppLog.e(TAG, "bindData: ",e);
            }
    }


    /**
     * Cancelling the update and count calls stops their callbacks from touching this screen after
     * it leaves the foreground. The validation and notification calls are not cancelled here.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            isRunning = false;
            if (forceUpdateResponseMainCall != null) {
                forceUpdateResponseMainCall.cancel();
            }

            if (arnListResponseCall != null) {
                arnListResponseCall.cancel();
            }

            // Logs a screen event with the start time captured in onResume, so the event pairs one
            // resume with this pause.
            Utils.logAnalyticsEvent(AumDashboardActivity.this, getResources().getString(R.string.screen_id_aumdashboardactivity), start_time);

            // While isBackPress is false, leaving the screen flags the whole app as backgrounded
            // in the application object.
            if (!isBackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
        } catch (Exception e) {

            AppLog.e(TAG, "onPause: ", e);

        }

    }

    /**
     * Runs on every return to the screen, so counts, badges and update checks refresh each time,
     * not just at creation.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            isRunning = true;
            start_time = String.valueOf(System.currentTimeMillis());

            // Checks for a forced logout with an empty listener, so any outcome is handled inside
            // MFApplication and nothing here reacts to it.
            MFApplication.getInstance().apiForceLogout(AumDashboardActivity.this, new OnTaskCompletionListener() {
                @Override
                public void taskComplete(boolean result, String msg, Object obj) {
                }
            }, false);

            firebaseAnalytics.setCurrentScreen(this, getClass().getSimpleName(), null);

            // Offline, no progress dialog is shown and no calls are made; the header keeps
            // whatever bindData last set.
            if (Utils.isNetworkAvailable()) {
                // One dialog serves all four calls below. Each of their response paths calls
                // dismissProgressDialog, so the first reply to arrive closes it.
                showProgressDialog(AumDashboardActivity.this, "Loading...", null);
                doValidate();
                // Passing "onCreate" limits the minor-update popup to once per day and suppresses
                // the up-to-date toast.
                apiForceFullUpdate("onCreate");
                apiCallAumDashboardCount();
                apiCallUnreadNotifications();
            }



        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }

    }
    /**
     * Response of valid rm code.
     */
    private void doValidate() {
        // Sends the stored rmCode as userName. The call is kept in validRMCall, and its result
        // decides whether to refresh the token or force the user back to login.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("userName", (String) MFSharedPreferences.getObject("rmCode"));
            validRMCall = JavaApiManager.setupRestClientForCommonHeader(this).validRM(map);
            validRMCall.enqueue(new Callback<ValidRMResponse>() {
                @Override
                public void onResponse(Call<ValidRMResponse> call, Response<ValidRMResponse> response) {
                    dismissProgressDialog();
                    // The HTTP status is read separately because the inactive-user branch also
                    // requires it to equal Constant.RESULT_OK.
                    int data = response.code();
                    ValidRMResponse validRMResponse = response.body();

                    try {
                        // Token expiry is tested first, so a "fail" status with reason "Token
                        // Expired" refreshes the token whatever the HTTP code. Any other "fail"
                        // status with code RESULT_OK is treated as an inactive employee.
                        if (validRMResponse != null && validRMResponse.getStatus().equalsIgnoreCase("fail") && validRMResponse.getReasonCode().equals("Token Expired")) {
                            dismissProgressDialog();
                            getRefreshToken();

                        } else if (data == Constant.RESULT_OK && validRMResponse != null && validRMResponse.getStatus().equalsIgnoreCase("fail")) {
                            // The dialog's button deletes all local database data, clears the
                            // ISMFAPP preferences, opens LoginActivity and finishes this screen,
                            // so the user cannot return here with the old session.
                            Utils.showValidDialog(AumDashboardActivity.this,
                                    "It seems your employee status is Inactive. Please contact to Intra team.", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            DatabaseManager.getInstance(AumDashboardActivity.this.getApplicationContext()).deletedata();
                                            editor.clear().commit();
                                            Intent intent = new Intent(AumDashboardActivity.this.getApplicationContext(), LoginActivity.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                                            finish();
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        dismissProgressDialog();

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ValidRMResponse> call, Throwable t) {
                    // A cancelled call reaches onFailure too; skipping the dismiss then leaves the
                    // dialog alone.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }

                }
            });

        } catch (Exception e) {
            AppLog.e(TAG, "doValidate: ", e);
            dismissProgressDialog();
        }
    }


    /**
     * An open drawer is closed first. Otherwise, with zero or one back-stack entries the user is
     * asked to confirm exit. With more entries the press does nothing, because super is never
     * called.
     */
    @Override
    public void onBackPressed() {
        try {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                FragmentManager manager = getSupportFragmentManager();
                int countFrag = manager.getBackStackEntryCount();

                if (countFrag <= 1) {
                    // Only the positive button finishes the activity; the negative listener is
                    // empty, so cancelling just closes the dialog.
                    Utils.showConfirmDialog(AumDashboardActivity.this, "Are you sure you want to exit ?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }


    }

    /**
     * Method to set the viewPager.
     */
    private void setViewpager() {
        // Links the tab layout to the pager, then restyles the tab titles. Swipes on the pager
        // also bring back the bottom bar.
        try {
            viewPager = findViewById(R.id.dashboardviewpager);
            viewPager.setPagingEnabled(true);
            homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
            viewPager.setAdapter(homePagerAdapter);

            TabLayout tabLayout = findViewById(R.id.tab_layout);
            tabLayout.setupWithViewPager(viewPager);

            // Must follow setupWithViewPager, because the tab views and their text views only
            // exist after the tabs are built from the adapter.
            changeTabsFont(tabLayout);
            // Returning false lets the pager still receive and handle the swipe; the listener only
            // adds the bottom-bar side effect.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Calls performClick on move events, so the pager reports a click whenever
                        // it handles touches through a listener.
                        viewPager.performClick();
                        // Skips showing the bar while Utils reports an animation in progress, so a
                        // running animation is not restarted. showBottam checks the same flag
                        // again.
                        if (!Utils.isAnimation) {
                            showBottam();
                        }

                    }
                    return false;
                }

                void showBottam() {
                    if (!Utils.isAnimation) {
                        Utils.showBottamBar(layoutbottombar, true);
                    }
                }
            });
            // Opens on the first tab each time the pager is built.
            viewPager.setCurrentItem(0);
        } catch(Exception e){
            AppLog.e(TAG, "setViewpager: ", e);
        }
    }

    /**
     * This Method is used to change the font of toolbar tab name.
     *
     * @param tabLayout    tabLayout Object.
     */
    private void changeTabsFont(TabLayout tabLayout) {

        // Walks the tab layout's internal hierarchy, from its first child (the tab strip) to each
        // tab view to their TextView children, and sets the regular font asset on each. A
        // different hierarchy causes a cast failure, which is logged and leaves the default font.
        try {
            Typeface font = Typeface.createFromAsset(getAssets(),getResources().getString(R.string.FONT_PROXIMANOVAREGULAR));
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(font, Typeface.NORMAL);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "changeTabsFont: ", e);
        }
    }





    /**
     * method for generate drawer layout
     */
    private void setDrawer() {
        // The toggle is tied to the toolbar field, so setUpToolBar must have set it first.
        // syncState draws the drawer icon to match the drawer's current open or closed state.
        try {
            drawer =  findViewById(R.id.aum_dashboard_drawer_layout);
            toggle = new ActionBarDrawerToggle(AumDashboardActivity.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

            drawer.setDrawerListener(toggle);
            toggle.syncState();
            navigationView =  findViewById(R.id.nav_view_aum_dashboard);
            // Item selection is reported to onNavigationItemSelected. The drawer's actions
            // actually run through the click listeners on its text views.
            navigationView.setNavigationItemSelectedListener(this);
        } catch (Exception e) {
            AppLog.e(TAG, "setDrawer: ", e);
        }
    }

    /**
     * Method for setup tool bar.
     */
    private void setUpToolBar() {
        // Shows the capitalized RM name from preferences in the toolbar title view. A missing
        // rmName makes capitalize throw before setSupportActionBar runs, so the action bar is then
        // never set up.
        try {
            toolbar =  findViewById(R.id.toolbar);
            String rmName = capitalize((String) MFSharedPreferences.getObject("rmName"));
            CustomTextView txtPatnerDashBoard =  findViewById(R.id.txtpartnerDashboard);
            txtPatnerDashBoard.setText(rmName);

            setSupportActionBar(toolbar);
            // The home button stays enabled, but the up arrow is hidden because the drawer toggle
            // supplies the icon.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }catch(Exception e)
        {
            AppLog.e(TAG, "setUpToolBar: ",e);
        }
    }


    /**
     * Method which convert imput string in capitalize.
     *
     * @param input
     * @return input in capitalize
     */

    public static String capitalize(String input) {
        // Lowercases the input and splits it on single spaces. Empty pieces add nothing, and a
        // space is added before each non-empty piece after the first. For example, "jOHN  smith"
        // splits into "john", "" and "smith", which gives "John Smith". A null input throws. Case
        // changes use the default locale.
        String[] words = input.toLowerCase().split(" ");
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (i > 0 && word.length() > 0) {
                output.append(" ");
            }
            if (word.length() > 0) {
                String cap = word.substring(0, 1).toUpperCase() + word.substring(1);
                output.append(cap);
            }
        }
        return output.toString();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false leaves no drawer item marked as selected.
        return false;
    }

    /**
     * Collapses the help section to its default: the plus marker is shown and the minus marker and
     * menu are hidden. Each drawer navigation calls this so the section is collapsed the next time
     * the drawer opens.
     */
    private void closeHelpOptions() {
        layoutAddHelp.setVisibility(View.VISIBLE);
        layoutMinusHelp.setVisibility(View.GONE);
        layoutHelpMenu.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view)
    {

        try {
            // The drawer is looked up again on each click, so the field holds the same layout that
            // setDrawer used.
            drawer = (DrawerLayout) findViewById(R.id.aum_dashboard_drawer_layout);
            switch (view.getId()) {


                // Opens the client registration web page in WebViewActivity, with the stored
                // rmCode appended as the LoginId query value. This screen stays on the back stack.
                case R.id.txtClientRegister:
                   drawer.closeDrawer(GravityCompat.START);
                    closeHelpOptions();
                    Intent intent = new Intent(AumDashboardActivity.this, WebViewActivity.class);
                    intent.putExtra("url_link", "https://mutualfund.partner.example/ARISMF-CLIENT-WEB/login/mobileRegistrationRM.htm?LoginId="+MFSharedPreferences.getObject("rmCode"));
                    intent.putExtra("toolBarName", "New Client Registration");
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    break;


                // This is the current screen, so the drawer and help section are just closed.
                case R.id.txtAumDashboard:
                    drawer.closeDrawer(GravityCompat.START);
                   closeHelpOptions();
                    break;


                // Unlike the other items, this one finishes the dashboard, so the contacts screen
                // replaces it rather than stacking on top.
                case R.id.txtContactList:
                    drawer.closeDrawer(GravityCompat.START);
                   closeHelpOptions();
                    startActivity(new Intent(getApplicationContext(), ContactsActivity.class));
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    finish();
                    break;

                case R.id.txtTermsAndCondition:
                    drawer.closeDrawer(GravityCompat.START);
                    closeHelpOptions();
                    startActivity(new Intent(getApplicationContext(), TermsAndConditionActivity.class));
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    break;

                // A manual update check: with "onClick", an up-to-date app shows a toast and a
                // minor update shows its popup every time.
                case R.id.updateView:
                    closeHelpOptions();
                    drawer.closeDrawer(GravityCompat.START);
                    apiForceFullUpdate("onClick");
                    break;
                // Both badges are hidden as soon as the list opens; the next onResume fetches the
                // count again and shows them if any remain unread.
                case R.id.txtNotification:
                    closeHelpOptions();
                    Intent a= new Intent(this, NotificationActivity.class);
                    drawer.closeDrawer(GravityCompat.START);
                    startActivity(a);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    txtNotificationcircle.setVisibility(View.GONE);
                    txtcircleNotification.setVisibility(View.GONE);

                    break;


                // Same as the drawer entry, but the drawer and help section are left as they are.
                case R.id.bell_icon:
                    startActivity(new Intent(this, NotificationActivity.class));
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    txtcircleNotification.setVisibility(View.GONE);
                    txtNotificationcircle.setVisibility(View.GONE);
                    break;

                case R.id.i_icon_desktop:
                    desktop_i_Icon();
                    break;

                // All three help views toggle one state. If the plus marker is visible the section
                // expands; otherwise it collapses.
                case R.id.layout_minus_Help:
                case R.id.layout_add_Help:
                case R.id.layoutHelp:
                    if(layoutAddHelp.getVisibility() ==View.VISIBLE ){
                        layoutMinusHelp.setVisibility(View.VISIBLE);
                        layoutHelpMenu.setVisibility(View.VISIBLE);
                        layoutAddHelp.setVisibility(View.GONE);
                    }else{

                        layoutAddHelp.setVisibility(View.VISIBLE);
                        layoutMinusHelp.setVisibility(View.GONE);
                        layoutHelpMenu.setVisibility(View.GONE);
                    }
                    break;


                // Opens the market and news page in WebViewActivity, with the toolbar title passed
                // as an extra.
                case R.id.txtMarketView:
                    closeHelpOptions();
                    drawer.closeDrawer(GravityCompat.START);
                    Intent aa = new Intent(this, WebViewActivity.class);
                    aa.putExtra("url_link", "https://inv.partner.example/markets/mutual-fund");
                    aa.putExtra("toolBarName", "MF Market & News");
                    startActivity(aa);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    break;


                // Opens the demo video page in WebViewActivity, with the toolbar title passed as
                // an extra.
                case R.id.txtDemoVideos:
                    closeHelpOptions();
                    drawer.closeDrawer(GravityCompat.START);
                    Intent b = new Intent(this, WebViewActivity.class);
                    b.putExtra("url_link", "https://inv.partner.example/StaticPage/sPage?pType=ar-mutual-funds-demo-videos-mobile-app--41718");
                    b.putExtra("toolBarName", "MF Demo Videos");
                    startActivity(b);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    break;



                // Hands the "faqm" key to Utils.apiCallRMToken, which makes the token request.
                case R.id.txtFaq:
                    closeHelpOptions();
                    drawer.closeDrawer(GravityCompat.START);
                    Utils.apiCallRMToken("faqm",this);
                    break;

                // Logs out only after confirmation. The progress dialog stays up until
                // MFApplication reports the logout result.
                case R.id.txtLogout:
                    drawer.closeDrawer(GravityCompat.START);
                    closeHelpOptions();
                    Utils.showConfirmDialog(this, "Are you sure you want to Log out ?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProgressDialog(AumDashboardActivity.this, "Please wait...", null);
                            MFApplication.logouOrRevist("logout", new OnTaskCompletionListener() {
                                @Override
                                public void taskComplete(boolean result, String msg, Object obj) {
                                    // On success, local data is wiped after a 2000 ms delay on a
                                    // new Handler: the database is deleted, preferences are
                                    // cleared, and the app moves to LoginActivity with this screen
                                    // finished.
                                    if(result) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DatabaseManager.getInstance(AumDashboardActivity.this.getApplicationContext()).deletedata();
                                                editor.clear().commit();
                                                dismissProgressDialog();
                                                Intent intent = new Intent(AumDashboardActivity.this.getApplicationContext(), LoginActivity.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                                                finish();
                                            }
                                        }, 2000);
                                    }else{
                                        // On failure the user stays logged in. The server message
                                        // is shown if it is non-empty; otherwise a default
                                        // reload-dashboard message is used.
                                        dismissProgressDialog();
                                        if(msg!=null && !msg.equalsIgnoreCase("")){
                                            Utils.showAToast(AumDashboardActivity.this,msg);
                                        }else{
                                            Utils.showAToast(AumDashboardActivity.this,getString(R.string.msg_reaload_dashboard));
                                        }
                                    }
                                }
                            });
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
            }
        }catch(Exception e)
        {
            AppLog.e(TAG, "onClick: ", e);
        }
    }


    /**
     * api call and varify the update.
     */
    private void apiForceFullUpdate(String openWith) {
        // openWith is "onCreate" from onResume or "onClick" from the update entry; it decides how
        // often a minor popup appears and whether the up-to-date toast appears.
        try {
            forceUpdateResponseMainCall = JavaApiManager.setupRestClientForCommonHeader(this).foreceUpdateResponse();

            forceUpdateResponseMainCall.enqueue(new Callback<ForceUpdateResponseMain>() {
                @Override
                public void onResponse(Call<ForceUpdateResponseMain> call, Response<ForceUpdateResponseMain> response) {
                    try {

                        // The shared progress dialog is dismissed on any HTTP response, before the
                        // body is examined.
                        dismissProgressDialog();

                        int data = response.code();
                        ForceUpdateResponseMain forceUpdateResponseMain = response.body();

                        if (data == Constant.RESULT_OK && forceUpdateResponseMain != null) {

                            List<ForceUpdateResponse> listOfForceUpdateResponses = forceUpdateResponseMain.getResponseListObject();
                            for (ForceUpdateResponse forceUpdateResponse : listOfForceUpdateResponses) {
                                // Only entries for app type "RM" and OS "Android" are checked,
                                // compared without case. Each matching entry is handled in turn,
                                // so several matches can raise several popups.
                                if (forceUpdateResponse.getAppType().equalsIgnoreCase("RM") && forceUpdateResponse.getOsType().equalsIgnoreCase("Android")) {
                                    String version = forceUpdateResponse.getVersion();
                                    String releaseType = forceUpdateResponse.getReleaseType();
                                    String relaeseDate = forceUpdateResponse.getReleaseDate();

                                    String apkVersion = Utils.getVersionName(getApplicationContext());


                                    // Version check: the dot-separated parts are compared as
                                    // integers one by one, e.g. "1.2.10" is older than "1.3.0",
                                    // and missing parts count as 0. A version holding a non-digit
                                    // throws NumberFormatException, which the outer catch logs
                                    // before it dismisses the progress dialog.
                                    if (compareVersions(apkVersion, version) < 0) {
                                        // A release type of "Minor" shows the red dot and an
                                        // optional popup. Any other type, major or not, goes to
                                        // the major-update popup.
                                        if (releaseType.equalsIgnoreCase("Minor")) {
                                            redDotImage.setVisibility(View.VISIBLE);

                                            if (openWith.equalsIgnoreCase("onCreate")) {

                                                // show the minor update popup at most once per day on launch
                                                DateFormat date = DateFormat.getDateInstance();
                                                // The day key is the current date formatted in the
                                                // default locale's date style. It is saved before
                                                // the release date is parsed, so a parse failure
                                                // still counts as today's popup having been shown.
                                                String currentDate = date.format(new Date());
                                                if (MFSharedPreferences.getString("currentDate") == null || !MFSharedPreferences.getString("currentDate").toString().equalsIgnoreCase(currentDate)) {
                                                    MFSharedPreferences.putString("currentDate", currentDate);
                                                    // Converts the server's "dd/MM/yyyy" release date
                                                    // into "dd MMM yyyy", using the default locale for
                                                    // the month name.
                                                    Date apiFormattedDate = releaseDateApiformat.parse(relaeseDate);
                                                    String requiredformattedDate = releaseDateRequiredFormat.format(apiFormattedDate);
                                                    Utils.showUpdatePopup(AumDashboardActivity.this, "New Version : " + version, "Release Date : " + requiredformattedDate, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                        }
                                                    }, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                        }
                                                    });

                                                }

                                            } else {
                                                // A manual check shows the minor popup every time,
                                                // with no daily limit.
                                                Date apiFormattedDate = releaseDateApiformat.parse(relaeseDate);
                                                String requiredformattedDate = releaseDateRequiredFormat.format(apiFormattedDate);
                                                Utils.showUpdatePopup(AumDashboardActivity.this, "New Version : " + version, "Release Date : " + requiredformattedDate, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                    }
                                                }, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                    }
                                                });
                                            }

                                        } else {
                                            // Both listeners are empty, so whatever the major
                                            // popup does on either button comes from
                                            // Utils.showMajorUpdatePopup itself.
                                            Utils.showMajorUpdatePopup(AumDashboardActivity.this, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            }, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            });
                                        }

                                    } else {
                                        // When the app is current, only a manual check gives
                                        // feedback; the automatic check on resume stays silent.
                                        if (openWith.equalsIgnoreCase("onClick")) {
                                            Utils.showAToast(AumDashboardActivity.this, getResources().getString(R.string.msg_appUpToDate));

                                        }
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiForceFullUpdate", e);
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<ForceUpdateResponseMain> call, Throwable t) {
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });

        } catch (Exception e) {
            AppLog.e(TAG, "apiForceFullUpdate: ", e);
            dismissProgressDialog();
        }

    }


    /**
     * Returns -1, 0 or 1. For example, "2.0" against "10.0" compares 2 with 10 and returns -1,
     * whereas a plain string comparison would order them the other way. "1.2" against "1.2.0"
     * treats the missing third part as 0 and returns 0.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Api call for client and IIN counts.
     */
    private void apiCallAumDashboardCount() {
        // Fetches client and IIN totals for the stored ownerPartyId. The call is kept in
        // arnListResponseCall so onPause can cancel it.
        try {

            HashMap<String, String> map = new HashMap<>();
            map.put("ownerPartyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            arnListResponseCall = JavaApiManager.setupRestClientForCommonHeader(this).getPartnerDashboardCount(map);

            arnListResponseCall.enqueue(new Callback<AumDashboardCountResponse>() {
                @Override
                public void onResponse(Call<AumDashboardCountResponse> call, Response<AumDashboardCountResponse> response) {
                    AumDashboardCountResponse arnListResponse = response.body();

                    try {

                        dismissProgressDialog();

                        // A success needs a body, a response object and a status equal to
                        // "success" without regard to case. Only then are the totals cached and
                        // written to the screen.
                        if (arnListResponse!= null && arnListResponse.getResponseObject() != null && arnListResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                            MFApplication.getInstance().setPartnerCountResponse(arnListResponse);
                            // Both counts are saved to preferences as text, because bindData reads
                            // them back from there rather than from the response.
                            MFSharedPreferences.putObject("totalclients", "" + MFApplication.getInstance().getPartnerCountResponse().getResponseObject().getTotalClientCount());
                            MFSharedPreferences.putObject("iinclients", "" + MFApplication.getInstance().getPartnerCountResponse().getResponseObject().getTotalIINCount());
                            bindData();
                        }  else if (arnListResponse != null && arnListResponse.getStatus() != null && arnListResponse.getStatus().equalsIgnoreCase("fail") && arnListResponse.getReasonCode().equals("Token Expired")) {
                            // Refreshing the token leads back to taskComplete, which requests
                            // these counts again.
                            getRefreshToken();
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallAumDashboardCount", e);
                        dismissProgressDialog();

                    }
                }

                @Override
                public void onFailure(Call<AumDashboardCountResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });

        } catch (Exception e) {
            AppLog.e(TAG, "apiCallAumDashboardCount: ", e);
            dismissProgressDialog();
        }
    }


    //method for count of unread notification
    public void apiCallUnreadNotifications() {
        // Requests the unread count for the stored ownerPartyId, sending the fixed portalOrApp
        // value as is. This call is not kept in a field, so onPause cannot cancel it.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            map.put("portalOrApp", "11005,91001");
            JavaApiManager.setupRestClientForCommonHeader(this).getUnreadNotifications(map).enqueue(new Callback<UnreadNotificationResponse>() {
                @Override
                public void onResponse(Call<UnreadNotificationResponse> call, Response<UnreadNotificationResponse> response) {
                    dismissProgressDialog();

                    UnreadNotificationResponse unreadNotificationResponse = response.body();
                    try {
                        if (unreadNotificationResponse!= null && unreadNotificationResponse.getStatus() != null && unreadNotificationResponse.getStatus().equalsIgnoreCase("Success")) {
                            int unreadcount = unreadNotificationResponse.getResponseObject();
                            AppLog.i("unread count: " + unreadcount);


                            // Any nonzero count is shown on both badges; for example, a count of 3
                            // puts "3" on each. Zero hides both.
                            if(unreadcount!=0){
                                txtcircleNotification.setVisibility(View.VISIBLE);
                                txtNotificationcircle.setVisibility(View.VISIBLE);
                                txtcircleNotification.setText(""+unreadcount);
                                txtNotificationcircle.setText(""+unreadcount);


                            }else{

                                txtcircleNotification.setVisibility(View.GONE);
                                txtNotificationcircle.setVisibility(View.GONE);
                            }


                        }  else if (unreadNotificationResponse != null && unreadNotificationResponse.getStatus() != null && unreadNotificationResponse.getStatus().equalsIgnoreCase("fail") && unreadNotificationResponse.getReasonCode().equals("Token Expired")) {
                            dismissProgressDialog();
                            getRefreshToken();

                        } else {
                            dismissProgressDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgressDialog();

                    }
                }

                @Override
                public void onFailure(Call<UnreadNotificationResponse> call, Throwable t) {
                    // Unlike the other callbacks, this one dismisses the dialog even when the call
                    // was cancelled.
                    dismissProgressDialog();


                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissProgressDialog();
        }
    }


    /**
     * after getting refresh token this fun call in listner.
     */

    @Override
    public void taskComplete(boolean result, String type, Object obj) {
        // Acts only on a successful "getRefreshToken" result. It reissues validation, counts and
        // notifications with the new token, but not the update lookup, and shows no new progress
        // dialog.
        if (result) {
            if (type.equals("getRefreshToken")) {

                doValidate();

                apiCallAumDashboardCount();
                apiCallUnreadNotifications();
            }
        }
    }

    /**
     *call validation api
     */
    private void validationApiCall() {

        // From API 26, background service starts are restricted, so the request goes through
        // GCMJobScheduler.enqueueWork. Older versions start ApiService directly. Both carry the
        // same "myRequest" value, "api_validation".
        if (Build.VERSION.SDK_INT >= 26) {

            Intent mServiceIntent = new Intent(AumDashboardActivity.this, GCMJobScheduler.class);
            mServiceIntent.putExtra("myRequest", "api_validation");
            GCMJobScheduler.enqueueWork(AumDashboardActivity.this, mServiceIntent);

        } else {
            Intent mServiceIntent = new Intent(AumDashboardActivity.this, ApiService.class);
            mServiceIntent.putExtra("myRequest", "api_validation");
            startService(mServiceIntent);

        }
    }

    /**
     * Uses the description of the seventh stored validation entry (index 6) as the URL for the
     * info dialog. A missing validation list throws NullPointerException, which shows "Data not
     * available". Any other exception, such as a list shorter than seven entries, is only printed.
     */
    private void desktop_i_Icon() {  try {
        Validation validation = DatabaseManager.getInstance(this).getAllValidations();
        String desktopUrl = validation.getResponseListObject().get(6).getDescription();
        Utils.showIButtonDialog(this,desktopUrl);
    } catch (NullPointerException ex) {
        Utils.showAToast(this,"Data not available");
    } catch (Exception e) {
        e.printStackTrace();
    }  }
}
