/*
 * Binds a list of Doa items into RecyclerView rows, each row showing an Arabic text and an
 * optional Persian text, and lets a tap seek a shared audio player to that item's start. The rows
 * are styled from the "setting" SharedPreferences: font file, font size, translation visibility
 * and a night flag. The adapter shares static state with MainActivity: mp is the player, play is
 * the play/pause image and PlayingItemPost is the row index that gets a border. The row index ties
 * everything together: it selects the Doa to show, decides the highlight and picks a fixed mm:ss
 * offset in gotowithposition, which seeks, starts mp and switches the icon to pause.
 */
package ir.quarizo.orooj.Mazamin.database;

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

import ir.quarizo.orooj.Mazamin.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Helper used only to read the preference under KeyShared(0), both to decide whether a tap is
     * handled and whether a seek happens.
     */
    Setting setting = new Setting();
    /**
     * Held for resources, assets, preferences and system services; the inner ViewHolder reads it
     * too, so it must be set before any holder is created, which the constructor guarantees.
     */
    Context CONtext;
    private List<Doa> mValues;
    /**
     * Passed as the last argument of every Setting.ReadPreference call here, so all of them read
     * the same stored value.
     */
    private final String appName = "mazamin";
    /**
     * The "setting" preferences, fetched once in the constructor and read on every bind for the
     * night flag.
     */
    SharedPreferences sh;
    Vibrator vib ;

    /**
     * The list is kept by reference, so any change to it must be followed by a RecyclerView notify
     * call before rows reflect it.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the row use the parent's layout params while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Colors are resolved through getResources() at runtime, so the lint warning about passing a
     * color resource id does not apply.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The same position also selects the audio offset in gotowithposition, so list order and
        // the offset table must stay aligned.
        Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // Both branches set the background because holders are recycled; without the else, a
        // border drawn on a row would remain when that holder shows another item.
        if (MainActivity.PlayingItemPost==position){
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // The night value defaults to 1 when unset, giving color1; any other stored value gives
        // white text. It is reapplied on every bind so recycled holders follow the current
        // setting.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));

        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // A new listener is set on each bind and captures the position of this bind, so the tap
        // always uses the index the row was last bound to.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because & binds tighter than &&, this reads as mp != null && (!isPlaying() &
                // pref != 0), so a null player skips both other checks. The preference default
                // here is 0, so an unset value ignores taps, while gotowithposition reads it with
                // default 1.
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext,setting.KeyShared(0), 0, appName) != 0) {
                    gotowithposition(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows no rows and no click can reach
        // gotowithposition.
        return mValues.size();
    }

    /**
     * A non-static inner class so the constructor can read the adapter's CONtext for preferences
     * and assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
       RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            // Preferences are read only when a holder is created, so existing holders keep their
            // font, size and translation visibility until RecyclerView creates new ones.
            SharedPreferences sh2 = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The font file name comes from "font_type", defaulting to "Neirizi.ttf", and is
            // loaded from the assets folder for every new holder.
            Typeface myTypeface = Typeface.createFromAsset(CONtext.getAssets(), sh2.getString("font_type", "Neirizi.ttf"));
            Typeface myTypeface2 = Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");
            // The Arabic size is the stored font_size plus 5 with default 12, while the Persian
            // size uses the same key with default 14. For example, a stored 16 gives 21 and 16,
            // and nothing stored gives 17 and 14.
            int arabisize = sh2.getInt("font_size", 12) + 5;
            int farsisize = sh2.getInt("font_size", 14);
            // A stored 1, which is also the default, shows the translation; any other value
            // removes it from layout with GONE rather than just hiding it.
            int tarjome = sh2.getInt("tarjome", 1);
            if (tarjome == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(myTypeface);
            // The int size is passed to setTextSize(float), which treats it as scaled pixels (sp).
            itm_arabi.setTextSize(arabisize);
            itm_farsi.setTypeface(myTypeface2);
            itm_farsi.setTextSize(farsisize);
        }

    }

    // Seeks the player to the start of the item at the given position, then starts playback.
    public void gotowithposition(int position) {
        // Each index from 0 to 65 has a start offset, and each offset is later than the one
        // before. An index above 65 matches no case, so playback resumes from the current
        // position. Every case seeks only when the KeyShared(0) preference, read with default 1,
        // equals 1.
        switch (position) {
            case 0:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    // The first item starts at the beginning of the audio, so the seek goes to 0
                    // ms.
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            case 1:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:20"));
                }
                break;
            case 2:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:50"));
                }
                break;
            case 3:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    // Example: "01:13" becomes 1*60 + 13 = 73 seconds, so the seek goes to 73000
                    // ms.
                    MainActivity.mp.seekTo(tomill("01:13"));
                }
                break;
            case 4:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:36"));
                }
                break;
            case 5:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:04"));
                }
                break;
            case 6:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:26"));
                }
                break;
            case 7:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:48"));
                }
                break;
            case 8:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:01"));
                }
                break;
            case 9:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:32"));
                }
                break;
            case 10:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:50"));
                }
                break;
            case 11:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:14"));
                }
                break;
            case 12:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:38"));
                }
                break;
            case 13:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:57"));
                }
                break;
            case 14:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    // Example: "05:25" becomes 5*60 + 25 = 325 seconds, so the seek goes to 325000
                    // ms.
                    MainActivity.mp.seekTo(tomill("05:25"));
                }
                break;
            case 15:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("05:52"));
                }
                break;
            case 16:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:08"));
                }
                break;
            case 17:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:24"));
                }
                break;
            case 18:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:53"));
                }
                break;
            case 19:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("07:18"));
                }
                break;
            case 20:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("07:35"));
                }
                break;
            case 21:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("07:59"));
                }
                break;
            case 22:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("08:25"));
                }
                break;
            case 23:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("08:49"));
                }
                break;
            case 24:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:03"));
                }
                break;
            case 25:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:18"));
                }
                break;
            case 26:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:36"));
                }
                break;
            case 27:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:55"));
                }
                break;
            case 28:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:21"));
                }
                break;
            case 29:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:44"));
                }
                break;
            case 30:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:14"));
                }
                break;
            case 31:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:31"));
                }
                break;
            case 32:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:53"));
                }
                break;
            case 33:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:13"));
                }
                break;
            case 34:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:24"));
                }
                break;
            case 35:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:40"));
                }
                break;
            case 36:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:57"));
                }
                break;
            case 37:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:13"));
                }
                break;
            case 38:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:26"));
                }
                break;
            case 39:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:57"));
                }
                break;
            case 40:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:19"));
                }
                break;
            case 41:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:41"));
                }
                break;
            case 42:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("15:02"));
                }
                break;
            case 43:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("15:11"));
                }
                break;
            case 44:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("15:38"));
                }
                break;
            case 45:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("15:51"));
                }
                break;
            case 46:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("16:16"));
                }
                break;
            case 47:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("16:42"));
                }
                break;
            case 48:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("17:00"));
                }
                break;
            case 49:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("17:16"));
                }
                break;
            case 50:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("17:45"));
                }
                break;
            case 51:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("18:08"));
                }
                break;
            case 52:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("18:33"));
                }
                break;
            case 53:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("18:57"));
                }
                break;
            case 54:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("19:23"));
                }
                break;
            case 55:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("19:43"));
                }
                break;
            case 56:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("20:04"));
                }
                break;
            case 57:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("20:27"));
                }
                break;
            case 58:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("20:42"));
                }
                break;
            case 59:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("20:54"));
                }
                break;
            case 60:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("21:12"));
                }
                break;
            case 61:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("21:25"));
                }
                break;
            case 62:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("21:47"));
                }
                break;
            case 63:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("22:15"));
                }
                break;
            case 64:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("22:43"));
                }
                break;
            case 65:
                // The last mapped index: "23:03" becomes 23*60 + 3 = 1383 seconds, so the seek
                // goes to 1383000 ms.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName) == 1) {
                    MainActivity.mp.seekTo(tomill("23:03"));
                }
                break;


        }
        // Logs the preference value and the tapped index at error level for each call.
        Log.e("tester=>",setting.ReadPreference(CONtext, setting.KeyShared(0), 1, appName)+"  "+position);
        // Playback starts even when the switch did no seek, so the player then continues from
        // wherever it stood.
        MainActivity.mp.start();
        // The shared play button shows the pause image to match the started player.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    // Converts an "mm:ss" time string to milliseconds.
    private int tomill(String tt) {
        long count = 0;
        // The first two characters are the minutes and everything after index 3 is the seconds, so
        // the input must be two-digit minutes, a separator and digits. For example, "10:21" gives
        // 621. Any non-digit in those parts throws NumberFormatException.
        count = Integer.parseInt(tt.substring(0, 2)) * 60L + Integer.parseInt(tt.substring(3));
        // Seconds become milliseconds and are narrowed to int, which is enough for every offset in
        // the table; the largest is 1383000.
        return (int) TimeUnit.SECONDS.toMillis((int) count);
    }
    @Override
    public long getItemId(int position) {
        // Each id equals its row index, so ids follow positions rather than the Doa content.
        return position;
    }


}
