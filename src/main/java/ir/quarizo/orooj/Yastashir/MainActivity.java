/*
 * Plays a downloadable recitation audio next to a scrolling list of text rows from a local
 * database, and keeps the list in step with playback. onCreate builds the screen, fills the list
 * (copying the bundled database from assets when its table is empty) and prepares a MediaPlayer
 * through mplayer. A Handler task then runs once a second while audio plays, rebuilding the list
 * and calling gotoLine, which looks up the current time in a subtitle asset to find the row to
 * scroll to. The chosen audio is a preference read with KeyShared(0): 0 means nothing chosen and 1
 * means the one downloadable item. Choosing it takes storage permission, a dialog and a background
 * DownloadMadah task that writes the file to external storage and sets a per-item downloaded flag.
 */
package ir.quarizo.orooj.Yastashir;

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
import ir.quarizo.orooj.Yastashir.database.DBAdapter;
import ir.quarizo.orooj.Yastashir.database.Doa;
import ir.quarizo.orooj.Yastashir.database.Rc_doaAdapter;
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
     * Created by mplayer during onCreate, before any click or posted task can use it, and set to
     * null in onDestroy only after the update task has been removed.
     */
    public static MediaPlayer mp;
    public static ImageView play;
    /**
     * Set true when the user picks an audio in the dialog; setchangemadah acts on it once,
     * rebuilding the player, and then sets it back to false.
     */
    public static boolean changemadah = false;
    /**
     * Row index last matched by gotoLine; before overwriting it, gotoLine copies the old value
     * into PerPlayingItmPost.
     */
    public static int PlayingItemPost = 0;
    public static int PerPlayingItmPost = 0;
    /**
     * Serves as the preference group name, the asset folder name and both halves of the audio file
     * name, which gives "yastashir_yastashir.mp3".
     */
    private final String folderName="yastashir";
    private Utilities utils;
    TextView text;
    Typeface font;
    SharedPreferences shpSettinh;
    Boolean islaansalam = false;
    Setting setting = new Setting();
    Context context = this;
    /**
     * Set by updateProgressBar, which onCreate calls, and read by gotoLine to open the subtitle
     * asset.
     */
    static AssetManager assetManager;
    static RecyclerView main_ls;
    List<Doa> doa_itm;
    DBAdapter db;
    DrawerLayout drawer;
    Vibrator vib;
    Links lin = new Links();
    CircularImageView madah;
    /**
     * Read from the launching intent's extras without a null check, so the activity must be
     * started with extras present.
     */
    int TYPE = 0;
    /**
     * Path relative to the external storage root; SetDir builds it one folder at a time.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Yastashir";
    /**
     * Base download URL; DownloadMadah appends the audio file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "yastashir/";
    Rc_doaAdapter adapter;
    /**
     * Held as fields so the DownloadMadah task can relabel the button and update the tick of the
     * most recently opened dialog when it finishes.
     */
    Button cancelbtndialog;
    ImageView tick1;

    /**
     * Formats a millisecond count as mm:ss, or as hh:mm:ss from one full hour up. For example,
     * 125,000 gives "02:05", 3,723,000 gives "01:02:03" and 7,384,000 gives "02:03:04".
     */
    public static String miliSecondFormat(int m) {

        long milliseconds = m;
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        }
    }

    private void gotoLine() {

        // Uses the player's current position as the starting time for the subtitle search.
        int currentDuration = mp.getCurrentPosition();
        try {
            long c = currentDuration;

            InputStream open;

            // Only selection 1 has a subtitle asset; with any other selection the method returns
            // without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 1)
                open = assetManager.open(folderName + "/" + folderName + "_sub.txt");
            else
                open = null;
            if (open == null)
                return;


            // Reads the whole asset into one buffer and decodes it with the platform default
            // charset.
            byte[] buffer = new byte[open.available()];
            open.read(buffer);
            open.close();
            String cont = new String(buffer);

            // The tag name is the timer text for the current time, so tags in the file must use
            // exactly the text that milliSecondsToTimer produces.
            String milli = utils.milliSecondsToTimer(c).toString();

            // (?s) lets the dot match newlines, so a body such as "\n12\n" between an opening and
            // a closing tag is captured whole.
            Pattern pp = Pattern.compile("(?s)<" + milli + ">\\s(.*)</" + milli + ">");
            Matcher mm = pp.matcher(cont);

            // step back one second at a time until a subtitle tag matches
            while (!mm.find()) {
                // For example, at position 65,400 with no tag for that time, the search tries
                // 64,400, then 63,400 and so on, and gives up once the time drops below zero.
                c -= 1000;
                if (c < 0)
                    return;
                milli = utils.milliSecondsToTimer(c).toString();
                pp = Pattern.compile("(?s)<" + milli + ">\\s(.*)</" + milli + ">");
                mm = pp.matcher(cont);
            }


            // The pattern has one group, so this loop runs once per successful match.
            for (int i = 1; i <= mm.groupCount(); i++) {
                // The captured body must be a plain integer row index once newlines are removed
                // and the result is trimmed.
                int row = Integer.valueOf(mm.group(i).replaceAll("\\n", "").toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = row;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
                // Brings the matched row to 20 pixels below the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(row, 20);
            }
        } catch (IOException e) {
            // Any failure reading the asset is shown to the user as a long toast.
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);
        // Keeps the display awake while this screen is up; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        TYPE = getIntent().getExtras().getInt("type");
        // Initializes two push-notification libraries each time the activity is created.
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Starts the update loop early. This is safe because the task is posted to the main thread
        // and so runs only after onCreate has set mp, text and the list.
        updateProgressBar(context);
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        ((TextView) findViewById(R.id.textView)).setText("دعای یستشیر");
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);
        // Constant.market decides the ad label and which store link the gift and share icons open:
        // 1 shows the label, while 2 and 3 hide it.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        RelativeLayout ic_giftcard = (RelativeLayout) findViewById(R.id.ic_giftcard);
        ic_giftcard.setOnClickListener(new View.OnClickListener() {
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
        ImageView ic_share = (ImageView) findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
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
        utils = new Utilities();

        text = (TextView) findViewById(R.id.text);
        // Prepares the player before the list is loaded, so the play button works as soon as it is
        // wired.
        mplayer();

        db.open();
        doa_itm = db.getAllItem();
        // An empty item list is taken to mean the database is missing, so the bundled
        // "yastashir_db" asset is copied over dataDir/databases/yastashir_db and queried again.
        if (doa_itm.size() == 0) {
            try {
                String destPath = getApplicationInfo().dataDir + "/databases";
                File f = new File(destPath + "/yastashir_db");
                InputStream inputStream = null;
                OutputStream outputStream = null;
                inputStream = getAssets().open("yastashir_db");
                outputStream = new FileOutputStream(f);
                CopyDB(inputStream, outputStream);
                Log.e("appdev", "database copy shod korsy");
                doa_itm = db.getAllItem();
                // On an IOException the error is only printed, and the list gets no adapter until
                // a later refreshDisplay call, such as the one onResume makes.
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
                // A selection of 0 means no audio is chosen, so a toast is shown instead of
                // starting the player.
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 0) {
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
            public void onClick(View v) {
                setting.Vibre(context);
                // Font size defaults to 12 and grows one step per click with no upper limit;
                // refreshDisplay rebuilds the adapter so the rows are bound again.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The lower bound is 5: from 6 one click goes to 5, and further clicks change
                // nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });
        ImageView set = (ImageView) findViewById(R.id.settingview);
        set.setOnClickListener(new View.OnClickListener() {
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
                startActivity(new Intent(context, Matn.class));
            }
        });
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Opens the selection dialog only after storage permissions are granted, possibly
                // through the permission callback.
                Premissions();
            }
        });
        Log.e("appdev madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, folderName));
        // The icon shows the selection: 0 shows the logo and 1 shows the item's image; other
        // values keep the layout's image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 0) {
            madah.setImageResource(R.mipmap.logo);
        }

        if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 1) {
            madah.setImageResource(R.mipmap.kazim);
        }
        // Starts the one-time guided tour; it shows nothing once it has been completed.
        help();
    }

    /**
     * Releases any earlier player so only one holds the audio at a time, then builds a fresh one
     * with this activity as its completion listener.
     */
    private void mplayer() {
        if (mp != null)
            mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            // A source is set only for selection 1. With no source, prepare() throws
            // IllegalStateException, which is ignored and leaves an idle player that the play
            // button never starts.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 1)
                mp.setDataSource(SetDir("yastashir" + "_" + folderName + ".mp3"));
            mp.prepare();
        } catch (IOException e) {
            // An IOException, such as a deleted or unreadable file, resets the downloaded flag for
            // the current selection (1 to 8) and then the selection. For example, selection 1 with
            // its file missing ends with madah_1 = 0 and the selection at 0.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 1)
                setting.WritePreference(context, "madah_1", 0, folderName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 2)
                setting.WritePreference(context, "madah_2", 0, folderName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 3)
                setting.WritePreference(context, "madah_3", 0, folderName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 4)
                setting.WritePreference(context, "madah_4", 0, folderName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 5)
                setting.WritePreference(context, "madah_5", 0, folderName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 6)
                setting.WritePreference(context, "madah_6", 0, folderName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 7)
                setting.WritePreference(context, "madah_7", 0, folderName);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 8)
                setting.WritePreference(context, "madah_8", 0, folderName);
            setting.WritePreference(context, setting.KeyShared(0), 0, folderName);
        } catch (IllegalStateException ee) {
        }
    }

    public Handler mHandler = new Handler();

    /**
     * The task reposts itself, so one call starts a loop that runs until onDestroy removes it.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Refreshes the list and playback time every second while playing.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

            // While paused or stopped the loop keeps ticking but changes nothing.
            if (mp.isPlaying()) {
                // The list is rebuilt first and then scrolled, so the subtitle row is applied on
                // top of the restored scroll position.
                refreshDisplay();
                gotoLine();
                // Shows the formatted time followed by the raw milliseconds, for example "01:05
                // 65400".
                text.setText(miliSecondFormat((int) mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The first call sets up the layout manager and adapter. Later calls put a new adapter over
     * the same doa_itm and then scroll back to the row that was first visible, so rebuilding every
     * second does not jump the list.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(firstVisiblePosition);
        }
        // Change animations are turned off so the row updates that happen every second are not
        // cross-faded.
        RecyclerView.ItemAnimator itemAnimator = main_ls.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies in 1 KB blocks until read() returns -1, then closes both streams, also when the copy
     * fails, so the caller must not reuse them.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Removes the update task before releasing the player, so no queued run touches a released
        // or null player.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which applies a selection made while away and otherwise just
        // refreshes the list.
        setchangemadah();
        SharedPreferences shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);
        // A night value of 1, the default, selects the day background and footer color; any other
        // value selects night.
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
        // Stops playback before the activity closes.
        if (mp != null)
            if (mp.isPlaying())
                mp.stop();
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("appdev=>", "END");
        // Resets the icon and rewinds, so the next press of play starts from the beginning.
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

    private void Premissions() {
        try {
            // The two checks are joined with | (not ||), so both are evaluated. Permission is
            // requested when either is denied; only if both are granted does the dialog open
            // directly.
            if ((ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    | (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // Asks for both permissions with request code 1000; the answer arrives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The "100_" prefix marks errors from this path, while "200_" marks errors from the
            // permission callback.
            Toast.makeText(context, "100_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Opens the dialog only when the first two results, for write and then read in the
            // order requested, are both granted; the & evaluates both sides.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "200_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void StartSelectMadah() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_yastashir);
        // The dialog can't be dismissed by tapping outside it, so it closes only through its
        // cancel button or by choosing an item.
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        // The tick reflects the madah_1 downloaded flag.
        if (setting.ReadPreference(context, "madah_1", 0, folderName)== 1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);
        ((LinearLayout) dialog.findViewById(R.id.selected1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item can be chosen only after its file is downloaded. Choosing it stores
                // selection 1, updates the icon and calls setchangemadah at once to rebuild the
                // player with the new file.
                if (setting.ReadPreference(context, "madah_1", 0, folderName)== 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, folderName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.kazim);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the download for item 1, using this dialog's progress ring and this
                // button.
                DownloadMadah(1, dialog, down1);
            }
        });
        dialog.show();
    }

    private void DownloadMadah(final int selectedMadah, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String madah = null;
            String dist = null;
            DonutProgress progress = null;
            // Only item 1 is mapped to a URL, a destination path and a progress view; its download
            // button is hidden and the ring shown while the task runs.
            if (selectedMadah == 1) {
                madah = PATH_KORSY + folderName + "_" + folderName + ".mp3";
                dist = SetDir(folderName + "_" + folderName + ".mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // The cancel button now closes the dialog while the download continues, and the task
            // keeps its references to the dialog's views.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(madah, dist, progress, selectedMadah, down).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads one audio file off the main thread. The outcome reaches onPostExecute through the
     * result field, since doInBackground returns null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        String aurl = null;
        String dist = null;
        int selectmadah = 0;
        ImageView down = null;
        DonutProgress progress = null;

        public DownloadMadah(String url, String dist, DonutProgress progress, int selectedmadah, ImageView down) {
            this.aurl = url;
            this.dist = dist;
            this.progress = progress;
            this.selectmadah = selectedmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... params) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                // The first connection is used only to read the content length; url.openStream
                // below opens a separate connection for the body.
                conexion.connect();

                // used to show a 0-100% progress
                int lenghtOfFile = conexion.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(dist);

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
                // Marked successful only after the whole stream has been copied and both streams
                // closed.
                result = "true";

            } catch (Exception e) {
                // Any failure, whether a bad URL, a network error or a file error, ends up as
                // "false".
                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    if (output != null)
                        output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Turns the published percentage text back into a number for the ring.
            this.progress.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            if (result.equalsIgnoreCase("true")) {
                // On success the downloaded flag for this selection is set to 1. On failure the
                // downloaded flag, and the current selection when it is this item, are reset to 0,
                // so the item has to be downloaded again before it can be chosen.
                setting.WritePreference(context, "madah_" + selectmadah, 1, folderName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                // Refreshes the tick so the dialog shows the newly downloaded item as ready.
                if (setting.ReadPreference(context, "madah_1", 0, folderName)== 1)
                    tick1.setVisibility(View.VISIBLE);
                else
                    tick1.setVisibility(View.INVISIBLE);
                // Sets the cancel button back to its plain close label once the download has
                // ended.
                cancelbtndialog.setText("بازگشت");

            } else {
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, folderName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, folderName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When a new selection is pending, this stops a playing player, updates the icon, rebuilds the
     * list, clears the flag and calls mplayer to prepare the new selection's file. Otherwise it
     * only refreshes the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                // Stop and reset happen only while playing; mplayer releases the player in either
                // case.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }
            ImageView madah = ((ImageView) findViewById(R.id.selectmadahview));
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 0) {
                madah.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, folderName)== 1) {
                madah.setImageResource(R.mipmap.kazim);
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
     * Creates Orooj and then Orooj/Yastashir one level at a time, because mkdir does not create
     * parents. It returns the path even if creation failed; for example, "a.mp3" gives <external
     * root>/Orooj/Yastashir/a.mp3.
     */
    private String SetDir(String name) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!folder.isDirectory())
                folder.mkdir();
            folder = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!folder.isDirectory())
                folder.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + name;
    }

    private void help() {
        SharedPreferences shp = getSharedPreferences("setting", Context.MODE_APPEND);
        // A flag of 0 means the tour hasn't been completed. It can't be cancelled, so the user
        // must tap the info icon, which leads to the second step.
        if (shp.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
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
                    }
            );
        }
    }

    private void showhelp1() {
        final SharedPreferences shp = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " +
                        "قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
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
                        // The flag is set only when the second target is tapped, so leaving before
                        // then repeats the whole tour on the next launch; commit writes it
                        // synchronously.
                        shp.edit().putInt("helpview_madah", 1).commit();
                    }
                }
        );
    }

}
