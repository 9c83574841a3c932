/*
 * Uploads queued log rows from CollectionDatabase in batches on a worker thread. onHandleIntent
 * reads the batch size, default 10, and handleActionSendEvent posts one batch at a time. After
 * each 200 reply it deletes the batch's rows by id and fetches the next batch. The run ends when
 * the table is empty or when any other reply leaves the rows for the next alarm. On Android O and
 * later the service goes foreground as soon as it is created.
 */
package com.rm.partner.logcollection;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.rm.partner.util.AppLog;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONArray;

public class LogCollectionEventService extends IntentService {

    private static final String ACTION_SEND_EVENT = "logscollector.action.SEND_EVENT";


    public LogCollectionEventService() {
        super("Logs EventService");
    }

    private String URL = CollectionDatabase.API_URL;

    @Override
    public void onCreate() {
        super.onCreate();

        // Starting through startForegroundService on O and later requires the service to call
        // startForeground soon after, so a notification channel and a blank notification are set
        // up here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("my_channel_01", "MF", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
            startForeground(1, new Notification.Builder(this, "my_channel_01").setContentTitle("").setContentText("").build());
        }
    }

    /**
     * Passes the batch size as an extra; the overload without one leaves onHandleIntent to use 10.
     */
    public static void startActionSendEvent(Context context, int batchSize) {
        Intent intent = new Intent(context, LogCollectionEventService.class);
        intent.setAction(ACTION_SEND_EVENT);
        intent.putExtra("batchSize", batchSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    public static void startActionSendEvent(Context context) {
        Intent intent = new Intent(context, LogCollectionEventService.class);
        intent.setAction(ACTION_SEND_EVENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SEND_EVENT.equals(action)) {
                // Intents without a "batchSize" extra fetch at most 10 rows per request.
                final int batchSize = intent.getIntExtra("batchSize", 10);
                handleActionSendEvent(batchSize);
            }
        }
    }

    private void handleActionSendEvent(int batchSize) {
        try {
            AppLog.d("handleActionSendEvent", "handling send events");
            CollectionDatabase eventsDatabase = CollectionDatabase.getLogsDatabaseInstance(LogCollectionEventService.this);
            LogsDBResponse eventsBatch = eventsDatabase.getDataToSync(batchSize);
            String dataType = eventsDatabase.getDataTypeName();
            String version = eventsDatabase.getVersion();
            // A null batch means an empty table or a read failure, and the run ends without a
            // request.
            if (eventsBatch != null && eventsBatch.getData() != null) {
                LogCollectionWebDataSync s = new LogCollectionWebDataSync();
                // Loops until getDataToSync returns null, which happens once every row has been
                // deleted.
                while (eventsBatch != null && !eventsBatch.getData().equals("")) {
                    int lcResponse = s.makeFasterRequest(URL,
                            eventsBatch.getData(),
                            dataType,
                            version
                    );
                    // Any status other than 200 stops the run with the batch still stored, so the
                    // same rows are sent again on the next run.
                    if (lcResponse != 200) { //"Success Code"
                        AppLog.d("lcResponse", "Response Code" + lcResponse);
                        return;
                    }
                    JSONArray jsonArray = new JSONArray(eventsBatch.getData());
                    // The ids come from getDataToSync's comma-joined list, one deleteEvent call
                    // per id.
                    String[] deleteList = eventsBatch.getEventIdsList().split(",");
                    for (String eventIdToDelete : deleteList) {
                        eventsDatabase.deleteEvent(eventIdToDelete);
                    }
                    eventsBatch = eventsDatabase.getDataToSync(batchSize);
                    AppLog.d("lcResponse", "Response Code" + lcResponse);
                }
            }
        } catch (Exception ex) {
            // Any failure, including a request or JSON error, is logged with its full stack trace;
            // rows not yet deleted stay queued.
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            AppLog.d("ACTION_SEND_EVENTS", sw.toString());
        }
    }
}
