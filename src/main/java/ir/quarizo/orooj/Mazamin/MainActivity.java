/*
 * Plays one downloadable audio recitation next to its text, which is shown as a RecyclerView list,
 * and scrolls the list to the line that matches the current playback time. onCreate loads the
 * items from DBAdapter, copying a bundled database out of the assets when none come back. It then
 * wires the toolbar buttons, builds the MediaPlayer and starts a handler task that runs every
 * second. While audio plays, that task rebuilds the list, calls gotoLine and updates the time
 * text. The audio is fetched by an AsyncTask into external storage once both storage permissions
 * are granted. Two flags written through Setting under the "mazamin" name record whether the file
 * is downloaded ("madah_1") and whether it is selected (KeyShared(0)); mplayer, the play button
 * and gotoLine all read the selection flag. The player, the play button, the list and the scroll
 * positions are static, so they live at class level rather than per instance.
 */
package ir.quarizo.orooj.Mazamin;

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

import ir.quarizo.orooj.Mazamin.database.DBAdapter;
import ir.quarizo.orooj.Mazamin.database.Doa;
import ir.quarizo.orooj.Mazamin.database.Rc_doaAdapter;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Relative folder under external storage where SetDir puts the audio file; SetDir creates both
     * levels of it when they are missing.
     */
    public final static String DIRECTORY_KORSY = "Orooj/Mazamin";
    /**
     * Base download address; DownloadMadah appends the file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "mazamin/";
    /**
     * Store name passed as the last argument to every ReadPreference and WritePreference call in
     * this class.
     */
    private final String mazaminKey = "mazamin";
    /**
     * One player is held in this field at a time, because mplayer releases any earlier instance
     * before it creates the next one.
     */
    public static MediaPlayer mp;
    static RecyclerView main_ls;
    List<Doa> doa_itm;
    Rc_doaAdapter adapter;
    Vibrator vib;
    DrawerLayout drawer;
    DBAdapter db;
    TextView text;
    public static ImageView play;
    Boolean islaansalam = false;
    /**
     * Set by updateProgressBar before the timer task is first posted, so gotoLine can open the
     * subtitle asset on every tick.
     */
    static AssetManager assetManager;
    private Utilities utils;

    /**
     * List position of the subtitle line found most recently by gotoLine; PerPlayingItmPost keeps
     * the position before it. Both start at 0.
     */
    public static int PlayingItemPost = 0;
    public static int PerPlayingItmPost = 0;

    Typeface font;
    Setting setting = new Setting();
    /**
     * Holds the activity itself, since the field initializer runs on the instance; it is used as
     * the context for Setting, toasts, dialogs and intents.
     */
    Context context = this;
    Links lin = new Links();
    /**
     * Filled from the "type" extra in onCreate, so the launching intent must carry extras.
     */
    int TYPE = 0;
    /**
     * The "setting" preferences, which hold font_size for the zoom buttons; onResume reads "night"
     * from the same file.
     */
    SharedPreferences shpSettinh;

    CircularImageView madah;
    ImageView tick1;
    /**
     * Set when the user picks the recitation in the dialog; setchangemadah applies it by
     * rebuilding the player and then clears it.
     */
    public static boolean changemadah = false;
    /**
     * Reassigned every time the dialog opens, and relabelled by the download task, so it always
     * points at the button of the dialog opened last.
     */
    Button cancelbtndialog;

    /**
     * Adds an hours field from one hour up. 7,384,000 ms gives "02:03:04", and 3,723,000 ms gives
     * "01:02:03".
     */
    public static String miliSecondFormat(int miliseconds) {
        if (TimeUnit.MILLISECONDS.toHours(miliseconds) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(miliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(miliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(miliseconds) % TimeUnit.MINUTES.toSeconds(1)
            );
        }
        // Under one hour only minutes and seconds are shown: 125,000 ms gives "02:05".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(miliseconds),
                TimeUnit.MILLISECONDS.toSeconds(miliseconds) % TimeUnit.MINUTES.toSeconds(1)
        );
    }

    /**
     * Reads the whole subtitle asset on each call and looks for the tag named by the current
     * position as formatted by utils.milliSecondsToTimer. When a match is found it records the
     * list position held inside the tag and scrolls the list to it.
     */
    private void gotoLine() {
        int currentDuration = mp.getCurrentPosition();
        try {
            long qq = (long) currentDuration;
            InputStream istr = null;
            // The subtitle file is opened only when the selection flag is 1; with any other value
            // istr stays null and the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, mazaminKey) == 1)
                istr = assetManager.open("mazamin/mazamin_sub.txt");
            if (istr == null)
                return;

            // The available() count is used as the size of the asset stream, so one read fills the
            // buffer with the whole file.
            byte[] b = new byte[istr.available()];
            istr.read(b);
            istr.close();
            String s = new String(b);
            String time;

            time = utils.milliSecondsToTimer(qq).toString();
            // The opening tag is the time text, followed by whitespace, the content, and the
            // closing tag with the same time; (?s) lets the content span line breaks, and group 1
            // captures it. For example, at 7,500 ms the search starts with the text for 7,500, and
            // each miss below retries with 6,500, then 5,500 and so on.
            Pattern p = Pattern.compile("(?s)<" + time + ">\\s(.*)</" + time + ">");
            Matcher m = p.matcher(s);
            // step back one second at a time until a subtitle tag matches
            boolean sf = m.find();
            while (sf == false) {
                // Ends the search once qq has reached zero or less, so a file with no matching tag
                // stops the loop instead of counting down forever.
                if (qq <= 0) return;
                qq = qq - 1000;
                time = utils.milliSecondsToTimer(qq).toString();
                p = Pattern.compile("(?s)<" + time + ">\\s(.*)</" + time + ">");
                m = p.matcher(s);
                sf = m.find();
            }
            // The pattern has a single capture group, so this loop body runs once.
            for (int i = 1; i <= m.groupCount(); i++) {
                // Line breaks are removed and the text is trimmed, so the tag content has to be
                // one integer list position.
                String value = m.group(i).replaceAll("\\n", "").toString();
                int intValue2 = Integer.valueOf(value.trim()).intValue();
                // The old position is saved before it is overwritten, which keeps the current and
                // previous lines available side by side.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = intValue2;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                        main_ls.getLayoutManager();
                // Puts the matched item 20 pixels below the top edge of the list.
                linearLayoutManager.scrollToPositionWithOffset(intValue2, 20);
            }
        } catch (IOException e) {
            // Any read failure is shown as a long toast, and the list keeps its current scroll.
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);
        // Keeps the screen on while this screen is shown; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Bundle extras = getIntent().getExtras();
        TYPE = extras.getInt("type");

        Pushe.initialize(this, true);

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        updateProgressBar(context);
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        TextView title = (TextView) findViewById(R.id.textView);
        title.setText("دعای عالیه المضامین");

        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);

        // The ad label is visible only when market is 1; for 2 and 3 it is hidden, and any other
        // value leaves the layout default.
        if (Constant.market == 1) {
            TextView tv = (TextView) findViewById(R.id.ad);
            tv.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView tv = (TextView) findViewById(R.id.ad);
            tv.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView tv = (TextView) findViewById(R.id.ad);
            tv.setVisibility(View.INVISIBLE);
        }

        RelativeLayout gift = (RelativeLayout) findViewById(R.id.ic_giftcard);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The store link follows the market value; values outside 1 to 3 make a tap only
                // vibrate.
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });

        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // The player is built before the items are loaded, since it depends only on the stored
        // flags and not on the database.
        mplayer();
        db.open();
        doa_itm = db.getAllItem();

        // An empty result triggers a copy of the bundled "mazamin_db" asset into the app's
        // databases folder, followed by a reload. If the copy throws, refreshDisplay is skipped
        // and the list gets no adapter here.
        if (doa_itm.size() == 0) {
            try {
                String destPath = getApplicationInfo().dataDir + "/databases";

                InputStream myInput = getAssets().open("mazamin_db");
                OutputStream myOutput = new FileOutputStream(destPath + "/" + "mazamin_db");
                CopyDB(myInput, myOutput);
                Log.e("appdev", "database copy shod korsy");
                doa_itm = db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else

        {
            refreshDisplay();
        }


        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                {
                    // When paused and nothing is selected (flag 0), a toast appears instead of
                    // playback. Otherwise playback starts and the icon becomes pause; while
                    // playing, a tap pauses and restores the play icon.
                    if (mp.isPlaying() == false) {
                        if (setting.ReadPreference(context, setting.KeyShared(0), 0, mazaminKey) == 0) {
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
            }
        });

        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomuot = (ImageView) findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // font_size starts from 12 and has no upper bound; refreshDisplay builds a new
                // adapter so the list redraws.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });
        zoomuot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Lowers the size only while it is above 5, so 6 becomes 5 and 5 stays 5.
                if ((shpSettinh.getInt("font_size", 12)) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }
        });

        ImageView setting_korsy = (ImageView) findViewById(R.id.settingview);
        setting_korsy.setOnClickListener(new View.OnClickListener() {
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
                // Goes through the permission check first; the selection dialog opens only once
                // both storage permissions are granted.
                Premissions();
            }
        });
        Log.e("appdev madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, mazaminKey));
        // With nothing selected, the selector image falls back to the logo.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, mazaminKey) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }

        // Starts the two-step tap tour, which is shown only until it has been completed once.
        help();
    }

    /**
     * Builds a fresh shared player with this activity as its completion listener. The downloaded
     * file is set as the source only when the selection flag is 1.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, mazaminKey) == 1) {
                mp.setDataSource(SetDir("mazamin_mazamin.mp3"));
            }
            // With no data source the player is still idle, and the IllegalStateException that
            // prepare raises is caught below and ignored. The play button checks the selection
            // flag before it calls start.
            mp.prepare();
        } catch (IOException e) {
            // the audio file could not be opened, mark it as not downloaded
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, mazaminKey) == 1) {
                setting.WritePreference(context, "madah_" + 1, 0, mazaminKey);
            }
            // The selection is reset to 0 on any open failure, whether or not the download flag
            // was cleared.
            setting.WritePreference(context, setting.KeyShared(0), 0, mazaminKey);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Created while the activity is constructed on the main thread, so posted tasks run on the
     * main thread and may touch views.
     */
    public Handler mHandler = new Handler();
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            // Refreshes the list, scroll and time text only while audio plays; a paused or
            // finished player leaves them as they are.
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                // Shows the formatted time and the raw milliseconds, for example "02:05   125000".
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            // Reposts itself every 1,000 ms whether or not audio plays, so it keeps running until
            // onDestroy removes it.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Saves the asset manager for gotoLine and schedules the first tick 100 ms later.
     */
    public void updateProgressBar(Context context2) {
        assetManager = context2.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }


    /**
     * The first call attaches a layout manager and an adapter. Later calls build a new adapter
     * from the same doa_itm and scroll back to the first item that was visible, so a rebuild every
     * second does not make the list jump.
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
        // Turns off change animations so that rebinding items does not animate them.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1. The nested finally closes the output
     * stream even when closing the input throws.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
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
        // Stops the repeating tick so it no longer runs for this instance.
        mHandler.removeCallbacks(mUpdateTimeTask);
        // Clears the static button only when it belongs to this instance, so a button that a newer
        // instance has already set is left in place.
        if (play != null && play.getContext() == this) {
            play = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies a pending recitation change first, which also rebuilds the list.
        setchangemadah();
        int shared = getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("night", 1);
        // A night value of 1, which is also the default, gives the day background and footer
        // color; any other value gives the night ones.
        if (shared == 1) {
            LinearLayout l = (LinearLayout) findViewById(R.id.mainbackground);
            l.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout r = (RelativeLayout) findViewById(R.id.mainfooter);
            r.setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            LinearLayout l = (LinearLayout) findViewById(R.id.mainbackground);
            l.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout r = (RelativeLayout) findViewById(R.id.mainfooter);
            r.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Stops playback before leaving, so audio does not keep playing after the back press.
        if (mp != null && mp.isPlaying() == true) {
            mp.stop();
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mPlayer) {
        Log.e("appdev=>", "END");
        // play can be null after onDestroy cleared it, so the icon is reset only when the button
        // still exists.
        if (play != null)
            play.setImageResource(R.drawable.play_circle);
        // Rewinds to the start so the next tap on play begins from the beginning.
        mPlayer.seekTo(0);

    }

    //region download madah
    private void Premissions() {
        // Requests both storage permissions with request code 1000. Any exception is shown as a
        // toast that starts with "100_".
        try {
            int a = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int b = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // The permissions are requested when either is denied. Only when both are granted does
            // the dialog open at once.
            if ((a != PackageManager.PERMISSION_GRANTED) | (b != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                StartSelectMadah();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Both results must be granted. They are read by index in the order requested, write
            // first and read second.
            if (grantResults.length > 0
                    && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) &
                    (grantResults[1] == PackageManager.PERMISSION_GRANTED))
                    ) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The "200_" prefix sets these errors apart from the ones raised while asking.
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and is closed only by its button or by a selection.
     * The tick shows whether "madah_1" is 1, tapping the row selects the recitation only once it
     * is downloaded, and the arrow image starts the download.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_mazamin);
        dialog.setCancelable(false);

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        if (setting.ReadPreference(context, "madah_" + 1, 0, mazaminKey) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }

        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_" + 1, 0, mazaminKey) == 1) {
                    // Writes selection 1 and raises changemadah, then applies it at once, so
                    // setchangemadah rebuilds the player with the downloaded file.
                    setting.WritePreference(context, setting.KeyShared(0), 1, mazaminKey);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.logo);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(1, dialog, down1);
            }
        });
        dialog.show();
    }


    /**
     * Does nothing but show a toast when Setting reports no connection. Only number 1 has a URL,
     * target path and progress ring; the download image is hidden while the ring shows progress.
     */
    private void DownloadMadah(int madEntekhabi, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String aurl = null, destination = null;
            DonutProgress prg = null;
            switch (madEntekhabi) {
                case 1:
                    aurl = PATH_KORSY + "mazamin_mazamin.mp3";
                    destination = SetDir("mazamin_mazamin.mp3");
                    prg = (DonutProgress) dialog.findViewById(R.id.prg0);
                    down.setVisibility(View.GONE);
                    prg.setVisibility(View.VISIBLE);
                    break;
            }
            // Relabels the button while the transfer continues; closing the dialog does not stop
            // the task.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(aurl, destination, prg, madEntekhabi, down).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads on a worker thread and reports percent progress to the ring. The outcome goes
     * through the result field rather than the return value, and onPostExecute writes the flags on
     * the main thread.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        ImageView down = null;
        DonutProgress progress;

        public DownloadMadah(String aurl, String destination, DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            URLConnection conection = null;
            try {
                URL url = new URL(aurl);
                conection = url.openConnection();
                conection.connect();
                // The length can be -1 when the server does not send one; no progress is then
                // published, but the file is still written.
                int lenghtOfFile = conection.getContentLength();

                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0) {
                        // total is a long, so total * 100 stays exact for large files. For
                        // example, 512,000 of 2,048,000 bytes publishes "25".
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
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
                    // These closes cover the exception path; on success the streams were already
                    // closed above.
                    if (output != null) output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conection instanceof HttpURLConnection) {
                    ((HttpURLConnection) conection).disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Each value is the integer percent text from doInBackground.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String s) {
            // On success, madah_N is set to 1, which enables the tick and selection in the dialog.
            // On failure, the download flag is reset to 0, and the selection too when it names this
            // recitation.
            if (result.equalsIgnoreCase("true")) {
                setting.WritePreference(context, "madah_" + selectmadah, 1, mazaminKey);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                // The button label changes to signal that the dialog can now be closed.
                cancelbtndialog.setText("بازگشت");
            } else {
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, mazaminKey) == selectmadah) {
                    setting.WritePreference(context, setting.KeyShared(0), 0, mazaminKey);
                }
                setting.WritePreference(context, "madah_" + selectmadah, 0, mazaminKey);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When changemadah is set, a playing player is stopped and reset, the selector image falls
     * back to the logo if the selection is 0, the icon is reset to play and mplayer builds a new
     * player for the current selection. The list is refreshed in both branches, and the flag is
     * cleared so the rebuild happens once per change.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, mazaminKey) == 0) {
                madah.setImageResource(R.mipmap.logo);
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
     * Creates "Orooj" and then "Orooj/Mazamin" one level at a time, and logs any failure. The path
     * is returned in every case: "mazamin_mazamin.mp3" becomes the external storage root, then
     * "/Orooj/Mazamin/mazamin_mazamin.mp3".
     */
    private String SetDir(String name) {
        try {
            File f = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!f.isDirectory()) {
                f.mkdir();
            }
            File y = new File(Environment.getExternalStorageDirectory(), "Orooj/Mazamin");
            if (!y.isDirectory()) {
                y.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dest = Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + name;
        return dest;

    }
    //endregion

    //region help
    private void help() {
        // The tour starts only while helpview_madah is 0; tapping the first target leads to the
        // second.
        final SharedPreferences help = getSharedPreferences("setting", Context.MODE_APPEND);
        if (help.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید").outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.95f).targetCircleColor(R.color.white).titleTextSize(20).titleTextColor(R.color.white).descriptionTextSize(14).descriptionTextColor(R.color.white).drawShadow(true).cancelable(false).tintTarget(true).targetRadius(60), new TapTargetView.Listener() {
                @Override
                public void onTargetClick(TapTargetView view) {
                    super.onTargetClick(view);
                    showhelp1();
                }
            });
        }
    }

    private void showhelp1() {
        final SharedPreferences help = getSharedPreferences("setting", Context.MODE_APPEND);
        // The flag is set to 1 only when this second target is tapped, so a tour left after its
        // first step shows again the next time the screen is created.
        TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.").outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.96f).targetCircleColor(R.color.white).titleTextSize(20).titleTextColor(R.color.white).descriptionTextSize(14).descriptionTextColor(R.color.white).drawShadow(true).cancelable(false).tintTarget(true).targetRadius(60), new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                // commit writes the flag before the tap handler returns, so a quick restart
                // already sees it.
                help.edit().putInt("helpview_madah", 1).commit();
            }
        });
    }
    //endregion
}
