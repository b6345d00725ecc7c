/*
 * Shows a list of text rows loaded through DBAdapter and plays a downloadable recitation while
 * keeping the list scrolled to the row tagged for the current second. On first run, when DBAdapter
 * returns no rows, a bundled database is copied out of the assets and the rows are read again. Two
 * stored values steer the audio. The "madah_1" flag records a finished download, and the value
 * under setting.KeyShared(0) records whether the audio is selected (1) or not (0). The download
 * dialog, player setup and play button all read and write these two values. A Handler loop started
 * in onCreate runs once a second, and while the static MediaPlayer is playing it rebuilds the list
 * and calls gotoLine to scroll to the matching row.
 */
package ir.quarizo.orooj.Abohamze;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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
import com.downloader.Progress;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.onesignal.OneSignal;

import ir.quarizo.orooj.Abohamze.database.DBAdapter;
import ir.quarizo.orooj.Abohamze.database.Doa;
import ir.quarizo.orooj.Abohamze.database.Rc_doaAdapter;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Typefaceutil;
import ir.quarizo.orooj.utils.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    Rc_doaAdapter adapter;
    List<Doa> doa_itm;
    DBAdapter db;
    /**
     * Static so the timer task and gotoLine reach the same list. onDestroy nulls it only while it
     * still holds this instance's view.
     */
    static RecyclerView main_ls;
    /**
     * Set by the selection dialog so that the next setchangemadah call rebuilds the player around
     * the newly selected file. setchangemadah clears it once it has done so.
     */
    public static boolean changemadah = false;
    /**
     * One player shared by all instances. mplayer releases the previous one before creating a new
     * one, so only one native player stays alive.
     */
    public static MediaPlayer mp;
    public static ImageView play;
    SharedPreferences shpSettinh;
    Typeface font;
    public Handler mHandler = new Handler();
    TextView text;
    private Utilities utils;
    static AssetManager assetManager;
    /**
     * Previous and current row index chosen by gotoLine. Each scroll step copies the current one
     * into the previous one before overwriting it.
     */
    public static int PerPlayingItmPost;
    public static int PlayingItemPost;
    /**
     * Remote folder for the audio download. DIRECTORY names the local folder under external
     * storage that both PRDownloader and SetDir use, so the downloaded file lands where mplayer
     * looks for it.
     */
    public static final String PATH = "http://media.example/ashoora/";
    public static final String DIRECTORY = "ZiyaratAshora";
    ImageView tick1;
    Button cancelbtndialog;
    private final String appName = "abohamze";
    Setting setting = new Setting();
    /**
     * Field initialisers run in the constructor, so this is just the activity itself, used as the
     * Context throughout.
     */
    Context context = MainActivity.this;
    Vibrator vib;
    boolean doubleBackToExitPressedOnce = false;
    CircularImageView madah;
    DrawerLayout drawer;

    Links lin = new Links();

    /**
     * Wires every control, starts the one-second update loop, builds the player, loads the rows
     * and shows the first-run tour. The update loop is only posted here and first runs after
     * onCreate returns, so mp, text and main_ls are assigned by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);

        // Swaps the app's SERIF typeface for the bundled sans font before any views draw text.
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = this.getSharedPreferences("setting", MODE_PRIVATE);
        // Keeps the screen on while reading or listening. onDestroy clears this flag.
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        //pushe
        Pushe.initialize(this, true);
        // Push setup runs once per activity creation, with in-focus messages shown as
        // notifications.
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
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        TextView textView_headtitle = (TextView) findViewById(R.id.textView);
        textView_headtitle.setText("دعای ابوحمزه");
        setting.SetFont(context, textView_headtitle, 1);

        // Each market value only toggles the ad label's visibility. The gift and share buttons
        // below branch on the same value to call the matching Links method.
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

        RelativeLayout ic_giftcard = (RelativeLayout) findViewById(R.id.ic_giftcard);
        ic_giftcard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);

            }
        });

        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.share_googleplay(context);
                if (Constant.market == 2)
                    lin.share_bazaar(context);
                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });

        main_ls = (RecyclerView) findViewById(R.id.main_list);
        // Created here but not referenced again in this class.
        font = Typeface.createFromAsset(this.getAssets(),"sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();

        text = (TextView) findViewById(R.id.text);

        mplayer();

        // The database is opened before the query. An empty result is taken to mean the app
        // database has not been filled from the bundled asset yet.
        db.open();
        doa_itm = db.getAllItem();
        if (doa_itm.size() == 0) {

            try {
                // The asset file is written into the app's databases folder under the same name,
                // and the rows are then read again through the already open adapter.
                String out = getApplicationInfo().dataDir + "/databases";
                InputStream is = getAssets().open("doaabohamze_db");
                OutputStream os;
                try {
                    os = new FileOutputStream(out + "/doaabohamze_db");
                } catch (FileNotFoundException e) {
                    // If the output file cannot be created, the asset stream is closed here and
                    // the exception is rethrown to the outer catch, which shows it in a toast.
                    is.close();
                    throw e;
                }
                CopyDB(is, os);
                Log.i("debug", "database copy shod");

                doa_itm = db.getAllItem();
                refreshDisplay();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
            }
        } else {
            refreshDisplay();
        }

        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Play needs a selected audio (value 1). With value 0 a toast asks the user to
                // choose one first. While playing, the same button pauses and swaps the icon back.
                if (mp.isPlaying() == false) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {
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
                // Font size starts from 12 when nothing is stored. refreshDisplay rebuilds the
                // adapter, which presumably reads this value when binding rows.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();

            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Shrinking stops at 5: from 6 the size drops to 5, and at 5 further taps do
                // nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });



        ImageView setting_main = (ImageView) findViewById(R.id.settingview);
        setting_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));
            }
        });


        ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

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
                // Opening the audio dialog goes through the storage permission check first.
                Premissions();
            }
        });

        Log.e("debug madah=>",setting.ReadPreference(context, setting.KeyShared(0), 0, appName) + "");
        // With no audio selected, the picker shows the app logo instead of a reciter image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0){
            madah.setImageResource(R.mipmap.logo);
        }

        // Shows the two-step guided tour unless it has already been finished once.
        help();
    }

    /**
     * Rebuilds the shared player. A data source is set only when the selected value is 1, pointing
     * at abohamze.mp3 in the external folder from SetDir. With value 0, prepare is reached without
     * a data source and MediaPlayer throws IllegalStateException, which the empty catch absorbs,
     * leaving an unprepared player.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                mp.setDataSource(SetDir("abohamze.mp3"));
            }
            mp.prepare();
        } catch (IOException ie) {
            // An IOException means the downloaded file could not be used, for example because it
            // was deleted. Both the download flag and the selection are reset to 0, so the dialog
            // demands a new download.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                setting.WritePreference(context, "madah_1", 0, appName);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, appName);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Stores the asset manager in a static field for gotoLine, then starts the periodic task after
     * 100 ms.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();

        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Hours are shown once the whole-hour count reaches 1, that is from one hour on. 7 384
     * 000 ms gives "02:03:04", while 3 723 000 ms (1 h 2 m 3 s) gives "01:02:03".
     */
    public static String miliSecondFormat(int milliseconds) {
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1)
            );
        } else {
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1)
            );
        }
    }

    /**
     * Runs on the main thread. Each tick, while audio plays, it rebuilds the list, scrolls to the
     * current row and shows the position both formatted and in raw milliseconds. It reposts itself
     * every 1000 ms whether or not audio plays, until onDestroy removes it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat((int) mp.getCurrentPosition())+"   "+mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000); // 1 second
        }
    };

    /**
     * Finds the row index for the current playback time in the asset timing file
     * <appName>/sub_.txt. The file holds blocks of the form <time> index </time>, where time is
     * whatever utils.milliSecondsToTimer produces. The whole file is read again on every call.
     */
    private void gotoLine() {
        int curr_mls = mp.getCurrentPosition();
        try {
            // load the line timing file from the assets folder
            InputStream inputStream=null;
            // Here an unset selection reads as 1, unlike the default of 0 used elsewhere. With
            // value 0 no stream is opened and the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 1, appName) == 1) {
                inputStream = assetManager.open(appName + "/sub_.txt");
            }
            if (inputStream == null)
                return;
            // The buffer is sized by available() and filled with one read call, so this relies on
            // an asset stream reporting and returning its full length in one go.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String line = new String(buffer);
            String last_sec = "";
            String this_sec = utils.milliSecondsToTimer((long) curr_mls).toString();
            // DOTALL lets the group span the newline after the opening tag. The group is then
            // stripped of newlines and trimmed before it is parsed as a row index.
            Pattern p = Pattern.compile("(?s)<" + this_sec + ">\\s(.*)</" + this_sec + ">");

            Log.e("debug=>nowplaying ", this_sec);

            // step back one second at a time until a tagged line is found
            Matcher m = p.matcher(line);
            // Steps back 1000 ms per attempt until a tag matches, so a second with no tag of its
            // own maps to the nearest earlier tagged second. With no tag at or before the current
            // second the loop stops at 0 and nothing is scrolled.
            while (!m.find()) {
                if (curr_mls < 1000)
                    return;
                curr_mls -= 1000;
                last_sec = utils.milliSecondsToTimer((long) curr_mls).toString();
                p = Pattern.compile("(?s)<" + last_sec + ">\\s(.*)</" + last_sec + ">");
                m = p.matcher(line);
            }
            // The pattern has one group, so this runs once. The row is scrolled to 20 px below the
            // top of the list.
            for (int i = 1; i <= m.groupCount(); i++) {
                // A tag body that is not a plain integer throws NumberFormatException, which the
                // IOException catch does not handle.
                int index = Integer.valueOf(m.group(i).replaceAll("\\n", "").toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = index;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(index, 20);
            }
        } catch (
                IOException e) {
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The first call installs a linear layout manager and the adapter. Later calls build a fresh
     * adapter over the same rows, so binding-time settings such as font size take effect, and then
     * restore the first visible position so the reader keeps their place.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            main_ls.setAdapter(adapter);
        } else {
            final int index;
            int pos = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            index = pos;
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(index);
        }
        // Turning off change animations stops rows from flashing when the adapter is swapped every
        // second during playback.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies the stream in 1 KB chunks until read returns 0 or -1. The finally block closes both
     * streams even if a read or write fails, so callers hand over ownership of both.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        //---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }

    }

    /**
     * Stops the update loop so it no longer touches this activity's views after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        // The static view fields are nulled only if they still point at this instance's views, so
        // a newer instance that has already replaced them keeps its own references.
        if (main_ls == findViewById(R.id.main_list)) {
            main_ls = null;
        }
        if (play == findViewById(R.id.play)) {
            play = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Runs after onCreate and after returning from the settings or text screens. It applies any
     * pending audio change, refreshes the list and reapplies the background chosen by the stored
     * "night" value.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setchangemadah();

        SharedPreferences sharedPreferencesfont = context.getSharedPreferences("setting", Context.MODE_PRIVATE);

        // The "night" value defaults to 1, and 1 selects app_bg with color2. Any other value
        // selects app_bg_night with color4.
        int night = sharedPreferencesfont.getInt("night", 1);
        if (night == 1) {
            LinearLayout mainbackground = (LinearLayout) findViewById(R.id.mainbackground);
            mainbackground.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout mainfooter = (RelativeLayout) findViewById(R.id.mainfooter);
            mainfooter.setBackgroundColor(this.getResources().getColor(R.color.color2));
        } else {
            LinearLayout mainbackground = (LinearLayout) findViewById(R.id.mainbackground);
            mainbackground.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout mainfooter = (RelativeLayout) findViewById(R.id.mainfooter);
            mainfooter.setBackgroundColor(this.getResources().getColor(R.color.color4));
        }

    }

    /**
     * The player is static and would otherwise keep playing after the activity closes, so it is
     * stopped first.
     */
    @Override
    public void onBackPressed() {

        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }

        super.onBackPressed();
    }

    /**
     * When the audio ends, the play icon is reset and playback is rewound, so the next tap starts
     * from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("debug=>", "END");
        if (play != null)
            play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

    /**
     * Both storage permissions are checked, and a single request for both is made with code 1000
     * if either is missing. When both are already granted, the audio dialog opens directly.
     */
    private void Premissions() {

        try {

            int hasWriteContactsPermission;
            boolean needRequest = false;
            int hasReadContactsPermission;
            hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            needRequest = needRequest | hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED;
            hasReadContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            needRequest = needRequest | hasReadContactsPermission != PackageManager.PERMISSION_GRANTED;

            if (needRequest) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * The dialog opens only when the first two results are both granted. The non-short-circuit &
     * evaluates both comparisons.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {

            boolean granted = grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    & grantResults[1] == PackageManager.PERMISSION_GRANTED);
            if (granted) {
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
     * Builds a dialog that cannot be cancelled, so only its own button closes it. The dialog holds
     * a download icon, a progress ring and a tick for the single audio. The cancel button and tick
     * are stored in fields so the download callbacks can update them later.
     */
    private void StartSelectMadah() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_abohamze);
        dialog.setCancelable(false);

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        // The tick mirrors the download flag, not the current selection.
        if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }



        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting works only after a finished download. It stores value 1 and marks the
                // change, and setchangemadah then rebuilds the player with the file right away.
                if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.ansariyan);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(MainActivity.this.context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        down1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DownloadMadah(1, dialog, down1);
            }
        });


        dialog.show();

    }

    /**
     * Applies a pending audio change by stopping any playback, resetting the picker image when
     * nothing is selected and rebuilding the player through mplayer. The play icon is also reset,
     * since the new player starts stopped. With no pending change it only refreshes the list.
     */
    public void setchangemadah() {
        if (changemadah) {

            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }

            ImageView selectmadah_logo = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {
                selectmadah_logo.setImageResource(R.mipmap.logo);
            }

            refreshDisplay();
            changemadah = false;

            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else
            refreshDisplay();

    }

    /**
     * Makes sure two folders exist under external storage and returns the path of the named file
     * in the DIRECTORY one. A failure to create a folder is only logged, and the path is returned
     * regardless.
     */
    private String SetDir(String name) {

        try {
            // Create path if not exist
            File Filedir = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!Filedir.isDirectory())
                Filedir.mkdir();

            File Filedir2 = new File(Environment.getExternalStorageDirectory(), "ZiyaratAshora");
            if (!Filedir2.isDirectory())
                Filedir2.mkdir();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/ZiyaratAshora/" + name;
    }

    /**
     * Downloads the audio into the DIRECTORY folder with PRDownloader, showing progress on the
     * ring in place of the download icon. Only value 1 maps to a URL and file name.
     */
    private void DownloadMadah(final int selectmadah, final Dialog dialog, final ImageView down) {

        String url = null;
        String filename = null;
        final DonutProgress donutProgress;

        // Without a connection, only a toast is shown and nothing is started.
        if (setting.Connected(context)) {

            if (selectmadah == 1) {
                url = PATH + "abohamze.mp3";
                filename = "abohamze.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            } else {
                donutProgress = null;
            }

            // While the download runs, the cancel button's label changes, because closing the
            // dialog does not stop the download. It is set back when the download completes.
            cancelbtndialog.setText("دانلود در پس زمینه");

            PRDownloader.download(url, Environment.getExternalStorageDirectory() + "/" + DIRECTORY, filename)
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
                        public void onProgress(Progress progress) {
                            // Bytes are multiplied by 100 before dividing, so integer division
                            // still gives whole percents, e.g. 2 500 000 of 10 000 000 bytes gives
                            // 25. An unknown length (0 or -1) shows no progress.
                            if (progress.totalBytes <= 0)
                                return;
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                            donutProgress.setProgress(progressPercent);
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Marks the file as downloaded and then refreshes the tick from that
                            // stored value. The tick field belongs to the dialog that was open
                            // when the download started.
                            setting.WritePreference(context, "madah_" + selectmadah, 1, appName);

                            donutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                            if (MainActivity.this.setting.ReadPreference(MainActivity.this.context, "madah_1", 0, appName) == 1) {
                                MainActivity.this.tick1.setVisibility(View.VISIBLE);
                            } else {
                                MainActivity.this.tick1.setVisibility(View.INVISIBLE);
                            }
                            cancelbtndialog.setText("بازگشت");
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // A failed download clears both the selection and the download flag,
                            // so the player will not try to use a partial file.
                            setting.WritePreference(context, setting.KeyShared(0), 0, appName);
                            setting.WritePreference(context, "madah_" + selectmadah, 0, appName);
                            donutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "دانلود با موفقیت انجام نشد!", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the first tour step when "helpview_madah" is still 0. Tapping its target chains to the
     * second step through showhelp1.
     */
    private void help() {


        final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        int my_num = shared.getInt("helpview_madah", 0);

        if (my_num == 0) {


            TapTargetView.showFor(MainActivity.this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید ")
                            .outerCircleColor(R.color.colorAccent)
                            .outerCircleAlpha(0.95f)
                            .targetCircleColor(R.color.white)
                            .titleTextSize(20)
                            .titleTextColor(R.color.white)
                            .descriptionTextSize(14)
                            .descriptionTextColor(R.color.white)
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

    }

    /**
     * Shows the second tour step on the audio picker. Only tapping this target stores 1 under
     * "helpview_madah", so a tour left at the first step appears again on the next launch.
     */
    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);

        TapTargetView.showFor(MainActivity.this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " +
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
                        .targetRadius(60),
                new TapTargetView.Listener() {

                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);

                        shared.edit().putInt("helpview_madah", 1).commit();

                    }
                });
    }

}
