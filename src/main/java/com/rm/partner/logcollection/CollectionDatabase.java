/*
 * Keeps outgoing log events in a local SQLite queue until an upload succeeds. addEvent turns a
 * parameter map plus optional extra properties into JSON and URL-encodes it. It then inserts it as
 * a row under an id built from the device id, the current time and a caller counter. getDataToSync
 * reads up to a limit of rows back as one JSON array text plus a comma-joined list of their ids.
 * After an upload the sender calls deleteEvent once per id. One shared instance holds a single
 * writable database, and getDataToSync and deleteEvent serialize on a per-instance lock.
 */
package com.rm.partner.logcollection;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;

import com.rm.partner.util.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionDatabase {
    /**
     * The upload endpoint that LogCollectionEventService posts each batch to.
     */
    public static final String API_URL = "https://logger.example/sdf-logger2/api/log";
    public static final String DATABASE_NAME = "logCollection";
    public static final String PARAM_EVENT_ID = "eventId";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_CREATED_AT = "createdAt";
    public static final String TABLE_COLLECTION_LOG = "log_collection";
    public static final String DATATYPE_NAME = "mobile_app_logs";
    /**
     * Used as the SQLite schema version and, as text, as the default version value sent with
     * uploads.
     */
    public static final int DATABASE_VERSION = 2;
    private static CollectionDatabase logsDatabase;
    private static Object logsDatabaseLock = new Object();
    private String dataTypeName = DATATYPE_NAME;
    private String version = String.valueOf(DATABASE_VERSION);
    private SQLiteDatabase mDatabase;
    private LogsSQLiteOpenHelper mSqliteHelper;
    private Context mContext;
    /**
     * Created in the constructor; getDataToSync and deleteEvent synchronize on it, while addEvent
     * and getTotalEventsAdded do not.
     */
    private Object logsDatabaseDataAccessLock = null;
    /**
     * The table has no key column; rows are told apart only by the eventId text.
     */
    private static final String SCHEMA =
            "CREATE TABLE log_collection ( "
                    + "eventId VARCHAR, "
                    + "timestamp VARCHAR, "
                    + "data TEXT, "
                    + "createdAt DATETIME"
                    + ");";

    /**
     * Only getLogsDatabaseInstance calls this; the context is kept to read the device id in
     * addEvent.
     */
    private CollectionDatabase(Context context) {
        mContext = context;
        mSqliteHelper = new LogsSQLiteOpenHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
        logsDatabaseDataAccessLock = new Object();
    }

    /**
     * The first call builds and opens the shared instance; later calls return it and ignore the
     * context they pass.
     */
    public static CollectionDatabase getLogsDatabaseInstance(Context context) {
        if (logsDatabase == null) {
            synchronized (logsDatabaseLock) {
                logsDatabase = new CollectionDatabase(context);
                logsDatabase.open();
            }
        }
        return logsDatabase;
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void open() {
        // The first call on a device with no database file runs the helper's onCreate, which
        // creates the log table.
        mDatabase = mSqliteHelper.getWritableDatabase();
    }

    public void close() {
        mDatabase.close();
    }

    /**
     * Changes the caller's params map by adding a "time_stamp" key. Example: eventID 3 gives an id
     * of the form "<ANDROID_ID>_<millis>_3", with the seconds value in the timestamp column.
     */
    public void addEvent(int eventID, Map<String, String> params, Map<String, String> others) {

        // The stored timestamp is in seconds; the event id takes milliseconds, since the eventID
        // counter restarts after each send and deleteEvent removes every row with the given id.
        long unixTime = System.currentTimeMillis() / 1000L;
        String timeStamp = "" + unixTime;
        Calendar cal = Calendar.getInstance();

        String uniqueevntid = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID) + "_" + System.currentTimeMillis() + "_" + eventID;
        params.put("time_stamp", timeStamp);
        JSONObject o = createActionLogRecordJsonObject(params, others);

        // Null only when adding other_props to the JSON fails; no row is written then.
        if (o == null) return;
        String data = null;
        try {
            // URL encoding turns quotes, spaces and other special characters into %XX or '+', so
            // the JSON sits inside the single-quoted SQL literal; getDataToSync decodes it back.
            data = URLEncoder.encode(o.toString(), "UTF-8");

            String query = "INSERT INTO " + TABLE_COLLECTION_LOG + " (" +
                    PARAM_EVENT_ID + ", " + PARAM_TIMESTAMP + ", " + PARAM_DATA + ", " + PARAM_CREATED_AT + ") VALUES " +
                    "('" + uniqueevntid + "'," + "'" + timeStamp + "'," + "'" + data + "'," + " datetime('now') )";
            mDatabase.execSQL(query);
            AppLog.e("COLLECTION DATABASE", "DATA : " + query);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // If encoding failed, data is still null here, so this logs "INSERTEDnull" and no row was
        // stored.
        AppLog.e("COLLECTION DATABASE", "INSERTED" + data);
        AppLog.e("COLLECTION DATABASE", "JSON DATA" + o.toString());
    }

    public void deleteEvent(String eventId) {
        synchronized (logsDatabaseDataAccessLock) {
            // The id is bound as a parameter of a LIKE pattern, so every row whose eventId matches
            // it is removed.
            String DATABASE_DELETE_EVENT = "DELETE FROM " + TABLE_COLLECTION_LOG + " WHERE " + PARAM_EVENT_ID + " LIKE ?";
            mDatabase.execSQL(DATABASE_DELETE_EVENT, new Object[]{eventId});
        }
    }

    /**
     * Returns params as a JSON object plus an "other_props" array. The array is empty when others
     * is null or empty; otherwise it holds the others map as its only element.
     */
    private JSONObject createActionLogRecordJsonObject(Map<String, String> params, Map<String, String> otherparams) {
        JSONObject o = new JSONObject(params);

        JSONArray otherPropsJSONArray = new JSONArray();
        if (otherparams != null && !otherparams.isEmpty()) {
            otherPropsJSONArray.put(otherparams);
        }
        try {
            o.put("other_props", otherPropsJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return o;
    }

    /**
     * Copies each entry as key to the value's toString(); any exception, such as a null value,
     * makes it return an empty string.
     */
    private String getJSONObjectFromMap(Map params) {
        String data = "";
        try {
            JSONObject holder = new JSONObject();
            int length = params.size();
            Object[] list = params.keySet().toArray();
            for (int i = 0; i < length; i++) {
                String value = params.get(list[i].toString()).toString();
                holder.put(list[i].toString(), value);
            }
            data = holder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Counts every stored row; a failed query is logged and returns 0.
     */
    public int getTotalEventsAdded() {
        int count = 0;
        try {
            Cursor cursor = mDatabase.rawQuery("SELECT count(*) FROM " + TABLE_COLLECTION_LOG, null);
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
                AppLog.d("Collection Log DATABASE", count + " EVENTS INSERTED");
            }
        } catch (Exception ex) {
            AppLog.e("Collection Log", "Error while 'getTotalEventsAdded' : " + ex.getMessage());
            ex.printStackTrace();
        }

        return count;
    }

    /**
     * Returns null when the table is empty or reading fails. Rows come back in no set order.
     * Example: two rows with ids "a" and "b" give eventIdsList "a,b" and a data array of their two
     * decoded JSON objects.
     */
    public LogsDBResponse getDataToSync(int limit) {
        synchronized (logsDatabaseDataAccessLock) {
            Cursor cursor = null;
            try {
                String query = "SELECT * FROM " + TABLE_COLLECTION_LOG + " LIMIT " + limit;
                cursor = mDatabase.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    LogsDBResponse response = new LogsDBResponse();
                    JSONArray arrData = new JSONArray();

                    StringBuilder sbEventIdList = new StringBuilder("");
                    while (cursor.moveToNext()) {
                        // Reverses the URL encoding from addEvent before parsing the JSON object.
                        String data = URLDecoder.decode(cursor.getString(cursor.getColumnIndex(PARAM_DATA)), "utf-8");
                        JSONObject jsonObject = new JSONObject(data);
                        arrData.put(jsonObject);
                        sbEventIdList.append(cursor.getString(cursor.getColumnIndex(PARAM_EVENT_ID)));
                        sbEventIdList.append(",");
                    }
                    // Drops the final comma; the count > 0 check above means at least one id and
                    // comma were appended.
                    String sbEventIdListString = sbEventIdList.substring(0, sbEventIdList.length() - 1);

                    response.setData(arrData.toString());
                    response.setEventIdsList(sbEventIdListString);
                    return response;
                }
            } catch (Exception e) {
                AppLog.e("DataAccessError", "Error while accessing data from logsDatabase");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
    }

    /**
     * Database handler class
     */
    private class LogsSQLiteOpenHelper extends SQLiteOpenHelper {

        public LogsSQLiteOpenHelper(Context context, String logsDatabase, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, logsDatabase, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SCHEMA);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
