/*
 * A screen that lists the rows of a text from a local database and can play one downloaded
 * recording while keeping the list scrolled to the row being recited. onCreate wires the buttons,
 * loads the rows (copying a bundled database file into place when the query comes back empty) and
 * prepares the player. A handler task runs once a second and, while audio plays, calls gotoLine,
 * which turns the playback time into a row index using a tagged file from assets. Choosing audio
 * goes from the selection dialog to a download task that sets preference flags, and setchangemadah
 * then rebuilds the player. The state shared across these steps is the selection value under
 * setting.KeyShared(0), the "madah_1" downloaded flag (both in the preference group held in name),
 * and the static fields mp, play, main_ls and PlayingItemPost.
 */
package ir.quarizo.orooj.Jamesaghir;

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

import ir.quarizo.orooj.Jamesaghir.database.DBAdapter;
import ir.quarizo.orooj.Jamesaghir.database.Doa;
import ir.quarizo.orooj.Jamesaghir.database.Rc_doaAdapter;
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
	 * Folder relative to external storage; SetDir creates it one level at a time and places audio
	 * files in it.
	 */
	public static final String DIRECTORY_KORSY = "Orooj/Jamesaghir";
	/**
	 * Server base path; DownloadMadah appends the audio file name to it.
	 */
	public static final String PATH_KORSY = Constant.SERVERLINK + "jamesaghir/";
	/**
	 * Serves as the preference group for every ReadPreference/WritePreference call here, and as
	 * the prefix for the audio file name and the assets folder holding sub.txt.
	 */
	private final String name = "jamesaghir";
	CircularImageView madah;
	Boolean islaansalam = false;
	DrawerLayout drawer;
	Setting setting = new Setting();
	Vibrator vib;
	Context context = this;
	Links links = new Links();
	int TYPE = 0;
	static RecyclerView main_ls;
	TextView text;
	DBAdapter db;
	Rc_doaAdapter adapter;
	List<Doa> doa_itm;
	static AssetManager assetManager;
	/**
	 * Set when a new audio selection is made; setchangemadah consumes it and clears it, rebuilding
	 * the player only while it is true.
	 */
	public static boolean changemadah = false;
	/**
	 * gotoLine writes the row index of the current tag into PlayingItemPost and moves the old
	 * value into PerPlayingItmPost.
	 */
	public static int PlayingItemPost = 0, PerPlayingItmPost = 0;
	/**
	 * Holds "font_size", which starts at 12 when absent and is changed by the zoom buttons.
	 */
	SharedPreferences shpSettinh;
	ImageView tick1;
	Button cancelbtndialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_korsy);
		Typefaceutil.overrideFont(getApplicationContext(), "SERIF", "sans.ttf");
		shpSettinh = getSharedPreferences("setting", 0);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setting.FontForAll(context);
		vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// The launching intent must carry extras; otherwise getExtras() returns null and this call
		// throws.
		TYPE = getIntent().getExtras().getInt("type");
		Pushe.initialize(this, true);
		OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		setting.ShowDrawerItem(context, drawer);
		// Starts the once-a-second refresh loop. It also stores the AssetManager that gotoLine
		// reads sub.txt from.
		updateProgressBar(context);
		((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setting.Vibre(context);
				drawer.openDrawer(5);
			}
		});
		((TextView) findViewById(R.id.textView)).setText("جامعه صغیره");
		setting.SetFont(context, (TextView) findViewById(R.id.textView), 1);
		if (Constant.market == 1)
			((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
		if (Constant.market == 2) {
			((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
		}
		if (Constant.market == 3) {
			((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
		}
		((RelativeLayout) findViewById(R.id.ic_giftcard)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setting.Vibre(context);
				if (Constant.market == 1)
					links.gift_googleplay(context);
				if (Constant.market == 2)
					links.gift_bazaar(context);
				if (Constant.market == 3) {
					links.gift_myket(context);
				}
			}
		});
		((ImageView) findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setting.Vibre(context);
				if (Constant.market == 1)
					links.share_googleplay(context);
				if (Constant.market == 2)
					links.share_bazaar(context);
				if (Constant.market == 3)
					links.share_myket(context);

			}
		});
		main_ls = (RecyclerView) findViewById(R.id.main_list);
		font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
		db = new DBAdapter(getBaseContext());
		utils = new Utilities();
		text = ((TextView) findViewById(R.id.text));
		// Runs before the play button is wired, so mp already exists when the first click reaches
		// mp.isPlaying().
		mplayer();

		db.open();
		doa_itm = db.getAllItem();

		// An empty result leads to copying the "saghir_db" asset into the app's databases folder
		// and querying again. If the copy throws, doa_itm stays empty and the list is never set up
		// in this call.
		if (doa_itm.size() == 0) {
			InputStream myInput = null;
			try {
				String outFileName = getApplicationInfo().dataDir + "/databases";
				myInput = getAssets().open("saghir_db");
				FileOutputStream output = new FileOutputStream(outFileName + "/" + "saghir_db");
				CopyDB(myInput, output);
				Log.e("tracer", "database copy shod korsy");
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
				// While no audio is selected (value 0) a hint is shown instead of calling start,
				// since the player was prepared without a source in that case.
				if (mp.isPlaying() == false) {
					if (setting.ReadPreference(context, setting.KeyShared(0), 0, name) == 0) {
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

		ImageView textin = (ImageView) findViewById(R.id.zoomin);
		ImageView textout = (ImageView) findViewById(R.id.zoomout);
		textin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setting.Vibre(context);
				// Each tap adds one to the stored size and rebuilds the adapter so the rows are
				// bound again.
				shpSettinh.edit().putInt("font_size", shpSettinh.getInt("font_size", 12) + 1).apply();
				refreshDisplay();
			}
		});
		textout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setting.Vibre(context);
				// The size never drops below 5: at 6 a tap stores 5, and at 5 taps do nothing.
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
			public void onClick(View v) {
				setting.Vibre(context);
				startActivity(new Intent(context, Matn.class));
			}
		});
		madah = (CircularImageView) findViewById(R.id.selectmadahview);
		madah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setting.Vibre(context);
				// Checks the storage permissions first; the selection dialog opens only once they
				// are granted.
				Premissions();
			}
		});

		Log.e("tracer madah=>", "" + setting.ReadPreference(context, setting.KeyShared(0), 0, name));
		if (setting.ReadPreference(context, setting.KeyShared(0), 0, name) == 0) {
			madah.setImageResource(R.mipmap.logo);
		}
		if (setting.ReadPreference(context, setting.KeyShared(0), 0, name) == 1)
			madah.setImageResource(R.mipmap.logo);
		help();

	}

	/**
	 * Always releases the old player and builds a new one, so it can be called again after the
	 * selection changes. A source is set only when selection is 1. With selection 0, prepare()
	 * runs on a player with no source and throws IllegalStateException, which the empty catch
	 * absorbs.
	 */
	private void mplayer() {
		if (mp != null)
			mp.release();
		mp = new MediaPlayer();
		mp.setOnCompletionListener(this);
		try {
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, name) == 1)
				mp.setDataSource(SetDir(name + "_" + name + ".mp3"));
			mp.prepare();
		} catch (IOException e) {
			// An IOException here means the audio file could not be opened. Both the downloaded
			// flag and the selection are then reset to 0, so the play button and the dialog treat
			// the audio as absent.
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, name) == 1) {
				setting.WritePreference(context, "madah_" + 1, 0, name);
			}
			setting.WritePreference(context, setting.KeyShared(0), 0, name);
		} catch (IllegalStateException e) {
		}
	}

	private Utilities utils;
	/**
	 * Created with no Looper argument while the activity is built on the main thread, so
	 * mUpdateTimeTask runs on the UI thread and may touch views.
	 */
	public Handler mHandler = new Handler();

	public void updateProgressBar(Context context) {
		assetManager = context.getAssets();
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	public static ImageView play;

	Typeface font;

	public static MediaPlayer mp;

	/**
	 * Re-posts itself every 1000 ms whether or not audio plays; only playback triggers the list
	 * refresh, row lookup and time label. The first run comes 100 ms after updateProgressBar.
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

	/**
	 * The adapter is replaced on every call rather than notified. To keep the user's place, the
	 * first visible position is read before the swap and scrolled back to afterwards. Change
	 * animations are turned off so rebinding does not flash.
	 */
	public void refreshDisplay() {
		if (adapter == null) {
			adapter = new Rc_doaAdapter(context, doa_itm);
			main_ls.setLayoutManager(new LinearLayoutManager(this));
			main_ls.setAdapter(adapter);
		} else {
			int firstVisiablePosition = ((LinearLayoutManager) main_ls.getLayoutManager()).findFirstVisibleItemPosition();
			adapter = new Rc_doaAdapter(context, doa_itm);
			main_ls.setAdapter(adapter);
			main_ls.getLayoutManager().scrollToPosition(firstVisiablePosition);
		}
		RecyclerView.ItemAnimator itemAnimator = main_ls.getItemAnimator();
		if (itemAnimator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns 0 or -1. The nested finally closes the output
	 * even if closing the input throws.
	 */
	public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int n = 0;
		try {
			while ((n = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, n);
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
		// The callbacks are removed before the player is released and mp set to null; otherwise a
		// pending run would call mp.isPlaying() on null.
		mHandler.removeCallbacks(mUpdateTimeTask);
		if (mp != null) {
			mp.release();
			mp = null;
		}
		getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setchangemadah();
		// A "night" value of 1 (also the default when unset) picks the day background and footer
		// colour; any other value picks the night pair.
		if (getSharedPreferences("setting", 0).getInt("night", 1) == 1) {
			((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg);
			((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color2));
		} else {
			((LinearLayout) findViewById(R.id.mainbackground)).setBackgroundResource(R.mipmap.app_bg_night);
			((RelativeLayout) findViewById(R.id.mainfooter)).setBackgroundColor(getResources().getColor(R.color.color4));
		}
	}

	/**
	 * Stops playback so the static player does not keep sounding after the screen is left.
	 */
	@Override
	public void onBackPressed() {
		if (mp != null)
			if (mp.isPlaying())
				mp.stop();
		super.onBackPressed();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("tracer=>", "END");
		play.setImageResource(R.drawable.play_circle);
		// Rewinds to the start so the next play click restarts the recording.
		mp.seekTo(0);
	}

	/**
	 * Reads the whole sub.txt asset on every call, and only when selection is 1. Matches a block
	 * <T> … </T>, where T is the current position formatted by utils.milliSecondsToTimer, and
	 * scrolls the list to the row number found inside.
	 */
	private void gotoLine() {
		long currentDuration = mp.getCurrentPosition();
		try {
			InputStream is = null;
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, name) == 1)
				is = assetManager.open(name + "/sub.txt");
			if (is == null)
				return;
			int size = is.available();
			byte[] buffer = new byte[size];

			is.read(buffer);
			is.close();

			String str = new String(buffer);

			String time = utils.milliSecondsToTimer(currentDuration).toString();
			// (?s) lets .* span newlines, so the row number may sit on its own line between the
			// opening and closing tags.
			Pattern pattern = Pattern.compile("(?s)<" + time + ">\\s(.*)</" + time + ">");
			Matcher matcher = pattern.matcher(str);

			// step back one second at a time until the subtitle file has a tag for that time
			while (!matcher.find()) {
				currentDuration = currentDuration - (1 * 1000);
				time = utils.milliSecondsToTimer(currentDuration).toString();
				pattern = Pattern.compile("(?s)<" + time + ">\\s(.*)</" + time + ">");
				matcher = pattern.matcher(str);
			}

			for (int i = 1; i <= matcher.groupCount(); i++) {

				String results = matcher.group(i).replaceAll("\\n", "").toString().trim();

				// The tag body, with newlines removed and trimmed, must be a plain integer row
				// index; Integer.valueOf throws NumberFormatException otherwise.
				int line = Integer.valueOf(results);

				// The previous index is kept before the new one is stored, so both the old and new
				// current rows are known. The scroll puts the row 20 pixels below the top edge.
				PerPlayingItmPost = PlayingItemPost;
				PlayingItemPost = line;
				((LinearLayoutManager) main_ls.getLayoutManager()).scrollToPositionWithOffset(line, 20);
			}

		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Hours appear from one hour up. For example, 7,325,000 ms gives "02:02:05", and
	 * 3,723,000 ms (one hour) gives "01:02:03".
	 */
	public static String miliSecondFormat(int M) {
		// Below one hour only minutes and seconds are shown; for example, 125,000 ms gives
		// "02:05".
		long hours = TimeUnit.MILLISECONDS.toHours(M);
		if (hours >= 1)
			return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(M), TimeUnit.MILLISECONDS.toMinutes(M) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(M) % TimeUnit.MINUTES.toSeconds(1));
		else
			return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(M), TimeUnit.MILLISECONDS.toSeconds(M) % TimeUnit.MINUTES.toSeconds(1));
	}

	private void Premissions() {
		try {
			int hasWRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int hasRead_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
			// The request is made when either permission is missing. Otherwise the selection
			// dialog opens directly.
			if (((hasWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) | (hasRead_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED))) {
				// Both permissions are requested in one call with request code 1000, in
				// write-then-read order.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
			} else {
				StartSelectMadah();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "100_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Both results, in the order requested in Premissions, must be granted; requestCode is not
	 * checked. Any exception is shown with a "200_" prefix, just as Premissions uses "100_".
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		try {
			if ((grantResults.length > 0) && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) & (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
				StartSelectMadah();
			} else
				Toast.makeText(context, "دسترسی ندارید.", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "200_" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The dialog cannot be dismissed by back or an outside tap, only by its cancel button or a
	 * successful selection. tick1 shows whether audio 1 is downloaded.
	 */
	private void StartSelectMadah() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_madah_jamesaghir);
		dialog.setCancelable(false);
		cancelbtndialog = (Button) dialog.findViewById(R.id.cancelbtn);
		cancelbtndialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tick1 = (ImageView) dialog.findViewById(R.id.tick1);
		if (setting.ReadPreference(context, "madah_" + 1, 0, name) == 1)
			tick1.setVisibility(View.VISIBLE);
		else
			tick1.setVisibility(View.INVISIBLE);
		((LinearLayout) dialog.findViewById(R.id.selected1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Selecting is allowed only after a download has set "madah_1" to 1. It then
				// stores selection 1 and raises changemadah, and setchangemadah rebuilds the
				// player around the new file.
				if (setting.ReadPreference(context, "madah_" + 1, 0, name) == 1) {
					setting.WritePreference(context, setting.KeyShared(0), 1, name);
					dialog.dismiss();
					madah.setImageResource(R.mipmap.maher);
					changemadah = true;
					setchangemadah();
				} else
					Toast.makeText(context, "ابتدا فایل صوتی را دانلود کنید.", Toast.LENGTH_SHORT).show();
			}
		});
		// The download icon is passed on so the task can hide it during the download and show it
		// again when finished.
		final ImageView down1 = (ImageView) dialog.findViewById(R.id.item1);
		down1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DownloadMadah(1, dialog, down1);
			}
		});
		dialog.show();
	}

	/**
	 * Only selectmadah 1 fills in the URL, destination and progress view. Both the URL and SetDir
	 * resolve to the file name "jamesaghir_jamesaghir.mp3", the same file that mplayer later
	 * opens.
	 */
	private void DownloadMadah(int selectmadah, Dialog dialog, ImageView down1) {
		if (setting.Connected(context)) {
			String aurl = null;
			String destination = null;
			DonutProgress progress = null;
			if (selectmadah == 1) {
				aurl = PATH_KORSY + "jamesaghir_jamesaghir.mp3";
				destination = SetDir(name + "_" + "jamesaghir.mp3");
				progress = (DonutProgress) dialog.findViewById(R.id.prg0);
				down1.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
			}
			// The dialog stays open while the download runs, so the cancel button's label changes
			// to show that closing it leaves the download going.
			cancelbtndialog.setText("دانلود در پس زمینه");
			new DownloadMadah(aurl, destination, progress, selectmadah, down1).execute();
		} else {
			Toast.makeText(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * With the flag set, any playing audio is stopped and reset, the play icon is put back, and
	 * mplayer builds a fresh player for the current selection. Either way the list is rebuilt,
	 * which is how onResume refreshes it.
	 */
	public void setchangemadah() {
		if (changemadah) {
			if (mp != null)
				if (mp.isPlaying()) {
					mp.stop();
					mp.reset();
				}
			ImageView madahView = (ImageView) findViewById(R.id.selectmadahview);
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, name) == 0)
				madahView.setImageResource(R.mipmap.logo);
			if (setting.ReadPreference(context, setting.KeyShared(0), 0, name) == 1)
				madahView.setImageResource(R.mipmap.logo);
			refreshDisplay();
			changemadah = false;
			play.setImageResource(R.drawable.play_circle);
			mplayer();
		} else
			refreshDisplay();
	}

	/**
	 * Creates "Orooj" before "Orooj/Jamesaghir", because mkdir makes only one level. The path is
	 * returned even if creation failed; for example, "a.mp3" gives <external
	 * storage>/Orooj/Jamesaghir/a.mp3.
	 */
	private String SetDir(String name) {
		try {
			File orooj = new File(Environment.getExternalStorageDirectory(), "Orooj");
			if (!(orooj.isDirectory())) {
				orooj.mkdir();
			}
			File internalStorage = new File(Environment.getExternalStorageDirectory(), DIRECTORY_KORSY);
			if (!(internalStorage.isDirectory())) {
				internalStorage.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Environment.getExternalStorageDirectory() + "/" + DIRECTORY_KORSY + "/" + name;
	}

	///////////////////////////////// DOWNLOAD
	class DownloadMadah extends AsyncTask<String, String, String> {
		String aurl = null;
		String destination = null;
		DonutProgress progress;
		/**
		 * Set to "true" or "false" in doInBackground and read in onPostExecute; the returned value
		 * itself is always null.
		 */
		String result = "";
		int selectmadah = 0;
		ImageView down = null;

		public DownloadMadah(String aurl, String destination, DonutProgress progress, int selectmadah, ImageView down) {
			this.aurl = aurl;
			this.destination = destination;
			this.progress = progress;
			this.selectmadah = selectmadah;
			this.down = down;
		}

		/**
		 * The first connection supplies only the content length; the bytes come through a second
		 * stream from url.openStream(). Progress is computed in long arithmetic, so 512,000 of
		 * 2,048,000 bytes reports 25. No progress is sent when the length is unknown (0 or less).
		 */
		@Override
		protected String doInBackground(String... params) {
			InputStream input = null;
			OutputStream output = null;
			try {
				java.net.URL url = new URL(aurl);
				URLConnection connection = url.openConnection();
				connection.connect();
				int lenghtOfFile = connection.getContentLength();
				input = new BufferedInputStream(url.openStream());
				output = new FileOutputStream(destination);
				byte data[] = new byte[1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;
					if (lenghtOfFile > 0)
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					output.write(data, 0, count);
				}

				output.close();
				input.close();
				result = "true";

			} catch (Exception e) {
				result = "false";
				e.printStackTrace();
			} finally {
				// Closes the streams again on every path, because after an exception the closes in
				// the try block were skipped.
				try {
					if (output != null)
						output.close();
				} catch (IOException e) {
				}
				try {
					if (input != null)
						input.close();
				} catch (IOException e) {
				}
			}
			return null;
		}

		/**
		 * Runs on the UI thread with the percent string from publishProgress.
		 */
		protected void onProgressUpdate(String... progres) {
			progress.setProgress(Integer.parseInt(progres[0]));
		}

		/**
		 * On success the "madah_n" flag is set to 1 and the dialog's tick and button label are
		 * updated. On failure both the selection and the downloaded flag are reset to 0, so an
		 * incomplete file is not offered for playback.
		 */
		@Override
		protected void onPostExecute(String unused) {
			if (result.equalsIgnoreCase("true")) {
				setting.WritePreference(context, "madah_" + selectmadah, 1, name);
				progress.setVisibility(View.GONE);
				down.setVisibility(View.VISIBLE);
				Toast.makeText(context, "دانلود کامل شد.", Toast.LENGTH_SHORT).show();
				if (setting.ReadPreference(context, "madah_" + 1, 0, name) == 1)
					tick1.setVisibility(View.VISIBLE);
				else
					tick1.setVisibility(View.INVISIBLE);
				cancelbtndialog.setText("بازگشت");
			} else {
				setting.WritePreference(context, setting.KeyShared(0), 0, name);
				setting.WritePreference(context, "madah_" + selectmadah, 0, name);
				progress.setVisibility(View.GONE);
				down.setVisibility(View.VISIBLE);
				Toast.makeText(context, "دانلود انجام نشد!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/////////////////////////////// help
	private void help() {
		// The tour shows only while "helpview_madah" is 0. The first target hands off to showhelp1
		// when clicked.
		if (getSharedPreferences("setting", Context.MODE_APPEND).getInt("helpview_madah", 0) == 0) {
			TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.info), "اطلاعات مجموعه", "از این قسمت در مورد این مجموعه بیشتر بدانید")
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
					.targetRadius(60), new TapTargetView.Listener() {
				@Override
				public void onTargetClick(TapTargetView view) {
					super.onTargetClick(view);
					showhelp1();

				}
			});
		}
	}

	private void showhelp1() {
		final SharedPreferences shared = getSharedPreferences("setting", Context.MODE_APPEND);
		TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.selectmadahview), "انتخاب مداح", "از اینجا مداح مورد نظر خود را انتخاب کنید " +
				"قبل از انتخاب صدا باید با زدن روی فلش سبزرنگ دانلود،صدا را دریافت کنید." +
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
				.targetRadius(60), new TapTargetView.Listener() {
			@Override
			public void onTargetClick(TapTargetView view) {
				super.onTargetClick(view);
				// The flag is written only when the second target is clicked, so leaving during
				// the first step shows the tour again next time. commit writes synchronously,
				// unlike the apply used for font size.
				shared.edit().putInt("helpview_madah", 1).commit();

			}
		});
	}

}
