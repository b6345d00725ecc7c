/*
 * Broadcast entry point that hands rescheduling to AlarmService, and schedules the earliest active
 * alarm directly when the service cannot be started.
 */
package ir.quarizo.orooj.AlarmManager.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.quarizo.orooj.AlarmManager.Alarm;

public class AlarmServiceBroadcastReciever extends BroadcastReceiver {

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmServiceBroadcastReciever", "onReceive()");
        try {
            Intent backgroundIntent = new Intent(context, AlarmService.class);
            // Starting the service runs onStartCommand, which either schedules the next alarm or
            // cancels the alert broadcast.
            context.startService(backgroundIntent);
        } catch(IllegalStateException ex) {
            // A background app may not start a service, so the earliest active alarm is
            // scheduled here instead.
            Alarm nextAlarm = AlarmService.getNext(context);
            if (nextAlarm != null) {
                nextAlarm.schedule(context);
            }
        }
    }
}
