/*
 * RecyclerView adapter that lists Doa items, each with Arabic text and an optional Persian
 * translation, and plays that row's audio when the row is tapped. Playback state is shared through
 * static fields of MainActivity: the player mp, the path array file, counter, and the current and
 * previous playing positions. The adapter reads these to highlight the playing row and writes them
 * on a tap. Night mode, font and translation settings come from the "setting" SharedPreferences; a
 * mode value read through Setting.ReadPreference is compared with
 * MyConstant.hedayat_id_preference.
 */
package ir.quarizo.orooj.Arrum.database;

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

import ir.quarizo.orooj.Arrum.MainActivity;
import ir.quarizo.orooj.Arrum.utils.MyConstant;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    private List<Doa> mValues;
    Context CONtext;
    Vibrator vib;
    SharedPreferences sh;
    /**
     * Name passed to every Setting.ReadPreference call below.
     */
    private final String prefsName="arrum";

    public Rc_doaAdapter(Context context,List<Doa> items) {
        mValues = items;
        CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }
    Setting setting = new Setting();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Doa obj = mValues.get(position);
        holder.itm_arabi.setText(obj.getarabi());
        holder.itm_farsi.setText(obj.getfarsi());
        // A row is highlighted only when it is MainActivity's playing position and the mode value,
        // read with 1 as the third argument, is not hedayat_id_preference.
        boolean pp = MainActivity.PlayingItemPost == position;
        boolean V = setting.ReadPreference(CONtext, setting.KeyShared(0),1,prefsName) != MyConstant.hedayat_id_preference;

        // Both branches set the background because views are recycled; without the else, a reused
        // view would keep an old border.
        if (pp & V) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }else{
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }

        // night defaults to 1, which gives color1 text; any other stored value gives white text.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while audio is playing or before MainActivity has created its
                // player.
                if ((MainActivity.mp != null) && !MainActivity.mp.isPlaying()) {

                    // The mode is read again, this time with 0 as the third argument; a result of
                    // 0 skips playback.
                    if (setting.ReadPreference(CONtext, setting.KeyShared(0),0,prefsName) != 0) {


                        // The audio path is taken from file at this index, so file needs an entry
                        // for every list position.
                        MainActivity.counter = position;

                        try {
                            // stop and reset return the player to the idle state that
                            // setDataSource requires; prepare blocks until the file is ready, and
                            // then start plays it.
                            MainActivity.mp.stop();
                            MainActivity.mp.reset();

                            MainActivity.mp.setDataSource(MainActivity.file[MainActivity.counter]);
                            MainActivity.mp.prepare();
                            MainActivity.mp.start();
                            MainActivity.play.setImageResource(R.drawable.pause_circle);

                            // The old position is kept in PerPlayingItmPost before PlayingItemPost
                            // is overwritten.
                            MainActivity.PerPlayingItmPost = MainActivity.PlayingItemPost;
                            MainActivity.PlayingItemPost = MainActivity.counter;

                            // Only this row's background changes; the row highlighted before keeps
                            // its border until it is rebound, because no notify call is made here.
                            if (MainActivity.PlayingItemPost == position & setting.ReadPreference(CONtext, setting.KeyShared(0),1 ,prefsName) != MyConstant.hedayat_id_preference) {
                                holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
                            }else{
                                holder.card.setBackgroundColor(Color.TRANSPARENT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        });
    }

    @Override
    public long getItemId (int position){
        return position;
    }
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void gotowithposition(int position){
    }

    /**
     * Not static, so it can read the adapter's CONtext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);


            // Font and size settings are read once per holder, so a recycled holder keeps the
            // values it was created with.
            final SharedPreferences sharedPreferences1 = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // font_type holds an asset path and defaults to Neirizi.ttf at the assets root.
            Typeface amiri = Typeface.createFromAsset(CONtext.getAssets(), sharedPreferences1.getString("font_type","Neirizi.ttf"));
            Typeface yekanBold = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes read the same key with different defaults; with no stored value, Arabic
            // text gets 12 + 5 = 17 and the translation gets 14.
            int font_size  = sharedPreferences1.getInt("font_size",12);
            int font_size_tarjome  = sharedPreferences1.getInt("font_size",14)  ;

            // tarjome 1, the default, shows the translation; any other value removes it from the
            // layout with GONE.
            if (sharedPreferences1.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }

            itm_arabi.setTypeface(amiri);
            itm_arabi.setTextSize(font_size+5);
            itm_farsi.setTypeface(yekanBold);
            itm_farsi.setTextSize(font_size_tarjome);


        }
    }
}
