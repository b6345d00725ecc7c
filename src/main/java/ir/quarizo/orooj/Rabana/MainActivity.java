/*
 * Shows a scrolling list of prayer lines read from a local database and plays one downloadable
 * recitation with a shared MediaPlayer. The list follows the audio by looking up the current
 * position in a timed subtitle asset. onCreate wires the views, loads the list and builds the
 * player from the stored selection, and schedules mUpdateTimeTask. While audio plays, that task
 * rebuilds the list once per second and calls gotoLine to scroll to the matched row. Choosing a
 * recitation runs Premissions, then StartSelectMadah and the DownloadMadah task, which saves the
 * file to external storage and sets the "madah_1" flag. Picking it then stores selection 1 and
 * sets the static changemadah, and setchangemadah rebuilds the player.
 */
package ir.quarizo.orooj.Rabana;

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
import ir.quarizo.orooj.Rabana.database.DBAdapter;
import ir.quarizo.orooj.Rabana.database.Doa;
import ir.quarizo.orooj.Rabana.database.Rc_doaAdapter;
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

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Directory under external storage that holds downloaded audio; SetDir builds the same
     * "Orooj/Rabana" path one folder at a time.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Rabana" ;
    /**
     * Base URL for downloads; DownloadMadah appends the file name, giving PATH_KORSY +
     * "rabana_rabana.mp3".
     */
    public static final String PATH_KORSY = Constant.SERVERLINK+"rabana" +"/";
    /**
     * Passed as the section argument to the preference reads and writes in this class; the play
     * button handler uses the literal "rabana" instead, so the two must keep the same value.
     */
    private final String    sectionName = "rabana";
    /**
     * Set in updateProgressBar before the polling task first runs, and used by gotoLine to open
     * the subtitle asset.
     */
    static AssetManager assetManager ;
    /**
     * List position taken from the last matched subtitle tag; gotoLine is the only writer, and it
     * copies the old value into PerPlayingItmPost first.
     */
    public static int PlayingItemPost ;
    public static int PerPlayingItmPost ;
    /**
     * Static, so it outlives a single activity instance; mplayer releases any previous player
     * before creating the next one.
     */
    public static MediaPlayer mp ;
    static RecyclerView main_ls ;
    Rc_doaAdapter adapter ;
    List<Doa> doa_itm ;
    DBAdapter db ;
    Typeface font ;
    TextView text ;
    private Utilities utils;
    /**
     * Created while the activity is being constructed, so mUpdateTimeTask runs on the UI thread
     * and may touch views directly.
     */
    public Handler mHandler = new Handler();
    ImageView volume;
    Boolean islaansalam = false;
    AssetFileDescriptor laan_mp3 = null;
    AssetFileDescriptor laan_mp3_short =null ;
    AssetFileDescriptor salam_mp3 =null;
    AssetFileDescriptor salam_mp3_short =null;
    MediaPlayer mp_laansalam = null;
    int counterlaan = 0 ;
    int countersalam = 0 ;
    String salamkamel = "السَّلاَمُ عَلَيْكَ يَا أَبَا عَبْدِ اللَّهِ وَ عَلَى الْأَرْوَاحِ الَّتِي حَلَّتْ بِفِنَائِكَ عَلَيْكَ مِنِّي سَلاَمُ اللَّهِ أَبَداً مَا بَقِيتُ وَ بَقِيَ اللَّيْلُ وَ النَّهَارُ وَ لاَ جَعَلَهُ اللَّهُ آخِرَ الْعَهْدِ مِنِّي لِزِيَارَتِكُمْ (لِزِيَارَتِكَ) السَّلاَمُ عَلَى الْحُسَيْنِ وَ عَلَى عَلِيِّ بْنِ الْحُسَيْنِ (وَ عَلَى أَوْلاَدِ الْحُسَيْنِ ) وَ عَلَى أَصْحَابِ الْحُسَيْنِ" ;
    String salamkholase = "السَّلاَمُ عَلَى الْحُسَيْنِ وَ عَلَى عَلِيِّ بْنِ الْحُسَيْنِ (وَ عَلَى أَوْلاَدِ الْحُسَيْنِ ) وَ عَلَى أَصْحَابِ الْحُسَيْنِ" ;
    String laankamel = "اللَّهُمَّ الْعَنْ أَوَّلَ ظَالِمٍ ظَلَمَ حَقَّ مُحَمَّدٍ وَ آلِ مُحَمَّدٍ وَ آخِرَ تَابِعٍ لَهُ عَلَى ذَلِكَ اللَّهُمَّ الْعَنِ الْعِصَابَةَ الَّتِي (الَّذِينَ) جَاهَدَتِ الْحُسَيْنَ وَ شَايَعَتْ وَ بَايَعَتْ وَ تَابَعَتْ (تَايَعَتْ) عَلَى قَتْلِهِ اللَّهُمَّ الْعَنْهُمْ جَمِيعاً" ;
    String laankholase = "اللَّهُمَّ الْعَنْهُمْ جَمِيعاً" ;
    Setting setting = new Setting();;
    TextView showcounter;
    /**
     * Holds this activity; passed to the Setting helper, the adapter and the toasts in place of
     * repeated MainActivity.this references.
     */
    Context context = MainActivity.this;
    public static ImageView play;
    ImageView tick1;
    boolean doubleBackToExitPressedOnce = false;
    Links lin = new Links();
    Vibrator vib;
    SharedPreferences shpSettinh;
    DrawerLayout drawer;
    /**
     * Filled from the "type" extra of the launching intent in onCreate.
     */
    int TYPE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", 0);
        // Keeps the screen awake while the activity exists; onDestroy clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//حالت همیشه روشن
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this call then throws.
        TYPE = getIntent().getExtras().getInt("type");
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Starts the polling loop; its first run comes 100 ms from now and later runs come every
        // 1000 ms.
        updateProgressBar(context);
        ImageView menu =(ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               setting.Vibre(context);
               drawer.openDrawer(Gravity.RIGHT);
            }
        });
        TextView tit = (TextView) findViewById(R.id.textView);
        tit.setText("ربنا");
        setting.SetFont(context,tit,1);

        // Constant.market selects the store build: 1 shows the ad view and 2 or 3 hide it, so
        // other values leave the layout default in place.
        if (Constant.market == 1){
            findViewById(R.id.ad).setVisibility(View.VISIBLE);
        }
        if (Constant.market ==2)
            findViewById(R.id.ad).setVisibility(View.INVISIBLE);
        if (Constant.market ==3)
            findViewById(R.id.ad).setVisibility(View.INVISIBLE);

        RelativeLayout ic_giftcard = (RelativeLayout) findViewById(R.id.ic_giftcard);
        ic_giftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Each market value opens its own store gift link; any value outside 1 to 3 makes
                // the tap only vibrate.
                if (Constant.market ==1)
                    lin.gift_googleplay(context);
                if (Constant.market ==2)
                    lin.gift_bazaar(context);
                if (Constant.market ==3)
                    lin.gift_myket(context);
            }
        });
        ImageView btn_share = (ImageView) findViewById(R.id.ic_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if (Constant.market ==1)
                    lin.share_googleplay(context);
                if (Constant.market ==2)
                    lin.share_bazaar(context);
                if (Constant.market ==3)
                    lin.share_myket(context);
            }
        });
        main_ls = (RecyclerView)findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(),"font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();

        text = (TextView)findViewById(R.id.text);
        // Built before the list is loaded, because it only needs the stored recitation selection
        // and not the database.
        mplayer();
        db.open();
        doa_itm =  db.getAllItem();
        // An empty result means the database file has no rows yet. The bundled asset doarabana_db
        // is then copied over the file in the app's databases directory and the list is read
        // again. If the copy fails, the exception is only printed and refreshDisplay is never
        // called, so the list stays empty.
        if (doa_itm.size()==0){
            try {
                String DB_PATH    =  getApplicationInfo().dataDir + "/databases";
                InputStream myInput = getAssets().open("doarabana_db");
                OutputStream myOutput = new FileOutputStream(DB_PATH   + "/doarabana_db");
                // CopyDB closes both streams itself, even when reading or writing throws.
                CopyDB(myInput, myOutput);
                Log.e("arash","database copy shod korsy");
                doa_itm =  db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            refreshDisplay();
        }

        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // A stopped player is started only when the stored selection is not 0. Selection 0
                // means no recitation has been chosen, and mplayer then gives the player no data
                // source.
                if(!mp.isPlaying()){
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, "rabana") == 0) {
                        Toast.makeText(context, "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);
                    }
                }else {
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                }
            }
        });
        final ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        final ImageView zoomout = (ImageView) findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Size defaults to 12 and grows by one per tap with no upper limit; refreshDisplay
                // then creates a new adapter, so the rows are bound again.
                int textsize = shpSettinh.getInt("font_size", 12);
                shpSettinh.edit().putInt("font_size", textsize + 1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                int textsize = shpSettinh.getInt("font_size", 12);
                // Lower limit: from 6 a tap stores 5, and at 5 or below a tap changes nothing and
                // skips the refresh.
                if (textsize > 5) {
                    shpSettinh.edit().putInt("font_size", textsize - 1).apply();
                    refreshDisplay();
                }
            }
        });

        ImageView setting_view = (ImageView) findViewById(R.id.settingview);
        setting_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));
            }
        });

        ImageView explain_view = (ImageView) findViewById(R.id.info);
        explain_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context, Matn.class));
            }
        });
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Premissions();
            }
        });
        Log.e("arash madah=>",""+setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName));
        // Picks the selector icon from the stored selection: 0 shows the logo and 1 shows the
        // recitation image.
        if(setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 0)
            madah.setImageResource(R.mipmap.logo);
        if(setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
            madah.setImageResource(R.mipmap.rabana);

        // Shows the first-run guided tour unless it was finished before.
        help();

    }
    /**
     * Replaces the shared player and registers this activity for completion. A data source is set
     * only for selection 1. With selection 0, prepare() throws IllegalStateException, which is
     * swallowed and leaves an unprepared player; the play button's selection check keeps it from
     * being started.
     */
    private void mplayer() {
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
                mp.setDataSource(SetDir("rabana_rabana.mp3"));
            mp.prepare();
        } catch (IOException e) {
            // An IOException means the saved file could not be opened. The downloaded flag
            // "madah_1" is cleared when selection 1 was active, and the selection is reset to 0 in
            // every case, so the dialog asks for a new download.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
                setting.WritePreference(context, "madah_1" , 0, sectionName);
            setting.WritePreference(context, setting.KeyShared(0), 0, sectionName);
        } catch (IllegalStateException e) {
        }
    }

    public void updateProgressBar(Context context) {
        // Must be stored before the first posted run, since gotoLine reads the static
        // assetManager.
        assetManager  = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * The first call creates the adapter and the layout manager. Each later call swaps in a new
     * adapter over the same list and restores the first visible position. Playback calls it once a
     * second, so the rows are rebound on every tick.
     */
    public void refreshDisplay(){
        if (adapter==null){
            adapter = new Rc_doaAdapter(context,doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager((Context)this));
            main_ls.setAdapter(adapter);
        }else {
            // Read before setAdapter, because attaching a new adapter resets the scroll position.
            int index = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context,doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(index);
        }
        // Change animations are turned off so rebinding rows every second does not cross-fade
        // them.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies the stream in 1 KB chunks. The nested finally closes the output even when closing the
     * input throws.
     */
    public void  CopyDB(InputStream inputStream , OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end of stream, so the loop stops there, and on any zero-length
            // read.
            while ((length = inputStream.read(buffer)) > 0){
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
     * Reposts itself every 1000 ms whether or not audio is playing, so the loop runs until
     * onDestroy removes it. Only during playback does it rebuild the list, scroll with gotoLine
     * and show the time. At 65,000 ms the text reads "01:05   65000".
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            if(mp.isPlaying()){
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat(mp.getCurrentPosition())+"   "+mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public static String miliSecondFormat(int duration) {
        String return_duration = "";

        // The hour field appears from one hour up. 3,725,000 ms (1 h 2 min 5 s) gives
        // "01:02:05", and 7,325,000 ms (2 h 2 min 5 s) gives "02:02:05".
        if (TimeUnit.MILLISECONDS.toHours(duration) >= 1) {
            return_duration = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
        } else {

            // Under one hour only minutes and seconds are shown: 65,000 ms gives "01:05", and
            // 3,599,000 ms gives "59:59".
            return_duration = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
        }
        return return_duration;
    }
    /**
     * scroll to line with time subtitle
     * */
    private  void  gotoLine(){
        // Reads the whole subtitle asset and turns the playback time into a tag key with
        // utils.milliSecondsToTimer. It then looks for a block written as the key in angle
        // brackets, whitespace, a body, and the matching closing tag. The body is the list
        // position to scroll to.
        int time = mp.getCurrentPosition();
        String kalame,ky ="" ;
        try {
            InputStream Text = null;
            // Only selection 1 has a subtitle file; for any other selection Text stays null and
            // the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
                Text = assetManager.open("rabana/sub_" + ".txt");
            if (Text == null) return;
            // The buffer is sized from available(), and a single read fills it before the bytes
            // are decoded as text.
            byte[] b = new byte[Text.available()];
            Text.read(b);
            Text.close();
            String textget = new String(b);
            long millis = time;
            String string = utils.milliSecondsToTimer(millis).toString();

            // (?s) lets the body span newlines. The greedy (.*) reaches the last closing tag that
            // carries the same key.
            Pattern newpattern = Pattern.compile("(?s)<" + string + ">\\s(.*)</"+ string + ">");
            Matcher matcher = newpattern.matcher(textget);
            // step back one second at a time until a subtitle tag matches
            while (!matcher.find()) {
                // Ends the backward search once the time is at or below zero. From 2,500 ms it
                // tries 1,500, 500 and -500, then returns with no scroll.
                if (millis <= 0) return;
                millis = millis - 1000 ;
                string = utils.milliSecondsToTimer(millis).toString();
                newpattern = Pattern.compile("(?s)<" + string + ">\\s(.*)</"+ string + ">");
                matcher = newpattern.matcher(textget);
            }
            // The pattern has one group, so this loop runs once. The body has its newlines
            // removed, is trimmed and parsed as a whole number; a body that is not a number makes
            // Integer.valueOf throw NumberFormatException, which the IOException handler does not
            // catch.
            for (int i = 1; i <= matcher.groupCount(); i++)
            {
                kalame = matcher.group(i);
                ky = kalame.replaceAll("\\n","");
                ky  = ky.toString().trim();
                int number =  Integer.valueOf(ky.toString());
                // The old position is saved first, then the row is scrolled to the top with a
                // 20-pixel offset.
                PerPlayingItmPost = PlayingItemPost ;
                PlayingItemPost =  number;
                ((LinearLayoutManager)main_ls.getLayoutManager()).scrollToPositionWithOffset((int)PlayingItemPost,20);

            }
        } catch (IOException e) {
            // Read errors on the subtitle asset appear as a long toast; this handler runs on every
            // tick for as long as the error keeps happening.
            Toast.makeText(getApplicationContext(),   "" + e.toString() , Toast.LENGTH_LONG).show();;
        }
    }

    @Override
    protected void  onDestroy() {
        super.onDestroy();
        // Removing the task stops the once-a-second loop, which would otherwise keep running and
        // keep a reference to this activity.
        mHandler.removeCallbacks(mUpdateTimeTask);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//حالت همیشه روشن
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies any recitation change made in the selection dialog and rebuilds the list before
        // the colors are set.
        setchangemadah();
        SharedPreferences shp = getSharedPreferences("setting", 0);
        // "night" defaults to 1, which selects app_bg and color2; any other stored value selects
        // app_bg_night and color4.
        if (shp.getInt("night", 1) == 1){
            LinearLayout lin = (LinearLayout) findViewById(R.id.mainbackground);
            lin.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout re = (RelativeLayout) findViewById(R.id.mainfooter);
            re.setBackgroundColor(getResources().getColor(R.color.color2));
        }else{
            LinearLayout lin = (LinearLayout) findViewById(R.id.mainbackground);
            lin.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout re = (RelativeLayout) findViewById(R.id.mainfooter);
            re.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
            // Playback stops before leaving. The static player is not released here; the next
            // mplayer call releases it.
            if (mp != null && mp.isPlaying()) {
                mp.stop();
            }
                super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mqp) {
        //this will be called when audio file is completed playing so u can override any method or write ur own method call here
        Log.e("arash=>","END");
        // Restores the play icon and rewinds, so the next tap on play starts from the beginning.
        play.setImageResource(R.drawable.play_circle);
        mqp.seekTo(0);
    }

    //****************************CLICK MADAH*********************************************************************************
    ImageView down1;
    Button cancelbtndialog ;

    //*********************Cpremission *************************************************************************************
    private void Premissions(){

        try {

            // The request is made when either storage permission is missing. If both are already
            // granted, the selection dialog opens directly.
            boolean fail1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED;
            boolean fail2 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)  != PackageManager.PERMISSION_GRANTED;
            // Both checks have already run, so the result is the same as a short-circuit OR.
            boolean fail = fail1 | fail2;


            if (fail) {
                // The result arrives in onRequestPermissionsResult, which does not compare it with
                // request code 1000.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                return;
            } else {
                StartSelectMadah();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(context, "100_"+ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){

        try {
            // grantResults follows the order of the request array, so index 0 is write access and
            // index 1 is read access; both must be granted to open the dialog.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                StartSelectMadah();

            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(context, "200_"+ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

    }

    LinearLayout selected1;

    private void StartSelectMadah(){
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_rabana);
        // The dialog cannot be cancelled with back or an outside tap; only the button or a
        // successful selection closes it.
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tick1 = (ImageView) dialog.findViewById(R.id.tick1);

        // The tick marks a recitation whose download completed, read from the "madah_1" flag.
        if (setting.ReadPreference(context, "madah_1" , 0, sectionName) == 1 ) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }


        selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is allowed only after the download flag is set. It stores selection 1
                // and raises changemadah, and setchangemadah then stops the old player and loads
                // the new file. setchangemadah also sets the icon again from the stored selection.
                if (setting.ReadPreference(context, "madah_1" , 0, sectionName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, sectionName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.maher);
                    changemadah = true ;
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
                    // Passes the dialog so the task can find its progress ring, and passes the
                    // arrow so it can be hidden while the download runs.
                    DownloadMadah(1, dialog, down1);
                }
            });

        dialog.show();
    }

    private void DownloadMadah(int selected, final Dialog dialog, ImageView img) {

        // Without a connection only a toast is shown and the dialog is left unchanged.
        if (setting.Connected(context)) {
            String sourceMedia = null;
            String pathMedia = null;
            DonutProgress donutProgress = null;
            // Only 1 is handled: it sets the download URL, the local path from SetDir and the
            // progress ring, then swaps the arrow for the ring.
            if (selected == 1) {
                sourceMedia = PATH_KORSY + "rabana_rabana.mp3";
                pathMedia = SetDir("rabana_rabana.mp3");
                donutProgress = (DonutProgress) dialog.findViewById(R.id.prg0);
                img.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
            }
            // The task keeps running after the dialog closes, so the button is relabeled to say
            // the download continues in the background.
            cancelbtndialog.setText("دانلود در پس زمینه");
            (new DownloadMadah(sourceMedia, pathMedia, donutProgress, selected, img)).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Downloads one recitation file and reports percent progress on the dialog's ring. Success or
     * failure is kept in the result field rather than the returned value, and onPostExecute reads
     * that field.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        public DownloadMadah(String aurl, String dest, DonutProgress prg, int sel, ImageView img) {
            this.aurl = aurl;
            destination = dest;
            progress = prg;
            selectmadah = sel;
            down = img;
        }

        String result = "";
        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        DonutProgress progress;
        ImageView down = null;

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {

                // One connection is opened only to read the content length, and openStream opens a
                // second one for the data.
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();
                int fileLength = connection.getContentLength();
                input = new BufferedInputStream(url.openStream());
                // An existing file at the destination is overwritten from its start.
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (fileLength > 0) {
                        // The long total keeps total * 100 from overflowing. For example, 512,000
                        // of 2,048,000 bytes gives 25. When the server sends no length (-1), no
                        // progress is published.
                        int ttt = (int) (total * 100 / fileLength);
                        publishProgress("" + ttt);
                    }
                    output.write(data, 0, count);
                }

                output.close();
                input.close();
                // Set only after every byte has been written and both streams closed; any
                // exception leaves it "false".
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                // Closes the streams on the error path. After a success they are already closed,
                // and a second close is harmless.
                try { if (output != null) output.close(); } catch (IOException ignored) { }
                try { if (input != null) input.close(); } catch (IOException ignored) { }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progresse) {
            // Values arrive as strings from publishProgress and are parsed back to the percent
            // shown on the ring.
            progress.setProgress(Integer.parseInt(progresse[0]));
        }


        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {
                // Marks this file as downloaded, then refreshes the tick from that flag and
                // relabels the cancel button as a back button.
                setting.WritePreference(context, "madah_" + selectmadah, 1, sectionName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1" , 0, sectionName) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                }else  {
                    tick1.setVisibility(View.INVISIBLE);
                }
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure, the download flag is cleared, and the current selection too when it
                // names this file, so the partial file is never played.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, sectionName);
                // The partial or missing file can no longer be selected until it is downloaded
                // again.
                setting.WritePreference(context, "madah_" + selectmadah, 0, sectionName);

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs from onResume and after a selection. With a change pending, it stops and resets the old
     * player, updates the icon, rebuilds the list and calls mplayer to load the newly selected
     * file, then clears the flag. Without a change it only rebuilds the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }

            ImageView selectmadahview = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 0)
                selectmadahview.setImageResource(R.mipmap.logo);

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
                selectmadahview.setImageResource(R.mipmap.rabana);

            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }
    }

    private String SetDir(String dst){
        try {
            // mkdir creates one level only, so the parent folder must exist before the child.
            // Errors are printed and the path is returned either way.
            File folder = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!folder.isDirectory()) {
                folder.mkdir();
            }
            File folder2 = new File(Environment.getExternalStorageDirectory(), "Orooj/Rabana");
            if (!folder2.isDirectory()) {
                folder2.mkdir();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        String destination=Environment.getExternalStorageDirectory()+"/Orooj/Rabana/"+dst;
        return  destination;
    }

    /**
     * Static flag raised by a dialog selection and cleared by setchangemadah once the player has
     * been rebuilt.
     */
    public static boolean changemadah = false ;
    CircularImageView madah ;

    private void help(){

            SharedPreferences settings = getSharedPreferences("setting", Context.MODE_APPEND);
            // The tour starts while "helpview_madah" is 0. Tapping the first target chains to
            // showhelp1, and only that second tap stores 1, so the tour returns on each launch
            // until both targets are tapped.
            int counter = settings.getInt("helpview_madah", 0);
            if (counter ==0){
                TapTargetView.showFor(this,
                        TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")

                                .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                                .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.white)
                                .drawShadow(true)
                                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                                .tintTarget(true)                   // Whether to tint the target view's color
                                .targetRadius(60),                  // Specify the target radius (in dp)
                        new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);      // This call is optional
                                showhelp1();
                            }
                        });
            }
    }

    private void showhelp1(){
        // Final because the listener below uses it after this method returns.
        final SharedPreferences settings = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")

                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.white)
                        .drawShadow(true)
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .targetRadius(60),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);      // This call is optional
                        // commit writes synchronously, so the finished flag is stored before the
                        // next launch reads it.
                        settings.edit().putInt("helpview_madah", 1).commit();

                    }
                });
    }

}
