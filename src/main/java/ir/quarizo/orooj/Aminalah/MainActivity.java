/*
 * Plays one of four downloadable recitations of a text that is listed in a RecyclerView, and
 * scrolls the list to the line matching the current playback time. onCreate loads the rows from
 * DBAdapter, copying a bundled database from assets when the table is empty. It builds the list
 * with refreshDisplay, prepares the shared static MediaPlayer through mplayer, and starts a
 * Handler loop (mUpdateTimeTask) that calls gotoLine once a second while audio plays. The chosen
 * voice (1 to 4, or 0 for none) and each voice's downloaded flag "madah_N" live in setting
 * preferences under appName. The selection dialog, the DownloadMadah task and setchangemadah read
 * and write these values, and storage permission must be granted before the dialog opens.
 */
package ir.quarizo.orooj.Aminalah;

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

import ir.quarizo.orooj.Aminalah.database.DBAdapter;
import ir.quarizo.orooj.Aminalah.database.Doa;
import ir.quarizo.orooj.Aminalah.database.Rc_doaAdapter;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Typefaceutil;
import ir.quarizo.orooj.utils.Utilities;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementing OnCompletionListener lets mplayer register the activity itself on each new player,
 * so onCompletion runs whenever a recitation reaches its end.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {


    private Utilities utils;

    // Media Player
    DBAdapter db;
    Typeface font;


    /**
     * Set by updateProgressBar before the first tick is posted; gotoLine opens the per-voice
     * timing files through it.
     */
    static AssetManager assetManager;
    /**
     * Shared by refreshDisplay, which swaps its adapter, and gotoLine, which scrolls its layout
     * manager.
     */
    static RecyclerView main_ls;
    Rc_doaAdapter adapter;
    List<Doa> doa_itm;
    /**
     * One player for the activity: mplayer releases and replaces it, and onDestroy releases it and
     * sets it to null so the next mplayer call has nothing to release.
     */
    public static MediaPlayer mp;
    /**
     * Its icon is switched between play and pause by the play button, and reset to play by
     * onCompletion and setchangemadah.
     */
    public static ImageView play;
    /**
     * Serves as the preference namespace for every ReadPreference and WritePreference call, as the
     * asset folder of the timing files, and as the prefix of download file names.
     */
    private final String appName = "aminalah";
    Boolean islaansalam = false;
    /**
     * Download URLs are this base plus appName plus "_voice.mp3"; for voice 1 that is PATH_KORSY +
     * "aminalah_mirdamad.mp3".
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "aminalah/";
    /**
     * Relative to the external storage root; SetDir creates the parent level first and then this
     * one.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Aminalah";


    DrawerLayout drawer;
    Vibrator vib;
    Setting setting = new Setting();
    SharedPreferences shpSettinh;
    Context context = this;
    Links lin = new Links();

    TextView text;
    CircularImageView madah;
    /**
     * Set true only by the dialog's selection handlers; setchangemadah acts on it once and sets it
     * back to false.
     */
    public static boolean changemadah;
    int TYPE = 0;
    Button cancelbtndialog;
    /**
     * Kept as fields so DownloadMadah.onPostExecute can update the ticks of the most recently
     * opened selection dialog after a download ends.
     */
    ImageView tick1, tick2, tick3, tick4;


    /**
     * gotoLine writes the list index of the line now being recited into PlayingItemPost and moves
     * the earlier value into PerPlayingItmPost.
     */
    public static int PlayingItemPost, PerPlayingItmPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        // The "setting" preferences hold font_size, which the zoom buttons change, and night,
        // which onResume reads.
        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);

        // Keeps the display awake while the text is read along; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //Screen is On mode

        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // getExtras() returns null for an intent without extras, so callers must always start this
        // activity with a "type" extra.
        TYPE = getIntent().getExtras().getInt("type");

        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        //Main Drawer
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);

        // The first tick runs 100 ms from now and each tick reposts itself, so the loop lasts
        // until onDestroy removes it.
        updateProgressBar(context);

        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        ((TextView) findViewById(R.id.textView)).setText("زیارت امین الله");
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);
        // Only market value 1 shows the ad label; values 2 and 3 hide it, and any other value
        // leaves the layout's own visibility.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        ((RelativeLayout) findViewById(R.id.ic_giftcard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Each market value calls its matching Links gift helper; any other value makes
                // the tap do nothing beyond the vibration.
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);


            }
        });


        ((ImageView) findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Same market switch as the gift button, choosing which Links share helper runs.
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
        text = ((TextView) findViewById(R.id.text));


        // The player is prepared from the stored voice before the play button is wired, so a first
        // tap can start audio at once.
        mplayer();

        db.open();
        doa_itm = db.getAllItem();

        // An empty table triggers copying the bundled database file over the app's databases
        // directory, after which the items are queried again. If that directory is missing,
        // FileOutputStream throws FileNotFoundException, which is only logged, and refreshDisplay
        // is then not called.
        if (doa_itm.size() == 0) {
            try {
                String outFileName = getApplicationInfo().dataDir + "/databases";
                String INFILENAME = "aminalah_db";
                InputStream dbInput = getAssets().open(INFILENAME);
                try {
                    // CopyDB closes both streams itself; the surrounding finally still closes the
                    // asset stream when CopyDB throws before reaching its own finally.
                    CopyDB(dbInput, new FileOutputStream(outFileName + "/" + INFILENAME));
                } finally {
                    dbInput.close();
                }
                Log.e("navid", "database copy shod korsy");

                doa_itm = db.getAllItem();
                refreshDisplay();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            refreshDisplay();


        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);


                // When not playing, a stored selection of 0 gives a toast instead of starting.
                // mplayer sets the selection back to 0 when preparing fails, so start is reached
                // only after a successful prepare for the stored voice.
                if (!mp.isPlaying()) {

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
            public void onClick(View v) {
                setting.Vibre(context);
                // font_size defaults to 12 and grows by one per tap with no upper bound;
                // refreshDisplay then creates a new adapter so every row is bound again.
                int fs = shpSettinh.getInt("font_size", 12);

                shpSettinh.edit().putInt("font_size", (fs + 1)).apply();
                refreshDisplay();
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                int fs = shpSettinh.getInt("font_size", 12);

                // Keeps the stored size at 5 or more: from 6 a tap stores 5, and further taps
                // change nothing.
                if (fs > 5) {
                    shpSettinh.edit().putInt("font_size", (fs - 1)).apply();
                    refreshDisplay();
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
                // The selection dialog opens only through the permission check, because downloads
                // and playback use files on external storage.
                Premissions();
            }
        });
        Log.e("navid madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, appName));
        // The header picture follows the stored selection; 0, meaning no voice chosen, shows the
        // logo.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) madah.setImageResource(R.mipmap.logo);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) madah.setImageResource(R.mipmap.mirdamad);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2) madah.setImageResource(R.mipmap.kazim);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 3) madah.setImageResource(R.mipmap.samavati);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 4) madah.setImageResource(R.mipmap.farahmand);
        // Shows the two-step tutorial only until the helpview_madah flag has been set.
        help();


    }

    /**
     * Releases any previous player before building a new one, so only one native player is held.
     * With selection 0 no data source is set, prepare then throws IllegalStateException, which is
     * swallowed, and the player stays unprepared.
     */
    private void mplayer() {
        if (mp != null)
            mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {

            // Each voice's path comes from SetDir with the same file name that DownloadMadah
            // writes to, so the downloaded file is the one played.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1)
                mp.setDataSource(SetDir("aminalah_mirdamad.mp3"));
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2)
                mp.setDataSource(SetDir("aminalah_kazim.mp3"));
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 3)
                mp.setDataSource(SetDir("aminalah_samavati.mp3"));
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 4)
                mp.setDataSource(SetDir("aminalah_farahmand.mp3"));

            mp.prepare();


        } catch (IOException ex) {
            // A failed prepare, such as a missing file on external storage, clears the downloaded
            // flag of the selected voice, so the dialog hides its tick, and
            // the selection is cleared, so play asks for a voice first.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1)
                setting.WritePreference(context, "madah_" + 1, 0, appName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2)
                setting.WritePreference(context, "madah_" + 2, 0, appName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 3)
                setting.WritePreference(context, "madah_" + 3, 0, appName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 4)
                setting.WritePreference(context, "madah_" + 4, 0, appName);
            setting.WritePreference(context, setting.KeyShared(0), 0, appName);

        } catch (IllegalStateException ex) {

        }
    }


    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // While playing, each tick rebuilds the list, scrolls to the matching line and shows
            // the position both formatted and raw; 65,000 ms shows "01:05   65000".
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }

            // Reposted whether or not audio is playing, so the loop keeps polling through pauses
            // until onDestroy removes it.
            mHandler.postDelayed(this, 1000);

        }
    };

    /**
     * Created while the activity is constructed on the main thread, so the runnable runs there and
     * may touch views and the player.
     */
    public Handler mHandler = new Handler();

    /**
     * Seconds are truncated, not rounded: 59,999 ms gives "00:59", and 65,000 ms gives "01:05".
     */
    public static String miliSecondFormat(int ms) {
        String time = "";

        // Hours appear once toHours reaches 1, that is from one hour on. 7,384,000 ms gives
        // "02:03:04", and 3,725,000 ms gives "01:02:05".
        if (TimeUnit.MILLISECONDS.toHours(ms) >= 1)
            time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(ms),
                    TimeUnit.MILLISECONDS.toMinutes(ms) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(ms) % TimeUnit.MINUTES.toSeconds(1));

        else

            time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(ms),
                    TimeUnit.MILLISECONDS.toSeconds(ms) % TimeUnit.MINUTES.toSeconds(1));

        return time;
    }

    public void updateProgressBar(Context context) {
        // Caches the AssetManager of the given context for gotoLine, then schedules the first
        // tick.
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Finds the text line that belongs to the current playback time. It reads the whole timing
     * file of the stored voice, searches for a tag named after the current time, and scrolls the
     * list to the line number inside that tag. With no voice stored, no file is opened and it
     * returns.
     */
    private void gotoLine() {
        int seekPos = mp.getCurrentPosition();


        InputStream input = null;
        try {
            long progress = seekPos;//progress of mp

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1)
                input = assetManager.open(appName + "/mirdamad.txt");
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2)
                input = assetManager.open(appName + "/kazem.txt");
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 3)
                input = assetManager.open(appName + "/samavati.txt");
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 4)
                input = assetManager.open(appName + "/farahmand.txt");
            if (input == null)
                return;


            // The whole asset is read into one buffer sized by available() and decoded with the
            // platform default charset.
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();


            String result = new String(buffer);
            String key = utils.milliSecondsToTimer(progress).toString();


            // A tag is "<key>", one whitespace character, then the content up to "</key>". After
            // newlines are removed and the content is trimmed, it must be a plain integer;
            // otherwise Integer.valueOf throws NumberFormatException, which the IOException catch
            // does not handle.
            Pattern p = Pattern.compile("(?s)<" + key + ">\\s(.*)</" + key + ">");
            Matcher m = p.matcher(result);
            // Steps back 1000 ms per try until a tag matches, so the nearest earlier timestamp
            // wins. At 7,400 ms the keys for 7,400, 6,400 and 5,400 ms are tried in turn. The tag
            // names in the text file must use the same format that utils.milliSecondsToTimer
            // produces. It stops at 0 when no earlier tag exists.
            while (!m.find()) {
                // Below 1,000 ms there is no earlier key to try, so the list is left where it is.
                if (progress < 1000)
                    return;
                progress = progress - 1000;//در هر ثانیه به عقب بر میگرده تا زمان تگ آن را بیابد.
                key = utils.milliSecondsToTimer(progress).toString();
                p = Pattern.compile("(?s)<" + key + ">\\s(.*)</" + key + ">");
                m = p.matcher(result);
            }

            int lineNumber;
            // The pattern has one capture group, so this loop body runs once per call.
            for (int i = 1; i <= m.groupCount(); i++) {

                lineNumber = Integer.valueOf(m.group(i).replaceAll("\\n", "").toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = lineNumber;
                LinearLayoutManager manager = (LinearLayoutManager) main_ls.getLayoutManager();
                // Places the matched row 20 pixels below the top edge of the list.
                manager.scrollToPositionWithOffset(lineNumber, 20);

            }
        } catch (IOException ex) {
            // Any failure opening or reading the timing file is shown as a long toast with the
            // exception text.
            Toast.makeText(getApplicationContext(), "" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The first call creates the layout manager and the adapter. Later calls keep the layout
     * manager, note the first visible row, install a fresh adapter over the same items and scroll
     * back to that row, so a font change or tick doesn't jump to the top.
     */
    public void refreshDisplay() {


        // Create an Adapter Instance if it's  the first load
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            // refresh if not first load
            int currentPosition = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(currentPosition);
        }

        final RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        // Turning off change animations stops rows from cross-fading each time an item is updated.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1, and closes both streams in finally, so
     * callers must not use either stream afterwards.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
        //---копирование 1KB данных в буфер---
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            //---Закрытие потоков---
            inputStream.close();
            outputStream.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the tick first matters because the runnable calls mp.isPlaying, and mp becomes
        // null just below.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //clear Screen is On  mode
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen rebuilds the list and, after a
        // voice change, the player too.
        setchangemadah();
        // A night value of 1, which is also the default, picks app_bg and color2; any other value
        // picks app_bg_night and color4.
        if (getSharedPreferences("setting", MODE_PRIVATE).getInt("night", 1) == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        if (mp != null && mp.isPlaying()) {
            // Stops playback before leaving; the player itself is released later in onDestroy.
            mp.stop();
        }

        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("navid=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);


    }

    private void Premissions() {
        try {
            // Either permission missing triggers a request for both under request code 1000,
            // answered in onRequestPermissionsResult; with both granted, the dialog opens
            // directly.
            boolean Premission1 = ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean Premission2 = ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

            // The request is made when either permission is denied. If both are granted, the
            // dialog opens directly.
            if (Premission1 | Premission2) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Failures here are shown with the prefix "100_", which separates them from the "200_"
            // toasts of the permission callback.
            Toast.makeText(MainActivity.this, "100_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        try {


            // The indices follow the order of the request array, write then read, and both must be
            // granted. An empty result, as when the request is interrupted, falls through to the
            // refusal toast.
            if ((grantResults.length > 0) && (
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED) &
                            (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                StartSelectMadah();

            } else {

                Toast.makeText(MainActivity.this, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();


            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(MainActivity.this, "200_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void StartSelectMadah() {

        // The dialog can't be dismissed by back or an outside tap; it closes only through its
        // cancel button or by choosing a downloaded voice.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_aminalah);
        dialog.setCancelable(false);

        // Opening a dialog points cancelbtndialog and the tick fields at its views, replacing
        // those of any earlier dialog.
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
        // A tick is visible only for voices whose madah_N flag is 1, which is written after a
        // successful download.
        if (setting.ReadPreference(context, "madah_" + 1, 0, appName) == 1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);

        if (setting.ReadPreference(context, "madah_" + 2, 0, appName) == 1)
            tick2.setVisibility(View.VISIBLE);
        else
            tick2.setVisibility(View.INVISIBLE);


        if (setting.ReadPreference(context, "madah_" + 3, 0, appName) == 1)
            tick3.setVisibility(View.VISIBLE);
        else
            tick3.setVisibility(View.INVISIBLE);

        if (setting.ReadPreference(context, "madah_" + 4, 0, appName) == 1)
            tick4.setVisibility(View.VISIBLE);
        else
            tick4.setVisibility(View.INVISIBLE);

        ((LinearLayout) dialog.findViewById(R.id.selected1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A voice can be chosen only once its file has been downloaded. Choosing it stores
                // its number as the selection, then sets changemadah and calls setchangemadah so
                // the player is rebuilt for the new file.
                if (setting.ReadPreference(context, "madah_" + 1, 0, appName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mirdamad);
                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();


            }
        });

        ((LinearLayout) dialog.findViewById(R.id.selected2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_" + 2, 0, appName) == 1) {
                    // Same as voice 1, storing selection 2.
                    setting.WritePreference(context, setting.KeyShared(0), 2, appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.kazim);

                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();


            }
        });

        ((LinearLayout) dialog.findViewById(R.id.selected3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_" + 3, 0, appName) == 1) {
                    // Same as voice 1, storing selection 3.
                    setting.WritePreference(context, setting.KeyShared(0), 3, appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.samavati);


                    changemadah = true;
                    setchangemadah();

                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();


            }
        });

        ((LinearLayout) dialog.findViewById(R.id.selected4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_" + 4, 0, appName) == 1) {
                    // Same as voice 1, storing selection 4.
                    setting.WritePreference(context, setting.KeyShared(0), 4, appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);


                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();


            }
        });

        // These are the download arrows; DownloadMadah hides the tapped arrow and shows that
        // voice's progress ring.
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);
        final ImageView down4 = (ImageView) dialog.findViewById(R.id.item4);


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

        dialog.show();
    }

    /**
     * Needs a network connection. Voices 1 to 4 map to their URL, their SetDir path and the
     * progress rings prg0, prg1, prg2 and prg4.
     */
    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String destination = null;
            String url = null;
            DonutProgress donutProgress = null;

            if (selectmadah == 1) {
                url = PATH_KORSY + appName + "_mirdamad.mp3";
                destination = SetDir("aminalah_mirdamad.mp3");
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 2) {
                url = PATH_KORSY + appName + "_kazim.mp3";
                destination = SetDir("aminalah_kazim.mp3");
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 3) {
                url = PATH_KORSY + appName + "_samavati.mp3";
                destination = SetDir("aminalah_samavati.mp3");
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 4) {
                url = PATH_KORSY + appName + "_farahmand.mp3";
                destination = SetDir("aminalah_farahmand.mp3");
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg4);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            // Relabels the cancel button; closing the dialog does not stop the task, which keeps
            // downloading.
            cancelbtndialog.setText("دانلود در پس زمینه");
            // doInBackground runs off the UI thread, while progress and result callbacks run on
            // the UI thread.
            new DownloadMadah(url, destination, donutProgress, selectmadah, down).execute();
        } else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
    }

    /**
     * When changemadah is set, it stops and resets a playing player, updates the header picture
     * from the stored selection, rebuilds the list, clears the flag, resets the play icon and
     * calls mplayer to prepare the newly stored voice. Otherwise it only rebuilds the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            // Looks up the same view as the madah field, so both references point at one image.
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0)
                madah.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1)
                madah.setImageResource(R.mipmap.mirdamad);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2)
                madah.setImageResource(R.mipmap.kazim);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 3)
                madah.setImageResource(R.mipmap.samavati);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 4)
                madah.setImageResource(R.mipmap.farahmand);

            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();

        } else
            refreshDisplay();

    }

    /**
     * An inner, non-static task, so it can use the activity's setting, context and tick fields.
     * The outcome is passed to onPostExecute through the result field as "true" or "false";
     * doInBackground itself returns null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";

        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        DonutProgress progress;
        ImageView down = null;

        public DownloadMadah(String aurl, String destination, DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;

        }

        @Override

        protected String doInBackground(String... params) {
            URLConnection conexion = null;
            InputStream input = null;
            OutputStream output = null;
            try {

                URL url = new URL(aurl);
                conexion = url.openConnection();
                conexion.connect();

                // getContentLength returns -1 when the server gives no length; the download still
                // runs, only without progress updates.
                int lenghtOfFile = conexion.getContentLength();

                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];

                long total = 0;

                int count = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                result = "true";


            } catch (Exception e) {
                result = "false";
                e.printStackTrace();

            } finally {
                // closeStream ignores nulls and logs close errors, so cleanup runs even when the
                // connection or file failed to open.
                closeStream(output);
                closeStream(input);
                if (conexion instanceof HttpURLConnection)
                    ((HttpURLConnection) conexion).disconnect();
            }
            return null;
        }

        protected void onProgressUpdate(String... progressL) {
            // Parses the percentage string that doInBackground published.
            progress.setProgress(Integer.parseInt(progressL[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // On success, the voice is marked downloaded, its arrow comes back and all four ticks
            // are recomputed from the flags, then the cancel button gets its return label again.
            if (result.equalsIgnoreCase("true")) {

                setting.WritePreference(context, "madah_" + selectmadah, 1, appName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();


                if (setting.ReadPreference(context, "madah_" + 1, 0, appName) == 1)
                    tick1.setVisibility(View.VISIBLE);
                else
                    tick1.setVisibility(View.INVISIBLE);

                if (setting.ReadPreference(context, "madah_" + 2, 0, appName) == 1)
                    tick2.setVisibility(View.VISIBLE);
                else
                    tick2.setVisibility(View.INVISIBLE);


                if (setting.ReadPreference(context, "madah_" + 3, 0, appName) == 1)
                    tick3.setVisibility(View.VISIBLE);
                else
                    tick3.setVisibility(View.INVISIBLE);

                if (setting.ReadPreference(context, "madah_" + 4, 0, appName) == 1)
                    tick4.setVisibility(View.VISIBLE);
                else
                    tick4.setVisibility(View.INVISIBLE);

                cancelbtndialog.setText("بازگشت");


            } else {
                // On failure this voice's downloaded flag goes back to 0, and so does the current
                // selection when it is this voice, so play will not start until a voice is chosen
                // again.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, appName);
                // The flag is cleared even if an earlier download had succeeded, so a failed
                // re-download hides that voice's tick in later dialogs.
                setting.WritePreference(context, "madah_" + selectmadah, 0, appName);

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();


            }
        }
    }


    /**
     * Closes a stream without throwing, so both streams in the download's finally block get
     * closed.
     */
    private void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mkdir creates one level only, so "Orooj" is created before "Orooj/Aminalah". The full path
     * is returned even if creation failed or threw, and any write to it then fails later.
     */
    private String SetDir(String name) {
        try {
            File routeD1 = new File(Environment.getExternalStorageDirectory(), "Orooj");
            boolean isCreatedD1 = routeD1.isDirectory();
            if (!isCreatedD1)
                isCreatedD1 = routeD1.mkdir();

            File routeD2 = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            boolean isCreatedD2 = routeD2.isDirectory();
            if (!isCreatedD2)
                isCreatedD2 = routeD2.mkdir();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + name;
    }

    /**
     * Shows the first tutorial target while helpview_madah is 0. Tapping it moves on to showhelp1,
     * and only that step sets the flag, so the tour restarts on the next launch until its second
     * target is tapped.
     */
    private void help() {
        SharedPreferences sharePref = getSharedPreferences("setting", Context.MODE_APPEND);
        int sh = sharePref.getInt("helpview_madah", 0);
        if (sh == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)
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
                            showhelp1();
                        }
                    });
        }
    }

    /**
     * Second tutorial step, pointing at the voice picture. commit writes the flag synchronously,
     * so it is stored before the activity can be recreated.
     */
    private void showhelp1() {
        final SharedPreferences sh = getSharedPreferences("setting", Context.MODE_APPEND);

        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)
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
                        sh.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }

}
