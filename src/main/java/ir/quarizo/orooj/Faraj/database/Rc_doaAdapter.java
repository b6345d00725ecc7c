/*
 * Shows a list of Doa entries as rows of arabi and farsi text, and lets a tap on a row jump the
 * player shared through MainActivity to that row's offset. Rows are styled from the "setting"
 * preferences. Fonts, sizes and translation visibility are applied once, when each holder is
 * created. Text colour and the highlight of the row at MainActivity.PlayingItemPost are applied on
 * every bind. A tap goes through gotowithposition, which picks an offset by row index and by the
 * stored recording choice, converts it with tomill, seeks, starts playback and swaps the play
 * button icon.
 */
package ir.quarizo.orooj.Faraj.database;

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

import ir.quarizo.orooj.Faraj.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    Context CONtext;
    private final List<Doa> mValues;
    Vibrator vib;
    SharedPreferences sh;
    Setting setting = new Setting();
    Utilities u = new Utilities();
    /**
     * Passed as the last argument of every ReadPreference call, together with KeyShared(0) and a
     * default of 0. A result of 0 disables taps, and the values 1 to 3 select which set of offsets
     * gotowithposition uses.
     */
    private final String s = "faraj";
    public Rc_doaAdapter(Context context, List<Doa> doaList) {
        mValues = doaList;
        CONtext=context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // Read on every bind for the "night" value, so a change to it shows on the next rebind
        // without building a new adapter.
        sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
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
        Doa itm = mValues.get(position);
        holder.itm_arabi.setText(itm.getarabi());
        holder.itm_farsi.setText(itm.getfarsi());


        // The else branch is needed because holders are recycled: without it, a reused view would
        // keep the border from the row it showed before.
        if (MainActivity.PlayingItemPost == position) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);

        }

        // A missing "night" key counts as 1 and gives color1. Both branches set the colour so that
        // recycled views never keep a colour from an earlier bind.
        if (sh.getInt("night",1)==1)
        {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }else{
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The position is the one captured at bind time. The seek only happens when
                    // the player exists, is not currently playing and the stored choice is not 0,
                    // so taps during playback do nothing.
                    if ( (MainActivity.mp != null ) && !(MainActivity.mp.isPlaying()) &( setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)!= 0 )){
                        gotowithposition(position);
                        Log.e("dev=> ",""+position);
                    }

            }

        });
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi,itm_farsi;
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = view.findViewById(R.id.card);
            itm_arabi = view.findViewById(R.id.itm_arabi);
            itm_farsi = view.findViewById(R.id.itm_farsi);
            // These preferences are read only once per holder, at creation. Holders that are
            // already built and then recycled keep their old fonts, sizes and translation
            // visibility until new holders are created.
            SharedPreferences sharedPreferences = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);

            String arab = sharedPreferences.getString("font_type", "Neirizi.ttf");
            Typeface arabFont = Typeface.createFromAsset(CONtext.getAssets(), arab);

            String fars = "font/sans.ttf";
            Typeface farsFont = Typeface.createFromAsset(CONtext.getAssets(), fars);

            // Both sizes come from the same key, so when it is set the arabi text is always 5
            // larger. When the key is missing, the defaults give 17 and 14.
            int arabSize = sharedPreferences.getInt("font_size", 12) + 5;
            int farsSize = sharedPreferences.getInt("font_size", 14);

            // A missing "tarjome" key counts as 1, so the farsi line is shown by default; GONE
            // also removes the space it takes.
            Boolean tarjome = sharedPreferences.getInt("tarjome", 1) == 1;
            if (tarjome) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }

            itm_arabi.setTypeface(arabFont);
            itm_arabi.setTextSize(arabSize);
            itm_farsi.setTypeface(farsFont);
            itm_farsi.setTextSize(farsSize);

        }

    }

    // Seeks the player to the start of the given item, using the offsets of the selected recording.
    public void gotowithposition(int position) {

        // Only positions 0 to 6 have offsets. For any other position, or for a stored choice
        // outside 1 to 3, no seek happens and playback resumes from wherever the player already
        // is.
        switch (position) {
            case 0:
                // The three ifs read the same preference each time, and at most one of them
                // matches; row 0 starts at zero for every choice.
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 2) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 3) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }

                break;
            case 1:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 1) {
                    MainActivity.mp.seekTo(tomill("00:53"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 2) {
                    MainActivity.mp.seekTo(tomill("00:44"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 3) {
                    MainActivity.mp.seekTo(tomill("01:47"));
                }

                break;
            case 2:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 1) {
                    MainActivity.mp.seekTo(tomill("01:16"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 2) {
                    MainActivity.mp.seekTo(tomill("01:03"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 3) {
                    MainActivity.mp.seekTo(tomill("02:08"));
                }

                break;
            case 3:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 1) {
                    MainActivity.mp.seekTo(tomill("01:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 2) {
                    MainActivity.mp.seekTo(tomill("01:22"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 3) {
                    MainActivity.mp.seekTo(tomill("02:32"));
                }
                break;
            case 4:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 1) {
                    MainActivity.mp.seekTo(tomill("02:03"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 2) {
                    MainActivity.mp.seekTo(tomill("01:50"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 3) {
                    MainActivity.mp.seekTo(tomill("03:04"));
                }

                break;
            case 5:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 1) {
                    MainActivity.mp.seekTo(tomill("02:36"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 2) {
                    MainActivity.mp.seekTo(tomill("02:46"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 3) {
                    MainActivity.mp.seekTo(tomill("03:37"));
                }

                break;
            case 6:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 1) {
                    MainActivity.mp.seekTo(tomill("03:04"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 2) {
                    MainActivity.mp.seekTo(tomill("03:25"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)== 3) {
                    MainActivity.mp.seekTo(tomill("04:11"));
                }

                break;
        }

        // This runs after the switch in every case, so playback starts and the button switches to
        // the pause icon even when no seek was made.
        MainActivity.mp.start();
        MainActivity.play.setImageResource(R.drawable.pause_circle);

    }

    // Converts "mm:ss" to milliseconds.
    private int tomill(String t) {
        // The string must have two-digit minutes at index 0 and 1, with the seconds after index 3.
        // For example, "01:47" gives 1 * 60 + 47 = 107 seconds, which becomes 107000 ms on the
        // next line.
        int s = (int) (Integer.parseInt(t.substring(0, 2)) * 60L + Integer.parseInt(t.substring(3)));
        int mil = (int) TimeUnit.SECONDS.toMillis(s);
        return mil;
    }
}
