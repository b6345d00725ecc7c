/*
 * Shows a supplication text as a scrolling list and plays one downloadable recitation in step with
 * it. On first run the list rows are copied into the app's database from a bundled asset, then
 * loaded through DBAdapter into an Rc_doaAdapter. A selection preference, stored under
 * setting.KeyShared(0) in the madahName namespace, decides whether the static MediaPlayer gets the
 * downloaded file; 1 means selected and 0 means none. A Handler tick runs every second; while
 * audio plays it looks up the current time in a tagged subtitle asset and scrolls to the row that
 * tag names. Downloading, selecting and permission prompts flow through a dialog, an AsyncTask and
 * setchangemadah, which rebuilds the player.
 */
package ir.quarizo.orooj.joshankabir;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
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

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.joshankabir.database.DBAdapter;
import ir.quarizo.orooj.joshankabir.database.Doa;
import ir.quarizo.orooj.joshankabir.database.Rc_doaAdapter;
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
 * Registers itself as the completion listener of each player that mplayer creates, so the end of
 * playback returns here.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener{

    /**
     * Serves as the preference namespace for every read and write below, as the asset folder of
     * the subtitle file and as the base name of the audio file and its URL.
     */
    private final String madahName = "joshankabir";
    //<editor-fold desc="variable">
    static RecyclerView main_ls;
    /**
     * Holds the rows loaded from the database; each new adapter built in refreshDisplay wraps this
     * same list.
     */
    List<Doa> doa_itm;
    /**
     * Static, so one player is shared by every instance of this activity; mplayer releases the
     * previous one before creating a replacement.
     */
    public static MediaPlayer mp;
    static public ImageView play;
    ImageView volume;
    Boolean islaansalam = false;
    static AssetManager assetManager;

    /**
     * Written only in gotoLine, which copies the last tagged row here before overwriting
     * PlayingItemPost.
     */
    public static int PerPlayingItmPost;
    public static int PlayingItemPost;
    //for madah
    CircularImageView madah;
    /**
     * Set when a recitation is picked in the dialog and cleared by setchangemadah once the player
     * has been rebuilt.
     */
    public static boolean changemadah;
    ImageView tick1;
    Button cancelbtndialog;
    AssetFileDescriptor laan_mp3 = null;
    AssetFileDescriptor laan_mp3_short = null;
    AssetFileDescriptor salam_mp3 = null;
    AssetFileDescriptor salam_mp3_short = null;
    MediaPlayer mp_laansalam = null;
    int counterlaan = 0;
    int countersalam = 0;
    TextView text;
    DBAdapter db;
    Vibrator vib;
    /**
     * Download location of the recitation; DownloadMadah appends madahName plus ".mp3" to this
     * base.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK+"joshankabir/";
    String salamkamel = "السَّلاَمُ عَلَيْكَ يَا أَبَا عَبْدِ اللَّهِ وَ عَلَى الْأَرْوَاحِ الَّتِي حَلَّتْ بِفِنَائِكَ عَلَيْكَ مِنِّي سَلاَمُ اللَّهِ أَبَداً مَا بَقِيتُ وَ بَقِيَ اللَّيْلُ وَ النَّهَارُ وَ لاَ جَعَلَهُ اللَّهُ آخِرَ الْعَهْدِ مِنِّي لِزِيَارَتِكُمْ (لِزِيَارَتِكَ) السَّلاَمُ عَلَى الْحُسَيْنِ وَ عَلَى عَلِيِّ بْنِ الْحُسَيْنِ (وَ عَلَى أَوْلاَدِ الْحُسَيْنِ ) وَ عَلَى أَصْحَابِ الْحُسَيْنِ";
    String salamkholase = "السَّلاَمُ عَلَى الْحُسَيْنِ وَ عَلَى عَلِيِّ بْنِ الْحُسَيْنِ (وَ عَلَى أَوْلاَدِ الْحُسَيْنِ ) وَ عَلَى أَصْحَابِ الْحُسَيْنِ";
    String laankamel = "اللَّهُمَّ الْعَنْ أَوَّلَ ظَالِمٍ ظَلَمَ حَقَّ مُحَمَّدٍ وَ آلِ مُحَمَّدٍ وَ آخِرَ تَابِعٍ لَهُ عَلَى ذَلِكَ اللَّهُمَّ الْعَنِ الْعِصَابَةَ الَّتِي (الَّذِينَ) جَاهَدَتِ الْحُسَيْنَ وَ شَايَعَتْ وَ بَايَعَتْ وَ تَابَعَتْ (تَايَعَتْ) عَلَى قَتْلِهِ اللَّهُمَّ الْعَنْهُمْ جَمِيعاً";
    String laankholase = "اللَّهُمَّ الْعَنْهُمْ جَمِيعاً";

    /**
     * Path relative to the external storage root; SetDir creates it one level at a time.
     */
    static public final String DIRECTORY_KORSY="Orooj/Joshankabir";
    Rc_doaAdapter adapter;

    Setting setting = new Setting();
    Context context = this;
    DrawerLayout drawer;
    Typeface font;
    private Utilities utils;
    boolean doubleBackToExitPressedOnce = false;
    Links lin = new Links();
    SharedPreferences shpSettinh;
    TextView showcounter;
    /**
     * Filled from the launching intent's "type" extra in onCreate.
     */
    int TYPE = 0;
    //</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        // Replaces the SERIF typeface app-wide before any views are styled.
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        //Show settings
        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);
        //keep display on mode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // getExtras() must be non-null, so the launching intent has to carry extras.
        TYPE = getIntent().getExtras().getInt("type");
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);

        // Posts the first timer tick before mplayer creates the player below; the tick runs on the
        // main looper after onCreate returns, so mp exists by then.
        updateProgressBar(context);
        //menu
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        //Add Name
        TextView tx_title = (TextView) findViewById(R.id.textView);
        tx_title.setText("دعای جوشن کبیر");
        setting.SetFont(context, tx_title, 1);
        // Each market value shows or hides the ad message: 1 makes it visible, while 2 and 3 make
        // it invisible.
        if (Constant.market == 1) {
            //golzari
            TextView msg = (TextView) findViewById(R.id.ad);
            msg.setVisibility(View.VISIBLE);
        }

        if (Constant.market == 2) {
            //msg baraye bazzar
            TextView msg = (TextView) findViewById(R.id.ad);
            msg.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView msg = (TextView) findViewById(R.id.ad);
            msg.setVisibility(View.INVISIBLE);
        }

        RelativeLayout gift_app = (RelativeLayout) findViewById(R.id.ic_giftcard);
        // Opens the gift link for whichever market value is set; any value other than 1, 2 or 3
        // does nothing.
        gift_app.setOnClickListener(new View.OnClickListener() {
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

        //  share app button-Share
        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Built from the base context, then opened before the first query.
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        // Builds the player before any click handler can reach mp.
        mplayer();
        // check the database file
        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the database has no rows yet, so the bundled asset is copied over
        // the file in dataDir/databases and the query is run again. If the copy fails, the stack
        // trace is printed and no list is shown.
        if (doa_itm.size() == 0) {
            try {
                String DB_PATH = getApplicationInfo().dataDir + "/databases";
                InputStream myInput = getAssets().open("joshankabir_db");
                OutputStream myOutput = new FileOutputStream(DB_PATH + "/joshankabir_db");
                CopyDB(myInput, myOutput);
                Log.e("morteza", "database copy shod korsy");
                doa_itm = db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else { // agar database movjood bood va khali nabood

            refreshDisplay();
        }



        play = (ImageView) findViewById(R.id.play);
        // Playing needs a selected recitation; with selection 0 only a toast appears. Pausing
        // keeps the position, so the next start resumes from it.
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 0) {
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

        ImageView zoom_in = (ImageView) findViewById(R.id.zoomin);
        ImageView zoom_out = (ImageView) findViewById(R.id.zoomout);
        zoom_in.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                // The font size defaults to 12 and grows by 1 per tap with no upper limit.
                // refreshDisplay binds every row again.
                int return_index = shpSettinh.getInt("font_size", 12);
                return_index += 1;
                shpSettinh.edit().putInt("font_size", return_index).apply();
                refreshDisplay();
            }
        });
        zoom_out.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                int return_index = shpSettinh.getInt("font_size", 12);
                // 5 is the floor: from 6 one tap stores 5, and at 5 further taps change nothing
                // and skip the refresh.
                if (return_index > 5) {
                    return_index -= 1;
                    shpSettinh.edit().putInt("font_size", return_index).apply();
                    refreshDisplay();
                }
            }
        });
        ImageView showSetting = (ImageView) findViewById(R.id.settingview);
        showSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent intent = new Intent(context, Setting_activity.class);
                startActivity(intent);
            }
        });
        //Matn
        ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent intent = new Intent(context, Matn.class);
                startActivity(intent);
            }
        });

        //madah
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        // Tapping the avatar checks storage permissions first; the selection dialog opens at once
        // only when both are already granted.
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Premissions();

            }
        });
        // Selection values 0 and 1 both show the logo; any other value keeps the image set in the
        // layout.
        Log.e("morteza madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, madahName));
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 1) {
            madah.setImageResource(R.mipmap.logo);
        }
        // Starts the guided tour, which only appears until it has been completed once.
        help();
    }

    /**
     * On an IOException from setDataSource or prepare, both the downloaded flag and the selection
     * are cleared. The selection is checked before it is reset because, in the other order, the
     * check would always see 0. When nothing is selected, prepare runs without a data source and
     * the resulting IllegalStateException is caught empty, leaving an unprepared player.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 1) {
                mp.setDataSource(SetDir(madahName + ".mp3"));
            }


            mp.prepare();
        } catch (IOException e) {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 1) {
                setting.WritePreference(context, "madah_1", 0, madahName);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, madahName);
        } catch (IllegalStateException e) {

        }

    }
    //<editor-fold desc="Code for slide">

    public static String miliSecondFormat(int milliseconds) {
        // Hours appear when toHours is at least 1, which means from one hour on. For example,
        // 3,725,000 ms gives "01:02:05" and 7,325,000 ms gives "02:02:05".
        return (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1) ?
                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(milliseconds),
                        TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1))
                :
                String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                        TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
    }

    // Scrolls the list to the line tagged for the current playback time, stepping back a second at a time until a tag is found
    private void gotoLine() {

        String str = null;
        // Read once, then stepped back locally; the player itself is not moved.
        int currentPosition = mp.getCurrentPosition();
        try {
            InputStream inputStream = null;

            // The subtitle asset is opened only for selection 1; for any other selection the
            // stream stays null and the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 1)
                inputStream = assetManager.open(madahName + "/sub_kabir.txt");
            if (inputStream == null)
                return;
            // Reads the whole asset in one call into a buffer sized by available().
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // Decodes the bytes with the platform default charset.
            String text = new String(buffer);
            String time = utils.milliSecondsToTimer(currentPosition).toString();
            // (?s) lets the dot cross line breaks, so a tag whose opening and closing time labels
            // wrap the row number over several lines still matches. The time label text comes from
            // utils.milliSecondsToTimer.
            String pattern_string = "(?s)<" + time + ">\\s(.*)</" + time + ">";
            Pattern pattern = Pattern.compile(pattern_string);
            Matcher matcher = pattern.matcher(text);
            int start = 0;
            // When no tag carries the current time, each retry moves 1000 ms earlier and rebuilds
            // the pattern. For example, at 65,400 ms with no tag, 64,400 ms is tried, then 63,400
            // ms, and so on until one matches.
            while (matcher.find() == false) {
                currentPosition = currentPosition - 1000;
                time = utils.milliSecondsToTimer(currentPosition).toString();
                pattern_string = "(?s)<" + time + ">\\s(.*)</" + time + ">";
                pattern = Pattern.compile(pattern_string);
                matcher = pattern.matcher(text);

            }
            // The pattern has one group, so this runs once. Its text, with line breaks removed and
            // trimmed, must parse as an integer row index; only IOException is caught here.
            for (int i = 1; i <= matcher.groupCount(); i++) {
                str = matcher.group(i);
                str = str.replaceAll("\\n", "");
                start = Integer.valueOf(str.toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = start;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(start, 20);
            }
        } catch (IOException e) {
            // Shows any read failure as a long toast instead of stopping the timer loop.
            Toast.makeText(getApplicationContext(), e.toString() + "", Toast.LENGTH_LONG).show();
        }
    }

    public void updateProgressBar(Context context) {
        // Stores the asset manager in the static field that gotoLine reads, so this must run
        // before the first tick.
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);

    }

    /**
     * Reposts itself every 1000 ms whether or not audio plays, so the loop continues until
     * onDestroy removes it. While playing, it rebuilds the list first and then lets gotoLine
     * scroll, so the scroll is not undone by the restored position. The label shows the formatted
     * time and the raw milliseconds, such as "01:05   65000".
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());

            }
            mHandler.postDelayed(this, 1000);


        }
    };
    /**
     * Created during field initialisation on the thread that builds the activity, the main thread,
     * so posted ticks touch views on the UI thread.
     */
    public Handler mHandler = new Handler();
    //</editor-fold>

    //<editor-fold desc="refresh display">
    public void refreshDisplay() {
        // The first call installs a LinearLayoutManager and the adapter. Later calls keep that
        // manager, swap in a fresh adapter over the same list and scroll back to the first row
        // that was visible, so new preferences such as font size take effect without losing the
        // place.
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context,doa_itm);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
            main_ls.setLayoutManager(manager);
            main_ls.setAdapter(adapter);
        } else {
            int index = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context,doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(index);
        }
        // Turns off change animations so the rebuild done every second does not flash the rows.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1 or 0. The nested finally closes the output
     * stream even when closing the input throws.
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

    //</editor-fold>

    protected void onDestroy() {
        // Stops the one-second loop before teardown so no tick runs against this activity
        // afterwards.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void onResume() {
        super.onResume();
        // Applies any pending recitation change, or at least rebuilds the list, every time the
        // screen returns.
        setchangemadah();
        SharedPreferences share = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // A "night" value of 1, the default, selects app_bg with color2; any other value selects
        // app_bg_night with color4.
        if (share.getInt("night", 1) == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));

        }

    }

    //when back for outher activity mp stop
    public void onBackPressed() {
        // Stops playback only if it is running, since the static player is not tied to this
        // screen's lifetime.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
        super.onBackPressed();
    }

    //<editor-fold desc="Code For when is run stop button">
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("morteza=>", "END");
        // The parameter is the player that finished. Seeking it back to 0 makes the next tap on
        // play start from the beginning.
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }
    //</editor-fold>

    //<editor-fold desc="Code For button Madah">
    private void Premissions() {
        // The request is made when either storage permission is missing. The single |
        // evaluates both checks. Otherwise the dialog opens at once.
        try {
            // Both values are true when the permission is missing.
            boolean permission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean permission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            if (permission1 | permission2) {
                // Asks for both permissions in one request with code 1000; the answer arrives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                StartSelectMadah();
            }

        } catch (Exception je) {
            je.printStackTrace();
            // Failures are shown with the prefix "100_" to tell them apart from the "200_"
            // failures of the permission result.
            Toast.makeText(context, "100_" + je.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The request code is not checked. Both results must be granted, and & evaluates both checks.
     * The request above asks for two permissions, so two results are expected; a shorter array
     * ends in the catch block.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        try {
            if (grantResults.length > 0
                    && ((grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    & (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception je) {
            je.printStackTrace();
            Toast.makeText(context, "200_" + je.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; only the cancel button closes it.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_joshankabir);
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final ImageView down1;

        // The tick marks recitation 1 as downloaded, following its "madah_1" flag.
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);

//madah1
        if (setting.ReadPreference(context, "madah_1", 0, madahName) == 1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        // Selecting works only after a download. It stores selection 1, shows the reciter image
        // and sets changemadah so that setchangemadah rebuilds the player with the downloaded
        // file.
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_1", 0, madahName) == 1) {
                    //moshakhaee ke set mishavad baraye set mishood
                    setting.WritePreference(context, setting.KeyShared(0), 1, madahName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.maher);

                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }


            }
        });
        down1 = (ImageView) dialog.findViewById(R.id.item1);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(1, dialog, down1);
            }
        });


        dialog.show();
    }

    /**
     * Only recitation 1 is wired up: for any other number the URL, destination and progress view
     * stay null. The cancel button's text changes because closing the dialog does not stop the
     * download.
     */
    private void DownloadMadah(int madah, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String aurl = null, destination = null;
            DonutProgress progress = null;
            if (madah == 1) {
                aurl = PATH_KORSY + madahName + ".mp3";
                // SetDir also creates the target folders, so the file can be written straight
                // away.
                destination = SetDir(madahName + ".mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }


            cancelbtndialog.setText("دانلود در پس زمینه");
            // Each tap starts a new task; nothing here stops a second download of the same file
            // from running.
            new DownloadMadah(aurl, destination, progress, madah, down).execute();
        } else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
    }


    /**
     * Works from the values passed to its constructor and ignores the varargs of execute. The
     * outcome is kept in the result field as "true" or "false" for onPostExecute, since
     * doInBackground always returns null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String aurl = null, result = "";
        String destination = null;
        DonutProgress progress;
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
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The first connection only supplies the length; url.openStream opens a second
                // connection to read the body.
                int fileLength = connection.getContentLength();

                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (fileLength > 0)
                        publishProgress("" + (int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                // Set only after every byte is written and both streams are closed; any exception
                // reached earlier leaves it "false".
                result = "true";
                return null;
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }
            return null;

        }

        @Override
        protected void onProgressUpdate(String... progress) {

            // Converts the published percentage text back to the integer the ring expects.
            this.progress.setProgress(Integer.parseInt(progress[0]));

        }

        @Override
        protected void onPostExecute(String unused) {

            // On success, stores downloaded flag 1 for this recitation, swaps the ring back to the
            // download button and refreshes the tick. This uses the dialog's views, even when the
            // dialog has been closed.
            if (result.equalsIgnoreCase("true")) {
                setting.WritePreference(context, "madah_" + selectmadah, 1, madahName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1", 0, madahName) == 1)
                    tick1.setVisibility(View.VISIBLE);
                else
                    tick1.setVisibility(View.INVISIBLE);
                cancelbtndialog.setText("بازگشت");

            } else {
                // On failure, clears both the selection and this recitation's downloaded flag, so
                // the file is not offered for playback.
                setting.WritePreference(context, setting.KeyShared(0), 0, madahName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, madahName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();

            }
        }
    }


    /**
     * With a pending change, stops and resets the player if it is playing, rebuilds the list,
     * clears the flag and calls mplayer so the new selection's file is loaded. Without a pending
     * change, it only rebuilds the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }
            ImageView mad = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 0) {
                mad.setImageResource(R.mipmap.logo);
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 1) {
                mad.setImageResource(R.mipmap.logo);
            }

            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else
            refreshDisplay();
    }
// </editor-fold>

    //<editor-fold desc="SetDir">
    private String SetDir(String madah) {

        try {//madah
            // The parent folder is made first because mkdir creates only one level.
            File root = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!root.isDirectory())
                root.mkdir();
            File root2 = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!root2.isDirectory())
                root2.mkdir();


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the path whether or not the folders could be made. For example,
        // "joshankabir.mp3" becomes external storage root, then
        // /Orooj/Joshankabir/joshankabir.mp3.
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + madah;
    }
    //</editor-fold>

    //<editor-fold desc="Help">
    private void help() {
        SharedPreferences prf = getSharedPreferences("setting", Context.MODE_APPEND);

        // The first step appears only while "helpview_madah" is 0, and the flag is set only at the
        // end of showhelp1. Leaving after the first step therefore shows the tour again next time.
        if (prf.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)
                            .outerCircleAlpha(0.95f) // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white) // Specify a color for the target circle
                            .titleTextSize(20)  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white)      // Specify the color of the title text
                            .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.white) // Specify the color of the description text
                            .drawShadow(true)  // Whether to draw a drop shadow or not
                            .cancelable(false) // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true) // Whether to tint the target view's color
                            .targetRadius(60),  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);      // This call is optional
                            showhelp1();
                        }
                    });
        }

    }

    private void showhelp1() {
        final SharedPreferences prf = getSharedPreferences("setting", Context.MODE_APPEND);
        // Second and last step of the tour, pointing at the reciter avatar and explaining
        // download, selection and play.
        TapTargetView.showFor(this,         // `this` is an Activity
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)
                        .outerCircleAlpha(0.96f) // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white) // Specify a color for the target circle
                        .titleTextSize(20)  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.white) // Specify the color of the description text
                .drawShadow(true)  // Whether to draw a drop shadow or not
                .cancelable(false) // Whether tapping outside the outer circle dismisses the view
                .tintTarget(true) // Whether to tint the target view's color
                .targetRadius(60),  // Specify the target radius (in dp)
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);      // This call is optional
                        // commit writes synchronously, so the tour-completed flag is on disk
                        // before the listener returns.
                        prf.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }

    //</editor-fold>

}
