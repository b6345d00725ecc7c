/*
 * Binds a list of Doa entries to rows showing Arabic text and a Persian translation. It styles
 * each row from the "setting" preferences: night colours, translation visibility, font and size.
 * Rows share playback state with MainActivity through static fields (mp, file, counter, play,
 * PlayingItemPost, PerPlayingItmPost). The row at PlayingItemPost gets a border. Tapping a row
 * while the player is idle restarts the shared MediaPlayer on that row's file and marks that row
 * as playing.
 */
package ir.quarizo.orooj.Dukhan.database;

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

import ir.quarizo.orooj.Dukhan.MainActivity;
import ir.quarizo.orooj.Dukhan.utils.MyConstant;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Preference name passed to every Setting.ReadPreference call in this adapter.
     */
    private final String s = "dukhan";
    Setting setting = new Setting();
    Context CONtext;
    private List<Doa> mValues;
    SharedPreferences sh;
    Vibrator vib;

    public Rc_doaAdapter(Context context, List<Doa> mValues) {


        this.mValues = mValues;
        CONtext = context;

        this.vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh = CONtext.getSharedPreferences("setting", 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

       // Copied to a final local so the click listener can use the position that was bound.
       final int pos=position;

        Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        boolean isPlayingItem = (MainActivity.PlayingItemPost == pos);
        // Highlighting is turned off when the stored preference (default 1) equals
        // MyConstant.hedayat_id_preference.
        boolean ui_ceschbar =
                (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, s) != MyConstant.hedayat_id_preference);


        // highlight the item that is currently playing
        if (isPlayingItem & ui_ceschbar) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            // Recycled holders keep their old background, so the border must be cleared explicitly
            // for rows that are not playing.
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }


        // Uses color1 when "night" is 1 or missing. Any other stored value gives white text.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (MainActivity.mp != null) {


                    // The same key is read twice with different defaults. If it was never stored,
                    // the read with default 0 returns 0, so b2 is false and taps do nothing. The
                    // non-short-circuit & evaluates both reads either way.
                    boolean b1 = MainActivity.mp.isPlaying(), b2 =
                            !(setting.ReadPreference(CONtext, setting.KeyShared(0), 1, s) == MyConstant.hedayat_id_preference) &
                                    !(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 0);


                    if (!b1 & b2) {


                        // counter becomes the index into MainActivity.file for the tapped row.
                        MainActivity.counter = pos;
                        try {
                            // reset returns the player to its idle state, which setDataSource
                            // requires. prepare runs synchronously before start. If any step
                            // throws, the exception is only printed, and counter stays changed.
                            MainActivity.mp.stop();
                            MainActivity.mp.reset();
                            MainActivity.mp.setDataSource(MainActivity.file[MainActivity.counter]);
                            MainActivity.mp.prepare();
                            MainActivity.mp.start();
                            MainActivity.play.setImageResource(R.drawable.pause_circle);
                            // The old playing position is saved before PlayingItemPost moves to
                            // the tapped row.
                            MainActivity.PerPlayingItmPost = MainActivity.PlayingItemPost;
                            MainActivity.PlayingItemPost = MainActivity.counter;
                            boolean ui_ceshbar =
                                    !(setting.ReadPreference(CONtext, setting.KeyShared(0), 1, s) == 5);
                            // Only this holder is restyled here. Other rows pick up the new
                            // PlayingItemPost the next time they are bound.
                            if ((MainActivity.PlayingItemPost == pos) & ui_ceshbar) {

                                holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));

                            } else {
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

    public void gotowithposition(int position) {

           }

    @Override
    public long getItemId(int position) {

        // The adapter position is used as the item id.
        return position;
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        RelativeLayout card;

        public final TextView itm_arabi;
        public final TextView itm_farsi;

        /**
         * Font, size and translation visibility are read once, when the holder is created.
         * Recycled holders therefore keep the settings from that moment. Both sizes come from
         * "font_size": when it is unset, Arabic is 12+5=17 and Persian is 14; when it is set to
         * 16, Arabic is 21 and Persian is 16.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            SharedPreferences sh = CONtext.getSharedPreferences("setting", 0);
            Typeface tf = Typeface.createFromAsset(CONtext.getAssets(), sh.getString("font_type", "Neirizi.ttf"));
            Typeface tf2 = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            int size1 = sh.getInt("font_size", 12) + 5;
            int Size2 = sh.getInt("font_size", 14);
            if (sh.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else
                itm_farsi.setVisibility(View.GONE);
            itm_arabi.setTypeface(tf);
            itm_arabi.setTextSize(size1);
            itm_farsi.setTypeface(tf2);
            itm_farsi.setTextSize(Size2);


        }

    }

}
