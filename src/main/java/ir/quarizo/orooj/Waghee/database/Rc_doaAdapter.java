/*
 * Binds a list of Doa entries to rows of Arabic and Persian text, and a tap on a row starts audio
 * for that position. It shares static playback state with MainActivity: the player mp, the file
 * array, counter, the play button, and the playing and previous positions. It reads this state to
 * highlight the playing row and writes it when it starts playback. Display settings come from the
 * "setting" SharedPreferences, and playback is gated by Setting.ReadPreference under the "waghee"
 * section.
 */
package ir.quarizo.orooj.Waghee.database;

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
import ir.quarizo.orooj.Waghee.MainActivity;
import ir.quarizo.orooj.Waghee.utils.MyConstant;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    private final String section ="waghee";

    private List<Doa> mValues;
    Setting setting=new Setting();
    Context CONtext;
    Vibrator vib;

    public Rc_doaAdapter(Context context, List<Doa> doa) {
        this.mValues = doa;
        CONtext = context;
        vib=(Vibrator)CONtext.getSystemService(Context.VIBRATOR_SERVICE);


        // The preferences handle is kept for onBindViewHolder, which reads the night flag on every
        // bind.
        sh = CONtext.getSharedPreferences("setting", 0);
    }

    @Override
    public Rc_doaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final Rc_doaAdapter.ViewHolder holder, final int position) {


        Doa doa = mValues.get(position);

        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // The else branch is needed because rows are recycled: a holder highlighted for an earlier
        // position must be cleared when it is rebound to another position.
        if (MainActivity.PlayingItemPost == position & setting.ReadPreference(CONtext,setting.KeyShared(0),1,section) != MyConstant.hedayat_id_preference) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));//set color on panel
        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);//undo color on panel

        }


        // A night value of 1, which is also the default when unset, uses color1; any other value
        // uses white.
        if (sh.getInt("night",1)==1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }
        else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);

        }
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.mp != null) {

                    // The same key is read with defaults 1 and 0. When the key is unset, the first
                    // test passes but the second fails, so the tap is ignored. A tap while the
                    // player is already playing is also ignored.
                    if (!MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext,setting.KeyShared(0),1,section) !=MyConstant.hedayat_id_preference & setting.ReadPreference(CONtext,setting.KeyShared(0),0,section) !=0) {

                        MainActivity.counter=position;

                            try {
                                // MediaPlayer accepts a new data source only after reset returns
                                // it to the idle state, and prepare blocks until the file is ready
                                // to start.
                                MainActivity.mp.stop();
                                MainActivity.mp.reset();
                                MainActivity.mp.setDataSource(MainActivity.file[MainActivity.counter]);
                                MainActivity.mp.prepare();
                                MainActivity.mp.start();
                                 MainActivity.play.setImageResource(R.drawable.pause_circle);

                                MainActivity.PerPlayingItmPost = MainActivity.PlayingItemPost;
                                MainActivity.PlayingItemPost = MainActivity.counter;

                                // PlayingItemPost was just set to this position, so only the
                                // preference test decides here. Other visible rows keep their old
                                // background until they are rebound.
                                if (MainActivity.PlayingItemPost == position & setting.ReadPreference(CONtext,setting.KeyShared(0),1,section) != 5) {
                                    holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));//set color on panel
                                } else {
                                    holder.card.setBackgroundColor(Color.TRANSPARENT);//undo color on panel

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                }
            }
        });
    }

    public void gotowithposition(int i) {
    }
    SharedPreferences sh;
    @Override
    public int getItemCount() {
        return mValues.size();
    }
    @Override
    public long getItemId(int position) {
        return position;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView itm_farsi;
        public final TextView itm_arabi;
        public final View mView;
        RelativeLayout card;


        /**
         * Fonts and sizes are read once, when the holder is created, so preference changes reach
         * only rows created afterwards.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            card =(RelativeLayout)view.findViewById(R.id.card) ;
            itm_arabi = (TextView)view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView)view.findViewById(R.id.itm_farsi);
            SharedPreferences sh = CONtext.getSharedPreferences("setting", 0);
            String font_type = sh.getString("font_type", "Neirizi.ttf");
            Typeface Font = Typeface.createFromAsset(CONtext.getAssets(), font_type);
            Typeface Font1 = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes come from font_size but with different defaults. When the key is unset,
            // Arabic is 17 and Persian is 14; a stored 20 gives 25 and 20.
            int size = sh.getInt("font_size", 12)+5;
            int size1 = sh.getInt("font_size",14);

            // A tarjome value of 1, the default, shows the translation; any other value uses GONE,
            // so the row collapses without it.
            if (sh.getInt("tarjome", 1)==1){
                itm_farsi.setVisibility(View.VISIBLE);
            }
            else {
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(Font);
            itm_arabi.setTextSize(size);
            itm_farsi.setTypeface(Font1);
            itm_farsi.setTextSize(size1);



        }


    }


}
