/*
 * Shows a prayer text as a list loaded from a local SQLite database, plays a downloaded recitation
 * from external storage, and keeps the list scrolled to the verse being recited. On first run, if
 * the database returns no rows, it is copied from assets and queried again. A handler runnable
 * fires every second; while the shared static MediaPlayer plays, it rebuilds the list and looks up
 * the playback time in a subtitle asset to find the item to scroll to. The chosen track is an int
 * in the "mashmol" preferences under KeyShared(0), where 0 means none, and "madah_1" records
 * whether track 1 has been downloaded. Choosing a track runs a permission check, then a dialog,
 * then an AsyncTask download, and finally setchangemadah, which rebuilds the player.
 */
package ir.quarizo.orooj.Mashmol;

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

import ir.quarizo.orooj.Mashmol.database.DBAdapter;
import ir.quarizo.orooj.Mashmol.database.Doa;
import ir.quarizo.orooj.Mashmol.database.Rc_doaAdapter;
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
 * Implements OnCompletionListener so the player created in mplayer can reset the play icon and
 * rewind when a track ends.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    DrawerLayout drawer;
    Setting setting = new Setting();
    Context context = this;
    Links lin = new Links();
    int TYPE;

    /**
     * One player is shared through this static field; mplayer releases the previous instance
     * before creating a new one, so at most one player is held here.
     */
    public static MediaPlayer mp;
    ImageView tick1;
    CircularImageView madah;
    public static ImageView play;
    Typeface font;
    DBAdapter db;
    static AssetManager assetManager;
    /**
     * Set by gotoLine: the list index of the current subtitle item and the index it replaced.
     */
    public static int PlayingItemPost, PerPlayingItmPost;
    /**
     * Static so the timed scroll in gotoLine can reach the list.
     */
    static RecyclerView main_ls;
    List<Doa> doa_itm;
    Rc_doaAdapter adapter;
    TextView text;
    private Utilities utils;
    public Handler mHandler;
    Button cancelbtndialog;
    /**
     * Static flag raised when a track is chosen in the dialog; setchangemadah consumes it,
     * rebuilding the player and then clearing it.
     */
    public static boolean changemadah;
    /**
     * The Handler is built during construction, on the thread that creates the activity, so the
     * runnable's UI updates run on that thread.
     */
    public MainActivity() {

        mHandler = new Handler();

        /*Playback update runnable*/
        mUpdateTimeTask = new Runnable() {
            public void run() {
                // While playing, the list is rebuilt first and then scrolled by gotoLine, so the
                // scroll applies to the new adapter.
                if (mp.isPlaying()) {
                    refreshDisplay();
                    gotoLine();

                    // Shows formatted and raw time, e.g. 65,000 ms appears as "01:05   65000".
                    text.setText(miliSecondFormat(mp.getCurrentPosition())+"   "+mp.getCurrentPosition());

                }

                // Reposted unconditionally, so polling goes on while paused or stopped; only
                // onDestroy removes it.
                mHandler.postDelayed(this, 1000);
            }
        };
    }

    /**
     * Hours are shown from one hour up. For example, 7,384,000 ms (2 h 3 min 4 s) gives
     * "02:03:04", and 3,725,000 ms (1 h 2 min 5 s) gives "01:02:05".
     */
    public static String miliSecondFormat(int miliSecond) {
        // Below one hour, only minutes and seconds are shown: 65,000 ms gives "01:05".
        return TimeUnit.MILLISECONDS.toHours(miliSecond) >= 1 ? String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(miliSecond),
                TimeUnit.MILLISECONDS.toMinutes(miliSecond) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(miliSecond) % TimeUnit.MINUTES.toSeconds(1)) : String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(miliSecond),
                TimeUnit.MILLISECONDS.toSeconds(miliSecond) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Assigned in the constructor; first posted by updateProgressBar and removed in onDestroy.
     */
    private Runnable mUpdateTimeTask;

    /**
     * Maps the current playback time to a list index via tags in a subtitle asset, read in full on
     * every tick; it does nothing unless the selected track is 1.
     */
    private void gotoLine() {

        int time=mp.getCurrentPosition();

        try {

            InputStream is = null;
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == 1)
                is = assetManager.open("mashmol/farahmand_sub.txt");
            if (is == null)
                return;


            // The asset's available() count sizes the buffer so the whole text is taken in one
            // read.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String text = new String(buffer);

            String t = utils.milliSecondsToTimer(time).toString();
            // The tag name is the time string from milliSecondsToTimer, the closing tag must
            // repeat it, and (?s) lets the body span line breaks.
            Pattern pattern = Pattern.compile("(?s)<" + t + ">\\s(.*)</" + t + ">");
            Matcher matcher;
            // step back one second at a time until a subtitle tag matches
            matcher = pattern.matcher(text);
            // Steps back one second per miss; e.g. at 7,400 ms, if the first tag found is the one
            // for 5,400 ms, two steps are taken. At time 0 or below with no match it returns,
            // leaving the scroll and indices unchanged.
            while (!matcher.find()) {
                if (time <= 0) return;
                time -= 1000;
                t = utils.milliSecondsToTimer(time).toString();
                pattern = Pattern.compile("(?s)<" + t + ">\\s(.*)</"+t+">");
                matcher = pattern.matcher(text);
            }
            // The pattern has one group, so this runs once.
            for (int i = 1; i <= matcher.groupCount(); i++) {
                int group = i;
                // The body, without newlines and trimmed, is read as the item index: "12" scrolls
                // item 12 to 20 px from the top.
                String txt = matcher.group(group).replaceAll("\\n", "").toString().trim();
                int itm = Integer.valueOf(txt);
                // The old index is saved before the new one overwrites it.
                MainActivity.this.PerPlayingItmPost = MainActivity.this.PlayingItemPost;
                MainActivity.this.PlayingItemPost = itm;

                LinearLayoutManager layoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(itm, 20);
            }

        } catch (IOException e) {
            // An asset open or read failure is shown as a long toast with the exception text.
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    Vibrator vib;
    /**
     * "setting" preferences hold font_size and night, which are shared with the settings screen.
     */
    SharedPreferences shpSettinh;
    Boolean islaansalam = false;
    private final String prefFile = "mashmol";
    public static final String DIRECTORY_KORSY = "Orooj/Mashmol";
    /**
     * Base download URL; DownloadMadah appends the track file name.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "mashmol/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);

        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setting.FontForAll(context);


        vib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // The launching intent must carry extras, since getInt is called on them directly.
        TYPE = getIntent().getExtras().getInt("type");
        // Initializes both push libraries on every create; OneSignal shows notifications that
        // arrive while the app is in focus as notifications.
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Stores the asset manager and queues the first tick 100 ms later, which falls after this
        // method has created the player.
        updateProgressBar(context);
        ImageView btn_menu = (ImageView) findViewById(R.id.menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        TextView textView = (TextView) findViewById(R.id.textView);
        textView.setText("دعای مشلول");

        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);
        // Constant.market chooses the ad label's visibility here and the store used by the gift
        // and share buttons below: 1 shows the label, 2 and 3 hide it.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        RelativeLayout ic_giftcard_view = (RelativeLayout) findViewById(R.id.ic_giftcard);
        ic_giftcard_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });
        ImageView ic_share_view = (ImageView) findViewById(R.id.ic_share);
        ic_share_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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

        /*for time*/
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);

        /*Media Player for mp3*/
        mplayer();

        // An empty result is taken to mean the database is not populated yet; the bundled
        // "mashlool_db" asset is written over the app's database file and queried again through
        // the same adapter.
        db.open();
        doa_itm = db.getAllItem();

        if (doa_itm.size() == 0) {
            try {
                String outFileName = getApplicationInfo().dataDir
                        + "/databases/" + "mashlool_db";

                InputStream myInput = getAssets().open("mashlool_db");

                OutputStream myOutput = null;
                myOutput = new FileOutputStream(outFileName);

                CopyDB(myInput, myOutput);
                Log.e("morteza", "database copy shod korsy");
                doa_itm = db.getAllItem();

                // Both branches display the list; if the copy throws, only a stack trace is
                // printed and the list stays empty.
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
                // With no track selected (0), a toast asks for one; otherwise the prepared player
                // starts and the icon becomes pause.
                if (!mp.isPlaying()) {
                    if( setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol")==0) {
                        Toast.makeText(context, "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT).show();
                    }else {
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);
                    }
                } else {
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                }
            }
        });
        final ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        final ImageView zoomout = (ImageView) findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // font_size defaults to 12 and grows by one per tap with no upper limit;
                // rebuilding the adapter redraws the rows.
                int c = shpSettinh.getInt("font_size", 12) + 1;
                shpSettinh.edit().putInt("font_size", c).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The size only shrinks while above 5, so 5 is the floor: from 6 it goes to 5,
                // then taps do nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    int c = shpSettinh.getInt("font_size", 12) - 1;
                    shpSettinh.edit().putInt("font_size", c).apply();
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
        // Tapping the reciter image requests storage access before the selection dialog can open.
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Premissions();

            }
        });

        Log.e("morteza madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol"));
        // The image follows the stored selection: 0 shows the logo, 1 and 2 show the matching
        // reciter images.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == 1) {
            madah.setImageResource(R.mipmap.farahmand);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == 2) {
            madah.setImageResource(R.mipmap.samavati);
        }
        help();
    }


    /**
     * Creates a fresh player for the stored selection; a data source is set only for selection 1,
     * from the file on external storage.
     */
    private void mplayer() {
        if (mp != null)
            mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == 1)
                mp.setDataSource(SetDir("mashmol_mashmol.mp3"));


            // With no data source set, prepare throws IllegalStateException, which the empty catch
            // absorbs.
            mp.prepare();
        } catch (IOException e) {
            // On IOException (e.g. the file is missing), the downloaded flag of the selected track
            // is cleared before the selection itself is reset to 0, because the reset would hide
            // which track was chosen.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == 1)
                setting.WritePreference(context, "madah_1", 0, "mashmol");
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == 2)
                setting.WritePreference(context, "madah_2", 0, "mashmol");
            setting.WritePreference(context, setting.KeyShared(0), 0, "mashmol");
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Keeps the asset manager statically for gotoLine and starts the one-second polling loop.
     */
    public void updateProgressBar(Context c) {
        assetManager = c.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);

    }

    /**
     * The first call sets up the adapter and layout manager; later calls swap in a new adapter
     * over the same items and restore the first visible position, so the list does not jump to the
     * top. It runs every second during playback.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);

        } else {
            int itm = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);

            main_ls.getLayoutManager().scrollToPosition(itm);
        }
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        // Change animations are switched off so the frequent rebuilds do not flicker.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or less; a 2,500-byte asset is written as
     * 1024, 1024 and 452 bytes. The nested finally closes the output even if closing the input
     * throws.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        // ---- copy 1K bytes at a time ----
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
        // Removing the callback stops the self-reposting timer; the static player is not released
        // here.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies any pending track change, or otherwise just refreshes the list, every time the
        // screen returns. A night value of 1 (the default) picks the day background and footer;
        // any other value picks the night ones.
        setchangemadah();
        SharedPreferences shpSettinh = getSharedPreferences("setting", 0);
        if (shpSettinh.getInt("night", 1) == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }

    }

    @Override
    public void onBackPressed() {
        // A MediaPlayer keeps playing apart from the activity, so it is stopped before leaving.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }

        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {

        // Rewinding to 0 lets the next tap on play start the track from the beginning.
        Log.e("morteza=>", "END");
        play.setImageResource(R.drawable.play_circle);

        arg0.seekTo(0);

    }

    /*Permission For Accses To Sdcard*/
    private void Premissions() {
        try {

            int result = 0;
            // Each missing permission ORs in a 1, so result is nonzero if either write or read
            // access is absent; both are then requested with code 1000, and the answer arrives in
            // onRequestPermissionsResult.
            result = result | (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ? 1 : 0);
            result = result | (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ? 1 : 0);
            if (result != 0) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},1000);

            }
            else{
                // When both permissions are already held, the dialog opens at once.
                StartSelectMadah();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Failures are shown with the prefix "100_", while the permission callback uses
            // "200_".
            Toast.makeText(context, "100_"+e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Opens the dialog only when both results, in request order (write, then read), are
            // granted; the request code is not checked.
            if (( grantResults.length > 0) && ( grantResults[0] == PackageManager.PERMISSION_GRANTED)& (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                StartSelectMadah();
            }
            else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_"+e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }





    /*Select Madah Dialgo*/

    private void StartSelectMadah() {
        // The dialog cannot be dismissed by back or an outside tap, only by its button. That
        // button is kept in a field so the download task can relabel it later.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_mashmol);
        dialog.setCancelable(false);
        cancelbtndialog= (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tick1=(ImageView)dialog.findViewById(R.id.tick1);
        // The tick is visible only when track 1 has been downloaded (madah_1 is 1).
        if (setting.ReadPreference(context, "madah_1", 0, "mashmol") == 1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);

        /*Select madah Mashmol*/
        (dialog.findViewById(R.id.selected1)).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Selection needs the downloaded flag; it then stores 1 as the selection and
                // raises changemadah, and setchangemadah rebuilds the player at once with the new
                // file.
                if (setting.ReadPreference(context, "madah_1", 0, "mashmol") == 1)
                {
                    setting.WritePreference(context, setting.KeyShared(0), 1, "mashmol");
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.maher);
                    changemadah=true;
                    setchangemadah();

                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }


            }
        });

        /*Download madah 1*/
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts the download of track 1 and passes the dialog and arrow so the progress
                // ring can replace the arrow.
                DownloadMadah(1,dialog,down1);
            }
        });

        dialog.show();
    }

    /*Proccess doanload madah */
    private void DownloadMadah(int selectmadah,Dialog dialog,ImageView down) {
        // Checks connectivity first; only track 1 gets a URL, a destination under Orooj/Mashmol
        // and a visible progress ring.
        if (setting.Connected(context)) {
            String aurl = null;
            String destination = null;
            DonutProgress progress = null;
            if (selectmadah == 1) {
                aurl = PATH_KORSY + "mashmol_mashmol.mp3";
                destination = SetDir("mashmol_mashmol.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }

            // Dismissing the dialog does not stop the running AsyncTask, so the button is
            // relabeled to say the download goes on in the background.
            cancelbtndialog.setText("دانلود در پس زمینه");
            DownloadMadah m = new DownloadMadah(aurl, destination, progress, selectmadah,down);
            m.execute();

        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Downloads one track on a background thread, reports percentages to the ring on the UI
     * thread, and records the outcome in result for onPostExecute.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        DonutProgress progress;
        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        ImageView down= null;
        public DownloadMadah(String aurl, String destination, DonutProgress progres, int selectmadah,ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = progres;
            this.selectmadah = selectmadah;
            this.down=down;
        }

        @Override
        protected String doInBackground(String... params) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // The length comes from the first connection and is -1 when the server does not
                // report one; the bytes are then read through a separate url.openStream() stream.
                int lenghtOfFile = conexion.getContentLength();

                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.close();
                input.close();
                // Set to "true" only after the copy loop has finished without an exception.
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                try { if (output != null) output.close(); } catch (IOException e) { }
                try { if (input != null) input.close(); } catch (IOException e) { }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress1) {
            // The percent arrives as a string and is parsed back for the ring.
            progress.setProgress(Integer.parseInt(progress1[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {

                // Setting madah_N to 1 is what lets the dialog's select handler and tick accept
                // the track; the arrow returns and the button is relabeled.
                setting.WritePreference(context, "madah_" + selectmadah, 1, "mashmol");
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                cancelbtndialog.setText("بازگشت");

            } else {

                // On failure, the downloaded flag goes back to 0, and the selection too when it names
                // this track, so the play button asks the user to pick an audio track again.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == selectmadah)
                    setting.WritePreference(context,setting.KeyShared(0) , 0, "mashmol");
                setting.WritePreference(context, "madah_" + selectmadah, 0, "mashmol");
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();

            }
        }
    }



    /*madah change*/
    public void setchangemadah(){
        // When a change is pending, any playback is stopped and reset, the image and list are
        // updated, and the flag is cleared. The play icon is then reset and mplayer rebuilds the
        // player for the new selection. Without a pending change, only the list is refreshed.
        if(changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();

            }
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == 0) {
                madah.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, "mashmol") == 1) {
                madah.setImageResource(R.mipmap.farahmand);
            }
            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        }else{
            refreshDisplay();
        }
    }
    /*Make Folder and SetPath dir */
    private String SetDir(String namefile) {
        // Creates Orooj and then Orooj/Mashmol one level at a time, since mkdir makes no parents.
        // Failures are only printed, and the path is returned either way.
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!folder.isDirectory())
                folder.mkdir();
            File subfolder = new File(Environment.getExternalStorageDirectory(), "Orooj/Mashmol");
            if (!subfolder.isDirectory())
                subfolder.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = Environment.getExternalStorageDirectory() + "/Orooj/Mashmol/" + namefile;
        return path;
    }
    /*help tutorial*/
    private void help() {
        // The tour shows while helpview_madah is 0; tapping the first target chains to showhelp1,
        // which is the only place that sets the flag.
        if (getSharedPreferences("setting", Context.MODE_APPEND).getInt("helpview_madah", 0) == 0)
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
                            .targetRadius(60), new TapTargetView.Listener()

                    {
                        @Override
                        public void onTargetClick (TapTargetView view){
                        super.onTargetClick(view);
                        showhelp1();
                    }
                    }
                    );
    }
    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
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
                        .targetRadius(60), new TapTargetView.Listener()

                {
                    @Override
                    public void onTargetClick (TapTargetView view){
                    super.onTargetClick(view);
                    // The flag is set only after the second target is tapped, so an interrupted
                    // tour shows again on the next create.
                    shared.edit().putInt("helpview_madah", 1).commit();
                }
                }
                );
    }
}
