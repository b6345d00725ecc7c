/*
 * Shows a list of Doa entries as RecyclerView rows and lets a tap on a row move playback in
 * MainActivity to a fixed time for that row. Each row gets its two texts from getarabi and
 * getfarsi, and its fonts, sizes, text colour and whether the second text shows come from the
 * "setting" SharedPreferences file. The row whose index equals the static
 * MainActivity.PlayingItemPost gets the border drawable. On a tap, gotowithposition picks a
 * "MM:SS" time from an 80-row, two-column table, turns it into milliseconds with tomill, seeks
 * MainActivity.mp, starts it and swaps the MainActivity.play image. Rows and timestamps are
 * matched only by list index, so the order of the items list must follow the order of the table.
 */
package ir.quarizo.orooj.Eftetah.database;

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

import ir.quarizo.orooj.Eftetah.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the item list, a Context and a Setting helper, and uses shared static state on
 * MainActivity (mp, play, PlayingItemPost) for both drawing and tap handling. Row appearance
 * settings are read when each holder is created. The colour and the highlight are read again on
 * every bind.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, not copied. Its size is the row count, and the
     * index of an entry is the key into the timestamp switch in gotowithposition.
     */
    private List<Doa> mValues;
    /**
     * Opened once in the constructor and read on every bind for the "night" key. The ViewHolder
     * opens the same "setting" file again for its own keys.
     */
    SharedPreferences sh;
    Vibrator vib;
    /**
     * Used for resources, assets, preferences and system services. The ViewHolder inner class also
     * reaches it through the enclosing adapter.
     */
    Context CONtext;
    Setting setting = new Setting();
    /**
     * Passed as the last argument to every setting.ReadPreference call, together with
     * setting.KeyShared(0), so each read in this class uses the same key and the same default.
     */
    private final String appKey = "eftetah";
    /**
     * Takes the context and the list. The context must be non-null because the system service and
     * the preferences file are fetched from it right away.
     */
    public Rc_doaAdapter(Context context,List<Doa> items) {

        mValues = items;
        CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // Mode 0 is Context.MODE_PRIVATE. Calls with the same file name in one process return the
        // same SharedPreferences instance, so this and the ViewHolder's lookup see the same
        // values.
        sh = CONtext.getSharedPreferences("setting",0);
    }

    /**
     * Inflates R.layout.item for each new holder. All per-holder font and visibility setup happens
     * in the ViewHolder constructor, not here.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView. Attaching is left to the RecyclerView, which adds the view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Binds one row. It sets both texts, the highlight and the colours. Because holders are
     * recycled, every property set in one branch is reset in the other branch, so a reused view
     * keeps no border or colour from the row it showed before.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final Rc_doaAdapter.ViewHolder holder, final int position) {

        // A position outside 0..size-1 would throw from List.get. RecyclerView only binds
        // positions below getItemCount, which is mValues.size().
        Doa user = mValues.get(position);

        holder.itm_arabi.setText(user.getarabi());
        holder.itm_farsi.setText(user.getfarsi());

        // Only the row whose index equals the static MainActivity.PlayingItemPost gets the border
        // drawable. Every other row is set transparent, which clears a border left on a recycled
        // view. The value is read at bind time, so a change to PlayingItemPost shows only after
        // the rows are bound again.
        if (MainActivity.PlayingItemPost== position)
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        else holder.card.setBackgroundColor(Color.TRANSPARENT);

        // When "night" is missing, getInt returns the default 1, so both texts take
        // R.color.color1. Any stored value other than 1, for example 0 or 2, gives white text
        // instead.
        if(sh.getInt("night",1)== 1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }
        else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // A new listener is attached on every bind and replaces the one from the holder's previous
        // row. It keeps the position passed to this bind call, not the holder's current adapter
        // position.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap acts only when three things hold: MainActivity.mp is non-null,
                // mp.isPlaying() is false, and the value from setting.ReadPreference is not 0. If
                // any of these fails, the tap does nothing. The null check comes first, so the
                // isPlaying call is never made on null.
                if (MainActivity.mp!= null && MainActivity.mp.isPlaying() == false & setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey) != 0)
                    gotowithposition(position);
            }
        });
    }

    /**
     * The id is just the adapter position. Ids move with the rows when items are inserted or
     * removed, so they do not follow a Doa entry across changes to the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fails with a NullPointerException if the constructor was given a null list. An empty list
     * gives zero rows, so onBindViewHolder is never called.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * An inner (non-static) class, so it can read the adapter's CONtext. Fonts, sizes and the
     * visibility of the second text are applied once here, per holder. Changes to those
     * preferences show only on holders created after the change, not on rows already created and
     * being reused.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The inflated root, kept alongside the looked-up children. The click listener is placed
         * on card, not on this view.
         */
        public final View mView;
        public final TextView itm_farsi;
        public final TextView itm_arabi;
        /**
         * The RelativeLayout with id card. It gets both the highlight background and the click
         * listener in onBindViewHolder.
         */
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The casts assume R.layout.item holds these ids with these view types. A missing id
            // makes findViewById return null, and the later setTypeface or setTextSize call then
            // throws.
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);

            // Reads the same "setting" file as the adapter field sh. It is looked up again here
            // because the constructor needs it before any bind runs.
            SharedPreferences sh = CONtext.getSharedPreferences("setting", 0);

            // The asset path comes from the "font_type" preference, with a default file name when
            // the key is missing. Typeface.createFromAsset throws a RuntimeException if the asset
            // cannot be loaded, so a stored name with no matching file breaks holder creation.
            Typeface tf1 = Typeface.createFromAsset(CONtext.getAssets(), sh.getString("font_type", "Neirizi.ttf"));
            // A fixed asset path, not a preference, so the itm_farsi font cannot be changed
            // through settings.
            Typeface tf2 = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");

            // Both sizes read the same "font_size" key. With a stored value of 16, fa_size is 21
            // and ar_size is 16. With no stored value the defaults differ, giving fa_size 12+5=17
            // and ar_size 14.
            int fa_size = sh.getInt("font_size", 12) + 5;
            int ar_size = sh.getInt("font_size", 14);

            // When "tarjome" is 1, or missing (default 1), itm_farsi is shown. Any other value
            // hides it.
            int tar = sh.getInt("tarjome", 1);
            if (tar == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                // GONE, unlike INVISIBLE, also removes the view's space from the RelativeLayout,
                // so the row is only as tall as its other content.
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(tf1);
            // itm_arabi gets fa_size, the "+5" value. TextView.setTextSize(float) uses sp units,
            // so 17 means 17sp.
            itm_arabi.setTextSize(fa_size);

            itm_farsi.setTypeface(tf2);
            // itm_farsi gets ar_size, the plain "font_size" value, in sp.
            itm_farsi.setTextSize(ar_size);

        }
    }

    /**
     * Seeks MainActivity.mp to the start time listed for this row, then starts it and sets the
     * play control's image. The time depends on the stored value from setting.ReadPreference:
     * value 1 picks the first "MM:SS" in each case, value 2 the second. Any other value skips both
     * seeks, but the method still falls through to start(). Rows 0 to 79 have entries. Any other
     * position matches no case and also goes straight to start() from the current playback
     * position. MainActivity.mp must be non-null here; onBindViewHolder checks this before
     * calling.
     */
    public void gotowithposition(int position) {
        // Each case reads the preference twice, once per branch. The two conditions test different
        // constants, so at most one seekTo runs per call. Both timestamp columns rise as the
        // position grows, so row n+1 always starts later than row n in the same column.
        switch (position) {

            // Row 0 starts at "00:00" in both columns. tomill("00:00") is 0 ms, so this case seeks
            // to the start whichever value is stored.
            case 0:
                // Value 1 column. For row 0 this seeks to 0 ms.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                // Value 2 column. Uses the same 0 ms for row 0 as the value 1 column, and checked
                // separately, so one seek runs for either value.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            // The columns part from row 1 onward. With value 1, tomill("00:32") = 0*60+32 = 32 s =
            // 32000 ms. With value 2, tomill("00:15") = 15000 ms.
            case 1:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("00:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("00:15"));
                }
                break;
            case 2:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("00:51"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("00:27"));
                }
                break;
            case 3:
                // tomill("01:13") = 1*60+13 = 73 s, so the seek goes to 73000 ms.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("01:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("00:45"));
                }
                break;
            case 4:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("01:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("00:56"));
                }
                break;
            case 5:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("01:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("01:06"));
                }
                break;
            case 6:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("02:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("01:16"));
                }
                break;
            case 7:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("02:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("01:29"));
                }
                break;
            case 8:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("02:34"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("01:41"));
                }
                break;
            // Row 9 shows the gap between the columns. Value 1 seeks to 3*60+2 = 182 s (182000
            // ms). Value 2 seeks to 2*60+1 = 121 s (121000 ms).
            case 9:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("03:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("02:01"));
                }
                break;
            // The first row where the value 1 time has a two-digit minute: "03:16" is 196000 ms.
            // tomill reads the minutes only from the first two characters, so every entry must
            // keep the "MM:SS" width.
            case 10:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("03:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("02:13"));
                }
                break;
            case 11:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("03:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("02:24"));
                }
                break;
            case 12:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("03:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("02:36"));
                }
                break;
            case 13:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("03:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("02:44"));
                }
                break;
            case 14:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("04:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("02:57"));
                }
                break;
            case 15:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("04:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("03:07"));
                }
                break;
            case 16:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("04:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("03:18"));
                }
                break;
            case 17:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("05:05"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("03:36"));
                }
                break;
            case 18:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("05:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("03:45"));
                }
                break;
            case 19:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("05:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("03:53"));
                }
                break;
            case 20:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("05:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("04:04"));
                }
                break;
            case 21:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("05:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("04:22"));
                }
                break;
            case 22:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("06:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("04:38"));
                }
                break;
            case 23:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("06:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("04:53"));
                }
                break;
            case 24:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("06:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("05:09"));
                }
                break;
            case 25:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("07:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("05:23"));
                }
                break;
            case 26:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("07:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("05:35"));
                }
                break;
            case 27:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("07:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("05:51"));
                }
                break;
            case 28:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("08:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("06:02"));
                }
                break;
            case 29:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("08:15"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("06:13"));
                }
                break;
            case 30:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("08:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("06:25"));
                }
                break;
            // Row 31: value 1 seeks to 8*60+46 = 526 s (526000 ms), value 2 to 6*60+38 = 398 s
            // (398000 ms).
            case 31:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("08:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("06:38"));
                }
                break;
            case 32:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("09:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("06:48"));
                }
                break;
            case 33:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("09:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("07:04"));
                }
                break;
            case 34:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("09:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("07:17"));
                }
                break;
            // Row 35 is the last row where the value 1 time stays under ten minutes: "09:49" is
            // 589000 ms. From row 36 the minutes field is "10" or more.
            case 35:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("09:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("07:29"));
                }
                break;
            case 36:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("10:11"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("07:46"));
                }
                break;
            case 37:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("10:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("08:00"));
                }
                break;
            case 38:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("10:41"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("08:09"));
                }
                break;
            case 39:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("10:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("08:21"));
                }
                break;
            case 40:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("11:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("08:36"));
                }
                break;
            case 41:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("11:27"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("08:46"));
                }
                break;
            case 42:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("11:43"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("09:00"));
                }
                break;
            // Row 43 has the smallest step in the value 1 column here, six seconds after row 42:
            // "11:49" is 709 s against 703 s.
            case 43:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("11:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("09:06"));
                }
                break;
            case 44:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("12:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("09:17"));
                }
                break;
            case 45:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("12:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("09:28"));
                }
                break;
            case 46:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("12:37"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("09:42"));
                }
                break;
            case 47:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("12:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("09:59"));
                }
                break;
            case 48:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("13:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("10:14"));
                }
                break;
            case 49:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("13:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("10:27"));
                }
                break;
            case 50:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("13:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("10:37"));
                }
                break;
            case 51:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("14:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("10:48"));
                }
                break;
            case 52:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("14:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("11:01"));
                }
                break;
            case 53:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("14:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("11:12"));
                }
                break;
            case 54:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("14:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("11:25"));
                }
                break;
            case 55:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("15:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("11:37"));
                }
                break;
            case 56:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("15:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("11:47"));
                }
                break;
            // Row 57 again steps only six seconds in both columns, from "15:12" to "15:18" and
            // from "11:47" to "11:53". Rows this close rely on the seek landing near the exact
            // millisecond.
            case 57:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("15:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("11:53"));
                }
                break;
            case 58:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("15:36"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("12:04"));
                }
                break;
            case 59:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("15:50"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("12:14"));
                }
                break;
            case 60:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("16:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("12:26"));
                }
                break;
            case 61:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("16:23"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("12:41"));
                }
                break;
            case 62:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("16:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("12:55"));
                }
                break;
            case 63:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("16:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("13:07"));
                }
                break;
            case 64:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("17:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("13:17"));
                }
                break;
            case 65:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("17:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("13:32"));
                }
                break;
            case 66:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("17:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("13:47"));
                }
                break;
            case 67:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("18:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("14:04"));
                }
                break;
            case 68:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("18:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("14:15"));
                }
                break;
            case 69:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("18:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("14:29"));
                }
                break;
            case 70:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("18:45"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("14:39"));
                }
                break;
            // Row 71: "19:04" is 19*60+4 = 1144 s (1144000 ms), and "14:56" is 896 s (896000 ms).
            case 71:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("19:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("14:56"));
                }
                break;
            case 72:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("19:20"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("15:11"));
                }
                break;
            case 73:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("19:33"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("15:23"));
                }
                break;
            case 74:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("19:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("15:37"));
                }
                break;
            case 75:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("20:02"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("15:52"));
                }
                break;
            case 76:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("20:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("16:00"));
                }
                break;
            case 77:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("20:28"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("16:11"));
                }
                break;
            case 78:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("20:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("16:24"));
                }
                break;
            // Row 79 is the last case. Value 1 seeks to 20*60+56 = 1256 s (1256000 ms), value 2 to
            // 16*60+38 = 998 s (998000 ms). A list with more than 80 items gives rows that match
            // no case, so a tap on them only resumes from the current position.
            case 79:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 1) {
                    MainActivity.mp.seekTo(tomill("20:56"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appKey) == 2) {
                    MainActivity.mp.seekTo(tomill("16:38"));
                }
                break;
        }
        // Runs after the switch in every path, so a tap always starts playback even when no seek
        // happened. The seek comes first, so playback starts from the row's time and not from the
        // old position.
        MainActivity.mp.start();
        // Sets MainActivity.play to the pause_circle drawable right after starting, keeping that
        // control in step with the playback state this method just set. MainActivity.play must be
        // non-null by the time a row is tapped.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    /**
     * Turns a fixed "MM:SS" string into milliseconds. It only converts; the callers seek.
     */
    private int tomill(String str) {
        // Characters 0-1 are the minutes and everything after index 3 is the seconds, so the colon
        // must sit at index 2. "1:13" would fail with a NumberFormatException on "1:", and a
        // string shorter than three characters throws StringIndexOutOfBoundsException. The 60L
        // keeps the product in long before the cast. With two-digit minutes the largest result is
        // 99*60+59 = 5999 s, so it fits in an int.
        int minutesToSeconds = (int) (Integer.parseInt(str.substring(0, 2)) * 60L + Integer.parseInt(str.substring(3)));
        // TimeUnit.SECONDS.toMillis multiplies by 1000. For "05:05", 305 s becomes 305000 ms.
        int msec = (int) TimeUnit.SECONDS.toMillis(minutesToSeconds);
        // The value is in milliseconds, the unit the seekTo calls in gotowithposition are given.
        return msec;

    }
}
