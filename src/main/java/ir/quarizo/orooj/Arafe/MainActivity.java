/*
 * Shows the prayer text in a scrolling list and plays one optional downloadable recitation,
 * scrolling the list in step with playback. In onCreate the list is loaded from the database, and
 * if the table is empty a bundled database file is first copied into the app's databases folder.
 * The shared static MediaPlayer is then built from the stored audio choice, and a Handler loop
 * runs once a second to follow playback. While audio plays, each tick reads a tagged timing asset,
 * finds the latest tag at or before the current position and scrolls to the row index inside it.
 * Choosing audio goes through a storage-permission check, a dialog and an AsyncTask download that
 * records success in preferences; selecting the downloaded track sets changemadah, and
 * setchangemadah then rebuilds the player.
 */
package ir.quarizo.orooj.Arafe;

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

import ir.quarizo.orooj.Arafe.database.DBAdapter;
import ir.quarizo.orooj.Arafe.database.Doa;
import ir.quarizo.orooj.Arafe.database.Rc_doaAdapter;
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
 * Implements OnCompletionListener so the player can reset the play button and rewind when a track
 * ends.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {


    /**
     * Set when a new audio choice has been saved; setchangemadah consumes it, rebuilds the player
     * and sets it back to false.
     */
    public static boolean changemadah = false;
    /**
     * Cached by updateProgressBar and read by gotoLine to open the timing asset.
     */
    static AssetManager assetManager;
    static RecyclerView main_ls;
    /**
     * One player shared by every instance of the activity; mplayer releases any earlier instance
     * before replacing it.
     */
    public static MediaPlayer mp = null;
    public static ImageView play;
    /**
     * Row index taken from the latest timing-tag match in gotoLine; PerPlayingItmPost holds the
     * value it had before that match. Both are public static, so code outside this class can read
     * them.
     */
    public static int PlayingItemPost;
    public static int PerPlayingItmPost;
    /**
     * Passed as the namespace argument to every setting.ReadPreference and setting.WritePreference
     * call in this class.
     */
    private final String appName = "arafe";
    Boolean islaansalam = false;
    Rc_doaAdapter adapter;
    Setting setting = new Setting();
    Typeface font;
    List<Doa> doa_itm;
    DBAdapter db;
    private Utilities utils;
    Context context = this;
    Links lin = new Links();
    TextView text;
    int TYPE = 0;
    /**
     * Base download URL; DownloadMadah appends the file name, for example arafe_ansarian.mp3.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "arafe/";
    /**
     * Relative folder under external storage; SetDir creates it and builds local audio paths
     * inside it.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Arafe";
    Vibrator vib;
    CircularImageView madah;
    DrawerLayout drawer;
    /**
     * The "setting" preferences file, which holds font_size; onResume and the help tips read the
     * same file for night and helpview_madah.
     */
    SharedPreferences shpSettinh;
    /**
     * Kept in fields rather than locals so DownloadMadah.onPostExecute can relabel the button and
     * update the tick after the dialog method has returned.
     */
    Button cancelbtndialog;
    ImageView tick1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");

        // Mode 0 is MODE_PRIVATE.
        shpSettinh = getSharedPreferences("setting", 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
        // Requires the launching intent to carry extras containing the "type" int.
        TYPE = getIntent().getExtras().getInt("type");
        Pushe.initialize(this, true);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // The first tick is posted 100 ms ahead and runs on the main thread only after onCreate
        // returns, so mp has been created by mplayer before run reads it.
        updateProgressBar(context);
        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);

            }
        });
        TextView mainactiviytext = (TextView) findViewById(R.id.textView);
        String strtext = "دعای عرفه";
        mainactiviytext.setText(strtext);
        setting.SetFont(context, mainactiviytext, 1);
        // Constant.market picks the store variant: 1 shows the ad label, while 2 and 3 hide it.
        // The gift and share buttons below branch on the same value to choose a link helper.
        if (Constant.market == 1) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        RelativeLayout ic_giftcard = (RelativeLayout) findViewById(R.id.ic_giftcard);
        ic_giftcard.setOnClickListener(new View.OnClickListener() {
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
        ImageView ic_share = (ImageView) findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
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

        // The player is built before the play button listener exists, and that listener assumes mp
        // is non-null.
        mplayer();


        // The adapter must be opened before getAllItem is called.
        db.open();

        doa_itm = db.getAllItem();

        // An empty result means the table is not yet populated. The bundled asset arafe_db is
        // copied byte for byte into dataDir/databases/arafe_db and the query is run again. A copy
        // failure is only printed, and refreshDisplay is not called on that path.
        if (doa_itm.size() == 0) {
            try {
                String outFileName = getApplicationInfo().dataDir + "/databases";
                InputStream input_stream = getAssets().open("arafe_db");
                try {
                    OutputStream output_stream = new FileOutputStream(outFileName + "/arafe_db");
                    CopyDB(input_stream, output_stream);
                } finally {
                    input_stream.close();
                }
                Log.e("kaveh", "database copy shod korsy");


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
                setting.Vibre(context);
                // When stopped, playback starts only if a nonzero audio choice is stored;
                // otherwise a toast asks the user to pick one first. When playing, the button
                // pauses, which keeps the position, so the next start resumes from that point.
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
        final ImageView zoomin = (ImageView) findViewById(R.id.zoomin);
        final ImageView zoomout = (ImageView) findViewById(R.id.zoomout);

        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The size defaults to 12 when unset, and each tap adds 1 with no upper limit
                // before refreshDisplay rebuilds the adapter.
                int i = shpSettinh.getInt("font_size", 12);
                shpSettinh.edit().putInt("font_size", i + 1).apply();
                refreshDisplay();

            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                int i = shpSettinh.getInt("font_size", 12);
                // Lower limit: the size only goes down while it is above 5, so 5 is the smallest
                // value stored. At 5 a tap does nothing, not even a refresh.
                if (i > 5) {
                    shpSettinh.edit().putInt("font_size", i - 1).apply();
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
                Intent intent = new Intent(context, Matn.class);
                startActivity(intent);
            }
        });
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Goes through the permission check, which opens the selection dialog at once or
                // after the user grants access.
                Premissions();
            }
        });
        Log.e("kaveh madah=>", setting.ReadPreference(context, setting.KeyShared(0), 0, appName) + "");
        // The picker image follows the stored choice: 0 shows the logo and 1 the reciter image.
        // Any other value leaves the layout's own image.
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {

            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {

            madah.setImageResource(R.mipmap.ansariyan);

        }
        // Shows the first-run tips unless they have already been completed.
        help();

    }

    /**
     * Rebuilds the shared player from the stored choice. With choice 1, the downloaded file path
     * from SetDir is the source. With choice 0 no source is set, so the player never leaves the
     * idle state and prepare throws IllegalStateException, which is swallowed here. An IOException
     * from setDataSource or prepare clears the downloaded flag madah_1 when the choice was 1, then
     * resets the choice to 0, so the play button will ask for a selection again.
     */
    private void mplayer() {
        // The old instance is released before the static field is overwritten, so it does not keep
        // its native player resources.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                mp.setDataSource(SetDir("arafe_ansarian.mp3"));
            }

            mp.prepare();
        } catch (IOException e) {
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                setting.WritePreference(context, "madah_1", 0, appName);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, appName);

        } catch (IllegalStateException e) {
        }
    }

    /**
     * Runs on the main thread once a second for the whole life of the activity. It reposts itself
     * whether or not audio is playing, so polling continues while paused. Each tick during
     * playback rebuilds the adapter, scrolls to the timed row and shows the position twice. For
     * example, 65000 ms is shown as "01:05   65000".
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   " + mp.getCurrentPosition());


            }
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Created during field initialisation on the main thread, so posted runnables run there;
     * onDestroy removes the pending tick.
     */
    public Handler mHandler = new Handler();

    /**
     * Caches the asset manager in the static field that gotoLine reads, then schedules the first
     * tick 100 ms later.
     */
    public void updateProgressBar(final Context context) {
        assetManager = context.getAssets();


        mHandler.postDelayed(mUpdateTimeTask, 100);
    }


    /**
     * The first call sets the layout manager and the adapter. Later calls build a fresh adapter
     * over the same doa_itm list and then restore the first visible row, because setting a new
     * adapter would otherwise start the list at the top. Change animations are switched off on
     * every call. doa_itm must already be loaded.
     */
    public void refreshDisplay() {
        if (adapter == null) {

            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            main_ls.setAdapter(adapter);

        } else {
            int currentposition = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);

            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(currentposition);
        }
        final RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }


    /**
     * Copies in 1024-byte chunks until read returns 0 or -1, and closes both streams in every
     * case, including on failure. Callers cannot reuse either stream afterwards.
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
     * Formats as HH:MM:SS from one full hour upward, and as MM:SS below that.
     * Examples: 125,000 ms gives "02:05", 5,400,000 ms gives "01:30:00", and 7,384,000 ms gives
     * "02:03:04".
     */
    public static String miliSecondFormat(int milliseconds) {

        if (TimeUnit.MILLISECONDS.toHours((long) milliseconds) >= 1) {
            // Minutes and seconds are taken modulo 60 so they wrap within the hour, but hours do
            // not wrap: 90,000,000 ms gives "25:00:00".
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours((long) milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes((long) milliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds((long) milliseconds) % TimeUnit.MINUTES.toSeconds(1));
            return hms;
        }

        // Below one hour the minute count is at most 59. For example, 3,599,000 ms gives "59:59".
        String ms = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes((long) milliseconds),
                TimeUnit.MILLISECONDS.toSeconds((long) milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        return ms;
    }

    /**
     * Finds the row to show for the current playback position. Only choice 1 has a timing asset;
     * any other choice returns at once. The whole asset is read into a string, and a tag pair
     * <T>...</T> is searched for, where T is the utils timer text for a position. The search tries
     * the current position first, then earlier positions one second apart. For example, starting
     * at 65,400 ms it tries 65,400, then 64,400, and so on until a tag matches.
     */
    private void gotoLine() {
        int currentDuration = mp.getCurrentPosition();
        try {
            InputStream asset = null;
            long timer = (long) currentDuration;

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                asset = assetManager.open("arafe/sub_ansarian.txt");
            }
            if (asset == null)
                return;

            // available() is taken as the whole asset size, and the bytes are decoded with the
            // platform default charset.
            int size = asset.available();
            byte[] b = new byte[size];
            asset.read(b);
            asset.close();

            String str = new String(b);
            String tartil_timer = utils.milliSecondsToTimer(timer).toString();

            // (?s) lets the dot match newlines so the body may span lines; the greedy group runs
            // to the last closing tag with the same timer text.
            Pattern pattern = Pattern.compile("(?s)<" + tartil_timer + ">\\s(.*)</" + tartil_timer + ">");


            Matcher matcher = pattern.matcher(str);

            // step back one second at a time until a subtitle tag matches, stopping at 0
            while (!matcher.find()) {
                // Gives up without scrolling once fewer than 1000 ms remain, so positions before
                // the first tag leave the list where it is.
                if (timer < 1000)
                    return;
                timer = timer - 1000;
                tartil_timer = utils.milliSecondsToTimer(timer).toString();
                pattern = Pattern.compile("(?s)<" + tartil_timer + ">\\s(.*)</" + tartil_timer + ">");
                matcher = pattern.matcher(str);
            }

            // The pattern has exactly one group, so the body runs once. The group text, with
            // newlines removed and trimmed, must parse as an integer row index. The previous index
            // is saved before the new one is stored, and the list scrolls so that row sits 20 px
            // below the top.
            for (int i = 1; i <= matcher.groupCount(); i++) {
                int scroll_line = Integer.valueOf(matcher.group(i).replaceAll("\\n", "").toString().trim());
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = scroll_line;


                LinearLayoutManager llm = (LinearLayoutManager) main_ls.getLayoutManager();
                llm.scrollToPositionWithOffset(scroll_line, 20);

            }
        } catch (IOException e) {
            // A read failure is shown as a long toast on every tick that hits it.
            Toast.makeText(getApplicationContext(), e.toString() + "", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Removes the pending tick; the runnable reposts itself and refers to this activity, so it
     * would keep running after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Applies any pending audio change, or otherwise just rebuilds the list, so on first start
     * refreshDisplay runs again after onCreate. The "night" key defaults to 1, which means normal
     * mode; any other value selects the night background and footer colour.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setchangemadah();
        SharedPreferences shared1 = getSharedPreferences("setting", Context.MODE_PRIVATE);
        int i = shared1.getInt("night", 1);
        if (i == 1) {
            // normal mode
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }

    }


    /**
     * Stops playback before leaving, because the static player is not tied to the activity and
     * would keep playing after it closes.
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
     * Sets the button back to play and rewinds to 0, so the next start plays the track from the
     * beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("kaveh=>", "END");
        play.setImageResource(R.drawable.play_circle);
        mediaPlayer.seekTo(0);
    }


    /**
     * The permission request is made when either storage permission is missing. If both are
     * already granted, the selection dialog opens directly.
     */
    private void Premissions() {
        try {

            boolean No_Permission_1 = (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
            boolean No_Permission_2 = (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

            // A non-short-circuit OR; both checks have already run, so the result is the same as
            // with ||.
            boolean grant = No_Permission_1 | No_Permission_2;

            if (grant) {
                // Uses request code 1000. The answer arrives in onRequestPermissionsResult, which
                // does not look at the code.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE}, 1000);
            } else {
                StartSelectMadah();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the dialog only when both results, write then read in request order, are granted; a
     * denial of either shows a toast. Any exception is caught and shown as a long toast prefixed
     * with "200_".
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {

            if (grantResults.length > 0 && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED)))
                StartSelectMadah();
            else
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds a non-cancelable dialog with no title; besides a successful selection, only the
     * cancel button closes it. The tick shows whether the track is already downloaded, meaning
     * madah_1 equals 1. Tapping the row selects the track only when it is downloaded: it stores
     * choice 1, updates the picker image, sets changemadah and calls setchangemadah at once to
     * rebuild the player. Tapping the download icon starts a download of track 1.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_arafe);
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }
        LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "madah_1", 0, appName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, appName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.ansariyan);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final ImageView item1 = (ImageView) dialog.findViewById(R.id.item1);
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadMadah(1, dialog, item1);
            }
        });


        dialog.show();
    }

    /**
     * Only track 1 is handled; any other value leaves the link, the local path and the progress
     * view null. Without a connection it only shows a toast. Otherwise it swaps the icon for the
     * progress ring, relabels the cancel button to say the download continues in the background,
     * and starts the task. SetDir creates the folders here, after storage permission has been
     * granted.
     */
    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView item) {
        DonutProgress prg_selected = null;
        String madah_link = null;
        String madah_local = null;
        if (setting.Connected(context)) {

            if (selectmadah == 1) {
                madah_link = PATH_KORSY + "arafe_ansarian.mp3";
                madah_local = SetDir("arafe_ansarian.mp3");
                prg_selected = (DonutProgress) dialog.findViewById(R.id.prg0);
                item.setVisibility(View.GONE);
                prg_selected.setVisibility(View.VISIBLE);
            }

            cancelbtndialog.setText("دانلود در پس زمینه");
            DownloadMadah downloadMadah = new DownloadMadah(madah_link, madah_local, prg_selected, selectmadah, item);
            downloadMadah.execute();
        } else Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();


    }

    /**
     * Downloads one file to a local path off the main thread and reports progress as a whole
     * percent. It then updates preferences and the dialog on the main thread. The outcome passes
     * through the result field, "true" or "false"; the return value is not used for it.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        DonutProgress progress;
        String aurl = null;
        String destination = null;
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
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {

                int count;
                URL url = new URL(aurl);

                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength is -1 when the server sends no length, and then no progress is
                // published. total is a long, so total*100 does not overflow int on large files.
                // For example, 512,000 of 2,048,000 bytes gives 25.
                int lenghtOfFile = connection.getContentLength();
                // URL.openStream opens a second connection for the body; the first connection is
                // used only to read the length.
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(destination);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                // Set only after the loop reaches end of stream; any exception on the way sets
                // "false" instead.
                result = "true";

            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(String... progres) {

            // Turns the percent string published by doInBackground back into an int for the ring.
            progress.setProgress(Integer.parseInt(progres[0]));

        }


        /**
         * On success, sets madah_<n> to 1, restores the download icon, updates the tick from the
         * stored flag and relabels the cancel button as a back button. On failure, resets both the
         * audio choice and the downloaded flag to 0, so a track selected earlier must be
         * downloaded again. It updates the dialog views held in fields, which belong to the dialog
         * opened most recently.
         */
        @Override
        protected void onPostExecute(String unused) {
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
                cancelbtndialog.setText("بازگشت");

            } else {
                setting.WritePreference(context, setting.KeyShared(0), 0, appName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, appName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();

            }
        }
    }


    /**
     * With a change pending, stops and resets the player if it is playing, and sets the picker
     * image from the stored choice. It then rebuilds the list, clears the flag, resets the button
     * to play and rebuilds the player through mplayer. Without a pending change it only rebuilds
     * the list. It is called from onResume and right after a selection in the dialog.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {

                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();

                }
            }

            final ImageView selectmadahview = (ImageView) findViewById(R.id.selectmadahview);

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 0) {
                selectmadahview.setImageResource(R.mipmap.logo);
            }

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, appName) == 1) {
                selectmadahview.setImageResource(R.mipmap.ansariyan);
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
     * Creates Orooj, then Orooj/Arafe, under external storage one level at a time. mkdir does not
     * create parents, which is why the parent is made first. Failures are only printed. The full
     * path is returned either way: "arafe_ansarian.mp3" gives
     * <external>/Orooj/Arafe/arafe_ansarian.mp3.
     */
    private String SetDir(String madahname) {

        try {

            File f = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!f.isDirectory()) f.mkdir();
            File f1 = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!f1.isDirectory()) f1.mkdir();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + madahname;
    }

    /**
     * Shows the first tip, on the info button, only while helpview_madah is 0. Tapping its target
     * chains to showhelp1, and only that second tip sets the flag to 1. Leaving after the first
     * tip means both tips appear again next time.
     */
    private void help() {
        SharedPreferences shared1 = getSharedPreferences("setting", MODE_APPEND);
        int i = shared1.getInt("helpview_madah", 0);
        if (i == 0) {
            TapTargetView.showFor(this,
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
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();
                        }
                    });
        }

    }

    /**
     * Shows the second tip, on the audio picker. commit writes the flag synchronously when its
     * target is tapped, ending the tour for future launches.
     */
    private void showhelp1() {

        final SharedPreferences shared1 = getSharedPreferences("setting", MODE_APPEND);

        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " +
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
                        .targetRadius(60),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {

                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        shared1.edit().putInt("helpview_madah", 1).commit();
                    }
                });

    }


}
