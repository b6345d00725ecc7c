/*
 * Shows the rows loaded through DBAdapter in a RecyclerView and plays a chain of audio files
 * through one shared static MediaPlayer, where the file index also serves as the list position to
 * scroll to. The selected madah id (0 for none, 1 to 3) is kept in the "yasin" preferences under
 * setting.KeyShared(0), and each "madah_N" key holds N once that archive has been downloaded and
 * unpacked. A download runs in the DownloadMadah task, writes to one external-storage zip, and is
 * then expanded by UnZipTask into the app data directory. Picking a madah sets changemadah, and
 * setchangemadah then rebuilds the player through mplayer; onCompletion moves through the files
 * and mUpdateTimeTask refreshes the list once a second while audio plays. mplayer runs only once
 * both storage permissions are held, reached either from Premissions or from
 * onRequestPermissionsResult.
 */
package ir.quarizo.orooj.Yasin;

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
import ir.quarizo.orooj.Yasin.database.DBAdapter;
import ir.quarizo.orooj.Yasin.database.Doa;
import ir.quarizo.orooj.Yasin.database.Rc_doaAdapter;
import ir.quarizo.orooj.Yasin.utils.MyConstant;
import ir.quarizo.orooj.Yasin.utils.UnzipUtil;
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
 * Activity that also listens for the end of each track, so the player created in mplayer reports
 * back to onCompletion here.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Static so the static playback state and the repeating task can scroll the same list; it
     * holds the RecyclerView of the most recently created activity.
     */
    static RecyclerView main_ls;
    List<Doa> doa_itm;
    Rc_doaAdapter adapter;
    DBAdapter db;
    Typeface font;
    DrawerLayout drawer;
    Vibrator vibrator;
    /**
     * Static play/pause icon; onCompletion, setchangemadah and onResume reset it to the play image
     * whenever playback stops or the player is rebuilt.
     */
    public static ImageView play;
    /**
     * Main-thread handler that mUpdateTimeTask is posted to; the runnable reschedules itself here
     * until removeCallbacks is called.
     */
    public Handler mHandler = new Handler();
    private Utilities utils;
    TextView text;
    Dialog dialog;
    Button cancelbtndialog;
    ImageView tick1, tick2, tick3;
    CircularImageView madah;
    SharedPreferences shpSettinh;

    String DirectoryName;
    /**
     * Raised by the selection handlers in the madah dialog and cleared by setchangemadah or
     * onResume, whichever consumes it first, so the player is rebuilt once per change.
     */
    public static boolean changemadah = false;
    /**
     * Every download writes to this single path and UnZipTask reads from it, so a new download
     * overwrites the previous archive.
     */
    private static final String StorezipFileLocation = Environment.getExternalStorageDirectory() + "/DownloadedZip";
    /**
     * Base URL of the archives; DownloadMadah appends "basset.zip", "jabril.zip" or "hedayat.zip".
     */
    public static final String PATH_FILEZIP_ONSERVER = MyConstant.SERVERLINK + "yasin/";

    String path1, path2, path3;
    private final String sectionName = "yasin";
    Setting setting = new Setting();
    Context context = this;

    /**
     * Shared player: mplayer releases and replaces it, NextSoreh reloads it, and onDestroy
     * releases it and sets it to null so null checks elsewhere see that no player exists.
     */
    public static MediaPlayer mp;
    /**
     * Index of the file now loaded in mp, and also the list row to scroll to; mplayer and the wrap
     * in onCompletion reset it to 0.
     */
    public static int counter = 0;
    /**
     * Each time playback moves, the old value of PlayingItemPost is copied into PerPlayingItmPost
     * before the new index is stored, so the pair always holds the current and the previous
     * position.
     */
    public static int PlayingItemPost;
    public static int PerPlayingItmPost;
    /**
     * Number of entries mplayer filled into file: 84 for ids 1 and 2, 1 for id 3; onCompletion
     * wraps to the start when counter reaches it.
     */
    private static int countfile = 0;
    /**
     * Paths of the audio files for the selected madah; it is sized by
     * MyConstant.countassetsfiledescriptor, but only the first countfile slots are filled.
     */
    public static String[] file;
    boolean doubleBackToExitPressedOnce = false;
    Links links = new Links();

    /**
     * Builds the screen, copies the bundled database on first run, wires every button, and may
     * start the player through Premissions. The selected madah id read from preferences decides
     * both the icon shown and whether the play button can start playback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "font/sans.ttf");
        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);
        // Keeps the screen on while this activity is shown; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        Pushe.initialize(this, true);

        path1 = "data/data/" + getPackageName() + "/basset_yasin";
        path2 = "data/data/" + getPackageName() + "/jabril_yasin";
        path3 = "data/data/" + getPackageName() + "/hedayat_yasin";

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        updateProgressBar(context);

        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // The drawer opens from the right edge, matching the gravity used here.
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        TextView title = (TextView) findViewById(R.id.textView);
        setting.SetFont(context, title, 1);

        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());

        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        // The scrollbar sits on the left, which suits the right-to-left text shown in the list.
        main_ls.setVerticalScrollbarPosition(RecyclerView.SCROLLBAR_POSITION_LEFT);

        // When both permissions are already held, mplayer runs from here, before doa_itm is read;
        // the refreshDisplay calls below rebuild the adapter once the rows are loaded.
        Premissions();

        db.open();
        doa_itm = db.getAllItem();

        // An empty result means the database asset has not been copied yet: the asset is written
        // to the app's databases folder under MyConstant.database_name and the query is run again.
        // If the copy fails, the exception is only printed and the list stays unset.
        if (doa_itm.size() == 0) {

            try {
                String destPath = getApplicationInfo().dataDir + "/databases";
                InputStream databaseInputStream = getAssets().open(MyConstant.database_name);
                FileOutputStream databaseOutputStream = new FileOutputStream(destPath + "/" + MyConstant.database_name);
                CopyDB(databaseInputStream, databaseOutputStream);
                Log.i("kaveh", "database copy shod");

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

                // Playback resumes only when a player exists, it is paused, and a madah is
                // selected (id not 0). Every other case pauses a playing player, shows the play
                // icon, and, when no madah is chosen, shows a toast.
                if (mp != null && !mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") != 0) {

                    mp.start();
                    play.setImageResource(R.drawable.pause_circle);

                    // For any id other than MyConstant.hedayat_id_preference the one-second
                    // refresh is started. Removing pending callbacks first keeps repeated taps
                    // from queueing several copies of the runnable.
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") != MyConstant.hedayat_id_preference) {
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mHandler.postDelayed(mUpdateTimeTask, 100);
                    }
                } else {
                    if (mp != null && mp.isPlaying()) mp.pause();
                    play.setImageResource(R.drawable.play_circle);

                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 0) {

                        Toast.makeText(context, "ابتدا از سمت راست یک مداح انتخاب کنید.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        final ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        final ImageView zoomout = (ImageView) findViewById(R.id.zoomout);

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // Font size defaults to 12 and grows by one per tap with no upper limit;
                // refreshDisplay rebuilds the adapter so the rows are drawn again.
                int current_font_size = shpSettinh.getInt("font_size", 12);
                shpSettinh.edit().putInt("font_size", current_font_size + 1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                int current_font_size = shpSettinh.getInt("font_size", 12);
                // The lower limit is 5: from 6 a tap stores 5, and at 5 the tap is ignored and no
                // refresh happens.
                if (current_font_size > 5) {
                    shpSettinh.edit().putInt("font_size", current_font_size - 1).apply();
                    refreshDisplay();
                }
            }
        });
        // This is the same R.id.textView view that was styled as the title above; here its text is
        // set.
        TextView sure = (TextView) findViewById(R.id.textView);

        sure.setText("سوره یاسین");

        // The ad view is visible only when Constant.market is 1, and hidden for 2 and 3; any other
        // value leaves it as the layout defines it.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // Each market value calls its own share link; a value outside 1 to 3 does nothing.
                if (Constant.market == 1)
                    links.share_googleplay(context);
                if (Constant.market == 2)
                    links.share_bazaar(context);
                if (Constant.market == 3)
                    links.share_myket(context);
            }
        });

        ImageView evaluation = (ImageView) findViewById(R.id.imageView);
        evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // The rating button uses the same market switch as share, each value calling its
                // matching gift link.
                if (Constant.market == 1)
                    links.gift_googleplay(context);
                if (Constant.market == 2)
                    links.gift_bazaar(context);
                if (Constant.market == 3)
                    links.gift_myket(context);
            }
        });

        ImageView setting_btn = (ImageView) findViewById(R.id.settingview);
        setting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                Intent intent = new Intent(context, Setting_activity.class);
                startActivity(intent);
            }
        });

        ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                Intent intent = new Intent(context, Matn.class);
                startActivity(intent);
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
        // The icon follows the stored id: 0 and 3 both show the logo, 1 shows basset and 2 shows
        // jabril. setchangemadah repeats the same mapping after a selection.
        Log.e("kaveh madah=>", (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin")) + "");

        //show store Madah
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 0)
            madah.setImageResource(R.mipmap.logo);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 1)
            madah.setImageResource(R.mipmap.basset);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 2)
            madah.setImageResource(R.mipmap.jabril);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 3)
            madah.setImageResource(R.mipmap.logo);
        // Starts the first-run tap-target guide; it shows only while the "helpview_madah" flag is
        // 0.
        help();
    }

    /**
     * Rebuilds the shared player for the stored madah id. It releases any previous player, fills
     * file with the paths of the chosen set, and prepares the first file without starting it, so
     * the play button or onCompletion decides when audio starts.
     */
    private void mplayer() {
        DirectoryName = "data/data/" + getPackageName() + "/";

        if (mp != null) mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        // The loops below write f.length entries into file, so
        // MyConstant.countassetsfiledescriptor must be at least 84 for ids 1 and 2.
        file = new String[MyConstant.countassetsfiledescriptor];
        File[] f = new File[MyConstant.countassetsfiledescriptor];

        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 1) {
                f = getAllFilesbasset();
                countfile = f.length;
                for (int i = 0; i < f.length; i++) {
                    file[i] = String.valueOf(f[i]);
                    Log.e("kaveh=>", String.valueOf(f[i]));
                }
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 2) {
                f = getAllFilesjabril();
                countfile = f.length;
                for (int i = 0; i < f.length; i++) {
                    file[i] = String.valueOf(f[i]);
                }
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 3) {
                f = getAllFileshedayat();
                countfile = f.length;
                for (int i = 0; i < f.length; i++) {
                    file[i] = String.valueOf(f[i]);
                }
            }

            // A new source always starts from the first file, and the list is scrolled to row 0
            // with an offset of 20 pixels.
            counter = 0;
            Log.e("kaveh=>data=> ", file[counter]);
            // prepare is synchronous and runs on the main thread; a missing file surfaces as an
            // IOException that is only printed.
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
     * Repeating task that keeps the list on the playing row. It reposts itself every 1000 ms even
     * while paused, so it runs until removeCallbacks in onDestroy or before a restart from the
     * play button.
     */
    private Runnable mUpdateTimeTask = new Runnable() {

        public void run() {

            // The refresh and scroll happen only while audio plays and the selection is not
            // MyConstant.hedayat_id_preference; otherwise the tick does nothing but reschedule
            // itself.
            if (mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") != MyConstant.hedayat_id_preference) {
                refreshDisplay();
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = counter;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);
            }

            mHandler.postDelayed(this, 1000);
        }
    };


    /**
     * Redraws the list. The first call creates the adapter and a LinearLayoutManager; later calls
     * build a new adapter over the same doa_itm and restore the first visible row, so font changes
     * and track changes redraw every row without jumping to the top.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            // The position is read before setAdapter because swapping the adapter would otherwise
            // leave the list at its start.
            int i = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();

            adapter = new Rc_doaAdapter(context, doa_itm);

            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(i);
        }
        // Change animations are turned off because refreshDisplay runs every second during
        // playback, and animating each rebind would make the rows flicker.
        if (main_ls.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) main_ls.getItemAnimator()).setSupportsChangeAnimations(false);
        }

    }


    /**
     * Copies the stream in 1024-byte chunks until read returns -1 at the end, then closes both
     * streams. A database of 3000 bytes takes three reads of 1024, 1024 and 952 bytes.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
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
     * Closes c if it is not null and only prints an IOException. It is called in the download
     * task's finally block after the streams were already closed there, which Closeable allows
     * because closing an already closed stream has no effect.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the repeating refresh before releasing the player, so the runnable never calls
     * isPlaying on a released player. The static mp is then set to null so later null checks see
     * that there is no player.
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
     * When changemadah is still set and a player exists, the player is stopped, reset and rebuilt
     * for the stored id; in every case the list is redrawn, because font size or data may have
     * changed while the activity was hidden.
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
        } else {
            refreshDisplay();
        }
        SharedPreferences preferences = getSharedPreferences("setting", MODE_PRIVATE);
        // The "night" key defaults to 1, which selects the day background and footer color; any
        // other value selects the night images.
        int isOn = preferences.getInt("night", 1);
        if (isOn == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    /**
     * Stops audio before the default back action so playback does not continue while the activity
     * closes.
     */
    @Override
    public void onBackPressed() {

        if (mp != null && mp.isPlaying())
            mp.stop();
        super.onBackPressed();
    }

    /**
     * Advances to the next file after each track. With 84 files, finishing index 82 sets counter
     * to 83, which loads and starts file 83; finishing 83 sets counter to 84, equal to countfile,
     * so it wraps to 0, loads file 0 without starting it, and shows the play icon. With the single
     * hedayat file, the first completion already wraps.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        counter = counter + 1;
        if (counter != countfile) {
            Log.e("kaveh=>", counter + "  " + countfile);
            NextSoreh(counter);
            try {
                // NextSoreh swallows its own errors, so the player may not be prepared here; start
                // then throws IllegalStateException, which is caught and leaves the play icon
                // showing.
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
     * Loads file[position] into the shared player and prepares it without starting it. stop and
     * reset come first because MediaPlayer accepts a new data source only from the idle state;
     * every exception is printed and swallowed.
     */
    public static void NextSoreh(int position) {
        try {
            mp.stop();
            mp.reset();

            mp.setDataSource(file[position]);
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Creates the named folder under external storage if it is not already a directory, and
     * returns its path whether or not mkdir succeeded.
     */
    private String SetDir(String MomName) {
        try {
            File f = new File(Environment.getExternalStorageDirectory() + MomName);
            if (!f.isDirectory()) {
                f.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + MomName;
    }

    /**
     * Builds 84 paths with a zero-padded index: i = 5 gives "036005.mp3" and i = 42 gives
     * "036042.mp3". The package name in the path is fixed, not read from getPackageName.
     */
    private File[] getAllFilesbasset() {
        File res[] = new File[84];
        for (int i = 0; i <= 9; i++) {
            res[i] = new File("data/data/ir.quarizo.orooj/basset_yasin/03600" + i + ".mp3");
        }
        for (int i = 10; i <= 83; i++) {
            res[i] = new File("data/data/ir.quarizo.orooj/basset_yasin/0360" + i + ".mp3");
        }

        return res;
    }

    /**
     * Same layout as getAllFilesbasset, with indices 0 to 83 under the jabril_yasin folder.
     */
    private File[] getAllFilesjabril() {
        File res[] = new File[84];
        for (int i = 0; i <= 9; i++) {
            res[i] = new File("data/data/ir.quarizo.orooj/jabril_yasin/03600" + i + ".mp3");
        }
        for (int i = 10; i <= 83; i++) {
            res[i] = new File("data/data/ir.quarizo.orooj/jabril_yasin/0360" + i + ".mp3");
        }

        return res;
    }

    /**
     * This set has one file, so countfile becomes 1 and each completion wraps back to the start.
     */
    private File[] getAllFileshedayat() {
        File res[] = new File[1];
        res[0] = new File("data/data/ir.quarizo.orooj/hedayat_yasin/hedayat036.mp3");
        return res;
    }

    /**
     * Asks for both storage permissions with request code 1000 if either is missing; when both are
     * already granted, it builds the player at once. The non-short-circuit "|" evaluates both
     * checks.
     */
    private void Premissions() {
        try {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) | (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        1000);

            } else {
                mplayer();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request code is not checked. The player is built only when the first and second results,
     * in the order they were requested, are both granted; any other outcome shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        try {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                mplayer();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Opens a non-cancelable dialog that lists the three madah sets; only its cancel button closes
     * it without a choice. A tick is shown for set N when "madah_N" equals N. The dialog, tick and
     * cancel button fields are reused by the download and unzip tasks to update this same dialog.
     */
    private void StartSelectMadah() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_yasin);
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
        tick3 = (ImageView) dialog.findViewById(R.id.tick3);

        if (setting.ReadPreference(context, "madah_1", 0, "yasin") == 1)
            tick1.setVisibility(View.VISIBLE);
        else tick1.setVisibility(View.INVISIBLE);
        if (setting.ReadPreference(context, "madah_2", 0, "yasin") == 2)
            tick2.setVisibility(View.VISIBLE);
        else tick2.setVisibility(View.INVISIBLE);
        if (setting.ReadPreference(context, "madah_3", 0, "yasin") == 3)
            tick3.setVisibility(View.VISIBLE);
        else tick3.setVisibility(View.INVISIBLE);


        LinearLayout selected1, selected2, selected3;
        selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A set can be chosen only after its download finished. Choosing it stores the id,
                // updates the icon, and raises changemadah before calling setchangemadah, which
                // rebuilds the player and clears the flag.
                if (setting.ReadPreference(context, "madah_1", 0, "yasin") == 1) {

                    setting.WritePreference(context, setting.KeyShared(0), 1, "yasin");

                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.basset);

                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
            }
        });
        selected2 = (LinearLayout) dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_2", 0, "yasin") == 2) {

                    setting.WritePreference(context, setting.KeyShared(0), 2, "yasin");

                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.jabril);

                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
            }
        });
        selected3 = (LinearLayout) dialog.findViewById(R.id.selected3);
        selected3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_3", 0, "yasin") == 3) {

                    setting.WritePreference(context, setting.KeyShared(0), 3, "yasin");

                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.logo);

                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();

            }
        });

        // Each download arrow passes its own set number and view, so DownloadMadah can hide the
        // arrow and show the matching progress ring.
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
     * Starts a download only when setting.Connected reports a connection. It picks the archive
     * URL, the target folder and the progress ring for the set number, stores the folder in
     * DirectoryName, and then creates the task, which copies DirectoryName at construction time.
     */
    private void DownloadMadah(final int selectmadah, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            DonutProgress donutProgress = null;
            String Path_file = null;
            if (selectmadah == 1) {
                Path_file = PATH_FILEZIP_ONSERVER + "basset.zip";
                DirectoryName = "data/data/" + getPackageName() + "/basset_yasin/";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 2) {
                Path_file = PATH_FILEZIP_ONSERVER + "jabril.zip";
                DirectoryName = "data/data/" + getPackageName() + "/jabril_yasin/";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 3) {
                Path_file = PATH_FILEZIP_ONSERVER + "hedayat.zip";
                DirectoryName = "data/data/" + getPackageName() + "/hedayat_yasin/";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }

            // The cancel button is relabeled while the download runs; a successful onPostExecute
            // sets another label.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(Path_file, donutProgress, selectmadah, down).execute();
        } else Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Background download of one archive. Its constructor disables all three download arrows so
     * only one download uses StorezipFileLocation at a time, and onPostExecute enables them again.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        /**
         * result holds "true" or "false" because doInBackground returns null; onPostExecute reads
         * this field instead of its parameter.
         */
        String aurl = null, result = "";
        DonutProgress progress;
        int selectmadah = 0;
        ImageView down = null;
        /**
         * Copies DirectoryName at construction, so a later mplayer call that overwrites the field
         * cannot change where this archive is unpacked.
         */
        String dirname = DirectoryName;

        public DownloadMadah(String Path_file, DonutProgress donutProgress, int selectmadah, ImageView donw) {
            aurl = Path_file;
            progress = donutProgress;
            this.selectmadah = selectmadah;
            this.down = donw;
            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(false);
            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(false);
            ((ImageView) dialog.findViewById(R.id.item3)).setEnabled(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                // The first connection is used only to read the content length; url.openStream
                // opens a second connection for the data. A length of -1 (unknown) means no
                // progress is published.
                URLConnection conexion = url.openConnection();
                conexion.connect();

                int length = conexion.getContentLength();

                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(StorezipFileLocation);

                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (length > 0)
                        publishProgress("" + (int) ((total * 100) / length));
                    output.write(data, 0, count);
                }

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

        @Override
        protected void onProgressUpdate(String... values) {
            // Values arrive as decimal strings from publishProgress and are parsed back into the
            // ring's percentage.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        /**
         * Runs on the main thread after the download. On success it marks the set as downloaded,
         * restores DirectoryName to the captured folder and starts unzipping; on failure it clears
         * both the flag and, if it pointed to this set, the current selection.
         */
        @Override
        protected void onPostExecute(String unused) {
            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(true);
            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(true);
            ((ImageView) dialog.findViewById(R.id.item3)).setEnabled(true);
            if (result.equalsIgnoreCase("true")) {
                // Each branch stores the set number itself, so "madah_N" holds N, which is the
                // value the dialog and the selection handlers check.
                if (selectmadah == 1) {
                    setting.WritePreference(context, "madah_" + selectmadah, 1, "yasin");
                }
                if (selectmadah == 2) {
                    setting.WritePreference(context, "madah_" + selectmadah, 2, "yasin");
                }
                if (selectmadah == 3) {
                    setting.WritePreference(context, "madah_" + selectmadah, 3, "yasin");
                }
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Log.e("kaveh=>", "Success download");
                // DirectoryName is restored because unzip reads the field, and mplayer may have
                // replaced it with the base data folder since the download started.
                DirectoryName = dirname;
                // Remembered so that UnZipTask can clear the right "madah_N" flag if unpacking
                // fails.
                unzipMadah = selectmadah;
                try {
                    if (selectmadah == 1) {
                        unzip();
                    }
                    if (selectmadah == 2) {
                        unzip();
                    }
                    if (selectmadah == 3) {
                        unzip();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                cancelbtndialog.setText("بازگشت");
            } else {
                // When the failed set is also the selected one, the selection is reset to 0 so the
                // play button does not try to use files that do not exist.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, "yasin");
                setting.WritePreference(context, "madah_" + selectmadah, 0, "yasin");
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);

                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Applies a pending madah change: it stops a playing player, sets the icon from the stored id,
     * redraws the list and rebuilds the player. changemadah is cleared before mplayer, so a later
     * onResume does not rebuild the player a second time.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 0)
                madah.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 1)
                madah.setImageResource(R.mipmap.basset);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 2)
                madah.setImageResource(R.mipmap.jabril);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "yasin") == 3)
                madah.setImageResource(R.mipmap.logo);

            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }
    }

    /**
     * Spinner shown by unzip and dismissed in UnZipTask.onPostExecute, which keeps the user
     * waiting until unpacking ends.
     */
    private ProgressDialog mProgressDialog;
    private int unzipMadah;

    public void updateProgressBar(Context context) {
    }

    /**
     * Shows a non-cancelable spinner and unpacks StorezipFileLocation into DirectoryName on a
     * background thread; callers must set DirectoryName to the target folder first.
     */
    public void unzip() throws IOException {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("صبر کنید...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.e("kaveh=>", "Unzip start 1");

        new UnZipTask().execute(StorezipFileLocation, DirectoryName);
    }


    /**
     * Unpacks the downloaded archive: it walks every entry through unzipEntry to create the
     * directories and files under the target folder, then runs UnzipUtil over the same archive and
     * folder. Any exception along the way makes the result false.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        @SuppressWarnings("rawtypes")
        @Override
        protected Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];

            File archive = new File(filePath);
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(archive);
                // ZipFile.entries is walked through a raw Enumeration, which is why raw-type
                // warnings are suppressed.
                for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    unzipEntry(zipfile, entry, destinationPath);
                }

                UnzipUtil d = new UnzipUtil(StorezipFileLocation, DirectoryName);
                d.unzip();


            } catch (Exception e) {
                // This catches the IOException from resolveEntry, the RuntimeException from
                // createDir and any failure inside UnzipUtil; the finally block still closes the
                // archive.
                return false;
            } finally {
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

        /**
         * Dismisses the spinner and reports the result. On failure the "madah_N" flag of the set
         * being unpacked is reset to 0, so it can no longer be selected. The ticks of the open
         * dialog are then redrawn from the stored flags.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            mProgressDialog.dismiss();
            Log.e("kaveh=>", "Unzip stop");
            if (result != null && result)
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
            else {
                setting.WritePreference(context, "madah_" + unzipMadah, 0, "yasin");
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
            if (setting.ReadPreference(context, "madah_1", 0, "yasin") == 1)
                tick1.setVisibility(View.VISIBLE);
            else tick1.setVisibility(View.INVISIBLE);
            if (setting.ReadPreference(context, "madah_2", 0, "yasin") == 2)
                tick2.setVisibility(View.VISIBLE);
            else tick2.setVisibility(View.INVISIBLE);
            if (setting.ReadPreference(context, "madah_3", 0, "yasin") == 3)
                tick3.setVisibility(View.VISIBLE);
            else tick3.setVisibility(View.INVISIBLE);
        }

        /**
         * Directory entries only create their folder; file entries first get their parent folders
         * and then an output file at the resolved path.
         */
        private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {

            if (entry.isDirectory()) {
                createDir(resolveEntry(outputDir, entry.getName()));
                return;
            }

            File outputFile = resolveEntry(outputDir, entry.getName());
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
         * Rejects entry names that resolve outside outputDir. With base ".../basset_yasin", the
         * name "../x.mp3" resolves to the parent folder and throws. Adding the separator keeps a
         * sibling such as ".../basset_yasin2" from passing the prefix test, and the equality test
         * admits the base folder itself.
         */
        private File resolveEntry(String outputDir, String name) throws IOException {
            File baseDir = new File(outputDir);
            File target = new File(baseDir, name);
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + name);
            }
            return target;
        }

        /**
         * Existing folders are left alone; a failed mkdirs throws a RuntimeException, which
         * doInBackground turns into a false result.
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
     * Shows the first step of the guide only while "helpview_madah" is 0. It is not cancelable, so
     * the user must tap the target, which opens the second step.
     */
    private void help() {
        SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_APPEND);
        int help = sharedPreferences.getInt("helpview_madah", 0);
        if (help == 0) {
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                    .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                    .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                    .targetCircleColor(R.color.white)   // Specify a color for the target circle
                    .titleTextSize(20)                  // Specify the size (in sp) of the title text
                    .titleTextColor(R.color.white)      // Specify the color of the title text
                    .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                    .descriptionTextColor(R.color.white)
                    .drawShadow(true)                   // Whether to draw a drop shadow or not
                    .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                    .tintTarget(true)                   // Whether to tint the target view's color
                    .targetRadius(60), new TapTargetView.Listener() {          // Specify the target radius (in dp)
                @Override
                public void onTargetClick(TapTargetView view) {
                    super.onTargetClick(view);
                    showhelp1();
                }
            });
        }
    }

    /**
     * Second and last step of the guide; tapping its target writes "helpview_madah" = 1 with
     * commit, which is synchronous, so help does not show again on the next launch.
     */
    private void showhelp1() {
        final SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                .titleTextColor(R.color.white)      // Specify the color of the title text
                .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                .descriptionTextColor(R.color.white)
                .drawShadow(true)                   // Whether to draw a drop shadow or not
                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                .tintTarget(true)                   // Whether to tint the target view's color
                .targetRadius(60), new TapTargetView.Listener() {          // Specify the target radius (in dp)
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                sharedPreferences.edit().putInt("helpview_madah", 1).commit();

            }
        });
    }
}
