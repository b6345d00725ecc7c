/*
 * Shows the Komeil supplication text from a local database in a scrolling list and plays an
 * optional downloaded recitation, scrolling the list to the line being recited. onCreate loads the
 * rows through DBAdapter, copies a bundled database from assets when the query comes back empty,
 * and builds the list with refreshDisplay. The value stored under setting.KeyShared(0) in the
 * "komeil" preferences decides two things: whether mplayer loads the MP3 from external storage,
 * and whether gotoLine reads the timed subtitle asset. A handler ticks every second; while audio
 * plays, it rebuilds the list, matches the play position against the subtitle tags and scrolls.
 * Downloading goes through a storage permission check, a selection dialog and an AsyncTask that
 * writes the file and sets the downloaded flag for that recitation.
 */
package ir.quarizo.orooj.Komeil;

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

import ir.quarizo.orooj.Komeil.database.DBAdapter;
import ir.quarizo.orooj.Komeil.database.Doa;
import ir.quarizo.orooj.Komeil.database.Rc_doaAdapter;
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

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Path relative to the external storage root. SetDir creates it in two mkdir steps, because
     * mkdir makes only one level at a time.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Komeil";
    /**
     * Base URL for downloads; DownloadMadah appends the MP3 file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "komeil/";
    /**
     * Set only in updateProgressBar. gotoLine opens the subtitle asset through it, so
     * updateProgressBar must run before the first tick.
     */
    static AssetManager assetManager;
    static RecyclerView main_ls;
    public static ImageView play;
    /**
     * Single shared player. mplayer replaces it, and the tick task, play button, onBackPressed and
     * setchangemadah all read it, so it must be non-null before the first tick.
     */
    public static MediaPlayer mp;
    /**
     * Set by gotoLine: the list index of the current subtitle, and the index it replaced.
     */
    public static int PlayingItemPost, PerPlayingItmPost;
    /**
     * Raised when the user picks a recitation in the dialog. setchangemadah consumes it, rebuilds
     * the player and clears it again.
     */
    public static boolean changemadah = false;
    Rc_doaAdapter adapter;
    Typeface font;
    DBAdapter db;
    List<Doa> doa_itm;
    TextView text;
    private Utilities utils;
    SharedPreferences shpSettinh;
    Vibrator vib;
    ImageView tick1;
    Button cancelbtndialog;
    private final String s = "komeil";

    CircularImageView madah;
    Boolean islaansalam = false;

    Setting setting = new Setting();
    Context context = this;
    Links lin = new Links();
    int TYPE = 0;

//slide menu
    DrawerLayout drawer;

//------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);

        // Keeps the screen awake while the text is read; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // getInt would then throw.
        TYPE = getIntent().getExtras().getInt("type");

        Pushe.initialize(this, true);

        // Shows notifications as system notifications even while the app is in the foreground, and
        // unsubscribes when the user disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


//----------------------------------------------- slide menu ------
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // The first tick is posted 100 ms later on this main thread, so it runs only after
        // onCreate returns; by then mplayer has created mp and text has been found.
        updateProgressBar(context);
        ImageView open_Slide = (ImageView) findViewById(R.id.menu);
        open_Slide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                // The drawer opens from the right edge, matching the right-to-left layout.
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
//----------------------------------------------------------------
        ((TextView) findViewById(R.id.textView)).setText("دعای کمیل");
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);

//gift for write comment
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);

        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);


        ((RelativeLayout) findViewById(R.id.ic_giftcard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Dispatches to the store-specific gift link; a market value other than 1, 2 or 3
                // does nothing.
                if (Constant.market == 1)
                    lin.gift_googleplay(context);

                if (Constant.market == 2)
                    lin.gift_bazaar(context);

                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });

//share all
        ((ImageView) findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Same dispatch on Constant.market as the gift button, but for the share link.
                if (Constant.market == 1)
                    lin.share_googleplay(context);

                if (Constant.market == 2)
                    lin.share_bazaar(context);

                if (Constant.market == 3)
                    lin.share_myket(context);

            }
        });

        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();

//init text views
        text = (TextView) findViewById(R.id.text);

        // The player must exist before the play listener and the update tick use it.
        mplayer();
//open db
        db.open();

//fetch doa_itm from db
        doa_itm = db.getAllItem();

//----------------------------copy databese
        if (doa_itm.size() == 0) {
            try {
                String destPath = getApplicationInfo().dataDir +
                        "/databases";
                CopyDB(getAssets().open("komeil_db"),
                        new FileOutputStream(destPath + "/komeil_db"));
                Log.e("dev", "database copy shod korsy");

                //fetch doa_itm from db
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

// player
        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Toggles playback. When nothing is selected (value 0), it asks the user to choose
                // a recitation instead of starting. mplayer resets the selection to 0 when the
                // file cannot be opened, so that case also ends in the prompt.
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, "komeil") == 0) {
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


//zoom in font
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Font size defaults to 12 and has no upper bound; refreshDisplay builds a new
                // adapter so every row is bound again.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();

            }
        });
//zoom out font
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Lower bound: the size only decreases while it is above 5, so going from 6 to 5
                // works but 5 stays 5.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }

            }
        });
//startSetting
        ((ImageView) findViewById(R.id.settingview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));
            }
        });
//start Matn
        ((ImageView) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context, Matn.class));
            }
        });

//set onclick madah
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        // Tapping the avatar checks storage permissions first and opens the selection dialog only
        // once they are granted.
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Premissions();
            }
        });

        Log.e("dev madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, "komeil"));

        // Both 0 and 1 show the logo; any other value leaves the image from the layout.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, "komeil") == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, "komeil") == 1) {
            madah.setImageResource(R.mipmap.logo);
        }

        // Shows the guided tour unless "helpview_madah" is already set.
        help();
    }

// prepare audio player
    private void mplayer() {

        // A new player is created on each call, after the previous one is released.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {

            // A data source is set only when the selection is 1. Otherwise prepare() is called on
            // an idle player and throws IllegalStateException, which the empty catch swallows,
            // leaving mp unprepared; the play button then prompts instead of starting.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "komeil") == 1) {
                mp.setDataSource(SetDir("komeil_komeil.mp3"));
            }
            mp.prepare();
        } catch (IOException e) {
            // If the selected file cannot be opened, it is marked as not downloaded and the
            // selection is cleared, so the dialog drops its tick and selecting it asks for a
            // download again.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "komeil") == 1) {
                setting.WritePreference(context, "madah_1", 0, "komeil");
                setting.WritePreference(context, setting.KeyShared(0), 0, "komeil");
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Maps the play position to a list index. The whole subtitle asset is read, the position is
     * formatted with utils.milliSecondsToTimer, and a tag pair named by that time is searched for;
     * the text between the tags is the row index. For example, if the current second has no tag
     * but the one two seconds earlier does, the loop below steps back twice and uses that earlier
     * tag.
     */
    private void gotoLine() {
        int itemPosition = 0;
        int duration = mp.getCurrentPosition();
        try {
            InputStream is = null;
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "komeil") == 1)
                is = assetManager.open("komeil/sub_komeil.txt");
            // Only selection 1 has a subtitle file; with no selection there is nothing to scroll
            // to.
            if (is == null)
                return;
            // The asset stream's available() is taken as the full file size, and the file is read
            // in a single call.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String jsonString = new String(buffer);
            String currentduration = utils.milliSecondsToTimer(duration).toString();

            // DOTALL lets the captured text span the newlines around the index. The time string is
            // inserted into the pattern without escaping.
            Pattern p = Pattern.compile("(?s)<" + currentduration + ">\\s(.*)</" + currentduration + ">");
            Matcher m = p.matcher(jsonString);
            // step back one second at a time until a subtitle tag matches
            while (!m.find()) {
                String replace = utils.milliSecondsToTimer(duration -= 1000).toString();
                currentduration = replace;
                p = Pattern.compile("(?s)<" + currentduration + ">\\s(.*)</" + currentduration + ">");
                m = p.matcher(jsonString);
            }
            // The pattern has one group, so this body runs once. The captured text, with newlines
            // removed and trimmed, must be a plain integer index.
            for (int i = 1; i <= m.groupCount(); i++) {
                itemPosition = Integer.valueOf(m.group(i).replaceAll("\\n", "").toString().trim());
                // The previous index is saved before it is overwritten, so both the old and new
                // lines are known.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = itemPosition;
                LinearLayoutManager layoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
                // Puts the matched row 20 pixels below the top of the list, rather than only
                // bringing it into view.
                layoutManager.scrollToPositionWithOffset(itemPosition, 20);
            }
        } catch (IOException ex) {
            Toast.makeText(getApplicationContext(), "" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public static String miliSecondFormat(int time) {
        int duration = time;
        String outTime;
        // The hours form is used from one full hour up. 3,725,000 ms (1 h 2 m 5 s) gives
        // "01:02:05", and 7,384,000 ms gives "02:03:04".
        if (TimeUnit.MILLISECONDS.toHours(duration) >= 1) {
            outTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            // Below one hour only minutes and seconds are shown: 65,000 ms gives "01:05", and
            // 3,599,000 ms gives "59:59".
            outTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
        }
        return outTime;
    }


    /**
     * Caches the asset manager for gotoLine and starts the one-second loop. onDestroy stops the
     * loop.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Created on the thread that constructs the activity, the main thread, so the update task can
     * touch views directly.
     */
    public Handler mHandler = new Handler();

    /**
     * Reposts itself every 1000 ms until the activity is destroyed, playing or not. While
     * playing, each tick rebuilds the list, scrolls to the current subtitle and shows the elapsed
     * time.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Only the playing state triggers updates; while paused, the loop just reposts itself.
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                // Shows the formatted time followed by the raw millisecond position.
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };


    /**
     * The first call installs the layout manager and adapter. Later calls record the first visible
     * row, install a fresh adapter over the same list and scroll back to that row, so rebinding
     * does not jump the view to the top.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);

        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(position);
        }
        // Turning off change animations stops the item animator from cross-fading rows each time
        // they are rebound.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies a stream in 1 KB chunks until read returns -1. The nested finally closes the output
     * even if closing the input throws; the caller owns neither stream afterwards.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        // ---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            try {
                inputStream.close();
            } finally {
                outputStream.close();
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the loop stops with the activity; the player itself is not
        // released here.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler.removeCallbacks(mUpdateTimeTask);

    }

    @Override
    protected void onResume() {
        // setchangemadah either rebuilds the player after a new selection or only refreshes the
        // list.
        super.onResume();
        setchangemadah();

        SharedPreferences shp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        int night = shp.getInt("night", 1);

        // A "night" value of 1, the default, selects app_bg and color2; any other value selects
        // the night background and color4.
        if (night == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().
                    getColor(R.color.color2));

        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().
                    getColor(R.color.color4));

        }

    }

    @Override
    public void onBackPressed() {
        // Stops playback on back, so audio does not outlive the screen through the static player.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("dev=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mediaPlayer.seekTo(0);
    }

    /////////////////////select madah////////////////////////////////////////////////////////////////////////
    private void Premissions() {
        try {

            int CheckW = (ContextCompat.checkSelfPermission(this,
                    WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ? 1 : 0;
            int CheckR = (ContextCompat.checkSelfPermission(this,
                    READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ? 1 : 0;

            int a = CheckW | CheckR;

            if (a != 0) {


                ActivityCompat.requestPermissions(this,
                        new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                        1000);

            } else {
                StartSelectMadah();
            }


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode
            , @NonNull String[] permissions
            , @NonNull int[] grantResults) {

        try {

            // Both results must be granted. Index 0 is write and index 1 is read, in the order of
            // the request array.
            if (grantResults.length > 0 &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED) &
                            (grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    ) {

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
     * The dialog cannot be cancelled by back or an outside tap; only the cancel button dismisses
     * it. tick1 and cancelbtndialog are kept in fields so a download task that finishes later can
     * update them.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_komeil);
        dialog.setCancelable(false);

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);

//show tick download
        if (setting.ReadPreference(context, "madah_1", 0, "komeil") == 1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);
//select 1
        LinearLayout selecte1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selecte1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A recitation can be selected only after its download flag is set. Selecting
                // writes 1 under KeyShared(0), raises changemadah and applies it at once, so
                // mplayer loads the new file.
                if (setting.ReadPreference(context, "madah_1", 0, "komeil") == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, "komeil");
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.logo);

                    changemadah = true;
                    setchangemadah();

                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

//download madah
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);

        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog offers only recitation 1, so the index is fixed.
                DownloadMadah(1, dialog, down1);
            }
        });


        dialog.show();
    }

    /**
     * Checks connectivity first. Only index 1 has a URL, destination and progress view; any other
     * index leaves them null. The cancel button is relabeled because dismissing the dialog does
     * not stop the task.
     */
    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String aurl = null;
            String destination = null;
            DonutProgress progress = null;

            if (selectmadah == 1) {
                aurl = PATH_KORSY + "komeil_komeil.mp3";
                destination = SetDir("komeil_komeil.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }

            cancelbtndialog.setText("دانلود در پس زمینه");
            // Runs the inner task of the same name; the task updates the dialog's views when it
            // finishes.
            new DownloadMadah(aurl, destination, progress, selectmadah, down).execute();

        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Non-static, so it can reach setting, tick1 and cancelbtndialog of the activity. Success
     * travels to onPostExecute through the result field; the returned value is always null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        ImageView down = null;
        DonutProgress progress;

        public DownloadMadah(String aurl, String destination
                , DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... params) {
            {
                int count;
                InputStream input = null;
                OutputStream output = null;
                try {
                    URL url = new URL(aurl);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getContentLength() returns -1 when the size is unknown; progress is then
                    // never published, but the download continues.
                    int lenghtOfFile = conection.getContentLength();
                    input = new BufferedInputStream(url.openStream());
                    output = new FileOutputStream(destination);

                    byte data[] = new byte[1024];
                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (lenghtOfFile > 0)
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    output.close();
                    input.close();
                    // Reached only after the loop hits end of stream; any exception leaves
                    // "false".
                    result = "true";
                } catch (Exception e) {
                    result = "false";
                    e.printStackTrace();
                } finally {
                    try {
                        if (output != null) output.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (input != null) input.close();
                    } catch (IOException e) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progressdown) {
            // Runs on the main thread and turns the published percentage string back into the
            // donut value.
            progress.setProgress(Integer.parseInt(progressdown[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {
                // Success marks only the download flag for this recitation; the current selection
                // is left as it was, so the user still has to tap the entry to pick it.
                setting.WritePreference(context, "madah_" + selectmadah, 1, "komeil");
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();

//show tick download
                if (setting.ReadPreference(context, "madah_1", 0, "komeil") == 1)
                    tick1.setVisibility(View.VISIBLE);
                else
                    tick1.setVisibility(View.INVISIBLE);
                cancelbtndialog.setText("بازگشت");
            } else {
                // Failure clears both the selection and the download flag, so neither the dialog
                // nor mplayer treats the file as usable.
                setting.WritePreference(context, setting.KeyShared(0), 0, "komeil");
                setting.WritePreference(context, "madah_" + selectmadah, 0, "komeil");
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);

                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When a new recitation was chosen, the running audio is stopped and reset, the avatar and
     * list are refreshed, the flag is cleared, and mplayer builds a new player for the selection,
     * releasing the old one. Without a pending change, only the list is refreshed.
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

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "komeil") == 0) {
                madah.setImageResource(R.mipmap.logo);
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
     * Creates Orooj and then Orooj/Komeil under external storage, one level at a time, and returns
     * the file path inside it. A failure while creating the folders is only printed; the path is
     * returned anyway.
     */
    private String SetDir(String filename) {

        String name_dir = null;

        try {
// create directories
            File Wolommmmm = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!Wolommmmm.isDirectory()) {
                Wolommmmm.mkdir();
            }
            File Komeiiiiiilll = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!Komeiiiiiilll.isDirectory()) {
                Komeiiiiiilll.mkdir();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        name_dir = Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + filename;

        return name_dir;
    }

    /**
     * Starts the two-step tour while "helpview_madah" is 0. Tapping the first target chains to
     * showhelp1, and the flag is written only after the second target is tapped, so the tour
     * appears again until both steps are done.
     */
    private void help() {
        SharedPreferences shared = getSharedPreferences("setting",
                Context.MODE_APPEND);
        if (shared.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه",
                            "از این قسمت در مورد این مجموعه بیشتر بدانید").
                            outerCircleColor(R.color.colorAccent).
                            outerCircleAlpha(0.95f).
                            targetCircleColor(R.color.white).
                            titleTextSize(20).
                            titleTextColor(R.color.white).
                            descriptionTextSize(14).
                            descriptionTextColor(R.color.white).
                            drawShadow(true).cancelable(false).
                            tintTarget(true).
                            targetRadius(60),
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
        final SharedPreferences shared = getSharedPreferences("setting",
                Context.MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview)
                        , "انتخاب مداح"
                        , "از اینجا مداح مورد نظر خود را انتخاب کنید " +
                                "قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                                "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(14)
                        .descriptionTextColor(R.color.white)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .targetRadius(60), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit writes the flag synchronously, so the next launch already sees
                        // the tour as done.
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }


}
