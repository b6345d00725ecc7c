/*
 * Binds a list of Doa entries to RecyclerView rows that show an Arabic line and a Farsi line, and
 * lets a tap on a row seek the shared MainActivity.mp player to a fixed timestamp for that row.
 * Row appearance comes from two places. The ViewHolder constructor reads font, size and
 * translation-visibility settings once from the "setting" preferences file, while onBindViewHolder
 * applies the night colour and the highlight for MainActivity.PlayingItemPost on every bind. A tap
 * goes from the click listener to gotowithposition, which picks an "mm:ss" string by row position
 * and stored selection, converts it with tomill, seeks, starts playback and switches
 * MainActivity.play to the pause icon. The adapter shares state with MainActivity through its
 * static mp, play and PlayingItemPost members.
 */
package ir.quarizo.orooj.Kasa.database;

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

import ir.quarizo.orooj.Kasa.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter with one row per element of mValues. getItemCount and getItemId both follow list
 * positions, and the seek table in gotowithposition is keyed by those same positions, so only rows
 * 0 to 71 have timestamps.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Context given to the constructor and used for resources, assets, preferences and system
     * services. The inner ViewHolder class also reads it when it builds each row, so it must be
     * set before onCreateViewHolder runs; the constructor ensures this.
     */
    Context CONtext;

    /**
     * Helper whose ReadPreference call, made with KeyShared(0) and appName, yields the selection
     * value that gates taps and picks the timestamp column in gotowithposition.
     */
    Setting setting = new Setting();

    /**
     * Filled from the vibrator system service in the constructor.
     */
    Vibrator vibrator;
    /**
     * Passed as the last argument of every setting.ReadPreference call in this class.
     */
    private final String appName = "kasa";
    /**
     * Handle to the private "setting" preferences file, opened once in the constructor and read on
     * every bind for the "night" key.
     */
    SharedPreferences sharedPreferences;
    Utilities utilities = new Utilities();

    /**
     * Backing list, stored as the reference passed in. Position i of the RecyclerView shows
     * mValues.get(i), so later changes to the list appear only after the RecyclerView is notified
     * and the rows are rebound.
     */
    private List<Doa> mValues;

    /**
     * Stores the list and context, then fetches the system service and preferences the other
     * methods rely on. context is dereferenced at once, so a null context fails here.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        this.mValues = items;
        this.CONtext = context;
        vibrator = (Vibrator) CONtext.getSystemService(context.VIBRATOR_SERVICE);
        // Same file name and mode as the file the ViewHolder constructor opens, so both read the
        // same stored values.
        sharedPreferences = CONtext.getSharedPreferences("setting", CONtext.MODE_PRIVATE);

    }

    /**
     * Inflates R.layout.item with attachToRoot false because RecyclerView adds the row itself. The
     * ViewHolder constructor then loads fonts and applies size and visibility, so that work
     * happens once per created holder rather than once per bind.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills a new or recycled row for position. It sets both texts, then sets background and text
     * colour on both branches of each check, because a recycled row still carries whatever the
     * previous bind gave it. Finally it installs a click listener that captures this position.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // Throws IndexOutOfBoundsException if position falls outside mValues; RecyclerView avoids
        // this as long as getItemCount matches the list.
        final Doa doa = mValues.get(position);

        // Text is set even when the Farsi line has been hidden by the ViewHolder's "tarjome"
        // check, so showing it again needs no rebind of the text.
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());



        // Only the row whose position equals the static MainActivity.PlayingItemPost gets the
        // border drawable. Changing PlayingItemPost alone does not redraw anything; the old and
        // new rows must be rebound for the highlight to move.
        if (MainActivity.PlayingItemPost == position) {

            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));

        } else {
            // Resets a recycled row that may have shown the border in an earlier bind.
            holder.card.setBackgroundColor(Color.TRANSPARENT);

        }

        // Reads "night" with default 1, so a missing key gives the color1 resource. Any other
        // stored int, such as 0, makes both texts white.
        if (sharedPreferences.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));

        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }
        // Each bind installs a new listener over the old one, so a tap always passes on the
        // position from the latest bind of this holder.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap acts only when the player exists, is not playing, and the stored selection
                // is nonzero. & binds tighter than &&, so a null mp still stops evaluation before
                // isPlaying is called. A nonzero selection other than 1, 2 or 3 passes this test
                // but matches no seek in gotowithposition.
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) != 0) {

                    // Example: with the player paused and selection 1, tapping row 3 seeks to
                    // 03:32, that is 212000 ms, and then resumes playback.
                    gotowithposition(position);
                    Log.e("position=> ", "" + position);


                }


            }
        });


    }


    /**
     * Row count is the list size. The switch in gotowithposition covers positions 0 to 71, so any
     * rows past the 72nd reach its default branch.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Non-static inner class so it can read the adapter's CONtext. Font, size and visibility
     * settings are applied only here, so holders created before a preference change keep the old
     * look even when recycled for other rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final TextView itm_arabi;
        public final TextView itm_farsi;
        /**
         * Row container that receives the highlight background and the click listener.
         */
        RelativeLayout card;


        public ViewHolder(View view) {
            // The lookups below expect R.layout.item to contain card, itm_arabi and itm_farsi; if
            // any is missing, findViewById returns null and the later calls on it throw.
            super(view);



            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            // Local handle on the same "setting" file the adapter opens; inside this constructor
            // it shadows the adapter field of the same name.
            SharedPreferences sharedPreferences = CONtext.getSharedPreferences("setting", CONtext.MODE_PRIVATE);
            // The Arabic typeface comes from the asset path stored under "font_type", with
            // "Neirizi.ttf" as the default. Typeface.createFromAsset throws at runtime if the
            // named asset cannot be found, which would make row creation fail.
            Typeface font = Typeface.createFromAsset(CONtext.getAssets(), sharedPreferences.getString("font_type", "Neirizi.ttf"));
            // The Farsi line always uses the fixed font/sans.ttf asset, whatever "font_type"
            // holds.
            Typeface font_s = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes read the same "font_size" key and differ only in their defaults. With the
            // key unset, sizef starts at 12 and sizes at 14; with a stored 16, both start at 16.
            int sizef = sharedPreferences.getInt("font_size", 12);
            int sizes = sharedPreferences.getInt("font_size", 14);
            // The Arabic line always ends up 5 larger than the value read. An unset key gives 12 +
            // 5 = 17 against 14 for Farsi, and a stored 16 gives 21 against 16.
            sizef = sizef + 5;


            // Key "tarjome" with default 1 shows the Farsi line. Any other stored value hides it
            // with GONE, so the line takes no space in the row.
            if (sharedPreferences.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }


            itm_arabi.setTypeface(font);
            // TextView.setTextSize(float) treats the value as scaled pixels, so the user's system
            // font scale also applies.
            itm_arabi.setTextSize(sizef);
            itm_farsi.setTypeface(font_s);
            itm_farsi.setTextSize(sizes);

        }

    }

    /**
     * Seeks MainActivity.mp to the start time for row pos and resumes playback. Inside each case
     * the selection is read again, up to three times, and compared with 3, 2 and 1 in that order,
     * so at most one seekTo runs. The method assumes mp is non-null; the click path checks this
     * before calling.
     */
    public void gotowithposition(int pos) {

        // Rows 0 to 71 have entries. The last row, 71, sits at 14:33, 12:30 and 14:34 for
        // selections 3, 2 and 1.
        switch (pos) {
            // @formatter:off
            case 0: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("00:00"));};
                // Within each column the times rise with the position. In column 1, row 0 sits at 00:00
                // while row 1 jumps to 03:08.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("00:00"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("00:00"));};
                break;
            case 1: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("00:08"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("00:08"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("03:08"));};
                break;
            case 2: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("00:22"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("00:22"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("03:20"));};
                break;
            // Row 3 is the first where selections 3 and 2 differ: 00:37 against 00:34, that is
            // 37000 ms against 34000 ms. Rows 0 to 2 give both the same time.
            case 3: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("00:37"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("00:34"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("03:32"));};
                break;
            case 4: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("00:47"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("00:42"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("03:40"));};
                break;
            // Worked example: at row 5, selection 2 passes "00:55" to tomill, which returns 55
            // seconds times 1000, so the call becomes seekTo(55000).
            case 5: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("01:02"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("00:55"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("03:52"));};
                break;
            case 6: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("01:24"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("01:12"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("04:09"));};
                break;
            case 7: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("01:40"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("01:25"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("04:20"));};
                break;
            case 8: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("01:50"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("01:35"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("04:29"));};
                break;
            case 9: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("02:00"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("01:44"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("04:36"));};
                break;
            case 10: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("02:09"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("01:54"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("04:44"));};
                break;
            case 11: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("02:24"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("02:03"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("04:54"));};
                break;
            case 12: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("02:37"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("02:13"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("05:03"));};
                break;
            case 13: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("02:47"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("02:20"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("05:10"));};
                break;
            case 14: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("02:54"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("02:27"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("05:16"));};
                break;
            case 15: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("03:01"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("02:35"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("05:22"));};
                break;
            case 16: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("03:09"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("02:41"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("05:29"));};
                break;
            case 17: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("03:19"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("02:51"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("05:37"));};
                break;
            case 18: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("03:29"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("03:00"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("05:45"));};
                break;
            // Selection 2 stays earliest of the three. At row 19 it is 03:11, against 03:43 for
            // selection 3 and 05:54 for selection 1.
            case 19: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("03:43"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("03:11"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("05:54"));};
                break;
            case 20: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("03:57"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("03:26"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("06:04"));};
                break;
            case 21: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("04:05"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("03:33"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("06:10"));};
                break;
            case 22: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("04:16"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("03:43"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("06:19"));};
                break;
            case 23: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("04:29"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("03:55"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("06:30"));};
                break;
            case 24: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("04:38"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("04:04"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("06:38"));};
                break;
            case 25: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("04:48"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("04:10"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("06:44"));};
                break;
            case 26: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("04:58"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("04:17"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("06:51"));};
                break;
            case 27: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("05:09"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("04:30"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("07:01"));};
                break;
            case 28: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("05:27"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("04:42"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("07:13"));};
                break;
            case 29: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("05:43"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("04:56"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("07:25"));};
                break;
            case 30: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("05:54"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("05:05"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("07:34"));};
                break;
            case 31: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("06:00"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("05:13"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("07:39"));};
                break;
            case 32: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("06:14"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("05:23"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("07:49"));};
                break;
            case 33: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("06:22"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("05:30"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("07:55"));};
                break;
            case 34: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("06:37"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("05:40"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("08:06"));};
                break;
            case 35: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("06:43"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("05:46"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("08:11"));};
                break;
            case 36: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("06:57"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("05:57"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("08:24"));};
                break;
            case 37: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("07:10"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("06:11"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("08:34"));};
                break;
            case 38: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("07:18"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("06:17"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("08:40"));};
                break;
            case 39: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("07:41"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("06:31"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("08:52"));};
                break;
            case 40: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("07:51"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("06:39"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("08:59"));};
                break;
            case 41: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("08:14"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("06:54"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("09:14"));};
                break;
            case 42: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("08:29"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("07:06"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("09:27"));};
                break;
            case 43: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("08:43"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("07:16"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("09:36"));};
                break;
            case 44: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("08:54"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("07:25"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("09:47"));};
                break;
            case 45: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("09:13"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("07:41"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("10:00"));};
                break;
            case 46: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("09:31"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("07:57"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("10:13"));};
                break;
            case 47: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("09:45"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("08:08"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("10:29"));};
                break;
            case 48: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("10:08"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("08:27"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("10:45"));};
                break;
            case 49: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("10:23"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("08:38"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("10:58"));};
                break;
            case 50: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("10:33"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("08:46"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("11:07"));};
                break;
            case 51: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("10:45"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("08:58"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("11:16"));};
                break;
            case 52: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("10:57"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("09:07"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("11:25"));};
                break;
            case 53: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("11:18"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("09:22"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("11:38"));};
                break;
            case 54: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("11:34"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("09:36"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("11:49"));};
                break;
            case 55: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("11:43"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("09:44"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("11:58"));};
                break;
            case 56: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("11:53"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("09:53"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("12:07"));};
                break;
            case 57: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("12:04"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("10:02"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("12:18"));};
                break;
            case 58: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("12:11"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("10:08"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("12:24"));};
                break;
            case 59: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("12:23"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("10:22"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("12:36"));};
                break;
            case 60: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("12:31"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("10:28"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("12:43"));};
                break;
            case 61: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("12:41"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("10:36"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("12:52"));};
                break;
            case 62: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("12:54"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("10:48"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("13:03"));};
                break;
            case 63: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("13:03"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("10:56"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("13:11"));};
                break;
            case 64: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("13:13"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("11:09"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("13:19"));};
                break;
            case 65: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("13:25"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("11:20"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("13:28"));};
                break;
            case 66: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("13:37"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("11:30"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("13:39"));};
                break;
            // Near the end, selections 3 and 1 almost meet: at row 67 they seek to 13:50 and
            // 13:51, that is 830000 and 831000 ms. At row 69, selection 3 (14:11) is briefly one
            // second past selection 1 (14:10).
            case 67: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("13:50"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("11:44"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("13:51"));};
                break;
            case 68: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("13:58"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("11:53"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("13:59"));};
                break;
            case 69: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("14:11"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("12:07"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("14:10"));};
                break;
            case 70: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("14:24"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("12:20"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("14:25"));};
                break;
            case 71: if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==3){MainActivity.mp.seekTo(tomill("14:33"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2){MainActivity.mp.seekTo(tomill("12:30"));};
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1){MainActivity.mp.seekTo(tomill("14:34"));};
                break;
            // Positions outside 0 to 71 skip seeking. Like a case where the selection matched none
            // of 3, 2 or 1, they still reach start() below and resume from wherever mp stopped.
            default: break;
            // @formatter:on
        }

        // onClick calls this only while mp is not playing, so this call is what turns a tap into
        // playback, whether or not a seek happened.
        MainActivity.mp.start();
        // Shows the pause icon on the shared MainActivity.play button to match the playing state.
        // This touches a view, so it must run on the UI thread, as the onClick path does.
        MainActivity.play.setImageResource(R.drawable.pause_circle);

    }

    // Parses "mm:ss" and returns the position in milliseconds
    private int tomill(String time) {

        // Expects exactly "mm:ss": two minute digits at indexes 0 and 1, a separator at index 2,
        // and seconds from index 3 on. For example, "03:08" gives 3 * 60 + 8 = 188. The 60L makes
        // the multiplication long before the cast back to int. Non-numeric parts, such as "3:08",
        // throw NumberFormatException, and strings shorter than three characters throw
        // StringIndexOutOfBoundsException.
        int sek = (int) (Integer.parseInt(time.substring(0, 2)) * 60L + Integer.parseInt(time.substring(3)));
        // Converts seconds to milliseconds, so 188 becomes 188000. The largest table entry, 14:34,
        // gives 874000, far below the int limit, which matters because MediaPlayer.seekTo takes an
        // int millisecond position.
        int Tomillis = (int) TimeUnit.SECONDS.toMillis(sek);

        return Tomillis;

    }


        /**
         * Uses the position itself as the item id, so an id names a slot in the list rather than a
         * particular Doa entry. Reordering entries would give them different ids.
         */
        @Override
        public long getItemId ( int position){
            return position;
        }
    }
