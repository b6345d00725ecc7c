/*
 * Binds a list of Doa entries to list rows that show an Arabic line and a Farsi line, styled from
 * the "setting" shared preferences, and turns a tap on a row into a jump within the audio held by
 * MainActivity.mp. onBindViewHolder fills the texts, frames the row whose index equals
 * MainActivity.PlayingItemPost, and picks text colors from the "night" key. A tap reaches
 * gotowithposition only while the player exists, is not playing, and a value read through
 * Setting.ReadPreference is non-zero. That value, 1 or 2, selects one of two hard-coded
 * minute:second tables giving each row's start; gotowithposition converts the time with tomill,
 * seeks, starts playback and switches MainActivity.play to the pause icon.
 */
package ir.quarizo.orooj.Alyasin.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.Alyasin.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Relies on static state of MainActivity (mp, play, PlayingItemPost) rather than on anything
 * passed in. The tap handler checks mp for null, but gotowithposition is public and does not, so
 * any other caller must ensure mp and play are already set.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Used for resources, preferences and assets; the inner ViewHolder also reads it, which works
     * because the constructor assigns it before RecyclerView can create any holder.
     */
    Context CONtext;
    /**
     * Opened once in the constructor from the "setting" file in mode 0 and read again on every
     * bind, so a change to "night" shows on a row the next time it is bound.
     */
    SharedPreferences preferences;
    /**
     * Passed as the last argument to every Setting.ReadPreference call, together with the key from
     * KeyShared(0).
     */
    private final String appName= "alyasin";
    Vibrator vibrator;
    Setting setting = new Setting();
    Utilities utilities = new Utilities();


    /**
     * Kept by reference as passed in, with no copy; getItemCount and onBindViewHolder both read
     * it, so changes made by the caller need a matching notify call on this adapter.
     */
    private List<Doa> mValues;

    /**
     * Stores the list and context, fetches the vibrator service and opens the preferences; nothing
     * here reads the player, so the adapter can be built before MainActivity.mp exists.
     */
    public Rc_doaAdapter(Context CONtext, List<Doa> doa) {
        mValues = doa;
        this.CONtext=CONtext;
        vibrator = (Vibrator) this.CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        preferences = CONtext.getSharedPreferences("setting",0);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but with attachToRoot false, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Position must be within 0..size-1 of mValues; RecyclerView only binds positions below
        // getItemCount.
        Doa doa = mValues.get(position);

        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // Exactly one row, the one whose index equals the static PlayingItemPost, gets the border
        // drawable; every other row is reset to transparent so a recycled view does not keep an
        // old border.
        if (MainActivity.PlayingItemPost == position) {
            Drawable border = CONtext.getResources().getDrawable(R.drawable.border);
            holder.card.setBackgroundDrawable(border);

        }else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // "night" defaults to 1, so with no stored value the texts use color1; any other stored
        // value gives white text on both lines.
        if (preferences.getInt("night",1)==1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }else{
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // A new listener replaces the old one on each bind, and it captures the position of this
        // bind, which is the index later passed to gotowithposition.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three conditions must hold: the player exists, it is not playing, and the stored
                // setting is non-zero. The null test short-circuits with &&, but the single &
                // means the preference is read whenever mp is non-null, even if it is playing. A
                // tap while audio plays does nothing.
                if (MainActivity.mp!=null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)!=0) {
                    gotowithposition(position);
                    // Logs the tapped position at error level under the "dev=> " tag.
                    Log.e("dev=> ", position+"");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so no holder is created and no tap can occur.
        return mValues.size();
    }

    /**
     * Maps a row index to a start time, seeks there and resumes playback. Each case reads the
     * setting up to twice: value 1 uses the first time, value 2 the second, and any other value
     * leaves the playback position untouched. Both seeks happen inside tomill and again through
     * the seekTo wrapping it.
     */
    public void gotowithposition(int position) {

        // Cases cover indices 0 to 46; an index outside that range matches nothing and falls
        // through to the start and icon change below.
        switch (position) {

            // Both tables begin at 00:00, so the first row always rewinds to the very start of the
            // audio.
            case 0:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            case 1:
                // Example: with value 1, "00:23" gives 0*60+23 = 23 s, so seekTo(23000); with
                // value 2, "00:49" gives seekTo(49000).
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("00:23"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("00:49"));
                }

                break;
            case 2:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("00:42"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("01:11"));
                }

                break;
            case 3:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    // Example for value 1: "01:04" gives 1*60+4 = 64 s, so the seek target is
                    // 64000 ms; the value 2 entry "01:34" gives 94000 ms.
                    MainActivity.mp.seekTo(tomill("01:04"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("01:34"));
                }

                break;
            case 4:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("01:23"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("01:56"));
                }

                break;
            case 5:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("01:31"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("02:05"));
                }

                break;
            case 6:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("01:51"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("02:28"));
                }

                break;
            case 7:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("02:09"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("02:45"));
                }

                break;
            case 8:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("02:26"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("03:00"));
                }

                break;
            case 9:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("02:43"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("03:16"));
                }

                break;
            case 10:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("03:02"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("03:37"));
                }

                break;
            case 11:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("03:22"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("04:00"));
                }

                break;
            case 12:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("03:36"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("04:20"));
                }

                break;
            case 13:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("03:57"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("04:48"));
                }

                break;
            case 14:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("04:10"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("05:04"));
                }

                break;
            case 15:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("04:34"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("05:26"));
                }

                break;
            case 16:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("04:49"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("05:42"));
                }

                break;
            case 17:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("04:58"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("05:51"));
                }

                // Within each table the times rise strictly with the index, so a later row never
                // seeks before an earlier one; a new row must keep that order.
                break;
            case 18:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("05:05"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("06:00"));
                }

                break;
            case 19:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("05:20"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("06:16"));
                }

                break;
            case 20:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("05:37"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("06:34"));
                }

                break;
            case 21:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("05:51"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("06:51"));
                }

                break;
            case 22:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("06:04"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("07:04"));
                }

                break;
            case 23:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("06:19"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("07:27"));
                }

                break;
            case 24:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("06:35"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("07:41"));
                }

                break;
            case 25:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("06:57"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("08:02"));
                }

                break;
            case 26:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("07:23"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    // Value 2 entry "08:42" gives 8*60+42 = 522 s, i.e. 522000 ms, the first time
                    // its table passes nine minutes' worth of offset gap from the start of row 0.
                    MainActivity.mp.seekTo(tomill("08:42"));
                }

                break;
            case 27:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("07:38"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("09:01"));
                }

                break;
            case 28:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("07:54"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("09:30"));
                }

                break;
            case 29:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("08:07"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("09:55"));
                }

                break;
            case 30:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("08:25"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("10:22"));
                }

                break;
            case 31:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("08:42"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("10:46"));
                }

                break;
            case 32:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("08:59"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("11:10"));
                }

                break;
            case 33:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("09:14"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("11:36"));
                }

                break;
            case 34:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("09:34"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("12:09"));
                }

                break;
            case 35:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("09:50"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("12:36"));
                }

                break;
            case 36:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("10:10"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("13:00"));
                }

                break;
            case 37:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("10:39"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("13:33"));
                }

                break;
            case 38:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("11:01"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("14:01"));
                }

                break;
            case 39:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("11:13"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("14:19"));
                }

                break;
            case 40:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("11:30"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("14:37"));
                }

                break;
            case 41:
                // Both time strings must keep two-digit minutes, a colon, then seconds, since
                // tomill reads the minutes from the first two characters only.
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("11:43"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("14:55"));
                }

                break;
            case 42:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("12:04"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("15:15"));
                }

                break;
            case 43:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("12:22"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("15:39"));
                }

                break;
            case 44:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("12:36"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("15:56"));
                }

                break;
            case 45:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    MainActivity.mp.seekTo(tomill("12:48"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("16:11"));
                }

                break;
            case 46:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==1) {
                    // Last entry: value 1 gives "13:07" = 13*60+7 = 787 s (787000 ms); value 2
                    // gives "16:24" = 16*60+24 = 984 s (984000 ms).
                    MainActivity.mp.seekTo(tomill("13:07"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName)==2) {
                    MainActivity.mp.seekTo(tomill("16:24"));
                }

                break;
        }

        // Runs whether or not a case matched, so a tap on a row past 46, or with a setting other
        // than 1 or 2, resumes from the current position.
        MainActivity.mp.start();

        // Swaps the shared play button to the pause image to reflect that playback has just
        // started.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    /**
     * Converts an "MM:SS" string to milliseconds, and as a side effect seeks MainActivity.mp to
     * that time and starts it; so mp must be non-null before this is called.
     */
    private int tomill(String input){
        // Minutes come from characters 0 and 1, so the format needs exactly two minute digits;
        // non-digit text makes parseInt throw NumberFormatException.
        int m = Integer.parseInt( input.substring(0, 2) );
        // Seconds are everything after index 3's start, the character following the colon.
        // Example: "12:36" gives 12*60 + 36 = 756 s.
        long s = m * 60 + Integer.parseInt( input.substring(3) );

        // toMillis returns a long that is cast to int; the largest table entry, 984 s, gives
        // 984000, far below the int limit.
        int millis =  (int) TimeUnit.SECONDS.toMillis(s);
        // Seeks and starts here already, so the caller's own seekTo with the returned value
        // repeats the same position.
        MainActivity.mp.seekTo(millis);
        MainActivity.mp.start();
        return millis;
    }
    @Override
    public long getItemId(int position) {
        // The id is simply the index, so an item keeps its id only while its position in mValues
        // does not change.
        return position;
    }

    /**
     * Declared as an inner (non-static) class so its constructor can read the adapter's CONtext;
     * each holder is therefore tied to one adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;

        /**
         * Row container whose background onBindViewHolder toggles and which receives the tap
         * listener.
         */
        RelativeLayout card;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            card = itemView.findViewById(R.id.card);
            itm_arabi = itemView.findViewById(R.id.itm_arabi);
            itm_farsi = itemView.findViewById(R.id.itm_farsi);

            // Fonts, sizes and translation visibility are read once, when the holder is created,
            // so a recycled holder keeps the styling in force at its creation. "font_type" names
            // an asset file, default "Neirizi.ttf". Both sizes come from the same "font_size" key
            // with different defaults: unset gives 17 for Arabic and 14 for Farsi; a stored 16
            // gives 21 and 16, so Arabic is always 5 larger once the key exists.
            SharedPreferences preferences=CONtext.getSharedPreferences("setting",0);
            //تغییر فونت عربی
            final Typeface font= Typeface.createFromAsset(CONtext.getAssets(),preferences.getString("font_type", "Neirizi.ttf"));
            //فونت فارسی
            final Typeface sans= Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");
            //حجم فونت عربی
            final int sc=preferences.getInt("font_size",12)+5;
            //حجم فونت فارسی
            final int s=preferences.getInt("font_size",14);

            // "tarjome" defaults to 1, showing the Farsi line; any other value removes it from the
            // layout with GONE, so it takes no space.
            if(preferences.getInt("tarjome",1)==1){
                itm_farsi.setVisibility(View.VISIBLE);
            }
            else {
                itm_farsi.setVisibility(View.GONE);
            }

            // setTextSize with a plain int uses scaled pixels, so the computed sizes follow the
            // system font scale.
            itm_arabi.setTypeface(font);
            itm_arabi.setTextSize(sc);
            itm_farsi.setTypeface(sans);
            itm_farsi.setTextSize(s);

        }
    }
}
