/*
 * Binds a list of Doa rows to RecyclerView cards, showing each row's getarabi and getfarsi text. A
 * tap on a card starts playback of that row's audio through the static MediaPlayer and position
 * fields held on MainActivity. Each bind gives a border to the card whose position equals
 * MainActivity.PlayingItemPost, unless ReadPreference with argument 1 returns
 * MyConstant.hedayat_id_preference. Each bind also sets the text colour from the "night" setting.
 * Each view holder reads the fonts, text sizes and translation visibility once, when it is
 * created.
 */
package ir.quarizo.orooj.Yasin.database;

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
import ir.quarizo.orooj.Yasin.MainActivity;
import ir.quarizo.orooj.Yasin.utils.MyConstant;
import ir.quarizo.orooj.utils.Setting;

import java.io.IOException;
import java.util.List;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    Context CONtext;
    /**
     * Passed to every ReadPreference call so that reads use this section's values.
     */
    private final String sectionName = "yasin";
    private List<Doa> mValues;
    Setting setting = new Setting();
    Vibrator vibrator;
    SharedPreferences sharedPreferences;
    public Rc_doaAdapter(Context context, List<Doa> items) {
        this.mValues = items;
        this.CONtext = context;
        vibrator=(Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sharedPreferences = CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Doa doa = mValues.get(position);

        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // The non-short-circuit & means the preference is read on every bind, even when the
        // position does not match.
        if (MainActivity.PlayingItemPost==(position) & setting.ReadPreference(CONtext ,setting.KeyShared(0),1,sectionName) != MyConstant.hedayat_id_preference
                ){
                        holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
                    }
                else{
                        holder.card.setBackgroundColor(Color.TRANSPARENT);
                    }

        // Without a stored value the default 1 applies, giving color1. Any other stored value
        // gives white text.
        if (sharedPreferences.getInt("night",1)==1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }
        else{
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

            if (MainActivity.mp != null) {
                // Playback restarts only when the player is idle, ReadPreference with argument 1
                // differs from the hedayat id, and ReadPreference with argument 0 is non-zero.
                // Otherwise the tap does nothing.
                if (!MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext ,setting.KeyShared(0),1,sectionName) != MyConstant.hedayat_id_preference & setting.ReadPreference(CONtext ,setting.KeyShared(0),0,sectionName) != 0){
                    // The tapped adapter position is used to index MainActivity.file, so that
                    // array needs an entry for every row.
                    MainActivity.counter = position;


                    try {

                            // MediaPlayer only accepts a new data source after reset returns it to
                            // the idle state. prepare then loads the file synchronously before
                            // start.
                            MainActivity.mp.stop();
                            MainActivity.mp.reset();
                            MainActivity.mp.setDataSource(MainActivity.file[MainActivity.counter]);
                            MainActivity.mp.prepare();
                            MainActivity.mp.start();
                            MainActivity.play.setImageResource(R.drawable.pause_circle);

                       // Keeps the previous playing position before it is replaced by the tapped
                       // one.
                       MainActivity.PerPlayingItmPost = MainActivity.PlayingItemPost;
                    MainActivity. PlayingItemPost = MainActivity.counter;
                    // Only this card is repainted here. The previously highlighted card keeps its
                    // border until it is bound again.
                    if (MainActivity.PlayingItemPost==(position) & setting.ReadPreference(CONtext ,setting.KeyShared(0),1,sectionName) != MyConstant.hedayat_id_preference
                            ){
                        holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));

                    }
                    else{
                        holder.card.setBackgroundColor(Color.TRANSPARENT);
                    }
                    }
                    catch(IOException e) {
                        e.printStackTrace();
                    }

                }

           }

                    }
                });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void gotowithposition(int position) {

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi, itm_farsi;
        RelativeLayout card;


        /**
         * Reads the "setting" preferences through the adapter's context. Changes made later apply
         * only to holders created after them.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);

            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            SharedPreferences sharedPreferences = CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);

            Typeface font = Typeface.createFromAsset(CONtext.getAssets(),sharedPreferences.getString("font_type","Neirizi.ttf"));
            Typeface font1 = Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");

            int font_size = sharedPreferences.getInt("font_size",12);

            // Both sizes come from "font_size". When it is unset, the first text gets 12 + 5 = 17
            // and the second gets its own default of 14. When it is stored as 20, they get 25 and
            // 20.
            int font_size_1 = font_size +5;
            int font_size_2 = sharedPreferences.getInt("font_size",14);


            // The translation view is shown by default, because "tarjome" defaults to 1. Any other
            // stored value removes it from the layout.
            if (sharedPreferences.getInt("tarjome",1)==1){
                itm_farsi.setVisibility(View.VISIBLE);
            }
            else{
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(font);
            itm_arabi.setTextSize(font_size_1);
            itm_farsi.setTypeface(font1);
            itm_farsi.setTextSize(font_size_2);
        }
    }
}
