/*
 * Binds a list of Doa entries to RecyclerView rows, each showing an arabi and a farsi text, and
 * lets a tap on a row move the shared MainActivity.mp player to that row's start time. Row styling
 * comes from the "setting" SharedPreferences: font, size and translation visibility are applied
 * once when a view holder is built, and text color on every bind. The row whose index equals
 * MainActivity.PlayingItemPost gets a bordered background. A tap passes through onClick's gate
 * into gotowithposition, which picks a fixed mm:ss offset by row index and by a stored choice from
 * 1 to 4, converts it with tomill, seeks, starts playback and sets MainActivity.play to the pause
 * icon.
 */
package ir.quarizo.orooj.Ahd.database;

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

import ir.quarizo.orooj.Ahd.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the list it is given as is, with no copy, so later changes to that list reach the rows
 * only once the adapter is notified in the usual RecyclerView way.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * Passed as the last argument of every setting.ReadPreference call in this class, together
     * with the key setting.KeyShared(0), so the click gate and every branch of gotowithposition
     * read the same stored value.
     */
    private final String prefName = "ahd";
    private final List<Doa> mValues;
    Vibrator vib;
    /**
     * Handle to the "setting" preferences, opened in the constructor and read by onBindViewHolder
     * for the night flag; the ViewHolder opens the same file again through its own local variable.
     */
    SharedPreferences sh;
    Setting setting = new Setting();
    /**
     * Context from the constructor, used by both the adapter and its inner ViewHolder for
     * resources, assets, preferences and the vibrator service.
     */
    Context CONtext;

    /**
     * Needs a non-null context, because the vibrator service and the preferences are fetched from
     * it at once and the stored context is used again on every bind and click.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh = context.getSharedPreferences("setting", Context.MODE_PRIVATE);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row view itself; the
        // parent is still passed so the layout params of R.layout.item apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // RecyclerView passes positions from 0 to getItemCount() - 1, so this get stays within the
        // list as long as the list is not changed without notifying the adapter.
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // Compares the static index MainActivity.PlayingItemPost with this row on every bind, so
        // only the row at that index shows the border, and only once it is bound again after the
        // index changes.
        if (MainActivity.PlayingItemPost == position) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            // Holders are recycled, so this reset is needed: without it, a holder that last showed
            // the playing row would carry its border onto whatever row it shows next.
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // The default of 1 means a missing "night" key takes the color1 branch; any other stored
        // value gives white text on both lines.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // A new listener is set on each bind and replaces the old one. It captures the position of
        // this bind, so a tap seeks to the row this holder was last bound to.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Seeks only when a player exists, is paused or stopped, and the stored choice
                // read with default 0 is non-zero. Because the single & is used, the preference is
                // read even when mp is null; the null test on the left still keeps isPlaying from
                // running on null, since && binds inside the parentheses.
                if ((MainActivity.mp != null && !MainActivity.mp.isPlaying()) & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefName) != 0)
                    gotowithposition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows and no click can reach
        // gotowithposition.
        return mValues.size();
    }

    public long getItemId(int pos) {
        // Uses the row position itself as the id, so ids follow the index and not the Doa entry.
        return pos;
    }

    /**
     * Declared as an inner class, not static, because the constructor reads the outer CONtext for
     * preferences and assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        RelativeLayout card;
        public final TextView itm_arabi;
        public final TextView itm_farsi;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = view.findViewById(R.id.card);
            itm_arabi = view.findViewById(R.id.itm_arabi);
            itm_farsi = view.findViewById(R.id.itm_farsi);

            // Styling is read here once per holder, not in onBindViewHolder, so font, size or
            // translation changes saved later reach only holders created afterwards; recycled
            // holders keep their old look.
            SharedPreferences sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The arabi typeface path comes from the stored font_type, with "Neirizi.ttf" as the
            // default, and is loaded from the app assets; a stored name with no matching asset
            // makes createFromAsset fail.
            Typeface Eng_Font = Typeface.createFromAsset(CONtext.getAssets(), sh.getString("font_type", "Neirizi.ttf"));
            Typeface Farsi_Font = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            final int Eng_size = sh.getInt("font_size", 12) + 5;
            final int Farsi_size = sh.getInt("font_size", 14);

            // A tarjome value of 1, which is also the default, shows the farsi line; any other
            // value sets it GONE, so it takes up no space in the row.
            int Tarjome_visibility = sh.getInt("tarjome", 1);
            if (Tarjome_visibility == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }

            itm_arabi.setTypeface(Eng_Font);
            itm_arabi.setTextSize(Eng_size);
            itm_farsi.setTypeface(Farsi_Font);
            itm_farsi.setTextSize(Farsi_size);

        }
    }

    /**
     * Expects MainActivity.mp and MainActivity.play to be non-null: both are dereferenced with no
     * check. The click path checks only mp, so any other caller must check both. After the switch,
     * playback always starts and the pause icon is set, even when no branch matched and no seek
     * was made.
     */
    public void gotowithposition(final int pos) {

        // Row indices 0 to 25 have offsets. Any other index matches no case and leaves the player
        // where it is, before the start call below.
        switch (pos) {
            case 0:
                // Here the preference is read with default 1, unlike the default of 0 in the click
                // gate. Each case reads it again for each of its four tests, and at most one test
                // can match, since the four values differ. A stored value outside 1 to 4 matches
                // none, so there is no seek.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    // tomill itself already seeks and starts the player, so the seekTo on the next
                    // line repeats the same seek to the same millisecond value.
                    int s = tomill("00:00");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("00:00");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("00:00");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("00:00");
                    MainActivity.mp.seekTo(s);
                }

                break;
            // Each stored choice has its own offsets. Row 1 seeks to 00:10, 00:09, 00:14 or 00:19
            // for choices 1 to 4, that is 10000, 9000, 14000 or 19000 ms.
            case 1:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("00:10");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("00:09");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("00:14");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("00:19");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 2:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("00:48");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("00:40");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("00:41");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("00:48");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 3:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    // Worked case: row 3 with choice 1 gives tomill("01:24") = (1 * 60 + 24) *
                    // 1000 = 84000 ms, and with choice 2, "01:02" gives 62000 ms.
                    int s = tomill("01:24");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("01:02");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("01:06");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("01:12");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 4:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("01:55");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("01:26");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("01:32");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("01:41");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 5:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("02:19");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("01:46");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("01:51");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("02:02");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 6:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("03:01");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("02:24");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("02:25");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("02:39");
                    MainActivity.mp.seekTo(s);
                }
                break;
            // In row 7, choices 2 and 3 share the same offset "02:41", so both seek to 161000 ms.
            case 7:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("03:24");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("02:41");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("02:41");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("03:03");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 8:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("03:50");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("02:58");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("03:02");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("03:28");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 9:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("04:12");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("03:14");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("03:19");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("03:53");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 10:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("04:38");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("03:29");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("03:35");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("04:19");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 11:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("05:00");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("03:46");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("03:56");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("04:44");
                    MainActivity.mp.seekTo(s);
                }
                break;
            // Offsets grow with the row index within each choice. For choice 1, row 12 is at
            // "05:28", which is 328000 ms, between row 11 at 300000 ms and row 13 at 346000 ms.
            case 12:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("05:28");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("04:03");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("04:17");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("05:17");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 13:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("05:46");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("04:14");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("04:33");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("05:35");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 14:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("06:04");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("04:26");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("04:48");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("05:51");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 15:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("06:34");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("04:47");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("05:12");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("06:11");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 16:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("06:54");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("05:08");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("05:30");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("06:26");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 17:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("07:19");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("05:27");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("05:56");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("06:45");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 18:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("07:46");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("05:46");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("06:22");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("07:06");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 19:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("08:09");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("05:58");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("06:36");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("07:21");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 20:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("08:16");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("06:16");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("06:58");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("07:40");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 21:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("08:31");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("06:30");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("07:12");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("07:53");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 22:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("08:53");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("06:49");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("07:34");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("08:16");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 23:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("09:13");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("07:16");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("07:55");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("08:36");
                    MainActivity.mp.seekTo(s);
                }
                break;
            case 24:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("09:30");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("07:36");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("08:24");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("09:02");
                    MainActivity.mp.seekTo(s);
                }
                break;
            // Row 25 is the highest index with offsets; its choice 1 offset "09:37" is 577000 ms.
            // Lists with more rows get no seek for rows past this one.
            case 25:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    int s = tomill("09:37");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    int s = tomill("07:40");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    int s = tomill("08:43");
                    MainActivity.mp.seekTo(s);
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    int s = tomill("09:09");
                    MainActivity.mp.seekTo(s);
                }
                break;
        }
        // Runs for every index, matched or not, so a tap on a row with no offset resumes from
        // wherever the player stopped.
        MainActivity.mp.start();
        // Sets the shared play button to the pause icon to match the playback that was just
        // started.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }


    /**
     * Turns an "mm:ss" string into milliseconds and, as a side effect, seeks MainActivity.mp to
     * that point and starts it, so mp must be non-null. For example "03:50" gives 3 * 60 + 50 =
     * 230 seconds, which is 230000 ms.
     */
    private int tomill(String s) {
        // Expects two-digit minutes followed by a separator at index 2; the minutes are parsed
        // from the first two characters and the seconds from everything after the separator. A
        // non-numeric part throws NumberFormatException, and a string shorter than 3 characters
        // throws from substring.
        long min = Integer.parseInt(s.substring(0, 2));
        long sec = Integer.parseInt(s.substring(3));
        // Total seconds are computed as a long, so there is no int overflow even for "99:59",
        // which gives 5999 seconds.
        Long minute = (min * 60) + sec;
        // The total goes through intValue and Integer.valueOf, then TimeUnit converts seconds to
        // milliseconds; the long result is cast back to int for seekTo, and every offset used in
        // this class is well within int range.
        int millSec = (int) TimeUnit.SECONDS.toMillis(Integer.valueOf(minute.intValue()));
        // This seek and start run on every call, before the caller's own seekTo, so the player is
        // already running when gotowithposition starts it again.
        MainActivity.mp.seekTo(millSec);
        MainActivity.mp.start();
        return millSec;
    }


}
