/*
 * Lists the rows read through DBAdapter in a RecyclerView, plays a sequence of local mp3 files for
 * the voice chosen in a dialog, and keeps the list scrolled to the file now playing. onCreate
 * builds the screen, copies the bundled database from assets when the table is empty, and builds
 * the player through Premissions once storage permissions are held. The id stored under
 * KeyShared(0) in the "dukhan" section decides which file list mplayer loads, and 0 means none is
 * chosen. A download from the dialog runs the DownloadMadah task into one shared zip path, then
 * UnZipTask unpacks it into DirectoryName and sets or clears the madah_N flags that gate
 * selection. Playback moves forward through onCompletion and NextSoreh using the static counter,
 * while mUpdateTimeTask polls once a second to redraw and scroll the list.
 */
package ir.quarizo.orooj.Dukhan;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

import ir.quarizo.orooj.Dukhan.database.DBAdapter;
import ir.quarizo.orooj.Dukhan.database.Doa;
import ir.quarizo.orooj.Dukhan.database.Rc_doaAdapter;
import ir.quarizo.orooj.Dukhan.utils.MyConstant;
import ir.quarizo.orooj.Dukhan.utils.UnzipUtil;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Typefaceutil;
import ir.quarizo.orooj.utils.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Implements OnCompletionListener so the MediaPlayer built in mplayer reports each finished file
 * to onCompletion, which loads the next one.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener  {

    /**
     * Static fields are shared by every instance of this activity; NextSoreh is static and reaches
     * the player and file list only through them.
     */
    public static ImageView play;
    static RecyclerView main_ls;
    /**
     * Paths of the audio files in play order, filled by mplayer from index 0; NextSoreh indexes it
     * with counter, and slots past countfile stay null.
     */
    public static String[] file = null;
    /**
     * The single player. mplayer releases any previous one before replacing it, and onDestroy
     * releases it and sets it to null, so code that uses it checks for null first.
     */
    public static MediaPlayer mp;

    Typeface font;
    DBAdapter db;

    Rc_doaAdapter adapter;

    List<Doa> doa_itm;

    /**
     * Holds font_size (default 12) and night (default 1), which are read and written in this
     * class.
     */
    SharedPreferences shpSettinh;
    /**
     * Target folder shared by mplayer, DownloadMadah and unzip. mplayer overwrites it with the
     * package folder, so a running download keeps its own copy and puts it back before unpacking.
     */
    String DirectoryName;
    /**
     * Compared with the unzip destination so a failed unpack knows which madah_N flag to clear.
     */
    String path1;
    String path2;
    String path3;
    CircularImageView madah;
    ImageView tick1;
    ImageView tick2;
    ImageView tick3;
    Vibrator vib;
    /**
     * Base address of the archives; basset.zip, jabril.zip or hedayat.zip is appended to it.
     */
    public static final String PATH_FILEZIP_ONSERVER = MyConstant.SERVERLINK + "dukhan/";
    /**
     * One zip path on external storage reused by every download and read back by UnZipTask, which
     * is why only one download may run at a time.
     */
    private static final String StorezipFileLocation = Environment.getExternalStorageDirectory() + "/DownloadedZip";

    Dialog dialog;
    Button cancelbtndialog;
    private Utilities utils;
    /**
     * Section passed to every Setting read and write here, so the chosen id and the madah_N flags
     * are stored under this section.
     */
    private final String prefSection = "dukhan";

    DrawerLayout drawer;
    Setting setting = new Setting();

    /**
     * Set when a new voice is picked; setchangemadah and onResume rebuild the player while it is
     * true and then clear it.
     */
    public static boolean changemadah = false;
    TextView text;

    Context context = this;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Number of files in the current list, set in mplayer; onCompletion wraps to the first file
     * when counter reaches it.
     */
    private static int countfile;

    /**
     * Index of the file loaded into mp, and of the list row to scroll to.
     */
    public static int counter;
    /**
     * Updated from counter after each redraw, with the old value moved into PerPlayingItmPost.
     */
    public static int PlayingItemPost;//Playing Item Post
    public static int PerPlayingItmPost;//Previous Playing Item Post

    Links lin = new Links();

    /**
     * Created on the main thread while the activity is constructed, so runnables posted to it run
     * on the UI thread and may touch views.
     */
    public Handler mHandler = new Handler();
    /**
     * Runs once a second for the life of the activity. It always reposts itself, but only redraws
     * and scrolls while audio is playing and the chosen voice is not the hedayat one, whose single
     * file has no row to follow.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            // The non-short-circuit & means the preference is read on every tick, even when
            // nothing is playing.
            if (mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) != MyConstant.hedayat_id_preference) {
                refreshDisplay();
                PerPlayingItmPost = PlayingItemPost;
                PlayingItemPost = counter;
                ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);
            }
            // Reposting unconditionally keeps the chain alive across pauses; only onDestroy
            // removes it.
            mHandler.postDelayed(this, 1000);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);

        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "font/sans.ttf");
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//Screen Active All Time

        setting.FontForAll(context);

        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        Pushe.initialize(this, true);

        // The same folders DownloadMadah unpacks into; UnZipTask.onPostExecute matches its
        // destination against them.
        path1 = "data/data/" + getPackageName() + "/basset_dukhan";
        path2 = "data/data/" + getPackageName() + "/jabril_dukhan";
        path3 = "data/data/" + getPackageName() + "/hedayat_dukhan";

        //Start OneSignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        //drawer navigation
        drawer = findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        updateProgressBar(context);

        //Button Menu
        ImageView menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        //end

        //set font for all widget
        setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);

        // Kept static so refreshDisplay and the scroll calls work on the same list from every
        // callback.
        main_ls = findViewById(R.id.main_list);
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        db = new DBAdapter(getBaseContext());


        utils = new Utilities();

        text = findViewById(R.id.text);


        main_ls.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);

        // Builds the player now if both storage permissions are already held; otherwise mplayer
        // runs later from onRequestPermissionsResult once both are granted.
        Premissions();

        db.open();
        doa_itm = db.getAllItem();
        // An empty result means the database has not been copied yet: the bundled asset is written
        // into the app's databases folder under MyConstant.database_name and the rows are read
        // again. On an I/O failure only the stack trace is logged and the list keeps the empty
        // result.
        if (doa_itm.size() == 0) {
            try {
                String outFileName;
                outFileName = getApplicationInfo().dataDir + "/databases";
                // CopyDB closes both streams itself once the copy ends.
                CopyDB(getAssets().open(MyConstant.database_name), new FileOutputStream(outFileName + "/" + MyConstant.database_name));

                Log.i("devlog", "database copy shod");
                doa_itm = db.getAllItem();
                // The list is drawn only after the second read, so the copied rows appear on first
                // launch.
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            refreshDisplay();
        }

        //play
        play = findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Playback starts only when nothing is playing and a reciter is chosen (a stored
                // id other than 0). Otherwise a playing player is paused, and with no
                // reciter a prompt is shown.
                if (mp != null && !mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) != 0) {
                    mp.start();
                    play.setImageResource(R.drawable.pause_circle);
                    if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) != MyConstant.hedayat_id_preference) {//no need to update ui for hedayat
                        // Removing any pending copy first keeps repeated taps from starting a
                        // second polling chain.
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mHandler.postDelayed(mUpdateTimeTask, 100);
                    }

                } else {
                    // Reached on pause, with no player, or with no voice chosen; the icon returns
                    // to play in every case.
                    if (mp != null && mp.isPlaying()) mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                    if(setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection)==0){
                        Toast.makeText(context, "ابتدا از سمت چپ یک مداح انتخاب کنید.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //end

        //zoom in
        ImageView zoomin = findViewById(R.id.zoomin);
        ImageView zoomout = findViewById(R.id.zoomout);
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                Log.e("devlog=>", "down");
                // There is no upper bound: each tap adds 1 to the stored size, starting from 12
                // when unset, and the list is rebuilt to show it.
                shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
                refreshDisplay();
            }
        });

        //zoom out
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The lower bound is 5: at 6 a tap stores 5, and at 5 further taps do nothing.
                if (shpSettinh.getInt("font_size", 12) > 5) {
                    shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
                    refreshDisplay();
                }
            }

        });

        //set title
        final TextView title = findViewById(R.id.textView);
        title.setText("سوره دخان");

        // Market 1 shows the ad text and 2 or 3 hide it; any other value leaves the layout's own
        // visibility.
        if(Constant.market==1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if(Constant.market==2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if(Constant.market==3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        ImageView ic_share = findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The same market value picks which store link is shared; any other value makes
                // the tap do nothing but vibrate.
                if (Constant.market == 1)
                lin.share_googleplay(context);
                if (Constant.market == 2)
                    lin.share_bazaar(context);
                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });

        ImageView gift = findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if (Constant.market == 1)
                lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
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

        // Tapping the voice image opens the selection and download dialog built in
        // StartSelectMadah.
        madah = findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                StartSelectMadah();
            }
        });
        Log.e("devlog madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection));
        //change ic madah after change
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 0) {
            madah.setImageResource(R.mipmap.logo);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 1) {
            madah.setImageResource(R.mipmap.basset);
        }
        if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 2) {
            madah.setImageResource(R.mipmap.jabril);
        }
        if(setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 3){
            madah.setImageResource(R.mipmap.hedayat);
        }
        help();
    }

    /**
     * Rebuilds the player for the stored voice: fills file with that voice's paths, sets
     * countfile, loads index 0 and prepares it synchronously, so the play button can call start at
     * once. It then redraws and scrolls to row 0.
     */
    private void mplayer() {

        // Overwrites the shared DirectoryName, which is why DownloadMadah keeps its own copy.
        DirectoryName = "data/data/" + getPackageName() + "/";

        if (mp != null) {
            // Frees the old player's native resources before a new one takes its place.
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        // Sized by MyConstant.countassetsfiledescriptor; each voice list is copied in from index
        // 0.
        file = new String[MyConstant.countassetsfiledescriptor];
        File[] selectfile = new File[MyConstant.countassetsfiledescriptor];
        try {
            // Ids 1, 2 and 3 pick the basset, jabril and hedayat lists; countfile is set only
            // inside these branches.
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 1) {


                File[] filesbasset = getAllFilesbasset();
                countfile = filesbasset.length;
                for (int i = 0; i < filesbasset.length; i++) {
                    file[i] = String.valueOf(filesbasset[i]);
                    Log.e("devlog=>", String.valueOf(filesbasset[i]));
                }
            }
            //------------jabril
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 2) {

                File[] filesjabril = getAllFilesjabril();
                countfile = filesjabril.length;
                for (int i = 0; i < filesjabril.length; i++) {
                    file[i] = String.valueOf(filesjabril[i]);
                }


            }
            //-------------hedayat
            if(setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection)==3) {

                File[] fileshedayat = getAllFileshedayat();
                countfile= fileshedayat.length;
                for (int i =0; i<fileshedayat.length;i++){
                    file[i] = String.valueOf(fileshedayat[i]);
                }



            }

            // Every rebuild starts again at the first file.
            counter = 0;
            Log.e("devlog=>data=> ", file[counter]);
            mp.setDataSource(file[counter]);
            // prepare blocks until the file is loaded, leaving the player ready for start.
            mp.prepare();

            refreshDisplay();
            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies new rows or a new font size by setting a fresh adapter every time rather than
     * notifying the old one. The first visible row is read before the swap and scrolled back to
     * afterwards, so the list does not jump to the top.
     */
    public void refreshDisplay() {
        // The first call also installs the LinearLayoutManager that the later casts and scroll
        // calls rely on.
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);
        } else {

            //Remain Position of LinearLayoutManager
            int position = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(position);
        }

        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when they are rebound on each
        // redraw.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

    }


    /**
     * Copies in 1024-byte chunks until read returns no bytes, then closes both streams; a
     * 3000-byte asset is written as 1024, 1024 and 952 bytes.
     */
    public void CopyDB(InputStream inputStream,
                       OutputStream outputStream) throws IOException {
        //---copy 1K bytes at a time---

        byte[] buffer = new byte[1024];
        int lenght;
        while ((lenght = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, lenght);
        }
        inputStream.close();
        outputStream.close();


    }

    /**
     * Removing the callbacks stops the polling task from reaching a released player; because mp is
     * static, setting it to null keeps a later instance from using the released one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//Screen Active All Time
    }

    /**
     * Rebuilds the player if a voice change is still pending, otherwise just redraws the list,
     * then applies the day or night background from the night preference, where 1 or unset means
     * day.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (changemadah) {//Madah Changed
            if (mp != null) {
                // stop and reset return the player to the Idle state before mplayer releases and
                // replaces it.
                mp.stop();
                mp.reset();

                play.setImageResource(R.drawable.play_circle);
                mplayer();

            }
            refreshDisplay();
            changemadah = false;
        } else {
            refreshDisplay();
        }

        // Read on each resume, so a change to night made in another screen shows when returning
        // here.
        int color = getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("night", 1);
        if (color == 1) {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);

            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
        } else {
            ((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
            ((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));

        }
    }

    /**
     * Stops audio before leaving; the player itself is released later in onDestroy.
     */
    @Override
    public void onBackPressed() {
        if (mp != null) {
            if(mp.isPlaying()){
                mp.stop();
            }
        }
        super.onBackPressed();
    }

    /**
     * Advances counter by one. While files remain, the next one is loaded and started and the list
     * follows it. When counter reaches countfile it wraps to 0: with 60 files, finishing index 59
     * gives 60, so file 0 is loaded but not started and the icon shows play. With the single
     * hedayat file every completion wraps.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        counter++;
        if (counter != countfile) {
            Log.e("devlog=>", counter + "  " + countfile);

            NextSoreh(counter);
            // NextSoreh only logs its errors, which can leave the player unprepared; start then
            // throws IllegalStateException, handled here by showing the play icon.
            try {
                mp.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                play.setImageResource(R.drawable.play_circle);
            }
            refreshDisplay();
            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);

        } else {
            play.setImageResource(R.drawable.play_circle);
            // The first file is loaded so the next tap on play starts from the beginning.
            counter = 0;
            NextSoreh(counter);
            refreshDisplay();
            PerPlayingItmPost = PlayingItemPost;
            PlayingItemPost = counter;
            ((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(counter, 20);

        }

    }

    /**
     * Static, so it works only through the static mp and file. stop and reset put the player in
     * the Idle state, the only state in which setDataSource is allowed, then prepare loads file[s]
     * synchronously. Any exception is only logged.
     */
    public static void NextSoreh(int s) {
        try {
            mp.stop();
            mp.reset();
            mp.setDataSource(file[s]);
            mp.prepare();


        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the folder under external storage when it is not already a directory, and returns
     * its path whether or not creation worked.
     */
    private String SetDir(String path) {
        try {
            File f = new File(Environment.getExternalStorageDirectory() + path);
            if (!f.isDirectory()) {
                f.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return Environment.getExternalStorageDirectory() + path;
    }

    /**
     * Builds 60 paths with six-digit names: below 10 the prefix is 04400, from 10 on it is 0440,
     * so i=7 gives 044007.mp3 and i=42 gives 044042.mp3. No check is made that the files exist.
     */
    private File[] getAllFilesbasset() {
        File[] audioFiles = new File[60];
        for (int i = 0; i <= 9; i++) {
            audioFiles[i] = new File("data/data/ir.quarizo.orooj/basset_dukhan/04400" + i + ".mp3");
        }
        for (int i = 10; i <= 59; i++) {
            audioFiles[i] = new File("data/data/ir.quarizo.orooj/basset_dukhan/0440" + i + ".mp3");
        }

        return audioFiles;
    }

    /**
     * The same 60 names as getAllFilesbasset, under the jabril_dukhan folder.
     */
    private File[] getAllFilesjabril() {
        File[] audioFiles = new File[60];
        for (int i = 0; i <= 9; i++) {
            audioFiles[i] = new File("data/data/ir.quarizo.orooj/jabril_dukhan/04400" + i + ".mp3");
        }
        for (int i = 10; i <= 59; i++) {
            audioFiles[i] = new File("data/data/ir.quarizo.orooj/jabril_dukhan/0440" + i + ".mp3");
        }

        return audioFiles;
    }

    /**
     * One file only, so countfile becomes 1 for this voice.
     */
    private File[] getAllFileshedayat() {
        File[] audioFiles = new File[1];
        audioFiles[0] = new File("data/data/ir.quarizo.orooj/hedayat_dukhan/hedayat036.mp3");
        return audioFiles;
    }

    /**
     * Requests both storage permissions together under request code 1000; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void Premissions(){
        try {
            // check() and check2() return true when a permission is missing. The request is made
            // when either is missing. If both are granted, the player is built straight away.
            if (check() | check2()) {//Request premission if either is missing
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, 1000);
            } else {
                mplayer();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the player only when the first and second results, in the order requested, are both
     * granted; the request code is not compared. Any exception is caught and logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED & grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                mplayer();
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    // true when write permission is missing
    private boolean check() {
        Boolean granted = false;
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            granted = true;

        }
        return granted;
    }

    // true when read permission is missing
    private boolean check2() {
        Boolean granted = false;
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            granted = true;

        }
        return granted;
    }

    /**
     * Builds a dialog that back or outside taps cannot close; only the cancel button dismisses it.
     * The ticks show which voices have their madah_N flag at 1 from a finished download, and a row
     * can be selected only when its flag is set.
     */
    private void StartSelectMadah(){
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_dukhan);
        dialog.setCancelable(false);

        //cancel button
        cancelbtndialog = dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tick1 = dialog.findViewById(R.id.tick1);
        tick2 = dialog.findViewById(R.id.tick2);
        tick3 = dialog.findViewById(R.id.tick3);

        //Read Preference for first to check file downloaded
        if (setting.ReadPreference(context, "madah_1", 0, prefSection) == 1) {
            tick1.setVisibility(View.VISIBLE);
        } else {
            tick1.setVisibility(View.INVISIBLE);
        }

        if (setting.ReadPreference(context, "madah_2", 0, prefSection) == 1) {
            tick2.setVisibility(View.VISIBLE);
        } else {
            tick2.setVisibility(View.INVISIBLE);
        }

        if (setting.ReadPreference(context, "madah_3", 0, prefSection) == 1) {
            tick3.setVisibility(View.VISIBLE);
        } else {
            tick3.setVisibility(View.INVISIBLE);
        }

        //show element in dialog
        LinearLayout selected1 = dialog.findViewById(R.id.selected1);
        selected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores id 1 under KeyShared(0); setchangemadah then rebuilds the player for it
                // at once.
                if (setting.ReadPreference(context, "madah_1", 0, prefSection) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 1, prefSection);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.basset);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        LinearLayout selected2 = dialog.findViewById(R.id.selected2);
        selected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_2", 0, prefSection) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 2, prefSection);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.jabril);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout selected3 = dialog.findViewById(R.id.selected3);
        selected3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "madah_3", 0, prefSection) == 1) {
                    setting.WritePreference(context, setting.KeyShared(0), 3, prefSection);
                    dialog.dismiss();
                    madah.setImageResource(R.mipmap.hedayat);
                    changemadah = true;
                    setchangemadah();
                } else {
                    Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //end show element in dialog

        //down1 in dialog
        ImageView down1 = dialog.findViewById(R.id.item1);
        ImageView down2 = dialog.findViewById(R.id.item2);
        ImageView down3 = dialog.findViewById(R.id.item3);

        // Each download button passes its own id and view, so the task can show that view again
        // when it ends.
        down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(1, dialog, down1);
            }
        });

        //down2 in dialog
        down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(2, dialog, down2);
            }
        });

        down3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMadah(3, dialog, down3);

            }
        });

        dialog.show();

    }

    /**
     * Needs a connection. For ids 1 to 3 it sets the shared DirectoryName and the archive address,
     * swaps the pressed button for its progress ring, renames the cancel button because the task
     * keeps running after the dialog closes, and starts the task. The task copies DirectoryName
     * while it is being built, so the assignment here must come first.
     */
    private void DownloadMadah(int down,Dialog dialog,ImageView down1) {
        if (setting.Connected(context)) {

            String aurl = null;
            DonutProgress progress = null;
            if (down == 1) {
                DirectoryName = "data/data/" + getPackageName() + "/basset_dukhan/";
                aurl = PATH_FILEZIP_ONSERVER + "basset.zip";
                progress = dialog.findViewById(R.id.prg0);
                down1.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);


            }
            if (down == 2) {
                aurl = PATH_FILEZIP_ONSERVER + "jabril.zip";
                DirectoryName = "data/data/" + getPackageName() + "/jabril_dukhan/";

                progress = dialog.findViewById(R.id.prg1);
                down1.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);


            }
            if (down == 3) {
                aurl = PATH_FILEZIP_ONSERVER + "hedayat.zip";
                DirectoryName = "data/data/" + getPackageName() + "/hedayat_dukhan/";
                progress = dialog.findViewById(R.id.prg2);
                down1.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);


            }
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(aurl, progress, down,down1).execute();

        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops and resets a playing player, redraws the voice icon from the stored id, clears
     * changemadah and rebuilds the player through mplayer. Since the flag is cleared here, the
     * rebuild branch in onResume runs only if it is still set.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }

            }
            ImageView view = findViewById(R.id.selectmadahview);
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 0) {
                view.setImageResource(R.mipmap.logo);

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 1) {
                view.setImageResource(R.mipmap.basset);

            }
            if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 2) {
                view.setImageResource(R.mipmap.jabril);

            }
            if(setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == 3){
                view.setImageResource(R.mipmap.hedayat);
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
     * Downloads one archive into StorezipFileLocation, reporting percent to the progress ring,
     * then on success marks the voice as downloaded and starts unzip. The outcome travels in the
     * result field, not in the return value.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result = "";
        String aurl = null;
        int selectmadah = 0;
        ImageView down = null;
        DonutProgress progress;
        /**
         * Field initialisers run when the task is constructed, so this captures the folder set
         * just before by the DownloadMadah method.
         */
        String directory = DirectoryName;

        public DownloadMadah(String aurl, DonutProgress progress, int selectmadah, ImageView down) {
            super();
            this.aurl = aurl;
            this.progress = progress;
            this.selectmadah = selectmadah;
            this.down = down;
            // All three download buttons stay disabled until onPostExecute, because every download
            // writes the same zip file.
            dialog.findViewById(R.id.item1).setEnabled(false);
            dialog.findViewById(R.id.item2).setEnabled(false);
            dialog.findViewById(R.id.item3).setEnabled(false);

        }

        @Override
        protected String doInBackground(String... f_url) {


            InputStream input = null;
            OutputStream output = null;
            try {

                URL url = new URL(aurl);
                URLConnection connection = url.openConnection();
                connection.connect();

                // Is -1 when the server sends no length; progress is then never published.
                int fileLength = connection.getContentLength();
                // The body is read from a second stream opened on the same address; the first
                // connection only supplies the length.
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(StorezipFileLocation);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (fileLength > 0)
                        publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }

                output.close();
                input.close();
                // Set only after the whole body is written; any exception sets false instead.
                result = "true";

            } catch (Exception e) {
                result = "false";
                e.printStackTrace();
            } finally {
                // On success the streams are already closed and closing again does nothing; after
                // an exception these are the only closes.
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
        protected void onProgressUpdate(String... progress1) {
            // Values arrive as strings from publishProgress and are parsed back into ints for the
            // ring.
            this.progress.setProgress(Integer.parseInt(progress1[0]));
        }

        /**
         * Runs on the UI thread after the download and re-enables the three download buttons for
         * both outcomes.
         */
        @Override
        protected void onPostExecute(String s) {
            dialog.findViewById(R.id.item1).setEnabled(true);
            dialog.findViewById(R.id.item2).setEnabled(true);
            dialog.findViewById(R.id.item3).setEnabled(true);
            if (result.equalsIgnoreCase("true")) {
                if (selectmadah == 1) {
                    // The flag is set before unpacking; UnZipTask clears it again if unpacking
                    // fails.
                    setting.WritePreference(context, "madah_1", 1, prefSection);
                }
                if (selectmadah == 2) {
                    setting.WritePreference(context, "madah_2", 1, prefSection);
                }
                if (selectmadah == 3) {
                    setting.WritePreference(context, "madah_3", 1, prefSection);
                }

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Log.e("devlog=>","Success download");
                // Puts back the folder captured at construction, since mplayer may have
                // overwritten DirectoryName during the download and unzip reads it.
                DirectoryName = directory;
                try {
                    if (selectmadah == 1) {
                        unzip();
                    }
                    if (selectmadah == 2) {
                        unzip();
                    }
                    if (selectmadah == 3) {
                        unzip();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The button text changes back once the download ends; unpacking continues under
                // its own spinner.
                cancelbtndialog.setText("بازگشت");

            } else {
                // A failed download clears the downloaded flag of the reciter that failed, and the
                // stored reciter choice (back to 0, no reciter) when it is that reciter.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, prefSection) == selectmadah)
                    setting.WritePreference(context, setting.KeyShared(0), 0, prefSection);
                setting.WritePreference(context, "madah_"+selectmadah, 0, prefSection);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private ProgressDialog mProgressDialog;

    /**
     * Shows a spinner that cannot be cancelled, then unpacks StorezipFileLocation into
     * DirectoryName on a background task; UnZipTask.onPostExecute dismisses the spinner.
     */
    public void unzip() throws IOException {
        this.mProgressDialog = new ProgressDialog(this);
        this.mProgressDialog.setMessage("صبر کنید...");
        this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        this.mProgressDialog.show();
        Log.e("devlog=>","Unzip start 1");
        new UnZipTask().execute(StorezipFileLocation, DirectoryName);

    }

    /**
     * Unpacks the downloaded archive, then updates the madah_N flags and the ticks of the dialog.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {

        String destination;

        public UnZipTask() {
            super();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];
            // Kept so onPostExecute can tell which voice's unpack failed.
            destination = destinationPath;

            File archive = new File(filePath);
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(archive);
                // Each entry goes through unzipEntry, and after that UnzipUtil is run on the same
                // archive and folder.
                for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    unzipEntry(zipfile, entry, destinationPath);
                }
                UnzipUtil d = new UnzipUtil(StorezipFileLocation, destinationPath);
                d.unzip();

            } catch (Exception e) {
                // Any failure, including a rejected entry path or a folder that cannot be made,
                // ends the task with false.
                return false;
            } finally {
                // The archive is closed whether or not unpacking succeeded.
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mProgressDialog.dismiss();
            Log.e("devlog=>","Unzip stop");
            if (result) {
                Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
                // File drops a trailing separator, so a destination ending in basset_dukhan/
                // equals path1, which has none.
                if (new File(destination).equals(new File(path1))) {
                    setting.WritePreference(context, "madah_1", 0, prefSection);
                }
                if (new File(destination).equals(new File(path2))) {
                    setting.WritePreference(context, "madah_2", 0, prefSection);
                }
                if (new File(destination).equals(new File(path3))) {
                    setting.WritePreference(context, "madah_3", 0, prefSection);
                }
            }

            // Ticks are refreshed from the stored flags for both outcomes; they belong to the
            // dialog last opened by StartSelectMadah.
            if (setting.ReadPreference(context, "madah_1", 0, prefSection) == 1) {
                tick1.setVisibility(View.VISIBLE);
            } else {
                tick1.setVisibility(View.INVISIBLE);
            }

            if (setting.ReadPreference(context, "madah_2", 0, prefSection) == 1) {
                tick2.setVisibility(View.VISIBLE);
            } else {
                tick2.setVisibility(View.INVISIBLE);
            }

            if (setting.ReadPreference(context, "madah_3", 0, prefSection) == 1) {
                tick3.setVisibility(View.VISIBLE);

            } else {
                tick3.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * A directory entry only creates its folder. A file entry has its path checked by
         * resolveEntry, and missing parent folders are created before the output stream is opened.
         */
        private void unzipEntry(ZipFile zipfile, ZipEntry entry,
                                String outputDir) throws IOException {

            if (entry.isDirectory()) {
                createDir(resolveEntry(outputDir, entry.getName()));
                return;
            }

            File outputFile = resolveEntry(outputDir, entry.getName());
            if (!outputFile.getParentFile().exists()) {
                createDir(outputFile.getParentFile());
            }


            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));


            outputStream.flush();
            outputStream.close();
            inputStream.close();

        }

        /**
         * Resolves both paths canonically and throws when the entry lands outside the base, which
         * ends the task with false. Example: base /x/basset_dukhan and entry
         * ../jabril_dukhan/a.mp3 resolve to /x/jabril_dukhan/a.mp3, which does not start with
         * /x/basset_dukhan/ and is rejected. Adding the separator also rejects a sibling such as
         * /x/basset_dukhan2. The File returned is outputDir joined with the name, not the
         * canonical one.
         */
        private File resolveEntry(String outputDir, String name) throws IOException {
            File base = new File(outputDir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + name);
            }
            return new File(outputDir, name);
        }

        /**
         * mkdirs creates every missing parent; if it fails, the RuntimeException is caught in
         * doInBackground and turned into false.
         */
        private void createDir(File dir) {
            if (dir.exists()) {
                return;
            }

            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }

    public void updateProgressBar(Context c) {
    }

    /**
     * Second step of the intro: it points at the voice image, and only tapping that target stores
     * helpview_madah as 1 with a blocking commit, so the intro stops appearing on later launches.
     */
    private void showhelp1() {

        final SharedPreferences shp = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.selectmadahview),
                        "انتخاب مداح",
                        "از اینجا مداح مورد نظر خود را انتخاب کنید" +
                                " قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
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
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        shp.edit().putInt("helpview_madah", 1).commit();

                    }
                });
    }

    /**
     * Shows the intro only while helpview_madah is 0. Tapping the info target leads on to
     * showhelp1, and because the flag is written only there, an intro left before its second step
     * appears again on the next onCreate.
     */
    private void help() {

        SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_APPEND);


        if (sharedPreferences.getInt("helpview_madah", 0) == 0) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.info),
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

}
