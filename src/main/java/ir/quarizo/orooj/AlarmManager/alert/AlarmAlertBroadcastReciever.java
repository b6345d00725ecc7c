/*
 * On an alarm broadcast, signals the scheduling receiver, calls StaticWakeLock.lockOn, and opens
 * AlarmAlertActivity carrying the Alarm taken from the "alarm" extra.
 */
package ir.quarizo.orooj.AlarmManager.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.quarizo.orooj.AlarmManager.Alarm;
import ir.quarizo.orooj.AlarmManager.service.AlarmServiceBroadcastReciever;

public class AlarmAlertBroadcastReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		context.sendBroadcast(new Intent(context,
				AlarmServiceBroadcastReciever.class), null);

		StaticWakeLock.lockOn(context);
		Bundle bundle = intent.getExtras();
		Alarm alarm = (Alarm) bundle.getSerializable("alarm");

		Intent newIntent = new Intent(context, AlarmAlertActivity.class);
		newIntent.putExtra("alarm", alarm);
		// A receiver's context is not an activity, so starting an activity from it needs a new
		// task.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(newIntent);

	}
}
