/*
 * Shows a text, read as a list of items from a bundled database, and plays a matching recitation
 * that is downloaded to external storage, scrolling the list to the line tagged with the current
 * playback time. onCreate builds the list through DBAdapter, creates the player in mplayer and
 * starts a main-thread Runnable that polls the static MediaPlayer every second and calls gotoLine.
 * The chosen voice is a stored preference (0 for none, 1 for the one downloadable voice). The
 * selection dialog, the download task and the permission flow write or read that value, and
 * setchangemadah rebuilds the player after it changes. The player, play button, list and playing
 * positions are static fields, so they outlive a single instance and can be reached through the
 * class name.
 */
package ir.quarizo.orooj.Jamekabir;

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

import ir.quarizo.orooj.Jamekabir.database.DBAdapter;
import ir.quarizo.orooj.Jamekabir.database.Doa;
import ir.quarizo.orooj.Jamekabir.database.Rc_doaAdapter;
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
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener
{
    /**
     * Passed as the last argument to the Setting preference calls in this class. The literal
     * "jamekabir" used in some calls is the same string, so both forms read and write the same
     * stored values.
     */
    private final String appName = "jamekabir";
    Typeface font;
    /**
     * Set to true by the selection dialog just before it calls setchangemadah, which stops and
     * rebuilds the player and then sets it back to false. Because it is static, the value also
     * holds when onResume calls setchangemadah.
     */
    public static boolean changemadah = false;
    private Utilities utils;
    DrawerLayout drawer;
    Vibrator vib;
    Boolean islaansalam=false;
    TextView text;
    List<Doa> doa_itm ;
    CircularImageView madah;
    Setting setting=new Setting();
    Context context=this;
    Links lin=new Links();
    ImageView tick1;
    /**
     * Written only by gotoLine in this class. It keeps the list index that PlayingItemPost held
     * before the latest scroll.
     */
    public static int PerPlayingItmPost;
    /**
     * The list index of the text line tagged for the current playback time, as last found by
     * gotoLine.
     */
    public static int PlayingItemPost ;
    /**
     * The download base URL. DownloadMadah appends the audio file name to it.
     */
    public final static String PATH_KORSY= Constant.SERVERLINK+"jamekabir/";

    /**
     * Assigned in updateProgressBar and read by gotoLine to open the timing file from the assets.
     */
    static AssetManager assetManager;
    SharedPreferences shpSettinh ;
    Button cancelbtndialog;
    /**
     * Created on the thread that builds the activity, so the posted Runnable runs on the UI thread
     * and may touch views.
     */
    public Handler mHandler = new Handler();
   /**
    * Static, so mplayer releases any earlier instance before it makes a new one, and onDestroy
    * releases it and sets it to null.
    */
   public static MediaPlayer mp ;
    /**
     * Read from the "type" extra of the launching Intent. The Intent must carry extras, because
     * getExtras returns null otherwise and getInt would throw.
     */
    int TYPE= 0;

    Rc_doaAdapter adapter;

    static RecyclerView main_ls;
    public static ImageView play;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        // The "setting" preferences hold "font_size", "night" and "helpview_madah", which the zoom
        // buttons, onResume and the walkthrough use.
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The screen stays on while this screen is open. onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        final Intent intent = getIntent();
        Bundle b = intent.getExtras();
        TYPE=b.getInt("type");

        // Registers with two push services. The OneSignal builder shows incoming notifications
        // even while the app is in the foreground.
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // The first tick is posted before mplayer creates mp at the end of this setup. This works
        // because the posted task runs only after onCreate returns and its 100 ms delay has
        // passed, and by then mp exists.
        updateProgressBar(context);

        ImageView myImageView = (ImageView) findViewById(R.id.menu);
        myImageView.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        TextView Title = (TextView) findViewById(R.id.textView);
        Title.setText("جامعه کبیره");
        setting.SetFont(context,Title,1);

        // Constant.market picks how the ad label looks: 1 shows it, while 2 and 3 hide it. Any
        // other value leaves the layout's own visibility.
        if(Constant.market==1) {
            TextView myAdView = (TextView) findViewById(R.id.ad);
            myAdView.setVisibility(View.VISIBLE);
        }
        if(Constant.market==2) {
            TextView myAdView = (TextView) findViewById(R.id.ad);
            myAdView.setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3) {
            TextView myAdView = (TextView) findViewById(R.id.ad);
            myAdView.setVisibility(View.INVISIBLE);
        }
        RelativeLayout gift = (RelativeLayout) findViewById(R.id.ic_giftcard);
        gift.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The market value picks which link helper opens. Values outside 1 to 3 do nothing
                // on tap.
                if(Constant.market==1){
                    lin.gift_googleplay(context);}
                if(Constant.market==2){
                    lin.gift_bazaar(context);
                }
                if(Constant.market==3){
                    lin.gift_myket(context);
                }
            }
        });
        ImageView myImageViewsh = (ImageView) findViewById(R.id.ic_share);
        myImageViewsh.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                if(Constant.market==1){
                    lin.share_googleplay(context);}
                if(Constant.market==2){
                    lin.share_bazaar(context);
                }
                if(Constant.market==3){
                    lin.share_myket(context);
                }

            }
        });
        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        mplayer();
        db.open();
        // An empty result is treated as a first run. The bundled "kabireh_db" asset is copied into
        // the app's databases directory and the query is run again. refreshDisplay sits inside the
        // try, so if the copy throws, the list is not built here.
        doa_itm= db.getAllItem();

        if(doa_itm.size()==0) {
            try {
                String outFileName = getApplicationInfo().dataDir + "/databases";
                InputStream mInput = getAssets().open("kabireh_db");
                OutputStream mOutput = new FileOutputStream(outFileName + "/" + "kabireh_db");
                CopyDB(mInput, mOutput);
                Log.e("alborz","database copy shod korsy");
                doa_itm= db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else{
            refreshDisplay();
        }

        play=(ImageView)findViewById(R.id.play);
        play.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // When nothing is playing, playback starts only if a voice is selected; a stored
                // value of 0 shows a toast instead. When audio is playing, a tap pauses it.
                // onCompletion and setchangemadah switch the icon back to play.
                if(!mp.isPlaying()){
                    // KeyShared(0) is the preference key that holds the selected voice. The same
                    // key is used throughout the class.
                    int temp=setting.ReadPreference(context,setting.KeyShared(0),0,appName);
                    if(temp==0){
                        Toast.makeText(context,"ابتدا از سمت راست یک صوت انتخاب کنید",Toast.LENGTH_SHORT).show();
                    }else {

                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);
                    }
                }
                else{
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                }
            }
        });

        ImageView zoomin=(ImageView)findViewById(R.id.zoomin);
        ImageView zoomout=(ImageView)findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The default size is 12 and zooming in has no upper limit. refreshDisplay makes a
                // new adapter so every row is bound again.
                int last_font_size=shpSettinh.getInt("font_size",12);
                last_font_size++;
                shpSettinh.edit().putInt("font_size",last_font_size).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int last_font_size=shpSettinh.getInt("font_size",12);
                // Zooming out stops at 5. From 6 a tap gives 5, and at 5 a tap changes nothing and
                // does not refresh.
                if(last_font_size>5){
                    last_font_size--;
                    shpSettinh.edit().putInt("font_size",last_font_size).apply();
                    refreshDisplay();
                }
            }
        });
        ImageView setting_v=(ImageView)findViewById(R.id.settingview);
        setting_v.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context,Setting_activity.class));
            }
        });
        ImageView info=(ImageView)findViewById(R.id.info);
        info.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context,Matn.class));
            }
        });

        madah=(CircularImageView)findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new CircularImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                Premissions();
            }
        });
        Log.e("alborz madah=>",""+setting.ReadPreference(context,setting.KeyShared(0),0,"jamekabir"));

        // A stored 0 shows the logo and a 1 shows the voice's picture. Any other value keeps the
        // layout's image. setchangemadah uses the same mapping.
        if(setting.ReadPreference(context,setting.KeyShared(0),0,"jamekabir")==0){
                madah.setImageResource(R.mipmap.logo);
        }
        if(setting.ReadPreference(context,setting.KeyShared(0),0,"jamekabir")==1){

            madah.setImageResource(R.mipmap.samavati);
        }
        // Shows the first-run walkthrough unless "helpview_madah" is already 1.
        help();
        }
    /**
     * Builds a fresh player for the stored voice. A data source is set only for selection 1. With
     * selection 0, prepare is called on an idle player and throws IllegalStateException, which is
     * swallowed, so the player stays unprepared. The play button then shows its toast and never
     * starts it.
     */
    private void mplayer(){
        if (mp != null) { mp.release(); }
        mp = new MediaPlayer( );
        mp.setOnCompletionListener(this);

        try {
            int temp=setting.ReadPreference(context,setting.KeyShared(0),0,appName);
            if(temp==1){
                // SetDir also creates the folders on external storage and returns the full file
                // path.
                mp.setDataSource(SetDir("jamekabir_samavati.mp3"));

            }
            // prepare runs synchronously, which suits a local file.
            mp.prepare(); //ready for playing
        }
        catch (IOException e) {
            // A missing or unreadable audio file clears the downloaded flag and the selection for
            // voice 1, so the dialog hides its tick and selecting it asks for a download again.
            if (setting.ReadPreference(context,setting.KeyShared(0),0,appName)==1){setting.WritePreference(context,"madah_1",0,appName);setting.WritePreference(context,setting.KeyShared(0),0,appName);}
        }
        catch (IllegalStateException e){
        }
    }
    /**
     * Opened in onCreate before the first getAllItem call.
     */
    DBAdapter db;

    /**
     * Each call adds its own chain of ticks, because the Runnable posts itself again on every run.
     * It should therefore run once per activity, and onDestroy removes only the pending post.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * While audio plays, each tick rebuilds the list, scrolls to the tagged line and shows the
     * formatted time next to the raw milliseconds. For example, 65 000 ms shows "01:05   65000".
     * The chain keeps running while paused and stops only in onDestroy.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            // Run again after one second
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Hours appear from one hour up, because the test is toHours >= 1. For example, 7 325 000
     * ms gives "02:02:05", and 3 725 000 ms gives "01:02:05".
     */
    public static String miliSecondFormat(int ms) {
        if (TimeUnit.MILLISECONDS.toHours(ms) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(ms),

                    TimeUnit.MILLISECONDS.toMinutes(ms) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(ms) % TimeUnit.MINUTES.toSeconds(1)
            );
        } else {
            // Minutes are not reduced modulo 60 here, because this branch is reached only below
            // one hour, so they are at most 59. For example, 125 000 ms gives minutes 2 and
            // seconds 125 mod 60 = 5, which is "02:05".
            return String.format("%02d:%02d",


                    TimeUnit.MILLISECONDS.toMinutes(ms),

                    TimeUnit.MILLISECONDS.toSeconds(ms) % TimeUnit.MINUTES.toSeconds(1)
            );

        }

    }

    private void gotoLine() { // scrolls the list to the line tagged with the current playback time
        int position = mp.getCurrentPosition();
        try {
            long lyricms = position;
            InputStream is = null;
            // Only selection 1 has a timing file. For any other value `is` stays null and the
            // method returns without scrolling.
            int temp=setting.ReadPreference(context,setting.KeyShared(0),0,appName);
            if(temp==1) {
                is = assetManager.open(  "jamekabir/sub.txt");
            }
            if (is == null) return;
            // The whole asset is read on every tick. The buffer is sized from available() and
            // filled by a single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded with the platform's default charset.
            String text = new String(buffer);
            String singletime = utils.milliSecondsToTimer(lyricms).toString();
            // The pattern matches an opening tag holding the time string T, one whitespace
            // character, the content, and a closing tag with the same T. (?s) lets the content
            // span newlines, and the greedy group runs to the last matching closing tag.
            Pattern toggl = Pattern.compile("(?s)<" + singletime + ">\\s(.*)</" + singletime + ">");
            Matcher m1 = toggl.matcher(text);

            // step back one second at a time until a tagged time is found
            while (!m1.find()) {
                // The search ends at the latest tagged time at or before the current position,
                // counted in whole-second steps.
                lyricms = lyricms - 1000;
                singletime = utils.milliSecondsToTimer(lyricms).toString();
                toggl = Pattern.compile("(?s)<" + singletime + ">\\s(.*)</" + singletime + ">");
                m1 = toggl.matcher(text);
            }
            // The pattern has one group, so this loop runs once per tick.
            for (int j = 1; j <= m1.groupCount(); j++) {
                String item = m1.group(j);
                item = item.replaceAll("\\n","");
                item= item.trim();
                // The tag content must be a plain integer once newlines are removed and it is
                // trimmed. For example, "<T>\n12\n</T>" gives group "12\n", then "12", then list
                // index 12.
                int ii=Integer.valueOf(item).intValue();
                PerPlayingItmPost=PlayingItemPost;
                PlayingItemPost=ii;
                LinearLayoutManager llm = (LinearLayoutManager) main_ls.getLayoutManager();

                // The row is placed 20 pixels below the top edge of the list.
                llm.scrollToPositionWithOffset(ii, 20);
            }


        } catch (IOException e) {

            // An I/O failure while reading the timing file is shown as a long toast with the
            // exception text.
            Toast.makeText(getApplicationContext(),""+e.toString(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The first call creates the adapter and layout manager. Later calls wrap the same doa_itm
     * list in a new adapter and scroll back to the first visible row, so the rebuild, done every
     * tick while playing, does not jump to the top.
     */
    public void refreshDisplay() {
        if(adapter==null){
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        }else{
            int scrollPosition = 0;
            RecyclerView.LayoutManager mRecyclerViewLayoutManager = main_ls.getLayoutManager();

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerViewLayoutManager;
            scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(scrollPosition);
        }

        // Change animations are turned off so frequent rebinding does not make rows flash.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }


    }

    /**
     * Copies in 1 KB blocks until read returns -1. Both streams are closed in nested finally
     * blocks, so the output closes even if closing the input throws. The caller must not use
     * either stream afterwards.
     */
    public void CopyDB(InputStream inputStream,
                       OutputStream outputStream) throws IOException {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Callbacks are removed before the player is released and set to null, so no tick runs
        // against a null mp.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) { mp.release(); mp = null; }
    }

    /**
     * Used in the download task's finally block. Closing a stream that is already closed has no
     * effect under the Closeable contract, so the success path may close twice.
     */
    private void closeQuietly(Closeable c) {
        if (c == null) return;
        try { c.close(); } catch (IOException e) { e.printStackTrace(); }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first and any return from the settings screen. It
        // rebuilds the list, and it rebuilds the player only when changemadah is set.
        setchangemadah();
        SharedPreferences shp =getSharedPreferences("setting", Context.MODE_PRIVATE);

        // A "night" value of 1, the default, picks app_bg and color2. Any other value picks the
        // night background and color4.
        if(shp.getInt("night",1)==1) {
            LinearLayout main_bg = (LinearLayout) findViewById(R.id.mainbackground);
            main_bg.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout mbackground = (RelativeLayout) findViewById(R.id.mainfooter);
            mbackground.setBackgroundColor(getResources().getColor(R.color.color2));
        }
        else{
            LinearLayout main_bg = (LinearLayout) findViewById(R.id.mainbackground);
            main_bg.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout mbackground = (RelativeLayout) findViewById(R.id.mainfooter);
            mbackground.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped on back. onDestroy clears the keep-screen-on flag and releases the player.
        if (mp!=null) {if(mp.isPlaying()) {mp.stop();}}
        super.onBackPressed();
    }

    /**
     * The parameter hides the static field but is the same player. Rewinding to 0 makes the next
     * tap on play start from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        Log.e("alborz=>","END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }



    private void Premissions() {
        try {

            // checkSelfPermission returns 0 for PERMISSION_GRANTED, so each flag is true when its
            // permission is missing.
            boolean storage1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0;
            boolean storage2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0;
            // This is true only when both permissions are granted; the request is made when
            // either is missing.
            boolean hasPermission = (!storage1 & !storage2);
            if (!hasPermission) {
                // The result arrives in onRequestPermissionsResult, which opens the dialog when
                // both permissions are granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            }else{
                StartSelectMadah();
            }
        }catch (Exception e){e.printStackTrace();Toast.makeText(context,"100_"+e.getMessage().toString(),Toast.LENGTH_LONG).show();}
    }


    /**
     * Does not check requestCode, and it reads the results in the order they were requested, write
     * then read. An empty array, as when the request is interrupted, shows the no-access toast. A
     * single entry makes grantResults[1] throw, which the catch turns into a toast prefixed
     * "200_".
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (grantResults.length > 0) {
                boolean storage1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean storage2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean hasPermission = (storage1 & storage2);
                if (hasPermission) {
                    StartSelectMadah();
                } else {
                    Toast.makeText(context,"دسترسی ندارید.",Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context,"دسترسی ندارید.",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){e.printStackTrace();Toast.makeText(context,"200_"+e.getMessage().toString(),Toast.LENGTH_LONG).show();}

    }
    private void StartSelectMadah() {


        // The dialog cannot be cancelled by a back press or an outside tap. Only the cancel button
        // or a valid selection dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_jamekabir);
        dialog.setCancelable(false);

        cancelbtndialog=(Button)dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

         // tick1 and cancelbtndialog are fields so that the download task can update them when it
         // finishes. If the dialog is opened again, they point to the newest dialog's views.
         tick1=(ImageView)dialog.findViewById(R.id.tick1);
        // "madah_1" is the downloaded flag for voice 1, set to 1 by a successful download and to 0
        // by a failed one or by mplayer on a read error.
        int helpview= setting.ReadPreference(context,"madah_1",0,appName);
        if(helpview==1){
            tick1.setVisibility(View.VISIBLE);
        }else{
            tick1.setVisibility(View.INVISIBLE);
        }

        LinearLayout selected1=(LinearLayout)dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp=setting.ReadPreference(context,"madah_1",0,appName);
                if(temp==1){
                     // Stores selection 1 and raises changemadah. setchangemadah then stops any
                     // playback, rebuilds the player on the downloaded file and redraws the
                     // picture from the stored 1, replacing the image set just before it.
                     setting.WritePreference(context,setting.KeyShared(0),1,appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.maher);
                    changemadah=true;
                    setchangemadah();
                }else{
                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                }




            }
        });

        final ImageView item1=(ImageView)dialog.findViewById(R.id.item1);
        item1.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(1,dialog,item1);
            }
        });

        dialog.show();
    }

    /**
     * Starts a download only when Setting reports a connection. Only voice 1 has a URL,
     * destination and progress ring here. The arrow icon is hidden and the ring shown until
     * onPostExecute swaps them back.
     */
    private void DownloadMadah(int her,Dialog dialog,ImageView down) {
        if( setting.Connected(context)) {
         DonutProgress mDonutProgress=null;
        String aurl = null;
        String destination = null;
        if(her==1){
             aurl =  PATH_KORSY+"jamekabir_samavati.mp3";
             destination =SetDir("jamekabir_samavati.mp3");
            mDonutProgress=(DonutProgress) dialog.findViewById(R.id.prg0);
            down.setVisibility(View.GONE);
            mDonutProgress.setVisibility(View.VISIBLE);
        }
        // The task keeps running after the dialog is dismissed, so the cancel button is relabelled
        // while the download runs and reset when it succeeds.
        cancelbtndialog.setText("دانلود در پس زمینه");

        new DownloadMadah(aurl, destination,mDonutProgress,her,down).execute();
        }else{
            Toast.makeText(context,"اتصال اینترنت خود را بررسی کنید.",Toast.LENGTH_SHORT).show();}
    }

    /**
     * Downloads one audio file to external storage and reports percent progress to a ring in the
     * dialog. The outcome is passed to onPostExecute through the result field, not through the
     * return value, which is always null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result="";
        String aurl = null;
        String destination =null;
        DonutProgress progress=null;
        int selectmadah=0;
        ImageView down=null;
        public DownloadMadah(String str1,String str2,DonutProgress mDonutProgress,int her,ImageView downimg){
            this.aurl=str1;
            this.destination=str2;
            this.progress=mDonutProgress;
            this.selectmadah=her;
            this.down=downimg;
        }
        @Override
        protected String doInBackground(String... aurl) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(this.aurl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
// this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();
// download the file
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(this.destination);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
// publishing the progress....
                    if (lenghtOfFile > 0) publishProgress(""+(int)((total*100)/lenghtOfFile));//withprogress bar
                    output.write(data, 0, count);
                }
                // Closed here on success. The finally block closes them again quietly, which also
                // covers a failure partway through.
                output.close();
                input.close();

                result="true";

            } catch (Exception e) {
                result="false";
                e.printStackTrace();
            } finally {
                closeQuietly(output);
                closeQuietly(input);
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(String... progr) {
            // The percent is sent as a string and parsed back to an int for the ring.
            progress.setProgress(Integer.parseInt(progr[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // Success sets "madah_1" to 1, which unlocks selecting the voice in the dialog and
            // shows its tick.
            if (result.equalsIgnoreCase("true")){
                setting.WritePreference(context,"madah_"+selectmadah,1,appName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context,"دانلود کامل شد.",Toast.LENGTH_SHORT).show();
                int temp1=setting.ReadPreference(context,"madah_1",0,appName);
                if(temp1==1){ tick1.setVisibility(View.VISIBLE); }
                else{tick1.setVisibility(View.INVISIBLE);}
                cancelbtndialog.setText("بازگشت");
            }else{
                // Failure clears both the selection and the downloaded flag, so the file that is
                // left is not offered for playback until a download succeeds.
                setting.WritePreference(context,setting.KeyShared(0),0,appName);
                setting.WritePreference(context,"madah_"+selectmadah,0,appName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context,"دانلود انجام نشد!",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When changemadah is set, this stops playback, redraws the voice picture, rebuilds the list,
     * clears the flag, resets the play icon and makes a new player for the stored voice. Otherwise
     * it only rebuilds the list.
     */
    public void setchangemadah() {
        if (changemadah) {

            if (mp!=null){
                // reset runs only while playing. mplayer then releases the old player either way.
                if(mp.isPlaying()) {mp.stop();mp.reset();}
            }
            ImageView madah=(ImageView)findViewById(R.id.selectmadahview);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,"jamekabir")==0){
                madah.setImageResource(R.mipmap.logo);
            }
            if(setting.ReadPreference(context,setting.KeyShared(0),0,"jamekabir")==1){
                madah.setImageResource(R.mipmap.samavati);
            }
            refreshDisplay();
            changemadah=false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();

        }else{refreshDisplay();}
    }
    /**
     * A path relative to the external storage root.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Jamekabir";
    /**
     * Creates "Orooj" first and then "Orooj/Jamekabir", because mkdir creates one level only. The
     * path is returned even if creation fails, and the later write or read then fails in the
     * caller's try. For example, "jamekabir_samavati.mp3" gives the external root followed by
     * "/Orooj/Jamekabir/jamekabir_samavati.mp3".
     */
    private String SetDir(String filename) {

        File sddir;
        File mkdir;

        try {
            sddir = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!sddir.isDirectory()) {
                sddir.mkdir();
            }
            mkdir = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!mkdir.isDirectory()) {
                mkdir.mkdir();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + filename;
    }
    private void help() {
        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        int helpview = shared.getInt("helpview_madah", 0);
        // The walkthrough has two steps: the info button, then the voice picture. Only a tap on
        // the second target stores 1, so leaving after the first step shows the walkthrough again
        // on the next launch.
        if (helpview == 0) {
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")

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
                    .targetRadius(60), new TapTargetView.Listener() {

                @Override
                public void onTargetClick(TapTargetView view) {
                    super.onTargetClick(view);      // This call is optional

                    showhelp1();
                }
            });
        }
    }

    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید" +
                " " + "قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ " +
                "دانلود،صدا را دریافت کنید." +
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
                .targetRadius(60), new TapTargetView.Listener() {

            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);      // This call is optional

                // commit writes synchronously, so the flag is saved before the walkthrough closes.
                shared.edit().putInt("helpview_madah", 1).commit();

            }
        });
    }
}
