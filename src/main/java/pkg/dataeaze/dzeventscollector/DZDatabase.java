package pkg.dataeaze.dzeventscollector;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sqlite database wrapper class for collected events
 */
public class DZDatabase {

    private SQLiteDatabase mDatabase;
    private DZSQLiteOpenHelper mSqliteHelper;
    /**
     * All columns are text except createdAt; timestamp holds epoch milliseconds as a string.
     */
    private static final String SCHEMA = "CREATE TABLE events ( eventId VARCHAR, timestamp VARCHAR, data VARCHAR, createdAt DATETIME);";
    private String DATABASE_NAME = "dzdata";
    private int DATABASE_VERSION = 1;
    private Context mContext;
    /**
     * Process-wide singleton shared by the SDK controller and both send services.
     */
    private static DZDatabase dzDatabase;
    private static Object dzDatabaseLock = new Object();
    private String dataTypeName = null;
    private String version = null;
    /**
     * Guards the read-batch and delete paths so a batch cannot be read while another thread
     * deletes from it; addEvent does not take it.
     */
    private Object dzDatabaseDataAccessLock = null;

    private DZDatabase(Context context) {
        this.mContext = context;
        mSqliteHelper = new DZSQLiteOpenHelper(this.mContext, DATABASE_NAME, null, DATABASE_VERSION);
        dzDatabaseDataAccessLock = new Object();
    }


    /**
     * Method for fetching static instance of DZDatabase class
     *
     * @param context
     * @return
     */
    public static DZDatabase getDzDatabaseInstance(Context context) {
        // The null check is outside the lock and not repeated inside, so two first callers can
        // each build and open an instance; the last assignment wins.
        if (dzDatabase == null) {
            synchronized (dzDatabaseLock) {
                dzDatabase = new DZDatabase(context);
                dzDatabase.open();
            }
        }
        return dzDatabase;
    }

    public String getDataTypeName() {
        return this.dataTypeName;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * open db connection
     */
    public void open() {
        mDatabase = mSqliteHelper.getWritableDatabase();
    }

    /**
     * close db connection
     */
    public void close() {
        mDatabase.close();
    }

    /**
     * Method for adding an event to local sqlite db
     *
     * @param eventCount  running count of added events
     * @param action      current user action
     * @param actionProps action properties
     * @param otherProps  other properties
     */
    public void addEvent(int eventCount, String action, Map<String, String> actionProps, Map<String, String> otherProps) {
        // One millisecond value serves as both the stored timestamp column and part of eventId.
        String timestamp = "" + System.currentTimeMillis();
        // eventId = ANDROID_ID + "_" + millis + "_" + eventCount, e.g. "<id>_1700000000000_3".
        // eventCount keeps ids apart within the same millisecond.
        String eventId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID) + "_" + timestamp
                + "_" + eventCount;
        // Mutates the caller's map, so the timestamp and eventId also end up inside the JSON
        // payload.
        otherProps.put("timestamp",timestamp);
        otherProps.put("eventId",eventId);
        JSONObject actionRecord = createActionLogRecordJsonObject(action, actionProps, otherProps);
        if (actionRecord == null) {
            // A failed JSON build drops the event silently; the caller still sees success.
            return;
        }
        String sql = "INSERT INTO events (eventId, timestamp, data, createdAt) VALUES (?, ?, ?, datetime('now') )";
        // Bound parameters keep quotes in the payload or ids from breaking the statement.
        mDatabase.execSQL(sql, new Object[]{eventId, timestamp, actionRecord.toString()});
    }

    /**
     * Method for deleting an event from local sqlite db - after successful transmission of this event
     *
     * @param eventId id of the event
     */
    public void deleteEvent(String eventId) {

        synchronized (dzDatabaseDataAccessLock) {

            // LIKE with no wildcards in the id acts as an equality match; an id containing % or _
            // could match other rows.
            String sql = "DELETE FROM events WHERE eventId LIKE ?";
            mDatabase.execSQL(sql, new Object[]{eventId});
        }
    }

    /**
     * returns JSONObject for an action event
     * @param action current user action
     * @param actionProps action properties
     * @param otherProps other properties
     * @return
     */
    private JSONObject createActionLogRecordJsonObject( String action, Map<String, String> actionProps, Map<String, String> otherProps) {

        JSONObject actionRecord = new JSONObject();

        JSONObject actionPropsJson = new JSONObject(actionProps);
        JSONObject otherPropsJson = new JSONObject(otherProps);

        try {
            actionRecord.put("action",action);
            actionRecord.put("actionProps",actionPropsJson);
            actionRecord.put("otherProps",otherPropsJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return  null;
        }

        return  actionRecord;
    }


    /**
     * Returns all stored properties in map as string, json string
     *
     * @param map
     * @return
     */
    private String getJSONObjectFromMap(Map<String, String> map) {
        // Returns "" if any map value is null, because toString() on it throws and the catch keeps
        // the empty default.
        String props = "";
        try {
            // convert map to json string
            JSONObject innerObj = new JSONObject();

            int size = map.size();
            String value = "";

            Object[] keySetarr = map.keySet().toArray();
            for (int j = 0; j < size; j++) {
                value = (map.get(keySetarr[j].toString())).toString();
                innerObj.put(keySetarr[j].toString(), value);
            }
            props = innerObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return props;
    }

    /**
     * returns count of total events added to local sqlite db
     *
     * @return int total events count
     */
    public int getTotalEventsAdded() {

        int total = 0;
        try {
            Cursor cur = mDatabase.rawQuery("SELECT count(*) FROM events", null);
            if (cur != null) {
                // count(*) always yields one row, so moveToFirst is not checked.
                cur.moveToFirst();
                total = cur.getInt(0);
                cur.close();
                AppLog.d("DATAEAZE DATABASE", total + " EVENTS INSERTED");
            }
        } catch (Exception e) {
            AppLog.e("DZDatabase", "Error while 'getTotalEventsAdded' : " + e.getMessage());
            e.printStackTrace();
        }
        return total;
    }


    /**
     * Returns eventIds as a list separated by comma and events data
     * from local sqlite db to sync
     *
     * @return DZDBResponse with events data and event ids, or null if there is nothing to sync
     */
    public DZDBResponse getDataToSync(int batchSize) {
        synchronized (dzDatabaseDataAccessLock) {
            Cursor cursor = null;
            try {
                // batchSize is an int, so concatenating it cannot inject SQL. LIMIT has no ORDER
                // BY, so which rows come back is unspecified.
                String sql = "SELECT * FROM events LIMIT " + batchSize;
                cursor = mDatabase.rawQuery(sql, null);
                // An empty table returns null rather than an empty response; callers stop on null.
                if (cursor != null && cursor.getCount() > 0) {
                    DZDBResponse dzDBResponse = new DZDBResponse();
                    JSONArray vidTotalList = new JSONArray();
                    StringBuilder sb = new StringBuilder("");
                    while (cursor.moveToNext()) {
                        String data = cursor.getString(cursor.getColumnIndex("data"));
                        // A row whose data is not valid JSON throws, and the whole batch returns
                        // null.
                        vidTotalList.put(new JSONObject(data));
                        sb.append(cursor.getString(cursor.getColumnIndex("eventId")) + ",");
                    }
                    // Drops the trailing comma. This is safe because the count check above
                    // guarantees at least one row.
                    String eventsIdStr = sb.substring(0, sb.length() - 1);
                    dzDBResponse.setData(vidTotalList.toString());
                    dzDBResponse.setEventIdsList(eventsIdStr);
                    return dzDBResponse;
                } else {
                    return null;
                }
            } catch (Exception e) {
                AppLog.e("DataAccessError", "Error while accessing data from dzDatabase");
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    private class DZSQLiteOpenHelper extends SQLiteOpenHelper {


        public DZSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(SCHEMA);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }
    }

}
