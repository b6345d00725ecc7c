/*
 * Binds a list of Doa rows to a RecyclerView, where each row shows the getarabi and getfarsi
 * texts, and turns a tap on a row into a jump in the audio player held statically by MainActivity.
 * onBindViewHolder fills the texts, highlights the row whose index equals
 * MainActivity.PlayingItemPost and picks text colors from the "night" preference. Each ViewHolder
 * sets its fonts, sizes and translation visibility from the "setting" preferences when it is
 * created. A tap reaches gotowithposition only while the player exists and is not playing, and
 * only when the Setting preference is non-zero. That method chooses one of two hard-coded mm:ss
 * timetables by that preference, seeks through tomill, resumes playback and swaps
 * MainActivity.play's icon.
 */
package ir.quarizo.orooj.Nodbe.database;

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

import ir.quarizo.orooj.Nodbe.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The adapter holds the caller's list by reference. Any code that changes the list must notify the
 * adapter before rows redraw or indexes shift under onBindViewHolder.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder>{

    /**
     * Helper used for every ReadPreference and KeyShared call below. onClick and gotowithposition
     * both read through it with KeyShared(0) and the name in s, so they always see the same value.
     */
    Setting setting=new Setting();
    Utilities u=new Utilities();
    /**
     * Vibrator system service, fetched once in the constructor.
     */
    Vibrator vib;
    /**
     * Context from the constructor. It supplies resources, assets, preferences and system
     * services. The inner ViewHolder reads it as well, and it is always set before any holder
     * exists because onCreateViewHolder can only run on a constructed adapter.
     */
    Context CONtext;
    /**
     * The "setting" preferences, opened once. onBindViewHolder reads "night" from it on every
     * bind, so a changed value appears on rows as they are rebound.
     */
    SharedPreferences sh;
    /**
     * Preference name passed as the last argument of every Setting.ReadPreference call. Together
     * with KeyShared(0), it selects which timetable gotowithposition uses.
     */
    private final String s="nodbe";

    /**
     * Rows to show. getItemCount and onBindViewHolder index straight into this list, so positions
     * run from 0 to size-1, and gotowithposition's switch uses that same index.
     */
    private List<Doa> mValues;

    /**
     * Stores the list and context, then resolves the system service and the preferences once, so
     * binding does not repeat those lookups.
     */
    public Rc_doaAdapter(Context context,List<Doa> items) {
        mValues = items;
        CONtext=context;
        vib=(Vibrator)CONtext.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        // Same file name and mode that each ViewHolder opens for its fonts, so the adapter and its
        // holders read one preference store.
        sh=CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);
    }

    /**
     * Inflates R.layout.item without attaching it (the false argument) because RecyclerView
     * attaches the row itself. The new holder reads fonts and sizes from preferences in its
     * constructor.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills a new or recycled holder for one position. Both the background and the text colors are
     * set in every branch because a recycled holder keeps whatever the previous row left on it.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // List.get throws IndexOutOfBoundsException for a position outside the list, so mValues
        // must not shrink without the adapter being told.
        Doa doa = mValues.get(position);
        // Text is set again on every bind because the holder may have shown a different row before
        // being recycled.
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // Only the row whose index equals the static MainActivity.PlayingItemPost gets the border
        // drawable. If that field holds an index no row has, every row stays transparent.
        if (MainActivity.PlayingItemPost==position){
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }
        else{holder.card.setBackgroundColor(Color.TRANSPARENT);}

        // getInt falls back to 1 when "night" was never stored, so the R.color.color1 branch is
        // the default. Any other stored value, such as 0 or 2, gives white text on both TextViews.
        if (sh.getInt("night",1)==1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }
        else{holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);}

        // A new listener is attached on each bind and replaces the one a recycled holder carried.
        // It captures this bind's position, which becomes the index handed to gotowithposition.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while the player is missing or already playing, so a jump only
                // starts from a stopped or paused player. The null test comes first, so isPlaying
                // is never called on null.
                if (MainActivity.mp!=null && !MainActivity.mp.isPlaying())
                {

                    // A ReadPreference result of 0 also blocks the jump. Results 1 and 2 have
                    // timetables. Any other non-zero result still reaches gotowithposition,
                    // matches neither if, and only resumes playback.
                    if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0,s)!=0)
                    {
                        gotowithposition(position);
                        // Logs the tapped index at error level once gotowithposition has returned,
                        // after the seek and start have been issued.
                        Log.e("arash=> ",""+position);

                    }
                }
            }
        });

    }

    /**
     * Non-static inner class, so its constructor can reach the adapter's CONtext. Fonts, text
     * sizes and translation visibility are fixed once, when the holder is created. A later
     * preference change therefore reaches only holders inflated afterwards, not ones already being
     * recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        /**
         * Row container that carries both the highlight background and the click listener set in
         * onBindViewHolder.
         */
        RelativeLayout card;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Views are looked up once per holder instead of on every bind. The casts require
            // R.layout.item to declare card as a RelativeLayout and the two ids as TextViews,
            // otherwise a ClassCastException is thrown here.
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            // Opens the same "setting" store again as a local variable that shadows the adapter's
            // sh field.
            SharedPreferences sh=CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);
            // The asset path comes from "font_type" and falls back to "Neirizi.ttf" when nothing
            // is stored. A fresh Typeface is built for every holder that is created.
            Typeface tf = Typeface.createFromAsset(CONtext.getAssets(),sh.getString("font_type","Neirizi.ttf"));//الگوی فونت فارسی
           // The second text always uses the fixed asset font/sans.ttf, whatever "font_type" says.
           Typeface tf_farsi = Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");//الگوی فونت دری
            // Reads the same "font_size" key as the next line, but adds 5 and defaults to 12. With
            // nothing stored, the first text is 17 sp and the second 14 sp. With 20 stored, they
            // are 25 sp and 20 sp.
            int font_size=sh.getInt("font_size",12)+5;
            int font_size_far=sh.getInt("font_size",14);//تنظیمات قلم فارسی
            // Any "tarjome" value other than 1 hides the second text with GONE, which frees its
            // space instead of leaving a blank gap. An absent key reads as 1, so the text shows by
            // default.
            if (sh.getInt("tarjome",1)==1)
            {itm_farsi.setVisibility(View.VISIBLE);}
            else
            {itm_farsi.setVisibility(View.GONE);}
            //اهمال برای نمایش ترجمع دری
            itm_arabi.setTypeface(tf);itm_arabi.setTextSize(font_size);
            itm_farsi.setTypeface(tf_farsi);itm_farsi.setTextSize(font_size_far);
            //تنظیم فونت و سایز قلم فارسی و درری


        }

    }
    /**
     * Returns the index as the id, so an id follows a row's place in the list rather than its Doa.
     * Reordering the list changes which item an id refers to.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Row count is the list's current size. An empty list gives zero rows, so no tap can reach
     * gotowithposition.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the start time for the tapped row in one of two hard-coded mm:ss timetables, chosen
     * by the ReadPreference result of 1 or 2. It then seeks MainActivity.mp there and resumes
     * playback. It assumes mp is non-null, which onClick checks before calling, so any other
     * caller must check too. Positions 0 to 121 have entries, and in each table the time rises
     * strictly with the position.
     */
    public void gotowithposition(int position)
    {
        // The preference is read twice per case, once for each if, and the two ifs are not chained
        // with else. A negative position or one above 121 matches no case, skips every seek and
        // falls through to the start below, so playback resumes where it was.
        switch (position)
        {
            // Position 0 uses "00:00" in both tables. tomill gives 0*60+0 = 0 s, so either result
            // rewinds to the very start.
            case 0:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    // tomill runs before seekTo. It parses the string, seeks and starts the player
                    // itself, then returns the millisecond value, which this outer seekTo applies
                    // a second time. Here both values are 0.
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            // Position 1: result 1 seeks "00:38" = 38000 ms and result 2 seeks "00:26" = 26000 ms,
            // so the second table starts this row earlier.
            case 1:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("00:38"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("00:26"));
                }
                break;
            // Position 2: "00:59" gives 59000 ms for result 1, and "00:41" gives 41000 ms for
            // result 2.
            case 2:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("00:59"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("00:41"));
                }
                break;
            // Position 3 crosses a minute: "01:14" is 1*60+14 = 74 s, or 74000 ms. "00:55" stays
            // below a minute at 55000 ms.
            case 3:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("01:14"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("00:55"));
                }
                break;
            // Position 4: "01:33" becomes 93000 ms and "01:11" becomes 71000 ms. Both are above
            // position 3's values, keeping each table in rising order.
            case 4:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("01:33"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("01:11"));
                }
                break;
            // Position 5: "01:54" is 114 s (114000 ms) and "01:27" is 87 s (87000 ms).
            case 5:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("01:54"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("01:27"));
                }
                break;
            // Position 6: "02:18" is 2*60+18 = 138 s, or 138000 ms. "01:47" is 107000 ms.
            case 6:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("02:18"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("01:47"));
                }
                break;
            case 7:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("02:30"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("01:56"));
                }
                break;
            // Position 8: "02:45" gives 165000 ms and "02:11" gives 131000 ms.
            case 8:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("02:45"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("02:11"));
                }
                break;
            case 9:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("02:58"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("02:23"));
                }
                break;
            // Position 10: "03:20" is 200 s (200000 ms) and "02:39" is 159 s (159000 ms).
            case 10:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("03:20"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("02:39"));
                }
                break;
            case 11:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("03:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("02:53"));
                }
                break;
            // Position 12: "03:52" becomes 232000 ms and "03:03" becomes 183000 ms.
            case 12:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("03:52"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("03:03"));
                }
                break;
            // Position 13: "04:10" is 4*60+10 = 250 s, or 250000 ms. "03:18" is 198000 ms.
            case 13:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("04:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("03:18"));
                }
                break;
            // Position 14: "04:21" gives 261000 ms and "03:27" gives 207000 ms.
            case 14:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("04:21"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("03:27"));
                }
                break;
            case 15:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("04:33"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("03:40"));
                }
                break;
            // Position 16: "04:40" is 280000 ms and "03:48" is 228000 ms.
            case 16:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("04:40"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("03:48"));
                }
                break;
            // Position 17: result 2's "04:00" parses as minutes 4 and seconds 0, so it is 240000
            // ms. Result 1's "04:54" is 294000 ms.
            case 17:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("04:54"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("04:00"));
                }
                break;
            // Position 18: "05:12" is 312 s (312000 ms) and "04:16" is 256 s (256000 ms).
            case 18:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("05:12"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("04:16"));
                }
                break;
            case 19:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("05:24"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("04:31"));
                }
                break;
            // Position 20: "05:39" gives 339000 ms and "04:48" gives 288000 ms.
            case 20:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("05:39"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("04:48"));
                }
                break;
            case 21:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("05:52"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("05:02"));
                }
                break;
            // Position 22: "06:10" is 370000 ms and "05:18" is 318000 ms.
            case 22:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("06:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("05:18"));
                }
                break;
            case 23:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("06:23"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("05:31"));
                }
                break;
            // Position 24: "06:33" is 393000 ms. Result 2 reaches the same "06:33" only at
            // position 28.
            case 24:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("06:33"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("05:42"));
                }
                break;
            case 25:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("06:46"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("05:55"));
                }
                break;
            // Position 26: "06:55" becomes 415000 ms and "06:07" becomes 367000 ms.
            case 26:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("06:55"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("06:07"));
                }
                break;
            case 27:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("07:08"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("06:22"));
                }
                break;
            // Position 28: "07:19" is 439000 ms, while result 2's "06:33" is 393000 ms.
            case 28:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("07:19"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("06:33"));
                }
                break;
            case 29:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("07:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("06:41"));
                }
                break;
            // Position 30: "07:41" is 7*60+41 = 461 s, or 461000 ms. "06:57" is 417000 ms.
            case 30:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("07:41"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("06:57"));
                }
                break;
            case 31:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("07:54"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("07:18"));
                }
                break;
            // Position 32: "08:06" gives 486000 ms and "07:33" gives 453000 ms.
            case 32:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("08:06"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("07:33"));
                }
                break;
            case 33:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("08:24"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("07:52"));
                }
                break;
            // Position 34: "08:39" is 519000 ms and "08:10" is 490000 ms.
            case 34:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("08:39"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("08:10"));
                }
                break;
            case 35:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("08:53"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("08:27"));
                }
                break;
            // Position 36: "09:09" is 549 s (549000 ms) and "08:46" is 526 s (526000 ms).
            case 36:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("09:09"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("08:46"));
                }
                break;
            case 37:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("09:18"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("08:57"));
                }
                break;
            // Position 38: "09:29" gives 569000 ms and "09:12" gives 552000 ms. The two tables are
            // now only 17 s apart.
            case 38:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("09:29"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("09:12"));
                }
                break;
            case 39:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("09:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("09:23"));
                }
                break;
            // Position 40: "09:50" is 590000 ms and "09:35" is 575000 ms.
            case 40:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("09:50"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("09:35"));
                }
                break;
            case 41:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("09:56"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("09:42"));
                }
                break;
            // Position 42: "10:09" is 10*60+9 = 609 s, or 609000 ms. "09:55" is 595000 ms.
            case 42:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("10:09"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("09:55"));
                }
                break;
            case 43:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("10:21"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("10:10"));
                }
                break;
            // Position 44: "10:36" gives 636000 ms for result 1 and "10:26" gives 626000 ms for
            // result 2.
            case 44:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("10:36"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("10:26"));
                }
                break;
            // Position 45: result 2's "10:36" equals result 1's target one row earlier, at 636000
            // ms. Result 1 here is "10:44", or 644000 ms.
            case 45:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("10:44"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("10:36"));
                }
                break;
            case 46:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("10:57"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("10:52"));
                }
                break;
            // Position 47: "11:11" is 671000 ms and "11:02" is 662000 ms.
            case 47:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("11:11"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("11:02"));
                }
                break;
            case 48:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("11:21"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("11:17"));
                }
                break;
            // Position 49: "11:32" is 692000 ms and "11:30" is 690000 ms, so the tables differ by
            // only 2 s.
            case 49:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("11:32"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("11:30"));
                }
                break;
            // Position 50 is the only row after position 0 where both tables agree: "11:50" = 710
            // s = 710000 ms for either result.
            case 50:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("11:50"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("11:50"));
                }
                break;
            // Position 51: "12:04" is 724000 ms and "12:03" is 723000 ms.
            case 51:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("12:04"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("12:03"));
                }
                break;
            // From position 52 on, result 2 seeks later than result 1: "12:23" is 743000 ms
            // against 742000 ms for "12:22".
            case 52:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("12:22"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("12:23"));
                }
                break;
            case 53:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("12:36"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("12:37"));
                }
                break;
            // Position 54: "12:49" is 769000 ms and "12:59" is 779000 ms, a 10 s gap that keeps
            // widening in later rows.
            case 54:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("12:49"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("12:59"));
                }
                break;
            // Position 55: "13:10" becomes 790000 ms and "13:35" becomes 815000 ms.
            case 55:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("13:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("13:35"));
                }
                break;
            // Position 56: "13:27" is 807000 ms and "14:02" is 842000 ms.
            case 56:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("13:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("14:02"));
                }
                break;
            case 57:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("13:43"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("14:22"));
                }
                break;
            // Position 58: "14:00" is 840000 ms and "14:43" is 14*60+43 = 883 s, or 883000 ms.
            case 58:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("14:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("14:43"));
                }
                break;
            case 59:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("14:11"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("14:57"));
                }
                break;
            // Position 60: "14:23" gives 863000 ms and "15:16" gives 916000 ms.
            case 60:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("14:23"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("15:16"));
                }
                break;
            case 61:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("14:35"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("15:37"));
                }
                break;
            // Position 62: "14:48" is 888000 ms and "15:57" is 957000 ms.
            case 62:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("14:48"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("15:57"));
                }
                break;
            case 63:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("14:59"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("16:13"));
                }
                break;
            // Position 64: "15:10" is 910000 ms and "16:26" is 986000 ms.
            case 64:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("15:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("16:26"));
                }
                break;
            case 65:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("15:28"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("16:52"));
                }
                break;
            // Position 66: "15:37" is 937000 ms, which is where result 2 pointed for position 61.
            // Result 2 here is "17:03", or 1023000 ms.
            case 66:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("15:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("17:03"));
                }
                break;
            case 67:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("15:49"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("17:17"));
                }
                break;
            // Position 68: "16:00" is 960000 ms. "17:30" is 1050 s, the first result-2 target
            // above one million ms at 1050000.
            case 68:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("16:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("17:30"));
                }
                break;
            case 69:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("16:12"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("17:52"));
                }
                break;
            // Position 70: "16:18" gives 978000 ms and "18:01" gives 1081000 ms.
            case 70:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("16:18"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("18:01"));
                }
                break;
            // Position 71: result 2's "18:13" is 1093000 ms, the same target result 1 uses for
            // position 79.
            case 71:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("16:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("18:13"));
                }
                break;
            // Position 72: "16:41" is 1001000 ms and "18:30" is 1110000 ms.
            case 72:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("16:41"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("18:30"));
                }
                break;
            case 73:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("16:55"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("18:52"));
                }
                break;
            // Position 74: "17:07" is 1027000 ms and "19:05" is 1145000 ms.
            case 74:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("17:07"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("19:05"));
                }
                break;
            case 75:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("17:19"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("19:19"));
                }
                break;
            // Position 76: "17:32" becomes 1052000 ms and "19:31" becomes 1171000 ms.
            case 76:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("17:32"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("19:31"));
                }
                break;
            case 77:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("17:48"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("19:45"));
                }
                break;
            // Position 78: "17:59" is 17*60+59 = 1079 s, or 1079000 ms. "19:56" is 1196000 ms.
            case 78:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("17:59"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("19:56"));
                }
                break;
            // Position 79: "18:13" is 1093000 ms and "20:12" is 1212000 ms.
            case 79:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("18:13"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("20:12"));
                }
                break;
            // Position 80: "18:24" gives 1104000 ms and "20:28" gives 1228000 ms.
            case 80:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("18:24"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("20:28"));
                }
                break;
            case 81:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("18:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("20:43"));
                }
                break;
            // Position 82: "18:52" is 1132000 ms and "21:01" is 1261000 ms.
            case 82:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("18:52"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("21:01"));
                }
                break;
            case 83:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("19:09"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("21:20"));
                }
                break;
            // Position 84: "19:20" is 1160000 ms and "21:34" is 1294000 ms.
            case 84:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("19:20"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("21:34"));
                }
                break;
            case 85:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("19:33"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("21:48"));
                }
                break;
            // Position 86: "19:46" is 1186000 ms. Result 2's "22:00" is 22*60 = 1320 s, or 1320000
            // ms.
            case 86:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("19:46"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("22:00"));
                }
                break;
            case 87:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("20:04"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("22:19"));
                }
                break;
            // Position 88: "20:15" gives 1215000 ms and "22:32" gives 1352000 ms.
            case 88:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("20:15"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("22:32"));
                }
                break;
            case 89:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("20:26"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("22:46"));
                }
                break;
            // Position 90: "20:39" is 1239000 ms and "23:01" is 1381000 ms.
            case 90:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("20:39"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("23:01"));
                }
                break;
            case 91:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("20:51"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("23:16"));
                }
                break;
            // Position 92: "21:02" is 1262000 ms and "23:41" is 1421000 ms.
            case 92:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("21:02"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("23:41"));
                }
                break;
            case 93:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("21:14"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("23:58"));
                }
                break;
            // Position 94: "24:15" is read as 24 minutes, not as a clock hour, so it becomes
            // 24*60+15 = 1455 s, or 1455000 ms. Result 1's "21:24" is 1284000 ms.
            case 94:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("21:24"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("24:15"));
                }
                break;
            case 95:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("21:36"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("24:33"));
                }
                break;
            // Position 96: "21:43" is 1303000 ms and "24:42" is 1482000 ms.
            case 96:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("21:43"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("24:42"));
                }
                break;
            case 97:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("21:51"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("24:52"));
                }
                break;
            // Position 98: "22:00" is 1320000 ms, matching result 2's target for position 86.
            // "25:03" is 1503000 ms.
            case 98:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("22:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("25:03"));
                }
                break;
            case 99:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("22:13"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("25:18"));
                }
                break;
            // Position 100: "22:27" gives 1347000 ms and "25:33" gives 1533000 ms.
            case 100:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("22:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("25:33"));
                }
                break;
            case 101:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("22:38"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("25:50"));
                }
                break;
            // Position 102: "22:51" is 1371000 ms and "26:07" is 1567000 ms.
            case 102:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("22:51"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("26:07"));
                }
                break;
            case 103:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("22:59"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("26:16"));
                }
                break;
            // Position 104: "23:15" is 1395000 ms and "26:33" is 1593000 ms.
            case 104:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("23:15"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("26:33"));
                }
                break;
            case 105:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("23:30"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("26:50"));
                }
                break;
            // Position 106: "23:45" becomes 1425000 ms and "27:05" becomes 1625000 ms.
            case 106:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("23:45"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("27:05"));
                }
                break;
            // Position 107: "23:59" is 1439 s (1439000 ms) and "27:18" is 1638 s (1638000 ms).
            case 107:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("23:59"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("27:18"));
                }
                break;
            // Position 108: "24:08" is 1448000 ms and "27:30" is 1650000 ms.
            case 108:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("24:08"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("27:30"));
                }
                break;
            case 109:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("24:15"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("27:40"));
                }
                break;
            // Position 110: "24:29" gives 1469000 ms and "27:55" gives 1675000 ms.
            case 110:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("24:29"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("27:55"));
                }
                break;
            case 111:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("24:40"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("28:09"));
                }
                break;
            // Position 112: "24:53" is 1493000 ms and "28:23" is 1703000 ms.
            case 112:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("24:53"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("28:23"));
                }
                break;
            // Position 113: "25:00" is 25*60 = 1500 s, or 1500000 ms. "28:33" is 1713000 ms.
            case 113:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("25:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("28:33"));
                }
                break;
            case 114:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("25:07"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("28:40"));
                }
                break;
            // Position 115: "25:19" is 1519000 ms and "28:55" is 1735000 ms.
            case 115:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("25:19"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("28:55"));
                }
                break;
            case 116:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("25:32"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("29:08"));
                }
                break;
            // Position 117: "25:43" gives 1543000 ms and "29:21" gives 1761000 ms.
            case 117:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("25:43"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("29:21"));
                }
                break;
            case 118:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("25:55"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("29:34"));
                }
                break;
            // Position 119: "26:01" is 1561000 ms and "29:43" is 1783000 ms.
            case 119:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("26:01"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("29:43"));
                }
                break;
            // Position 120: "26:08" is 1568000 ms and "29:51" is 1791000 ms.
            case 120:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("26:08"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("29:51"));
                }
                break;
            // Position 121 is the last case. "26:19" is 1579000 ms, and "30:04" is 30*60+4 = 1804
            // s, or 1804000 ms, the largest value either table passes to tomill.
            case 121:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1)
                {
                    MainActivity.mp.seekTo(tomill("26:19"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2)
                {
                    MainActivity.mp.seekTo(tomill("30:04"));
                }
                break;
        }

        // Runs after the switch for every position, so an index with no case still resumes from
        // the current position. For matched cases, tomill has already called start.
        MainActivity.mp.start();
        // Sets the shared play button to R.drawable.pause_circle to show that playback is running.
        // MainActivity.play must already exist when a row is tapped.
        MainActivity.play.setImageResource(R.drawable.pause_circle);

    }

    // converts "mm:ss" to milliseconds; also seeks the player there and starts it
    private int tomill(String s)
    {
        // substring(0,2) takes the minutes and substring(3) the seconds, so the input must be
        // exactly two minute digits, one separator, then the seconds. "05:24" gives 5*60+24 = 324
        // s, while "5:24" would pass "5:" to parseInt and throw NumberFormatException. Minutes are
        // not capped at 59, and the long cast keeps the multiplication in long arithmetic.
        long time = Integer.parseInt(s.substring(0,2))* (long) 60 + Integer.parseInt(s.substring(3));
        // TimeUnit turns seconds into milliseconds as a long, so 324 becomes 324000. The int cast
        // holds for these tables, whose largest entry, "30:04", is 1804000 ms.
        int millis= (int) TimeUnit.SECONDS.toMillis(time);
        // Because this method already seeks and starts, the caller's own seekTo with the returned
        // value lands on the same spot a second time. mp must be non-null here.
        MainActivity.mp.seekTo(millis);
        MainActivity.mp.start();
        // Returns exactly the millisecond value it just passed to seekTo.
        return millis;
    }
}
