/*
 * Shows a list of Doa items read from a local database, plays a numbered series of mp3 files one
 * after another, and downloads and unpacks the zip that holds those files. onCreate copies the
 * bundled database on first run and builds the RecyclerView through refreshDisplay. Once storage
 * permission is held, it calls mplayer to load the first file. Playback state lives in static
 * fields (mp, file, counter, PlayingItemPost) shared by onCompletion, NextSoreh and the
 * once-a-second mUpdateTimeTask, which scrolls the list to the row at counter. The selection
 * dialog calls DownloadMadah, whose completion runs unzip and UnZipTask. The choice stored under
 * setting.KeyShared(0) in the "anaam" preferences decides whether mplayer fills the file list.
 */
package ir.quarizo.orooj.Anaam;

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

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.onesignal.OneSignal;

import ir.quarizo.orooj.Anaam.database.DBAdapter;
import ir.quarizo.orooj.Anaam.database.Doa;
import ir.quarizo.orooj.Anaam.database.Rc_doaAdapter;
import ir.quarizo.orooj.Anaam.utils.MyConstant;
import ir.quarizo.orooj.Anaam.utils.UnzipUtil;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Typefaceutil;
import ir.quarizo.orooj.utils.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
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

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Fixed location of the downloaded archive. DownloadMadah saves download.zip at the external
     * storage root and unzip reads it back from here, so both must name the same file.
     */
    private static final String StorezipFileLocation = Environment.getExternalStorageDirectory() + "/download.zip";
    /**
     * Server folder for the archive; DownloadMadah appends anaam.zip to it.
     */
    public static final String PATH_FILEZIP_ONSERVER = MyConstant.SERVERLINK + "anaam/";
    /**
     * Index into file[] of the track mp holds. onCompletion advances it and wraps it to 0, and
     * every scroll call moves the list to the row with this index.
     */
    public static int counter;
    /**
     * PlayingItemPost is set to counter each time the list follows playback, and PerPlayingItmPost
     * keeps the value it had before.
     */
    public static int PlayingItemPost, PerPlayingItmPost;
    /**
     * Single player shared by every method here, including the static NextSoreh. mplayer releases
     * and replaces it, and onDestroy releases it and sets it to null.
     */
    public static MediaPlayer mp;
    /**
     * Number of paths mplayer put into file[]; onCompletion compares counter with it to detect
     * that the last track has ended.
     */
    private static int countfile;
    public static ImageView play;
    /**
     * Absolute mp3 paths in play order, indexed by counter; mplayer is the only method that fills
     * it.
     */
    public static String file[];
    static RecyclerView main_ls;
    /**
     * Set to true when the user picks an entry in the dialog; setchangemadah and onResume reload
     * the player and then clear it.
     */
    public static boolean changemadah = false;
    /**
     * Name of the preferences file that holds the current choice under setting.KeyShared(0) and
     * the download flag madah_1.
     */
    private static final String PREFS_NAME = "anaam";
    Setting setting = new Setting();
    Context context = this;
    CircularImageView madah;
    String path1;
    DrawerLayout drawer;
    SharedPreferences shpSettinh;
    /**
     * Destination folder for the next unzip. mplayer and DownloadMadah both overwrite it, so its
     * value at the moment unzip runs decides where the files go.
     */
    String DirectoryName;
    boolean doubleBackToExitPressedOnce = false;
    TextView text;
    Typeface font;
    Utilities utils;
    List<Doa> doa_itm;
    Rc_doaAdapter adapter;
    DBAdapter db;
    Links lin = new Links();
    Dialog dialog;
    Button cancelbtndialog;
    ImageView tick1;
    Vibrator vib;
    /**
     * Spinner that unzip shows and UnZipTask.onPostExecute dismisses.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Main-thread handler that runs mUpdateTimeTask and its reposts.
     */
    public Handler mHandler = new Handler();

    // Follows the playing item in the list once a second
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            // The single & evaluates both sides. The list follows playback only while mp plays and
            // the stored choice differs from MyConstant.hedayat_id_preference. mp is non-null here
            // because onDestroy removes this task before it releases the player.
            if (mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) != MyConstant.hedayat_id_preference) {
                refreshDisplay();
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = counter;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);
            }
            // Reposts itself whether or not anything was refreshed, so one chain keeps ticking
            // until removeCallbacks stops it.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "font/sans.ttf");
        shpSettinh = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Keeps the screen awake while this activity is shown; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Change default font for all App
        setting.FontForAll(context);

        // Vibrator
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); // Vibration

        // The push-notification libraries are initialised before any views are looked up.
        Pushe.initialize(this, true);

        // path of the mp3 folder
        path1 = "data/data/" + this.getPackageName() + "/jabril_anaam";

        //onesignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // ------------Drawer Layout-----------------------------------------------------------------
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        updateProgressBar(context);

        // -------------------------------------------------------------------------------------------------
        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);

                drawer.openDrawer(Gravity.RIGHT);

            }
        });

        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);

        // Stored in a static field so the static state shared with the playback methods can reach
        // the list.
        main_ls = (RecyclerView) findViewById(R.id.main_list);

        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);

        // Puts the scrollbar on the left edge of the list.
        main_ls.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);

        //*********** Permission request ******************************
        Premissions();
        //****************************************************************************************

        db.open();
        // An empty result from getAllItem is taken to mean the database file was never installed.
        // The bundled copy from assets is then written into the app's databases folder and the
        // items are read again. A failed copy is only logged and leaves doa_itm empty.
        doa_itm = db.getAllItem();
        if (doa_itm.size() == 0) {

            try {
                String destPath = getApplicationInfo().dataDir
                        + "/databases";
                CopyDB(getAssets().open(MyConstant.database_name),
                        new FileOutputStream(destPath + "/"
                                + MyConstant.database_name));
                // ===================================
                Log.i("morteza", "database copy shod");
                // ==================================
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


        // -------------------------------------------------------------------------------

        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setting.Vibre(context);

                // && binds more loosely than &, so this reads mp != null && (!playing & choice !=
                // 0). It resumes only when a player exists, is paused and a choice is stored;
                // every other case, including a null mp, falls to the else branch.
                if (mp != null && !mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) != 0) {

                    mp.start();
                    play.setImageResource(R.drawable.pause_circle);
                    // Removing the task first keeps a single update chain even after repeated
                    // presses. The follow task is started only for choices other than
                    // hedayat_id_preference.
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) != MyConstant.hedayat_id_preference)
                        mHandler.postDelayed(mUpdateTimeTask, 100);

                } else {
                    // Pauses rather than stops, so the next press resumes from the same position.
                    // When the stored choice is 0, a toast is shown instead.
                    if (mp != null && mp.isPlaying()) mp.pause();
                    play.setImageResource(R.drawable.play_circle);

                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) == 0)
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

                // font_size defaults to 12 and grows by one per press, with no upper limit.
                // refreshDisplay then rebuilds the adapter so every row is bound again.
                int counta = shpSettinh.getInt("font_size", 12);
                int plus = counta + 1;
                shpSettinh.edit().putInt("font_size", plus).apply();

                refreshDisplay();
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                int counta = shpSettinh.getInt("font_size", 12);

                // Lower bound: the size only drops while it is above 5. For example, 6 becomes 5
                // and further presses do nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", counta - 1).apply();
                    refreshDisplay();
                }
            }
        });


        TextView namefooter = (TextView) findViewById(R.id.textView);
        namefooter.setText("سوره انعام");

        // The ad view is made visible only when Constant.market is 1 and hidden for 2 and 3. Any
        // other value leaves the layout's own visibility.
        if (Constant.market == 1) {
            TextView adsview = (TextView) findViewById(R.id.ad);
            adsview.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView adsview = (TextView) findViewById(R.id.ad);
            adsview.setVisibility(View.INVISIBLE);
        }

        if (Constant.market == 3) {
            TextView adsview = (TextView) findViewById(R.id.ad);
            adsview.setVisibility(View.INVISIBLE);
        }

        ((ImageView) findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Each market value 1, 2 or 3 maps to its own Links share method; any other value
                // shares nothing.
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
        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Same market mapping as the share button, but calling the Links gift methods.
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

        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                StartSelectMadah();

            }
        });


        Log.e("morteza madah=>", setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) + "");
        // Only choices 0 and 1 have an image; any other stored value keeps the layout's default
        // picture.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) == 1) {
            madah.setImageResource(R.mipmap.jabril);
        }

        // help runs last because it looks up R.id.info, which must already be laid out in this
        // content view.
        help();
    }//============================== END oncreate()==============================

    /**
     * Builds a new player for the stored choice, fills file[], resets counter to 0 and prepares
     * the first track without starting it. It is called after permission is granted and again
     * whenever the choice changes.
     */
    private void mplayer() {
        // DirectoryName is reset to the package data folder here, which is why DownloadMadah keeps
        // its own copy of the destination before a download starts.
        DirectoryName = "data/data/" + this.getPackageName() + "/";

        // Get path of all files
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);

        file = new String[MyConstant.countassetsfiledescriptor];
        File Tets[] = new File[MyConstant.countassetsfiledescriptor]; // File path

        File[] fileslist;
        int i;

        try {

            // Only choice 1 fills file[], and countfile then equals the length of the returned
            // list, 166 entries.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) == 1) { // jabril
                fileslist = getAllFilesjabril();
                countfile = fileslist.length;
                for (i = 0; i < fileslist.length; i++) {
                    file[i] = String.valueOf(fileslist[i]);
                    Log.e("morteza=>", String.valueOf(fileslist[i]));
                }
            }

            // prepare loads track 0 synchronously, leaving mp ready but not playing; the play
            // button starts it.
            counter = 0; //Initial counter for read array
            Log.e("morteza=>data=> ", file[counter]);
            mp.setDataSource(file[counter]);
            mp.prepare();
            refreshDisplay();
            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new Rc_doaAdapter on every call. On later calls the first visible position is read
     * before the swap and restored after, since setAdapter alone would return the list to its top.
     * The layout manager is created once, on the first call.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {

            final int lastFirstVisiblePosition = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(lastFirstVisiblePosition);

        }

        // With change animations off, changed rows are redrawn in place without a cross-fade.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, then closes both streams. An IOException
     * from read or write propagates to the caller's catch.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        // ---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        outputStream.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Callbacks are removed before the player is released, so mUpdateTimeTask never calls into
        // a released or null mp.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After a new choice, the old player is stopped and reset, and mplayer builds a fresh one
        // from the new file list. changemadah is cleared so the reload happens only once.
        if (changemadah) {
            if (mp != null) {
                mp.stop();
                mp.reset();
                play.setImageResource(R.drawable.play_circle);

                mplayer();

            }
            refreshDisplay();
            changemadah = false;
        } else {
            refreshDisplay();

        }

        // night defaults to 1, which selects the day background and color2; any other value picks
        // the night background and color4.
        final SharedPreferences shkl = getSharedPreferences("setting", Context.MODE_PRIVATE);
        final int night = shkl.getInt("night", 1);

        if (night == 1) {
            LinearLayout backround = (LinearLayout) findViewById(R.id.mainbackground);
            backround.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout footer = (RelativeLayout) findViewById(R.id.mainfooter);
            footer.setBackgroundColor(getResources().getColor(R.color.color2));

        } else {
            LinearLayout backround = (LinearLayout) findViewById(R.id.mainbackground);
            backround.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout footer = (RelativeLayout) findViewById(R.id.mainfooter);
            footer.setBackgroundColor(getResources().getColor(R.color.color4));

        }

    }

    @Override
    public void onBackPressed() {

        // Playback is stopped before leaving so audio does not continue after the activity
        // finishes.
        if (mp != null) {
            if (mp.isPlaying())
                mp.stop();

        }

        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Example with countfile 166: after track 164 ends, counter becomes 165 and that track
        // starts. After track 165 ends, counter becomes 166, equals countfile, and the else branch
        // reloads track 0 without starting it.
        counter++;


        if (counter != countfile) {
            Log.e("morteza=>", counter + "  " + countfile);
            NextSoreh(counter);
            // start throws IllegalStateException when NextSoreh could not prepare the next file;
            // the button then shows the play icon.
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
     * stop and reset return mp to the idle state that setDataSource requires. Every exception is
     * logged and swallowed, which leaves mp unprepared, so a caller's later start may throw.
     */
    public static void NextSoreh(int i) {
        try {
            mp.stop();
            mp.reset();
            mp.setDataSource(file[i]);
            mp.prepare();

        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Builds a folder path under external storage and creates the folder with mkdir when it is
     * missing. mkdir makes only the last level, and the path is returned even when creation fails.
     */
    private String SetDir(String folderName) {
        try {

            File makefolder = new File(Environment.getExternalStorageDirectory() + folderName);
            if (!makefolder.isDirectory()) {
                makefolder.mkdir();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + folderName;
    }

    /**
     * Builds 166 paths named "006" plus a three-digit zero-padded index: i=5 gives 006005.mp3,
     * i=42 gives 006042.mp3 and i=123 gives 006123.mp3. Index i is the track played at counter i,
     * and no file is checked for existence here.
     */
    private File[] getAllFilesjabril() {

        File[] fileArray = new File[166];
        for (int i = 0; i <= 9; i++)
            fileArray[i] = new File("data/data/ir.quarizo.orooj/jabril_anaam/" + "00600" + i + ".mp3");
        for (int i = 10; i <= 99; i++)
            fileArray[i] = new File("data/data/ir.quarizo.orooj/jabril_anaam/" + "0060" + i + ".mp3");
        for (int i = 100; i <= 165; i++)
            fileArray[i] = new File("data/data/ir.quarizo.orooj/jabril_anaam/" + "006" + i + ".mp3");


        return fileArray;
    }

    /**
     * The | operator evaluates both checks. If either permission is missing, both are requested
     * with code 1000 and mplayer waits for onRequestPermissionsResult; otherwise mplayer runs at
     * once.
     */
    private void Premissions() {
        //*********** Permission request ********************
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    | ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else
                mplayer();

        } catch (Exception e) {
            e.printStackTrace();
        }
        //****************************************************************************************

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //*********** Permission result ********************
        try {
            // The request code is not checked. After the length test, both results must be granted
            // before mplayer runs; an array with fewer than two results throws, and the catch only
            // logs it.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                mplayer();

            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a new non-cancelable dialog each time it opens. cancelbtndialog and tick1 are stored
     * in fields so the download callbacks and UnZipTask can update the open dialog later.
     */
    private void StartSelectMadah() {


        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_anaam);
        dialog.setCancelable(false);

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });


        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        // tick1 is visible only when madah_1 is 1, the flag set after a completed download.
        if (setting.ReadPreference(context, "madah_1", 0, PREFS_NAME) == 1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);


        LinearLayout ll1 = (LinearLayout) dialog
                .findViewById(R.id.selected1);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is allowed only after a download. It stores 1 under KeyShared(0), sets
                // changemadah and calls setchangemadah, which reloads the player at once.
                if (setting.ReadPreference(context, "madah_1", 0, PREFS_NAME) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, PREFS_NAME);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.jabril);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }

        });


        final ImageView down1 = (ImageView) dialog
                .findViewById(R.id.item1);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the download for entry 1 using this dialog's progress view and button.
                DownloadMadah(1, dialog, down1);
            }
        });

        dialog.show();
    }

    /**
     * Only selectmadah 1 sets a URL, a destination folder and a progress view; for any other
     * value, url and prg stay null. Connectivity is checked first through setting.Connected.
     */
    private void DownloadMadah(final int selectmadah, final Dialog dialog, final ImageView down) {

        String url = null;
        final DonutProgress finalDonutProgress;
        if (setting.Connected(context)) {
            DonutProgress prg = null;


            //--------------------------- download zip file -----------------------------------

            if (selectmadah == 1) {
                url = PATH_FILEZIP_ONSERVER + "anaam.zip";
                DirectoryName = "data/data/" + getPackageName() + "/jabril_anaam/";

                prg = (DonutProgress) dialog
                        .findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                prg.setVisibility(View.VISIBLE);

            }
            // The button text changes because closing the dialog does not stop the download, which
            // keeps running in PRDownloader.
            cancelbtndialog.setText("دانلود در پس زمینه");

            finalDonutProgress = prg;
            // The destination is captured now because mplayer may overwrite DirectoryName before
            // the download finishes; onDownloadComplete restores the field before unzip reads it.
            final String dirname = DirectoryName;

            // Saves to download.zip at the external storage root, the same file that
            // StorezipFileLocation names.
            PRDownloader.download(url, Environment.getExternalStorageDirectory() + "/", "download.zip")
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            // The download button is disabled while the transfer runs and enabled
                            // again in onDownloadComplete.
                            ImageView item1 = (ImageView) dialog.findViewById(R.id.item1);
                            item1.setEnabled(false);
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
                        public void onProgress(com.downloader.Progress progress) {

                            // Percent uses integer division: 512000 of 2048000 bytes gives 25. A
                            // totalBytes of 0 or less skips the update, avoiding a division by
                            // zero.
                            if (progress.totalBytes > 0) {
                                long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                finalDonutProgress.setProgress((float) progressPercent);
                            }
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            ImageView item1 = (ImageView) dialog.findViewById(R.id.item1);
                            item1.setEnabled(true);

                            // madah_1 is set to 1 before unpacking; UnZipTask sets it back to 0 if
                            // extraction fails.
                            if (selectmadah == 1) {
                                setting.WritePreference(context, "madah_" + selectmadah, 1, PREFS_NAME);
                            }

                            finalDonutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);

                            Log.e("morteza=>", "Success download");
                            DirectoryName = dirname;
                            try {

                                // Both 1 and 2 lead to the same unzip, which extracts into the
                                // DirectoryName restored above.
                                if (selectmadah == 1) {
                                    unzip();
                                }
                                if (selectmadah == 2) {
                                    unzip();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            cancelbtndialog.setText("بازگشت");
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // On failure, the stored choice is cleared to 0 along with the
                            // download flag, so the play button treats nothing as selected.
                            setting.WritePreference(context, setting.KeyShared(0), 0, PREFS_NAME);
                            setting.WritePreference(context, "madah_" + selectmadah, 0, PREFS_NAME);

                            finalDonutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
                        }
                    });


        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Acts only when changemadah is set. It stops a playing player, updates the image for choice 0
     * or 1, clears the flag and builds a new player with mplayer. Clearing the flag here keeps
     * onResume from reloading a second time.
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
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) == 0)
                madah.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, PREFS_NAME) == 1)
                madah.setImageResource(R.mipmap.jabril);

            refreshDisplay();

            changemadah = false;

            play.setImageResource(R.drawable.play_circle);

            mplayer();

        } else {
            refreshDisplay();

        }
    }

    /**
     * Must run on the main thread because it shows a dialog; the spinner stays up until
     * UnZipTask.onPostExecute. DirectoryName must already name the destination folder.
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
     * AsyncTask form of the download. doInBackground streams the URL into StorezipFileLocation and
     * publishes whole percents, and onPostExecute runs the same success and failure steps as the
     * PRDownloader callbacks.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        String aurl = null;
        int selectmadah = 0;
        DonutProgress progress = null;
        ImageView down = null;

        public DownloadMadah(String url, DonutProgress prg, int selectmadah, ImageView down) {
            this.aurl = url;
            this.progress = prg;
            this.selectmadah = selectmadah;
            this.down = down;

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100%   progress bar
                int lenghtOfFile = conexion.getContentLength();
                // downlod the file
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(StorezipFileLocation);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Percent example: after 300000 of 1200000 bytes, the published value is "25".
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);

                }
                output.close();
                input.close();
                // The outcome is kept in result rather than in the return value, which is always
                // null; onPostExecute reads result.
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Each value is the percent string published by doInBackground.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {

                if (selectmadah == 1) {
                    setting.WritePreference(context, "madah_" + selectmadah, 1, PREFS_NAME);
                }

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);


                Log.e("morteza=>", "Success download");
                try {

                    if (selectmadah == 1) {
                        unzip();
                    }
                    if (selectmadah == 2) {
                        unzip();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                cancelbtndialog.setText("بازگشت");

            } else {
                setting.WritePreference(context, setting.KeyShared(0), 0, PREFS_NAME);
                setting.WritePreference(context, "madah_" + selectmadah, 0, PREFS_NAME);

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Extracts off the main thread. params[0] is the archive path and params[1] is the destination
     * folder passed by unzip.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];

            File archive = new File(filePath);
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(archive);
                // Each entry first goes through unzipEntry, which checks its path and creates its
                // folder or output file; the archive is then passed to UnzipUtil with the same
                // paths. Any exception, including a rejected entry path, ends the task with false.
                for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    unzipEntry(zipfile, entry, destinationPath);
                }
                UnzipUtil d = new UnzipUtil(StorezipFileLocation, DirectoryName);
                d.unzip();

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Closes the ZipFile on both success and failure; a failure to close is only
                // logged and does not change the result.
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismisses the spinner from unzip. On failure, madah_1 is cleared so that tick1 hides
            // and the entry can no longer be selected.
            mProgressDialog.dismiss();
            Log.e("morteza=>", "Unzip stop");
            if (result) {
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
            } else {
                setting.WritePreference(context, "madah_1", 0, PREFS_NAME);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }

            // Check tick for madah
            if (setting.ReadPreference(context, "madah_1", 0, PREFS_NAME) == 1)
                tick1.setVisibility(View.VISIBLE);
            else
                tick1.setVisibility(View.INVISIBLE);


        }

        /**
         * Directory entries are created and then skipped. For a file entry, missing parent folders
         * are made, and opening and closing an output stream creates the file.
         */
        private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {
            if (entry.isDirectory()) {
                createDir(entryFile(outputDir, entry));
                return;
            }
            File outputFile = entryFile(outputDir, entry);

            if (!outputFile.getParentFile().exists()) {
                createDir(outputFile.getParentFile());
            }
            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }

        /**
         * Resolves both paths canonically, so .. segments and links are followed, and rejects any
         * entry that lands outside the destination. With base /data/x, the entry ../y.mp3 resolves
         * to /data/y.mp3 and throws. The added separator keeps /data/x2 from counting as inside
         * /data/x. The returned File uses the raw entry name.
         */
        private File entryFile(String outputDir, ZipEntry entry) throws IOException {
            File base = new File(outputDir).getCanonicalFile();
            File target = new File(base, entry.getName()).getCanonicalFile();
            if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IOException("Zip entry outside of target dir: " + entry.getName());
            }
            return new File(outputDir, entry.getName());
        }

        /**
         * Returns quietly if the path already exists. If mkdirs fails, the RuntimeException ends
         * doInBackground, whose catch turns it into false.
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

    public void updateProgressBar(Context context){
    }

    /**
     * Shows the first tap target only while helpview_madah is 0, and clicking it chains to
     * showhelp1. Only showhelp1 writes 1, so leaving before the second target means both targets
     * show again on the next launch.
     */
    private void help() {
        SharedPreferences shkl = getSharedPreferences("setting", Context.MODE_APPEND);
        String helpview = "helpview_madah";
        int help = shkl.getInt(helpview, 0);
        if (help == 0) {

            TapTargetView.showFor(MainActivity.this,                 // `this` is an Activity
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            // All options below are optional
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
                            super.onTargetClick(view);      // This call is optional

                            showhelp1();

                        }
                    });


        }
    }

    /**
     * Second help step, pointing at the selection image. commit writes the flag synchronously once
     * its target is clicked, ending the help sequence.
     */
    private void showhelp1() {
        final SharedPreferences shkl = getSharedPreferences("setting", Context.MODE_APPEND);

        TapTargetView.showFor(MainActivity.this,                 // `this` is an Activity
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        // All options below are optional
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
                        super.onTargetClick(view);      // This call is optional
                        // remember that the help has been shown
                        shkl.edit().putInt("helpview_madah", 1).commit();
                    }
                });

    }
}
