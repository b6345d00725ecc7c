/*
 * Plays one downloadable audio file for a prayer text and scrolls the text list in step with it.
 * onCreate builds the screen and loads the rows from the database, copying a bundled database file
 * in when the table is empty. It also starts a once-a-second handler tick that rebuilds the list
 * and jumps to the row matched in an asset subtitle file. The audio choice lives in preferences
 * under the "rajabiye" category: the value under KeyShared(0) is 0 (none) or 1 (item 1), and
 * "madah_1" marks the file as downloaded. A permission check, a selection dialog and an AsyncTask
 * download write those values, and setchangemadah rebuilds the static MediaPlayer from them.
 */
package ir.quarizo.orooj.Rajabiye;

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
import ir.quarizo.orooj.Rajabiye.database.DBAdapter;
import ir.quarizo.orooj.Rajabiye.database.Doa;
import ir.quarizo.orooj.Rajabiye.database.Rc_doaAdapter;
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
 * Registers itself as the player's completion listener in mplayer, so onCompletion runs each time
 * the track ends.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
/**
 * Base URL for the download; DownloadMadah appends category + "_" + category + ".mp3", giving
 * "rajabiye_rajabiye.mp3" here.
 */
public static final String PATH_KORSY = Constant.SERVERLINK+"rajabiye/";
    /**
     * Path under external storage where the audio is saved; SetDir creates "Orooj" first and then
     * this folder.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Rajabiye";
    /**
     * Used three ways: as the preference group for every ReadPreference/WritePreference call, as
     * the asset folder holding sub.txt, and as both halves of the audio file name.
     */
    private final String category = "rajabiye";
    CircularImageView madah;

    Boolean islaansalam = false;
        private Utilities utils;
    Setting setting = new Setting();
    DrawerLayout drawer;
    Context context = this;
    Links lin = new Links();
    Vibrator vib;
    int TYPE = 0;
    TextView text;
    Button cancelbtndialog;
    /**
     * Index of the row matched by gotoLine; the previous index is kept in PerPlayingItmPost. Both
     * are public static, so code outside this class can read them.
     */
    public static int PlayingItemPost = 0;
    public static int PerPlayingItmPost = 0;
    public static boolean changemadah = false;
    DBAdapter db;
    Typeface font;
    List<Doa> doa_itm;
    Rc_doaAdapter adapter;
    /**
     * Static because the list, play button and player are reached from the tick runnable and the
     * download task; onDestroy releases mp and sets it to null.
     */
    static RecyclerView main_ls;
    public static ImageView play;
    public static MediaPlayer mp;
    SharedPreferences shpSettinh;
    ImageView tick1;
    /**
     * Set in updateProgressBar and read by gotoLine to open the subtitle asset.
     */
    static AssetManager assetManager;

    /**
     * Below one hour only minutes and seconds are shown; for example 125,000 ms gives "02:05".
     */
    public static String miliSecondFormat(int miliseconds) {
        // Switches to hh:mm:ss from one whole hour on. For example, 3,725,000 ms gives "01:02:05"
        // and 7,265,000 ms gives "02:01:05".
        if (TimeUnit.MILLISECONDS.toHours((long) miliseconds) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours((long) miliseconds),
                    TimeUnit.MILLISECONDS.toMinutes((long) miliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds((long) miliseconds) % TimeUnit.MINUTES.toSeconds(1));
        }
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes((long) miliseconds),
                TimeUnit.MILLISECONDS.toSeconds((long) miliseconds) % TimeUnit.MINUTES.toSeconds(1));

    }


    /**
     * Created on the main thread while the activity is built, so every posted tick runs on the UI
     * thread and may touch views directly.
     */
    public Handler mHandler = new Handler();

    // Finds the subtitle line for the current playback time and scrolls the list to it
    private void gotoLine() {

        // Current playback position in ms; it is moved back one second at a time below if no tag
        // matches it exactly.
        int miliSecond = mp.getCurrentPosition();
        try {

            InputStream inputStream = null;
            // The subtitle asset is read only when audio item 1 is the selected choice; with no
            // choice, inputStream stays null and the method returns without scrolling.
            if (setting.ReadPreference(context,setting.KeyShared(0),0,category) == 1) {
                 inputStream =  assetManager.open(category+"/"+"sub.txt");
            }
            if (inputStream == null) {
                return;
            }

                // available() is taken as the whole asset size and read in one call, so the whole
                // file is loaded each tick.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();

                String text = new String(buffer);
                String time = utils.milliSecondsToTimer((long) miliSecond).toString();
                // Matches a block opened by "<time>" and closed by "</time>" for the formatted
                // position. (?s) lets the body span newlines, and group 1 is that body.
                Pattern p = Pattern.compile("(?s)<" + time + ">\\s(.*)</" + time + ">");
                Matcher m = p.matcher(text);
                // Searches backward in one-second steps until some earlier second has a tag. For
                // example, with tags only at 10 s, a position of 12,400 ms fails at 12,400 and
                // 11,400 and matches at 10,400 if both format to the 10 s tag. The loop returns
                // once the position reaches zero or below without a match.
                while (!m.find()) {
                    if (miliSecond <= 0) {
                        return;
                    }
                    miliSecond -= 1000;
                    time = utils.milliSecondsToTimer((long) miliSecond).toString();
                    p = Pattern.compile("(?s)<" + time + ">\\s(.*)</" + time + ">");
                    m = p.matcher(text);
                }
                // The pattern has one group, so this runs once per call.
                for (int i = 1; i <= m.groupCount(); i++) {

                    // The tag body, with newlines removed and trimmed, must be a row index such as
                    // "7".
                    String abc = m.group(i).replaceAll("\\n", "").toString().trim();
                    int txt = Integer.valueOf(abc);
                    PerPlayingItmPost = PlayingItemPost;
                    PlayingItemPost = txt;
                    // Scrolls the matched row to 20 px below the top of the list rather than
                    // centring it.
                    LinearLayoutManager lln = (LinearLayoutManager) main_ls.getLayoutManager();
                    lln.scrollToPositionWithOffset(txt, 20);

                }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

/**
 * Reschedules itself every second whether or not audio is playing, so polling keeps running while
 * paused until onDestroy removes it. While playing it rebuilds the list, scrolls to the matched
 * row and shows the time twice, formatted and raw, e.g. "01:05   65000".
 */
private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mp.isPlaying()){
                refreshDisplay();
                gotoLine();
                text.setText(""+miliSecondFormat(mp.getCurrentPosition())+"   "+mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Sets up the UI, push services, list data, player and click handlers. updateProgressBar is
     * called before mp and main_ls exist. This is safe because the tick is posted to the main
     * looper and runs only after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Requires the starting intent to carry extras with an int under "type"; getExtras() on an
        // intent without extras returns null.
        TYPE = getIntent().getExtras().getInt("type");
        Pushe.initialize(this,true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true).init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // setting.ShowDrawerItem fills the side drawer; the menu icon opens it from the right.
        setting.ShowDrawerItem(context, drawer);
        updateProgressBar(context);
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

            TextView title = (TextView) findViewById(R.id.textView);
            title.setText("زیارت رجبیه");
            setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);


        // The ad label is visible only for market value 1; values 2 and 3 hide it but keep its
        // space (INVISIBLE, not GONE).
        if (Constant.market == 1) {
            TextView advertise = (TextView) findViewById(R.id.ad);
            advertise.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView advertise = (TextView) findViewById(R.id.ad);
            advertise.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView advertise = (TextView) findViewById(R.id.ad);
            advertise.setVisibility(View.INVISIBLE);
        }

        // The gift and share icons pick a lin helper by Constant.market 1, 2 or 3; any other value
        // makes the click only vibrate.
        RelativeLayout gift = (RelativeLayout) findViewById(R.id.ic_giftcard);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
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


        ImageView sharefotter = (ImageView) findViewById(R.id.ic_share);
        sharefotter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The player is built before the list is loaded, so with a saved choice of 1 the audio
        // file is already prepared when the play button appears.
        mplayer();
        db.open();
        doa_itm = db.getAllItem();

        // An empty item list means the database has no rows yet, so the bundled "rajabiyeh_db"
        // asset is copied into the app's databases folder and the items are read again. If the
        // copy throws, the error is only printed and doa_itm keeps the empty result.
        if (doa_itm.size() == 0) {
            try {
                String outFileName = getApplicationInfo().dataDir
                        + "/databases";
                CopyDB(getAssets().open("rajabiyeh_db"),
                        new FileOutputStream(outFileName + "/" + "rajabiyeh_db"));
                Log.e("debug", "database copy shod korsy");
                doa_itm = db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            refreshDisplay();
        }

        play = (ImageView) findViewById(R.id.play);

        // Starting playback needs a saved choice other than 0; otherwise a toast is shown. The
        // icon switches between pause and play to match the player state.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, category) == 0) {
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
                // font_size defaults to 12 and has no upper limit. Each change rebuilds the list
                // so rows are bound again with the new value.
                int font = shpSettinh.getInt("font_size", 12);
                shpSettinh.edit().putInt("font_size", (font + 1)).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Decrements only while the size is above 5, so 6 becomes 5 and further taps do
                // nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    int font = shpSettinh.getInt("font_size", 12);
                    shpSettinh.edit().putInt("font_size", (font - 1)).apply();
                    refreshDisplay();
                }

            }
        });

        ImageView settingfooter = (ImageView) findViewById(R.id.settingview);
        settingfooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent in = new Intent(context, Setting_activity.class);
                startActivity(in);
            }
        });

        ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent in = new Intent(context, Matn.class);
                startActivity(in);


            }
        });


        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        // Tapping the picture runs the permission check, which opens the selection dialog once
        // storage access is granted.
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                Premissions();
            }
        });


        Log.e("debug madah=>", setting.ReadPreference(context, setting.KeyShared(0), 0, category) + "");

        // Both choice values set the same logo image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, category) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, category) == 1) {
            madah.setImageResource(R.mipmap.logo);
        }
        // Starts the two-step tap-target tour, shown until the user has finished it once.
        help();

    }


    /**
     * Creates a new player and replaces mp without releasing the old one; setchangemadah releases
     * it before calling this. With choice 1 the source is the external file. With choice 0,
     * prepare is called with no source and the IllegalStateException is swallowed. An IOException,
     * such as a missing file, clears the downloaded flag and the choice, so the user must download
     * again.
     */
    private void mplayer() {
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, category) == 1) {
                mp.setDataSource(SetDir(category + "_"+category+".mp3"));
            }
            mp.prepare();
        } catch (IOException e) {
            if (setting.ReadPreference(context,setting.KeyShared(0),0,category) == 1) {
                setting.WritePreference(context,"madah_"+1,0,category);
            }
            setting.WritePreference(context,setting.KeyShared(0),0,category);
        } catch (IllegalStateException ex) {
        }
    }

    /**
     * Stores the context's AssetManager in the static field for gotoLine and posts the first tick
     * after 100 ms.
     */
    public void updateProgressBar(Context _ctx) {
        this.assetManager = _ctx.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * The first call creates the adapter and layout manager. Later calls swap in a new adapter
     * over the same doa_itm and scroll back to the first visible row, so the list does not jump to
     * the top on each tick.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            main_ls.setAdapter(adapter);
        } else {

            LinearLayoutManager mLayoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
            int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();

            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(firstVisiblePosition);
        }
        // Change animations are turned off so the per-second rebuild does not flash the rows.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Takes ownership of both streams and closes them when done.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        // ---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Both streams are closed, also when
        // the copy fails.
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


    /**
     * The tick is removed before mp is released and nulled, so no later tick runs against the
     * released player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }


    }


    /**
     * Runs on every return to the screen. setchangemadah either rebuilds the player after a new
     * choice or just refreshes the list, then the day or night background is applied.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setchangemadah();

        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // "night" defaults to 1, which selects the normal background and color2; any other value
        // selects the night background and color4.
        if (shared.getInt("night", 1) == 1) {
            LinearLayout mainlayout = (LinearLayout) findViewById(R.id.mainbackground);
            mainlayout.setBackgroundResource(R.mipmap.app_bg);

            RelativeLayout footer = (RelativeLayout) findViewById(R.id.mainfooter);
            footer.setBackgroundColor(getResources().getColor(R.color.color2));

        } else {
            LinearLayout mainlayout = (LinearLayout) findViewById(R.id.mainbackground);
            mainlayout.setBackgroundResource(R.mipmap.app_bg_night);

            RelativeLayout footer = (RelativeLayout) findViewById(R.id.mainfooter);
            footer.setBackgroundColor(getResources().getColor(R.color.color4));
        }

    }


    /**
     * Stops playback before leaving so audio does not continue after the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (mp !=null){
            if (mp.isPlaying()){
                mp.stop();
            }
        }
        super.onBackPressed();
    }


    /**
     * Resets the icon and rewinds to the start, so the next tap on play begins from the top.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("debug=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mediaPlayer.seekTo(0);

    }

    /**
     * Requests both storage permissions with request code 1000. An exception is shown as a long
     * toast prefixed "100_".
     */
    private void Premissions() {
        try {
            boolean a = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED);
            boolean b = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED);

            // The request is made when either permission is missing. If both are granted, the
            // dialog opens directly.
            if (a | b) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        1000);
                // Permission is not granted
            } else {
                StartSelectMadah();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "100_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the dialog only when the first two results, in the order requested above, are both
     * granted. The request code is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (grantResults.length > 0
                    && ((grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    & (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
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
     * Builds a dialog that cannot be dismissed by tapping outside it. tick1 and cancelbtndialog
     * are stored in fields so DownloadMadah.onPostExecute can update them after a background
     * download finishes.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_rajabiye);
        dialog.setCancelable(false);

        ImageView down1;

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tick1 = (ImageView) dialog.findViewById(R.id.tick1);

        // The tick is shown only when item 1's downloaded flag is 1.
        if (setting.ReadPreference(context, "madah_" + 1, 0, category) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }

        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);

        // Selecting requires the downloaded flag. It saves choice 1, sets changemadah and calls
        // setchangemadah, which releases the old player and prepares the downloaded file.
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (setting.ReadPreference(context, "madah_" + 1, 0, category) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, category);
                    dialog.dismiss();
                    MainActivity.this.madah.setImageResource(R.mipmap.maher);
                    changemadah = true;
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
                // down1 is captured by the listener so the download can hide the arrow and show it
                // again when finished.
                DownloadMadah(1, dialog, down1);
            }
        });

        dialog.show();

    }

    /**
     * Does nothing but show a toast when setting.Connected reports no connection. Only Madah == 1
     * sets a URL, destination and progress view here. The cancel button is relabelled so closing
     * the dialog leaves the download running.
     */
    private void DownloadMadah(int Madah, Dialog dialog, ImageView downview) {
        if (setting.Connected(context)) {
            String URL = null;
            String distination = null;
            DonutProgress prg = null;
            if (Madah == 1) {
                URL = PATH_KORSY + category + "_"+category+".mp3";
                distination = SetDir(category + "_"+category+".mp3");
                prg = (DonutProgress) dialog.findViewById(R.id.prg0);
                downview.setVisibility(View.GONE);
                prg.setVisibility(View.VISIBLE);
            }
            cancelbtndialog.setText("دانلود در پس زمینه");
            DownloadMadah jravat = new DownloadMadah(URL, distination, prg, Madah, downview);
            jravat.execute();

        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * An inner class so it can reach setting, context, tick1 and cancelbtndialog. The outcome is
     * passed through the result field rather than the return value, which is always null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        ImageView down = null;
        DonutProgress progress;

        public DownloadMadah(String aurl, String destination, DonutProgress prg, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = prg;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... params) {

            InputStream input = null;
            OutputStream output = null;
            try {
                // connect() is used only to read the content length; url.openStream() opens a
                // separate connection for the body.
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Progress is the whole percentage of bytes read. For example, 512,000 of
                // 2,048,000 bytes publishes "25". If the length is unknown (-1), no progress is
                // published.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) {
                        publishProgress("" + (int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }

                output.close();
                input.close();
                result = "true";
            } catch (Exception e) {

                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {

            // Turns the published percentage string back into an int for the ring.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String output) {

            // On success the downloaded flag is set for this item, the arrow comes back, and the
            // tick and button label are refreshed in the dialog that is still open.
            if (result.equalsIgnoreCase("true")) {

                setting.WritePreference(context, "madah_" + selectmadah, 1, category);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();

                if (setting.ReadPreference(context, "madah_" + 1, 0, category) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                cancelbtndialog.setText("بازگشت");

            } else {
                // A failed download clears the downloaded flag, and the selection too when it names
                // this recitation, so it must be fetched again before it can be chosen.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, category) == selectmadah) {
                    setting.WritePreference(context, setting.KeyShared(0), 0, category);
                }
                setting.WritePreference(context, "madah_" + selectmadah, 0, category);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * When changemadah is set, the old player is stopped, reset and released. The flag is then
     * cleared and mplayer builds a new one from the saved choice. Without the flag only the list
     * is refreshed.
     */
    public void setchangemadah() {

        if (changemadah) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
                mp.release();
            }

            // Both choice values show the same logo.
            ImageView madahphoto = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, category) == 0) {
                madahphoto.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, category) == 1) {
                madahphoto.setImageResource(R.mipmap.logo);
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
     * mkdir creates one level at a time, so "Orooj" is made before "Orooj/Rajabiye". The path is
     * returned even if creation failed.
     */
    private String SetDir(String item) {
        String out = null;
        try {
            File Kor = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!Kor.isDirectory()) {
                Kor.mkdir();
            }
            File korsi = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!korsi.isDirectory()) {
                korsi.mkdir();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // For "rajabiye_rajabiye.mp3" this gives the external storage root +
        // "/Orooj/Rajabiye/rajabiye_rajabiye.mp3".
        out = Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + item;
        return out;
    }

    /**
     * The tour shows while "helpview_madah" is 0. Only tapping the second target sets it to 1, so
     * leaving after the first step shows the tour again next time.
     */
    private void help() {
        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        if (shared.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this,                 // `this` is an Activity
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
                            .targetRadius(60),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();
                        }
                    });
        }
    }

    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this,                 // `this` is an Activity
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
                        .targetRadius(60),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit() writes at once, so the tour is not shown on the next launch.
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }
}
