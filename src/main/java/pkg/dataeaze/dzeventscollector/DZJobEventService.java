/*
 * Uploads stored events as JobIntentService work when started on API levels above 25.
 * startActionSendEvent packs the action name and an optional batch size into extras, and
 * enqueueWork hands the intent over under JOB_ID. onHandleWork then runs the fetch, post and
 * delete loop on a background thread. Rows are removed only after an HTTP 200 reply.
 */
package pkg.dataeaze.dzeventscollector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;

import org.json.JSONArray;

public class DZJobEventService extends JobIntentService {

    /**
     * JobIntentService needs every enqueue for one service class to use the same job id.
     */
    public static final int JOB_ID = 102;
    private String URL = "https://tracker.example/sdf-logger2/api/log";

    private static final String TAG = "DZJobEventService";
    private static final String ACTION_SEND_EVENT = "com.dataeaze.dzeventscollector.action.SEND_EVENT";

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, DZJobEventService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // the action is passed as an extra by startActionSendEvent
        final String action = intent.getStringExtra("action");
        // The action is read from an extra, not from Intent.getAction, because both start methods
        // put it in the bundle.
        if (ACTION_SEND_EVENT.equals(action)) {
            // Work enqueued without a batch size, as the alarm receiver does, is sent in batches
            // of 10.
            int batchSize = intent.getIntExtra("batchSize", 10);
            handleActionSendEvent(batchSize);
        }
    }

    public static void startActionSendEvent(Context context, int batchSize) {
        Intent jobIntent = new Intent(context, DZJobEventService.class);

        Bundle bundle = new Bundle();
        //Passing data to be used by JobService
        bundle.putInt("batchSize", batchSize);
        bundle.putString("action", ACTION_SEND_EVENT);
        jobIntent.putExtras(bundle);

        enqueueWork(context, jobIntent);
    }

    /**
     * Leaves out batchSize, so onHandleWork falls back to 10.
     */
    public static void startActionSendEvent(Context context) {
        Intent jobIntent = new Intent(context, DZJobEventService.class);
        Bundle bundle = new Bundle();
        //Passing data to be used by JobService
        bundle.putString("action", ACTION_SEND_EVENT);
        jobIntent.putExtras(bundle);

        enqueueWork(context, jobIntent);
    }

    /**
     * Ends when getDataToSync returns null, meaning the table is empty or the read failed, or when
     * the server answers with anything other than 200. Unsent rows stay stored.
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
                        // Ids come back comma-joined from getDataToSync, one per row in this
                        // batch.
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
                        break;
                    }
                }
            }
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            // This is printed only when AppLog's isDebug flag is on; otherwise the exception ends
            // the pass with no output.
            AppLog.d("ACTION_SEND_EVENTS", sw.toString());
        }
    }

}
