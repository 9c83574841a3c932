/*
 * Schedules DZAlarmReceiver, on any broadcast it is given, to fire right away and then every 15
 * minutes as a wake-up real-time alarm.
 */
package pkg.dataeaze.dzeventscollector;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class DZBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        AppLog.d("DZBootReceiver","Registering intent for AlarmReceiver");

        Calendar cal = Calendar.getInstance();
        Intent alarmplayermp3intent = new Intent(context,
                DZAlarmReceiver.class);
        // Request code 0 and an Intent naming only DZAlarmReceiver match the PendingIntent built
        // in DZEventsCollectorSDK.initialize. Whichever of the two calls runs last therefore
        // replaces the other's alarm and its interval: 15 minutes here, 1 minute there.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                alarmplayermp3intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // cal holds the current time, so the first alarm fires at once.
        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                15 * 60000, pi);// 15min * 60000 ms

    }
}
