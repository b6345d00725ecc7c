/*
 * Shows a prayer text as a scrolling list read from a local database, and plays a downloaded audio
 * recitation that moves the list along with it. onCreate wires the views, copies a bundled
 * database out of the assets when the table is empty, builds the MediaPlayer for the saved reciter
 * choice, and starts a handler task that runs every second. While audio plays, that task rebuilds
 * the list and calls gotoLine, which looks up the current playback second in a subtitle asset and
 * scrolls to the row index found there. The reciter choice (0, 1 or 2) and a download flag for
 * each choice are stored through Setting under the "amir" prefix. The selection dialog, the
 * DownloadMadah task and setchangemadah read and update these values and rebuild the player. The
 * dialog opens only once both storage permissions are granted.
 */
package ir.quarizo.orooj.Amir;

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

import ir.quarizo.orooj.Amir.database.DBAdapter;
import ir.quarizo.orooj.Amir.database.Doa;
import ir.quarizo.orooj.Amir.database.Rc_doaAdapter;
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

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Shared by refreshDisplay, which replaces its adapter, and gotoLine, which scrolls it through
     * its LinearLayoutManager.
     */
    static RecyclerView main_ls;
    /**
     * Set to true by the selection dialog after a new choice is saved; setchangemadah acts on it
     * once, rebuilds the player, and clears it.
     */
    public static boolean changemadah=false;

    /**
     * Tick marks in the selection dialog, visible when the download flag for choice 1 or 2 is 1.
     * They are reassigned each time the dialog opens, and DownloadMadah.onPostExecute updates the
     * ones from the latest dialog.
     */
    ImageView tick1,tick2;
    /**
     * Serves both as the preference namespace passed to Setting and as the start of each audio
     * file name, both on the server and on the device.
     */
    private final String prefix="amir";
    /**
     * Bottom button of the most recently opened dialog, kept in a field so DownloadMadah can
     * change its label during and after a download.
     */
    Button cancelbtndialog;

    /**
     * A download URL is this base plus the audio file name built in DownloadMadah(int, Dialog,
     * ImageView).
     */
    public final static String PATH_KORSY= Constant.SERVERLINK+"amir/";
    /**
     * Relative to the external storage root. SetDir creates "Orooj" before this path because mkdir
     * creates only the last level of a path.
     */
    public final static String DIRECTORY_KORSY="Orooj/Amir";

    Boolean islaansalam=false;
    List<Doa> doa_itm;
    Setting setting=new Setting();
    Context context=this;
    Links lin=new Links();
    /**
     * Read from the launching intent's "type" extra. getExtras() returns null when the intent has
     * no extras, so the launcher must always supply one.
     */
    int TYPE=0;
    /**
     * gotoLine stores the row index matched for the current second in PlayingItemPost and moves
     * the previous value into PerPlayingItmPost.
     */
    public static int PlayingItemPost,PerPlayingItmPost;
    /**
     * Static, so it outlives a single activity instance; mplayer releases any existing player
     * before creating the next one.
     */
    public static MediaPlayer mp;
    Rc_doaAdapter adapter;
    public static ImageView play;
    DrawerLayout drawer;
    SharedPreferences shpSettinh;
    Typeface font;
    CircularImageView madah;
    Vibrator vib;
    TextView text;
    DBAdapter db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");


        shpSettinh=getSharedPreferences("setting", MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);


        vib=(Vibrator) super.getSystemService(VIBRATOR_SERVICE);


        // The extras bundle is dereferenced directly, which makes it a precondition of starting
        // this activity.
        TYPE=getIntent().getExtras().getInt("type");



        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        drawer=(DrawerLayout) this.findViewById(R.id.drawer_layout);



        setting.ShowDrawerItem(context,drawer);


        // This runs before any gotoLine call because it sets the static assetManager, and the
        // first tick is only posted after 100 ms.
        updateProgressBar(context);
        ImageView more = (ImageView) this.findViewById(R.id.menu);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setting.Vibre(context);
                drawer.openDrawer(5);
            }
        });

        TextView txt= (TextView) findViewById(R.id.textView);
        txt.setText("مناجات امیر المومنین");
        setting.SetFont(context, (TextView) findViewById(R.id.textView),1);

        // Market code 1 shows the ad label and codes 2 and 3 hide it. Any other value leaves the
        // visibility set in the layout.
        if(Constant.market==1){
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if(Constant.market==2){
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3){
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        RelativeLayout rate=(RelativeLayout) findViewById(R.id.ic_giftcard);

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setting.Vibre(context);
                // Each market code opens its own gift link. For a code outside 1–3 the tap only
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



        ImageView share=(ImageView) findViewById(R.id.ic_share);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setting.Vibre(context);
                // Same dispatch on market code as the gift button, but for the share links.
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

        db = new DBAdapter(MainActivity.this.getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);

        // The player is built before the list, so mp is non-null by the time the play button can
        // be tapped.
        mplayer();
        db.open();
        doa_itm = db.getAllItem();
        // An empty item list is taken to mean the bundled database has not been installed yet. The
        // asset is then copied over dataDir/databases/amir_db and the items are read again. If the
        // copy throws, refreshDisplay is not reached here and the list stays without an adapter
        // until onResume calls it.
        if (doa_itm.size() == 0) {
            try {
                String destPath = getApplicationInfo().dataDir +
                        "/databases";
                InputStream dbInput = getAssets().open("amir_db");
                try {
                    // CopyDB closes both streams itself; the outer finally closes dbInput again in
                    // case the FileOutputStream constructor throws first.
                    CopyDB(dbInput,
                            new FileOutputStream(destPath + "/amir_db"));
                } finally {
                    dbInput.close();
                }
                Log.e("arash","database copy shod korsy");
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
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    setting.Vibre(context);

                    // Starting requires a saved choice other than 0, because with choice 0 mplayer
                    // never sets a data source. Pausing needs no check.
                    if (!mp.isPlaying()) {
                        if (setting.ReadPreference(context,setting.KeyShared(0),0,prefix) == 0) {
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


        final ImageView flecha_zoom_plus = (ImageView) findViewById(R.id.zoomin);
        final ImageView flecha_zoom_minus = (ImageView) findViewById(R.id.zoomout);

        flecha_zoom_plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The size defaults to 12 and has no upper bound. refreshDisplay then builds a new
                // adapter, so every row is bound again while the first visible position is kept.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });

        flecha_zoom_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The size cannot go below 5: a tap at 6 gives 5, and a tap at 5 changes nothing
                // and skips the rebuild.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });

        //=======================================settingview===========================

        ImageView settingview=(ImageView) findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setting.Vibre(context);
                Intent i =new Intent(context,Setting_activity.class);
                startActivity(i);
            }
        });

        //=======================================info===================================

        ImageView info=(ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setting.Vibre(context);
                Intent i =new Intent(context,Matn.class);
                startActivity(i);

            }
        });



        //=======================================madah=======================================

        madah=(CircularImageView) findViewById(R.id.selectmadahview);

        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setting.Vibre(context);
                // The dialog opens here directly, or later from onRequestPermissionsResult if
                // permissions still have to be requested.
                Premissions();

            }
        });
        Log.e("arash madah=>",""+setting.ReadPreference(context,setting.KeyShared(0),0,prefix));

        // The reciter icon follows the saved choice 0, 1 or 2. Any other value keeps the image set
        // in the layout.
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==0){
            madah.setImageResource(R.mipmap.logo);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==1){
            madah.setImageResource(R.mipmap.mirdamad);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==2){
            madah.setImageResource(R.mipmap.samavati);
        }


        // The first-run tour starts last, after all target views have been found and wired.
        help();



    }

    /**
     * Replaces the shared player with a new one prepared from the file for the saved choice, at
     * the path built by SetDir. For choice 0 no data source is set, and prepare() from the idle
     * state raises IllegalStateException, which is caught. That leaves an unprepared player, and
     * the play button refuses to start it while the choice is 0.
     */
    private void mplayer(){

        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==1) {
                mp.setDataSource(SetDir(prefix+"_mirdamad.mp3"));
            }
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==2){
                mp.setDataSource(SetDir(prefix+"_samavati.mp3"));
            }
            mp.prepare();
        } catch (IOException e) {
            // An IOException means the file for the saved choice is missing or unreadable. That
            // choice's download flag and the saved choice are both reset to 0, so the dialog shows
            // no tick and the play button asks for a choice again.
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==1) {
                setting.WritePreference(context,"madah_1",0,prefix);
            }
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==2){
                setting.WritePreference(context,"madah_2",0,prefix);
            }
            setting.WritePreference(context,setting.KeyShared(0),0,prefix);

        } catch (IllegalStateException e) {

        }
    }

    /**
     * Hours are shown from one hour up. 3,725,000 ms (1 h 2 min 5 s) gives "01:02:05", and
     * 7,265,000 ms gives "02:01:05".
     */
    public static String miliSecondFormat(int milliseconds) {
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) %
                            TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) %
                            TimeUnit.MINUTES.toSeconds(1));
        } else {
            // Below one hour only minutes and seconds are shown, so 125,000 ms gives "02:05".
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) %
                            TimeUnit.MINUTES.toSeconds(1));
        }
    }



    /**
     * Used by gotoLine to turn a playback position into the text of a subtitle tag.
     */
    private Utilities utils;


    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    public Handler mHandler = new Handler();
    /**
     * Reposts itself every 1000 ms whether or not audio is playing, so the tick keeps running
     * while paused. Only onDestroy removes it. The refresh work runs only while playing.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();

                // Shows the formatted position followed by the raw milliseconds; for example,
                // 65,000 ms gives "01:05   65000".
                text.setText(miliSecondFormat(mp.getCurrentPosition())+"   "+mp.getCurrentPosition());


            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Stores the caller's AssetManager in the static field that gotoLine reads, then schedules the
     * first tick.
     */
    public void updateProgressBar(Context con) {

        assetManager = con.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);

    }


    /**
     * Reads the whole subtitle asset for the saved choice on every call. It searches for a block
     * <T> content </T>, where T is the current position as formatted by utils, and scrolls the
     * list to the row index written inside that block.
     */
    private void gotoLine() {


        int currentTime = mp.getCurrentPosition();
        Long time = (long) currentTime;
        try {

            InputStream is = null;
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==1){
                is=assetManager.open("amir/sub_mirdamad.txt");
            }
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==2){
                is=assetManager.open("amir/sub_samavati.txt");
            }
            // Choice 0, or any value other than 1 and 2, has no subtitle file, so there is nothing
            // to scroll to.
            if (is == null)
                return;

            // The buffer is sized from available(), filled by a single read, and decoded with the
            // platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer);
            String tagStart = utils.milliSecondsToTimer(time)
                    .toString();
            // (?s) lets .* run across line breaks, so a tag's content may sit on its own line
            // after the opening tag.
            Pattern p = Pattern.compile("(?s)<" + tagStart + ">\\s(.*)</" + tagStart + ">");
            Matcher m = p.matcher(text);
            // step back one second at a time until a subtitle tag matches, stopping at 0
            while (!m.find()) {
                // For example, at 2,500 ms with no matching tag, the loop tries 1,500 and then
                // 500, and then returns because 500 is below 1000.
                if (time < 1000)
                    return;
                time = time - 1000;
                tagStart = utils.milliSecondsToTimer(time)
                        .toString();
                p = Pattern.compile("(?s)<" + tagStart + ">\\s(.*)</" + tagStart + ">");
                m = p.matcher(text);
            }

            // This pattern has exactly one group, so the body runs once. Newlines are removed from
            // the group, the rest is trimmed and parsed as the row index, and the row is scrolled
            // to 20 pixels below the top.
            for (int i = 1; i <= m.groupCount(); i++) {
                int index = Integer.valueOf(m.group(i).replaceAll("\\n", "")
                        .toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = index;
                ((LinearLayoutManager) main_ls
                        .getLayoutManager()).scrollToPositionWithOffset(index, 20);

            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), e.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The first call sets the layout manager and a new adapter. Later calls build a fresh adapter
     * over the same doa_itm and restore the first visible position, so every row is bound again;
     * the ticking task relies on this once a second.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter( context,doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(MainActivity.this));


            main_ls.setAdapter(adapter);
        } else {

            int index = ((LinearLayoutManager) main_ls
                    .getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context,doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(index);

        }


        // Change animations are switched off on every call.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        }
    }

    /**
     * Set by updateProgressBar and read by gotoLine to open the subtitle assets.
     */
    static AssetManager assetManager;

    /**
     * Copies in 1 KB chunks until read returns 0 or -1, and closes both streams in the finally
     * block whether or not the copy succeeded.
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
            inputStream.close();
            outputStream.close();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the once-a-second task so it no longer refreshes this activity's views after it is
        // destroyed.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the settings or info screen rebuilds the list,
        // and also rebuilds the player if a new choice was made.
        setchangemadah();
        SharedPreferences shp=getSharedPreferences("setting",MODE_PRIVATE);
        // "night" defaults to 1, so the day background and footer color are used until that value
        // is changed.
        if(shp.getInt("night",1)==1){
            //day
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));

        }else{
            //night
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));

        }
    }



    @Override
    public void onBackPressed() {

        // Stops playback before the activity finishes. A stopped player has to be prepared again
        // before it can start.
        if(mp!=null && mp.isPlaying()){
            mp.stop();
        }

        super.onBackPressed();

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        Log.e("arash=>","END");
        // Resets the icon and rewinds to 0, so the next tap on play starts from the beginning
        // without a new prepare.
        play.setImageResource(R.drawable.play_circle);
        mediaPlayer.seekTo(0);

    }


    private void Premissions(){

        try{
            final int permission1= ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
            final int permission2= ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);

            // onRequestPermissionsResult does not check this request code; it treats every result
            // the same way.
            int PERMISSION_ALL=1000;
            String[] PERMISSIONS=new String[]{WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE};

            // A request is made when either permission is denied. If both are granted, the
            // dialog opens directly.
            if((permission1!=PackageManager.PERMISSION_GRANTED )
                    |
                    (permission2!=PackageManager.PERMISSION_GRANTED )){

                ActivityCompat.requestPermissions(this,PERMISSIONS,PERMISSION_ALL);
            }else{

                StartSelectMadah();
            }

        }catch(Exception ex){
            ex.printStackTrace();
            // The "100_" prefix tells this catch apart from the "200_" one in
            // onRequestPermissionsResult.
            Toast.makeText(context,"100_"+ ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try{
            // Both results, in request order (write, then read), must be granted. An empty array,
            // as from a cancelled request, leads to the denial toast.
            if(grantResults.length>0 && (grantResults[0]==PackageManager.PERMISSION_GRANTED) &
                    (grantResults[1]==PackageManager.PERMISSION_GRANTED)
                    )
            {
                StartSelectMadah();
            }else{
                Toast.makeText(context,"دسترسی ندارید.", Toast.LENGTH_SHORT).show();

            }

        }catch(Exception ex){
            ex.printStackTrace();
            Toast.makeText(context,"200_"+ ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the reciter dialog. Ticks mirror the download flags, tapping a row selects that
     * choice only once it is downloaded, and tapping an arrow starts its download.
     */
    private void StartSelectMadah(){


        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_amir);
        // Not cancelable, so only the cancel button closes it; a running download keeps updating
        // its views until then.
        dialog.setCancelable(false);



        // Kept in a field so a running DownloadMadah task can change the label of this dialog's
        // button.
        cancelbtndialog=(Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    dialog.dismiss();

            }
        });

        tick1=(ImageView) dialog.findViewById(R.id.tick1);
        tick2=(ImageView) dialog.findViewById(R.id.tick2);

        if(setting.ReadPreference(context,"madah_1",0,prefix)==1){

            tick1.setVisibility(View.VISIBLE);
        }else{
            tick1.setVisibility(View.INVISIBLE);
        }
        if(setting.ReadPreference(context,"madah_2",0,prefix)==1){

            tick2.setVisibility(View.VISIBLE);
        }else{
            tick2.setVisibility(View.INVISIBLE);
        }

        LinearLayout selected1= (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves choice 1 and sets changemadah. setchangemadah then stops any playback at
                // once and builds the player for the newly chosen file.
                if(setting.ReadPreference(context,"madah_1",0,prefix)==1){

                    setting.WritePreference(context,setting.KeyShared(0),1,prefix);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mirdamad);

                    changemadah=true;
                    setchangemadah();
                }else{
                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout selected2= (LinearLayout) dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the first row, but for choice 2 and its own download flag.
                if(setting.ReadPreference(context,"madah_2",0,prefix)==1){

                    setting.WritePreference(context,setting.KeyShared(0),2,prefix);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.samavati);

                    changemadah=true;
                    setchangemadah();
                }else{
                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        final ImageView down1= (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2= (ImageView) dialog.findViewById(R.id.item2);

        // Passes its own arrow view so the download can hide it and show it again when the task
        // ends.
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

        dialog.show();

    }

    /**
     * Runs only when Setting.Connected reports a connection. The choice (only 1 or 2 are passed
     * here) determines the URL, the destination path and which progress ring replaces the arrow.
     */
    private void DownloadMadah(int selectmadah,Dialog dialog,ImageView down){

        String url=null;
        String Destination=null;
        DonutProgress progress=null;

        if(setting.Connected(context)){
            if(selectmadah==1){

                url=PATH_KORSY+ prefix+"_mirdamad.mp3";
                Destination = SetDir(prefix+"_mirdamad.mp3");

                progress=(DonutProgress) dialog.findViewById(R.id.prg0);

                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if(selectmadah==2){

                url=PATH_KORSY+ prefix+"_samavati.mp3";
                Destination = SetDir(prefix+"_samavati.mp3");

                progress=(DonutProgress) dialog.findViewById(R.id.prg1);


                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);

            }

            // The dialog can be closed while the task runs; the task still writes the download
            // flag and the saved choice when it finishes.
            cancelbtndialog.setText("دانلود در پس زمینه");

            new DownloadMadah(url,Destination,progress,selectmadah,down).execute();
        }else{

            Toast.makeText(context,"اتصال اینترنت خود را بررسی کنید.",Toast.LENGTH_SHORT).show();

        }
    }




    /**
     * Downloads one audio file on a background thread. doInBackground sets result to "true" or
     * "false", and onPostExecute on the UI thread reads it to update the flags and views; the
     * value returned by doInBackground is not used.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {

        String result="", aurl=null,destination=null;
        DonutProgress progress;
        int selectmadah=0;
        ImageView down=null;

        public DownloadMadah(String xurl,String dest,DonutProgress prog,int select,ImageView d) {

            aurl=xurl;
            destination=dest;
            progress=prog;
            selectmadah=select;
            down=d;
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // A MalformedURLException or any I/O failure is caught by the outer catch and ends
                // in result "false".
                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // downlod the file
                int lenghtOfFile = conexion.getContentLength();

                // openStream opens a second connection; the first one is used only for the length.
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = null;
                try {
                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {

                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0) {
                        // For example, 512,000 of 2,048,000 bytes gives 25. total is a long, so
                        // total*100 does not overflow for large files.
                        int currnumber = (int) (total * 100 / lenghtOfFile);

                        publishProgress(""+currnumber);
                    }
                    output.write(data, 0, count);


                }

                } finally {
                    // The nested finally closes the input stream even if closing the output
                    // throws.
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                }

                // Reached only after the whole stream has been copied and both streams are closed.
                result="true";

        } catch (Exception e) {

            result="false";
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {

        // Each value is the decimal string that doInBackground passed to publishProgress.
        progress.setProgress(Integer.parseInt(values[0]));
    }

    @Override
    protected void onPostExecute(String file_url) {
        // On success the flag for this choice becomes 1, the arrow comes back, and both ticks are
        // recomputed from the stored flags, so a download started earlier also shows up here.
        if(result.equalsIgnoreCase("true")){
            setting.WritePreference(context,"madah_"+selectmadah,1,prefix);

            progress.setVisibility(View.GONE);

            down.setVisibility(View.VISIBLE);


            Toast.makeText(context,"دانلود کامل شد.",Toast.LENGTH_SHORT).show();

            if(setting.ReadPreference(context,"madah_1",0,prefix)==1){

                tick1.setVisibility(View.VISIBLE);
            }else{
                tick1.setVisibility(View.INVISIBLE);
            }
            if(setting.ReadPreference(context,"madah_2",0,prefix)==1){

                tick2.setVisibility(View.VISIBLE);
            }else{
                tick2.setVisibility(View.INVISIBLE);
            }

            cancelbtndialog.setText("بازگشت");
        }else{
            // On failure the download flag for this reciter is reset to 0, and so is the current
            // selection when it is this reciter, so nothing points at a partial file.
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==selectmadah) {
                setting.WritePreference(context,setting.KeyShared(0),0,prefix);
            }
            setting.WritePreference(context,"madah_"+selectmadah,0,prefix);

            progress.setVisibility(View.GONE);
            down.setVisibility(View.VISIBLE);
            Toast.makeText(context,"دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
        }

    }

}
    /**
     * When changemadah is set, it stops and resets a playing player, updates the icon from the
     * saved choice, rebuilds the list, clears the flag, resets the play icon and builds a new
     * player. Otherwise it only rebuilds the list.
     */
    public void setchangemadah(){

        if(changemadah){

            if(mp!= null && mp.isPlaying())
            {
                mp.stop();
                mp.reset();
            }

            ImageView madah=(ImageView) findViewById(R.id.selectmadahview);

            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==0){

                madah.setImageResource(R.mipmap.logo);
            }
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==1){
                madah.setImageResource(R.mipmap.mirdamad);
            }
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefix)==2){

                madah.setImageResource(R.mipmap.samavati);
            }

            refreshDisplay();

            changemadah=false;

            play.setImageResource(R.drawable.play_circle);

            // mplayer releases the current player before making the new one, so the stop and reset
            // above matter only when audio was playing.
            mplayer();
        }else{

            refreshDisplay();
        }
    }



    /**
     * Creates both directory levels under external storage, prints and ignores any failure, and
     * returns the path either way; for example, "x.mp3" gives the storage root followed by
     * /Orooj/Amir/x.mp3.
     */
    private String SetDir(String filename){

        try {
            File folder = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!folder.isDirectory()) {
                folder.mkdir();
            }

            File folder2 = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!folder2.isDirectory()) {
                folder2.mkdir();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/"+DIRECTORY_KORSY+"/" + filename;
    }


    private void help(){

        SharedPreferences sh=getSharedPreferences("setting", MODE_APPEND);
        // The tour shows while "helpview_madah" is 0. The value is set to 1 only at the end of the
        // second step, so closing the app between the steps makes the tour show again.
        if(sh.getInt("helpview_madah",0)==0) {
            TapTargetView.showFor(MainActivity.this,
                    TapTarget.forView(findViewById(R.id.info),
                            "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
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
                            .targetRadius(60), new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();

                        }
                    });
        }

    }

    private void showhelp1(){

        final SharedPreferences sh=getSharedPreferences("setting", MODE_APPEND);

        // Second tour step, shown only after the first target is tapped; tapping its target ends
        // the tour.
        TapTargetView.showFor(MainActivity.this,
                TapTarget.forView(findViewById(R.id.selectmadahview),
                        "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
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
                        .targetRadius(60), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit writes synchronously, so the flag is stored before the tour
                        // closes.
                        sh.edit().putInt("helpview_madah",1).commit();

                    }
                });
    }

}
