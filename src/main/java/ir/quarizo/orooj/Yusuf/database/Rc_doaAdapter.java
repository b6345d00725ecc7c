/*
 * Binds a list of Doa entries to RecyclerView rows, each with an Arabic and a Persian line. Font,
 * size and visibility of the Persian line are read from the "setting" SharedPreferences once for
 * each ViewHolder. Highlighting and tap-to-play depend on static state in MainActivity: the
 * MediaPlayer mp, the file array, counter, PlayingItemPost, PerPlayingItmPost and the play button.
 * A row is bordered when its position equals PlayingItemPost and a value read through Setting
 * under prefName allows it. Tapping a row starts that row's file only when a player exists,
 * nothing is playing and two preference checks pass. A successful tap writes counter,
 * PlayingItemPost and PerPlayingItmPost.
 */
package ir.quarizo.orooj.Yusuf.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Yusuf.MainActivity;
import ir.quarizo.orooj.Yusuf.utils.MyConstant;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Store name passed to Setting.ReadPreference; it is separate from the "setting" store that sh
     * reads directly.
     */
    private final String prefName = "yusuf";

    private List<Doa> mValues;
    Context CONtext;
    Vibrator vib;
    SharedPreferences sh;
    Setting setting = new Setting();
    public Rc_doaAdapter(Context context,
                         List<Doa> Valuest) {

        // The list is held by reference, so getItemCount and onBindViewHolder always see its
        // current contents.
        this.mValues = Valuest;
        CONtext = context;

        vib = (Vibrator) CONtext
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Mode 0 is Context.MODE_PRIVATE.
        sh = CONtext.getSharedPreferences("setting", 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item, parent, false);

        return new ViewHolder(view);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Position indexes mValues directly, so it must be below getItemCount().
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());


            // Highlight the item that is currently playing
            boolean isReadPlayingItm = (MainActivity.PlayingItemPost == position);
            // Key KeyShared(0) is read with default 1. The row is bordered only when it is the
            // playing item and the stored value differs from MyConstant.hedayat_id_preference. The
            // non-short-circuit & evaluates both sides.
            boolean isReadNotHedayat = (setting.ReadPreference(CONtext,
                    setting.KeyShared(0), 1, prefName) != MyConstant.hedayat_id_preference);

            final boolean boolen = isReadPlayingItm & isReadNotHedayat;

            if (boolen ) {

                Drawable drawable = CONtext.getResources().getDrawable(
                        R.drawable.border);
                holder.card.setBackgroundDrawable(drawable);

            } else {

                // Views are recycled, so this reset stops a reused holder from keeping the border
                // of another row.
                holder.card.setBackgroundColor(Color.TRANSPARENT);

            }
            // With the key absent the default is 1, which selects color1; any other stored value
            // gives white text.
            boolean isReadNight = (sh.getInt("night", 1) == 1);

            if (isReadNight) {
                holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
                holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));

            } else {
                holder.itm_arabi.setTextColor(Color.WHITE);
                holder.itm_farsi.setTextColor(Color.WHITE);

            }


        holder.card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                    // Taps that come before MainActivity has created its player are ignored.
                    boolean isMp = (MainActivity.mp != null);

                    if (isMp) {

                        boolean isPlaying = MainActivity.mp.isPlaying();
                        boolean isReadNotHedayat = (setting.ReadPreference(CONtext,
                                setting.KeyShared(0), 1, prefName) != MyConstant.hedayat_id_preference);
                        // Reads the same key with default 0, so when nothing is stored this check
                        // fails and the tap plays nothing.
                        boolean isReadPlay = (setting.ReadPreference(CONtext,
                                setting.KeyShared(0), 0, prefName) != 0);

                        // Start playing the tapped item only when nothing is playing
                        if (!isPlaying & isReadNotHedayat & isReadPlay) {

                            // counter must be set before setDataSource, because it selects the
                            // entry in MainActivity.file.
                            MainActivity.counter = position;

                            try {
                                // reset returns the player to its idle state, which setDataSource
                                // requires. prepare blocks until the file is ready. Any exception
                                // is printed and swallowed, so a failed load leaves counter
                                // changed but PlayingItemPost unchanged.
                                MainActivity.mp.stop();
                                MainActivity.mp.reset();
                                MainActivity.mp.setDataSource(MainActivity.file[MainActivity.counter]);
                                MainActivity.mp.prepare();
                                MainActivity.mp.start();

                                MainActivity.play.setImageResource(R.drawable.pause_circle);


                                // Saves the old playing position before it is overwritten.
                                MainActivity.PerPlayingItmPost = MainActivity.PlayingItemPost;

                                MainActivity.PlayingItemPost = MainActivity.counter;

                                // PlayingItemPost was just set to counter, which equals position,
                                // so this is always true here. The border then depends only on
                                // whether the stored value equals 5.
                                boolean isReadPlayingItm = (MainActivity.PlayingItemPost == position);
                                boolean isReadPlayingItm2 = (setting.ReadPreference(CONtext,
                                        setting.KeyShared(0), 1, prefName) == 5);

                                final boolean boolen2 = isReadPlayingItm & !isReadPlayingItm2;

                                if (boolen2 ) {

                                    Drawable drawable = CONtext.getResources().getDrawable(
                                            R.drawable.border);

                                    // Only this holder is restyled; no notify call is made, so
                                    // other rows change only when they are rebound.
                                    holder.card.setBackgroundDrawable(drawable);

                                } else {
                                    holder.card.setBackgroundColor(Color.TRANSPARENT);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
            }
        });

    }


    @Override
    public long getItemId(int position) {
        // A row's position serves as its id.
        return position;

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void gotowithposition(int position){
    }

    /**
     * Kept as an inner class so the constructor can use the adapter's CONtext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        RelativeLayout card;
        public final TextView itm_arabi;
        public final TextView itm_farsi;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);

            SharedPreferences sh = CONtext.getSharedPreferences("setting",
                    Context.MODE_PRIVATE);
            // font_type holds an asset path; the default is at the assets root, while the Persian
            // font is under font/.
            Typeface arabi = Typeface.createFromAsset(CONtext.getAssets(),
                    sh.getString("font_type", "Neirizi.ttf"));
            Typeface farsi = Typeface.createFromAsset(CONtext.getAssets(),
                    "font/sans.ttf");
            // Both sizes read the same key with different defaults. If 16 is stored, Arabic is
            // 21sp and Persian 16sp; if the key is absent, they are 17sp and 14sp.
            int SizeArabi = sh.getInt("font_size", 12) + 5;
            int SizeFarsi = sh.getInt("font_size", 14);

            // Any value other than 1 makes the Persian line GONE, so it takes no space in the row.
            int Tarjome = sh.getInt("tarjome", 1);

            if(Tarjome==1){
                itm_farsi.setVisibility(View.VISIBLE);

            }else{
                itm_farsi.setVisibility(View.GONE);

            }


            itm_arabi.setTypeface(arabi);
            itm_arabi.setTextSize(SizeArabi);
            itm_farsi.setTypeface(farsi);
            itm_farsi.setTextSize(SizeFarsi);

        }

    }



}
