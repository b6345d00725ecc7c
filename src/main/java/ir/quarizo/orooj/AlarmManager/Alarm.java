package ir.quarizo.orooj.AlarmManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ir.quarizo.orooj.AlarmManager.alert.AlarmAlertBroadcastReciever;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One azan alarm: its time of day, whether it is on, and how it is shown. It travels in the alert
 * intent under the extra "alarm", so it is Serializable.
 */
public class Alarm implements Serializable {

    public enum Day {
        SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
    }

    private Boolean alarmActive = true;
    private Calendar alarmTime = Calendar.getInstance();
    private Day[] days = Day.values();
    private Boolean vibrate = true;
    private String alarmName = "";

    public Alarm() {
    }

    public Boolean getAlarmActive() {
        return alarmActive;
    }

    public void setAlarmActive(Boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    public Boolean getVibrate() {
        return vibrate;
    }

    public void setVibrate(Boolean vibrate) {
        this.vibrate = vibrate;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    /** The days the alarm rings on: every day of the week. */
    public Day[] getDays() {
        return days;
    }

    public void setAlarmTime(Calendar alarmTime) {
        this.alarmTime = alarmTime;
    }

    /** The next time the alarm rings: the set time of day, moved on by whole days until it is not in the past. */
    public Calendar getAlarmTime() {
        Calendar next = (Calendar) alarmTime.clone();
        Calendar now = Calendar.getInstance();
        while (next.before(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next;
    }

    public String getTimeUntilNextAlarmMessage() {
        long minutes = (getAlarmTime().getTimeInMillis() - System.currentTimeMillis()) / 60000;
        return "اذان بعدی " + (minutes / 60) + " ساعت و " + (minutes % 60) + " دقیقه دیگر";
    }

    /** Sets a wake-up alarm at getAlarmTime() that sends this alarm to AlarmAlertBroadcastReciever. */
    public void schedule(Context context) {
        Intent intent = new Intent(context, AlarmAlertBroadcastReciever.class);
        intent.putExtra("alarm", this);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, getAlarmTime().getTimeInMillis(), operation);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, getAlarmTime().getTimeInMillis(), operation);
        }
    }
}
