/*
 * Runs a screen that shows the items of a local database in a RecyclerView and plays matching
 * audio for one of two selectable madah voices. On first run the database is copied from the app
 * assets if the query returns nothing. A voice's audio arrives as a zip, downloaded into external
 * storage and then extracted into a private directory. Playback state lives in static fields (mp,
 * file, counter, countfile) that onCompletion, NextSoreh and the periodic mUpdateTimeTask all move
 * forward together. The chosen voice is stored as 0, 1 or 2 in the "yusuf" preferences, and every
 * playback path reads it again there instead of caching it. A change of voice raises changemadah,
 * and setchangemadah or onResume consumes it by rebuilding the player through mplayer.
 */
package ir.quarizo.orooj.Yusuf;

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

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.Yusuf.database.DBAdapter;
import ir.quarizo.orooj.Yusuf.database.Doa;
import ir.quarizo.orooj.Yusuf.database.Rc_doaAdapter;
import ir.quarizo.orooj.Yusuf.utils.MyConstant;
import ir.quarizo.orooj.Yusuf.utils.UnzipUtil;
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

/**
 * Also serves as the completion listener of its own MediaPlayer, so each finished track moves
 * playback on to the next file.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Static so that the static player helpers and the repeating update task share one list
     * reference with the activity instance.
     */
    static RecyclerView main_ls;
    public static ImageView play;
    DrawerLayout drawer;
    /**
     * The single shared player, created only by mplayer and released in onDestroy; it stays null
     * until permissions are granted.
     */
    public static MediaPlayer mp;
    DBAdapter db;
    /**
     * Index into file of the track that is loaded now; it moves only between 0 and countfile - 1.
     */
    public static int counter;
    /**
     * Absolute paths of the audio files for the current voice, filled from index 0 by mplayer;
     * slots past countfile stay null.
     */
    public static String[] file;
    /**
     * Number of valid entries in file, taken from the file list of the chosen voice (112 or 1).
     */
    private static int countfile;
    /**
     * Holds the extraction target during a download and the package data directory after mplayer
     * runs; DownloadMadah restores it just before unzipping, because the two uses overwrite each
     * other.
     */
    String DirectoryName;
    Rc_doaAdapter adapter;
    Typeface font;
    TextView text;
    private ProgressDialog mProgressDialog;
    private Utilities utils;
    List<Doa> doa_itm;
    /**
     * Name of the preference store that holds the voice selection and the per-voice downloaded
     * flags "madah_1" and "madah_2".
     */
    private final String prefName = "yusuf";
    Setting setting = new Setting();
    CircularImageView madah;
    Button cancelbtndialog;
    ImageView tick1, tick2;
    String path1;
    String path2;
    /**
     * Together with PerPlayingItmPost this records the current and the previous playing positions,
     * updated each time counter moves; both are public static so other classes can read them.
     */
    public static int PlayingItemPost;
    public static int PerPlayingItmPost;

    /**
     * Also raised by the selection dialog and cleared by setchangemadah or onResume once the
     * player has been rebuilt.
     */
    public static boolean changemadah = false; // False = preference_change nashode or True = preference_change shode

    /**
     * Base URL for the zip archives; the file names jabril.zip or hedayat.zip are appended to it
     * in DownloadMadah.
     */
    public static final String PATH_FILEZIP_ONSERVER = MyConstant.SERVERLINK + "yusuf/";
    /**
     * One fixed archive path shared by both downloaders and UnZipTask, so only one archive can
     * exist at a time; DownloadMadah disables both download icons while a transfer runs.
     */
    private static final String StorezipFileLocation = Environment.getExternalStorageDirectory() + "/download.zip";

    Context context = this;
    boolean doubleBackToExitPressedOnce = false;

    Links lin = new Links();

    public Handler mHandler = new Handler();

    SharedPreferences shpSettinh;

    /**
     * Builds the UI, loads or seeds the database, asks for storage permissions (which starts the
     * player), wires every button, shows the saved voice image and finally starts the first-run
     * help.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(),"SERIF","font/sans.ttf");
        shpSettinh = getSharedPreferences("setting" , MODE_PRIVATE);
        // The keep-screen-on flag is cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        Pushe.initialize(this, true);

        // PRDownloader must be initialised before DownloadMadah calls PRDownloader.download.
        PRDownloader.initialize(getApplicationContext());
        path1 = "data/data/" + getPackageName() + "/jabril_yusuf";
        path2 = "data/data/" + getPackageName() + "/hedayat_yusuf";

        // set settings onesignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = findViewById(R.id.drawer_layout);

        setting.ShowDrawerItem(context,drawer);

        updateProgressBar(context);
        final ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
       setting.SetFont(context,(TextView) findViewById(R.id.textView),1);

        main_ls = (RecyclerView) findViewById(R.id.main_list);

        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        main_ls.setVerticalScrollbarPosition(RecyclerView.LAYOUT_DIRECTION_RTL);
        // Runs before the database is read, so mplayer may already call refreshDisplay while
        // doa_itm is still null; the adapter then gets built again once the query has run.
        Premissions();
        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the bundled database has not been copied yet; it is copied from
        // assets and the query runs again.
        if (doa_itm.size() == 0) {
            try {
                String destPath = getApplicationInfo().dataDir + "/databases";
                // If the databases directory is absent, FileOutputStream throws
                // FileNotFoundException, which is only logged, and the list is then never bound.
                CopyDB(getAssets().open(MyConstant.database_name), new FileOutputStream(destPath + "/" + MyConstant.database_name));
                Log.i("alex", "database copy shod");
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
            public void onClick(View view) {
                setting.Vibre(context);
                // Resumes only when a player exists, is paused and a voice other than 0 is chosen;
                // every other case pauses it, and with no voice chosen a toast asks the user to
                // pick one.
                if (mp != null && !mp.isPlaying() & setting.ReadPreference(context,setting.KeyShared(0),0,prefName)!=0) {
                    mp.start();
                    play.setImageResource(R.drawable.pause_circle);
                    // The scrolling update task is not used for the voice whose id is
                    // MyConstant.hedayat_id_preference; removing the callbacks before posting
                    // keeps a second press from starting a second loop.
                    if ( setting.ReadPreference(context,setting.KeyShared(0),0,prefName) != MyConstant.hedayat_id_preference) {
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mHandler.postDelayed(mUpdateTimeTask, 100);
                    }
                } else {
                    if (mp != null && mp.isPlaying()) mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                    if ( setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==0)
                        Toast.makeText(context,"ابتدا از سمت راست یک مداح انتخاب کنید.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomout = (ImageView) findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // There is no upper limit on the size; each press adds 1 to the stored value,
                // which starts at 12.
                shpSettinh.edit().putInt("font_size" , shpSettinh.getInt("font_size",12)+1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Stops at 5: from 6 a press stores 5, and at 5 the press does nothing.
                if (shpSettinh.getInt("font_size", 12)>5){
                    shpSettinh.edit().putInt("font_size" , shpSettinh.getInt("font_size",12)-1).apply();
                    refreshDisplay();
                }
            }
        });
        ((TextView) findViewById(R.id.textView)).setText("سوره یوسف");

        // Constant.market picks one of three builds: 1 shows the ad text, 2 and 3 hide it, and any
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

        // share app
        (findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The same market value chooses which link helper shares the app; if none of 1, 2
                // or 3 matches, nothing happens.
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

        // give a gift
        (findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        (findViewById(R.id.settingview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent intent  = new Intent(context , Setting_activity.class);
                startActivity(intent);
            }
        });

        (findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context , Matn.class));
            }
        });

        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                StartSelectMadah();
            }
        });

        Log.e("alex madah=>", setting.ReadPreference(context,setting.KeyShared(0),0,prefName) + "");
        // The stored selection maps 0 to the logo, 1 to jabril and 2 to hedayat; any other value
        // leaves the image from the layout.
        if (setting.ReadPreference(context,setting.KeyShared(0),0,prefName) == 0)
            madah.setImageResource(R.mipmap.logo);
        if (setting.ReadPreference(context,setting.KeyShared(0),0,prefName) == 1)
            madah.setImageResource(R.mipmap.jabril);
        if (setting.ReadPreference(context,setting.KeyShared(0),0,prefName) == 2)
            madah.setImageResource(R.mipmap.hedayat);

        // Runs last so that the help target finds views that are already in place.
        help();
    }

    public void updateProgressBar(Context context) {}

    /**
     * Periodically refreshes the list and scrolls it to the playing item
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Reads the selection again each tick, so a change of voice stops the scrolling
            // without cancelling the task, which still reposts itself every second.
            if (mp.isPlaying() & setting.ReadPreference(context,setting.KeyShared(0),0,prefName) != MyConstant.hedayat_id_preference) {
                refreshDisplay();

                // Shifts the current position into the previous one before counter is recorded,
                // then scrolls the playing row to 20 pixels below the top.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = counter;
                RecyclerView.LayoutManager layoutManager = main_ls.getLayoutManager();
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(counter, 20);
            }
            // Running this thread after 1000 milliseconds
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Releases any old player, builds a new one, fills file from the chosen voice's list and
     * prepares track 0, then brings the list to that row; it runs after permissions are granted
     * and after each change of voice.
     */
    private void mplayer() {
        DirectoryName = "data/data/" + this.getPackageName() + "/";
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        // The array size comes from MyConstant and must be at least 112, the length of the jabril
        // list, or the copy loop below goes past its end.
        file = new String[MyConstant.countassetsfiledescriptor];
        File[] madah = new File[MyConstant.countassetsfiledescriptor];
        try {
            if (setting.ReadPreference(context,setting.KeyShared(0),0,prefName) == 1) {
                madah = getAllFilesjabril();
                countfile = madah.length;
                for (int i = 0; i < madah.length; i++) {
                    file[i] = String.valueOf(madah[i]);
                    Log.e("alex=>", String.valueOf(madah[i]));
                }
            }
            if (setting.ReadPreference(context,setting.KeyShared(0),0,prefName) == 2) {
                madah = getAllFileshedayat();
                countfile = madah.length;
                for (int i = 0; i < madah.length; i++) {
                    file[i] = String.valueOf(madah[i]);
                }
            }

            // Playback always starts again from the first track when the player is rebuilt.
            counter = 0;
            Log.e("alex=>data=> ",file[counter]);
            mp.setDataSource(file[counter]);
            mp.prepare();
            refreshDisplay();

            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            RecyclerView.LayoutManager layoutManager = main_ls.getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(counter, 20);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on each call and keeps the first visible row, so the scroll position
     * holds while the rows bind again; the first call also installs the LinearLayoutManager that
     * the later casts rely on.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            RecyclerView.LayoutManager layoutManager = main_ls.getLayoutManager();
            // The position is read before setAdapter, since swapping the adapter can reset the
            // layout position.
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(firstVisibleItemPosition);
        }
        // Change animations are turned off so that a rebind every second does not make the rows
        // flicker.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies the stream in 1 KB chunks until read returns 0 or -1, then closes both streams; the
     * caller hands over ownership of both.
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
     * Stops the one-second task and releases the shared player, so no callback reaches a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Rebuilds the player if changemadah was raised while another screen was in front; it then
     * applies the background for the stored "night" value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (changemadah) {
            if (mp != null) {
                mp.stop();
                mp.reset();
                play.setImageResource(R.drawable.play_circle);
                mplayer();
            }
            refreshDisplay();
            changemadah = false;
        } else refreshDisplay();

        SharedPreferences shp = getSharedPreferences("setting" , MODE_PRIVATE);
        // A "night" value of 1, which is also the default, uses app_bg with color2; any other
        // value uses app_bg_night with color4.
        if (shp.getInt("night" , 1) == 1){
            ((LinearLayout)findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout)findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else{
            ((LinearLayout)findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout)findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }

    }

    /**
     * Stops playback before the normal back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (mp != null) {
            if (mp.isPlaying())
                mp.stop();
        }
        super.onBackPressed();
    }

    /**
     * Moves to the next track and plays it; after the last one it wraps to track 0 and prepares it
     * without playing. Example: with 112 jabril files, finishing index 111 sets counter to 112,
     * which equals countfile, so the else branch resets it to 0. With the single hedayat file
     * every completion takes that branch.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        counter++;
        if (counter != countfile) {
            Log.e("alex=>", counter + "  " + "" + countfile);
            NextSoreh(counter);
            try {
                // Starts the static mp, not the player argument; if NextSoreh failed, start throws
                // IllegalStateException, which is caught here, and the play icon goes back to its
                // idle state.
                mp.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                play.setImageResource(R.drawable.play_circle);
            }
            refreshDisplay();

            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            RecyclerView.LayoutManager layoutManager = main_ls.getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(counter, 20);

        } else {
            // At the end of the list the icon shows play again, because the player is only
            // prepared and not started.
            play.setImageResource(R.drawable.play_circle);
            counter=0;
            NextSoreh(counter);
            refreshDisplay();
            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            RecyclerView.LayoutManager layoutManager = main_ls.getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(counter, 20);

        }
    }

    /**
     * Static so it can run without an activity instance; it stops, resets, loads file[FileCounter]
     * and prepares synchronously. Every exception is only logged, which leaves the player
     * unprepared.
     */
    public static void NextSoreh(int FileCounter) {
        try {
            mp.stop();
            mp.reset();
            mp.setDataSource(file[FileCounter]);
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the directory under external storage if it does not exist and returns its path
     * whether or not mkdir succeeded.
     */
    private String SetDir(String dirName) {
        String root;
        try {
            File baseDir = new File(Environment.getExternalStorageDirectory() + dirName);
            if (!baseDir.isDirectory())
                baseDir.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        root = Environment.getExternalStorageDirectory() + dirName;
        return root;
    }

    /**
     * Builds the 112 jabril paths, indexes 0 to 111, so that every name has three digits after the
     * "012" prefix. Example: index 5 gives 012005.mp3, 42 gives 012042.mp3 and 105 gives
     * 012105.mp3.
     */
    private File[] getAllFilesjabril() {
        File file[] = new File[112];
        for (int index = 0; index <= 9; index++) {
            file[index] = new File("data/data/ir.quarizo.orooj/jabril_yusuf/01200" + index + ".mp3");
        }
        for (int index = 10; index <= 99; index++) {
            file[index] = new File("data/data/ir.quarizo.orooj/jabril_yusuf/0120" + index + ".mp3");
        }
        for (int index = 100; index <= 111; index++) {
            file[index] = new File("data/data/ir.quarizo.orooj/jabril_yusuf/012" + index + ".mp3");
        }
        return file;
    }

    /**
     * The hedayat voice is a single file, which makes countfile 1.
     */
    private File[] getAllFileshedayat() {
        File file[] = new File[1];
        file[0] = new File("data/data/ir.quarizo.orooj/hedayat_yusuf/012_yosif.mp3");

        return file;
    }

    /**
     * If either storage permission is missing, both are requested with code 1000 and mplayer waits
     * for the callback; otherwise the player is built at once.
     */
    private void Premissions() {
        try {
            boolean _writeExternal = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean _readExternal = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            // The non-short-circuit | has no effect here, since both operands are plain booleans.
            if (_writeExternal | _readExternal) {
                ActivityCompat.requestPermissions(this, new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000);
            } else mplayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request code is not checked; only the grant results decide.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Indexes 0 and 1 follow the order of the request, write then read, and both must be
            // granted before the player is built.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                mplayer();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the voice dialog; each row can be selected only after its archive has been downloaded,
     * and its download icon starts DownloadMadah for that voice.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog((context));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_yusuf);
        // Cannot be cancelled, so it closes only through its button or a selection; tick1, tick2
        // and cancelbtndialog are kept in fields for the download and unzip callbacks to update.
        dialog.setCancelable(false);
        cancelbtndialog=dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
        });
        tick1 = dialog.findViewById(R.id.tick1);
        tick2 = dialog.findViewById(R.id.tick2);

        // The downloaded flags store the voice's own number, 1 for "madah_1" and 2 for "madah_2",
        // and the ticks show only on a match.
        if (setting.ReadPreference(context,"madah_1",0,prefName) == 1)
            tick1.setVisibility(View.VISIBLE);
        else tick1.setVisibility(View.INVISIBLE);

        if (setting.ReadPreference(context,"madah_2",0,prefName) == 2)
            tick2.setVisibility(View.VISIBLE);
        else tick2.setVisibility(View.INVISIBLE);

        (dialog.findViewById(R.id.selected1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice 1 can be picked only once its downloaded flag holds 1; otherwise a toast
                // asks for the download first.
                if (setting.ReadPreference(context,"madah_1",0,prefName) == 1)
                {
                    setting.WritePreference(context,setting.KeyShared(0),1,prefName); // jabril = 1 , hedayat = 2
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.jabril);
                    changemadah = true;
                    // changemadah is raised just before setchangemadah is called, so the player is
                    // rebuilt at once instead of on the next onResume.
                    setchangemadah();
                }
                else Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
            }
        });
        (dialog.findViewById(R.id.selected2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context,"madah_2",0,prefName) == 2)
                {
                    setting.WritePreference(context,setting.KeyShared(0),2,prefName); // jabril = 1 , hedayat = 2
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.hedayat);
                    changemadah = true;
                    setchangemadah();
                }
                else Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
            }
        });

        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);

        // The download icon is passed on so that it can be hidden while the progress ring shows
        // and restored afterwards.
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(1,dialog , down1);
            }
        });

        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(2,dialog , down2);
            }
        });

        dialog.show();
    }

    /**
     * Downloads the archive of voice 1 or 2 to StorezipFileLocation with PRDownloader, shows
     * progress on that voice's ring, marks the voice downloaded and extracts it; on error it
     * clears the flag and any selection of that voice.
     */
    private void DownloadMadah(int selectmadah,Dialog dialog , ImageView down) {
        // Without a connection a toast appears and nothing else changes.
        if (setting.Connected(context)) {
            final DonutProgress finalDonutProgress;
            String serverlink = null;
            DonutProgress d = null;
            if (selectmadah == 1)
            {
                serverlink = PATH_FILEZIP_ONSERVER+"jabril.zip";
                DirectoryName = "data/data/" + getPackageName() + "/jabril_yusuf/";
                d  = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                d.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 2)
            {
                serverlink = PATH_FILEZIP_ONSERVER +"hedayat.zip";
                DirectoryName = "data/data/" + getPackageName() + "/hedayat_yusuf/";
                d  = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                d.setVisibility(View.VISIBLE);
            }
            finalDonutProgress=d;
            // DirectoryName is copied into a final local because mplayer can overwrite the field
            // while the download runs; the copy is written back before unzip reads it.
            final String dirname = DirectoryName;
            // The dismiss button gets new text while the transfer runs and gets its final text
            // once extraction starts.
            cancelbtndialog.setText("دانلود در پس زمینه");
            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(false);
            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(false);
            // Both voices write to the same file name; disabling both icons keeps a second
            // transfer from starting while this one runs.
            PRDownloader.download(serverlink, Environment.getExternalStorageDirectory()+"/", "download.zip")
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
                        public void onProgress(com.downloader.Progress progress) {
                            if (progress.totalBytes > 0) {
                                // The percentage uses whole-number division, for example 512000 of
                                // 2048000 bytes gives 25; the totalBytes check skips updates when
                                // the size is unknown and avoids dividing by zero.
                                long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                finalDonutProgress.setProgress(progressPercent);
                            }

                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(true);
                            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(true);
                            // The flag is set before extraction; UnZipTask sets it back to 0 if
                            // extraction fails.
                            if (selectmadah == 1)
                               setting.WritePreference(context, "madah_" + selectmadah, 1, prefName);
                            if (selectmadah == 2)
                                setting.WritePreference(context, "madah_" + selectmadah, 2, prefName);

                                finalDonutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);
                            Log.e("alex=>", "Success download");
                            DirectoryName = dirname;
                            // Both branches call the same unzip, so any value other than 1 or 2
                            // extracts nothing.
                            try {
                                if (selectmadah == 1)
                                    unzip();
                                if (selectmadah == 2)
                                    unzip();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            cancelbtndialog.setText("بازگشت");
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(true);
                            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(true);
                            // The selection is cleared only if it pointed at the voice that
                            // failed, so a working selection of the other voice stays.
                            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == selectmadah)
                                setting.WritePreference(context, setting.KeyShared(0), 0, prefName);
                            setting.WritePreference(context, "madah_" + selectmadah, 0, prefName);
                            finalDonutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
                        }
                    });

        } else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Consumes changemadah: it stops a playing track, shows the image of the stored voice,
     * refreshes the list and rebuilds the player; if the flag is not raised, only the list is
     * refreshed.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                // Only a playing player is stopped here, since mplayer releases the old instance
                // anyway.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }
            ImageView imageView = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context,setting.KeyShared(0),0,prefName) == 0)
                imageView.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context,setting.KeyShared(0),0,prefName) == 1)
                imageView.setImageResource(R.mipmap.jabril);
            if (setting.ReadPreference(context,setting.KeyShared(0),0,prefName) == 2)
                imageView.setImageResource(R.mipmap.hedayat);

            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else
            refreshDisplay();
    }

    /**
     * Shows a modal spinner and extracts StorezipFileLocation into the current DirectoryName in
     * the background; UnZipTask closes the spinner.
     */
    public void unzip() throws IOException {
        mProgressDialog = new ProgressDialog(MainActivity.this);
        mProgressDialog.setMessage("صبر کنید...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.e("alex=>", "Unzip start 1");
        // The task reads DirectoryName when it starts, so the field must already hold the target
        // directory of the voice.
        new UnZipTask().execute(StorezipFileLocation, DirectoryName);
    }

    /**
     * An AsyncTask download path that copies the archive to StorezipFileLocation with plain URL
     * streams, reports progress as percentage strings and then runs the same flag and unzip steps
     * as the listener in DownloadMadah.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String aurl = null;
        String result = "";
        int selectmadah = 0;
        ImageView down = null;
        DonutProgress progress;

        public DownloadMadah(String aurl, DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... p1) {
            try {
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The content length comes from one connection, while the bytes are read through a
                // second stream from url.openStream.
                int fileLength = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(StorezipFileLocation);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {

                    total += count;
                    // Example: 1000000 of 4000000 bytes publishes "25". A length of 0 makes the
                    // division throw ArithmeticException, which is caught, and the result becomes
                    // "false".
                    publishProgress("" + (int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            }
            // The outcome goes back through the result field rather than the return value.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            this.progress.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {

            // On success the downloaded flag stores the voice number and extraction starts; on
            // failure both the selection and the flag go back to 0.
            if (result.equalsIgnoreCase("true")) {
                if (selectmadah == 1)
                    setting.WritePreference(context, "madah_" + selectmadah, 1, prefName);
                if (selectmadah == 2)
                    setting.WritePreference(context, "madah_" + selectmadah, 2, prefName);

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Log.e("alex=>", "Success download");
                try {
                    if (selectmadah == 1)
                        unzip();
                    if (selectmadah == 2)
                        unzip();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                cancelbtndialog.setText("بازگشت");
            } else {
                setting.WritePreference(context, setting.KeyShared(0), 0, prefName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, prefName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Extracts the archive off the main thread, returns false on any exception, then updates the
     * flags, the ticks and the archive file on the main thread.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {

            String filePath = null;
            String destinationPath = null;


            filePath = params[0];
            destinationPath = params[1];

            File archive = new File(filePath);
            try {
                ZipFile zipfile = new ZipFile(archive);
                try {
                    // Each entry goes through unzipEntry, which applies the directory guard in
                    // entryFile; the zip is closed in finally even if an entry throws.
                    for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                        ZipEntry entry = (ZipEntry) e.nextElement();
                        unzipEntry(zipfile, entry, destinationPath);

                    }
                } finally {
                    zipfile.close();
                }

               // A second pass over the same archive and target runs through UnzipUtil once the
               // entry loop has finished.
               new UnzipUtil(StorezipFileLocation,DirectoryName).unzip();

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Runs whatever the outcome, so the modal spinner created in unzip always closes.
            mProgressDialog.dismiss();
            Log.e("alex=>", "Unzip stop");
            if (!result) {
                // The flag to reset is chosen by directory. Example:
                // "data/data/<pkg>/jabril_yusuf/" starts with path1, so "madah_1" is cleared; any
                // other directory clears "madah_2".
                setting.WritePreference(context, DirectoryName.startsWith(path1) ? "madah_1" : "madah_2", 0, prefName);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            } else
            Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
            // The ticks are read again from the flags, so a failed extraction removes the tick
            // that the download just set.
            if (setting.ReadPreference(context,"madah_1",0,prefName) == 1)
                tick1.setVisibility(View.VISIBLE);
            else tick1.setVisibility(View.INVISIBLE);

            if (setting.ReadPreference(context,"madah_2",0,prefName) == 2)
                tick2.setVisibility(View.VISIBLE);
            else tick2.setVisibility(View.INVISIBLE);
            // The archive is deleted after both success and failure, which frees the shared path
            // for the next download.
            File file = new File(StorezipFileLocation);
            file.delete();
        }

        /**
         * Directory entries only create their directory; for file entries the parent is created if
         * needed, and opening the FileOutputStream creates or truncates the output file.
         */
        private void unzipEntry(ZipFile zipfile, ZipEntry entry, String
                outputDir) throws IOException {

            if (entry.isDirectory()) {

                createDir(entryFile(outputDir, entry.getName()));

                return;
            }


            File outputFile = entryFile(outputDir, entry.getName());

            if (!outputFile.getParentFile().exists()) {

                createDir(outputFile.getParentFile());

            }

            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            try {

            } finally {

                // The buffered output is flushed and closed before the input, and the finally
                // block runs even if an exception is thrown.
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            }
        }

        /**
         * Resolves an entry name under outputDir and throws IOException if its canonical path
         * leaves that directory, which makes the task fail.
         */
        private File entryFile(String outputDir, String name) throws IOException {
            File entryFile = new File(outputDir, name);
            String basePath = new File(outputDir).getCanonicalPath();
            String entryPath = entryFile.getCanonicalPath();
            // Adding the separator stops sibling prefixes from matching. Example: base
            // "/d/jabril_yusuf" and entry "../evil" resolve to "/d/evil", which is rejected, and
            // "/d/jabril_yusuf2/x" is rejected as well.
            if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + name);
            }
            return entryFile;
        }

        /**
         * Existing directories are left alone; if mkdirs fails, a RuntimeException is thrown,
         * which doInBackground catches and turns into false.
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
     * On first use, while "helpview_madah" is still 0, it points out the info view; tapping it
     * goes on to the voice help, which stores the flag.
     */
    private void help() {
        SharedPreferences shd =  getSharedPreferences("setting" , MODE_APPEND);
        int st = shd.getInt("helpview_madah" , 0);
        // The flag is set only after the second target has been tapped, so leaving during the
        // first step shows the help again next time.
        if(st == 0)
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه","از این قسمت در مورد این مجموعه بیشتر بدانید")
                            // All options below are optional
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)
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

    /**
     * Points out the voice selector; because it cannot be cancelled, only a tap on the target ends
     * it.
     */
    private void showhelp1() {
        final SharedPreferences shared =  getSharedPreferences("setting" , MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        // All options below are optional
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)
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
                      // commit writes the flag at once, so the help does not show again on the
                      // next launch.
                      shared.edit().putInt("helpview_madah" , 1).commit();
                    }
                });
    }

}
