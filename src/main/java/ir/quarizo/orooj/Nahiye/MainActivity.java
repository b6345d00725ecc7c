/*
 * Runs a screen that shows a supplication text as a scrolling list read from a bundled SQLite
 * database, plays an optional downloaded recitation, and keeps the list scrolled to the line being
 * recited. onCreate wires the views, copies the asset database when the table is empty, builds the
 * player through mplayer and starts a Handler loop. While audio plays, that loop redraws the list
 * and calls gotoLine, which maps the playback time to a list position through a tagged text asset.
 * The chosen recitation is a preference stored under dirName, where 0 means none and 1 means the
 * downloaded file. The select dialog, the DownloadMadah task and setchangemadah change that value
 * and rebuild the player, and the public static fields mp, play, PlayingItemPost and changemadah
 * are shared state visible outside the activity.
 */
package ir.quarizo.orooj.Nahiye;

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

import ir.quarizo.orooj.Nahiye.database.DBAdapter;
import ir.quarizo.orooj.Nahiye.database.Doa;
import ir.quarizo.orooj.Nahiye.database.Rc_doaAdapter;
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
     * Static so the Handler loop and gotoLine reach the same list; it is reassigned on each
     * onCreate.
     */
    static RecyclerView main_ls;
    List<Doa> doa_itm;
    Rc_doaAdapter adapter;
    Typeface font;
    DBAdapter db;
    /**
     * Single shared player; mplayer releases any previous instance before creating a new one, so
     * only one player is held at a time.
     */
    public static MediaPlayer mp;
    private Utilities utils;
    /**
     * Row index matched by gotoLine for the current playback time; starts at 0 before any match.
     */
    public static int PlayingItemPost = 0;
    /**
     * Previous value of PlayingItemPost, saved just before gotoLine overwrites it.
     */
    public static int PerPlayingItmPost = 0;
    public static ImageView play;
    /**
     * Set in updateProgressBar and used by gotoLine to open the subtitle asset, so
     * updateProgressBar must run before the first gotoLine call.
     */
    static AssetManager assetManager;
    TextView text;
    Boolean islaansalam = false;
    public static final String DIRECTORY_KORSY = "Orooj/Nahiye";
    /**
     * Used both as the namespace passed to every ReadPreference and WritePreference call and as
     * the asset folder holding sub.txt.
     */
    private final String dirName = "nahiye";
    DrawerLayout drawer;
    CircularImageView madah;
    ImageView tick1;
    Button cancelbtndialog;
    SharedPreferences shpSettinh;
    Setting setting = new Setting();
    Context context = this;
    Vibrator vib;
    Links lin = new Links();
    /**
     * Download base URL; DownloadMadah appends the mp3 file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "nahiye/";
    /**
     * Set after a new recitation is chosen; setchangemadah reads it, rebuilds the player once and
     * clears it. Being static, it outlives this activity instance.
     */
    public static boolean changemadah = false;
    /**
     * Read from the launching intent's "type" extra and stored here without further use in this
     * class.
     */
    int TYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen awake while this activity lives; onDestroy clears the flag again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Requires the launching intent to carry extras, since getExtras() is dereferenced
        // directly.
        TYPE = getIntent().getExtras().getInt("type");

        Pushe.initialize(this, true);
        // Incoming notifications are shown as notifications even while the app is in front, and
        // the device unsubscribes when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        //start nav_drawer
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // Schedules the first tick 100 ms ahead; it runs after onCreate returns, by which time
        // mplayer below has created mp, so the tick can call mp.isPlaying() safely.
        updateProgressBar(context);
        //end nav_drawer
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        TextView textView = (TextView) findViewById(R.id.textView);
        textView.setText("زیارت ناحیه مقدسه");
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);

        //start buton share & gift
        if (Constant.market == 1) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        RelativeLayout buttongift = (RelativeLayout) findViewById(R.id.ic_giftcard);
        buttongift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Exactly one of the three market branches runs for values 1 to 3; any other value
                // makes the button do nothing after the vibration.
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
        ImageView buttonshare = (ImageView) findViewById(R.id.ic_share);
        buttonshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Sharing follows the same market switch as the gift button.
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

        //end buton share & gift
        main_ls = (RecyclerView) findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        db = new DBAdapter(getBaseContext());
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);
        // The player is built before the list so mp exists for the play button and the update
        // loop.
        mplayer();
        db.open();

        doa_itm = db.getAllItem();
        // An empty result means the app database has no rows yet, so the bundled asset database is
        // written over the app's databases/nahiye_db file and queried again.
        if (doa_itm.size() == 0) {
            //---create databaes and copy sqlite
            try {
                String outFileName = getApplicationInfo().dataDir + "/databases" + "/nahiye_db";
                InputStream myInput = getAssets().open("nahiye_db");
                OutputStream myOutput = new FileOutputStream(outFileName);
                CopyDB(myInput, myOutput);
                Log.e("appdebug", "database copy shod korsy");
                doa_itm = db.getAllItem();
                // Only reached when the copy succeeded; on an exception the list is never set up.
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
                // A stored selection of 0 means mplayer gave the player no data source, so
                // starting it is refused and a toast is shown instead.
                if (!mp.isPlaying()) {
                    if (setting.ReadPreference(context, setting.KeyShared(0), 00, dirName) == 0) {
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

        final ImageView size_plus = (ImageView) findViewById(R.id.zoomin);
        final ImageView size_minus = (ImageView) findViewById(R.id.zoomout);

        //start plus font size
        size_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The size defaults to 12 when unset and has no upper bound; refreshDisplay
                // rebuilds the adapter so rows pick up the new value.
                int i = shpSettinh.getInt("font_size", 12);
                i++;
                shpSettinh.edit().putInt("font_size", i).apply();
                refreshDisplay();
            }
        });
        //end plus font size

        //start minus font size
        size_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Decrease only when the size is above 5, so 5 is the floor: at 6 one tap stores
                // 5, and at 5 taps do nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    int i = shpSettinh.getInt("font_size", 12);
                    i--;
                    shpSettinh.edit().putInt("font_size", i).apply();
                    refreshDisplay();
                }
            }
        });
        //end minus font size

        ImageView setting_view = (ImageView) findViewById(R.id.settingview);
        setting_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent settingintent = new Intent(context, Setting_activity.class);
                startActivity(settingintent);
            }
        });

        ImageView info_view = (ImageView) findViewById(R.id.info);
        info_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Intent matnintent = new Intent(context, Matn.class);
                startActivity(matnintent);
            }
        });

        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Storage permissions are checked before the reciter dialog opens, because
                // downloads are written to external storage.
                Premissions();
            }
        });

        //start set default madah
        Log.e("appdebug madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 00, dirName));
        // Selection 0 shows the logo and 1 shows the reciter picture; any other stored value
        // leaves the layout's default image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 00, dirName) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 00, dirName) == 1) {
            madah.setImageResource(R.mipmap.arabi);
        }
        //end set default madah

        help();
    }

    /**
     * Creates a fresh player for the current selection. With selection 1 it loads the mp3 path
     * from SetDir. With 0 no source is set, so prepare() throws IllegalStateException, which is
     * caught and leaves an empty player.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        // onCompletion below resets the play icon and rewinds when a track ends.
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 00, dirName) == 1) {
                mp.setDataSource(SetDir("nahiye_mirdamad.mp3"));
            }
            mp.prepare();
        } catch (IOException e) {
            // The file is missing or unreadable, so item 1's downloaded flag and the selection
            // both go back to 0; the next play tap then shows the select toast instead of starting
            // a broken player.
            if (setting.ReadPreference(context, setting.KeyShared(0), 00, dirName) == 1) {
                setting.WritePreference(context, "madah_1", 0, dirName);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, dirName);
        } catch (IllegalStateException e) {

        }
    }

    public void updateProgressBar(Context context) {
        // The asset manager is cached here for gotoLine; the loop reposts itself after this first
        // post.
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * The first call creates the adapter and layout manager. Later calls build a new adapter over
     * the same doa_itm and scroll back to the row that was first visible, since swapping adapters
     * would otherwise lose the scroll position.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {
            int firstVisiblePosition = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(firstVisiblePosition);
        }
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        // Change animations are turned off so rebuilding rows every second does not cross-fade
        // them.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    public void CopyDB(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        // Copies in 1 KB chunks until read returns 0 or less; an empty input writes nothing but
        // still closes both streams.
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            // The nested finally closes the output even if closing the input throws.
            try {
                inputStream.close();
            } finally {
                outputStream.close();
            }
        }
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Work happens only while playing, but the task reposts itself every time, so the loop
            // keeps running until onDestroy removes it.
            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                // Shows the formatted position followed by the raw milliseconds, for example
                // 65,000 ms gives "01:05   65000".
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());
            }
            // Running this thread every second
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Created when the activity is constructed on the main thread, so posted tasks run on that
     * thread and may touch views.
     */
    public Handler mHandler = new Handler();

    /**
     * Hours are shown from one hour up. For example, 3,725,000 ms (1 h 2 min 5 s) gives
     * "01:02:05", and 7,325,000 ms (2 h 2 min 5 s) gives "02:02:05".
     */
    public static String miliSecondFormat(int progressInmiSec) {
        // Below one hour only minutes and seconds are printed, for example 65,000 ms gives
        // "01:05", and 59 min 59 s gives "59:59".
        return (TimeUnit.MILLISECONDS.toHours(progressInmiSec) >= 1) ? String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(progressInmiSec), TimeUnit.MILLISECONDS.toMinutes(progressInmiSec) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(progressInmiSec) % TimeUnit.MINUTES.toSeconds(1)) : String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(progressInmiSec), TimeUnit.MILLISECONDS.toSeconds(progressInmiSec) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Finds the subtitle tag for the current playback time and scrolls the list to the row number
     * inside it. The whole sub.txt asset is read on each call.
     */
    private void gotoLine() {
        long CurrentTime = mp.getCurrentPosition();
        try {
            InputStream is = null;
            // Only selection 1 has a subtitle file; with any other selection the stream stays null
            // and the method returns.
            if (setting.ReadPreference(context, setting.KeyShared(0), 00, dirName) == 1) {
                is = assetManager.open(dirName + "/sub.txt");
            }
            if (is == null) {
                return;
            }
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer);
            String TimeIndex = utils.milliSecondsToTimer(CurrentTime).toString();
            // Builds a pattern like <T>\s(.*)</T>, where T is the timer text for the time; (?s)
            // lets the captured body span newlines.
            Pattern pattern = Pattern.compile("(?s)<" + TimeIndex + ">\\s(.*)</" + TimeIndex + ">");
            Matcher match = pattern.matcher(text);
            // step back one second at a time until a subtitle tag matches
            while (!match.find()) {
                // Stops once the search has stepped back to time 0 or below. For example, 12,400
                // ms tries 12,400, 11,400 and so on down to 400, then -600, and returns if none of
                // those match.
                if (CurrentTime <= 0) {
                    return;
                }
                CurrentTime = CurrentTime - 1000;
                TimeIndex = utils.milliSecondsToTimer(CurrentTime).toString();
                pattern = Pattern.compile("(?s)<" + TimeIndex + ">\\s(.*)</" + TimeIndex + ">");
                match = pattern.matcher(text);
            }
            // The pattern has one capturing group, so this body runs once per match.
            for (int i = 1; i <= match.groupCount(); i++) {
                // Newlines are removed and the text trimmed before parsing, so a tag body such as
                // "\n7\n" gives row 7.
                int position = Integer.valueOf(match.group(i).replaceAll("\\n", "").toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = position;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(position, 20);
            }
        } catch (IOException ex) {
            Toast.makeText(getApplicationContext(), "" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating tick so it does not keep running after the activity is gone.
        mHandler.removeCallbacks(mUpdateTimeTask);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies a recitation change made while the activity was paused, or otherwise just
        // redraws the list.
        setchangemadah();
        SharedPreferences shp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // A "night" value of 1, which is also the default, picks app_bg with color2; any other
        // value picks app_bg_night with color4.
        if (shp.getInt("night", 1) == 1) {
            LinearLayout background = (LinearLayout) findViewById(R.id.mainbackground);
            background.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout footerbackground = (RelativeLayout) findViewById(R.id.mainfooter);
            footerbackground.setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            LinearLayout background = (LinearLayout) findViewById(R.id.mainbackground);
            background.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout footerbackground = (RelativeLayout) findViewById(R.id.mainfooter);
            footerbackground.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        if (mp != null) {
            if (mp.isPlaying()) {
                // Playback is stopped only if it is running; a stopped player is not released
                // here.
                mp.stop();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("appdebug=>", "END");
        play.setImageResource(R.drawable.play_circle);
        // Rewinding after completion makes the next play tap start from the beginning.
        mp.seekTo(0);
    }

    private void Premissions() {
        try {
            // Each flag is true when that permission is not yet granted.
            boolean Premission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean R_Premission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            // A request is made when either permission is missing. Otherwise the reciter dialog
            // opens directly.
            if (Premission | R_Premission) {
                // Request code 1000; the result arrives in onRequestPermissionsResult, which opens
                // the dialog when both are granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The "100_" prefix tells this handler's errors apart from the "200_" ones in the
            // result callback.
            Toast.makeText(context, "100_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                StartSelectMadah();
            } else {
                Toast.makeText(MainActivity.this, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "200_" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads one recitation file in the background while updating a circular progress view in
     * the dialog. The outcome is kept in the result field, and onPostExecute reads that field
     * instead of its parameter, which is always null.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        String aurl = null;
        String destination = null;
        /**
         * The item number, used to build the "madah_" preference key and to compare with the
         * current selection.
         */
        int selectmadah = 0;
        DonutProgress progress;
        ImageView down = null;

        public DownloadMadah(String url, String destination, DonutProgress progress, int madah, ImageView down) {
            this.aurl = url;
            this.destination = destination;
            this.progress = progress;
            this.selectmadah = madah;
            this.down = down;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl);
                // The content length comes from this connection, while the body is read from a
                // second stream opened by url.openStream().
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lenghtOfFile = connection.getContentLength();
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);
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
                        // Percent done, for example 500,000 of 2,000,000 bytes gives 25. When the
                        // server reports no length (-1), no progress is published.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    // writing data to file
                    output.write(data, 0, count);
                }
                output.close();
                // closing streams
                input.close();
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
            // The outcome is carried by result, not by the return value.
            return null;
        }

        protected void onProgressUpdate(String... progresss) {
            // setting progress percentage
            progress.setProgress(Integer.parseInt(progresss[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // tick1 and cancelbtndialog are activity fields set by StartSelectMadah, so they refer
            // to the most recently opened dialog.
            if (result.equalsIgnoreCase("true")) {
                // writing prefernce true for downloaded...
                setting.WritePreference(context, "madah_" + selectmadah, 1, dirName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1", 0, dirName) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                // Restores the button text that DownloadMadah changed when the download started.
                cancelbtndialog.setText("بازگشت");
            } else {
                // On failure the downloaded flag goes back to 0, and the current selection too when
                // it names this item, so the player is not pointed at a partial file.
                if (setting.ReadPreference(context, setting.KeyShared(0), 00, dirName) == selectmadah) {
                    setting.WritePreference(context, setting.KeyShared(0), 0, dirName);
                }
                setting.WritePreference(context, "madah_" + selectmadah, 0, dirName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the reciter dialog. It cannot be cancelled by back or outside taps, so only the
     * button closes it, and a running download keeps going after it closes.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_nahiye);
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);

        // The tick shows whether item 1 has already been downloaded.
        if (setting.ReadPreference(context, "madah_1", 0, dirName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }

        //item1----------------------------------------------------------------------------------------------------------------------------------------
        //// madah1
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item can be chosen only after its download succeeded. Choosing it stores
                // selection 1 and sets changemadah, so setchangemadah rebuilds the player with the
                // new file.
                if (setting.ReadPreference(context, "madah_1", 0, dirName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, dirName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.arabi);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //// madah1
        final ImageView down_1 = (ImageView) dialog.findViewById(R.id.item1);
        down_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the download for item 1, passing the dialog so the progress view is found
                // inside it.
                DownloadMadah(1, dialog, down_1);
            }
        });

        //end item1--------------------------------------------------------------------------------------------------------------------------------------

        dialog.show();
    }

    /**
     * Starts a download only when setting.Connected reports a connection. For item 1 the URL is
     * PATH_KORSY plus the mp3 name and the destination is the same name from SetDir, the path
     * mplayer later reads.
     */
    private void DownloadMadah(int integer, Dialog dialog, ImageView down_view) {
        if (setting.Connected(context)) {
            String url = null;
            String destination = null;
            //// madah1
            DonutProgress progress0 = null;
            if (integer == 1) {
                url = PATH_KORSY + "nahiye_mirdamad.mp3";
                destination = SetDir("nahiye_mirdamad.mp3");
                progress0 = (DonutProgress) dialog.findViewById(R.id.prg0);
                // The arrow is swapped for the progress ring until onPostExecute reverses it.
                down_view.setVisibility(View.GONE);
                progress0.setVisibility(View.VISIBLE);
            }
            // The button text changes while downloading; onPostExecute sets it back on success.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(url, destination, progress0, integer, down_view).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When changemadah is set, stops playback, updates the avatar for the stored selection, clears
     * the flag, resets the play icon and rebuilds the player through mplayer. Otherwise it only
     * redraws the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    // reset() after stop() returns the player to its idle state; mplayer then
                    // releases it and creates a new one.
                    mp.stop();
                    mp.reset();
                }
            }
            ImageView madah_imageview = (ImageView) findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 00, dirName) == 0) {
                madah_imageview.setImageResource(R.mipmap.logo);
            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 00, dirName) == 1) {
                madah_imageview.setImageResource(R.mipmap.arabi);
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
     * Creates the "Orooj" folder and then "Orooj/Nahiye" on external storage; mkdir makes one
     * level at a time, so the parent must come first. The path is returned even if creation
     * failed.
     */
    private String SetDir(String namefile) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!root.isDirectory()) {
                root.mkdir();
            }
            File root2 = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!root2.isDirectory()) {
                root2.mkdir();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        String PATH = Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + namefile;
        return PATH;
    }

    private void help() {
        SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_APPEND);
        // The tour shows only while helpview_madah is 0; the flag is set in showhelp1, so the
        // first step repeats until the second one is tapped.
        if (sharedPreferences.getInt("helpview_madah", 0) == 0) {
            TapTarget tapTarget = TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                    .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                    .outerCircleAlpha(0.95f)            // Specify the alpha amount for the outer circle
                    .targetCircleColor(R.color.white)   // Specify a color for the target circle
                    .titleTextSize(20)                  // Specify the size (in sp) of the title text
                    .titleTextColor(R.color.white)      // Specify the color of the title text
                    .descriptionTextSize(14)            // Specify the size (in sp) of the desc text
                    .descriptionTextColor(R.color.white)  // Specify the color of the desc text
                    .drawShadow(true)                   // Whether to draw a drop shadow or not
                    .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                    .tintTarget(true)                   // Whether to tint the target view's color
                    .targetRadius(60);
            TapTargetView.showFor(this,
                    tapTarget,
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // Tapping the first target chains to the second step of the tour.
                            showhelp1();
                        }
                    });
        }
    }

    private void showhelp1() {
        final SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTarget tapTarget = TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " +
                "قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                .titleTextColor(R.color.white)      // Specify the color of the title text
                .descriptionTextSize(14)            // Specify the size (in sp) of the desc text
                .descriptionTextColor(R.color.white)            // Specify the color of the desc text
                .drawShadow(true)                   // Whether to draw a drop shadow or not
                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                .tintTarget(true)                   // Whether to tint the target view's color
                .targetRadius(60);
        TapTargetView.showFor(this,
                tapTarget,
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // commit() writes the flag synchronously, so the tour is marked as seen
                        // before the listener returns.
                        sharedPreferences.edit().putInt("helpview_madah", 1).commit();
                    }
                });
    }
}
