package com.rm.partner.logcollection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rm.partner.util.AppLog;

import java.util.Calendar;

/**
 * After boot, schedules a repeating alarm every 15 minutes (15 * 60 * 1000 = 900000 ms) that
 * starts right away, because alarms do not survive a reboot.
 */
public class LogCollectionBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {


        AppLog.d("DZBootReceiver", "Registering intent for AlarmReceiver");

        // Set the alarm here.
        Calendar calendar = Calendar.getInstance();

        PendingIntent pendingIntent;
        Intent myIntent = new Intent(context, LogCollectionAlarmReceiver.class);
        // Request code 0 with the same flags means a later registration reuses the same PendingIntent,
        // and setRepeating replaces the earlier alarm instead of adding another.
        pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 15 * 60 * 1000, pendingIntent);
    }
}
