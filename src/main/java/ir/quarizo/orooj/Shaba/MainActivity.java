/*
 * Shows a scrolling list of text rows loaded from a local database and plays an optional
 * downloaded audio file, keeping the list scrolled to the row the audio has reached. onCreate
 * fills the list, copying a bundled database when the table comes back empty, builds the media
 * player from the stored selection, and starts a handler loop. While audio plays, that loop
 * rebuilds the list each second, looks up the playback time in a subtitle asset and scrolls to the
 * row number it finds there. The audio selection dialog first needs storage permission, then
 * downloads the file on a background task. It records downloaded and selected state in preferences
 * that mplayer, gotoLine, the play button and onResume all read.
 */
package ir.quarizo.orooj.Shaba;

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
import ir.quarizo.orooj.Shaba.database.DBAdapter;
import ir.quarizo.orooj.Shaba.database.Doa;
import ir.quarizo.orooj.Shaba.database.Rc_doaAdapter;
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
 * Implements OnCompletionListener so that when a track ends, the shared player rewinds and the
 * play icon resets.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    static RecyclerView main_ls;
    /**
     * One player for the whole class: mplayer releases and replaces it, setchangemadah stops it,
     * and onDestroy releases it and sets it to null.
     */
    public static MediaPlayer mp;
    public static ImageView play;
    /**
     * Set by updateProgressBar and used by gotoLine to open the subtitle asset.
     */
    static AssetManager assetManager;
    Rc_doaAdapter adapter;
    DBAdapter db;
    List<Doa> doa_itm;
    CircularImageView madah;
    Setting setting;
    Context context = this;
    Links lin = new Links();
    int TYPE = 0;
    /**
     * Runs mUpdateTimeTask on the main thread, so the task can touch views and the player
     * directly.
     */
    public Handler mHandler = new Handler();
    private Utilities utils;
    DrawerLayout drawer;
    TextView text;
    ImageView tick1;

    /**
     * Passed as the last argument of every Setting preference read and write in this class.
     */
    private final String s = "shaba";
    Boolean islaansalam = false;

    Typeface font;
    SharedPreferences shpSettinh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        // The same "setting" file also holds the "night" value read in onResume and the
        // "helpview_madah" flag read in help.
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);
        /////////////////> Keep Screen On >////
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //----------------Font
        setting = new Setting();
        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Bundle bnd = getIntent().getExtras();
        // Bundle.getInt returns 0 when the "type" key is absent.
        TYPE = bnd.getInt("type");
        ////////////////////////////////Drawer////

        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(
                        OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Starts the one-second poll loop. Its first tick runs on the main looper only after
        // onCreate returns, so mplayer has created mp by then.
        updateProgressBar(context);
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The drawer opens from the right edge, so it must be declared with that gravity
                // in the layout.
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        ///-------------------------------titre
        TextView txt = (TextView) findViewById(R.id.textView);
        txt.setText("مناجات شعبانیه");
        setting.SetFont(context, txt, 1);
        //----------------------------- Market

        if (Constant.market == 1) {
            // The ad label is visible only for market 1. Markets 2 and 3 hide it but keep its
            // space, since they use INVISIBLE rather than GONE.
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        RelativeLayout bii = (RelativeLayout) findViewById(R.id.ic_giftcard);
        bii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Picks the gift link by Constant.market. A value other than 1, 2 or 3 only
                // vibrates and opens nothing.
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
            public void onClick(View v) {
                setting.Vibre(context);
                // Share uses the same market switch as the gift button above.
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


        ///////////////////////////
        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        mplayer();
        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the bundled data has not been installed yet. The asset is copied
        // over the database file and the items are read again.
        if (doa_itm.size() == 0) {
            try {
                // The copy goes into the app's private databases directory, under the file name
                // the asset has.
                String destPath = getApplicationInfo().dataDir + "/databases";
                CopyDB(
                        getAssets().open("shabaniyeh_db"),
                        new FileOutputStream(destPath + "/shabaniyeh_db"));
                Log.e("devlog", "database copy shod korsy");
                doa_itm = db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {

            // Rows already exist, so the list is bound right away.
            refreshDisplay();
        }
        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // A player that is not playing starts only when a selection is stored. Selection 0
                // means none, and the user gets a hint toast instead.
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 0) {
                        Toast.makeText(context, "ابتدا از سمت راست یک صوت انتخاب کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        // mp was prepared in mplayer, so start can be called without another
                        // prepare.
                        mp.start();
                        play.setImageResource(R.drawable.pause_circle);
                    }

                } else {
                    mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                }

            }
        });
        ImageView zoomIn = (ImageView) findViewById(R.id.zoomin);
        ImageView zoomOut = (ImageView) findViewById(R.id.zoomout);
        zoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The default is 12. Zoom-in has no upper limit, and refreshDisplay rebuilds the
                // adapter so the rows are bound again.
                int size = shpSettinh.getInt("font_size", 12);
                shpSettinh.edit().putInt("font_size", size + 1).apply();
                refreshDisplay();
            }
        });
        zoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                int size = shpSettinh.getInt("font_size", 12);
                // Zoom-out stops at 5: a size of 6 drops to 5, and at 5 the tap does nothing.
                if (size > 5) {
                    shpSettinh.edit().putInt("font_size", size - 1).apply();
                    refreshDisplay();
                }
            }
        });
        ImageView settingview = (ImageView) findViewById(R.id.settingview);
        settingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);

                startActivity(new Intent(MainActivity.this, Setting_activity.class));
            }
        });

//----------------- about

        ImageView information = (ImageView) findViewById(R.id.info);

        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context, Matn.class));

            }
        });
        /////////////////////////////////////////------madah
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(MainActivity.this);
                // Storage permission is checked first, because the dialog downloads to and plays
                // from external storage.
                Premissions();
            }
        });
        Log.e("devlog madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, s));
        //select madah
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
            madah.setImageResource(R.mipmap.mirdamad);

        }
        //-------------------
        help();



    }

    /**
     * Builds a fresh player for the current selection, releasing the old one first so two players
     * never hold the audio. Only selection 1 sets a data source. With selection 0, prepare is
     * called on an idle player and throws IllegalStateException, which is swallowed, so the player
     * stays idle. The play button never starts it in that case, because it checks the same
     * selection.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            //select madah

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {

                // The file is read from the same external path that the downloader writes to.
                mp.setDataSource(SetDir("shaba_mirdamad.mp3"));//madah_1
            }


            mp.prepare();
        } catch (IOException e) {
            // A missing or unreadable file clears both the downloaded flag and the selection, so
            // the user has to download again before playing.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                setting.WritePreference(context, "madah_1", 0, s);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, s);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Stores the asset manager for gotoLine and schedules the first poll 100 ms from now.
     */
    public void updateProgressBar(Context context) {
        MainActivity.assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * The row index the playback last reached, as parsed from the subtitle file in gotoLine.
     */
    public static int PlayingItemPost = 0;

    /**
     * Hours are shown when toHours is at least 1, which means one hour or more. 7,384,000 ms
     * gives "02:03:04", and 5,400,000 ms gives "01:30:00".
     */
    public static String miliSecondFormat(int milli) {
        if (TimeUnit.MILLISECONDS.toHours(milli) >= 1) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milli),
                    TimeUnit.MILLISECONDS.toMinutes(milli) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milli) % TimeUnit.MINUTES.toSeconds(1));
        } else {

            // Under an hour, minutes are not wrapped. 125,000 ms gives "02:05".
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milli),
                    TimeUnit.MILLISECONDS.toSeconds(milli) % TimeUnit.MINUTES.toSeconds(1));
        }
    }

    /**
     * The first call creates the layout manager and adapter. Later calls swap in a new adapter
     * over the same list and scroll back to the first visible row, so the per-second rebuild does
     * not jump to the top.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);

        } else {
            // The cast holds because the first call installed a LinearLayoutManager.
            int scrollPost = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(scrollPost);
        }
        // Turning off change animations stops rebound rows from cross-fading on every rebuild.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }


    }

    public static int PerPlayingItmPost = 0;

    /**
     * Turns the current playback time into a row number. It reads the whole subtitle asset,
     * formats the time with utils.milliSecondsToTimer, and searches for a block tagged with that
     * string. If none matches, it retries one second earlier each time, until a tag matches or the
     * time would go below zero. The matched text is parsed as the row index and the list scrolls
     * to it.
     */
    private void gotoLine() {
        int timer = (int) mp.getCurrentPosition();

        try {
            InputStream is = null;
            int size = 0;
            //select madah
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                is = assetManager.open("shaba/" + "sub" + ".txt");//madah_1
            }
            // Only selection 1 has a subtitle asset. Any other selection leaves is null and stops
            // here.
            if (is == null) {
                return;
            }
            ///

            size = is.available();
            // The buffer is sized from available() and filled with a single read.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer);
            int sec = 0;
            int re = 0;
            String test = utils.milliSecondsToTimer(timer).toString();
            // (?s) lets the captured text span lines, so the row number may sit on its own line
            // between the tags.
            Pattern p3 = Pattern.compile("(?s)<" + test + ">\\s(.*)</" + test + ">");
            Matcher m3 = p3.matcher(text);
            // step back one second at a time until a subtitle tag matches
            while (!(m3.find())) {
                sec = sec - 1000;
                // Example: at 2,300 ms the tries are 2,300, 1,300 and 300. The next step would be
                // -700, so the method returns without scrolling.
                if (timer + sec < 0) {
                    return;
                }
                test = utils.milliSecondsToTimer(timer + sec).toString();
                p3 = Pattern.compile("(?s)<" + test + ">\\s(.*)</" + test + ">");
                m3 = p3.matcher(text);
            }
            // The pattern has one group, so this loop body runs once.
            for (int o = 1; o <= m3.groupCount(); o++) {
                // Line breaks and surrounding spaces are removed before parsing. For example,
                // "\n14\n" becomes 14.
                re = Integer.valueOf(m3.group(o).replaceAll("\\n", "").toString().trim());
                // Keeps the previous row index before it is overwritten.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = re;

                LinearLayoutManager llm;
                llm = (LinearLayoutManager) main_ls.getLayoutManager();
                // Puts the row 20 pixels below the top edge of the list.
                llm.scrollToPositionWithOffset(re, 20);


            }
        } catch (IOException e) {
            // A read failure is shown to the user as a long toast with the exception text.
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }
    ///-------------------------------- updater

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                // Shows the formatted time followed by the raw milliseconds. For example, 65,000
                // ms gives "01:05   65000".
                text.setText(miliSecondFormat((int) mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    Vibrator vib;

    /**
     * Copies in 1 KB chunks until read returns 0 or -1. Both streams are always closed, and the
     * output is closed even if closing the input throws.
     */
    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {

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
        // The loop must be removed before mp is nulled, because its run() calls mp.isPlaying on
        // every tick.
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
        // Applies a pending selection change, or otherwise just rebinds the list.
        setchangemadah();
        SharedPreferences prf = getSharedPreferences("setting", MODE_PRIVATE);

        // With the default of 1, the day background and color2 are used. Any other value gives the
        // night background and color4.
        int night = prf.getInt("night", 1);
        if (night == 1) {
            LinearLayout background = (LinearLayout) findViewById(R.id.mainbackground);
            background.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout back2 = (RelativeLayout) findViewById(R.id.mainfooter);
            back2.setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            LinearLayout background = (LinearLayout) findViewById(R.id.mainbackground);
            background.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout back2 = (RelativeLayout) findViewById(R.id.mainfooter);
            back2.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Stopping here keeps audio from playing on after the screen is left.
        if (mp != null && mp.isPlaying())
            mp.stop();
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("devlog=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }


    /**
     * Request code 1000 leads back to onRequestPermissionsResult, which opens the dialog when the
     * user grants access.
     */
    private void Premissions() {
        try {
            boolean p1;
            boolean p2;
            p1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            p2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

            // Permission is requested when either permission is denied. Only if both are
            // already granted does the dialog open straight away.
            if (p1 | p2) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1000);
            } else { // yes
                StartSelectMadah();
            }
        } catch (Exception r) {
            r.printStackTrace();
            // Failures surface as a toast tagged "100_", which tells them apart from the "200_"
            // failures in the permission callback.
            Toast.makeText(context, "100_" + r.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Both results must be granted. Index 0 is write and index 1 is read, in the order the
            // array was requested.
            boolean granted = grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    & grantResults[1] == PackageManager.PERMISSION_GRANTED);
            if (granted) { // yes
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception r) {
            r.printStackTrace();
            Toast.makeText(context, "200_" + r.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    Button cancelbtndialog;

    /**
     * The dialog cannot be cancelled by tapping outside or pressing back, so only the cancel
     * button or a successful selection closes it. tick1 marks that the file for option 1 has been
     * downloaded.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_shaba);
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // tick1 is kept in a field so that onPostExecute can update it when a download finishes.
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        if (setting.ReadPreference(context, "madah_1", 0, s) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);

        }

        ///item 1 chek and selector
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        // Selecting needs the downloaded flag. It stores selection 1, updates the picture, and
        // sets changemadah so that setchangemadah rebuilds the player with the new file.
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_1", 0, s) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, s);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.mirdamad);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //---------------------------------------------------- click item
        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);

        // Each tap starts a new download task for option 1.
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(1, dialog, down1);
            }
        });
        dialog.show();
    }

    /**
     * Only selectmadah 1 is given a URL, a destination and a progress view here. The download icon
     * is swapped for the progress ring. The cancel button is relabelled because closing the dialog
     * does not stop the task.
     */
    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView view) {
        if (setting.Connected(context)) {
            String audioUrl = null;
            String DestFile = null;
            DonutProgress progress = null;
            if (selectmadah == 1) {
                audioUrl = PATH_KORSY + "shaba_mirdamad.mp3";
                DestFile = SetDir("shaba_mirdamad.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                view.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            cancelbtndialog.setText("دانلود در پس زمینه");
            // The AsyncTask runs its work off the main thread and reports back on the main thread.
            new DownloadMadah(audioUrl, DestFile, progress, selectmadah, view).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates "Orooj" and then "Orooj/Shaba" one level at a time, because mkdir creates only the
     * last path part. The path is returned even if creation fails, and failures are only printed.
     */
    private String SetDir(String FileName) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!dir.isDirectory()) {
                dir.mkdir();
            }
            File dirKrs = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!dirKrs.isDirectory()) {
                dirKrs.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android.os.Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + FileName;
    }

    public static final String DIRECTORY_KORSY = "Orooj/Shaba";
    /**
     * The server base link, followed by this screen's folder, to which the file name is appended.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "shaba/";

    /**
     * doInBackground streams the URL to the destination file and records success in the result
     * field, not in its return value. onPostExecute reads that field to update preferences and
     * views.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {

        String result = "";
        String aurl = null;
        String destination = null;
        DonutProgress progress;
        int selectmadah = 0;
        ImageView down = null;

        public DownloadMadah(String aurl, String destination, DonutProgress progress, int selectmadah, ImageView down) {
            this.aurl = aurl;
            this.destination = destination;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lenghtOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream());
                // The first connection is used only for the length, and url.openStream opens a
                // second one for the data.
                OutputStream output = null;
                try {
                    // Output stream to write file
                    output = new FileOutputStream(destination);

                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        if (lenghtOfFile > 0) {
                            // total is a long, so total * 100 cannot overflow on large files. For
                            // example, 512,000 of 2,048,000 bytes gives 25.
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        }
                        // writing data to file
                        output.write(data, 0, count);
                    }
                } finally {
                    // closing streams
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                }

                // Reached only when the copy loop and both closes finished without throwing.
                result = "true";

            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onProgressUpdate(String... progres) {
            // Runs on the main thread with the percentage string from publishProgress.
            progress.setProgress(Integer.parseInt(progres[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // Success marks the file as downloaded for this selectmadah. Failure clears the flag,
            // and the current selection too when it is this file, so mplayer will not load it.
            if (result.equalsIgnoreCase("true")) {
                // Marks this option as downloaded. The dialog's select handler and tick1 both
                // check this flag.
                setting.WritePreference(context, "madah_" + selectmadah, 1, s);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1", 0, s) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);

                }
                // The button text changes back from its background-download label once the
                // download is done.
                cancelbtndialog.setText("بازگشت");
            } else {
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == selectmadah) {
                    setting.WritePreference(context, setting.KeyShared(0), 0, s);
                }
                setting.WritePreference(context, "madah_" + selectmadah, 0, s);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();


            }
        }
    }


    /**
     * Set when the selection changes, and checked and cleared by setchangemadah.
     */
    public static boolean changemadah = false;

    /**
     * When a change is pending, it stops and resets the playing player, updates the picture,
     * rebinds the list, clears the flag, resets the play icon and rebuilds the player for the new
     * file. Without a pending change, it only rebinds the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            // The player is stopped here before mplayer releases it, so the old track does not
            // keep sounding.
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 0) {
                madah.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, s) == 1) {
                madah.setImageResource(R.mipmap.mirdamad);
            }
            refreshDisplay();
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }

    }

    //////------------------------------help
    ///
    private void help() {
        // The tour shows while "helpview_madah" is 0. That flag is set only when the second target
        // is tapped, so the tour repeats on each onCreate until the user taps through both steps.
        SharedPreferences shpString = getSharedPreferences("setting", Context.MODE_APPEND);
        final int value = shpString.getInt("helpview_madah", 0);
        if (value == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info),
                            "اطلاعات مجموعه",
                            "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            .outerCircleColor(R.color.colorAccent)  // Specify a color for the outer circle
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
        final SharedPreferences shpS = getSharedPreferences("setting", Context.MODE_APPEND);
        // The second step points at the audio picture. It is reached only from the first step's
        // target tap.
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح",
                        "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید.سپس با زدن روی عکس" +
                                " شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        .outerCircleColor(R.color.colorAccent)  // Specify a color for the outer circle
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
                        // commit writes synchronously, so the flag is saved before the tour view
                        // goes away.
                        shpS.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }
}
