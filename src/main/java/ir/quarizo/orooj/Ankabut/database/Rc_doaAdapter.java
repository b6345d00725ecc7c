/*
 * Binds a list of Doa entries, each with Arabic and Persian text, into item rows. Rows are
 * coloured for night mode, and the row at MainActivity.PlayingItemPost gets a border. Tapping a
 * row while the shared MainActivity.mp exists and is not playing restarts playback from
 * MainActivity.file at that row's index. It then updates the static play icon and playing indices
 * that MainActivity shares. Font, size and translation visibility are read from the "setting"
 * preferences only when a ViewHolder is created.
 */
package ir.quarizo.orooj.Ankabut.database;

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

import ir.quarizo.orooj.Ankabut.MainActivity;
import ir.quarizo.orooj.Ankabut.utils.MyConstant;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    private List<Doa> mValues;
    Context CONtext;
    Vibrator vib;
    private final String appName="ankabut";
    SharedPreferences sh ;
    Setting setting = new Setting();
    public Rc_doaAdapter(Context context, List<Doa> mValues) {
        this.mValues = mValues;
        CONtext = context;
        vib=(Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // Both this field and the ViewHolder read the same "setting" preference file.
        sh = CONtext.getSharedPreferences("setting", 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows are recycled, so each style is set in both branches; otherwise a reused row could
        // keep an earlier row's border or colour.
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // A row gets a border only if it is the playing index and the preference read through
        // Setting for KeyShared(0) (default 1) is not the excluded value.
        if (MainActivity.PlayingItemPost == position & setting.ReadPreference(CONtext,setting.KeyShared(0), 1,appName)!=MyConstant.hedayat_id_preference )
        { holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border)) ;}
        else
            { holder.card.setBackgroundColor(Color.TRANSPARENT); }
        // A missing "night" key counts as 1 and gives color1; any other stored value gives white
        // text.
        if (sh.getInt("night",1)==1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }
        else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }
    holder.card.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tap is ignored while audio is playing, when mp is null, or when the same
            // preference, read here with default 0, is 0.
            if(MainActivity.mp!=null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext, setting.KeyShared(0),0 ,appName)!=0) {
                MainActivity.counter = position;
                try {
                    // The order follows MediaPlayer's states: reset returns it to idle so
                    // setDataSource is allowed, and prepare must finish before start.
                    MainActivity.mp.stop();
                    MainActivity.mp.reset();
                    // counter equals position here, so the file array must have at least as many
                    // entries as the list; a shorter array throws, and the exception is only
                    // printed.
                    MainActivity.mp.setDataSource(MainActivity.file[MainActivity.counter]);
                    MainActivity.mp.prepare();
                    MainActivity.mp.start();
                    // These UI and index updates sit after start inside the try, so they happen
                    // only if playback started.
                    MainActivity.play.setImageResource(R.drawable.pause_circle);
                    // The old index is saved before PlayingItemPost is overwritten; swapping these
                    // two lines would lose it.
                    MainActivity.PerPlayingItmPost = MainActivity.PlayingItemPost;
                    MainActivity.PlayingItemPost = MainActivity.counter;
                    // The excluded preference value is hedayat_id_preference, as in onBindViewHolder.
                    if (MainActivity.PlayingItemPost == position & setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)!=MyConstant.hedayat_id_preference) { holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border)); }
                    else { holder.card.setBackgroundColor(Color.TRANSPARENT); }
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
    });
    }
    public void gotowithposition(int s) {
    }
    @Override
    public int getItemCount() { return mValues.size(); }
    /**
     * The id is the position itself, so an item's id changes if the list is reordered.
     */
    @Override
    public long getItemId(int position) { return position; }

/**
 * This is an inner class so it can use the adapter's CONtext; preference changes reach only
 * holders created after the change.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    public final TextView itm_arabi,itm_farsi;
    RelativeLayout card;
    public ViewHolder(View view) {
    super(view);
    mView = view;
        card=(RelativeLayout) itemView.findViewById(R.id.card);
        itm_arabi=(TextView) itemView.findViewById(R.id.itm_arabi);
        itm_farsi=(TextView) itemView.findViewById(R.id.itm_farsi);
        SharedPreferences sharedpreferences = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
        Typeface tf = Typeface.createFromAsset(CONtext.getAssets(),sharedpreferences.getString("font_type", "Neirizi.ttf"));
        Typeface tf1 = Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");
        // Both sizes read one key with different defaults: if it is missing, Arabic is 17 and
        // Persian is 14; if it is stored as 16, Arabic is 21 and Persian is 16.
        int font_size_arabi = sharedpreferences.getInt("font_size", 12) + 5;
        int font_size_farsi = sharedpreferences.getInt("font_size", 14) ;
        // A missing "tarjome" key counts as 1 and shows the Persian line; any other value removes
        // it from the layout with GONE.
        if (sharedpreferences.getInt("tarjome", 1)==1)
            itm_farsi.setVisibility(View.VISIBLE);
        else
            itm_farsi.setVisibility(View.GONE);
        itm_arabi.setTypeface(tf);
        itm_arabi.setTextSize(font_size_arabi);
        itm_farsi.setTypeface(tf1);
        itm_farsi.setTextSize(font_size_farsi);
    }
  }
}
