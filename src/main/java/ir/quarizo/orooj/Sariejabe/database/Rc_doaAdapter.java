/*
 * Binds a list of Doa entries into rows that each show two texts, and ties those rows to audio
 * playback held in static fields of MainActivity. Row appearance comes from the "setting"
 * SharedPreferences. Typeface, sizes and translation visibility are applied once when a ViewHolder
 * is created, while text colour and the border for the row equal to MainActivity.PlayingItemPost
 * are applied on every bind. Tapping a row while the shared player exists and is paused calls
 * gotowithposition. That method seeks MainActivity.mp to the row's start time for the stored
 * recitation choice, then starts playback and swaps the play icon.
 */
package ir.quarizo.orooj.Sariejabe.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Sariejabe.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

	/**
	 * Opened in the constructor and read on every bind for the night setting.
	 */
	SharedPreferences sh;
	Context CONtext;
	private List<Doa> mValues;
	Vibrator vib;
	/**
	 * Passed as the last argument of every setting.ReadPreference call in this class.
	 */
	final private String s="sariejabe";
	Setting setting = new Setting();

	public Rc_doaAdapter(Context context, List<Doa> item) {
		mValues = item;
		CONtext = context;
		vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
		sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item, parent, false);

		return new ViewHolder(view);
	}

	@Override		
	@SuppressLint("ResourceAsColor")
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final Doa menu = mValues.get(position);
		
		holder.itm_arabi.setText(menu.getarabi());
		holder.itm_farsi.setText(menu.getfarsi());
		
		// Only the row whose index equals the static PlayingItemPost gets the border. Every other
		// row is reset to transparent, so a recycled view does not keep a border from an earlier
		// bind.
		if (MainActivity.PlayingItemPost ==  position)
		{			
			holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
		}
		else
		{
			holder.card.setBackgroundColor(Color.TRANSPARENT);
		}
		
		// A night value of 1, which is also the default when unset, gives color1 text. Any other
		// value gives white.
		if(sh.getInt("night", 1)==1)
		{
			holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));		
			holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
		}
		else
		{
			holder.itm_arabi.setTextColor(Color.WHITE);
			holder.itm_farsi.setTextColor(Color.WHITE);
		}		
				
		// The listener is replaced on every bind, so it uses this bind's position. The tap is
		// ignored when the player is null or already playing, or when the stored choice is 0.
		holder.card.setOnClickListener(new View.OnClickListener() {
	    	
			@Override
            public void onClick(View v) { 
            	if (MainActivity.mp!=null && !MainActivity.mp.isPlaying() && (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)!=0))
            	{
            		gotowithposition(position);          		
            	}            	
            }            
        });
	}
	
				
	public class ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout card;
		public final TextView itm_arabi;
		public final TextView itm_farsi;
		public final View mView;
		
		public ViewHolder(View view) {
			
			super(view);
			mView = view;	
			card = (RelativeLayout) view.findViewById(R.id.card);
			itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
			itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
			
			// Read once per holder, so later preference changes reach only holders created
			// afterwards.
			SharedPreferences sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
			Typeface font_body = Typeface.createFromAsset( CONtext.getAssets(), 
					sh.getString("font_type", "Neirizi.ttf") );
			Typeface font_meta = Typeface.createFromAsset( CONtext.getAssets(), "sans.ttf" ); 
			
			// Both sizes come from the same font_size key. A stored 12 gives 17 for the first text
			// and 12 for the second. When unset, the defaults give 17 and 14.
			int font_size_post = sh.getInt("font_size", 12)+5;						
			int font_size_meta = sh.getInt("font_size", 14);		
			
			// A tarjome value of 1, the default, shows the second text. Any other value uses GONE,
			// which removes it from the layout so the row shrinks.
			if(sh.getInt("tarjome", 1)==1)
			{
				itm_farsi.setVisibility(View.VISIBLE);
			}
			else
			{
				itm_farsi.setVisibility(View.GONE);
			}			
			
		itm_arabi.setTypeface(font_body);
		itm_arabi.setTextSize(font_size_post);
		itm_farsi.setTypeface(font_meta);
		itm_farsi.setTextSize(font_size_meta);
		}
		
	}

	@Override
	public int getItemCount() {
		return mValues.size();
	}
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Requires MainActivity.mp and MainActivity.play to be non-null. The stored choice selects one
     * of two timestamp sets, 1 or 2. For any other choice, or for a position above 8, no seek
     * happens and playback resumes where it stopped.
     */
    public void gotowithposition(int position)
    {
    	
    	switch (position) {
		case 0:
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==1)
			{
				MainActivity.mp.seekTo((tomill("00:00")));
			}
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==2)
			{
				MainActivity.mp.seekTo((tomill("00:00")));
			}
			break;
		case 1:
			// Example: for row 1, choice 1 seeks to 00:28 and choice 2 seeks to 00:41. The
			// preference is read again for each comparison.
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==1)
			{
				MainActivity.mp.seekTo((tomill("00:28")));
			}
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==2)
			{
				MainActivity.mp.seekTo((tomill("00:41")));
			}
			break;		
		case 2:
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==1)
			{
				MainActivity.mp.seekTo((tomill("00:49")));
			}
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==2)
			{
				MainActivity.mp.seekTo((tomill("01:00")));
			}
			break;
		case 3:
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==1)
			{
				MainActivity.mp.seekTo((tomill("01:12")));
			}
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==2)
			{
				MainActivity.mp.seekTo((tomill("01:20")));
			}
			break;
		case 4:
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==1)
			{
				MainActivity.mp.seekTo((tomill("01:28")));
			}
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==2)
			{
				MainActivity.mp.seekTo((tomill("01:34")));
			}
			break;
		case 5:
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==1)
			{
				MainActivity.mp.seekTo((tomill("01:42")));
			}
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==2)
			{
				MainActivity.mp.seekTo((tomill("01:46")));
			}
			break;
		case 6:
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==1)
			{
				MainActivity.mp.seekTo((tomill("02:10")));
			}
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==2)
			{
				MainActivity.mp.seekTo((tomill("02:12")));
			}
			break;
		case 7:
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==1)
			{
				MainActivity.mp.seekTo((tomill("02:29")));
			}
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==2)
			{
				MainActivity.mp.seekTo((tomill("02:31")));
			}
			break;
		case 8:
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==1)
			{
				MainActivity.mp.seekTo((tomill("02:43")));
			}
			if (setting.ReadPreference(CONtext,setting.KeyShared(0), 0, s)==2)
			{
				MainActivity.mp.seekTo((tomill("02:44")));
			}
			break;
			default:
			break;
		}
    	
    	// Runs after the switch for every position, including unmatched ones. The icon changes to
    	// pause to match the now-running player.
    	MainActivity.mp.start();
    	MainActivity.play.setImageResource(R.drawable.pause_circle);
    	
    }
       
    // converts an "mm:ss" time to milliseconds
    private int tomill(String ms)
    {
    	// Expects two minute digits, a separator at index 2, and the seconds after it. For
    	// example, "02:43" gives 2*60+43 = 163 seconds, returned as 163000 ms. A shorter or
    	// differently shaped string throws NumberFormatException or
    	// StringIndexOutOfBoundsException.
    	long total_long =Integer.parseInt(ms.substring(0, 2))*60L+Integer.parseInt(ms.substring(3));    	
    	return (int) TimeUnit.SECONDS.toMillis(total_long);
    }
        
}
