/*
 * Plays a recited prayer text with optional downloaded audio, keeping the on-screen list in step
 * with playback. onCreate loads the list from a local database, copying a bundled database asset
 * into place when the table is empty, and builds the shared static MediaPlayer from the voice
 * stored in preferences. A handler task runs every second; while audio plays it rebuilds the list
 * and scrolls to the item whose time tag in a subtitle asset matches the playback position. A
 * dialog, reached after storage permissions are granted, downloads voice files in an AsyncTask and
 * stores the chosen voice. Selecting a voice sets changemadah, and setchangemadah then stops
 * playback and rebuilds the player.
 */
package ir.quarizo.orooj.Sariejabe;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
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
import ir.quarizo.orooj.Sariejabe.database.DBAdapter;
import ir.quarizo.orooj.Sariejabe.database.Doa;
import ir.quarizo.orooj.Sariejabe.database.Rc_doaAdapter;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Typefaceutil;
import ir.quarizo.orooj.utils.Utilities;

import java.io.BufferedInputStream;
import java.io.Closeable;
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
     * Folder under external storage root, created one level at a time by SetDir and used for every
     * downloaded voice file.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Sariejabe";
    /**
     * Base URL for voice downloads; DownloadMadah appends the mp3 file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "sariejabe/";
    /**
     * Static so the timer task, the dialog callbacks and setchangemadah all reach one player.
     * onDestroy releases it and sets it to null, and mplayer replaces it.
     */
    public static MediaPlayer mp;
    public static ImageView play;
    /**
     * Static list view; refreshDisplay swaps its adapter and gotoLine scrolls its layout manager.
     */
    static RecyclerView main_ls;
    static AssetManager assetManager;
    /**
     * Used as the folder prefix for the subtitle assets and passed as the last argument of every
     * preference read and write in this class.
     */
    private final String s = "sariejabe";
    /**
     * Created on the main thread, so posted runnables run on the UI thread and can touch views and
     * the player directly.
     */
    public Handler mHandler = new Handler();
    /**
     * Written only by gotoLine here: the list index taken from the matched subtitle tag, with
     * PerPlayingItmPost holding the value from before that write.
     */
    public static int PlayingItemPost;
    public static int PerPlayingItmPost;
    /**
     * Set true after a voice is picked in the dialog; setchangemadah acts on it once and clears
     * it.
     */
    public static boolean changemadah = false;

    Rc_doaAdapter adapter;
    Typeface font;
    DrawerLayout drawer;
    DBAdapter db;
    Vibrator vib;
    List<Doa> doa_itm;
    TextView text;
    CircularImageView madah;
    /**
     * Views of the most recently opened voice dialog, kept as fields so a download task finishing
     * later can update its ticks and button text.
     */
    Button cancelbtndialog;
    ImageView tick1;
    ImageView tick2;
    private Utilities utils;

    SharedPreferences shpSettinh;
    TextView showcounter;
    ImageView volume;


    Boolean islaansalam = false;
    AssetFileDescriptor laan_mp3 = null;
    AssetFileDescriptor laan_mp3_short = null;
    AssetFileDescriptor salam_mp3 = null;
    AssetFileDescriptor salam_mp3_short = null;

    MediaPlayer mp_laansalam = null;
    int counterlaan = 0;
    int countersalam = 0;
    String salamkamel = "" +
            "\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u064a\u064e\u0627 \u0623\u064e\u0628\u064e\u0627 \u0639\u064e\u0628\u0652\u062f\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0648\u064e\u0627\u062d\u0650 \u0627\u0644\u0651\u064e\u062a\u0650\u064a \u062d\u064e\u0644\u0651\u064e\u062a\u0652 \u0628\u0650\u0641\u0650\u0646\u064e\u0627\u0626\u0650\u0643\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u0645\u0650\u0646\u0651\u0650\u064a \u0633\u064e\u0644\u0627\u064e\u0645\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0623\u064e\u0628\u064e\u062f\u0627\u064b \u0645\u064e\u0627 \u0628\u064e\u0642\u0650\u064a\u062a\u064f \u0648\u064e \u0628\u064e\u0642\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u064e\u064a\u0652\u0644\u064f \u0648\u064e \u0627\u0644\u0646\u0651\u064e\u0647\u064e\u0627\u0631\u064f \u0648\u064e \u0644\u0627\u064e \u062c\u064e\u0639\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0622\u062e\u0650\u0631\u064e \u0627\u0644\u0652\u0639\u064e\u0647\u0652\u062f\u0650 \u0645\u0650\u0646\u0651\u0650\u064a \u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064f\u0645\u0652 (\u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064e) \u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";
    String salamkholase = "" +
            "\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";
    String laankamel = "" +
            "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652 \u0623\u064e\u0648\u0651\u064e\u0644\u064e \u0638\u064e\u0627\u0644\u0650\u0645\u064d \u0638\u064e\u0644\u064e\u0645\u064e \u062d\u064e\u0642\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u062e\u0650\u0631\u064e \u062a\u064e\u0627\u0628\u0650\u0639\u064d \u0644\u064e\u0647\u064f \u0639\u064e\u0644\u064e\u0649 \u0630\u064e\u0644\u0650\u0643\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0650 \u0627\u0644\u0652\u0639\u0650\u0635\u064e\u0627\u0628\u064e\u0629\u064e \u0627\u0644\u0651\u064e\u062a\u0650\u064a (\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e) \u062c\u064e\u0627\u0647\u064e\u062f\u064e\u062a\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u064e \u0648\u064e \u0634\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u0628\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u062a\u064e\u0627\u0628\u064e\u0639\u064e\u062a\u0652 (\u062a\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652) \u0639\u064e\u0644\u064e\u0649 \u0642\u064e\u062a\u0652\u0644\u0650\u0647\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";
    String laankholase = "" +
            "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";
    Setting setting = new Setting();
    /**
     * Set when the activity object is constructed, so every listener and the download task use
     * this activity as their context.
     */
    Context context = this;
    boolean doubleBackToExitPressedOnce = false;
    Links lin = new Links();
    int TYPE = 0;

    /**
     * Stores the asset manager that gotoLine reads from and posts the first run of mUpdateTimeTask
     * 100 ms later; the task keeps rescheduling itself until onDestroy removes it.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);

    }

    /**
     * The hours field appears whenever the whole-hour count is at least 1. 7265000 ms gives
     * "02:01:05", and 5400000 ms (90 minutes) gives "01:30:00".
     */
    public static String miliSecondFormat(int milliSeconds) {
        if (TimeUnit.MILLISECONDS.toHours(milliSeconds) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliSeconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1)
            );
        } else {
            // Under an hour only minutes and seconds appear: 65000 ms gives "01:05".
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1)
            );
        }

    }


    /**
     * Each tick does work only while mp is playing: rebuild the list, then scroll to the current
     * subtitle line, then show the time. The refresh comes first so the scroll in gotoLine lands
     * on the new adapter.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                // Shows the formatted time followed by the raw milliseconds, so 65000 ms displays
                // as "01:05   65000".
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            // Rescheduled whether or not audio is playing, so a paused or finished player keeps
            // being polled once a second.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Maps the playback position to a list row. It reads the subtitle asset for the selected
     * voice, finds the tag named by the position's timer string, and scrolls the list to the row
     * number inside that tag.
     */
    private void gotoLine() {
        int currentPosition = mp.getCurrentPosition();

        try {
            InputStream is = null;

            // This is only reached while mp is playing, and the play button starts playback only
            // when the selection is 1 or 2. A failed download can clear the selection meanwhile,
            // and then no file is opened.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                is = assetManager.open(s + "/farahmand_sub.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
                is = assetManager.open(s + "/valid_sub.txt");
            }
            if (is == null) {
                return;
            }
            // Reads the whole subtitle asset into memory on each tick, sizing the buffer from
            // available().
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String str = new String(buffer);


            // This local s shadows the field s from here to the end of the method, so the
            // preference reads above still use the field.
            String s = utils.milliSecondsToTimer(currentPosition).toString();

            long l = currentPosition;
            // The tag name is the exact string milliSecondsToTimer returns. Because (?s) lets .
            // cross lines and .* is greedy, the capture runs to the last closing tag with that
            // name, so each time tag should appear once.
            Matcher matcher = Pattern.compile("(?s)<" + s + ">\\s(.*)</" + s + ">").matcher(str);
            // step back one second at a time until a subtitle tag matches
            while (!matcher.find()) {
                // For a position of 2500 ms the tried timer strings come from 2500, 1500 and 500;
                // the next value, -500, is below 0, so the method returns without scrolling.
                l = l - 1000;
                if (l < 0) {
                    return;
                }
                String item = utils.milliSecondsToTimer(l).toString();
                matcher = Pattern.compile("(?s)<" + item + ">\\s(.*)</" + item + ">").matcher(str);
            }

            // The pattern has one capturing group, so this loop runs once, with i equal to 1.
            for (int i = 1; i <= matcher.groupCount(); i++) {
                String match = matcher.group(i);
                match = match.replaceAll("\\n", "");
                // Newlines are removed and the text is trimmed before parsing, so a capture of
                // "\n7\n" gives row 7. Text that is not a number throws NumberFormatException,
                // which the IOException handler below does not catch.
                int ne = Integer.valueOf(match.toString().trim());

                // The old row is saved before the new one is stored, so the pair holds the
                // previous and the current row.
                PerPlayingItmPost = MainActivity.PlayingItemPost;
                MainActivity.PlayingItemPost = ne;

                LinearLayoutManager layoutManager = ((LinearLayoutManager) main_ls.getLayoutManager());
                // Puts row ne 20 pixels below the top of the list rather than flush with it.
                layoutManager.scrollToPositionWithOffset(ne, 20);
            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The launching intent must carry extras; getExtras() is dereferenced directly, and a
        // missing "type" key reads as 0.
        TYPE = getIntent().getExtras().getInt("type");


        Pushe.initialize(this, true);

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Safe before mplayer, text and utils are set further down: the task is posted to the main
        // thread's queue, so its first run comes after onCreate returns.
        updateProgressBar(context);

        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The drawer is opened from the right edge.
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        TextView title = (TextView) (TextView) findViewById(R.id.textView);
        title.setText("دعای سریع الاجابه");
        setting.SetFont(context, title, 1);

        // The ad view is visible only when Constant.market is 1 and hidden for 2 and 3; any other
        // value leaves the layout's default visibility.
        if (Constant.market == 1) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        RelativeLayout ic_giftcard = (RelativeLayout) findViewById(R.id.ic_giftcard);
        ic_giftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // The gift and share buttons choose their Links method by the same Constant.market
                // value; any value other than 1, 2 or 3 makes the tap only vibrate.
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

        ImageView ic_share = (ImageView) findViewById(R.id.ic_share);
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

        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        db = new DBAdapter(getBaseContext());
        utils = new Utilities();


        text = (TextView) findViewById(R.id.text);


        mplayer();

        // The database is opened only after the player is built; the item list is read from it
        // straight away.
        db.open();

        doa_itm = db.getAllItem();

        // An empty table means the database file is absent, so the bundled asset "sariejabe_db" is
        // copied into the app's databases folder and the list is read again.
        if (doa_itm.size() == 0) {
            AssetManager man = getAssets();
            try {
                InputStream in = man.open("sariejabe_db");
                String path = getApplicationInfo().dataDir + "/databases";
                // Both the databases folder and the file name are fixed. If the folder does not
                // exist, FileOutputStream throws FileNotFoundException, which is only printed. The
                // list is still shown later because onResume calls setchangemadah, which always
                // ends in refreshDisplay.
                FileOutputStream fos = new FileOutputStream(path + "/sariejabe_db");


                CopyDB(in, fos);
                Log.e("tester", "database copy shod korsy");
                doa_itm = db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            refreshDisplay();
        }


        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Play starts only when a voice is selected (stored selection not 0); a second tap
                // pauses, and the icon swaps between play and pause each time.
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 0) {
                        Toast.makeText(context, "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);
                    }
                } else {
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                }
            }
        });




        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomout = (ImageView) findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Font size is kept in the "setting" preferences, default 12. zoomin raises it
                // with no upper limit, then refreshDisplay rebuilds the list.
                int sizecounter = shpSettinh.getInt("font_size", 12);
                shpSettinh.edit().putInt("font_size", sizecounter + 1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int sizecounter = shpSettinh.getInt("font_size", 12);

                // zoomout lowers it only while it is above 5, so the smallest value reached is 5:
                // 6 becomes 5, and a tap at 5 does nothing.
                if (sizecounter > 5) {
                    shpSettinh.edit().putInt("font_size", sizecounter - 1).apply();
                    refreshDisplay();
                }
            }
        });


        /////=========================setting====================///
        ImageView view_setting = (ImageView) findViewById(R.id.settingview);
        view_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                startActivity(new Intent(context, Setting_activity.class));
            }
        });
        //================================info==========================================
        ImageView view_info = (ImageView) findViewById(R.id.info);
        view_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                startActivity(new Intent(context, Matn.class));
            }
        });

        //=============================madah=======================
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // Opens the voice dialog only after both storage permissions are held, since
                // downloads are written to external storage.
                Premissions();


            }
        });

        Log.e("tester madah=>", setting.ReadPreference(context, setting.KeyShared(0), 0, s) + "");
        // Selection 0 shows the logo, 1 and 2 show the matching voice image; the same mapping is
        // repeated in setchangemadah.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
            madah.setImageResource(R.mipmap.farahmand);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
            madah.setImageResource(R.mipmap.valid);
        }

        // Runs last so the guided tour can point at views already set up above.
        help();
    }

    private void mplayer() {
        // A new player is created on every call and stored in the static field, replacing the
        // previous reference, after the previous player is released.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);


        try {

            // A data source is set only for selection 1 or 2. With selection 0 none is set, so
            // prepare is called in the idle state; the platform's IllegalStateException is caught
            // by the empty handler below, leaving an unprepared player.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                mp.setDataSource(SetDir("sariejabe_farahmand.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
                mp.setDataSource(SetDir("sariejabe_valid.mp3"));
            }

            // prepare is synchronous, so loading the file blocks the UI thread until it completes.
            mp.prepare();
        } catch (IOException e) {
            // the audio file is missing, so mark it as not downloaded
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                // The download flag for the selected voice is cleared first because these checks
                // read the selection, which the last write then resets to 0.
                setting.WritePreference(context, "madah_1", 0, s);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
                setting.WritePreference(context, "madah_2", 0, s);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, s);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Builds a new Rc_doaAdapter over doa_itm on every call. The first call also installs a
     * LinearLayoutManager; later calls reuse it and keep the list near where it was.
     */
    public void refreshDisplay() {


        if (adapter == null) {

            adapter = new Rc_doaAdapter(context, doa_itm);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            main_ls.setLayoutManager(layoutManager);
            main_ls.setAdapter(adapter);
        } else {

            // Only the index of the first visible row is restored, so any partial scroll within
            // that row is lost on each refresh.
            final LinearLayoutManager layoutManager2 = ((LinearLayoutManager) main_ls.getLayoutManager());
            int position = layoutManager2.findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(position);


        }
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        // Change animations are turned off only when the animator is a SimpleItemAnimator, the
        // type that exposes this setting.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Used by onCreate to copy the bundled database asset into the app's databases folder.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1, then closes both streams, also when
        // the copy fails. The caller must not reuse them.
        try {
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The timer task is removed before the player is released so no later tick reaches a
        // released player.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            // Setting the static field to null lets a later mplayer call skip release and lets
            // onBackPressed and setchangemadah skip the player.
            mp = null;
        }


    }


    @Override
    protected void onResume() {
        super.onResume();

        // A voice chosen before the activity resumed is applied first; the background is then set
        // from the "night" preference.
        setchangemadah();
        SharedPreferences share_setting = getSharedPreferences("setting", Context.MODE_PRIVATE);
        int day = share_setting.getInt("night", 1);

        LinearLayout fullscreen = (LinearLayout) findViewById(R.id.mainbackground);
        RelativeLayout mainfooter = (RelativeLayout) findViewById(R.id.mainfooter);
        // A stored "night" value of 1, which is also the default, uses app_bg and color2 for the
        // footer; any other value uses app_bg_night and color4.
        if (day == 1) {

            fullscreen.setBackgroundResource(R.mipmap.app_bg);
            mainfooter.setBackgroundColor(getResources().getColor(R.color.color2));
        } else {

            fullscreen.setBackgroundResource(R.mipmap.app_bg_night);
            mainfooter.setBackgroundColor(getResources().getColor(R.color.color4));

        }


    }


    @Override
    public void onBackPressed() {

        // Playback is stopped before the activity finishes; onDestroy then releases the player.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }

        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("tester=>", "END");

        play.setImageResource(R.drawable.play_circle);
        // Seeking to 0 makes the next tap on play start from the beginning.
        mp.seekTo(0);
    }

    private void Premissions() {
        try {


            boolean a = false;
            // a becomes true if either permission is missing. Only when both are granted does
            // the dialog open directly.
            a |= ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            a |= ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

            if (a) {
                // The answer arrives in onRequestPermissionsResult, which treats any request code
                // the same way.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 1000);


            } else {

                StartSelectMadah();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The "100_" prefix marks failures from this method; onRequestPermissionsResult uses
            // "200_".
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {


            // An empty result array shows the no-access toast.
            if (grantResults.length > 0) {

                boolean a = true;
                a &= grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // Index 1 is read without a length check; a one-element array throws here and
                // lands in the catch below, which shows the "200_" toast.
                a &= grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (a) {

                    StartSelectMadah();
                } else {
                    Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    private void StartSelectMadah() {
        // Each call builds a new dialog and overwrites cancelbtndialog, tick1 and tick2, so a
        // download still running updates the newest dialog.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_sariejabe);
        // Not cancelable, so it closes only through the cancel button or after a downloaded voice
        // is picked.
        dialog.setCancelable(false);

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        tick2 = (ImageView) dialog.findViewById(R.id.tick2);
        // A tick is shown for each voice whose download flag (madah_1 or madah_2) is 1.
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
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        LinearLayout selected2 = (LinearLayout) dialog.findViewById(R.id.selected2);

        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A voice can be picked only after its download flag is 1; picking stores 1 or 2
                // as the selection.
                if (setting.ReadPreference(context, "madah_1", 0, s) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, s);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);
                    changemadah = true;
                    // Called right away so the current player stops and is rebuilt on the new file
                    // without waiting for onResume.
                    setchangemadah();
                } else {

                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_2", 0, s) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, s);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.valid);
                    changemadah = true;
                    setchangemadah();
                } else {

                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download buttons pass the voice number 1 or 2; the dialog is passed so its
                // progress rings can be found.
                DownloadMadah(1, dialog, down1);
            }
        });
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(2, dialog, down2);
            }
        });

        dialog.show();
    }

    private void DownloadMadah(final int selectmadah, Dialog dialog, ImageView down) {
        // Nothing starts without a connection; the toast is the only result.
        if (setting.Connected(context)) {


            String aurl = null;
            String destination = null;
            DonutProgress progress;
            progress = null;
            // Voice 1 and voice 2 each set the URL, the local path (SetDir also creates the
            // folders) and which progress ring replaces the download icon.
            if (selectmadah == 1) {
                aurl = PATH_KORSY + "sariejabe_farahmand.mp3";
                destination = SetDir("sariejabe_farahmand.mp3");
                DonutProgress prg0 = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                prg0.setVisibility(View.VISIBLE);
                progress = prg0;
            }
            if (selectmadah == 2) {
                aurl = PATH_KORSY + "sariejabe_valid.mp3";
                destination = SetDir("sariejabe_valid.mp3");
                DonutProgress prg1 = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                prg1.setVisibility(View.VISIBLE);
                progress = prg1;
            }
            // The button label changes while the task runs and is set back when a download
            // succeeds.
            cancelbtndialog.setText("دانلود در پس زمینه");
            // This is the inner class DownloadMadah, not the method of the same name.
            // AsyncTask.execute runs tasks one after another, so a second download waits for the
            // first.
            new DownloadMadah(aurl, destination, progress, selectmadah, down).execute();

        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads one voice file to external storage, reports percentage progress to its ring and,
     * on the UI thread, records the outcome in preferences and the dialog.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        /**
         * Holds "true" or "false" for onPostExecute; doInBackground itself returns null.
         */
        String result = "";
        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        ImageView down = null;

        DonutProgress progress;

        public DownloadMadah(String aurl, String destination, DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                // This first connection is used only to read the content length; the data comes
                // from a second request opened by openStream.
                URLConnection conexion = url.openConnection();
                conexion.connect();

                int lenghtOfFile = conexion.getContentLength();


                // Any failure opening or reading either stream sets result to "false"; the partial
                // file is left at the destination.
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0) {
                        // total is a long, so total*100 cannot overflow: 512000 of 1024000 bytes
                        // publishes "50". A length of -1, when the server does not report one,
                        // publishes nothing while the download still completes.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }

                // The streams are closed before result is set, so a failure on close also counts
                // as a failed download; closeQuietly closes them again in finally.
                output.close();
                input.close();
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                closeQuietly(output);
                closeQuietly(input);
            }
            return null;
        }

        private void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Runs on the UI thread with the percentage string from publishProgress.
         */
        protected void onProgressUpdate(String... progress2) {

            progress.setProgress(Integer.parseInt(progress2[0]));

        }

        @Override
        protected void onPostExecute(String unused) {
            // Success sets the voice's download flag to 1, swaps the ring back to the download
            // icon and refreshes both ticks from preferences, so a tick appears for each finished
            // download.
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
                cancelbtndialog.setText("بازگشت");

            } else {

                // On failure the current selection is also reset to 0 if it pointed at this voice,
                // along with the download flag for this voice.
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
     * When changemadah is set, it stops and resets a playing player, shows the selected voice
     * image, refreshes the list, clears the flag, resets the play icon and builds a new player.
     * Otherwise it only refreshes the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                // A paused player is left as is; mplayer below releases it anyway.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }

            }
            ImageView madahview = (ImageView) findViewById(R.id.selectmadahview);

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 0) {
                madahview.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                madahview.setImageResource(R.mipmap.farahmand);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 2) {
                madahview.setImageResource(R.mipmap.valid);
            }
            refreshDisplay();

            changemadah = false;
            play.setImageResource(R.drawable.play_circle);


            // Runs after the flag is cleared and reads the selection stored by the dialog, so the
            // new player loads the chosen voice file.
            mplayer();
        } else {
            refreshDisplay();
        }
    }

    /**
     * Makes sure Orooj/Sariejabe exists under the external storage root and returns the full path
     * for fileName. "sariejabe_valid.mp3" becomes the root followed by
     * "/Orooj/Sariejabe/sariejabe_valid.mp3".
     */
    private String SetDir(String fileName) {
        try {
            File mFolder = new File(Environment.getExternalStorageDirectory(),
                    "Orooj");
            if (!mFolder.isDirectory()) {
                // mkdir creates one level only, so the parent folder "Orooj" has to be created
                // before the inner one.
                mFolder.mkdir();
            }
            mFolder = new File(Environment.getExternalStorageDirectory(),
                    DIRECTORY_KORSY);
            if (!mFolder.isDirectory()) {
                mFolder.mkdir();
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
        // The path is returned even when a folder could not be created; the caller's open or write
        // then fails.
        return (Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + fileName);
    }

    /**
     * Shows a two-step tour the first time: tapping the info target opens the second target on the
     * voice picker. The flag helpview_madah is written only when the second target is tapped, so
     * leaving after the first step shows the tour again next time.
     */
    private void help() {
        final SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_APPEND);
        int help = sharedPreferences.getInt("helpview_madah", 0);
        if (help == 0) {
            TapTargetView.showFor(MainActivity.this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(20)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white)      // Specify the color of the title text
                            .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.white)  // Specify the color of the description text
                            .drawShadow(true)
                            .cancelable(false)
                            .tintTarget(true)
                            .targetRadius(60),
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();

                        }
                    });
        }
    }

    private void showhelp1() {
        final SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(MainActivity.this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " +
                        "قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.white)  // Specify the color of the description text
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .targetRadius(60), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // Setting helpview_madah to 1 stops help from starting the tour again;
                        // commit writes it synchronously.
                        sharedPreferences.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }

}
