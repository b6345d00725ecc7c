/*
 * Shows the lines of a prayer text in a RecyclerView filled from a local database, which is copied
 * from the app's assets when it holds no items, and plays one of three recordings that the user
 * first downloads to external storage. The chosen recording is an int preference (0 for none, 1 to
 * 3) under setting.KeyShared(0) in the "samat" preferences, and each downloaded file sets its
 * madah_N flag to 1. The selection dialog, the download task, mplayer and gotoLine all read or
 * write these keys. A Handler runnable fires once a second and, while playback runs, rebuilds the
 * list, looks up the current time in a subtitle asset for the chosen recording and scrolls to the
 * line number found there. Choosing a recording sets the static changemadah flag, and
 * setchangemadah then stops playback and rebuilds the MediaPlayer from the new file.
 */
package ir.quarizo.orooj.Samat;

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
import ir.quarizo.orooj.Samat.database.DBAdapter;
import ir.quarizo.orooj.Samat.database.Doa;
import ir.quarizo.orooj.Samat.database.Rc_doaAdapter;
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

/**
 * Also receives the MediaPlayer end-of-playback callback, which mplayer registers on each new
 * player it builds.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Static, like mp and play, so the list view is shared across instances of this activity;
     * gotoLine scrolls it and refreshDisplay replaces its adapter.
     */
    static RecyclerView main_ls;

    /*-----------------------MediaPlayer--------------------*/
    public static MediaPlayer mp;
    /**
     * Play/pause button; its icon is switched between play_circle and pause_circle by the click
     * handler, onCompletion and setchangemadah.
     */
    public static ImageView play;

    /*-----------------------Vibrate--------------------*/
    Vibrator vib;

    /*-----------------------Link--------------------*/

    public static final String PATH_KORSY = Constant.SERVERLINK + "samat/";
    /**
     * Relative to the external storage root: SetDir creates this folder, and a file name f becomes
     * <storage root>/Orooj/Samat/f for both downloading and playback.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Samat";


    /*-----------------------Time--------------------*/

    private Utilities utils;


    /*-----------------------Font--------------------*/
    Typeface font = null;

    /*-----------------------Base--------------------*/
    DBAdapter db;

    /*-----------------------Itmes--------------------*/
    List<Doa> doa_itm;

    /*-----------------------Adapter--------------------*/
    Rc_doaAdapter adapter;

    /*-----------------------Navigation--------------------*/
    DrawerLayout drawer;

    /*-------------------------ShowTxt-----------------------*/

    TextView text;
    /**
     * Runs mUpdateTimeTask on the UI thread, so the runnable may touch views directly; onDestroy
     * removes its callbacks.
     */
    public Handler mHandler = new Handler();


    //-----------------------Madah--------------------
    CircularImageView madah;
    /**
     * Static asset access used by gotoLine to open subtitle files; updateProgressBar sets it
     * before the timer is first posted.
     */
    static AssetManager assetManager;
    /**
     * Preferences file for all recording keys: the selection under setting.KeyShared(0) and the
     * madah_1 to madah_3 downloaded flags.
     */
    private final String preferenceName = "samat";
    /**
     * Tick views of the most recently opened selection dialog, kept as fields so
     * DownloadMadah.onPostExecute can refresh them when a download ends.
     */
    ImageView tick1, tick2, tick3;
    //---------------------Setting-----------------------
    SharedPreferences shpSettinh;

    /*----------------------Variable------------------*/

    public static int PlayingItemPost;
    /**
     * Set by gotoLine to the previous value of PlayingItemPost just before that field takes the
     * newly found line. Together they hold the current line number and the one before it.
     */
    public static int PerPlayingItmPost;
    /**
     * Set true when a new recording is chosen; setchangemadah consumes it by rebuilding the player
     * and then clears it.
     */
    public static boolean changemadah;
    Boolean islaansalam = false;

    /*-------------------------Object -----------------*/
    Setting setting = new Setting();

    /**
     * The activity itself, passed to helpers, toasts and dialogs as the Context.
     */
    Context context = this;

    /**
     * Opens the store gift and share links; which of its methods runs depends on Constant.market.
     */
    Links lin = new Links();

    /**
     * Read from the launching intent's "type" extra in onCreate.
     */
    int TYPE = 0;

    /**
     * Order matters here. The timer is posted before the views it touches are found, but its first
     * run comes 100 ms later on this same thread, after onCreate returns, so text, main_ls and mp
     * exist by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        // Holds app-wide settings such as font_size and night, which the zoom handlers and
        // onResume read.
        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);

        // Keeps the display awake while the text is read; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // getExtras is used without a null check, so the activity must be started with an intent
        // that carries extras.
        Bundle extras = getIntent().getExtras();
        TYPE = extras.getInt("type");

        /*-----------------------Pushe Acount--------------------*/
        Pushe.initialize(this, true);

	/*-----------------------onesignal--------------------*/
	OneSignal.startInit(this)
		.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
		.unsubscribeWhenNotificationsAreDisabled(true)
		.init();


	/*---------------------------DrawerItems-------------------------------*/
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Fills the navigation drawer, which the menu button below opens at Gravity.RIGHT.
        setting.ShowDrawerItem(context, drawer);


        /* ---------------------------Playback position updater------------------- */
        updateProgressBar(context);

        /*-----------------------------Menu---------------------- */
        ImageView menu = (ImageView) this.findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        //-----------------------Title--------------------
        TextView tit = (TextView) findViewById(R.id.textView);
        tit.setText("دعای سمات");
        setting.SetFont(context, tit, 1);
        //----------------------open footer---------------
        if (Constant.market == 1)
            (findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            (findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            (findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        RelativeLayout ic_giftcard = (RelativeLayout) findViewById(R.id.ic_giftcard);
        ic_giftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Only market values 1 to 3 open a gift link; with any other value the tap does
                // nothing beyond the vibration.
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });
        ImageView ic_share = (ImageView) findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Same market switch as the gift card, choosing the share link instead.
                if (Constant.market == 1)
                    lin.share_googleplay(context);
                if (Constant.market == 2)
                    lin.share_bazaar(context);
                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });

        //-------------------
        main_ls = (RecyclerView) this.findViewById(R.id.main_list);
        font = Typeface.createFromAsset(MainActivity.this.getAssets(), "font/sans.ttf");
        // The adapter is opened below before the items are read, and the same adapter is queried
        // again after the asset copy.
        db = new DBAdapter(getBaseContext());

        /*---------------Timer Player---------------*/
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);

        /*---------------MediaPlayer---------------*/
        mplayer();

        /*--------------------------------copy database---------------------------------*/
        db.open();
        // An empty item list is taken to mean the database has not been installed yet.
        doa_itm = db.getAllItem();
        if (doa_itm.size() == 0) {
            //copy database from asset
            InputStream inputStream;
            OutputStream outputStream;
            try {
                // Copies the bundled samat_db asset into the app's databases folder, then queries
                // again so the list shows the copied rows. An I/O failure is only logged,
                // refreshDisplay is not reached, and no adapter is set.
                File dbFile = new File(getApplicationInfo().dataDir + "/databases");
                String destanation = dbFile.getAbsolutePath();
                inputStream = getAssets().open("samat_db");
                outputStream = new FileOutputStream(destanation + "/samat_db");
                CopyDB(inputStream, outputStream);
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

        // A tap while playing pauses. Otherwise playback starts only when a recording has been
        // selected (a value other than 0), and with no selection a short toast is shown instead.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 0) {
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
            public void onClick(View view) {
                setting.Vibre(context);
                // The font size starts from 12 when unset and grows by one per tap with no upper
                // bound; refreshDisplay then builds a new adapter over the list.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The size shrinks by one only while it is above 5, so 5 is the floor: from 6 a
                // tap gives 5, and further taps do nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });
        ImageView settingview = (ImageView) findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // On return, onResume runs again, rebuilding the list and rereading the night
                // setting.
                context.startActivity(new Intent(context, Setting_activity.class));
            }
        });


        //-----------------------Info--------------------
        ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                context.startActivity(new Intent(context, Matn.class));
            }
        });

        //-----------------------Madah--------------------

        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Opens the selection dialog only once the storage permissions are granted,
                // because recordings are written to and read from external storage.
                Premissions();
            }
        });
        Log.e("tester madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName));
        // Shows the icon of the saved selection: 0 shows the app logo and 1 to 3 show each
        // recording's own picture; any other value leaves the layout's image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 0)
            madah.setImageResource(R.mipmap.logo);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1)
            madah.setImageResource(R.mipmap.farahmand);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2)
            madah.setImageResource(R.mipmap.qahar);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3)
            madah.setImageResource(R.mipmap.mirdamad);

        // Starts the first-run feature tour unless it has already been completed.
        help();
    }

    /*---------------------MediaPlayer-------------------*/
    private void mplayer() {
        // Releases any previous player and builds a fresh one bound to the selected recording's
        // file. With selection 0 no data source is set, yet prepare is still called, and an
        // IllegalStateException from it is ignored. The play button never starts that player,
        // because it checks the selection first.
        if (mp != null)
            mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            // SetDir gives the same path that DownloadMadah writes each recording to, so a
            // completed download can be played here.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1)
                mp.setDataSource(SetDir("samat_farahmand.mp3"));
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2)
                mp.setDataSource(SetDir("samat_ghahar.mp3"));
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3)
                mp.setDataSource(SetDir("samat_mirdamad.mp3"));
            mp.prepare();
        } catch (IOException e) {
            // A missing or unreadable file clears the downloaded flag for that recording, so the
            // dialog stops showing its tick. The selection is cleared.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1)
                setting.WritePreference(context, "madah_1", 0, preferenceName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2)
                setting.WritePreference(context, "madah_2", 0, preferenceName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3)
                setting.WritePreference(context, "madah_3", 0, preferenceName);
            setting.WritePreference(context, setting.KeyShared(0), 0, preferenceName);
        } catch (IllegalStateException i) {
            // ignored
        }
    }

    /**
     * Reschedules itself every 1000 ms for the life of the activity, whether or not audio is
     * playing; the work inside runs only while mp reports that it is playing.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                // Shows the position twice, formatted and in raw milliseconds: at 65 400 ms the
                // text is "01:05   65400".
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * For positions under an hour only minutes and seconds appear, so 125 000 ms gives "02:05".
     * Minutes are not wrapped in that branch, but they stay below 60 there.
     */
    public static String miliSecondFormat(int milliseconds) {
        String finalTimerString = "";
        long milliSeconds = milliseconds;
        // Hours appear from 1 h on. 7 384 000 ms gives "02:03:04", and 3 723 000 ms (1 h 2 m 3 s)
        // gives "01:02:03".
        if (TimeUnit.MILLISECONDS.toHours(milliSeconds) >= 1) {
            finalTimerString = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliSeconds), TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            finalTimerString = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliSeconds), TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1));
        }
        return finalTimerString;
    }

    /**
     * Reloads the subtitle asset for the chosen recording on each call and builds a tag from the
     * current position with utils.milliSecondsToTimer. It then searches for text enclosed between
     * that opening and closing tag, and the enclosed text is the list position to scroll to.
     */
    private void gotoLine() {

        int dur = mp.getCurrentPosition();
        InputStream is = null;
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1)
                is = assetManager.open("samat/farahmand_sub.txt");
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2)
                is = assetManager.open("samat/ghahar_sub.txt");
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3)
                is = assetManager.open("samat/mirdamad_sub.txt");
            // Selection 0, or any value outside 1 to 3, opens no file, so nothing scrolls.
            if (is == null)
                return;
            // available() is taken as the full size of the asset; the whole file is read in one
            // call and decoded with the platform charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer);
            // Matching depends on the exact text utils.milliSecondsToTimer returns, so the
            // subtitle tags must use that same format for any lookup to succeed.
            String key = utils.milliSecondsToTimer(dur).toString();
            // step back one second at a time until a subtitle tag matches
            String regex = "(?s)<" + key + ">\\s(.*)</" + key + ">";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(json);
            while (!(m.find())) {
                // Example: at 65 400 ms with no tag for that time, the search retries at 64 400,
                // then 63 400 and so on; once dur drops below 0 the method returns without
                // scrolling.
                dur = (int) (dur - 1000);
                if (dur < 0)
                    return;
                key = utils.milliSecondsToTimer(dur).toString();
                regex = "(?s)<" + key + ">\\s(.*)</" + key + ">";
                p = Pattern.compile(regex);
                m = p.matcher(json);
            }

                // The pattern has one capture group, so this loop runs once. The captured text has
                // its newlines removed and is trimmed, then parsed as the int line number.
                for (int i = 1; i <= m.groupCount(); i++) {
                    String replace = (m.group(i).replaceAll("\\n", "")).toString().trim();
                    int lineNumber = Integer.valueOf(replace);
                    // Shifting the old value into PerPlayingItmPost keeps the previous line
                    // available beside the new one in these public static fields.
                    PerPlayingItmPost = PlayingItemPost;
                    PlayingItemPost = lineNumber;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(lineNumber, 20);
                }

        } catch (IOException ex) {
            // A failure to read the asset is shown as a long toast of the exception text.
            Toast.makeText(getApplicationContext(), "" + ex.toString(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Must run before the timer's first tick, because gotoLine opens assets through the static
     * assetManager set here; the first run comes 100 ms after posting.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }


    /*---------------------Show Items-------------------*/
    public void refreshDisplay() {

        // The first call sets up a LinearLayoutManager and the adapter. Later calls come from the
        // timer each second during playback, from the zoom buttons and from resume. Each one
        // replaces the adapter with a new one over the same doa_itm list and scrolls back to the
        // first visible position, so the reader's place is kept.
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            // Example: if row 14 is the top visible row, the new adapter is attached and the list
            // is scrolled back to row 14.
            int index = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(index);
        }
        // Only a SimpleItemAnimator exposes the change-animation switch, hence the type check
        // before turning it off.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }


    /*-----------------------CopyDB from Assersts------------*/
    public void CopyDB(InputStream inputStream,
                       OutputStream outputStream) throws IOException {
        //---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        // Used by onCreate to copy the database asset; the 1024-byte buffer is reused for every
        // chunk.
        int length;
        // read returns -1 at end of stream, so the loop ends there. Both streams are closed once
        // the copy ends, even when it fails.
        try {
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    /*----------------------------Clear keep-screen-on flag--------------*/
    @Override
    protected void onDestroy() {
        // The timer is removed before mp is released, so the runnable cannot reach a released or
        // null player. mp is static, so setting it to null means a later mplayer call skips the
        // release.
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        // Runs on each return to the activity. setchangemadah rebuilds the list, and also the
        // player if a new recording was chosen; then the background follows the night setting.
        super.onResume();
        setchangemadah();
        SharedPreferences night = getSharedPreferences("setting", MODE_PRIVATE);
        // A night value of 1, which is also the default, uses app_bg with color2 for the footer;
        // any other value uses app_bg_night with color4.
        if (night.getInt("night", 1) == 1) {
            LinearLayout main = (LinearLayout) findViewById(R.id.mainbackground);
            main.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout mainfoot = (RelativeLayout) findViewById(R.id.mainfooter);
            mainfoot.setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            LinearLayout main = (LinearLayout) findViewById(R.id.mainbackground);
            main.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout mainfoot = (RelativeLayout) findViewById(R.id.mainfooter);
            mainfoot.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Stops a running player before leaving; onDestroy later releases it.
        if (mp != null && mp.isPlaying())
            mp.stop();
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("tester=>", "END");
        play.setImageResource(R.drawable.play_circle);
        // Rewinding to 0 makes the next tap on play start the recording from the beginning, and
        // the icon is set back to play.
        mediaPlayer.seekTo(0);
    }

    //-----------------------Madah--------------------
    private void Premissions() {
        try {
            // Both flags are true when the permission is NOT granted. Permissions are requested
            // when either is missing; only if both are granted does the dialog open directly.
            // Request code 1000 is not checked in the result handler.
            boolean haveWritePermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean haveReadPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            if (haveWritePermission | haveReadPermission)
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            else
                StartSelectMadah();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures here are shown with the prefix 100_, while the result handler below uses
            // 200_.
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }
    //--------------------Request Permission

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both requested entries, write and read, must be granted for the dialog to open. Any
        // denial shows a short toast, and an exception is shown with the 200_ prefix.
        try {
            if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED))
                StartSelectMadah();
            else
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }


    //---------------- Dialog---------------------
    Button cancelbtndialog;

    /**
     * Builds the non-cancelable recording dialog, with three rows that choose a recording and
     * three arrows that start downloads. Apart from a successful selection, only the cancel button
     * closes it.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_samat);
        dialog.setCancelable(false);

        // Stored in a field because DownloadMadah and the download task relabel it while a
        // download runs and after it ends.
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        tick2 = (ImageView) dialog.findViewById(R.id.tick2);
        tick3 = (ImageView) dialog.findViewById(R.id.tick3);
        // A tick marks each recording whose madah_N flag is 1, meaning a download of it has
        // completed.
        if (setting.ReadPreference(context, "madah_1", 0, preferenceName) == 1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);

        if (setting.ReadPreference(context, "madah_2", 0, preferenceName) == 1)
            tick2.setVisibility(View.VISIBLE);
        else
            tick2.setVisibility(View.INVISIBLE);

        if (setting.ReadPreference(context, "madah_3", 0, preferenceName) == 1)
            tick3.setVisibility(View.VISIBLE);
        else
            tick3.setVisibility(View.INVISIBLE);

        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting requires the downloaded flag. The selection then becomes 1, the dialog
                // closes, and setchangemadah, run with changemadah true, rebuilds the player for
                // the new file.
                if (setting.ReadPreference(context, "madah_1", 0, preferenceName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, preferenceName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);
                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayout selected2 = (LinearLayout) dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first row, storing selection 2.
                if (setting.ReadPreference(context, "madah_2", 0, preferenceName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, preferenceName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.qahar);
                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayout selected3 = (LinearLayout) dialog.findViewById(R.id.selected3);
        selected3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first row, storing selection 3.
                if (setting.ReadPreference(context, "madah_3", 0, preferenceName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 3, preferenceName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mirdamad);
                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
            }
        });

        // Each arrow passes its own index and view, so the task can later restore that arrow and
        // hide the matching progress ring.
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(1, dialog, down1);
            }
        });
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Runs only when a connection is available. For index 1 to 3 it picks the server URL, the
     * local path of the same file name and the matching ring (prg0, prg1 or prg2). It then swaps
     * the arrow for the ring and starts the task.
     */
    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String url = null, dest = null;
            DonutProgress progress = null;
            if (selectmadah == 1) {
                url = PATH_KORSY + "samat_farahmand.mp3";
                dest = SetDir("samat_farahmand.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 2) {
                url = PATH_KORSY + "samat_ghahar.mp3";
                dest = SetDir("samat_ghahar.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 3) {
                url = PATH_KORSY + "samat_mirdamad.mp3";
                dest = SetDir("samat_mirdamad.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // The task is not tied to the dialog, so closing the dialog after this leaves the
            // download running, and its result still updates the stored flags.
            cancelbtndialog.setText("دانلود در پس زمینه");
            DownloadMadah downloadMadah = new DownloadMadah(url, dest, progress, selectmadah, down);
            downloadMadah.execute();
        } else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Also called from onResume, so a selection change flagged in the static changemadah is
     * applied when the activity comes back; with no change it only rebuilds the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            // Stopping and resetting first leaves the old player idle before mplayer releases it
            // and builds the new one.
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }

            ImageView Imadah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 0)
                Imadah.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1)
                Imadah.setImageResource(R.mipmap.farahmand);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2)
                Imadah.setImageResource(R.mipmap.qahar);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3)
                Imadah.setImageResource(R.mipmap.mirdamad);
            refreshDisplay();
            // Cleared before mplayer runs, so the next resume does not rebuild the player again.
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else
            refreshDisplay();
    }

    /**
     * Downloads one recording to external storage on a background thread and reports its percent
     * to the recording's progress ring. On the UI thread it then records success or failure in the
     * preferences.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        /**
         * Set to "true" or "false" in doInBackground and read in onPostExecute; the task's own
         * return value is always null.
         */
        String result = "";
        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        DonutProgress progress;
        ImageView down = null;

        public DownloadMadah(String url, String dest, DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = url;
            this.destination = dest;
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
                URLConnection connection = url.openConnection();
                connection.connect();
                // May be -1 when the server sends no length; no progress is then published, but
                // the file is still saved.
                int fileLength = connection.getContentLength();
                // The data is read through url.openStream, which is a second request; the
                // connection above only supplies the length.
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (fileLength > 0)
                        publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }
                // Closed here on success and again in finally, where each close is wrapped so it
                // cannot change the result.
                output.close();
                input.close();
                result = "true";
            } catch (Exception e) {
                // Any exception, including network errors, marks the download failed; bytes
                // already written stay in the destination file.
                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    if (output != null)
                        output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread and moves the ring to the published percent.
            this.progress.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {
                // Stores the downloaded flag for this index and restores the arrow. It then
                // redraws all three ticks on the latest dialog's views.
                setting.WritePreference(context, "madah_" + selectmadah, 1, preferenceName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1", 0, preferenceName) == 1)
                    tick1.setVisibility(View.VISIBLE);
                else
                    tick1.setVisibility(View.INVISIBLE);

                if (setting.ReadPreference(context, "madah_2", 0, preferenceName) == 1)
                    tick2.setVisibility(View.VISIBLE);
                else
                    tick2.setVisibility(View.INVISIBLE);

                if (setting.ReadPreference(context, "madah_3", 0, preferenceName) == 1)
                    tick3.setVisibility(View.VISIBLE);
                else
                    tick3.setVisibility(View.INVISIBLE);
                // The cancel button gets its closing label back once the download has succeeded.
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure this recording's flag goes back to 0, and the selection too when
                // this recording was the selected one.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, preferenceName);
                // After a failure the recording cannot be selected until a later download
                // succeeds.
                setting.WritePreference(context, "madah_" + selectmadah, 0, preferenceName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates Orooj and then Orooj/Samat under the external storage root, one level per mkdir, so
     * the parent has to be made first. The path is returned even if creating the folders fails.
     */
    private String SetDir(String fileName) {
        try {
            File videoFile = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!videoFile.isDirectory())
                videoFile.mkdir();
            File videoFile2 = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!videoFile2.isDirectory())
                videoFile2.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + fileName;
    }


    /**
     * The tour shows while helpview_madah is 0, and tapping its first target leads to the second.
     * Only a tap on the second target stores 1, so a tour left unfinished shows again on the next
     * launch.
     */
    private void help() {
        SharedPreferences shpsetting = getSharedPreferences("setting", MODE_APPEND);
        if (shpsetting.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this,                 // `this` is an Activity
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(20)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white)      // Specify the color of the title text
                            .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.white)  // Specify the color of the description text
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .targetRadius(60),                  // Specify the target radius (in dp)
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
        final SharedPreferences shpsetting = getSharedPreferences("setting", MODE_APPEND);
        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.white)  // Specify the color of the description text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .targetRadius(60),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit writes synchronously, so the completed-tour flag is saved as soon
                        // as the second target is tapped.
                        shpsetting.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }

}
