/*
 * Hosts a screen that lists the rows of a bundled SQLite table in a RecyclerView and plays, one
 * after another, a set of numbered MP3 files for whichever of five downloadable audio selections
 * is stored in preferences. At startup it copies the asset database when the table is empty and
 * checks storage permissions; once they are granted, mplayer builds the path list and prepares the
 * first file. After that, onCompletion advances a shared counter through NextSoreh and scrolls the
 * list to the matching row, while a one-second Runnable keeps the list in step during playback.
 * The selection dialog downloads a zip through the DownloadMadah task into one fixed file on
 * external storage, writes a per-selection marker and hands the archive to UnZipTask, which
 * extracts it into that selection's folder. The player, file array, counter and list view are
 * static, and most branches read the selected index afresh from preferences instead of caching it.
 */
package ir.quarizo.orooj.Waghee;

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

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.Waghee.database.DBAdapter;
import ir.quarizo.orooj.Waghee.database.Doa;
import ir.quarizo.orooj.Waghee.database.Rc_doaAdapter;
import ir.quarizo.orooj.Waghee.utils.MyConstant;
import ir.quarizo.orooj.Waghee.utils.UnzipUtil;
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
     * Replaced by a fresh instance on every refreshDisplay call after the first, so during tracked
     * playback it is rebuilt about once a second.
     */
    Rc_doaAdapter adapter;
    /**
     * Rows from DBAdapter.getAllItem; a row's position is the same index used in file and counter,
     * so row n is scrolled to while file n plays.
     */
    List<Doa> doa_itm;
    /**
     * Static so that listeners, onCompletion and setchangemadah can all flip the icon between play
     * and pause without passing the view around.
     */
    public static ImageView play;
    DBAdapter db;
    /**
     * Base URL for the per-selection archives; the DownloadMadah method appends a zip file name to
     * it.
     */
    public static final String PATH_FILEZIP_ONSERVER = MyConstant.SERVERLINK + "waghee/";  //wagee folder
    /**
     * Path strings of the current selection's audio files in play order, filled from index 0 by
     * mplayer and read by NextSoreh as file[counter]. Its length comes from
     * MyConstant.countassetsfiledescriptor, and only the first countfile slots belong to the
     * current selection.
     */
    public static String[] file;
    /**
     * The single shared player: mplayer releases and replaces it, and NextSoreh stops, resets and
     * re-prepares it for each file.
     */
    public static MediaPlayer mp;
    /**
     * Index of the file now loaded; onCompletion advances it and wraps it to 0 when it reaches
     * countfile.
     */
    public static int counter;
    /**
     * Set by a selection click just before setchangemadah runs, which clears it again; onResume
     * also checks it and rebuilds the player while it is still true.
     */
    public static boolean changemadah = false;
    /**
     * Number of files in the current selection, 97 for the first four and 1 for the fifth, taken
     * from the array length in mplayer; onCompletion treats it as the end of the list.
     */
    private static int countfile = 0;
    String path1, path2, path3, path4, path5;
    /**
     * Shared folder string. mplayer resets it to the package data folder and the DownloadMadah
     * method sets it to a selection folder, so the download task copies it when built and writes
     * it back before unzip reads it.
     */
    String DirectoryName;
    /**
     * One archive path on external storage shared by every download: each new download overwrites
     * it, and UnZipTask extracts whatever it holds at that moment.
     */
    private static final String StorezipFileLocation =
            Environment.getExternalStorageDirectory() + "/DownloadedZip";
    /**
     * Namespace passed to every Setting read and write here, so this screen's selection and
     * download markers are kept apart from those of other modules.
     */
    private final String moduleName = "waghee";
    /**
     * Spinner shown by unzip and dismissed by UnZipTask.onPostExecute; it cannot be cancelled, so
     * the user waits for extraction to finish.
     */
    private ProgressDialog mProgressDialog;
    /**
     * True from the DownloadMadah task's constructor until its onPostExecute; a dialog opened in
     * between starts with all five download buttons disabled.
     */
    private boolean downloadRunning = false;
    /**
     * Selection whose archive is being extracted, so that UnZipTask can clear that selection's
     * download marker if extraction fails.
     */
    private int unzipMadah = 0;
    /**
     * Previous and current list positions; each tracking step copies the current value into the
     * previous one and sets the current value to counter.
     */
    public static int PerPlayingItmPost = 0, PlayingItemPost = 0;
    //RecyclerView Layout
    static RecyclerView main_ls;
    private Utilities utils;
    /**
     * Helper for preferences, fonts, vibration and connectivity. ReadPreference with KeyShared(0)
     * holds the current selection, and 0 is treated as nothing chosen.
     */
    Setting setting = new Setting();
    Vibrator vib;
    /**
     * The activity itself, used as the Context for Setting calls, toasts and dialogs built inside
     * anonymous listeners.
     */
    Context context = this;
    /**
     * Cancel button of the selection dialog, which downloads relabel while they run.
     */
    Button cancelbtndialog;
    /**
     * The dialog last built by StartSelectMadah; the download task enables and disables the
     * buttons through this field.
     */
    Dialog dialog;
    DrawerLayout drawer;
    Typeface font;
    CircularImageView madah;
    /**
     * Preferences file named setting; it holds font_size for the zoom buttons, and onResume reads
     * the night key from the same file.
     */
    SharedPreferences shpSettinh;
    TextView text;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Created on the main thread together with the activity, so the runnables it posts, such as
     * mUpdateTimeTask, run on the UI thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Check marks of the most recently built selection dialog; UnZipTask updates these same views
     * when extraction finishes, even if that dialog is already dismissed.
     */
    ImageView tick1, tick2, tick3, tick4, tick5;
    /**
     * Store share and gift links, chosen by Constant.market.
     */
    Links lin = new Links();

    //follow the playing item in the list
    private Runnable mUpdateTimeTask = new Runnable() {
        // Reschedules itself every 1000 ms whether or not playback is running. It is removed
        // before each new post and when the activity is destroyed.
        @Override
        public void run() {
            // The single & evaluates both sides, so the preference is read on every tick; the list
            // only follows playback for selections other than MyConstant.hedayat_id_preference.
            if (mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) != MyConstant.hedayat_id_preference) {
                refreshDisplay();
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = counter;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "font/sans.ttf");  //Change fonts

        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //keep screen on
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);  //vibrate

        //pushe and one signal
        Pushe.initialize(this, true);
        // Per-selection folders under the app data directory; the getAllFiles methods build their
        // paths from the same folder names.
        path1 = "data/data/" + getPackageName() + "/basset_waghee";
        path2 = "data/data/" + getPackageName() + "/jabril_waghee";
        path3 = "data/data/" + getPackageName() + "/maher_waghee";
        path4 = "data/data/" + getPackageName() + "/parhizkar_waghee";
        path5 = "data/data/" + getPackageName() + "/hedayat_waghee";

        // With these options, notifications that arrive while the app is in front are shown as
        // system notifications, and the device is unsubscribed when notifications are turned off.
        OneSignal.startInit(this).
                inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).
                unsubscribeWhenNotificationsAreDisabled(true).
                init();

        //set drawer
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);

        //set progress bar
        updateProgressBar(context);

        //open drawer from menu
        final ImageView Sharing = (ImageView) findViewById(R.id.menu);
        Sharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);

            }
        });
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);


        main_ls = (RecyclerView) findViewById(R.id.main_list);  //main list view
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        main_ls.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);  //scrollbar on the left

        //request storage permissions
        Premissions();

        //get all item database and set adapter
        db.open();
        // The table is queried before any copy; an empty result is taken to mean that the asset
        // database is not installed yet.
        doa_itm = db.getAllItem();  //database
        if (doa_itm.size() == 0) {
            try {

                //copy database
                String outFileName = getApplicationInfo().dataDir + "/" +
                        "databases" + "/" + MyConstant.database_name;
                // Writes the bundled database over the file in the app's databases folder, then
                // queries again through the DBAdapter that is already open.
                CopyDB(getAssets().open(MyConstant.database_name), new FileOutputStream(outFileName));
                Log.i("morteza","database copy shod");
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

        //play or pause madah
        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Playback starts only when nothing is playing and a selection (1..5) is stored.
                // In every other case the click pauses a playing player.
                if (mp != null && !mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) != 0) {
                    mp.start();
                    play.setImageResource(R.drawable.pause_circle);

                    // The tracker is removed before it is posted, so repeated play clicks keep
                    // only a single copy pending.
                    if (!(setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == MyConstant.hedayat_id_preference)) {
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mHandler.postDelayed(mUpdateTimeTask, 100);  //follow the playing item in the list
                    }
                } else {
                    if (mp != null && mp.isPlaying()) mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                    // The toast shows only when no selection is stored (0). A player that is not
                    // playing is left untouched.
                    if (!(setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 0)) {
                    } else {

                        Toast.makeText(context, "ابتدا از سمت راست یک مداح انتخاب کنید.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //set zoom in and out
        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoombo = (ImageView) findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The font size grows by one with no upper limit; it defaults to 12 when unset, so
                // the first click stores 13.
                int fp = shpSettinh.getInt("font_size", 12);
                fp++;
                shpSettinh.edit().putInt("font_size", fp).apply();
                refreshDisplay();
            }
        });
        zoombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int fp = shpSettinh.getInt("font_size", 12);
                // Shrinking stops at 5: from 6 a click stores 5, and at 5 further clicks do
                // nothing, not even a refresh.
                if (fp > 5) {
                    fp--;
                    shpSettinh.edit().putInt("font_size", fp).apply();
                    refreshDisplay();
                }
            }
        });

        //set title
        TextView settitle = (TextView) findViewById(R.id.textView);
        settitle.setText("سوره واقعه");

        //set ads text
        if (Constant.market == 1) {
            // Market 1 shows the ad text and markets 2 and 3 hide it; any other value keeps the
            // visibility set in the layout.
            TextView setads = (TextView) findViewById(R.id.ad);
            setads.setVisibility(View.VISIBLE);
        }

        if (Constant.market == 2) {
            TextView setads = (TextView) findViewById(R.id.ad);
            setads.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView setads = (TextView) findViewById(R.id.ad);
            setads.setVisibility(View.INVISIBLE);
        }
        //share appliccation
        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Each market value opens its own store's share link; for a value outside 1 to 3
                // the click only vibrates.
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

        //gift app
        ImageView giftapp = (ImageView) findViewById(R.id.imageView);
        giftapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // Gift links follow the same market values as sharing; for any other value the
                // click only vibrates.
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

        //set go to setting activity
        ImageView settingview = (ImageView) findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent g = new Intent(context, Setting_activity.class);
                startActivity(g);
            }
        });
        //set go to matn activity
        ImageView infoview = (ImageView) findViewById(R.id.info);
        infoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent g = new Intent(context, Matn.class);
                startActivity(g);
            }
        });

        //select madah activity----------------------------------------
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                StartSelectMadah();
            }
        });
        //set image in main madah
        Log.e("morteza madah=>", setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) + "");

        // The header image follows the stored selection 0 to 5, re-read for each test; any other
        // stored value keeps the layout's image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 0)
            madah.setImageResource(R.mipmap.logo);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 1)
            madah.setImageResource(R.mipmap.basset);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 2)
            madah.setImageResource(R.mipmap.jabril);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 3)
            madah.setImageResource(R.mipmap.maher);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 4)
            madah.setImageResource(R.mipmap.parhizkar);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 5)
            madah.setImageResource(R.mipmap.hedayat);
        //---------------------------------------------------------------

        //show tab view**********************************
        help();
    }

    /**
     * Rebuilds the player for the stored selection. It releases the old MediaPlayer, fills file
     * with that selection's paths and prepares the first file synchronously, so that play can
     * start at once, then redraws and scrolls the list. Only IOException is caught; other
     * exceptions reach the caller. It runs after permission is granted and whenever the selection
     * changes.
     */
    private void mplayer() {
        // Resetting the folder here is why each download task keeps its own copy of its target
        // folder.
        DirectoryName = "data/data/" + getPackageName() + "/";
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        // onCompletion is what chains the files together; without this listener, playback stops
        // after the first file.
        mp.setOnCompletionListener(this); // Important

        // make an array of all files
        file = new String[MyConstant.countassetsfiledescriptor];
        File[] filetoplay = new File[MyConstant.countassetsfiledescriptor];

        try {

            //if basset select
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 1) {
                filetoplay = getAllFilesbasset();
                countfile = filetoplay.length;
                // With 97 paths, i runs from 0 to 96 and each File is stored as its path string.
                for (int i = 0; i < filetoplay.length; i++) {
                    file[i] = String.valueOf(filetoplay[i]);
                    Log.e("morteza=>", String.valueOf(filetoplay[i]));
                }
            }
            //if Jabril select
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 2) {
                filetoplay = getAllFilesjabril();
                countfile = filetoplay.length;
                for (int i = 0; i < filetoplay.length; i++) {
                    file[i] = String.valueOf(filetoplay[i]);
                }
            }

            //if maher select
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 3) {
                filetoplay = getAllFilesmaher();
                countfile = filetoplay.length;
                for (int i = 0; i < filetoplay.length; i++) {
                    file[i] = String.valueOf(filetoplay[i]);
                }
            }

            //if parhizkar select
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 4) {
                filetoplay = getAllFilesparhiskar();
                countfile = filetoplay.length;
                for (int i = 0; i < filetoplay.length; i++) {
                    file[i] = String.valueOf(filetoplay[i]);
                }
            }

            //if hedayat select
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 5) {
                filetoplay = getAllFileshedayat();
                countfile = filetoplay.length;
                for (int i = 0; i < filetoplay.length; i++) {
                    file[i] = String.valueOf(filetoplay[i]);
                }
            }

            // After a rebuild, playback restarts at the first file. prepare blocks, so the player
            // is ready before the list is refreshed and scrolled 20 pixels below the top.
            counter = 0;
            Log.e("morteza=>data=> ", file[counter]);
            mp.setDataSource(file[counter]);
            mp.prepare();

            refreshDisplay();
            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);

        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Binds doa_itm to main_ls. The first call also installs a LinearLayoutManager. Later calls
     * replace the adapter with a fresh Rc_doaAdapter and scroll back to the first visible row, so
     * changes such as a new font size are redrawn without the list jumping to the top. It runs on
     * creation, on resume, on zoom, on selection changes and on every tracked tick.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            //main adapter
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);

        } else {
            // The position is read before setAdapter, because swapping the adapter loses the
            // scroll position.
            int firstpos = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();

            //if change font size
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(firstpos);
        }

        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();

        // Change animations are switched off so that rebuilt rows do not cross-fade; only the
        // SimpleItemAnimator type exposes this switch.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies inputStream to outputStream in 1024-byte chunks and then closes both. The loop ends
     * when read returns 0 or -1, so an empty input writes nothing, but the output file still
     * exists because the caller opened it.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }

        inputStream.close();
        outputStream.close();
    }

    /**
     * Clears the keep-screen-on flag and removes the pending tracker, so it stops rescheduling
     * itself once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * Rebuilds the player when a selection change is still pending, otherwise only redraws the
     * list, and then applies day or night colours. The player is rebuilt only when one exists, and
     * the flag is cleared in either case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (changemadah) {
            if (mp != null) {

                // The old player is stopped and reset before mplayer releases and replaces it.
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

        SharedPreferences pref = getSharedPreferences("setting", MODE_PRIVATE);
        // A night value of 1, which is also the default, gives the day background app_bg and
        // footer color2; any other value uses the night resources.
        int shabe = pref.getInt("night", 1);
        if (shabe == 1) {
            LinearLayout back1 = (LinearLayout) findViewById(R.id.mainbackground);
            back1.setBackgroundResource(R.mipmap.app_bg);

            RelativeLayout back2 = (RelativeLayout) findViewById(R.id.mainfooter);
            back2.setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            LinearLayout back1 = (LinearLayout) findViewById(R.id.mainbackground);
            back1.setBackgroundResource(R.mipmap.app_bg_night);

            RelativeLayout back2 = (RelativeLayout) findViewById(R.id.mainfooter);
            back2.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    /**
     * Stops the shared player before leaving, so audio does not keep playing after the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        //stop mp on back pressed before exit
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        super.onBackPressed();
    }
    // Play the next sound after the previous one completed
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Advances to the next file. With 97 files, finishing index 95 gives counter 96, which is
        // loaded and started; finishing index 96 gives 97, equal to countfile, so the else branch
        // loads index 0 without starting it and shows the play icon. With the single file of
        // selection 5, the first completion already wraps to 0.
        counter = counter + 1;
        if (counter != countfile) {
            Log.e("morteza=>", counter + "  " + countfile);
            NextSoreh(counter);
            // If NextSoreh could not prepare the file, the player is not in a startable state and
            // start throws; the icon then goes back to play.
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
     * Loads file[counter] into the shared player: stop, reset, set the new path and prepare
     * synchronously, leaving it prepared but not started. Any exception, including an index past
     * the array, is printed and swallowed and leaves the player unprepared. The parameter shadows
     * the static counter, and callers pass that field's value.
     */
    public static void NextSoreh(int counter) {

        try {
            mp.stop();
            mp.reset();
            mp.setDataSource(file[counter]);
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the folder under external storage when it is missing and returns the full path in
     * either case; mkdir makes one level only, so the parent must already exist.
     */
    private String SetDir(String dir) {
        try {
            File dirr = new File(Environment.getExternalStorageDirectory() + dir);
            if (!dirr.isDirectory()) dirr.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Environment.getExternalStorageDirectory() + dir;
    }


    //basset
    private File[] getAllFilesbasset() {
        // Builds 97 paths in play order. Indices 0 to 9 get an extra zero so that every name has
        // six digits: i = 3 gives 056003.mp3 and i = 42 gives 056042.mp3. The folder is a fixed
        // string, not built from getPackageName, and no file is checked for existence.
        File[] allfiles = new File[97];
        for (int i = 0; i <= 9; i++) {
            allfiles[i] = new File("data/data/ir.quarizo.orooj/basset_waghee/05600" + i + ".mp3");
        }
        for (int i = 10; i <= 96; i++) {
            allfiles[i] = new File("data/data/ir.quarizo.orooj/basset_waghee/0560" + i + ".mp3");
        }
        return allfiles;
    }

    //jabril
    private File[] getAllFilesjabril() {
        // Same 97-name scheme as getAllFilesbasset, in the second selection's folder.
        File[] allfiles = new File[97];
        for (int i = 0; i <= 9; i++) {
            allfiles[i] = new File("data/data/ir.quarizo.orooj/jabril_waghee/05600" + i + ".mp3");
        }
        for (int i = 10; i <= 96; i++) {
            allfiles[i] = new File("data/data/ir.quarizo.orooj/jabril_waghee/0560" + i + ".mp3");
        }
        return allfiles;
    }

    //maher
    private File[] getAllFilesmaher() {
        // Same 97-name scheme as getAllFilesbasset, in the third selection's folder.
        File[] allfiles = new File[97];
        for (int i = 0; i <= 9; i++) {
            allfiles[i] = new File("data/data/ir.quarizo.orooj/maher_waghee/05600" + i + ".mp3");
        }
        for (int i = 10; i <= 96; i++) {
            allfiles[i] = new File("data/data/ir.quarizo.orooj/maher_waghee/0560" + i + ".mp3");
        }
        return allfiles;
    }

    //parhizkar
    private File[] getAllFilesparhiskar() {
        // Same 97-name scheme as getAllFilesbasset, in the fourth selection's folder.
        File[] allfiles = new File[97];
        for (int i = 0; i <= 9; i++) {
            allfiles[i] = new File("data/data/ir.quarizo.orooj/parhizkar_waghee/05600" + i + ".mp3");
        }
        for (int i = 10; i <= 96; i++) {
            allfiles[i] = new File("data/data/ir.quarizo.orooj/parhizkar_waghee/0560" + i + ".mp3");
        }
        return allfiles;
    }

    //hedayat
    private File[] getAllFileshedayat() {
        // A single path, so countfile becomes 1 and onCompletion wraps after one file.
        File[] allfiles = new File[1];
        allfiles[0] = new File("data/data/ir.quarizo.orooj/hedayat_waghee/hedayat036.mp3");
        return allfiles;
    }

    private void Premissions() {
        // The outcome of a request arrives in onRequestPermissionsResult, which builds the player;
        // the | operator evaluates both checks. Any exception, including one from mplayer, is
        // caught and printed.
        try {
            // A request is made when either permission is missing. Otherwise the player is built
            // at once.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) |
                    (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)) {

                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        1000);
            } else {
                //do if already have permission
                mplayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the player only when both requested permissions came back granted. The request code
     * is not compared, so any permission result reaches this test.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if ((grantResults.length > 0) &&
                    ((grantResults[0] == PackageManager.PERMISSION_GRANTED) &
                    (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                //do if click allow
                mplayer();
            } else {
                // A denial shows only a toast and leaves mp as it was, so play does nothing until
                // a player exists.
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void StartSelectMadah() {
        // Builds a new dialog on each call; because it cannot be cancelled, the cancel button is
        // the only way to close it without choosing. A tick shows for a selection when its marker
        // key madah_N equals N, the value written after a successful download.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_waghee);
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //-------------------------------------------------
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        tick2 = (ImageView) dialog.findViewById(R.id.tick2);
        tick3 = (ImageView) dialog.findViewById(R.id.tick3);
        tick4 = (ImageView) dialog.findViewById(R.id.tick4);
        tick5 = (ImageView) dialog.findViewById(R.id.tick5);


        if (setting.ReadPreference(context, "madah_1", 0, moduleName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_2", 0, moduleName) == 2) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_3", 0, moduleName) == 3) {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_4", 0, moduleName) == 4) {
            tick4.setVisibility(View.VISIBLE);
        } else {
            tick4.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_5", 0, moduleName) == 5) {
            tick5.setVisibility(View.VISIBLE);
        } else {
            tick5.setVisibility(View.INVISIBLE);
        }


        //--------------------------------------------------
        LinearLayout selest1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selest1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row can be chosen only once its marker is set. Choosing it stores N as the
                // current selection and updates the header image, and setchangemadah then rebuilds
                // the player.
                if (setting.ReadPreference(context, "madah_1", 0, moduleName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, moduleName);

                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.basset);
                    MainActivity.changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selest2 = (LinearLayout) dialog.findViewById(R.id.selected2);
        selest2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_2", 0, moduleName) == 2) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, moduleName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.jabril);
                    MainActivity.changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selest3 = (LinearLayout) dialog.findViewById(R.id.selected3);
        selest3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_3", 0, moduleName) == 3) {
                    setting.WritePreference(context, setting.KeyShared(0), 3, moduleName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.maher);
                    MainActivity.changemadah = true;
                    setchangemadah();

                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selest4 = (LinearLayout) dialog.findViewById(R.id.selected4);
        selest4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_4", 0, moduleName) == 4) {
                    setting.WritePreference(context, setting.KeyShared(0), 4, moduleName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.parhizkar);
                    MainActivity.changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selest5 = (LinearLayout) dialog.findViewById(R.id.selected5);
        selest5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_5", 0, moduleName) == 5) {
                    setting.WritePreference(context, setting.KeyShared(0), 5, moduleName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.hedayat);
                    MainActivity.changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        //--------------------------------------------------
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);
        final ImageView down4 = (ImageView) dialog.findViewById(R.id.item4);
        final ImageView down5 = (ImageView) dialog.findViewById(R.id.item5);
        // Buttons start disabled while another download is still running, since the dialog can be
        // reopened while the previous task works.
        down1.setEnabled(!downloadRunning);
        down2.setEnabled(!downloadRunning);
        down3.setEnabled(!downloadRunning);
        down4.setEnabled(!downloadRunning);
        down5.setEnabled(!downloadRunning);

        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button passes its own selection number and itself, so the task can hide the
                // button during the download and show it again afterwards.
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
        down5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(5, dialog, down5);
            }
        });

        //--------------------------------------------------
        dialog.show();
    }

    /**
     * Prepares one download for selection p: it picks the archive URL, the target folder and the
     * ring progress view in the dialog, swaps the clicked arrow for the ring and starts the task.
     * Without a connection it only shows a toast.
     */
    private void DownloadMadah(int p, Dialog dialog, ImageView hide) {
        if (setting.Connected(context)) {

            String url1 = null;
            DonutProgress pb = null;
            if (p == 1) {
                url1 = PATH_FILEZIP_ONSERVER + "basset.zip";
                // unzip later reads DirectoryName as the target.
                DirectoryName = "data/data/" + getPackageName() + "/basset_waghee/";
                pb = (DonutProgress) dialog.findViewById(R.id.prg0);
                hide.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);

            }
            if (p == 2) {
                url1 = PATH_FILEZIP_ONSERVER + "jabril.zip";
                DirectoryName = "data/data/" + getPackageName() + "/jabril_waghee/";
                pb = (DonutProgress) dialog.findViewById(R.id.prg1);
                hide.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);

            }
            if (p == 3) {
                url1 = PATH_FILEZIP_ONSERVER + "maher.zip";
                DirectoryName = "data/data/" + getPackageName() + "/maher_waghee/";
                pb = (DonutProgress) dialog.findViewById(R.id.prg2);
                hide.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);

            }
            if (p == 4) {
                url1 = PATH_FILEZIP_ONSERVER + "parhizkar.zip";
                DirectoryName = "data/data/" + getPackageName() + "/parhizkar_waghee/";
                pb = (DonutProgress) dialog.findViewById(R.id.prg4);
                hide.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);

            }
            if (p == 5) {
                url1 = PATH_FILEZIP_ONSERVER + "hedayat.zip";
                DirectoryName = "data/data/" + getPackageName() + "/hedayat_waghee/";
                pb = (DonutProgress) dialog.findViewById(R.id.prg5);
                hide.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);

            }

            // The cancel button is relabelled because the dialog may be closed while the task goes
            // on; onPostExecute restores the label after a success.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(url1, pb, p, hide).execute();

        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads one archive in the background into StorezipFileLocation and reports percent
     * progress to the ring. Back on the UI thread it records the outcome in preferences and, on
     * success, starts extraction. The target folder is captured from DirectoryName when the task
     * is built.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String aurl = null;
        String result = "";
        DonutProgress progress = null;
        int selectmadah = 0;
        ImageView down = null;
        /**
         * Field initializers run at construction, after the DownloadMadah method has set
         * DirectoryName, so this keeps the folder even if mplayer resets the field before the task
         * ends.
         */
        String targetDir = DirectoryName;

        /**
         * Runs on the UI thread when the task is created: it marks a download as running and
         * disables all five buttons of the current dialog.
         */
        public DownloadMadah(String aurl, DonutProgress progress, int p, ImageView hide) {
            this.aurl = aurl;
            this.progress = progress;
            this.selectmadah = p;
            down = hide;
            downloadRunning = true;
            dialog.findViewById(R.id.item1).setEnabled(false);
            dialog.findViewById(R.id.item2).setEnabled(false);
            dialog.findViewById(R.id.item3).setEnabled(false);
            dialog.findViewById(R.id.item4).setEnabled(false);
            dialog.findViewById(R.id.item5).setEnabled(false);
        }

        @Override
        protected String doInBackground(String... sUrl) {
            // result becomes true only when the whole body completes; the return value is null,
            // and onPostExecute reads result instead.
            try {
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = null;
                try {
                    output = new FileOutputStream(StorezipFileLocation);

                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0)
                            publishProgress("" + (int) ((total * 100) / fileLength));
                        output.write(data, 0, count);
                    }
                } finally {
                    if (output != null) output.close();
                    input.close();
                }
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress arrives as text from publishProgress and is parsed back to an int from 0 to
            // 100.
            this.progress.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // The buttons are re-enabled first, whatever the outcome.
            downloadRunning = false;
            dialog.findViewById(R.id.item1).setEnabled(true);
            dialog.findViewById(R.id.item2).setEnabled(true);
            dialog.findViewById(R.id.item3).setEnabled(true);
            dialog.findViewById(R.id.item4).setEnabled(true);
            dialog.findViewById(R.id.item5).setEnabled(true);
            if (result.equalsIgnoreCase("true")) {
                // The marker madah_N = N is what the selection rows and ticks check. It is written
                // before extraction, and UnZipTask resets it to 0 if extraction fails.
                if (selectmadah == 1) setting.WritePreference(context, "madah_" + selectmadah, 1, moduleName);
                if (selectmadah == 2) setting.WritePreference(context, "madah_" + selectmadah, 2, moduleName);
                if (selectmadah == 3) setting.WritePreference(context, "madah_" + selectmadah, 3, moduleName);
                if (selectmadah == 4) setting.WritePreference(context, "madah_" + selectmadah, 4, moduleName);
                if (selectmadah == 5) setting.WritePreference(context, "madah_" + selectmadah, 5, moduleName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);

                Log.e("morteza=>", "Success download");
                // Restores the folder this task was built for, because unzip passes DirectoryName
                // to UnZipTask and mplayer may have changed it in the meantime.
                DirectoryName = targetDir;
                unzipMadah = selectmadah;
                try {
                    // selectmadah comes from a button numbered 1 to 5, so exactly one of these
                    // calls runs.
                    if (selectmadah == 1) unzip();
                    if (selectmadah == 2) unzip();
                    if (selectmadah == 3) unzip();
                    if (selectmadah == 4) unzip();
                    if (selectmadah == 5) unzip();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                cancelbtndialog.setText("بازگشت");
            } else {
                // If the failed selection is the current one, the current selection falls back to
                // 0, which the play button treats as nothing chosen.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, moduleName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, moduleName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Applies a new selection: it stops the player if it is playing, updates the header image,
     * redraws the list, clears changemadah and rebuilds the player through mplayer. When the flag
     * is false it only redraws the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                // A paused player is not stopped here; mplayer releases it either way.
                if (mp.isPlaying()) {

                    mp.stop();
                    mp.reset();
                }
            }
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 0)
                madah.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 1)
                madah.setImageResource(R.mipmap.basset);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 2)
                madah.setImageResource(R.mipmap.jabril);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 3)
                madah.setImageResource(R.mipmap.maher);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 4)
                madah.setImageResource(R.mipmap.parhizkar);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, moduleName) == 5)
                madah.setImageResource(R.mipmap.hedayat);
            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }

    }

    //unzip method
    public void unzip() throws IOException {
        // Shows a blocking spinner, then starts UnZipTask with the shared archive and the current
        // DirectoryName. It returns at once, and UnZipTask.onPostExecute dismisses the spinner.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("صبر کنید...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.e("morteza=>", "Unzip start 1");

        String location = StorezipFileLocation;
        String zipFile = location;
        String unzipLocation = DirectoryName;
        new UnZipTask().execute(zipFile, unzipLocation);
    }

    public void updateProgressBar(Context context) {
    }

    /**
     * Extracts the archive on a worker thread, then on the UI thread reports the outcome and
     * refreshes the dialog ticks.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        @SuppressWarnings("rawtypes")
        @Override
        protected Boolean doInBackground(String... params) {
            // params[0] is the archive path and params[1] the output folder, in the order unzip
            // passes them.
            String filePath = params[0];
            String destinationPath = params[1];


            File archive = new File(filePath);
            try {
                ZipFile zipfile = new ZipFile(archive);
                try {
                    // Entries are processed in archive order. The first exception stops the loop,
                    // the finally block closes the zip, and the outer catch turns the exception
                    // into false.
                    for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                        ZipEntry entry = (ZipEntry) e.nextElement();
                        unzipEntry(zipfile, entry, destinationPath);
                    }
                } finally {
                    zipfile.close();
                }

                // After the entry loop, UnzipUtil runs over the same archive and reads the
                // DirectoryName field at this point.
                UnzipUtil d = new UnzipUtil(StorezipFileLocation, DirectoryName);
                d.unzip();

            } catch (Exception e) {

                // Any failure ends as false, including a folder that cannot be created or an entry
                // that resolves outside the target folder.
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismisses the spinner that unzip showed.
            mProgressDialog.dismiss();
            Log.e("morteza=>", "Unzip stop");
            if (result) {
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
            } else {
                // Clears the marker of the selection that failed, so its row can no longer be
                // chosen.
                setting.WritePreference(context, "madah_" + unzipMadah, 0, moduleName);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }


            // Ticks are recomputed from the markers, so a newly extracted selection gets its tick
            // and a failed one loses it.
            if (setting.ReadPreference(context, "madah_1", 0, moduleName) == 1) {
                tick1.setVisibility(View.VISIBLE);
            } else {
                tick1.setVisibility(View.INVISIBLE);
            }
            if (setting.ReadPreference(context, "madah_2", 0, moduleName) == 2) {
                tick2.setVisibility(View.VISIBLE);
            } else {
                tick2.setVisibility(View.INVISIBLE);
            }
            if (setting.ReadPreference(context, "madah_3", 0, moduleName) == 3) {
                tick3.setVisibility(View.VISIBLE);
            } else {
                tick3.setVisibility(View.INVISIBLE);
            }
            if (setting.ReadPreference(context, "madah_4", 0, moduleName) == 4) {
                tick4.setVisibility(View.VISIBLE);
            } else {
                tick4.setVisibility(View.INVISIBLE);
            }
            if (setting.ReadPreference(context, "madah_5", 0, moduleName) == 5) {
                tick5.setVisibility(View.VISIBLE);
            } else {
                tick5.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Directories are created and nothing else is done for them. For a file, the parent folder
         * is made if it is missing, then the entry stream and a FileOutputStream for the target
         * are opened; opening the output creates or empties the file, and both streams are flushed
         * and closed.
         */
        private void unzipEntry(ZipFile zipfile, ZipEntry entry,
                                String outputDir) throws IOException {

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
         * Resolves the entry under outputDir with canonical paths and rejects any result outside
         * it. With base /data/data/p/a, the entry sub/x.mp3 gives /data/data/p/a/sub/x.mp3 and
         * passes, while ../b/x.mp3 gives /data/data/p/b/x.mp3, which fails and throws. Appending
         * the separator stops a sibling such as /data/data/p/ab from passing as a prefix match.
         */
        private File entryFile(String outputDir, ZipEntry entry) throws IOException {
            File base = new File(outputDir).getCanonicalFile();
            File target = new File(base, entry.getName()).getCanonicalFile();
            if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            return target;
        }

        /**
         * Returns if the folder already exists; otherwise mkdirs creates all missing parents, and
         * a false result throws, which doInBackground reports as a failure.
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

    private void help() {
        // Shows a two-step tour while helpview_madah is 0. Neither target can be cancelled, so
        // only a tap on the target moves on. The flag is written only in showhelp1, so leaving
        // after the first step shows the tour again on the next creation.
        SharedPreferences helping = getSharedPreferences("setting", MODE_APPEND);
        int h = helping.getInt("helpview_madah", 0);
        if (h == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید").outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.95f).targetCircleColor(R.color.white).titleTextSize(20).titleTextColor(R.color.white).descriptionTextSize(14).descriptionTextColor(R.color.white).drawShadow(true).cancelable(false).tintTarget(true).targetRadius(60),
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
        // Points at the selection image and, on a tap, stores helpview_madah = 1 with commit,
        // which writes synchronously, so the tour does not run again.
        final SharedPreferences helping = getSharedPreferences("setting", MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.").outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.96f).targetCircleColor(R.color.white).titleTextSize(20).titleTextColor(R.color.white).descriptionTextSize(14).descriptionTextColor(R.color.white).drawShadow(true).cancelable(false).tintTarget(true).targetRadius(60),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        helping.edit().putInt("helpview_madah", 1).commit();

                    }
                });
    }


}
