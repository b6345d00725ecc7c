/*
 * Shows a scrolling list of recitation rows read from a SQLite file, plays one of twenty
 * recordings of the text and keeps the list scrolled to the row being heard. The chosen recording
 * is an int from 1 to 20, stored under setting.KeyShared(0) in the "ashora" preferences. Option 1
 * is a bundled raw resource. Options 2 to 20 are files downloaded into an external-storage folder,
 * each marked usable by a "madah_N" flag set to 1. A Handler task polls the static player once a
 * second, looks the position up in that option's subtitle asset and scrolls the list to the
 * matching row. A selection dialog downloads and picks recordings, and a counter dialog plays
 * short clips on a second player; both players report to one shared completion callback.
 */
package ir.quarizo.orooj.ZiyaratAshura;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.ZiyaratAshura.database.DBAdapter;
import ir.quarizo.orooj.ZiyaratAshura.database.Doa;
import ir.quarizo.orooj.ZiyaratAshura.database.Rc_doaAdapter;
import ir.quarizo.orooj.utils.Typefaceutil;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;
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

/**
 * The activity is its own completion listener, so mplayer and gertresourceplayer can register it
 * on both players. onCompletion tells the two cases apart only through islaansalam, not by which
 * player finished.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    public static final String PATH = "http://media.example/ashoora/";
    /**
     * Folder name under the external-storage root that SetDir uses to build playback paths.
     * DownloadMadah writes into a literal "/ZiyaratAshora" path, so both must name the same folder
     * or mplayer will not find a downloaded file.
     */
    public static final String DIRECTORY = "ZiyaratAshora";
    /**
     * Static so the polling task and gotoLine can reach it. refreshDisplay swaps its adapter and
     * gotoLine scrolls through its LinearLayoutManager, so it must be assigned in onCreate before
     * the first poll runs.
     */
    static RecyclerView main_ls;
    /**
     * Null until the first refreshDisplay call. refreshDisplay uses that null to decide between
     * installing a layout manager and only swapping in a fresh adapter.
     */
    Rc_doaAdapter adapter;
    DBAdapter db;
    /**
     * Rows from DBAdapter.getAllItem. An empty result makes onCreate copy the packed database and
     * query again. Every adapter built by refreshDisplay wraps this same list.
     */
    List<Doa> doa_itm;
    private Utilities utils;
    /**
     * Set by updateProgressBar from the context it is given. gotoLine opens the subtitle files
     * through it on every poll, so it must be set before the first tick.
     */
    static AssetManager assetManager;
    /**
     * Row index last parsed from the subtitle file by gotoLine. It is public and static, so code
     * outside this class can read which row is current without a reference to the activity.
     */
    public static int PlayingItemPost;
    /**
     * The value PlayingItemPost held just before gotoLine last overwrote it. Example: if gotoLine
     * finds row 4 and then row 5, this holds 4 and PlayingItemPost holds 5. When the same row is
     * found twice in a row, both hold that row.
     */
    public static int PerPlayingItmPost;
    Typeface font;
    /**
     * Main recording player, static and shared by the polling task, the play button, onBackPressed
     * and setchangemadah. mplayer creates and prepares it, setchangemadah releases and rebuilds it
     * on a new selection, and onDestroy releases it and sets it to null.
     */
    public static MediaPlayer mp;
    SharedPreferences shpSettinh;
    ImageView volume;
    TextView showcounter;
    Button cancelbtndialog;
    /**
     * Play/pause button. Its image is pause_circle while mp plays and play_circle otherwise. It is
     * static so setchangemadah and onCompletion can reset it to play_circle when playback ends or
     * the player is rebuilt.
     */
    public static ImageView play;
    DrawerLayout drawer;
    /**
     * Picks the onCompletion branch. False rewinds the finished player and resets the play icon;
     * true counts the finished clip and replays it. The counter dialog's close icon sets it back
     * to false.
     */
    Boolean islaansalam = false;
    /**
     * Name of the preference file holding the selected option, both counter values, the two
     * counter-dialog switches and every madah_N download flag. Each ReadPreference and
     * WritePreference call in this class passes it, so changing it loses all stored choices.
     */
    private final String prefName = "ashora";
    /**
     * Set to true by a selection in ShowDialog or RunKey. setchangemadah then rebuilds mp from the
     * new selection and clears the flag, so later calls from onResume only refresh the list.
     */
    public static boolean changemadah;
    /**
     * Image of the selected option on the main screen. onCreate sets it from the stored selection,
     * and the selection handlers replace it when the user chooses another option.
     */
    public static CircularImageView mainmadah;
    /**
     * Descriptors for the four raw clips the counter uses. gertresourceplayer opens them once,
     * when it first creates mp_laansalam, and every later load reuses them without opening them
     * again.
     */
    AssetFileDescriptor laan_mp3 = null;
    AssetFileDescriptor laan_mp3_short = null;
    AssetFileDescriptor salam_mp3 = null;
    AssetFileDescriptor salam_mp3_short = null;
    /**
     * Second player, for the counter clips only. Keeping it apart from mp lets a clip play or be
     * reloaded without touching the recording's position.
     */
    MediaPlayer mp_laansalam = null;
    /**
     * In-memory copies of the two counters. The plus, minus and completion handlers keep each one
     * between 0 and 100 and write it back to KeyShared(2) or KeyShared(3) on each change.
     */
    int counterlaan = 0;
    int countersalam = 0;

    /**
     * Markers beside options 2 to 20 in the selection dialog. A marker is visible when that
     * option's madah_N flag is 1. ShowDialog assigns them, and onDownloadComplete re-reads every
     * flag into them after any download finishes.
     */
    ImageView tick2;
    ImageView tick3;
    ImageView tick4;
    ImageView tick5;
    ImageView tick6;
    ImageView tick7;
    ImageView tick8;
    ImageView tick9;
    ImageView tick10;
    ImageView tick11;
    ImageView tick12;
    ImageView tick13;
    ImageView tick14;
    ImageView tick15;
    ImageView tick16;
    ImageView tick17;
    ImageView tick18;
    ImageView tick19;
    ImageView tick20;


    /**
     * Helper for preferences, fonts, vibration, drawer items and the connectivity check. Nearly
     * every handler here goes through it.
     */
    Setting setting = new Setting();
    TextView text;
    /**
     * Starts as this activity. ShowDialog overwrites it with the context it receives, and the
     * download, selection and completion code use the field as it then stands.
     */
    Context context = this;
    /**
     * Four texts for the counter dialog. The two named kamel are shown when KeyShared(5) is 1 and
     * go with the raw clips lan and salam. The two named kholase are shown when it is 2 and go
     * with the short clips. KeyShared(4) decides between the laan pair and the salam pair.
     */
    String salamkamel="\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u064a\u064e\u0627 \u0623\u064e\u0628\u064e\u0627 \u0639\u064e\u0628\u0652\u062f\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0648\u064e\u0627\u062d\u0650 \u0627\u0644\u0651\u064e\u062a\u0650\u064a \u062d\u064e\u0644\u0651\u064e\u062a\u0652 \u0628\u0650\u0641\u0650\u0646\u064e\u0627\u0626\u0650\u0643\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u0645\u0650\u0646\u0651\u0650\u064a \u0633\u064e\u0644\u0627\u064e\u0645\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0623\u064e\u0628\u064e\u062f\u0627\u064b \u0645\u064e\u0627 \u0628\u064e\u0642\u0650\u064a\u062a\u064f \u0648\u064e \u0628\u064e\u0642\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u064e\u064a\u0652\u0644\u064f \u0648\u064e \u0627\u0644\u0646\u0651\u064e\u0647\u064e\u0627\u0631\u064f \u0648\u064e \u0644\u0627\u064e \u062c\u064e\u0639\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0622\u062e\u0650\u0631\u064e \u0627\u0644\u0652\u0639\u064e\u0647\u0652\u062f\u0650 \u0645\u0650\u0646\u0651\u0650\u064a \u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064f\u0645\u0652 (\u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064e) \u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";
    String salamkholase="\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";
    String laankamel="\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652 \u0623\u064e\u0648\u0651\u064e\u0644\u064e \u0638\u064e\u0627\u0644\u0650\u0645\u064d \u0638\u064e\u0644\u064e\u0645\u064e \u062d\u064e\u0642\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u062e\u0650\u0631\u064e \u062a\u064e\u0627\u0628\u0650\u0639\u064d \u0644\u064e\u0647\u064f \u0639\u064e\u0644\u064e\u0649 \u0630\u064e\u0644\u0650\u0643\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0650 \u0627\u0644\u0652\u0639\u0650\u0635\u064e\u0627\u0628\u064e\u0629\u064e \u0627\u0644\u0651\u064e\u062a\u0650\u064a (\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e) \u062c\u064e\u0627\u0647\u064e\u062f\u064e\u062a\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u064e \u0648\u064e \u0634\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u0628\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u062a\u064e\u0627\u0628\u064e\u0639\u064e\u062a\u0652 (\u062a\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652) \u0639\u064e\u0644\u064e\u0649 \u0642\u064e\u062a\u0652\u0644\u0650\u0647\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";
    String laankholase="\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";

    boolean doubleBackToExitPressedOnce = false;
    Links lin = new Links();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        // The "setting" file holds font_size, font_type, night and helpview_madah. Mode 0 is
        // MODE_PRIVATE. onResume and help open the same file again by name.
        shpSettinh = getSharedPreferences("setting", 0);

        // Keeps the display on while the activity is shown, so the screen does not time out while
        // the list follows playback. onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context ,drawer);
        // Starts the polling loop. mp is only created by mplayer further down, but the first tick
        // is posted to this thread's queue 100 ms ahead. It cannot run until onCreate returns, so
        // mp, main_ls and text are all set by then.
        updateProgressBar(context);


        ImageView menu=(ImageView)findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Opens the drawer from the right edge, so the layout must place its drawer with
                // right or end gravity for this call to find it.
                drawer.openDrawer(Gravity.RIGHT);

            }
        });
        TextView tv=(TextView)findViewById(R.id.textView);
        tv.setText("\u0632\u06cc\u0627\u0631\u062a \u0639\u0627\u0634\u0648\u0631\u0627");
        setting.SetFont(context, (TextView)findViewById(R.id.textView),1);


        // Only market 1 shows the ad view. Markets 2 and 3 hide it but keep its space; any other
        // value leaves the visibility set in the layout.
        if (Constant.market == 1) {
            TextView ad=(TextView)findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView ad=(TextView)findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView ad=(TextView)findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        ImageView gift=(ImageView)findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Gift and share choose their link method by the same market value. With a value
                // outside 1 to 3, a tap only vibrates.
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
        ImageView share=(ImageView)findViewById(R.id.ic_share);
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

        ImageView help=(ImageView)findViewById(R.id.info);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context, Matn.class));

            }
        });


        // Must run before DownloadMadah starts any job with PRDownloader. Initializing here,
        // before the selection dialog can open, covers every download path.
        PRDownloader.initialize(getApplicationContext());
        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "sans.ttf");
        db = new DBAdapter(getBaseContext());

        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);


        // Prepares mp for the stored selection before the play button below can use it. A failed
        // open is reported inside mplayer, not here.
        mplayer();

        // The adapter is opened before the first query. When it returns no rows, the packed
        // database asset is copied over the app's databases/ziyaratashura_doa file and the query
        // is repeated. A failed copy is only printed and skips this refreshDisplay, but onResume
        // still builds the list through setchangemadah.
        db.open();
        doa_itm = db.getAllItem();
        if (doa_itm.size() == 0) {
            try {
                String outFileName = this.getApplicationInfo().dataDir + "/databases";
                CopyDB(getAssets().open("ziyaratashura_doa"), new FileOutputStream(outFileName + "/ziyaratashura_doa"));
                Log.i("AppLog", "database copy shod");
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

        // Kept static so onCompletion and setchangemadah can reset its image without a reference
        // to this activity.
        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Starts or pauses mp and swaps the icon to show the next action. A pause keeps
                // the position, so the next start resumes there. Rewinding happens only in
                // onCompletion.
                if (!mp.isPlaying())
                {
                    mp.start();

                    play.setImageResource(R.drawable.pause_circle);
                } else {
                    mp.pause();

                    play.setImageResource(R.drawable.play_circle);
                }
            }
        });

        ImageView zoomin=(ImageView)findViewById(R.id.zoomin);
        ImageView zoomout=(ImageView)findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Each tap adds one to font_size, which defaults to 12, with no upper limit, then
                // rebuilds the adapter so the rows are bound again. Example: an unset size becomes
                // 13 after one tap.
                shpSettinh.edit().putInt("font_size",shpSettinh.getInt("font_size",12)+1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Shrinks only while the stored size is above 5, so 5 is the floor. Example: 6
                // becomes 5 and the list refreshes, while a tap at 5 changes nothing and skips the
                // refresh.
                if (shpSettinh.getInt("font_size",12)>5)
                {
                    shpSettinh.edit().putInt("font_size",shpSettinh.getInt("font_size",12)-1).apply();
                    refreshDisplay();
                }

            }
        });


        ImageView settingView=(ImageView)findViewById(R.id.settingview);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // On return, onResume calls setchangemadah and reapplies the day or night
                // background, so changes made there show without a restart.
                startActivity(new Intent(context,Setting_activity.class));
            }
        });

        mainmadah=(CircularImageView)findViewById(R.id.selectmadahview);
        mainmadah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Storage permission is checked before the selection dialog opens, because options
                // 2 to 20 are downloaded into and played from external storage.
                Premissions();
            }
        });
        ImageView saad=(ImageView)findViewById(R.id.saad);
        saad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setting.Vibre(context);
                // The counter dialog counts its own clips, so islaansalam stays false and a
                // recitation that ends later takes the rewind branch in onCompletion.
                new DialogLaanSalam().DialogLaanSalam(context,1);
            }
        });

        // Shows the image for the stored selection, which defaults to 1. Each of the twenty checks
        // reads the preference again, and at most one can match. A value outside 1 to 20 leaves
        // the image set in the layout.
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 1) {
            mainmadah.setImageResource(R.mipmap.kazim);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 2) {
            mainmadah.setImageResource(R.mipmap.mirdamad);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 3) {
            mainmadah.setImageResource(R.mipmap.ahangaran);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 4) {
            mainmadah.setImageResource(R.mipmap.mahmoud_karimi);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 5) {
            mainmadah.setImageResource(R.mipmap.mansoor_arazi);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 6) {
            mainmadah.setImageResource(R.mipmap.mehdi_mansoori);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 7) {
            mainmadah.setImageResource(R.mipmap.mehdi_samavati);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 8) {
            mainmadah.setImageResource(R.mipmap.meysam_motiee);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 9) {
            mainmadah.setImageResource(R.mipmap.mohammad_taheri);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 10) {
            mainmadah.setImageResource(R.mipmap.mohsen_farahmand);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 11) {
            mainmadah.setImageResource(R.mipmap.moghadasi);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 12) {
            mainmadah.setImageResource(R.mipmap.basem);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 13) {
            mainmadah.setImageResource(R.mipmap.hadadidan);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 14) {
            mainmadah.setImageResource(R.mipmap.sazoor);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 15) {
            mainmadah.setImageResource(R.mipmap.elrajayi);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 16) {
            mainmadah.setImageResource(R.mipmap.mehdihosseyni);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 17) {
            mainmadah.setImageResource(R.mipmap.mehdi_salahshor);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 18) {
            mainmadah.setImageResource(R.mipmap.habibi);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 19) {
            mainmadah.setImageResource(R.mipmap.zamanian);
        }
        if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 20) {
            mainmadah.setImageResource(R.mipmap.sedghi);
        }

        // Starts the first-run guide. help shows it only while helpview_madah is still 0.
        help();

    }

    /**
     * Creates a fresh mp, registers this activity for its completion and prepares it synchronously
     * from the stored selection. Option 1 uses the bundled raw resource; options 2 to 20 read the
     * file that SetDir points at, under the same name DownloadMadah saves it as. A failed open
     * shows a message and clears the selected option's madah_N flag, so ShowDialog hides its tick
     * and RunKey refuses it until it is downloaded again. The selection itself stays stored.
     */
    private void mplayer() {
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 1) {
                // Raw resources sit inside the package file, so the player gets the descriptor
                // together with its start offset and length. The descriptor can be closed as soon
                // as setDataSource has returned.
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.kazim);
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 2) {
                // For example, option 2 reads mirdamad.mp3 from the ZiyaratAshora folder. This
                // name must match the name DownloadMadah saves for the same option.
                mp.setDataSource(SetDir("mirdamad.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 3) {
                mp.setDataSource(SetDir("ahangaran.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 4) {
                mp.setDataSource(SetDir("mahmoud_karimi.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 5) {
                mp.setDataSource(SetDir("mansoor_arazi.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 6) {
                mp.setDataSource(SetDir("mehdi_mansoori.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 7) {
                mp.setDataSource(SetDir("mehdi_samavati.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 8) {
                mp.setDataSource(SetDir("meysam_motiee.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 9) {
                mp.setDataSource(SetDir("mohammad_taheri.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 10) {
                mp.setDataSource(SetDir("mohsen_farahmand.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 11) {
                mp.setDataSource(SetDir("moghadasi.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 12) {
                mp.setDataSource(SetDir("basem.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 13) {
                mp.setDataSource(SetDir("hadadiyan.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 14) {
                mp.setDataSource(SetDir("sazoor.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 15) {
                mp.setDataSource(SetDir("elrajayi.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 16) {
                mp.setDataSource(SetDir("hosseyni.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 17) {
                mp.setDataSource(SetDir("salahshor.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 18) {
                mp.setDataSource(SetDir("habibi.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 19) {
                mp.setDataSource(SetDir("zamaniyan.mp3"));
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 20) {
                mp.setDataSource(SetDir("sedghi.mp3"));
            }
            // prepare blocks until the data is ready and runs on the UI thread. If the stored
            // value matched no branch, no source was set, and prepare throws
            // IllegalStateException, which the second handler catches.
            mp.prepare();
        } catch (IOException e) {
            Toast.makeText(context, "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0641\u0627\u06cc\u0644!\n \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0635\u0648\u062a \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 2) {
                setting.WritePreference(MainActivity.this, "madah_2", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 3) {
                setting.WritePreference(MainActivity.this, "madah_3", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 4) {
                setting.WritePreference(MainActivity.this, "madah_4", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 5) {
                setting.WritePreference(MainActivity.this, "madah_5", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 6) {
                setting.WritePreference(MainActivity.this, "madah_6", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 7) {
                setting.WritePreference(MainActivity.this, "madah_7", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 8) {
                setting.WritePreference(MainActivity.this, "madah_8", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 9) {
                setting.WritePreference(MainActivity.this, "madah_9", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 10) {
                setting.WritePreference(MainActivity.this, "madah_10", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 11) {
                setting.WritePreference(MainActivity.this, "madah_11", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 12) {
                setting.WritePreference(MainActivity.this, "madah_12", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 13) {
                setting.WritePreference(MainActivity.this, "madah_13", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 14) {
                setting.WritePreference(MainActivity.this, "madah_14", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 15) {
                setting.WritePreference(MainActivity.this, "madah_15", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 16) {
                setting.WritePreference(MainActivity.this, "madah_16", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 17) {
                setting.WritePreference(MainActivity.this, "madah_17", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 18) {
                setting.WritePreference(MainActivity.this, "madah_18", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 19) {
                setting.WritePreference(MainActivity.this, "madah_19", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 20) {
                setting.WritePreference(MainActivity.this, "madah_20", 0, prefName);
            }

        } catch (IllegalStateException e) {
            Toast.makeText(context, "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0641\u0627\u06cc\u0644!\n \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0635\u0648\u062a \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 2) {
                setting.WritePreference(MainActivity.this, "madah_2", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 3) {
                setting.WritePreference(MainActivity.this, "madah_3", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 4) {
                setting.WritePreference(MainActivity.this, "madah_4", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 5) {
                setting.WritePreference(MainActivity.this, "madah_5", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 6) {
                setting.WritePreference(MainActivity.this, "madah_6", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 7) {
                setting.WritePreference(MainActivity.this, "madah_7", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 8) {
                setting.WritePreference(MainActivity.this, "madah_8", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 9) {
                setting.WritePreference(MainActivity.this, "madah_9", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 10) {
                setting.WritePreference(MainActivity.this, "madah_10", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 11) {
                setting.WritePreference(MainActivity.this, "madah_11", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 12) {
                setting.WritePreference(MainActivity.this, "madah_12", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 13) {
                setting.WritePreference(MainActivity.this, "madah_13", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 14) {
                setting.WritePreference(MainActivity.this, "madah_14", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 15) {
                setting.WritePreference(MainActivity.this, "madah_15", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 16) {
                setting.WritePreference(MainActivity.this, "madah_16", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 17) {
                setting.WritePreference(MainActivity.this, "madah_17", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 18) {
                setting.WritePreference(MainActivity.this, "madah_18", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 19) {
                setting.WritePreference(MainActivity.this, "madah_19", 0, prefName);
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 20) {
                setting.WritePreference(MainActivity.this, "madah_20", 0, prefName);
            }
        }
    }


    /**
     * Caches the context's AssetManager for gotoLine, then posts the first poll 100 ms later. Each
     * poll reposts itself from then on.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Created while the activity object is built on the main thread, so the tasks it runs share
     * that thread with the UI code. They may touch views directly and never run at the same time
     * as a click handler.
     */
    public Handler mHandler = new Handler();

    /**
     * Polls once a second. While mp plays, it rebuilds the list, scrolls to the subtitle row for
     * the current position and shows the position as formatted text plus raw milliseconds. For
     * example, 65,400 ms shows as "01:05   65400". It reposts itself whether or not anything
     * plays, until onDestroy removes it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }

            // Running this task again after 1000 milliseconds
            mHandler.postDelayed(this, 1000);
        }
    };



    /**
     * Hours are shown when toHours is at least 1, that is from one hour on. Example:
     * 3,700,000 ms is 1 h 1 min 40 s, toHours gives 1, so it prints "01:01:40".
     * 7,300,000 ms prints "02:01:40", and 65,400 ms prints "01:05".
     */
    public static String miliSecondFormat(int millis) {
        if ((TimeUnit.MILLISECONDS.toHours(millis)) >= 1) {
            // hour
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
            return hms;
        } else {
            // minute
            String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
                    TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
            return hms;
        }
    }

    /**
     * Finds the subtitle row for the current position of mp. It reads the stored selection's whole
     * subtitle asset and builds a pattern from the position's timer string. When no tag matches,
     * it steps back one second at a time. The matched tag body is parsed as a row index, stored in
     * PlayingItemPost and scrolled into view.
     */
    private void gotoLine() {
        int currentDuration = mp.getCurrentPosition();
        try {
            InputStream is = null;
            // A long copy that the search loop can step back without changing currentDuration.
            long cdd = currentDuration;
            // Each option has its own subtitle asset under ziyaratashura/, and the names follow
            // two schemes: sub_ first, or _sub last. The name must match the asset exactly,
            // because open throws IOException otherwise, which ends in the toast at the bottom of
            // this method.
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 1) {
                is = assetManager.open("ziyaratashura/sub_kazim.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 2) {
                is = assetManager.open("ziyaratashura/sub_mirdamad.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 3) {
                is = assetManager.open("ziyaratashura/sub_ahangaran.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 4) {
                is = assetManager.open("ziyaratashura/sub_karimi.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 5) {
                is = assetManager.open("ziyaratashura/sub_arazi.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 6) {
                is = assetManager.open("ziyaratashura/sub_mansoori.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 7) {
                is = assetManager.open("ziyaratashura/sub_samavati.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 8) {
                is = assetManager.open("ziyaratashura/sub_motiee.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 9) {
                is = assetManager.open("ziyaratashura/sub_taheri.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 10) {
                is = assetManager.open("ziyaratashura/sub_farahmand.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 11) {
                is = assetManager.open("ziyaratashura/moghadasi_sub.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 12) {
                is = assetManager.open("ziyaratashura/basem_sub.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 13) {
                is = assetManager.open("ziyaratashura/hadadiya_sub.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 14) {
                is = assetManager.open("ziyaratashura/sazoor_sub.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 15) {
                is = assetManager.open("ziyaratashura/elrajayi_sub.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 16) {
                is = assetManager.open("ziyaratashura/hosini_sub.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 17) {
                is = assetManager.open("ziyaratashura/salahshor_sub.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 18) {
                is = assetManager.open("ziyaratashura/habibi_sub.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 19) {
                is = assetManager.open("ziyaratashura/zamaniyan_sub.txt");
            }
            if (setting.ReadPreference(MainActivity.this, setting.KeyShared(0), 1, prefName) == 20) {
                is = assetManager.open("ziyaratashura/sedghi_sub.txt");
            }

            // The whole file is read into one buffer sized by available() with a single read call,
            // then decoded with the platform's default charset. The asset is opened and read again
            // on every poll.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String strLyrics = new String(buffer);
            // Here T stands for whatever milliSecondsToTimer returns. The pattern wants "<T>", one
            // whitespace character, then any text across lines because of (?s), then "</T>".
            // Example: "<T>\n12\n</T>" gives group 1 "12\n", which becomes "12" once newlines are
            // removed and it is trimmed. The .* is greedy, so if the same tag appears twice the
            // match runs to the last closing tag.
            String time = utils.milliSecondsToTimer(cdd).toString();
            Pattern linePattern = Pattern.compile("(?s)<" + time + ">\\s(.*)</" + time + ">");
            Matcher lineMatcher = linePattern.matcher(strLyrics);

            // step back one second at a time until a tagged line is found
            while (!lineMatcher.find()) {
                // Example: at 5,400 ms the tries are 5,400, 4,400, 3,400, 2,400, 1,400 and 400. If
                // none of them match, the next value is -600 and the method returns, leaving the
                // stored rows and the scroll as they were. Whether two tries produce different
                // strings depends on the timer format.
                cdd = cdd - 1000;
                if (cdd < 0) {
                    return;
                }
                time = utils.milliSecondsToTimer(cdd).toString();
                linePattern = Pattern.compile("(?s)<" + time + ">\\s(.*)</" + time + ">");
                lineMatcher = linePattern.matcher(strLyrics);
            }
            // The pattern has one group, so this loop body runs once. The tag body must hold only
            // an integer row index, apart from newlines and surrounding spaces.
            for (int i = 1; i <= lineMatcher.groupCount(); i++) {
                String postVal = lineMatcher.group(i).replaceAll("\\n", "").toString().trim();
                int os = Integer.valueOf(postVal);
                // The old index is saved first, so both the previous and the current row stay
                // known after the update.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = os;

                LinearLayoutManager xLayoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
                // Places row os 20 pixels below the top of the list, rather than only scrolling
                // until it becomes visible somewhere.
                xLayoutManager.scrollToPositionWithOffset(os, 20);
            }
        } catch (IOException ex) {
            Toast.makeText(getApplicationContext(), "" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a Rc_doaAdapter over doa_itm. The first call also installs a LinearLayoutManager.
     * Later calls note the first visible row, swap in a new adapter and scroll back to that row,
     * so the list does not jump to the top. The polling task calls this once a second while
     * playing, so all rows are bound again on every tick.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);

        } else {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) main_ls.getLayoutManager());
            // Read before the swap, so the same row can be scrolled back into view after the new
            // adapter is installed.
            int i = layoutManager.findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(i);
        }
        // With change animations off, rebound rows do not cross-fade on each refresh.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /************* COPY DATABASE *************/
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
        // The copy uses 1024-byte chunks until read returns -1. Both streams are closed after the
        // loop, also when it fails.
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
     * Removes the polling task before mp is released and set to null, so no later tick reaches a
     * released or null player. The null check covers a player that was already cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler.removeCallbacks(mUpdateTimeTask);
        // mp_laansalam and its descriptors are left as they are here. Only the main player is
        // released.
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }


    /**
     * Runs after onCreate and after each return from another activity. setchangemadah rebuilds mp
     * only when a selection set changemadah; otherwise it just rebuilds the list adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
        setchangemadah();
        SharedPreferences shp= getSharedPreferences("setting",Context.MODE_PRIVATE);
        // The night key defaults to 1, which gives the day background and footer color. Any other
        // value gives the night ones, so 0 means night.
        int st=shp.getInt("night",1);
        if (st==1)
        {
            LinearLayout layout=(LinearLayout)findViewById(R.id.mainbackground);
            layout.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.mainfooter);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.color2));
        }
        else
        {
            LinearLayout layout=(LinearLayout)findViewById(R.id.mainbackground);
            layout.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.mainfooter);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.color4));

        }

    }


    /**
     * Stops mp only when it is playing, then lets the default handling close the activity.
     * onDestroy releases the player afterwards.
     */
    @Override
    public void onBackPressed() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
        super.onBackPressed();

    }


    /******************* DIALOG LAANSALAM ***********************/
    public void DialogLaanSalam(Context c) throws IOException {

        // Builds the counter dialog, which back or an outside tap cannot close, only its close
        // icon. KeyShared(4) picks the counter: 1 for laan, 2 for salam. KeyShared(5) picks the
        // long form at 1 or the short form at 2. KeyShared(2) and KeyShared(3) hold the counts,
        // each 1 when unset. Every switch reloads the matching clip into mp_laansalam without
        // playing it, and the volume icon plays it.
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.shomarande_dialog);
        dialog.setCancelable(false);
        final TextView matnlaansalam = (TextView) dialog.findViewById(R.id.matnlaansalam);
        final TextView laan = (TextView) dialog.findViewById(R.id.laan);
        final TextView salam = (TextView) dialog.findViewById(R.id.salam);
        // Kept in a field because onCompletion writes the new count into it after a clip ends.
        showcounter = (TextView) dialog.findViewById(R.id.showcounter);

        CheckBox kholase = (CheckBox) dialog.findViewById(R.id.kholase);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        ImageView plus = (ImageView) dialog.findViewById(R.id.mainplus);
        ImageView minus = (ImageView) dialog.findViewById(R.id.minus);
        ImageView refresh = (ImageView) dialog.findViewById(R.id.refresh);
        // Assigned before gertresourceplayer first runs, because that method sets this icon's
        // image.
        volume=(ImageView)dialog.findViewById(R.id.volume);

        // The font comes from font_type in the "setting" file, defaulting to Neirizi.ttf, and is
        // loaded from the assets of the given context.
        Typeface font = Typeface.createFromAsset(c.getAssets(),shpSettinh.getString("font_type", "Neirizi.ttf") );
        matnlaansalam.setTypeface(font);

        // Loads the clip for the stored counter and form without playing it. On first use this
        // also creates mp_laansalam and opens the four clip descriptors.
        gertresourceplayer(c,false);


        counterlaan = setting.ReadPreference(c, setting.KeyShared(2), 1, prefName);
        countersalam = setting.ReadPreference(c, setting.KeyShared(3), 1, prefName);

        // The box is checked for the short form. A stored 1 leaves it clear; any other value
        // checks it.
        if (setting.ReadPreference(c, setting.KeyShared(5), 1, prefName) == 1) {
            kholase.setChecked(false);
        } else {
            kholase.setChecked(true);
        }


        // Highlights the tab of the active counter. Any stored value other than 1 highlights
        // salam.
        if (setting.ReadPreference(c, setting.KeyShared(4), 1, prefName) == 1) {
            laan.setBackgroundResource(R.mipmap.lek2_select);
            salam.setBackgroundResource(R.mipmap.lek1);
            counterlaan = setting.ReadPreference(c, setting.KeyShared(2), 1, prefName);
        } else {
            laan.setBackgroundResource(R.mipmap.lek2);
            salam.setBackgroundResource(R.mipmap.lek1_select);
            countersalam = setting.ReadPreference(c, setting.KeyShared(3), 1, prefName);
        }

        // Shows the count of the active counter. checkkholase then fills in the matching text.
        if (setting.ReadPreference(c, setting.KeyShared(4), 1, prefName) == 1) {
            showcounter.setText(counterlaan + "");
        } else {
            showcounter.setText(countersalam + "");

        }
        checkkholase(matnlaansalam);

        // Makes laan the active counter: stores 1 under KeyShared(4), shows the text for the
        // current form and the laan count, and loads the laan clip stopped. That cuts off any clip
        // that was playing.
        laan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                laan.setBackgroundResource(R.mipmap.lek2_select);
                salam.setBackgroundResource(R.mipmap.lek1);
                setting.WritePreference(c, setting.KeyShared(4), 1, prefName);
                if (setting.ReadPreference(c, setting.KeyShared(5), 1, prefName) == 1) {
                    matnlaansalam.setText(laankamel);
                } else {
                    matnlaansalam.setText(laankholase);
                }
                showcounter.setText(counterlaan + "");
                gertresourceplayer(c,false);
            }
        });
        // Makes salam the active counter by storing 2. Like the laan tab, it shows its text and
        // count and loads its clip stopped.
        salam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salam.setBackgroundResource(R.mipmap.lek1_select);
                laan.setBackgroundResource(R.mipmap.lek2);
                setting.WritePreference(c, setting.KeyShared(4), 2, prefName);
                if (setting.ReadPreference(c, setting.KeyShared(5), 1, prefName) == 1) {
                    matnlaansalam.setText(salamkamel);
                } else {
                    matnlaansalam.setText(salamkholase);

                }
                showcounter.setText(countersalam + "");
                gertresourceplayer(c,false);
            }
        });

        // Clears islaansalam, closes the dialog and stops any clip by reloading it unplayed.
        // mp_laansalam stays alive for the next time the dialog opens.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                islaansalam=false;
                dialog.dismiss();
                gertresourceplayer(c,false);

            }
        });


        // Stores 1 for the long form when the box is cleared and 2 when it is checked, then
        // updates the text. If a clip is playing, it is reloaded stopped so the old form stops
        // sounding. The volume icon always reloads before playing, so the next play uses the new
        // form either way.
        kholase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!((CheckBox) v).isChecked()) {
                    setting.WritePreference(c, setting.KeyShared(5), 1, prefName);
                    checkkholase(matnlaansalam);
                } else if (((CheckBox) v).isChecked()) {
                    setting.WritePreference(c, setting.KeyShared(5), 2, prefName);
                    checkkholase(matnlaansalam);
                }
                if (mp_laansalam != null) {
                    if (mp_laansalam.isPlaying()) {
                        gertresourceplayer(c,false);

                    }
                }

            }
        });

        // Adds one to the active counter and stores it, up to 100. Example: 99 becomes 100, and a
        // tap at 100 leaves it there. If KeyShared(4) is neither 1 nor 2, neither counter changes.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(c, setting.KeyShared(4), 1, prefName) == 1) {
                    if (counterlaan < 100) {
                        counterlaan++;
                        setting.WritePreference(c, setting.KeyShared(2), counterlaan, prefName);
                    }
                    showcounter.setText(counterlaan + "");
                }
                if (setting.ReadPreference(c, setting.KeyShared(4), 1, prefName) == 2) {
                    if (countersalam < 100) {
                        countersalam++;
                        setting.WritePreference(c, setting.KeyShared(3), countersalam, prefName);
                    }
                    showcounter.setText(countersalam + "");
                }
            }
        });

        // Sets only the active counter to 0 and stores it. The other counter keeps its value.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(c, setting.KeyShared(4), 1, prefName) == 1) {
                    counterlaan = 0;
                    setting.WritePreference(c, setting.KeyShared(2), counterlaan, prefName);
                    showcounter.setText(counterlaan + "");
                }
                if (setting.ReadPreference(c, setting.KeyShared(4), 1, prefName) == 2) {
                    countersalam = 0;
                    setting.WritePreference(c, setting.KeyShared(3), countersalam, prefName);
                    showcounter.setText(countersalam + "");
                }
            }
        });


        // Takes one from the active counter, down to 0. Example: 1 becomes 0, and a tap at 0
        // leaves it there. The stored value is written only when the count actually changes.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(c, setting.KeyShared(4), 1, prefName) == 1) {
                    if (counterlaan > 0) {
                        counterlaan--;
                        setting.WritePreference(c, setting.KeyShared(2), counterlaan, prefName);
                    }

                    showcounter.setText(counterlaan + "");
                }
                if (setting.ReadPreference(c, setting.KeyShared(4), 1, prefName) == 2) {
                    if (countersalam > 0) {
                        countersalam--;
                        setting.WritePreference(c, setting.KeyShared(3), countersalam, prefName);
                    }
                    showcounter.setText(countersalam + "");
                }
            }
        });


        // Toggles the clip. With no player yet, or one that is not playing, it loads and starts
        // the clip, so playback always begins at the start. While a clip plays, it reloads it
        // stopped. gertresourceplayer switches the icon in both cases.
        volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mp_laansalam == null) {
                    gertresourceplayer(c,true);
                } else {
                        if (mp_laansalam.isPlaying() ) {
                            gertresourceplayer(c,false);
                        } else {
                            gertresourceplayer(c,true);
                        }
                    }



            }
        });



        dialog.show();
    }

    /**
     * Loads the clip chosen by KeyShared(4) and KeyShared(5) into mp_laansalam, then starts or
     * stops it. The first call creates the player, registers this activity for its completion and
     * opens all four clip descriptors; later calls reuse them. The player is stopped if playing
     * and reset before a new source is set.
     */
    private void gertresourceplayer(Context context,Boolean play) {

        if (mp_laansalam == null) {
            laan_mp3=context.getResources().openRawResourceFd(R.raw.lan);
            salam_mp3=context.getResources().openRawResourceFd(R.raw.salam);
            laan_mp3_short=context.getResources().openRawResourceFd(R.raw.lan_short);
            salam_mp3_short=context.getResources().openRawResourceFd(R.raw.salam_short);
            mp_laansalam = new MediaPlayer();
            mp_laansalam.setOnCompletionListener(this);
        }

        if (mp_laansalam != null) {
            if (mp_laansalam.isPlaying()) {
                mp_laansalam.stop();
            }
            // reset returns the player to the idle state, the only state that accepts
            // setDataSource. The icon shows off until a start further down switches it.
            mp_laansalam.reset();
            volume.setImageResource(R.drawable.volume_off);
        }
        try {
            if (setting.ReadPreference(context, setting.KeyShared(4), 1, prefName) == 1) {
                if (setting.ReadPreference(context, setting.KeyShared(5), 1, prefName) == 1) {
                    // Uses the descriptor's offset and length because the raw clip lies inside the
                    // package file.
                    mp_laansalam.setDataSource(laan_mp3.getFileDescriptor(), laan_mp3.getStartOffset(), laan_mp3.getLength());
                } else {
                    mp_laansalam.setDataSource(laan_mp3_short.getFileDescriptor(), laan_mp3_short.getStartOffset(), laan_mp3_short.getLength());
                }

            }

            if (setting.ReadPreference(context, setting.KeyShared(4), 1, prefName) == 2) {
                if (setting.ReadPreference(context, setting.KeyShared(5), 1, prefName) == 1) {
                    mp_laansalam.setDataSource(salam_mp3.getFileDescriptor(), salam_mp3.getStartOffset(), salam_mp3.getLength());
                } else {

                    mp_laansalam.setDataSource(salam_mp3_short.getFileDescriptor(), salam_mp3_short.getStartOffset(), salam_mp3_short.getLength());
                }
            }

            // An IOException from loading or preparing is dropped without a message, and the start
            // or stop below still runs.
            mp_laansalam.prepare();
        } catch (IOException e) {

        }
        // A stopped player must be prepared again before it can start. That is why every play path
        // reloads through this method instead of calling start on its own.
        if (play)
        {
            mp_laansalam.start();
            volume.setImageResource(R.drawable.volume_high);
        }else
        {
            mp_laansalam.stop();
            volume.setImageResource(R.drawable.volume_off);
        }
    }


    /**
     * Sets the text for the active counter and form from the four strings. Example: counter 2 with
     * form 2 gives salamkholase. A KeyShared(4) value other than 1 or 2 leaves the text as it was.
     */
    private void checkkholase(TextView matnlaansalam) {
        if (setting.ReadPreference(this, setting.KeyShared(4), 1, prefName) == 1) {
            if (setting.ReadPreference(this, setting.KeyShared(5), 1, prefName) == 1) {
                matnlaansalam.setText(laankamel);
            } else {
                matnlaansalam.setText(laankholase);
            }
        }
        if (setting.ReadPreference(this, setting.KeyShared(4), 1, prefName) == 2) {
            if (setting.ReadPreference(this, setting.KeyShared(5), 1, prefName) == 1) {
                matnlaansalam.setText(salamkamel);
            } else {
                matnlaansalam.setText(salamkholase);
            }
        }
    }

    /**
     * Called for both players, since mplayer and gertresourceplayer each register this activity.
     * The parameter mp is the player that finished, and it hides the static field of the same
     * name.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

            Log.e("AppLog=>","END");
            // When not counting, the finished player is paused and rewound to 0, and the main play
            // icon is reset, so the next tap on play starts from the beginning. This also runs
            // when a counter clip finishes.
            if (mp != null&&islaansalam==false) {

                mp.pause();
                play.setImageResource(R.drawable.play_circle);
                mp.seekTo(0);
                Log.e("AppLog=>","stop");
            }

        // When counting, the active counter goes up by one and the clip plays again, until 100 is
        // reached. Example: at 99 the count becomes 100 and the clip replays. When that replay
        // ends, 100 is not below 100, so the clip is reloaded stopped and the count stays at 100.
        // showcounter must already have been set by a dialog.
        if (islaansalam) {
            if (setting.ReadPreference(context, setting.KeyShared(4), 1, prefName) == 1) {
                if (counterlaan < 100) {
                    counterlaan++;
                    setting.WritePreference(context, setting.KeyShared(2), counterlaan, prefName);
                    gertresourceplayer(context,true);
                }else
                {
                    gertresourceplayer(context,false);
                }

                showcounter.setText(counterlaan + "");

            }
            if (setting.ReadPreference(context, setting.KeyShared(4), 1, prefName) == 2) {

                if (countersalam < 100) {
                    countersalam++;
                    setting.WritePreference(context, setting.KeyShared(3), countersalam, prefName);
                    gertresourceplayer(context,true);
                    }else
                {
                    gertresourceplayer(context,false);
                }
                showcounter.setText(countersalam + "");
            }
        }
    }

    /******************* DIALOG SELECT MADAH ***********************/
    private void Premissions() {
        // If either storage permission is missing, asks for both with request code 1000; the
        // answer arrives in onRequestPermissionsResult. If both are held, the selection dialog
        // opens at once. Any exception is printed and shown in a toast prefixed with 100_.
        try {
            boolean wrtepermition = (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
            boolean readpermition = (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

            // The non-short-circuit | evaluates both checks, and a single missing permission is
            // enough to ask for both.
            if (wrtepermition | readpermition) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1000);
            } else {
                ShowDialog(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_" + e.getMessage().toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the results in the order they were requested: index 0 is write and index 1 is read. If
     * both are granted, the selection dialog opens. If either is refused, or the result array is
     * empty, a message appears instead. Exceptions give a toast prefixed with 200_.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {

            if (grantResults.length > 0) {
                boolean WritePermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                // The & evaluates both sides, so both permissions must be granted before the
                // dialog opens.
                boolean ReadPermission = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
                if (WritePermission & ReadPermission) {
                    ShowDialog(context);
                } else {
                    Toast.makeText(context, "\u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "\u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(),Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Builds the selection dialog, which only its cancel button or a selection can close. Ticks
     * show which of options 2 to 20 are downloaded. Option 1's row selects it at once, rows 2 to
     * 20 go through RunKey, and the download icons start DownloadMadah. The context field is
     * replaced by c first. The ticks and the cancel button are kept in fields so a download
     * finishing later can update them.
     */
    public void ShowDialog(Context c) {
        context = c;
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_ashura);
        dialog.setCancelable(false);

        // A field because DownloadMadah relabels this button while a download runs and
        // onDownloadComplete labels it again.
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);

        tick2=(ImageView)dialog.findViewById(R.id.tick2);
        tick3=(ImageView)dialog.findViewById(R.id.tick3);
        tick4=(ImageView)dialog.findViewById(R.id.tick4);
        tick5=(ImageView)dialog.findViewById(R.id.tick5);
        tick6=(ImageView)dialog.findViewById(R.id.tick6);
        tick7=(ImageView)dialog.findViewById(R.id.tick7);
        tick8=(ImageView)dialog.findViewById(R.id.tick8);
        tick9=(ImageView)dialog.findViewById(R.id.tick9);
        tick10=(ImageView)dialog.findViewById(R.id.tick10);
        tick11=(ImageView)dialog.findViewById(R.id.tick11);
        tick12=(ImageView)dialog.findViewById(R.id.tick12);
        tick13=(ImageView)dialog.findViewById(R.id.tick13);
        tick14=(ImageView)dialog.findViewById(R.id.tick14);
        tick15=(ImageView)dialog.findViewById(R.id.tick15);
        tick16=(ImageView)dialog.findViewById(R.id.tick16);
        tick17=(ImageView)dialog.findViewById(R.id.tick17);
        tick18=(ImageView)dialog.findViewById(R.id.tick18);
        tick19=(ImageView)dialog.findViewById(R.id.tick19);
        tick20=(ImageView)dialog.findViewById(R.id.tick20);

        // Hidden markers use INVISIBLE rather than GONE, so each row keeps its layout whether or
        // not its marker shows.
        if (setting.ReadPreference(MainActivity.this, "madah_2", 0, prefName)==1)
        {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_3", 0, prefName)==1)
        {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_4", 0, prefName)==1)
        {
            tick4.setVisibility(View.VISIBLE);
        } else {
            tick4.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_5", 0, prefName)==1)
        {
            tick5.setVisibility(View.VISIBLE);
        } else {
            tick5.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_6", 0, prefName)==1)
        {
            tick6.setVisibility(View.VISIBLE);
        } else {
            tick6.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_7", 0, prefName)==1)
        {
            tick7.setVisibility(View.VISIBLE);
        } else {
            tick7.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_8", 0, prefName)==1)
        {
            tick8.setVisibility(View.VISIBLE);
        } else {
            tick8.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_9", 0, prefName)==1)
        {
            tick9.setVisibility(View.VISIBLE);
        } else {
            tick9.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_10", 0, prefName)==1)
        {
            tick10.setVisibility(View.VISIBLE);
        } else {
            tick10.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_11", 0, prefName)==1)
        {
            tick11.setVisibility(View.VISIBLE);
        } else {
            tick11.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_12", 0, prefName)==1)
        {
            tick12.setVisibility(View.VISIBLE);
        } else {
            tick12.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_13", 0, prefName)==1)
        {
            tick13.setVisibility(View.VISIBLE);
        } else {
            tick13.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_14", 0, prefName)==1)
        {
            tick14.setVisibility(View.VISIBLE);
        } else {
            tick14.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_15", 0, prefName)==1)
        {
            tick15.setVisibility(View.VISIBLE);
        } else {
            tick15.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_16", 0, prefName)==1)
        {
            tick16.setVisibility(View.VISIBLE);
        } else {
            tick16.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_17", 0, prefName)==1)
        {
            tick17.setVisibility(View.VISIBLE);
        } else {
            tick17.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_18", 0, prefName)==1)
        {
            tick18.setVisibility(View.VISIBLE);
        } else {
            tick18.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_19", 0, prefName)==1)
        {
            tick19.setVisibility(View.VISIBLE);
        } else {
            tick19.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(MainActivity.this, "madah_20", 0, prefName)==1)
        {
            tick20.setVisibility(View.VISIBLE);
        } else {
            tick20.setVisibility(View.INVISIBLE);
        }




        // Closes the dialog without changing the selection. Nothing here cancels a download that
        // has already started.
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                dialog.dismiss();
            }
        });


        // Option 1 is bundled, so it needs no download flag. It is stored, its image is set, and
        // setchangemadah rebuilds mp right away because changemadah is true.
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                setting.WritePreference(MainActivity.this, setting.KeyShared(0), 1, prefName);
                dialog.dismiss();
                mainmadah.setImageResource(R.mipmap.kazim);
                changemadah=true;
                setchangemadah();

            }
        });

        // RunKey stores option 2 only when its madah_2 flag shows the file was downloaded.
        LinearLayout selected2 = (LinearLayout) dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 2, R.mipmap.mirdamad);
            }
        });

        LinearLayout selected3 = (LinearLayout) dialog.findViewById(R.id.selected3);
        selected3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 3, R.mipmap.ahangaran);
            }
        });

        LinearLayout selected4 = (LinearLayout) dialog.findViewById(R.id.selected4);
        selected4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 4, R.mipmap.mahmoud_karimi);
            }
        });

        LinearLayout selected5 = (LinearLayout) dialog.findViewById(R.id.selected5);
        selected5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 5, R.mipmap.mansoor_arazi);
            }
        });

        LinearLayout selected6 = (LinearLayout) dialog.findViewById(R.id.selected6);
        selected6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 6, R.mipmap.mehdi_mansoori);
            }
        });

        LinearLayout selected7 = (LinearLayout) dialog.findViewById(R.id.selected7);
        selected7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 7, R.mipmap.mehdi_samavati);
            }
        });

        LinearLayout selected8 = (LinearLayout) dialog.findViewById(R.id.selected8);
        selected8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 8, R.mipmap.meysam_motiee);
            }
        });

        LinearLayout selected9 = (LinearLayout) dialog.findViewById(R.id.selected9);
        selected9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 9, R.mipmap.mohammad_taheri);
            }
        });

        LinearLayout selected10 = (LinearLayout) dialog.findViewById(R.id.selected10);
        selected10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 10, R.mipmap.mohsen_farahmand);
            }
        });

        LinearLayout selected11 = (LinearLayout) dialog.findViewById(R.id.selected11);
        selected11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 11, R.mipmap.moghadasi);
            }
        });

        LinearLayout selected12 = (LinearLayout) dialog.findViewById(R.id.selected12);
        selected12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 12, R.mipmap.basem);
            }
        });
        LinearLayout selected13 = (LinearLayout) dialog.findViewById(R.id.selected13);
        selected13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 13, R.mipmap.hadadidan);
            }
        });

        LinearLayout selected14 = (LinearLayout) dialog.findViewById(R.id.selected14);
        selected14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 14, R.mipmap.sazoor);
            }
        });

        LinearLayout selected15 = (LinearLayout) dialog.findViewById(R.id.selected15);
        selected15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 15, R.mipmap.elrajayi);
            }
        });

        LinearLayout selected16 = (LinearLayout) dialog.findViewById(R.id.selected16);
        selected16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 16, R.mipmap.mehdihosseyni);
            }
        });

        LinearLayout selected17 = (LinearLayout) dialog.findViewById(R.id.selected17);
        selected17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 17, R.mipmap.mehdi_salahshor);
            }
        });

        LinearLayout selected18 = (LinearLayout) dialog.findViewById(R.id.selected18);
        selected18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 18, R.mipmap.habibi);
            }
        });

        LinearLayout selected19 = (LinearLayout) dialog.findViewById(R.id.selected19);
        selected19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 19, R.mipmap.zamanian);
            }
        });

        LinearLayout selected20 = (LinearLayout) dialog.findViewById(R.id.selected20);
        selected20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunKey(dialog, 20, R.mipmap.sedghi);
            }
        });

        /***************************DOWNLOAD***************************/
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);
        final ImageView down4 = (ImageView) dialog.findViewById(R.id.item4);
        final ImageView down5 = (ImageView) dialog.findViewById(R.id.item5);
        final ImageView down6 = (ImageView) dialog.findViewById(R.id.item6);
        final ImageView down7 = (ImageView) dialog.findViewById(R.id.item7);
        final ImageView down8 = (ImageView) dialog.findViewById(R.id.item8);
        final ImageView down9 = (ImageView) dialog.findViewById(R.id.item9);
        final ImageView down10 = (ImageView) dialog.findViewById(R.id.item10);
        final ImageView down11 = (ImageView) dialog.findViewById(R.id.item11);
        final ImageView down12 = (ImageView) dialog.findViewById(R.id.item12);
        final ImageView down13 = (ImageView) dialog.findViewById(R.id.item13);
        final ImageView down14 = (ImageView) dialog.findViewById(R.id.item14);
        final ImageView down15 = (ImageView) dialog.findViewById(R.id.item15);
        final ImageView down16 = (ImageView) dialog.findViewById(R.id.item16);
        final ImageView down17 = (ImageView) dialog.findViewById(R.id.item17);
        final ImageView down18 = (ImageView) dialog.findViewById(R.id.item18);
        final ImageView down19 = (ImageView) dialog.findViewById(R.id.item19);
        final ImageView down20 = (ImageView) dialog.findViewById(R.id.item20);


        // Option 1 ships with the app, so its download icon does nothing when tapped.
        ImageView item1 = (ImageView) dialog.findViewById(R.id.item1);
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Each icon passes its option number, the dialog whose progress ring will be used and
        // itself, so DownloadMadah can hide the icon while the ring shows.
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 2;
                DownloadMadah(selectmadah, dialog, down2);
            }
        });

        down3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 3;
                DownloadMadah(selectmadah, dialog, down3);
            }
        });

        down4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 4;
                DownloadMadah(selectmadah, dialog, down4);
            }
        });

        down5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 5;
                DownloadMadah(selectmadah, dialog, down5);
            }
        });

        down6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 6;
                DownloadMadah(selectmadah, dialog, down6);
            }
        });

        down7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 7;
                DownloadMadah(selectmadah, dialog, down7);
            }
        });

        down8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 8;
                DownloadMadah(selectmadah, dialog, down8);
            }
        });

        down9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 9;
                DownloadMadah(selectmadah, dialog, down9);
            }
        });

        down10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 10;
                DownloadMadah(selectmadah, dialog, down10);
            }
        });

        down11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 11;
                DownloadMadah(selectmadah, dialog, down11);
            }
        });

        down12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 12;
                DownloadMadah(selectmadah, dialog, down12);
            }
        });
        down13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 13;
                DownloadMadah(selectmadah, dialog, down13);
            }
        });

        down14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 14;
                DownloadMadah(selectmadah, dialog, down14);
            }
        });

        down15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 15;
                DownloadMadah(selectmadah, dialog, down15);
            }
        });

        down16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 16;
                DownloadMadah(selectmadah, dialog, down16);
            }
        });

        down17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 17;
                DownloadMadah(selectmadah, dialog, down17);
            }
        });

        down18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 18;
                DownloadMadah(selectmadah, dialog, down18);
            }
        });

        down19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 19;
                DownloadMadah(selectmadah, dialog, down19);
            }
        });

        down20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int selectmadah = 20;
                DownloadMadah(selectmadah, dialog, down20);
            }
        });


        dialog.show();
    }

    /**
     * Selects option i when its madah_N flag is 1: stores it, closes the dialog, shows image p and
     * rebuilds mp through setchangemadah. Example: i = 7 with madah_7 at 1 stores 7. With madah_7
     * at 0, only a message appears and the dialog stays open.
     */
    private void RunKey(Dialog dialog, int i, int p) {
        setting.Vibre(context);

        if (setting.ReadPreference(context, "madah_" + i, 0, prefName) == 1) {
            setting.WritePreference(context, setting.KeyShared(0), i, prefName);
            dialog.dismiss();
            changemadah=true;
            mainmadah.setImageResource(p);
            setchangemadah();
        } else {
            Toast.makeText(context,"\u0627\u0628\u062a\u062f\u0627 \u0641\u0627\u06cc\u0644 \u0635\u0648\u062a\u06cc \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.",Toast.LENGTH_SHORT).show();
        }
    }



    //Download
    private void DownloadMadah(final int selectmadah, Dialog dialog, final ImageView down) {

        // Runs only while setting.Connected reports a connection; otherwise it only shows a
        // message. For options 2 to 20 it picks the progress ring, file name and address, hides
        // the tapped icon, relabels the cancel button and starts a PRDownloader job into the
        // external folder. Progress moves the ring. Completion sets madah_N to 1 and refreshes
        // every tick; an error clears the flag.
        if (setting.Connected(context) == true) {
            DonutProgress donutProgress = null;
            String name = null;
            String url = null;


            // The progress rings are not numbered like the options. Option 2 uses prg1 and option
            // 3 uses prg2, while from option 4 on, prgN belongs to option N.
            if (selectmadah == 2) {
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
                // The saved name must equal the name mplayer passes to SetDir for the same option.
                // The remote file name may differ from it.
                name = "mirdamad.mp3";
                url = "http://media.example/ashoora/mehdi_mirdamad.mp3";


            }
            if (selectmadah == 3) {
                url = "http://media.example/ashoora/sadegh_ahangaran.mp3";
                name = "ahangaran.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 4) {
                url = "http://media.example/ashoora/mahmoud_karimi.mp3";
                name = "mahmoud_karimi.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg4);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 5) {
                url = "http://media.example/ashoora/mansoor_arazi.mp3";
                name = "mansoor_arazi.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg5);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 6) {
                url = "http://media.example/ashoora/mehdi_mansoori.mp3";
                name = "mehdi_mansoori.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg6);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 7) {
                url = "http://media.example/ashoora/mehdi_samavati.mp3";
                name = "mehdi_samavati.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg7);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 8) {
                url = "http://media.example/ashoora/meysam_motiee.mp3";
                name = "meysam_motiee.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg8);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);

            }
            if (selectmadah == 9) {
                url = "http://media.example/ashoora/mohammad_taheri.mp3";
                name = "mohammad_taheri.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg9);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);

            }
            if (selectmadah == 10) {
                url = "http://media.example/ashoora/mohsen_farahmand.mp3";
                name = "mohsen_farahmand.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg10);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 11) {
                url = "http://media.example/ashoora/moghadasi.mp3";
                name = "moghadasi.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg11);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 12) {
                url = "http://media.example/ashoora/basem.mp3";
                name = "basem.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg12);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 13) {
                url = "http://media.example/ashoora/hadadiyan.mp3";
                name = "hadadiyan.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg13);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 14) {
                url = "http://media.example/ashoora/sazoor.mp3";
                name = "sazoor.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg14);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 15) {
                url = "http://media.example/ashoora/elrajayi.mp3";
                name = "elrajayi.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg15);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 16) {
                url = "http://media.example/ashoora/hosseyni.mp3";
                name = "hosseyni.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg16);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 17) {
                url = "http://media.example/ashoora/salahshor.mp3";
                name = "salahshor.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg17);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 18) {
                url = "http://media.example/ashoora/habibi.mp3";
                name = "habibi.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg18);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 19) {
                url = "http://media.example/ashoora/zamaniyan.mp3";
                name = "zamaniyan.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg19);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }
            if (selectmadah == 20) {
                url = "http://media.example/ashoora/sedghi.mp3";
                name = "sedghi.mp3";
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg20);
                down.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);


            }



            // While a download runs, the cancel button shows a different label. onDownloadComplete
            // sets the label again at the end.
            cancelbtndialog.setText("\u062f\u0627\u0646\u0644\u0648\u062f \u062f\u0631 \u067e\u0633 \u0632\u0645\u06cc\u0646\u0647");
            // Copied into a final local so the download listeners can reach it.
            final DonutProgress finalDonutProgress = donutProgress;
            // Saves into the ZiyaratAshora folder under the external-storage root, which is the
            // folder SetDir builds from DIRECTORY. The folder name is spelled out again here.
            PRDownloader.download(url, Environment.getExternalStorageDirectory() + "/ZiyaratAshora", name)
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
                            // Integer percentage. Example: 3,500,000 of 7,000,000 bytes gives
                            // 350,000,000 / 7,000,000 = 50. The product is computed in long, so
                            // large byte counts stay in range.
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;

                            finalDonutProgress.setProgress(progressPercent);
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Marks the option as downloaded, which RunKey and the ticks check,
                            // then puts the icon back in place of the ring.
                            setting.WritePreference(context, "madah_" + selectmadah, 1, prefName);

                            finalDonutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "\u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0627\u0645\u0644 \u0634\u062f.", Toast.LENGTH_SHORT).show();

                            // Re-reads every flag, not only this option's, into the tick views of
                            // the most recent ShowDialog.
                            if (setting.ReadPreference(MainActivity.this, "madah_2", 0, prefName)==1)
                            {
                                tick2.setVisibility(View.VISIBLE);
                            } else {
                                tick2.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_3", 0, prefName)==1)
                            {
                                tick3.setVisibility(View.VISIBLE);
                            } else {
                                tick3.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_4", 0, prefName)==1)
                            {
                                tick4.setVisibility(View.VISIBLE);
                            } else {
                                tick4.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_5", 0, prefName)==1)
                            {
                                tick5.setVisibility(View.VISIBLE);
                            } else {
                                tick5.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_6", 0, prefName)==1)
                            {
                                tick6.setVisibility(View.VISIBLE);
                            } else {
                                tick6.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_7", 0, prefName)==1)
                            {
                                tick7.setVisibility(View.VISIBLE);
                            } else {
                                tick7.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_8", 0, prefName)==1)
                            {
                                tick8.setVisibility(View.VISIBLE);
                            } else {
                                tick8.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_9", 0, prefName)==1)
                            {
                                tick9.setVisibility(View.VISIBLE);
                            } else {
                                tick9.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_10", 0, prefName)==1)
                            {
                                tick10.setVisibility(View.VISIBLE);
                            } else {
                                tick10.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_11", 0, prefName)==1)
                            {
                                tick11.setVisibility(View.VISIBLE);
                            } else {
                                tick11.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_12", 0, prefName)==1)
                            {
                                tick12.setVisibility(View.VISIBLE);
                            } else {
                                tick12.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_13", 0, prefName)==1)
                            {
                                tick13.setVisibility(View.VISIBLE);
                            } else {
                                tick13.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_14", 0, prefName)==1)
                            {
                                tick14.setVisibility(View.VISIBLE);
                            } else {
                                tick14.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_15", 0, prefName)==1)
                            {
                                tick15.setVisibility(View.VISIBLE);
                            } else {
                                tick15.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_16", 0, prefName)==1)
                            {
                                tick16.setVisibility(View.VISIBLE);
                            } else {
                                tick16.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_17", 0, prefName)==1)
                            {
                                tick17.setVisibility(View.VISIBLE);
                            } else {
                                tick17.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_18", 0, prefName)==1)
                            {
                                tick18.setVisibility(View.VISIBLE);
                            } else {
                                tick18.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_19", 0, prefName)==1)
                            {
                                tick19.setVisibility(View.VISIBLE);
                            } else {
                                tick19.setVisibility(View.INVISIBLE);
                            }
                            if (setting.ReadPreference(MainActivity.this, "madah_20", 0, prefName)==1)
                            {
                                tick20.setVisibility(View.VISIBLE);
                            } else {
                                tick20.setVisibility(View.INVISIBLE);
                            }

                            // Labels the cancel button once the download has finished.
                            cancelbtndialog.setText("\u0628\u0627\u0632\u06af\u0634\u062a");
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // After a failed download of the selected option, the stored selection
                            // goes back to option 1, the bundled recording.
                            if (setting.ReadPreference(context, setting.KeyShared(0), 1, prefName) == selectmadah)
                                setting.WritePreference(context, setting.KeyShared(0), 1, prefName);
                            // The flag goes to 0 even if an earlier download of the same option
                            // had succeeded. The icon comes back so the download can be tried
                            // again.
                            setting.WritePreference(context, "madah_" + selectmadah, 0, prefName);
                            finalDonutProgress.setVisibility(View.GONE);
                            down.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f!", Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            // With no connection, only a message appears and nothing in the dialog changes.
            Toast.makeText(context, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
        }
    }







    /**
     * Rebuilds mp when changemadah is set. A playing player is stopped and reset, any existing
     * player is released, the list is refreshed, the flag is cleared, and the play icon is reset
     * because the new player is not started. mplayer then prepares the stored selection. Without
     * the flag, it only refreshes the list. onResume and every selection call it.
     */
    public void setchangemadah()
    {

        if (changemadah)
        {

            if (mp != null) {
            if (mp.isPlaying())
            {
            mp.stop();
            mp.reset();
            }
            // Released even when paused, because mplayer replaces the static mp with a fresh
            // instance.
            mp.release();
            }
            refreshDisplay();
            changemadah=false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        }else
        {
            refreshDisplay();
        }
    }

    /**
     * Makes the ZiyaratAshora folder under the external-storage root when it is missing, then
     * returns the path of target inside it, whether or not the folder could be made. Example:
     * "x.mp3" gives the external root followed by /ZiyaratAshora/x.mp3. mkdir creates one level
     * only, so the root must already exist.
     */
    private String SetDir(String target) {
        try {
            File f = new File(Environment.getExternalStorageDirectory(), DIRECTORY);
            if (!f.isDirectory()) {
                f.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/"+DIRECTORY+"/" + target;
    }



    /*************************** HELP ************************/
    private void help() {
        // The guide appears on every start while helpview_madah is 0. Tapping the first target
        // leads to showhelp1, and only tapping that second target stores 1. Leaving before then
        // shows both steps again on the next start.
        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        int helpview=shared.getInt("helpview_madah", 0);
        if (helpview==0)
        {
            TapTargetView.showFor(MainActivity.this,
                    TapTarget.forView(findViewById(R.id.info), "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u062c\u0645\u0648\u0639\u0647", "\u0627\u0632 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u062f\u0631 \u0645\u0648\u0631\u062f \u0627\u06cc\u0646 \u0645\u062c\u0645\u0648\u0639\u0647 \u0628\u06cc\u0634\u062a\u0631 \u0628\u062f\u0627\u0646\u06cc\u062f")
                            // All options below are optional
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(20)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white)      // Specify the color of the title text
                            .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.white)  // Specify the color of the description text
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                   // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .targetRadius(60),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();

                        }
                    });
        }
    }

    /**
     * Second step of the guide, pointing at the selection image. It can only be closed by tapping
     * its target.
     */
    private void showhelp1() {
        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(MainActivity.this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062f\u0627\u062d", "\u0627\u0632 \u0627\u06cc\u0646\u062c\u0627 \u0645\u062f\u0627\u062d \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f \u0642\u0628\u0644 \u0627\u0632 \u0627\u0646\u062a\u062e\u0627\u0628 \u0635\u062f\u0627 \u0628\u0627\u06cc\u062f \u0628\u0627 \u0632\u062f\u0646 \u0631\u0648\u06cc \u0641\u0644\u0634 \u0633\u0628\u0632\u0631\u0646\u06af \u062f\u0627\u0646\u0644\u0648\u062f\u060c\u0635\u062f\u0627 \u0631\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u06a9\u0646\u06cc\u062f.\u0633\u067e\u0633 \u0628\u0627 \u0632\u062f\u0646 \u0631\u0648\u06cc \u0639\u06a9\u0633 \u0634\u062e\u0635 \u0645\u0648\u0631\u062f\u0646\u0638\u0631 \u0635\u062f\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0631\u062f\u0647 \u0648 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u067e\u062e\u0634 \u0628\u0632\u0646\u06cc\u062f.")
                        // All options below are optional
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.white)  // Specify the color of the description text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                   // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .targetRadius(60),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit writes synchronously, so the flag is on disk before the next
                        // start and help skips the guide from then on.
                        shared.edit().putInt("helpview_madah",1).commit();
                    }
                });
    }








}
