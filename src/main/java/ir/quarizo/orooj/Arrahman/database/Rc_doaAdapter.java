/*
 * Binds a list of Doa entries, each with an Arabic and a Farsi text, into rows, and a click on a
 * row restarts audio playback at that row. Playback state lives in static fields of MainActivity
 * (mp, file, counter, PlayingItemPost, PerPlayingItmPost, play), which this adapter reads and
 * writes. Row highlighting depends on PlayingItemPost and on a value read through Setting. Each
 * ViewHolder reads fonts and sizes from the "setting" preferences once, when it is created.
 */
package ir.quarizo.orooj.Arrahman.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.Arrahman.MainActivity;
import ir.quarizo.orooj.Arrahman.utils.MyConstant;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
	Context CONtext;
	private List<Doa> mValues;
	/**
	 * Passed as the last argument of every Setting.ReadPreference call in this adapter.
	 */
	final private String s="arrahman1";
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	Vibrator vib;
	SharedPreferences sh;
	public Rc_doaAdapter(Context context, List<Doa> items)
	{
		mValues=items;
		CONtext=context;
		vib=(Vibrator)CONtext.getSystemService(CONtext.VIBRATOR_SERVICE);
		// Mode 0 is Context.MODE_PRIVATE; "night" is read from here on every bind.
		sh=CONtext.getSharedPreferences("setting", 0);
	}
	Setting setting=new Setting();
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item,parent , false);
		ViewHolder vh=new ViewHolder(view);
		return vh;

	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		Doa temp=mValues.get(position);
		holder.itm_arabi.setText(temp.getarabi());
		holder.itm_farsi.setText(temp.getfarsi());
		// This read defaults to 1, while the click check below defaults to 0, so a missing value
		// is treated differently in the two places.
		boolean isPlayingItem=MainActivity.PlayingItemPost==position;
		boolean isHedayat=(setting.ReadPreference(CONtext,setting.KeyShared(0),1,s)==MyConstant.hedayat_id_preference);
		boolean highlight=isPlayingItem&!isHedayat;
		if (highlight){
			// The else branch matters because holders are recycled; without it, a reused row would
			// keep the border of an earlier playing row.
			holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
		}else {
			holder.card.setBackgroundColor((android.graphics.Color.TRANSPARENT));
		}

		// A missing "night" key counts as 1 and gives color1; any other stored value gives white
		// text.
		if (sh.getInt("night",1)==1){
			holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
			holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
		}else {
			holder.itm_arabi.setTextColor(android.graphics.Color.WHITE);
			holder.itm_farsi.setTextColor(android.graphics.Color.WHITE);
		}
		holder.card.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MediaPlayer mp=MainActivity.mp;
				boolean hasPlayer=mp!=null;
				// Using && keeps isPlaying from being called on a null player, and a click during
				// playback is ignored.
				boolean notPlaying=hasPlayer&&!mp.isPlaying();
				boolean hasSelection=setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)!=0;
				boolean canPlay=hasPlayer&notPlaying&hasSelection;
				if (canPlay) {

					// The clicked position indexes MainActivity.file, so that array needs an entry
					// for every row.
					MainActivity.counter = position ;
					try {
						// stop and reset return the player to its idle state so setDataSource is
						// accepted; prepare runs synchronously before start.
						mp.stop();
						mp.reset();
						mp.setDataSource(MainActivity.file[MainActivity.counter]);
						mp.prepare();
						mp.start();
						MainActivity.play.setImageResource(R.drawable.pause_circle);
						// The old playing position is saved before PlayingItemPost is overwritten
						// with the new one.
						MainActivity.PerPlayingItmPost = MainActivity.PlayingItemPost;
						MainActivity.PlayingItemPost = MainActivity.counter;

						// This is always true here because PlayingItemPost was just set to
						// position, so only the preference decides. Only this row is repainted;
						// other rows change when they are next bound.
						boolean isClickedItem=MainActivity.PlayingItemPost==position;
						boolean skipHighlight=(setting.ReadPreference(CONtext,setting.KeyShared(0),1,s)==MyConstant.hedayat_id_preference);
						boolean highlightClicked=isClickedItem&!skipHighlight;
						if (highlightClicked){
							holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
						}else {
							holder.card.setBackgroundColor((android.graphics.Color.TRANSPARENT));
						}

					}catch (Exception e){
						// A failure at any step skips the remaining steps, including the icon and
						// highlight updates.
						e.printStackTrace();
					}
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return mValues.size();
	}

	public void gotowithposition(int position)
	{

	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout card;
		public final View mView;
		public final TextView itm_arabi;
		public final TextView itm_farsi;

		public ViewHolder(View view) {
			super(view);
			mView = view;
			card=(RelativeLayout)view.findViewById(R.id.card);
			itm_arabi =(TextView) view.findViewById(R.id.itm_arabi);
			itm_farsi =(TextView) view.findViewById(R.id.itm_farsi);

			SharedPreferences sharedPreferences=CONtext.getSharedPreferences("setting",0);
			// The stored font_type is used directly as an asset path.
			Typeface font = Typeface.createFromAsset(CONtext.getAssets(), sharedPreferences.getString("font_type","Neirizi.ttf"));
			Typeface RR = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
			// Example: a stored font_size of 12 gives 17 for Arabic and 12 for Farsi; with no
			// stored value, Arabic gets 17 (12+5) and Farsi gets 14.
			int fontSize = sharedPreferences.getInt("font_size", 12);
			int itm_arabi_fontsize = fontSize+5;
			int itm_farsi_fontsize= sharedPreferences.getInt("font_size", 14);
			// A missing "tarjome" key shows the translation; any other value than 1 uses GONE,
			// which also removes the row space it took.
			if (sharedPreferences.getInt("tarjome",1)==1){
				itm_farsi.setVisibility(View.VISIBLE);
			}
			else {
				itm_farsi.setVisibility(View.GONE);
			}

			itm_arabi.setTypeface(font);
			itm_arabi.setTextSize(itm_arabi_fontsize);
			itm_farsi.setTypeface(RR);
			itm_farsi.setTextSize(itm_farsi_fontsize);
		}
	}

}
