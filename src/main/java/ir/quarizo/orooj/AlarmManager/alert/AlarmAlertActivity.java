/*
 * Plays the call to prayer when an alarm fires, over the lock screen and with the screen turned
 * on. onCreate loads the "azan" preferences and initialises the database, then mplayer picks a
 * sound by a stored choice and starts it. The stop button or onDestroy releases the player and
 * calls setAgainAlarm. For each enabled prayer slot, setAgainAlarm replaces the database entry
 * with today's computed time and broadcasts to the scheduling receiver. onPause calls
 * StaticWakeLock.lockOff.
 */
package ir.quarizo.orooj.AlarmManager.alert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import ir.quarizo.orooj.AlarmManager.Alarm;
import ir.quarizo.orooj.AlarmManager.database.Database;
import ir.quarizo.orooj.AlarmManager.service.AlarmServiceBroadcastReciever;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.PrayTime;
import ir.quarizo.orooj.utils.Setting;

import java.io.IOException;
import java.util.Calendar;

public class AlarmAlertActivity extends Activity implements MediaPlayer.OnCompletionListener {

	private MediaPlayer mediaPlayer;

	public static final String DIRECTORY_KORSY = "Orooj/azan";

	@SuppressLint("WrongConstant")
    @Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		Window window = getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.alarm_alert);

		// This must be assigned before mplayer runs, because mplayer reads the volume from it;
		// setAgainAlarm reads the slot flags from it too.
		azan_sh = getSharedPreferences(prefsName, Context.MODE_APPEND);

		Database.init(getApplicationContext());
		mplayer();
		ImageView btnStop = (ImageView) findViewById(R.id.stopazan);

		btnStop.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					mediaPlayer.stop();
					mediaPlayer.release();
				}catch (Exception e) {
				}
				setAgainAlarm();
				finish();
			}
		});

	}
	@Override
	protected void onPause() {
		super.onPause();

		StaticWakeLock.lockOff(this);
	}
	@Override
	protected void onDestroy() {
		// If the stop button already released the player, stop throws here; the empty catch
		// absorbs that so rescheduling still runs.
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
		}catch (Exception e) {
		}
		setAgainAlarm();
		super.onDestroy();
	}

	/**
	 * When playback ends the activity finishes, and onDestroy then reschedules.
	 */
	public void onCompletion(MediaPlayer arg0) {
		finish();
	}

	Setting setting = new Setting();
	SharedPreferences azan_sh;
	private final String prefsName = "azan";

	private void setAgainAlarm() {

		// Keys "1", "2" and "3" hold 1 for an enabled slot, and a missing key reads as 0, so that
		// slot is skipped. Deleting before creating leaves one entry per id.
		if (azan_sh.getInt("1", 0) == 1) {
			Database.deleteEntry(1);
			setAlarm(1);
		}

		if (azan_sh.getInt("2", 0) == 1) {
			Database.deleteEntry(2);
			setAlarm(2);
		}

		if (azan_sh.getInt("3", 0) == 1) {
			Database.deleteEntry(3);
			setAlarm(3);
		}

	}


	// player azan
	private void mplayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		// An unset volume defaults to 0.5, and the same value is applied to both channels.
		float rsv = azan_sh.getFloat("volume", 0.5f);
		mediaPlayer.setVolume(rsv, rsv);

		try {
			// The choice defaults to 1, the bundled raw sound. Values 2 to 9 name files under
			// external storage. Any other value sets no source, so prepare throws
			// IllegalStateException and the fallback branch below plays the raw sound.
			if (setting.ReadPreference(this, setting.KeyShared(0), 1, prefsName) == 1) {
				AssetFileDescriptor afd5 = getResources().openRawResourceFd(
						R.raw.azan_aqati);
				mediaPlayer.setDataSource(afd5.getFileDescriptor(),
						afd5.getStartOffset(), afd5.getLength());
				afd5.close();
			}

			if (setting.ReadPreference(this, setting.KeyShared(0), 1, prefsName) == 2)
				mediaPlayer.setDataSource(SetDir("azan_ghalvash.mp3"));

			if (setting.ReadPreference(this, setting.KeyShared(0), 1, prefsName) == 3)
				mediaPlayer.setDataSource(SetDir("azan_haramimam.mp3"));

			if (setting.ReadPreference(this, setting.KeyShared(0), 1, prefsName) == 4)
				mediaPlayer.setDataSource(SetDir("azan_mansori.mp3"));

			if (setting.ReadPreference(this, setting.KeyShared(0), 1, prefsName) == 5)
				mediaPlayer.setDataSource(SetDir("azan_moazenzadeh1.mp3"));

			if (setting.ReadPreference(this, setting.KeyShared(0), 1, prefsName) == 6)
				mediaPlayer.setDataSource(SetDir("azan_moazenzadeh2.mp3"));

			if (setting.ReadPreference(this, setting.KeyShared(0), 1, prefsName) == 7)
				mediaPlayer.setDataSource(SetDir("azan_moazenzadeh.mp3"));

			if (setting.ReadPreference(this, setting.KeyShared(0), 1, prefsName) == 8)
				mediaPlayer.setDataSource(SetDir("azan_rezaiyan.mp3"));

			if (setting.ReadPreference(this, setting.KeyShared(0), 1, prefsName) == 9)
				mediaPlayer.setDataSource(SetDir("azan_sobhdel.mp3"));

			Log.e("azanlog alert=>", ""
					+ setting.ReadPreference(this, setting.KeyShared(0), 0, prefsName));
			mediaPlayer.prepare();

		} catch (IOException e) {
			Log.e("azanlog=>", "Error205");
			// Writes 1 under key madah_1, then reset returns the player to idle so that a new data
			// source can be set.
			setting.WritePreference(this, "madah_1", 1,prefsName);
			mediaPlayer.reset();
			AssetFileDescriptor afd5 = getResources().openRawResourceFd(
					R.raw.azan_aqati);
			try {
				mediaPlayer.setDataSource(afd5.getFileDescriptor(),
						afd5.getStartOffset(), afd5.getLength());
				afd5.close();
				mediaPlayer.prepare();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (IllegalStateException e) {
			// Reached when prepare ran with no source set, so the player is still idle and
			// setDataSource works without a reset.
			Log.e("azanlog=>", "Error205");
			setting.WritePreference(this, "madah_1", 1,prefsName);
			AssetFileDescriptor afd5 = getResources().openRawResourceFd(
					R.raw.azan_aqati);
			try {
				mediaPlayer.setDataSource(afd5.getFileDescriptor(),
						afd5.getStartOffset(), afd5.getLength());
				afd5.close();
				mediaPlayer.prepare();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		mediaPlayer.start();
	}



	// path of azan files
	private String SetDir(String sFilename) {
		// For example, "azan_mansori.mp3" becomes the external storage root +
		// "/Orooj/azan/azan_mansori.mp3".
		return Environment.getExternalStorageDirectory() +"/"+DIRECTORY_KORSY+"/"+sFilename;



	}

	private void setAlarm(int flag) {

		Alarm alarm = new Alarm();

		alarm.setAlarmActive(true);
		alarm.setVibrate(false);
		alarm.setAlarmName("وقت اذان");
		final boolean[] daysOfWeek = new boolean[7];
		for (final Alarm.Day day : alarm.getDays()) {
			daysOfWeek[day.ordinal()] = true;
		}
		alarm.setAlarmTime(setOfogh(flag));
		// flag doubles as the database id, matching the deleteEntry(flag) call in setAgainAlarm.
		Database.create(alarm, flag);
		callMathAlarmScheduleService();
		Log.e("azanlog=> ", "next azan " + alarm.getTimeUntilNextAlarmMessage());
	}

	private void removeAlarm(int flag) {
		Database.deleteEntry(flag);
		Log.e("azanlog=> ", "remove azan " + flag);
	}

	private Calendar setOfogh(int flag) {

		SharedPreferences settings = getSharedPreferences("setting", 0);
		// Coordinates are stored as strings and fall back to built-in values when unset; a
		// non-numeric string makes Double.valueOf throw.
		Double lati = Double.valueOf(settings.getString(setting.KeyShared(11), "35.70290756"));
		Double longi = Double.valueOf(settings.getString(setting.KeyShared(12), "51.34975815"));


		PrayTime prayers = new PrayTime();
		String[] timings = prayers.main(lati, longi);
		// Indices 0, 2 and 5 of the timings array serve slots 1, 2 and 3.
		String Azan0Time = timings[0];
		String Azan1Time = timings[2];
		String Azan2Time = timings[5];

		String[] split1 = new String[2];
		// flag must be 1, 2 or 3; any other value leaves split1 holding nulls, and the next line
		// throws.
		if (flag == 1) split1 = Azan0Time.split(":");
		if (flag == 2) split1 = Azan1Time.split(":");
		if (flag == 3) split1 = Azan2Time.split(":");

		// Strips leading zeros but keeps a lone zero: "05" becomes "5" and "00" becomes "0".
		split1[0] = split1[0].replaceFirst("^0+(?!$)", "");
		split1[1] = split1[1].replaceFirst("^0+(?!$)", "");
		Log.e("azanlog set azan=>", split1[0] + " <> " + split1[1]);
		int vHour = Integer.valueOf(split1[0]);
		int vMinut = Integer.valueOf(split1[1]);
		// The calendar keeps today's date and only hour, minute and second are replaced; for
		// example "04:37" yields today at 04:37:00.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, vHour);
		calendar.set(Calendar.MINUTE, vMinut);
		calendar.set(Calendar.SECOND, 0);

		return calendar;

	}

	protected void callMathAlarmScheduleService() {
		// Sends an explicit broadcast so the scheduling receiver acts on the database change just
		// made.
		sendBroadcast(new Intent(this, AlarmServiceBroadcastReciever.class), null);
	}

}
