/*
 * Shows the Arbaeen text as a scrolling list built from a local database and plays an optional
 * recitation that keeps the list scrolled to the passage being recited. A preference under
 * setting.KeyShared(0) in the "arbaeen" store holds the chosen reciter (0 for none, 1 or 2). The
 * flags "madah_1" and "madah_2" record which audio files have been downloaded, and mplayer,
 * gotoLine, setchangemadah, the selection dialog and the download task all read or write these
 * values. A handler ticks once a second and, while audio plays, rebuilds the list and looks up the
 * current second in an asset timing file to find the row to scroll to. Choosing a reciter passes
 * through a storage permission check, a dialog, and an AsyncTask that saves the MP3 to external
 * storage and updates the flags.
 */
package ir.quarizo.orooj.Arbaeen;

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

import ir.quarizo.orooj.Arbaeen.database.DBAdapter;
import ir.quarizo.orooj.Arbaeen.database.Doa;
import ir.quarizo.orooj.Arbaeen.database.Rc_doaAdapter;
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
 * Playback completion comes back to this activity through the OnCompletionListener that mplayer
 * registers on each new player.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Subfolder of external storage that SetDir creates; downloaded MP3s are written there and
     * mplayer reads them back from there.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Arbaeen";
    /**
     * Base URL that the download method extends with the reciter's MP3 file name.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "arbaeen/";
    /**
     * Set when a reciter is picked in the dialog; setchangemadah consumes it to rebuild the player
     * and then clears it.
     */
    public static boolean changemadah = false;
    /**
     * Static player shared by the handlers below; mplayer replaces it and onDestroy releases it
     * and sets it to null.
     */
    public static MediaPlayer mp = null;
    /**
     * Static so that onCompletion and setchangemadah can reset its icon to the play state.
     */
    public static ImageView play = null;
    /**
     * Row index that gotoLine last scrolled to; gotoLine moves the old value into
     * PerPlayingItmPost before overwriting it.
     */
    public static int PlayingItemPost = 0;
    public static int PerPlayingItmPost = 0;
    /**
     * Filled by updateProgressBar and used by gotoLine to open the timing files.
     */
    static AssetManager assetManager = null;
    /**
     * Static list shared by refreshDisplay and gotoLine; it is assigned in onCreate before either
     * of them touches it.
     */
    static RecyclerView main_ls = null;
    Rc_doaAdapter adapter;
    DrawerLayout drawer;
    TextView text;
    Button cancelbtndialog;
    ImageView tick1, tick2;
    CircularImageView madah;
    /**
     * Preference store that holds the reciter choice and the per-file download flags.
     */
    private final String preferenceName = "arbaeen";
    /**
     * The separate "setting" store, read here for font_size, night and helpview_madah.
     */
    SharedPreferences shpSettinh;
    Typeface font;
    DBAdapter db;
    List<Doa> doa_itm;
    private Utilities utils;
    Setting setting = new Setting();
    Context context = this;
    Links lin = new Links();
    /**
     * Taken from the launching intent's "type" extra in onCreate.
     */
    int TYPE = 0;

    /**
     * The hour field appears from one hour up. For example, 3,725,000 ms gives "01:02:05" and
     * 7,325,000 ms gives "02:02:05".
     */
    public static String miliSecondFormat(int milliseconds) {
        // Below one hour the hour field is dropped, so 125,000 ms gives toMinutes 2 and 125 % 60 =
        // 5 seconds, formatted as "02:05".
        return (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1)
                ? String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1)
        )
                : String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Reads the player position, finds the tag for that second in the chosen reciter's timing
     * asset, and scrolls the list to the row number stored inside the tag. The tag text comes from
     * utils.milliSecondsToTimer, so the tags in the asset files must match that output exactly.
     */
    private void gotoLine() {
        // Captured once; the search below lowers this local copy, not the player.
        int position = mp.getCurrentPosition();
        try {
            InputStream is = null;
            // Each reciter has its own timing file because the recordings differ. With selection 0
            // neither file opens, and the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                is = assetManager.open("arbaeen/sub_mirdamad.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                is = assetManager.open("arbaeen/sub_motiei.txt");
            }
            if (is == null)
                return;
            // The whole asset goes into one buffer sized by available() and is decoded with the
            // platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer);
            String timeplay = utils.milliSecondsToTimer(position).toString();
            // (?s) lets the captured body span line breaks between the opening and closing tag for
            // the same time string.
            Matcher m = Pattern.compile("(?s)<" + timeplay + ">\\s(.*)</" + timeplay + ">").matcher(text);
            // step back one second at a time until a subtitle tag matches, stopping at 0
            while (!m.find()) {
                // For example, starting at 2,500 ms the search tries 2,500, 1,500 and 500 ms; if
                // none of them has a tag, it returns without scrolling.
                if (position < 1000)
                    return;
                position = position - 1000;
                timeplay = utils.milliSecondsToTimer(position).toString();
                m = Pattern.compile("(?s)<" + timeplay + ">\\s(.*)</" + timeplay + ">").matcher(text);
            }
            // The pattern has one capture group, so this loop body runs once, on the tag body.
            for (int i = 1; i <= m.groupCount(); i++) {
                // Line breaks and surrounding spaces are stripped so the body parses as a bare row
                // index. A body that is not a whole number makes Integer.valueOf throw
                // NumberFormatException, which the IOException handler below does not handle.
                String str = m.group(i).replaceAll("\\n", "");
                int postScroll = Integer.valueOf(str.toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = postScroll;
                ((LinearLayoutManager) MainActivity.main_ls.getLayoutManager()).scrollToPositionWithOffset(postScroll, 20);
            }
        } catch (IOException e) {
            // A failure to open or read the timing asset is shown to the user as a long toast with
            // the exception text.
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets up the screen in this order: drawer and poll timer, header and store-specific buttons,
     * list and database, player, playback and font controls, reciter image, then the help tour.
     * The poll is posted to the main-thread handler during onCreate, so its first tick cannot run
     * until onCreate has returned; by then mp and text are assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Keeps the screen on while this activity is open; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        // Requires the launching intent to carry extras, since getExtras() returns null when there
        // are none; a missing "type" key reads as 0.
        TYPE = getIntent().getExtras().getInt("type");
        Pushe.initialize(this, true);

        // Notifications that arrive while the app is in the foreground are still shown as
        // notifications, and the device is unsubscribed when notifications are turned off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        //------------Drawer Setting------------//
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Starts the once-a-second poll and hands it the asset manager that gotoLine needs.
        updateProgressBar(context);
        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        ((TextView) findViewById(R.id.textView)).setText("زیارت اربعین");
        setting.SetFont(context, ((TextView) findViewById(R.id.textView)), 1);
        // Constant.market picks one of three store builds: 1 shows the ad label, while 2 and 3
        // make it INVISIBLE, which keeps its space in the layout. Any other value leaves the
        // layout default.
        if (Constant.market == 1) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        ((RelativeLayout) findViewById(R.id.ic_giftcard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The same market value chooses which link helper opens the gift page; any other
                // value does nothing.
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
        ((ImageView) findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The share button follows the same three-way market choice as the gift button.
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
        // Must be assigned before refreshDisplay runs, because refreshDisplay reads this static
        // field.
        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        // Prepares the saved reciter's file before the list is built, so a stored selection is
        // ready to play as soon as the screen appears.
        mplayer();
        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the bundled database has not been copied into the app's databases
        // folder yet.
        if (doa_itm.size() == 0) {
            try {
                // FileOutputStream does not create missing parent folders, so the databases
                // directory must already exist here; if it does not, the code falls into the
                // FileNotFoundException handler and no list is shown.
                String outFileName = MainActivity.this.getApplicationInfo().dataDir + "/databases";
                InputStream dbInput = getAssets().open("arbaeen_db");
                try {
                    // CopyDB closes both streams itself in its own finally block.
                    CopyDB(dbInput, new FileOutputStream(outFileName + "/arbaeen_db"));
                } finally {
                    dbInput.close();
                }
                Log.e("devlog", "database copy shod korsy");
                // Queried again so doa_itm holds the copied rows before the adapter is created.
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
            public void onClick(View view) {
                setting.Vibre(context);
                // Starting playback requires a saved reciter; with selection 0 a toast asks the
                // user to choose one, and the unprepared player is never started.
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 0) {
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
        ImageView fontsizeup = (ImageView) findViewById(R.id.zoomin);
        ImageView fontsizedown = (ImageView) findViewById(R.id.zoomout);
        fontsizeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The font size lives in the "setting" store with a default of 12 and no upper
                // limit. refreshDisplay then creates a new adapter so every row is bound again.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });
        fontsizedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Lowers the size only while it is above 5, so this button never takes it below 5;
                // for example, 6 becomes 5 and the next press does nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });
        ((ImageView) findViewById(R.id.settingview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // On return from settings, onResume applies any night-mode change and refreshes
                // the list.
                startActivity(new Intent(context, Setting_activity.class));
            }
        });
        ((ImageView) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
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
                // The permission check runs first; the reciter dialog opens only once both storage
                // permissions are held.
                Premissions();
            }
        });

        Log.e("devlog madah=>", setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) + "");

        // The header image matches the saved reciter, with the app logo for 0.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
            madah.setImageResource(R.mipmap.mirdamad);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
            madah.setImageResource(R.mipmap.motiee);
        }
        // Runs the two-step help tour, which is shown only until the user completes it.
        help();

    }

    /**
     * Assigns a new player to the static mp on every call; setchangemadah releases the old player
     * before calling this.
     */
    private void mplayer() {


        mp = new MediaPlayer();

        mp.setOnCompletionListener(this);
        try {

            // The source is the downloaded file at the SetDir path. With selection 0 no source is
            // set, so prepare throws IllegalStateException, which the empty handler below ignores,
            // and mp is left unprepared.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                mp.setDataSource(SetDir("arbaeen_mirdamad.mp3"));
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                mp.setDataSource(SetDir("arbaeen_motieie.mp3"));
            }
            mp.prepare();
        } catch (IOException ex) {
            // the audio file is missing, so mark it as not downloaded
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                setting.WritePreference(context, "madah_1", 0, preferenceName);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                setting.WritePreference(context, "madah_2", 0, preferenceName);
            }
            // The selection is also reset to 0, so the play button asks for a reciter again
            // instead of starting a missing file.
            setting.WritePreference(context, setting.KeyShared(0), 0, preferenceName);
        } catch (IllegalStateException ex) {

        }
    }

    /**
     * The first tick comes 100 ms after this call; after that the runnable reposts itself every
     * 1,000 ms.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Created while the activity is constructed on the main thread, so its callbacks run on the UI
     * thread and may touch views.
     */
    public Handler mHandler = new Handler();
    /**
     * Keeps running until onDestroy removes it. While audio plays it shows the formatted time
     * followed by the raw milliseconds; for example, 65,000 ms shows "01:05   65000".
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mp.isPlaying()) {
                // refreshDisplay must come before gotoLine. Otherwise its restore of the first
                // visible row would replace the scroll to the recited row.
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The first call installs a linear layout manager and the adapter. Later calls swap in a new
     * adapter over the same doa_itm, so every row is bound again, and then restore the scroll.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            MainActivity.main_ls.setLayoutManager(new LinearLayoutManager(this));
            MainActivity.main_ls.setAdapter(adapter);
        } else {
            // Read before setAdapter, because installing a new adapter resets the list's scroll
            // position.
            final int currentPosSearch = ((LinearLayoutManager) MainActivity.main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            MainActivity.main_ls.setAdapter(adapter);
            MainActivity.main_ls.getLayoutManager().scrollToPosition(currentPosSearch);
        }
        RecyclerView.ItemAnimator itemAnimator = MainActivity.main_ls.getItemAnimator();
        // Turns off change animations so that rebinding rows once a second does not make them
        // flash.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies until read reports no more bytes, then closes both streams even if a read or write
     * throws, so callers must not use either stream afterwards.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
        //---copy 1K bytes at a time---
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
     * The poll is removed before the player is released, so no tick can reach a released player.
     * mp is then set to null so the static field does not keep it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies any pending reciter change, or otherwise just refreshes the list, every time the
        // screen returns to the foreground.
        setchangemadah();
        // A "night" value of 1, which is also the default, selects the app_bg background and
        // color2 footer; any other value selects the night variants.
        int night = getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("night", 1);
        if (night == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the audio before leaving; onDestroy later releases the player.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        super.onBackPressed();
    }

    /**
     * The parameter shadows the static field but refers to the same player that mplayer
     * registered. Rewinding to 0 makes the next press of play start from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("devlog=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

    private void Premissions() {
        try {
            int hasWriteStoragePermissionPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadStoragePermissionPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // The request is made when either permission is missing; otherwise the picker opens
            // at once.
            if ((hasWriteStoragePermissionPermissionCheck != PackageManager.PERMISSION_GRANTED) | (hasReadStoragePermissionPermissionCheck != PackageManager.PERMISSION_GRANTED)) {
                // The result arrives in onRequestPermissionsResult, which opens the reciter dialog
                // only if both requested permissions were granted.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The "100_" prefix marks errors from the check itself, and "200_" marks errors from
            // the permission result handler.
            Toast.makeText(context, "100_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantPermissions, @NonNull int[] grantResults) {
        try {
            // Reads the results in request order, write permission at index 0 and read at index 1,
            // and requires both to be granted.
            if (grantResults.length > 0 && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "200_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a dialog that only its own button can close. Ticks show which files are downloaded,
     * tapping a row selects that reciter only if its file is present, and the arrow icons start
     * downloads. tick1, tick2 and cancelbtndialog are kept in fields so the download task can
     * update them after it finishes.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_arbaeen);
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        tick2 = (ImageView) dialog.findViewById(R.id.tick2);
        if (setting.ReadPreference(context, "madah_1", 0, preferenceName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_2", 0, preferenceName) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_1", 0, preferenceName) == 1) {
                    // Saves the choice, then raises changemadah and calls setchangemadah straight
                    // away so the player is rebuilt on the new file without waiting for onResume.
                    setting.WritePreference(context, setting.KeyShared(0), 1, preferenceName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mirdamad);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout selected2 = (LinearLayout) dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_2", 0, preferenceName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, preferenceName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.motiee);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts downloading reciter 1's file into the spinner slot prg0; the other arrow
                // uses reciter 2 and slot prg1.
                DownloadMadah(1, dialog, down1);
            }
        });
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(2, dialog, down2);
            }
        });

        dialog.show();
    }

    /**
     * Runs only when setting.Connected reports a network connection; otherwise it shows a toast
     * and does nothing. The reciter number picks the URL, the destination path and the progress
     * ring, and the arrow is hidden while the ring shows progress.
     */
    private void DownloadMadah(int selectedmadah, final Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String url = null;
            String path = null;
            DonutProgress donut_progress = null;
            if (selectedmadah == 1) {
                url = PATH_KORSY + "arbaeen_mirdamad.mp3";
                path = SetDir("arbaeen_mirdamad.mp3");
                donut_progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                donut_progress.setVisibility(View.VISIBLE);
            }
            if (selectedmadah == 2) {
                url = PATH_KORSY + "arbaeen_motieie.mp3";
                path = SetDir("arbaeen_motieie.mp3");
                donut_progress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                donut_progress.setVisibility(View.VISIBLE);
            }
            // Relabels the close button because closing the dialog does not stop the task, which
            // later updates these same dialog views.
            cancelbtndialog.setText("دانلود در پس زمینه");
            // Writes to the same SetDir path that mplayer reads, so a completed download can be
            // played once it is selected.
            new DownloadMadah(url, path, donut_progress, selectedmadah, down).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When a change is pending, it stops and resets the player if playing, releases it, updates
     * the header image, refreshes the list, clears the flag, resets the play icon and builds a new
     * player through mplayer. Without a pending change it only refreshes the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            if (mp != null) {
                mp.release();
            }
            ImageView selectmadahview = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 0) {
                selectmadahview.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                selectmadahview.setImageResource(R.mipmap.mirdamad);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                selectmadahview.setImageResource(R.mipmap.motiee);
            }

            refreshDisplay();
            // Cleared before mplayer runs, so a later onResume only refreshes the list and does
            // not rebuild the player again.
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }
    }

    /**
     * Shows the first tour step only while helpview_madah is 0. The flag is set only in the second
     * step, so a tour left after the first step appears again on the next launch.
     */
    private void help() {
        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        if (shared.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.95f)                    // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)           // Specify a color for the target circle
                            .titleTextSize(20)                          // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white)              // Specify the color of the title text
                            .descriptionTextSize(14)                    // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.white)        // Specify the color of the description text
                            .drawShadow(true)                    // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .targetRadius(60),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // Goes on to the reciter-picker step, which is the step that marks the
                            // tour as done.
                            showhelp1();
                        }
                    });
        }
    }

    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)                    // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)           // Specify a color for the target circle
                        .titleTextSize(20)                          // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.white)              // Specify the color of the title text
                        .descriptionTextSize(14)                    // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.white)        // Specify the color of the description text
                        .drawShadow(true)                    // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .targetRadius(60),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit writes the flag synchronously before the tour closes.
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }

    /**
     * Creates Orooj and then Orooj/Arbaeen, in that order because mkdir makes only one level. It
     * returns the path even if creating a folder fails; for example, "arbaeen_mirdamad.mp3"
     * becomes the external storage root followed by "/Orooj/Arbaeen/arbaeen_mirdamad.mp3".
     */
    private String SetDir(String fileName) {
        try {
            File mDirectory = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!mDirectory.isDirectory()) {
                mDirectory.mkdir();
            }
            File madahDir = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!madahDir.isDirectory()) {
                madahDir.mkdir();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + fileName;
    }

    /**
     * Inner class so it can reach setting, context, the dialog's ticks and its button. The outcome
     * travels from the worker thread to onPostExecute through the result field, not through the
     * return value.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        /**
         * Set to "true" or "false" by doInBackground; onPostExecute treats anything else as
         * failure.
         */
        String result = "";
        String aurl = null;
        String destination = null;
        DonutProgress donut_progress;
        int selectmadah = 0;
        ImageView down = null;

        public DownloadMadah(String aurl, String destination, DonutProgress donut_progress, int selectedmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.donut_progress = donut_progress;
            this.selectmadah = selectedmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // One connection is opened only to read the content length, and a second request
                // fetches the body.
                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // Is -1 when the server sends no length; in that case no progress is published and
                // the ring stays at its starting value.
                int lenghtFile = conexion.getContentLength();

                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtFile > 0) {
                        // Uses long arithmetic so total * 100 cannot overflow; for example,
                        // 512,000 of 2,048,000 bytes gives 25.
                        int progress = (int) ((total * 100) / lenghtFile);
                        publishProgress("" + progress);
                    }
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                // Any exception before this point leaves result as "false", and a partly written
                // file stays at the destination.
                result = "true";
            } catch (Exception ex) {
                result = "false";
                ex.printStackTrace();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread; the value is parsed back from the string that doInBackground
         * published.
         */
        protected void onProgressUpdate(String... progress) {
            donut_progress.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {
                // Builds the same "madah_1" or "madah_2" key that the dialog checks, then
                // refreshes both ticks because the dialog shows them together.
                setting.WritePreference(context, "madah_" + selectmadah, 1, preferenceName);
                donut_progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1", 0, preferenceName) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_2", 0, preferenceName) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                // Restores the close button's label once the background download has finished.
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure this file's downloaded flag returns to 0, and so does the current
                // selection when it is this file, so the file must be downloaded and selected again.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, preferenceName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, preferenceName);
                donut_progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
