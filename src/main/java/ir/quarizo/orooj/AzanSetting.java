/*
 * Activity that sets up prayer-call alarms and picks which recorded call the app plays. Each of
 * three switches calls setAlarm or removeAlarm. These compute a time from PrayTime for the saved
 * coordinates, store an Alarm in Database under id 1, 2 or 3, record the switch state in the
 * "azan" preferences and broadcast to AlarmServiceBroadcastReciever. The chosen recording is an
 * index from 1 to 9 kept under setting.KeyShared(0): index 1 plays a bundled raw resource, while 2
 * to 9 play MP3 files that DownloadMadah saves to external storage and SetDir later finds at the
 * same path. The picker opens only after Premissions confirms storage access. The static
 * MediaPlayer mp is built by mplayer, rebuilt by setchangemadah after each new choice and released
 * in onDestroy.
 */
package ir.quarizo.orooj;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.siyamed.shapeimageview.CircularImageView;

import ir.quarizo.orooj.AlarmManager.Alarm;
import ir.quarizo.orooj.AlarmManager.database.Database;
import ir.quarizo.orooj.AlarmManager.service.AlarmServiceBroadcastReciever;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.PrayTime;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.TextView_custom;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements OnCompletionListener so the play icon resets when a preview ends; mplayer registers
 * this activity on every player it creates, including the fallback one.
 */
public class AzanSetting extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Base URL for the downloadable recordings; DownloadMadah appends a per-recording MP3 file
     * name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "azan/";
    /**
     * Folder, relative to the external storage root, where recordings are saved. DownloadMadah and
     * SetDir both build their paths from it, so changing it moves where downloads land and where
     * playback looks, together.
     */
    public static final String DIRECTORY_KORSY = "Orooj/azan";
    /**
     * Context used by the listeners and helpers; onCreate assigns it again to the same activity.
     */
    Context context = this;
    Links links = new Links();
    /**
     * Helper whose ReadPreference, WritePreference, KeyShared, Vibre and Connected methods are
     * called throughout this class.
     */
    Setting setting = new Setting();
    Button cancelbtndialog;
    Switch sw_sobh;
    Switch sw_zohr;
    Switch sw_maghreb;
    /**
     * Handle on the "azan" preferences file, assigned in onCreate before showView reads it. It
     * holds keys "1", "2" and "3" (1 when that switch is on, 0 when off) and "volume" (a float
     * from 0.0 to 1.0).
     */
    SharedPreferences shared;
    CircularImageView madah;
    /**
     * tick2 to tick9 point into the most recently built selection dialog; the download-complete
     * callback refreshes them later, after StartSelectMadah has returned.
     */
    ImageView playazan, tick2, tick3, tick4, tick5, tick6, tick7, tick8, tick9, select_moazen;
    SeekBar vol_moazen;
    TextView_custom text_moazen;

    /**
     * Gate for setchangemadah: each dialog selection sets it to true just before the call, and
     * setchangemadah clears it after rebuilding the player.
     */
    public static boolean changemadah;
    /**
     * Static preview player shared by every instance; mplayer replaces it, setchangemadah releases
     * it before replacement, and onDestroy releases it and sets it to null.
     */
    public static MediaPlayer mp;
    /**
     * Preferences file name, passed both to getSharedPreferences and to Setting's read and write
     * helpers.
     */
    private final String prefsName = "azan";

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azan_setting);
        // Initialised here, ahead of any switch toggle that reaches Database.create or
        // Database.deleteEntry.
        Database.init(getApplicationContext());
        context = this;
        // Must be assigned before showView, which reads switch states from shared.
        shared = this.getSharedPreferences(prefsName, Context.MODE_APPEND);
        // Initialised once here so that DownloadMadah can start downloads from the dialog.
        PRDownloader.initialize(getApplicationContext());
        // The order matters: showView looks up the views that initial and mplayer write to.
        // mplayer then creates the mp that the play button and seek bar listeners use when tapped.
        showView();
        initial();
        mplayer();
    }

    /**
     * Restores saved state into the views: the chosen recording's picture and label, the switch
     * positions, and then a broadcast to the alarm receiver. The index read passes 1 as its
     * fallback, so with nothing saved the first entry shows; an index outside 1 to 9 leaves the
     * layout's defaults.
     */
    private void initial() {
        if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 1) {
            madah.setImageResource(R.mipmap.aqati);
            text_moazen.setText("محمد اقاتی");
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 2) {
            madah.setImageResource(R.mipmap.ghalvash);
            text_moazen.setText("مصطفی غلوش");
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 3) {
            madah.setImageResource(R.mipmap.haramimam);
            text_moazen.setText("حرم امام رضا");
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 4) {
            madah.setImageResource(R.mipmap.mansori);
            text_moazen.setText("منصوری");
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 5) {
            madah.setImageResource(R.mipmap.moazenzadeh1);
            text_moazen.setText("موذن زاده 1");
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 6) {
            madah.setImageResource(R.mipmap.moazenzadeh2);
            text_moazen.setText("موذن زاده 2");
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 7) {
            madah.setImageResource(R.mipmap.mozenzadeh);
            text_moazen.setText("موذن زاده");
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 8) {
            madah.setImageResource(R.mipmap.rezaiyan);
            text_moazen.setText("رضائیان");
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 9) {
            madah.setImageResource(R.mipmap.sobhdel);
            text_moazen.setText("صبحدل");
        }
        // showView has already applied these states before attaching the listeners. Here
        // setChecked normally finds nothing to change and so fires no listener; if it did flip a
        // switch, that switch's listener would call setAlarm.
        if (shared.getInt("1", 0) == 1)
            sw_sobh.setChecked(true);
        if (shared.getInt("2", 0) == 1)
            sw_zohr.setChecked(true);
        if (shared.getInt("3", 0) == 1)
            sw_maghreb.setChecked(true);

        // Sent on every start, even when no switch changed.
        callMathAlarmScheduleService();
    }

    /**
     * Looks up the views, applies the saved switch states, then attaches the listeners. Because
     * the checked states are set before any switch listener exists, restoring a switch that is
     * already on does not call setAlarm again.
     */
    private void showView() {
        ((TextView) findViewById(R.id.textView)).setText("تنظیمات اذان");
        sw_sobh = (Switch) findViewById(R.id.switch_sobh_sw);
        sw_zohr = (Switch) findViewById(R.id.switch_zohr_sw);
        sw_maghreb = (Switch) findViewById(R.id.switch_maghreb_sw);
        playazan = (ImageView) findViewById(R.id.play_azan);
        vol_moazen = (SeekBar) findViewById(R.id.vol_moazen);
        text_moazen = (TextView_custom) findViewById(R.id.text_azan);
        madah = (CircularImageView) findViewById(R.id.circularImageView);
        select_moazen = (ImageView) findViewById(R.id.azan_list);
        if (shared.getInt("1", 0) == 1)
            sw_sobh.setChecked(true);
        if (shared.getInt("2", 0) == 1)
            sw_zohr.setChecked(true);
        if (shared.getInt("3", 0) == 1)
            sw_maghreb.setChecked(true);
        // Toggles preview playback of mp. The volume is re-read from preferences before each
        // start, so a level saved by the seek bar still applies after setchangemadah has rebuilt
        // the player.
        playazan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // After a completed playback isPlaying is false, so a tap calls start again, which
                // replays from the beginning.
                if (!mp.isPlaying()) {
                    // A new local handle on the same "azan" file, read at each tap; it shadows the
                    // field of the same name.
                    SharedPreferences shared = getSharedPreferences(prefsName, Context.MODE_APPEND);

                    // Both channels get the stored level, or 0.5 when none is saved.
                    mp.setVolume(shared.getFloat("volume", 0.5f), shared.getFloat("volume", 0.5f));
                    Log.e("dev volume=>", "" + shared.getFloat("volume", 0.5f));
                    mp.start();
                    playazan.setImageResource(R.drawable.pause_circle_outline);
                } else {
                    mp.pause();
                    playazan.setImageResource(R.drawable.play_circle_outline);
                }
            }
        });
        // The list icon and the picture both open the picker only through Premissions, which first
        // requests storage access if it is missing.
        select_moazen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Premissions();
            }
        });
        madah.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Premissions();
            }
        });
        // There are two paths: onProgressChanged changes the live volume while the bar is dragged,
        // and onStopTrackingTouch persists the final value when the finger lifts.
        vol_moazen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                // Float division maps progress onto MediaPlayer's 0.0 to 1.0 scale when the bar's
                // maximum is 100: progress 75 gives 0.75, whereas integer division would give 0.
                float currentVolume = Float.valueOf(seekbar.getProgress()) / 100;
                // commit writes synchronously, so the value is stored before the next play tap
                // reads it.
                shared.edit().putFloat("volume", currentVolume).commit();
                Log.e("dev=>", "" + currentVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekbar, int progress,
                                          boolean fromUser) {
                float currentVolume = Float.valueOf(seekbar.getProgress()) / 100;
                // Not persisted here; only the release in onStopTrackingTouch saves the level.
                mp.setVolume(currentVolume, currentVolume);
            }
        });
        // --------------------------- Switch on/off azan sobh
        sw_sobh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setting.Vibre(context);

                // The number 1, 2 or 3 passed here is also the Database id and the preferences
                // key. For that reason each switch must keep its own number in setAlarm,
                // removeAlarm, initial and showView.
                if (isChecked)
                    setAlarm(1);
                else
                    removeAlarm(1);
            }
        });
        // --------------------------- zohr
        sw_zohr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setting.Vibre(context);

                if (isChecked)
                    setAlarm(2);
                else
                    removeAlarm(2);
            }
        });
        // --------------------------- maghreb
        sw_maghreb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setting.Vibre(context);

                if (isChecked)
                    setAlarm(3);
                else
                    removeAlarm(3);
            }
        });
        // Constant.market sets the ad label's visibility: shown for 1, hidden for 2 and 3. Any
        // other value leaves the layout default.
        if (Constant.market == 1) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        ((ImageView) findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Dispatches on the same Constant.market value to the matching Links share method;
                // a value outside 1 to 3 does nothing.
                if (Constant.market == 1) {
                    links.share_googleplay(context);
                }
                if (Constant.market == 2) {
                    links.share_bazaar(context);
                }
                if (Constant.market == 3) {
                    links.share_myket(context);
                }
            }
        });
        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Same dispatch as the share icon, but to the Links gift methods.
                if (Constant.market == 1) {
                    links.gift_googleplay(context);
                }
                if (Constant.market == 2) {
                    links.gift_bazaar(context);
                }
                if (Constant.market == 3) {
                    links.gift_myket(context);
                }
            }
        });
        ((ImageView) findViewById(R.id.ic_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The menu icon acts as the back button and leaves this screen.
                onBackPressed();
            }
        });
        ((ImageView) findViewById(R.id.ic_buy)).setVisibility(View.INVISIBLE);
    }

    /**
     * Creates a daily alarm for number 1, 2 or 3 at the computed time and stores it with that
     * number as its id. It then marks the switch as on in preferences and notifies the receiver.
     * The three switches are disabled from the start of this method until just before the
     * broadcast.
     */
    private void setAlarm(int alarm) {
        sw_sobh.setEnabled(false);
        sw_zohr.setEnabled(false);
        sw_maghreb.setEnabled(false);
        Alarm alarmObj = new Alarm();
        alarmObj.setAlarmActive(true);
        alarmObj.setVibrate(false);
        alarmObj.setAlarmName("وقت اذان");
        boolean[] repeatDays = new boolean[7];
        Alarm.Day[] days = alarmObj.getDays();
        for (Alarm.Day day : days) {
            repeatDays[day.ordinal()] = true;
        }

        // setOfogh returns today's date with the computed hour and minute and zero seconds.
        alarmObj.setAlarmTime(setOfogh(alarm));

        // The number doubles as the entry id, so removeAlarm removes the same entry by passing the
        // same number to deleteEntry.
        Database.create(alarmObj, alarm);
        String message = alarmObj.getTimeUntilNextAlarmMessage();
        Log.e("dev=> ", message);

        // The key is the number as text; for example, number 2 writes "2" = 1, which showView and
        // initial read back on the next start.
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("" + alarm, 1);
        editor.commit();

        // When called from a switch listener, the switch is already checked, so setChecked changes
        // nothing and does not re-enter the listener.
        if (alarm == 1)
            sw_sobh.setChecked(true);
        if (alarm == 2)
            sw_zohr.setChecked(true);
        if (alarm == 3)
            sw_maghreb.setChecked(true);

        sw_sobh.setEnabled(true);
        sw_zohr.setEnabled(true);
        sw_maghreb.setEnabled(true);
        Log.e("dev=>", "Success...!");
        // Sent last, after both the database entry and the preference have been written.
        callMathAlarmScheduleService();
    }

    /**
     * Reverses setAlarm for one number: it sets the preference key to 0, deletes the Database
     * entry with that id, then sends the broadcast.
     */
    private void removeAlarm(int alarm) {
        sw_sobh.setEnabled(false);
        sw_zohr.setEnabled(false);
        sw_maghreb.setEnabled(false);
        // Opens the same "azan" file as the field shared; only the mode argument differs.
        SharedPreferences sharedPrefs = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("" + alarm, 0);
        editor.commit();
        Database.deleteEntry(alarm);
        // Here the broadcast goes out before the switch is updated, unlike setAlarm; the broadcast
        // does not read the switch.
        callMathAlarmScheduleService();
        // From the switch listener the switch is already unchecked, so this does not fire the
        // listener again.
        if (alarm == 1)
            sw_sobh.setChecked(false);
        if (alarm == 2)
            sw_zohr.setChecked(false);
        if (alarm == 3)
            sw_maghreb.setChecked(false);
        sw_sobh.setEnabled(true);
        sw_zohr.setEnabled(true);
        sw_maghreb.setEnabled(true);
        Log.e("dev=> ", "remove azan " + alarm);
    }

    /**
     * Computes the alarm time for number 1, 2 or 3 from PrayTime, using coordinates saved in the
     * "setting" preferences under setting.KeyShared(11) and KeyShared(12), with fixed defaults
     * when none are saved. Entries 0, 2 and 5 of the returned array are used for numbers 1, 2 and
     * 3, and each is expected in "HH:mm" form.
     */
    private Calendar setOfogh(int flag) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);

        // The coordinates are stored as strings and parsed with Double.valueOf; a stored value
        // that is not a number throws NumberFormatException.
        Double lat = Double.valueOf(sharedPrefs.getString(setting.KeyShared(11), "35.70290756"));
        Double lng = Double.valueOf(sharedPrefs.getString(setting.KeyShared(12), "51.34975815"));
        PrayTime prayers = new PrayTime();
        String[] prayerTimes = prayers.main(lat, lng);

        String sobh = prayerTimes[0];
        String zohr = prayerTimes[2];
        String maghreb = prayerTimes[5];

        // Any number other than 1 to 3 leaves this array holding nulls, and the strip below would
        // then throw NullPointerException; the switch listeners pass only 1, 2 or 3.
        String[] timeSplit = new String[2];
        if (flag == 1)
            timeSplit = sobh.split(":");
        if (flag == 2)
            timeSplit = zohr.split(":");
        if (flag == 3)
            timeSplit = maghreb.split(":");

        // The regex drops leading zeros, but its lookahead keeps a final zero: "05" becomes "5"
        // and "00" becomes "0", so Integer.valueOf never receives an empty string.
        timeSplit[0] = timeSplit[0].replaceFirst("^0+(?!$)", "");
        timeSplit[1] = timeSplit[1].replaceFirst("^0+(?!$)", "");

        Log.e("dev set azan=>", timeSplit[0] + " <> " + timeSplit[1]);

        // Starts from the current moment, so the date is always today, even when that hour and
        // minute have already passed today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeSplit[0]));
        calendar.set(Calendar.MINUTE, Integer.valueOf(timeSplit[1]));
        // Seconds are zeroed, but milliseconds keep whatever the current time had.
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }

    /**
     * Sends an explicit broadcast to AlarmServiceBroadcastReciever with no receiver permission. It
     * is called after every alarm change and once per start from initial.
     */
    protected void callMathAlarmScheduleService() {
        Intent mathAlarmServiceIntent = new Intent(this, AlarmServiceBroadcastReciever.class);
        sendBroadcast(mathAlarmServiceIntent, null);
    }

    /**
     * Returns today's date as strings {day, month, year}. The pattern pads the day to two digits
     * but not the month, so day 7 of month 3 gives {"07", "3", and the four-digit year}.
     */
    public String[] getTimeAD() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        System.out.println("Current time => " + date);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-M-yyyy");
        String strDate = formatter.format(date);
        String[] timeSplit = strDate.split("-");
        return timeSplit;
    }

    /**
     * Builds and shows the recording picker. Each row saves its index under setting.KeyShared(0)
     * and rebuilds the preview through setchangemadah; rows 2 to 9 do so only once their "madah_N"
     * flag is 1, otherwise a toast asks for the download first. Download icons 2 to 9 start
     * DownloadMadah with this dialog, whose progress rings and cancel button that method uses.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_azan);
        // Back and outside touches do not close it; only the cancel button or choosing a row
        // dismisses it.
        dialog.setCancelable(false);
        // Kept in a field because DownloadMadah and its callbacks relabel this button while a
        // download runs.
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        // Fields rather than locals, because the download-complete callback updates these marks
        // after this method has returned.
        tick2 = (ImageView) dialog.findViewById(R.id.tick2);
        tick3 = (ImageView) dialog.findViewById(R.id.tick3);
        tick4 = (ImageView) dialog.findViewById(R.id.tick4);
        tick5 = (ImageView) dialog.findViewById(R.id.tick5);
        tick6 = (ImageView) dialog.findViewById(R.id.tick6);
        tick7 = (ImageView) dialog.findViewById(R.id.tick7);
        tick8 = (ImageView) dialog.findViewById(R.id.tick8);
        tick9 = (ImageView) dialog.findViewById(R.id.tick9);


        // A mark is visible exactly when "madah_N" is 1, which is set only by a completed
        // download; row 1 has no mark, since its sound is bundled.
        if (setting.ReadPreference(context, "madah_2", 0, prefsName) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_3", 0, prefsName) == 1) {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_4", 0, prefsName) == 1) {
            tick4.setVisibility(View.VISIBLE);
        } else {
            tick4.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_5", 0, prefsName) == 1) {
            tick5.setVisibility(View.VISIBLE);
        } else {
            tick5.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_6", 0, prefsName) == 1) {
            tick6.setVisibility(View.VISIBLE);
        } else {
            tick6.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_7", 0, prefsName) == 1) {
            tick7.setVisibility(View.VISIBLE);
        } else {
            tick7.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_8", 0, prefsName) == 1) {
            tick8.setVisibility(View.VISIBLE);
        } else {
            tick8.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_9", 0, prefsName) == 1) {
            tick9.setVisibility(View.VISIBLE);
        } else {
            tick9.setVisibility(View.INVISIBLE);
        }


        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        // Row 1 needs no download check, because mplayer plays index 1 from a raw resource.
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is written before setchangemadah runs, so that method and the mplayer
                // call inside it read the new value.
                setting.WritePreference(context, setting.KeyShared(0), 1, prefsName);
                dialog.dismiss();
                madah.setImageResource(R.mipmap.aqati);
                changemadah = true;
                setchangemadah();
            }
        });
        LinearLayout selected2 = (LinearLayout) dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocked only after a download has set "madah_2" to 1; rows 3 to 9 below follow
                // the same rule with their own flags.
                if (setting.ReadPreference(context, "madah_2", 0, prefsName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, prefsName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.ghalvash);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected3 = (LinearLayout) dialog.findViewById(R.id.selected3);
        selected3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_3", 0, prefsName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 3, prefsName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.haramimam);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected4 = (LinearLayout) dialog.findViewById(R.id.selected4);
        selected4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_4", 0, prefsName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 4, prefsName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mansori);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected5 = (LinearLayout) dialog.findViewById(R.id.selected5);
        selected5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_5", 0, prefsName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 5, prefsName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.moazenzadeh1);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected6 = (LinearLayout) dialog.findViewById(R.id.selected6);
        selected6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_6", 0, prefsName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 6, prefsName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.moazenzadeh2);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected7 = (LinearLayout) dialog.findViewById(R.id.selected7);
        selected7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_7", 0, prefsName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 7, prefsName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mozenzadeh);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected8 = (LinearLayout) dialog.findViewById(R.id.selected8);
        selected8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_8", 0, prefsName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 8, prefsName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.rezaiyan);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected9 = (LinearLayout) dialog.findViewById(R.id.selected9);
        selected9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_9", 0, prefsName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 9, prefsName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.sobhdel);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);
        final ImageView down4 = (ImageView) dialog.findViewById(R.id.item4);
        final ImageView down5 = (ImageView) dialog.findViewById(R.id.item5);
        final ImageView down6 = (ImageView) dialog.findViewById(R.id.item6);
        final ImageView down7 = (ImageView) dialog.findViewById(R.id.item7);
        final ImageView down8 = (ImageView) dialog.findViewById(R.id.item8);
        final ImageView down9 = (ImageView) dialog.findViewById(R.id.item9);


        // Each icon passes its own index and view, so that DownloadMadah can hide that icon while
        // the matching progress ring shows.
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(2, dialog, down2);
            }
        });
        down3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(3, dialog, down3);
            }
        });
        down4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(4, dialog, down4);
            }
        });
        down5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(5, dialog, down5);
            }
        });
        down6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(6, dialog, down6);
            }
        });
        down7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(7, dialog, down7);
            }
        });
        down8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(8, dialog, down8);
            }
        });
        down9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(9, dialog, down9);
            }
        });

        dialog.show();
    }

    /**
     * Fetches the MP3 for index 2 to 9 into Orooj/azan under external storage, the same path
     * SetDir returns for that file name, so mplayer can open it later. Without a connection it
     * only shows a toast. On success it sets "madah_N" to 1 and refreshes the marks; on error it
     * sets the flag to 0 and, if that index is the saved choice, resets the choice to 1.
     */
    private void DownloadMadah(final int selectmadah, final Dialog dialog, final ImageView down) {

        String url = null;
        if (setting.Connected(context)) {
            DonutProgress donutProgress = null;
            String child = null;

            Toast.makeText(context, "در حال دانلود...", Toast.LENGTH_SHORT).show();
            // Each case sets the URL, the saved file name and that index's own progress ring from
            // the dialog, then swaps the download icon for the ring.
            if (selectmadah == 2) {
                url = PATH_KORSY + "azan_ghalvash.mp3";
                child = "azan_ghalvash.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 3) {
                url = PATH_KORSY + "azan_haramimam.mp3";
                child = "azan_haramimam.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 4) {
                url = PATH_KORSY + "azan_mansori.mp3";
                child = "azan_mansori.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg4);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 5) {
                url = PATH_KORSY + "azan_moazenzadeh1.mp3";
                child = "azan_moazenzadeh1.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg5);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 6) {
                url = PATH_KORSY + "azan_moazenzadeh2.mp3";
                child = "azan_moazenzadeh2.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg6);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 7) {
                url = PATH_KORSY + "azan_moazenzadeh.mp3";
                child = "azan_moazenzadeh.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg7);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 8) {
                url = PATH_KORSY + "azan_rezaiyan.mp3";
                child = "azan_rezaiyan.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg8);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 9) {
                url = PATH_KORSY + "azan_sobhdel.mp3";
                child = "azan_sobhdel.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg9);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            // The button is relabelled while the download runs; dismissing the dialog does not
            // stop the request, since nothing here cancels it. Completion or error sets the label
            // back.
            cancelbtndialog.setText("دانلود در پس زمینه");

            // Copied to a final local so that the anonymous listeners can capture it.
            final DonutProgress finalDonutProgress = donutProgress;
            // The target folder and file name match what SetDir builds from DIRECTORY_KORSY; this
            // match is what lets a finished download be played.
            PRDownloader.download(url, Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY, child)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            // Multiplying before dividing keeps the whole-number percentage:
                            // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25, whereas
                            // 512000 / 2048000 alone would be 0.
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                            finalDonutProgress.setProgress(progressPercent);
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // This flag unlocks the row in the picker and is checked again each
                            // time the dialog is built.
                            setting.WritePreference(context, "madah_" + selectmadah, 1, prefsName);
                            finalDonutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                            Log.e("dev=>select madah ", "" + selectmadah);
                            // Every mark is recomputed, not just this one, through the tick
                            // fields, which refer to the most recently built dialog.
                            if (setting.ReadPreference(context, "madah_2", 0, prefsName) == 1) {
                                tick2.setVisibility(View.VISIBLE);
                            } else {
                                tick2.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(context, "madah_3", 0, prefsName) == 1) {
                                tick3.setVisibility(View.VISIBLE);
                            } else {
                                tick3.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(context, "madah_4", 0, prefsName) == 1) {
                                tick4.setVisibility(View.VISIBLE);
                            } else {
                                tick4.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(context, "madah_5", 0, prefsName) == 1) {
                                tick5.setVisibility(View.VISIBLE);
                            } else {
                                tick5.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(context, "madah_6", 0, prefsName) == 1) {
                                tick6.setVisibility(View.VISIBLE);
                            } else {
                                tick6.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(context, "madah_7", 0, prefsName) == 1) {
                                tick7.setVisibility(View.VISIBLE);
                            } else {
                                tick7.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(context, "madah_8", 0, prefsName) == 1) {
                                tick8.setVisibility(View.VISIBLE);
                            } else {
                                tick8.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(context, "madah_9", 0, prefsName) == 1) {
                                tick9.setVisibility(View.VISIBLE);
                            } else {
                                tick9.setVisibility(View.INVISIBLE);
                            }
                            cancelbtndialog.setText("بازگشت");
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // If the failed index is the saved choice, the choice falls back to 1,
                            // the bundled sound, so mplayer does not look for the missing file.
                            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == selectmadah)
                                setting.WritePreference(context, setting.KeyShared(0), 1, prefsName);
                            // Clears the download flag, so the row is locked again even if an
                            // earlier download of it had succeeded.
                            setting.WritePreference(context, "madah_" + selectmadah, 0, prefsName);
                            finalDonutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "دانلود با موفقیت انجام نشد!", Toast.LENGTH_SHORT).show();
                            cancelbtndialog.setText("بازگشت");
                        }
                    });

        } else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Rebuilds the preview after a new choice. It releases the old player, updates the picture and
     * label from the saved index, resets the play icon and calls mplayer. It is public and gated
     * by changemadah, so a call without a fresh selection does nothing.
     */
    public void setchangemadah() {
        if (changemadah) {
            // The old player is released before mplayer overwrites mp; otherwise its native
            // resources would stay held with no reference left to free them.
            if (mp != null) {
                // stop and reset run only while playing; release is valid in any player state.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
                mp.release();
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 1) {
                madah.setImageResource(R.mipmap.aqati);
                text_moazen.setText("محمد اقاتی");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 2) {
                madah.setImageResource(R.mipmap.ghalvash);
                text_moazen.setText("مصطفی غلوش");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 3) {
                madah.setImageResource(R.mipmap.haramimam);
                text_moazen.setText("حرم امام رضا");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 4) {
                madah.setImageResource(R.mipmap.mansori);
                text_moazen.setText("منصوری");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 5) {
                madah.setImageResource(R.mipmap.moazenzadeh1);
                text_moazen.setText("موذن زاده 1");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 6) {
                madah.setImageResource(R.mipmap.moazenzadeh2);
                text_moazen.setText("موذن زاده 2");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 7) {
                madah.setImageResource(R.mipmap.mozenzadeh);
                text_moazen.setText("موذن زاده");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 8) {
                madah.setImageResource(R.mipmap.rezaiyan);
                text_moazen.setText("رضائیان");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 9) {
                madah.setImageResource(R.mipmap.sobhdel);
                text_moazen.setText("صبحدل");
            }
            // Cleared before mplayer runs, so a repeated call does nothing until the next
            // selection.
            changemadah = false;
            // The new player starts idle, so the icon goes back to play.
            playazan.setImageResource(R.drawable.play_circle_outline);
            mplayer();
        }
    }

    /**
     * Creates mp for the saved index. Index 1 reads the bundled raw resource through its file
     * descriptor, and 2 to 9 read the downloaded file at the path from SetDir; prepare then runs
     * synchronously. If opening or preparing throws, the player is released and replaced by one
     * created from the bundled resource.
     */
    private void mplayer() {
        mp = new MediaPlayer();
        // Set here and again on the fallback player, since onCompletion is what resets the play
        // icon.
        mp.setOnCompletionListener(this);
        Log.e("dev key shared=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName));
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 1) {
                AssetFileDescriptor assetFileDesriptor = context.getResources().openRawResourceFd(R.raw.azan_aqati);
                // Offset and length are needed because a raw resource sits inside the application
                // package. The descriptor can be closed as soon as setDataSource returns.
                mp.setDataSource(assetFileDesriptor.getFileDescriptor(), assetFileDesriptor.getStartOffset(), assetFileDesriptor.getLength());
                assetFileDesriptor.close();
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 2) {
                // When the downloaded file cannot be opened, an IOException sends control to the
                // fallback branch below.
                mp.setDataSource(SetDir("azan_ghalvash.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 3) {
                mp.setDataSource(SetDir("azan_haramimam.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 4) {
                mp.setDataSource(SetDir("azan_mansori.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 5) {
                mp.setDataSource(SetDir("azan_moazenzadeh1.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 6) {
                mp.setDataSource(SetDir("azan_moazenzadeh2.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 7) {
                mp.setDataSource(SetDir("azan_moazenzadeh.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 8) {
                mp.setDataSource(SetDir("azan_rezaiyan.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefsName) == 9) {
                mp.setDataSource(SetDir("azan_sobhdel.mp3"));
            }
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context,
                    "خطا در باز کردن فایل!\n لطفا دوباره صوت را دانلود کنید.",
                    Toast.LENGTH_SHORT).show();

            // Writes "madah_1" as 1, then swaps in a player built from the bundled raw resource.
            // MediaPlayer.create returns a player that is already prepared, so no prepare call
            // follows.
            setting.WritePreference(context, "madah_1", 1, prefsName);
            mp.release();
            mp = MediaPlayer.create(context, R.raw.azan_aqati);
            mp.setOnCompletionListener(this);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(context,
                    "خطا در باز کردن فایل!\n لطفا دوباره صوت را دانلود کنید.",
                    Toast.LENGTH_SHORT).show();
            setting.WritePreference(context, "madah_1", 1, prefsName);
            mp.release();
            mp = MediaPlayer.create(context, R.raw.azan_aqati);
            mp.setOnCompletionListener(this);
        }
    }

    /**
     * Playback has reached its end; the icon returns to play, so the next tap starts the recording
     * again.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        playazan.setImageResource(R.drawable.play_circle_outline);
    }

    /**
     * Makes sure Orooj and then Orooj/azan exist under external storage, and returns the full path
     * to the given file. Orooj is created first because mkdir creates only the last element of a
     * path. Errors are only logged and the path is returned anyway, so a missing folder shows up
     * later as a failed open in mplayer.
     */
    private String SetDir(String file) {
        try {
            File sd = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!sd.isDirectory()) {
                sd.mkdir();
            }
            File korsy = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!korsy.isDirectory()) {
                korsy.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + file;
    }

    /**
     * Opens the picker only when both storage permissions are granted; otherwise it requests both
     * with code 1000, and onRequestPermissionsResult opens the picker once they are granted.
     * Despite their names, both booleans are true when the permission is missing, and the
     * non-short-circuit | evaluates both checks.
     */
    private void Premissions() {
        try {
            boolean hasPermission = (ContextCompat.checkSelfPermission(AzanSetting.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
            boolean hasPermission2 = (ContextCompat.checkSelfPermission(AzanSetting.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
            if (hasPermission | hasPermission2) {
                ActivityCompat.requestPermissions(AzanSetting.this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                        }, 1000
                );
            } else {
                StartSelectMadah();
            }

        } catch (Exception el) {
            el.printStackTrace();
            // Errors here are shown with a "100_" prefix, which tells them apart from the "200_"
            // errors in onRequestPermissionsResult.
            Toast.makeText(context, "100_" + el.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the answer to the request from Premissions; the request code is not checked. The
     * picker opens only when both results, WRITE then READ in the order requested, are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        try {
            // grantResults is empty when the permission request was interrupted, and the length
            // check sends that case to the denial toast.
            if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    & grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception el) {
            el.printStackTrace();
            Toast.makeText(context, "200_" + el.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops playback if needed, releases the static player and clears the reference before the
     * activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.release();
        mp = null;
        super.onDestroy();
    }

}
