/*
 * Binds a list of Doa entries to rows that show an Arabic text and a Farsi text, and lets a tapped
 * row move the shared MainActivity player to a fixed time. On each bind, the row is framed if it
 * equals MainActivity.PlayingItemPost, and the "night" preference sets the text colour. The
 * ViewHolder reads font, size and translation-visibility preferences once, when a row view is
 * created. A tap runs gotowithposition, which picks a "mm:ss" string from the row position and the
 * value setting.ReadPreference returns for KeyShared(0), then hands it to tomill to convert, seek
 * and start. The adapter keeps no playback state of its own; it reads and drives MainActivity's
 * static mp, play and PlayingItemPost.
 */
package ir.quarizo.orooj.Aminalah.database;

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

import ir.quarizo.orooj.Aminalah.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * RecyclerView adapter that pairs each Doa with one inflated R.layout.item row and turns taps into
 * seeks on MainActivity.mp.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
 /**
  * Passed as the last argument of every setting.ReadPreference call, together with
  * setting.KeyShared(0) and default 0.
  */
 private final String appName = "aminalah";
    /**
     * Backing list indexed directly by adapter position. Its size is the item count, and positions
     * 0 to 21 are the only ones gotowithposition has times for.
     */
    private List<Doa> mValues;
    /**
     * Adapter context, also used by the inner ViewHolder to read preferences and load assets.
     */
    Context CONtext;
    Vibrator vibrator;
    /**
     * The "setting" preferences file, read on every bind for the "night" colour choice.
     */
    SharedPreferences preferences;
    /**
     * Helper whose ReadPreference result (1 to 4) selects which column of times gotowithposition
     * uses.
     */
    Setting setting = new Setting();
    public Rc_doaAdapter(Context context,List<Doa> items) {
        mValues = items;
        this.CONtext = context;
       // The system vibrator service is fetched once here, alongside the preferences below.
       vibrator = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Inflates a new row without attaching it to parent (the third argument is false), since
     * RecyclerView attaches it itself. Font and size preferences are applied inside the ViewHolder
     * constructor, so they are fixed per created row.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills a recycled or new row for the given position. Every visual property set here is set in
     * both branches, because a recycled view keeps the background and colours of the item it
     * showed before.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

         // Throws IndexOutOfBoundsException if position is not below mValues.size(); RecyclerView
         // only passes positions below getItemCount().
         Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // Only the row whose position equals the static MainActivity.PlayingItemPost gets the
        // border drawable. Other rows are reset to transparent so a recycled highlighted view does
        // not keep its frame.
        if(MainActivity.PlayingItemPost == position){
            holder.card.setBackgroundDrawable( CONtext.getResources().getDrawable(R.drawable.border));

        }else {

            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // A missing "night" key defaults to 1, giving colour1 text. Any other stored value gives
        // white text on both views.
        if(preferences.getInt("night",1)==1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor( CONtext.getResources().getColor(R.color.color1));
        }else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }




        // The listener captures the position from this bind. If the list changes without a rebind,
        // a tap would use the old index.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Java precedence groups this as mp != null && (!isPlaying & pref != 0), so a null
                // player short-circuits before isPlaying is called. A tap therefore acts only when
                // the player exists, is not already playing, and the ReadPreference value is
                // nonzero.
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)!=0) {
                    gotowithposition(position);

                }
            }
        });
    }

    /**
     * Row count is exactly the list size; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }
    /**
     * Seeks MainActivity.mp to the start time of row position in the track chosen by the
     * ReadPreference value, then starts playback and shows the pause icon. For example, position 5
     * with value 2 selects "02:07", which tomill turns into 127000 ms. Positions above 21, or
     * values other than 1 to 4, match nothing, so no seek happens but playback still starts from
     * the current point. It assumes mp is not null; only the click handler checks that.
     */
    public void gotowithposition(int position) {

        // Each case re-reads the same preference for each of its four ifs; at most one can match,
        // because the value is the same each time.
        switch (position) {

            // Row 0 starts at "00:00" for all four values.
            case 0:
                // tomill already seeks and starts the player, so the outer seekTo repeats the same
                // seek with the returned milliseconds.
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 4) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;

            // From row 1 on, each value has its own time. For example, row 1 is "00:34", "00:40",
            // "00:25" or "00:37" for values 1 to 4, so the same row maps to a different offset per
            // value.
            case 1:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 1) {
                      MainActivity.mp.seekTo(tomill("00:34"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 2) {
                      MainActivity.mp.seekTo(tomill("00:40"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 3) {
                      MainActivity.mp.seekTo(tomill("00:25"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 4) {
                    MainActivity.mp.seekTo(tomill("00:37"));
                }
                break;

            case 2:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 1) {
                      MainActivity.mp.seekTo(tomill("00:57"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 2) {
                      MainActivity.mp.seekTo(tomill("01:07"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("00:51"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:00"));
                }
                break;

            case 3:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("01:11"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("01:20"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("01:03"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:15"));
                }
                break;

            case 4:

                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("01:25"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("01:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("01:19"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) ==4) {
                    MainActivity.mp.seekTo(tomill("01:32"));
                }
                break;

            case 5:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) ==1) {
                      MainActivity.mp.seekTo(tomill("01:46"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("02:07"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("01:40"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:57"));
                }
                break;

            case 6:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("02:07"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("02:33"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("02:01"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("02:22"));
                }
                break;

            case 7:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("02:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 2) {
                      MainActivity.mp.seekTo(tomill("03:11"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("02:30"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("02:56"));
                }
                break;

            case 8:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("03:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("03:42"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("02:54"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("03:21"));
                }
                break;

            case 9:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("03:17"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("04:04"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("03:11"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("03:40"));
                }
                break;

            case 10:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("03:31"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("04:24"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("03:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("03:57"));
                }
                break;

            case 11:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("03:52"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("04:51"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("03:49"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("04:21"));
                }
                break;

            case 12:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("04:15"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("05:26"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("04:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("04:46"));
                }
                break;

            case 13:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("04:28"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("05:44"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("04:26"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("05:01"));
                }
                break;

            case 14:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("04:49"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("06:12"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("04:48"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("05:26"));
                }
                break;

            case 15:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("05:02"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("06:30"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("05:03"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("05:42"));
                }
                break;

            case 16:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("05:23"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("06:55"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("05:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("06:03"));
                }
                break;

            case 17:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("05:34"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 2) {
                      MainActivity.mp.seekTo(tomill("07:13"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 3) {
                      MainActivity.mp.seekTo(tomill("05:40"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("06:18"));
                }
                break;

            case 18:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName)  == 1) {
                      MainActivity.mp.seekTo(tomill("05:48"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("07:31"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("05:57"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("06:33"));
                }
                break;

            case 19:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("05:58"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("07:41"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("06:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("06:45"));
                }
                break;

            case 20:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("06:11"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("08:03"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("06:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("07:05"));
                }
                break;

            case 21:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 1) {
                      MainActivity.mp.seekTo(tomill("06:28"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 2) {
                      MainActivity.mp.seekTo(tomill("08:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 3) {
                      MainActivity.mp.seekTo(tomill("06:52"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) == 4) {
                    MainActivity.mp.seekTo(tomill("07:28"));
                }
                // Rows 0 to 21 all follow the same shape. The times for each value rise with the
                // row, so rows are laid out in order along each track.
                break;
        }
        // Runs even when no case or value matched, so a tap on a row with no time entry resumes
        // from the current point rather than doing nothing.
        MainActivity.mp.start();
        // Keeps the play button icon in step with the playing state just set.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }
    // Converts "mm:ss" to milliseconds, seeks the player there and starts it
    private int  tomill(String time) {
        // Relies on the fixed "mm:ss" layout: two-digit minutes at indices 0 to 1 and seconds from
        // index 3. Any other layout, such as "1:05", gives wrong digits or a
        // NumberFormatException.
        long minutes = Integer.parseInt(time.substring(0, 2));
        // The seconds part is not checked against 59; "00:75" would be read as 75 seconds.
        long seconds = Integer.parseInt(time.substring(3));
        // Total seconds, for example "03:42" gives 3 * 60 + 42 = 222.
        int finaltime = (int) (minutes * 60 + seconds);
      // 222 seconds becomes 222000 ms. The int cast is exact for any two-digit minute value, since
      // 99:99 is under 6.1 million ms.
      int milis = (int) TimeUnit.SECONDS.toMillis(finaltime);

        // The seek and start here mean a call to tomill alone already moves and plays the track,
        // before the caller repeats the seek.
        MainActivity.mp.seekTo(milis);
        MainActivity.mp.start();
        // The returned milliseconds are what the caller passes to its own seekTo.
        return milis;
    }
    /**
     * Uses the adapter position as the item id, so an id follows the slot, not the Doa object in
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Non-static inner class, so it can reach the adapter's CONtext. That means a holder can only
     * be built through an adapter instance, as onCreateViewHolder does.
     */
    public class ViewHolder extends RecyclerView.ViewHolder   {
        public final View mView;

        public final TextView itm_arabi;
        public final TextView itm_farsi;
        /**
         * The row container that gets the highlight background and the click listener in
         * onBindViewHolder.
         */
        RelativeLayout card;

        /**
         * Looks up the three views and applies text settings from preferences once per created
         * row. Rows already created keep the old font, size and visibility until they are inflated
         * again.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;


             card =  (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);

            // The same "setting" file the adapter reads, opened again here under a local name that
            // hides the adapter's Setting field inside this constructor.
            SharedPreferences setting = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);

            // The stored "font_type" value is used as an asset path, with "Neirizi.ttf" when
            // unset. createFromAsset throws if no such asset exists.
            Typeface  font112 = Typeface.createFromAsset( CONtext.getAssets(), setting.getString("font_type", "Neirizi.ttf"));


            // The Farsi text always uses this fixed asset font, whatever the preference.
            Typeface font234 = Typeface.createFromAsset( CONtext.getAssets(), "font/sans.ttf");

            // Both sizes read the same "font_size" key but with different defaults. When unset,
            // the Arabic size is 12 + 5 = 17 and the Farsi size is 14. When set to 16, they are 21
            // and 16, so the Arabic text stays 5 units larger.
            int f1 = setting.getInt("font_size", 12)+5;
            int f2 = setting.getInt("font_size", 14);
           // A missing "tarjome" key counts as 1, so the Farsi view is shown. Any other value
           // hides it with GONE, so it takes no space in the row.
           if(setting.getInt("tarjome", 1)==1){
               itm_farsi.setVisibility(View.VISIBLE);
           }else {
               itm_farsi.setVisibility(View.GONE);
           }



            // setTextSize(float) treats these numbers as scaled pixels, so the final size also
            // follows the system font scale.
            itm_arabi.setTypeface(font112);
            itm_arabi.setTextSize(f1);

            itm_farsi.setTypeface(font234);
            itm_farsi.setTextSize(f2);


        }



    }
}
