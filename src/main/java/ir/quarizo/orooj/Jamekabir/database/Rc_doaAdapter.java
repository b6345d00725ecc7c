/*
 * Shows a list of Doa entries in a RecyclerView, one row each, and lets a tap on a row move the
 * shared media player in MainActivity to a fixed time offset for that row. The constructor keeps
 * the Context, a Vibrator and the "setting" SharedPreferences. Each ViewHolder applies typefaces,
 * text sizes and itm_farsi visibility from those preferences once, when the row view is created.
 * onBindViewHolder fills the two text views, borders the row whose index equals
 * MainActivity.PlayingItemPost, and picks text colours from the "night" preference. A tap calls
 * gotowithposition, which looks up the row index in a switch of "mm:ss" strings, converts the
 * match with tomill, seeks, starts playback and sets MainActivity.play to the pause image.
 */
package ir.quarizo.orooj.Jamekabir.database;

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

import ir.quarizo.orooj.Jamekabir.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the list reference given to the constructor without copying it. Changes the caller makes
 * to that same list reach the rows only when RecyclerView is notified and rebinds.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * Passed as the last argument to every Setting.ReadPreference call in this class, together
     * with setting.KeyShared(0) and a default of 0.
     */
    private final String s = "jamekabir";
    /**
     * Preferences from the "setting" file, opened once in the constructor. onBindViewHolder reads
     * "night" from them on every bind, so a changed value shows the next time a row is bound.
     */
    SharedPreferences sh;
    /**
     * Its size is the row count, and its indices are the positions that gotowithposition maps to
     * time offsets.
     */
    private List<Doa> mValues;
    /**
     * Used for resources, assets, preferences and system services, and also read by the inner
     * ViewHolder when it builds its fonts.
     */
    Context CONtext;
    Vibrator vib;

    /**
     * Stores the list and context, then fetches the vibrator service and the "setting"
     * preferences. The context must be non-null because it is used at once.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Inflates R.layout.item with attachToRoot false. RecyclerView attaches the view itself, but
     * the parent's layout params still apply.
     */
    @Override
    public Rc_doaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds one row: sets both texts, then the highlight and the text colour, then a new click
     * listener. Each visual property is set in both branches because a recycled view keeps
     * whatever the previous row left on it.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final Rc_doaAdapter.ViewHolder holder, final int position) {
        Doa m = mValues.get(position);
        holder.itm_arabi.setText(m.getarabi());
        holder.itm_farsi.setText(m.getfarsi());
        // Only the row whose index equals the static MainActivity.PlayingItemPost gets the border
        // drawable. Every other row is reset to transparent, so a recycled view that was
        // highlighted loses its border.
        if (MainActivity.PlayingItemPost == position) {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // A stored "night" of 1 gives color1 text, and so does no stored value, since the default
        // is 1. Any other value gives white text.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }
        // The listener captures the position passed to this bind, so it is replaced on each bind
        // to keep a tap matched with the row's current index.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The null test is joined with &&, so isPlaying is never called on a null
                    // player. The other two tests are joined with & and both run. A tap acts only
                    // when the player exists, is not playing, and ReadPreference returns a
                    // non-zero value.
                    if (MainActivity.mp != null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) != 0) {
                        // gotowithposition seeks only when ReadPreference returns exactly 1. The
                        // non-zero test above is what blocks a tap entirely when the value is 0.
                        gotowithposition(position);
                    }
            }


        });

    }

    /**
     * As a field initializer, this runs before the constructor body, so the helper exists before
     * any bind or tap uses it.
     */
    Setting setting=new Setting();
    /**
     * Returns the row index itself as the id, so ids follow positions rather than Doa objects.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * RecyclerView only binds positions below this count, so the listener passes gotowithposition
     * only indices in range of the list.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }
    /**
     * Maps a row index to an offset in the current track, seeks there, then starts playback. Each
     * case seeks only when ReadPreference returns exactly 1. For any other value, and for indices
     * above 111 that match no case, playback resumes where the player already is. The offsets rise
     * with the index from 0 to 111. Direct callers must ensure MainActivity.mp and
     * MainActivity.play are non-null, because start and setImageResource run without any check.
     */
    public void gotowithposition(int position) {

        // Every case repeats the same preference read before seeking. Each string must keep
        // two-digit minutes, a colon and the seconds, because tomill splits on fixed character
        // positions.
        switch (position) {
            case 0:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    // "00:00" becomes 0 ms, the very start of the track.
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            case 1:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    // "00:24" gives 0*60 + 24 = 24 s, so the player seeks to 24000 ms.
                    MainActivity.mp.seekTo(tomill("00:24"));
                }
                break;
            case 2:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:40"));
                }
                break;
            case 3:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("00:59"));
                }
                break;
            case 4:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:22"));
                }
                break;
            case 5:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:40"));
                }
                break;
            case 6:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("01:54"));
                }
                break;
            case 7:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:09"));
                }
                break;
            case 8:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:26"));
                }
                break;
            case 9:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:37"));
                }
                break;
            case 10:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("02:51"));
                }
                break;
            case 11:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:07"));
                }
                break;
            case 12:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:22"));
                }
                break;
            case 13:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:40"));
                }
                break;
            case 14:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("03:56"));
                }
                break;
            case 15:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:09"));
                }
                break;
            case 16:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:22"));
                }
                break;
            case 17:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:39"));
                }
                break;
            case 18:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("04:49"));
                }
                break;
            case 19:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("05:02"));
                }
                break;
            case 20:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("05:15"));
                }
                break;
            case 21:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("05:33"));
                }
                break;
            case 22:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("05:52"));
                }
                break;
            case 23:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("06:02"));
                }
                break;
            case 24:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("06:20"));
                }
                break;
            case 25:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("06:32"));
                }
                break;
            case 26:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("06:49"));
                }
                break;
            case 27:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("07:04"));
                }
                break;
            case 28:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("07:24"));
                }
                break;
            case 29:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("07:40"));
                }
                break;
            case 30:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("07:59"));
                }
                break;
            case 31:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("08:17"));
                }
                break;
            case 32:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("08:31"));
                }
                break;
            case 33:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("08:48"));
                }
                break;
            case 34:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("09:05"));
                }
                break;
            case 35:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("09:18"));
                }
                break;
            case 36:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("09:32"));
                }
                break;
            case 37:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("09:44"));
                }
                break;
            case 38:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("09:59"));
                }
                break;
            case 39:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("10:22"));
                }
                break;
            case 40:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("10:34"));
                }
                break;
            case 41:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("10:45"));
                }
                break;
            case 42:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("10:59"));
                }
                break;
            case 43:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("11:24"));
                }
                break;
            case 44:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("11:36"));
                }
                break;
            case 45:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("11:52"));
                }
                break;
            case 46:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("12:07"));
                }
                break;
            case 47:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("12:24"));
                }
                break;
            case 48:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("12:54"));
                }
                break;
            case 49:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("13:05"));
                }
                break;
            case 50:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("13:15"));
                }
                break;
            case 51:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("13:28"));
                }
                break;
            case 52:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("13:37"));
                }
                break;
            case 53:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("13:52"));
                }
                break;
            case 54:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("14:11"));
                }
                break;
            case 55:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("14:26"));
                }
                break;
            case 56:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("14:42"));
                }
                break;
            case 57:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("14:52"));
                }
                break;
            case 58:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("15:06"));
                }
                break;
            case 59:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("15:17"));
                }
                break;
            case 60:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("15:37"));
                }
                break;
            case 61:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("15:53"));
                }
                break;
            case 62:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("16:10"));
                }
                break;
            case 63:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("16:23"));
                }
                break;
            case 64:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("16:42"));
                }
                break;
            case 65:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("16:56"));
                }
                break;
            case 66:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("17:15"));
                }
                break;
            case 67:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("17:36"));
                }
                break;
            case 68:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("18:02"));
                }
                break;
            case 69:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("18:15"));
                }
                break;
            case 70:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("18:32"));
                }
                break;
            case 71:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("19:07"));
                }
                break;
            case 72:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("19:23"));
                }
                break;
            case 73:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("19:51"));
                }
                break;
            case 74:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("20:01"));
                }
                break;
            case 75:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("20:23"));
                }
                break;
            case 76:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("20:39"));
                }
                break;
            case 77:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("21:01"));
                }
                break;
            case 78:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("21:14"));
                }
                break;
            case 79:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("21:27"));
                }
                break;
            case 80:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("21:39"));
                }
                break;
            case 81:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("21:52"));
                }
                break;
            case 82:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("21:59"));
                }
                break;
            case 83:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("22:17"));
                }
                break;
            case 84:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("22:30"));
                }
                break;
            case 85:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("22:43"));
                }
                break;
            case 86:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("22:58"));
                }
                break;
            case 87:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("23:17"));
                }
                break;
            case 88:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("23:34"));
                }
                break;
            case 89:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("23:44"));
                }
                break;
            case 90:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("24:00"));
                }
                break;
            case 91:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("24:18"));
                }
                break;
            case 92:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("24:47"));
                }
                break;
            case 93:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("26:14"));
                }
                break;
            case 94:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("26:27"));
                }
                break;
            case 95:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("26:57"));
                }
                break;
            case 96:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("27:05"));
                }
                break;
            case 97:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("27:41"));
                }
                break;
            case 98:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("27:55"));
                }
                break;
            case 99:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("28:10"));
                }
                break;
            case 100:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("28:20"));
                }
                break;
            case 101:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("28:34"));
                }
                break;
            case 102:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("28:45"));
                }
                break;
            case 103:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("29:00"));
                }
                break;
            case 104:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("29:08"));
                }
                break;
            case 105:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("29:27"));
                }
                break;
            case 106:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("29:49"));
                }
                break;
            case 107:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("30:04"));
                }
                break;
            case 108:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("30:19"));
                }
                break;
            case 109:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("30:37"));
                }
                break;
            case 110:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("31:15"));
                }
                break;
            case 111:
                // This is the largest offset: 31*60 + 25 = 1885 s, or 1885000 ms.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1) {
                    MainActivity.mp.seekTo(tomill("31:25"));
                }
                break;


        }
        // Logs the ReadPreference value and the row index at error level on every call, whichever
        // case ran.
        Log.e("arash=>",setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s)+"  "+position);
        // start runs after the switch whether or not a seek happened, so the player resumes either
        // from the new offset or from its current spot.
        MainActivity.mp.start();
        // Sets the static play control in MainActivity to the pause image, matching the playing
        // state just started.
        MainActivity.play.setImageResource(R.drawable.pause_circle);


    }

    // Converts an "mm:ss" timestamp to milliseconds
    private int tomill(String s2) {

        // The first two characters are the minutes and everything after index 3 is the seconds;
        // the colon at index 2 is skipped. For "05:33" this gives 5*60 + 33 = 333 s. A one-digit
        // minute such as "5:33" makes substring(0, 2) return "5:", and parseInt throws
        // NumberFormatException.
        int time = Integer.parseInt(s2.substring(0, 2)) * 60 + Integer.parseInt(s2.substring(3));
        // 333 s becomes 333000 ms. The long result is cast back to int, which holds every offset
        // in the switch, since the largest is 1885000 ms.
        return (int) TimeUnit.SECONDS.toMillis(time);
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's CONtext. The child views
     * are looked up once here rather than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        RelativeLayout card;

        /**
         * Typeface, text size and itm_farsi visibility are set only when a holder is created.
         * Changes to "font_type", "font_size" or "tarjome" reach a row only through a newly
         * created holder, not a rebind of an existing one.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);

            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            // Opens the "setting" file again through the adapter's context instead of using the
            // adapter's sh field. Both refer to the same preference file name.
            SharedPreferences sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The typeface for itm_arabi is named by "font_type", defaulting to "Neirizi.ttf".
            // Typeface.createFromAsset fails with an exception if no asset has that name.
            Typeface font = Typeface.createFromAsset(CONtext.getAssets(), sh.getString("font_type", "Neirizi.ttf"));
            // itm_farsi always uses the fixed asset "font/sans.ttf", whatever "font_type" holds.
            Typeface tar_font = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Arabic text is five units larger than the stored "font_size". With no stored value
            // the two defaults differ, giving 12 + 5 = 17 for itm_arabi and 14 for itm_farsi. A
            // stored 16 gives 21 and 16.
            int a = sh.getInt("font_size", 12) + 5;
            int b = sh.getInt("font_size", 14);

            // A "tarjome" of 1, or no stored value, shows itm_farsi. Any other value sets it to
            // GONE, so it takes no layout space.
            if (sh.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);

            } else {
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(font);
            // setTextSize with a single float reads the number as scaled pixels, so both sizes
            // also follow the system font scale.
            itm_arabi.setTextSize(a);
            itm_farsi.setTypeface(tar_font);
            itm_farsi.setTextSize(b);

        }
    }
}
