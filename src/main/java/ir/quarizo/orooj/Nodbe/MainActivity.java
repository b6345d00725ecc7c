/*
 * Shows the verses of a prayer text from a local database in a scrolling list and plays a
 * downloaded audio recitation of it. Every second of playback, a tag in a timed text asset is
 * matched to the current position, and the list scrolls to the verse that tag names. A dialog,
 * opened after the storage permissions are granted, downloads one of two recitations to external
 * storage with an AsyncTask and selects it. Preferences in the "nodbe" section hold the shared
 * state: flags madah_1 and madah_2 mark finished downloads, and the key from KeyShared(0) holds
 * the selection, where 0 means none and 1 or 2 names a recitation. The static player and list
 * positions are shared between the activity, its timer task and the adapter.
 */
package ir.quarizo.orooj.Nodbe;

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

import ir.quarizo.orooj.Nodbe.database.DBAdapter;
import ir.quarizo.orooj.Nodbe.database.Doa;
import ir.quarizo.orooj.Nodbe.database.Rc_doaAdapter;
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

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * List position of the verse for the current playback time; gotoLine sets it each tick and
     * keeps the old value in PerPlayingItmPost.
     */
    public static int PlayingItemPost;
    public static int PerPlayingItmPost;
    static RecyclerView main_ls;
    public static ImageView play;
    static AssetManager assetManager;
    public static final String DIRECTORY_KORSY = "Orooj/Nodbe";
    /**
     * Preference section under which every flag and the selection are read and written, and the
     * asset folder that holds the timed text files.
     */
    private final String section = "nodbe";
    /**
     * Set when a new recitation is chosen; setchangemadah consumes it by rebuilding the player,
     * then clears it.
     */
    public static boolean changemadah = false;
    /**
     * Static, so a new instance of the activity finds the previous player and mplayer releases it
     * before creating its own.
     */
    public static MediaPlayer mp;
    DrawerLayout drawer;
    Setting setting = new Setting();
    Context context = this;
    ImageView tick1, tick2;
    SharedPreferences shpSettinh;
    private Utilities utils;
    Rc_doaAdapter adapter;
    Typeface font;
    TextView text;
    Vibrator vib;
    List<Doa> doa_itm;
    DBAdapter db;
    CircularImageView madah;
    Button cancelbtndialog;
    /**
     * Base download URL; DownloadMadah appends the mp3 name of the chosen recitation to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "nodbe/";
    Links lin = new Links();
    int TYPE = 0;

    /**
     * Sets up the layout, notifications, toolbar and button handlers, loads the verses, builds the
     * player for the stored selection and starts the one-second timer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The launching intent must carry extras, because getExtras() returns null when it has
        // none and this call would then throw.
        TYPE = getIntent().getExtras().getInt("type");


        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        drawer = findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Posts the timer task 100 ms ahead. The post runs on the main looper after onCreate
        // returns, so mp is already built by mplayer() below when the task first reads it.
        // assetManager, which gotoLine uses, is also set here.
        updateProgressBar(context);

        ImageView menubtn = findViewById(R.id.menu);
        menubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        TextView toolbartxt = findViewById(R.id.textView);
        toolbartxt.setText("دعای ندبه");
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);

        // Constant.market picks the store build: the ad label shows only for value 1, and the gift
        // and share buttons below call the link helper for that same store.
        if (Constant.market == 1) {
            TextView ad = findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView ad = findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        if (Constant.market == 3) {
            TextView ad = findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }


        RelativeLayout gift = findViewById(R.id.ic_giftcard);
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

        ImageView share = findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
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

        main_ls = findViewById(R.id.main_list);

        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();


        text = findViewById(R.id.text);
        // Builds the player before the play button handler can call mp.start() or mp.pause().
        mplayer();

        db.open();
        doa_itm = db.getAllItem();

        // An empty table means the bundled database has not been installed yet. The asset
        // "nodbe_db" is copied over the file in the app's databases folder, and the items are read
        // again so the list has content.
        if (doa_itm.size() == 0) {
            try {
                String outFileName1 = getApplicationInfo().dataDir + "/databases";
                CopyDB(getAssets().open("nodbe_db"), new FileOutputStream(outFileName1 + "/nodbe_db"));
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



        play = findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // Play stays blocked while the selection is 0, since mplayer() sets no data source
                // in that case. A second tap while playing pauses instead.
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 0) {
                        Toast.makeText(context,
                                "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT)
                                .show();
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


        ImageView zoomin = findViewById(R.id.zoomin);
        ImageView zoomout = findViewById(R.id.zoomout);

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // font_size starts at 12 when unset, and zoom-in has no upper limit. The list is
                // rebuilt after each change.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();


            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // Zoom-out stops at 5: from 6 a tap stores 5, and at 5 a tap does nothing.
                int size = shpSettinh.getInt("font_size", 12);
                if (size > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();

                }
            }
        });

        ImageView settingview = findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                startActivity(new Intent(context, Setting_activity.class));
            }
        });

        ImageView info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                startActivity(new Intent(context, Matn.class));
            }
        });

        madah = findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                Premissions();
            }
        });
        // Shows the picture that matches the stored selection: the logo for 0, or one of the two
        // recitations for 1 and 2.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 1) {
            madah.setImageResource(R.mipmap.farahmand);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 2) {
            madah.setImageResource(R.mipmap.asadi);
        }


        // Starts the first-run tour, which helpviewmadah keeps from showing again.
        help();

    }


    /**
     * Replaces the player with a new one that is prepared from the downloaded file of the selected
     * recitation. With selection 0 no source is set, and the IllegalStateException catch covers
     * the prepare in that state.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);

        // The source path is the file in external storage that SetDir returns, which is the same
        // place DownloadMadah writes to.
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 1) {
                String path = SetDir("nodbe_farahmand.mp3");
                mp.setDataSource(path);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 2) {
                String path = SetDir("nodbe_alasadi.mp3");
                mp.setDataSource(path);
            }

            mp.prepare();
        } catch (IOException e) {

            // A missing or unreadable file clears the downloaded flag of the selected recitation
            // and resets the selection to 0, so the user must download it again before playing.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 1) {
                setting.WritePreference(context, "madah_1", 0, section);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 2) {
                setting.WritePreference(context, "madah_2", 0, section);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, section);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * The hours field appears from one whole hour on. For example, 3,723,000 ms gives "01:02:03",
     * and 7,384,000 ms gives "02:03:04".
     */
    public static String miliSecondFormat(int miliseconds) {


        if (TimeUnit.MILLISECONDS.toHours(miliseconds) >= 1) {
            String hour = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(miliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(miliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(miliseconds) % TimeUnit.MINUTES.toSeconds(1));

            return hour;
        } else {

            // Under one hour the format is minutes and seconds. For example, 125,000 ms gives 2
            // minutes and 125 % 60 = 5 seconds, shown as "02:05".
            String hour = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(miliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(miliseconds) % TimeUnit.MINUTES.toSeconds(1));

            return hour;
        }


    }

    /**
     * Runs the one-second timer task on the main thread, so the task can touch views directly.
     */
    public Handler mHandler = new Handler();


    /**
     * Keeps the asset manager in a static field for gotoLine and schedules the first run of the
     * timer task.
     */
    public void updateProgressBar(Context con) {

        assetManager = con.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * While the player is running, each tick redraws the list, scrolls to the current verse and
     * shows the position both formatted and in raw milliseconds. It reschedules itself every time,
     * whether or not audio plays, until onDestroy removes it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                text.setText("" + miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            // Posting again keeps the tick going; without this line the task would run only once.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Finds the verse for the current playback time in the timed text asset and scrolls the list
     * to it. The asset is read in full on every tick.
     */
    private void gotoLine() {
        int currentDuration = mp.getCurrentPosition();

        try {

            long currentTimeStamp = currentDuration;
            String currentTimString;
            Matcher m;
            InputStream is = null;
            // Only selections 1 and 2 have a timed text file (section/sub_<name>.txt). For any
            // other value is stays null and the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 1) {
                is = assetManager.open(section + "/sub_" + "farahmand" + ".txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 2) {
                is = assetManager.open(section + "/sub_" + "alasadi" + ".txt");
            }
            // No timed text file means there is no verse to find.
            if (is == null) {
                return;
            }
            // Reads the whole asset into one string that the tag pattern then searches.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String str = new String(buffer);

            // step back one second at a time until a subtitle tag matches
            while (true) {
                currentTimString = utils.milliSecondsToTimer(currentTimeStamp).toString();
                // Matches a block opened by <T> and closed by </T>, where T is the timestamp
                // string. (?s) lets the body span lines, and its single capture group is the verse
                // index.
                Pattern p = Pattern.compile("(?s)<" + currentTimString + ">\\s(.*)</" + currentTimString + ">");
                m = p.matcher(str);

                if (m.find()) {
                    break;
                }
                // Steps back one second per try. For example, a position of 12,400 ms tries
                // 12,400, then 11,400, and so on, until a tag formatted from that value is found
                // or 0 has been tried.
                if (currentTimeStamp <= 0) {
                    return;
                }
                currentTimeStamp -= 1000;
            }
            // The pattern has one capture group, so this loop runs once, for the verse index.
            for (int i = 1; i <= m.groupCount(); i++) {


                String re1 = m.group(i).replaceAll("\\n", "");
                re1 = re1.toString();

                // The tag body, once newlines are removed and it is trimmed, must be a plain
                // integer list position.
                int index = Integer.valueOf(re1.trim());
                // Saves the previous position before storing the new one, so both the old and the
                // new verse are known.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = index;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
                // Puts the matched verse 20 pixels below the top of the list instead of just
                // scrolling it into view.
                linearLayoutManager.scrollToPositionWithOffset(index, 20);

            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), e.toString() + "", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new adapter over doa_itm. The first call also sets the layout manager, and later
     * calls restore the first visible item so a rebuild each second does not jump the list to the
     * top.
     */
    public void refreshDisplay() {


        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);

            main_ls.setLayoutManager(new LinearLayoutManager(this));

            main_ls.setAdapter(adapter);

        } else {
            // Reads the first visible item before the adapter swap, since setting a new adapter
            // resets the scroll position.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
            int xxx = linearLayoutManager.findFirstVisibleItemPosition();

            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(xxx);
        }


        // Turns off change animations so that rebuilt rows do not cross-fade on each redraw.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }


    }

    /**
     * Copies in 1 KB chunks until end of stream, then closes both streams, also on an exception.
     */
    public void CopyDB(InputStream inputStream,
                       OutputStream outputStream) throws IOException {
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


    /**
     * Removing the task stops the timer from calling views and the player after the activity is
     * gone. The keep-screen-on flag is cleared as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs setchangemadah on each return to the front, so a pending recitation change is applied
     * and the list redrawn, then sets the day or night background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setchangemadah();
        SharedPreferences prf = getSharedPreferences("setting", 0);

        // "night" equal to 1, which is the default, picks the day background and footer color; any
        // other value picks the night pair.
        if (prf.getInt("night", 1) == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    /**
     * Stops playback first, because the static player would otherwise keep playing after the
     * activity closes.
     */
    @Override
    public void onBackPressed() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
        super.onBackPressed();
    }


    /**
     * Resets the play icon and moves back to the start, so the next tap on play starts the
     * recitation from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("player=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

    /**
     * Permissions are requested when either is missing. If both are already granted, the dialog
     * opens directly.
     */
    private void Premissions() {
        try {
            boolean A = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
            boolean B = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

            if (A | B) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);

            } else {
                StartSelectMadah();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "100_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The request code is not checked. The dialog opens only when the result holds both storage
     * grants in the order they were asked; any exception here, such as a short result array, ends
     * in a toast prefixed "200_".
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {

            // The single & evaluates both grant checks; the length check comes before them and
            // guards index 0.
            if (grantResults.length > 0
                    && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                StartSelectMadah();
            } else {
                Toast.makeText(context,
                        "دسترسی ندارید.", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "200_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the recitation dialog. Each row selects a downloaded recitation, and each arrow
     * starts a download for it. The ticks and the cancel button are kept in fields so the download
     * task can update the dialog when it finishes.
     */
    private void StartSelectMadah() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_nodbe);
        // Taps outside the dialog do not close it, so it closes only through the cancel button or
        // a successful selection.
        dialog.setCancelable(false);
        cancelbtndialog = dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each tick is visible only when the matching downloaded flag is 1.
        tick1 = dialog.findViewById(R.id.tick1);
        tick2 = dialog.findViewById(R.id.tick2);
        if (setting.ReadPreference(context, "madah_1", 0, section) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_2", 0, section) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }

        LinearLayout selected1 = dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting requires a finished download. Storing 1 and setting changemadah makes
                // setchangemadah stop the old audio and rebuild the player for the new file.
                if (setting.ReadPreference(context, "madah_1", 0, section) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, section);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.farahmand);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context,
                            "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        LinearLayout selected2 = dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_2", 0, section) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, section);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.asadi);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context,
                            "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        // Arrow 1 downloads recitation 1 and arrow 2 downloads recitation 2; these are the only
        // values DownloadMadah handles.
        final ImageView down1 = dialog.findViewById(R.id.item1);
        final ImageView down2 = dialog.findViewById(R.id.item2);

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
        dialog.show();
    }

    /**
     * Starts the download of recitation 1 or 2 when a connection is available. It hides the arrow,
     * shows that recitation's progress ring and relabels the cancel button, since the download
     * goes on in the background after the dialog closes.
     */
    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView btndown) {
        if (setting.Connected(context)) {
            String path = null;
            String name = null;
            DonutProgress progress = null;

            // URL and destination share the mp3 name, so mplayer later finds the file at the path
            // that SetDir returns here.
            if (selectmadah == 1) {
                path = PATH_KORSY + "nodbe_farahmand.mp3";
                name = SetDir("nodbe_farahmand.mp3");
                progress = dialog.findViewById(R.id.prg0);
                btndown.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selectmadah == 2) {
                path = PATH_KORSY + "nodbe_alasadi.mp3";
                name = SetDir("nodbe_alasadi.mp3");
                progress = dialog.findViewById(R.id.prg1);
                btndown.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // The label goes back to the plain back text once a download succeeds in
            // onPostExecute.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(path, name, progress, selectmadah, btndown).execute();

        } else {
            Toast.makeText(context,
                    "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Applies a pending recitation change: stops and resets playing audio, shows the matching
     * picture, redraws the list, clears the flag, resets the play icon and rebuilds the player.
     * With no pending change it only redraws the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                // The player is stopped only while it plays; mplayer() below releases it in any
                // case before creating a new one.
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }
            ImageView madah = findViewById(R.id.selectmadahview);


            if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 0) {
                madah.setImageResource(R.mipmap.logo);

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 1) {
                madah.setImageResource(R.mipmap.farahmand);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == 2) {
                madah.setImageResource(R.mipmap.asadi);
            }


            refreshDisplay();

            // The flag is cleared before mplayer() runs, so a failure in mplayer cannot make the
            // change run again on the next resume.
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }
    }

    /**
     * Makes sure the two-level folder exists in external storage and returns the full file path.
     * mkdir creates one level only, so the parent is made first.
     */
    private String SetDir(String madah_name) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!folder.isDirectory()) {
                folder.mkdir();
            }
            File folder2 = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!folder2.isDirectory()) {
                folder2.mkdir();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The path is returned even when a folder could not be made; the failure shows up later
        // when the file is opened or written.
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + madah_name;
    }

    /**
     * First-run tour. Its first target is the info button, and tapping that target moves on to the
     * recitation picture in showhelp1.
     */
    private void help() {
        final SharedPreferences prf = getSharedPreferences("setting", MODE_APPEND);

        // helpview_madah is set only in showhelp1, so the tour starts again on each launch until
        // its second step is tapped.
        if (prf.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.info),
                    "اطلاعات مجموعه",
                    "از این قسمت در مورد این مجموعه بیشتر بدانید")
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

                    , new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();
                        }
                    });
        }
    }

    private void showhelp1() {
        final SharedPreferences prf = getSharedPreferences("setting",
                MODE_APPEND);
        TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.selectmadahview),
                "انتخاب مداح",
                "از اینجا مداح مورد نظر خود را انتخاب کنید " +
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
                        .targetRadius(60)

                , new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // Marks the tour as seen; commit writes this flag at once.
                        prf.edit().putInt("helpview_madah", 1).commit();
                    }
                });

    }

    /**
     * Downloads one recitation into external storage with a 1 KB buffer and drives a progress
     * ring, then in onPostExecute updates the flags and the dialog. The outcome travels in the
     * result field, not in the return value.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        /**
         * Set to "true" or "false" by doInBackground and read by onPostExecute; the value returned
         * is always null.
         */
        String result = "";
        String aurl = null;
        String destination = null;
        DonutProgress progress;
        int selectmadah = 0;
        ImageView down = null;

        public DownloadMadah(String path, String name, DonutProgress progress, int selectmadah, ImageView btndown) {
            this.aurl = path;
            this.destination = name;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = btndown;
        }


        @Override
        protected String doInBackground(String... voids) {


            InputStream input = null;
            OutputStream output = null;
            try {

                // The first connection is used only for the content length; the data is read
                // through a second stream opened with openStream.
                java.net.URL url = new URL(aurl);
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                input = new BufferedInputStream(url.openStream());

                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // A length of 0 or less, as for an unknown size, publishes no progress.
                    // Otherwise the percentage is total * 100 / length, so 512,000 of 2,048,000
                    // bytes gives 25.
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    output.write(data, 0, count);

                }


                output.close();
                input.close();
                // Success is recorded only after the whole stream is written; any exception before
                // this point leaves result at "false".
                result = "true";


            } catch (Exception e) {
                result = "false";
                e.printStackTrace();

            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }


            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the main thread, so the ring can be set from the published percentage
            // string.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String s) {
            // On success, flag madah_N is set to 1, the arrow comes back and both ticks are
            // refreshed from their flags, so the row can then be selected.
            if (result.equalsIgnoreCase("true")) {
                setting.WritePreference(context, "madah_" + selectmadah, 1, section);

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context,
                        "دانلود کامل شد.", Toast.LENGTH_SHORT)
                        .show();
                if (setting.ReadPreference(context, "madah_1", 0, section) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                if (setting.ReadPreference(context, "madah_2", 0, section) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                cancelbtndialog.setText("بازگشت");
            } else {
                // Failure clears this reciter's downloaded flag, and the stored selection too when
                // it names this reciter, so the player cannot point at a partial file.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, section) == selectmadah) {
                    setting.WritePreference(context, setting.KeyShared(0), 0, section);
                }
                setting.WritePreference(context, "madah_" + selectmadah, 0, section);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context,
                        "دانلود انجام نشد!", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
