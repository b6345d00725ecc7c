package ir.quarizo.orooj.AlarmManager.alert;

import android.content.Context;
import android.os.PowerManager;

/**
 * One wake lock shared by the alert receiver, which takes it, and AlarmAlertActivity, which
 * releases it.
 */
public class StaticWakeLock {

	private static PowerManager.WakeLock wakeLock = null;

	@SuppressWarnings("deprecation")
	public static synchronized void lockOn(Context context) {
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP, "orooj:azan");
		}
		if (!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}

	public static synchronized void lockOff(Context context) {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
