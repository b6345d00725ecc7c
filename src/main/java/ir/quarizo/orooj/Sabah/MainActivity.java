/*
 * Shows the text of a supplication, read from a local database, in a RecyclerView and plays one of
 * three downloadable recitations, scrolling the list to follow the audio. The chosen reciter (0
 * for none, 1 to 3 for a reciter) is stored under setting.KeyShared(0) in the "sabah" preference
 * folder, and the flags "madah_1" to "madah_3" record whether each audio file has been downloaded.
 * mplayer builds the static MediaPlayer from that choice. A handler task started in onCreate runs
 * about once a second; while audio plays it rebuilds the list, finds the current subtitle tag
 * through gotoLine and shows the elapsed time. Choosing or downloading a reciter goes through a
 * storage-permission check, a dialog and the DownloadMadah AsyncTask, which saves the file to
 * external storage and updates the flags.
 */
package ir.quarizo.orooj.Sabah;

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

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Sabah.database.DBAdapter;
import ir.quarizo.orooj.Sabah.database.Doa;
import ir.quarizo.orooj.Sabah.database.Rc_doaAdapter;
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
 * Implements OnCompletionListener so that mplayer can register this activity on every new
 * MediaPlayer it creates.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Static, like mp, play and assetManager, so gotoLine and the timer task can reach them
     * without passing the instance around.
     */
    static RecyclerView main_ls;
    DBAdapter db;
    /**
     * Replaced on every mplayer call, which releases the previous player before creating the next
     * one.
     */
    public static MediaPlayer mp;
    static AssetManager assetManager;
    List<Doa> doa_itm;
    Rc_doaAdapter adapter;
    Typeface font;
    TextView text;
    public static ImageView play;
    /**
     * PlayingItemPost holds the list position parsed from the last matched subtitle tag, and
     * PerPlayingItmPost holds the value it had before that match.
     */
    public static int PlayingItemPost = 0, PerPlayingItmPost;
    private Utilities utils;
    Vibrator vib;
    /**
     * Passed as the folder argument to every Setting read and write, and used as the asset folder
     * that holds the subtitle files.
     */
    private final String sabahFolder="sabah";
    Boolean islaansalam=false;
    Setting setting = new Setting();
    Context context=this;
    Links lin=new Links();
    /**
     * Set to true by the dialog's selection handlers; setchangemadah rebuilds the player when it
     * sees true and then clears it.
     */
    public static boolean changemadah=false;
    CircularImageView madah;
    int TYPE=0;
    DrawerLayout drawer;
    Button cancelbtndialog;
    ImageView tick1,tick2,tick3;
    /**
     * Holds "font_size" (default 12), which the zoom buttons change before they rebuild the list.
     */
    SharedPreferences shpSettinh;


    /*            Download  Module              */
    public static final String PATH_KORSY = Constant.SERVERLINK + "sabah/";
    /**
     * Relative to the external storage root; SetDir creates "Orooj" first and then this folder.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Sabah";

    /**
     * Durations of one hour or more get an hour field. For example, 5400000 ms (1.5 h) is shown as
     * "01:30:00", and 7200000 ms is shown as "02:00:00".
     */
    public static String miliSecondFormat(int dur) {
        // The two-field branch handles durations under an hour. For example, 95000 ms gives 1
        // minute and 95 % 60 = 35 seconds, so it returns "01:35".
        int duration = dur;

        String formattedTime = "";
        // toHours truncates, so 3599999 ms counts as 0 hours and still gets the two-field format.
        if (TimeUnit.MILLISECONDS.toHours(duration) >= 1) {
            formattedTime = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            formattedTime = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
        }
        return formattedTime;
    }

    /**
     * Opens the subtitle asset for the chosen reciter and searches it for a tag named after the
     * current playback time. It steps back one second at a time until a tag matches, then scrolls
     * the list to the item number written inside that tag.
     */
    private void gotoLine() {
        // Read once in milliseconds; the search below steps back from this value.
        final int currentPosition = mp.getCurrentPosition();
        try {
            long time = currentPosition;
            InputStream is = null;

            // Each of the three checks reads the preference again. A choice of 0, or any value
            // other than 1 to 3, leaves is null, so the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sabahFolder) == 1) {
                is = assetManager.open(this.sabahFolder + "/sub_farahmand.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sabahFolder) == 2) {
                is = assetManager.open(this.sabahFolder + "/sub_basem.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, sabahFolder) == 3) {
                is = assetManager.open(this.sabahFolder + "/sub_kazem.txt");
            }
            if (is == null) {
                return;
            }

            // available() is taken as the asset's full size. The whole file is read into one
            // buffer and decoded with the platform's default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String untrimetext = new String(buffer);
            // Load the regex
            String regex = "(?s)<" + utils.milliSecondsToTimer(time).toString()
                    + ">\\s(.*)</" + utils.milliSecondsToTimer(time).toString()
                    + ">";
            // (?s) lets the captured group run across newlines, so the text between the opening
            // tag and the closing tag for the same time is captured, after one whitespace
            // character.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(untrimetext);
            // Step back one second at a time until a subtitle tag matches
            while (!matcher.find()) {
                // Each retry takes 1000 ms off the time. A position of 4300 ms tries 4300, 3300,
                // 2300, 1300, 300 and then -700; the check after the -700 attempt returns without
                // moving the list.
                if (time <= 0) {
                    return;
                }
                time = time - 1000;
                // Load the regex
                String retry = "(?s)<" + utils.milliSecondsToTimer(time).toString()
                        + ">\\s(.*)</"
                        + utils.milliSecondsToTimer(time).toString() + ">";
                pattern = Pattern.compile(retry);
                matcher = pattern.matcher(untrimetext);

            }
            // The pattern has one capturing group, so this loop body runs once per successful
            // match.
            for (int i = 1; i <= matcher.groupCount(); i++) {

                // Newlines are removed and the text is trimmed, so the tag body must be a plain
                // integer list position.
                String ytm = matcher.group(i).replaceAll("\\n", "")
                        .toString();
                int ml = Integer.valueOf(ytm.trim());
                // The matched row is placed 20 pixels below the top of the list instead of flush
                // with the top edge.
                int offset = 20;
                // The old position is kept before it is overwritten, so both the previous and the
                // current item are known.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = ml;
                LinearLayoutManager llm = (LinearLayoutManager) main_ls.getLayoutManager();
                llm.scrollToPositionWithOffset(ml, offset);
            }

        } catch (IOException e) {
            // Errors from opening or reading the asset are shown in a long toast instead of
            // stopping the timer task.
            Toast.makeText(getApplicationContext(), "" + e.toString(),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds the screen, wires every button, loads the list from the database and schedules the
     * playback timer. The launching intent must carry extras, because getExtras() is dereferenced
     * directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);

        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);

        // Keeps the screen awake while this activity is shown; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // getInt returns 0 when the extras have no "type" entry.
        TYPE=getIntent().getExtras().getInt("type");
        /**############ PUSHE ###############**/
        Pushe.initialize(this, true);


        /**############ ONESIGNAL ###############**/
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        //////////////////DRAWER//////////////////////////////////////////////////////
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The drawer items are set up before the timer is scheduled and before the top bar buttons
        // are wired.
        setting.ShowDrawerItem(context,drawer);
        // downloadProgress
        updateProgressBar(context);

        ////////////////////DRAWER////////////////////////////////////////////////////
        //////// TOP VIEW /////////////////////////
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The drawer slides in from the right edge because Gravity.RIGHT is used.
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        TextView textview = (TextView) findViewById(R.id.textView);
        textview.setText("دعای صباح");
        setting.SetFont(context,textview,1);
        // Market value 1 shows the ad text; values 2 and 3 hide it with INVISIBLE, which keeps its
        // space in the layout.
        if (Constant.market==1) {
            TextView ads = (TextView) findViewById(R.id.ad);
            ads.setVisibility(View.VISIBLE);
        }
        if (Constant.market==2){
            TextView ads = (TextView) findViewById(R.id.ad);
            ads.setVisibility(View.INVISIBLE);
        }
        if (Constant.market==3){
            TextView ads = (TextView) findViewById(R.id.ad);
            ads.setVisibility(View.INVISIBLE);
        }
        RelativeLayout gift = (RelativeLayout) findViewById(R.id.ic_giftcard);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setting.Vibre(context);
                // The gift action depends on Constant.market; any value other than 1 to 3 only
                // vibrates.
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
            public void onClick(View arg0) {
                setting.Vibre(context);
                // The share action uses the same market switch as the gift button.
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
        //////// TOP VIEW /////////////////////////
        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());

        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);

        // The player is built before the play button is looked up. That order works because play
        // is used only in onCompletion, which fires later.
        mplayer();

        db.open();

        // An empty result means the database has no items yet. The bundled "sabah_db" asset is
        // then copied into the app's databases directory, and the items are read again and shown.
        doa_itm = db.getAllItem();

        if (doa_itm.size() == 0) {
            try {
                // If the databases directory is missing, FileOutputStream throws
                // FileNotFoundException. The exception is only logged, so refreshDisplay is not
                // called and the list stays without an adapter.
                String outFileName = getApplicationInfo().dataDir
                        + "/databases";
                InputStream e = getAssets().open("sabah_db");
                OutputStream o = new FileOutputStream(outFileName
                        + "/sabah_db");

                CopyDB(e, o);
                Log.e("devtag", "database copy shod korsy");
                doa_itm = db.getAllItem();
                refreshDisplay();

            } catch (FileNotFoundException i) {

                i.printStackTrace();
            } catch (IOException io) {
                io.printStackTrace();
            }
        } else {
            refreshDisplay();

        }
        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // With no reciter chosen (stored value 0), tapping play shows a toast instead of
                // starting. Otherwise the prepared player starts and the icon changes to pause.
                if (!mp.isPlaying()) {


                    if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==0){
                        Toast.makeText(MainActivity.this, "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT).show();

                    }else{
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);

                    }

                } else {
                    // pause keeps the current position, so the next tap resumes from the same
                    // point.
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);

                }
            }
        });

        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomout = (ImageView) findViewById(R.id.zoomout);


        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);

                // The size grows by one with each tap and has no upper limit. refreshDisplay
                // builds a new adapter, so every row is bound again.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size",12)+1).apply();

                refreshDisplay();
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The size drops only while it is above 5, so the smallest stored value is 5; from
                // the default of 12 that takes seven taps.
                if (shpSettinh.getInt("font_size",12)>5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12)-1).apply();
                    refreshDisplay();
                }
            }
        });

        ImageView settingview=(ImageView)findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Coming back from the settings screen runs onResume, which reapplies the day or
                // night background and calls setchangemadah.
                startActivity(new Intent(context,Setting_activity.class));

            }
        });

        ImageView info=(ImageView)findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Opens the Matn activity from the info button, which is also the first target of
                // the help tour.
                startActivity(new Intent(context,Matn.class));
            }
        });
        //########## SELECT SARVASH #############
        madah=(CircularImageView)findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The reciter dialog opens only after the storage permissions have been checked or
                // granted.
                Premissions();
            }
        });
        //########## SELECT SARVASH #############


        //************* SETMADAH ****************************
        ////################# SELECT SOUND ###################
        Log.e("devtag madah=>",""+setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder));
        // Sets the reciter image from the stored choice: 0 shows the logo and 1 to 3 show each
        // reciter. Any other value leaves the image from the layout.
        if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==0)
            madah.setImageResource(R.mipmap.logo);

        if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==1)
            madah.setImageResource(R.mipmap.farahmand);

        if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==2)
            madah.setImageResource(R.mipmap.basem);

        if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==3)
            madah.setImageResource(R.mipmap.kazim);

          // Starts the first-run tour after every view it points at has been set up.
          help();
        }//END ON CREAT
    /**
     * Releases any earlier static player and creates a new one whose completion callback is this
     * activity. The data source is the downloaded file on external storage for choices 1 to 3.
     * With choice 0 no source is set, so prepare throws IllegalStateException, which the empty
     * catch ignores.
     */
    private void mplayer() {

        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);

        try {
            //#!#!#!#!#!#!#!#!#! mp3 #!#!#!#!#!#!#!#!#!#!#!
            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==1)
            mp.setDataSource(SetDir("sabah_farahmand.mp3"));
            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==2)
            mp.setDataSource(SetDir("sabah_basem.mp3"));
            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==3)
            mp.setDataSource(SetDir("sabah_kazim.mp3"));

            // prepare is synchronous and reads the local file, so it runs on the UI thread before
            // the method returns.
            mp.prepare();

        } catch (IOException e) {

            // An IOException, such as a missing file, clears the downloaded flag of the chosen
            // reciter and then resets the choice to 0. For example, choice 2 with no file sets
            // "madah_2" to 0, hides tick2 in the dialog and makes play show the choose-first
            // toast.
            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==1){
                setting.WritePreference(MainActivity.this,"madah_1",0,sabahFolder);
            }
            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==2){
                setting.WritePreference(MainActivity.this,"madah_2",0,sabahFolder);
            }
            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==3){
                setting.WritePreference(MainActivity.this,"madah_3",0,sabahFolder);
            }
            setting.WritePreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder);

        } catch (IllegalStateException ex) {

        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the posted task runs on the
     * UI thread and may touch views.
     */
    public Handler mHandler = new Handler();

    /**
     * Also stores the AssetManager that gotoLine reads from, and schedules the first run 100 ms
     * later.
     */
    public void updateProgressBar(Context c) {

        assetManager = c.getAssets();

        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Runs every second for the whole life of the activity. It does work only while the player is
     * playing.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            // The first run comes at least 100 ms after onCreate posts it, on the same thread, so
            // mplayer has already assigned mp.
            if (mp.isPlaying()) {

                // The list is rebuilt first and gotoLine scrolls afterwards, so the scroll applies
                // to the new adapter.
                refreshDisplay();
                gotoLine();
                // Shows the formatted time followed by the raw milliseconds, for example "01:35
                // 95000".
                text.setText(MainActivity.miliSecondFormat(mp.getCurrentPosition())
                        + "   " + mp.getCurrentPosition());

            }
                // The task reposts itself whether or not audio is playing; only the
                // removeCallbacks call in onDestroy stops it.
                mHandler.postDelayed(this, 1000);


        }
    };


    /**
     * The first call creates the adapter and the layout manager. Later calls attach a new adapter
     * over the same doa_itm list and return the list to the first visible row, so every row is
     * bound again with the current settings.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);

            main_ls.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            main_ls.setAdapter(adapter);

        } else {

            LinearLayoutManager layoutManager =
                    ((LinearLayoutManager)(main_ls.getLayoutManager()));
            // The top row is recorded before the adapter is swapped, because setting a new adapter
            // resets the scroll position.
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();


            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(firstVisiblePosition);
        }

        // Turns off the change animation of the default item animator so that rebinding rows does
        // not trigger it.
        RecyclerView.ItemAnimator itemAnimator = main_ls.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies 1 KB at a time until read returns 0 or -1. The nested finally closes the input first
     * and still closes the output if closing the input throws.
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
        super.onDestroy();
        // Stops the repeating task so it no longer fires after the activity is destroyed.
        mHandler.removeCallbacks(mUpdateTimeTask);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. After a reciter change the player is rebuilt; otherwise the list
        // is only rebuilt.
        setchangemadah();

        SharedPreferences check = getSharedPreferences("setting", MODE_PRIVATE);
        // "night" defaults to 1, which gives the day background and footer colour; any other value
        // uses the night resources.
        int day = check.getInt("night",1);
        if (day==1){
            LinearLayout layoutBackground = (LinearLayout) findViewById(R.id.mainbackground);
            layoutBackground.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout copyright = (RelativeLayout) findViewById(R.id.mainfooter);
            copyright.setBackgroundColor(getResources().getColor(R.color.color2));
        }else {
            LinearLayout layoutBackground = (LinearLayout) findViewById(R.id.mainbackground);
            layoutBackground.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout copyright = (RelativeLayout) findViewById(R.id.mainfooter);
            copyright.setBackgroundColor(getResources().getColor(R.color.color4));
        }


    }


    @Override
    public void onBackPressed() {
        // Stops playback before leaving, because the static player would otherwise keep playing
        // after this screen closes.
        if (mp!=null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("devtag=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

    //=$=$=$=$=$=$=$  SELECT MADAH ====$=$=$=$=$=$==$=$=$=$$=$=$=$=$=$=$=$==$=$=$=$=$=$=$=$=$=$=$
    private void Premissions() {

        try {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the OR of the two checks is
            // 0 only when both permissions are granted.
            int chackRead = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            chackRead |= ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (chackRead != PackageManager.PERMISSION_GRANTED) {
                // Request code 1000 is sent with the request, but onRequestPermissionsResult does
                // not check the code.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 1000);

            } else {

                // CHACK DOWNLOAD AUDIO FILES
                StartSelectMadah();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // The "100_" prefix marks a failure in this method; "200_" marks one in the permission
            // callback.
            Toast.makeText(context, "100_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        try {
            // & binds tighter than &&, so this reads as length > 0 && (first granted & second
            // granted). Both permissions must be granted to open the dialog.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                    & grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                StartSelectMadah();

            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "200_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    //===$=$=$=$=$=$=$=$$=$=$=$=$=$=$= SELECT MADAH $=$=$=$=$=$$=$=$=$$=$=$=$=$=$=$=$=$=$=$=$=$=$===
    private void StartSelectMadah() {

        // The dialog cannot be cancelled with back or an outside tap. It closes only through the
        // cancel button or a successful selection.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_sabah);
        dialog.setCancelable(false);


        // Kept in a field because DownloadMadah changes its label while a download runs and after
        // one finishes.
        cancelbtndialog =(Button)dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The ticks are fields so that onPostExecute can update them after a download finishes.
        tick1=(ImageView) dialog.findViewById(R.id.tick1);
        tick2=(ImageView) dialog.findViewById(R.id.tick2);
        tick3=(ImageView) dialog.findViewById(R.id.tick3);
        // A tick is shown only when the matching "madah_N" flag is 1, meaning the file was
        // downloaded.
        if (setting.ReadPreference(context,"madah_1",0,sabahFolder)==1)
        tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);
        if (setting.ReadPreference(context,"madah_2",0,sabahFolder)==1)
            tick2.setVisibility(View.VISIBLE);
        else
            tick2.setVisibility(View.INVISIBLE);
        if (setting.ReadPreference(context,"madah_3",0,sabahFolder)==1)
            tick3.setVisibility(View.VISIBLE);
        else
            tick3.setVisibility(View.INVISIBLE);

        //****************** SELECT MADAH***************
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A reciter can be chosen only after its file is downloaded. setchangemadah then
                // sets the image again from the stored choice and rebuilds the player for choice
                // 1.
                if (setting.ReadPreference(context,"madah_1",0,sabahFolder)==1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, sabahFolder);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.maher);
                    changemadah = true;
                    setchangemadah();
                }else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();

            }
        });
        //##################################################
        LinearLayout selected2 = (LinearLayout) dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the first entry, storing choice 2 when "madah_2" is set.
                if (setting.ReadPreference(context, "madah_2", 0, sabahFolder) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, sabahFolder);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.hasri);
                    changemadah = true;
                    setchangemadah();
                }else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();

            }
        });
        //##################################################
        LinearLayout selected3 = (LinearLayout) dialog.findViewById(R.id.selected3);
        selected3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the first entry, storing choice 3 when "madah_3" is set.
                if (setting.ReadPreference(context, "madah_3", 0, sabahFolder) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 3, sabahFolder);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mansori);
                    changemadah = true;
                    setchangemadah();
                }else
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();

            }
        });
        //##################################################
        //******************* DOWNLOAD MADAH ***************
        final ImageView down1=(ImageView)dialog.findViewById(R.id.item1);
        final ImageView down2=(ImageView)dialog.findViewById(R.id.item2);
        final ImageView down3=(ImageView)dialog.findViewById(R.id.item3);

        // Each download button passes its reciter number and itself, so the task can show the
        // button again when it finishes.
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        //*************** START DOWNLOAD MADAH *************************************
        dialog.show();
    }
    /**
     * Works only when setting.Connected reports a connection. For numbers 1 to 3 it picks the
     * server URL, the local path from SetDir and that reciter's progress ring, then swaps the
     * button for the ring before starting the task.
     */
    private void DownloadMadah(int madah , final Dialog dialog , final ImageView downbtn){

        if (setting.Connected(context)){

            String url = null;
            String destination = null;
            DonutProgress progress;

            progress=null;
            if (madah==1){
                url = PATH_KORSY + "sabah_farahmand.mp3";
                destination = SetDir("sabah_farahmand.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                downbtn.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (madah==2){
                url = PATH_KORSY + "sabah_basem.mp3";
                destination = SetDir("sabah_basem.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg1);
                downbtn.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);

            }
            if (madah==3){
                url = PATH_KORSY + "sabah_kazim.mp3";
                destination = SetDir("sabah_kazim.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg2);
                downbtn.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);

            }
            // The cancel button is relabelled because closing the dialog does not stop the running
            // task.
            cancelbtndialog.setText("دانلود در پس زمینه");
            (new DownloadMadah(url,destination,progress,madah,downbtn)).execute();
        }else
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();

    }

    /**
     * With changemadah set, it stops and resets a playing player, updates the reciter image,
     * rebuilds the list, clears the flag, resets the play icon and builds a new player from the
     * stored choice. Without the flag it only rebuilds the list.
     */
    public void setchangemadah(){
        if (changemadah) {
            // Destroy and initialise mediaplayer again
            if (mp!=null) {
                // Only a playing player is stopped here; mplayer releases the old player in either
                // case.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }
            // change photo MadahView
            ImageView madah=(ImageView)findViewById(R.id.selectmadahview);
            //************* SETMADAH ****************************
            ////################# SELECT SOUND ###################
            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==0)
                madah.setImageResource(R.mipmap.logo);

            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==1)
                madah.setImageResource(R.mipmap.farahmand);

            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==2)
                madah.setImageResource(R.mipmap.basem);

            if (setting.ReadPreference(MainActivity.this,setting.KeyShared(0),0,sabahFolder)==3)
                madah.setImageResource(R.mipmap.kazim);
            //############## END SELECT SOUND HERE ##################
            refreshDisplay();
            // The flag is cleared before mplayer runs, so a later resume does not rebuild the
            // player again unless a new selection sets it.
            changemadah=false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();

        }else
        refreshDisplay();

    }

    /**
     * Downloads one recitation file off the UI thread. The outcome is stored in result as "true"
     * or "false", not in the return value, and onPostExecute reads it from there.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {

        String result = "";
        String aurl = null;
        String destination = null;
        DonutProgress progress;
        int selectmadah = 0;
        ImageView down = null;

        /**
         * Stores the URL, the target path, the progress ring, the reciter number and the download
         * button for use when the task ends.
         */
        public DownloadMadah(String url, String destination, DonutProgress progress, int madah, ImageView downbtn) {
            aurl = url;
            this.destination = destination;
            this.progress = progress;
            selectmadah = madah;
            down = downbtn;
        }

        /**
         * Connects once to read the content length, then opens a separate stream to copy the body
         * in 1 KB chunks. The percentage is total * 100 / length; for example 512000 of 2048000
         * bytes gives 25. When the length is unknown (0 or less), no progress is published.
         */
        @Override
        protected String doInBackground(String... params) {

            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();


                // input stream to read file
                input = new BufferedInputStream(url.openStream());

                // Output stream to write file
                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 does not overflow; an int would overflow
                    // past about 21.4 million bytes.
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                // closing streams
                output.close();
                input.close();
                // Set only after the whole body has been copied and both streams closed; any
                // exception on the way sets "false".
                result = "true";

            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    // The finally block closes both streams again. Closing an already closed
                    // FileOutputStream or BufferedInputStream has no effect.
                    if (output != null) output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(String... progressPercent) {

            // The percentage arrives as a string and is parsed back to an int for the ring.
            progress.setProgress(Integer.parseInt(progressPercent[0]));
        }

        @Override
        protected void onPostExecute(String unused) {

            // On success it marks the reciter as downloaded, swaps the ring back for the button
            // and refreshes all three ticks, because more than one download may have finished. It
            // then relabels the cancel button.
            if (result.equalsIgnoreCase("true")) {

                // mark this madah as downloaded
                setting.WritePreference(context, "madah_"+selectmadah, 1, sabahFolder);

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);

                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context,"madah_1",0,sabahFolder)==1)
                    tick1.setVisibility(View.VISIBLE);
                else
                    tick1.setVisibility(View.INVISIBLE);
                if (setting.ReadPreference(context,"madah_2",0,sabahFolder)==1)
                    tick2.setVisibility(View.VISIBLE);
                else
                    tick2.setVisibility(View.INVISIBLE);
                if (setting.ReadPreference(context,"madah_3",0,sabahFolder)==1)
                    tick3.setVisibility(View.VISIBLE);
                else
                    tick3.setVisibility(View.INVISIBLE);
                cancelbtndialog.setText("بازگشت");

            } else {
                // reset source form Download status 0, and the selection when it names this madah
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, sabahFolder) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, sabahFolder);
                // After a failure the downloaded flag for this reciter is cleared, so its tick
                // stays hidden and it cannot be selected.
                setting.WritePreference(context, "madah_"+selectmadah, 0, sabahFolder);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Builds the path for a recitation file under the external storage root. mkdir creates one
     * level at a time, so "Orooj" is created before "Orooj/Sabah". The path is returned even if
     * creating either folder fails. For example, "sabah_basem.mp3" becomes the root followed by
     * "/Orooj/Sabah/sabah_basem.mp3".
     */
    private String SetDir(String Filename) {
        try {
        /**############ Directory Name for restore audio files ###############**/
        File dir = new File(Environment.getExternalStorageDirectory(),"Orooj");
        if (!dir.isDirectory()) {
            dir.mkdir();
        }
        File dr = new File(Environment.getExternalStorageDirectory(),DIRECTORY_KORSY);
        if (!dr.isDirectory()) {
            dr.mkdir();
        }
        }catch (Exception i ){
            i.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/"+DIRECTORY_KORSY+"/" + Filename;

    }
    /**
     * Shows the first tour step on the info button while "helpview_madah" is 0. Tapping that
     * target moves on to showhelp1.
     */
    private void help() {
        SharedPreferences hp = getSharedPreferences("setting", Context.MODE_APPEND);
        if (hp.getInt("helpview_madah", 0) == 0) {

            //Display first Time On Main ACTIVITY
            TapTargetView.showFor(MainActivity.this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            // All options below are optional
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
                            .targetRadius(60)
                    ,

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
     * Shows the second tour step on the reciter image. The tour is marked as seen only when this
     * target is tapped, so a tour left unfinished appears again on the next launch.
     */
    private void showhelp1() {
        final SharedPreferences hp = getSharedPreferences("setting", Context.MODE_APPEND);

        TapTargetView.showFor(MainActivity.this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " +
                        "قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        // All options below are optional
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
                        .targetRadius(60)
                ,

                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit writes synchronously, so the flag is stored before the tap
                        // handling returns.
                        hp.edit().putInt("helpview_madah",1).commit();


                    }
                });

    }
}
