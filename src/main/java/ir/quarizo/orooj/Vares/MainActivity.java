/*
 * Shows a list of text rows from a bundled database and plays one of three downloadable
 * recordings, scrolling the list to follow the audio. On create it copies the asset database into
 * place if the first query finds no rows. It builds the RecyclerView, prepares a static
 * MediaPlayer for the selected recording, and starts a Handler loop. Every second while audio
 * plays, that loop rebuilds the list and looks up the row for the current position in a timed
 * subtitle asset. The selection number (key KeyShared(0)) and the per-recording "madah_N" download
 * flags are stored through Setting under the name s. The picker dialog writes them, the
 * DownloadMadah task fetches files to external storage, and setchangemadah rebuilds the player
 * when the selection changes.
 */
package ir.quarizo.orooj.Vares;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.onesignal.OneSignal;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.Vares.database.DBAdapter;
import ir.quarizo.orooj.Vares.database.Doa;
import ir.quarizo.orooj.Vares.database.Rc_doaAdapter;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Typefaceutil;
import ir.quarizo.orooj.utils.Utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Static player shared by the play button, the one-second tick, onCompletion and
     * setchangemadah; mplayer releases and replaces it, and onDestroy releases it and sets it to
     * null.
     */
    public static MediaPlayer mp;
    DBAdapter db;
    Typeface font;

    List<Doa> doa_itm;
    Rc_doaAdapter adapter;
    TextView text;
    /**
     * Play/pause button; its icon becomes pause on start and returns to play on pause, on
     * completion and when the recording selection changes.
     */
    public static ImageView play;
    DrawerLayout drawer;
    CircularImageView madah;
    ImageView tick1, tick2, tick3;
    Button cancelbtndialog;
    //---------------------------
    public static final String DIRECTORY_KORSY = "Orooj/Vares";
    static RecyclerView main_ls;

    /**
     * Preference name passed as the last argument to every Setting.ReadPreference and
     * WritePreference call in this class.
     */
    private final String s = "vares";
    /**
     * Base URL for recordings; DownloadMadah appends the mp3 name, so index 2 downloads PATH_KORSY
     * + "vares_kazim.mp3".
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "vares/";
    static AssetManager assetManager;
    Boolean islaansalam = false;
    Setting setting = new Setting();
    Vibrator vib;
    Context context = this;
    Links lin = new Links();
    SharedPreferences shpSettinh;
    /**
     * Taken from the launching intent's "type" extra in onCreate.
     */
    int TYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The screen stays on while this activity lives; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Bundle bundle = getIntent().getExtras();
        TYPE = bundle.getInt("type");

        // Starts two push-notification SDKs; OneSignal is told to show incoming messages as system
        // notifications even while the app is in the foreground.
        Pushe.initialize(this, true);
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true).init();
//**************************************************New Drawer Teb**********************************************************************************************************
        drawer = findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // The first tick runs 100 ms later on the main thread, after onCreate has returned, so mp
        // has already been created by mplayer when run first reads it.
        updateProgressBar(context);

        ImageView menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        TextView textView = findViewById(R.id.textView);
        textView.setText("زیارت وارث");
        setting.SetFont(context, textView, 1);

        // Constant.market picks the store build: 1 shows the ad label, 2 and 3 hide it with
        // INVISIBLE, which keeps its layout space; any other value leaves the layout default.
        if (Constant.market == 1) {
            TextView ad = findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView ad = findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView ad = findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        RelativeLayout ic_giftcard = findViewById(R.id.ic_giftcard);
        ic_giftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Opens the gift link for the store chosen by Constant.market; a value outside 1–3
                // makes the tap do nothing beyond the vibration.
                if (Constant.market == 1) {
                    lin.gift_googleplay(context);
                }
                if (Constant.market == 2) {
                    lin.gift_bazaar(context);
                }
                if (Constant.market == 3) {
                    lin.gift_myket(context);
                }
            }
        });
        ImageView ic_share = findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if (Constant.market == 1) {
                    lin.share_googleplay(context);
                }
                if (Constant.market == 2) {
                    lin.share_bazaar(context);
                }
                if (Constant.market == 3) {
                    lin.share_myket(context);
                }
            }
        });
//****************************************************************************************************************************************************************


        main_ls = findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);

        // Creates the player for the stored selection before the list is built; the play handler
        // below uses mp without a null check.
        mplayer();
        // Getting all item ;
        db.open();
        // The adapter is opened once and queried again after the copy, without reopening it.
        doa_itm = db.getAllItem();
        // No rows means the database has not been installed yet, so the bundled "vares_db" asset
        // is written over dataDir/databases/vares_db; if the copy throws, the exception is only
        // printed and refreshDisplay is not called, so the list gets no adapter.
        if (doa_itm.size() == 0) {
            try {
                String destPath = getApplicationInfo().dataDir + "/databases";
                File filer = new File(destPath + "/vares_db");

                InputStream inputStream = getAssets().open("vares_db");

                // CopyDB closes both the asset stream and the file stream itself.
                CopyDB(inputStream, new FileOutputStream(filer));
                Log.e("devlog", "database copy shod korsy");
                doa_itm = db.getAllItem();
                // Refresh display
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            refreshDisplay();
        }
        play = findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                {
                    // When nothing is selected (selection 0) a toast asks the user to pick a
                    // recording first. mplayer also resets the selection to 0 when a file fails to
                    // load, so a missing download leads to the toast and not to a start call.
                    if (!mp.isPlaying()) {
                        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 0) {
                            Toast.makeText(context, "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT).show();
                        } else {

                            mp.start();
                            play.setImageResource(R.drawable.pause_circle);

                        }
                    } else {

                        // Pausing keeps the position; the tick stops rebuilding and scrolling
                        // because it acts only while isPlaying is true.
                        mp.pause();
                        play.setImageResource(R.drawable.play_circle);
                    }
                }
            }
        });
//**************************************************متن و افزایش و کاهش فونت*****************************************************************************************
        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomout = (ImageView) findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setting.Vibre(context);
                // Font size defaults to 12 and has no upper limit; each tap adds one (12 becomes
                // 13), then the list is rebuilt so the new adapter picks it up.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setting.Vibre(context);
                // The stored size never goes below 5 through this button: 6 becomes 5, and at 5
                // the tap does nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });
//*******************************************************تنظیمات********************************************************************
        ImageView tanzimat = findViewById(R.id.settingview);
        // On return from the settings screen, onResume runs setchangemadah and reapplies the day
        // or night background.
        tanzimat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, Setting_activity.class);
                startActivity(i);
            }
        });
//****************************************************************************************************************************************
//*******************************************************اطلاعات مجموعه********************************************************************
        ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, Matn.class);
                startActivity(i);
            }
        });
//****************************************************************************************************************************************
//**************************************************انتخاب مداح*****************************************************************************************************
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setting.Vibre(context);
                // Tapping the avatar goes through the storage-permission check before the picker
                // dialog opens.
                Premissions();
            }
        });
        Log.e("devlog madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, s));
        // The avatar reflects the stored selection 0–3; any other value keeps the image set in the
        // layout.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
            madah.setImageResource(R.mipmap.basem);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
            madah.setImageResource(R.mipmap.kazim);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 3) {
            madah.setImageResource(R.mipmap.akraf);
        }
//******************************راهنمایی********************************************************************
        help();

    }

    //############################################################################################
    private Utilities utils;

    /**
     * Created with the activity on the main thread, so mUpdateTimeTask runs on the main thread and
     * may touch views.
     */
    public Handler mHandler = new Handler();

    /**
     * Releases any previous player, then sets the data source for selection 1–3 and prepares
     * synchronously. With selection 0 no source is set, so prepare throws IllegalStateException;
     * that exception is swallowed, leaving an idle player that the play button never starts.
     */
    private void mplayer() {

        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                mp.setDataSource(SetDir("vares_basem.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
                mp.setDataSource(SetDir("vares_kazim.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 3) {
                mp.setDataSource(SetDir("vares_akraf.mp3"));
            }
            mp.prepare();
        } catch (IOException e) {
            // Audio file missing: mark the selected reciter as not downloaded
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                setting.WritePreference(context, "madah_1", 0, s);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
                setting.WritePreference(context, "madah_2", 0, s);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 3) {
                setting.WritePreference(context, "madah_3", 0, s);
            }
            // After clearing the recording's download flag, the selection is reset to 0 so the
            // play button shows the pick-first toast instead of starting an unprepared player.
            setting.WritePreference(context, setting.KeyShared(0), 0, s);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Start the periodic display update
     */

    public void updateProgressBar(Context context) {
        // Stored statically for gotoLine, which opens the subtitle assets through it on every
        // tick.
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Runnable that follows the playing position every second
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        // Reposts itself every 1000 ms whether or not audio is playing; the loop ends only when
        // onDestroy removes the callback.
        public void run() {

            if (mp.isPlaying()) {
                // Refresh display
                refreshDisplay();
                // Moving cursor to line ;
                gotoLine();
                long currentDuration = mp.getCurrentPosition();
                // Shows the formatted time followed by the raw milliseconds, so 65_300 ms appears
                // as "01:05   65300".
                text.setText(miliSecondFormat((int) currentDuration) + "   " + mp.getCurrentPosition());
            }
            // Running this thread after every second
            mHandler.postDelayed(this, 1000);
        }
    };

    public static String miliSecondFormat(int mSec) {
        // The hour field appears from one full hour up. 3_725_000 ms gives toHours 1 and prints
        // "01:02:05", while 7_325_000 ms prints "02:02:05".
        if (TimeUnit.MILLISECONDS.toHours(mSec) >= 1)
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(mSec),
                    TimeUnit.MILLISECONDS.toMinutes(mSec) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(mSec) % TimeUnit.MINUTES.toSeconds(1));
        // Below one hour only minutes and seconds are printed: 65_300 ms gives toMinutes 1 and 65
        // % 60 = 5 seconds, so the result is "01:05".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(mSec),
                TimeUnit.MILLISECONDS.toSeconds(mSec) % TimeUnit.MINUTES.toSeconds(1));
    }

    // Create file from input stream
    //here the assets file is input and the database file is output.
    public void CopyDB(InputStream inputStream,
                       OutputStream outputStream) throws IOException {
        //---copy 1K bytes at a time---
        byte[] dummyBuffer = new byte[1024];
        int len;
        try {
            // Copies until read returns 0 or -1. The finally block closes both streams even when a
            // read or write throws, and the exception still reaches the caller.
            while ((len = inputStream.read(dummyBuffer)) > 0) {
                outputStream.write(dummyBuffer, 0, len);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    /**
     * gotoLine updates both on each match, moving the last row into PerPlayingItmPost before
     * storing the new one.
     */
    public static int PlayingItemPost = 0;
    public static int PerPlayingItmPost = 0;

    /**
     * Reads the whole subtitle asset for the current selection on every tick and searches it for
     * the row index stored under the current position's tag. If that tag is missing it steps back
     * 1000 ms at a time, so 12_400 ms tries 11_400, 10_400 and so on, and returns without
     * scrolling once the position falls below 0.
     */
    private void gotoLine() {
        InputStream is;
        int i = mp.getCurrentPosition();


        try {
            long firstdur = i;
            String regexStr;

            // Selection 1 opens its file and any other value starts from null; selections 2 and 3
            // then replace it, so selection 0 leaves null and the method returns.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                is = assetManager.open("vares/basem_sub.txt");
            } else {
                is = null;
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
                is = assetManager.open("vares/meisam_sub.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 3) {
                is = assetManager.open("vares/akraf_sub.txt");
            }
            if (is == null) {
                return;
            }

            // The buffer is sized by available() and filled with a single read call before the
            // stream is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decoded with the platform default charset.
            String str = new String(buffer);

            // Step back one second at a time until a subtitle tag matches
            regexStr = utils.milliSecondsToTimer(firstdur).toString();
            // (?s) lets the dot match line breaks, and the pattern needs one whitespace character
            // after the opening tag. So "<T>\n7\n</T>" captures "7\n", which becomes 7 after line
            // breaks are removed and the text trimmed.
            Pattern pattern = Pattern.compile("(?s)<" + regexStr + ">\\s(.*)</" + regexStr + ">");
            Matcher matcher = pattern.matcher(str);
            while (!matcher.find()) {
                firstdur = firstdur - 1000;
                if (firstdur < 0) {
                    return;
                }
                regexStr = utils.milliSecondsToTimer(firstdur).toString();
                pattern = Pattern.compile("(?s)<" + regexStr + ">\\s(.*)</" + regexStr + ">");
                matcher = pattern.matcher(str);
            }

            // The pattern has one group, so this body runs once per match.
            for (int ii = 1; ii <= matcher.groupCount(); ii++) {
                String itemlong = matcher.group(ii).replaceAll("\\n", "").trim();

                // The captured text must be a plain integer; any other text throws
                // NumberFormatException, which the IOException handler below does not catch.
                int gotoposition = Integer.valueOf(itemlong.toString());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = gotoposition;

                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(gotoposition, 20);
            }

        } catch (IOException ex) {
            // An asset that cannot be opened or read is reported in a long toast.
            Toast.makeText(getApplicationContext(), "" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    //---------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tick is removed before mp is released and set to null, because run calls
        // mp.isPlaying without a null check.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        // setchangemadah rebuilds the player only when the change flag is set; otherwise it just
        // refreshes the list.
        super.onResume();
        setchangemadah();
        // A "night" value of 1, which is also the default, gives the day background and color2
        // footer; any other value gives the night versions.
        if (getSharedPreferences("setting", MODE_PRIVATE).getInt("night", 1) == 1) {
            LinearLayout background = findViewById(R.id.mainbackground);
            background.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout footer = findViewById(R.id.mainfooter);
            footer.setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            LinearLayout background = findViewById(R.id.mainbackground);
            background.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout footer = findViewById(R.id.mainfooter);
            footer.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Stops playback before the normal back handling finishes the activity.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("devlog=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

    /**
     * The request is made when either storage permission is missing. Only if both are already
     * granted does the reciter dialog open directly.
     */
    private void Premissions() {
        try {
            int writ = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int rd = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            // The flags mark missing permissions; the non-short-circuit | checks both, and a
            // request is sent if either one is missing.
            boolean w = (writ != PackageManager.PERMISSION_GRANTED);
            boolean r = (rd != PackageManager.PERMISSION_GRANTED);

            if (w | r) {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // The result arrives in onRequestPermissionsResult, which does not check this
                // request code.
                ActivityCompat.requestPermissions(this, permissions, 1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            boolean w = false;
            boolean r = false;
            // Index 0 is the write result and index 1 the read result, matching the order of the
            // request array. An empty result array, as when the request is interrupted, leaves
            // both false and shows the no-access toast.
            if (grantResults.length > 0) {
                w = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                r = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
            }
            // The picker opens only when both permissions were granted.
            if (w & r) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void StartSelectMadah() {
        // Opens a non-cancelable picker, so it closes only through the cancel button or a valid
        // selection. The tick views and cancel button are kept in fields so a running download can
        // update them when it finishes; opening the dialog again replaces those references.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_vares);
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tick1 = dialog.findViewById(R.id.tick1);
        tick2 = dialog.findViewById(R.id.tick2);
        tick3 = dialog.findViewById(R.id.tick3);

        // Each tick shows whether its recording's "madah_N" flag says it has been downloaded.
        if (setting.ReadPreference(context, "madah_1", 0, s) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_2", 0, s) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_3", 0, s) == 1) {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }

        LinearLayout selected1 = dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A recording can be chosen only after its download flag is 1. The new selection
                // is stored, changemadah is raised, and setchangemadah stops the old audio and
                // builds a new player.
                if (setting.ReadPreference(context, "madah_1", 0, s) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, s);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.basem);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected2 = dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_2", 0, s) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, s);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.kazim);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected3 = dialog.findViewById(R.id.selected3);
        selected3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_3", 0, s) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 3, s);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.akraf);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView down1 = dialog.findViewById(R.id.item1);
        ImageView down2 = dialog.findViewById(R.id.item2);
        ImageView down3 = dialog.findViewById(R.id.item3);
        // Each download arrow passes its own index and view so that one arrow is swapped for its
        // progress ring.
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(1, dialog, down1);
            }
        });
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(2, dialog, down2);
            }
        });
        down3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(3, dialog, down3);
            }
        });

        dialog.show();
    }

    /**
     * Checks connectivity, then maps index 1–3 to the server URL, the local path from SetDir and
     * progress view prg0–prg2 (index 1 uses prg0). It swaps the arrow for the ring and starts the
     * background task.
     */
    private void DownloadMadah(int setpath, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String aurl = null;
            String d = null;
            DonutProgress progress = null;
            if (setpath == 1) {
                aurl = PATH_KORSY + "vares_basem.mp3";
                d = SetDir("vares_basem.mp3");
                progress = dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (setpath == 2) {
                aurl = PATH_KORSY + "vares_kazim.mp3";
                d = SetDir("vares_kazim.mp3");
                progress = dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (setpath == 3) {
                aurl = PATH_KORSY + "vares_akraf.mp3";
                d = SetDir("vares_akraf.mp3");
                progress = dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // While downloading, the cancel button is relabelled to say the download continues in
            // the background; onPostExecute sets it back after success.
            cancelbtndialog.setText("دانلود در پس زمینه");
            // execute runs on AsyncTask's default serial executor, so several downloads started
            // from the dialog run one after another.
            new DownloadMadah(aurl, d, progress, setpath, down).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner class so that onPostExecute can write preferences and update the dialog views held by
     * the activity.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        /**
         * Carries the outcome to onPostExecute, because doInBackground always returns null.
         */
        String result = "";

        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        DonutProgress progress;
        ImageView down = null;

        public DownloadMadah(String aurl, String distination, DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = distination;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        /**
         * Length and bytes both come from the same connection. Progress is total*100/length as a
         * long, so 512_000 of 2_048_000 bytes publishes 25.
         */
        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                // input stream to read file
                input = new BufferedInputStream(conection.getInputStream());
                // Output stream to write file
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Progress is published only when the server reports a length; getContentLength
                // returns -1 when it is unknown, and the ring then stays where it was.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    // Each chunk is written after its progress update, so the published percentage
                    // can run one chunk ahead of the bytes on disk.
                    output.write(data, 0, count);
                }
                // closing streams
                output.close();
                input.close();
                result = "true";

            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progresss) {
            // Runs on the main thread with the percentage text published by doInBackground.
            progress.setProgress(Integer.parseInt(progresss[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // After success the flag is set to 1 and all three ticks are re-read, so a dialog
            // showing several finished downloads stays accurate.
            if (result.equalsIgnoreCase("true")) {
                setting.WritePreference(context, "madah_" + selectmadah, 1, s);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);

                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1", 0, s) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_2", 0, s) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_3", 0, s) == 1) {
                    tick3.setVisibility(View.VISIBLE);
                } else {
                    tick3.setVisibility(View.INVISIBLE);
                }
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure the download flag for this reciter is cleared, and the current
                // selection too when it is this reciter. The destination file is created before the
                // loop and may hold partial bytes.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == selectmadah) {
                    setting.WritePreference(context, setting.KeyShared(0), 0, s);
                }
                setting.WritePreference(context, "madah_" + selectmadah, 0, s);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Raised by the picker and cleared by setchangemadah. Because it is public and static, it
     * stays set until this activity's next setchangemadah call, and onResume makes that call.
     */
    public static boolean changemadah = false;

    /**
     * When the flag is set, any playing audio is stopped and reset, the avatar follows the new
     * selection, the flag is cleared, and mplayer releases and rebuilds the player for the new
     * file.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            ImageView madah = findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 0) {
                madah.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                madah.setImageResource(R.mipmap.basem);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
                madah.setImageResource(R.mipmap.kazim);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 3) {
                madah.setImageResource(R.mipmap.akraf);
            }
            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }
    }

    /**
     * The first call creates the layout manager and adapter. Later calls build a fresh adapter on
     * the same list and scroll back to the first visible row, and the one-second tick calls this
     * while playing.
     */
    public void refreshDisplay() {
        // Refresh content
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            LinearLayoutManager m = (LinearLayoutManager) main_ls.getLayoutManager();
            // Read before the adapter is replaced, since setAdapter drops the current scroll
            // position.
            int i = m.findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(i);
        }
        // Fix animation
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        // Change animations are turned off so the repeated rebuilds do not make rows flash.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Creates the folders when missing and ignores any failure, then always returns the path, so
     * SetDir("x.mp3") gives "<external root>/Orooj/Vares/x.mp3" even if the folders could not be
     * made.
     */
    private String SetDir(String fileName) {
        try {
            File vorood = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!vorood.isDirectory()) {
                vorood.mkdir();
            }
            File korsy = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!korsy.isDirectory()) {
                korsy.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + fileName;
    }

    /**
     * The tour's first step points at the info button, and a tap on it leads to the second step.
     */
    private void help() {
        SharedPreferences shared = getSharedPreferences("setting",
                Context.MODE_APPEND);
        int i = shared.getInt("helpview_madah", 0);
        // The flag is written only when the second step is tapped, so leaving during the first
        // step brings the tour back the next time this activity opens.
        if (i == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)
                            .outerCircleAlpha(0.95f)
                            .targetCircleColor(R.color.white)
                            .titleTextSize(20)
                            .titleTextColor(R.color.white)
                            .descriptionTextSize(14)
                            .descriptionTextColor(R.color.white)
                            .drawShadow(true)
                            .cancelable(false)
                            .tintTarget(true)
                            .targetRadius(60), new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();
                        }
                    });
        }
    }

    /**
     * Second tour step, pointing at the avatar and explaining that a recording must be downloaded,
     * then selected, before play.
     */
    private void showhelp1() {
        SharedPreferences shared = getSharedPreferences("setting",
                Context.MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(14)
                        .descriptionTextColor(R.color.white)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .targetRadius(60), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit writes the flag synchronously, so the tour stays marked as done
                        // even if the activity closes right away.
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }
}
