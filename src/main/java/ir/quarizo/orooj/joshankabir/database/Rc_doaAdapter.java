/*
 * Shows a list of Doa items in a RecyclerView, and a tap on a row can move the shared player
 * MainActivity.mp to a fixed time for that row. Each row has two texts, itm_arabi and itm_farsi.
 * Their typefaces, sizes and the visibility of itm_farsi are read from the "setting" preferences
 * file once, when a ViewHolder is built. Text colour and the highlight border are set again on
 * every bind. A tap goes through the gate in onClick to gotowithposition, which picks an
 * "HH:MM:SS" string for the position, turns it into milliseconds with tomill, seeks, then starts
 * playback and changes the MainActivity.play image. The static fields MainActivity.mp,
 * MainActivity.play and MainActivity.PlayingItemPost are the only state this adapter shares with
 * the activity.
 */
package ir.quarizo.orooj.joshankabir.database;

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

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.joshankabir.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter that binds one Doa per row and turns row taps into seeks on MainActivity.mp. Three
 * things feed a bound row: the list passed to the constructor, the "setting" preference file, and
 * the static fields of MainActivity. Row count comes from the list alone. The seek table in
 * gotowithposition covers positions 0 to 406, so a list with more items gets rows whose taps only
 * start playback without moving it. The class is not static-aware of the activity lifecycle; it
 * reads MainActivity fields at the moment of each bind or tap.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * The caller's list object itself, not a copy, since the constructor only assigns the
     * reference. getItemCount and onBindViewHolder read it directly, so the list must not shrink
     * between a size query and a bind, or mValues.get(position) throws IndexOutOfBoundsException.
     */
    private List<Doa> mValues;
    Vibrator vib;
    /**
     * Context handed to the constructor, used for resources, preference files, assets and the
     * vibrator service. The inner ViewHolder reads it too, which is why ViewHolder is a non-static
     * inner class: it needs this adapter instance to reach CONtext.
     */
    Context CONtext;
    /**
     * Passed as the fourth argument of every Setting.ReadPreference call in this adapter, together
     * with KeyShared(0), so all reads of that preference go through the same pair of arguments.
     */
    private final String appName = "joshankabir";
    /**
     * One Setting object per adapter, used only to call ReadPreference and KeyShared. Every tap
     * reads the preference afresh through it rather than caching the value, so a change to that
     * preference takes effect on the next tap.
     */
    Setting setting = new Setting();
    /**
     * Handle on the "setting" preferences file, opened once in the constructor and read on each
     * bind for the "night" key. The ViewHolder constructor opens the same file by name for its own
     * keys.
     */
    SharedPreferences sh;

    /**
     * Stores the list and context and opens the resources the adapter needs later. The context
     * must be non-null: getSystemService and getSharedPreferences are called on it here, so a null
     * context fails with a NullPointerException during construction.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        this.CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // Mode 0 is Context.MODE_PRIVATE. The file name "setting" must match the one used in
        // ViewHolder, otherwise the colour on bind and the fonts on creation would come from
        // different files.
        sh = CONtext.getSharedPreferences("setting", 0);

    }


    /**
     * Builds a row view from R.layout.item. The parent is passed so the layout's own layout
     * parameters are resolved against the RecyclerView, and attachToRoot is false because
     * RecyclerView attaches the view itself when it places the holder. All font and visibility
     * setup then happens once in the ViewHolder constructor.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills a recycled or new holder for one position. Texts come from the Doa at that position;
     * the border and text colour are recomputed on every call because a holder may arrive still
     * carrying the look it had for another row. The click listener is replaced on each bind, so a
     * holder never keeps the listener of the row it showed before.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Doa doa = mValues.get(position);
        // getarabi and getfarsi supply the two texts; nothing here trims or checks them, so
        // whatever the Doa holds, including null, is handed straight to setText.
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());


        // The row whose position equals MainActivity.PlayingItemPost gets the R.drawable.border
        // background. For example, with PlayingItemPost at 3, only the holder bound to position 3
        // shows the border; the else branch clears it to transparent, which is needed because a
        // holder that last showed row 3 may be reused for row 10.
        if (MainActivity.PlayingItemPost == position)
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        else holder.card.setBackgroundColor(Color.TRANSPARENT);

        // A missing "night" key reads as 1, so a fresh install gets R.color.color1 text. Any other
        // stored value, 0 or 2 alike, gives white text. Both branches set both views, again so
        // recycled holders do not keep the other colour.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // The listener captures the position passed to this bind. If items move without a rebind,
        // a tap still uses that captured number, so the seek table index is the bind-time
        // position, not the item's current place.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because & binds tighter than &&, this reads mp != null && (!mp.isPlaying() &
                // pref != 0). The null test short-circuits first, so isPlaying is never called on
                // null; the single & then evaluates ReadPreference even while playing. A tap acts
                // only when the player exists, is not playing, and the preference is nonzero. A
                // value of 2 passes this gate but then skips the seek inside gotowithposition, so
                // playback resumes from where it stopped.
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) != 0)
                    gotowithposition(position);
            }
        });
    }


    /**
     * Row count equals the list size, with no cap at the 407 entries the seek table covers; an
     * empty list shows no rows and no taps can occur.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Maps a row position to a fixed "HH:MM:SS" time, converts it with tomill and passes the
     * milliseconds to MainActivity.mp.seekTo. Each seek happens only when the preference read
     * through ReadPreference equals exactly 1. Whatever the switch does, the method then calls
     * mp.start() and swaps the play image, so it dereferences MainActivity.mp and
     * MainActivity.play unconditionally; callers must make sure both are non-null, as onClick does
     * for mp. It is public, so other callers carry the same precondition.
     */
    public void gotowithposition(int position) {
        // Cases run from 0 to 406, one per position, with no default. Negative positions or 407
        // and above match nothing, so no seek happens, yet playback still starts below. The times
        // rise strictly from case to case, so a larger position always seeks later in the track.
        switch (position) {
            // Position 0 seeks to "00:00:00", which tomill turns into 0 ms: 0*3600 + 0*60 + 0 = 0
            // seconds, then 0 * 1000. So the first row returns to the very start.
            case 0:
                // The preference is read again in every case rather than once before the switch.
                // Only the value 1 seeks; the gate in onClick lets through any nonzero value, so
                // for values other than 0 and 1 the tap reaches here, skips the seek, and only
                // restarts playback.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:00:00"));
                break;
            // Position 1 gives "00:00:08": hours "00" and minutes "00" add nothing, seconds "08"
            // parses as 8, so tomill returns 8 * 1000 = 8000 ms. Integer.parseInt accepts the
            // leading zero, so two-digit fields with zeros in front are fine.
            case 1:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:00:08"));
                break;
            // Position 2 gives "00:00:24", that is 24 seconds or 24000 ms. The step from position
            // 1 is 24 - 8 = 16 seconds; the steps between neighbouring cases vary, so no formula
            // on the position can stand in for the table.
            case 2:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:00:24"));
                break;
            case 3:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:00:38"));
                break;
            case 4:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:00:55"));
                break;
            // Position 5 gives "00:01:13": minutes "01" become 1 * 60 = 60 seconds, plus 13
            // seconds, 73 seconds in all, which tomill returns as 73000 ms.
            case 5:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:01:13"));
                break;
            case 6:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:01:26"));
                break;
            case 7:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:01:42"));
                break;
            case 8:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:01:57"));
                break;
            case 9:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:02:10"));
                break;
            // Position 10 gives "00:02:21": 2 * 60 + 21 = 141 seconds, so seekTo receives 141000.
            // A maintainer adding or moving a case must keep the exact eight-character "HH:MM:SS"
            // shape, because tomill slices fixed character ranges.
            case 10:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:02:21"));
                break;
            case 11:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:02:33"));
                break;
            case 12:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:02:48"));
                break;
            case 13:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:03:01"));
                break;
            case 14:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:03:11"));
                break;
            case 15:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:03:23"));
                break;
            case 16:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:03:34"));
                break;
            case 17:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:03:50"));
                break;
            case 18:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:04:04"));
                break;
            case 19:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:04:14"));
                break;
            // Position 20 gives "00:04:21": 4 * 60 + 21 = 261 seconds, or 261000 ms. Its
            // predecessor, position 19, sits at "00:04:14", 254 seconds, only 7 seconds earlier.
            case 20:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:04:21"));
                break;
            case 21:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:04:34"));
                break;
            case 22:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:04:44"));
                break;
            case 23:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:04:56"));
                break;
            case 24:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:05:06"));
                break;
            case 25:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:05:19"));
                break;
            case 26:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:05:30"));
                break;
            case 27:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:05:40"));
                break;
            case 28:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:05:54"));
                break;
            case 29:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:06:06"));
                break;
            // Position 30 gives "00:06:19": 6 * 60 + 19 = 379 seconds, passed on as 379000 ms.
            case 30:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:06:19"));
                break;
            case 31:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:06:30"));
                break;
            case 32:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:06:44"));
                break;
            case 33:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:06:56"));
                break;
            case 34:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:07:06"));
                break;
            case 35:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:07:20"));
                break;
            case 36:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:07:34"));
                break;
            case 37:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:07:47"));
                break;
            case 38:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:07:59"));
                break;
            case 39:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:08:15"));
                break;
            case 40:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:08:29"));
                break;
            case 41:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:08:43"));
                break;
            case 42:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:08:53"));
                break;
            case 43:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:09:04"));
                break;
            case 44:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:09:17"));
                break;
            case 45:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:09:26"));
                break;
            case 46:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:09:42"));
                break;
            case 47:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:09:56"));
                break;
            // Position 48 gives "00:10:11", the first entry whose minute field has two
            // non-zero-padded digits: substring(3, 5) yields "10", so 10 * 60 + 11 = 611 seconds,
            // or 611000 ms.
            case 48:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:10:11"));
                break;
            case 49:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:10:23"));
                break;
            case 50:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:10:39"));
                break;
            case 51:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:10:54"));
                break;
            case 52:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:11:04"));
                break;
            case 53:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:11:15"));
                break;
            case 54:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:11:29"));
                break;
            case 55:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:11:43"));
                break;
            case 56:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:11:52"));
                break;
            case 57:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:12:05"));
                break;
            case 58:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:12:18"));
                break;
            case 59:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:12:28"));
                break;
            // Position 60 gives "00:12:44": 12 * 60 + 44 = 764 seconds, so the seek goes to 764000
            // ms.
            case 60:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:12:44"));
                break;
            case 61:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:12:55"));
                break;
            case 62:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:13:07"));
                break;
            case 63:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:13:23"));
                break;
            case 64:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:13:38"));
                break;
            case 65:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:13:46"));
                break;
            case 66:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:13:55"));
                break;
            case 67:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:14:07"));
                break;
            case 68:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:14:20"));
                break;
            case 69:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:14:33"));
                break;
            case 70:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:14:42"));
                break;
            case 71:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:14:55"));
                break;
            case 72:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:15:03"));
                break;
            case 73:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:15:16"));
                break;
            case 74:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:15:28"));
                break;
            case 75:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:15:38"));
                break;
            case 76:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:15:47"));
                break;
            // Position 77 gives "00:16:00": the seconds field "00" parses as 0, so the result is
            // 16 * 60 = 960 seconds, or 960000 ms, an exact minute mark.
            case 77:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:16:00"));
                break;
            case 78:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:16:08"));
                break;
            case 79:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:16:20"));
                break;
            case 80:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:16:33"));
                break;
            case 81:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:16:45"));
                break;
            case 82:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:16:56"));
                break;
            case 83:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:17:09"));
                break;
            case 84:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:17:24"));
                break;
            case 85:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:17:42"));
                break;
            // Position 86 gives "00:18:02": 18 * 60 + 2 = 1082 seconds, 1082000 ms; position 85
            // sits at "00:17:42", 1062 seconds, so this step is 20 seconds.
            case 86:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:18:02"));
                break;
            case 87:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:18:15"));
                break;
            case 88:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:18:29"));
                break;
            case 89:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:18:38"));
                break;
            case 90:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:18:50"));
                break;
            case 91:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:19:04"));
                break;
            case 92:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:19:17"));
                break;
            case 93:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:19:28"));
                break;
            case 94:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:19:43"));
                break;
            case 95:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:19:55"));
                break;
            case 96:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:20:09"));
                break;
            case 97:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:20:26"));
                break;
            case 98:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:20:39"));
                break;
            case 99:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:20:54"));
                break;
            // Position 100 gives "00:21:12": 21 * 60 + 12 = 1272 seconds, so tomill returns
            // 1,272,000 ms.
            case 100:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:21:12"));
                break;
            case 101:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:21:25"));
                break;
            case 102:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:21:39"));
                break;
            case 103:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:21:47"));
                break;
            case 104:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:21:59"));
                break;
            case 105:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:22:07"));
                break;
            case 106:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:22:20"));
                break;
            case 107:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:22:37"));
                break;
            case 108:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:22:51"));
                break;
            case 109:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:23:05"));
                break;
            case 110:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:23:16"));
                break;
            case 111:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:23:28"));
                break;
            case 112:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:23:43"));
                break;
            // Position 113 gives "00:23:56", that is 23 * 60 + 56 = 1436 seconds.
            case 113:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:23:56"));
                break;
            // Position 114 gives "00:24:25": 24 * 60 + 25 = 1465 seconds, 1,465,000 ms. The gap
            // from position 113 is 1465 - 1436 = 29 seconds, so this row spans more time than its
            // neighbours.
            case 114:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:24:25"));
                break;
            case 115:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:24:39"));
                break;
            case 116:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:24:55"));
                break;
            case 117:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:25:10"));
                break;
            case 118:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:25:26"));
                break;
            case 119:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:25:41"));
                break;
            case 120:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:25:52"));
                break;
            case 121:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:26:03"));
                break;
            case 122:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:26:17"));
                break;
            case 123:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:26:33"));
                break;
            case 124:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:26:49"));
                break;
            // Position 125 gives "00:27:05": 27 * 60 + 5 = 1625 seconds, which becomes 1,625,000
            // ms in seekTo.
            case 125:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:27:05"));
                break;
            case 126:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:27:24"));
                break;
            case 127:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:27:38"));
                break;
            case 128:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:27:53"));
                break;
            case 129:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:28:02"));
                break;
            case 130:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:28:10"));
                break;
            case 131:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:28:26"));
                break;
            case 132:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:28:42"));
                break;
            case 133:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:28:56"));
                break;
            case 134:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:29:12"));
                break;
            case 135:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:29:27"));
                break;
            case 136:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:29:36"));
                break;
            case 137:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:29:50"));
                break;
            // Position 138 gives "00:30:00": 30 * 60 = 1800 seconds exactly, so seekTo receives
            // 1,800,000.
            case 138:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:30:00"));
                break;
            case 139:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:30:14"));
                break;
            case 140:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:30:25"));
                break;
            case 141:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:30:33"));
                break;
            case 142:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:30:44"));
                break;
            case 143:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:30:51"));
                break;
            case 144:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:31:03"));
                break;
            case 145:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:31:24"));
                break;
            case 146:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:31:38"));
                break;
            case 147:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:31:52"));
                break;
            case 148:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:32:10"));
                break;
            case 149:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:32:22"));
                break;
            // Position 150 gives "00:32:38": 32 * 60 + 38 = 1958 seconds, 1,958,000 ms. From here
            // on the cases are separated by blank lines, which changes nothing in how they run.
            case 150:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:32:38"));
                break;

            case 151:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:32:47"));
                break;

            case 152:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:33:03"));
                break;

            case 153:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:33:16"));
                break;

            case 154:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:33:29"));
                break;

            case 155:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:33:42"));
                break;

            case 156:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:33:53"));
                break;

            case 157:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:34:10"));
                break;

            case 158:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:34:26"));
                break;

            case 159:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:34:45"));
                break;

            case 160:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:34:59"));
                break;

            case 161:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:35:08"));
                break;

            case 162:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:35:17"));
                break;

            case 163:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:35:32"));
                break;

            case 164:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:35:42"));
                break;

            case 165:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:35:52"));
                break;

            case 166:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:36:05"));
                break;

            case 167:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:36:16"));
                break;

            case 168:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:36:27"));
                break;

            case 169:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:36:42"));
                break;

            case 170:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:36:56"));
                break;

            case 171:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:37:06"));
                break;

            case 172:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:37:16"));
                break;

            case 173:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:37:29"));
                break;

            case 174:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:37:42"));
                break;

            // Position 175 gives "00:38:01": 38 * 60 + 1 = 2281 seconds, 2,281,000 ms; position
            // 174 at "00:37:42" is 2262 seconds, 19 seconds earlier.
            case 175:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:38:01"));
                break;

            case 176:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:38:16"));
                break;

            case 177:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:38:28"));
                break;

            case 178:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:38:38"));
                break;

            case 179:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:38:52"));
                break;

            case 180:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:38:59"));
                break;

            case 181:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:39:12"));
                break;

            case 182:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:39:21"));
                break;

            case 183:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:39:32"));
                break;

            case 184:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:39:45"));
                break;

            case 185:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:39:56"));
                break;

            case 186:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:40:05"));
                break;

            case 187:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:40:11"));
                break;

            case 188:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:40:17"));
                break;

            case 189:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:40:29"));
                break;

            case 190:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:40:42"));
                break;

            case 191:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:40:52"));
                break;

            case 192:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:41:05"));
                break;

            case 193:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:41:22"));
                break;

            case 194:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:41:39"));
                break;

            case 195:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:41:51"));
                break;

            case 196:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:42:02"));
                break;

            case 197:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:42:14"));
                break;

            case 198:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:42:26"));
                break;

            case 199:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:42:37"));
                break;

            // Position 200 gives "00:42:43": 42 * 60 + 43 = 2563 seconds, so the seek lands at
            // 2,563,000 ms.
            case 200:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:42:43"));
                break;

            case 201:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:42:53"));
                break;

            case 202:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:42:59"));
                break;

            case 203:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:43:12"));
                break;

            case 204:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:43:20"));
                break;

            case 205:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:43:26"));
                break;

            case 206:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:43:33"));
                break;

            case 207:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:43:41"));
                break;

            case 208:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:43:51"));
                break;

            case 209:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:44:03"));
                break;

            case 210:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:44:13"));
                break;

            case 211:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:44:26"));
                break;

            case 212:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:44:35"));
                break;

            case 213:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:44:48"));
                break;

            case 214:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:44:56"));
                break;

            case 215:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:45:10"));
                break;

            case 216:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:45:23"));
                break;

            case 217:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:45:31"));
                break;

            case 218:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:45:40"));
                break;

            case 219:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:45:47"));
                break;

            case 220:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:45:55"));
                break;

            case 221:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:46:08"));
                break;

            case 222:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:46:17"));
                break;

            case 223:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:46:26"));
                break;

            case 224:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:46:38"));
                break;

            // Position 225 gives "00:46:50": 46 * 60 + 50 = 2810 seconds, 2,810,000 ms.
            case 225:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:46:50"));
                break;

            case 226:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:47:03"));
                break;

            case 227:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:47:13"));
                break;

            case 228:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:47:22"));
                break;

            case 229:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:47:35"));
                break;

            case 230:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:47:47"));
                break;

            case 231:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:47:56"));
                break;

            case 232:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:48:15"));
                break;

            case 233:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:48:28"));
                break;

            case 234:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:48:37"));
                break;

            case 235:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:48:44"));
                break;

            case 236:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:48:51"));
                break;

            case 237:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:48:58"));
                break;

            case 238:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:49:06"));
                break;

            case 239:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:49:18"));
                break;

            case 240:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:49:27"));
                break;

            case 241:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:49:37"));
                break;

            case 242:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:49:45"));
                break;

            case 243:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:49:53"));
                break;

            // Position 244 gives "00:50:01": 50 * 60 + 1 = 3001 seconds, which becomes 3,001,000
            // ms.
            case 244:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:50:01"));
                break;

            case 245:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:50:14"));
                break;

            case 246:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:50:23"));
                break;

            // Position 247 gives "00:50:44": 50 * 60 + 44 = 3044 seconds; position 246 at
            // "00:50:23" is 3023 seconds, so this step is 21 seconds.
            case 247:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:50:44"));
                break;

            case 248:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:50:57"));
                break;

            case 249:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:51:11"));
                break;

            case 250:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:51:23"));
                break;

            case 251:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:51:37"));
                break;

            case 252:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:51:48"));
                break;

            case 253:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:51:57"));
                break;

            case 254:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:52:12"));
                break;

            case 255:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:52:23"));
                break;

            case 256:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:52:30"));
                break;

            case 257:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:52:38"));
                break;

            case 258:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:52:45"));
                break;

            case 259:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:52:51"));
                break;

            case 260:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:52:59"));
                break;

            case 261:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:53:09"));
                break;

            case 262:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:53:16"));
                break;

            case 263:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:53:24"));
                break;

            case 264:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:53:30"));
                break;

            case 265:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:53:37"));
                break;

            case 266:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:53:44"));
                break;

            case 267:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:53:56"));
                break;

            case 268:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:54:06"));
                break;

            case 269:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:54:19"));
                break;

            case 270:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:54:33"));
                break;

            case 271:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:54:39"));
                break;

            case 272:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:54:47"));
                break;

            case 273:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:54:55"));
                break;

            case 274:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:55:03"));
                break;

            // Position 275 gives "00:55:12": 55 * 60 + 12 = 3312 seconds, passed on as 3,312,000
            // ms.
            case 275:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:55:12"));
                break;

            case 276:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:55:24"));
                break;

            case 277:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:55:31"));
                break;

            case 278:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:55:37"));
                break;

            case 279:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:55:48"));
                break;

            case 280:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:55:59"));
                break;

            case 281:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:56:10"));
                break;

            case 282:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:56:18"));
                break;

            case 283:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:56:31"));
                break;

            case 284:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:56:40"));
                break;

            case 285:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:56:52"));
                break;

            case 286:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:56:58"));
                break;

            case 287:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:57:15"));
                break;

            case 288:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:57:27"));
                break;

            case 289:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:57:37"));
                break;

            case 290:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:57:44"));
                break;

            case 291:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:57:55"));
                break;

            case 292:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:58:01"));
                break;

            case 293:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:58:14"));
                break;

            case 294:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:58:21"));
                break;

            case 295:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:58:29"));
                break;

            case 296:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:58:37"));
                break;

            case 297:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:58:45"));
                break;

            case 298:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:58:54"));
                break;

            case 299:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:59:05"));
                break;

            // Position 300 gives "00:59:12": 59 * 60 + 12 = 3552 seconds, or 3,552,000 ms.
            case 300:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:59:12"));
                break;

            case 301:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:59:23"));
                break;

            case 302:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:59:32"));
                break;

            case 303:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:59:43"));
                break;

            // Position 304 gives "00:59:51": 59 * 60 + 51 = 3591 seconds, the last entry with hour
            // field "00".
            case 304:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("00:59:51"));
                break;

            // Position 305 gives "01:00:02", the first entry with a non-zero hour: substring(0, 2)
            // is "01", worth 1 * 3600 = 3600 seconds, plus 0 minutes and 2 seconds, 3602 seconds
            // in all, so seekTo receives 3,602,000. The step from position 304 is 3602 - 3591 = 11
            // seconds.
            case 305:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:00:02"));
                break;

            case 306:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:00:15"));
                break;

            case 307:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:00:21"));
                break;

            case 308:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:00:29"));
                break;

            case 309:
                // Position 309 gives "01:00:39": 3600 + 0 + 39 = 3639 seconds.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:00:39"));
                break;

            // Position 310 gives "01:00:42": 3600 + 42 = 3642 seconds, 3,642,000 ms, only 3
            // seconds after position 309, so neighbouring rows here are very close in the track.
            case 310:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:00:42"));
                break;

            case 311:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:00:54"));
                break;

            case 312:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:01:01"));
                break;

            case 313:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:01:07"));
                break;

            case 314:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:01:15"));
                break;

            case 315:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:01:26"));
                break;

            case 316:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:01:37"));
                break;

            case 317:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:01:44"));
                break;

            case 318:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:01:53"));
                break;

            case 319:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:01:59"));
                break;

            case 320:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:02:06"));
                break;

            case 321:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:02:18"));
                break;

            case 322:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:02:26"));
                break;

            case 323:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:02:36"));
                break;

            case 324:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:02:50"));
                break;

            case 325:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:02:58"));
                break;

            case 326:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:03:10"));
                break;

            case 327:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:03:19"));
                break;

            case 328:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:03:30"));
                break;

            case 329:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:03:36"));
                break;

            // Position 330 gives "01:03:45": 3600 + 3 * 60 + 45 = 3825 seconds, which becomes
            // 3,825,000 ms.
            case 330:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:03:45"));
                break;

            case 331:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:03:55"));
                break;

            case 332:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:04:03"));
                break;

            case 333:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:04:14"));
                break;

            case 334:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:04:22"));
                break;

            case 335:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:04:30"));
                break;

            case 336:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:04:41"));
                break;

            case 337:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:04:50"));
                break;

            case 338:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:04:58"));
                break;

            case 339:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:05:10"));
                break;

            case 340:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:05:19"));
                break;

            case 341:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:05:29"));
                break;

            case 342:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:05:41"));
                break;

            case 343:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:05:50"));
                break;

            case 344:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:05:58"));
                break;

            case 345:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:06:11"));
                break;

            case 346:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:06:24"));
                break;

            case 347:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:06:39"));
                break;

            case 348:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:06:48"));
                break;

            case 349:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:06:57"));
                break;

            // Position 350 gives "01:07:11": 3600 + 7 * 60 + 11 = 4031 seconds, 4,031,000 ms.
            case 350:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:07:11"));
                break;

            case 351:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:07:22"));
                break;

            case 352:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:07:32"));
                break;

            case 353:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:07:42"));
                break;

            case 354:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:07:55"));
                break;

            case 355:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:08:04"));
                break;

            case 356:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:08:14"));
                break;

            case 357:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:08:29"));
                break;

            case 358:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:08:35"));
                break;

            case 359:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:08:42"));
                break;

            case 360:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:08:50"));
                break;

            case 361:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:08:59"));
                break;

            case 362:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:09:05"));
                break;

            case 363:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:09:18"));
                break;

            case 364:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:09:38"));
                break;

            case 365:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:09:56"));
                break;

            case 366:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:10:10"));
                break;

            case 367:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:10:17"));
                break;

            case 368:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:10:24"));
                break;

            case 369:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:10:33"));
                break;

            case 370:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:10:41"));
                break;

            case 371:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:10:50"));
                break;

            case 372:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:11:03"));
                break;

            case 373:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:11:11"));
                break;

            case 374:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:11:22"));
                break;

            case 375:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:11:35"));
                break;

            case 376:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:11:47"));
                break;

            // Position 377 gives "01:12:00": 3600 + 12 * 60 + 0 = 4320 seconds, so the seek goes
            // to 4,320,000 ms.
            case 377:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:12:00"));
                break;

            case 378:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:12:09"));
                break;

            case 379:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:12:17"));
                break;

            case 380:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:12:29"));
                break;

            case 381:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:12:40"));
                break;

            case 382:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:12:50"));
                break;

            case 383:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:12:57"));
                break;

            case 384:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:13:04"));
                break;

            case 385:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:13:17"));
                break;

            case 386:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:13:25"));
                break;

            case 387:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:13:32"));
                break;

            case 388:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:13:39"));
                break;

            case 389:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:13:47"));
                break;

            // Position 390 gives "01:13:54": 3600 + 13 * 60 + 54 = 4434 seconds, or 4,434,000 ms.
            case 390:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:13:54"));
                break;

            case 391:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:14:07"));
                break;

            case 392:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:14:16"));
                break;

            case 393:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:14:27"));
                break;

            case 394:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:14:43"));
                break;

            case 395:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:14:51"));
                break;

            case 396:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:15:02"));
                break;

            case 397:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:15:11"));
                break;

            case 398:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:15:24"));
                break;

            case 399:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:15:32"));
                break;

            // Position 400 gives "01:15:39": 3600 + 15 * 60 + 39 = 4539 seconds, passed to seekTo
            // as 4,539,000.
            case 400:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:15:39"));
                break;

            case 401:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:15:47"));
                break;

            case 402:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:15:56"));
                break;

            case 403:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:16:04"));
                break;

            case 404:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:16:17"));
                break;

            case 405:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:16:33"));
                break;

            // Position 406 is the last case: "01:16:48" is 3600 + 16 * 60 + 48 = 4608 seconds,
            // 4,608,000 ms. Any position after it has no entry and falls through the switch
            // without a seek.
            case 406:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, appName) == 1)
                    MainActivity.mp.seekTo(tomill("01:16:48"));
                break;

        }
        // Runs after the switch on every path, whether a case seeked, a case skipped its seek
        // because the preference was not 1, or no case matched. So every call to this method
        // resumes playback, at the new point or at the old one.
        MainActivity.mp.start();
        // Sets the shared play control to the pause image so it matches the playback just started;
        // it runs on every call for the same reason as the start above.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    // converts an "HH:MM:SS" timestamp to milliseconds
    private int tomill(String x) {
        // Hours come from characters 0 and 1 only, so the input must be exactly "HH:MM:SS" with
        // two digits per field; a non-digit there makes Integer.parseInt throw
        // NumberFormatException. For "01:16:48" this gives 1 * 3600 = 3600.
        int h = (int) (Integer.parseInt(x.substring(0, 2)) * 60 * 60);
        // Minutes come from characters 3 and 4, skipping the colon at index 2. For "01:16:48" this
        // yields 16 * 60 = 960.
        int m = (int) (Integer.parseInt(x.substring(3, 5)) * 60);
        // Seconds take everything from index 6 to the end, so "01:16:48" yields 48; a longer tail
        // such as "48.5" would make parseInt throw rather than round.
        int s = Integer.parseInt(x.substring(6));
        // Total seconds; for "01:16:48" this is 3600 + 960 + 48 = 4608. The largest two-digit
        // input, "99:59:59", gives 359999, so this sum stays far inside int range.
        int newtime = h + m + s;
        // TimeUnit multiplies by 1000 and returns a long; the cast back to int is lossless for any
        // two-digit input, since 359999 * 1000 = 359,999,000 is below Integer.MAX_VALUE, about
        // 2.147 billion. For "01:16:48" the result is 4,608,000.
        return (int) TimeUnit.SECONDS.toMillis(newtime);
    }


    /**
     * Holds the row views and applies the font, size and visibility settings once, at creation.
     * onBindViewHolder never reapplies them, so a change to "font_type", "font_size" or "tarjome"
     * reaches only holders created after the change; holders already in the recycled pool keep
     * their old look.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        /**
         * Left package-private and non-final; onBindViewHolder sets its background and click
         * listener on every bind.
         */
        RelativeLayout card;


        /**
         * Finds the three views by id in the inflated item layout; the ids must exist there, or
         * the later setTypeface and setTextSize calls fail on null.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);

            // Opens the same "setting" file as the adapter, with mode 0 (MODE_PRIVATE), to read
            // the font and visibility keys.
            SharedPreferences sharedPreferences = CONtext.getSharedPreferences("setting", 0);


            // The asset path for itm_arabi comes from "font_type", falling back to "Neirizi.ttf"
            // when the key is absent. Whatever string is stored must name a file under the app's
            // assets, since createFromAsset loads it from there.
            Typeface arabifont = Typeface.createFromAsset(CONtext.getAssets(), sharedPreferences.getString("font_type", "Neirizi.ttf"));

            // itm_farsi always uses the fixed asset "font/sans.ttf", regardless of any preference.
            Typeface sansfont = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");

            // Both sizes read the same "font_size" key and differ only in their defaults. When the
            // key is missing, itm_arabi gets 12 + 5 = 17 and itm_farsi gets 14. When it holds,
            // say, 16, itm_arabi gets 21 and itm_farsi 16, so itm_arabi stays 5 units larger.
            int arabisize = sharedPreferences.getInt("font_size", 12);
            arabisize = arabisize + 5;
            int farsisize = sharedPreferences.getInt("font_size", 14);

            // A missing "tarjome" key reads as 1 and shows itm_farsi. Any other value hides it
            // with GONE, which also removes its space from the row layout.
            if (sharedPreferences.getInt("tarjome", 1) == 1)
                itm_farsi.setVisibility(View.VISIBLE);
            else
                itm_farsi.setVisibility(View.GONE);

            itm_arabi.setTypeface(arabifont);
            // setTextSize with a single float uses scaled pixels (sp), so the stored size is
            // scaled by the user's system font setting.
            itm_arabi.setTextSize(arabisize);

            itm_farsi.setTypeface(sansfont);
            itm_farsi.setTextSize(farsisize);

        }
    }

    /**
     * The id is the position itself, so it identifies a slot in the list rather than a particular
     * Doa; after items move, the same id points at whatever now sits at that position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
