package com.rm.partner.logcollection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.rm.partner.util.AppLog;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONArray;

/**
 * Background sender that drains the local event store in batches and posts each batch to the log
 * endpoint, deleting rows only after a 200 reply.
 */
public class LogCollectionJobService extends JobIntentService {
    private static final String ACTION_SEND_EVENT = "logscollector.action.SEND_EVENT";
    private String URL = "https://logs.partner.example/sdf-logger2/api/log";
    /**
     * Unique job ID for this service.
     */
    public static final int JOB_ID = 101;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    static public void enqueueWork(Context context, Intent work) {
        enqueueWork(context, LogCollectionJobService.class, JOB_ID, work);
    }

    /**
     * The method will be called when a new Job gets scheduled, Job Scheduler will call this method.
     * @param intent
     */
    @Override
    protected void onHandleWork(Intent intent) {
        // Work is ignored unless the extras carry the send action, so an intent without a bundle
        // does nothing.
        if (intent.getExtras() != null && ACTION_SEND_EVENT.equals(intent.getExtras().getString("action"))) {
            // The overload without a batch size puts no "batchSize" extra, so it falls back to 10
            // rows per request here.
            final int batchSize = intent.getIntExtra("batchSize", 10);
            handleActionSendEvent(batchSize);
        }
    }

    /**
     * Handle action Send Event in the provided background thread with the provided
     * parameters.
     */
    private void handleActionSendEvent(
                                       int batchSize
    ) {

        try {
            AppLog.d("handleActionSendEvent", "handling send events");
            CollectionDatabase db = CollectionDatabase.getLogsDatabaseInstance(this);
            LogsDBResponse data = db.getDataToSync(batchSize);
            String dataTypeName, version;
            dataTypeName = db.getDataTypeName();
            version = db.getVersion();
            if(data!= null && data.getData()!=null) {
                LogCollectionWebDataSync logCollectionWebDataSync = new LogCollectionWebDataSync();
                // Loops until the store returns null or an empty payload; each pass sends one
                // batch, so a large backlog is drained in one job run.
                while (data != null && !data.getData().equals("")) {
                    int lcResponse = logCollectionWebDataSync.makeFasterRequest(URL, data.getData(), dataTypeName, version);
                    // On any non-200 reply the batch is kept in the store and the loop stops, so
                    // the same rows are sent again on the next run.
                    if (lcResponse!= 200) {
                        AppLog.d("lcResponse", "Response Code" + lcResponse);
                        break;  //if Server response code is not 200 then return
                    }
                    JSONArray jArray = new JSONArray(data.getData());
                    // Event ids come back as one comma-separated string; each id is deleted only
                    // after its batch was accepted, keeping failed batches for retry.
                    String[] idArray = data.getEventIdsList().split(",");
                    int i=0;
                    for(i=0;i<idArray.length;i++){
                        db.deleteEvent(idArray[i]);
                    }

                    AppLog.d("lcResponse", "Response Code" + lcResponse);
                    // Fetches the next batch only after deleting the current one, otherwise the
                    // same rows would be returned again.
                    data = db.getDataToSync(batchSize);
                }
            }
        }
        catch(Exception e){
            // Any failure, including a malformed payload, ends this run; the stack trace is only
            // logged and the rows stay stored.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            AppLog.d("ACTION_SEND_EVENTS", writer.toString());
        }
    }

    /**
     * Starts this service to perform action Send Event with the given parameters. If
     * the service is already performing a task this action will be queued.
     */
    public static void startActionSendEvent(
            Context context, int batchSize
    ) {
        Intent intent = new Intent(context, LogCollectionJobService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("batchSize", batchSize);
        bundle.putString("action", ACTION_SEND_EVENT);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }

    public static void startActionSendEvent(Context context) {
        Intent intent = new Intent(context, LogCollectionJobService.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", ACTION_SEND_EVENT);
        intent.putExtras(bundle);
        enqueueWork(context, intent);
    }
}
