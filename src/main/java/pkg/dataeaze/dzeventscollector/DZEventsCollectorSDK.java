package pkg.dataeaze.dzeventscollector;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Controller class for sending events from application to backend server
 */
public class DZEventsCollectorSDK {

    /**
     * Created once by build; later build calls are ignored, including their map and batch size.
     */
    private static DZEventsCollectorSDK ourInstance;
    private static Object instanceLock = new Object();
    private int batchSize = 10;     // default batch size for network resync

    private DZDatabase mDatabase;
    /**
     * Static so the property methods work before build. initialize replaces it with the caller's
     * map object instead of copying it.
     */
    private static Map<String, String> commonParams = new HashMap<String, String>();   // static for init params
    private Context mApp;
    private Location mLocation;

    private String dataTypeName = "personalisation.aris_user_actions";
    private int version = 1;
    private int eventCount = 0;

    private final static int BATCH_SIZE_DEFAULT = 10;

    /**
     * Constructor : stores the app context and batch size
     *
     * @param context Context of the app using SDK
     */
    private DZEventsCollectorSDK(Context context, int batchSize) {
        this.mApp = context.getApplicationContext();
        this.batchSize = batchSize;
    }

    /**
     * Build method for building SDK object
     *
     * @param context          Context of current activity
     * @param map              map containing customer id etc,
     * @param resyncBatchSize  batch size for resync of message tracker data over network
     * @param dataTypeName     data type name
     * @param version          version
     */
    public static void build(Context context, Map<String, String> map, int resyncBatchSize, String dataTypeName, Integer version) {
        // The null check is outside the lock and not repeated inside, so concurrent first calls
        // can each build and initialize an instance.
        if (ourInstance == null) {
            synchronized (instanceLock) {
                ourInstance = new DZEventsCollectorSDK(context, resyncBatchSize);
                if (dataTypeName != null) {
                    ourInstance.dataTypeName = dataTypeName;
                    // version is unboxed here; passing a non-null dataTypeName with a null version
                    // throws NullPointerException.
                    ourInstance.version = version;
                }
                ourInstance.initialize(map);
            }
        }
    }

    /**
     * Build method for building SDK object with default value for
     * batchSize
     *
     * @param context Context of current activity
     * @param map     map containing customer id etc,
     */
    public static void build(Context context, Map<String, String> map) {
        build(context, map, BATCH_SIZE_DEFAULT, null, null);
    }

    /**
     * Clears Initialization data map for current user session
     */
    public static void clearInitMap() {
        commonParams.clear();
    }

    /**
     * Adds initialization data properties after SDK building.
     * Note : This function does not clear existing properties
     *
     * @param map map containing extra properties to add
     */
    public static void addPropertiesToInit(Map<String, String> map) {
        commonParams.putAll(map);
    }

    /**
     * Method to send log events to SDK for transfer to server
     *
     * @param action Event to be logged
     * @param props  Map of the message properties
     */
    public static int addEvent(String action, Map<String, String> props) {
        if (ourInstance == null) {
            // Unchecked, so calling addEvent before build crashes the caller.
            throw new RuntimeException("DZEventsCollectorSDK not initialised. Give call to DZEventsCollectorSDK.build()");
        }
        return ourInstance.addActionEvent(action, props);
    }

    /**
     * Initializes the SDK, called from build
     *
     * @param initData      Custom data for initialization of server. i.e Customer Id. Can follow
     *                      multiple tenant data model with initData
     */
    private void initialize(Map<String, String> initData) {

        if (initData != null) {
            commonParams = initData;
        }
        this.mDatabase = DZDatabase.getDzDatabaseInstance(mApp);
        this.mDatabase.setDataTypeName(dataTypeName);
        this.mDatabase.setVersion(String.valueOf(version));
        // check total number of events to hit the server for sync, in case of failure after
        // accepting a few events, application was restarted
        this.eventCount = this.mDatabase.getTotalEventsAdded();

        Calendar cal = Calendar.getInstance();
        Intent intent = new Intent(mApp, DZAlarmReceiver.class);
        // Same request code and target as DZBootReceiver, so this replaces that alarm with a 60000
        // ms one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mApp, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                1 * 60000, pendingIntent); // Fire log events from DB every minute.

        // update user with location
        if ((checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationManager locationManager = (LocationManager) mApp.getSystemService(mApp.LOCATION_SERVICE);
            mLocation = locationManager.getLastKnownLocation(getProviderName());
            LocationListener locationListener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    // Called when a new location is found by the network location provider.
                    mLocation = location;
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };

            // Register the listener with the Location Manager to receive location updates
            locationManager.requestLocationUpdates(getProviderName(), 5*1000, 10, locationListener);
        }
    }

    /**
     * Method refering the name of the current provider for location manager
     *
     * @return provide name of the appropriate provider
     */
    private String getProviderName() {
        LocationManager locationManager = (LocationManager) mApp.getSystemService(mApp.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);

        // Returns null when no enabled provider meets the criteria.
        return locationManager.getBestProvider(criteria, true);
    }

    /**
     * @param action          action being performed by user
     * @param actionSpecificPropMap action log specific properties per action
     * @return 1 for success, <= 0 for failure
     */
    private int addActionEvent(String action, Map<String, String> actionSpecificPropMap) {

        int result;
        try {
            Map<String, String> otherPropsMap = new HashMap<>();

            if (actionSpecificPropMap == null)
                actionSpecificPropMap = new HashMap<>();


            // Copied into a fresh map so the device fields and the eventId written later do not
            // end up in the shared commonParams.
            otherPropsMap.putAll(commonParams);

            AppLog.d("DZEventsCollectorSDK", "eventCount : " + eventCount);
            AppLog.d("DZEventsCollectorSDK", "action : " + action);
            AppLog.d("DZEventsCollectorSDK", "action params: " + actionSpecificPropMap.toString());
            AppLog.d("DZEventsCollectorSDK", "other params: " + otherPropsMap.toString());

            // add commonParams : most recent device properties
            otherPropsMap.put("manufacturer",Build.MANUFACTURER);
            otherPropsMap.put("model", Build.MODEL);
            otherPropsMap.put("os_version", Build.VERSION.RELEASE);
            otherPropsMap.put("api_level", Build.VERSION.SDK_INT+"");
            otherPropsMap.put("resolution", (mApp.getResources().getDisplayMetrics().widthPixels)
                    +"x"+(mApp.getResources().getDisplayMetrics().heightPixels));
            otherPropsMap.put("android_id", Settings.Secure.getString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID));
            otherPropsMap.put("scale_density", mApp.getResources().getDisplayMetrics().scaledDensity+"");

            otherPropsMap.put("version",version+"");
            otherPropsMap.put("dataTypeName",dataTypeName);

            // add other most recent properties
            if(mLocation!=null)
                otherPropsMap.put("location", mLocation.getLatitude()+","+mLocation.getLongitude());

            this.mDatabase.addEvent(eventCount, action, actionSpecificPropMap, otherPropsMap);

            eventCount++;
            // Example with batchSize 10: the 11th event since the last reset starts a send, then
            // the counter returns to 0. Without a network the counter keeps growing and the next
            // connected add triggers the send.
            if (eventCount > batchSize && isNetworkAvailable()) {
                if(Build.VERSION.SDK_INT>25)
                    DZJobEventService.startActionSendEvent(this.mApp, batchSize);
                else
                    DZEventService.startActionSendEvent(this.mApp, batchSize);

                eventCount = 0;
            }
            result = 1;
        } catch (Exception e) {
            AppLog.e("SEND_MESSAGE", "Exception while sending log event to persistant store " + e.getMessage());
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            AppLog.e("SEND_MESSAGE", "Stack trace: " + sw.toString());
            // -1 only for exceptions in this method; a failed JSON build inside addEvent still
            // gives 1.
            result = -1;
        }
        return result;
    }

    /**
     * Function to check if network is available (mobile network or wifi)
     *
     * @return boolean if network is available or not
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =  (ConnectivityManager) this.mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }

    private int checkSelfPermission(String mAccessFineLocation){
        return -1;
    }
}
