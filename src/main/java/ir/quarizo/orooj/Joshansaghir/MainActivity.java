/*
 * Shows the prayer text as a scrolling list read from a local database, with one optional
 * downloaded audio recitation that moves the list along as it plays. onCreate builds the UI, fills
 * the list (copying the bundled database on first run), creates the static MediaPlayer through
 * mplayer and starts a one-second Handler tick. While audio plays, each tick rebuilds the list and
 * calls gotoLine, which finds the subtitle tag for the current position and scrolls to the list
 * index inside it. The chosen recitation is the preference setting.KeyShared(0) in section
 * sectionName (0 none, 1 the downloaded file), and "madah_1" records a finished download. Picking
 * a recitation goes through the permission check, the selection dialog and the DownloadMadah task;
 * choosing it sets changemadah so that setchangemadah rebuilds the player.
 */
package ir.quarizo.orooj.Joshansaghir;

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

import ir.quarizo.orooj.Joshansaghir.database.DBAdapter;
import ir.quarizo.orooj.Joshansaghir.database.Doa;
import ir.quarizo.orooj.Joshansaghir.database.Rc_doaAdapter;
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

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener  {
    /**
     * One player is shared through a static field, so mplayer releases the previous instance
     * before it creates a new one.
     */
    public static MediaPlayer mp;
    public static ImageView play;
    /**
     * Set by gotoLine: PlayingItemPost is the list index matched most recently and
     * PerPlayingItmPost the index matched before it.
     */
    public static int PlayingItemPost,PerPlayingItmPost;
    /**
     * Set true when the user picks a recitation in the dialog; setchangemadah acts on it once and
     * then clears it.
     */
    public static boolean changemadah = false;
    int TYPE;
    Rc_doaAdapter adapter;
    DrawerLayout drawer;
    ImageView volume, tick1;
    SharedPreferences shpSettinh;
    static RecyclerView main_ls;
    Vibrator vib;
    DBAdapter db;

    /**
     * The download URL is this base plus sectionName + ".mp3", and DIRECTORY_KORSY is the matching
     * folder under external storage.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK +"joshansaghir/";
    public static final String DIRECTORY_KORSY = "Orooj/Joshansaghir";
    /**
     * The same value serves as the preferences section, the stem of the audio file name and the
     * asset folder of the subtitle file.
     */
    private final String sectionName = "joshansaghir";

    Button cancelbtndialog;
    Boolean islaansalam = false;
    CircularImageView madah;
    Typeface font;
    static AssetManager assetManager;
    TextView text, showcounter;
    private Utilities utils;
    boolean doubleBackToExitPressedOnce = false;
    //++++++++++++ Laan Salam JoshanSagir ++++++++++++++
    AssetFileDescriptor laan_mp3 = null;
    AssetFileDescriptor laan_mp3_short = null;

    AssetFileDescriptor salam_mp3 = null;
    AssetFileDescriptor salam_mp3_short = null;

    MediaPlayer mp_laansalam = null;

    int counterlaan = 0;
    int countersalam = 0;
    String salamkamel  = "السَّلاَمُ عَلَيْكَ يَا أَبَا عَبْدِ" +
            " اللَّهِ وَ عَلَى الْأَرْوَاحِ الَّتِي حَلَّتْ بِفِنَائِكَ" +
            " عَلَيْكَ مِنِّي سَلاَمُ اللَّهِ أَبَداً مَا بَقِيتُ وَ" +
            " بَقِيَ اللَّيْلُ وَ النَّهَارُ وَ لاَ جَعَلَهُ اللَّهُ آخِرَ الْعَهْدِ مِنِّي" +
            " لِزِيَارَتِكُمْ (لِزِيَارَتِكَ) السَّلاَمُ عَلَى الْحُسَيْنِ وَ " +
            "عَلَى عَلِيِّ بْنِ الْحُسَيْنِ (وَ عَلَى أَوْلاَدِ الْحُسَيْنِ )" +
            " وَ عَلَى أَصْحَابِ الْحُسَيْنِ";
    String salamkholase = "السَّلاَمُ عَلَى الْحُسَيْنِ" +
            " وَ عَلَى عَلِيِّ بْنِ الْحُسَيْنِ (وَ عَلَى أَوْلاَدِ" +
            " الْحُسَيْنِ ) وَ عَلَى أَصْحَابِ الْحُسَيْنِ";

    String laankamel = "اللَّهُمَّ الْعَنْ أَوَّلَ ظَالِمٍ ظَلَمَ حَقَّ مُحَمَّدٍ " +
            "وَ آلِ مُحَمَّدٍ وَ آخِرَ تَابِعٍ لَهُ عَلَى ذَلِكَ" +
            " اللَّهُمَّ الْعَنِ الْعِصَابَةَ الَّتِي (الَّذِينَ) جَاهَدَتِ " +
            "الْحُسَيْنَ وَ شَايَعَتْ وَ بَايَعَتْ وَ تَابَعَتْ" +
            " (تَايَعَتْ) عَلَى قَتْلِهِ اللَّهُمَّ الْعَنْهُمْ جَمِيعاً";

    String laankholase = "اللَّهُمَّ الْعَنْهُمْ جَمِيعاً";


    //++++ Setting for save selected madah ++++++++
    Links lin = new Links();
    /**
     * Helper used for preference reads and writes, fonts, vibration, the drawer and the
     * connectivity check.
     */
    Setting setting = new Setting();
    /**
     * Captured at construction so that listeners and the inner download task can reach the
     * activity.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle  savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);

        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");


        // The "setting" preferences hold font_size, night and helpview_madah for this screen.
        shpSettinh = getSharedPreferences("setting", 0);

        // The screen stays on while reading or listening; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(android.content.Context.VIBRATOR_SERVICE);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        TYPE = getIntent().getExtras().getInt("type");

        //=============== pushe och ads init ==============
        Pushe.initialize(this, true);
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Starting the tick before mplayer creates mp is fine: the first run is posted 100 ms
        // later on the main thread, so it can only run after onCreate has returned.
        updateProgressBar(context);

        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        TextView title = (TextView) findViewById(R.id.textView);
        title.setText("دعای جوشن صغیر");
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);

        //===================ا= Load Ad =====================
        if (Constant.market == 1) {
            TextView btn_ad = (TextView) findViewById(R.id.ad);
            btn_ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            findViewById(R.id.ad).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            findViewById(R.id.ad).setVisibility(View.INVISIBLE);
        }
        //======================= Gift Rate Share ====================
        ((RelativeLayout) findViewById(R.id.ic_giftcard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Each market value opens its own gift link. A value outside 1–3 makes the tap do
                // nothing except vibrate.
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
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());

        utils = new Utilities();
        text = (TextView)findViewById(R.id.text);


        // Creates the player now. A data source is loaded only when recitation 1 is already
        // selected.
        mplayer();

        db.open();
        // An empty result is treated as a first run. In that case the bundled asset joshan_db is
        // written into the app's databases directory and the items are read again.
        doa_itm = db.getAllItem();
        if (doa_itm.size() == 0) {
            try {
                String destPath = getApplicationInfo().dataDir + "/databases";

                InputStream in = getAssets().open("joshan_db");
                OutputStream out = new FileOutputStream(destPath + "/joshan_db");
                CopyDB(in, out);
                Log.e("appdev", "database copy shod korsy");
                doa_itm = db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ei) {
                ei.printStackTrace();
            }
        } else {
            refreshDisplay();
        }

        play=(ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // A selection of 0 means no recitation is chosen, so starting is refused with a
                // toast. Pausing keeps the position, so the next start resumes from there.
                if (!mp.isPlaying()) {

                    int i = setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName);
                    if (i == 0)
                        Toast.makeText(context, "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT).show();
                    else {
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);

                    }
                } else {
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);

                }
            }
        });
        ImageView zoomIn = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomOut = (ImageView) findViewById(R.id.zoomout);
        zoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The size starts at 12 and has no upper bound. refreshDisplay rebuilds the
                // adapter so that every row is bound again at the new size.
                int fontsize = shpSettinh.getInt("font_size", 12) + 1;
                shpSettinh.edit().putInt("font_size", fontsize).apply();
                refreshDisplay();
            }
        });
        zoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The stored size never drops below 5: a tap at 6 gives 5, and a tap at 5 does
                // nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    int fontsize = shpSettinh.getInt("font_size", 12) - 1;
                    shpSettinh.edit().putInt("font_size", fontsize).apply();
                    refreshDisplay();
                }
            }
        });

        ImageView night = (ImageView) findViewById(R.id.settingview);
        night.setOnClickListener(new View.OnClickListener() {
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
                // Tapping the recitation image first checks storage permissions; the selection
                // dialog opens only once both are granted.
                Premissions();
            }
        });

        Log.e("appdev madah=>" ,"" + setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName));

        // The image reflects the saved selection: 0 shows the logo and 1 shows the recitation's
        // picture.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 0)
            madah.setImageResource(R.mipmap.logo);

        if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
            madah.setImageResource(R.mipmap.farahmand);



        // Shows the first-run guided tour unless it has already been completed.
        help();

    }

    private void mplayer() {
        // Releasing the old player frees its resources before the static field is pointed at the
        // new one.
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        // The completion handler resets the play icon and rewinds, so the next press starts from
        // the beginning.
        mp.setOnCompletionListener(this);
        try {

            // With selection 0 no source is set, so prepare() throws IllegalStateException. That
            // exception is swallowed below and leaves an idle player, which the play button never
            // starts because it checks the selection first.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
                mp.setDataSource(SetDir(sectionName + ".mp3"));
            mp.prepare();
        } catch (java.io.IOException e) {
            // If the file for selection 1 cannot be opened, the downloaded flag is cleared so the
            // dialog asks for a new download. The selection is cleared too.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
                setting.WritePreference(context, "madah_1", 0, sectionName);
            setting.WritePreference(context, setting.KeyShared(0), 0, sectionName);
        } catch (java.lang.IllegalStateException ei) {
        }
    }

    // Starts the periodic playback position update
    public void updateProgressBar(Context thi) {
        // The asset manager is kept in a static field for gotoLine, which opens the subtitle file
        // on every tick.
        assetManager = thi.getAssets();
        // First tick after 100 ms. The runnable then reschedules itself every second until
        // onDestroy removes it.
        mHandler.postDelayed(mUpdateTimeTask,100);
    }
    /**
     * Background Runnable thread
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {


            // Work happens only during playback. The tick keeps rescheduling while paused, so
            // updates resume as soon as playback does.
            if(mp.isPlaying()) {
                refreshDisplay();
                gotoLine();


                // Shows the formatted time next to the raw milliseconds; for example 65000 ms is
                // shown as "01:05   65000".
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * */

    public static String miliSecondFormat(int milliseconds) {
        // Hours appear only from one hour up. For example, 3725000 ms is 1 h, 62 % 60 = 2 min and
        // 3725 % 60 = 5 s, giving "01:02:05"; 65000 ms gives "01:05".
        String finalTimerString = "";

        // Convert total duration into time
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1)
            finalTimerString = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                            % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                            % TimeUnit.MINUTES.toSeconds(1));

        else
            finalTimerString = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                            % TimeUnit.MINUTES.toSeconds(1));

        // return timer string
        return finalTimerString;
    }

    //++++++++++++++++++++ Func إغو إلى سطر ++++++++++++++++++++++++++
    public Handler mHandler = new Handler();
    private void gotoLine(){

        // The position is read once and then stepped back locally. The player itself is never
        // moved.
        int currentMilliSec= mp.getCurrentPosition();
        try {

            InputStream is_subtitle = null;
            // Only recitation 1 has a subtitle file (assets joshansaghir/joshan_sub.txt). With any
            // other selection the method returns without scrolling.
            int i = setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName);


            if (i == 1) {
                is_subtitle = assetManager.open(sectionName + "/" + "joshan_sub.txt");
            }
            if (is_subtitle == null) return;
            // The whole file is read in one call into a buffer sized by available(), then decoded
            // with the platform default charset.
            int size = is_subtitle.available();

            byte[] buffer = new byte[size];

            is_subtitle.read(buffer);
            is_subtitle.close();

            String lyric = new String(buffer);

            // The timestamp string is built by utils.milliSecondsToTimer, so the tags in the
            // subtitle file must be written in that same format.
            String lyric2 = utils.milliSecondsToTimer(currentMilliSec).toString();

            Pattern p;
            Matcher m;
            /**
             * Loop through the time tags and match each with the lyrics format
             * I use a while loop here just in case we arrive at a time that
             * we don't have a match for the lyrics, we can step back to find that.
             */

                p = Pattern.compile("(?s)<" + lyric2 + ">\\s(.*)</" + lyric2 + ">");
                m = p.matcher(lyric);

                // When no tag exists for the current timestamp, the search retries one second
                // earlier each time. As a result, the nearest tag at or before the position is
                // used.
                while(m.find() == false){
                    currentMilliSec -= 1000;
                    lyric2 = utils.milliSecondsToTimer(currentMilliSec).toString();
                    p = Pattern.compile("(?s)<" + lyric2 + ">\\s(.*)</" + lyric2 + ">");
                    m = p.matcher(lyric);
                }

                /**
                 * Parse the matched item index and scroll the list to it.
                 */
                for(int x = 1; x <= m.groupCount(); x++) {
                    String str = m.group(x).replaceAll("\\n","");
                    int item = Integer.valueOf(str.toString().trim());

                    // The old index is kept before it is overwritten, so both the previous and the
                    // current line stay available.
                    PerPlayingItmPost = PlayingItemPost;
                    PlayingItemPost = item;

                    LinearLayoutManager llm = ((LinearLayoutManager) main_ls.getLayoutManager());
                    // Scrolls the matched row to 20 pixels below the top of the list.
                    llm.scrollToPositionWithOffset(item, 20);
                }
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
            }
    }


    //**************************************************************
    List<Doa> doa_itm;

    /**
     * The first call installs a layout manager and adapter. Later calls (once a second during
     * playback, and after font or recitation changes) build a fresh adapter over the same list and
     * restore the first visible position, so the rebuild does not jump to the top.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);

        } else {
            int position = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(position);

        }


        RecyclerView.ItemAnimator itemAnimator = main_ls.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when they are rebound.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1, then closes both streams. The nested
     * finally still closes the output if closing the input throws.
     */
    public void CopyDB(InputStream inputStream,
                       OutputStream outputStream) throws IOException {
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

    /**
     * Null-safe close that ignores IOException; the download task uses it to release streams on
     * its error path.
     */
    private void closeQuietly(java.io.Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the tick stops it from running against this activity after it is gone.
        mHandler.removeCallbacks(mUpdateTimeTask);
        db.close();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("appdev=>" ,"END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Applies a pending recitation change, or otherwise just rebuilds the list. Either way,
        // settings changed on another screen (such as the font size) take effect on return.
        setchangemadah();

        SharedPreferences prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // A value of 1 (the default) selects app_bg and color2; any other value selects the night
        // background and color4.
        int night = prefs.getInt("night", 1);
        if (night == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(this.getResources().getColor(R.color.color2));
        }
        else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(this.getResources().getColor(R.color.color4));
        }

    }

    @Override
    public void onBackPressed() {
        // Playback is stopped on leaving because the static player would otherwise keep going
        // after this screen closes.
        if(mp !=null){
            if(mp.isPlaying()){
                mp.stop();
            }
        }
        super.onBackPressed();
    }


    private void Premissions() {
        try {
            int needreq1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ? 1 : 0;

            int needreq2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ? 1 : 0;

            // Each flag is 1 when that permission is missing. The OR makes the request when
            // either is missing; only if both are granted does selection open directly.
            int needreq = needreq1 | needreq2;
            if (needreq != 0) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                // The answer arrives in onRequestPermissionsResult under request code 1000.
                ActivityCompat.requestPermissions(this, permissions, 1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Both results must be granted, so the two flags are ANDed. Index 0 is write and index
            // 1 is read, in the order of the request array.
            if (grantResults.length > 0 && ((grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 0) & (grantResults[1] == PackageManager.PERMISSION_GRANTED ? 1 : 0)) != 0)
                StartSelectMadah();
            else
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The dialog cannot be cancelled, so only the cancel button closes it. cancelbtndialog and
     * tick1 are stored in fields so the download task can update them when it finishes.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_joshansaghir);
        dialog.setCancelable(false);

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tick1 = (ImageView) dialog.findViewById(R.id.tick1);


        // The tick shows whether the recitation file has already been downloaded.
        if (setting.ReadPreference(context, "madah_1", 0, sectionName) == 1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);




        ((LinearLayout) dialog.findViewById(R.id.selected1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A recitation can be selected only after its download has finished. Selecting it
                // sets changemadah so that setchangemadah stops the current audio and rebuilds the
                // player on the new file.
                if (setting.ReadPreference(context, "madah_1", 0, sectionName) == 1) {

                    setting.WritePreference(context, setting.KeyShared(0), 1, sectionName);

                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);
                    changemadah = true;
                    setchangemadah();
                } else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
            }
        });

        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the download for recitation 1, passing the arrow view so it can be hidden
                // while progress shows.
                DownloadMadah(1, dialog, down1);
            }
        });
        dialog.show();
    }

    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView imagedown) {
        // Nothing starts without a connection. Only selectmadah 1 fills in the URL, the
        // destination and the progress view; any other value leaves them null.
        if (setting.Connected(context)) {

            String aurl = null;
            String destination = null;
            DonutProgress progress = null;

            if (selectmadah == 1) {
                aurl = PATH_KORSY + sectionName + ".mp3";
                // SetDir also creates the target folders, so the output stream can open the file.
                destination = SetDir(sectionName + ".mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                imagedown.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // The button text changes while the task runs, since the dialog can be closed without
            // stopping the download.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(aurl, destination, progress, selectmadah, imagedown).execute();
        } else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
    }

    class DownloadMadah extends AsyncTask<String, String, String> {
        /**
         * Holds "true" or "false" for onPostExecute, because doInBackground returns null instead
         * of passing the outcome.
         */
        String result = "";
        String aurl = null;
        String destination = null;
        DonutProgress progress = null;
        int selectmadah = 0;
        ImageView down = null;


        public DownloadMadah(String aurl, String desA, DonutProgress progressDown, int selectmadah, ImageView down) {
            this.aurl = aurl;
            destination = desA;
            progress = progressDown;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                // The first connection only supplies the content length. The data comes from a
                // second connection opened by url.openStream().
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is reported only when the length is known. For example, a length of
                    // 2,000,000 with 500,000 bytes read gives 500000 * 100 / 2000000 = 25 percent.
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
                // The streams are closed quietly on failure so they are not left open. A partly
                // written file stays at the destination.
                closeQuietly(output);
                closeQuietly(input);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progresse) {
            // Runs on the main thread and turns the percentage string back into an int for the
            // ring.
            progress.setProgress(Integer.parseInt(progresse[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {
                // Records the download as finished ("madah_1" = 1) so that the selection row
                // accepts a tap, then restores the arrow and refreshes the tick.
                setting.WritePreference(context, "madah_" + selectmadah, 1, sectionName);


                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();


                if (setting.ReadPreference(context, "madah_1", 0, sectionName) == 1)
                    tick1.setVisibility(View.VISIBLE);
                else
                    tick1.setVisibility(View.INVISIBLE);


                cancelbtndialog.setText("بازگشت");

            } else {
                // On failure both the selection and the downloaded flag are cleared, so a partial
                // file is never picked or played.
                setting.WritePreference(context, setting.KeyShared(0), 0, sectionName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, sectionName);

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With a pending change, this stops and resets a playing player, updates the image, rebuilds
     * the list, clears the flag, resets the play icon and calls mplayer to load the new source.
     * Without one it only rebuilds the list.
     */
    public void setchangemadah(){
        if (changemadah) {

            if(mp !=null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }
            ImageView mdh = (ImageView) findViewById(R.id.selectmadahview);

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 0)
                mdh.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
                mdh.setImageResource(R.mipmap.farahmand);
            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();

        }else
            refreshDisplay();
    }

    private String SetDir(String file) {
        try {

            // mkdir creates only a single level, so "Orooj" is made first and then its subfolder.
            // Errors are printed, and the path is returned either way.
            File filedir = new File(
                    Environment.getExternalStorageDirectory(),"Orooj");
            if (!filedir.isDirectory())
            {
                filedir.mkdir();
            }

            filedir = new File(
                    Environment.getExternalStorageDirectory(),
                    DIRECTORY_KORSY);
            if (!filedir.isDirectory())
            {
                filedir.mkdir();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/"+DIRECTORY_KORSY+"/" + file;
    }
    private void help() {
        // helpview_madah stays 0 until the second tour step is tapped, so the tour shows again on
        // every launch until it is finished.
        SharedPreferences shared = getSharedPreferences("setting", MODE_APPEND);
        int helpview_madah = shared.getInt("helpview_madah", 0);


        if (helpview_madah == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(20)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white)      // Specify the color of the title text
                            .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.white)  // Specify the color of the description text
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .targetRadius(60),                  // Specify the target radius (in dp)

                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);      // This call is optional
                            // Tapping the first target moves on to the recitation-picker step.
                            showhelp1();
                        }
                    });
        }
    }

    private void showhelp1() {
        SharedPreferences shared = getSharedPreferences("setting", MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.white)  // Specify the color of the description text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .targetRadius(60),                  // Specify the target radius (in dp)

                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);      // This call is optional
                        // Saves the flag with commit() once the last step is tapped, which stops
                        // help() from showing the tour again.
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }
}
