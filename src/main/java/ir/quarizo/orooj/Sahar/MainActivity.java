/*
 * Shows a prayer text as a list loaded from a local database, and plays a downloaded recitation
 * while keeping the list scrolled to the line being recited. A reciter value from 0 to 3, saved
 * through Setting under KeyShared(0) in the "sahar" folder, drives everything: mplayer picks the
 * MP3 on external storage, gotoLine picks the matching subtitle asset, and the header image
 * follows it. The reciter dialog downloads each MP3 with an AsyncTask and records a "madah_N"
 * flag. Choosing a reciter requires that flag, sets changemadah, and setchangemadah then rebuilds
 * the player. A Handler task posted in onCreate ticks every second to sync the list with playback
 * until onDestroy removes it.
 */
package ir.quarizo.orooj.Sahar;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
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
import ir.quarizo.orooj.Sahar.database.DBAdapter;
import ir.quarizo.orooj.Sahar.database.Doa;
import ir.quarizo.orooj.Sahar.database.Rc_doaAdapter;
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
 * Acts as the completion listener of every player that mplayer creates, so onCompletion can reset
 * the play icon and rewind.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
	/**
	 * Used both as the preference folder passed to every Setting read and write, and as the assets
	 * subfolder that holds the subtitle files.
	 */
	private final String folder = "sahar";
	static RecyclerView main_ls;
	Rc_doaAdapter adapter;
	DBAdapter db;
	Typeface font;
	List<Doa> doa_itm;
	CircularImageView madah;
	/**
	 * Set to true when a reciter is picked in the dialog. setchangemadah consumes it by rebuilding
	 * the player and then resets it to false.
	 */
	public static boolean changemadah = false;
	/**
	 * Replaced on each mplayer call after the old instance is released, and released and set to
	 * null in onDestroy.
	 */
	public static MediaPlayer mp;
	public static ImageView play;
	TextView text;
	/**
	 * gotoLine copies the old value into PerPlayingItmPost before overwriting this one, so the
	 * pair holds the previous and the current recited row index.
	 */
	public static int PlayingItemPost = 0;
	public static int PerPlayingItmPost = 0;
	private Utilities utils;
	/**
	 * Assigned in updateProgressBar and read by gotoLine to open the subtitle asset on every tick.
	 */
	static AssetManager assetManager;
	TextView showcounter;
	Vibrator vib;
	
	Boolean islaansalam = false;
	AssetFileDescriptor laan_mp3 = null;
	AssetFileDescriptor laan_mp3_short = null;
	AssetFileDescriptor salam_mp3 = null;
	AssetFileDescriptor salam_mp3_short = null;
	MediaPlayer mp_laansalam = null;
	int counterlaan = 0;
	int countersalam = 0;
	String salamkamel = "\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u064a\u064e\u0627 \u0623\u064e\u0628\u064e\u0627 \u0639\u064e\u0628\u0652\u062f\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0648\u064e\u0627\u062d\u0650 \u0627\u0644\u0651\u064e\u062a\u0650\u064a \u062d\u064e\u0644\u0651\u064e\u062a\u0652 \u0628\u0650\u0641\u0650\u0646\u064e\u0627\u0626\u0650\u0643\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0643\u064e \u0645\u0650\u0646\u0651\u0650\u064a \u0633\u064e\u0644\u0627\u064e\u0645\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0623\u064e\u0628\u064e\u062f\u0627\u064b \u0645\u064e\u0627 \u0628\u064e\u0642\u0650\u064a\u062a\u064f \u0648\u064e \u0628\u064e\u0642\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u064e\u064a\u0652\u0644\u064f \u0648\u064e \u0627\u0644\u0646\u0651\u064e\u0647\u064e\u0627\u0631\u064f \u0648\u064e \u0644\u0627\u064e \u062c\u064e\u0639\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0622\u062e\u0650\u0631\u064e \u0627\u0644\u0652\u0639\u064e\u0647\u0652\u062f\u0650 \u0645\u0650\u0646\u0651\u0650\u064a \u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064f\u0645\u0652 (\u0644\u0650\u0632\u0650\u064a\u064e\u0627\u0631\u064e\u062a\u0650\u0643\u064e) \u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";
	String salamkholase = "\u0627\u0644\u0633\u0651\u064e\u0644\u0627\u064e\u0645\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0639\u064e\u0644\u0650\u064a\u0651\u0650 \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 (\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0648\u0652\u0644\u0627\u064e\u062f\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650 ) \u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0623\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u0650";
	String laankamel = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652 \u0623\u064e\u0648\u0651\u064e\u0644\u064e \u0638\u064e\u0627\u0644\u0650\u0645\u064d \u0638\u064e\u0644\u064e\u0645\u064e \u062d\u064e\u0642\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e \u0622\u062e\u0650\u0631\u064e \u062a\u064e\u0627\u0628\u0650\u0639\u064d \u0644\u064e\u0647\u064f \u0639\u064e\u0644\u064e\u0649 \u0630\u064e\u0644\u0650\u0643\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0650 \u0627\u0644\u0652\u0639\u0650\u0635\u064e\u0627\u0628\u064e\u0629\u064e \u0627\u0644\u0651\u064e\u062a\u0650\u064a (\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e) \u062c\u064e\u0627\u0647\u064e\u062f\u064e\u062a\u0650 \u0627\u0644\u0652\u062d\u064f\u0633\u064e\u064a\u0652\u0646\u064e \u0648\u064e \u0634\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u0628\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652 \u0648\u064e \u062a\u064e\u0627\u0628\u064e\u0639\u064e\u062a\u0652 (\u062a\u064e\u0627\u064a\u064e\u0639\u064e\u062a\u0652) \u0639\u064e\u0644\u064e\u0649 \u0642\u064e\u062a\u0652\u0644\u0650\u0647\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";
	String laankholase = "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0627\u0644\u0652\u0639\u064e\u0646\u0652\u0647\u064f\u0645\u0652 \u062c\u064e\u0645\u0650\u064a\u0639\u0627\u064b";
	
	/**
	 * Relative to the external storage root. SetDir creates it one level at a time and builds the
	 * MP3 paths under it.
	 */
	public static final String DIRECTORY_KORSY = "Orooj/Sahar";
	
	/**
	 * DownloadMadah appends a reciter's MP3 file name to this base to form the download URL.
	 */
	public static final String PATH_KORSY = Constant.SERVERLINK+"sahar/";
	
	/**
	 * Reposts itself every 1000 ms whether or not audio is playing, so it keeps running from the
	 * first post in onCreate until onDestroy removes it. While playing, each tick rebuilds the
	 * list, scrolls to the recited line and shows the position both formatted and in raw
	 * milliseconds.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			
			// Only reached after the play button has started mp, which it does only when a reciter
			// (value 1 to 3) is selected. gotoLine returns if the selection was cleared since.
			if (mp.isPlaying()) {
				refreshDisplay();
				gotoLine();
				text.setText(miliSecondFormat(mp.getCurrentPosition())+"   "+mp.getCurrentPosition());
			}
			
			// The repost also happens while paused, so pressing play again resumes syncing within
			// a second without re-arming the task.
			mHandler.postDelayed(this, 1000);
		}
	};
	
	/**
	 * Hours appear from one hour up. For example, 7,384,000 ms gives "02:03:04", and 3,725,000 ms
	 * gives "01:02:05".
	 */
	public static String miliSecondFormat(int millis) {
		// Below one hour only minutes and seconds are shown. For example, 125,000 ms gives
		// "02:05".
		if (TimeUnit.MILLISECONDS.toHours(millis) >= 1) {
			return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
					TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
					TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
		} else {
			return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis)
					% TimeUnit.MINUTES.toSeconds(1));
		}
		
	}
	
	/**
	 * Reads the whole subtitle asset of the current reciter on every tick and looks for a block
	 * "<T> number </T>", where T is the timer string of the playback position. If none matches, it
	 * steps back a second at a time. The captured number is the list row to show. For example, at
	 * 12,400 ms it tries 12,400, then 11,400, 10,400 and so on, stopping at the first match or
	 * once the value reaches zero or below.
	 */
	private void gotoLine() {
		
		// Despite its name, this holds the current playback position in milliseconds.
		int fiveSecondsFromNow = mp.getCurrentPosition();
		try {
			long l = (long) fiveSecondsFromNow;
			InputStream is = null;
			String str;
			
			// Reciter values other than 1, 2 or 3 open no asset and leave is null, which ends the
			// method below without scrolling.
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1) {
				is = assetManager.open(folder + "/sub_farahmand.txt");
			}
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2) {
				is = assetManager.open(folder + "/sub_basem.txt");
			}
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3) {
				is = assetManager.open(folder + "/sub_qahar.txt");
			}
			if (is == null) {
				return;
			}
			// The asset is taken as one block of available() bytes and decoded with the platform
			// default charset.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			str = new String(buffer);
			
			// "(?s)" lets (.*) span line breaks, so the row number may sit on its own line between
			// the opening and closing time tags.
			Pattern lPattern = Pattern.compile("(?s)" + "<" + utils.milliSecondsToTimer(l).toString() + ">\\s(.*)</" + utils.milliSecondsToTimer(l).toString() + ">");
			
			Matcher lMatcher = lPattern.matcher(str);
			// step back one second at a time until a subtitle tag matches
			while (!lMatcher.find()) {
				// When no tag exists at or before the position, the list keeps its current scroll
				// and the row indexes are left unchanged.
				if (l <= 0) {
					return;
				}
				l = l - 1000;
				lPattern = Pattern.compile("(?s)" + "<" + utils.milliSecondsToTimer(l).toString() + ">\\s(.*)</" + utils.milliSecondsToTimer(l).toString() + ">");
				lMatcher = lPattern.matcher(str);
			}
			
			// The pattern has exactly one capturing group, so the loop body runs once per match.
			if (lMatcher.groupCount() > 0) {
				
				for (int i = 1; i <= lMatcher.groupCount(); i++) {
					
					String input = lMatcher.group(i);
					// After newlines are removed and the text is trimmed, the captured text must
					// be a bare integer, because Integer.valueOf accepts nothing else.
					input = input.replaceAll("\\n", "");
					int onlyNum = Integer.valueOf(input.toString().trim());
					
					PerPlayingItmPost = PlayingItemPost;
					PlayingItemPost = onlyNum;
					LinearLayoutManager layoutManager = (LinearLayoutManager) main_ls.getLayoutManager();
					// Puts the recited row 20 pixels below the top of the list.
					layoutManager.scrollToPositionWithOffset(onlyNum, 20);
				}
			}
			
		} catch (IOException e) {
			
			// Because this method runs once a second during playback, a persistent read error
			// shows a new toast on each tick.
			Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
		}
		
	}
	
	ImageView volume;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_korsy);
		
		Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "font/sans.ttf");
		// The "setting" preferences hold "font_size" (default 12), which the zoom buttons change,
		// and "night", which onResume reads.
		shpSettinh = getSharedPreferences("setting", 0);
		
		// Keeps the screen on while this activity exists. onDestroy clears the flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setting.FontForAll(context);
		vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras. If the "type" key is absent, getInt gives 0.
		TYPE = bundle.getInt("type");
		
		
		//Pushe
		Pushe.initialize(this, true);
		
		//OneSignal
		OneSignal.startInit(this)
				.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
				.unsubscribeWhenNotificationsAreDisabled(true)
				.init();
		
		//region Menu
		
		
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		setting.ShowDrawerItem(context, drawer);
		
		// The first tick is posted rather than run directly, so it executes only after onCreate
		// returns, by which time mplayer has created mp.
		updateProgressBar(context);
		
		
		ImageView menu = (ImageView) findViewById(R.id.menu);
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.Vibre(context);
				drawer.openDrawer(Gravity.RIGHT);
			}
		});
		
		//endregion
		
		final TextView title = (TextView) findViewById(R.id.textView);
		title.setText("دعای سحر");
		setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);
		
//region Market
		if (Constant.market == 1)
			((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
		// Market 1 shows the ad label. Markets 2 and 3 hide it, and any other value leaves the
		// layout's own visibility.
		if (Constant.market == 2)
			((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
		if (Constant.market == 3)
			((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
		
//endregion
		
		final RelativeLayout giftcard = (RelativeLayout) findViewById(R.id.ic_giftcard);
		// The Constant.market value picks which Links gift method runs. A value outside 1 to 3
		// makes the tap do nothing but vibrate.
		giftcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.Vibre(context);
//region Market
				if (Constant.market == 1)
					links.gift_googleplay(context);
				
				if (Constant.market == 2)
					links.gift_bazaar(context);
				
				if (Constant.market == 3)
					links.gift_myket(context);
				
				//endregion
			}
			
		});
		
		
		final ImageView ic_share = (ImageView) findViewById(R.id.ic_share);
		// Sharing uses the same market switch as the gift card above.
		ic_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.Vibre(context);
//region Market
				if (Constant.market == 1)
					links.share_googleplay(context);
				
				if (Constant.market == 2)
					links.share_bazaar(context);
				
				if (Constant.market == 3)
					links.share_myket(context);
				//endregion
			}
			
		});
		
		main_ls = (RecyclerView) findViewById(R.id.main_list);
		
		font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
		db = new DBAdapter(getBaseContext());
		utils = new Utilities();
		
		text = (TextView) findViewById(R.id.text);
		
		// Builds the player for the saved reciter before the list loads. With no reciter saved, no
		// data source is set.
		mplayer();
		
		db.open();
		
		doa_itm = db.getAllItem();
		// An empty item list means the database has not yet been filled. The bundled "doasahar_db"
		// asset is then copied over the app's databases/doasahar_db file, and the items are loaded
		// again through the same adapter.
		if (doa_itm.size() == 0) {
			InputStream myInput;
			OutputStream myOutput;
			try {
				//Open your local db as the input stream
				myInput = getAssets().open("doasahar_db");
				String outFileName = getApplicationInfo().dataDir + "/databases";
				//Open the empty db as the output stream
				myOutput = new FileOutputStream(outFileName + "/doasahar_db");
				//transfer bytes from the input file to the output file
				CopyDB(myInput, myOutput);
				Log.e("dev", "database copy shod korsy");
				
				doa_itm = db.getAllItem();
				// The list is built only if the copy succeeds. A copy failure is only printed.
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
		// Starts or pauses the player prepared by mplayer and swaps the icon to match. Value 0
		// means no reciter is selected, so only a toast appears.
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.Vibre(context);
				if (mp.isPlaying() == false) {
					
					if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 0) {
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
				// Each tap adds 1 to the size, with no upper limit, and rebuilds the list. From
				// the default 12, one tap stores 13.
				shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
				refreshDisplay();
			}
		});
		zoomout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.Vibre(context);
				// The size never goes below 5. From 6, a tap stores 5, and later taps change
				// nothing.
				if (shpSettinh.getInt("font_size", 12) > 5) {
					shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) - 1).apply();
					refreshDisplay();
				}
			}
		});
		
		final ImageView settingview = (ImageView) findViewById(R.id.settingview);
		settingview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.Vibre(context);
				startActivity(new Intent(context, Setting_activity.class));
			}
			
		});
		
		
		final ImageView info = (ImageView) findViewById(R.id.info);
		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.Vibre(context);
				startActivity(new Intent(context, Matn.class));
			}
			
		});
		
		
		madah = (CircularImageView) findViewById(R.id.selectmadahview);
		// Tapping the reciter image first checks the storage permissions, and the dialog opens
		// only once both are granted.
		madah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				setting.Vibre(context);
				
				Premissions();
				
				
			}
			
		});
		
		Log.e("dev madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, folder));
		
		// Picks the header image for the saved reciter, with the app logo for value 0.
		if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 0)
			madah.setImageResource(R.mipmap.logo);
		if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1)
			madah.setImageResource(R.mipmap.farahmand);
		if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2)
			madah.setImageResource(R.mipmap.basem);
		if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3)
			madah.setImageResource(R.mipmap.qahar);
		
		// Starts the one-time guided tour.
		help();
	}
	
	/**
	 * Builds a fresh player for the saved reciter. It releases the old one, registers this
	 * activity for completion, sets the reciter's MP3 on external storage as the source and
	 * prepares it synchronously, so play can start at once.
	 */
	private void mplayer() {
		if (mp != null) {
			mp.release();
		}
		mp = new MediaPlayer();
		mp.setOnCompletionListener(this);
		try {
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1)
				mp.setDataSource(SetDir("sahar_farahmand.mp3"));
			
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2)
				mp.setDataSource(SetDir("sahar_basem.mp3"));
			
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3)
				mp.setDataSource(SetDir("sahar_qahar.mp3"));
			
			mp.prepare();
		} catch (IOException e1) {
			// A failed prepare (for example, a deleted file) clears that reciter's "madah_N"
			// downloaded flag. The dialog then offers the download again, and the saved reciter
			// value is cleared.
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1)
				setting.WritePreference(context, "madah_1", 0, folder);
			
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2)
				setting.WritePreference(context, "madah_2", 0, folder);
			
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3)
				setting.WritePreference(context, "madah_3", 0, folder);
			setting.WritePreference(context, setting.KeyShared(0), 0, folder);
		} catch (IllegalStateException e) {
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1)
				setting.WritePreference(context, "madah_1", 0, folder);
			
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2)
				setting.WritePreference(context, "madah_2", 0, folder);
			
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3)
				setting.WritePreference(context, "madah_3", 0, folder);
		}
	}
	
	
	/**
	 * Created while the activity is constructed on the main thread, so the sync task runs on the
	 * UI thread and may touch views.
	 */
	public Handler mHandler = new Handler();
	
	/**
	 * Starts the periodic task that keeps the list in sync with playback
	 */
	public void updateProgressBar(Context mcontext) {
		
		// Stores the asset manager for gotoLine before posting the first tick, which must run
		// after this assignment.
		assetManager = mcontext.getAssets();
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}
	
	/**
	 * The first call creates the layout manager and adapter. Later calls build a new adapter over
	 * the same item list and restore the first visible row. During playback this runs every
	 * second, so rows are rebound with current preference values such as font size.
	 */
	public void refreshDisplay() {

		if (adapter == null) {
			
			
			adapter = new Rc_doaAdapter(context, doa_itm);
			main_ls.setLayoutManager(new LinearLayoutManager(this));
			main_ls.setAdapter(adapter);
		} else {
			// Keeps the scroll position across the adapter swap. For example, if row 7 is first
			// visible, the new adapter is scrolled back to row 7.
			int i = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
			adapter = new Rc_doaAdapter(context, doa_itm);
			main_ls.setAdapter(adapter);
			main_ls.getLayoutManager().scrollToPosition(i);
		}
		
		RecyclerView.ItemAnimator animator = main_ls.getItemAnimator();
		// Turning off change animations stops the items from cross-fading each time the adapter is
		// replaced.
		if (animator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
		}
		
	}
	
	/**
	 * Copies in 1 KB chunks until read reports no more bytes, then closes both streams. The nested
	 * finally closes the output even if closing the input throws.
	 */
	public void CopyDB(InputStream inputStream,
	                   OutputStream outputStream) throws IOException {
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
	
	/**
	 * Wraps the preference and UI helpers. Every read passes a key, a default of 0 and the folder.
	 */
	Setting setting = new Setting();
	
	//region menu
	DrawerLayout drawer;
	/**
	 * Initialized with the activity itself, so views, dialogs and preferences all use the activity
	 * context.
	 */
	Context context = this;
	//endregion
	
	boolean doubleBackToExitPressedOnce = false;
	Links links = new Links();
	int TYPE = 0;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Removing the task ends the once-a-second reposting. The player is then released and set
		// to null.
		mHandler.removeCallbacks(mUpdateTimeTask);
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}
	
	SharedPreferences shpSettinh;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Either rebuilds the player after a reciter change or just refreshes the list, on every
		// return to the screen.
		setchangemadah();
		
		// A "night" value of 1, the default, uses app_bg and color2. Any other value uses the
		// night background and color4.
		if (getSharedPreferences("setting", 0).getInt("night", 1) == 1) {
			((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
			((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
		} else {
			((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
			((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// Stops playback before the activity closes, so audio does not continue after the back
		// press.
		if (mp != null && mp.isPlaying()) {
			mp.stop();
		}
		
		super.onBackPressed();
	}
	
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("dev=>", "END");
		play.setImageResource(R.drawable.play_circle);
		mp.seekTo(0);
	}
	
	/**
	 * Each flag is 1 when that permission is missing, and "|" combines them. The request happens
	 * when either is missing. If both are granted, the dialog opens directly.
	 */
	private void Premissions() {
		try {
			
			double Permissions = (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ?
					1 : 0) |
					(ContextCompat.checkSelfPermission(this,
							Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ?
							1 : 0);
			// Requests both permissions together under request code 1000. The answer arrives in
			// onRequestPermissionsResult.
			if ((int) Permissions != 0) {
				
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
			double Permissions = 0;
			if (grantResults.length > 0) {
				// Each result maps to 1 when granted, and "&" gives 1 only when both are 1. An
				// empty result array, as on a cancelled request, leaves 0 and shows the "no
				// access" toast. The request code is not checked.
				Permissions = (grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 0) &
						(grantResults[1] == PackageManager.PERMISSION_GRANTED ?
								1 : 0);
			}
			if ((int) Permissions != 0) {
				StartSelectMadah();
			} else {
				Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	Button cancelbtndialog;
	ImageView tick1, tick2, tick3;
	
	/**
	 * Builds the reciter dialog. Ticks mark reciters whose MP3 is recorded as downloaded, each row
	 * selects its reciter only when downloaded, and each arrow starts that reciter's download. The
	 * cancel button and tick views are kept in fields so a running download can update them when
	 * it finishes.
	 */
	private void StartSelectMadah() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_madah_sahar);
		// Back presses and outside taps do not close it, so only the cancel button dismisses it.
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
		tick3 = (ImageView) dialog.findViewById(R.id.tick3);
		
		if (setting.ReadPreference(context, "madah_1", 0, folder) == 1)
			tick1.setVisibility(View.VISIBLE);
		else
			tick1.setVisibility(View.INVISIBLE);
		
		if (setting.ReadPreference(context, "madah_2", 0, folder) == 1)
			tick2.setVisibility(View.VISIBLE);
		else
			tick2.setVisibility(View.INVISIBLE);
		
		if (setting.ReadPreference(context, "madah_3", 0, folder) == 1)
			tick3.setVisibility(View.VISIBLE);
		else
			tick3.setVisibility(View.INVISIBLE);
		
		final LinearLayout selected1 = (LinearLayout) dialog.findViewById(R.id.selected1);
		selected1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves reciter 1, updates the header image and sets changemadah, so
				// setchangemadah stops the old audio and prepares the new MP3 right away.
				if (setting.ReadPreference(context, "madah_1", 0, folder) == 1) {
					setting.WritePreference(context, setting.KeyShared(0), 1, folder);
					dialog.dismiss();
					madah.setImageResource(R.mipmap.farahmand);
					changemadah = true;
					setchangemadah();
				} else
					Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
			}
			
		});
		
		final LinearLayout selected2 = (LinearLayout) dialog.findViewById(R.id.selected2);
		selected2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (setting.ReadPreference(context, "madah_2", 0, folder) == 1) {
					setting.WritePreference(context, setting.KeyShared(0), 2, folder);
					dialog.dismiss();
					madah.setImageResource(R.mipmap.basem);
					changemadah = true;
					setchangemadah();
				} else
					Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
			}
			
		});
		
		final LinearLayout selected3 = (LinearLayout) dialog.findViewById(R.id.selected3);
		selected3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (setting.ReadPreference(context, "madah_3", 0, folder) == 1) {
					setting.WritePreference(context, setting.KeyShared(0), 3, folder);
					dialog.dismiss();
					madah.setImageResource(R.mipmap.qahar);
					changemadah = true;
					setchangemadah();
				} else
					Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
			}
			
		});
		
		
		final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
		final ImageView down2 = (ImageView) dialog.findViewById(R.id.item2);
		final ImageView down3 = (ImageView) dialog.findViewById(R.id.item3);
		
		down1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each arrow passes its own reciter index and view, which DownloadMadah hides
				// while its progress ring is shown.
				DownloadMadah(1, dialog, down1);
			}
			
		});
		
		down2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadMadah(2, dialog, down2);
			}
			
		});
		
		down3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadMadah(3, dialog, down3);
			}
			
		});
		
		dialog.show();
		
	}
	
	/**
	 * Only when connected, it picks the URL, the output path and the progress ring for reciter i,
	 * swaps the arrow for the ring, and relabels the cancel button to say the download continues
	 * in the background.
	 */
	private void DownloadMadah(int i, Dialog dialog, ImageView down) {
		
		String url = null;
		String output = null;
		DonutProgress prg = null;
		
		if (setting.Connected(context)) {
			if (i == 1) {
				url = PATH_KORSY + "sahar_farahmand.mp3";
				output = SetDir("sahar_farahmand.mp3");
				prg = (DonutProgress) dialog.findViewById(R.id.prg0);
				down.setVisibility(View.GONE);
				prg.setVisibility(View.VISIBLE);
			}
			if (i == 2) {
				
				url = PATH_KORSY + "sahar_basem.mp3";
				output = SetDir("sahar_basem.mp3");
				prg = (DonutProgress) dialog.findViewById(R.id.prg1);
				down.setVisibility(View.GONE);
				prg.setVisibility(View.VISIBLE);
				
			}
			if (i == 3) {
				url = PATH_KORSY + "sahar_qahar.mp3";
				output = SetDir("sahar_qahar.mp3");
				prg = (DonutProgress) dialog.findViewById(R.id.prg2);
				down.setVisibility(View.GONE);
				prg.setVisibility(View.VISIBLE);
				
			}
			cancelbtndialog.setText("دانلود در پس زمینه");
			// This resolves to the inner AsyncTask class, not to this method of the same name.
			new DownloadMadah(url, output, prg, i, down).execute();
			
			
		} else
			Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
		
	}
	
	/**
	 * Streams aurl into the output file on a background thread and reports the percentage to prg.
	 * The outcome is kept in result as "true" or "false" for onPostExecute. The value returned
	 * from doInBackground is not used.
	 */
	class DownloadMadah extends AsyncTask<String, String, String> {
		
		
		String aurl = null;
		String output = null;
		int selectmadah = 0;
		String result = "";
		DonutProgress prg = null;
		ImageView down_img = null;
		
		public DownloadMadah(String url, String outut, DonutProgress prg, int selectmadah, ImageView down) {
			this.aurl = url;
			this.output = outut;
			this.prg = prg;
			this.selectmadah = selectmadah;
			this.down_img = down;
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(aurl);
				// connect is used to read the content length. url.openStream then opens a second
				// connection for the body.
				URLConnection conexion = url.openConnection();
				conexion.connect();
				// getting file length
				int lenghtOfFile = conexion.getContentLength();
				
				// input stream to read file
				input = new BufferedInputStream(url.openStream());
				
				// Output stream to write file
				output = new FileOutputStream(this.output);
				
				byte data[] = new byte[1024];
				
				long total = 0;
				int count;
				
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					// After this onProgressUpdate will be called
					if (lenghtOfFile > 0) {
						// total is a long, so total * 100 cannot overflow. For example, 512,000 of
						// 2,048,000 bytes publishes "25". An unknown length (-1) publishes no
						// progress.
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					}
					
					// writing data to file
					output.write(data, 0, count);
				}
				
				// closing streams
				output.close();
				input.close();
				
				// Set only after the whole stream has been written. Any exception on the way sets
				// "false" instead.
				result = "true";
				
			} catch (Exception e) {
				result = "false";
				e.printStackTrace();
			} finally {
				try {
					if (output != null)
						output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (input != null)
						input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			return null;
		}
		
		
		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			prg.setProgress(Integer.parseInt(progress[0]));
		}
		
		@Override
		protected void onPostExecute(String file_url) {
			
			// On success, marks this reciter as downloaded, restores its arrow, recomputes all
			// three ticks on the dialog fields and changes the cancel label back.
			if (result.equalsIgnoreCase("true")) {
				setting.WritePreference(context, "madah_" + selectmadah, 1, folder);
				prg.setVisibility(View.GONE);
				down_img.setVisibility(View.VISIBLE);
				Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
				if (setting.ReadPreference(context, "madah_1", 0, folder) == 1)
					tick1.setVisibility(View.VISIBLE);
				else
					tick1.setVisibility(View.INVISIBLE);
				
				if (setting.ReadPreference(context, "madah_2", 0, folder) == 1)
					tick2.setVisibility(View.VISIBLE);
				else
					tick2.setVisibility(View.INVISIBLE);
				
				if (setting.ReadPreference(context, "madah_3", 0, folder) == 1)
					tick3.setVisibility(View.VISIBLE);
				else
					tick3.setVisibility(View.INVISIBLE);
				
				cancelbtndialog.setText("بازگشت");
				
			} else {
				// Failure clears this reciter's downloaded flag, and the saved reciter selection
				// only when it names this reciter.
				if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == selectmadah) {
					setting.WritePreference(context, setting.KeyShared(0), 0, folder);
				}
				setting.WritePreference(context, "madah_" + selectmadah, 0, folder);
				prg.setVisibility(View.GONE);
				down_img.setVisibility(View.VISIBLE);
				Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	
	/**
	 * When a reciter change is pending, it stops and resets any playing audio, updates the header
	 * image, rebuilds the list, clears the flag, resets the play icon, and calls mplayer to
	 * release this player and prepare the new reciter's file. Otherwise it only rebuilds the list.
	 */
	public void setchangemadah() {
		if (changemadah) {
			if (mp != null && mp.isPlaying()) {
				mp.stop();
				mp.reset();
			}
			
			ImageView madah = (ImageView) findViewById(R.id.selectmadahview);
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 0)
				madah.setImageResource(R.mipmap.logo);
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 1)
				madah.setImageResource(R.mipmap.farahmand);
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 2)
				madah.setImageResource(R.mipmap.basem);
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, folder) == 3)
				madah.setImageResource(R.mipmap.qahar);
			
			refreshDisplay();
			
			changemadah = false;
			play.setImageResource(R.drawable.play_circle);
			mplayer();
		} else {
			refreshDisplay();
		}
		
		
	}
	
	/**
	 * Creates "Orooj" and then "Orooj/Sahar" under external storage. Each mkdir makes only one
	 * level, so the parent must come first. Failures are only printed, and the full path is
	 * returned either way.
	 */
	private String SetDir(String fileName) {
		try {
			File mydir_oroj = new File(Environment.getExternalStorageDirectory(), "Orooj");
			if (!mydir_oroj.isDirectory()) {
				mydir_oroj.mkdir();
			}
			File mydir_korsy = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
			if (!mydir_korsy.isDirectory()) {
				mydir_korsy.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + fileName;
	}
	
	/**
	 * Shows the tour only while "helpview_madah" is 0. Tapping the info target moves on to the
	 * reciter target.
	 */
	private void help() {
		SharedPreferences shp = getSharedPreferences("setting", Context.MODE_APPEND);
		if (shp.getInt("helpview_madah", 0) == 0) {
			
			// Make a custom target
			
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
							.descriptionTextColor(R.color.white)
							.drawShadow(true)                   // Whether to draw a drop shadow or not
							.cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
							.tintTarget(true)    // Whether to tint the target view's color
							.targetRadius(60),
					
					new TapTargetView.Listener() {
						@Override
						public void onTargetClick(TapTargetView view) {
							super.onTargetClick(view);
							showhelp1();
						}
					});
		}
		
	}
	
	private void showhelp1() {
		SharedPreferences shp = getSharedPreferences("setting", Context.MODE_APPEND);
		// The second tour step points at the reciter image, which opens the download and selection
		// dialog.
		TapTargetView.showFor(this,
				TapTarget.forView(findViewById(R.id.selectmadahview),
						"انتخاب مداح",
						"از اینجا مداح مورد نظر خود را انتخاب کنید قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
								"سپس با زدن روی عکس شخص موردنظر صدا را انتخاب کرده و روی دکمه پخش بزنید.")
						
						.outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
						.outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
						.targetCircleColor(R.color.white)   // Specify a color for the target circle
						.titleTextSize(20)                  // Specify the size (in sp) of the title text
						.titleTextColor(R.color.white)      // Specify the color of the title text
						.descriptionTextSize(14)            // Specify the size (in sp) of the description text
						.descriptionTextColor(R.color.white)
						.drawShadow(true)                   // Whether to draw a drop shadow or not
						.cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
						.tintTarget(true)    // Whether to tint the target view's color
						.targetRadius(60),
				
				new TapTargetView.Listener() {
					@Override
					public void onTargetClick(TapTargetView view) {
						super.onTargetClick(view);
						// commit writes the flag synchronously. From then on, help() skips the
						// tour.
						shp.edit().putInt("helpview_madah", 1).commit();
					}
				});
		
		
	}
}
