/*
 * Shows a list of text rows loaded through DBAdapter and lets the user download up to three MP3
 * recordings to external storage, pick one, and play it while the list scrolls to keep pace with
 * it. The shared state is the stored choice, read with setting.ReadPreference(context,
 * setting.KeyShared(0), 0, "kasa"): 0 means none, and 1 to 3 each select an MP3 file, a subtitle
 * asset and an avatar image. onCreate builds the screen, copies the bundled database when the
 * query is empty, prepares the player through mplayer, and starts a one-second timer that calls
 * refreshDisplay and gotoLine while audio plays. Choosing or downloading a recording runs through
 * Premissions, StartSelectMadah, the DownloadMadah task and setchangemadah, which rebuilds the
 * player for the new choice.
 */
package ir.quarizo.orooj.Kasa;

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

import ir.quarizo.orooj.Kasa.database.DBAdapter;
import ir.quarizo.orooj.Kasa.database.Doa;
import ir.quarizo.orooj.Kasa.database.Rc_doaAdapter;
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

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener{
    /**
     * Download base URL; DownloadMadah appends one of the three MP3 file names to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK+"kasa/";
    /**
     * Folder relative to the external storage root where recordings are saved and played from;
     * SetDir creates it and its parent.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Kasa";
    /**
     * Section key passed to every Setting preference read and write here, so this screen's choice
     * and download flags are stored separately per section.
     */
    private final String sectionName = "kasa";
    /**
     * Static so that gotoLine, which runs from the timer, can scroll the same list.
     */
    static RecyclerView main_ls;
    Rc_doaAdapter adapter;
    DBAdapter db;
    Typeface font;
    List<Doa> doa_itm;
    /**
     * One player per process; mplayer replaces it, setchangemadah releases the old one first, and
     * onDestroy releases it and sets it to null.
     */
    public static MediaPlayer mp;
    /**
     * Play/pause icon, switched by the play click, onCompletion and setchangemadah.
     */
    public static ImageView play;
    Boolean islaansalam = false;
    private Utilities utils;
    /**
     * Set by updateProgressBar before the timer first runs; gotoLine opens subtitle assets through
     * it.
     */
    static AssetManager assetManager;
    Setting setting= new Setting();
    Context context =this;
    /**
     * Set to true when a recording is picked in the dialog; setchangemadah rebuilds the player
     * only while it is true and then clears it.
     */
    public static boolean changemadah;
    /**
     * Row that gotoLine scrolled to before the latest one; PlayingItemPost holds the latest.
     */
    public static int PerPlayingItmPost;
    public static int PlayingItemPost;
    CircularImageView madah;
    SharedPreferences shpSettinh;
    DrawerLayout drawer;
    Links lin = new Links();
    Button cancelbtndialog;
    Vibrator vib;
    /**
     * Download markers in the dialog, kept as fields so onPostExecute can update them after a
     * download ends.
     */
    ImageView tick1,tick2,tick3;
    TextView text;
    int TYPE=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = context.getSharedPreferences("setting", MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The launching intent must carry an extras bundle; if the "type" key is absent, getInt
        // returns 0.
        TYPE=getIntent().getExtras().getInt("type");

        // Push services are started on each create; with OneSignal, messages that arrive while the
        // app is in front are shown as system notifications.
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context,drawer);


        // The first tick comes 100 ms later on the main thread, so it always runs after onCreate
        // returns and mplayer has assigned mp.
        updateProgressBar(context);

        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        ((TextView)findViewById(R.id.textView)).setText("حدیث کسا");
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);

        // Constant.market selects the store build: 1 shows the ad label, and 2 and 3 hide it. The
        // gift and share buttons below use the same three values, and any other value makes them
        // do nothing.
        if (Constant.market==1) ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market==2) ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market==3) ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        findViewById(R.id.ic_giftcard).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setting.Vibre(context);
                if (Constant.market==1) lin.gift_googleplay(context);
                if (Constant.market==2) lin.gift_bazaar(context);
                if (Constant.market==3) lin.gift_myket(context);
            }
        });

        findViewById(R.id.ic_share).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setting.Vibre(context);
                if (Constant.market==1) lin.share_googleplay(context);
                if (Constant.market==2) lin.share_bazaar(context);
                if (Constant.market==3) lin.share_myket(context);
            }
        });

        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);

        // With no stored choice the player is created with no data source, so play stays blocked
        // by the check in the play listener.
        mplayer();

        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the database file holds no rows, so the bundled asset kasa_db is
        // written over the app's databases folder copy and the query is run again. If opening or
        // copying fails, the error is only logged and refreshDisplay is not called, so the list
        // stays empty.
        if(doa_itm.size() == 0){
            try {
                String outFileName = getApplicationInfo().dataDir + "/databases";
                CopyDB(
                        getAssets().open("kasa_db"),
                        new FileOutputStream(outFileName + "/" + "kasa_db"));
                Log.e("kaveh", "database copy shod korsy");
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
            public void onClick(View v) {
                setting.Vibre(context);
                // Starting playback needs a non-zero stored choice. Pausing keeps the position, so
                // the next start resumes from there.
                if(!mp.isPlaying()){

                    if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==0){
                        Toast.makeText(context,"ابتدا از سمت راست یک صوت انتخاب کنید",Toast.LENGTH_SHORT).show();
                    }else{
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);
                    }

                }else{
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                }
            }
        });

        ImageView ZoomIn = (ImageView) findViewById(R.id.zoomin);
        ImageView ZoomOut = (ImageView) findViewById(R.id.zoomout);

        ZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The size is stored under "font_size" in the "setting" preferences, with 12 as
                // the default and no upper bound. The list is rebuilt so its rows are drawn again.
                int text_zoom_size = shpSettinh.getInt("font_size", 12) + 1;
                shpSettinh.edit().putInt("font_size", text_zoom_size).apply();
                refreshDisplay();
            }
        });

        ZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int font_zoom = shpSettinh.getInt("font_size", 12);
                // The lower limit is 5: at 6 a tap writes 5, and at 5 the tap changes nothing.
                if (font_zoom > 5) {
                    shpSettinh.edit().putInt("font_size", font_zoom - 1).apply();
                    refreshDisplay();
                }
            }
        });


        findViewById(R.id.settingview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));
            }
        });
        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context,Matn.class));
            }
        });

        madah=(CircularImageView)findViewById(R.id.selectmadahview) ;
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Storage permission is checked before the dialog opens, because downloads and
                // playback both use external storage.
                Premissions();
            }
        });
        Log.e("kaveh madah=>",""+setting.ReadPreference(context,setting.KeyShared(0),0,sectionName));
        // Stored choice 0 shows the logo, and 1, 2 and 3 each show their recording's image.
        if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==0)
            madah.setImageResource(R.mipmap.logo);
        if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==1)
            madah.setImageResource(R.mipmap.samavati);
        if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==2)
            madah.setImageResource(R.mipmap.mirdamad);
        if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==3)
            madah.setImageResource(R.mipmap.farahmand);

        // The walkthrough appears only until the "helpview_madah" flag is set.
        help();

    }

    /**
     * Creates a new player and, for choice 1 to 3, sets the matching downloaded file as its source
     * and prepares it synchronously. For choice 0 no source is set, so prepare throws
     * IllegalStateException; that exception is ignored and an idle player remains.
     */
    private void mplayer(){
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==1) mp.setDataSource(SetDir("kasa_samavati.mp3"));
            if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==2) mp.setDataSource(SetDir("kasa_mirdamad.mp3")) ;
            if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==3) mp.setDataSource(SetDir("kasa_farahmand.mp3"));
            mp.prepare();
        } catch (IOException e) {
            // A missing or unreadable file clears that recording's downloaded flag, so the dialog
            // asks for a new download. The flag is read before the choice is reset to 0 below,
            // because after that reset none of these three checks would match.
            if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==1) setting.WritePreference(context,"madah_1",0,sectionName);
            if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==2) setting.WritePreference(context,"madah_2",0,sectionName);
            if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==3) setting.WritePreference(context,"madah_3",0,sectionName);
            setting.WritePreference(context,setting.KeyShared(0),0,sectionName);
        } catch (IllegalStateException e) {
        }
    }
    /**
     * Stores the AssetManager that gotoLine needs and schedules the first timer tick after 100 ms.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }
    public Handler mHandler = new Handler();
    /**
     * Each tick, while audio plays, rebuilds the list, scrolls to the current subtitle row, and
     * shows the elapsed time next to the raw milliseconds. It posts itself again every 1000 ms
     * whether or not audio plays, until onDestroy removes it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            if (mp.isPlaying()){
                refreshDisplay();
                gotoLine();
                // For example, a position of 65,400 ms shows "01:05   65400".
                text.setText(miliSecondFormat(mp.getCurrentPosition())+ "   " +  mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };
    public static String miliSecondFormat(int milliseconds) {
        // The hour form is used from one hour up. For example, 3,725,000 ms (1 h 2 min 5 s)
        // gives "01:02:05", and 7,384,000 ms gives "02:03:04".
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            // Under an hour only minutes and seconds are shown, and fractions of a second are
            // dropped: 59,999 ms gives "00:59".
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        }
    }

    /**
     * Scrolls the list to the row the subtitle file assigns to the current position. The subtitle
     * asset matches the stored choice; with choice 0 nothing is done.
     */
    private void gotoLine() {
        InputStream p_info = null;
        int currentDuration_ = mp.getCurrentPosition();

        try {
            if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==1)
                p_info = assetManager.open("kasa/sub_samavati.txt");
            if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==2)
                p_info = assetManager.open("kasa/sub_mirdamad.txt");
            if (setting.ReadPreference(context,setting.KeyShared(0),0,sectionName)==3)
                p_info = assetManager.open("kasa/sub_farahmand.txt");
            if (p_info == null)
                return;
            // The whole asset is read into one buffer sized by available() and decoded with the
            // platform default charset.
            byte[] buffer = new byte[p_info.available()];
            p_info.read(buffer);
            p_info.close();
            String textfile = new String(buffer);
            String punchPatternString;
            Matcher mat;

            long q=currentDuration_;
            String my_time = utils.milliSecondsToTimer(q).toString();
            // The tag is built with utils.milliSecondsToTimer, so the subtitle file must write its
            // time tags in that same format. The (?s) flag lets the captured text span line
            // breaks.
            punchPatternString = "(?s)<"+my_time+">\\s(.*)</"+my_time+">";
            mat = Pattern.compile(punchPatternString).matcher(textfile);
            // step back one second at a time until a subtitle tag matches
            while (!mat.find()) {
                q=q-1000;
                my_time = utils.milliSecondsToTimer(q).toString();
                punchPatternString = "(?s)<"+my_time+">\\s(.*)</"+my_time+">";
                mat = Pattern.compile(punchPatternString).matcher(textfile);
            }
            // This pattern has one group, so the body runs once with the tag's content. After
            // newlines are removed and the text is trimmed, that content must be an integer row
            // index; anything else throws NumberFormatException, which this method does not catch.
            for (int i = 1; i <= mat.groupCount(); i++) {
                String Matnt = mat.group(i);
                int _int_ = Integer.valueOf(Matnt.replaceAll("\\n", "").toString().trim());
                PerPlayingItmPost=PlayingItemPost;
                PlayingItemPost=_int_;

                LinearLayoutManager layoutManager;
                layoutManager = ((LinearLayoutManager)main_ls.getLayoutManager());
                // Puts the subtitle's row 20 pixels below the list's top edge.
                layoutManager.scrollToPositionWithOffset(_int_,20);
            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On the first call this sets the layout manager and the adapter. Later calls build a new
     * adapter over the same doa_itm list and scroll back to the first row that was visible, so a
     * rebuild keeps the reading position. Change animations are turned off after each call.
     */
    public void refreshDisplay() {
        if(adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);

        } else {
           int scroolPost =  ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            RecyclerView.LayoutManager mLayoutManager = main_ls.getLayoutManager();
            mLayoutManager.scrollToPosition(scroolPost);
        }
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if(animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies in 1 KB chunks and closes both streams when the copy finishes or fails.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        try {
            // The loop stops when read returns -1 at the end of the stream.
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
        // The timer is removed before the player is released, because the timer task calls
        // mp.isPlaying.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            // Setting mp to null makes the null checks in onBackPressed and setchangemadah skip
            // the released player.
            mp = null;
        }
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: after a new choice it rebuilds the player, and otherwise it only
        // rebuilds the list, for example after returning from settings.
        setchangemadah();
        // This local preferences object hides the Setting field of the same name inside this
        // method. A "night" value of 1, which is the default, selects the day background and
        // footer color; any other value selects the night ones.
        SharedPreferences setting =getSharedPreferences("setting", MODE_PRIVATE);
        if (setting.getInt("night", 1) == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        }else{
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }

    }

    @Override
    public void onBackPressed() {
        // Playback stops before leaving; releasing the player is left to onDestroy.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        super.onBackPressed();
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("kaveh=>","END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }


    private void Premissions(){
        try {
            boolean b1=(ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED);
            boolean b2=(ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED);

            // Asks when either storage permission is missing. Only if both are already granted
            // does the dialog open directly.
            if (b1 | b2){
                // The request code 1000 is not checked in onRequestPermissionsResult, which
                // handles any result the same way.
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                        , 1000);
            }else{
                StartSelectMadah();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_"+e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Results follow the request order, write first and then read, and both must be
            // granted. An empty array, as from a cancelled request, leads to the denial toast. Any
            // exception is shown in a toast prefixed with "200_".
            if (grantResults.length>0 && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_"+e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }
    private void StartSelectMadah(){
        // The dialog cannot be cancelled by a back press or outside tap, so only its button closes
        // it.
        final Dialog dialog = new Dialog (context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_kasa);
        dialog.setCancelable(false);
        // Kept as a field so DownloadMadah can relabel it while a download runs and after it ends.
        cancelbtndialog =(Button)dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tick1=(ImageView) dialog.findViewById(R.id.tick1);
        tick2=(ImageView) dialog.findViewById(R.id.tick2);
        tick3=(ImageView) dialog.findViewById(R.id.tick3);
        // A tick is visible only when that recording's "madah_N" flag is 1, which onPostExecute
        // writes after a successful download.
        if (setting.ReadPreference(context,"madah_1",0,sectionName)==1){tick1.setVisibility(View.VISIBLE);} else {tick1.setVisibility(View.INVISIBLE);}
        if (setting.ReadPreference(context,"madah_2",0,sectionName)==1){tick2.setVisibility(View.VISIBLE);} else {tick2.setVisibility(View.INVISIBLE);}
        if (setting.ReadPreference(context,"madah_3",0,sectionName)==1){tick3.setVisibility(View.VISIBLE);} else {tick3.setVisibility(View.INVISIBLE);}

        ((LinearLayout) dialog.findViewById(R.id.selected1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recording can be picked only after it is downloaded. Picking stores choice N,
                // closes the dialog and calls setchangemadah at once, which rebuilds the player.
                if (setting.ReadPreference(context,"madah_1",0,sectionName)==1){
                    setting.WritePreference(context,setting.KeyShared(0),1,sectionName);
                    dialog.dismiss();
                    // setchangemadah, called below, sets this same view again from the stored
                    // choice, so its image is the one that stays.
                    madah.setImageResource(R.mipmap.maher);
                    changemadah=true;
                    setchangemadah();
                }else{
                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                }
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.selected2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context,"madah_2",0,sectionName)==1){
                    setting.WritePreference(context,setting.KeyShared(0),2,sectionName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.hasri);
                    changemadah=true;
                    setchangemadah();
                }else{
                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                }
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.selected3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context,"madah_3",0,sectionName)==1){
                    setting.WritePreference(context,setting.KeyShared(0),3,sectionName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mansori);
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

        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed in so the task can find that row's progress ring.
                DownloadMadah(1,dialog,down1);

            }
        });
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(2,dialog,down2);

            }
        });
        down3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(3,dialog,down3);

            }
        });
        dialog.show();
    }

    /**
     * Works only when Setting reports a connection. For recording 1 to 3 it picks the URL, the
     * local path and the row's progress ring, swaps the arrow for the ring, relabels the dialog
     * button and starts the task. Callers pass only 1, 2 or 3.
     */
    private void DownloadMadah(int selectMadah,Dialog dialog,ImageView imgV){
        if (setting.Connected(context)) {
            String url=null;
            String destination=null;
            DonutProgress prg=null;


            if (selectMadah ==1){
                url = PATH_KORSY + "kasa_samavati.mp3";
                destination =SetDir("kasa_samavati.mp3");
                prg=(DonutProgress) dialog.findViewById(R.id.prg0);
                imgV.setVisibility(View.GONE);
                prg.setVisibility(View.VISIBLE);
            }if(selectMadah ==2){
                url = PATH_KORSY + "kasa_mirdamad.mp3";
                destination = SetDir("kasa_mirdamad.mp3");
                prg=(DonutProgress) dialog.findViewById(R.id.prg1);
                imgV.setVisibility(View.GONE);
                prg.setVisibility(View.VISIBLE);
            }if(selectMadah ==3){
                url = PATH_KORSY + "kasa_farahmand.mp3";
                destination = SetDir("kasa_farahmand.mp3");
                prg=(DonutProgress) dialog.findViewById(R.id.prg2);
                imgV.setVisibility(View.GONE);
                prg.setVisibility(View.VISIBLE);
            }
            cancelbtndialog.setText("دانلود در پس زمینه");
            // The task keeps references to the ring and the arrow, and closing the dialog does not
            // stop it.
            new DownloadMadah(url, destination, prg,selectMadah,imgV).execute();
        } else {
            Toast.makeText(context,"اتصال اینترنت خود را بررسی کنید.",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Downloads one recording on a background thread and reports the percentage to the ring. On
     * the UI thread it then sets or clears the "madah_N" flag and updates the ticks. The outcome
     * is passed in the result field as "true" or "false", not in doInBackground's return value.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String aurl = null;
        String destination = null;
        DonutProgress progress;
        int selectmadah=0;
        String result="";
        ImageView down=null;

        public DownloadMadah(String aurl, String destination, DonutProgress progress,int selectmadah,ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress=progress;
            this.selectmadah=selectmadah;
            this.down=down;
        }

        @Override
        protected String doInBackground(String... params) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                // The length comes from this first connection, while the data is read through
                // url.openStream(), which opens a second connection.
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                input = new BufferedInputStream(url.openStream());
                // An existing file at the destination is overwritten.
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The long arithmetic keeps total*100 from overflowing int beyond about 21 MB.
                    // For example, 250,000 of 1,000,000 bytes gives 25. With no length (0 or -1)
                    // no progress is published.
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                result="true";
            } catch (Exception e) {
                result="false";
                e.printStackTrace();
            } finally {
                // Closes streams left open when an exception skipped the closes inside the try;
                // closing a stream a second time has no effect.
                try { if (output != null) output.close(); } catch (IOException e) { e.printStackTrace(); }
                try { if (input != null) input.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Percentages arrive as strings and are parsed back to int for the ring.
            this.progress.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {
                // Flag N, built from selectmadah (for example "madah_2"), marks the file as
                // present; the dialog checks it before allowing a pick.
                setting.WritePreference(context, "madah_" + selectmadah, 1, sectionName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context,"دانلود کامل شد.",Toast.LENGTH_SHORT).show();

                // All three ticks are recomputed from the stored flags, so a download that ended
                // earlier is shown too.
                if (setting.ReadPreference(context, "madah_1", 0, sectionName) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_2", 0, sectionName) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_3", 0, sectionName) == 1) {
                    tick3.setVisibility(View.VISIBLE);
                } else {
                    tick3.setVisibility(View.INVISIBLE);
                }
                // The button label is set back to the one used for closing the dialog.
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure, this recording's flag is reset to 0. The stored choice is reset too
                // only when it names this recording.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, sectionName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, sectionName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When a new choice is pending, this stops any playback and releases the old player. It then
     * sets the avatar from the stored choice, rebuilds the list, clears the flag, shows the play
     * icon and builds a new player through mplayer. The release must come before mplayer, which
     * assigns a new instance to mp. With no pending choice it only rebuilds the list.
     */
    public void setchangemadah(){
        if (changemadah==true){
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            if (mp != null) mp.release();
            ImageView imgv = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 0)
                imgv.setImageResource(R.mipmap.logo);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1)
                imgv.setImageResource(R.mipmap.samavati);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 2)
                imgv.setImageResource(R.mipmap.mirdamad);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 3)
                imgv.setImageResource(R.mipmap.farahmand);

            refreshDisplay();
            changemadah=false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        }else {
            refreshDisplay();
        }
    }

    /**
     * Creates "Orooj" and then "Orooj/Kasa" under the external storage root, one level at a time
     * because mkdir does not create parents. Failures are only logged, and the path is returned
     * anyway, for example "<root>/Orooj/Kasa/<name>.mp3".
     */
    private String SetDir(String sora){
        try {
            File mediaFolder = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!mediaFolder.isDirectory()) mediaFolder.mkdir();
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!mediaStorageDir .isDirectory()) mediaStorageDir .mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory()+"/"+DIRECTORY_KORSY+"/"+sora;
    }

    /**
     * While "helpview_madah" is 0, highlights the info button. Tapping it opens the second step in
     * showhelp1. Neither step can be cancelled, so each must be tapped.
     */
    private void help(){
        SharedPreferences shared = context.getSharedPreferences("setting", Context.MODE_APPEND);
        if (shared.getInt("helpview_madah", 0)==0){
            TapTargetView.showFor(this,TapTarget.forView(findViewById(R.id.info),"اطلاعات مجموعه","از این قسمت در مورد این مجموعه بیشتر بدانید").outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.95f).targetCircleColor(R.color.white).titleTextSize(20).titleTextColor(R.color.white).descriptionTextSize(14).descriptionTextColor(R.color.white).drawShadow(true).cancelable(false).tintTarget(true).targetRadius(60),new TapTargetView.Listener() {
                @Override
                public void onTargetClick(TapTargetView view) {
                    super.onTargetClick(view);
                    showhelp1();
                }
            });
        }
    }
    private void showhelp1(){
        final SharedPreferences shared = context.getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview),"انتخاب مداح","از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.").outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.96f).targetCircleColor(R.color.white).titleTextSize(20).titleTextColor(R.color.white).descriptionTextSize(14).descriptionTextColor(R.color.white).drawShadow(true).cancelable(false).tintTarget(true).targetRadius(60),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // The flag is written only after the second step, so leaving earlier shows
                        // the walkthrough again next time; commit writes it synchronously.
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }
}
