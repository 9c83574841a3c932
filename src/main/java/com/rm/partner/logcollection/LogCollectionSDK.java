/*
 * Keeps one process-wide instance that turns event maps into stored log records and decides when
 * to upload them. build creates it once, pointing the shared CollectionDatabase at the data type
 * name and version and scheduling a repeating wake-up alarm; addEvent must come after build or it
 * throws. Each event merges common parameters, fixed device and user fields and the caller's
 * fields, is written to the database and bumps a counter. Once the counter passes the batch size
 * while a network is connected, an upload job is queued and the counter restarts at zero.
 */
package com.rm.partner.logcollection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LogCollectionSDK {
    private Context mApp;
    private CollectionDatabase mDatabase;
    /**
     * Set by the first build call and never replaced, so later build calls leave the first
     * configuration in place.
     */
    private static LogCollectionSDK ourInstance;
    private static Object instanceLock = new Object();
    /**
     * Static so clearInitMap and addPropertiesToInit work before build; initialize swaps in the
     * caller's map when one is given, and both helpers then act on that map.
     */
    private static Map<String, String> commonParams = new HashMap<>();
    private Location mLocation;
    private static final int BATCH_SIZE_DEFAULT = 1;
    private int batchSize = BATCH_SIZE_DEFAULT;
    private String dataTypeName = "personalisation.aris_user_actions";
    private int version = 1;
    /**
     * Seeded from the database's total of added events, so the upload threshold carries over from
     * earlier runs.
     */
    private int eventCount = 0;

    /**
     * Handle to the Android Context.
     * @param context Android context.
     */
    public static void build(Context context, Map<String, String> commonLogParams, int batchSize, String dataTypeName, Integer version) {
        // dataTypeName and version replace the defaults only when dataTypeName is non-null.
        if (ourInstance == null) {
            synchronized (instanceLock) {
                ourInstance = new LogCollectionSDK(context, batchSize);
                if (dataTypeName != null) {
                    ourInstance.dataTypeName = dataTypeName;
                    ourInstance.version = version;
                }
                ourInstance.initialize(commonLogParams);
            }
        }
    }

    /**
     * Uses a batch size of 1 and the default data type name and version.
     */
    public static void build(Context context, Map<String, String> commonLogParams) {
       build(context, commonLogParams, BATCH_SIZE_DEFAULT, null, null);
    }
    public static void clearInitMap(){
        commonParams.clear();
    }

    public static void addPropertiesToInit(Map<String, String> commonLogParams) {
        commonParams.putAll(commonLogParams);
    }

    private LogCollectionSDK(Context context, int batchSize) {
        this.mApp = context;
        this.batchSize = batchSize;
    }

    private void initialize(Map<String, String> commonParams) {
        if (commonParams != null) {
            LogCollectionSDK.commonParams = commonParams;
        }
        mDatabase = CollectionDatabase.getLogsDatabaseInstance(mApp);
        // The job service reads the type name and version back from this database, so setting them
        // here is what tags each uploaded batch.
        mDatabase.setDataTypeName(dataTypeName);
        mDatabase.setVersion(String.valueOf(version));
        eventCount = mDatabase.getTotalEventsAdded();

        Calendar updateTime = Calendar.getInstance();
        //Set the alarm to repeat Syncing Network to DB every minute
        Intent alarmIntent = new Intent(mApp, LogCollectionAlarmReceiver.class);
        // Request code 0 with the same receiver intent gives an equal PendingIntent each time, so
        // setting the alarm again replaces the earlier one instead of adding a second.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(mApp, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmMgr = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is the current time, so the alarm fires at once and then every 60,000
        // ms, waking the device.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(),
                1000 * 60 , alarmPendingIntent);
    }

    /**
     * Dynamically choose locationProvider based on device specs
     *
     * @return Name for the current locationProvider
     */
    private String getProviderName() {
        // Returns the best enabled provider for these criteria, which can be null when no provider
        // is enabled.
        LocationManager locationManager = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW); // Chose your desired power consumption level.
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // Choose your accuracy requirement.
        criteria.setSpeedRequired(true); // Chose if speed for first location fix is required.
        criteria.setAltitudeRequired(false); // Choose if you use altitude.
        criteria.setBearingRequired(false); // Choose if you use bearing.
        criteria.setCostAllowed(false); // Choose if this provider can waste money :-)
        return locationManager.getBestProvider(criteria, true);
    }

    public static int addEvent(Map<String, String> actionParams) {
        if (ourInstance == null) {
            throw new RuntimeException("LogCollectionSDK not initialised. Give call to LogCollectionSDK.build()");
        }
        return ourInstance.addActionEvent(actionParams);
    }

    /**
     * Returns 1 once the event is stored, or -1 if any step throws; the exception is logged, not
     * rethrown.
     */
    private int addActionEvent(Map<String, String> actionParams) {
        try {
            Map<String, String> fullParams = new HashMap<>();

            //If action params is null
            actionParams = actionParams == null ? new HashMap<String, String>() : actionParams;

            //Add common other params
            fullParams.putAll(commonParams);

            AppLog.d("LogCollectionSDK", "eventCount : " + eventCount);
            AppLog.d("LogCollectionSDK", "action params: "+ actionParams.toString());
            AppLog.d("LogCollectionSDK", "other params: "+ fullParams.toString());

            // Merge order sets precedence, later puts win: a common "os_name" of "x" becomes
            // "android", but an action "os_name" of "y" ends as "y".
            int userId = MFApplication.getInstance().getUserId_2();

            // Override common params
            fullParams.put(mApp.getString(R.string.app_id), mApp.getString(R.string.app_id_detail));
            fullParams.put(mApp.getString(R.string.user_id), ""+userId);
            fullParams.put(mApp.getString(R.string.app_version), Utils.getVersionName(MFApplication.getContext()));
            fullParams.put("os_version", android.os.Build.VERSION.RELEASE);
            fullParams.put("os_name", "android");


            //Add action parameters
            fullParams.putAll(actionParams);
            //Clear action params
            actionParams.clear();
            //Add event to database
            mDatabase.addEvent(eventCount, fullParams, actionParams);
            // Skipped when the write throws. Example with batch size 1: the counter goes 0 to 1
            // and nothing is sent, then 1 to 2, which queues a send and resets it to 0; offline,
            // it keeps growing until the next connected event.
            ++eventCount;

            //Batch size and network check
            if (eventCount > batchSize && isNetworkAvailable()) {
                // API 26 and above use the JobIntentService path; lower levels use
                // LogCollectionEventService.
                if (Build.VERSION.SDK_INT > 25)
                    LogCollectionJobService.startActionSendEvent(mApp, batchSize);
                else
                    LogCollectionEventService.startActionSendEvent(mApp, batchSize);

                eventCount = 0;
            }
            return 1;
        } catch (Exception e) {
            AppLog.d("SEND_MESSAGE", "Exception while sending log event to persistant store " + e.getMessage());
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            AppLog.d("SEND_MESSAGE", "Stack trace: " + writer.toString());
        }
        return -1;
    }

    /**
     * A null active network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager  = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
