package ir.quarizo.orooj.AlarmManager.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmServiceBroadcastReciever extends BroadcastReceiver {

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmServiceBroadcastReciever", "onReceive()");
        try {
            Intent backgroundIntent = new Intent(context, AlarmService.class);
            // Every broadcast starts AlarmService, which reschedules the earliest active alarm or
            // cancels the pending alert.
            context.startService(backgroundIntent);
        } catch(IllegalStateException ex) {
            Intent backgroundIntent = new Intent(context, AlarmServiceBroadcastReciever.class);
            context.sendBroadcast(backgroundIntent,null);
        }
    }
}
