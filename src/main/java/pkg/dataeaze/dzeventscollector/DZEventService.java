/*
 * Uploads stored events when started by the alarm receiver or the SDK on API levels 25 and below.
 * startActionSendEvent sends an intent carrying ACTION_SEND_EVENT and an optional batch size.
 * onHandleIntent runs it on the IntentService worker thread, and handleActionSendEvent drains the
 * DZDatabase events table to the remote endpoint batch by batch. A batch's rows are deleted only
 * after an HTTP 200 reply, so rows from a failed or interrupted pass stay stored for the next
 * trigger.
 */
package pkg.dataeaze.dzeventscollector;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;

import org.json.JSONArray;

public class DZEventService extends IntentService {

    private String URL = "https://tracker.example/sdf-logger2/api/log";

    private static final String ACTION_SEND_EVENT = "com.dataeaze.dzeventscollector.action.SEND_EVENT";

    public DZEventService() {
        super("DZEventService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A service launched through startForegroundService must soon call startForeground or the
        // system stops it. This matches the API 26 branch in startActionSendEvent.
        if (Build.VERSION.SDK_INT >= 26) {
            Notification notification = new Notification.Builder(this,"my_channel_01")
                    .setContentTitle("MF")
                    .setContentText("")
                    .setAutoCancel(true)
                    .build();

            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= 26) {
            // Passing true also removes the notification posted in onCreate.
            stopForeground(true);
        }
        super.onDestroy();
    }

    /**
     * Starts this service to send stored events in batches of the given size. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionSendEvent(Context context, int batchSize) {
        Intent intent = new Intent(context, DZEventService.class);
        intent.setAction(ACTION_SEND_EVENT);
        intent.putExtra("batchSize", batchSize);
        // From API 26 a plain startService from the background can be refused, so the foreground
        // variant is used there.
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Leaves out the batchSize extra, so onHandleIntent uses its default of 10.
     */
    public static void startActionSendEvent(Context context) {
        Intent intent = new Intent(context, DZEventService.class);
        intent.setAction(ACTION_SEND_EVENT);
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService handles queued intents one at a time, so two send passes of this service
        // never overlap.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SEND_EVENT.equals(action)) {
                int batchSize = intent.getIntExtra("batchSize", 10);
                handleActionSendEvent(batchSize);
            }
        }
    }

    /**
     * Posts the current batch, and on HTTP 200 deletes its rows and fetches the next. It stops
     * when getDataToSync returns null, because the table is empty or the read failed, or when the
     * server returns any other code. For example, 25 stored rows with batchSize 10 go out as 10,
     * 10 and 5, and the now empty table then yields null.
     */
    private void handleActionSendEvent(int batchSize) {
        try {

            AppLog.d("handleActionSendEvent","handling send events");

            DZDatabase dzDatabaseInstance = DZDatabase.getDzDatabaseInstance(this);
            DZDBResponse dzDBResponse = dzDatabaseInstance.getDataToSync(batchSize);
            String datatType = dzDatabaseInstance.getDataTypeName();
            String version = dzDatabaseInstance.getVersion();

            if (dzDBResponse != null && dzDBResponse.getData() != null) {

                DZWebDataSync dzWebDataSync = new DZWebDataSync();

                while (dzDBResponse != null && !dzDBResponse.getData().equals("")) {

                    int responseCode = dzWebDataSync.makeFasterRequest(URL, dzDBResponse.getData(), datatType, version);
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        JSONArray data = new JSONArray(dzDBResponse.getData());
                        // getDataToSync joins the event ids with commas, and splitting gives back
                        // one id per row sent.
                        String[] eventIdArray = dzDBResponse.getEventIdsList().split(",");

                        int size = data.length();

                        for (String eventId : eventIdArray) {
                            dzDatabaseInstance.deleteEvent(eventId);
                        }

                        // Fetch new set of action events to send
                        dzDBResponse = dzDatabaseInstance.getDataToSync(batchSize);
                        AppLog.d("dzResponse", "Response Code" + responseCode);
                    } else {
                        AppLog.d("dzResponse", "Response Code" + responseCode);
                        // The rows of this batch and any later ones stay in the database for the
                        // next trigger.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // The trace goes through AppLog, which prints nothing while its isDebug flag is false.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            AppLog.d("ACTION_SEND_EVENTS", sw.toString());
        }
    }

}
