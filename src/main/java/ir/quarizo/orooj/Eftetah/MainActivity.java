/*
 * Shows the opening supplication as a scrolling list and plays one of two downloadable recordings,
 * moving the list in step with the audio. On first launch, onCreate copies a bundled database into
 * the app's databases folder when the database returns no rows, then builds the list through
 * refreshDisplay. A static MediaPlayer is rebuilt by mplayer from the stored recording choice (0
 * none, 1 first, 2 second), and a Handler task runs every second to read the matching timed
 * subtitle asset and scroll to the list position it names. Picking or downloading a recording goes
 * through a storage-permission check, a selection dialog and a background download task, which all
 * share the preference file named by prefName.
 */
package ir.quarizo.orooj.Eftetah;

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

import ir.quarizo.orooj.Eftetah.database.DBAdapter;
import ir.quarizo.orooj.Eftetah.database.Doa;
import ir.quarizo.orooj.Eftetah.database.Rc_doaAdapter;
import ir.quarizo.orooj.R;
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

/**
 * Registered as the completion listener of each player that mplayer creates, so the end of
 * playback resets the play icon and rewinds.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    DrawerLayout drawer;
    Rc_doaAdapter adapter;
    Vibrator vib;
    Links lin = new Links();
    Typeface font;
    /**
     * Static like mp and play; refreshDisplay swaps its adapter and gotoLine scrolls its
     * LinearLayoutManager.
     */
    static RecyclerView main_ls;
    int TYPE = 0;
    DBAdapter db;
    List<Doa> doa_itm;

    /**
     * Public static list positions: gotoLine moves the current value into PerPlayingItmPost and
     * stores the newly matched subtitle position in PlayingItemPost.
     */
    public static int PlayingItemPost, PerPlayingItmPost;
    /**
     * Set by updateProgressBar and read by gotoLine to open the subtitle assets.
     */
    static AssetManager assetManager;

    /**
     * Static so the play/pause icon can be reset from onCompletion and setchangemadah.
     */
    public static ImageView play;
    TextView showcounter, text;
    ImageView volume;
    /**
     * Name of the preference file passed to every setting.ReadPreference and WritePreference call
     * here; it holds the recording choice under setting.KeyShared(0) and the per-recording
     * download flags "madah_1" and "madah_2".
     */
    private final String prefName = "eftetah";
    private Utilities utils;

    /**
     * The "setting" preference file, which holds "font_size" for the zoom buttons; onResume reads
     * "night" from the same file.
     */
    SharedPreferences shpSettinh;
    /**
     * Static and shared by the play button, the update task, gotoLine and setchangemadah; it is
     * null only after onDestroy.
     */
    public static MediaPlayer mp;

    Boolean islaansalam = false;

    //laan salam
    AssetFileDescriptor laan_mp3 = null, laan_mp3_short = null, salam_mp3 = null, salam_mp3_short = null;
    MediaPlayer mp_laansalam = null;
    CircularImageView madah;
    Button cancelbtndialog;
    /**
     * Set when a recording is picked in the dialog; setchangemadah checks it to decide whether the
     * player must be rebuilt, then clears it.
     */
    public static boolean changemadah = false;
    /**
     * Kept as fields, like cancelbtndialog, because the download task's onPostExecute updates
     * these dialog views after the dialog method has returned.
     */
    ImageView tick1, tick2;

    int counterlaan = 0, countersalam = 0;

    String salamkamel = "\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u064a\u064e\u0627 \u0623\u064e\u0628\u064e\u0627 \u0639\u064e\u0628\u0652\u062f\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0648\u064e\u0627\u062d\u0650 \u0627\u0644\u0651\u064e\u062a\u0650\u064a \u062d\u064e\u0644\u0651\u064e\u062a\u0652 \u0628\u0650\u0641\u0650\u0646\u064e\u0627\u0626\u0650\u0643\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u0645\u0650\u0646\u0651\u0650\u064a \u0633\u064e\u0644\u0627\u064e\u0645\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0623\u064e\u0628\u064e\u062f\u0627\u064b \u0645\u064e\u0627 \u0628\u064e\u0642\u0650\u064a\u062a\u064f \u0648\u064e \u0628\u064e\u0642\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u064e\u064a\u0652\u0644\u064f \u0648\u064e \u0627\u0644\u0646\u0651\u064e\u0647\u064e\u0627\u0631\u064f \u0648\u064e \u0644\u0627\u064e \u062c\u064e\u0639\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0622\u062e\u0650\u0631\u064e \u0627\u0644\u0652\u0639\u064e\u0647\u0652\u062f\u0650 \u0645\u0650\u0646\u0651\u0650\u064a \u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064f\u0645\u0652 (\u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064e) \u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";
    String salamkholase = "\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";

    String laankamel = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652 \u0623\u064e\u0648\u0651\u064e\u0644\u064e \u0638\u064e\u0627\u0644\u0650\u0645\u064d \u0638\u064e\u0644\u064e\u0645\u064e \u062d\u064e\u0642\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u062e\u0650\u0631\u064e \u062a\u064e\u0627\u0628\u0650\u0639\u064d \u0644\u064e\u0647\u064f \u0639\u064e\u0644\u064e\u0649 \u0630\u064e\u0644\u0650\u0643\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0650 \u0627\u0644\u0652\u0639\u0650\u0635\u064e\u0627\u0628\u064e\u0629\u064e \u0627\u0644\u0651\u064e\u062a\u0650\u064a (\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e) \u062c\u064e\u0627\u0647\u064e\u062f\u064e\u062a\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u064e \u0648\u064e \u0634\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u0628\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u062a\u064e\u0627\u0628\u064e\u0639\u064e\u062a\u0652 (\u062a\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652) \u0639\u064e\u0644\u064e\u0649 \u0642\u064e\u062a\u0652\u0644\u0650\u0647\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";

    String laankholase = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";


    Setting setting = new Setting();

    Context context = this;

    boolean doubleBackToExitPressedOnce = false;

    /**
     * Folder under external storage where downloaded recordings are saved; SetDir creates it one
     * level at a time.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Eftetah";
    /**
     * Server base URL for the recordings; DownloadMadah appends the file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "eftetah/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        // Mode 0 is MODE_PRIVATE.
        shpSettinh = getSharedPreferences("setting", 0);

        // The screen is kept on while the text is read or played; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The launching intent must carry extras with an int "type"; a missing key reads as 0.
        TYPE = getIntent().getExtras().getInt("type");


        // Two push-notification libraries are initialised; the OneSignal builder shows in-focus
        // messages as notifications and unsubscribes when the user turns notifications off.
        Pushe.initialize(MainActivity.this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // This only posts the update task 100 ms ahead, so it first runs after onCreate returns,
        // by which time mplayer has created mp.
        updateProgressBar(context);

        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        TextView titre = (TextView) findViewById(R.id.textView);
        titre.setText("دعای افتتاح");
        setting.SetFont(context, titre, 1);

        // Constant.market picks the store build: 1 shows the ad view, 2 and 3 hide it, and any
        // other value leaves the layout's default visibility.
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
        // The gift link opened depends on Constant.market, using the same three values as the ad
        // view.
        RelativeLayout rate = (RelativeLayout) findViewById(R.id.ic_giftcard);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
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
        // Opens the share link for the store selected by Constant.market.
        final ImageView bazar = (ImageView) findViewById(R.id.ic_share);
        bazar.setOnClickListener(new View.OnClickListener() {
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

        this.font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        // The adapter must be opened before getAllItem is called.
        db = new DBAdapter(getBaseContext());

        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        mplayer();
        // db.open() comes before getAllItem, which reads the rows that fill the list.
        db.open();

        doa_itm = db.getAllItem();

        // No rows means the bundled database has not been copied yet. The asset "doaeftetah_db" is
        // written over the app's database file and then read again, so the second getAllItem sees
        // the copied rows.
        if (doa_itm.size() == 0) {
            AssetManager assetManager = getAssets();
            InputStream in = null;
            OutputStream out = null;
            try {
                // The path is built from the app's data folder, so the copy lands where the app's
                // databases are kept.
                String dbPath = getApplicationInfo().dataDir + "/databases";
                in = assetManager.open("doaeftetah_db");
                out = new FileOutputStream(dbPath + "/doaeftetah_db");

                // CopyDB closes both streams itself; the finally block closes them again through
                // closeQuietly, which covers the case where open or FileOutputStream throws before
                // CopyDB runs.
                CopyDB(in, out);
                Log.e("dev", "database copy shod korsy");
                doa_itm = db.getAllItem();
                refreshDisplay();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }

        } else
            refreshDisplay();


        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // When nothing is playing, a stored choice of 0 means no recording is prepared, so
                // a hint is shown instead of starting mp; otherwise the prepared player starts or
                // resumes and the icon flips to pause.
                if (!mp.isPlaying()) {

                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 0) {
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
                // Each tap raises the stored size by one, starting from the default 12, and
                // refreshDisplay rebuilds the adapter so the rows are bound again.
                int font = (shpSettinh.getInt("font_size", 12)) + 1;
                shpSettinh.edit().putInt("font_size", font).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // A decrease is only made while the size is above 5, so the smallest size that can
                // be stored this way is 5. For example, at 6 a tap stores 5, and a further tap
                // does nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    int font = (shpSettinh.getInt("font_size", 12)) - 1;
                    shpSettinh.edit().putInt("font_size", font).apply();
                    refreshDisplay();
                }
            }
        });

        ImageView settingview = (ImageView) findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent next = new Intent(context, Setting_activity.class);
                startActivity(next);
            }
        });
        ImageView matnview = (ImageView) findViewById(R.id.info);
        matnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent next = new Intent(context, Matn.class);
                startActivity(next);
            }
        });


        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The avatar tap goes through the permission check, because the chosen recordings
                // are read from and saved to external storage.
                Premissions();
            }
        });
        Log.e("dev madah=>", setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) + "");
        // The avatar shows the logo for choice 0 and the matching picture for choices 1 and 2;
        // other values leave the layout's image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 0)
            madah.setImageResource(R.mipmap.logo);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1)
            madah.setImageResource(R.mipmap.farahmand);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2)
            madah.setImageResource(R.mipmap.arabi);

        // Starts the one-time guided tour, which is skipped once "helpview_madah" has been set.
        help();

    }

    /**
     * Rebuilds the shared player for the current choice. The old player is released first, and the
     * new one is prepared synchronously from the file path given by SetDir.
     */
    private void mplayer() {
        // mp is static, so a player left by an earlier instance of this activity is released here
        // rather than leaked.
        if (mp != null)
            mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1)
                mp.setDataSource(SetDir("eftetah_farahmand.mp3"));
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2)
                mp.setDataSource(SetDir("eftetah_arabi.mp3"));
            // With choice 0 no data source is set, so prepare() is called from the idle state and
            // throws IllegalStateException, which the empty catch absorbs; mp then stays
            // unprepared.
            mp.prepare();
        } catch (IOException e) {
            // the audio file is missing, so mark it as not downloaded
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1)
                setting.WritePreference(context, "madah_1", 0, prefName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2)
                setting.WritePreference(context, "madah_2", 0, prefName);
            // The two flag resets above read the choice before it is cleared here; if this line
            // came first, neither flag would be cleared. For example, choice 1 with a missing file
            // clears "madah_1" and then stores 0.
            setting.WritePreference(context, setting.KeyShared(0), 0, prefName);
        }catch (IllegalStateException e){}

    }

    /**
     * The asset manager is kept in a static field for gotoLine, and the first run of the update
     * task is scheduled here.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Keeps the list in step with the playback position
     */
    public Handler mHandler = new Handler();

    /**
     * Runs on the main thread through mHandler and posts itself again every 1000 ms until
     * onDestroy removes it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

            // Only while playing are the list rebuilt, the subtitle position applied and the clock
            // updated; when paused or stopped the task only reschedules itself.
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();

                int currentseek = mp.getCurrentPosition();
                String curpostion = miliSecondFormat(currentseek);

                // The text view shows the formatted time followed by the raw milliseconds, for
                // example "02:05   125000".
                text.setText(curpostion + "   " + currentseek);

            }

            // Running this task again after 1000 milliseconds
            mHandler.postDelayed(this, 1000);
        }
    };


    /**
     * Maps the current playback time to a list position using the subtitle asset of the chosen
     * recording, and scrolls the list there.
     */
    private void gotoLine() {
        int time = (int) mp.getCurrentPosition();

        try {
            InputStream iss = null;

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1)
                iss = assetManager.open("eftetah/sub_farahmand.txt");
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2)
                iss = assetManager.open("eftetah/sub_arabi.txt");
            // Choice 0 has no subtitle file, so nothing is scrolled.
            if (iss == null)
                return;

            // The whole asset is read into one buffer on every call, that is once per second while
            // playing.
            int size = iss.available();
            byte[] buffer = new byte[size];
            iss.read(buffer);
            // close the stream
            iss.close();

            String all_txt = new String(buffer);
            String time_c = utils.milliSecondsToTimer(time).toString();
            // A subtitle entry has the form <T>, whitespace, a list position, </T>, where T is the
            // timer string for that second. DOTALL lets the body span lines.
            Matcher m = Pattern.compile("(?s)<" + time_c + ">\\s(.*)</" + time_c + ">").matcher(all_txt);

            // step back one second at a time until a subtitle tag matches
            while (!m.find()) {
                // Going back one second per try finds the latest entry at or before the current
                // time. For example, at 12 500 ms with the nearest entry at the 10-second mark,
                // the pattern is tried for 12 500, 11 500 and 10 500 ms.
                time -= 1000;
                time_c = utils.milliSecondsToTimer(time).toString();
                m = Pattern.compile("(?s)<" + time_c + ">\\s(.*)</" + time_c + ">").matcher(all_txt);
            }


            // The pattern has one capture group, so this loop runs once.
            for (int i = 1; i <= m.groupCount(); i++) {
                // Line breaks and surrounding spaces are removed before the body is parsed, so a
                // body of "\n7\n" gives position 7.
                int new_pos = Integer.valueOf(m.group(i).replaceAll("\\n", "").toString().trim());

                // The current position becomes the previous one before the new match is stored.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = new_pos;

                // The matched row is placed 20 pixels below the top of the list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(new_pos, 20);
            }

        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Hours are shown when toHours is at least 1, that is from one hour on. For example,
     * 3 725 000 ms (1 h 2 min 5 s) prints "01:02:05", and 7 325 000 ms prints "02:02:05".
     */
    public static String miliSecondFormat(int elapsedTime) {
        String timerString = "";

        if (TimeUnit.MILLISECONDS.toHours(elapsedTime) >= 1) {
            timerString = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(elapsedTime) - 0,
                    TimeUnit.MILLISECONDS.toMinutes(elapsedTime) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(elapsedTime) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            // Below one hour the minutes are not wrapped, so 125 000 ms prints "02:05" and 3 599
            // 000 ms prints "59:59".
            timerString = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(elapsedTime) - 0,
                    TimeUnit.MILLISECONDS.toSeconds(elapsedTime) % TimeUnit.MINUTES.toSeconds(1));
        }

        // return timer string
        return timerString;
    }


    /**
     * The first call creates the adapter and layout manager. Later calls install a fresh adapter
     * over the same list and scroll back to the first row that was visible, so a rebuild does not
     * jump to the top.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            main_ls.setLayoutManager(llm);
            main_ls.setAdapter(adapter);
        } else {
            int scrolledItmPost;
            LinearLayoutManager layoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
            // The position is read before the adapter is replaced, because setAdapter resets what
            // the layout manager shows.
            scrolledItmPost = layoutManager.findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(scrolledItmPost);
        }

        // Change animations are turned off, so the per-second rebuilds do not animate rows.
        final RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies in 1 KB chunks and closes both streams when done.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        //---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        int length;
        // The loop ends when read returns 0 or -1 at the end of the stream.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        outputStream.close();
    }

    /**
     * Closes any non-null stream and only logs a failure, so cleanup in finally blocks cannot
     * throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The update task is removed before mp is released and set to null; a later run would
        // otherwise call isPlaying on null.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onResume() {
        super.onResume();
        setchangemadah();
        // setchangemadah runs first, so a recording picked while this screen was covered is loaded
        // when it comes back.
        LinearLayout mainback = (LinearLayout) findViewById(R.id.mainbackground);
        RelativeLayout mainfooter = (RelativeLayout) findViewById(R.id.mainfooter);
        // A stored "night" of 1 (the default) selects the day background and footer color; any
        // other value selects the night set.
        int nightmode = getSharedPreferences("setting", 0).getInt("night", 1);
        if (nightmode == 1) {
            mainback.setBackgroundResource(R.mipmap.app_bg);
            mainfooter.setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            mainback.setBackgroundResource(R.mipmap.app_bg_night);
            mainfooter.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before the activity closes, because the player is static and would
        // otherwise keep playing.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("dev=>", "END");
        play.setImageResource(R.drawable.play_circle);
        // This parameter shadows the static field. Seeking to 0 leaves the player prepared, so the
        // next play tap starts from the beginning.
        mp.seekTo(0);
    }

    private void Premissions() {
        try {
            // Both storage permissions are checked, because recordings are written by the download
            // task and read by mplayer from external storage.
            int permisssiionWriteStorage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permisssiionReadStorage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

            // The single | evaluates both checks. A request is made when either permission is
            // denied; only if both are granted does the dialog open at once. Request code 1000 is
            // not checked in the result callback.
            if (permisssiionWriteStorage == PackageManager.PERMISSION_DENIED | permisssiionReadStorage == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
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
            // The dialog opens only when the first two results, write and then read in the order
            // requested, are both granted; any other result shows the no-access toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the recording dialog. Ticks mark downloaded recordings, a row selects a downloaded
     * recording, and a download arrow fetches one.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_eftetah);
        // Not cancelable, so only the cancel button dismisses the dialog; that button is
        // relabelled during and after a download.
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

        // A download flag of 1 shows the tick; any other value hides it.
        if (setting.ReadPreference(context, "madah_1", 0, prefName) == 1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);
        if (setting.ReadPreference(context, "madah_2", 0, prefName) == 1)
            tick2.setVisibility(View.VISIBLE);
        else
            tick2.setVisibility(View.INVISIBLE);

        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);

        LinearLayout sel1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        LinearLayout sel2 = (LinearLayout) dialog.findViewById(R.id.selected2);

        sel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row is selectable only when its download flag is 1. Selecting stores the
                // choice, updates the avatar, sets changemadah, and lets setchangemadah rebuild
                // the player at once.
                if (setting.ReadPreference(context, "madah_1", 0, prefName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, prefName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        sel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_2", 0, prefName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, prefName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.arabi);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each arrow passes its own view, so the task can show it again after the download ends.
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
        dialog.show();
    }

    /**
     * When connected, the chosen recording's URL, its target path and its own progress ring are
     * picked; the arrow is swapped for the ring and the task starts. Values other than 1 and 2
     * leave url, destination and progress null.
     */
    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String url = null;
            String destination = null;
            DonutProgress progress = null;

            if (selectmadah == 1) {
                url = PATH_KORSY + "eftetah_farahmand.mp3";
                destination = SetDir("eftetah_farahmand.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 2) {
                url = PATH_KORSY + "eftetah_arabi.mp3";
                destination = SetDir("eftetah_arabi.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // Relabelled while the download runs, because the task keeps going after the dialog is
            // closed.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(url, destination, progress, selectmadah, down).execute();
        } else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads one recording off the main thread. Its outcome is kept in the result field as
     * "true" or "false"; the value returned by doInBackground is not used.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String aurl = null, destination = null, result = "";
        int selectmadah = 0;
        DonutProgress progress;
        ImageView down = null;

        public DownloadMadah(String aurl, String destination, DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        /**
         * The connection is opened once to read the content length, and the data is then read
         * through a second stream from url.openStream().
         */
        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();
                int lenghtOfFile = connection.getContentLength();
                // lenghtOfFile is used for calculating download progress

                input = new BufferedInputStream(url.openStream());
                // An existing file at the destination is overwritten.
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 cannot overflow. For example, 512 000 of 2
                    // 048 000 bytes publishes 25. When the length is unknown (-1 or 0), no
                    // progress is published and the ring stays where it is.
                    total += count;
                    // calculating progress
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // writing data to file
                    output.write(data, 0, count);
                }

                output.close();
                input.close();
                // Success is recorded only after the whole stream has been copied and both streams
                // closed; any exception along the way records "false".
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                // These calls also close the streams left open when an exception skipped the close
                // calls above.
                closeQuietly(output);
                closeQuietly(input);
            }
            return null;
        }

        /**
         * Runs on the main thread; the value is a whole percentage from 0 to 100.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            this.progress.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // On success the download flag for this recording is set to 1, the arrow comes back,
            // both ticks are redrawn from their flags, and the cancel button gets its return label
            // again.
            if (result.equalsIgnoreCase("true")) {
                setting.WritePreference(context, "madah_" + selectmadah, 1, prefName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();

                if (setting.ReadPreference(context, "madah_1", 0, prefName) == 1)
                    tick1.setVisibility(View.VISIBLE);
                else
                    tick1.setVisibility(View.INVISIBLE);
                if (setting.ReadPreference(context, "madah_2", 0, prefName) == 1)
                    tick2.setVisibility(View.VISIBLE);
                else
                    tick2.setVisibility(View.INVISIBLE);

                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure the flag for this audio is cleared, and the stored choice goes back
                // to 0 when it was this audio, so play falls back to the "choose first" hint.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, prefName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, prefName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * When changemadah is set, any playback is stopped, the avatar and list are refreshed, and
     * mplayer builds a player for the new choice; otherwise only the list is refreshed.
     */
    public void setchangemadah() {
        if (changemadah) {
            // reset() takes the playing player back to the idle state before mplayer releases it.
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 0)
                madah.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1)
                madah.setImageResource(R.mipmap.farahmand);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2)
                madah.setImageResource(R.mipmap.arabi);

            refreshDisplay();

            // The flag is cleared before mplayer runs, so the next onResume only refreshes the
            // list.
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else
            refreshDisplay();
    }

    /**
     * Makes sure the Orooj and Orooj/Eftetah folders exist and returns the full path of the named
     * file inside them, for example <external storage>/Orooj/Eftetah/x.mp3.
     */
    private String SetDir(String name) {
        try {
            // The parent folder is created first, because mkdir does not create missing parents.
            File file = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!file.isDirectory()) {
                file.mkdir();
            }
            file = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!file.isDirectory()) {
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even if a folder could not be created; a missing folder then shows
        // up as an IOException in mplayer or a failed download.
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + name;
    }

    /**
     * Shows the first tour step on the info button only while "helpview_madah" is 0; tapping the
     * target moves on to the second step.
     */
    private void help() {
        int read = context.getSharedPreferences("setting", Context.MODE_APPEND).getInt("helpview_madah", 0);
        if (read == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.95f)
                            .targetCircleColor(R.color.white).titleTextSize(20).titleTextColor(R.color.white)
                            .descriptionTextSize(14).descriptionTextColor(R.color.white).drawShadow(true)
                            .cancelable(false).tintTarget(true).targetRadius(60),
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();
                        }
                    });
        }
    }

    /**
     * The second tour step points at the avatar and explains that a recording must be downloaded,
     * then selected, before play.
     */
    private void showhelp1() {
        final SharedPreferences shared = context.getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید "
                        + "قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white).titleTextSize(20).titleTextColor(R.color.white)
                        .descriptionTextSize(14).descriptionTextColor(R.color.white).drawShadow(true)
                        .cancelable(false).tintTarget(true).targetRadius(60),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit() writes the flag at once, so the tour does not appear on later
                        // launches.
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }

}
