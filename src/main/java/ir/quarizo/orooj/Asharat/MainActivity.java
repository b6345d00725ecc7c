/*
 * Runs one prayer-text screen: it loads list items from a local database, copying the database
 * from an app asset when it is empty, and shows them in a RecyclerView. It can also play a
 * downloaded audio file and keep the list scrolled to the line that matches the current play time.
 * A main-thread Handler ticks once a second, and while the static MediaPlayer plays, each tick
 * rebuilds the list and looks up the line index in a tagged subtitle asset. The audio choice lives
 * in preferences in the madahName store: the KeyShared(0) value (0 for none, 1 for chosen) and the
 * madah_1 downloaded flag. mplayer, the selection dialog and the download task all read or write
 * these values. Choosing audio goes through a storage permission check, a dialog, an AsyncTask
 * download to external storage, and setchangemadah, which rebuilds the player.
 */
package ir.quarizo.orooj.Asharat;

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

import ir.quarizo.orooj.Asharat.database.DBAdapter;
import ir.quarizo.orooj.Asharat.database.Doa;
import ir.quarizo.orooj.Asharat.database.Rc_doaAdapter;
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
     * Folder path relative to external storage, created one level at a time by SetDir; downloaded
     * audio is saved inside it.
     */
    public static final String DIRECTORY_KORSY = "Orooj/Asharat";
    /**
     * Server base for this screen's audio; DownloadMadah appends the file name to it.
     */
    public static final String PATH_KORSY = Constant.SERVERLINK + "asharat/";
    /**
     * Serves both as the name of the preference store passed to setting's read and write calls and
     * as the asset folder that holds the subtitle file.
     */
    private final String madahName = "asharat";
    /**
     * Static flag telling setchangemadah to stop and rebuild the player. It is set after a new
     * selection in the dialog, and because it is public and static, any code that sets it takes
     * effect on the next onResume.
     */
    public static boolean changemadah = false;

    DBAdapter db;
    Setting setting = new Setting();
    Context context = this;
    List<Doa> doa_itm;
    private Utilities utils;
    /**
     * Set by gotoLine to the list index of the line now being read. Before each update the old
     * value is moved to PerPlayingItmPost.
     */
    public static int PlayingItemPost = 0;
    public static int PerPlayingItmPost = 0;
    Vibrator vib;
    DrawerLayout drawer;
    Rc_doaAdapter adapter;
    /**
     * Static, so gotoLine and refreshDisplay reach the same list that onCreate bound.
     */
    static RecyclerView main_ls;
    Links lin = new Links();
    /**
     * Filled from the "type" extra of the launching intent.
     */
    int TYPE = 0;
    Typeface font;
    /**
     * One player shared by all instances. mplayer releases any earlier one before making a new
     * one, so an old activity's player does not linger.
     */
    public static MediaPlayer mp;
    /**
     * Created on the main thread, so the progress task runs on the UI thread and may touch views
     * directly.
     */
    public Handler mHandler = new Handler();
    static AssetManager assetManager;
    SharedPreferences shpSettinh;
    TextView text;

    // madah or asharat
    Button cancelbtndialog;
    /**
     * Kept as fields so the download task's onPostExecute can update the tick and the button of
     * the dialog that was opened last.
     */
    ImageView tick1;
    CircularImageView madah;


    // Player
    public static ImageView play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
        shpSettinh = getSharedPreferences("setting", context.MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // getExtras() must not be null here, so this activity has to be started with an intent
        // that carries extras.
        TYPE = getIntent().getExtras().getInt("type");
        Pushe.initialize(this, true);

        // onesignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        // The first tick is posted 100 ms later on the main looper, so it runs only after onCreate
        // has returned and mplayer has created mp.
        updateProgressBar(context);

        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        ((TextView) findViewById(R.id.textView)).setText("دعای عشرات");
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);

        // Market code 1 shows the ad view, and codes 2 and 3 hide it; any other value leaves the
        // layout's own visibility.
        if (Constant.market == 1) {
            findViewById(R.id.ad).setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            findViewById(R.id.ad).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            findViewById(R.id.ad).setVisibility(View.INVISIBLE);
        }
        ((RelativeLayout) findViewById(R.id.ic_giftcard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The same market code picks which Links gift method opens; a code outside 1 to 3
                // makes the tap do nothing beyond the vibration.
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
            public void onClick(View view) {
                setting.Vibre(context);


                // The share target is chosen the same way, by market code 1, 2 or 3.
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
        text=(TextView)findViewById(R.id.text);



        // The player must exist before the play listener below can use mp.
        mplayer();

        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the bundled database has not been installed yet. The asset is
        // copied over the app's databases/asharat_db file and the items are read again. If the
        // copy fails, the exception is only printed and the list is not built.
        if (doa_itm.size() == 0) {

            try {
                String outFileName = getApplicationInfo().dataDir + "/databases" + "/asharat_db";
                InputStream e = getAssets().open("asharat_db");
                try {
                    OutputStream o = new FileOutputStream(outFileName);
                    CopyDB(e, o);
                } finally {
                    e.close();
                }

                Log.e("alex", "database copy shod korsy");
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
            public void onClick(View view) {
                setting.Vibre(context);
                // Starting is refused while the stored selection is 0, because mplayer then set no
                // data source and the player was never prepared.
                if (!mp.isPlaying()) {


                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 0) {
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
        final ImageView zoomin=(ImageView)findViewById(R.id.zoomin);
        final ImageView zoomout=(ImageView)findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Font size defaults to 12 and grows by one per tap with no upper limit;
                // refreshDisplay then rebuilds the list.
                shpSettinh.edit().putInt("font_size",(shpSettinh.getInt("font_size",12)+1)).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Shrinking stops at 5: from 6 a tap gives 5, and at 5 the tap changes nothing.
                if(shpSettinh.getInt("font_size",12)>5){
                    shpSettinh.edit().putInt("font_size",(shpSettinh.getInt("font_size",12)-1)).apply();
                    refreshDisplay();
                }
            }
        });
        ((ImageView)findViewById(R.id.settingview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent intent=new Intent(context, Setting_activity.class);
                startActivity(intent);
            }
        });
        ((ImageView)findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vib.vibrate(30);
                Intent intent=new Intent(context, Matn.class);
                startActivity(intent);
            }
        });





        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Premissions();
            }
        });
        Log.e("alex madah=>", ""+setting.ReadPreference(context, setting.KeyShared(0), 0, madahName));
        // Selection 0 shows the logo image and 1 shows the other image; any other stored value
        // leaves the layout's image.
        if(setting.ReadPreference(context, setting.KeyShared(0), 0, madahName)==0){
            madah.setImageResource(R.mipmap.logo);
        }
        if(setting.ReadPreference(context, setting.KeyShared(0), 0, madahName)==1){
            madah.setImageResource(R.mipmap.arabi);
        }

        // Starts the one-time guided tour, which only shows while helpview_madah is still 0.
        help();
    }
    /**
     * Builds a fresh player for the stored selection. Only selection 1 sets a data source, the
     * external file asharat_asharat.mp3. With selection 0, prepare() on a player that has no
     * source throws IllegalStateException, which is caught below, so mp stays unprepared and the
     * play button's check keeps start() from being called on it.
     */
    private void mplayer() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        try {

            if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 1) {
                mp.setDataSource(SetDir("asharat_asharat.mp3"));
            }
            mp.prepare();

        } catch (IOException e) {
            // A missing or unreadable audio file clears the downloaded flag, so the dialog asks
            // for a new download. The stored selection is cleared, so play asks for a choice.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 1) {
                setting.WritePreference(context, "madah_1", 0, madahName);
            }
            setting.WritePreference(context, setting.KeyShared(0), 0, madahName);

        } catch (IllegalStateException e) {

        }
    }

    /**
     * Also stores the asset manager in a static field that gotoLine uses to open the subtitle
     * asset.
     */
    public void updateProgressBar(Context context) {
        assetManager = context.getAssets();
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Reposts itself every 1000 ms for as long as the activity lives; onDestroy removes it. Idle
     * ticks do nothing but repost.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {


            if (mp.isPlaying()) {
                refreshDisplay();
                gotoLine();
                // Shows the formatted time followed by the raw milliseconds; for example, 75,000
                // ms shows as "01:15   75000".
                text.setText(miliSecondFormat(mp.getCurrentPosition()) + "   "+mp.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };




    public static String miliSecondFormat(int milliseconds) {
        String timerString = "";

        // Hours appear from 1 h on. For example, 3,725,000 ms gives "01:02:05" and 7,265,000 ms
        // gives "02:01:05".
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) >= 1) {
            timerString = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            // Below one hour only minutes and seconds are shown: 75,000 ms gives 1 minute and 15
            // seconds, printed "01:15".
            timerString = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1));
        }
        return timerString;
    }
    /**
     * Finds the list line for the current play time in the subtitle asset and scrolls to it. The
     * asset text is searched for a tag pair named by the time string from
     * utils.milliSecondsToTimer, with the line index between the tags. Only selection 1 has a
     * subtitle file; otherwise the method returns without scrolling.
     */
    private void gotoLine() {

        int position = mp.getCurrentPosition();
        LinearLayoutManager mLayoutManager;
        mLayoutManager = ((LinearLayoutManager) main_ls.getLayoutManager());


        try {

            InputStream inputStream = null;
            long currentfilepostion = position;
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, madahName) == 1) {
                inputStream = assetManager.open(madahName + "/" + "asharat_sub.txt");
            }
            if (inputStream == null)
                return;

            // The whole asset is read into one buffer whose size is taken from available(), then
            // turned into a single string for the regex search.
            int size = inputStream.available();

            byte[] buffer = new byte[size];

            inputStream.read(buffer);

            inputStream.close();
            String json = new String(buffer);

            String millisecond = utils.milliSecondsToTimer(currentfilepostion).toString();

            // (?s) lets .* cross newlines, so the tag content may sit on its own line; those
            // newlines are removed below. The opening tag must be followed by one whitespace
            // character.
            String patternString = "(?s)<" + millisecond + ">\\s(.*)</" + millisecond + ">";
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(json);

            // step back one second at a time until a subtitle tag matches, stopping at 0
            while (!matcher.find()) {
                // For example, at 12,345 ms with no tag for that time, the search tries 11,345,
                // then 10,345 and so on. Once the position falls below 1000 ms without a match,
                // nothing scrolls.
                if (currentfilepostion < 1000)
                    return;
                currentfilepostion = currentfilepostion - 1000;
                String x = utils.milliSecondsToTimer(currentfilepostion).toString();
                patternString = "(?s)<" + x + ">\\s(.*)</" + x + ">";
                pattern = Pattern.compile(patternString);
                matcher = pattern.matcher(json);
            }
            // The pattern has one capture group, so this loop runs once per match.
            for (int i = 1; i <= matcher.groupCount(); i++) {
                String rawJsonImageURL = matcher.group(i);
                rawJsonImageURL = rawJsonImageURL.replaceAll("\\n", "").toString();
                rawJsonImageURL = rawJsonImageURL.trim();
                // The captured text must be a bare integer once newlines and edge spaces are
                // removed, because it is used directly as the list position.
                int line = Integer.valueOf(rawJsonImageURL);
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = line;
                // Scrolls so the matched item sits 20 pixels below the top of the list.
                mLayoutManager.scrollToPositionWithOffset(line, 20);


            }
        } catch (IOException e) {
            Toast error = Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG);
            error.show();
        }


    }
    /**
     * Binds doa_itm to a new adapter on every call. The first call also installs the layout
     * manager. Later calls remember the first visible position and scroll back to it, so the
     * once-a-second rebuild keeps the list where it was.
     */
    public void refreshDisplay() {


        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);

        } else {
            LinearLayoutManager mLayoutManager;
            mLayoutManager = ((LinearLayoutManager) main_ls.getLayoutManager());
            final int lastFirstPosition = mLayoutManager.findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(lastFirstPosition);

        }
        RecyclerView.ItemAnimator itemAnimator = main_ls.getItemAnimator();
        // Turning off change animations keeps rebinding rows from showing a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
    /**
     * Copies in 1024-byte chunks until read returns 0 or less, then closes both streams even if a
     * write fails. For example, a 2,500-byte asset takes writes of 1024, 1024 and 452 bytes.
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
        // Stops the repeating progress task, which would otherwise keep running against this
        // activity's views.
        mHandler.removeCallbacks(mUpdateTimeTask);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies a selection made while away, or otherwise just rebuilds the list so new settings
        // such as font size take effect.
        setchangemadah();
        SharedPreferences settting = getSharedPreferences("setting", context.MODE_PRIVATE);
        // The "night" value defaults to 1. A value of 1 uses app_bg with color2 for the footer,
        // and any other value uses app_bg_night with color4.
        if (settting.getInt("night", 1) == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // mp is static and would keep playing after this screen closes, so playback is stopped
        // first.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("alex=>", "END");
        // Seeking back to 0 makes the next press of play start from the beginning, and the icon
        // returns to play.
        play.setImageResource(R.drawable.play_circle);
        mediaPlayer.seekTo(0);
    }



    // set the madah Section
    private void Premissions() {
        try {
            final int WRITE_EXTERNAL = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            final int READ_EXTERNAL = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Permissions are requested when either one is not granted. If both are granted, the
            // dialog opens directly.
            if ((WRITE_EXTERNAL != PackageManager.PERMISSION_GRANTED) | (READ_EXTERNAL != PackageManager.PERMISSION_GRANTED)) {
                String[] STORAGE_WRITES = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Asks for both permissions with request code 1000; the answer arrives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, STORAGE_WRITES, 1000);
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
            if (grantResults.length > 0
                    && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                StartSelectMadah();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the selection dialog. It cannot be dismissed from outside, so only the cancel button
     * closes it, apart from a successful selection. The tick shows whether the audio is already
     * downloaded. Tapping the row selects it only if downloaded, and the arrow starts the
     * download.
     */
    private void StartSelectMadah() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_asharat);
        dialog.setCancelable(false);

        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        if (setting.ReadPreference(context, "madah_1", 0, madahName) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }

        final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
        ((LinearLayout) dialog.findViewById(R.id.selected1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row that is not yet downloaded only shows a toast. A downloaded one stores
                // selection 1, raises changemadah and calls setchangemadah, which stops the old
                // player, sets the selector image again from the stored value and rebuilds the
                // player on the new file.
                if (setting.ReadPreference(context, "madah_1", 0, madahName) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, madahName);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.maher);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(1, dialog, down1);
            }
        });

        dialog.show();
    }

    /**
     * Only type 1 sets the URL, the destination and the progress view; it also swaps the download
     * arrow for the progress ring. With no network connection only a toast is shown. The cancel
     * button's text changes while the task runs.
     */
    private void DownloadMadah(int type, Dialog dialog, ImageView down) {
        if (setting.Connected(context)) {

            String aurl = null;
            String destination = null;
            ImageView download = down;
            DonutProgress progress = null;

            if (type == 1) {
                aurl = PATH_KORSY + "asharat_asharat.mp3";
                destination = SetDir("asharat_asharat.mp3");
                // find our views
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }


            String msg = "دانلود در پس زمینه";
            cancelbtndialog.setText(msg);
            new DownloadMadah(aurl, destination, progress, type, download).execute();

        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Downloads one audio file off the main thread and records the outcome in preferences. The
     * outcome is kept in the result field rather than returned, and onPostExecute reads that
     * field.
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
        protected String doInBackground(String... voids) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();

                // The content length is taken from a separate connection; when it is unknown, the
                // value is not positive and no progress is published.
                int lenghtOfFile = connection.getContentLength();

                inputStream = new BufferedInputStream(url.openStream());

                outputStream = new FileOutputStream(destination);

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0) {
                        // The multiplication is done in long so large files do not overflow. For
                        // example, 5,000,000 of 10,000,000 bytes gives 50.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    outputStream.write(data, 0, count);
                }

                outputStream.close();
                inputStream.close();
                result = "true";
            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                try {
                    // The streams may already be closed on the success path; the finally block
                    // closes them again when an exception skipped that step.
                    if (outputStream != null) outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (inputStream != null) inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String response) {
            // On success, madah_<type> is set to 1 so the dialog row becomes selectable, and the
            // tick and button text are refreshed. On failure, both the selection and the
            // downloaded flag are cleared, so mplayer and the dialog treat the audio as absent.
            if (result.equalsIgnoreCase("true")) {
                setting.WritePreference(context, "madah_" + selectmadah, 1, madahName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
                if (setting.ReadPreference(context, "madah_1", 0, madahName) == 1) {
                    tick1.setVisibility(View.VISIBLE);
                } else {
                    tick1.setVisibility(View.INVISIBLE);
                }
                cancelbtndialog.setText("بازگشت");
            } else {
                setting.WritePreference(context, setting.KeyShared(0), 0, madahName);
                setting.WritePreference(context, "madah_" + selectmadah, 0, madahName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * With changemadah raised, this stops and resets any playing audio, updates the selector image
     * from the stored selection, rebuilds the list, clears the flag and then recreates the player
     * through mplayer. Without the flag it only rebuilds the list.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }

            ImageView madaj_bnrm=(ImageView)findViewById(R.id.selectmadahview);
            if(setting.ReadPreference(context, setting.KeyShared(0), 0, madahName)==0){
                madaj_bnrm.setImageResource(R.mipmap.logo);
            }
            if(setting.ReadPreference(context, setting.KeyShared(0), 0, madahName)==1){
                madaj_bnrm.setImageResource(R.mipmap.arabi);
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
     * Creates the parent folder first and then the child, because mkdir makes only one level. The
     * returned path is built even when creation fails, so later opens of the file may fail.
     */
    private String SetDir(String nameFile) {

        try {
            File f = new File(Environment.getExternalStorageDirectory(), "Orooj");
            if (!f.isDirectory()) {
                f.mkdir();
            }
            File f1 = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
            if (!f1.isDirectory()) {
                f1.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String qq = Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + nameFile;
        return qq;
    }
    /**
     * Shows the first tour step only while helpview_madah is 0. Tapping its target chains to
     * showhelp1, which is the only place the flag is set to 1, so the tour repeats until the
     * second step is tapped.
     */
    private void help() {
        SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        int i = shared.getInt("helpview_madah", 0);
        if (i == 0) {
            TapTargetView.showFor(this, TapTarget.forView((findViewById(R.id.info)), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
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
                            .targetRadius(60)                   // Specify the target radius (in dp)
                    ,
                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            showhelp1();
                        }
                    });
        }
    }
    /**
     * Points at the selector view. Tapping the target writes helpview_madah as 1 with commit, so
     * help() will not start the tour again.
     */
    private void showhelp1() {
        final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this, TapTarget.forView((findViewById(R.id.selectmadahview)), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " +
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
                            .targetRadius(60)                   // Specify the target radius (in dp)
                    ,
                    new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);

                            shared.edit().putInt("helpview_madah", 1).commit();
                        }
                    });
        }




}
