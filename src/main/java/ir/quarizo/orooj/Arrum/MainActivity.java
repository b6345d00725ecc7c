/*
 * Shows a list of database items in a RecyclerView and plays a numbered run of audio files for
 * whichever voice set is stored in the "arrum" preferences, keeping the list scrolled to the
 * current track. onCreate copies the bundled database when its table is empty, checks storage
 * permissions and then builds the MediaPlayer through mplayer, while onCompletion and NextSoreh
 * step the static counter through the file array. A selection dialog downloads a zip for a voice
 * set with the DownloadMadah task, and UnZipTask then extracts it into the app data folder and
 * sets or clears the matching availability flag. The player, file list, counter and play icon are
 * public static fields, so code outside this class can reach the same playback state.
 */
package ir.quarizo.orooj.Arrum;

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

import ir.quarizo.orooj.Arrum.database.DBAdapter;
import ir.quarizo.orooj.Arrum.database.Doa;
import ir.quarizo.orooj.Arrum.database.Rc_doaAdapter;
import ir.quarizo.orooj.Arrum.utils.MyConstant;
import ir.quarizo.orooj.Arrum.utils.UnzipUtil;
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

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Base address for the voice-set archives, and DownloadMadah appends a file name to it, such
     * as "jabril.zip".
     */
    public static final String PATH_FILEZIP_ONSERVER = MyConstant.SERVERLINK + "arrum/"; // add this path WEB SERVER
    /**
     * This is one scratch file path on external storage. Every download writes the archive here,
     * and UnZipTask reads it back from the same place, so a new download replaces the previous
     * archive.
     */
    private static final String StorezipFileLocation = Environment.getExternalStorageDirectory() + "/DownloadedZip";
    /**
     * Index into file of the loaded track. mplayer sets it to 0, onCompletion advances it, and
     * when it reaches countfile it wraps back to 0.
     */
    public static int counter;                                      //احراز پلی لیست
    /**
     * Set to counter each time the list moves to a new track. The old value is copied into
     * PerPlayingItmPost first, so the pair always holds the current and the previous index.
     */
    public static int PlayingItemPost;                              //احراز آخرین آیتم پخش شده
    public static int PerPlayingItmPost;                            //احراز قبلی آیتم پخش شده
    /**
     * Sized by MyConstant.countassetsfiledescriptor and filled from index 0 by mplayer. Only the
     * first countfile slots hold paths for the active set.
     */
    public static String[] file;                                    //احراز اسامی آدرس فایلهای صوتی
    /**
     * Raised when a different voice set is picked in the dialog. setchangemadah and onResume
     * rebuild the player while it is true and then clear it, so the rebuild runs once per pick.
     */
    public static boolean changemadah = false;
    /**
     * Single shared player. mplayer releases and replaces it, NextSoreh reloads it, and onDestroy
     * releases it and sets it to null.
     */
    public static MediaPlayer mp;
    public static ImageView play;
    /**
     * Number of valid paths in file for the active set, used by onCompletion as the end of the
     * playlist, for example 61 for set 1 and 1 for set 2.
     */
    private static int countfile;                                   //تعداد فایلهای صوتی
    static RecyclerView main_ls;
    /**
     * Name of the preferences file used with setting.ReadPreference and WritePreference. It holds
     * the selected set under KeyShared(0) and the download flags "madah_1" and "madah_2".
     */
    private final String prefsName = "arrum";
    /**
     * Extraction target folder. DownloadMadah sets it before a task is built, the task keeps its
     * own copy, and the copy is written back before unzip passes it to UnZipTask.
     */
    String DirectoryName;
    List<Doa> doa_itm;
    DBAdapter db;
    Setting setting = new Setting();
    Context context = this;
    ImageView tick1, tick2;
    boolean doubleBackToExitPressedOnce = false;
    Vibrator vib;
    Links lin = new Links();
    Typeface font;
    Rc_doaAdapter adapter;
    TextView text;
    /**
     * Folders for the two voice sets. UnZipTask tests the extraction path against path1 to decide
     * which download flag to clear after a failed extraction.
     */
    String path1, path2;
    private Utilities utils;
    /**
     * Runs on the main thread and schedules mUpdateTimeTask, which reposts itself through this
     * handler.
     */
    public Handler mHandler = new Handler();
    DrawerLayout drawer;
    Dialog dialog;
    CircularImageView madah;
    Button cancelbtndialog;
    SharedPreferences shpSettinh;
    /**
     * Spinner shown while UnZipTask runs. It is created in unzip and dismissed in
     * UnZipTask.onPostExecute.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_korsy);
        Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "font/sans.ttf");
        // The "setting" preferences hold font_size, which the zoom buttons change; onResume reads
        // the night value from the same file.
        shpSettinh = getSharedPreferences("setting", MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //صفحه روشن بماند
        setting.FontForAll(context);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Pushe.initialize(this, true);
        path1 = "data/data/" + getPackageName() + "/jabril_arrum";      //مسیر پوشه
        path2 = "data/data/" + getPackageName() + "/hedayat_arrum";      //مسیر پوشه
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        //----------------Slider------------------------------
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        updateProgressBar(context);
        ImageView menuimgview = (ImageView) findViewById(R.id.menu);
        menuimgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.RIGHT);
            }
        });
        //---------------------------------------------------------------------------
        setting.SetFont(context, (TextView) findViewById(R.id.textView),1);
        main_ls = (RecyclerView) findViewById(R.id.main_list);                   //تعریف لیست اصلی
        font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");          //تعریف فونت
        db = new DBAdapter(getBaseContext());                                  //تعریف دیتابیس
        utils = new Utilities();
        text = (TextView) findViewById(R.id.text);                             //تعریف متن
        main_ls.setVerticalScrollbarPosition(1);
        // When both storage permissions are already granted, this builds the player at once
        // through mplayer. Otherwise mplayer waits until onRequestPermissionsResult reports both
        // as granted.
        Premissions();                                                         //بررسی دسترسی‌ها
        db.open();                                                             //باز کردن دیتابیس
        doa_itm = db.getAllItem();                                             //دریافت اطلاعات
        // An empty result means the database has no rows yet. In that case the bundled file from
        // assets is written into the databases folder, the query runs again and the list is shown;
        // when rows exist, the list is shown directly.
        if (doa_itm.size() == 0) {                                             //بررسی اطلاعات
            try {                                                              //کپی درصورت نبود
                String outPutString = getApplicationInfo().dataDir + "/databases";                      //مسیر خروجی
                InputStream myInput = getAssets().open(MyConstant.database_name);                           // فایل ورودی
                OutputStream myOutput = new FileOutputStream(outPutString + "/" + MyConstant.database_name); //مسیر خروجی
                // CopyDB closes both streams itself, so they are not closed here.
                CopyDB(myInput, myOutput);                                                                //ارسال مسیر ورودی و خروجی
                Log.i("devlog", "database copy shod");                                                    //پیغام اطلاع
                doa_itm = db.getAllItem();
                refreshDisplay();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            refreshDisplay();                      //نمایش تمامی آیتمها به همراه جزئیات
        }

        play = (ImageView) findViewById(R.id.play);                       //تعريف دکمه plyer
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Because & binds tighter than &&, the null check guards both later tests.
                // Playback resumes only with a paused player and a set chosen, meaning the stored
                // id is not 0.
                if (mp != null && (!mp.isPlaying()) & setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)!=0) {
                    mp.start();
                    play.setImageResource(R.drawable.pause_circle);
                    // The periodic list refresh runs for every set except the one whose id equals
                    // MyConstant.hedayat_id_preference. Removing callbacks first keeps a single
                    // copy of mUpdateTimeTask queued.
                    if (setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)!=MyConstant.hedayat_id_preference) {
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mHandler.postDelayed(mUpdateTimeTask, 100);
                    }
                } else {
                    // In every other case this pauses playback if it is running and shows the play
                    // icon. When no set is stored (id 0), a toast asks the user to pick one first.
                    if (mp != null && mp.isPlaying()) mp.pause();
                    play.setImageResource(R.drawable.play_circle);
                    if (setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==0)
                    Toast.makeText(context,"ابتدا از سمت راست یک مداح انتخاب کنید.",Toast.LENGTH_SHORT).show();

                }
            }
        });

        ImageView zoomin = (ImageView) findViewById(R.id.zoomin);        //تعریف دکمه بزرگ نمایی
        ImageView zoomout = (ImageView) findViewById(R.id.zoomout);       //تعریف دکمه کوچک نمایی
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // font_size defaults to 12 and grows by one per tap with no upper limit, and
                // refreshDisplay rebuilds the adapter after each change.
                int zoom = shpSettinh.getInt("font_size", 12);
                zoom += 1;
                shpSettinh.edit().putInt("font_size", zoom).apply();
                refreshDisplay();
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                int zoom = shpSettinh.getInt("font_size", 12);
                // 5 is the smallest value this button stores: from 6 a tap saves 5, and further
                // taps change nothing.
                if (zoom > 5) {
                    zoom -= 1;
                    shpSettinh.edit().putInt("font_size", zoom).apply();
                    refreshDisplay();
                }
            }
        });

        TextView tv = (TextView) findViewById(R.id.textView);         //تعريف متن بالاي صفحه
        tv.setText("سوره الروم");

        //---------تبليغات گوگل پلي----------------------------------
        if (Constant.market == 1) {
            // Constant.market picks the store build. Value 1 shows the ad text, while 2 and 3 hide
            // it with INVISIBLE, so it still takes up its space in the layout.
            TextView google_play_ad = (TextView) findViewById(R.id.ad);
            google_play_ad.setVisibility(View.VISIBLE);
        }

        if (Constant.market == 2) {
            TextView cafe_bazar_ad = (TextView) findViewById(R.id.ad);
            cafe_bazar_ad.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView mark_ad = (TextView) findViewById(R.id.ad);
            mark_ad.setVisibility(View.INVISIBLE);
        }
        //--------------------------------------------------------

        ImageView shareimgview = (ImageView) findViewById(R.id.ic_share);
        shareimgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Chooses the Links share method by the same market value; any other value does
                // nothing.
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

        ImageView giftimgview = (ImageView) findViewById(R.id.imageView);
        giftimgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Chooses the Links gift method by market value in the same way as the share
                // button.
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
        ImageView settingimgview = (ImageView) findViewById(R.id.settingview);
        settingimgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context, Setting_activity.class));
            }
        });

        ImageView infoimgview = (ImageView) findViewById(R.id.info);
        infoimgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                startActivity(new Intent(context, Matn.class));
            }
        });
        //madah
        madah = (CircularImageView) findViewById(R.id.selectmadahview);
        madah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                StartSelectMadah();
            }
        });
        //madah++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        Log.e("devlog madah=>",setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)+"");
        // Sets the avatar from the stored selection: 0 shows the logo, and 1 and 2 show the images
        // for the two sets. Any other value leaves the image from the layout.
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==0)
            madah.setImageResource(R.mipmap.logo);
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==1)
            madah.setImageResource(R.mipmap.jabril);
        if(setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==2)
            madah.setImageResource(R.mipmap.hedayat);
        // Starts the two-step walkthrough, which help shows only while "helpview_madah" is 0.
        help();
    }

    //madah++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private void mplayer() {
        // Resets the folder to the app data root. DownloadMadah sets it again before each
        // download.
        DirectoryName = "data/data/" + getPackageName() + "/";
        // The old player is released before a new one is made so its native resources are freed.
        // The completion listener sends the end of each track to onCompletion.
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        file = new String[MyConstant.countassetsfiledescriptor];
        File[] Sndfile = new File[MyConstant.countassetsfiledescriptor];
        try {

            // Set 1 fills 61 paths (indices 0 to 60) and set 2 fills one, and countfile records
            // the count. With any other stored id, neither branch runs and file keeps the nulls of
            // the new array.
            if (setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==1) {
                File[] filesjabril = getAllFilesjabril();
                countfile = filesjabril.length;
                for (int i = 0; i < filesjabril.length; i++) {
                    file[i] = String.valueOf(filesjabril[i]);
                    Log.e("devlog=>",String.valueOf(filesjabril[i]));
                }
            }
            if (setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==2) {
                File[] fileshedayat = getAllFileshedayat();
                countfile = fileshedayat.length;
                for (int i = 0; i < fileshedayat.length; i++) {
                    file[i] = String.valueOf(fileshedayat[i]);
                }
            }
            // Loads the first track and prepares it synchronously without starting it; the play
            // button starts it. An IOException, for example from a missing file, is printed and
            // leaves the player unprepared.
            counter = 0;
            Log.e("devlog=>data=> ", file[counter]);
            mp.setDataSource(file[counter]);                            //پخش فایل یا آدرس مقصد
            mp.prepare();                                               //آماده پخش
            refreshDisplay();                                           //نمایش تمامی آیتمها به همراه جزئیات
            PerPlayingItmPost   = PlayingItemPost;
            PlayingItemPost     = counter;
            ((LinearLayoutManager)main_ls.getLayoutManager()).scrollToPositionWithOffset(counter,20);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new Rc_doaAdapter from doa_itm on every call instead of notifying the old one. The
     * first call also installs the LinearLayoutManager, which later calls cast and reuse.
     */
    public void refreshDisplay() {
        if (adapter == null) {
            adapter = new Rc_doaAdapter(context, doa_itm);         //حاوی اطلاعات
            main_ls.setLayoutManager(new LinearLayoutManager(this));
            main_ls.setAdapter(adapter);                            //نمایش محتوای درون دیتابیس
        } else {
            // The first visible row is read before the adapter is swapped and scrolled back to
            // afterwards, so the list stays at the same row across a refresh.
            int firstVisibleItemPosition = ((LinearLayoutManager)
                    main_ls.getLayoutManager()).findFirstVisibleItemPosition();
            adapter = new Rc_doaAdapter(context, doa_itm);
            main_ls.setAdapter(adapter);
            main_ls.getLayoutManager().scrollToPosition(firstVisibleItemPosition);
        }
        // Turns off change animations on the default animator, so the frequent refreshes from
        // mUpdateTimeTask do not animate row changes.
        RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Copies 1024-byte chunks until read returns -1 at the end of the stream, then closes the
     * input and the output.
     */
    public void CopyDB(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        while ((length = input.read(buffer)) > 0)                      //کپی کردن از مبدا به مقصد
            output.write(buffer, 0, length);
        input.close();                                                 //بستن ورودی
        output.close();                                                //بستن خروجی
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
            // Removing callbacks stops mUpdateTimeTask before the player is released. Setting mp
            // to null makes later null checks treat the player as gone.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a new set was picked while away, an existing player is stopped, reset and rebuilt by
        // mplayer from the stored id. Without a player, only the list is refreshed. In both cases
        // the flag is cleared.
        if(changemadah){
            if(mp != null){
                mp.stop();
                mp.reset();
                play.setImageResource(R.drawable.play_circle);
                mplayer();
            }
            refreshDisplay();
            changemadah = false;
        }else{
            refreshDisplay();
        }

        //بک گراند صفحه><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><
        SharedPreferences sh = getSharedPreferences("setting",MODE_PRIVATE);
        // A night value of 1, which is also the default, selects the day background and color2;
        // any other value selects the night background and color4.
        if(sh.getInt("night",1)==1){
            LinearLayout landfootlayout = (LinearLayout) findViewById(R.id.mainbackground);
            landfootlayout.setBackgroundResource(R.mipmap.app_bg);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainfooter);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.color2));
        }else{
            LinearLayout landfootlayout = (LinearLayout) findViewById(R.id.mainbackground);
            landfootlayout.setBackgroundResource(R.mipmap.app_bg_night);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainfooter);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.color4));
        }
    }

    @Override
    public void onBackPressed() {
        // Stops a playing track before the activity finishes.
        if(mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
        super.onBackPressed();
    }

    /**
     * Moves to the next track and starts it while counter is below countfile. When counter reaches
     * countfile, it wraps to 0, loads the first track without starting it and shows the play icon.
     * For example, with set 2 (countfile 1), counter goes from 0 to 1 and wraps; with set 1 it
     * wraps after index 60.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        counter++;
        if(counter != countfile){
            Log.e("devlog=>",counter+"  "+countfile);
            NextSoreh(counter);
            // start throws IllegalStateException when NextSoreh could not prepare the file. The
            // icon then goes back to play.
            try {
                mp.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                play.setImageResource(R.drawable.play_circle);
            }
            refreshDisplay();
            PerPlayingItmPost   = PlayingItemPost;
            PlayingItemPost     = counter;
            ((LinearLayoutManager)main_ls.getLayoutManager()).scrollToPositionWithOffset(counter,20);
        }else{
            play.setImageResource(R.drawable.play_circle);
            counter = 0;
            NextSoreh(counter);
            refreshDisplay();
            PerPlayingItmPost   = PlayingItemPost;
            PlayingItemPost     = counter;
            ((LinearLayoutManager)main_ls.getLayoutManager()).scrollToPositionWithOffset(counter,20);
        }
    }

    /**
     * Stop, reset, setDataSource, prepare: this order brings the player back to idle before a new
     * source is set. Any exception is printed and leaves the player unprepared.
     */
    public static void NextSoreh(int counter) {
        try {
            mp.stop();
            mp.reset();
            mp.setDataSource(file[counter]);
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates one folder level under the external storage root if it does not exist, and returns
     * its path whether or not mkdir succeeded.
     */
    private String SetDir(String dir) {
        try {
            File file= new File(Environment.getExternalStorageDirectory()+ dir);                          //ساخت پوشه
            if (!file.isDirectory()){
                file.mkdir();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return Environment.getExternalStorageDirectory()+ dir;
    }

    private File[] getAllFilesjabril() {
            // Builds paths zero-padded to six digits: indices 0 to 9 use "03000" plus i, for
            // example 030005.mp3, and indices 10 to 60 use "0300" plus i, for example 030042.mp3.
            // The files are not checked for existence here.
            File[] S = new File[61];
            for(int i=0;i<=9;i++){
                File f = new File("data/data/ir.quarizo.orooj/jabril_arrum/03000" + i + ".mp3");
                S[i] = f;
            }
            for(int i=10;i<=60;i++){
                File f = new File("data/data/ir.quarizo.orooj/jabril_arrum/0300" + i + ".mp3");
                S[i] = f;
            }
        return S;
    }
    private File[] getAllFileshedayat() {
        // Set 2 has a single path, so countfile becomes 1.
        File[] S = new File[1];
        File f = new File("data/data/ir.quarizo.orooj/hedayat_arrum/hedayat036.mp3");
        S[0] = f;
        return S;
    }

    private void Premissions() {
        try {                                                  //حالت دسترسی محتوا داخلی یا خارجی
            // Collects with |= so that a missing write or read permission triggers one request for
            // both, with request code 1000.
            boolean dontgot = false;                           //در واقع یعنی دسترسی ندارد مثبت یا منفی

            dontgot |= (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED);

            dontgot |= ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED;

            if (dontgot) {                                     //بررسی حالت دسترسی
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            } else {
                mplayer();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (grantResults.length > 0) {
                boolean go = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                go &= grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (go) {
                    mplayer();
                } else {
                    Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateProgressBar(Context c) {
    }

    //madah++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private void StartSelectMadah() {
        // The dialog is kept in a field, with the ticks and cancel button, so the download and
        // unzip tasks can enable icons, change the button text and update ticks after this method
        // returns.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_madah_arrum);
        // Cannot be cancelled by back or an outside tap; it closes through the cancel button or a
        // successful selection.
        dialog.setCancelable(false);
        cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
        cancelbtndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tick1 = (ImageView) dialog.findViewById(R.id.tick1);
        tick2 = (ImageView) dialog.findViewById(R.id.tick2);
        // A tick is visible only when the set's download flag is 1.
        if (setting.ReadPreference(context,"madah_1",0,prefsName)==1)
            tick1.setVisibility(View.VISIBLE);
        else
            tick1.setVisibility(View.INVISIBLE);
        if (setting.ReadPreference(context,"madah_2",0,prefsName)==1)
            tick2.setVisibility(View.VISIBLE);
        else
            tick2.setVisibility(View.INVISIBLE);

                ((LinearLayout)dialog.findViewById(R.id.selected1)).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A set can be selected only after its download flag is 1.
                                // Selecting stores its id under KeyShared(0), raises changemadah
                                // and calls setchangemadah, which rebuilds the player at once.
                                if (setting.ReadPreference(context,"madah_1",0,prefsName)==1) {
                                    setting.WritePreference(context,setting.KeyShared(0),1,prefsName);
                                    dialog.dismiss();
                                    madah.setImageResource(R.mipmap.jabril);
                                    changemadah = true;
                                    setchangemadah();
                                }else{
                                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                ((LinearLayout)dialog.findViewById(R.id.selected2)).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (setting.ReadPreference(context,"madah_2",0,prefsName)==1) {
                                    setting.WritePreference(context,setting.KeyShared(0),2,prefsName);
                                    dialog.dismiss();
                                    madah.setImageResource(R.mipmap.hedayat);
                                    changemadah = true;
                                    setchangemadah();
                                }else{
                                    Toast.makeText(context,"ابتدا فایل صوتی را دانلود کنید.",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                // Declared final so the anonymous listeners can capture them. Each icon is passed
                // to DownloadMadah so it can be hidden during the download.
                final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
                final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);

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

    private void DownloadMadah(int selectmadah, Dialog dialog, ImageView down) {
        // Runs only when setting.Connected reports a connection; otherwise a toast asks the user
        // to check it.
        if (setting.Connected(context)) {
            String url = null;
            DonutProgress progress;
            // Set 1 uses ring prg0 and set 2 uses ring prg1. DirectoryName is set before the task
            // is built because the task copies it when it is created. Any other value leaves url
            // null and progress null.
            if (selectmadah == 1) {
                url = PATH_FILEZIP_ONSERVER + "jabril.zip";
                DirectoryName = "data/data/" + getPackageName() + "/jabril_arrum/";
                progress = (DonutProgress) dialog.findViewById(R.id.prg0);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            } else {
                progress = null;
            }
            if (selectmadah == 2) {
                url = PATH_FILEZIP_ONSERVER + "hedayat.zip";
                DirectoryName = "data/data/" + getPackageName() + "/hedayat_arrum/";
                progress = (DonutProgress) dialog.findViewById(R.id.prg1);
                down.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
            // Relabels the cancel button so the user can close the dialog while the task keeps
            // running.
            cancelbtndialog.setText("دانلود در پس زمینه");
            new DownloadMadah(url, progress, selectmadah, down).execute();
        } else {
            Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads one archive and reports its status through the result field, not through the
     * return value. The constructor disables both download icons, and onPostExecute enables them
     * again, so this dialog starts a single download at a time.
     */
    class DownloadMadah extends AsyncTask<String, String, String> {
        String result="";
        String aurl = null;
        DonutProgress progress;
        int selectmadah = 0;
        ImageView down = null;
        /**
         * Copies DirectoryName when the task is built. onPostExecute writes it back before
         * extracting, so a change to the field in the meantime does not redirect this archive.
         */
        String dirname = DirectoryName;

        public DownloadMadah(String url, DonutProgress prg, int selectmadah, ImageView down) {
            this.aurl = url;
            this.progress = prg;
            this.selectmadah = selectmadah;
            this.down = down;
            ((ImageView)dialog.findViewById(R.id.item1)).setEnabled(false);
            ((ImageView)dialog.findViewById(R.id.item2)).setEnabled(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // The first connection is used only for the content length, and url.openStream
                // opens a second one for the data.
                URL url = new URL(aurl);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(StorezipFileLocation);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // A percent is published only when the length is known; for example, 512000 of
                    // 1024000 bytes publishes 50. total is a long, so total * 100 does not
                    // overflow for large files.
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.close();
                input.close();
                // "true" is set only after the whole stream is copied, and any exception sets
                // "false". The finally block closes again, which does no harm to streams that are
                // already closed.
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
        protected void onProgressUpdate(String... values) {
            // Turns the published percent string back into an int for the ring.
            progress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String ss) {
            ((ImageView)dialog.findViewById(R.id.item1)).setEnabled(true);
            ((ImageView)dialog.findViewById(R.id.item2)).setEnabled(true);
            // On success, the set's flag is written as 1, the icon returns, DirectoryName is
            // restored and extraction starts. If extraction then fails, UnZipTask clears the flag
            // again.
            if (result.equalsIgnoreCase("true")) {

                if (selectmadah == 1)
                    setting.WritePreference(context,"madah_1",1,prefsName);
                if (selectmadah == 2)
                    setting.WritePreference(context,"madah_2",1,prefsName);

                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Log.e("devlog=>","Success download");
                DirectoryName = dirname;
                try {
                    if (selectmadah == 1)
                        unzip();
                    if (selectmadah == 2)
                        unzip();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                cancelbtndialog.setText("بازگشت");
            }else{
                // On failure, the set is unselected if it is the current selection, and its flag
                // is cleared; for example, selectmadah 2 writes "madah_2" as 0.
                if (setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==selectmadah)
                    setting.WritePreference(context,setting.KeyShared(0),0,prefsName);
                setting.WritePreference(context,"madah_"+selectmadah,0,prefsName);
                progress.setVisibility(View.GONE);
                down.setVisibility(View.VISIBLE);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stops and resets the player only if it is playing, updates the avatar, clears changemadah so
     * onResume does not rebuild again, and lets mplayer load the new set from track 0.
     */
    public void setchangemadah() {
        if (changemadah) {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
            }
            ImageView madahimgview = (ImageView) findViewById(R.id.selectmadahview);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==0)
                madahimgview.setImageResource(R.mipmap.logo);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==1)
                madahimgview.setImageResource(R.mipmap.jabril);
            if(setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)==2)
                madahimgview.setImageResource(R.mipmap.hedayat);

            refreshDisplay();                      //نمایش تمامی آیتمها به همراه جزئیات
            changemadah = false;
            play.setImageResource(R.drawable.play_circle);
            mplayer();
        } else {
            refreshDisplay();
        }
    }

    /**
     * Shows a spinner that cannot be cancelled and starts UnZipTask with the archive path and
     * DirectoryName. It returns at once, and the task's onPostExecute dismisses the spinner.
     */
    public void unzip() throws IOException {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("صبر کنید...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.e("devlog=>","Unzip start 1");
        new UnZipTask().execute(StorezipFileLocation,DirectoryName);

    }

    /**
     * First walks all entries with unzipEntry, which checks every path and creates folders and
     * empty files, and then runs UnzipUtil on the same archive and folder. Any exception,
     * including a rejected entry path, makes the task return false; the zip is closed in the
     * finally block.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Stored so onPostExecute can tell which set's flag to clear.
         */
        private String destinationDir;

        @SuppressWarnings("rawtypes")
        @Override
        protected Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];
            destinationDir = destinationPath;
            File archive = new File(filePath);
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(archive);
                for (Enumeration e = zipfile.entries(); e.hasMoreElements();) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    unzipEntry(zipfile, entry, destinationPath);
                }
                new UnzipUtil(StorezipFileLocation,DirectoryName).unzip();
            } catch (Exception e) {
                return false;
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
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
                // Example: ".../jabril_arrum/" starts with path1, so "madah_1" is cleared; any
                // other folder clears "madah_2".
                setting.WritePreference(context, destinationDir.startsWith(path1) ? "madah_1" : "madah_2", 0, prefsName);
                Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
            }
            // Brings both ticks in line with the flags after extraction. The views are the last
            // dialog's fields, so this works even if that dialog was closed.
            if (setting.ReadPreference(context,"madah_1",0,prefsName)==1)
                tick1.setVisibility(View.VISIBLE);
            else
                tick1.setVisibility(View.INVISIBLE);
            if (setting.ReadPreference(context,"madah_2",0,prefsName)==1)
                tick2.setVisibility(View.VISIBLE);
            else
                tick2.setVisibility(View.INVISIBLE);
        }

        // Creates the entry's folders and an empty file; the contents are written by UnzipUtil
        private void unzipEntry(ZipFile zipfile, ZipEntry entry, String destinationPath) throws IOException {

            // A directory entry only needs its folder, which createDir skips if it already exists.
            if (entry.isDirectory()) {
                createDir(entryFile(destinationPath, entry));
                return;
            }

            File outputFile = entryFile(destinationPath, entry);
            // A file entry's parent folder may not appear as its own entry, so it is created here
            // when it is missing.
            if (!outputFile.getParentFile().exists()) {
                createDir(outputFile.getParentFile());
            }

            // Opening the output creates or truncates the file. Nothing is read from the input
            // before both streams are closed.
            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }

        private File entryFile(String destinationPath, ZipEntry entry) throws IOException {
            // Both paths are made canonical, so ".." parts are resolved before comparing. For
            // example, "../x.mp3" under ".../jabril_arrum" resolves outside the folder and throws.
            // The added separator stops ".../jabril_arrum2/x" from matching ".../jabril_arrum".
            String basePath = new File(destinationPath).getCanonicalPath();
            File outputFile = new File(destinationPath, entry.getName());
            String outputPath = outputFile.getCanonicalPath();
            if (!outputPath.equals(basePath) && !outputPath.startsWith(basePath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            return outputFile;
        }

        private void createDir(File dir) {
            // mkdirs creates missing parents too. Its failure throws a RuntimeException, which
            // doInBackground catches and turns into false.
            if (dir.exists()) {
                return;
            }
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }

    /**
     * Reposts itself every 1000 ms whether or not it refreshed. It calls mp.isPlaying with no null
     * check, so it relies on a player existing while it is queued; onDestroy removes it before
     * releasing mp.
     */
    private Runnable mUpdateTimeTask = new Runnable() {                   //به‌روزرسانی زماندار لیست
        @Override
        public void run() {
            // & evaluates both tests. The list is refreshed and scrolled only while playing and
            // while the selected set is not the one with MyConstant.hedayat_id_preference.
            if ((mp.isPlaying()) & setting.ReadPreference(context,setting.KeyShared(0),0,prefsName)!=MyConstant.hedayat_id_preference) {
                refreshDisplay();                      //نمایش تمامی آیتمها به همراه جزئیات
                PerPlayingItmPost   = PlayingItemPost;
                PlayingItemPost     = counter;
                ((LinearLayoutManager)main_ls.getLayoutManager()).scrollToPositionWithOffset(counter,20);
            }
            mHandler.postDelayed(this, 1000);
        }
    };
    private void help() {
        SharedPreferences prf =getSharedPreferences("setting", Context.MODE_APPEND);
        // "helpview_madah" stays 0 until the second step is tapped. A user who leaves after the
        // first step sees both steps again next time.
        final int show = prf.getInt("helpview_madah",0);
        if (show==0){
            View target = findViewById(R.id.info);
            // Tapping the target on the info view chains to showhelp1 for the second step.
            TapTargetView.showFor(MainActivity.this,                 // `this` is an Activity
                    TapTarget.forView(target, "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
                            // All options below are optional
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

    private void showhelp1() {
        // Points at the voice-set avatar.
        View target = findViewById(R.id.selectmadahview);
        final SharedPreferences finalShared = getSharedPreferences("setting", Context.MODE_APPEND);
        TapTargetView.showFor(MainActivity.this,                 // `this` is an Activity
                TapTarget.forView(target, "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید" +
                        " قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
                        "سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
                        // All options below are optional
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
                        // commit writes the flag synchronously, so the walkthrough is not shown
                        // again after this tap.
                        finalShared.edit().putInt("helpview_madah",1).commit();
                    }
                });

    }
}
