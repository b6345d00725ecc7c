/*
 * Shows a list of items read through DBAdapter, copying a bundled database from assets when the
 * table is empty, and plays numbered mp3 files for whichever of three audio choices the user
 * selected and downloaded. A choice's audio is fetched as a zip by the DownloadMadah task into one
 * shared file on external storage, then UnZipTask expands it into a folder under the app data
 * directory, and the madah_1..madah_3 preferences record which choices are present. mplayer builds
 * the path list for the selected choice and prepares the first file; onCompletion advances counter
 * and NextSoreh loads the next path, while refreshDisplay and a one-second Handler loop keep the
 * list scrolled to index counter. Playback state sits in static fields (mp, file, counter, play,
 * main_ls) so the static NextSoreh and code outside this instance can reach it.
 */
package ir.quarizo.orooj.Ankabut;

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

import ir.quarizo.orooj.Ankabut.database.DBAdapter;
import ir.quarizo.orooj.Ankabut.database.Doa;
import ir.quarizo.orooj.Ankabut.database.Rc_doaAdapter;
import ir.quarizo.orooj.Ankabut.utils.MyConstant;
import ir.quarizo.orooj.Ankabut.utils.UnzipUtil;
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
     * Static so that code outside this instance can scroll it; it gets a LinearLayoutManager only
     * when refreshDisplay first runs, and later casts to that type depend on this.
     */
    static RecyclerView main_ls;
    Typeface font;
    DBAdapter db;
    Vibrator vib;
    Rc_doaAdapter adapter;
    TextView text;
    List<Doa> doa_itm;
    /**
     * Single shared player, rebuilt by mplayer and released and set to null in onDestroy, so every
     * use first checks for null.
     */
    static public MediaPlayer mp;
    /**
     * Number of paths the current choice filled into file; onCompletion compares counter against
     * it to detect the end of the list.
     */
    private static int countfile;
    /**
     * One fixed path for every download, so each new download overwrites the previous zip, and
     * UnZipTask reads it from here.
     */
    private static final String StorezipFileLocation = Environment.getExternalStorageDirectory() + "" + "/DownloadedZip";
    /**
     * Index into file of the track that is loaded; also the list position scrolled to, with a 20
     * pixel offset.
     */
    static public int counter;
    SharedPreferences shpSettinh;
    public static ImageView play;
    /**
     * Index of the current track, updated together with PerPlayingItmPost, which keeps the value
     * it held just before.
     */
    public static int PlayingItemPost;
    public static int PerPlayingItmPost;
    /**
     * Passed to every setting.ReadPreference and WritePreference call as the namespace for this
     * screen's keys.
     */
    private final String appName = "ankabut";
    Setting setting = new Setting();
    private Utilities utils;

    public static final String PATH_FILEZIP_ONSERVER = MyConstant.SERVERLINK + "ankabut/";
    /**
     * Target folder for the next unzip; set by DownloadMadah and restored by the download task
     * before unzip, because mplayer also overwrites it.
     */
    String DirectoryName;
    Dialog dialog;
    Button cancelbtndialog;

    /**
     * Playback paths for the selected choice; its size comes from
     * MyConstant.countassetsfiledescriptor and must be at least the count a getAllFiles method
     * returns.
     */
    public static String[] file;
    CircularImageView madah;

    ImageView tick1, tick2, tick3;

    /**
     * Raised when the user picks a choice in the dialog; setchangemadah and onResume rebuild the
     * player when it is set and then clear it.
     */
    public static boolean changemadah = false;

    String path1;
    String path2;
    String path3;
    DrawerLayout drawer;
    Context context = this;

    boolean doubleBackToExitPressedOnce = false;
    Links links = new Links();
    /**
     * Runs mUpdateTimeTask on the main thread; the same instance is used to post and to remove it.
     */
    public Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_korsy);

        // Replaces the SERIF typeface for the whole app before the views below are inflated and
        // measured.
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "font/sans.ttf");
        shpSettinh = getSharedPreferences("setting", 0);
        // Keeps the screen awake while this activity is open; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        // Push libraries are initialised here, before any UI work, so they start even if a later
        // step throws.
        Pushe.initialize(this, true);


        // Folders that DownloadMadah unzips into, one for each of the three choices.
        path1 = "data/data/" + MainActivity.this.getPackageName() + "/jabril_ankabut";
        path2 = "data/data/" + MainActivity.this.getPackageName() + "/maher_ankabut";
        path3 = "data/data/" + MainActivity.this.getPackageName() + "/hedayat_ankabut";


        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Fills the drawer's menu items; the menu button below opens it from the right edge.
        setting.ShowDrawerItem(context, drawer);
        //----------------------- Progress Bar Level

        updateProgressBar(context);
        //----------------------- Button open drawer
        ImageView btn_drawer = (ImageView) findViewById(R.id.menu);
        btn_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });


        TextView txt_actionbar = (TextView) findViewById(R.id.textView);
        setting.SetFont(context, txt_actionbar, 1);

        main_ls = (RecyclerView) findViewById(R.id.main_list);

        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        db = new DBAdapter(getBaseContext());

        utils = new Utilities();

        text = (TextView) findViewById(R.id.text);

        main_ls.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);

        // Builds the player at once when storage permission is already granted, otherwise waits
        // for onRequestPermissionsResult to call mplayer.
        Premissions();

        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the bundled database has not been copied yet: it is copied from
        // assets into the app's databases folder and queried again.
        if (doa_itm.size() == 0) {

            try {

                // database copy

                String outFileName = getApplicationInfo().dataDir + "/databases";

                // CopyDB closes both streams itself, so nothing else holds the new database file
                // open.
                CopyDB(
                        getAssets().open(MyConstant.database_name),
                        new FileOutputStream(outFileName + "/" + MyConstant.database_name));

                Log.i("appdev", "database copy shod");
                doa_itm = db.getAllItem();
                refreshDisplay();

            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }

        } else {
            // Database already populated, so the list is shown straight away.
            refreshDisplay();
        }


        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Starts playback only when paused and a reciter is selected (preference not 0).
                // The else branch pauses a playing player, and it prompts for a reciter when none
                // is set.
                if (mp != null && mp.isPlaying() == false & setting.ReadPreference(context, setting.KeyShared(0), 0, appName) !=0) {

                    mp.start();
                    play.setImageResource(R.drawable.pause_circle);


                    // The progress loop is not scheduled for the choice equal to
                    // hedayat_id_preference; removing pending callbacks first stops repeated taps
                    // from starting several loops at once.
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) !=  MyConstant.hedayat_id_preference)
                    {
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mHandler.postDelayed(mUpdateTimeTask, 100);
                    }


                } else {

                    if (mp != null && mp.isPlaying()) mp.pause();
                    play.setImageResource(R.drawable.play_circle);


                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {
                        Toast.makeText(context, "ابتدا از سمت راست یک مداح انتخاب کنید.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        ImageView ic_zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView ic_zoomout = (ImageView) findViewById(R.id.zoomout);
        ic_zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Font size defaults to 12; each tap adds 1 and refreshDisplay rebuilds the
                // adapter so the rows are bound again.
                int font_size = shpSettinh.getInt("font_size", 12);
                shpSettinh.edit().putInt("font_size", font_size + 1).apply();
                refreshDisplay();
            }
        });
        ic_zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                int font_size = shpSettinh.getInt("font_size", 12);
                // The size never drops below 5: from 6 one tap gives 5, and at 5 the tap does
                // nothing.
                if (font_size > 5) {
                    shpSettinh.edit().putInt("font_size", font_size - 1).apply();
                    refreshDisplay();
                }
            }
        });

        TextView txt_appName = (TextView) findViewById(R.id.textView);
        txt_appName.setText("سوره عنکبوت");

        // Constant.market selects the build's store: only value 1 shows the ad view, values 2 and
        // 3 hide it while keeping its space.
        if (Constant.market ==1){
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market ==2){
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);

        }
        if (Constant.market ==3){
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        ImageView ic_share = (ImageView) findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);

                // Share and gift actions use the Links method matching Constant.market; any other
                // value makes these taps only vibrate.
                if(Constant.market == 1){
                links.share_googleplay(context);
                }
                if(Constant.market == 2){
                    links.share_bazaar(context);
                }
                if(Constant.market == 3){
                    links.share_myket(context);
                }
            }
        });
        ImageView ic_gift = (ImageView) findViewById(R.id.imageView);
        ic_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(Constant.market == 1){
                    links.gift_googleplay(context);
                }
                if(Constant.market == 2){
                    links.gift_bazaar(context);
                }
                if(Constant.market == 3){
                    links.gift_myket(context);
                }
            }
        });

        ImageView settingiew = (ImageView) findViewById(R.id.settingview);
        settingiew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));
            }
        });
        ImageView infoiew = (ImageView) findViewById(R.id.info);
        infoiew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent intent = new Intent(context, Matn.class);
                startActivity(intent);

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
        Log.e("appdev madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, appName));

        // Avatar follows the stored choice: 0 means none selected and shows the logo, 1 to 3 show
        // the matching picture; setchangemadah repeats this mapping.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }

        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
            madah.setImageResource(R.mipmap.jabril);
        }

        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2) {
            madah.setImageResource(R.mipmap.maher);
        }

        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 3) {
            madah.setImageResource(R.mipmap.hedayat);
        }
        // Starts the first-run tour, which is shown only while helpview_madah is still 0.
        help();
    }


    /**
     * Rebuilds the player for the stored choice: releases the old MediaPlayer, fills file with
     * that choice's paths, then synchronously prepares file[0]. Only IOException is caught, so the
     * file array must be large enough for the path count.
     */
    private void mplayer() {

        // Reset to the package data folder; this overwrites any folder a download set, which is
        // why the download task keeps its own copy.
        DirectoryName = "data/data/" + this.getPackageName() + "/";
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        // Registers this activity so that onCompletion moves on to the next file.
        mp.setOnCompletionListener(this);
        file = new String[MyConstant.countassetsfiledescriptor];
        File[] file2 = new File[MyConstant.countassetsfiledescriptor];

        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {

                File[] files = getAllFilesjabril();
                countfile = files.length;
                for (int i = 0; i < files.length; i++) {
                    file[i] = String.valueOf(files[i]);
                    Log.e("appdev=>", "" + String.valueOf(files[i]));
                }
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2) {
                File[] files = getAllFilesmaher();
                countfile = files.length;
                for (int i = 0; i < files.length; i++) {
                    file[i] = String.valueOf(files[i]);
                }
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 3) {
                File[] files = getAllFileshedayat();
                countfile = files.length;
                for (int i = 0; i < files.length; i++) {
                    file[i] = String.valueOf(files[i]);
                }
            }

            // Playback always starts from the first file after a rebuild, whatever had been
            // playing before.
            counter = 0;
            Log.e("appdev=>data=> ", file[counter]);
            mp.setDataSource(file[counter]);
            mp.prepare();
            // refreshDisplay must run before the cast below, because it installs the
            // LinearLayoutManager on main_ls.
            refreshDisplay();

            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            (((LinearLayoutManager) main_ls.getLayoutManager())).scrollToPositionWithOffset(counter, 20);

        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Rebuilds the adapter over doa_itm each time. On the first call it also installs the
     * LinearLayoutManager; on later calls it saves the first visible position and scrolls back to
     * it, so the list does not jump to the top.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            int current_itemSeve = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(current_itemSeve);
        }

        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        // Change animations are turned off, so rows bound again on each refresh do not flash.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

    }

    /**
     * Copies in 1 KB chunks until read returns -1, then closes both streams; the caller must not
     * reuse them.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the keep-awake flag, the one-second update loop and the player together, so no
        // posted runnable touches a released player.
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

        // When a new choice is pending, the existing player is stopped and reset and then rebuilt
        // for it; the flag is cleared so the next resume only refreshes.
        if (changemadah == true) {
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

        SharedPreferences shp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // night defaults to 1, which gives the day background and footer colour; any other value
        // gives the night ones.
        int night = shp.getInt("night", 1);
        if (night == 1) {

            LinearLayout mainbackground = (LinearLayout) findViewById(R.id.mainbackground);
            mainbackground.setBackgroundResource(R.mipmap.app_bg);

            RelativeLayout mainfooter = (RelativeLayout) findViewById(R.id.mainfooter);
            mainfooter.setBackgroundColor(getResources().getColor(R.color.color2));

        } else {

            LinearLayout mainbackground = (LinearLayout) findViewById(R.id.mainbackground);
            mainbackground.setBackgroundResource(R.mipmap.app_bg_night);

            RelativeLayout mainfooter = (RelativeLayout) findViewById(R.id.mainfooter);
            mainfooter.setBackgroundColor(getResources().getColor(R.color.color4));

        }

    }

    @Override
    public void onBackPressed() {
        // Stops playback before leaving, because the player is static and would otherwise keep
        // playing.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        counter++;
        if (counter != countfile) {
            Log.e("appdev=>", counter + "  " + countfile);
            NextSoreh(counter);
            // If NextSoreh swallowed an error the player is not prepared and start throws
            // IllegalStateException; catching it resets the icon so the user can retry.
            try {
                mp.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                play.setImageResource(R.drawable.play_circle);
            }
            refreshDisplay();

            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            (((LinearLayoutManager) main_ls.getLayoutManager())).scrollToPositionWithOffset(counter, 20);

        } else {
            play.setImageResource(R.drawable.play_circle);
            counter = 0;
            NextSoreh(counter);
            refreshDisplay();

            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            (((LinearLayoutManager) main_ls.getLayoutManager())).scrollToPositionWithOffset(counter, 20);

        }

    }

    /**
     * Static so it works on the shared player; stop, reset, setDataSource and prepare must run in
     * this order for a player that has already played.
     */
    public static void NextSoreh(int item) {
        try {

            mp.stop();
            mp.reset();
            mp.setDataSource(file[item]);
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the folder under external storage if missing and returns its path whether or not
     * mkdir worked.
     */
    private String SetDir(String foldername) {
        File direct;
        try {
            direct = new File(Environment.getExternalStorageDirectory() + foldername);
            if (!direct.isDirectory()) {
                direct.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + foldername;

    }


    /**
     * Builds 70 paths by zero padding: i = 3 gives 02900 + 3, file 029003.mp3, and i = 42 gives
     * 0290 + 42, file 029042.mp3, so names run 029000 to 029069 in playback order.
     */
    private File[] getAllFilesjabril() {
        File[] files = new File[70];


        for (int i = 0; i <= 9; i++) {
            files[i] = new File("data/data/ir.quarizo.orooj/jabril_ankabut/02900" + i + ".mp3");
        }

        for (int i = 10; i <= 69; i++) {
            files[i] = new File("data/data/ir.quarizo.orooj/jabril_ankabut/0290" + i + ".mp3");
        }

        return files;
    }

    /**
     * Same 70-name pattern as getAllFilesjabril, under the maher_ankabut folder.
     */
    private File[] getAllFilesmaher() {
        File[] files = new File[70];

        for (int i = 0; i <= 9; i++) {
            files[i] = new File("data/data/ir.quarizo.orooj/maher_ankabut/02900" + i + ".mp3");
        }

        for (int i = 10; i <= 69; i++) {
            files[i] = new File("data/data/ir.quarizo.orooj/maher_ankabut/0290" + i + ".mp3");
        }
        return files;
    }

    /**
     * This choice has a single file, so the loop runs once and countfile becomes 1.
     */
    private File[] getAllFileshedayat() {
        File[] files = new File[1];

        for (int i = 0; i <= 0; i++) {
            files[i] = new File("data/data/ir.quarizo.orooj/hedayat_ankabut/hedayat036.mp3");
        }
        return files;
    }


    /**
     * Permission is requested when write or read is missing. Otherwise the player is built right
     * away. Request code 1000 is not checked in the result handler.
     */
    private void Premissions() {

        try {
            boolean writePermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED);
            boolean readPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED);

            if (writePermission | readPermission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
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
            // Index 0 and 1 follow the request order, write then read; both must be granted before
            // the player is built.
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
     * Builds the non-cancelable choice dialog: ticks show which choices are downloaded, tapping a
     * row selects it if downloaded, and each arrow starts that choice's download.
     */
    private void StartSelectMadah() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_ankabut);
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

        // A madah_N value of 1 means choice N finished downloading; the same check gates selection
        // below.
        if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_2", 0, appName) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }

        if (setting.ReadPreference(context, "madah_3", 0, appName) == 1) {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }


        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the choice under KeyShared(0), closes the dialog and updates the avatar
                // before setchangemadah rebuilds the player for it.
                if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.jabril);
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
            public void onClick(View v) {

                if (setting.ReadPreference(context, "madah_2", 0, appName) == 1) {

                    setting.WritePreference(context, setting.KeyShared(0), 2, appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.maher);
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
            public void onClick(View v) {

                if (setting.ReadPreference(context, "madah_3", 0, appName) == 1) {

                    setting.WritePreference(context, setting.KeyShared(0), 3, appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.hedayat);
                    changemadah = true;
                    setchangemadah();

                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the tapped view so the task can swap it for its progress ring and back.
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
            public void onClick(View v) {

                DownloadMadah(3, dialog, down3);


            }
        });

        dialog.show();
    }

    /**
     * Picks the zip name, target folder and progress ring for choice idmadah, hides the tapped
     * arrow and starts the task. DirectoryName must be set before the task is constructed, because
     * the task copies it at construction.
     */
    private void DownloadMadah(int idmadah, Dialog dialog, ImageView down) {


        if (setting.Connected(context)) {

            String aurl = null;
            DonutProgress prg = null;
            if (idmadah == 1) {
                aurl = PATH_FILEZIP_ONSERVER + "jabril.zip";
                DirectoryName = "data/data/" + getPackageName() + "/jabril_ankabut/";
                prg = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                prg.setVisibility(View.VISIBLE);
            }
            if (idmadah == 2) {
                aurl = PATH_FILEZIP_ONSERVER + "maher.zip";
                DirectoryName = "data/data/" + getPackageName() + "/maher_ankabut/";
                prg = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                prg.setVisibility(View.VISIBLE);
            }
            if (idmadah == 3) {
                aurl = PATH_FILEZIP_ONSERVER + "hedayat.zip";
                DirectoryName = "data/data/" + getPackageName() + "/hedayat_ankabut/";
                prg = (DonutProgress) dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                prg.setVisibility(View.VISIBLE);
            }

            // The button text changes to say the download carries on in the background if the
            // dialog is closed.
            cancelbtndialog.setText("دانلود در پس زمینه");

            new DownloadMadah(aurl, prg, idmadah, down).execute();

        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Applies a new choice: stops a playing player, updates the avatar, clears the flag and
     * rebuilds the player. With the flag clear it only refreshes the list.
     */
    public void setchangemadah() {
        if (changemadah == true) {

            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }

            ImageView image = (ImageView) findViewById(R.id.selectmadahview);
            // Preference 0 to 3 maps to the logo or one of the three pictures, matching onCreate.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {
                image.setImageResource(R.mipmap.logo);
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                image.setImageResource(R.mipmap.jabril);
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2) {
                image.setImageResource(R.mipmap.maher);
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 3) {
                image.setImageResource(R.mipmap.hedayat);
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
     * Expands the downloaded zip off the main thread; params[0] is the archive path and params[1]
     * the target folder, and any exception turns into a false result.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        @SuppressWarnings("rawtypes")
        @Override
        protected Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];

            File archive = new File(filePath);
            try {
                ZipFile zipfile = new ZipFile(archive);
                try {
                    // Every entry goes through unzipEntry, which checks its path; the ZipFile is
                    // closed in finally even when one entry throws.
                    for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                        ZipEntry entry = (ZipEntry) e.nextElement();
                        unzipEntry(zipfile, entry, destinationPath);
                    }
                } finally {
                    zipfile.close();
                }

                // The same archive and folder are then handed to UnzipUtil, which runs after the
                // entry loop.
                UnzipUtil d = new UnzipUtil(StorezipFileLocation, destinationPath);
                d.unzip();


            } catch (Exception e) {
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread: closes the spinner that unzip showed, reports the result
            // and refreshes the ticks.
            mProgressDialog.dismiss();
            Log.e("appdev=>", "Unzip stop");
            if (result) {
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
            } else {
                // A failed unzip clears the downloaded flag of the choice stored in unzipMadah, so
                // its tick disappears and it cannot be selected.
                setting.WritePreference(context, "madah_" + unzipMadah, 0, appName);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }

            if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
                tick1.setVisibility(View.VISIBLE);
            } else {
                tick1.setVisibility(View.INVISIBLE);
            }
            if (setting.ReadPreference(context, "madah_2", 0, appName) == 1) {
                tick2.setVisibility(View.VISIBLE);
            } else {
                tick2.setVisibility(View.INVISIBLE);
            }

            if (setting.ReadPreference(context, "madah_3", 0, appName) == 1) {
                tick3.setVisibility(View.VISIBLE);
            } else {
                tick3.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Directory entries only create their folder; file entries create missing parent folders
         * first.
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
         * Resolves both paths canonically and rejects entries that land outside the target. With
         * base /x/jabril_ankabut, name ../a.mp3 resolves to /x/a.mp3 and throws, while sub/a.mp3
         * passes; appending the separator also keeps /x/jabril_ankabutX from matching.
         */
        private File resolveEntry(String outputDir, String name) throws IOException {
            File base = new File(outputDir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IOException("Entry is outside the target dir: " + name);
            }
            return target;
        }

        /**
         * Throws RuntimeException when mkdirs fails; doInBackground catches it and returns false.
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

    private ProgressDialog mProgressDialog;
    /**
     * Choice whose zip is being unzipped, set by the download task so UnZipTask can clear the
     * right flag on failure.
     */
    private int unzipMadah;

    /**
     * Shows a non-cancelable spinner that UnZipTask's onPostExecute dismisses, then unzips the
     * shared zip into DirectoryName.
     */
    public void unzip() throws IOException {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("صبر کنید...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
// Show progressdialog
        mProgressDialog.show();
        Log.e("appdev=>", "Unzip start 1");
        new UnZipTask().execute(StorezipFileLocation, DirectoryName);


    }

    /**
     * Downloads one choice's zip to StorezipFileLocation, drives its progress ring, then marks the
     * choice downloaded and starts unzip. Its outcome is kept in result rather than returned.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {

        String result = "";
        int selectmadah = 0;
        String aurl = null;
        DonutProgress prg = null;
        ImageView down = null;
        /**
         * Field initializers run when the task is constructed, so this keeps the folder
         * DownloadMadah set just before.
         */
        String dirname = DirectoryName;

        public DownloadMadah(String aurl, DonutProgress prg, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.prg = prg;
            this.selectmadah = selectmadah;
            this.down = down;
            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(false);
            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(false);
            ((ImageView) dialog.findViewById(R.id.item3)).setEnabled(false);
        }


        @Override
        protected String doInBackground(String... aurl) {
            try {

                // The first connection only supplies the content length; the data is read from a
                // second stream opened on the same URL.
                URL urls = new URL(this.aurl);
                URLConnection conexion = urls.openConnection();
                conexion.connect();
// this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();
// download the file
                InputStream input = new BufferedInputStream(urls.openStream());
                try {
                    OutputStream output = new FileOutputStream(StorezipFileLocation);
                    try {

                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
// publishing the progress....
                            if (lenghtOfFile > 0)
                                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        }

                    } finally {
                        output.close();
                    }
                } finally {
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
            // Runs on the main thread with the percentage text built in doInBackground.
            prg.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPostExecute(String s) {

            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(true);
            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(true);
            ((ImageView) dialog.findViewById(R.id.item3)).setEnabled(true);

            // result is set to true only after both streams closed without an exception.
            if (result.equalsIgnoreCase("true")) {

                if (selectmadah == 1) {
                    // The flag is written before unzipping; a failed unzip sets it back to 0.
                    setting.WritePreference(context, "madah_1", 1, appName);
                }
                if (selectmadah == 2) {
                    setting.WritePreference(context, "madah_2", 1, appName);
                }
                if (selectmadah == 3) {
                    setting.WritePreference(context, "madah_3", 1, appName);
                }
                prg.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Log.e("appdev=>", "Success download");
                // Restores the folder captured at construction, since mplayer may have changed
                // DirectoryName during the download.
                DirectoryName = dirname;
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

                // Button text goes back to a normal back label once the download is done.
                cancelbtndialog.setText("بازگشت");
            } else {

                // On failure this reciter's downloaded flag is reset to 0, and the current
                // selection too when it is this reciter.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, appName);
                // Choice flag is reset to 0 so its tick is hidden and it cannot be selected until
                // downloaded again.
                setting.WritePreference(context, "madah_" + selectmadah, 0, appName);
                prg.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }


        }
    }

    public void updateProgressBar(Context MContext) {


    }


    /**
     * Repeats every second from the play button until onDestroy removes it, scrolling the list to
     * counter while playback runs for any choice except hedayat_id_preference.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            if (mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, appName) !=  MyConstant.hedayat_id_preference) {
                refreshDisplay();

                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = counter;
                (((LinearLayoutManager) main_ls.getLayoutManager())).scrollToPositionWithOffset(counter, 20);

            }
            // Reposted whether or not it refreshed, so the loop keeps running while playback is
            // paused.
            mHandler.postDelayed(this, 1000);
        }
    };


    private void help() {

        // Both tour steps read the same setting file as the rest of the screen.
        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);


        if (shared.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this,                 // `this` is an Activity
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(20)                  // Specify the size of the title text
                            .titleTextColor(R.color.white)      // Specify the color of the title text
                            .descriptionTextSize(14)            // Specify the size of the description text
                            .descriptionTextColor(R.color.white)  // Specify the color of the description text
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .targetRadius(60),                  // Specify the target radius
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // Tapping the first target chains to the second step; the seen flag is
                            // stored only there, so leaving after the first step shows the tour
                            // again next launch.
                            showhelp1();
                        }
                    });
        }

    }

    private void showhelp1() {

        final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);

        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." + "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size of the title text
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size of the description text
                        .descriptionTextColor(R.color.white)  // Specify the color of the description text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .targetRadius(60),                  // Specify the target radius
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);


                        // commit writes synchronously, so the tour is marked seen before the step
                        // closes and is not shown again.
                        shared.edit().putInt("helpview_madah", 1).commit();

                    }
                });

    }
}
