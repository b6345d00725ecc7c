/*
 * Binds a list of Doa items into a RecyclerView, putting each item's two texts into the itm_arabi
 * and itm_farsi views of an inflated item layout. Fonts, sizes and translation visibility come
 * from the "setting" SharedPreferences when a holder is created, while text colour and the row
 * highlight are applied on every bind. State is shared through static fields of MainActivity:
 * PlayingItemPost selects the highlighted row, mp is the audio player and play is the play button.
 * Tapping a row while the player exists and is paused seeks the audio to a fixed timestamp for
 * that row via gotowithposition and tomill, then resumes playback.
 */
package ir.quarizo.orooj.Mashmol.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.Mashmol.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so getItemCount and binding always reflect
     * whatever that list contains now.
     */
    private List<Doa> mValues;
    Context CONtext;
    Vibrator vib;
    /**
     * Passed as the last argument of setting.ReadPreference in the click check, selecting which
     * stored preference set is read.
     */
    private final String appName = "mashmol";
    Setting setting = new Setting();
    /**
     * The "setting" preferences, read on each bind for the "night" flag.
     */
    SharedPreferences sh;

    /**
     * The context must be able to supply system services and SharedPreferences, since both are
     * fetched here immediately.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        vib=(Vibrator)CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh = CONtext.getSharedPreferences("setting",0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still lets the layout params of the item root be resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is captured as final for the click listener below, so a tap seeks to the
        // position the row had when it was last bound.
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // Only the row whose index matches the static MainActivity.PlayingItemPost gets the
        // bordered background.
        if (MainActivity.PlayingItemPost == position) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));

        } else {
            // Resetting is required because holders are recycled; without it a reused row would
            // keep the border from an earlier position.
            holder.card.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }

        // A missing "night" value counts as 1, giving color1 text; any other stored value gives
        // white.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));

        }else {
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            holder.itm_arabi.setTextColor(-1);
            holder.itm_farsi.setTextColor(-1);

        }

        // A new listener replaces the previous one on each bind, so the captured position always
        // matches the current binding.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three conditions must hold: a player exists, it is not currently playing,
                // and the stored preference read through setting is nonzero. Taps while audio is
                // playing are ignored.
                if ((MainActivity.mp != null) && (!MainActivity.mp.isPlaying()) & (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) != 0))
                    gotowithposition(position);
           }
        });


    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so an empty list shows no rows.
        return mValues.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed before
        // a row.
        return position;
    }


    /**
     * A non-static inner class, so it can reach the adapter's CONtext to load preferences and font
     * assets.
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
            // Preferences are read once per holder creation, so holders that already exist keep
            // their old font, size and visibility until they are recreated.
            SharedPreferences sh = CONtext.getSharedPreferences("setting", 0);
            // "font_type" holds an asset path; the default points at the assets root, while the
            // second font lives under font/. An asset name that does not exist makes typeface
            // creation fail.
            Typeface arabi = Typeface.createFromAsset(CONtext.getAssets(), sh.getString("font_type", "Neirizi.ttf"));
            Typeface farsi = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes come from the same "font_size" key, itm_arabi being 5 larger: with 12
            // stored the sizes are 17 and 12, and with nothing stored they are 17 and 14.
            // setTextSize(int) interprets these as sp.
            int arabiSize = sh.getInt("font_size", 12) + 5;
            int farsiSize = sh.getInt("font_size", 14);
            // A missing "tarjome" value counts as 1, which shows the translation; GONE hides it
            // and also removes the space it took in the layout.
            if (sh.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            }else {
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(arabi);
            itm_arabi.setTextSize(arabiSize);
            itm_farsi.setTypeface(farsi);
            itm_farsi.setTextSize(farsiSize);

        }

    }

    // Seeks the audio to the start of the given item and resumes playback.
    public  void gotowithposition(int i){
        // Each row index from 0 to 74 maps to a fixed mm:ss start time in the audio. For example,
        // case 5 gives "01:10", which is 70 s or 70000 ms. An index without a case performs no
        // seek, but playback still resumes below.
        switch (i){
            case 0:
                MainActivity.mp.seekTo(tomill("00:00"));
                break;
            case 1:
                MainActivity.mp.seekTo(tomill("00:14"));
                break;
            case 2:
                MainActivity.mp.seekTo(tomill("00:27"));
                break;
            case 3:
                MainActivity.mp.seekTo(tomill("00:41"));
                break;
            case 4:
                MainActivity.mp.seekTo(tomill("00:54"));
                break;
            case 5:
                MainActivity.mp.seekTo(tomill("01:10"));
                break;
            case 6:
                MainActivity.mp.seekTo(tomill("01:28"));
                break;
            case 7:
                MainActivity.mp.seekTo(tomill("01:44"));
                break;
            case 8:
                MainActivity.mp.seekTo(tomill("02:03"));
                break;
            case 9:
                MainActivity.mp.seekTo(tomill("02:21"));
                break;
            case 10:
                MainActivity.mp.seekTo(tomill("02:39"));
                break;
            case 11:
                MainActivity.mp.seekTo(tomill("02:58"));
                break;
            case 12:
                MainActivity.mp.seekTo(tomill("03:17"));
                break;
            case 13:
                MainActivity.mp.seekTo(tomill("03:34"));
                break;
            case 14:
                MainActivity.mp.seekTo(tomill("03:50"));
                break;
            case 15:
                MainActivity.mp.seekTo(tomill("04:03"));
                break;
            case 16:
                MainActivity.mp.seekTo(tomill("04:17"));
                break;
            case 17:
                MainActivity.mp.seekTo(tomill("04:33"));
                break;
            case 18:
                MainActivity.mp.seekTo(tomill("04:47"));
                break;
            case 19:
                MainActivity.mp.seekTo(tomill("05:00"));
                break;
            case 20:
                MainActivity.mp.seekTo(tomill("05:11"));
                break;
            case 21:
                MainActivity.mp.seekTo(tomill("05:24"));
                break;
            case 22:
                MainActivity.mp.seekTo(tomill("05:37"));
                break;
            case 23:
                MainActivity.mp.seekTo(tomill("05:52"));
                break;
            case 24:
                MainActivity.mp.seekTo(tomill("06:05"));
                break;
            case 25:
                MainActivity.mp.seekTo(tomill("06:17"));
                break;
            case 26:
                MainActivity.mp.seekTo(tomill("06:31"));
                break;
            case 27:
                MainActivity.mp.seekTo(tomill("06:49"));
                break;
            case 28:
                MainActivity.mp.seekTo(tomill("07:04"));
                break;
            case 29:
                MainActivity.mp.seekTo(tomill("07:23"));
                break;
            case 30:
                MainActivity.mp.seekTo(tomill("07:43"));
                break;
            case 31:
                MainActivity.mp.seekTo(tomill("08:04"));
                break;
            case 32:
                MainActivity.mp.seekTo(tomill("08:20"));
                break;
            case 33:
                MainActivity.mp.seekTo(tomill("08:35"));
                break;
            case 34:
                MainActivity.mp.seekTo(tomill("08:58"));
                break;
            case 35:
                MainActivity.mp.seekTo(tomill("09:17"));
                break;
            case 36:
                MainActivity.mp.seekTo(tomill("09:44"));
                break;
            case 37:
                MainActivity.mp.seekTo(tomill("10:02"));
                break;
            case 38:
                MainActivity.mp.seekTo(tomill("10:21"));
                break;
            case 39:
                MainActivity.mp.seekTo(tomill("10:41"));
                break;
            case 40:
                MainActivity.mp.seekTo(tomill("11:08"));
                break;
            case 41:
                MainActivity.mp.seekTo(tomill("11:31"));
                break;
            case 42:
                MainActivity.mp.seekTo(tomill("11:46"));
                break;
            case 43:
                MainActivity.mp.seekTo(tomill("12:09"));
                break;
            case 44:
                MainActivity.mp.seekTo(tomill("12:35"));
                break;
            case 45:
                MainActivity.mp.seekTo(tomill("12:50"));
                break;
            case 46:
                MainActivity.mp.seekTo(tomill("12:59"));
                break;
            case 47:
                MainActivity.mp.seekTo(tomill("13:11"));
                break;
            case 48:
                MainActivity.mp.seekTo(tomill("13:21"));
                break;
            case 49:
                MainActivity.mp.seekTo(tomill("13:33"));
                break;
            case 50:
                MainActivity.mp.seekTo(tomill("13:45"));
                break;
            case 51:
                MainActivity.mp.seekTo(tomill("13:58"));
                break;
            case 52:
                MainActivity.mp.seekTo(tomill("14:05"));
                break;
            case 53:
                MainActivity.mp.seekTo(tomill("14:15"));
                break;
            case 54:
                MainActivity.mp.seekTo(tomill("14:25"));
                break;
            case 55:
                MainActivity.mp.seekTo(tomill("14:39"));
                break;
            case 56:
                MainActivity.mp.seekTo(tomill("14:58"));
                break;
            case 57:
                MainActivity.mp.seekTo(tomill("15:08"));
                break;
            case 58:
                MainActivity.mp.seekTo(tomill("15:21"));
                break;
            case 59:
                MainActivity.mp.seekTo(tomill("15:38"));
                break;
            case 60:
                MainActivity.mp.seekTo(tomill("15:58"));
                break;
            case 61:
                MainActivity.mp.seekTo(tomill("16:23"));
                break;
            case 62:
                MainActivity.mp.seekTo(tomill("16:45"));
                break;
            case 63:
                MainActivity.mp.seekTo(tomill("16:58"));
                break;
            case 64:
                MainActivity.mp.seekTo(tomill("17:15"));
                break;
            case 65:
                MainActivity.mp.seekTo(tomill("17:29"));
                break;
            case 66:
                MainActivity.mp.seekTo(tomill("17:40"));
                break;
            case 67:
                MainActivity.mp.seekTo(tomill("18:00"));
                break;
            case 68:
                MainActivity.mp.seekTo(tomill("18:14"));
                break;
            case 69:
                MainActivity.mp.seekTo(tomill("18:29"));
                break;
            case 70:
                MainActivity.mp.seekTo(tomill("18:44"));
                break;
            case 71:
                MainActivity.mp.seekTo(tomill("19:08"));
                break;
            case 72:
                MainActivity.mp.seekTo(tomill("19:24"));
                break;
            case 73:
                MainActivity.mp.seekTo(tomill("19:41"));
                break;
            case 74:
                MainActivity.mp.seekTo(tomill("19:54"));
                break;
        }

        // Resumes playback and switches the play button icon to pause. This runs for every call,
        // including indexes that matched no case.
        MainActivity.mp.start();MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    // Converts an "mm:ss" time to milliseconds.
    private int tomill(String time) {
        // Requires exactly two minute digits followed by a separator at index 2, with the seconds
        // in the rest of the string; otherwise parseInt throws NumberFormatException. For "02:39"
        // this gives 2*60+39 = 159 s, which becomes 159000 ms. The 60L keeps the sum in long
        // arithmetic.
        long ms= Integer.parseInt(time.substring(0,2))*60L+Integer.parseInt(time.substring(3));
        ms= TimeUnit.SECONDS.toMillis(ms);
        // Narrowing to int is fine for these values, since the largest time, "19:54", is 1194000
        // ms.
        return (int) ms;
    }
}
