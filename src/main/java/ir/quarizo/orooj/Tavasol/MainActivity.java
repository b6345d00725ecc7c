/*
 * Shows a prayer text as a scrolling list read from a local database, and plays one of three
 * downloadable audio recordings over it, keeping the list scrolled to the line being recited. A
 * handler loop fires every second; while the player runs, it rebuilds the list and calls gotoLine,
 * which looks up the current playback time in a subtitle asset and scrolls to the list position
 * found there. The chosen recording (0 for none, 1 to 3) and a downloaded flag per recording
 * ("madah_1" to "madah_3") live in preferences through Setting, under the tavasolKey group.
 * Choosing a recording goes from the storage permission check, to the selection dialog, to an
 * optional download task that sets the flag, and then to setchangemadah, which rebuilds the static
 * MediaPlayer.
 */
package ir.quarizo.orooj.Tavasol;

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
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.Tavasol.database.DBAdapter;
import ir.quarizo.orooj.Tavasol.database.Doa;
import ir.quarizo.orooj.Tavasol.database.Rc_doaAdapter;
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
     * Folder relative to the external storage root. SetDir builds both download destinations and
     * playback sources under it, so the two always point at the same file.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Tavasol";
    /**
     * Server base URL; DownloadMadah appends a recording file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK+"tavasol/";
    /**
     * Reassigned each time the selection dialog is built. DownloadMadah.onPostExecute updates them
     * again after a successful download.
     */
    ImageView tick1, tick2, tick3;
    /**
     * Static so gotoLine and refreshDisplay can reach the list; refreshDisplay swaps the adapter
     * on it every time it runs.
     */
    static RecyclerView main_ls;
    List<Doa> doa_itm;
    /**
     * Static play/pause button. onCompletion and setchangemadah reset it to the play icon.
     */
    public static ImageView play;
    Rc_doaAdapter adapter;
    CircularImageView madah;
    /**
     * Used three ways: as the preference group name passed to every Setting read and write, as the
     * asset folder holding the subtitle files, and as the prefix of the database asset and file
     * name.
     */
    private final String tavasolKey="tavasol";
    Button cancelbtndialog;
    DrawerLayout drawer;
    Typeface font;
    TextView text;
    /**
     * Read from the "type" extra, so the launching intent must carry extras.
     */
    int TYPE;
    Vibrator vib;
    /**
     * Shared player. mplayer releases and replaces it, and onDestroy releases it and sets it to
     * null.
     */
    static public MediaPlayer mp;
    DBAdapter db;
    Setting setting = new Setting();
    static AssetManager assetManager;
    Context context = this;
    SharedPreferences shpSettinh;
    Links lin = new Links();
    /**
     * Set true when a dialog row picks a recording. setchangemadah consumes it and clears it after
     * rebuilding the player.
     */
    static public boolean changemadah = false;
    /**
     * gotoLine stores the list position found for the current time in PlayingItemPost and moves
     * the old value into PerPlayingItmPost; this class never reads them back.
     */
    static public int PlayingItemPost, PerPlayingItmPost;
    /**
     * Created while the activity is constructed on the main thread, so every posted tick runs on
     * the UI thread.
     */
    public Handler mHandler = new Handler();

    /**
     * Hours are shown from one whole hour on. For example, 3,725,000 ms gives "01:02:05", and
     * 7,384,000 ms gives "02:03:04".
     */
    public static String miliSecondFormat(int millis) {
        // Under one hour only minutes and seconds are printed, and minutes need no modulo because
        // they stay below 60: 125,000 ms gives "02:05".
        return (TimeUnit.MILLISECONDS.toHours(millis) >= 1) ?
                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)) :
                String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis),
                        TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Reposts itself every 1000 ms whether or not audio is playing, so the loop runs from
     * updateProgressBar until onDestroy removes it. A paused or stopped player only skips the
     * update.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            if (mp.isPlaying()) {
                // The adapter is rebuilt first; gotoLine then scrolls to the position for the
                // current time, which overrides the position refreshDisplay restored.
                refreshDisplay();
                gotoLine();
                // The formatted time is followed by the raw milliseconds, e.g. 65,000 ms shows
                // "01:05   65000".
                text.setText(MainActivity.miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };



    /**
     * Assigned in onCreate after updateProgressBar posts the first tick. That tick still sees it
     * set, because the post runs on the same thread only after onCreate returns.
     */
    private Utilities utils;

    /**
     * Chooses the subtitle asset for the current selection and reads it whole. It then searches
     * for a tag pair named after the current time, stepping back until a pair matches. The
     * enclosed number is parsed as a list position, stored, and scrolled to.
     */
    private void gotoLine() {

        try {
            InputStream file2open = null;
            long currentDuration = mp.getCurrentPosition();
            // Selections 1 to 3 each map to their own subtitle asset. A selection of 0, or any
            // other value, leaves file2open null, and the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, tavasolKey) == 1) {
                file2open = assetManager.open(tavasolKey+"/" + "sub_mirdamad.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 2) {
                file2open = assetManager.open(tavasolKey+"/" + "sub_ahangaran.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 3) {
                file2open = assetManager.open(tavasolKey+"/" + "sub_farahmand.txt");
            }
            if (file2open == null) {
                return;
            }
            // The buffer is sized by available() and filled by a single read, and the bytes are
            // decoded with the platform default charset.
            int size = file2open.available();
            byte[] buffer = new byte[size];
            file2open.read(buffer);
            file2open.close();
            String txt = new String(buffer);
            // The tag name is whatever text Utilities.milliSecondsToTimer produces, so the tags in
            // the subtitle files must be written in exactly that format.
            String finded = utils.milliSecondsToTimer(currentDuration).toString();

            // (?s) lets the dot cross newlines, and \s requires one whitespace character right
            // after the opening tag. The greedy group therefore runs up to the last closing tag
            // with the same name.
            Pattern p = Pattern.compile("(?s)<" + finded + ">\\s(.*)</" + finded + ">");
            Matcher m = p.matcher(txt);

            // step back one second at a time until a subtitle tag matches
            while (!m.find()) {
                currentDuration = currentDuration - 1000;
                // If no tag exists at or before the current time, the position fields and scroll
                // stay unchanged. For example, a player at 2,500 ms with no tags before second 5
                // tries 2,500, 1,500 and 500 ms, then returns at -500.
                if (currentDuration < 0) {
                    return;
                }
                finded = utils.milliSecondsToTimer(currentDuration).toString();
                p = Pattern.compile("(?s)<" + finded + ">\\s(.*)</" + finded + ">");
                m = p.matcher(txt);
            }

            // This pattern has exactly one group, so the body runs once per match.
            for (int i = 1; i <= m.groupCount(); i++) {
                finded = m.group(i);
                finded = finded.replaceAll("\\n", "").toString().trim();
                // The group text, with newlines removed and trimmed, must be a plain decimal
                // integer. A NumberFormatException is not caught here, because only IOException is
                // handled.
                int myInteger = Integer.valueOf(finded).intValue();
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = myInteger;

                LinearLayoutManager layoutManager = ((LinearLayoutManager) main_ls.getLayoutManager());
                // Puts the matched row 20 pixels below the top of the list.
                layoutManager.scrollToPositionWithOffset(myInteger, 20);

            }
        } catch (IOException e) {
            // A failing asset read shows the exception text. The loop calls gotoLine again on the
            // next tick, so the toast repeats each second while playback runs.
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_korsy);

        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        // Holds "font_size" for the zoom buttons; onResume reads "night" from the same "setting"
        // file.
        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);

        //keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // getExtras() returns null when the intent has no extras, and calling getInt on it would
        // then throw.
        TYPE = getIntent().getExtras().getInt("type");


        // Initializes the two push-notification libraries on each creation of this activity.
        Pushe.initialize(this,true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        setting.ShowDrawerItem(context, drawer);

        // Caches the asset manager for gotoLine and schedules the first tick 100 ms later.
        updateProgressBar(context);

        ImageView showMenu = (ImageView) findViewById(R.id.menu);
        showMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        TextView Main_title = (TextView) findViewById(R.id.textView);
        Main_title.setText("دعای توسل");
        setting.SetFont(context, Main_title, 1);

        // The ad label is visible only for market 1. Markets 2 and 3 hide it, and any other value
        // leaves the layout's default.
        if (Constant.market == 1) {
            TextView t =(TextView) findViewById(R.id.ad);
            t.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView t =(TextView) findViewById(R.id.ad);
            t.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView t =(TextView) findViewById(R.id.ad);
            t.setVisibility(View.INVISIBLE);
        }


        RelativeLayout rate = (RelativeLayout) findViewById(R.id.ic_giftcard);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Each market value opens its own gift link. A value outside 1 to 3 only vibrates.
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

        db = new DBAdapter(getBaseContext());


        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);



        // Builds the player for the stored selection before the list is loaded.
        mplayer();
        db.open();
        doa_itm = db.getAllItem();

        // An empty result means the database has no rows yet, so the bundled asset is copied into
        // the app's databases folder under the same name and the list is read again.
        if (doa_itm.size() == 0) {
            try {

                String outDir = getApplicationInfo().dataDir + "/databases";
                InputStream asset2db = getAssets().open(tavasolKey+"_db");

                OutputStream dbOut = new FileOutputStream(outDir + "/"+tavasolKey+"_db");
                CopyDB(asset2db, dbOut);
                Log.e("kaveh", "database copy shod korsy");
                doa_itm = db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e) {
                // On a copy failure refreshDisplay is skipped here, and the list gets its adapter
                // only when onResume calls setchangemadah.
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

                // With no recording selected (0), a toast is shown and playback does not start.
                // Otherwise the button toggles between start and pause and swaps its icon.
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 0) {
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

        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomout = (ImageView) findViewById(R.id.zoomout);

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setting.Vibre(context);
                // "font_size" defaults to 12 and grows by one per tap with no upper limit.
                shpSettinh.edit()
                        .putInt("font_size",
                                shpSettinh.getInt("font_size", 12) + 1).apply();
                // Rebuilds the adapter so the rows are bound again after the size changes.
                refreshDisplay();
            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The size never drops below 5: at 6 a tap writes 5, and at 5 nothing changes.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit()
                            .putInt("font_size",
                                    shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });
        ImageView settingview = (ImageView) findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));

            }
        });

        ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, Matn.class);
                startActivity(i);
            }
        });

        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The recordings live on external storage, so the selection dialog opens only
                // after the storage permissions are granted.
                Premissions();

            }
        });
        Log.e("kaveh madah=>",""  + setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) );
        // Shows the avatar for the stored selection; 0 shows the app logo.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 0) {
            madah.setImageResource(R.mipmap.logo);

        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 1) {
            madah.setImageResource(R.mipmap.mirdamad);
        }

        if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 2) {
            madah.setImageResource(R.mipmap.ahangaran);
        }

        if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 3) {
            madah.setImageResource(R.mipmap.farahmand);
        }

        // Starts the first-run tour, which shows only until its "helpview_madah" flag is set.
        help();

    }

    @Override
    public void onBackPressed() {

        // Playback stops before the activity finishes; onDestroy releases the player.
        if (mp != null && mp.isPlaying())
            mp.stop();
        super.onBackPressed();
    }

    /**
     * Must run before the first tick, because gotoLine opens its subtitle assets through the
     * static assetManager set here.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * The first call creates the adapter and the layout manager. Later calls build a new adapter
     * on the same doa_itm and restore the first visible row, e.g. row 7 at the top stays at row 7.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            main_ls.setAdapter(adapter);
        }
        else {
            int index = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(index);
        }

        // Turning off change animations stops rebound rows from cross-fading on each one-second
        // rebuild.
        RecyclerView.ItemAnimator itemAnimator = main_ls.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Releases any previous player, then creates a new one with this activity as completion
     * listener and prepares it synchronously from the file of the chosen recording. With selection
     * 0 no source is set, so prepare() throws IllegalStateException from the idle state; that
     * exception is ignored, and the play button refuses to start anyway.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 1) {
                mp.setDataSource(SetDir("tavasol_mirdamad.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 2) {
                mp.setDataSource(SetDir("tavasol_ahangaran.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 3) {
                mp.setDataSource(SetDir("tavasol_farahmand.mp3"));
            }

            mp.prepare();
        } catch (IOException e) {

            // An I/O failure clears the downloaded flag for the selected recording, so the dialog
            // shows it as not downloaded. The selection value is cleared.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 1) {
                setting.WritePreference(context, "madah_1", 0,tavasolKey);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 2) {
                setting.WritePreference(context, "madah_2", 0,tavasolKey);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 3) {
                setting.WritePreference(context, "madah_3", 0,tavasolKey);
            }
            // The selection is reset only after the three checks above, because they read it to
            // decide which flag to clear.
            setting.WritePreference(context, setting.KeyShared(0), 0, tavasolKey);

        } catch (IllegalStateException e) {
        }

    }

    /**
     * The parameter shadows the static field. The player is rewound so the next start plays from
     * the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("kaveh=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1. Both streams are closed, also when an
     * exception is thrown.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {

        //---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        int i = 0;

        try {
            while ((i = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, i);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tick is removed before mp is set to null, because run() calls mp.isPlaying() without
        // a null check.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        //clear keep screen on
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies a pending recording change and, in either branch, refreshes the list.
        setchangemadah();
        SharedPreferences shpprefrences= getSharedPreferences("setting",MODE_PRIVATE);

        // "night" equal to 1, which is also the default, selects app_bg and color2; any other
        // value selects the night background and color4.
        if (shpprefrences.getInt("night",1)==1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }

    }
    /**
     * The request is made when either storage permission is missing. Only if both are granted
     * does the dialog open directly.
     */
    private void Premissions() {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean notallowe = permissionCheck != PackageManager.PERMISSION_GRANTED;
            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // The non-short-circuit | still evaluates both checks; if either permission is denied,
            // both are requested again.
            notallowe = notallowe | permissionCheck != PackageManager.PERMISSION_GRANTED;

            if (notallowe) {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        1000);

            } else {
                StartSelectMadah();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Errors are shown with the prefix "100_" so they can be told apart from the "200_"
            // errors of the permission callback.
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        try {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    & grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Builds the selection dialog. Ticks show which recordings are downloaded. A row can be
     * selected only once its flag is 1; selecting it writes the row number as the selection, sets
     * the avatar, and calls setchangemadah to rebuild the player. The arrow views start downloads.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_tavasol);
        // Not cancelable, so only the cancel button or a successful selection closes it.
        dialog.setCancelable(false);

        // Kept in a field so DownloadMadah can relabel it while a download runs and after it ends.
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);

        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        tick2 = (ImageView) dialog.findViewById(R.id.tick2);
        tick3 = (ImageView) dialog.findViewById(R.id.tick3);
        if (setting.ReadPreference(context, "madah_1", 0,tavasolKey) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_2", 0,tavasolKey) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_3", 0,tavasolKey) == 1) {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }


        LinearLayout selected = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_1", 0,tavasolKey) == 1) {
                    // The value written (1 to 3) is the same number mplayer and gotoLine use to
                    // choose the audio file and the subtitle asset.
                    setting.WritePreference(context, setting.KeyShared(0), 1,tavasolKey);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mirdamad);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        selected = (LinearLayout) dialog.findViewById(R.id.selected2);
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_2", 0,tavasolKey) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2,tavasolKey);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.ahangaran);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        selected = (LinearLayout) dialog.findViewById(R.id.selected3);
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_3", 0,tavasolKey) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 3,tavasolKey);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);


        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(1, dialog, down1);
            }
        });
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(2, dialog, down2);
            }
        });
        down3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(3, dialog, down3);
            }
        });

        dialog.show();

    }

    private void DownloadMadah(int madah_id, Dialog dialog, ImageView down) {

        // Nothing starts without a connection. Each id picks its URL, its destination under
        // SetDir, and its progress ring; the arrow is hidden while the ring shows.
        if (setting.Connected(context)) {
            String aurl = null;
            String destination = null;
            DonutProgress progress = null;
            if (madah_id == 1) {
                aurl = PATH_KORSY + "tavasol_mirdamad.mp3";
                destination = SetDir("tavasol_mirdamad.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (madah_id == 2) {
                aurl = PATH_KORSY + "tavasol_ahangaran.mp3";
                destination = SetDir("tavasol_ahangaran.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (madah_id == 3) {
                aurl = PATH_KORSY + "tavasol_farahmand.mp3";
                destination = SetDir("tavasol_farahmand.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg2);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // The dialog stays open during the download; only the button label changes.
            cancelbtndialog.setText("دانلود در پس زمینه");
            // The inner class shares this method's name; new here resolves to the class
            // constructor.
            new DownloadMadah(aurl, destination, progress, madah_id, down).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The AsyncTask parameters are unused. doInBackground returns null, and the outcome travels in
     * the result field as "true" or "false", which onPostExecute reads.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String aurl = null;
        String destination = null;
        String result = "";
        int selectmadah = 0;
        DonutProgress progress;
        ImageView down = null;

        public DownloadMadah(String aurl, String destination, DonutProgress progress, int s, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = progress;
            this.selectmadah = s;
            this.down = down;

        }

        @Override
        protected String doInBackground(String... madah) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {

                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // Progress is published only when the server reports a length. total is a long, so
                // total*100 cannot overflow: 250,000 of 500,000 bytes gives 50.
                int lenghtOfFile = conexion.getContentLength();
                // The data is read from url.openStream(), a second connection, separate from the
                // one used for the length.
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0) {
                        publishProgress("" + ((int) ((total * 100) / lenghtOfFile)));
                    }
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                // result becomes "true" only after the whole body is written; any exception along
                // the way leaves "false".
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) output.close();
                } catch (IOException e) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                }
            }
            return null;

        }

        @Override
        protected void onProgressUpdate(String... progres) {
            // Runs on the UI thread with the percentage string published above.
            progress.setProgress(Integer.parseInt(progres[0]));

        }

        @Override
        protected void onPostExecute(String unused) {

            // A successful download sets this recording's flag to 1 and refreshes all three ticks,
            // but does not change the current selection.
            if (result.equalsIgnoreCase("true")) {

                setting.WritePreference(context, "madah_" + selectmadah, 1,tavasolKey);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1", 0,tavasolKey) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_2", 0,tavasolKey) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_3", 0,tavasolKey) == 1) {
                    tick3.setVisibility(View.VISIBLE);
                } else {
                    tick3.setVisibility(View.INVISIBLE);
                }
                cancelbtndialog.setText("بازگشت");


            } else {
                // On failure this recording's flag goes back to 0, and the current selection too
                // when it pointed at this recording.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == selectmadah) {
                    setting.WritePreference(context, setting.KeyShared(0), 0,tavasolKey);
                }
                setting.WritePreference(context, "madah_" + selectmadah, 0,tavasolKey);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * When a recording change is pending, it stops and resets a playing player, shows the new
     * avatar, refreshes the list, clears the flag, resets the play icon, and builds a new player
     * through mplayer. Otherwise it only refreshes the list.
     */
    public void setchangemadah() {

        if (changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            // This local view shadows the madah field but refers to the same layout view.
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);

            if (setting.ReadPreference(context, setting.KeyShared(0), 0 ,tavasolKey) == 0) {
                madah.setImageResource(R.mipmap.logo);

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 1) {
                madah.setImageResource(R.mipmap.mirdamad);
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 2) {
                madah.setImageResource(R.mipmap.ahangaran);
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0,tavasolKey) == 3) {
                madah.setImageResource(R.mipmap.farahmand);
            }

            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }

    }

    /**
     * mkdir creates one level at a time, so the "Orooj" parent is made before "Orooj/Tavasol". The
     * path is returned even if creation fails: SetDir("a.mp3") gives the external root followed by
     * "/Orooj/Tavasol/a.mp3".
     */
    private String SetDir(String Page) {
        File mydir1 = null;
        try {
            mydir1 = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!mydir1.isDirectory())
                mydir1.mkdir();

            File mydir = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!mydir.isDirectory())
                mydir.mkdir();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + Page;
    }


    /**
     * The tour shows while "helpview_madah" is 0. Tapping this target chains to showhelp1, and
     * only a tap on that second target sets the flag, so leaving it untapped repeats the tour on
     * the next launch.
     */
    private void help() {
        SharedPreferences shared = getSharedPreferences("setting", MODE_APPEND);
        if (shared.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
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
                            .targetRadius(60)                  // Specify the target radius (in dp)
                    , new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();
                        }
                    });

        }
    }

    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", MODE_APPEND);
        TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " +
                        "قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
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
                        .targetRadius(60)                  // Specify the target radius (in dp)
                , new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit() writes synchronously, so the flag is stored before the tour
                        // ends.
                        shared.edit().putInt("helpview_madah", 1).commit();

                    }
                });
    }

}
