/*
 * Shows a list of Doa entries as RecyclerView rows, each with an Arabic line and a Farsi line, and
 * lets a tap on a row jump shared audio playback to that entry. onBindViewHolder fills each row's
 * text, outlines the row whose index equals MainActivity.PlayingItemPost, and picks text colours
 * from the "night" preference. The ViewHolder sets fonts, sizes and translation visibility from
 * the "setting" preferences once, when the holder is created. A tap calls gotowithposition, which
 * finds a hard-coded start time by row index and by a stored selection of 1, 2 or 3. It then seeks
 * the static MainActivity.mp player to that time, starts it and switches the MainActivity.play
 * icon to pause. The adapter shares no state of its own with MainActivity; it reads and drives
 * MainActivity's static fields directly, so those must be set before rows are tapped.
 */
package ir.quarizo.orooj.Vares.database;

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
import ir.quarizo.orooj.Vares.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Row index is the only link between a list entry and its audio position, so the order of mValues
 * must match the order of the case table in gotowithposition.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    Vibrator vib;
    SharedPreferences sh;
    /**
     * Passed as the last argument of every ReadPreference call, together with KeyShared(0) and a
     * default of 0. The value read that way selects the timing column (1, 2 or 3) in
     * gotowithposition, and a value of 0 turns row taps off.
     */
    private final String s = "vares";
    /**
     * Stored as the caller's list with no copy, so getItemCount and onBindViewHolder see later
     * changes to it. RecyclerView only redraws after the owner calls one of the notify methods.
     */
    private List<Doa> mValues;
    Setting setting = new Setting();

    /**
     * The context given to the constructor; both the adapter and every ViewHolder use it for
     * resources, assets and preferences, so it must outlive the adapter's use.
     */
    Context CONtext;

    public Rc_doaAdapter(Context context, List<Doa> values) {
        mValues = values;
        this.CONtext = context;

        vib = (Vibrator) this.CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // The same "setting" preferences file that ViewHolder reads fonts from. The adapter itself
        // only reads the "night" key from it, on every bind.
        sh = this.CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself; passing parent
        // still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Throws IndexOutOfBoundsException if the list shrank without a notify call, because
        // position comes from the count reported earlier.
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // Both branches set a background because recycled rows keep whatever was set last. Without
        // the else, an old highlight would show on a row that is not playing.
        if (MainActivity.PlayingItemPost == position) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }

        // A missing key counts as 1, so the color1 resource is the default; any other stored value
        // gives white text. Like the background, both branches are needed so recycled rows do not
        // keep the other mode's colour.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // The listener keeps the position passed to this bind. It is replaced whenever the row is
        // bound again.
        holder.card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // & binds tighter than &&, so the null check runs first and guards both other
                // tests, which are then both evaluated. A tap only acts when a player exists, it
                // is paused or stopped, and the stored selection is not 0.
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying()
                        & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) != 0) {
                    gotowithposition(position);

                }
            }


        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the row index, so an entry's id changes if items are inserted or removed ahead
        // of it.
        return position;
    }

    // Seeks the player to the start time of the given item for the selected track, then plays
    public void gotowithposition(int position) {
        // Rows 0 to 31 each have three start times, one per stored selection of 1, 2 or 3. Any
        // other row index, or any other stored value, matches nothing and leaves the player where
        // it was before it is started below. The caller must make sure MainActivity.mp is not
        // null, as the click listener does, because there is no check here.
        switch (position) {
            // Row 0 starts at zero for every selection, so all three branches seek to the
            // beginning.
            case 0:
                // The preference is read again for each branch. Only one branch can match because
                // the stored value does not change between the reads.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            case 1:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:10"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("00:21"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("00:23"));
                }
                break;
            case 2:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("00:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("00:36"));
                }
                break;
            case 3:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0,s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("00:40"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("00:54"));
                }
                break;
            case 4:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("00:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("01:10"));
                }
                break;
            case 5:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("00:57"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("01:26"));
                }
                break;
            case 6:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("01:07"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("01:42"));
                }
                break;
            case 7:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("01:17"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("01:59"));
                }break;
            case 8:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("01:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("02:14"));
                }
                break;
            case 9:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("01:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("02:28"));
                }
                break;
            case 10:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("01:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("02:44"));
                }
                break;
            case 11:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("01:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("02:57"));
                }
                break;
            case 12:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("02:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("03:15"));
                }
                break;
            case 13:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0,s) == 2) {
                    MainActivity.mp.seekTo(tomill("02:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("03:42"));
                }
                break;
            // Example: row 14 with selection 3 gives "04:25", which tomill turns into 4*60+25 =
            // 265 seconds, so seekTo receives 265000 ms.
            case 14:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:53"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("02:38"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("04:25"));
                }
                break;
            case 15:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:59"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("02:47"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("04:39"));
                }
                break;
            case 16:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:09"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("03:01"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("04:58"));
                }
                break;
            case 17:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("03:13"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("05:15"));
                }
                break;
            case 18:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:22"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("03:19"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("05:26"));
                }
                break;
            case 19:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:29"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("03:31"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("05:39"));
                }
                break;
            case 20:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:39"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("03:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("06:01"));
                }
                break;
            case 21:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("04:03"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("06:22"));
                }
                break;
            case 22:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:54"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("04:12"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("06:35"));
                }
                break;
            case 23:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:04"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("04:26"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("07:01"));
                }
                break;
            case 24:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:16"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("04:46"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("07:36"));
                }
                break;
            case 25:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:35"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("05:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("08:27"));
                }
                break;
            case 26:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:42"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("05:25"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("08:38"));
                }
                break;
            case 27:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:48"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("05:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("08:53"));
                }
                break;
            case 28:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:58"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("05:49"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("09:16"));
                }
                break;
            case 29:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:06"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("06:00"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("09:33"));
                }
                break;
            case 30:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:18"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("06:14"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    MainActivity.mp.seekTo(tomill("09:51"));
                }
                break;
            case 31:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:30"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2) {
                    MainActivity.mp.seekTo(tomill("06:32"));
                }
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3) {
                    // The largest time in the table is "10:21". tomill turns it into 621000 ms,
                    // far within int range.
                    MainActivity.mp.seekTo(tomill("10:21"));
                }
                break;
        }
        // Logs the stored selection and the tapped index at error level on every tap, whether or
        // not a seek happened.
        Log.e("tester=>", setting.ReadPreference(CONtext, setting.KeyShared(0), 0,s) + "  " + position);
        // Playback starts even when no case or branch matched, so an unknown row resumes from the
        // current position.
        MainActivity.mp.start();
        // Sets the shared play button to the pause image so it matches the started player.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    // Converts an "mm:ss" string to milliseconds
    private int tomill(String a) {
        // Holds the total time in seconds once minutes and seconds are combined.
        int mmilis = 0;
        // Expects exactly two minute digits before a separator at index 2. A value such as
        // "100:00" would leave ":00" for the seconds and throw NumberFormatException.
        int min = Integer.parseInt(a.substring(0, 2));
        // Takes the seconds from index 3 to the end. For "01:06" that is "06", which parses to 6.
        int sec = Integer.parseInt(a.substring(3));
        // Example: "02:14" gives 2*60+14 = 134 seconds.
        mmilis = (int) ((min * 60) + (sec));
        // 134 seconds becomes 134000 ms. The cast to int only overflows for times of about 24 days
        // or more, which the table never reaches.
        return (int) TimeUnit.SECONDS.toMillis(mmilis);

    }

    /**
     * Not static, so each holder can use the adapter's stored context. Font choices are applied
     * once per holder, so preference changes only reach rows created after the change unless the
     * adapter is rebuilt.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) mView.findViewById(R.id.card);
            itm_arabi = (TextView) mView.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) mView.findViewById(R.id.itm_farsi);
            // Read here instead of through the adapter's sh field, but it names the same "setting"
            // file.
            SharedPreferences sharedPreferences = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The Arabic font is an asset path taken from "font_type", with "Neirizi.ttf" when the
            // key is unset. The translation font is always the fixed sans asset.
            Typeface face = Typeface.createFromAsset(CONtext.getAssets(), sharedPreferences.getString("font_type", "Neirizi.ttf"));
            Typeface face_tarjome = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes come from the same "font_size" key but with different defaults. If the
            // key is unset, Arabic gets 12+5 = 17 and the translation 14. If it is stored as 16,
            // Arabic gets 21 and the translation 16.
            int font_arabi = sharedPreferences.getInt("font_size", 12) + 5;
            int font_tarjome = sharedPreferences.getInt("font_size", 14);


            // A "tarjome" value of 1, or a missing key, shows the translation. Any other value
            // uses GONE, so the row collapses to the Arabic line alone.
            if(sharedPreferences.getInt("tarjome",1)==1)
            itm_farsi.setVisibility(View.VISIBLE);
            else itm_farsi.setVisibility(View.GONE);

            itm_arabi.setTypeface(face);
            itm_arabi.setTextSize(font_arabi);


            // setTextSize with a plain number uses scaled pixel units, so both sizes also follow
            // the system font scale.
            itm_farsi.setTypeface(face_tarjome);
            itm_farsi.setTextSize(font_tarjome);

        }


    }
}
