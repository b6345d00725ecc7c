/*
 * Shows the rows of a supplication from a local database in a scrolling list and plays a
 * recitation of it, keeping the list scrolled to the row being recited. The chosen reciter is an
 * int (0 for none, 1 to 4) stored in the "ahd" preferences under setting.KeyShared(0). Beside it,
 * the flags "madah_1" to "madah_4" mark which audio files are on external storage. A picker dialog
 * downloads those files with a background task and writes the selection, after which
 * setchangemadah rebuilds the MediaPlayer through mplayer. While audio plays, a Handler tick runs
 * every second, rebuilds the list and calls gotoLine, which matches the playback time against a
 * timed subtitle asset for that reciter to find the row index.
 */
package ir.quarizo.orooj.Ahd;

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

import ir.quarizo.orooj.Ahd.database.DBAdapter;
import ir.quarizo.orooj.Ahd.database.Doa;
import ir.quarizo.orooj.Ahd.database.Rc_doaAdapter;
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
 * Implements OnCompletionListener so the activity itself gets the end-of-track callback from each
 * player that mplayer creates, since mplayer registers this object on every new instance.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener{
    /**
     * Folder path relative to the external storage root; SetDir creates its two levels and builds
     * every audio file path from it.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Ahd";
    /**
     * Base URL for downloads; the DownloadMadah method appends the mp3 file name for the chosen
     * reciter number.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK+"ahd/";
    /**
     * Name of the preferences file holding the reciter selection and the four downloaded flags;
     * every ReadPreference and WritePreference call in this class passes it.
     */
    private final String prefName = "ahd";
    private Utilities utils;
    /**
     * Static so gotoLine and refreshDisplay reach the same list; assigned in onCreate before the
     * first refreshDisplay call.
     */
    static RecyclerView main_ls;
    ImageView tick1,tick2,tick3,tick4,tick5;
    Typeface font ;
    Rc_doaAdapter adapter;
    Vibrator vib;
    DrawerLayout drawer;
    Button cancelbtndialog;
    TextView text;
    DBAdapter db;
    List<Doa> doa_itm;
    SharedPreferences shpSettinh;
    Setting setting = new Setting();
    Context context=this;
    Links lin=new Links();
    int TYPE = 0 ;
    /**
     * Static player shared by the tick, the buttons and setchangemadah; each mplayer call replaces
     * it with a new instance, and onDestroy releases it and sets it to null.
     */
    public static MediaPlayer mp ;
    CircularImageView madah;
    public static ImageView play ;
    /**
     * Set by updateProgressBar and used by gotoLine to open the subtitle assets.
     */
    static AssetManager assetManager ;
    public Handler mHandler = new Handler();
    /**
     * Set when the dialog changes the selection; setchangemadah acts on it and clears it while
     * rebuilding the player.
     */
    public static boolean changemadah =false ;
    /**
     * Posted first by updateProgressBar, it then reposts itself every 1000 ms whether or not audio
     * plays, so it keeps polling until onDestroy removes it. Only while playing does it rebuild
     * the list, sync the scroll and show the position formatted plus the raw milliseconds, e.g.
     * "01:05   65400".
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

    public static String miliSecondFormat(int milliSeconds) {
        // Durations of one hour or more get an hours field. For example, 7,384,000 ms prints
        // as 02:03:04, and 3,723,000 ms (1 h 2 m 3 s) prints as 01:02:03.
        if (TimeUnit.MILLISECONDS.toHours(milliSeconds) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliSeconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            // Below one hour the minutes are not wrapped, so 125,000 ms prints as 02:05.
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1));
        }
    }
    /**
     * The row index gotoLine last scrolled to, and the one before it; gotoLine shifts the old
     * value into PerPlayingItmPost before storing the new one.
     */
    public static int PerPlayingItmPost,PlayingItemPost;

    /**
     * Picks the subtitle asset by the selected reciter and returns early when the selection is 0
     * or anything outside 1 to 4. It reads the whole file on each call, then looks for a block of
     * the form <T> index </T>, where T is the current position converted by
     * utils.milliSecondsToTimer. The text between the tags is parsed as the list row to scroll to.
     */
    private void gotoLine(){
        long songPosition = mp.getCurrentPosition();
        InputStream is = null;
        try {
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==1)
            { is = assetManager.open("ahd/sub_farahmand.txt"); }
             if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==2)
            { is = assetManager.open("ahd/sub_mirdamad.txt"); }
             if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==3)
            { is = assetManager.open("ahd/sub_kazemy.txt");}
             if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==4)
            { is = assetManager.open("ahd/sub_asady.txt"); }
            if (is == null)
                return;
            // available() is taken as the full asset size, so the single read below fills the
            // buffer with the whole file.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // The bytes are decoded with the platform default charset.
            String mText = new String(buffer);
            String songPositionString = utils.milliSecondsToTimer(songPosition).toString();
            // (?s) lets the dot match line breaks, so the captured group can hold the newline
            // before the closing tag; the loop further down strips it.
            Pattern mTextPattern = Pattern.compile("(?s)<" + songPositionString + ">\\s(.*)</" + songPositionString + ">");
            Matcher m = mTextPattern.matcher(mText);
            // step back one second at a time until a subtitle tag matches, stopping at 0
            while (!m.find()) {
                if (songPosition < 1000)
                    return;
                // For example, at 65,400 ms with no tag for that time, the next tries are 64,400,
                // then 63,400 and so on. Once the position drops below 1000 ms without a match,
                // the method returns and the list keeps its current scroll.
                songPosition -= 1000;
                songPositionString = utils.milliSecondsToTimer(songPosition).toString();
                mTextPattern = Pattern.compile("(?s)<" + songPositionString + ">\\s(.*)</" + songPositionString + ">");
                m = mTextPattern.matcher(mText);
            }
            // The pattern has a single capture group, so this body runs once per call.
            for (int groupNum = 1; groupNum <= m.groupCount(); groupNum++) {
                String dIndex = m.group(groupNum);
                String contents = dIndex.replaceAll("\\n", "");
                contents = contents.toString();
                contents = contents.trim();
                // Integer.valueOf throws NumberFormatException, which is not caught here, if the
                // tag body is not a plain integer after newlines are removed and it is trimmed.
                int finaldIndex = Integer.valueOf(contents);
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = finaldIndex;
                LinearLayoutManager llm = (LinearLayoutManager) main_ls.getLayoutManager();
                // Places the matched row near the top of the list, 20 pixels below its top edge.
                llm.scrollToPositionWithOffset(finaldIndex,20);

            }
        }catch (IOException e){
            // Only IO failures are caught; they are shown as a long toast.
            Toast.makeText(getApplicationContext(),""+e.toString(),Toast.LENGTH_LONG).show();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps below run in an order that matters: main_ls must be found before any
        // refreshDisplay, and mplayer must assign mp before the play button or the tick can use
        // it.
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        // The "setting" preferences hold app-wide values used here: font_size (default 12), night,
        // and helpview_madah for the tour.
        shpSettinh= getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The screen stays on while this activity lives; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib=(Vibrator)getSystemService(VIBRATOR_SERVICE);
        Bundle bun=getIntent().getExtras();
        // The "type" extra is stored in TYPE; getExtras must return a bundle here, so the starting
        // intent has to carry extras.
        TYPE=bun.getInt("type");

        // Pushe Initialization
        Pushe.initialize(this, true);

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        drawer = findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context,drawer);

         // This only stores the AssetManager and schedules the first tick 100 ms later. Because
         // onCreate runs on the main thread, that tick cannot run before mplayer below has
         // assigned mp.
         updateProgressBar(context);

        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        ((TextView)findViewById(R.id.textView)).setText("دعای عهد");
        setting.SetFont(context,((TextView)findViewById(R.id.textView)),1);

        // Constant.market selects the store build: 1 shows the ad label and 2 or 3 hide it. The
        // same value picks the matching gift and share link methods in the listeners below.
        if(Constant.market==1)
        {
            ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if(Constant.market==2)
        {
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3)
        {
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        ((RelativeLayout)findViewById(R.id.ic_giftcard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(Constant.market==1) lin.gift_googleplay(context);
                if(Constant.market==2) lin.gift_bazaar(context);
                if(Constant.market==3) lin.gift_myket(context);

            }
        });
        ((ImageView)findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(Constant.market==1)  lin.share_googleplay(context);
                if(Constant.market==2)  lin.share_bazaar(context);
                if(Constant.market==3)    lin.share_myket(context);
            }
        });
        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        // The adapter is opened further down, before the first getAllItem query.
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text=(TextView)findViewById(R.id.text);
        mplayer();

        db.open();
        doa_itm = db.getAllItem();

        // An empty result is taken to mean the database is not yet installed. The bundled
        // "doaahd_db" asset is copied over the file in the app's databases folder, and the query
        // is repeated.
        if(doa_itm.size()==0){
         try {
                String destPath = getApplicationInfo().dataDir
                        + "/databases"; // app's databases dir full path.
                InputStream dbInput = getAssets().open("doaahd_db");
                try {
                    // CopyDB closes both streams itself. The finally below closes dbInput again,
                    // which also covers a FileOutputStream constructor that throws before CopyDB
                    // runs.
                    CopyDB(dbInput,new FileOutputStream(destPath + "/doaahd_db"));
                } finally {
                    dbInput.close();
                }
                Log.e("ahdapp","database copy shod korsy");
                doa_itm = db.getAllItem();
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
                // Playback starts only when a reciter is selected. With selection 0, mplayer never
                // set a data source, so a toast asks the user to pick one first.
                if(!mp.isPlaying()) {
                    if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==0){
                        Toast.makeText(context,"ابتدا از سمت راست یک صوت انتخاب کنید",Toast.LENGTH_SHORT).show();
                    }else {
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);
                    }
                }else {
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                }
            }
        });

        ImageView zoomin = (ImageView)findViewById(R.id.zoomin);
        ImageView zoomout = (ImageView)findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Each tap adds 1 to font_size with no upper limit; refreshDisplay then builds a
                // new adapter, so the rows are bound again with the new value.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size",12) +1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Shrinking stops at 5: a stored 6 can go down to 5, but 5 stays 5.
                if(shpSettinh.getInt("font_size",12)>5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size",12) -1).apply();
                    refreshDisplay();
                }

            }
        });

        ((ImageView)findViewById(R.id.settingview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));

            }
        });

        ((ImageView)findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context, Matn.class));

            }
        });



        madah=(CircularImageView)findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
               // Storage permissions are checked before the picker opens, because downloads and
               // playback both use files on external storage.
               Premissions();
            }
        });
        Log.e("ahdapp madah=>",""+setting.ReadPreference(context,setting.KeyShared(0),0,prefName));
        // The avatar shows the logo for 0 and a reciter picture for 1 to 4; setchangemadah repeats
        // the same mapping after a change.
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==0){
            madah.setImageResource(R.mipmap.logo);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==1){
            madah.setImageResource(R.mipmap.farahmand);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==2){
            madah.setImageResource(R.mipmap.mirdamad);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==3){
            madah.setImageResource(R.mipmap.kazim);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==4){
            madah.setImageResource(R.mipmap.asadi);
        }
        //help
        help();



    }





    /**
     * Always replaces mp with a new player, points it at the selected reciter's downloaded file
     * and prepares it synchronously. With selection 0 no data source is set, so prepare throws
     * IllegalStateException; that catch then writes nothing, since no branch matches 0. An
     * IOException, such as a deleted file, clears the selected reciter's downloaded flag and
     * resets the selection to 0. For example, selection 2 with its mp3 gone ends with madah_2 = 0
     * and selection 0.
     */
    private void mplayer(){
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try{
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==1) mp.setDataSource(SetDir("ahd_farahmand.mp3"));
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==2) mp.setDataSource(SetDir("ahd_mirdamad.mp3"));
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==3) mp.setDataSource(SetDir("ahd_kazim.mp3"));
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==4) mp.setDataSource(SetDir("ahd_asady.mp3"));
            mp.prepare();
        } catch (IOException e) {
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==1)setting.WritePreference(context,"madah_1",0,prefName);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==2)setting.WritePreference(context,"madah_2",0,prefName);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==3)setting.WritePreference(context,"madah_3",0,prefName);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==4)setting.WritePreference(context,"madah_4",0,prefName);
            setting.WritePreference(context,setting.KeyShared(0),0,prefName);
        }catch (IllegalStateException e){
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==1)setting.WritePreference(context,"madah_1",0,prefName);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==2)setting.WritePreference(context,"madah_2",0,prefName);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==3)setting.WritePreference(context,"madah_3",0,prefName);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==4)setting.WritePreference(context,"madah_4",0,prefName);
        }

    }

    /**
     * The context parameter only supplies the assets; the tick itself uses the activity's own
     * fields.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask,100);
    }

    /**
     * The first call creates the layout manager and the adapter. Later calls keep the layout
     * manager, swap in a new adapter over the same doa_itm list, then scroll back to the first
     * visible row, so the per-second rebuild does not jump to the top.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            main_ls.setLayoutManager(llm);
            main_ls.setAdapter(adapter);
        } else {

            LinearLayoutManager llm = (LinearLayoutManager) main_ls.getLayoutManager();
            // Storing the scroll position
            int scrollPosition = llm.findFirstVisibleItemPosition();
            // Setting the Adapter with the recyclerView
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            // Restoring the old position
            main_ls.getLayoutManager().scrollToPosition(scrollPosition);

        }

        // Change animations are turned off so rows bound again by a rebuild do not cross-fade.
        RecyclerView.ItemAnimator itemAnimator = main_ls.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

    }
    public void CopyDB(InputStream inputStream,OutputStream outputStream)
            throws IOException {
        //copy 1K bytes at a time
        byte[] buffer = new byte[1024];
        int length;
        try {
            // The loop ends when read returns -1 at the end of the stream, or 0. Both streams are
            // closed in finally even when a read or write throws, so the caller hands ownership of
            // both to this method.
            while ((length = inputStream.read(buffer)) > 0){
                outputStream.write(buffer, 0, length);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the tick first stops it from calling mp methods after the player below is
        // released.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if(mp!=null){
            mp.release();
            // mp is static, so setting it to null keeps onBackPressed from touching a released
            // player; a later onCreate builds a new one.
            mp = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Applies a pending reciter change; otherwise it just rebuilds the list, for example after
        // returning from the settings screen.
        setchangemadah();
        SharedPreferences  pref= getSharedPreferences("setting", Context.MODE_PRIVATE);
        // night defaults to 1, which selects the day background and footer color; any other value
        // gives the night versions.
        int mode = pref.getInt("night", 1);
        if(mode==1){
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        }else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }


    @Override
    public void onBackPressed() {
        // Playback is stopped before leaving; onDestroy later releases the player.
        if(mp!=null && mp.isPlaying()){
            mp.stop();
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("ahdapp=>","END");
        play.setImageResource(R.drawable.play_circle);
        // Seeking to 0 makes the next tap on play start from the beginning, and the icon reset
        // matches the stopped state.
        mediaPlayer.seekTo(0);
    }


    /**
     * When either storage permission is missing, it requests both together under request code
     * 1000; otherwise it opens the picker at once. The answer to a request arrives in
     * onRequestPermissionsResult.
     */
    private void Premissions() {
        try{
            // Each flag is true when that permission is missing. P is true when either is missing,
            // and then both are requested.
            boolean write = ( ContextCompat.checkSelfPermission( this,  android.Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED );
            boolean read = ( ContextCompat.checkSelfPermission( this,  android.Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED );
            boolean P = write  |  read;
            if(P ){
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            }
            else{
                StartSelectMadah();
            }

        }catch (Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(context,"100_"+ex.getMessage().toString(),Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try{
            // The picker opens only if the first two results, in the order requested, are both
            // granted; requestCode is not checked.
            if(grantResults.length > 0  && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED)) ) {

                StartSelectMadah();
            }
            else
            {
                Toast.makeText(context,"دسترسی ندارید.",Toast.LENGTH_SHORT).show();
            }

        }  catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context,"200_"+ex.getMessage().toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the non-cancelable picker dialog. Tick marks show which reciters are downloaded.
     * Tapping a reciter row selects it only if it is downloaded, and tapping its arrow starts a
     * download. tick1 to tick4 and cancelbtndialog are activity fields so the download task can
     * update this dialog when it finishes.
     */
    private  void StartSelectMadah() {
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_ahd);
        dialog.setCancelable(false);
        cancelbtndialog=(Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
         tick1 = (ImageView)dialog.findViewById(R.id.tick1);
         tick2= (ImageView)dialog.findViewById(R.id.tick2 );
         tick3= (ImageView)dialog.findViewById(R.id.tick3);
        tick4 = (ImageView)dialog.findViewById(R.id.tick4);

            if (setting.ReadPreference(context, "madah_1",0, prefName) == 1) {
                tick1.setVisibility(View.VISIBLE);
            } else {
                tick1.setVisibility(View.INVISIBLE);
            }

            if (setting.ReadPreference(context, "madah_2",0, prefName) == 1) {
                tick2.setVisibility(View.VISIBLE);
            } else {
                tick2.setVisibility(View.INVISIBLE);
            }
        if (setting.ReadPreference(context, "madah_3",0, prefName) == 1) {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_4",0, prefName) == 1) {
            tick4.setVisibility(View.VISIBLE);
        } else {
            tick4.setVisibility(View.INVISIBLE);
        }




        LinearLayout selected1 =(LinearLayout)dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting writes 1 as the current reciter, updates the avatar and sets
                // changemadah before calling setchangemadah, so the player is rebuilt at once from
                // the new file. Rows 2 to 4 do the same with 2, 3 and 4.
                if(setting.ReadPreference(context, "madah_1",0, prefName)==1)
                {
                    setting.WritePreference(context,setting.KeyShared(0),1, prefName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);
                    changemadah=true;
                    setchangemadah();
            }else{
                    // For a reciter that is not downloaded, only a toast is shown and the dialog
                    // stays open.
                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected2 =(LinearLayout)dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(setting.ReadPreference(context, "madah_2",0, prefName)==1)
                {
                    setting.WritePreference(context,setting.KeyShared(0),2, prefName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mirdamad);
                    changemadah=true;
                    setchangemadah();
                }else{
                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected3 =(LinearLayout)dialog.findViewById(R.id.selected3);
        selected3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(setting.ReadPreference(context, "madah_3",0, prefName)==1)
                {
                    setting.WritePreference(context,setting.KeyShared(0),3, prefName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.kazim);
                    changemadah=true;
                    setchangemadah();
                }else{
                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout selected4 =(LinearLayout)dialog.findViewById(R.id.selected4);
        selected4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(setting.ReadPreference(context, "madah_4",0, prefName)==1)
                {
                    setting.WritePreference(context,setting.KeyShared(0),4, prefName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.asadi);
                    changemadah=true;
                    setchangemadah();
                }else{
                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        final ImageView down1=(ImageView)dialog.findViewById(R.id.item1);
        final ImageView down2=(ImageView)dialog.findViewById(R.id.item2);
        final ImageView down3=(ImageView)dialog.findViewById(R.id.item3);
        final ImageView down4=(ImageView)dialog.findViewById(R.id.item4);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


               // The arrow view is passed in so DownloadMadah can hide it while that row's
               // progress ring shows.
               DownloadMadah(1,dialog,down1);
            }
        });
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                DownloadMadah(2,dialog,down2);
            }
        });
        down3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DownloadMadah(3,dialog,down3);
            }
        });
        down4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(4,dialog,down4);

            }
        });

        dialog.show();
    }

    /**
     * Starts only when setting.Connected reports a connection; otherwise it shows a toast. For num
     * 1 to 4 it chooses the server URL, the local path from SetDir and that row's progress ring,
     * and swaps the arrow for the ring. It then relabels the cancel button and starts the task. A
     * num outside 1 to 4 leaves all three values null.
     */
    private void DownloadMadah(int num, Dialog dialog, ImageView down1) {
        String aurl = null;
        String destination = null;
        DonutProgress progress = null;
        if (setting.Connected(context)) {

            if(num==1) {
                aurl = PATH_KORSY + "ahd_farahmand.mp3";
                destination = SetDir("ahd_farahmand.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down1.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if(num==2) {
                aurl = PATH_KORSY + "ahd_mirdamad.mp3";
                destination = SetDir("ahd_mirdamad.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down1.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if(num==3) {
                aurl = PATH_KORSY + "ahd_kazim.mp3";
                destination = SetDir("ahd_kazim.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg2);
                down1.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if(num==4) {
                aurl = PATH_KORSY + "ahd_asady.mp3";
                destination = SetDir("ahd_asady.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg4);
                down1.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }

            cancelbtndialog.setText("دانلود در پس زمینه");
            // Here new refers to the inner AsyncTask class of the same name, not this method;
            // execute runs its doInBackground off the main thread.
            new DownloadMadah(aurl, destination,progress,num,down1).execute();
        }
        else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();

    }
    /**
     * Downloads one reciter's mp3 to external storage. The outcome goes into the result field as
     * "true" or "false". onPostExecute reads that field on the main thread rather than the
     * returned value, which is always null.
     */
    class  DownloadMadah extends AsyncTask<String, String, String>
    {
        String aurl=null,destination=null;
        /**
         * Reciter number 1 to 4; it forms the "madah_" flag key written on success or failure.
         */
        int selectmadah = 0;
        DonutProgress progress;
        String result="";
        ImageView down = null;
        public DownloadMadah(String aurl, String destination,DonutProgress prg,int selectitem,ImageView down) {
            this.aurl=aurl;
            this.destination=destination;
            this.progress=prg;
            this.selectmadah = selectitem;
            this.down =down;
        }



        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {
                int count;
                URL url = new URL(aurl);
                // This first connection is only used for the content length; url.openStream below
                // opens a second request for the data.
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is sent only when the length is known. The long multiply keeps
                    // large files from overflowing; for example, 512,000 of 2,048,000 bytes gives
                    // 25.
                    if (lenghtOfFile > 0)
                        publishProgress(""+(int)((total*100)/lenghtOfFile));
                    output.write(data, 0, count);
                }
                // On success the streams are closed here and again in finally; closing an already
                // closed java.io stream has no effect.
                output.close();
                input.close();
                result="true";
            } catch (Exception e) {
                result="false";
                e.printStackTrace();
            } finally {
                try { if (output != null) output.close(); } catch (IOException e) { e.printStackTrace(); }
                try { if (input != null) input.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the main thread with the percent string sent by publishProgress.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String s) {
            // On success the reciter is marked as downloaded, the ring is swapped back for the
            // arrow, and all four ticks in the dialog are refreshed. The selection is not changed.
            if(result.equalsIgnoreCase("true")){
                setting.WritePreference(context,("madah_"+selectmadah),1, prefName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context,"دانلود کامل شد.",Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1",0, prefName) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }

                if (setting.ReadPreference(context, "madah_2",0, prefName) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_3",0, prefName) == 1) {
                    tick3.setVisibility(View.VISIBLE);
                } else {
                    tick3.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_4",0, prefName) == 1) {
                    tick4.setVisibility(View.VISIBLE);
                } else {
                    tick4.setVisibility(View.INVISIBLE);
                }
                // The cancel button's text goes back from the background-download label it was
                // given when the download started.
                cancelbtndialog.setText("بازگشت");
            }else {
                // On failure this reciter's downloaded flag is reset to 0, and so is the current
                // selection when it is this reciter. This keeps a partial file from being selected or played.
                if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==selectmadah)
                    setting.WritePreference(context,setting.KeyShared(0),0, prefName);
                setting.WritePreference(context,("madah_"+selectmadah),0, prefName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context,"دانلود انجام نشد!",Toast.LENGTH_SHORT).show();
            }
        }



    }

/**
 * Applies a reciter change: the avatar is redrawn from the stored selection, the list is rebuilt,
 * the play icon is reset, and mplayer creates a player for the new selection. changemadah is
 * cleared, so a later onResume only refreshes the list. Without a pending change it only rebuilds
 * the list.
 */
public void setchangemadah(){
    if(changemadah){
            // The old player is stopped and reset only if it is playing, then released. A new
            // MediaPlayer then replaces mp in mplayer().
            if(mp!=null && mp.isPlaying()){
            mp.stop();
            mp.reset();
            }
            if(mp!=null){
                mp.release();
            }
        ImageView madah =(ImageView)findViewById(R.id.selectmadahview);
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==0){
            madah.setImageResource(R.mipmap.logo);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==1){
            madah.setImageResource(R.mipmap.farahmand);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==2){
            madah.setImageResource(R.mipmap.mirdamad);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==3){
            madah.setImageResource(R.mipmap.kazim);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefName)==4){
            madah.setImageResource(R.mipmap.asadi);
        }
        refreshDisplay();
    changemadah=false;
    play.setImageResource(R.drawable.play_circle);
    // mp still holds the released player until this call replaces it. The tick runs on the same
    // main thread, so it cannot see the released instance in between.
    mplayer();
    }
    else {
        refreshDisplay();
    }
}
    /**
     * Creates Orooj and then Orooj/Ahd one level at a time, parent first, since mkdir does not
     * create missing parents. Failures are only logged and the path is returned either way; for
     * example, "a.mp3" gives the external storage root followed by /Orooj/Ahd/a.mp3.
     */
    private String SetDir(String file){
        try {
            File direktori = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!direktori.isDirectory()) {
                direktori.mkdir();
            }
            File direktori2 = new File(Environment.getExternalStorageDirectory(), "Orooj/Ahd");
            if (!direktori2.isDirectory()) {
                direktori2.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Environment.getExternalStorageDirectory() + "/"+DIRECTORY_KORSY+"/"+ file;

    }

    /**
     * First step of a two-step tour, shown only while helpview_madah is 0. Neither step can be
     * dismissed, so the user must tap the info button, which opens the step in showhelp1.
     */
    private void help() {

        SharedPreferences sh = getSharedPreferences("setting", Context.MODE_APPEND);


        int hd1=sh.getInt("helpview_madah",0);
        if(hd1==0)
        {

            TapTargetView.showFor(this,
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
     * Second tour step, pointing at the reciter avatar. Tapping it stores helpview_madah = 1 with
     * commit, so help skips the tour on later launches; if the activity closes before this tap,
     * the tour shows again.
     */
    private void showhelp1() {
        final SharedPreferences sh = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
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
                        sh.edit().putInt("helpview_madah", 1).commit();
                    }
                });



    }

}
