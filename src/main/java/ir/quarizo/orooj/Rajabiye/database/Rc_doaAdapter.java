/*
 * Binds a list of Doa entries to rows that show their arabi and farsi texts, and ties those rows
 * to the shared player held in MainActivity's static fields. Each bind outlines the row whose
 * position equals MainActivity.PlayingItemPost and picks text colors from the night preference. A
 * tap while the player is paused seeks to that row's fixed timestamp and resumes playback. Fonts,
 * sizes and the farsi line's visibility come from the setting preferences and are applied once,
 * when a holder is created.
 */
package ir.quarizo.orooj.Rajabiye.database;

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

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Rajabiye.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    private List<Doa> mValues;
    Context CONtext;
    Vibrator vib;
    SharedPreferences sh;
    /**
     * This preference file name is passed to Setting.ReadPreference, and with KeyShared(0) it
     * yields the value that gates both tapping and seeking.
     */
    private final String s = "rajabiye";
    Setting setting = new Setting();


    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(CONtext.VIBRATOR_SERVICE);
        sh = CONtext.getSharedPreferences("setting", CONtext.MODE_PRIVATE);
    }

    @Override
    public Rc_doaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final Doa dto = mValues.get(position);


        holder.itm_arabi.setText(dto.getarabi());
        holder.itm_farsi.setText(dto.getfarsi());
        // Only the row matching PlayingItemPost gets the border drawable, and every other row is
        // reset to transparent. The reset is needed because holders are reused and could still
        // carry the border from an earlier position.
        if (MainActivity.PlayingItemPost == position) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));

        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }


        // The night preference defaults to 1, which gives color1 text, and any other stored value
        // makes both lines white. It is read on every bind, so a change shows once rows are
        // rebound.
        int i = sh.getInt("night", 1);
        if (i == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));

        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }


        holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By precedence this reads as mp != null && (!isPlaying() & preference != 0).
                    // The null check short-circuits, while the other two operands are both
                    // evaluated. Taps while playing, or with the preference at 0, do nothing.
                    if (MainActivity.mp != null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) != 0) {
                        gotowithposition(position);
                    }
                }
            }
        );
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Seeks the shared player to the tapped row's start time, then starts it and shows the pause
     * icon. The seek happens only when the preference equals 1 and the position is 0 to 16;
     * otherwise playback resumes from wherever the player stopped. It needs MainActivity.mp to be
     * non-null, which the click handler checks.
     */
    public void gotowithposition(int position) {
        switch (position) {

            case 0:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            case 1:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:28"));
                }
                break;
            case 2:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:48"));
                }
                break;
            case 3:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:07"));
                }
                break;
            case 4:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:29"));
                }
                break;
            case 5:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:54"));
                }
                break;
            case 6:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:23"));
                }
                break;
            case 7:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:56"));
                }
                break;
            case 8:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:12"));
                }
                break;
            case 9:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:28"));
                }
                break;
            case 10:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:55"));
                }
                break;
            case 11:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:11"));
                }
                break;
            case 12:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:34"));
                }
                break;
            case 13:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:54"));
                }
                break;
            case 14:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("05:10"));
                }
                break;
            case 15:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("05:30"));
                }
                break;
            case 16:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("05:58"));
                }
                break;

        }
        Log.e("tester=>",setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s)+"  "+position );
        // This runs after the switch whichever case matched, so every call resumes playback, and
        // the play button switches to the pause image to match.
        MainActivity.mp.start();
        MainActivity.play.setImageResource(R.drawable.pause_circle);


    }


    // Converts an "mm:ss" time to milliseconds
    private int tomill(String time) {
        // Positions are fixed: the first two characters are minutes and everything from index 3 on
        // is seconds. For example, "01:29" gives 1*60+29 = 89 s, returned as 89000 ms. Input not
        // in mm:ss form makes parseInt throw.
        int minutes = Integer.parseInt(time.substring(0, 2));
        int seconds = (int) ((minutes * 60) + (Integer.parseInt(time.substring(3))));
        return (int) TimeUnit.SECONDS.toMillis(seconds);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot, not the Doa in it.
        return position;
    }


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
            SharedPreferences setting = CONtext.getSharedPreferences("setting", CONtext.MODE_PRIVATE);

            // font_type holds an asset path and defaults to Neirizi.ttf at the asset root, while
            // the farsi line always uses font/sans.ttf.
            Typeface font = Typeface.createFromAsset(CONtext.getAssets()
                    , setting.getString("font_type", "Neirizi.ttf"));
            Typeface font2 = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes read the same font_size key with different defaults. The arabi line gets
            // the stored size plus 5 and the farsi line the stored size, so with nothing stored
            // they are 17 and 14, and with 16 stored they are 21 and 16.
            int arabi = setting.getInt("font_size", 12) + 5;
            int farsi = setting.getInt("font_size", 14);
            int i = setting.getInt("tarjome", 1)
                    ;
            // tarjome defaults to 1, which shows the farsi line. Any other value uses GONE, so the
            // row collapses to the arabi text alone.
            if (i == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(font);
            itm_arabi.setTextSize(arabi);
            itm_farsi.setTypeface(font2);
            itm_farsi.setTextSize(farsi);
        }
    }
}
