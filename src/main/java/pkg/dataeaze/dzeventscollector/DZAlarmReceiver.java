/*
 * Receives the repeating alarm and starts one upload pass over the events stored in the local
 * database.
 */
package pkg.dataeaze.dzeventscollector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class DZAlarmReceiver extends BroadcastReceiver {

    public static String ACTION_ALARM_RECEIVED = "com.dataeaze.dzeventscollector.ALARM_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.d("DZAlarmReceiver","Received alarm, triggering send of all collected action events");
        // Above API 25 the work goes to the job service. Neither call passes a batch size, so the
        // chosen service falls back to 10.
        if(Build.VERSION.SDK_INT>25)
            DZJobEventService.startActionSendEvent(context);
        else
            DZEventService.startActionSendEvent(context);
    }
}
