/*
 * Shows a text stored as rows of a bundled database in a scrolling list, and plays one of three
 * downloadable recordings while keeping the list on the row being heard. The chosen recording (0
 * for none, 1 to 3) and a downloaded flag for each recording are kept in preferences under the
 * "faraj" namespace. The picker dialog writes them, mplayer reads them to load the audio from
 * external storage, and gotoLine reads them to pick the matching timing asset. A Handler task
 * started in onCreate runs once a second and, while the static player is playing, rebuilds the
 * list, scrolls to the row mapped from the playback time and shows that time. Downloads run in an
 * AsyncTask that writes the file under Orooj/Faraj and updates the dialog's progress rings and
 * ticks, while onResume reapplies the day or night colours and, through setchangemadah, reloads
 * the player after a new choice.
 */
package ir.quarizo.orooj.Faraj;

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

import ir.quarizo.orooj.Faraj.database.DBAdapter;
import ir.quarizo.orooj.Faraj.database.Doa;
import ir.quarizo.orooj.Faraj.database.Rc_doaAdapter;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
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
     * Relative folder under external storage; SetDir builds the same folder from literal strings.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Faraj";
    /**
     * Base URL for the recordings; DownloadMadah appends the chosen recording's file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "faraj/";
    /**
     * Static so gotoLine, called from the polling task, can reach the list's layout manager;
     * onCreate assigns it before the task's first run.
     */
    static RecyclerView main_ls;
    /**
     * Set by updateProgressBar; gotoLine opens the timing assets through it.
     */
    static AssetManager assetManager;
    Rc_doaAdapter adapter;
    List<Doa> doa_itm;
    DBAdapter db;
    Typeface font;
    /**
     * Used both as the asset subfolder that holds the timing files and as the namespace passed to
     * every setting ReadPreference and WritePreference call in this class.
     */
    private final String folder = "faraj";
    private Utilities utils;
    /**
     * One static player shared across the class; mplayer releases the previous instance before
     * creating a new one, and onDestroy releases it and sets it to null.
     */
    public static MediaPlayer mp;
    public static ImageView play;
    TextView showcounter;
    Vibrator vib;
    ImageView volume;
    Boolean islaansalam = false;
    AssetFileDescriptor laan_mp3 = null;
    AssetFileDescriptor laan_mp3_short = null;
    AssetFileDescriptor salam_mp3 = null;
    AssetFileDescriptor salam_mp3_short = null;
    MediaPlayer mp_laansalam = null;
    int counterlaan = 0;
    int countersalam = 0;

    CircularImageView madah;
    /**
     * Set by the picker when a downloaded recording is chosen; setchangemadah acts on it and
     * clears it, so the player is rebuilt once per choice.
     */
    public static boolean changemadah;
    /**
     * The "setting" preferences file, holding font_size and night; help and showhelp1 open the
     * same file for helpview_madah.
     */
    SharedPreferences shpSettinh;
    Button cancelbtndialog;
    TextView text;
    ImageView tick1, tick2, tick3, tick4, tick5, tick6, tick7, tick8;
    String salamkamel = "\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u064a\u064e\u0627 \u0623\u064e\u0628\u064e\u0627 \u0639\u064e\u0628\u0652\u062f\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0648\u064e\u0627\u062d\u0650 \u0627\u0644\u0651\u064e\u062a\u0650\u064a \u062d\u064e\u0644\u0651\u064e\u062a\u0652 \u0628\u0650\u0641\u0650\u0646\u064e\u0627\u0626\u0650\u0643\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u0645\u0650\u0646\u0651\u0650\u064a \u0633\u064e\u0644\u0627\u064e\u0645\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0623\u064e\u0628\u064e\u062f\u0627\u064b \u0645\u064e\u0627 \u0628\u064e\u0642\u0650\u064a\u062a\u064f \u0648\u064e \u0628\u064e\u0642\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u064e\u064a\u0652\u0644\u064f \u0648\u064e \u0627\u0644\u0646\u0651\u064e\u0647\u064e\u0627\u0631\u064f \u0648\u064e \u0644\u0627\u064e \u062c\u064e\u0639\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0622\u062e\u0650\u0631\u064e \u0627\u0644\u0652\u0639\u064e\u0647\u0652\u062f\u0650 \u0645\u0650\u0646\u0651\u0650\u064a \u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064f\u0645\u0652 (\u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064e) \u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";
    String salamkholase = "\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";
    String laankamel = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652 \u0623\u064e\u0648\u0651\u064e\u0644\u064e \u0638\u064e\u0627\u0644\u0650\u0645\u064d \u0638\u064e\u0644\u064e\u0645\u064e \u062d\u064e\u0642\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u062e\u0650\u0631\u064e \u062a\u064e\u0627\u0628\u0650\u0639\u064d \u0644\u064e\u0647\u064f \u0639\u064e\u0644\u064e\u0649 \u0630\u064e\u0644\u0650\u0643\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0650 \u0627\u0644\u0652\u0639\u0650\u0635\u064e\u0627\u0628\u064e\u0629\u064e \u0627\u0644\u0651\u064e\u062a\u0650\u064a (\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e) \u062c\u064e\u0627\u0647\u064e\u062f\u064e\u062a\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u064e \u0648\u064e \u0634\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u0628\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u062a\u064e\u0627\u0628\u064e\u0639\u064e\u062a\u0652 (\u062a\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652) \u0639\u064e\u0644\u064e\u0649 \u0642\u064e\u062a\u0652\u0644\u0650\u0647\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";
    String laankholase = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";
    Setting setting = new Setting();
    Context context = this;
    DrawerLayout drawer;
    boolean doubleBackToExitPressedOnce = false;
    Links links = new Links();

    /**
     * Filled from the "type" extra of the starting intent in onCreate.
     */
    int TYPE = 0;
    // polls the playback position to keep the text in step with the audio

    public Handler mHandler = new Handler();

    /**
     * Formats a position as mm:ss, or hh:mm:ss once toHours is at least 1. The hour field
     * appears from one whole hour on: 7,265,000 ms gives "02:01:05", and 3,725,000 ms gives
     * "01:02:05".
     */
    public static String miliSecondFormat(int milis) {

        String formatted = "";
        if (TimeUnit.MILLISECONDS.toHours((long) milis) >= 1) {

            // Minutes and seconds are taken modulo 60 so only the remainder after whole hours and
            // minutes shows, while hours are not wrapped: 90,000,000 ms (25 hours) prints
            // "25:00:00".
            formatted = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours((long) milis), TimeUnit.MILLISECONDS.toMinutes((long) milis) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds((long) milis) % TimeUnit.MINUTES.toSeconds(1));

        } else {
            // Below one hour the minutes need no modulo: 65,300 ms gives toMinutes 1 and toSeconds
            // 65 % 60 = 5, so "01:05"; the 300 ms are dropped.
            formatted = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) milis), TimeUnit.MILLISECONDS.toSeconds((long) milis) % TimeUnit.MINUTES.toSeconds(1));
        }
        return formatted;
    }

    /**
     * Row index that gotoLine last scrolled to, and the one before it; both are written only by
     * gotoLine in this class.
     */
    public static int PerPlayingItmPost = 0;
    public static int PlayingItemPost = 0;

    /**
     * Polling task, first posted by updateProgressBar 100 ms ahead, which then reposts itself
     * every 1000 ms until onDestroy removes it. It runs on the main thread, so it can touch views
     * directly.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            // While the player is paused or stopped, a tick does nothing but reschedule.
            if (mp.isPlaying()) {
                //show time status in text view

                MainActivity.this.refreshDisplay();
                // gotoLine runs after refreshDisplay, so its scroll is the last one issued in the
                // tick and is not replaced by refreshDisplay's restore of the first visible row.
                MainActivity.this.gotoLine();
                // Shows mm:ss followed by the raw milliseconds, e.g. "01:05   65300" at 65,300 ms.
                text.setText(MainActivity.miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());

            }
            // Rescheduled even when nothing plays, so playback started later is picked up within
            // about a second.
            mHandler.postDelayed(this, 1 * 1000);
        }
    };

    /**
     * Maps the current playback position to a list row and scrolls there. It is reached only while
     * mp is playing. With no recording chosen, as after a failed download of the chosen one, no
     * subtitle file is opened and nothing is done.
     */
    private void gotoLine() {
        // The playback position in milliseconds is where the search for a timing tag starts.
        int lineNumber = mp.getCurrentPosition();

        try {

            InputStream inputStream = null;

            long time_ = lineNumber;
            String ds = "";


            // Each recording has its own timing asset. All three checks read the same preference,
            // so at most one of them opens a stream.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1) {
                inputStream = assetManager.open(folder + "/sub_farahmand.txt");

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2) {
                inputStream = assetManager.open(folder + "/sub_basem.txt");

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3) {
                inputStream = assetManager.open(folder + "/sub_samavati.txt");

            }
            if (inputStream == null)
                return;


            // The whole asset is read into one buffer sized by available(), then decoded with the
            // platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String text = new String(buffer);

            // The tag name is the string utils.milliSecondsToTimer gives for the position. An
            // entry in the asset must look like <tag>, whitespace, a body, then </tag> with the
            // same tag.
            ds = utils.milliSecondsToTimer(time_).toString();
            // (?s) lets the dot cross newlines, so the body may span lines. The group is greedy,
            // so if a tag name occurs twice the match runs to its last closing tag.
            Pattern pattern = Pattern.compile("(?s)<" + ds + ">\\s(.*)</" + ds + ">");
            Matcher matcher = pattern.matcher(text);
            // step back one second at a time until a subtitle tag matches
            while (!matcher.find()) {
                time_ = time_ - 1000;
                ds = utils.milliSecondsToTimer(time_).toString();
                pattern = Pattern.compile("(?s)<" + ds + ">\\s(.*)</" + ds + ">");
                matcher = pattern.matcher(text);
            }

            // The pattern has one group, so this body runs once. The captured text, with newlines
            // removed and trimmed, is read as a row index: "\n14\n" gives 14.
            for (int i = 1; i <= matcher.groupCount(); i++) {
                int gtp = Integer.valueOf(matcher.group(i).replaceAll("\\n", "").toString().trim()).intValue();
                // The current index moves to the previous slot before the new one is stored.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = gtp;

                // The cast relies on the LinearLayoutManager that refreshDisplay installs.
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) MainActivity.main_ls.getLayoutManager());
                // Places row gtp 20 pixels below the top edge of the list.
                linearLayoutManager.scrollToPositionWithOffset(gtp, 20);
            }


        } catch (IOException e) {
            // A failed asset read is shown as a long toast with the exception text.
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);

        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);

        // Keeps the screen on while this activity lives; onDestroy clears the flag.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        this.vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        Bundle extra = getIntent().getExtras();
        // getExtras is used without a null check, so the starting intent must carry extras.
        TYPE = extra.getInt("type");

        Pushe.initialize(this, true);

        // OneSignal is set to show messages that arrive in the foreground as notifications, and to
        // unsubscribe when notifications are disabled.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Starts the polling task. Its first run is posted 100 ms ahead on the main thread, so it
        // runs after onCreate returns and finds main_ls, text and mp already assigned below.
        updateProgressBar(context);


        findViewById(R.id.menu).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setting.Vibre(context);
                        // The drawer opens from the right edge.
                        drawer.openDrawer(Gravity.RIGHT);
                    }
                });

        TextView headertv = (TextView) findViewById(R.id.textView);
        headertv.setText("دعای فرج");
        setting.SetFont(context, headertv, 1);
        //////////////////////Ad Create
        if (Constant.market == 1) {
            findViewById(R.id.ad).setVisibility(View.VISIBLE);
        }

        if (Constant.market == 2) {
            findViewById(R.id.ad).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            findViewById(R.id.ad).setVisibility(View.INVISIBLE);
        }
        ///////////////////GiftCard
        findViewById(R.id.ic_giftcard).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setting.Vibre(context);
                        // Gift and share links are picked by the same market value; for a value
                        // outside 1 to 3 a tap only vibrates.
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
        //////////////////Share
        findViewById(R.id.ic_share).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setting.Vibre(context);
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
        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        // The player is built before the list. If no downloaded recording is chosen, it is left
        // without a data source.
        mplayer();

        db.open();
        doa_itm = db.getAllItem();
        // With no rows, the bundled "faraj_db" asset is copied into the app's databases folder and
        // the rows are queried again.
        if (doa_itm.size() == 0) {
            try {
                String destPath = getApplicationInfo().dataDir + "/databases";
                InputStream myInput = getAssets().open("faraj_db");
                OutputStream myOutput = new FileOutputStream(destPath + "/" + "faraj_db");
                CopyDB(myInput, myOutput);
                Log.e("appdev", "database copy shod korsy");
                doa_itm = db.getAllItem();
                // If the copy throws, only the stack trace is printed and no adapter is attached
                // here. onResume's setchangemadah call still reaches refreshDisplay later.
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
            public void onClick(View arg0) {
                setting.Vibre(context);

                // Pausing keeps the position, so the next tap resumes. Starting is refused while
                // the chosen-recording preference is 0.
                if (mp.isPlaying()) {
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);

                } else {

                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 0) {
                        Toast.makeText(context, "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);
                    }
                }
            }
        });

        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomout = (ImageView) findViewById(R.id.zoomout);

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setting.Vibre(context);

                // The font size starts at 12 and grows by one per tap with no upper bound; the
                // list is then rebuilt through refreshDisplay.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setting.Vibre(context);

                // Shrinking stops at 5: from 6 a tap stores 5, and at 5 a tap changes nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });
        ImageView settingview = (ImageView) findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));

            }
        });
        ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setting.Vibre(context);
                startActivity(new Intent(context, Matn.class));

            }
        });

        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The picker opens only after the storage permissions, because recordings are
                // saved to and played from external storage.
                Premissions();

            }
        });

        Log.e("appdev madah=>", setting.ReadPreference(context, setting.KeyShared(0), 0, folder) + "");
        // Picks the avatar for the current choice: 0 gives the app logo and 1 to 3 give that
        // recording's picture. setchangemadah repeats this mapping.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1) {
            madah.setImageResource(R.mipmap.farahmand);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2) {
            madah.setImageResource(R.mipmap.basem);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3) {
            madah.setImageResource(R.mipmap.mirdamad);
        }



        // Starts the first-run tour, which help shows only while helpview_madah is 0.
        help();
    }

    /**
     * Rebuilds the player for the current choice. The old instance is released first so two native
     * players are not held, and prepare runs synchronously on the main thread, so the file must
     * already be on storage.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        // This activity's onCompletion resets the play icon and rewinds.
        mp.setOnCompletionListener(this);


        try {

            // With choice 0 no source is set, so prepare throws IllegalStateException. The empty
            // catch below swallows it and leaves an idle player, which the play button never
            // starts because it checks for choice 0 first.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1) {
                mp.setDataSource((SetDir("faraj_farahmand.mp3")));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2) {
                mp.setDataSource((SetDir("faraj_basem.mp3")));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3) {
                mp.setDataSource((SetDir("faraj_samavati.mp3")));
            }
            mp.prepare();


        } catch (IOException e) {

            // the selected audio file is missing: mark it as not downloaded
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1) {
                setting.WritePreference(context, "madah_1", 0, folder);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2) {
                setting.WritePreference(context, "madah_2", 0, folder);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3) {
                setting.WritePreference(context, "madah_3", 0, folder);
            }
            // The chosen recording is cleared only after its downloaded flag, because the three
            // branches above read the choice to know which flag to clear; in the reverse order no
            // flag would be cleared.
            setting.WritePreference(context, setting.KeyShared(0), 0, folder);

        } catch (IllegalStateException e) {

        }
    }


    /**
     * Stores the asset manager for gotoLine and posts the first polling run. Calling it a second
     * time would start a second self-reposting chain, so the task would run twice per second.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }



    /**
     * The first call attaches a new adapter over doa_itm with a linear layout manager. Later calls
     * swap in a fresh adapter and scroll back to the row that was first visible, so if row 7 was
     * at the top it stays there after the rebuild.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            // Read from the layout manager before the adapter swap, while the old rows are still
            // laid out.
            int linearLayoutManager = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(linearLayoutManager);

        }
        // Change animations are switched off on the list's animator, so item changes redraw
        // without a fade.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

    }


    /**
     * Copies in 1 KB chunks until read returns 0 or -1, then closes both streams, also when the
     * copy fails.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        byte[] buffer = new byte[1024];
        int i;
        try {
            while ((i = inputStream.read(buffer)) > 0) {

                outputStream.write(buffer, 0, i);

            }
        } finally {
            // The nested finally closes the output stream even when closing the input stream
            // throws.
            try {
                inputStream.close();
            } finally {
                outputStream.close();
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is removed before mp is released and nulled, so no pending tick calls isPlaying
        // on a null player.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            // Nulling the static field lets the next instance's mplayer skip the release.
            mp = null;
        }
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a recording chosen while the activity was in the background and rebuilds the
        // list before the theme is applied.
        setchangemadah();
        SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // "night" defaults to 1, which selects app_bg and the color2 footer; any other value
        // selects the night background and color4.
        int night = sharedPreferences.getInt("night", 1);

        if (night == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(this.getResources().getColor(R.color.color2));

        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(this.getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {

        // Playback is stopped before the default back handling.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("appdev=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

///////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void Premissions() {
        try {
            int PermissionCheck1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int PermissionCheck2 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            // The request is made when either storage permission is missing. Only when both are
            // granted does the picker open at once.
            if (PermissionCheck1 != PackageManager.PERMISSION_GRANTED | PermissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                // Request code 1000; onRequestPermissionsResult does not check the code.
                ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                StartSelectMadah();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // The "100_" prefix marks errors from this path in the toast; the result callback uses
            // "200_".
            Toast.makeText(context, "100_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Index 0 is WRITE and index 1 is READ, in the order they were requested, and both
            // must be granted; the non-short-circuit & evaluates both. An empty result, as from an
            // interrupted request, falls to the denied toast.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "200_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    private void StartSelectMadah() {
        // Builds a new dialog on each open. The tick fields and cancelbtndialog are pointed at
        // this dialog, so a running download's onPostExecute updates the latest one.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_faraj);
        // Not cancelable, so back and outside taps do not close it; only the cancel button
        // dismisses it.
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        tick2 = (ImageView) dialog.findViewById(R.id.tick2);
        tick3 = (ImageView) dialog.findViewById(R.id.tick3);

        // Tick N is shown when preference madah_N is 1, which is set after its file downloaded.
        if (setting.ReadPreference(context, "madah_1", 0, folder) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_2", 0, folder) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_3", 0, folder) == 1) {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A recording can be chosen only once downloaded. Choosing stores its number as
                // the current choice; setchangemadah then stops playback and rebuilds the player
                // from the new file.
                if (setting.ReadPreference(context, "madah_1", 0, folder) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, folder);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);
                    // The flag must be set before setchangemadah, which reloads only when it is
                    // true.
                    changemadah = true;
                    setchangemadah();

                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        LinearLayout selected2 = (LinearLayout) dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (setting.ReadPreference(context, "madah_2", 0, folder) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, folder);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.basem);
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
            public void onClick(View view) {

                if (setting.ReadPreference(context, "madah_3", 0, folder) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 3, folder);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mirdamad);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Each arrow starts its recording's download. The arrow view itself is passed on, so it
        // can be hidden during the download and restored after it.
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);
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
     * Runs only when setting.Connected reports a connection. For 1 to 3 it picks the URL, the
     * local path and the progress ring, swaps the arrow for the ring and starts the task.
     */
    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String aurl = null;
            String destination = null;
            DonutProgress ptv = null;
            if (selectmadah == 1) {
                aurl = PATH_KORSY + "faraj_farahmand.mp3";
                destination = SetDir("faraj_farahmand.mp3");
                ptv = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                ptv.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 2) {
                aurl = PATH_KORSY + "faraj_basem.mp3";
                destination = SetDir("faraj_basem.mp3");
                ptv = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                ptv.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 3) {
                aurl = PATH_KORSY + "faraj_samavati.mp3";
                destination = SetDir("faraj_samavati.mp3");
                ptv = (DonutProgress) dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                ptv.setVisibility(View.VISIBLE);
            }

            // Relabels the cancel button to say the download goes on in the background; the task
            // keeps its own view references, so closing the dialog does not stop it.
            cancelbtndialog.setText("دانلود در پس زمینه");
            // Started with no execute parameters; every input arrives through the constructor.
            new DownloadMadah(aurl, destination, ptv, selectmadah, down).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * With the flag set, stops and resets a playing player, shows the new avatar, rebuilds the
     * list, clears the flag, resets the play icon and builds a new player through mplayer, which
     * releases the old one. Without the flag, only the list is rebuilt.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    // reset returns the player to idle before mplayer releases it.
                    mp.reset();
                }
            }
            ImageView madahview = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 0) {
                madahview.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1) {
                madahview.setImageResource(R.mipmap.farahmand);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2) {
                madahview.setImageResource(R.mipmap.basem);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3) {
                madahview.setImageResource(R.mipmap.mirdamad);
            }

            refreshDisplay();
            // Cleared before mplayer, so a later onResume does not reload the player again.
            changemadah = false;

            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }

    }


    /**
     * Downloads one recording file on a background thread. The outcome travels in result, which
     * doInBackground sets and onPostExecute reads on the main thread; the task's return value is
     * always null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String aurl = null;
        String destination = null;
        DonutProgress ptv;
        int selectmadah = 0;
        ImageView down = null;

        /**
         * Stays "" until doInBackground sets "true" or "false".
         */
        String result = "";

        /**
         * ptv and down are dialog views; onProgressUpdate and onPostExecute use them without null
         * checks.
         */
        public DownloadMadah(String aurl, String destination, DonutProgress ptv, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.ptv = ptv;
            this.selectmadah = selectmadah;
            this.down = down;

        }

        @Override
        protected String doInBackground(String... sUrl) {
            try {


                // The first connection only supplies the content length; the bytes are read
                // through a second stream opened by url.openStream.
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int fileLength = connection.getContentLength();

                // download the file
                InputStream input = null;
                OutputStream output = null;
                try {
                    input = new BufferedInputStream(url.openStream());
                    // FileOutputStream truncates an existing file, so downloading again overwrites
                    // it.
                    output = new FileOutputStream(destination);
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    // Progress is total * 100 / fileLength in whole percent: 524,288 of 2,097,152
                    // bytes gives 25. With no content length (0 or -1) no progress is published.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0)
                            publishProgress("" + (int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                } finally {
                    // Output is closed before input, each in its own finally, so one close that
                    // throws does not skip the other.
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } finally {
                        if (input != null) {
                            input.close();
                        }
                    }
                }

                // Reached only when every read, write and close succeeded. Any exception,
                // including a malformed URL or an unwritable path, sets "false" instead.
                result = "true";
                return null;
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Progress arrives as a decimal string and is parsed back to the int the ring takes.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            ptv.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // result is never null here, since it starts as "".
            if (result.equalsIgnoreCase("true")) {

                // Marks this recording as downloaded, which lets the picker choose it.
                setting.WritePreference(context, "madah_" + selectmadah, 1, folder);
                ptv.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);

                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();

                // All three ticks are recomputed from preferences, not only the one for this
                // recording.
                if (setting.ReadPreference(context, "madah_1", 0, folder) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_2", 0, folder) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_3", 0, folder) == 1) {
                    tick3.setVisibility(View.VISIBLE);
                } else {
                    tick3.setVisibility(View.INVISIBLE);
                }

                // The cancel button gets back its return label once the download is done.
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure that recording's flag is reset to 0, and the current choice too when
                // it was this recording.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, folder);
                setting.WritePreference(context, "madah_" + selectmadah, 0, folder);
                // The ring is hidden and the arrow restored, so the download can be tried again.
                ptv.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);

                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Makes Orooj and then Orooj/Faraj under external storage. mkdir creates one level, so the
     * parent must come first. The path is returned whether or not the folders exist:
     * SetDir("a.mp3") gives <external>/Orooj/Faraj/a.mp3.
     */
    private String SetDir(String pathmp3) {

        try {
            File oroojDirectory = new File(android.os.Environment.getExternalStorageDirectory(), "Orooj");
            if (!oroojDirectory.isDirectory()) {
                oroojDirectory.mkdir();
            }

            File myImageDirectory = new File(android.os.Environment.getExternalStorageDirectory(), "Orooj/Faraj");
            if (!myImageDirectory.isDirectory()) {
                myImageDirectory.mkdir();
            }

        } catch (Exception ex) {
            // Failures are only printed and callers get the path anyway. A missing folder then
            // appears later as an IOException in mplayer or in the download.
            ex.printStackTrace();
        }

        String path = Environment.getExternalStorageDirectory() + "/Orooj/Faraj/" + pathmp3;
        return path;
    }


    /**
     * Starts a two-step tour while helpview_madah is 0. This step points at the info button, and
     * tapping it opens the second step. The flag is set only in the second step, so leaving before
     * that shows the tour again on the next launch.
     */
    private void help() {
        final SharedPreferences prefs = this.getSharedPreferences("setting", MODE_APPEND);
        int du = prefs.getInt("helpview_madah", 0);
        if (du == 0) {
            TapTargetView.showFor(MainActivity.this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(20)
                            .titleTextColor(R.color.white)
                            .descriptionTextSize(14)
                            .descriptionTextColor(R.color.white)
                            .drawShadow(true)                   // Whether to draw a drawShadow
                            .cancelable(false)                   // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .targetRadius(60),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);      // This call is optional


                            showhelp1();


                        }
                    });
        }

    }

    /**
     * The second step points at the recording avatar. Tapping it stores helpview_madah = 1 with
     * commit, which writes synchronously, so later launches skip the tour.
     */
    private void showhelp1() {
        final SharedPreferences prefs = getSharedPreferences("setting", MODE_APPEND);


        TapTargetView.showFor(MainActivity.this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.white)
                        .drawShadow(true)                   // Whether to draw a drawShadow
                        .cancelable(false)                   // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .targetRadius(60),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);      // This call is optional


                        prefs.edit().putInt("helpview_madah", 1).commit();


                    }
                });


    }


}
