/*
 * Starts an upload of stored log events on each alarm, through LogCollectionJobService above API
 * level 25 and LogCollectionEventService otherwise.
 */
package com.rm.partner.logcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.rm.partner.util.AppLog;

public class LogCollectionAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.d("LogsAlarmReceiver", "Received alarm, triggering send of all collected action events");
        // API level 26 is Android O.
        if (Build.VERSION.SDK_INT > 25)
            LogCollectionJobService.startActionSendEvent(context);
        else
            LogCollectionEventService.startActionSendEvent(context);
    }

}
