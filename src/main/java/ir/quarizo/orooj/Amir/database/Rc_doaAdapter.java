/*
 * Shows a list of Doa entries as RecyclerView rows, each with two text views, itm_arabi and
 * itm_farsi, and moves a shared media player to a matching time when a row is tapped. Styling
 * comes from the "setting" SharedPreferences. Fonts, sizes and whether itm_farsi is visible are
 * read once when a ViewHolder is created, while the text colour and the highlight border are
 * applied on every bind. State is shared through static members of MainActivity: the player mp,
 * the highlighted index PlayingItemPost, and the play button. A tap passes a guard and then calls
 * gotowithposition, which picks a timestamp from one of two tables by the preference under
 * setting.KeyShared(0), converts it with tomill, seeks, starts playback and switches the play
 * button icon to pause.
 */
package ir.quarizo.orooj.Amir.database;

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

import ir.quarizo.orooj.Amir.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    Context CONtext;
    /**
     * Passed as the last argument to every setting.ReadPreference call in this adapter.
     */
    private final String tag = "amir";
    /**
     * Backing list read by getItemCount and onBindViewHolder. Its indices are the same integers
     * that gotowithposition switches on.
     */
    private List<Doa> mValues;
    Setting setting = new Setting();
    Utilities utilities = new Utilities();
    Vibrator vib;
    SharedPreferences sharedPrefs;

    /**
     * The context is used at once for a system service and for preferences, so it must not be
     * null. sharedPrefs opens the same "setting" file that ViewHolder reads.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        vib     = (android.os.Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sharedPrefs = CONtext.getSharedPreferences(
                "setting", Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Doa doa = mValues.get(position);

        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // Only the row whose position equals MainActivity.PlayingItemPost gets the border
        // drawable. Other rows are set back to transparent because a recycled holder would
        // otherwise keep a border from the row it showed before.
        if(MainActivity.PlayingItemPost==(position)){
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }
        else{
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }

        // A missing "night" key reads as 1, so color1 is the default; any other stored value gives
        // white. Both branches set the colour so recycled holders never keep the wrong one.
        if(sharedPrefs.getInt("night", 1) == 1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }
        else{
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }


        // The listener is replaced on each bind and captures the position passed to that bind.
        holder.card.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // & binds tighter than &&, so this reads as mp != null && (!isPlaying() &
                        // pref != 0). The null check still short-circuits, but once mp exists
                        // ReadPreference runs even while playing. Taps are ignored while the
                        // player is playing or when the preference reads 0. The third argument
                        // here is 0, while gotowithposition passes 1.
                        if (MainActivity.mp != null && !MainActivity.mp.isPlaying()&setting.ReadPreference(CONtext,setting.KeyShared(0),0,tag)!=0) {
                            gotowithposition(position);
                            // Logs the tapped position at error level under the "tester=> " tag.
                            Log.e("tester=> ", position + "");
                        }
                    }
            }
        );

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Each item's id is its adapter position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inner, not static, so the constructor can reach the adapter's CONtext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        RelativeLayout card;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);

            // These settings are read only when a holder is created. Existing holders keep their
            // fonts, sizes and visibility until they are recreated, unlike the colours, which
            // change on the next bind.
            SharedPreferences sharedPrefs = CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);
            // font_type is an asset path relative to the assets root and defaults to
            // "Neirizi.ttf". Typeface.createFromAsset throws a RuntimeException if the asset is
            // missing.
            String path = sharedPrefs.getString("font_type", "Neirizi.ttf");
            Typeface font = Typeface.createFromAsset(CONtext.getAssets(), path);
            Typeface fontFarsi = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes use the key font_size but with different fallbacks. A stored 16 gives
            // itm_arabi 21 and itm_farsi 16; with no stored value they get 17 and 14.
            int fontsizeArabi = sharedPrefs.getInt ("font_size", 12)+5;
            int fontsizeFarsi = sharedPrefs.getInt ("font_size", 14);

            // A missing "tarjome" key counts as 1, so the view is visible. GONE removes itm_farsi
            // from the layout, so the row shrinks rather than leaving a blank gap.
            if(sharedPrefs.getInt("tarjome",1)==1) itm_farsi.setVisibility(View.VISIBLE);
            else {
                itm_farsi.setVisibility(View.GONE);
            }

            itm_arabi.setTypeface(font);
            // TextView.setTextSize with one argument uses scaled pixels (sp), so the system font
            // scale also applies.
            itm_arabi.setTextSize(fontsizeArabi);

            itm_farsi.setTypeface(fontFarsi);
            itm_farsi.setTextSize(fontsizeFarsi);

        }
    }


    /**
     * Requires MainActivity.mp and MainActivity.play to be non-null. The click guard checks mp,
     * but a direct caller must check both. Only positions 0 to 34 have timestamps; any other
     * position skips the switch but still starts playback and changes the icon.
     */
    public void gotowithposition(int pos) {

        // Each case reads the KeyShared(0) preference twice. A value of 1 selects the first
        // timestamp table and 2 the second; any other value seeks nowhere. In case 0 both tables
        // give "00:00".
        switch (pos)
        {
            case 0:
                // Worked example: position 4 with preference 2 gives "05:15", which is 315 s and
                // so seekTo(315000).
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("00:00"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("00:00"));
                break;

            case 1:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("00:42"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("00:53"));
                break;

            case 2:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("01:09"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("02:58"));
                break;

            case 3:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("01:33"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("04:11"));
                break;

            case 4:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("02:05"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("05:15"));
                break;

            case 5:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("02:25"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("06:46"));
                break;

            case 6:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("02:47"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("07:23"));
                break;

            case 7:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("03:07"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("07:56"));
                break;

            case 8:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("03:14"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("09:30"));
                break;

            case 9:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("03:35"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("10:02"));
                break;

            case 10:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("04:01"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("11:34"));
                break;

            case 11:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("04:26"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("12:21"));
                break;

            case 12:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("04:51"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("13:19"));
                break;

            case 13:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("05:14"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("13:53"));
                break;

            case 14:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("05:36"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("14:46"));
                break;

            case 15:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("05:59"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("15:18"));
                break;

            case 16:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("06:25"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("15:48"));
                break;

            case 17:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("06:47"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("17:02"));
                break;

            case 18:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("07:07"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("18:27"));
                break;

            case 19:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("07:29"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("19:10"));
                break;

            case 20:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("07:49"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("20:03"));
                break;

            case 21:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("08:08"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("20:36"));
                break;

            case 22:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("08:32"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("21:22"));
                break;

            case 23:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("08:57"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("21:40"));
                break;

            case 24:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("09:14"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("23:01"));
                break;

            case 25:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("09:35"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("23:32"));
                break;

            case 26:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("09:55"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("24:02"));
                break;

            case 27:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("10:14"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("24:46"));
                break;

            case 28:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("10:35"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("25:09"));
                break;

            case 29:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("10:55"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("25:35"));
                break;

            case 30:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("11:15"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("31:05"));
                break;

            case 31:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("11:34"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("31:34"));
                break;

            case 32:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("11:52"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("32:01"));
                break;

            case 33:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("12:07"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("32:24"));
                break;

            case 34:
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 1)
                    MainActivity.mp.seekTo(tomill("12:20"));
                if(setting.ReadPreference(CONtext,setting.KeyShared(0),1,tag) == 2)
                    MainActivity.mp.seekTo(tomill("32:41"));
                break;


        }
        // Runs for every position and preference value. When no seek happened, playback resumes
        // from the player's current position.
        MainActivity.mp.start();
        // Shows the pause icon to reflect that playback is now running.
        MainActivity.play.setImageResource(R.drawable.pause_circle);

    }

    // Converts "mm:ss" to milliseconds; also seeks the player there and starts it.
    private int tomill(String s){
        // The string must be exactly two minute digits, a colon at index 2, then seconds. "5:15"
        // would pass "5:" to parseInt and throw NumberFormatException.
        long minutes = Integer.parseInt(s.substring(0, 2));
        long seconds = Integer.parseInt(s.substring(3));
        // Total seconds: "12:20" gives 12*60+20 = 740.
        int z = (int) ((minutes * 60) + seconds);
        // The variable minutes is reused to hold milliseconds, so 740 becomes 740000. Two-digit
        // inputs reach at most about 6,000,000 ms, so the int casts cannot overflow.
        minutes = TimeUnit.SECONDS.toMillis(z);
        // Java evaluates the argument first, so tomill seeks and starts here before the seekTo in
        // gotowithposition runs. Each tap therefore seeks to the same spot twice and calls start
        // more than once.
        MainActivity.mp.seekTo((int)minutes);
        MainActivity.mp.start();

        return (int)minutes;
    }
}
