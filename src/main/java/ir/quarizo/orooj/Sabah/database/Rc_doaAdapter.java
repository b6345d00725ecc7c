/*
 * Shows a list of Doa entries, each with Arabic text and an optional Farsi translation, and turns
 * a tap on an entry into a seek-and-play on the shared MainActivity media player. onBindViewHolder
 * fills each row, outlines the row whose index equals MainActivity.PlayingItemPost, and picks text
 * colours from the "night" preference. ViewHolder applies fonts, sizes and translation visibility
 * from the same "setting" preferences once, when a row view is first made. A tap calls
 * gotowithposition only when a player exists, is paused and the audio choice read through Setting
 * is non-zero; gotowithposition maps the row index and that choice to an "MM:SS" start time,
 * converts it with tomill, seeks, starts playback and sets MainActivity.play to the pause icon.
 */
package ir.quarizo.orooj.Sabah.database;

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
import ir.quarizo.orooj.Sabah.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Row count and IDs both come straight from mValues indices, and nothing here reorders or filters
 * the list, so row position, list index and seek-table case number are the same value.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Used only for the audio-choice lookups made in the click handler and in gotowithposition.
     */
    Setting setting = new Setting();
    Vibrator vib;
    /**
     * Opened once in the constructor and read on every bind for the night flag, so a new flag
     * value shows up as rows are rebound, without recreating the adapter.
     */
    SharedPreferences sh;
    /**
     * Passed as the last argument to every ReadPreference call; the click check and all seek
     * branches must use the same value or they would read different audio choices.
     */
    private final String sabahFolder = "sabah";
    /**
     * Assignment keeps a reference to the caller's list rather than a copy, so later changes to
     * that list show up here, but the adapter only redraws after the caller notifies it.
     */
    private List<Doa> mValues;
    /**
     * Supplies resources, assets, preferences and the system vibrator; the inner ViewHolder reads
     * it too, which is why ViewHolder is not static.
     */
    Context CONtext;

    /**
     * The context must be non-null because the vibrator service and the preference file are
     * fetched from it at once; mode 0 is MODE_PRIVATE, matching the mode ViewHolder uses for the
     * same "setting" file.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        // Fetched once and kept for the adapter's lifetime.
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh = context.getSharedPreferences("setting", 0);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params declared in R.layout.item are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The lint suppression covers colour calls in this method; R.color.color1 is still resolved
     * through getColor before it reaches setTextColor.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position must be a valid index into mValues; the same number decides the highlight here
        // and, on tap, the case chosen in gotowithposition.
        Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // Both branches set the background because row views are reused: without the else, a
        // recycled row that once showed the playing item would keep its border under a different
        // item.
        if (MainActivity.PlayingItemPost == (position)) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // With the default of 1, a flag that was never saved gives the color1 text; any other
        // stored value switches both lines to white.
        if (sh.getInt("night", 1) == 1) {

            // getColor turns the resource ID into an ARGB value; passing R.color.color1 to
            // setTextColor unresolved would be taken as a raw colour.
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {

            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // A fresh listener replaces the old one on every bind, so a tap uses the position of the
        // item last bound to that row.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Because & binds tighter than &&, this reads mp != null && (!isPlaying & choice
                // != 0): a null player ends evaluation before isPlaying is called, otherwise both
                // the playing check and the preference read run. Example: a paused player with
                // stored choice 2 passes and seeks; a playing player, or a choice of 0, ignores
                // the tap.
                if (MainActivity.mp != null && !(MainActivity.mp.isPlaying()) &
                setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)!=0){
                    // The bound position doubles as the seek-table case number.
                    gotowithposition(position);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so items added to mValues appear once the
        // caller notifies the adapter.
        return mValues.size();
    }

    /**
     * Each instance reads the preferences and loads two typefaces once, in its constructor;
     * onBindViewHolder never touches fonts, sizes or visibility, so these settings reach a row
     * only when the RecyclerView builds a new holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Casting requires the R.id.card view in R.layout.item to be a RelativeLayout, since
            // onBindViewHolder sets its background and click listener.
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            // Same file and mode as the adapter's sh field, read again because the holder needs
            // the font and translation keys.
            SharedPreferences _sp = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // font_type holds an asset path; when nothing is stored, Neirizi.ttf is loaded from
            // the assets root.
            Typeface tp = Typeface.createFromAsset(CONtext.getAssets(), _sp.getString("font_type", "Neirizi.ttf"));
            // The translation always uses the bundled sans font, whatever font_type holds.
            Typeface _tp = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            int size = _sp.getInt("font_size", 12);
            int _size = _sp.getInt("font_size", 14);
            // tarjome defaults to 1, so the translation shows unless a different value was saved;
            // GONE also frees the line's space in the row.
            if (_sp.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(tp);
            itm_arabi.setTextSize(size + 5);
            itm_farsi.setTypeface(_tp);
            itm_farsi.setTextSize(_size);
        }
    }


    // Seeks the player to the start of the given item for the audio chosen in settings, then plays.
    public void gotowithposition(int pos) {
        // Each case holds three start times, one for each audio choice 1, 2 and 3, and within
        // every choice the times rise with the position. The three ifs are independent rather than
        // else-if, so each case calls ReadPreference three times and only the test equal to the
        // stored choice seeks. A choice outside 1 to 3, or a position with no case, skips the seek
        // and start() below resumes from the current position.
        switch (pos) {
            // Row 0 starts at 00:00 for all three choices, so tomill gives 0 and playback restarts
            // from the beginning.
            case 0:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder) == 1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 2) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }

                break;
            // Example: with choice 2, "00:18" gives 0 * 60 + 18 = 18 s, so the player seeks to
            // 18000 ms.
            case 1:

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 1) {
                    MainActivity.mp.seekTo(tomill("00:11"));
                }

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 2) {
                    MainActivity.mp.seekTo(tomill("00:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 3) {
                    MainActivity.mp.seekTo(tomill("00:28"));
                }

                break;
            case 2:

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 1) {
                    MainActivity.mp.seekTo(tomill("00:30"));
                }

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 2) {
                    MainActivity.mp.seekTo(tomill("00:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 3) {
                    MainActivity.mp.seekTo(tomill("00:43"));
                }

                break;
            case 3:

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 1) {
                    MainActivity.mp.seekTo(tomill("00:48"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("00:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 3) {
                    MainActivity.mp.seekTo(tomill("00:58"));
                }

                break;
            case 4:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("01:10"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("01:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 3) {
                    MainActivity.mp.seekTo(tomill("01:15"));
                }

                break;
            // With choice 1, "01:37" gives 1 * 60 + 37 = 97 s and a seek to 97000 ms; choice 3
            // uses "01:36", one second earlier, and choice 2 uses "01:17", or 77000 ms.
            case 5:

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 1) {
                    MainActivity.mp.seekTo(tomill("01:37"));
                }

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 2) {
                    MainActivity.mp.seekTo(tomill("01:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 3) {
                    MainActivity.mp.seekTo(tomill("01:36"));
                }

                break;
            case 6:

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 1) {
                    MainActivity.mp.seekTo(tomill("01:53"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("01:32"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("01:54"));
                }

                break;
            case 7:

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 1) {
                    MainActivity.mp.seekTo(tomill("02:11"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("01:46"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("02:13"));
                }

                break;
            case 8:

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 1) {
                    MainActivity.mp.seekTo(tomill("02:26"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("01:58"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("02:29"));
                }

                break;
            case 9:

                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) == 1) {
                    MainActivity.mp.seekTo(tomill("02:45"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {

                    MainActivity.mp.seekTo(tomill("02:12"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("02:43"));
                }

                break;
            // Choices 1 and 3 share the same start here, "02:57" = 177 s = 177000 ms, while choice
            // 2 starts at "02:21" = 141000 ms.
            case 10:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("02:57"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("02:21"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("02:57"));
                }

                break;
            case 11:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("03:12"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("02:33"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("03:10"));
                }

                break;
            case 12:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("03:32"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("02:49"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("03:24"));
                }

                break;
            case 13:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("03:50"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("03:01"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("03:38"));
                }

                break;
            case 14:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("04:03"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("03:11"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("03:50"));
                }

                break;
            // With choice 2, "03:28" gives 3 * 60 + 28 = 208 s, so the seek target is 208000 ms.
            case 15:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("04:17"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("03:28"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("04:05"));
                }

                break;
            case 16:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("04:32"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("03:44"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("04:21"));
                }

                break;
            case 17:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("04:43"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("03:54"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("04:34"));
                }

                break;
            case 18:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("04:57"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("04:06"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("04:52"));
                }

                break;
            case 19:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("05:09"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("04:20"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("05:04"));
                }

                break;
            case 20:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("05:24"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("04:36"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("05:23"));
                }

                break;
            case 21:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("05:41"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("04:48"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("05:41"));
                }

                break;
            case 22:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("05:52"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("04:59"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("05:53"));
                }

                break;
            case 23:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("06:11"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("05:16"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("06:12"));
                }

                break;
            case 24:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("06:23"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("05:31"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("06:28"));
                }

                break;
            case 25:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("06:37"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("05:43"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("06:44"));
                }

                break;
            case 26:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("06:49"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("05:55"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("06:58"));
                }

                break;
            case 27:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("07:03"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("06:07"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("07:18"));
                }

                break;
            case 28:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("07:14"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("06:20"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("07:39"));
                }

                break;
            case 29:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("07:29"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("06:34"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("07:58"));
                }

                break;
            // The three choices drift apart further down the list: here choice 1 starts at 461000
            // ms, choice 2 at 405000 ms and choice 3 at 493000 ms.
            case 30:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("07:41"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("06:45"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("08:13"));
                }

                break;
            case 31:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("07:56"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("06:54"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("08:28"));
                }

                break;
            case 32:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("08:09"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("07:05"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("08:48"));
                }

                break;
            case 33:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("08:22"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("07:19"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("09:08"));
                }

                break;
            case 34:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("08:37"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("07:31"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("09:26"));
                }

                break;
            case 35:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("08:48"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("07:41"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("09:42"));
                }

                break;
            case 36:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("09:01"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("07:52"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("10:00"));
                }

                break;
            case 37:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("09:15"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("08:02"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("10:20"));
                }

                break;
            case 38:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("09:28"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("08:12"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("10:42"));
                }

                break;
            case 39:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("09:43"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("08:24"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("11:00"));
                }

                break;
            case 40:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("09:55"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("08:33"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("11:16"));
                }

                break;
            case 41:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("10:09"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("08:43"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("11:33"));
                }

                break;
            case 42:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("10:22"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("08:51"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("11:48"));
                }

                break;
            case 43:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("10:31"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("09:00"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("12:04"));
                }

                break;
            case 44:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("10:44"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("09:11"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("12:17"));
                }

                break;
            case 45:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("10:56"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("09:22"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("12:35"));
                }

                break;
            case 46:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("11:07"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("09:30"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("12:49"));
                }

                break;
            case 47:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("11:19"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("09:44"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("13:08"));
                }

                break;
            // With choice 1, "11:30" gives 11 * 60 + 30 = 690 s, a seek to 690000 ms.
            case 48:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("11:30"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("09:56"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("13:24"));
                }

                break;
            case 49:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("11:44"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("10:05"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("13:47"));
                }

                break;
            case 50:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("11:57"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("10:13"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("14:04"));
                }

                break;
            case 51:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("12:11"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("10:27"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("14:23"));
                }

                break;
            case 53:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("12:25"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("10:38"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("14:41"));
                }

                break;
            case 54:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("12:38"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("10:50"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("15:02"));
                }

                break;
            case 55:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("13:00"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("11:10"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("15:31"));
                }

                break;
            case 56:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("13:15"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("11:23"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("15:51"));
                }

                break;
            // Last entry of the table: with choice 3, "16:12" gives 16 * 60 + 12 = 972 s, a seek
            // to 972000 ms, far inside the int range tomill returns.
            case 57:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==1) {
                    MainActivity.mp.seekTo(tomill("13:29"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==2) {
                    MainActivity.mp.seekTo(tomill("11:35"));
                }

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sabahFolder)==3) {
                    MainActivity.mp.seekTo(tomill("16:12"));
                }

                break;
        }
        // Logged at error level on every call, printing the stored choice, two spaces and the
        // position, e.g. "2  5" for choice 2 on row 5.
        Log.e("Rc_doaAdapter=>", setting.ReadPreference(CONtext, setting.KeyShared(0), 0, sabahFolder) + "  " + pos);
        // start() runs whether or not a seek happened; when reached from the click handler, mp has
        // already been checked as non-null and paused.
        MainActivity.mp.start();
        // Sets the shared play button to the pause icon to match the new playing state; nothing in
        // this adapter sets it back.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    /**
     * Parses a fixed "MM:SS" string: the two characters before index 2 form the first field,
     * multiplied by 60, and everything from index 3 on forms the seconds; the sum in seconds is
     * then turned into milliseconds. A string shorter than three characters, or with non-digit
     * fields, throws StringIndexOutOfBoundsException or NumberFormatException.
     */
    private int tomill(String time) {
        long hour = Integer.parseInt(time.substring(0, 2));
        long minute = Integer.parseInt(time.substring(3));
        // Example: "02:45" gives 2 * 60 + 45 = 165 seconds.
        int timeInMillis = (int) ((hour * 60) + (minute));
        // 165 s becomes 165000 ms; the int cast holds up to about 596 hours of milliseconds, well
        // past any time in the table.
        timeInMillis = (int) TimeUnit.SECONDS.toMillis(timeInMillis);
        return timeInMillis;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the ID, so an item's ID changes whenever items before it are
        // inserted or removed.
        return position;
    }

}
