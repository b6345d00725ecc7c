/*
 * Shows the Mojir supplication as a scrolling list read from a local database, plays a recitation
 * by one of two voices, and scrolls the list to follow playback. The chosen voice is kept in the
 * "mojir1" preferences under setting.KeyShared(0): 0 for none, 1 or 2 for a voice. The flags
 * "madah_1" and "madah_2" record which audio files have been downloaded. A handler tick runs every
 * second. While audio plays, it rebuilds the list and calls gotoLine, which looks up the current
 * time in a subtitle asset to find the row to show. The voice dialog asks for storage permissions,
 * downloads audio in an AsyncTask to external storage, and on selection setchangemadah rebuilds
 * the player.
 */
package ir.quarizo.orooj.Mojir;

import android.Manifest;
import android.app.Activity;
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

import ir.quarizo.orooj.Mojir.database.DBAdapter;
import ir.quarizo.orooj.Mojir.database.Doa;
import ir.quarizo.orooj.Mojir.database.Rc_doaAdapter;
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
 * Implements OnCompletionListener so the shared player reports the end of playback to
 * onCompletion, which resets the play button.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * A single static player shared by the class. mplayer releases and replaces it, and gotoLine
     * reads its position through the class name.
     */
    public static MediaPlayer mp;

    static RecyclerView main_ls;
    /**
     * Set by updateProgressBar before the first tick, because gotoLine opens subtitle assets
     * through this static reference.
     */
    static AssetManager assetManager;
    public static ImageView play;

    Typeface font;
    Rc_doaAdapter adapter;


    DBAdapter db;
    List<Doa> doa_itm;
    DrawerLayout drawer;

    /**
     * Name of the preferences file that holds the selected voice and the per-voice download flags.
     */
    private final String prefName = "mojir1";
    Boolean islaansalam = false;
    Setting setting = new Setting();
    Context context = this;
    Links lin = new Links();
    int TYPE = 0;
    private Utilities utils;
    public Handler mHandler = new Handler();

    /**
     * Row index last found by gotoLine in the subtitle file. It is public static, so it can be
     * read from outside this class.
     */
    public static int PlayingItemPost;
    /**
     * The value PlayingItemPost had before gotoLine last overwrote it.
     */
    public static int PerPlayingItmPost;
    SharedPreferences shpSettinh;

    Button cancelbtndialog;
    ImageView tick1, tick2, tick3;
    CircularImageView madah;
    public static boolean changemadah = false;
    Vibrator vib;

    /**
     * The hour form is used from one hour on. For example, 7,384,000 ms gives "02:03:04", and
     * 5,025,000 ms (1 h 23 m 45 s) gives "01:23:45".
     */
    public static String miliSecondFormat(int mili) {
        // Only a position of 3,600,000 ms or more takes the hour form. Minutes are taken modulo 60
        // so that hours are not counted twice.
        if (TimeUnit.MILLISECONDS.toHours(mili) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(mili),
                    TimeUnit.MILLISECONDS.toMinutes(mili) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(mili) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            // Below one hour the minutes are not wrapped, so 3,599,000 ms gives "59:59".
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(mili),
                    TimeUnit.MILLISECONDS.toSeconds(mili) % TimeUnit.MINUTES.toSeconds(1));

        }

    }

    // Links
    public static final String DIRECTORY_KORSY = "Orooj/Mojir";
    /**
     * Base URL for the audio downloads. DownloadMadah appends the file name of the chosen voice.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "mojir/";


    /**
     * Maps the current playback time to a list row. It reads the subtitle asset of the selected
     * voice, finds the tag for the current second or the nearest earlier second that has one,
     * parses the row index inside the tag and scrolls the list there.
     */
    private void gotoLine() {
        int currentPos = MainActivity.mp.getCurrentPosition();
        try {
            InputStream stream = null;
            long curPosLong = currentPos;
            // Voice 1 and voice 2 each have their own subtitle asset. With no voice selected (0)
            // the stream stays null and the method returns without scrolling.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1) {
                stream = assetManager.open("mojir/" + "mojir_samavati_sub.txt");
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2) {
                stream = assetManager.open("mojir/" + "mojir_basem_sub.txt");
            }
            if (stream == null) {
                return;
            }
            int sizes;
            // The whole asset is read into one buffer sized by available(), then decoded with the
            // platform's default charset.
            sizes = stream.available();
            byte[] buffers = new byte[sizes];
            stream.read(buffers);
            stream.close();
            String text1 = new String(buffers);
            String curPosString = utils.milliSecondsToTimer(curPosLong).toString();
            // The tag text is whatever milliSecondsToTimer returns for the position. With (?s),
            // "." also matches newlines, so group 1 captures everything between the whitespace
            // after the opening tag and the closing tag of the same time.
            Matcher matcher = Pattern.compile("(?s)<" + curPosString + ">\\s(.*)</" + curPosString + ">").matcher(text1);
            // step back one second at a time until a subtitle tag matches
            while (!matcher.find()) {
                // Worked example: a position of 3,500 ms tries 3500, 2500, 1500 and 500, then
                // -500. If that also fails, -500 <= 0 ends the search without scrolling.
                if (curPosLong <= 0) {
                    return;
                }
                curPosLong = curPosLong - 1000;
                curPosString = utils.milliSecondsToTimer(curPosLong).toString();
                matcher = Pattern.compile("(?s)<" + curPosString + ">\\s(.*)</" + curPosString + ">").matcher(text1);
            }
            // The pattern has exactly one group, so this loop runs once per successful match.
            for (int i = 1; i <= matcher.groupCount(); i++) {
                // The captured text, with newlines removed and trimmed, must parse as an integer
                // row index.
                int scroll = Integer.valueOf(matcher.group(i).replaceAll("\\n", "").toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = scroll;
                ((LinearLayoutManager) MainActivity.main_ls.getLayoutManager()).scrollToPositionWithOffset(scroll, 20);
            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in this order: layout, fonts and preferences, then the views and listeners.
        // The database and player are set up before the buttons that use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Assumes the starting Intent carries extras. getExtras() returning null would throw here.
        TYPE = getIntent().getExtras().getInt("type");
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Posts the first tick 100 ms ahead. It runs on the main thread, so it cannot fire until
        // onCreate returns, and by then main_ls, text and mp are all assigned.
        updateProgressBar(context);
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        TextView textView42 = (TextView) findViewById(R.id.textView);
        textView42.setText("دعای مجیر");
        setting.SetFont(context, textView42, 1);
        // Constant.market selects the store: 1 shows the ad text view, while 2 and 3 hide it.
        if (Constant.market== 1) {
            TextView textView3 = (TextView) findViewById(R.id.ad);
            textView3.setVisibility(View.VISIBLE);
        }
        if (Constant.market== 2) {

            TextView textView3 = (TextView) findViewById(R.id.ad);
            textView3.setVisibility(View.INVISIBLE);
        }
        if (Constant.market== 3) {

            TextView textView3 = (TextView) findViewById(R.id.ad);
            textView3.setVisibility(View.INVISIBLE);
        }

        RelativeLayout ic_giftcard = (RelativeLayout) findViewById(R.id.ic_giftcard);
        ic_giftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Opens the gift link of the store chosen by Constant.market. Any other value does
                // nothing.
                if (Constant.market== 1) {
                    lin.gift_googleplay(context);
                }
                if (Constant.market== 2) {
                    lin.gift_bazaar(context);
                }
                if (Constant.market== 3) {
                    lin.gift_myket(context);
                }
            }
        });
        ImageView ic_share = (ImageView) findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Shares through the store chosen by Constant.market, in the same way as the gift
                // button.
                if (Constant.market== 1) {
                    lin.share_googleplay(context);
                }
                if (Constant.market== 2) {
                    lin.share_bazaar(context);
                }
                if (Constant.market== 3) {
                    lin.share_myket(context);
                }
            }
        });

        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        // The tick writes the playback time into this view, so it must be found before any tick
        // can run.
        text = (TextView) findViewById(R.id.text);
        // Builds the player for the voice already saved, so a returning user can press play at
        // once.
        mplayer();

        //Database
        db.open();
        // An empty result means the bundled database has not been copied yet. The asset "mojir_db"
        // is then copied into the app's databases folder and the items are read again.
        doa_itm = db.getAllItem();
        if (doa_itm.size() == 0) {
            try {
                String outFileName = getApplicationInfo().dataDir + "/databases/mojir_db";

                InputStream e = getAssets().open("mojir_db");
                OutputStream myOutput = new FileOutputStream(outFileName);
                this.CopyDB(e, myOutput);
                Log.e("kaveh", "database copy shod korsy");
                doa_itm = db.getAllItem();
                // Builds the adapter only after the copy, so the list shows the newly read items.
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            refreshDisplay();

        }
        //database end
        //buttons

        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Toggles play and pause. With no voice selected it shows a toast instead of
                // starting the player, which has no data source in that case.
                if (!mp.isPlaying()) {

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


        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomout = (ImageView) findViewById(R.id.zoomout);

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                // The font size lives in the "setting" preferences and defaults to 12. It has no
                // upper limit. refreshDisplay rebuilds the adapter so the rows are bound again.
                int fontsize = shpSettinh.getInt("font_size", 12);
                shpSettinh.edit().putInt("font_size", fontsize + 1).apply();
                refreshDisplay();


            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int fontsize = shpSettinh.getInt("font_size", 12);
                // The lower limit is 5: a size of 6 becomes 5, and at 5 the button does nothing.
                if (fontsize > 5) {
                    shpSettinh.edit().putInt("font_size", fontsize - 1).apply();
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
                startActivity(new Intent(context,Matn.class));


            }
        });



        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The voice dialog opens only after the storage permissions are checked.
                Premissions();

            }
        });

        Log.e("kaveh madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, prefName));
        // Picks the voice button image from the saved selection: logo for 0, then one portrait per
        // voice.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 0) {
            madah.setImageResource(R.mipmap.logo);

        }

        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1) {
            madah.setImageResource(R.mipmap.samavati);

        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2) {
            madah.setImageResource(R.mipmap.basem);

        }

        // Shows the first-run guide, which appears only while its flag in "setting" is 0.
        help();
    }

    /**
     * Creates a new player for the chosen voice. It releases the old static mp and replaces it.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();

        // Each new player must register the completion callback again, because the old player and
        // its listener were released.
        mp.setOnCompletionListener(this);
        try {
            // With voice 0 no data source is set, so prepare() throws IllegalStateException. The
            // empty catch below swallows it, leaving an unprepared player that the play button
            // will not start.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1) {
                mp.setDataSource(SetDir("mojir_samavati.mp3"));

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2) {
                mp.setDataSource(SetDir("mojir_basem.mp3"));
            }

            mp.prepare();
        } catch (IOException e) {
            // If the audio file cannot be opened, the downloaded flag for that voice is cleared
            // and the selection is reset to 0, so the user must download it again.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1) {

                setting.WritePreference(context, "madah_" + 1, 0, prefName);

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2) {
                setting.WritePreference(context, "madah_" + 2, 0, prefName);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, prefName);

        } catch (IllegalStateException e) {

        }
    }

    public void updateProgressBar(Context context) {
        // Saves the asset manager in the static field so gotoLine can open the subtitle files.
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Repeats every 1000 ms for as long as the activity lives, and onDestroy removes it. While
     * playing, it rebuilds the list, then gotoLine scrolls to the current row, and the footer
     * shows the formatted and raw time, such as "01:05   65000".
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }

            mHandler.postDelayed(this, 1000);
        }
    };
    TextView text;

    /**
     * The first call creates the adapter and layout manager. Later calls build a new adapter over
     * the same doa_itm and restore the first visible row, so swapping adapters does not jump the
     * list back to the top.
     */
    public void refreshDisplay() {

        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));

            main_ls.setAdapter(adapter);

        } else {

            int index = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);

            LinearLayoutManager mLayout = (LinearLayoutManager) main_ls.getLayoutManager();
            mLayout.scrollToPosition(index);

        }
        // Turns off change animations so that items rebound every second do not flicker.
        android.support.v7.widget.RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            // disable blink and animation effect when change item of recycle view
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies until read returns 0 or less. The nested finally closes the output even if closing
     * the input throws.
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
        // Stops the one-second tick so the handler no longer runs code against this finished
        // activity.
        mHandler.removeCallbacks(mUpdateTimeTask);
        db.close();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Applies a voice change made while the activity was in the background, then refreshes the
        // list either way.
        setchangemadah();
        SharedPreferences shPref = getSharedPreferences("setting", Activity.MODE_PRIVATE);
        // A "night" value of 1, the default, uses the day background and footer color. Any other
        // value uses the night ones.
        if (shPref.getInt("night", 1) == 1) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainbackground);
            linearLayout.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainfooter);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.color2));

        } else {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainbackground);
            linearLayout.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainfooter);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the static player before leaving, because the player lives in a static field and
        // would keep playing otherwise.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }

        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        Log.e("kaveh=>", "END");
        MainActivity.play.setImageResource(R.drawable.play_circle);
        // Rewinds to the start so the next press of play begins from the top.
        mp.seekTo(0);


    }


    private void Premissions() {
        try {
            int p1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int p2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            // Asks for both permissions when either is not granted. Otherwise the picker opens at
            // once.
            if ((p1 != PackageManager.PERMISSION_GRANTED) | (p2 != PackageManager.PERMISSION_GRANTED)) {
                // Request code 1000. The answer arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                StartSelectMadah();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        try {
            // Indices 0 and 1 follow the request order, WRITE then READ, and both must be granted
            // to open the picker. The request code is not checked.
            if (grantResults.length > 0 &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }


    }

    private void StartSelectMadah() {
        // Builds the voice dialog, which cannot be cancelled. tick1, tick2 and cancelbtndialog are
        // kept in fields so the download task can update them when it finishes.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_mojir);
        dialog.setCancelable(false);

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tick1 = (ImageView) dialog.findViewById(R.id.tick1);

        tick2 = (ImageView) dialog.findViewById(R.id.tick2);

        // A tick marks each voice whose audio has been downloaded, based on its "madah_N" flag.
        if (setting.ReadPreference(context, "madah_" + 1, 0, prefName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        if (setting.ReadPreference(context, "madah_" + 2, 0, prefName) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A voice can be chosen only after it is downloaded. Choosing it saves the
                // selection and sets changemadah, so setchangemadah stops the old audio and
                // rebuilds the player for the new file.
                if (setting.ReadPreference(context, "madah_" + 1, 0, prefName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, prefName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.samavati);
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
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_" + 2, 0, prefName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, prefName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.basem);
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
            public void onClick(View v) {

                // Passes the arrow view so the task can hide it during the download and show it
                // again when done.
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

    private void DownloadMadah(int selectedMadah, Dialog dialog, ImageView imageView1) {

        // Does nothing but show a toast when there is no connection.
        if (setting.Connected(context)) {
            String urlAudio = null;
            String destination = null;
            DonutProgress dp = null;
            if (selectedMadah == 1) {
                urlAudio = PATH_KORSY + "mojir_samavati.mp3";
                destination = SetDir("mojir_samavati.mp3");
                dp = (DonutProgress) dialog.findViewById(R.id.prg0);
                imageView1.setVisibility(View.GONE);
                dp.setVisibility(View.VISIBLE);

            }


            if (selectedMadah == 2) {
                urlAudio = PATH_KORSY + "mojir_basem.mp3";
                destination = SetDir("mojir_basem.mp3");
                dp = (DonutProgress) dialog.findViewById(R.id.prg1);
                imageView1.setVisibility(View.GONE);
                dp.setVisibility(View.VISIBLE);

            }


            // The dialog can be closed while the task runs, so the button is relabelled to say the
            // download continues in the background.
            cancelbtndialog.setText("دانلود در پس زمینه");
            // This refers to the inner AsyncTask class DownloadMadah, not to this method of the
            // same name. The arguments decide which URL, file, progress ring and flag the task
            // uses.
            new DownloadMadah(urlAudio, destination, dp, selectedMadah, imageView1).execute();

        }else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When a change is pending, stops any playing audio, updates the voice image, rebuilds the
     * list, clears the flag, shows the play icon and rebuilds the player for the new voice through
     * mplayer. Without a change it only refreshes the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            ImageView imageView = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 0) {
                imageView.setImageResource(R.mipmap.logo);

            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 1) {
                imageView.setImageResource(R.mipmap.samavati);

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == 2) {
                imageView.setImageResource(R.mipmap.basem);
            }

            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }
    }

    class DownloadMadah extends AsyncTask<String, String, String> {
        /*
           Downloads the audio file from url to the destination path,
           showing the percent on the DonutProgress dp.
         */
        String result = "";
        /**
         * result is the task's real outcome, "true" or "false". doInBackground returns null, so
         * onPostExecute reads this field instead of its parameter.
         */
        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        ImageView down = null;
        DonutProgress dp;

        public DownloadMadah(String url, String destination, DonutProgress dp, int selectmadah, ImageView down) {
            this.aurl = url;
            this.destination = destination;
            this.dp = dp;
            this.selectmadah = selectmadah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... params) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                java.net.URL url = new URL(aurl);
                // This connection is opened only to read the content length. url.openStream()
                // below opens a second connection for the body.
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lengthOfFile = conexion.getContentLength();
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is published only when the server reports a length. Example:
                    // 512,000 of 2,048,000 bytes gives 25. total is a long, so total * 100 stays
                    // in range for large files.
                    if (lengthOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    }
                    output.write(data, 0, count);
                }
                // Closed here on success. The finally block closes whatever is still open when an
                // exception skips these lines.
                output.close();
                input.close();
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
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

        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread and turns the published percent string back into an int for
            // the ring.
            dp.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // On success, marks the voice as downloaded, puts the arrow back in place of the ring,
            // refreshes both ticks in the open dialog and relabels the button back.
            if (result.equalsIgnoreCase("true")) {
                Log.e("kaveh=>result=>300 ", result);
                setting.WritePreference(context, "madah_" + selectmadah, 1, prefName);
                dp.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_" + 1, 0, prefName) == 1) {
                    tick1.setVisibility(View.VISIBLE);

                } else {
                    tick1.setVisibility(View.INVISIBLE);

                }
                if (setting.ReadPreference(context, "madah_" + 2, 0, prefName) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure, the downloaded flag is cleared, and the selection too when it names
                // this voice, so the incomplete file is not played.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefName) == selectmadah) {
                    setting.WritePreference(context, setting.KeyShared(0), 0, prefName);
                }
                setting.WritePreference(context, "madah_" + selectmadah, 0, prefName);
                dp.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //File PATH
    private String SetDir(String file) {

        // Creates Orooj and then Orooj/Mojir one level at a time, parent first, because mkdir
        // makes only one directory. The path is returned even if creation fails. For example,
        // "mojir_basem.mp3" becomes <external storage>/Orooj/Mojir/mojir_basem.mp3.
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!dir.isDirectory()) {
                dir.mkdir();
            }
            File resultdir = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);//creates Orooj/Mojir

            if (!resultdir.isDirectory()) {
                resultdir.mkdir();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + file;
    }




    // help view
    private void help() {
        // The guide chains two steps: tapping the first target opens showhelp1. Only showhelp1
        // sets helpview_madah to 1, so leaving after the first step shows the guide again next
        // time.
        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND | Context.MODE_PRIVATE);

        if (shared.getInt("helpview_madah", 0) == 0) {

            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید").
                            outerCircleColor(R.color.colorAccent).
                            outerCircleAlpha(0.95f).
                            targetCircleColor(R.color.white).
                            titleTextSize(20).
                            titleTextColor(R.color.white).
                            descriptionTextSize(14).
                            descriptionTextColor(R.color.white).
                            drawShadow(true).
                            cancelable(false).
                            tintTarget(true).
                            targetRadius(60)
                    , new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);      //Don't forget this
                            showhelp1();

                        }
                    });
        }
    }

    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND | Context.MODE_PRIVATE);
        // Second guide step, pointing at the voice button, which explains that audio must be
        // downloaded before a voice can be chosen.
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent).
                        outerCircleAlpha(0.96f).
                        targetCircleColor(R.color.white).
                        titleTextSize(20).
                        titleTextColor(R.color.white).
                        descriptionTextSize(14).
                        descriptionTextColor(R.color.white).
                        drawShadow(true).
                        cancelable(false).
                        tintTarget(true).
                        targetRadius(60)
                , new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);      //Don't forget this
                        // commit() writes at once, so the guide stays hidden from the next launch
                        // on.
                        shared.edit().putInt("helpview_madah", 1).commit();


                    }
                });
    }

}
