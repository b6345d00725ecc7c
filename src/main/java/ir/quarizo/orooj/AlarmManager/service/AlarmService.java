/*
 * Arms the system alarm for the earliest active alarm, or cancels the pending alert broadcast when
 * no alarm is active. Each start loads every stored alarm, keeps the active ones in a set ordered
 * by time and calls schedule on the first one. getNext is also used by
 * AlarmServiceBroadcastReciever, and the Database opened there is closed in onDestroy.
 */
package ir.quarizo.orooj.AlarmManager.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import ir.quarizo.orooj.AlarmManager.Alarm;
import ir.quarizo.orooj.AlarmManager.alert.AlarmAlertBroadcastReciever;
import ir.quarizo.orooj.AlarmManager.database.Database;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public class AlarmService extends Service{

    public AlarmService() {
    }

    /**
     * The service is only started and never bound, so no binder is returned.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.d(this.getClass().getSimpleName(), "onCreate()");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(this.getClass().getSimpleName(), "onStartCommand()");
        Alarm nextAlarm = getNext(this);
        if (nextAlarm != null) {
            nextAlarm.schedule(getApplicationContext());
            Log.d(this.getClass().getSimpleName(), nextAlarm.getTimeUntilNextAlarmMessage());
        } else{
            // AlarmManager matches pending intents by their intent and not by their extras, so the
            // blank Alarm only fills the extra. The cancel targets the broadcast to this receiver
            // with request code 0.
            Intent alertIntent = new Intent(getApplicationContext(), AlarmAlertBroadcastReciever.class);
            Alarm alarm = new Alarm();
            alertIntent.putExtra("alarm", alarm);
            PendingIntent operation = PendingIntent.getBroadcast(getApplicationContext(),0,alertIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
            alarmManager.cancel(operation);
        }
        // Each start recomputes the next alarm from the database, so the service does not need to
        // be recreated after it is killed.
        return START_NOT_STICKY;
    }

    static Alarm getNext(Context context) {
        // Orders alarms by time in millis. For example, times 500 and 1000 give a diff of -500, so
        // the alarm at 500 comes first. A result of 0 makes two alarms at the same instant count
        // as duplicates, so the set keeps only the first one added.
        Set<Alarm> alarms = new TreeSet<>(new Comparator<Alarm>(){
            @Override
            public int compare(Alarm alarm1, Alarm alarm2) {
                long diff = alarm1.getAlarmTime().getTimeInMillis() - alarm2.getAlarmTime().getTimeInMillis();
                if (diff > 0){
                    return 1;
                } else if (diff < 0){
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        ir.quarizo.orooj.AlarmManager.database.Database.init(context.getApplicationContext());
        for(Alarm alarm : ir.quarizo.orooj.AlarmManager.database.Database.getAll()){
            if(alarm.getAlarmActive()){
                alarms.add(alarm);
            }
        }
        // With no active alarm the set is empty and null is returned, which callers treat as
        // nothing to schedule.
        if(alarms.iterator().hasNext()){
            return alarms.iterator().next();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the Database.init call made in getNext.
        ir.quarizo.orooj.AlarmManager.database.Database.deactivate();
        super.onDestroy();
    }

}
