/*
 * Binds a list of Doa items, each holding Arabic text and a Persian translation, to RecyclerView
 * rows, and lets a tap on a row seek MainActivity's shared MediaPlayer to that row's start time
 * and play it. Row appearance comes from the "setting" SharedPreferences. Font file, font size and
 * translation visibility are read once per ViewHolder, while night mode is read on every bind. The
 * row whose index matches MainActivity.PlayingItemPost gets a border. A tap acts only when
 * MainActivity.mp exists and is paused.
 */
package ir.quarizo.orooj.Jamesaghir.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.Jamesaghir.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    private final String s = "jamesaghir";
    Setting setting = new Setting();
    private List<Doa> mValues;
    Context CONtext;
    Vibrator vib;
SharedPreferences sh;
    public Rc_doaAdapter(Context context, List<Doa> items) {
        // The list is kept by reference, not copied, so later changes to it appear only after the
        // adapter is notified.
        mValues = items;
        CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // Same preferences file the ViewHolder reads; here it serves the night-mode check on each
        // bind.
        sh= CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);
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
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // Only the row at MainActivity.PlayingItemPost gets the border drawable. Every other row
        // is explicitly reset to transparent, because a recycled view may still carry the border
        // from an earlier bind.
        if (MainActivity.PlayingItemPost == position) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }

        // night defaults to 1, which gives both texts the color1 resource; any other stored value
        // switches them to white.
        if (sh.getInt("night",1)==1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Since & binds tighter than &&, this reads as mp != null && (!isPlaying & value
                // != 0), so isPlaying is only called on a non-null player. A tap while playing, or
                // with 0 stored under KeyShared(0) for jamesaghir, does nothing.
                if (MainActivity.mp != null && ! MainActivity.mp.isPlaying() &
                   setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")!=0 ) {
                    gotowithposition(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Each case maps a row index to its start time. The seek happens only when the stored value is
     * exactly 1, so any other non-zero value resumes from the current spot. Indices above 9 match
     * no case and also just resume.
     */
    public void gotowithposition(int p) {
        switch (p) {
            case 0:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("00:00"));
                break;
            case 1:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("00:24"));
                break;
            case 2:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("00:50"));
                break;
            case 3:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("01:14"));
                break;
            case 4:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("01:28"));
                break;
            case 5:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("01:50"));
                break;
            case 6:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("02:03"));
                break;
            case 7:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("02:13"));
                break;
            case 8:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("02:40"));
                break;
            case 9:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")==1)
                    MainActivity.mp.seekTo(tomill("02:53"));
                break;
        }

        Log.e("tester=>",setting.ReadPreference(CONtext,setting.KeyShared(0),0,"jamesaghir")+"  "+p);

        // Playback starts whichever branch ran, and the shared play button switches to the pause
        // icon to match.
        MainActivity.mp.start();
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }


    /**
     * Expects MM:SS with exactly two minute digits. The first two characters are minutes and
     * everything after index 3 is seconds. A non-numeric part makes parseInt throw
     * NumberFormatException.
     */
    private int tomill(String mins) {
        long min_i = Integer.parseInt(mins.substring(0, 2));
        long sec_i = Integer.parseInt(mins.substring(3));
        sec_i = min_i * 60 + sec_i;
        int mil = (int) TimeUnit.SECONDS.toMillis(sec_i);
        return mil;
    }


    @Override
    public long getItemId(int position) {
        // Ids are just the positions, so an id follows a slot, not an item, if the list is
        // reordered.
        return position;
    }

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

            // Preferences are read here once per holder, so a change of font, size or translation
            // setting reaches only holders created afterwards.
            SharedPreferences sh= CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);

            // font_type holds an asset path, defaulting to Neirizi.ttf at the asset root.
            Typeface irnazani = Typeface.createFromAsset(CONtext.getAssets(), sh.getString("font_type","Neirizi.ttf" ));
            Typeface irsans = Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");

            // Both sizes read the same font_size key with different defaults. With nothing stored,
            // Arabic is 12+5 = 17 and Persian is 14; with 16 stored, they are 21 and 16.
            int f_arabi = sh.getInt("font_size",12)+5;
            int f_farsi = sh.getInt("font_size",14);

            // tarjome defaults to 1, which shows the translation; any other value hides it with
            // GONE, so it takes no space.
            if (sh.getInt("tarjome",1)==1){
                itm_farsi.setVisibility(View.VISIBLE);
            }else {
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(irnazani);
            itm_arabi.setTextSize(f_arabi);

            itm_farsi.setTypeface(irsans);
            itm_farsi.setTextSize(f_farsi);
        }


    }
}
