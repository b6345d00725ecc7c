/*
 * Shows a list of text rows read from a local database and plays a downloaded recitation in one of
 * two voices, keeping the list scrolled to the row that matches the playback position. When the
 * database returns no rows, the bundled database asset is copied into the app's databases folder
 * and read again. A main-thread handler task runs once a second; while the player is playing, it
 * rebuilds the list, looks up the current second in the selected voice's subtitle asset to get a
 * row number, and scrolls there. The voice picker dialog opens once storage permissions are
 * granted, downloads voice files to external storage with an AsyncTask, and stores per-voice
 * downloaded flags and the current selection in preferences. Changing the selection stops playback
 * and rebuilds the player from the new file.
 */
package ir.quarizo.orooj.Alyasin;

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

import ir.quarizo.orooj.Alyasin.database.DBAdapter;
import ir.quarizo.orooj.Alyasin.database.Doa;
import ir.quarizo.orooj.Alyasin.database.Rc_doaAdapter;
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
     * Used both as the preference name passed to every Setting read and write and as the asset
     * folder that holds the subtitle files.
     */
    private final String appName = "alyasin";
    /**
     * Base URL for voice downloads; DownloadMadah appends the voice's file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "alyasin/";
    /**
     * Folder under external storage that SetDir creates; downloaded voice files are written there
     * and later played from there.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Alyasin";
    /**
     * Static, so gotoLine and refreshDisplay share one list view; it is assigned in onCreate.
     */
    static RecyclerView main_ls;
    ir.quarizo.orooj.utils.Setting setting = new Setting();
    ir.quarizo.orooj.Alyasin.database.DBAdapter db;
    List<Doa> doa_itm;
    Rc_doaAdapter adapter;
    Typeface font;
    /**
     * One player shared through a static field; mplayer releases any earlier player before
     * replacing it, and onDestroy releases it and sets it to null.
     */
    public static MediaPlayer mp;
    public static ImageView play;
    CircularImageView madah;
    Context context = this;
    Button cancelbtndialog;
    Links lin = new Links();
    /**
     * The row matched by gotoLine for the current playback second, and the row matched before it;
     * both are rewritten on each match.
     */
    public static int PlayingItemPost, PerPlayingItmPost;
    int TYPE = 0;
    /**
     * Raised when the voice selection changes; setchangemadah acts on it, rebuilds the player and
     * lowers it again.
     */
    public static boolean changemadah = false;
    SharedPreferences shpSettinh;
    ImageView tick1, tick2;
    private Utilities utils;
    Vibrator vib;
    /**
     * Filled by updateProgressBar and read by gotoLine to open the subtitle assets.
     */
    static AssetManager assetManager;
    DrawerLayout drawer;
    TextView text;

    /**
     * Formats a position as mm:ss, or hh:mm:ss once it reaches one whole hour: 3,725,000 ms
     * prints "01:02:05", and 7,325,000 ms prints "02:02:05".
     */
    public static String miliSecondFormat(int milliseconds) {
        String time;
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1)
            time = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        else
            time = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        return time;
    }

    /**
     * Finds the row for the current playback position and scrolls the list to it. The selected
     * voice (1 or 2) picks the subtitle asset; with no selection it returns at once. The text is
     * searched for a block of the form <T> row </T>, where T is the position formatted by
     * Utilities.milliSecondsToTimer, and the number inside the block is the row index.
     */
    private void gotoLine() {
        int currentDuration = mp.getCurrentPosition();
        try {
            InputStream inputStream = null;
            long millisecond = currentDuration;
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1)
                inputStream = assetManager.open(appName + "/sub_samavati.txt");
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2)
                inputStream = assetManager.open(appName + "/sub_farahmand.txt");
            if (inputStream == null)
                return;
            // The whole asset is read into memory in one call, with the buffer sized by
            // available().
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String str_data = new String(buffer);
            Pattern pattern = null;
            Matcher matcher = null;
            String SecondsInMillisecond = utils.milliSecondsToTimer(millisecond).toString();
            // With (?s), the captured group may span line breaks, which are stripped below before
            // the number is parsed.
            String regex = "(?s)<" + SecondsInMillisecond + ">\\s(.*)</" + SecondsInMillisecond + ">";
            pattern = Pattern.compile(regex);
            matcher = pattern.matcher(str_data);

            // step back one second at a time until a subtitle tag matches, stopping at 0
            while (matcher.find() == false) {
                // Example: at 2,500 ms with no tag for that second, the search tries 1,500 ms and
                // then 500 ms, then returns because 500 is below 1,000, and the list is not moved.
                if (millisecond < 1000)
                    return;
                millisecond = millisecond - 1000;
                SecondsInMillisecond = utils.milliSecondsToTimer(millisecond).toString();
                regex = "(?s)<" + SecondsInMillisecond + ">\\s(.*)</" + SecondsInMillisecond + ">";
                pattern = Pattern.compile(regex);
                matcher = pattern.matcher(str_data);
            }

            // Estraggo i gruppi trovati dal
            // matcher...
            for (int index = 1; index <= matcher.groupCount(); index++) {
                String match = matcher.group(index);
                String r = match.replaceAll("\\n", "");
                final int num = Integer.valueOf(r.toString().trim());

                // The old row is saved before the new one is stored, so both the previous and the
                // current row numbers stay readable; the list then scrolls to the new row, 20
                // pixels below the top.
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = num;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(num, 20);
            }

        } catch (IOException ex) {
            // A failure to open or read the asset appears as a long toast with the exception text.
            Toast.makeText(getApplicationContext(), "" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Later steps depend on earlier ones: the list view, utils and text are assigned before
        // any timer tick can run, and mplayer builds the player before the play button can be
        // tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);

        // The screen stays on while this activity exists; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The launching intent must carry extras, because the "type" value is read straight from
        // them.
        TYPE = getIntent().getExtras().getInt("type");

        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // The first timer tick is posted to the main thread's queue, so it runs only after
        // onCreate returns, by which time mplayer below has created mp.
        updateProgressBar(context);

        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        TextView textView = findViewById(R.id.textView);
        textView.setText("زیارت آل یاسین");
        setting.SetFont(context, textView, 1);

        // Market value 1 shows the ad view, 2 and 3 hide it, and any other value leaves the
        // layout's own visibility.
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
            public void onClick(View v) {
                setting.Vibre(context);
                // Each market value opens its own gift link; a value other than 1, 2 or 3 makes
                // the tap do nothing beyond the vibration.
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
            public void onClick(View v) {
                setting.Vibre(context);
                // Sharing uses the same market switch as the gift button.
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

        font = Typeface.createFromAsset(this.getAssets(), "font/sans.ttf");
        db = new ir.quarizo.orooj.Alyasin.database.DBAdapter(getBaseContext());
        utils = new Utilities();

        text = (TextView) findViewById(R.id.text);

        mplayer();

        // An empty result means the bundled database has not been placed yet, so the asset is
        // copied to dataDir/databases/alyasin_db under the same name and the rows are read again.
        db.open();
        doa_itm = db.getAllItem();
        if (doa_itm.size() == 0) {
            try {
                String DB_PATH = getApplicationInfo().dataDir + "/databases";
                InputStream itemdata = getAssets().open("alyasin_db");
                try {
                    CopyDB(itemdata,
                            new FileOutputStream(DB_PATH + "/alyasin_db"));
                } finally {
                    itemdata.close();
                }

                Log.e("jordan", "database copy shod korsy");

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
            public void onClick(View v) {
                // While nothing is selected (selection 0), starting is refused with a toast,
                // because mplayer then leaves the player without a data source; otherwise the
                // prepared player starts and the icon switches to pause.
                setting.Vibre(context);
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {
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
                // Font size defaults to 12 and grows by one per tap with no upper bound; the list
                // is rebuilt so the rows are bound again.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();

            }
        });

        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Shrinks only while the size is above 5, so 5 is the smallest: from 6, one tap
                // gives 5, and further taps change nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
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
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context, Matn.class));
            }
        });

        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The voice picker needs storage access; Premissions either opens it or first asks
                // for the permissions.
                Premissions();
            }
        });
        Log.e("jordan madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, appName));
        // The picker image follows the stored selection: 0 shows the app logo, and 1 and 2 show
        // the matching voice image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
            madah.setImageResource(R.mipmap.samavati);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2) {
            madah.setImageResource(R.mipmap.farahmand);
        }

        // Shows the first-run tour unless it has already been completed.
        help();
    }

    /**
     * Replaces the player with a new one for the selected voice's downloaded file and prepares it
     * synchronously. With selection 0 no data source is set, so prepare throws
     * IllegalStateException, which is caught and ignored, leaving an unprepared player.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);

        try {

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                String SamvatiPath = SetDir("alyasin_samavati.mp3");
                mp.setDataSource(SamvatiPath);
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2) {
                String FarahmandPath = SetDir("alyasin_farahmand.mp3");
                mp.setDataSource(FarahmandPath);
            }

            mp.prepare();

        } catch (IOException e) {
            // The file could not be opened, so the selected voice's downloaded flag is cleared and
            // then the selection is reset to 0. The flag must be cleared first, because its branch
            // is chosen by the selection value that the last write erases.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                setting.WritePreference(context, "madah_1", 0, appName);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2) {
                setting.WritePreference(context, "madah_2", 0, appName);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, appName);
        } catch (IllegalStateException i) {

        }
    }

    /**
     * Keeps the asset manager for gotoLine and schedules the first timer tick 100 ms later.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    public Handler mHandler = new Handler();

    private Runnable mUpdateTimeTask = new Runnable() {
        // Runs on the main thread once a second for the life of the activity, including while
        // paused, and does work only while playing. refreshDisplay runs before gotoLine, so the
        // scroll to the current row is the last one requested in each tick. The label shows the
        // formatted position followed by the raw milliseconds.
        public void run() {
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            // Rescheduling itself keeps the loop going until onDestroy removes the callback.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Shows doa_itm in the list. The first call attaches a LinearLayoutManager and an adapter.
     * Later calls read the first visible row, swap in a freshly built adapter, and scroll back to
     * that row, so a rebuild keeps the reader's place.
     */
    public void refreshDisplay() {

        if (adapter == null) {

            adapter = new Rc_doaAdapter(context, doa_itm);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            main_ls.setLayoutManager(llm);
            main_ls.setAdapter(adapter);
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
            int pos = layoutManager.findFirstVisibleItemPosition();

            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(pos);
        }

        // Change animations are turned off, so rows that change are redrawn in place without a
        // cross-fade.
        RecyclerView.ItemAnimator itemAnimator = main_ls.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies in 1,024-byte chunks until read returns 0 or less. Both streams are closed even when
     * a read or write throws, and the error still reaches the caller.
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
            inputStream.close();
            outputStream.close();
        }

    }

    @Override
    protected void onDestroy() {
        // The timer is removed before the player is released, so no pending tick can read a player
        // that has been released and set to null.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        // setchangemadah runs on every resume, so a selection change flagged through the static
        // changemadah takes effect when the user returns; the list is rebuilt in either case.
        super.onResume();
        setchangemadah();

        SharedPreferences shp = getSharedPreferences("setting", Context.MODE_PRIVATE);

        // "night" defaults to 1; the value 1 selects app_bg with color2, and any other value
        // selects app_bg_night with color4.
        if (shp.getInt("night", 1) == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Back stops playback here; the player itself is released in onDestroy.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
        super.onBackPressed();
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player calls this when playback reaches the end, and the parameter is that player.
        // Seeking to 0 makes the next tap on play start from the beginning, and the icon returns
        // to play.
        Log.e("jordan=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mp.seekTo(0);
    }

    private void Premissions() {
        // Any exception is shown as a long toast whose text starts with 100_.
        try {
            boolean write = (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED);
            boolean read = (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED);

            // Permission is requested when either permission is missing. Otherwise the picker
            // opens directly.
            if (write | read) {

                // Both permissions are requested together with code 1000; the answer arrives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        1000);

            } else {
                StartSelectMadah();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        try {
            // Opens the picker only when both requested permissions were granted; the request code
            // is not checked, and the non-short-circuit & evaluates both results.
            if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    & grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is shown as a long toast whose text starts with 200_.
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }


    private void StartSelectMadah() {
        // Builds the voice picker dialog. Back and outside taps do not close it; only the cancel
        // button or the choice of a downloaded voice does. Ticks mark voices whose downloaded flag
        // is 1, and the tick views are kept in fields so that a finishing download can update
        // them.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_alyasin);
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

        if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }

        if (setting.ReadPreference(context, "madah_2", 0, appName) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }

        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A voice can be chosen only once its downloaded flag is 1. Choosing it writes the
                // selection, updates the picker image and raises changemadah, so setchangemadah
                // stops playback and rebuilds the player from the new file.
                if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, appName);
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
                if (setting.ReadPreference(context, "madah_2", 0, appName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, appName);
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

        // The arrows start the download for voice 1 and voice 2 respectively.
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
     * Starts a download for voice 1 or 2 only when a connection is available: the arrow is hidden
     * in favour of that voice's progress ring and the task runs. Without a connection, only a
     * toast is shown.
     */
    private void DownloadMadah(int selected, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {
            String url = null;
            String destination = null;
            DonutProgress progress = null;
            if (selected == 1) {
                url = PATH_KORSY + "alyasin_samavati.mp3";
                destination = SetDir("alyasin_samavati.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            if (selected == 2) {
                url = PATH_KORSY + "alyasin_farahmand.mp3";
                destination = SetDir("alyasin_farahmand.mp3");
                progress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // The cancel label now says the download continues in the background; the dialog may
            // be closed while the task keeps running.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(url, destination, progress, selected, down, dialog).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads one voice file to external storage on a background thread and reports the
     * percentage to a progress ring. The outcome goes into the result field, which onPostExecute
     * reads, because doInBackground returns null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        Dialog dialog;
        DonutProgress progress;
        String aurl = null;
        String destination = null;
        int selectmadah = 0;
        ImageView down = null;

        /**
         * Runs on the calling thread and disables both download arrows, so no second download can
         * start from this dialog until onPostExecute enables them again.
         */
        public DownloadMadah(String url, String destination, DonutProgress progressbar, int madah, ImageView d, Dialog dia) {
            aurl = url;
            dialog = dia;
            this.destination = destination;
            progress = progressbar;
            selectmadah = madah;
            down = d;

            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(false);
            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(false);


        }

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The length is -1 when the server does not report it; no progress is published
                // then, but the download still runs.
                int lenghtOfFile = connection.getContentLength();
                // input stream to read file
                input = new BufferedInputStream(url.openStream());
                // Output stream to write file
                output = new FileOutputStream(destination);

                byte data[] = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Example: after 512,000 of 2,048,000 bytes, 512,000 × 100 / 2,048,000 = 25 is
                    // sent. total is a long, so multiplying by 100 does not overflow for large
                    // files.
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                // Close streams
                output.close();
                input.close();
                // result becomes "true" only after every byte was written and both streams closed
                // without error.
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                // The streams are closed again here to cover the failure path; errors while
                // closing are ignored.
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

        /**
         * Runs on the main thread with the percentage string passed to publishProgress.
         */
        protected void onProgressUpdate(String... progressUpdate) {
            // setting progress percentage
            progress.setProgress(Integer.parseInt(progressUpdate[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            ((ImageView) dialog.findViewById(R.id.item1)).setEnabled(true);
            ((ImageView) dialog.findViewById(R.id.item2)).setEnabled(true);

            if (result.equalsIgnoreCase("true")) {
                setting.WritePreference(context, "madah_" + selectmadah, 1, appName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();

                if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }

                if (setting.ReadPreference(context, "madah_2", 0, appName) == 1) {
                    tick2.setVisibility(View.VISIBLE);
                } else {
                    tick2.setVisibility(View.INVISIBLE);
                }
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure the voice's downloaded flag is cleared, and so is the current
                // selection when it is this voice, so playback cannot use a file that did not
                // finish downloading.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, appName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, appName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Applies a pending voice change: it stops and resets a playing player, shows the selected
     * voice's image, rebuilds the list, lowers the flag, shows the play icon and rebuilds the
     * player through mplayer. With no pending change it only rebuilds the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }

            final ImageView menu = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {
                menu.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                menu.setImageResource(R.mipmap.samavati);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 2) {
                menu.setImageResource(R.mipmap.farahmand);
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
     * Returns the path of a file inside Orooj/Alyasin on external storage. Orooj is created before
     * Alyasin because mkdir makes only one level. Failures are printed, and the path is returned
     * anyway.
     */
    private String SetDir(String file) {
        try {
            File f = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!f.isDirectory()) {
                f.mkdir();
            }

            File n = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!n.isDirectory()) {
                n.mkdir();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + file;
    }

    /**
     * Shows a two-step first-run tour while helpview_madah is 0: the info button comes first, and
     * tapping it leads on to showhelp1.
     */
    private void help() {
        SharedPreferences shared = getSharedPreferences("setting", MODE_APPEND);

        int shpvalue = shared.getInt("helpview_madah", 0);
        if (shpvalue == 0) {
            TapTargetView.showFor(this,                 // `this` is an Activity
                    TapTarget.forView(findViewById(R.id.info)
                            , "اطلاعات مجموعه"
                            , "از این قسمت در مورد این مجموعه بیشتر بدانید")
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
                            super.onTargetClick(view);      // This call is optional
                            showhelp1();
                        }
                    });
        }
    }

    /**
     * Second tour step, pointing at the voice picker; tapping it writes helpview_madah = 1 with
     * commit, so the tour no longer appears. Leaving after the first step keeps the value at 0, so
     * the tour shows again on the next start.
     */
    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", MODE_APPEND);

        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(findViewById(R.id.selectmadahview)
                        , "انتخاب مداح"
                        , "از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                                "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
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
                        super.onTargetClick(view);      // This call is optional
                        shared.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }

}
