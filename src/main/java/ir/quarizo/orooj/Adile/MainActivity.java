/*
 * Plays a downloadable recitation next to its text, shown row by row in a RecyclerView, and keeps
 * the list scrolled to the line being recited. onCreate loads the rows from a database, copying
 * the bundled database from assets when it is empty. It then builds the player through mplayer and
 * starts a once-a-second Handler task that rebuilds the list, calls gotoLine to find the current
 * playback time in a tagged subtitle asset, and updates the time label. The selected recording is
 * stored under preference KeyShared(0) in the "adile" preference file, where 1 means the
 * downloaded file is chosen and 0 means none. A dialog downloads the file through the
 * DownloadMadah AsyncTask, which sets madah_1 on success; choosing the file raises changemadah so
 * that setchangemadah rebuilds the player.
 */
package ir.quarizo.orooj.Adile;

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

import ir.quarizo.orooj.Adile.database.DBAdapter;
import ir.quarizo.orooj.Adile.database.Doa;
import ir.quarizo.orooj.Adile.database.Rc_doaAdapter;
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
 * Receives the player's completion callback, which mplayer registers on every new MediaPlayer it
 * creates.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Path relative to external storage where the downloaded audio is kept; SetDir creates it
     * level by level and builds file paths with the same literal folders.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Adile"; //adres file dar hafeze
    /**
     * Preference file holding both the current selection under KeyShared(0) and the downloaded
     * flag madah_1.
     */
    private final String prefName = "adile";//esme preference
    static RecyclerView main_ls;
    Rc_doaAdapter adapter;
    DBAdapter db;
    List<Doa> doa_itm;
    Typeface font;
    /**
     * The player is static, so it outlives a single instance of the activity; mplayer releases any
     * previous player before creating a new one.
     */
    public static MediaPlayer mp;
    private Utilities utils;
    TextView text;
    static AssetManager assetManager;
    public static ImageView play;
    /**
     * Base server folder for the recording; DownloadMadah appends the file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "adile/";
    Button cancelbtndialog;
    Boolean islaansalam = false;
    Setting setting = new Setting();
    /**
     * This activity, used wherever Setting, Links, toasts and dialogs need a Context.
     */
    Context context = this;
    Links links = new Links();
    /**
     * Filled from the launching intent's "type" extra in onCreate; DownloadMadah takes its own
     * TYPE parameter, which shadows this field inside that method.
     */
    int TYPE = 0;
    /**
     * Set to true when the user picks a recording in the dialog; setchangemadah consumes it and
     * resets it to false.
     */
    public static boolean changemadah = false;
    CircularImageView madah;
    /**
     * PlayingItemPost is the list row gotoLine last scrolled to, and PerPlayingItmPost keeps the
     * row before it.
     */
    public static int PlayingItemPost, PerPlayingItmPost;

    /**
     * The "setting" preferences, which hold font_size, night and helpview_madah.
     */
    SharedPreferences shpSettinh;
    Vibrator vibrator;

    //tick of the downloaded madah in the dialog
    ImageView tick1;

    //drawer menu
    DrawerLayout drawer;

    //get miliSecond from playing time
    public static String miliSecondFormat(int milliseconds) {
        // Hours are shown from one hour up, e.g. 3,725,000 ms gives "01:02:05", while 7,265,000 ms
        // gives "02:01:05".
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

    /**
     * Formats the current playback time with milliSecondsToTimer and searches the subtitle asset
     * for a block of the form <time> row </time>; the number between the tags is the list row to
     * scroll to.
     */
    private void gotoLine() {
        int currentPosition = mp.getCurrentPosition();
        try {
            // The stream stays null unless a recording is selected (value 1), so with nothing
            // selected the method returns without scrolling.
            InputStream is = null;
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1) {
                is = assetManager.open("adile/adile_sub.txt");
            }
            if (is == null)
                return;
            // Reads the whole asset into one buffer sized from available() and decodes it with the
            // default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String text = new String(buffer);
            long newCurrentPosition = (long) currentPosition;
            String myNewCurrentPosition = utils.milliSecondsToTimer(newCurrentPosition).toString();
            // The (?s) flag lets the dot match newlines, so the row number may sit on its own line
            // between the opening and closing time tags.
            Matcher matcher = Pattern.compile("(?s)<" + myNewCurrentPosition + ">\\s(.*)</" + myNewCurrentPosition + ">").matcher(text);
            // When no tag matches the exact time, it steps back one second at a time until it
            // reaches the nearest earlier tag. For example, if 12.4 s has no tag it tries 11.4 s,
            // then 10.4 s, and so on, and stops at 0 when no earlier tag exists.
            while (!matcher.find()) {
                // Stops once less than a second remains, so the search never asks for a negative
                // time and simply leaves the list where it is.
                if (newCurrentPosition < 1000)
                    return;
                newCurrentPosition -= 1000;
                myNewCurrentPosition = utils.milliSecondsToTimer(newCurrentPosition).toString();
                matcher = Pattern.compile("(?s)<" + myNewCurrentPosition + ">\\s(.*)</" + myNewCurrentPosition + ">").matcher(text);
            }
            // The pattern has exactly one capture group, so this runs once; newlines are stripped
            // and the rest trimmed, and the text between the tags must be an integer row index.
            for (int i = 1; i <= matcher.groupCount(); i++) {
                String group = matcher.group(i).replaceAll("\\n", "");
                int linePositon = Integer.valueOf(group.toString().trim());
                // The previous row is saved before the new one overwrites it, so both the old and
                // the new playing rows stay available in these static fields.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = linePositon;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(linePositon, 20);
            }
        } catch (IOException ex) {
            // Any read failure on the asset is shown to the user as a long toast with the
            // exception text.
            Toast.makeText(getApplicationContext(), ex.toString() + "", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Created during construction on the main thread, so the posted task runs there and can touch
     * views.
     */
    public Handler mHandler = new Handler();

    /**
     * Reposts itself every second whether or not audio is playing, so it keeps running until
     * onDestroy removes it; the work is done only while playing.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mp.isPlaying()) {
                // The list is rebuilt first and then scrolled by gotoLine, so the scroll is
                // applied to the new adapter.
                refreshDisplay();
                gotoLine();
                // The label shows the formatted time followed by the raw milliseconds, e.g. 65,000
                // ms gives "01:05   65000".
                String s = miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition() + "";
                text.setText(s);
            }
            mHandler.postDelayed(this, 1000);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setting.FontForAll(context);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, since the bundle is read without a null check.
        TYPE = bundle.getInt("type");

        //show Notification
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        //drawer menu
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);

        // Stores the asset manager that gotoLine reads and schedules the first timer tick 100 ms
        // later.
        updateProgressBar(context);
        //nemayesh menu drawer
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        //tanzime daste font title
        TextView title = (TextView) findViewById(R.id.textView);
        title.setText("دعای عدیله");
        setting.SetFont(context, title, 1);

        // Market value 1 shows the ad view, while 2 and 3 hide it; any other value leaves the
        // layout's default.
        if (Constant.market == 1) {
            //ad
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }

        if (Constant.market == 2) {
            //ad
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        if (Constant.market == 3) {
            //ad
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        RelativeLayout ic_giftcard = (RelativeLayout) findViewById(R.id.ic_giftcard);
        ic_giftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The gift link is chosen by market value; a value other than 1, 2 or 3 makes the
                // tap do nothing beyond vibrating.
                if (Constant.market == 1) {
                    links.gift_googleplay(context);//for googlePlay
                }
                if (Constant.market == 2) {
                    links.gift_bazaar(context);//for bazaar
                }
                if (Constant.market == 3) {
                    links.gift_myket(context);//for myket
                }
            }
        });

        ImageView ic_share = (ImageView) findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if (Constant.market == 1) {
                    links.share_googleplay(context);//for googlePlay
                }
                if (Constant.market == 2) {
                    links.share_bazaar(context);//for bazaar
                }
                if (Constant.market == 3) {
                    links.share_myket(context);//for myket
                }
            }
        });
        main_ls = (RecyclerView) findViewById(R.id.main_list);

        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        // The player is built from the saved selection before the database is opened, so the audio
        // state doesn't depend on the list loading.
        mplayer();
        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the bundled database hasn't been copied yet; the asset adileh_db
        // is written into the app's databases folder and the rows are read again.
        if (doa_itm.size() == 0) {
            AssetManager am = getAssets();
            try {
                String path = getApplicationInfo().dataDir + "/databases";
                InputStream dbInput = am.open("adileh_db");
                try {
                    // CopyDB closes both streams itself, even when copying fails.
                    CopyDB(dbInput, new FileOutputStream(path + "/" + "adileh_db"));
                } finally {
                    dbInput.close();
                }
                //rahe dastrasi be database assets
                Log.e("kamran", "database copy shod korsy");
                doa_itm = db.getAllItem();
                // On a copy failure the exception is only printed, and the list is left without an
                // adapter until a later refreshDisplay call.
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            refreshDisplay();
        }

        //play and pause
        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //update playing on player
                setting.Vibre(context);
                // When paused and no recording is selected (value 0), a toast asks the user to
                // choose one instead of starting playback.
                if (mp.isPlaying() == false) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 0) {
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

        ImageView zoomin, zoomout;
        zoomin = (ImageView) findViewById(R.id.zoomin);
        zoomout = (ImageView) findViewById(R.id.zoomout);

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // font_size starts from 12 and grows by one per tap with no upper limit;
                // refreshDisplay rebuilds the adapter so the rows are bound again.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Shrinks only while the size is above 5, so 5 is the smallest reachable value,
                // e.g. at 6 one tap gives 5 and the next tap is ignored.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });

        //nemayesh tanzimat barnameh
        ImageView settingview = (ImageView) findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, Setting_activity.class);
                startActivity(i);
            }
        });

        //nemayesh info
        ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent i = new Intent(context, Matn.class);
                startActivity(i);
            }
        });

        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The storage read permission is checked before the selection dialog opens.
                Premissions();
            }
        });
        Log.e("kamran madah=>", setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) + "");
        // The icon reflects the saved selection: 0 shows the logo and 1 the recording's image; any
        // other value keeps the layout's image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 0)
            madah.setImageResource(R.mipmap.logo);
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1)
            madah.setImageResource(R.mipmap.arabi);
        // Shows the first-run tutorial when it hasn't been completed.
        help();
    }

    /**
     * Only one static player exists at a time, because the old one is released first; with
     * selection 0 no data source is set, so prepare on the idle player throws
     * IllegalStateException, which is ignored, leaving the player unprepared.
     */
    private void mplayer() {
        //Media Player
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1)
                mp.setDataSource(SetDir("adile_adile.mp3"));
            mp.prepare();
        } catch (IOException e) {
            // A read failure, such as the file being missing from storage, clears both the
            // downloaded flag and the selection so the user must download and choose again.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1) {
                setting.WritePreference(context, "madah_1", 0, prefName);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, prefName);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * The asset manager is kept in a static field for gotoLine, and the timer is started from
     * here.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * The first call creates the layout manager; later calls remember the first visible row and
     * scroll back to it after swapping in a new adapter, so rebuilding every second doesn't jump
     * to the top.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            int pos = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(pos);
        }

        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        // Change animations are turned off so rows that are bound again are not cross-faded.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }


    //copy database to path
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        // Copies in 1 KB chunks until read returns 0 or -1, and the finally block closes both
        // streams even when a read or write fails.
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
        // Stops the timer from posting after destruction; the static player is not released here.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the player if the selection changed, otherwise only refreshes the list, then
        // applies the theme: "night" at its default of 1 selects the day background, and any other
        // value the night resources.
        setchangemadah();
        if (getSharedPreferences("setting", 0).getInt("night", 1) == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }

    }

    @Override
    public void onBackPressed() {
        // Stopping on back keeps the audio from going on after the user leaves the screen.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Restores the play icon and rewinds, so the next tap on play starts from the beginning.
        Log.e("kamran=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mediaPlayer.seekTo(0);
    }

    private void Premissions() {
        try {
            // Asks for permission with request code 1000; onRequestPermissionsResult doesn't check
            // that code and reads only the first result.
            int hasReadExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasReadExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The prefix 100_ marks errors from this path, while 200_ marks errors from the
            // permission callback.
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    //Dialog Show ShowMadah Selected***************************************************************************************************************************************************************************************************************
    private void StartSelectMadah() {
        // The dialog isn't cancelable, so it closes only through the cancel button or a successful
        // selection.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_adile);
        dialog.setCancelable(false);

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //set belect tick visibale
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        // The tick shows whether the recording has been downloaded, according to madah_1.
        if (setting.ReadPreference(context, "madah_1", 0, prefName) == 1)
            tick1.setVisibility(View.VISIBLE);
        else tick1.setVisibility(View.INVISIBLE);

        //Select madah di dialog
        LinearLayout selected = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is allowed only after a download; it saves value 1 under KeyShared(0)
                // and raises changemadah, and setchangemadah then rebuilds the player at once.
                if (setting.ReadPreference(context, "madah_1", 0, prefName) == 1) { //open file exist
                    //save selected dar preference
                    setting.WritePreference(context, setting.KeyShared(0), 1, prefName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.arabi);
                    //update playing on player
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //download madah di dialog
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog offers one recording, so the download always uses type 1.
                DownloadMadah(1, dialog, down1);
            }
        });

        dialog.show();

    }

    //DOWNLOAD MADAH **************************************************************************************************************************************************************************************************************************
    private void DownloadMadah(int TYPE, final Dialog dialog, ImageView down) {
        // Checks connectivity first; with no connection only a toast is shown and nothing changes.
        if (setting.Connected(context)) {
            String adresspath = null, destination = null;
            DonutProgress prg = null;
            // Only type 1 fills the URL, destination and progress view; for any other type they
            // stay null.
            if (TYPE == 1) {
                adresspath = PATH_KORSY + "adile_adile.mp3";
                destination = SetDir("adile_adile.mp3");
                prg = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                prg.setVisibility(View.VISIBLE);
            }
            // The dialog button is relabeled because the task goes on after the dialog is
            // dismissed.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(adresspath, destination, prg, TYPE, down).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Streams the URL into the destination file on a background thread, reports percent progress
     * to the donut view, and records the result in the madah_<type> preference.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {

        String result = "";
        DonutProgress prg;
        String aurl = null, destination = null;
        int selectmadah = 0;
        ImageView down = null;

        public DownloadMadah(String adress, String dest, DonutProgress prgress, int chktype, ImageView imgdown) {
            aurl = adress;
            destination = dest;
            prg = prgress;
            selectmadah = chktype;
            down = imgdown;
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                URL url = new URL(aurl);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                // The length is -1 when the server doesn't send one; progress is then not
                // published, but the file is still written.
                int lenghtOfFile = urlConnection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream());
                try {
                    OutputStream out = new FileOutputStream(destination);
                    try {

                        byte data[] = new byte[1024];

                        long total = 0;

                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            if (lenghtOfFile > 0)
                                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            out.write(data, 0, count);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    input.close();
                }
                // Success is kept in the result field, and onPostExecute reads it because the
                // returned value is always null.
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            prg.setProgress(Integer.parseInt(progress[0]));

        }

        @Override
        protected void onPostExecute(String s) {
            // On success the flag madah_<type> becomes 1, the download icon comes back, and the
            // tick and button label are updated.
            if (result.equalsIgnoreCase("true")) {
                setting.WritePreference(context, "madah_" + selectmadah, 1, prefName);
                prg.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1", 0, prefName) == 1)
                    tick1.setVisibility(View.VISIBLE);
                else tick1.setVisibility(View.INVISIBLE);
                cancelbtndialog.setText("بازگشت");

            } else {
                // On failure both the selection and the downloaded flag are cleared, so the
                // recording can't be chosen until a later download succeeds.
                setting.WritePreference(context, setting.KeyShared(0), 0, prefName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, prefName);
                prg.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**----------after the selected madah changes, stop the player and load it again.................*/
    public void setchangemadah() {
        // Does the heavy work only when a selection change is pending; otherwise it just rebuilds
        // the list.
        if (changemadah) {
            if (mp != null) {
                // A playing player is stopped and reset before mplayer releases it and creates a
                // new one.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 0) {
                madah.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1) {
                madah.setImageResource(R.mipmap.arabi);
            }
            refreshDisplay();
            // The flag is cleared before the player is rebuilt, so the next onResume only
            // refreshes the list.
            changemadah = false;
            //play button set play_circle
            play.setImageResource(R.drawable.play_circle);
            //Media Player
            mplayer();
        } else refreshDisplay();
    }


    //create dir
    private String SetDir(String filename) {
        //***** ایجاد پوشه ********
        try { /***** ایجاد پوشه ********/
            // *********** ساخت پوشه آروج(محل اصلی ذخيره فايل ها) ************** //
            File file11 = new File(Environment.getExternalStorageDirectory(), "Orooj");
            // Each level is created with mkdir, so the Orooj parent must exist before the Adile
            // folder is made.
            if (!file11.isDirectory()) {
                file11.mkdir();
            }
            // ************ ساخت پوشه عدیله درون پوشه آروج ************* //
            File file1 = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!file1.isDirectory()) {
                file1.mkdir();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the path whether or not the folders could be created, e.g. "adile_adile.mp3"
        // becomes <external storage>/Orooj/Adile/adile_adile.mp3.
        return Environment.getExternalStorageDirectory() + "/" + "Orooj/Adile/" + filename;
    }

    private void help() {
        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        // The tutorial runs while helpview_madah is 0: first it points at the info button, and
        // tapping that target chains to showhelp1.
        if (shared.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید ")
                            // All options below are optional
                            .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                            .outerCircleAlpha(.95f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(20)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white)      // Specify the color of the title text
                            .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.white)// Specify the color of the description text
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .targetRadius(60), new TapTargetView.Listener() {          // Specify the target radius (in dp)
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
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        // All options below are optional
                        .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                        .outerCircleAlpha(.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.white)// Specify the color of the description text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .targetRadius(60), new TapTargetView.Listener() {          // Specify the target radius (in dp)
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);      // This call is optional
                        // The flag is set only after the second target is tapped, so leaving
                        // between the two steps shows the tutorial again next time.
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }
}
