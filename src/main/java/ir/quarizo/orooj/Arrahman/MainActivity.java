/*
 * Shows rows read from the local database in a list and plays a reciter's audio track by track,
 * scrolling the list to the track being played. The chosen reciter (0 for none, 1 to 4) and the
 * per-reciter madah_N download flags live in the arrahman1 preference store. A row in the
 * selection dialog is accepted only when its flag is 1, which the download task writes after
 * fetching the reciter's zip to external storage; UnZipTask then extracts it into the app's data
 * folder. mplayer builds the static player and track list, onCompletion and NextSoreh step through
 * that list, and a one-second Handler loop mirrors the playing index into the list. Storage
 * permissions must be held before mplayer runs.
 */
package ir.quarizo.orooj.Arrahman;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

import ir.quarizo.orooj.Arrahman.database.DBAdapter;
import ir.quarizo.orooj.Arrahman.database.Doa;
import ir.quarizo.orooj.Arrahman.database.Rc_doaAdapter;
import ir.quarizo.orooj.Arrahman.utils.MyConstant;
import ir.quarizo.orooj.Arrahman.utils.UnzipUtil;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Typefaceutil;
import ir.quarizo.orooj.utils.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Acts as its own completion listener so each finished track advances through file[]. Most
 * playback state is static so the static NextSoreh can reach it.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {


    /**
     * Base URL for the reciter archives; DownloadMadah appends basset.zip, jabril.zip,
     * parhizkar.zip or hedayat.zip.
     */
    public static final String PATH_FILEZIP_ONSERVER = MyConstant.SERVERLINK + "arrahman/";
    /**
     * Single player shared by the methods here. It is null before permissions are granted, after
     * onDestroy, or after mplayer fails to prepare, so the click handlers test for null before
     * using it.
     */
    public static MediaPlayer mp;
    public static ImageView play;
    /**
     * Set true when the dialog picks a reciter; setchangemadah and onResume both act on it and
     * then clear it.
     */
    public static boolean changemadah = false;
    /**
     * One archive path reused by every download and by UnZipTask, so only one download may run at
     * a time, which downloadRunning enforces.
     */
    private static final String StorezipFileLocation = Environment.getExternalStorageDirectory() + "/DownloadedZip";
    static RecyclerView main_ls;
    /**
     * Name of the preference store that holds the selection under KeyShared(0) and the madah_1 to
     * madah_4 download flags.
     */
    private final String preferenceName = "arrahman1";
    public Handler mHandler = new Handler();
    /**
     * counter is the index into file[] of the loaded track; PlayingItemPost copies it and
     * PerPlayingItmPost keeps the value it had before, both updated just before each scroll to the
     * playing row.
     */
    public static int PlayingItemPost, counter, PerPlayingItmPost;
    Setting setting = new Setting();
    /**
     * The activity itself, used as the context by the anonymous listeners and the inner tasks.
     */
    Context context = this;
    DBAdapter db;
    List<Doa> doa_itm;
    Rc_doaAdapter adapter;

    Typeface font;
    Vibrator vib;
    TextView text;
    boolean doubleBackToExitPressedOnce = false;
    DrawerLayout drawer;
    Links links = new Links();
    SharedPreferences shpSettinh;
    /**
     * Track paths for the current reciter in list order, filled by mplayer. countfile holds how
     * many entries are filled: 79 for reciters 1 to 3 and 1 for reciter 4.
     */
    public static String file[];
    private static int countfile;
    /**
     * Tick marks of the most recently opened selection dialog; UnZipTask redraws them after
     * extraction, so they refer to that dialog's views.
     */
    ImageView tick1, tick2, tick3, tick4;
    Dialog dialog;
    CircularImageView madah;
    Button cancelbtndialog;
    /**
     * Polling loop that keeps the list on the playing index. It reposts itself every second
     * whether or not it acted, so it runs until removeCallbacks is called.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

            // The single & evaluates both sides, so mp must be non-null here; mplayer's failure
            // path and onDestroy both remove this task before nulling mp. Nothing is done for the
            // hedayat selection.
            if (mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) != MyConstant.hedayat_id_preference) {
                // Rebuilds the adapter, then records the previous and current index before
                // scrolling the current row to 20 pixels below the top.
                refreshDisplay();
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = counter;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);
            }
            // Running this task every 1000 milliseconds
            mHandler.postDelayed(this, 1000);
        }
    };
    private ProgressDialog mProgressDialog;
    private Utilities utils;
    String DirectoryName;
    String path1, path2, path3, path4;
    /**
     * Reciter number of the archive being extracted, set by DownloadMadah so UnZipTask knows which
     * madah_N flag to clear on failure.
     */
    private int unzipMadah;
    /**
     * True from the download task's constructor until its onPostExecute; DownloadMadah(int, ...)
     * returns at once while it is set.
     */
    private boolean downloadRunning;

    /**
     * Wires the screen: requests storage permissions, which also builds the player when they are
     * already held, loads the list, copying the bundled database first when it is empty, and
     * attaches the click handlers. The reciter picture comes from the stored selection, and the
     * help tour starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);

        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "font/sans.ttf");
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);

        //Set FLAG_KEEP_SCREEN_ON
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        Pushe.initialize(this, true);

        path1 = "data/data/" + this.getPackageName() + "/" + "basset_arrahman";
        path2 = "data/data/" + this.getPackageName() + "/" + "jabril_arrahman";
        path3 = "data/data/" + this.getPackageName() + "/" + "parhizkar_arrahman";
        path4 = "data/data/" + this.getPackageName() + "/" + "hedayat_arrahman";


        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        updateProgressBar(context);
        ImageView menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        setting.SetFont(context, ((TextView) findViewById(R.id.textView)), 1);
        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        main_ls.setVerticalScrollbarPosition(RecyclerView.SCROLLBAR_POSITION_LEFT);
        // Must come before any play press: the player exists only once permissions are held,
        // either here or in onRequestPermissionsResult.
        Premissions();

        db.open();
        doa_itm = db.getAllItem();
        // An empty item list means the database has no rows yet, so the bundled copy from assets
        // is written over it and the query repeated.
        if (doa_itm.size() == 0) {
            try {

                // The databases folder must already exist; otherwise FileOutputStream throws
                // FileNotFoundException, the error is printed and doa_itm keeps the empty result.
                String outFileName = getApplicationInfo().dataDir + "/databases";

                CopyDB(this.getAssets().open(MyConstant.database_name), new FileOutputStream(outFileName + "/" + MyConstant.database_name));
                Log.i("morteza", "database copy shod");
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
                // Play needs a madah chosen (selection not 0). With nothing chosen, the else
                // branch shows the "choose first" toast; it pauses only a playing player.
                if (mp != null && !mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) != 0) {
                    mp.start();
                    play.setImageResource(R.drawable.pause_circle);
                    // Only non-hedayat selections start the row-following loop. Removing it first
                    // keeps a single loop however many times play is pressed.
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) != MyConstant.hedayat_id_preference) {
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mHandler.postDelayed(mUpdateTimeTask, 100);
                    }
                } else {
                    if (mp != null && mp.isPlaying()) mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 0)
                        Toast.makeText(context, "ابتدا از سمت راست یک مداح انتخاب کنید.", Toast.LENGTH_SHORT).show();

                }
            }
        });

        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomout = (ImageView) findViewById(R.id.zoomout);

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Font size defaults to 12 and grows by one per press with no upper bound; the
                // list is then rebuilt.
                int font_size = shpSettinh.getInt("font_size", 12);
                shpSettinh.edit().putInt("font_size", font_size + 1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Shrinks only while the size is above 5, so 5 is the floor: 6 becomes 5, and a
                // further press at 5 changes nothing.
                int font_size = shpSettinh.getInt("font_size", 12);
                if (font_size > 5) {
                    shpSettinh.edit().putInt("font_size", font_size - 1).apply();
                    refreshDisplay();
                }
            }
        });
        ((TextView) findViewById(R.id.textView)).setText("سوره الرحمن");

        // Constant.market picks the store: 1 shows the ad label, 2 and 3 hide it, and other values
        // leave it as laid out.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        ((ImageView) findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The same store value picks the share link; with a market value outside 1 to 3
                // the tap only vibrates.
                if (Constant.market == 1)
                    links.share_googleplay(context);
                if (Constant.market == 2)
                    links.share_bazaar(context);
                if (Constant.market == 3)
                    links.share_myket(context);
            }
        });
        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Same store mapping as the share button, applied to the gift link.
                if (Constant.market == 1)
                    links.gift_googleplay(context);
                if (Constant.market == 2)
                    links.gift_bazaar(context);
                if (Constant.market == 3)
                    links.gift_myket(context);
            }
        });


        ((ImageView) findViewById(R.id.settingview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));
            }
        });
        ((ImageView) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context, Matn.class));
            }
        });

        madah = ((CircularImageView) findViewById(R.id.selectmadahview));
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                StartSelectMadah();
            }
        });
        Log.e("morteza madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName));
        // Selection 0 shows the app logo and 1 to 4 show the matching reciter picture, the same
        // mapping setchangemadah repeats.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 0)
            madah.setImageResource(R.mipmap.logo);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1)
            madah.setImageResource(R.mipmap.basset);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2)
            madah.setImageResource(R.mipmap.jabril);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3)
            madah.setImageResource(R.mipmap.parhizkar);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 4)
            madah.setImageResource(R.mipmap.hedayat);
        help();
    }

    /**
     * Releases any old player, builds a new one for the stored selection and loads its first
     * track. Only IOException is caught, so MyConstant.countassetsfiledescriptor must be at least
     * 79 or the copy into file[] throws out of this method.
     */
    private void mplayer() {
        // Resets DirectoryName to the app's data folder; a running download has already captured
        // its own target folder.
        DirectoryName = "data/data/" + this.getPackageName() + "/";
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        file = new String[MyConstant.countassetsfiledescriptor];
        File[] mp3cache = new File[MyConstant.countassetsfiledescriptor];
        try {
            // Each branch copies the reciter's fixed file list into file[] as path strings and
            // sets countfile, which onCompletion uses to detect the end.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                File[] files = getAllFilesbasset();
                countfile = files.length;
                for (int i = 0; i < files.length; i++) {
                    file[i] = String.valueOf(files[i]);
                    Log.e("morteza=>", String.valueOf(files[i]));
                }
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                File[] files = getAllFilesjabril();
                countfile = files.length;
                for (int i = 0; i < files.length; i++)
                    file[i] = String.valueOf(files[i]);

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                File[] files = getAllFilesparhizkar();
                countfile = files.length;
                for (int i = 0; i < files.length; i++)
                    file[i] = String.valueOf(files[i]);

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 4) {
                File[] files = getAllFileshedayat();
                countfile = files.length;
                for (int i = 0; i < files.length; i++)
                    file[i] = String.valueOf(files[i]);

            }
            // A rebuilt player always starts from the first track, even if another was playing
            // before.
            counter = 0;
            Log.e("morteza=>data=> ", file[counter]);
            // A missing track file makes setDataSource or prepare throw IOException, handled below
            // by dropping the player.
            mp.setDataSource(file[counter]);
            mp.prepare();
            refreshDisplay();

            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.removeCallbacks(mUpdateTimeTask);
            mp.release();
            mp = null;
        }
    }

    /**
     * Builds a new Rc_doaAdapter over doa_itm on every call instead of notifying the old one; the
     * layout manager is installed only on the first call.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            /*
             * if adapter is not null that means user already views list before
             * so we set updated doaList
             */
            int index = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(index);
        }
        // disable change animations
        RecyclerView.ItemAnimator itemAnimator = main_ls.getItemAnimator();
        // Change animations are turned off so rebinding rows after each rebuild is not animated as
        // a change.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

    }


    /**
     * Streams input to output in 1 KB chunks and closes both when done; a read or write that
     * throws leaves both open for the caller. Example: a 2500-byte asset takes writes of 1024,
     * 1024 and 452 bytes.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
        //---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        outputStream.close();
    }

    /**
     * Stops the polling loop before releasing the shared player, since the loop dereferences mp
     * every second.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending reciter change stops and resets the old player and rebuilds it through
        // mplayer; when no player exists only the list is refreshed.
        if (changemadah) {
            if (mp != null) {
                mp.stop();
                mp.reset();
                play.setImageResource(R.drawable.play_circle);
                mplayer();
            }
            refreshDisplay();
            changemadah = false;
        } else
            refreshDisplay();

        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The night value 1, which is also the default, selects the day background and footer
        // colour; any other value selects the night ones.
        if (shared.getInt("night", 1) == 1) {
            /**
             change ui
             */
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));

        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }

    }


    @Override
    public void onBackPressed() {
        // Stops a playing track before the default back handling; the player itself is released in
        // onDestroy.
        if (mp != null)
            if (mp.isPlaying())
                mp.stop();
        super.onBackPressed();
    }

    /**
     * Advances counter after each track. While tracks remain, NextSoreh loads the next file and
     * playback resumes; after the last one counter wraps to 0, the first file is loaded but not
     * started, and the play icon returns. Example: with 79 tracks, finishing index 78 makes
     * counter 79, equal to countfile, so it wraps. For the single hedayat file counter becomes 1
     * at once and wraps.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        counter++;
        if (counter != countfile) {
            Log.e("morteza=>", counter + "  " + countfile);
            NextSoreh(counter);
            // NextSoreh swallows its own errors, so a failed load leaves the player unprepared;
            // start then throws IllegalStateException and the icon falls back to play.
            try {
                mp.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                play.setImageResource(R.drawable.play_circle);
            }
            refreshDisplay();
            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);
        } else {
            play.setImageResource(R.drawable.play_circle);
            counter = 0;
            NextSoreh(counter);
            refreshDisplay();
            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);
        }


    }

    /**
     * Uses only the static player and list. stop and reset return mp to the idle state
     * setDataSource needs, and prepare loads the file synchronously. Entries of file[] at or past
     * countfile are null, and any error is printed and ignored.
     */
    public static void NextSoreh(int pos) {
        try {
            mp.stop();
            mp.reset();
            mp.setDataSource(file[pos]);
            mp.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Creates the named folder under external storage when it is not a directory and returns its
     * full path even when creation fails; errors are only printed.
     */
    private String SetDir(String previousdir) {
        try {

            File f = new File(Environment.getExternalStorageDirectory() + previousdir);
            if (!f.isDirectory()) {
                f.mkdir();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + previousdir;
    }

    /**
     * The 79 names run from 055000 to 055078. Indices 0 to 9 take the extra "0", so 5 becomes
     * 055005 and 42 becomes 055042. Order must match the list rows. The package is spelled out
     * here while the download target uses getPackageName(), so the two agree only for package
     * ir.quarizo.orooj.
     */
    private File[] getAllFilesbasset() {
        File[] mp3cache = new File[79];
        for (int i = 0; i <= 9; i++) {
            mp3cache[i] = new File("data/data/ir.quarizo.orooj/basset_arrahman/05500" + i + ".mp3");
        }
        for (int i = 10; i <= 78; i++) {
            mp3cache[i] = new File("data/data/ir.quarizo.orooj/basset_arrahman/0550" + i + ".mp3");
        }
        return mp3cache;
    }

    /**
     * Same naming scheme and count as getAllFilesbasset, under the jabril_arrahman folder.
     */
    private File[] getAllFilesjabril() {
        File[] mp3cache = new File[79];
        for (int i = 0; i <= 9; i++) {
            mp3cache[i] = new File("data/data/ir.quarizo.orooj/jabril_arrahman/05500" + i + ".mp3");
        }
        for (int i = 10; i <= 78; i++) {
            mp3cache[i] = new File("data/data/ir.quarizo.orooj/jabril_arrahman/0550" + i + ".mp3");
        }
        return mp3cache;
    }


    /**
     * Same naming scheme and count as getAllFilesbasset, under the parhizkar_arrahman folder.
     */
    private File[] getAllFilesparhizkar() {
        File[] mp3cache = new File[79];
        for (int i = 0; i <= 9; i++) {
            mp3cache[i] = new File("data/data/ir.quarizo.orooj/parhizkar_arrahman/05500" + i + ".mp3");
        }
        for (int i = 10; i <= 78; i++) {
            mp3cache[i] = new File("data/data/ir.quarizo.orooj/parhizkar_arrahman/0550" + i + ".mp3");
        }
        return mp3cache;
    }

    /**
     * A single file, so countfile becomes 1 and onCompletion wraps right after it.
     */
    private File[] getAllFileshedayat() {
        return new File[]{new File("data/data/ir.quarizo.orooj/hedayat_arrahman/hedayat036.mp3")};
    }

    /**
     * Asks when either permission is denied. If both are held, the player is built at once. The request code 1000 is not checked in the result handler.
     */
    private void Premissions() {
        try {
            boolean writeDenied = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean readDenied = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            if (writeDenied | readDenied) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                mplayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {

            // Playback is set up only when both requested permissions come back granted; the check
            // reads two entries in request order, and any exception is printed and ignored.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                mplayer();
            } else
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the reciter dialog: a row selects a reciter only when its madah_N flag is 1, and each
     * arrow icon starts that reciter's download.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_arrahman);
        // Only the cancel button can close it, since back presses and outside taps are ignored.
        dialog.setCancelable(false);


        // Kept in a field because DownloadMadah and its task relabel this button while the dialog
        // stays open.
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tick1 = dialog.findViewById(R.id.tick1);
        tick2 = dialog.findViewById(R.id.tick2);
        tick3 = dialog.findViewById(R.id.tick3);
        tick4 = dialog.findViewById(R.id.tick4);

        // Ticks show which reciters have their download flag set.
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
        if (setting.ReadPreference(context, "madah_4", 0, preferenceName) == 1)
            tick4.setVisibility(View.VISIBLE);
        else
            tick4.setVisibility(View.INVISIBLE);


        ((LinearLayout) dialog.findViewById(R.id.selected1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is written before setchangemadah runs, since that method reads it
                // back to pick the picture and mplayer reads it to pick the file list.
                if (setting.ReadPreference(context, "madah_1", 0, preferenceName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, preferenceName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.basset);
                    changemadah = true;
                    setchangemadah();

                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();

                }
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.selected2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_2", 0, preferenceName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, preferenceName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.jabril);
                    changemadah = true;
                    setchangemadah();

                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();

                }
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.selected3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_3", 0, preferenceName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 3, preferenceName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.parhizkar);
                    changemadah = true;
                    setchangemadah();

                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();

                }
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.selected4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_4", 0, preferenceName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 4, preferenceName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.hedayat);
                    changemadah = true;
                    setchangemadah();

                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();

                }
            }
        });


        // Arrow icons map to reciter numbers 1 to 4, which DownloadMadah turns into the archive
        // name, target folder and progress ring.
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);
        final ImageView down4 = (ImageView) dialog.findViewById(R.id.item4);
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
        down4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(4, dialog, down4);
            }
        });

        dialog.show();

    }

    /**
     * Starts one archive download, returning at once while another runs and showing a toast when
     * setting.Connected reports no connection. It sets DirectoryName to the reciter's target
     * folder just before constructing the task, which copies it into its own target field.
     */
    private void DownloadMadah(int selectitem, final Dialog dialog, final ImageView download) {
        if (downloadRunning) return;
        String url = null;
        if (setting.Connected(context)) {
            DonutProgress donutProgress = null;
            // Each reciter swaps its arrow for its progress ring; the ring ids are prg0, prg1,
            // prg2 and prg4 for reciters 1 to 4.
            if (selectitem == 1) {
                url = PATH_FILEZIP_ONSERVER + "basset.zip";
                DirectoryName = "data/data/" + this.getPackageName() + "/" + "basset_arrahman/";
                donutProgress = dialog.findViewById(R.id.prg0);
                download.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectitem == 2) {
                url = PATH_FILEZIP_ONSERVER + "jabril.zip";
                DirectoryName = "data/data/" + this.getPackageName() + "/" + "jabril_arrahman/";
                donutProgress = dialog.findViewById(R.id.prg1);
                download.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectitem == 3) {
                url = PATH_FILEZIP_ONSERVER + "parhizkar.zip";
                DirectoryName = "data/data/" + this.getPackageName() + "/" + "parhizkar_arrahman/";
                donutProgress = dialog.findViewById(R.id.prg2);
                download.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectitem == 4) {
                url = PATH_FILEZIP_ONSERVER + "hedayat.zip";
                DirectoryName = "data/data/" + this.getPackageName() + "/" + "hedayat_arrahman/";
                donutProgress = dialog.findViewById(R.id.prg4);
                download.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            // The cancel button is relabeled because the download keeps running after the dialog
            // closes.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(url, donutProgress, selectitem, download, dialog).execute();
        } else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Applies a new selection: stops a playing track, shows the matching picture, rebuilds the
     * list and the player, and clears changemadah. A paused player is not stopped here; mplayer
     * releases it instead.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 0)
                madah.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1)
                madah.setImageResource(R.mipmap.basset);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2)
                madah.setImageResource(R.mipmap.jabril);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3)
                madah.setImageResource(R.mipmap.parhizkar);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 4)
                madah.setImageResource(R.mipmap.hedayat);

            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else
            refreshDisplay();
    }

    /**
     * Shows a blocking spinner and extracts the shared archive into DirectoryName on a background
     * task, whose onPostExecute dismisses the spinner. DirectoryName must hold the reciter's
     * folder at this point, which the download task restores just before calling this.
     */
    public void unzip() throws IOException {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("صبر کنید...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.e("morteza=>", "Unzip start 1");
        new UnZipTask().execute(StorezipFileLocation, DirectoryName);
    }

    /**
     * Background extraction whose Boolean result decides whether the reciter's madah_N flag
     * survives.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Unzipping an archive on background thread.
         *
         * @param params - zip path and destination directory path accordingly.
         * @return result of operation.
         */
        @Override
        protected Boolean doInBackground(final String... params) {
            // Parameters arrive in the order unzip passes them: archive path first, destination
            // folder second.
            final String zipFilePath = params[0];
            final String destDirectory = params[1];

            File archive = new File(zipFilePath);
            // Any exception, from opening the zip, a bad entry path or UnzipUtil, becomes false,
            // so onPostExecute clears the flag and shows the failure toast.
            try {
                ZipFile zipfile = new ZipFile(archive);
                try {
                    // Each entry is first checked and its folders created by unzipEntry; UnzipUtil
                    // is then run on the same archive and target.
                    for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                        ZipEntry entry = (ZipEntry) e.nextElement();
                        unzipEntry(zipfile, entry, destDirectory);
                    }
                } finally {
                    zipfile.close();
                }
                UnzipUtil unzipUtil = new UnzipUtil(StorezipFileLocation, DirectoryName);
                unzipUtil.unzip();
            } catch (Exception e) {
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mProgressDialog.dismiss();
            Log.e("morteza=>", "Unzip stop");
            if (result)
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
            else {
                // On failure the flag written by the download step is cleared again using
                // unzipMadah, so the reciter can no longer be selected.
                setting.WritePreference(context, "madah_" + unzipMadah, 0, preferenceName);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
            // Ticks are redrawn from the flags so the open dialog reflects the outcome.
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
            if (setting.ReadPreference(context, "madah_4", 0, preferenceName) == 1)
                tick4.setVisibility(View.VISIBLE);
            else
                tick4.setVisibility(View.INVISIBLE);

        }

        private void unzipEntry(ZipFile zipfile, ZipEntry entry, String directory) throws
                IOException {

            // Folders are resolved through entryFile as well, so every entry passes the
            // target-folder check; for a file, its parent folders are created before the streams
            // are opened.
            if (entry.isDirectory()) {
                createDir(entryFile(directory, entry));
                return;
            }

            File outfile = entryFile(directory, entry);
            if (!outfile.getParentFile().exists()) {
                createDir(outfile.getParentFile());
            }

            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream
                    (outfile));

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }

        /**
         * Resolves an entry under the target folder and throws IOException when its canonical path
         * leaves it. With a base ending in basset_arrahman, an entry named ../x.mp3 resolves
         * beside that folder and is refused; appending the separator stops a sibling such as
         * basset_arrahman2 from passing the prefix test.
         */
        private File entryFile(String directory, ZipEntry entry) throws IOException {
            String basePath = new File(directory).getCanonicalPath();
            File outfile = new File(directory, entry.getName());
            String outPath = outfile.getCanonicalPath();
            if (!outPath.equals(basePath) && !outPath.startsWith(basePath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            return outfile;
        }

        /**
         * Does nothing for an existing folder; when mkdirs fails, the RuntimeException is caught
         * in doInBackground and the result becomes false.
         */
        private void createDir(File dir) {
            if (dir.exists()) {
                return;
            }
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }

    /**
     * Fetches one reciter archive to StorezipFileLocation and reports percent progress to its
     * ring. The outcome is carried in the result field rather than the returned string, which is
     * always null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {

        String aurl = null;
        String result = "";
        Dialog dialog;
        int selectmadah = 0;
        ImageView down = null;
        DonutProgress progress;
        /**
         * Field initializers run inside the constructor, so this captures the folder
         * DownloadMadah(int, ...) just set; mplayer can overwrite DirectoryName before the
         * download ends, hence the restore in onPostExecute.
         */
        String target = DirectoryName;

        /**
         * Runs on the main thread, so the four arrows are disabled and downloadRunning is raised
         * before the background work starts.
         */
        public DownloadMadah(String aurl, DonutProgress prg, int selectmadah, ImageView down, Dialog dialog) {
            this.aurl = aurl;
            this.dialog = dialog;
            progress = prg;
            this.selectmadah = selectmadah;
            this.down = down;
            ((ImageView) this.dialog.findViewById(R.id.item1)).setEnabled(false);
            ((ImageView) this.dialog.findViewById(R.id.item2)).setEnabled(false);
            ((ImageView) this.dialog.findViewById(R.id.item3)).setEnabled(false);
            ((ImageView) this.dialog.findViewById(R.id.item4)).setEnabled(false);
            downloadRunning = true;
        }

        @Override
        protected String doInBackground(String... strings) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // This connection is used only to read the content length; the bytes come from a
                // second stream opened by url.openStream.
                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(StorezipFileLocation);
                byte data[] = new byte[1024];

                // total is a long so total * 100 cannot overflow. Example: 512000 of 2048000 bytes
                // gives 51200000 / 2048000 = 25 percent. When the length is unknown (-1), no
                // progress is published.
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.close();
                input.close();


                // Success is recorded in the field before returning; the finally block still runs
                // and closes the already closed streams a second time.
                result = "true";
                return null;

            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                // On the exception path these are the only closes; a stream that was never opened
                // is still null and is skipped.
                closeQuietly(output);
                closeQuietly(input);
            }
            return null;
        }

        /**
         * Prints an IOException instead of throwing it, so one failed close cannot stop the other.
         */
        private void closeQuietly(Closeable c) {
            if (c == null) return;
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Values are the percent strings published in doInBackground, 0 to 100.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String s) {

            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(true);
            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(true);
            ((ImageView) dialog.findViewById(R.id.item3)).setEnabled(true);
            ((ImageView) dialog.findViewById(R.id.item4)).setEnabled(true);
            // Cleared before either branch so a new download is allowed even when this one failed.
            downloadRunning = false;
            // The flag is set before extraction; UnZipTask clears it again if extraction fails.
            if (result.equalsIgnoreCase("true")) {
                if (selectmadah == 1)
                    setting.WritePreference(context, "madah_1", 1, preferenceName);
                if (selectmadah == 2)
                    setting.WritePreference(context, "madah_2", 1, preferenceName);
                if (selectmadah == 3)
                    setting.WritePreference(context, "madah_3", 1, preferenceName);
                if (selectmadah == 4)
                    setting.WritePreference(context, "madah_4", 1, preferenceName);
                // The ring is hidden and the arrow restored on both outcomes.
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Log.e("morteza=>", "Success download");
                // Restores the target folder, since mplayer may have set DirectoryName to the base
                // folder while the download ran, and unzip reads it.
                DirectoryName = target;
                unzipMadah = selectmadah;
                try {
                    // Every reciter number from 1 to 4 runs the same unzip; any other number skips
                    // extraction.
                    if (selectmadah == 1)
                        unzip();
                    if (selectmadah == 2)
                        unzip();
                    if (selectmadah == 3)
                        unzip();
                    if (selectmadah == 4)
                        unzip();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The button gets its plain back label again once this download stage is over.
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure this madah's flag is cleared, and the selection is reset to 0 when it
                // is this madah, so play refuses until the user picks again.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, preferenceName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, preferenceName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void updateProgressBar(final Context context) {
    }

    private void help() {
        // Shows the first tour step while helpview_madah is 0. The value becomes 1 only when the
        // second step's target is tapped in showhelp1, so the tour returns on each launch until
        // then.
        SharedPreferences shared = getSharedPreferences("setting", MODE_APPEND);
        int help = shared.getInt("helpview_madah", 0);
        if (help == 0)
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
                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // Tapping the first target chains to the second step.
                            showhelp1();
                        }
                    });

    }

    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", MODE_APPEND);
        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " + "" +
                        "قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." + "" +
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
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit writes synchronously, so the flag is stored before the next
                        // launch checks it in help.
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }

}
