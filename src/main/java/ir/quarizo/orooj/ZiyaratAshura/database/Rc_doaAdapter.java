package ir.quarizo.orooj.ZiyaratAshura.database;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.ZiyaratAshura.DialogLaanSalam;
import ir.quarizo.orooj.ZiyaratAshura.MainActivity;
import ir.quarizo.orooj.utils.Utilities;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Name of the preference file that holds the recitation choice under setting.KeyShared(0). It
     * is a different file from "setting", which holds the "night" flag and the fonts.
     */
    private final String prefName = "ashora";
    /**
     * Rows to display. The constructor stores the List reference the caller passed, and
     * getItemCount and onBindViewHolder read it directly. If the caller later changes that list,
     * the RecyclerView has to be told through the adapter's usual notify methods before the new
     * rows appear.
     */
    private List<Doa> mValues;
    /**
     * Context given at construction. It is used for resources, assets, both preference files and
     * the dialog. The ViewHolder constructor reads it as well, so it has to be set before any
     * holder exists; the adapter constructor sets it before RecyclerView can ask for a holder.
     */
    Context CONtext;
    /**
     * Preference reader. gotowithposition calls ReadPreference on it once per if, so one tap can
     * read the stored choice up to twenty times before a branch matches. onBindViewHolder uses it
     * once per bind for the "night" flag.
     */
    Setting setting = new Setting();
    Vibrator vibrator;
    Utilities utilities = new Utilities();
    /**
     * One dialog helper is reused for both dialog positions. gotowithposition passes 1 for
     * position 41 and 2 for position 44.
     */
    DialogLaanSalam dialog = new DialogLaanSalam();

    /**
     * Only stores the rows and the context. No preference is read here; fonts are read when each
     * holder is created and colors when each row is bound.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        this.CONtext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. Each call also
        // runs the ViewHolder constructor, which reads the "setting" file and loads two Typefaces
        // from assets, so creating holders costs more than binding them.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_s, parent, false);
        // The holder returned here keeps its font and size settings for as long as RecyclerView
        // recycles it.
        return new ViewHolder(view);
    }

    /**
     * The ResourceAsColor suppression stays on this method; the else branch below passes a color value.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is final so the click listener below can capture it. The listener therefore
        // jumps to the index this view had when it was last bound, not to an index looked up at
        // tap time.
        final Doa doa = mValues.get(position);
        // The arabi and farsi texts go into separate TextViews whose fonts and sizes were set in
        // the ViewHolder constructor.
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // The adapter only reads MainActivity.PlayingItemPost. The bordered row changes only when
        // rows are bound again after that field changes. With PlayingItemPost = 7, only the row
        // bound at position 7 gets the border.
        if (MainActivity.PlayingItemPost == position) {
            // R.drawable.border is loaded from the adapter's context on every bind of the matching
            // row.
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            // This reset matters because views are recycled: without it, a view that once showed
            // the border would keep it at its new position.
            holder.card.setBackgroundColor(Color.TRANSPARENT);

        }
        // A "night" value of 1 in "setting", which is also the default when unset, gives color1
        // text; any other value gives white. Both branches set a color so a recycled view never
        // keeps the other mode's color.
        if (setting.ReadPreference(CONtext, "night", 1, "setting") == 1) {
            // color1 is used for both TextViews, so the arabi and farsi lines always share one
            // color.
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));

        } else {
            // White is set explicitly rather than left unchanged, so a holder bound earlier with
            // color1 switches correctly.
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);

        }
        // The single | on booleans evaluates both comparisons, and the result equals ||. These are
        // the same two positions that gotowithposition sends to DialogLaanSalam, so the image row
        // and the dialog behavior match; changing one pair of numbers needs the other changed too.
        if (position == 41 | position == 44) {
            // INVISIBLE rather than GONE keeps mainitem's space in the layout, so the item keeps
            // its height while only the saaditem image shows.
            holder.mainitem.setVisibility(View.INVISIBLE);
            holder.saaditem.setVisibility(View.VISIBLE);
        } else {
            // Each branch sets both views. This way a holder recycled from position 41 or 44 shows
            // its texts again and hides the image.
            holder.mainitem.setVisibility(View.VISIBLE);
            holder.saaditem.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on every bind and replaces the one from the holder's previous
        // position, so the captured position is always the current binding.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumping is only allowed while playback is stopped
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying()) {
                    // gotowithposition uses MainActivity.mp without checking it for null. On this
                    // path, the test above is what keeps a tap from failing before a player
                    // exists. A tap while mp is playing does nothing at all.
                    gotowithposition(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list. gotowithposition has cases only up to 54;
        // rows past index 54 get no seek, and a tap on them only starts mp from its current
        // position.
        return mValues.size();
    }

    /**
     * Holds one item's views, looked up once. It applies the font settings once, when the holder
     * is created. Later binds reuse those settings, so a change to "font_type", "font_size" or
     * "tarjome" shows only on holders created after the change.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        RelativeLayout card;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        public ImageView saaditem;
        LinearLayout mainitem;

        public ViewHolder(View view) {
            super(view);
            // mView keeps the root of the inflated item_s layout; the other fields are children
            // found inside it.
            mView = view;
            // The casts assume item_s has card as a RelativeLayout and mainitem as a LinearLayout.
            // Any other view type under those ids throws ClassCastException here, when the holder
            // is created.
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            // saaditem is the image shown in place of mainitem at positions 41 and 44.
            saaditem = (ImageView) view.findViewById(R.id.saaditem);
            mainitem = (LinearLayout) view.findViewById(R.id.mainitem);
            // This is the "setting" file, which is separate from the "ashora" file used for the
            // recitation choice.
            SharedPreferences valeur = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The stored "font_type" string is used directly as an asset path, and "Neirizi.ttf"
            // is the fallback when the key is unset. createFromAsset fails with a runtime
            // exception if the named file is not among the app's assets.
            Typeface font_arabi = Typeface.createFromAsset(CONtext.getAssets(), valeur.getString("font_type", "Neirizi.ttf"));
            // The farsi font is always "sans.ttf" and ignores "font_type", so only the arabi line
            // follows the user's font choice.
            Typeface font_farsi = Typeface.createFromAsset(CONtext.getAssets(), "sans.ttf");

            // Both sizes read the same "font_size" key and differ only in their defaults. A stored
            // 16 gives arabi 16 + 5 = 21 and farsi 16. With the key unset, arabi is 12 + 5 = 17
            // and farsi is 14, so the gap is 3 rather than 5.
            int arabi_size = valeur.getInt("font_size", 12) + 5;
            // Because the default here is 14, not 12, the unset case does not keep the +5 relation
            // that holds once a size has been stored.
            int farsi_size = valeur.getInt("font_size", 14);

            // A "tarjome" value of 1, which is also the default passed, shows the farsi line. Any
            // other value uses GONE, so the row shrinks to the arabi text alone instead of leaving
            // a blank gap.
            if (valeur.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }

            itm_arabi.setTypeface(font_arabi);
            // setTextSize with a single float argument uses scaled pixels, so 17 means 17sp and
            // follows the system font scale.
            itm_arabi.setTextSize(arabi_size);


            itm_farsi.setTypeface(font_farsi);
            // The farsi size is set even when the view is GONE, so a holder stays consistent if
            // its visibility is changed later.
            itm_farsi.setTextSize(farsi_size);

        }

    }

    /**
     * Turns an item index into a start time in MainActivity.mp. The switch picks the block for
     * pos. Inside it, one if per stored choice compares ReadPreference(CONtext,
     * setting.KeyShared(0), 1, prefName) with a constant and passes the matching "mm:ss" string to
     * tomill. tomill already seeks and starts, and the surrounding seekTo goes again to the
     * millisecond value it returns. After the switch, the tail pauses for 41 and 44 and starts the
     * player for every other pos. mp and MainActivity.play must be non-null, because neither is
     * checked here.
     */
    public void gotowithposition(int pos) {
        // Each if reads the preference again. The constants within one block are all different, so
        // a stored value matches at most one if, as long as it does not change during the call. A
        // value with no if, for example 0 or 21, causes no seek, and the tail then starts playback
        // from the current position.
        switch (pos) {
            // At position 0 every branch passes "00:00". tomill turns that into 0 * 60 + 0 = 0 s,
            // which is 0 ms, so whichever choice is stored, the player goes back to the start and
            // plays. The block still has one if for each choice value from 1 to 20.
            case 0:
                // 1 is the default argument passed to ReadPreference. If that call returns its
                // default for a missing key, this is the branch that runs when no choice was ever
                // stored.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                // The constants are not checked in numeric order; 10 comes before 5 and 4 here.
                // The order has no effect, because at most one constant equals the stored value.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Same "00:00" as every other branch in this block: 0 minutes, 0 seconds, 0
                    // ms.
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                // Without this break, control would fall into case 1 and run its ifs as well,
                // seeking a second time to position 1's time for the same choice.
                break;
            // Position 1 has a different time for each choice. Choice 1 uses "00:18" = 18 s =
            // 18000 ms and choice 2 uses "00:20" = 20000 ms. Choices 2, 6 and 14 share "00:20",
            // and choices 1 and 18 share "00:18".
            case 1:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    // Choice 1 here: "00:18" is 0 * 60 + 18 = 18 s, so tomill seeks to 18000 ms,
                    // and the outer seekTo repeats 18000.
                    MainActivity.mp.seekTo(tomill("00:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("00:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // For choice 4, "01:07" parses as 1 minute and 7 seconds: 60 + 7 = 67 s,
                    // returned as 67000 ms.
                    MainActivity.mp.seekTo(tomill("01:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("00:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    // Choice 7's time is "03:30": 3 * 60 + 30 = 210 s, so mp moves to 210000 ms.
                    MainActivity.mp.seekTo(tomill("03:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("00:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("00:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("00:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("00:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("00:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("00:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("00:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    // Choice 17 maps to "00:54": 54 s, 54000 ms.
                    MainActivity.mp.seekTo(tomill("00:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("00:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("00:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("00:26"));
                }
                // Ends the position-1 block so position 2's ifs don't run too.
                break;
            // Position 2. Choice 1 uses "00:39" = 39000 ms, and choice 4 uses "01:28" = 88 s =
            // 88000 ms. Choices 10, 6 and 12 all share "00:33" = 33000 ms.
            case 2:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("00:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "01:28" gives 1 * 60 + 28 = 88 s and 88000 ms.
                    MainActivity.mp.seekTo(tomill("01:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("00:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    // Choice 7: "03:45" gives 3 * 60 + 45 = 225 s, so tomill returns 225000.
                    MainActivity.mp.seekTo(tomill("03:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("00:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("00:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("00:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("00:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("00:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("00:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    // Choice 16: "01:01" gives 60 + 1 = 61 s and 61000 ms.
                    MainActivity.mp.seekTo(tomill("01:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    // Choice 17: "01:13" gives 73 s, i.e. 73000 ms.
                    MainActivity.mp.seekTo(tomill("01:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("00:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("00:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("00:50"));
                }
                break;
            // Position 3. Choice 3 uses "01:18" = 78 s = 78000 ms, and choice 13 uses "05:38".
            // Choices 10 and 5 share "00:47" = 47000 ms, and choices 1 and 6 share "00:49".
            case 3:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    // Choice 3: "01:18" gives 60 + 18 = 78 s and 78000 ms.
                    MainActivity.mp.seekTo(tomill("01:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("00:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "02:56" gives 2 * 60 + 56 = 176 s, which is 176000 ms.
                    MainActivity.mp.seekTo(tomill("02:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("00:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("03:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("01:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("00:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("00:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "05:38" gives 5 * 60 + 38 = 338 s and 338000 ms.
                    MainActivity.mp.seekTo(tomill("05:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("01:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("00:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("01:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("01:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("00:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("01:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("01:02"));
                }
                break;
            // Position 4. Choice 1 uses "01:02" = 62000 ms, and choice 13 uses "05:47" = 347 s =
            // 347000 ms.
            case 4:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("01:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "03:35" gives 3 * 60 + 35 = 215 s, 215000 ms.
                    MainActivity.mp.seekTo(tomill("03:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    // Choice 7: "04:15" gives 4 * 60 + 15 = 255 s, 255000 ms.
                    MainActivity.mp.seekTo(tomill("04:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("01:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("01:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("00:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "05:47" gives 300 + 47 = 347 s; tomill seeks to 347000 and
                    // returns it.
                    MainActivity.mp.seekTo(tomill("05:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("01:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("00:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("01:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("01:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    // Choice 18: "03:42" gives 3 * 60 + 42 = 222 s, 222000 ms.
                    MainActivity.mp.seekTo(tomill("03:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("01:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("01:17"));
                }
                break;
            // Position 5. Times range from choice 12's "01:10" = 70000 ms up to choice 13's
            // "10:42" = 642000 ms. Choices 6 and 15 share "01:24", and choices 11 and 19 share
            // "01:34".
            case 5:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("01:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "04:06" gives 4 * 60 + 6 = 246 s, 246000 ms.
                    MainActivity.mp.seekTo(tomill("04:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("04:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "02:31" gives 120 + 31 = 151 s, 151000 ms.
                    MainActivity.mp.seekTo(tomill("02:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("01:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("01:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "10:42" gives 10 * 60 + 42 = 642 s. Both digits of the minute
                    // field count, so substring(0, 2) reads "10" as ten minutes.
                    MainActivity.mp.seekTo(tomill("10:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("02:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("01:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("02:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("02:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("04:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("01:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("01:48"));
                }
                break;
            // Position 6. Choice 1 uses "02:00" = 120 s = 120000 ms. Choice 13 uses "11:18" =
            // 678000 ms and choice 4 uses "09:24" = 564000 ms.
            case 6:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("02:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    // Choice 1: "02:00" gives 2 * 60 + 0 = 120 s, 120000 ms; a zero seconds field
                    // is fine because parseInt("00") is 0.
                    MainActivity.mp.seekTo(tomill("02:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("02:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("02:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("02:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "09:24" gives 9 * 60 + 24 = 564 s, 564000 ms. The leading zero in
                    // "09" is fine, since parseInt reads it as 9.
                    MainActivity.mp.seekTo(tomill("09:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("02:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("05:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "04:07" gives 4 * 60 + 7 = 247 s, 247000 ms.
                    MainActivity.mp.seekTo(tomill("04:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("01:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("01:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "11:18" gives 660 + 18 = 678 s, 678000 ms.
                    MainActivity.mp.seekTo(tomill("11:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("03:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("01:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("03:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("02:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("04:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("01:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("02:10"));
                }
                break;
            // Position 7. Choice 12 uses "01:38" = 98000 ms, choice 4 uses "09:34" = 574000 ms,
            // and choice 13 uses "11:27" = 687000 ms. Choices 1, 2 and 3 use "02:16", "02:17" and
            // "02:40".
            case 7:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("02:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("02:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("02:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("02:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "09:34" gives 540 + 34 = 574 s, 574000 ms.
                    MainActivity.mp.seekTo(tomill("09:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("02:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("02:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("05:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("04:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("02:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    // Choice 12: "01:38" gives 60 + 38 = 98 s, 98000 ms.
                    MainActivity.mp.seekTo(tomill("01:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "11:27" gives 660 + 27 = 687 s, 687000 ms.
                    MainActivity.mp.seekTo(tomill("11:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("03:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("02:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("03:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("03:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("04:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("01:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("02:22"));
                }
                break;
            // Position 8. Choice 2 uses "02:29" = 149000 ms and choice 1 uses "02:30" = 150000 ms,
            // one second apart. Choice 13 uses "11:36" = 696000 ms.
            case 8:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("02:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("02:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("02:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    // Choice 5: "03:06" gives 180 + 6 = 186 s, 186000 ms.
                    MainActivity.mp.seekTo(tomill("03:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "09:49" gives 540 + 49 = 589 s, 589000 ms.
                    MainActivity.mp.seekTo(tomill("09:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("02:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("03:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("05:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("04:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("02:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("01:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "11:36" gives 660 + 36 = 696 s, 696000 ms.
                    MainActivity.mp.seekTo(tomill("11:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("03:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("02:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("03:55"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("03:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("05:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("02:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("02:34"));
                }
                break;
            // Position 9. Choices 1 and 2 both use "02:49" = 169 s = 169000 ms, and choice 13 uses
            // "14:26" = 866000 ms.
            case 9:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    // Choice 2: "02:49" gives 120 + 49 = 169 s, and the if for choice 1 just below
                    // passes the same string.
                    MainActivity.mp.seekTo(tomill("02:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("03:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("03:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("03:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "10:11" gives 600 + 11 = 611 s, 611000 ms.
                    MainActivity.mp.seekTo(tomill("10:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("02:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("03:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("06:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("05:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("02:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("02:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "14:26" gives 840 + 26 = 866 s, 866000 ms.
                    MainActivity.mp.seekTo(tomill("14:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("04:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("02:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("04:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("03:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("05:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("02:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("02:55"));
                }
                break;
            // Position 10. Choice 2 uses "04:04" = 244000 ms, choice 14 uses "05:23" = 323000 ms,
            // and choice 13 uses "14:39" = 879000 ms.
            case 10:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    // Choice 2: "04:04" gives 240 + 4 = 244 s, 244000 ms.
                    MainActivity.mp.seekTo(tomill("04:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("03:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("03:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("03:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    MainActivity.mp.seekTo(tomill("10:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("02:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("03:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("06:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("05:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("02:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("02:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "14:39" gives 840 + 39 = 879 s, 879000 ms.
                    MainActivity.mp.seekTo(tomill("14:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    // Choice 14: "05:23" gives 300 + 23 = 323 s, 323000 ms.
                    MainActivity.mp.seekTo(tomill("05:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("02:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("04:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("03:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("05:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("02:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("03:12"));
                }
                break;
            // Position 11. Choice 12 uses "02:26" = 146000 ms, choice 4 uses "11:39" = 699000 ms,
            // and choice 13 uses "14:50" = 890000 ms.
            case 11:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("04:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("03:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("03:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("04:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "11:39" gives 660 + 39 = 699 s, 699000 ms.
                    MainActivity.mp.seekTo(tomill("11:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("03:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("03:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("06:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "06:10" gives 360 + 10 = 370 s, 370000 ms.
                    MainActivity.mp.seekTo(tomill("06:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("03:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("02:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "14:50" gives 840 + 50 = 890 s, 890000 ms.
                    MainActivity.mp.seekTo(tomill("14:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("05:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("02:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("05:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("04:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("05:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("02:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("03:26"));
                }
                break;
            // Position 12. Choice 7 uses "07:05" = 425000 ms, choice 9 uses "07:16" = 436000 ms,
            // and choice 13 uses "15:10" = 910000 ms.
            case 12:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("04:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("04:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("04:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("05:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    MainActivity.mp.seekTo(tomill("11:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("03:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("04:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    // Choice 7: "07:05" gives 420 + 5 = 425 s, 425000 ms.
                    MainActivity.mp.seekTo(tomill("07:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "07:16" gives 420 + 16 = 436 s, 436000 ms.
                    MainActivity.mp.seekTo(tomill("07:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("03:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("02:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "15:10" gives 900 + 10 = 910 s, 910000 ms.
                    MainActivity.mp.seekTo(tomill("15:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("06:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("03:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("05:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("05:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("06:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("02:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("03:47"));
                }
                break;
            // Position 13. Choice 13 jumps to "21:27" = 1287000 ms, and choice 4 uses "12:14" =
            // 734000 ms. Choice 1 uses "04:09" = 249000 ms.
            case 13:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("05:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("04:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("04:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("05:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "12:14" gives 720 + 14 = 734 s, 734000 ms.
                    MainActivity.mp.seekTo(tomill("12:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("03:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("04:55"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("07:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("07:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("03:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("03:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "21:27" gives 21 * 60 + 27 = 1287 s, 1287000 ms, well inside int
                    // range.
                    MainActivity.mp.seekTo(tomill("21:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("06:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("03:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("06:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("05:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("07:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("03:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("04:11"));
                }
                break;
            // Position 14. Choice 13 uses "21:32" = 1292000 ms, five seconds after its position-13
            // time. Choice 9 uses "08:02" = 482000 ms.
            case 14:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("05:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("04:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("04:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("05:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "12:20" gives 720 + 20 = 740 s, 740000 ms.
                    MainActivity.mp.seekTo(tomill("12:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("03:55"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("05:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("07:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "08:02" gives 480 + 2 = 482 s, 482000 ms.
                    MainActivity.mp.seekTo(tomill("08:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("03:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("03:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "21:32" gives 1260 + 32 = 1292 s, 1292000 ms.
                    MainActivity.mp.seekTo(tomill("21:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("07:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("03:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("06:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("05:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("07:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("03:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("04:23"));
                }
                break;
            // Position 15. Choices 3 and 10 both use "05:11" = 311 s = 311000 ms, and choice 13
            // uses "21:42" = 1302000 ms.
            case 15:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("05:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    // Choice 3: "05:11" gives 300 + 11 = 311 s; the choice-10 if right after
                    // passes the same time.
                    MainActivity.mp.seekTo(tomill("05:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("05:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("05:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    MainActivity.mp.seekTo(tomill("12:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("04:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("05:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    // Choice 7: "08:37" gives 480 + 37 = 517 s, 517000 ms.
                    MainActivity.mp.seekTo(tomill("08:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("08:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("03:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("03:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "21:42" gives 1260 + 42 = 1302 s, 1302000 ms.
                    MainActivity.mp.seekTo(tomill("21:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("07:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("03:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("06:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("06:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("07:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("03:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("04:42"));
                }
                break;
            // Position 16. Choice 9 uses "11:23" = 683000 ms and choice 13 uses "21:56" = 1316000
            // ms. Choice 1 uses "04:53" = 293000 ms.
            case 16:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("05:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("05:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("05:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("06:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "12:56" gives 720 + 56 = 776 s, 776000 ms.
                    MainActivity.mp.seekTo(tomill("12:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("04:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("05:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("08:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "11:23" gives 660 + 23 = 683 s, 683000 ms.
                    MainActivity.mp.seekTo(tomill("11:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("04:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("03:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "21:56" gives 1260 + 56 = 1316 s, 1316000 ms.
                    MainActivity.mp.seekTo(tomill("21:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("08:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("04:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("07:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("07:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("07:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("03:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("05:01"));
                }
                break;
            // Position 17. Choice 13 uses "22:04" = 1324000 ms and choice 9 uses "11:47" = 707000
            // ms. Choice 2 uses "06:04" = 364000 ms.
            case 17:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    // Choice 2: "06:04" gives 360 + 4 = 364 s, 364000 ms.
                    MainActivity.mp.seekTo(tomill("06:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("05:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("05:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("05:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("06:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    MainActivity.mp.seekTo(tomill("13:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("04:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("05:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("09:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "11:47" gives 660 + 47 = 707 s, 707000 ms.
                    MainActivity.mp.seekTo(tomill("11:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("04:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("03:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "22:04" gives 1320 + 4 = 1324 s, 1324000 ms.
                    MainActivity.mp.seekTo(tomill("22:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("08:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("04:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("07:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("07:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("08:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("03:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("05:23"));
                }
                break;
            // Position 18. Choice 4 uses "20:51" = 1251000 ms and choice 13 uses "22:41" = 1361000
            // ms. Choice 1 uses "05:23" = 323000 ms.
            case 18:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("06:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("05:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("06:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("06:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("06:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "20:51" gives 1200 + 51 = 1251 s, 1251000 ms.
                    MainActivity.mp.seekTo(tomill("20:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("05:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("06:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("09:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "12:20" gives 720 + 20 = 740 s, 740000 ms.
                    MainActivity.mp.seekTo(tomill("12:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("04:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("03:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "22:41" gives 1320 + 41 = 1361 s, 1361000 ms.
                    MainActivity.mp.seekTo(tomill("22:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("09:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("04:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("07:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("07:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("08:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("04:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("05:40"));
                }
                break;
            // Position 19. Choice 13 uses "23:54" = 1434000 ms, choice 14 uses "21:36" = 1296000
            // ms, and choice 18 uses "14:12" = 852000 ms.
            case 19:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("06:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("05:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("06:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("06:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("07:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "21:09" gives 1260 + 9 = 1269 s, 1269000 ms.
                    MainActivity.mp.seekTo(tomill("21:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("05:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("06:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("09:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("13:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("04:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("04:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "23:54" gives 1380 + 54 = 1434 s, 1434000 ms.
                    MainActivity.mp.seekTo(tomill("23:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    // Choice 14: "21:36" gives 1260 + 36 = 1296 s, 1296000 ms.
                    MainActivity.mp.seekTo(tomill("21:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("04:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("08:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("07:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    // Choice 18: "14:12" gives 840 + 12 = 852 s, 852000 ms.
                    MainActivity.mp.seekTo(tomill("14:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("04:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("05:57"));
                }
                break;
            // Position 20. Choice 3 uses "07:00" = 420000 ms and choice 13 uses "24:01" = 1441000
            // ms. Choice 1 uses "05:59" = 359000 ms.
            case 20:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("07:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    // Choice 1: "05:59" gives 300 + 59 = 359 s, 359000 ms.
                    MainActivity.mp.seekTo(tomill("05:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    // Choice 3: "07:00" gives 420 + 0 = 420 s, 420000 ms.
                    MainActivity.mp.seekTo(tomill("07:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("06:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("07:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    MainActivity.mp.seekTo(tomill("21:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("05:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("06:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("10:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("13:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("05:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("04:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "24:01" gives 1440 + 1 = 1441 s, 1441000 ms.
                    MainActivity.mp.seekTo(tomill("24:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("21:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("05:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("08:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("07:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("14:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("04:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("06:12"));
                }
                break;
            // Position 21. Choice 13 uses "24:08" = 1448000 ms and choice 14 uses "22:03" =
            // 1323000 ms. Choice 2 uses "07:21" = 441000 ms.
            case 21:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    // Choice 2: "07:21" gives 420 + 21 = 441 s, 441000 ms.
                    MainActivity.mp.seekTo(tomill("07:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("07:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("06:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("07:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "21:30" gives 1260 + 30 = 1290 s, 1290000 ms.
                    MainActivity.mp.seekTo(tomill("21:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("05:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("07:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("10:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("13:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("05:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("04:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("24:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    // Choice 14: "22:03" gives 1320 + 3 = 1323 s, 1323000 ms.
                    MainActivity.mp.seekTo(tomill("22:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("05:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("09:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("08:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("14:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("04:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("06:54"));
                }
                break;
            // Position 22. Choice 7 uses "10:30" = 630000 ms and choice 13 uses "24:18" = 1458000
            // ms. Choice 1 uses "06:44" = 404000 ms.
            case 22:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("07:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("07:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("07:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("07:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    MainActivity.mp.seekTo(tomill("21:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("06:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("07:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    // Choice 7: "10:30" gives 600 + 30 = 630 s, 630000 ms.
                    MainActivity.mp.seekTo(tomill("10:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("14:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("05:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("04:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "24:18" gives 1440 + 18 = 1458 s, 1458000 ms.
                    MainActivity.mp.seekTo(tomill("24:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    // Choice 14: "22:24" gives 1320 + 24 = 1344 s, 1344000 ms.
                    MainActivity.mp.seekTo(tomill("22:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("05:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("09:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("08:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("14:55"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("04:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("07:13"));
                }
                break;
            // Position 23. Choice 4 uses "21:53" = 1313000 ms and choice 13 uses "24:25" = 1465000
            // ms. Choice 12 uses "04:58" = 298000 ms.
            case 23:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("07:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("07:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("07:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("08:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "21:53" gives 1260 + 53 = 1313 s, 1313000 ms.
                    MainActivity.mp.seekTo(tomill("21:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("06:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("07:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("10:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("14:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("06:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    // Choice 12: "04:58" gives 240 + 58 = 298 s, 298000 ms.
                    MainActivity.mp.seekTo(tomill("04:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "24:25" gives 1440 + 25 = 1465 s, 1465000 ms.
                    MainActivity.mp.seekTo(tomill("24:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("22:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("05:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("09:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("08:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("15:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("05:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("07:28"));
                }
                break;
            // Position 24. Choice 4 uses "27:04" = 1624000 ms and choice 14 uses "23:00" = 1380000
            // ms. Choice 1 uses "07:22" = 442000 ms.
            case 24:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("08:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("07:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("08:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("07:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("08:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "27:04" gives 1620 + 4 = 1624 s, 1624000 ms.
                    MainActivity.mp.seekTo(tomill("27:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("06:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("07:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("11:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "14:51" gives 840 + 51 = 891 s, 891000 ms.
                    MainActivity.mp.seekTo(tomill("14:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("06:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("05:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("24:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    // Choice 14: "23:00" gives 1380 + 0 = 1380 s, 1380000 ms.
                    MainActivity.mp.seekTo(tomill("23:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("06:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("10:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("08:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("15:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("05:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("07:49"));
                }
                break;
            // Position 25. Choice 4 uses "29:11" = 1751000 ms, choice 9 uses "20:07" = 1207000 ms,
            // and choice 1 uses "07:50" = 470000 ms.
            case 25:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("08:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    // Choice 1: "07:50" gives 420 + 50 = 470 s, 470000 ms.
                    MainActivity.mp.seekTo(tomill("07:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("08:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("08:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("09:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "29:11" gives 1740 + 11 = 1751 s, 1751000 ms.
                    MainActivity.mp.seekTo(tomill("29:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("07:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("08:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("11:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "20:07" gives 1200 + 7 = 1207 s, 1207000 ms.
                    MainActivity.mp.seekTo(tomill("20:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("06:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("05:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("26:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("23:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("06:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("10:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("09:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("15:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("05:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("08:15"));
                }
                break;
            // Position 26. Choice 4 uses "29:33" = 1773000 ms and choice 13 uses "27:25" = 1645000
            // ms. Choice 1 uses "08:10" = 490000 ms.
            case 26:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("08:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("08:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("08:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("08:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("09:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "29:33" gives 1740 + 33 = 1773 s, 1773000 ms.
                    MainActivity.mp.seekTo(tomill("29:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("07:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("08:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("11:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "20:26" gives 1200 + 26 = 1226 s, 1226000 ms.
                    MainActivity.mp.seekTo(tomill("20:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("06:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("05:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "27:25" gives 1620 + 25 = 1645 s, 1645000 ms.
                    MainActivity.mp.seekTo(tomill("27:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("23:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("06:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("11:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("09:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("16:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("05:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("08:35"));
                }
                break;
            // Position 27. Choice 5 uses "10:00" = 600000 ms and choice 4 uses "29:51" = 1791000
            // ms. Choice 1 uses "08:30" = 510000 ms.
            case 27:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("09:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("08:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("09:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("08:55"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    // Choice 5: "10:00" gives 10 * 60 + 0 = 600 s, exactly 600000 ms.
                    MainActivity.mp.seekTo(tomill("10:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "29:51" gives 1740 + 51 = 1791 s, 1791000 ms.
                    MainActivity.mp.seekTo(tomill("29:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("07:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("08:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("12:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("20:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("07:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("05:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("27:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    // Choice 14: "24:02" gives 1440 + 2 = 1442 s, 1442000 ms.
                    MainActivity.mp.seekTo(tomill("24:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("07:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("11:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("09:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("16:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("06:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("08:57"));
                }
                break;
            // Position 28. Choices 2 and 3 both use "09:18" = 558 s = 558000 ms, and choice 4 uses
            // "29:59" = 1799000 ms.
            case 28:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    // Choice 2: "09:18" gives 540 + 18 = 558 s; the choice-3 if two branches down
                    // passes the same string.
                    MainActivity.mp.seekTo(tomill("09:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("08:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("09:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("09:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("10:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "29:59" gives 1740 + 59 = 1799 s, 1799000 ms, the largest seconds
                    // field in the table.
                    MainActivity.mp.seekTo(tomill("29:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("07:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("09:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("12:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("20:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("07:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("06:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "27:44" gives 1620 + 44 = 1664 s, 1664000 ms.
                    MainActivity.mp.seekTo(tomill("27:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("24:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("07:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("12:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("09:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("16:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("06:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("09:08"));
                }
                break;
            // Position 29. Choices 2 and 3 share "09:32" = 572000 ms, and choice 4 uses "30:16" =
            // 1816000 ms. Choice 1 uses "08:57" = 537000 ms.
            case 29:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    // Choice 2: "09:32" gives 540 + 32 = 572 s, 572000 ms.
                    MainActivity.mp.seekTo(tomill("09:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("08:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("09:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("09:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("10:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "30:16" gives 1800 + 16 = 1816 s, 1816000 ms.
                    MainActivity.mp.seekTo(tomill("30:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("08:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("09:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("12:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("21:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("07:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("06:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "27:59" gives 1620 + 59 = 1679 s, 1679000 ms.
                    MainActivity.mp.seekTo(tomill("27:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("24:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("07:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("12:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("10:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("16:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("06:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("09:25"));
                }
                break;
            // Position 30. Choices 7 and 16 both use "13:06" = 786000 ms, and choice 5 uses
            // "11:00" = 660000 ms. Choice 4 uses "30:33" = 1833000 ms.
            case 30:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("09:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("09:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("09:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    // Choice 5: "11:00" gives 660 + 0 = 660 s, 660000 ms.
                    MainActivity.mp.seekTo(tomill("11:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "30:33" gives 1800 + 33 = 1833 s, 1833000 ms.
                    MainActivity.mp.seekTo(tomill("30:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("08:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("09:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    // Choice 7: "13:06" gives 780 + 6 = 786 s; choice 16 further down in this
                    // block passes the same time.
                    MainActivity.mp.seekTo(tomill("13:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("21:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("07:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("06:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("28:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("24:55"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("07:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("13:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("10:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("16:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("06:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("09:50"));
                }
                break;
            // Position 31. Choices 4 and 13 both use "30:46" = 1846000 ms. Choice 2 uses "12:36" =
            // 756000 ms and choice 1 uses "09:40" = 580000 ms.
            case 31:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    // Choice 2: "12:36" gives 720 + 36 = 756 s, 756000 ms.
                    MainActivity.mp.seekTo(tomill("12:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("10:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("10:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("11:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "30:46" gives 1800 + 46 = 1846 s, and choice 13 below passes the
                    // same string.
                    MainActivity.mp.seekTo(tomill("30:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("08:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("09:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("13:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("21:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("08:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("06:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("30:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    // Choice 14: "25:10" gives 1500 + 10 = 1510 s, 1510000 ms.
                    MainActivity.mp.seekTo(tomill("25:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("07:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("13:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("10:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("17:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("06:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("10:08"));
                }
                break;
            // Position 32. Choice 5 uses "11:16" = 676000 ms, the same time it had at position 31,
            // so for choice 5 a tap on either row lands in the same place. Choice 14 uses "27:22"
            // = 1642000 ms.
            case 32:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("12:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("10:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("10:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    // Choice 5: "11:16" gives 660 + 16 = 676 s, 676000 ms, identical to this
                    // choice's time at position 31.
                    MainActivity.mp.seekTo(tomill("11:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "31:04" gives 1860 + 4 = 1864 s, 1864000 ms.
                    MainActivity.mp.seekTo(tomill("31:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("09:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("09:55"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("13:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("21:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("08:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("06:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("30:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    // Choice 14: "27:22" gives 1620 + 22 = 1642 s, 1642000 ms.
                    MainActivity.mp.seekTo(tomill("27:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("08:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    // Choice 16: "14:00" gives 840 + 0 = 840 s, 840000 ms.
                    MainActivity.mp.seekTo(tomill("14:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("10:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("17:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("07:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("10:24"));
                }
                break;
            // Position 33. Choice 4 uses "31:21" = 1881000 ms and choice 13 uses "31:20" = 1880000
            // ms, one second apart. Choice 1 uses "10:15" = 615000 ms.
            case 33:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("13:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("10:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("10:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("11:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "31:21" gives 1860 + 21 = 1881 s, 1881000 ms.
                    MainActivity.mp.seekTo(tomill("31:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("09:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("10:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("13:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "22:24" gives 1320 + 24 = 1344 s, 1344000 ms.
                    MainActivity.mp.seekTo(tomill("22:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("08:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("07:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "31:20" gives 1860 + 20 = 1880 s, 1880000 ms.
                    MainActivity.mp.seekTo(tomill("31:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("28:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("08:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("14:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("11:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("17:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("07:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("10:42"));
                }
                break;
            // Position 34. Choice 9 again uses "22:24" = 1344000 ms, the same as at position 33.
            // Choice 13 uses "32:05" = 1925000 ms.
            case 34:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("13:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("11:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("10:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("11:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "31:40" gives 1860 + 40 = 1900 s, 1900000 ms.
                    MainActivity.mp.seekTo(tomill("31:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("09:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("10:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("14:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "22:24" gives 1344 s, the same 1344000 ms as the choice-9 branch
                    // of position 33.
                    MainActivity.mp.seekTo(tomill("22:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("08:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("07:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "32:05" gives 1920 + 5 = 1925 s, 1925000 ms.
                    MainActivity.mp.seekTo(tomill("32:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("28:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("08:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("14:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("11:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("17:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("07:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("10:56"));
                }
                break;
            // Position 35. Choice 8 uses "10:35" = 635000 ms and choice 4 uses "31:53" = 1913000
            // ms. Choice 1 uses "10:40" = 640000 ms.
            case 35:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("13:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("11:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("11:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("11:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "31:53" gives 1860 + 53 = 1913 s, 1913000 ms.
                    MainActivity.mp.seekTo(tomill("31:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("09:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    // Choice 8: "10:35" gives 600 + 35 = 635 s, 635000 ms.
                    MainActivity.mp.seekTo(tomill("10:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("14:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "22:35" gives 1320 + 35 = 1355 s, 1355000 ms.
                    MainActivity.mp.seekTo(tomill("22:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("08:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("07:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("32:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("28:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("08:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("14:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("12:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("17:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("07:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("11:11"));
                }
                break;
            // Position 36. Choice 4 jumps to "39:36" = 2376000 ms. Choices 8 and 9 keep the same
            // times as at position 35, "10:35" and "22:35".
            case 36:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("13:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("11:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("11:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("12:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "39:36" gives 2340 + 36 = 2376 s, 2376000 ms.
                    MainActivity.mp.seekTo(tomill("39:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("09:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("10:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("14:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "22:35" gives 1355 s, the same as the choice-9 time at position
                    // 35.
                    MainActivity.mp.seekTo(tomill("22:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("09:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("07:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "34:02" gives 2040 + 2 = 2042 s, 2042000 ms.
                    MainActivity.mp.seekTo(tomill("34:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("28:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("08:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("15:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("12:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("18:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("07:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("11:24"));
                }
                break;
            // Position 37. Choice 9 uses "22:35" once more; choice 4 uses "40:17" = 2417000 ms and
            // choice 13 uses "34:30" = 2070000 ms.
            case 37:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("14:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("11:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("11:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("12:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "40:17" gives 2400 + 17 = 2417 s, 2417000 ms.
                    MainActivity.mp.seekTo(tomill("40:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("10:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("10:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("14:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "22:35" gives 1355000 ms, matching positions 35 and 36 for this
                    // choice.
                    MainActivity.mp.seekTo(tomill("22:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("09:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("07:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "34:30" gives 2040 + 30 = 2070 s, 2070000 ms.
                    MainActivity.mp.seekTo(tomill("34:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("29:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("09:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("15:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("12:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("20:55"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("08:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("11:42"));
                }
                break;
            // Position 38. Choice 3 uses "14:03" = 843000 ms and choice 4 uses "41:30" = 2490000
            // ms. Choice 1 uses "11:20" = 680000 ms.
            case 38:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("14:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    // Choice 3: "14:03" gives 840 + 3 = 843 s, 843000 ms.
                    MainActivity.mp.seekTo(tomill("14:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("12:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("12:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "41:30" gives 2460 + 30 = 2490 s, 2490000 ms.
                    MainActivity.mp.seekTo(tomill("41:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("10:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("11:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("16:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "23:29" gives 1380 + 29 = 1409 s, 1409000 ms.
                    MainActivity.mp.seekTo(tomill("23:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("09:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("08:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("34:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("29:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("09:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("16:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("12:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("21:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("08:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("12:02"));
                }
                break;
            // Position 39. Choice 4 uses "41:40" = 2500000 ms and choice 13 uses "34:50" = 2090000
            // ms. Choice 1 uses "11:30" = 690000 ms.
            case 39:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("14:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("14:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("12:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("12:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "41:40" gives 2460 + 40 = 2500 s, exactly 2500000 ms.
                    MainActivity.mp.seekTo(tomill("41:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("10:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("11:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("16:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("23:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("09:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("08:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "34:50" gives 2040 + 50 = 2090 s, 2090000 ms.
                    MainActivity.mp.seekTo(tomill("34:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("29:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("09:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("16:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("12:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    // Choice 18: "22:41" gives 1320 + 41 = 1361 s, 1361000 ms.
                    MainActivity.mp.seekTo(tomill("22:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("08:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("12:11"));
                }
                break;
            // Position 40 is the last seek block before the first dialog position. Choice 4 uses
            // "41:52" = 2512000 ms and choice 13 uses "35:20" = 2120000 ms.
            case 40:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("14:55"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("14:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("12:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("13:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "41:52" gives 2460 + 52 = 2512 s, 2512000 ms.
                    MainActivity.mp.seekTo(tomill("41:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("10:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("11:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("16:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "24:14" gives 1440 + 14 = 1454 s, 1454000 ms.
                    MainActivity.mp.seekTo(tomill("24:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("09:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("08:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "35:20" gives 2100 + 20 = 2120 s, 2120000 ms.
                    MainActivity.mp.seekTo(tomill("35:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("29:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("09:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("16:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("13:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("22:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("08:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("12:25"));
                }
                break;
            // Position 41 ignores the stored choice and seeks nothing. The only call is to the
            // dialog, and the pause step after the switch handles the player.
            case 41:
                // Argument 1 tells this call apart from position 44's call with 2; what the dialog
                // does with it is decided inside DialogLaanSalam.
                dialog.DialogLaanSalam(CONtext, 1);
                break;
            // Position 42, the first row after the first dialog. Choice 4 uses "42:13" = 2533000
            // ms, and choices 12 and 19 share "08:50" = 530000 ms.
            case 42:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("15:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("14:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("12:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("13:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "42:13" gives 2520 + 13 = 2533 s, 2533000 ms.
                    MainActivity.mp.seekTo(tomill("42:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("11:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("11:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("16:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("24:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("10:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    // Choice 12: "08:50" gives 480 + 50 = 530 s; the choice-19 if near the end of
                    // this block passes the same string.
                    MainActivity.mp.seekTo(tomill("08:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "35:29" gives 2100 + 29 = 2129 s, 2129000 ms.
                    MainActivity.mp.seekTo(tomill("35:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("29:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("10:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("17:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("13:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("23:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("08:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("12:47"));
                }
                break;
            // Position 43. Choice 4 uses "42:29" = 2549000 ms and choice 9 uses "26:48" = 1608000
            // ms. Choice 1 uses "12:22" = 742000 ms.
            case 43:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("15:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("14:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("13:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("13:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "42:29" gives 2520 + 29 = 2549 s, 2549000 ms.
                    MainActivity.mp.seekTo(tomill("42:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("11:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("11:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("17:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "26:48" gives 1560 + 48 = 1608 s, 1608000 ms.
                    MainActivity.mp.seekTo(tomill("26:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("10:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("09:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("35:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    // Choice 14: "30:10" gives 1800 + 10 = 1810 s, 1810000 ms.
                    MainActivity.mp.seekTo(tomill("30:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("10:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("17:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("13:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("23:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("09:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("13:05"));
                }
                break;
            // Position 44, like 41, only shows the dialog, here with argument 2. No seek happens,
            // and the tail then pauses mp if it is playing.
            case 44:
                // The same dialog field serves both 41 and 44; only the integer differs.
                dialog.DialogLaanSalam(CONtext, 2);
                break;
            // Position 45. Choice 4 uses "42:54" = 2574000 ms and choice 9 uses "29:15" = 1755000
            // ms. Choice 1 uses "12:47" = 767000 ms.
            case 45:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("16:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("15:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("13:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("14:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "42:54" gives 2520 + 54 = 2574 s, 2574000 ms.
                    MainActivity.mp.seekTo(tomill("42:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("11:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("12:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("17:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "29:15" gives 1740 + 15 = 1755 s, 1755000 ms.
                    MainActivity.mp.seekTo(tomill("29:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("10:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("09:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "35:59" gives 2100 + 59 = 2159 s, 2159000 ms.
                    MainActivity.mp.seekTo(tomill("35:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("30:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("10:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("18:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("14:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("23:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("09:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("13:24"));
                }
                break;
            // Position 46. Choice 4 uses "43:18" = 2598000 ms and choice 9 uses "33:34" = 2014000
            // ms. Choice 7 uses "18:00" = 1080000 ms.
            case 46:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("16:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("15:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("13:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("14:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "43:18" gives 2580 + 18 = 2598 s, 2598000 ms.
                    MainActivity.mp.seekTo(tomill("43:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("11:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("12:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    // Choice 7: "18:00" gives 1080 + 0 = 1080 s, 1080000 ms.
                    MainActivity.mp.seekTo(tomill("18:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "33:34" gives 1980 + 34 = 2014 s, 2014000 ms.
                    MainActivity.mp.seekTo(tomill("33:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("10:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("09:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("36:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("30:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("10:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("18:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("14:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("23:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("09:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("13:40"));
                }
                break;
            // Position 47. Choice 4 uses "43:30" = 2610000 ms, choice 9 uses "33:56" = 2036000 ms,
            // and choice 6 uses "12:39" = 759000 ms.
            case 47:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("16:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("15:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("14:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("14:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "43:30" gives 2580 + 30 = 2610 s, 2610000 ms.
                    MainActivity.mp.seekTo(tomill("43:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    // Choice 6: "12:39" gives 720 + 39 = 759 s, 759000 ms.
                    MainActivity.mp.seekTo(tomill("12:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("12:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("18:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "33:56" gives 1980 + 56 = 2036 s, 2036000 ms.
                    MainActivity.mp.seekTo(tomill("33:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("11:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("09:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("36:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("30:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("10:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("18:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("14:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("23:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("09:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("13:54"));
                }
                break;
            // Position 48. Choices 11 and 15 both use "11:08" = 668000 ms. Choice 4 uses "43:38" =
            // 2618000 ms and choice 6 uses "12:06" = 726000 ms.
            case 48:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("16:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("15:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("14:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("14:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "43:38" gives 2580 + 38 = 2618 s, 2618000 ms.
                    MainActivity.mp.seekTo(tomill("43:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    // Choice 6: "12:06" gives 720 + 6 = 726 s, 726000 ms.
                    MainActivity.mp.seekTo(tomill("12:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("12:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("18:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("34:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    // Choice 11: "11:08" gives 660 + 8 = 668 s; the choice-15 if further down
                    // passes the same string.
                    MainActivity.mp.seekTo(tomill("11:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("09:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("36:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("30:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("11:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("18:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("14:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("24:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("09:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("14:02"));
                }
                break;
            // Position 49. Choice 4 uses "44:19" = 2659000 ms and choice 9 uses "35:35" = 2135000
            // ms. Choice 12 uses "10:01" = 601000 ms.
            case 49:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("17:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("16:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("14:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("15:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "44:19" gives 2640 + 19 = 2659 s, 2659000 ms.
                    MainActivity.mp.seekTo(tomill("44:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("12:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("13:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("19:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "35:35" gives 2100 + 35 = 2135 s, 2135000 ms.
                    MainActivity.mp.seekTo(tomill("35:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("11:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    // Choice 12: "10:01" gives 600 + 1 = 601 s, 601000 ms.
                    MainActivity.mp.seekTo(tomill("10:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("36:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("31:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("11:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("19:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("15:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("24:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("09:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("14:26"));
                }
                break;
            // Position 50. Choice 10 uses "15:00" = 900000 ms and choice 4 uses "44:42" = 2682000
            // ms. Choice 1 uses "14:11" = 851000 ms.
            case 50:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("17:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("16:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    // Choice 10: "15:00" gives 900 + 0 = 900 s, 900000 ms.
                    MainActivity.mp.seekTo(tomill("15:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("15:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "44:42" gives 2640 + 42 = 2682 s, 2682000 ms.
                    MainActivity.mp.seekTo(tomill("44:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("12:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("13:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("19:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("35:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("11:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("10:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "37:13" gives 2220 + 13 = 2233 s, 2233000 ms.
                    MainActivity.mp.seekTo(tomill("37:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("31:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("11:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("19:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("15:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("24:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("10:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("14:47"));
                }
                break;
            // Position 51. Choice 4 uses "44:54" = 2694000 ms and choice 9 uses "36:02" = 2162000
            // ms. Choice 1 uses "14:23" = 863000 ms.
            case 51:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("17:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("16:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("15:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("15:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "44:54" gives 2640 + 54 = 2694 s, 2694000 ms.
                    MainActivity.mp.seekTo(tomill("44:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("12:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("14:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("19:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "36:02" gives 2160 + 2 = 2162 s, 2162000 ms.
                    MainActivity.mp.seekTo(tomill("36:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("11:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("10:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("37:24"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("31:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("11:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("20:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("15:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    // Choice 18: "24:52" gives 1440 + 52 = 1492 s, 1492000 ms.
                    MainActivity.mp.seekTo(tomill("24:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("10:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("15:01"));
                }
                break;
            // Position 52. Choice 4 uses "45:16" = 2716000 ms and choice 13 uses "37:43" = 2263000
            // ms. Choice 2 uses "19:33" = 1173000 ms.
            case 52:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    // Choice 2: "19:33" gives 1140 + 33 = 1173 s, 1173000 ms.
                    MainActivity.mp.seekTo(tomill("19:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("17:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("15:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("16:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "45:16" gives 2700 + 16 = 2716 s, 2716000 ms.
                    MainActivity.mp.seekTo(tomill("45:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("12:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("14:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("20:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("36:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("12:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("10:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "37:43" gives 2220 + 43 = 2263 s, 2263000 ms.
                    MainActivity.mp.seekTo(tomill("37:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 14) {
                    MainActivity.mp.seekTo(tomill("31:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("12:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("20:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("15:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("25:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("10:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("15:24"));
                }
                break;
            // Position 53. Choice 4 uses "45:34" = 2734000 ms, choice 13 uses "40:51" = 2451000 ms
            // and choice 18 uses "33:59" = 2039000 ms.
            case 53:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("19:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("15:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("17:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("16:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("16:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "45:34" gives 2700 + 34 = 2734 s, 2734000 ms.
                    MainActivity.mp.seekTo(tomill("45:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("13:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("14:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    MainActivity.mp.seekTo(tomill("20:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    MainActivity.mp.seekTo(tomill("36:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("12:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("10:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    // Choice 13: "40:51" gives 2400 + 51 = 2451 s, 2451000 ms.
                    MainActivity.mp.seekTo(tomill("40:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("12:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("21:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("15:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    // Choice 18: "33:59" gives 1980 + 59 = 2039 s, 2039000 ms.
                    MainActivity.mp.seekTo(tomill("33:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("10:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("15:40"));
                }
                break;
            // Position 54 is the highest index with a block. Choice 4 uses "45:44" = 2744000 ms,
            // choice 9 uses "37:00" = 2220000 ms and choice 7 uses "21:00" = 1260000 ms. Higher
            // positions fall through the switch with no seek.
            case 54:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 2) {
                    MainActivity.mp.seekTo(tomill("20:08"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 1) {
                    MainActivity.mp.seekTo(tomill("15:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 3) {
                    MainActivity.mp.seekTo(tomill("18:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 10) {
                    MainActivity.mp.seekTo(tomill("16:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 5) {
                    MainActivity.mp.seekTo(tomill("16:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 4) {
                    // Choice 4: "45:44" gives 2700 + 44 = 2744 s, 2744000 ms, the latest time in
                    // the table.
                    MainActivity.mp.seekTo(tomill("45:44"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 6) {
                    MainActivity.mp.seekTo(tomill("13:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 8) {
                    MainActivity.mp.seekTo(tomill("14:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 7) {
                    // Choice 7: "21:00" gives 1260 + 0 = 1260 s, 1260000 ms.
                    MainActivity.mp.seekTo(tomill("21:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 9) {
                    // Choice 9: "37:00" gives 2220 + 0 = 2220 s, 2220000 ms.
                    MainActivity.mp.seekTo(tomill("37:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 11) {
                    MainActivity.mp.seekTo(tomill("12:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 12) {
                    MainActivity.mp.seekTo(tomill("10:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 13) {
                    MainActivity.mp.seekTo(tomill("40:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 15) {
                    MainActivity.mp.seekTo(tomill("12:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 16) {
                    MainActivity.mp.seekTo(tomill("21:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 17) {
                    MainActivity.mp.seekTo(tomill("16:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 18) {
                    MainActivity.mp.seekTo(tomill("34:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 19) {
                    MainActivity.mp.seekTo(tomill("10:52"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 1, prefName) == 20) {
                    MainActivity.mp.seekTo(tomill("15:46"));
                }
                // Last break of the switch. After it, control always reaches the play/pause tail
                // below, whichever case ran, including none.
                break;
        }

        // Items 41 and 44 open a dialog instead of seeking, so a playing player is paused there
        if (pos == 41 | pos == 44) {
            // This pause runs after the dialog call in case 41 or 44, and only on a player that
            // plays. The icon shows play_circle.
            if (MainActivity.mp.isPlaying()) MainActivity.mp.pause();
            // The icon is set to play_circle even when mp was already not playing. This way the
            // button shows the paused state after either dialog, whatever it showed before.
            MainActivity.play.setImageResource(R.drawable.play_circle);
        } else {
            // This start runs for every pos other than 41 and 44, even when no case or no if
            // matched. In that case mp resumes from where it was. After a match, tomill has
            // already started playback, and starting a player that is already playing leaves it
            // playing.
            MainActivity.mp.start();
            // pause_circle marks the playing state; this keeps MainActivity.play in step with the
            // start call just above.
            MainActivity.play.setImageResource(R.drawable.pause_circle);
        }
    }

    // Converts an "mm:ss" string to milliseconds, seeks there and starts playback
    private int tomill(String time) {
        // substring(0, 2) takes exactly the first two characters as minutes, so every time string
        // needs two minute digits before the colon. "5:30" would hand "5:" to parseInt and throw
        // NumberFormatException.
        long minutes = Integer.parseInt(time.substring(0, 2));
        // For "03:30", minutes is 3 and this gives 180 s.
        long to_seconds_by_minutes = (minutes * 60);
        // substring(3) takes everything after the colon at index 2. "03:30" adds 30, giving 180 +
        // 30 = 210 s in total.
        long seconds = to_seconds_by_minutes + Integer.parseInt(time.substring(3));
        // 210 s becomes 210000 ms. The cast to int is exact for any two-digit minute field, since
        // even "99:99" is only 6039 s, or 6039000 ms.
        int total_timer = (int) (TimeUnit.SECONDS.toMillis(seconds));
        // The seek happens here, before the value is returned, so the caller's own seekTo with the
        // returned value goes to the same position a second time.
        MainActivity.mp.seekTo(total_timer);
        // Playback starts inside the conversion. Every matched branch in gotowithposition
        // therefore starts mp even before the tail's start call.
        MainActivity.mp.start();
        // The caller passes this value straight to MainActivity.mp.seekTo.
        return total_timer;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's index, so ids follow positions: after a row moves within mValues, it
        // gets the id of its new index.
        return position;
    }

}
