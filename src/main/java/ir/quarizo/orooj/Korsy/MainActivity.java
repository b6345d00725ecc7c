/*
 * Shows a list of text rows loaded from a local database, plays one of eight downloadable audio
 * files, and keeps the list scrolled to the row that matches the playback time using timed
 * subtitle assets. onCreate fills the list, copying a bundled database on first run, builds the
 * static player with mplayer from the stored index, and starts a one-second handler tick that
 * rebuilds the list and calls gotoLine while audio plays. Picking audio runs Premissions, then the
 * StartSelectMadah dialog, and the download path through the DownloadMadah method and AsyncTask. A
 * pick stores the index and sets changemadah, and setchangemadah then rebuilds the player. The
 * flags "madah_1" to "madah_8" and the index under setting.KeyShared(0) are shared by every part.
 */
package ir.quarizo.orooj.Korsy;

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

import ir.quarizo.orooj.Korsy.database.DBAdapter;
import ir.quarizo.orooj.Korsy.database.Doa;
import ir.quarizo.orooj.Korsy.database.Rc_doaAdapter;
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

/**
 * Implements OnCompletionListener so that mplayer can register the activity itself as the player's
 * completion callback, which resets the play button.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Replaced by a new instance on every refreshDisplay call after the first, so it never holds
     * state across refreshes.
     */
    Rc_doaAdapter adapter;
    /**
     * Rows returned by db.getAllItem. They are read again after the bundled database is copied in,
     * because the first read returned nothing.
     */
    List<Doa> doa_itm;
    /**
     * Static, so gotoLine and refreshDisplay reach the same list. Its layout manager is set once
     * in refreshDisplay, and later code casts it to LinearLayoutManager.
     */
    static RecyclerView main_ls;
    Typeface font;
    DBAdapter db;
    TextView text;
    private Utilities utils;
    /**
     * The single static player. mplayer releases any earlier instance before creating a new one,
     * so only one holds native resources at a time.
     */
    public static MediaPlayer mp;
    /**
     * Set by updateProgressBar and used by gotoLine to open the subtitle assets.
     */
    static AssetManager assetManager;
    /**
     * gotoLine writes these on each successful match: the earlier value moves into
     * PerPlayingItmPost and the matched row position goes into PlayingItemPost.
     */
    public static int PerPlayingItmPost = 0, PlayingItemPost = 0;
    /**
     * Static button whose icon shows the play state. It is switched here, in onCompletion and in
     * setchangemadah.
     */
    public static ImageView play;


    /**
     * Runs mUpdateTimeTask on the main thread. onDestroy removes the task, which stops the tick
     * chain.
     */
    public Handler mHandler = new Handler();


    DrawerLayout drawer;
    /**
     * Assigned each time StartSelectMadah builds the dialog. A finished download in onPostExecute
     * updates them through these fields.
     */
    ImageView tick1, tick2, tick3, tick4, tick5, tick6, tick7, tick8;
    CircularImageView madah;

    /**
     * The dialog's cancel button. Its label changes when a download starts and again when one
     * succeeds.
     */
    Button cancelbtndialog;
    /**
     * The "setting" preferences. The zoom buttons keep the list font size there under "font_size".
     */
    SharedPreferences shpSettinh;
    Vibrator vib;
    Boolean islaansalam = false;
    /**
     * Helper used for vibration, fonts, the drawer, network checks and every preference read and
     * write on this screen.
     */
    Setting setting = new Setting();
    Context context = this;
    Links lin = new Links();
    /**
     * The "type" extra from the launching intent. getInt returns 0 when the key is absent.
     */
    int TYPE = 0;
    /**
     * A path relative to the external storage root. SetDir creates it one level at a time before
     * returning a file path inside it.
     */
    public static final String DIRECTORY_KORSY = "Orooj/AyatolKorsy";
    /**
     * Base download URL. DownloadMadah appends the audio file name for the chosen index.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "ayatolkorsy/";
    /**
     * A pending-pick flag. A pick in the dialog sets it to true, and setchangemadah reacts to it
     * and then clears it.
     */
    public static boolean changemadah = false;
    /**
     * Passed as the last argument to every ReadPreference and WritePreference call here, so all of
     * this screen's flags and its index go through the same value.
     */
    private final String korsyName = "korsy";

    /**
     * Sets up the whole screen. The player is built before the list is loaded, and the help
     * overlay is started last, once all views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);

        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        Bundle bundle = getIntent().getExtras();
        // getExtras is read directly, so this line depends on the launching intent carrying an
        // extras bundle.
        TYPE = bundle.getInt("type");


        // Both push services are initialised every time the activity is created.
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        //*******************************FOR DRAWER ITEM********************************************//
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer's items are set up by the helper. The menu button below only opens the drawer
        // from the right edge.
        setting.ShowDrawerItem(context, drawer);
//*******************************FOR DRAWER ITEM********************************************//


        updateProgressBar(context);

        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });


        TextView textView = (TextView) findViewById(R.id.textView);
        textView.setText("آیت الکرسی");
        setting.SetFont(context, textView, 1);


        TextView ad = (TextView) findViewById(R.id.ad);
        // Market 1 shows the ad view and markets 2 and 3 hide it. Any other value leaves the
        // layout's default visibility.
        if (Constant.market == 1) {
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            ad.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ad.setVisibility(View.INVISIBLE);
        }

        RelativeLayout gift = (RelativeLayout) findViewById(R.id.ic_giftcard);
        // The gift and share buttons each call the link helper that matches Constant.market. For a
        // value other than 1 to 3 they only vibrate.
        gift.setOnClickListener(new View.OnClickListener() {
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
        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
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
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        // The database is opened below, just before the first query. getAllItem runs only after
        // db.open.
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);

        // Builds the player from the stored index before the list loads. With index 0 the player
        // stays idle, and the play button then shows a hint instead of starting.
        mplayer();


        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the bundled database has not been installed yet. The asset
        // "korsy_doa" is copied into the app's databases folder and the query is run again.
        if (doa_itm.size() == 0) {
            try {
                // FileOutputStream needs this folder to exist. If it does not,
                // FileNotFoundException is caught below, the list stays empty, and only the
                // refreshDisplay call in onResume attaches an adapter.
                String destPath = getApplicationInfo().dataDir + "/databases";
                InputStream dbInput = getAssets().open("korsy_doa");
                try {
                    // CopyDB closes both streams itself, and this finally closes the input stream
                    // a second time on every path.
                    CopyDB(dbInput, new FileOutputStream(destPath + "/korsy_doa"));
                } finally {
                    dbInput.close();
                }
                Log.e("arash", "database copy shod korsy");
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
        // The button toggles between start and pause. Start is allowed only when an index other
        // than 0 is stored. After a failed mplayer the index is reset to 0, so that case ends in
        // the hint toast.
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                //check for already playing
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 0) {
                        Toast.makeText(context, "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        // mp was already prepared in mplayer, so start can run at once. After
                        // onCompletion has rewound it, start plays again from the beginning.
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);
                    }
                } else {
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);

                }
            }
        });

        final ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        final ImageView zoomout = (ImageView) findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The size has no upper bound. With no stored value the default 12 becomes 13.
                // refreshDisplay binds every row again through a new adapter.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The size only goes down while it is above 5, so 5 is the smallest value: 6
                // becomes 5, and a press at 5 does nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });


        ImageView settings = (ImageView) findViewById(R.id.settingview);
        settings.setOnClickListener(new View.OnClickListener() {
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
                // The selection dialog opens only through the permission check, because downloads
                // and playback use files on external storage.
                Premissions();
            }
        });
        Log.e("arash madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName));
        // Index 0 shows the logo, and indexes 1 to 8 each show their own image. Any other stored
        // value keeps the layout's image. setchangemadah repeats the same mapping.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }

        if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 1) {
            madah.setImageResource(R.mipmap.maher);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 2) {
            madah.setImageResource(R.mipmap.hasri);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 3) {
            madah.setImageResource(R.mipmap.mansori);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 4) {
            madah.setImageResource(R.mipmap.parhizkar);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 5) {
            madah.setImageResource(R.mipmap.farahmand);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 6) {
            madah.setImageResource(R.mipmap.alghamed);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 7) {
            madah.setImageResource(R.mipmap.basset);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 8) {
            madah.setImageResource(R.mipmap.manshavi);
        }


        // Runs last so that the info and madah views it points at are already laid out in the
        // content view.
        help();
    }


    /**
     * Builds a fresh prepared player for the stored index, with a file path from SetDir. prepare
     * is synchronous, so the file must be local and readable when this runs.
     */
    private void mplayer() {
        // Releasing the old instance first frees its native player before the static field is
        // overwritten.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            // Each index from 1 to 8 selects its own file name. These names match the ones
            // DownloadMadah writes, so a downloaded file is found here.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 1) {
                mp.setDataSource(SetDir("korsy_maher.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 2) {
                mp.setDataSource(SetDir("korsy_hasri.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 3) {
                mp.setDataSource(SetDir("korsy_mansori.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 4) {
                mp.setDataSource(SetDir("korsy_parhizkar.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 5) {
                mp.setDataSource(SetDir("korsy_farahmand.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 6) {
                mp.setDataSource(SetDir("korsy_alghamad.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 7) {
                mp.setDataSource(SetDir("korsy_basset.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 8) {


                mp.setDataSource(SetDir("korsy_manshavi.mp3"));
            }
            // With index 0 no data source is set, and preparing an idle MediaPlayer throws
            // IllegalStateException. The second catch swallows it and leaves the player idle.
            mp.prepare();
        } catch (IOException e) {
            // A missing or unreadable file clears the downloaded flag for the current index and
            // resets the index to 0. For example, index 3 with korsy_mansori.mp3 deleted gives
            // madah_3 = 0 and index 0, so the dialog no longer ticks that row.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 1) {
                setting.WritePreference(context, "madah_1", 0, korsyName);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 2) {
                setting.WritePreference(context, "madah_2", 0, korsyName);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 3) {
                setting.WritePreference(context, "madah_3", 0, korsyName);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 4) {
                setting.WritePreference(context, "madah_4", 0, korsyName);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 5) {
                setting.WritePreference(context, "madah_5", 0, korsyName);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 6) {
                setting.WritePreference(context, "madah_6", 0, korsyName);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 7) {
                setting.WritePreference(context, "madah_7", 0, korsyName);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 8) {
                setting.WritePreference(context, "madah_8", 0, korsyName);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, korsyName);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Each call starts a separate chain of ticks. onCreate calls it only once, so one chain is
     * running.
     */
    public void updateProgressBar(Context c) {

        assetManager = c.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);

    }


    /**
     * Ticks every 1000 ms. While audio plays it rebuilds the list, scrolls it to the current row
     * and shows the time. It reposts itself on every run, playing or not, until onDestroy removes
     * it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

            if (mp.isPlaying()) {


                refreshDisplay();
                gotoLine();
                // Shows the formatted time and then the raw milliseconds. At 75,000 ms the text
                // reads "01:15   75000".
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The first call creates the adapter and the layout manager. Later calls swap in a new
     * adapter, which resets the scroll, so the first visible position is saved beforehand and
     * restored afterwards.
     */
    public void refreshDisplay(){
        if (adapter==null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        }else {
            // The cast relies on the LinearLayoutManager set in the first branch. If nothing is
            // visible, -1 is passed to scrollToPosition.
            int firstVisibleItemPosition = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(firstVisibleItemPosition);
        }

        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        // Change animations are turned off so that rows bound again each second are not
        // cross-faded.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Formats a playback position. Hours are shown once toHours is at least 1, that is from one
     * hour on: 75,000 ms gives "01:15" and 3,700,000 ms gives "01:01:40". For 7,325,000 ms the
     * output is "02:02:05".
     */
    public static String miliSecondFormat(int milliseconds) {
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        }
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Moves the list to the item that matches the current playback time. The item comes from the
     * subtitle asset for the selected index (1 to 8); with index 0 nothing is done. The whole
     * asset is read and searched again on every tick.
     */
    private void gotoLine() {
        // The position is read once, and the search steps back from this value.
        int current = mp.getCurrentPosition();

        try {
            long currentdu = (long) current;
            // Load data from a raw asset
            InputStream is = null;
            // Each index from 1 to 8 opens its own subtitle asset. For index 0, or any other
            // value, is stays null and the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 1) {
                is = assetManager.open("korsy/sub_maher.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 2) {
                is = assetManager.open("korsy/sub_hasri.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 3) {
                is = assetManager.open("korsy/sub_manshori.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 4) {
                is = assetManager.open("korsy/sub_parhizkar.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 5) {
                is = assetManager.open("korsy/sub_farahmand.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 6) {
                is = assetManager.open("korsy/sub_alghamed.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 7) {
                is = assetManager.open("korsy/sub_basset.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 8) {
                is = assetManager.open("korsy/sub_manshavi.txt");
            }
            if (is == null) {
                return;
            }
            // Convert to a String
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String text = new String(buffer);


            // The time string from utils.milliSecondsToTimer is used as a tag name. The pattern
            // needs an opening and closing tag with the same time, and (?s) lets the captured body
            // run across line breaks.
            String convertedString = utils.milliSecondsToTimer(currentdu).toString();
            Matcher m = Pattern.compile("(?s)<" + convertedString + ">\\s(.*)</" + convertedString + ">").matcher(text);

            // step back one second at a time until a subtitle tag matches
            while (!m.find()) {
                // At 12,400 ms with no exact tag, the loop tries 11,400 ms, then 10,400 ms, and so
                // on. Once the value is below 1000 no whole second is left to step back, so the
                // method returns and the list stays where it is.
                if (currentdu < 1000) {
                    return;
                }
                currentdu -= 1000;
                convertedString = utils.milliSecondsToTimer(currentdu).toString();
                m = Pattern.compile("(?s)<" + convertedString + ">\\s(.*)</" + convertedString + ">").matcher(text);

            }
            // The pattern has one group, so this body runs once per match. The body is parsed as
            // an integer row position after its newlines are removed and it is trimmed. A
            // non-numeric body throws NumberFormatException, which the catch below does not cover.
            for (int i = 1; i <= m.groupCount(); i++) {
                int p = Integer.valueOf(m.group(i).replaceAll("\\n", "").toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = p;
                LinearLayoutManager llm = ((LinearLayoutManager) main_ls.getLayoutManager());
                // Scrolls the matched row to 20 pixels below the top of the list rather than flush
                // with it.
                llm.scrollToPositionWithOffset(p, 20);
            }

        } catch (IOException ex) {
            // Only I/O errors from opening or reading the asset reach here. They are shown as a
            // long toast.
            Toast.makeText(getApplicationContext(), ex.toString() + "", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies until read returns 0 or -1. The nested finally closes the output stream even when
     * closing the input throws, so the database file is not left open.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
        //---copy 1K bytes at a time---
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

    /**
     * Removing the callback ends the self-reposting tick, which would otherwise keep running
     * against this activity. The keep-screen-on flag added in onCreate is cleared here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs after onCreate as well, so the list is rebuilt once more at start. A pick made in the
     * dialog is applied here if setchangemadah has not already handled it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setchangemadah();
        // The "night" value defaults to 1. With 1 the day background and footer colour are used,
        // and any other value selects the night ones.
        if (getSharedPreferences("setting", MODE_PRIVATE).getInt("night", 1) == 1) {
            LinearLayout layoutContent = (LinearLayout) findViewById(R.id.mainbackground);
            layoutContent.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout appbackgroundfooter = (RelativeLayout) findViewById(R.id.mainfooter);
            appbackgroundfooter.setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            LinearLayout layoutContent = (LinearLayout) findViewById(R.id.mainbackground);
            layoutContent.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout appbackgroundfooter = (RelativeLayout) findViewById(R.id.mainfooter);
            appbackgroundfooter.setBackgroundColor(getResources().getColor(R.color.color4));
        }

    }

    /**
     * Stops the static player before the activity finishes. Nothing else on the back path stops
     * it.
     */
    @Override
    public void onBackPressed() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        super.onBackPressed();
    }

    /**
     * Resets the button icon and rewinds to 0. The player stays prepared, so the next start plays
     * from the beginning without mplayer.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        Log.e("arash=>", "END");
        play.setImageResource(R.drawable.play_circle);
        player.seekTo(0);
    }


    /**
     * Each missing permission ORs in 1. If write is granted but read is not, hasPermission is 1
     * and both are requested with code 1000. The answer arrives in onRequestPermissionsResult,
     * which opens the dialog.
     */
    private void Premissions() {
        try {
            int hasPermission = 0;

            hasPermission |= ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? 0 : 1;
            hasPermission |= ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? 0 : 1;
            if (hasPermission != 0) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(context, "100_" + exception.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The request code is not checked, and the dialog opens only when the first two results are
     * both granted. A cancelled request gives an empty array and ends in the "no access" toast.
     * Other exceptions are shown with the prefix "200_".
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(context, "200_" + exception.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Builds a dialog that cannot be cancelled, so it closes only through its cancel button or a
     * successful pick. The tick fields are kept so that a download finishing later can update
     * them.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_korsy);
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
        tick4 = (ImageView) dialog.findViewById(R.id.tick4);
        tick5 = (ImageView) dialog.findViewById(R.id.tick5);
        tick6 = (ImageView) dialog.findViewById(R.id.tick6);
        tick7 = (ImageView) dialog.findViewById(R.id.tick7);
        tick8 = (ImageView) dialog.findViewById(R.id.tick8);
        // A row is ticked only when its "madah_N" flag is 1. The flag is set by a finished
        // download and cleared by a failed one or by an unreadable file in mplayer.
        if (setting.ReadPreference(context, "madah_1", 0, korsyName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_2", 0, korsyName) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_3", 0, korsyName) == 1) {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_4", 0, korsyName) == 1) {
            tick4.setVisibility(View.VISIBLE);
        } else {
            tick4.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_5", 0, korsyName) == 1) {
            tick5.setVisibility(View.VISIBLE);
        } else {
            tick5.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_6", 0, korsyName) == 1) {
            tick6.setVisibility(View.VISIBLE);
        } else {
            tick6.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_7", 0, korsyName) == 1) {
            tick7.setVisibility(View.VISIBLE);
        } else {
            tick7.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_8", 0, korsyName) == 1) {
            tick8.setVisibility(View.VISIBLE);
        } else {
            tick8.setVisibility(View.INVISIBLE);
        }

        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row can be picked only once its file is downloaded. The pick stores the index,
                // updates the icon and raises changemadah, and setchangemadah then rebuilds the
                // player at once.
                if (setting.ReadPreference(context, "madah_1", 0, korsyName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, korsyName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.maher);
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
                if (setting.ReadPreference(context, "madah_2", 0, korsyName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, korsyName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.hasri);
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
                if (setting.ReadPreference(context, "madah_3", 0, korsyName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 3, korsyName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mansori);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected4 = (LinearLayout) dialog.findViewById(R.id.selected4);
        selected4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_4", 0, korsyName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 4, korsyName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.parhizkar);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected5 = (LinearLayout) dialog.findViewById(R.id.selected5);
        selected5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_5", 0, korsyName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 5, korsyName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected6 = (LinearLayout) dialog.findViewById(R.id.selected6);
        selected6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_6", 0, korsyName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 6, korsyName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.alghamed);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected7 = (LinearLayout) dialog.findViewById(R.id.selected7);
        selected7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_7", 0, korsyName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 7, korsyName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.basset);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected8 = (LinearLayout) dialog.findViewById(R.id.selected8);
        selected8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_8", 0, korsyName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 8, korsyName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.manshavi);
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
        final ImageView down4 = (ImageView) dialog.findViewById(R.id.item4);
        final ImageView down5 = (ImageView) dialog.findViewById(R.id.item5);
        final ImageView down6 = (ImageView) dialog.findViewById(R.id.item6);
        final ImageView down7 = (ImageView) dialog.findViewById(R.id.item7);
        final ImageView down8 = (ImageView) dialog.findViewById(R.id.item8);
        // Each arrow starts the download for its index. The arrow is passed along so the download
        // can hide it while the progress ring shows and restore it afterwards.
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
            public void onClick(View v) {
                DownloadMadah(3, dialog, down3);
            }
        });
        down4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(4, dialog, down4);
            }
        });
        down5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(5, dialog, down5);
            }
        });
        down6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(6, dialog, down6);
            }
        });
        down7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(7, dialog, down7);
            }
        });
        down8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(8, dialog, down8);
            }
        });


        dialog.show();
    }


    /**
     * Downloads one audio file in the background and reports percent progress. The outcome is kept
     * in result as "true" or "false" rather than returned. onPostExecute reads it on the main
     * thread after doInBackground finishes.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String aurl = null;
        String destination = null;
        DonutProgress progress;
        String result = "";
        int selectmadah = 0;
        ImageView down = null;

        public DownloadMadah(String aurl, String destination, DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... string) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                // This connection is used only for the content length. url.openStream then opens a
                // second connection, which carries the data.
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is sent only when the length is known, and it is an integer
                    // percentage. 512 KB received out of 2,048 KB gives 25. A length of -1 sends
                    // no updates.
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                // The result is "true" only when the whole stream was copied and both streams
                // closed without an exception.
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progres) {
            // The percentage travels as a string and is parsed back here on the main thread.
            progress.setProgress(Integer.parseInt(progres[0]));
        }

        /**
         * On success the flag for this index is set, every tick is checked again from the
         * preferences, and the arrow returns in place of the progress ring. The cancel label
         * changes so the button reads as a way back.
         */
        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {
                setting.WritePreference(context, "madah_" + selectmadah, 1, korsyName);

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();

                if (setting.ReadPreference(context, "madah_1", 0, korsyName) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_2", 0, korsyName) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_3", 0, korsyName) == 1) {
                    tick3.setVisibility(View.VISIBLE);
                } else {
                    tick3.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_4", 0, korsyName) == 1) {
                    tick4.setVisibility(View.VISIBLE);
                } else {
                    tick4.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_5", 0, korsyName) == 1) {
                    tick5.setVisibility(View.VISIBLE);
                } else {
                    tick5.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_6", 0, korsyName) == 1) {
                    tick6.setVisibility(View.VISIBLE);
                } else {
                    tick6.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_7", 0, korsyName) == 1) {
                    tick7.setVisibility(View.VISIBLE);
                } else {
                    tick7.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_8", 0, korsyName) == 1) {
                    tick8.setVisibility(View.VISIBLE);
                } else {
                    tick8.setVisibility(View.INVISIBLE);
                }
                cancelbtndialog.setText("بازگشت");
            } else {
                // A failed download clears this index's downloaded flag, and resets the selected
                // index to 0 (none) when it was this index.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, korsyName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, korsyName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts only when setting.Connected reports a connection. Otherwise a toast asks the user to
     * check it. Each index from 1 to 8 maps to a URL, a destination from SetDir and its own
     * progress ring in the dialog.
     */
    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String pathdownload = null;
            String destination = null;
            DonutProgress progress = null;
            if (selectmadah == 1) {
                pathdownload = PATH_KORSY + "korsy_maher.mp3";
                // SetDir creates the target folders before the path is handed to FileOutputStream
                // in the background task.
                destination = SetDir("korsy_maher.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 2) {
                pathdownload = PATH_KORSY + "korsy_hasri.mp3";
                destination = SetDir("korsy_hasri.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 3) {
                pathdownload = PATH_KORSY + "korsy_mansori.mp3";
                destination = SetDir("korsy_mansori.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 4) {
                pathdownload = PATH_KORSY + "korsy_parhizkar.mp3";
                destination = SetDir("korsy_parhizkar.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg4);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 5) {
                pathdownload = PATH_KORSY + "korsy_farahmand.mp3";
                destination = SetDir("korsy_farahmand.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg5);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 6) {
                pathdownload = PATH_KORSY + "korsy_alghamad.mp3";
                destination = SetDir("korsy_alghamad.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg6);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 7) {
                pathdownload = PATH_KORSY + "korsy_basset.mp3";
                destination = SetDir("korsy_basset.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg7);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 8) {
                pathdownload = PATH_KORSY + "korsy_manshavi.mp3";
                destination = SetDir("korsy_manshavi.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg8);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }

            // Renamed because closing the dialog does not stop the task, which keeps running after
            // dismissal.
            cancelbtndialog.setText("دانلود در پس زمینه");

            DownloadMadah downloadMadah = new DownloadMadah(pathdownload, destination, progress, selectmadah, down);
            // AsyncTask.execute runs tasks one after another on one background thread, so a second
            // download waits until the first has finished.
            downloadMadah.execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * With a pending pick, this stops the current audio, updates the icon, rebuilds the list,
     * clears the flag and builds a new player for the stored index. Without one it only rebuilds
     * the list. The button shows play because the new player has not started.
     */
    public void setchangemadah() {
        if (changemadah) {
            // stop and reset happen only while audio is playing. mplayer below releases the old
            // player in every case.
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            ImageView madahview = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 0) {
                madahview.setImageResource(R.mipmap.logo);
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 1) {
                madahview.setImageResource(R.mipmap.maher);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 2) {
                madahview.setImageResource(R.mipmap.hasri);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 3) {
                madahview.setImageResource(R.mipmap.mansori);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 4) {
                madahview.setImageResource(R.mipmap.parhizkar);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 5) {
                madahview.setImageResource(R.mipmap.farahmand);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 6) {
                madahview.setImageResource(R.mipmap.alghamed);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 7) {
                madahview.setImageResource(R.mipmap.basset);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, korsyName) == 8) {
                madahview.setImageResource(R.mipmap.manshavi);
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
     * Creates the parent folder before the child, because each level uses mkdir, which makes one
     * level at a time. The path is returned even if creation fails, for example
     * SetDir("korsy_basset.mp3") gives <external root>/Orooj/AyatolKorsy/korsy_basset.mp3.
     */
    private String SetDir(String f) {
        File folder, management;
        try {
            folder = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!folder.isDirectory()) {
                folder.mkdir();
            }
            management = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!management.isDirectory()) {
                management.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + f;
    }

    /**
     * Shows the first help step only while "helpview_madah" is 0. Tapping its target leads on to
     * showhelp1.
     */
    private void help() {
        SharedPreferences shp = this.getSharedPreferences("setting", Context.MODE_APPEND);
        int helpview = shp.getInt("helpview_madah", 0);
        if (helpview == 0) {
            TapTargetView.showFor(this, TapTarget.forView(this.findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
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
                            .targetRadius(60)
                    , new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();
                        }
                    });
        }
    }

    /**
     * Sets "helpview_madah" to 1 only when this second target is tapped. A user who leaves during
     * either step sees the help again on the next start.
     */
    private void showhelp1() {
        final SharedPreferences shp = this.getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this, TapTarget.forView(this.findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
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
                            .targetRadius(60)
                    , new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // commit writes synchronously, so the flag is saved before any later
                            // launch reads it.
                            shp.edit().putInt("helpview_madah", 1).commit();
                        }
                    });
    }

}
